// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): custom emoji settings (the stand-in has no emoji panel, so none are held).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
