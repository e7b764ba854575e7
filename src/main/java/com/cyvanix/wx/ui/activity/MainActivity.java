/*
 * Runs the app's main screen: a five-tab bottom bar over a shared fragment container, plus
 * background setup done once when the screen starts. initData registers the upgrade presenter,
 * opens the local database, asks for permissions, builds or restores the tab fragments and starts
 * network work: auto-login, an upgrade check, a Tencent TUIKit login and a RoomEngine auth. The
 * selected tab lives in lastIndex; every tab switch hides the fragment at the old index, shows the
 * new one and restyles the bar from that field. Event-bus handlers and the back key drive points
 * uploads, the day/night theme and a double-press exit.
 */
package com.cyvanix.wx.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.event.BusFactory;
import cn.droidlover.xdroidmvp.mvp.IPFactory;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.RoomEngine;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.base.BaseActivityProxyViewImp;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.event.HomeFragEvent;
import com.cyvanix.wx.event.JifenEvent;
import com.cyvanix.wx.event.LoginEvent;
import com.cyvanix.wx.event.SheQuEvent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.manager.MessageManager;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.LoginData;
import com.cyvanix.wx.model.UpGradleModel;
import com.cyvanix.wx.model.UpdateBean;
import com.cyvanix.wx.model.UserSigInfoData;
import com.cyvanix.wx.present.CheckUpgradePresent;
import com.cyvanix.wx.present.MainPresent;
import com.cyvanix.wx.room.database.UserDataBase;
import com.cyvanix.wx.ui.fragment.CourseTagFragment;
import com.cyvanix.wx.ui.fragment.HomeFragment;
import com.cyvanix.wx.ui.fragment.MissionFragment;
import com.cyvanix.wx.ui.fragment.MySheQuFragment;
import com.cyvanix.wx.ui.fragment.UserInfoFragment;
import com.cyvanix.wx.utils.AppManager;
import com.cyvanix.wx.utils.DeviceUtils;
import com.cyvanix.wx.utils.DialogUtil;
import com.cyvanix.wx.utils.ResourceHepler;
import com.cyvanix.wx.utils.StatusBarCompat;
import com.cyvanix.wx.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also receives HomeFragment's sendContent callback, which jumps straight to a given sub-tab of
 * the mission tab.
 */
public class MainActivity extends BaseActivity<MainPresent> implements HomeFragment.MyListener {
    @BindView(R.id.fragment_group)
    FrameLayout fragmentGroup;
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUTH = 3;
    public static final int FIVE = 4;
    /**
     * Index of the visible tab, from FIRST (0) to FIVE (4); it indexes mFragments, picks the
     * highlighted tab and is saved under "position" across recreation.
     */
    private int lastIndex = FIRST;
    /**
     * Slot order follows the constants: home, mission, user info, community (FOUTH), course tags
     * (FIVE).
     */
    private BaseFragment[] mFragments = new BaseFragment[5];
    @BindView(R.id.home_bottom_tab_shouye_iv)
    ImageView home_bottom_tab_shouye_iv;
    @BindView(R.id.home_bottom_tab_renwu_iv)
    ImageView home_bottom_tab_renwu_iv;
    @BindView(R.id.home_bottom_tab_shequ_iv)
    ImageView home_bottom_tab_shequ_iv;
    @BindView(R.id.home_bottom_tab_mine_iv)
    ImageView home_bottom_tab_mine_iv;
    @BindView(R.id.home_bottom_tab_coursetag_iv)
    ImageView home_bottom_tab_coursetag_iv;

    @BindView(R.id.home_bottom_tab_ll)
    LinearLayout home_bottom_tab_ll;

    @BindView(R.id.home_bottom_tab_shouye_ll)
    LinearLayout home_bottom_tab_shouye_ll;
    @BindView(R.id.home_bottom_tab_renwu_ll)
    LinearLayout home_bottom_tab_renwu_ll;
    @BindView(R.id.home_bottom_tab_shequ_ll)
    LinearLayout home_bottom_tab_shequ_ll;
    @BindView(R.id.home_bottom_tab_mine_ll)
    LinearLayout home_bottom_tab_mine_ll;
    @BindView(R.id.home_bottom_tab_coursetag_ll)
    LinearLayout home_bottom_tab_coursetag_ll;

