// Stand-in for Tencent IM SDK: kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Custom, GroupTips
}
