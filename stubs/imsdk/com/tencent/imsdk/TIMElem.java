// Stand-in for Tencent IM SDK: one element of a message.
package com.tencent.imsdk;

public class TIMElem {

    private TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }

    protected void setType(TIMElemType type) {
        this.type = type;
    }
}
