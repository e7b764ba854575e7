// Stand-in for YCWebView (com.ycbjie.webviewlib): a named handler the page calls through the JS bridge.
package com.ycbjie.webviewlib.inter;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
