package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import org.json.JSONException;

/**
 * Turns any error into a NetError of the matching type, offers it to the common provider, and
 * passes it on to onFail when the provider does not take it.
 */
public abstract class ApiSubscriber<T> extends ApiBaseSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof IOException) {
            error = new NetError(e, NetError.NoConnectError);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            error = new NetError(e, NetError.ParseError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        if (useCommonErrorHandler() && XApi.getCommonProvider() != null
                && XApi.getCommonProvider().handleError(error)) {
            return;
        }
        super.onError(error);
    }
}
