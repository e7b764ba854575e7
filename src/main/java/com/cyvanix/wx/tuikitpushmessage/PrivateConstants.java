/*
 * Declares only public static final constants, grouped by name prefix: String credentials (app id,
 * key and sometimes secret) for each push vendor, then a long id for each vendor's push
 * integration with Bugly. All of them are compile-time constants, so Java copies their values into
 * any class that reads them, and editing a value means recompiling those classes too.
 */
package com.cyvanix.wx.tuikitpushmessage;

public class PrivateConstants {

    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";// 请填入在小米后台申请下来的appid
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";// 请填入在小米后台申请下来的appkey

    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";// 请替换为您在华为开发者联盟申请的 Push 集成用 appid

    /**
     * Only the OPPO group has a third credential, the app secret, alongside its id and key.
     */
    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID";// 请填入在Oppo后台申请下来的appid
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";// 请填入在Oppo后台申请下来的appkey
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";// 请填入在Oppo后台申请下来的appsecret

    public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID";// 请填入在vivo后台申请下来的appid
    public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY";// 请填入在vivo后台申请下来的appKey

    public static final String MZ_PUSH_APPID = "YOUR_MZ_PUSH_APPID";// 请填入魅族开发者平台上应用的 App ID
    public static final String MZ_PUSH_APPKEY = "YOUR_MZ_PUSH_APPKEY";// 请填入在魅族开发者平台上的 App Key 信息；

    public static final String BUGLY_APPID = "";                         //Bugly分配的项目ID
    /**
     * Unlike the credentials above, these ids are long literals. The prefix before _PUSH_BUZID
     * links each one to its vendor's String constants.
     */
    public static final long OPPO_PUSH_BUZID     = 19214;                //OPPO厂商推送接入在Bugly后台分配的唯一标识
    public static final long VIVO_PUSH_BUZID     = 19259;                //vivo厂商推送接入在Bugly后台分配的唯一标识
    public static final long XM_PUSH_BUZID       = 19212;                //小米厂商推送接入在Bugly后台分配的唯一标识
    public static final long HW_PUSH_BUZID       = 19213;                //华为厂商推送接入在Bugly后台分配的唯一标识
    public static final long MZ_PUSH_BUZID       = 19215;                //魅族厂商推送接入在Bugly后台分配的唯一标识
    public static final long GOOGLE_FCM_PUSH_BUZID = 0;                //Google FCM推送接入在Bugly后台分配的唯一标识

}
