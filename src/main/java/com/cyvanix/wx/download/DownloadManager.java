/*
 * Downloads a file from a URL to a local path and reports start, progress, completion and errors
 * to a DownloadListener. downFile enqueues the Retrofit call. On an HTTP success it hands the
 * response to FileDownloadRun on a new thread, which streams the body into the file through
 * writeResponseBodyToDisk. HTTP error codes and call failures go straight to the listener's
 * onError from the callback. downLoadLesson is a shortcut that derives the target path from a
 * lesson id and courseware type.
 */
package com.cyvanix.wx.download;

import android.util.Log;

import com.cyvanix.wx.base.MyApp;
import com.cyvanix.wx.http.ApiService;
import com.cyvanix.wx.net.listener.DownloadListener;
import com.cyvanix.wx.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadManager {
    private static final String TAG = DownloadManager.class.getSimpleName();
    /**
     * Supplies the download call; set once in the constructor.
     */
    private ApiService apiService;

    public DownloadManager(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * For example, lesson 12 and type 3 give the path of a file named 123 inside FileUtils' text
     * lesson directory.
     */
    public static String createFilePathByLesson(int lessonId, int coursewareType) {//文件名为课时id与课件种类拼接
        return new File(FileUtils.getTextLessonDir(MyApp.getContext()), lessonId + "" + coursewareType).getAbsolutePath();
    }

    public void downLoadLesson(String url, int lessonId, int coursewareType, DownloadListener downloadApkListenerV2) {//coursewareType课件的种类
        downFile(url, createFilePathByLesson(lessonId, coursewareType), downloadApkListenerV2);
    }


    public void downFile(String url, final String filePath, final DownloadListener downloadApkListener) {//通用下载
        // 调用apiService的downloadFile开始下载文件
        Call<ResponseBody> call = apiService.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 请求成功后新开线程调用writeResponseBodyToDisk()将返回的数据流写入文件，不阻塞回调线程
                if (response.isSuccessful()) {
                    Log.d(TAG, "server contacted and has file");
                    new Thread(new FileDownloadRun(response, filePath, downloadApkListener)).start();
                } else {
                    Log.d(TAG, "server contact failed");
                    // The error message carries the HTTP status code, and no file is created in
                    // this case.
                    downloadApkListener.onError(new Throwable("http异常code" + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "error");
                downloadApkListener.onError(t);
            }
        });
    }

    /**
     * Returns true only when the whole stream was written; any IOException goes to onError and
     * returns false. A null listener is allowed here because every listener call is guarded.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, final String filePath, DownloadListener downloadApkListener) {
        if (downloadApkListener != null) {
            downloadApkListener.onStart();
        }
        try {
            File futureStudioIconFile = new File(filePath);
            Log.e(TAG, "writeResponseBodyToDisk() file=" + futureStudioIconFile.getPath());
            // Any earlier file at the path is removed before the new stream is opened.
            if (futureStudioIconFile.exists()) {
                futureStudioIconFile.delete();
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];

                // Progress is reported as a percentage of this declared length, and only when one is
                // declared. For example, 8192 of 16384 bytes gives 50.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    // contentLength is -1 when the length is unknown, and in that case progress
                    // updates are skipped rather than dividing by it.
                    if (downloadApkListener != null && fileSize > 0) {
                        // The product is computed as a long, so large files don't overflow before
                        // the division; integer division truncates, so 4096 of 10000 bytes reports
                        // 4.
                        downloadApkListener.onProgress((int) (fileSizeDownloaded * 100 / fileSize));
                    }
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                if (downloadApkListener != null) {
                    downloadApkListener.onFinish(futureStudioIconFile.getPath());
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                if (downloadApkListener != null) {
                    downloadApkListener.onError(e);
                }
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            if (downloadApkListener != null) {
                downloadApkListener.onError(e);
            }
            return false;
        }
    }

    /**
     * Carries the response, target path and listener to the worker thread that writes the file.
     */
    public static class FileDownloadRun implements Runnable {
        Response<ResponseBody> responseBody;
        String filePath;
        DownloadListener listener;

        public FileDownloadRun(Response<ResponseBody> responseBody, String filePath,
                               DownloadListener downloadApkListener) {
            this.responseBody = responseBody;
            this.filePath = filePath;
            this.listener = downloadApkListener;
        }

        @Override
        public void run() {
            // Passes body() of the successful response, so start, progress and finish callbacks
            // arrive on this worker thread, not on the thread that ran onResponse.
            DownloadManager.writeResponseBodyToDisk(responseBody.body(), this.filePath, this.listener);
        }
    }
}
