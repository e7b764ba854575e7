// Stand-in for YCWebView (com.ycbjie.webviewlib): X5 WebChromeClient that reports progress and title to an InterWebListener.
package com.ycbjie.webviewlib.base;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.inter.InterWebListener;

public class X5WebChromeClient extends WebChromeClient {

    private InterWebListener mListener;

    public void setWebListener(InterWebListener listener) {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mListener != null) {
            mListener.startProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mListener != null) {
            mListener.showTitle(title);
        }
    }
}
