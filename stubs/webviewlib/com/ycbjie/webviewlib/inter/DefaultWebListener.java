// Stand-in for YCWebView (com.ycbjie.webviewlib): an InterWebListener whose callbacks do nothing until overridden.
package com.ycbjie.webviewlib.inter;

public abstract class DefaultWebListener implements InterWebListener {
    @Override
    public void hindProgressBar() {
    }

    @Override
    public void showErrorView(int type) {
    }

    @Override
    public void startProgress(int newProgress) {
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void onPageFinished(String url) {
    }
}
