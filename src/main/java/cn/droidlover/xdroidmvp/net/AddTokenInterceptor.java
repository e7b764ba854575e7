/*
 * Adds the token from an IGetToken to every outgoing OkHttp request as a header named "Bearer",
 * then passes the rebuilt request down the chain. The token is fetched again for each request.
 */
package cn.droidlover.xdroidmvp.net;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddTokenInterceptor implements Interceptor {


    private IGetToken getToken;

    public AddTokenInterceptor(IGetToken getToken) {
        this.getToken = getToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // This copies the existing headers, and add appends rather than replaces, so any Bearer
        // header already on the request stays beside the new one.
        Headers.Builder builder1 = request.headers().newBuilder();
        if (getToken != null) {
            String token = getToken.getToken();
            if (token != null)
                builder1.add("Bearer", token);
        }
        builder.headers(builder1.build());
        return chain.proceed(builder.build());
    }


    public interface IGetToken {
        String getToken();
    }
}
