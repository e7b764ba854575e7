// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback): the base of its HTTP requests, holding the
// callback (a) and the request URL (b); a() performs the request.
package com.alibaba.sdk.android.feedback.util.a;

import com.alibaba.sdk.android.feedback.util.IWxCallback;

public abstract class a {
    protected IWxCallback a;
    protected String b;

    public a(IWxCallback callback, String url) {
        a = callback;
        b = url;
    }

    public abstract byte[] a();
}
