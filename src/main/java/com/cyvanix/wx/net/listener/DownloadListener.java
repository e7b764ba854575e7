/*
 * Declares the callbacks for one download: start, integer progress, finished path, or error.
 */
package com.cyvanix.wx.net.listener;

public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onFinish(String path);

    void onError(Throwable throwable);

}
