/*
 * Lays out a vertical root with the top bar above the inflated content, which takes all the
 * remaining height. Each lifecycle callback pushes its event into a subject that Rx streams bind
 * to. Helpers (presenter, handler, permissions, image picker) are made on first request. The
 * activity callbacks release them or feed them results only if they exist. bindUI looks up
 * optional loading and empty views by id. The show and hide methods and setRetryView act on those
 * views, and retry calls back into getNetData.
 */
package com.cyvanix.wx.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.event.BusFactory;
import cn.droidlover.xdroidmvp.mvp.IPFactory;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.ISystemComponentView;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.PresentManager;
import cn.droidlover.xdroidmvp.mvp.VDelegate;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cyvanix.wx.R;
import com.cyvanix.wx.manager.SelectImageManager;
import com.cyvanix.wx.utils.ToastUtil;
import com.cyvanix.wx.widget.FlowableTransformerDialog;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.FlowableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Puts a hidden QMUITopBar above getLayoutId(), then runs bindUI, bindEvent and initData in
 * onCreate. getP() builds the presenter on first use. The back key goes to onBackPressedSupport;
 * the top bar's back button finishes unless onTopLeftBack() takes it.
 */
public abstract class BaseActivity<P extends IPresent> extends AppCompatActivity implements ISystemComponentView<P> {
    /**
     * The activity itself, for subclasses that need an Activity reference inside listeners.
     */
    protected Activity context = this;
    /**
     * Starts GONE, so a subclass must make it visible before the bar or its back button shows.
     */
    protected QMUITopBar topBar;
    /**
     * Null when the layout has no view with that id, which is why the loading methods check for
     * null.
     */
    private QMUIEmptyView emptyView;
    private View nothingView;

    /**
     * Made by newP() on first getP(); onDestroy detaches it and clears it.
     */
    private P p;
    private final PresentManager presentManager = new PresentManager();
    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound after
     * CREATE still knows the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder unbinder;
    private VDelegate vDelegate;
    /**
     * Runs on the main looper. onDestroy removes every pending callback and message on it, so
     * posted work stops with the screen.
     */
    private Handler lifeHandler;
    /**
     * Set only through getRxPermissions; until then permission results are not forwarded anywhere.
     */
    private RxPermissions rxPermissions;
    private SelectImageManager selectImageManager;

    /**
     * Subclasses load their data here; the retry button in setRetryView calls it again.
     */
    public abstract void getNetData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any content is set, so the first layout already uses the requested
        // orientation.
        screenOrientation();
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        topBar = new QMUITopBar(this);
        topBar.setVisibility(View.GONE);
        if (isShowBack()) {
            topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onTopLeftBack()) {
                        finish();
                    }
                }
            });
        }
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating against root without attaching lets the layout's own attributes resolve as
        // LinearLayout params. The next line then adds it with height 0 and weight 1, so it fills
        // all the height the top bar leaves.
        View content = getLayoutInflater().inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Runs after setContentView, so ButterKnife and findViewById can find views in the
        // installed hierarchy.
        bindUI(root);
        // Registering before bindEvent and initData lets subscriber methods receive events posted
        // from those steps.
        if (useEventBus()) {
            BusFactory.getBus().register(this);
        }
        bindEvent();
        initData(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // PAUSE is emitted before super.onPause so streams bound to end at PAUSE are disposed
        // while the activity is still in a valid state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY goes out first so lifecycle-bound streams end before views and the presenter are
        // torn down below.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        if (useEventBus()) {
            BusFactory.getBus().unregister(this);
        }
        if (unbinder != null) {
            // Releases the bound view references; clearing the field keeps a second teardown from
            // unbinding again.
            unbinder.unbind();
            unbinder = null;
        }
        if (lifeHandler != null) {
            lifeHandler.removeCallbacksAndMessages(null);
        }
        if (p != null) {
            // Detaching stops the presenter from holding this destroyed activity; a later getP()
            // would build a new one.
            p.detachV();
            p = null;
        }
        presentManager.onDetach();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image-picker results reach the manager only if getSelectImageManager() was called
        // earlier.
        if (selectImageManager != null) {
            selectImageManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (rxPermissions != null) {
            rxPermissions.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are routed through onBackPressedSupport so subclasses override that one
        // method; its super call keeps the default behaviour.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /**
     * Read once in onCreate, so the answer must not depend on state set later.
     */
    protected boolean isShowBack() {
        return true;
    }

    /**
     * Return true to consume the top bar's back tap; false lets the activity finish.
     */
    protected boolean onTopLeftBack() {
        return false;
    }

    protected void screenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public P getP() {
        // newP() may return null, in which case getP() returns null on every call. Otherwise the
        // view is reattached whenever the presenter has none.
        if (p == null) {
            p = newP();
        }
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

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    public Handler getLifeHandler() {
        if (lifeHandler == null) {
            lifeHandler = new Handler(Looper.getMainLooper());
        }
        return lifeHandler;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    public SelectImageManager getSelectImageManager() {
        if (selectImageManager == null) {
            selectImageManager = new SelectImageManager();
        }
        return selectImageManager;
    }

    public void useDayNight(boolean isNight) {
        AppCompatDelegate.setDefaultNightMode(isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        // Tags are class names, matching how loadMultipleRootFragment adds fragments. The result
        // is null when no fragment carries that tag.
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Adds all fragments in one transaction and hides all but one. For example, three fragments
     * with showPosition 1 leave fragments 0 and 2 hidden. A position outside the array hides every
     * one.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    public void showHideFragment(Fragment showFragment, Fragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(showFragment);
        // Skipped when null or when it is the shown fragment, so the show is not undone in the
        // same transaction.
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide(hideFragment);
        }
        transaction.commit();
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The stream completes at the event matching the one current when it subscribed: DESTROY
        // after CREATE, STOP after START, PAUSE after RESUME.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    public <T> LifecycleTransformer<T> mBindToLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public <T> FlowableTransformer<T, T> showDialog(Boolean show, String text) {
        return new FlowableTransformerDialog<T>(this, show, text);
    }

    @Override
    public void toast(String text) {
        ToastUtil.showToast(text);
    }

    @Override
    public void bindUI(View rootView) {
        // Must run after setContentView so ButterKnife finds the views; the unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this);
        emptyView = rootView.findViewById(R.id.empty_loading_layout);
        nothingView = rootView.findViewById(R.id.empty_layout);
        // The empty view starts hidden; subclasses call showNothing when a load returns no data.
        hideNothing();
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

    public void showLoading() {
        if (emptyView != null) {
            emptyView.show(true);
        }
    }

    public void hideLoading() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    public void showNothing() {
        if (nothingView != null) {
            nothingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNothing() {
        if (nothingView != null) {
            nothingView.setVisibility(View.GONE);
        }
    }

    /**
     * Always toasts the error. If a loading view exists, it also shows the message with a retry
     * button. A tap returns to the loading state and calls getNetData again. Without that view,
     * only the toast appears.
     */
    public void setRetryView(NetError error) {
        toast(error.getMessage());
        if (emptyView != null) {
            emptyView.show(false, error.getMessage(), null, "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyView.show(true);
                    getNetData();
                }
            });
        }
    }
}
