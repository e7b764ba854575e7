package com.cyvanix.wx.base;

import android.app.Application;
import android.content.Context;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.net.AddTokenInterceptor;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.aliyun.roompaas.biz.RoomEngine;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.net.GlobalExceptionHandler;
import com.cyvanix.wx.net.interceptor.ToSkipLoginInterceptor;
import com.cyvanix.wx.utils.AppManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the proxy_url setting when it is set, with the saved login token, opens the login screen on a 401 reply, and
 * readies the downloader, the live-room engine and, once an IM app id has been saved, TUIKit.
 */
public class MyApp extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /** The url at the address proxy_url names (scheme, host and port), or the url itself without that setting. */
    static HttpUrl proxied(HttpUrl url) {
        String proxy = URLConfig.getProxyUrl();
        if (proxy == null) {
            return url;
        }
        HttpUrl to = HttpUrl.get(proxy);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        registerActivityLifecycleCallbacks(AppManager.getAppManager());
        XApi.registerProvider(new XApi.NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{new Interceptor() {
                    // With the proxy_url setting, every request goes to the address it names.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(proxied(request.url())).build());
                    }
                }, new AddTokenInterceptor(new AddTokenInterceptor.IGetToken() {
                    @Override
                    public String getToken() {
                        return Sp.getInstance(context).getString(Constant.LOGIN_TOKEN, null);
                    }
                }), new ToSkipLoginInterceptor()};
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        });
        // Glide loads pictures through the app's client, so they follow proxy_url too.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(XApi.getInstance().getRetrofit(URLConfig.MSG_URL, true).callFactory()));
        RxJavaPlugins.setErrorHandler(new GlobalExceptionHandler());
        // The downloader opens its own connections: they follow proxy_url too.
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new FileDownloadHelper.ConnectionCreator() {
            @Override
            public FileDownloadConnection create(String url) throws IOException {
                return new FileDownloadUrlConnection(proxied(HttpUrl.get(url)).toString());
            }
        }).commit();
        RoomEngine.getInstance().init(this, null);
        int appId = Sp.getInstance(this).getInt(Constant.TUIKit_Login_AppID, 0);
        if (appId != 0) {
            TUIKitConfigs configs = TUIKit.getConfigs();
            configs.setSdkConfig(new V2TIMSDKConfig());
            configs.setCustomFaceConfig(new CustomFaceConfig());
            configs.setGeneralConfig(new GeneralConfig());
            TUIKit.init(this, appId, configs);
        }
    }
}