    @BindView(R.id.home_bottom_tab_shouye_tv)
    TextView home_bottom_tab_shouye_tv;
    @BindView(R.id.home_bottom_tab_renwu_tv)
    TextView home_bottom_tab_renwu_tv;
    @BindView(R.id.home_bottom_tab_shequ_tv)
    TextView home_bottom_tab_shequ_tv;
    @BindView(R.id.home_bottom_tab_mine_tv)
    TextView home_bottom_tab_mine_tv;
    @BindView(R.id.home_bottom_tab_coursetag_tv)
    TextView home_bottom_tab_coursetag_tv;


    private long mExitTime;
    private int[] positions = new int[]{R.id.bottom_home, R.id.bottom_task, R.id.bottom_my};

    private CheckUpgradePresent checkUpgradePresent;
    /**
     * Built during field initialisation, so it exists before initData's factory captures it;
     * upgrade results reach the UI through this view.
     */
    private CheckUpgradePresent.CallBackView callBackView = new UpGradeView(this);

    @Override
    public void initData(Bundle bundle) {


        // The factory is registered before getSingleP is called, so that call can build a
        // CheckUpgradePresent wired to callBackView and the message API service.
        addPFactory(CheckUpgradePresent.class, new IPFactory<CheckUpgradePresent>() {
            @Override
            public CheckUpgradePresent create() {
                return new CheckUpgradePresent(callBackView, RetrofitManager.getInstance().getMsgApiService());
            }
        });
        UserDataBase.init();
        getPerssion();
        checkUpgradePresent = getSingleP(CheckUpgradePresent.class);
        // Runs after getSingleP and before getNetData, so the tab fragments exist before any
        // presenter callback can reach them.
        initView(bundle);
        getNetData();

        //检测升级
        checkUpgradePresent.checkUpgrade(DeviceUtils.getVersionCode(this));
        //检查并尝试登陆腾讯云
        checkOrLoginTUIKit();


        // Three cases: not initialised only shows a toast; initialised but not logged in
        // authenticates with the stored user name; already logged in does nothing.
        RoomEngine instance = RoomEngine.getInstance();
        // 登录
        if (!instance.isInit()) {
            getvDelegate().toastShort("当前未初始化成功, 请稍等");
        } else if (!instance.isLogin()) {
            // The user id comes from the "login_user" preference, defaulting to an empty string;
            // success is ignored and only an error is shown to the user.
            instance.auth(Sp.getInstance(context).getString("login_user", ""), new Callback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onError(String logMessage) {
                    getvDelegate().toastShort("直播信道登录失败: " + logMessage);
                }
            });
        }

