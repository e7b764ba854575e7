// Stand-in for AppUpdate (com.azhon.appupdate): downloads a newer apk (OkHttp, resumable) with a progress notification, then opens the installer.
package com.azhon.appupdate.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One process-wide instance is configured by chained setters. download() checks the URL and name,
 * and compares the version code with the installed versionCode. A background thread then fetches
 * the apk with OkHttp, resuming from the existing file with a Range header when the server answers
 * 206, and posts a notification each time the percent changes. On the main thread it then opens
 * the package installer on a file URI.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static DownloadManager sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mApkName = "";
    private String mApkUrl = "";
    private int mSmallIcon = android.R.drawable.stat_sys_download;
    private UpdateConfiguration mConfiguration = new UpdateConfiguration();
    private String mDownloadPath;
    private int mApkVersionCode = Integer.MAX_VALUE;
    private String mApkVersionName = "";
    private String mApkDescription = "";
    private boolean mDownloading;

    private DownloadManager(Context context) {
        mContext = context.getApplicationContext();
        mDownloadPath = mContext.getCacheDir().getAbsolutePath();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager(context);
        }
        return sInstance;
    }

    public DownloadManager setApkName(String apkName) {
        mApkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        mSmallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        mConfiguration = configuration;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        mDownloadPath = downloadPath;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        mApkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        mApkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        mApkDescription = apkDescription;
        return this;
    }

    /** Starts the download when the apk is newer than the installed version and none is running. */
    public synchronized void download() {
        if (mApkUrl == null || mApkUrl.isEmpty() || mApkName == null || mApkName.isEmpty()) {
            log("apkUrl and apkName are required");
            return;
        }
        if (mApkVersionCode <= installedVersionCode()) {
            log("installed version is up to date");
            return;
        }
        if (mDownloading) {
            log("download already running");
            return;
        }
        mDownloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apk = new File(mDownloadPath, mApkName);
                try {
                    fetch(apk);
                    log("downloaded " + mApkVersionName + " to " + apk);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finished(apk);
                        }
                    });
                } catch (Exception e) {
                    log("download failed: " + e);
                    notifyProgress(-1);
                } finally {
                    mDownloading = false;
                }
            }
        }, TAG).start();
    }

    private void fetch(File apk) throws Exception {
        apk.getParentFile().mkdirs();
        long have = mConfiguration.isBreakpointDownload() && apk.exists() ? apk.length() : 0;
        Request.Builder request = new Request.Builder().url(mApkUrl);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            boolean append = response.code() == 206;
            long total = response.body().contentLength() + (append ? have : 0);
            long done = append ? have : 0;
            int lastPercent = -1;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyProgress(percent);
                    }
                }
            }
        }
    }

    private void finished(File apk) {
        notifyProgress(100);
        if (!mConfiguration.isJumpInstallPage()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (RuntimeException e) {
            log("cannot open installer: " + e);
        }
    }

    private void notifyProgress(int percent) {
        if (!mConfiguration.isShowNotification()) {
            return;
        }
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(mContext, TAG);
        } else {
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(mSmallIcon).setContentTitle(mApkName + " " + mApkVersionName).setContentText(
                percent < 0 ? "下载失败" : percent >= 100 ? "下载完成" : mApkDescription);
        if (percent >= 0 && percent < 100) {
            builder.setProgress(100, percent, false);
        }
        nm.notify(TAG.hashCode(), builder.build());
    }

    private int installedVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void log(String message) {
        if (mConfiguration.isEnableLog()) {
            Log.e(TAG, message);
        }
    }
}
