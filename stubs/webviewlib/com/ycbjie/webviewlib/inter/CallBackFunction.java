// Stand-in for YCWebView (com.ycbjie.webviewlib): the answer channel of a JS bridge call.
package com.ycbjie.webviewlib.inter;

public interface CallBackFunction {
    void onCallBack(String data);
}
