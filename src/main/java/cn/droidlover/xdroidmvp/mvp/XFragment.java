/*
 * Base fragment that pushes each lifecycle step into a BehaviorSubject, so Rx streams can end at a
 * chosen event. It binds views with ButterKnife and registers on the event bus when useEventBus
 * says so. It owns a lazily made presenter and a PresentManager of shared ones. checkVisible
 * recomputes visibility on resume, pause, hidden changes and visible-hint changes, then passes the
 * check down to child XFragments.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.event.BusFactory;
import cn.droidlover.xdroidmvp.utils.FragmentLazyLoadHelper;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Inflates getLayoutId() and calls bindUI in onCreateView, then bindEvent and initData in
 * onViewCreated, once getView() is set (Kotlin synthetic views need it). getP() builds the
 * presenter on first use. onLazyInitView runs the first time the fragment is visible after its
 * view was made, onSupportVisible every time it becomes visible (resumed, not hidden, visible hint
 * set, parent visible); onFragmentFirstVisible and onFragmentVisibleChange follow the visible hint
 * through FragmentLazyLoadHelper.
 */
public abstract class XFragment<P extends IPresent> extends Fragment
        implements ISystemComponentView<P>, FragmentLazyLoadHelper.CallBackVisible {
    /**
     * Set in onAttach from getActivity(), so it is null before attach.
     */
    protected Activity context;

    private P p;
    private final PresentManager presentManager = new PresentManager();
    private final FragmentLazyLoadHelper lazyLoadHelper = new FragmentLazyLoadHelper(this);
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a stream bound after
     * RESUME still sees the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder unbinder;
    /**
     * Kept from onCreateView so that onLazyInitView, which runs later from checkVisible, receives
     * the same bundle.
     */
    private Bundle savedState;
    /**
     * The last visibility checkVisible computed; child XFragments read it to decide their own.
     */
    private boolean supportVisible;
    /**
     * Cleared in onDestroyView, so a recreated view runs onLazyInitView again.
     */
    private boolean lazyInited;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        View view = inflater.inflate(getLayoutId(), container, false);
        bindUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This pairs with the unregister in onDestroyView, so the subscription lasts as long as
        // the view.
        if (useEventBus()) {
            BusFactory.getBus().register(this);
        }
        bindEvent();
        initData(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        lazyLoadHelper.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        checkVisible();
    }

    @Override
    public void onPause() {
        // Teardown events are emitted before super, so streams bound to end at PAUSE stop before
        // the fragment actually pauses.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        // After super.onPause, isResumed() is false, so checkVisible turns supportVisible off and
        // the children follow.
        checkVisible();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        if (useEventBus()) {
            BusFactory.getBus().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        lazyInited = false;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        // The presenter is detached and dropped, so a later getP would build a new one through
        // newP.
        if (p != null) {
            p.detachV();
            p = null;
        }
        presentManager.onDetach();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadHelper.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    private void checkVisible() {
        Fragment parent = getParentFragment();
        // Example: a fragment that is resumed, shown and has the hint set stays invisible while
        // its XFragment parent's supportVisible is false. When the parent turns visible, the
        // parent's loop below checks this child again.
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof XFragment) || ((XFragment) parent).supportVisible);
        // Only a change is acted on, so onSupportVisible fires once for each change to visible,
        // not on every resume.
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInited) {
                lazyInited = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        }
        // Children are checked again on every change, in both directions, so they turn off when
        // this fragment does.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof XFragment) {
                ((XFragment) child).checkVisible();
            }
        }
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onFragmentFirstVisible() {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public P getP() {
        // newP may return null for a fragment without a presenter; attachV is skipped in that
        // case.
        if (p == null) {
            p = newP();
        }
        // When the presenter reports no view, for instance after detachV, this fragment is
        // attached again.
        if (p != null && !p.hasV()) {
            p.attachV(this);
        }
        return p;
    }

    public <T extends IPresent<? extends IView>> void addPFactory(Class<T> pClass, IPFactory<T> factory) {
        presentManager.addPFactory(pClass, factory);
    }

    public <T extends IPresent> T getSingleP(Class<T> pClass) {
        return presentManager.getSingleP(pClass);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends the stream at the event that matches the one current at subscription,
        // e.g. a stream subscribed after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void bindUI(View rootView) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }
}
