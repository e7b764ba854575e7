/*
 * Holds app-wide constants: a cache directory path under the app's external files directory,
 * string keys for login, user, chat, article and messaging-login values, and download timing
 * values.
 */
package com.cyvanix.wx.base;

public class Constant {
    /**
     * Computed once, when Constant is first loaded, so MyApp's context must be available by then;
     * the trailing slash lets file names be appended directly.
     */
    public static final String Class_Cache_Path = MyApp.getContext().getExternalFilesDir("").getAbsolutePath() + "/eastcourse/";

    public static final String LOGIN_UID = "login_uid";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String alreadyShowWelcom = "alreadyShowWelcom";
    public static final String LOGIN_USER = "login_user";
    public static final String LOGIN_realName = "login_realName";
    public static final String UserHeadImage = "user_head_image";
    public static final String LOGIN_STATUS = "login_status";
    public static final String LOGIN_MESSAGECOUNT = "login_messagecount";
    public static final String DAY_NIGHT_KEY = "day_night_key";
    public static final String CHAT_INFO = "chatInfo";
    public static final String USER_FORCETAG = "user_force_tag";

    public static final String proxy_url = "proxy_url";
    public static final String ARTICAL_Title = "artical_title";
    public static final String ARTICAL_URL = "artical_url";
    /**
     * 腾讯的登录企业id   腾讯的登录用户sig  腾讯的登陆有效时间
     */
    public static final String TUIKit_Login_AppID = "tuikit_login_appid";
    public static final String TUIKit_Login_UserSig = "tuikit_login_usersig";
    public static final String TUIKit_Login_Data_Time = "tuikit_login_data_time";

    /**
     * These three are not final, so other code can reassign them at runtime.
     */
    public static String INTENT_EXTRA_NORMAL = "intent_extra_normal";
    public static int DownloadCallbackProgressTimes = 1000;
    public static int DownloadMinIntervalUpdateSpeed = 1000;


}
