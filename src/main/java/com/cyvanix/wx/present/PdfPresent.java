/*
 * Downloads a PDF by URL and passes its raw bytes to PDFActivity for display. loadPdfData uses a
 * Retrofit Call with a callback. loadPdfData1 uses a reactive stream with the view's lifecycle
 * binding and the getScheduler1 scheduler. Both reach parseResponse on success, and every failure
 * becomes a NetError with the value 5 passed to setRetryView. The ApiService comes from the caller
 * through the constructor.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.ApiService;
import com.cyvanix.wx.ui.activity.PDFActivity;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfPresent extends  BasePresent<PDFActivity> {

    private ApiService apiService;

    public PdfPresent(ApiService apiService) {
        this.apiService = apiService;
    }

    public void loadPdfData(String url){
        apiService.downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx reply or a missing body becomes an IOException whose text is the
                // status, e.g. "HTTP 404", so the view gets an error instead of empty bytes.
                if (!response.isSuccessful() || response.body() == null) {
                    getV().setRetryView(new NetError(new IOException("HTTP " + response.code()), 5));
                    return;
                }
                parseResponse(response.body());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getV().setRetryView(new NetError(t, 5));
            }
        });
    }


    /**
     * Hides loading before reading, then reads the whole body into one byte array with bytes(),
     * which also closes the body.
     */
    private void parseResponse(ResponseBody responseBody){
        try {
            getV().hideLoading();
            byte [] b = responseBody.bytes();
            getV().displayFromBytes(b);
        } catch (IOException e) {
            // A read failure is logged and the view shows the retry view.
            e.printStackTrace();
            // A read failure reaches the view as the same kind of NetError as a network failure.
            getV().setRetryView(new NetError(e, 5));
        }
    }

    public void loadPdfData1(String url){


        apiService.downloadFile1(url)
                .compose(getV().<ResponseBody>bindToLifecycle())
                .compose(XApi.<ResponseBody>getScheduler1())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(final ResponseBody responseBody) {
                        // Both the success and the error handler go through invoke with a CallBack
                        // instead of touching the view directly.
                        invoke(new CallBack<PDFActivity>() {
                            @Override
                            public void call(PDFActivity v) {
                                parseResponse(responseBody);
                            }
                        });

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        invoke(new CallBack<PDFActivity>() {
                            @Override
                            public void call(PDFActivity v) {
                                getV().setRetryView(new NetError(throwable, 5));
                            }
                        });

                    }
                });


    }

}
