package cn.droidlover.xdroidmvp.net;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttp client (with the registered provider's interceptors) shared by a Retrofit per base
 * url, and the transformers the presenters compose.
 */
public class XApi {
    private static XApi instance;
    private static NetProvider commonProvider;

    private final Map<String, Retrofit> retrofits = new HashMap<>();
    private OkHttpClient client;

    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    /**
     * Takes effect for clients built afterwards, so it belongs in Application.onCreate.
     */
    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String key = baseUrl + useRx;
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (commonProvider != null && commonProvider.configInterceptors() != null) {
                for (Interceptor interceptor : commonProvider.configInterceptors()) {
                    builder.addInterceptor(interceptor);
                }
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * Requests run on the io scheduler and deliver on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> getScheduler1() {
        return getScheduler();
    }

    /**
     * An IModel that reports no data, an auth error or a business error becomes a NetError of that
     * type carrying its error message; anything else passes unchanged.
     */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            if (model instanceof IModel) {
                IModel result = (IModel) model;
                if (result.isNull()) {
                    return Flowable.error(new NetError(result.getErrorMsg(), NetError.NoDataError));
                } else if (result.isAuthError()) {
                    return Flowable.error(new NetError(result.getErrorMsg(), NetError.AuthError));
                } else if (result.isBizError()) {
                    return Flowable.error(new NetError(result.getErrorMsg(), NetError.BusinessError));
                }
            }
            return Flowable.just(model);
        });
    }

    public interface NetProvider {

        Interceptor[] configInterceptors();

        /**
         * Returns true when it has dealt with the error, so the subscriber's onFail is skipped.
         */
        boolean handleError(NetError error);
    }
}