        // Points upload with event id 1 and detail id 0; the same call repeats in changeLogin
        // after each LoginEvent.
        getP().uploadJifenData(1, 0);
    }


    /**
     * Decides between logging in now with the cached TUIKit credentials and asking the presenter
     * for a new user signature.
     */
    private void checkOrLoginTUIKit() {
        int tuiKitLoginAppId = Sp.getInstance(context).getInt("tuikit_login_appid", 0);
        String tuiKitLoginUserSig = Sp.getInstance(context).getString("tuikit_login_usersig", "");
        long saveDataTime = Sp.getInstance(context).getLong("tuikit_login_data_time", 0);
        Log.e("checkOrLoginTUIKit", "saveDataTime：" + saveDataTime + " tuiKitLoginAppId：" + tuiKitLoginAppId);
        // Cached data counts as valid only if app id, signature and save time are all present and
        // the save is under 179 days old (15,465,600,000 ms). Example: saved 100 days ago gives
        // 8,640,000,000 ms, so it logs in; saved 180 days ago fails the check and a new signature
        // is requested.
        if (tuiKitLoginAppId != 0 && !TextUtils.isEmpty(tuiKitLoginUserSig) && saveDataTime != 0 && System.currentTimeMillis() - saveDataTime < 1000L * 60 * 60 * 24 * 179) {
            //当前环境存在，开始登陆
            Log.e("数据不为空", "且数据未过期");
            toLoginTUIKit();
        } else {
            //当前环境不存在，重新获取
            Log.e("需要的数据为空 或 数据过期了", "重新获取");
            // The presenter's reply is expected to come back through updateUserSigInfo, which
            // stores it and runs this check again.
            getP().getUserSig();
        }
    }

    /**
     * Reads the signature and user id again from preferences rather than taking them as
     * parameters, so it can be called on its own from anywhere.
     */
    public void toLoginTUIKit() {
        int tuiKitLoginAppId = Sp.getInstance(context).getInt("tuikit_login_appid", 0);
        String tuiKitLoginUserSig = Sp.getInstance(context).getString("tuikit_login_usersig", "");
        String loginUserId = Sp.getInstance(context).getString("login_user", "");


        // With no stored user id the login is skipped and only logged; both SDK outcomes are only
        // logged, never shown to the user.
        if (!TextUtils.isEmpty(loginUserId)) {
            TUIKit.login(loginUserId, tuiKitLoginUserSig, new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e("腾讯云TUIKit登录操作", "调用SDK登录方法，登录失败：" + errMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    Log.e("腾讯云TUIKit登录操作", "调用SDK登录方法，登录成功");
                }
            });
        } else {
            Log.e("腾讯云TUIKit登录操作", "用户ID为空，无法登录");
        }
    }


    /**
     * Sets up TUIKit's SDK, custom-face and general configs with default objects, then initialises
     * TUIKit for the given app id.
     */
    private void initTUIKitAbout(int appId) {
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        GeneralConfig mGeneralConfig = new GeneralConfig();
        configs.setGeneralConfig(mGeneralConfig);
        TUIKit.init(this, appId, configs);
    }


    /**
     * A zero app id or an empty signature is saved as (0, "") rather than as the partial values,
     * so the check that follows treats the data as missing.
     */
    public void updateUserSigInfo(UserSigInfoData userSigInfoData) {
        int temAppId = userSigInfoData.getAppId();
        String temUserSig = userSigInfoData.getUserSig();
        if (temAppId == 0 || TextUtils.isEmpty(temUserSig)) {
            UserInfoManager.getInstance().addSaveTXYLoginInfo(0, "");
        } else {
            UserInfoManager.getInstance().addSaveTXYLoginInfo(temAppId, temUserSig);
        }
        // Re-runs the check so that a valid new signature leads straight to toLoginTUIKit.
        checkOrLoginTUIKit();
    }


    /**
     * Restores the tab index, wires tab clicks, tints the status bar, then either creates the
     * fragments or reattaches the ones already held by the activity.
     */
    private void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads back the value onSaveInstanceState stored; 0 (home) if the key is missing.
            lastIndex = savedInstanceState.getInt("position", 0);
        }


        initTabClick();
        StatusBarCompat.initSystemBar(this, ResourceHepler.getColor(R.color.color_background), true);
        // Finding an existing HomeFragment marks a recreated activity whose fragments survived, so
        // new ones must not be added a second time.
        HomeFragment homeFragment = findFragment(HomeFragment.class);
        if (homeFragment == null) {
            mFragments[FIRST] = new HomeFragment();
            mFragments[SECOND] = new MissionFragment();
            mFragments[THIRD] = new UserInfoFragment();
            mFragments[FOUTH] = new MySheQuFragment();
            mFragments[FIVE] = new CourseTagFragment();
            // Adds all five fragments to the container at once with index FIRST shown; the rest
            // stay hidden until showHideFragment reveals them.
            loadMultipleRootFragment(R.id.fragment_group, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOUTH],
                    mFragments[FIVE]);//第一个显示的
        } else {
            // The other four are looked up by class, on the assumption that they were restored
            // together with HomeFragment.
            mFragments[FIRST] = homeFragment;
            mFragments[SECOND] = findFragment(MissionFragment.class);
            mFragments[THIRD] = findFragment(UserInfoFragment.class);
            mFragments[FOUTH] = findFragment(MySheQuFragment.class);
            mFragments[FIVE] = findFragment(CourseTagFragment.class);

            // Restyles the bar to match the restored lastIndex.
            setTabSelect();
        }

    }

    /**
     * Each listener shows its own fragment, hides the one at lastIndex, then updates lastIndex
     * before restyling; changing that order would make setTabSelect highlight the old tab.
     */
    private void initTabClick() {
        home_bottom_tab_shouye_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideFragment(mFragments[FIRST], mFragments[lastIndex]);
                lastIndex = FIRST;
                setTabSelect();
            }
        });
        home_bottom_tab_renwu_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideFragment(mFragments[SECOND], mFragments[lastIndex]);
                lastIndex = SECOND;
                setTabSelect();
            }
        });
        // The "mine" tab maps to THIRD and the community tab to FOUTH, which differs from the
        // order of the view fields above.
        home_bottom_tab_mine_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideFragment(mFragments[THIRD], mFragments[lastIndex]);
                lastIndex = THIRD;
                setTabSelect();
            }
        });
        home_bottom_tab_shequ_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideFragment(mFragments[FOUTH], mFragments[lastIndex]);
                lastIndex = FOUTH;
                setTabSelect();
            }
        });

        home_bottom_tab_coursetag_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideFragment(mFragments[FIVE], mFragments[lastIndex]);
                lastIndex = FIVE;
                setTabSelect();
            }
        });
    }

    /**
     * Resets all five tabs, then highlights only the one at lastIndex; an index outside 0..4
     * leaves every tab in its default style.
     */
    private void setTabSelect() {
        setTabDefaultStyle();
        if (lastIndex == FIRST) {
            home_bottom_tab_shouye_iv.setImageResource(R.mipmap.ic_tab_shouye_select);
            home_bottom_tab_shouye_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (lastIndex == SECOND) {
            home_bottom_tab_renwu_iv.setImageResource(R.mipmap.ic_tab_renwu_select);
            home_bottom_tab_renwu_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (lastIndex == THIRD) {
            home_bottom_tab_mine_iv.setImageResource(R.mipmap.ic_tab_mine_select);
            home_bottom_tab_mine_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (lastIndex == FOUTH) {
            home_bottom_tab_shequ_iv.setImageResource(R.mipmap.ic_tab_shequ_select);
            home_bottom_tab_shequ_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (lastIndex == FIVE) {
            home_bottom_tab_coursetag_iv.setImageResource(R.mipmap.ic_tab_faxiantouch);
            home_bottom_tab_coursetag_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * The course-tag tab uses its own icon pair (faxian / faxiantouch) instead of the
     * default/select naming of the others.
     */
    private void setTabDefaultStyle() {
        home_bottom_tab_shouye_iv.setImageResource(R.mipmap.ic_tab_shouye_default);
        home_bottom_tab_renwu_iv.setImageResource(R.mipmap.ic_tab_renwu_default);
        home_bottom_tab_shequ_iv.setImageResource(R.mipmap.ic_tab_shequ_default);
        home_bottom_tab_mine_iv.setImageResource(R.mipmap.ic_tab_mine_default);
        home_bottom_tab_coursetag_iv.setImageResource(R.mipmap.ic_tab_faxian);

        home_bottom_tab_shouye_tv.setTextColor(getResources().getColor(R.color.color_444444));
        home_bottom_tab_renwu_tv.setTextColor(getResources().getColor(R.color.color_444444));
        home_bottom_tab_shequ_tv.setTextColor(getResources().getColor(R.color.color_444444));
        home_bottom_tab_mine_tv.setTextColor(getResources().getColor(R.color.color_444444));
        home_bottom_tab_coursetag_tv.setTextColor(getResources().getColor(R.color.color_444444));
    }

    /**
     * Auto-login with the stored user name and a single-space second argument.
     */
    @Override
    public void getNetData() {
        String name = Sp.getInstance(context).getString("login_user", "");
        getP().autoLogin(name, " ");

    }

    /**
     * Records the logged-in state in preferences; the LoginData itself is not used.
     */
    public void doLoginSuccess(LoginData loginData) {
        Sp.getInstance(context).putBoolean("login_status", true);

    }

    @Override
    public MainPresent newP() {
        return new MainPresent();
    }

    /**
     * Adapter that receives CheckUpgradePresent's callbacks and shows the upgrade dialog with the
     * activity's context.
     */
    private class UpGradeView extends BaseActivityProxyViewImp<CheckUpgradePresent> implements CheckUpgradePresent.CallBackView {

        public UpGradeView(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void showDialog(UpGradleModel upGradleModel) {
            DialogUtil.showUpgradeDialog(upGradleModel, MainActivity.this.context);
        }
    }

    /**
     * Requests runtime permissions through RxPermissions, which emits one combined result for the
     * whole set.
     */
    private void getPerssion() {
        // From Android 12 (API 31, VERSION_CODES.S) the Bluetooth scan, advertise and connect
        // permissions are runtime permissions, so they are added to the request only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    // Any denial only shows a toast; startup goes on either way.
                    if (!granted) {
                        ToastUtil.showToast("权限失败");
                    }
                }
            });
        } else {
            getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        ToastUtil.showToast("权限失败");
                    }
                }
            });
        }

    }

    /**
     * 应用内更新
     */
    public void updataApp(UpdateBean bean) {
        // Logging on, install page opened when the download ends, resumable downloads, a progress
        // notification, and an upgrade that is not forced.
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                .setBreakpointDownload(true)
                .setShowNotification(true)
                .setForcedUpgrade(false);


        // Saves as appupdate.apk under <external cache>/AppUpdate, or under the internal cache dir
        // when external storage is unavailable (getExternalCacheDir returns null).
        DownloadManager manager = DownloadManager.getInstance(MainActivity.this);
        manager.setApkName("appupdate.apk")
                .setApkUrl(bean.getDownloadUrl())
                .setSmallIcon(R.mipmap.ic_launcher)
                //自定义配置
                .setConfiguration(configuration)
                .setDownloadPath((getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()) + "/AppUpdate")
                .setApkVersionCode(bean.getVersionNo())
                .setApkVersionName(bean.getVersion())
                .setApkDescription(bean.getNotice()).download();
    }

    @Override
    protected boolean isShowBack() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 only re-applies the tab styling; all other results are handled by the
        // superclass alone.
        if (requestCode == 100) {
            setTabSelect();
        }
    }

    /**
     * POSTING mode runs each handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void changeDayNight(HomeFragEvent event) {
        useDayNight(event.isNight);
    }

    /**
     * Each login event repeats the startup points upload (1, 0).
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void changeLogin(LoginEvent event) {
        getP().uploadJifenData(1, 0);
    }

    /**
     * Flag 2 leads to the same double-press exit check as the back key; other flags are ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void exitEvent(SheQuEvent event) {
        if (event.getFlag() == 2) {
            exit();
        }
    }

    /**
     * Forwards the event's own ids to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void jifenEvent(JifenEvent event) {
        getP().uploadJifenData(event.eventID, event.detailID);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * On the community tab (FOUTH) back is not handled here; a SheQuEvent with flag 1 is posted
     * for other subscribers instead.
     */
    @Override
    public void onBackPressedSupport() {
        if (lastIndex == FOUTH) {
            BusFactory.getBus().post(new SheQuEvent(1));
        } else {
            exit();
        }
    }

    /**
     * Exiting needs two presses within 2000 ms.
     */
    public void exit() {
        // mExitTime starts at 0, so the first press always shows the toast. Example: press at t,
        // then at t+1500 ms exits; a second press at t+2500 ms shows the toast again and restarts
        // the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            toast("再按一次退出应用");
            mExitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(context);
        }
    }

    /**
     * Type 1 opens the mission tab on sub-tab 0 and type 2 on sub-tab 2; any other type does
     * nothing. The cast relies on slot SECOND holding a MissionFragment.
     */
    @Override
    public void sendContent(int type) {
        if (1 == type) {
            showHideFragment(mFragments[SECOND], mFragments[lastIndex]);
            ((MissionFragment) (mFragments[SECOND])).ChangeTab(0);
            lastIndex = SECOND;
            setTabSelect();
        } else if (2 == type) {
            showHideFragment(mFragments[SECOND], mFragments[lastIndex]);
            ((MissionFragment) (mFragments[SECOND])).ChangeTab(2);
            lastIndex = SECOND;
            setTabSelect();
        }
    }


    /**
     * Refreshes the unread message count each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MessageManager.getInstance().refreshMessageCount();
    }

    /**
     * Saves the selected tab so initView can restore it after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", lastIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

}
