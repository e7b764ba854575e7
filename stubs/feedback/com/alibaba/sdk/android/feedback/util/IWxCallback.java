// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback): the result callback of its requests.
package com.alibaba.sdk.android.feedback.util;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);
}
