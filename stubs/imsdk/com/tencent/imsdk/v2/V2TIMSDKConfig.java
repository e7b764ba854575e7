// Stand-in for Tencent IM SDK: V2 start-up settings (none are used).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
