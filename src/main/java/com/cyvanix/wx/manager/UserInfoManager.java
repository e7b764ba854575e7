/*
 * Singleton for the signed-in user. saveLoginInfo and addSaveTXYLoginInfo write into Sp under
 * Constant keys. saveStudentInfo keeps the fetched profile in memory and also refreshes the stored
 * name and avatar. loginOut removes every key in LOGIN_KEYS, drops the profile and stops message
 * polling, which zeroes the unread count.
 */
package com.cyvanix.wx.manager;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.base.MyApp;
import com.cyvanix.wx.model.LoginData;
import com.cyvanix.wx.model.StudentInfoData;

/**
 * The signed-in user: login data and IM sign-in kept in Sp under the Constant keys, the student
 * profile kept in memory once fetched.
 */
public class UserInfoManager {

    /**
     * This list is exactly what loginOut wipes; a key saved elsewhere but missing here survives
     * logout.
     */
    private static final String[] LOGIN_KEYS = {Constant.LOGIN_TOKEN, Constant.LOGIN_USER, Constant.LOGIN_UID,
            Constant.LOGIN_realName, Constant.UserHeadImage, Constant.LOGIN_STATUS, Constant.TUIKit_Login_AppID,
            Constant.TUIKit_Login_UserSig, Constant.TUIKit_Login_Data_Time};
    private static UserInfoManager instance;

    private StudentInfoData studentInfo;

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    private Sp sp() {
        return Sp.getInstance(MyApp.getContext());
    }

    public void saveLoginInfo(LoginData loginData) {
        Sp sp = sp();
        sp.putString(Constant.LOGIN_TOKEN, loginData.getToken());
        sp.putString(Constant.LOGIN_USER, loginData.getUsername());
        // A null uid is written as null. getUid then reads the stored value and falls back to ""
        // only when no value is found.
        sp.putString(Constant.LOGIN_UID, loginData.getUid() == null ? null : loginData.getUid().toString());
        sp.putString(Constant.LOGIN_realName, loginData.getRealName());
        sp.putString(Constant.UserHeadImage, loginData.getUserImage());
    }

    /** The IM sign-in and the time it was saved (MainActivity renews it after 179 days). */
    public void addSaveTXYLoginInfo(int appId, String userSig) {
        Sp sp = sp();
        sp.putInt(Constant.TUIKit_Login_AppID, appId);
        sp.putString(Constant.TUIKit_Login_UserSig, userSig);
        // Stored in milliseconds since the epoch, so the age of the IM sign-in is the current
        // millis minus this value.
        sp.putLong(Constant.TUIKit_Login_Data_Time, System.currentTimeMillis());
    }

    public String getUid() {
        // Returns "" when absent, while getRealName returns null, so callers test the two getters
        // differently.
        return sp().getString(Constant.LOGIN_UID, "");
    }

    public String getRealName() {
        return sp().getString(Constant.LOGIN_realName, null);
    }

    public StudentInfoData getStudentInfo() {
        return studentInfo;
    }

    public void saveStudentInfo(StudentInfoData info) {
        studentInfo = info;
        // A null profile only clears the memory copy; the stored name and avatar remain.
        if (info != null) {
            sp().putString(Constant.LOGIN_realName, info.getRealName());
            sp().putString(Constant.UserHeadImage, info.getUserImage());
        }
    }

    public void loginOut() {
        Sp sp = sp();
        for (String key : LOGIN_KEYS) {
            sp.remove(key);
        }
        studentInfo = null;
        // Stops polling and posts a zero count, so the message badges clear on logout.
        MessageManager.getInstance().stopPullMessageCount();
    }
}
