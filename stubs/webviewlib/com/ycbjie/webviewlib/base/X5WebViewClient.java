// Stand-in for YCWebView (com.ycbjie.webviewlib): X5 WebViewClient that injects the JS bridge after each page and reports load state to an InterWebListener.
package com.ycbjie.webviewlib.base;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ycbjie.webviewlib.inter.InterWebListener;
import com.ycbjie.webviewlib.view.BridgeWebView;

public class X5WebViewClient extends WebViewClient {

    private final BridgeWebView mWebView;
    private InterWebListener mListener;

    public X5WebViewClient(BridgeWebView webView, Context context) {
        mWebView = webView;
    }

    public void setWebListener(InterWebListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.loadUrl("javascript:" + BridgeWebView.BRIDGE_JS);
        if (mListener != null) {
            mListener.hindProgressBar();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mListener != null) {
            mListener.showErrorView(errorCode);
        }
    }
}
