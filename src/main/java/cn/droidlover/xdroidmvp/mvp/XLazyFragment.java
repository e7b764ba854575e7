package cn.droidlover.xdroidmvp.mvp;

/**
 * An XFragment whose loading waits for the lazy callbacks (onLazyInitView, onFragmentFirstVisible),
 * with a delegate for short toasts.
 */
public abstract class XLazyFragment<P extends IPresent> extends XFragment<P> {
    private VDelegate vDelegate;

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(getActivity());
        }
        return vDelegate;
    }
}
