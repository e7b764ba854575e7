// Stand-in for YCWebView (com.ycbjie.webviewlib): page-load callbacks sent by the X5 clients.
package com.ycbjie.webviewlib.inter;

public interface InterWebListener {
    void hindProgressBar();

    void showErrorView(int type);

    void startProgress(int newProgress);

    void showTitle(String title);

    void onPageFinished(String url);
}
