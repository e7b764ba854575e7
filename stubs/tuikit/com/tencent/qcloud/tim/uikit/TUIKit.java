// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): init and sign-in; sign-in goes through the IM SDK's V2TIMManager.login.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {

    private static Context sAppContext;
    private static int sSdkAppId;
    private static String sLoginUser;

    /**
     * The configs argument is ignored and the IM SDK is not initialised here, whereas TUIKit's
     * init applies the configs and starts the SDK.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        sSdkAppId = sdkAppId;
    }

    public static TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }

    public static void login(final String userId, String userSig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                sLoginUser = userId;
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }
        });
    }

    /** The signed-in user id, or null before a successful login. */
    public static String getLoginUser() {
        return sLoginUser;
    }
}
