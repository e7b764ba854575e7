// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): folders TUIKit uses.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

public class TUIKitConstants {
    public static final String Base_Chat_Down_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tuikit/file/download/";
}
