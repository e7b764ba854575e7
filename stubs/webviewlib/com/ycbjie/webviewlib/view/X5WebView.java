// Stand-in for YCWebView (com.ycbjie.webviewlib): a BridgeWebView wired to its own X5 clients, with page back/resume/stop helpers.
package com.ycbjie.webviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ycbjie.webviewlib.base.X5WebChromeClient;
import com.ycbjie.webviewlib.base.X5WebViewClient;

public class X5WebView extends BridgeWebView {

    private X5WebViewClient mWebViewClient;
    private X5WebChromeClient mWebChromeClient;

    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // This stub sets only DOM storage, while YCWebView's X5WebView configures many more
        // WebSettings.
        getSettings().setDomStorageEnabled(true);
        mWebViewClient = new X5WebViewClient(this, context);
        mWebChromeClient = new X5WebChromeClient();
        setWebViewClient(mWebViewClient);
        setWebChromeClient(mWebChromeClient);
    }

    public X5WebViewClient getX5WebViewClient() {
        return mWebViewClient;
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return mWebChromeClient;
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    public void resume() {
        onResume();
        resumeTimers();
    }

    public void stop() {
        stopLoading();
    }
}
