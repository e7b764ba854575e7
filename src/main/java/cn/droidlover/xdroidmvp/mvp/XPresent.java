/*
 * Presenter base whose view can come from the constructor or from attachV, and is read back only
 * through getV.
 */
package cn.droidlover.xdroidmvp.mvp;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly; getV throws VNUllException once the view is gone.
 */
public class XPresent<V extends IView> implements IPresent<V> {
    private WeakReference<V> v;

    public XPresent() {
    }

    public XPresent(V v) {
        attachV(v);
    }

    @Override
    public void attachV(V view) {
        // Replaces any earlier reference; a second attachV drops the first view.
        v = new WeakReference<>(view);
    }

    @Override
    public void detachV() {
        if (v != null) {
            // The reference is both cleared and set to null, so hasV is false at once.
            v.clear();
            v = null;
        }
    }

    @Override
    public boolean hasV() {
        // False when no view was ever attached, after detachV, and when the view has been garbage
        // collected.
        return v != null && v.get() != null;
    }

    protected V getV() {
        if (!hasV()) {
            throw new VNUllException("the view of " + getClass().getSimpleName() + " is detached");
        }
        return v.get();
    }
}
