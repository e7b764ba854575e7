/*
 * Loads the certificate for a task and pushes it to the certificate screen in three ways.
 * getCertificateInfo shows the data directly. getCertificateInfo1 shows it and then waits on the
 * flowables the screen returns from getLoading before hiding loading. getCertificateInfoAndImage
 * waits for the certificate and three file flowables together and shows the data only once all
 * four have emitted. Every method parses the task id with Integer.valueOf and sends it in a
 * TaskSumBody to the same getCertificate endpoint.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CertificateData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.TaskSumBody;
import com.cyvanix.wx.ui.activity.CertificateActivity;
import com.cyvanix.wx.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 描述: 证书
 */
public class CertificatePresent extends BasePresent<CertificateActivity> {

    public void getCertificateInfo(String taskId){
        // A null or non-numeric taskId makes Integer.valueOf throw NumberFormatException before
        // any request is made.
        TaskSumBody body = new TaskSumBody(Integer.valueOf(taskId));
        RetrofitManager.getInstance().getMsgApiService()
                .getCertificate(body)
                .compose(XApi.<MsgBaseModel<CertificateData>>getScheduler())
                .compose(XApi.<MsgBaseModel<CertificateData>>getApiTransformer())
                .compose(getV().<MsgBaseModel<CertificateData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<CertificateData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure here only toasts the error message; this method never calls the
                        // retry view.
                        getV().toast(error.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<CertificateData> result) {
                        getV().hideLoading();
                        // Code 200 passes the data to setCertificateData; any other code toasts
                        // the server message.
                        if(result.getResultCode() == 200){
                            CertificateData certificateData = result.getData();
                            getV().setCertificateData(certificateData);
                        }else{
                            ToastUtil.showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike getCertificateInfo, a failure shows the retry view. Loading is hidden only after
     * every flowable from getLoading has emitted, not when the certificate response arrives.
     */
    public void getCertificateInfo1(String taskId){
        TaskSumBody body = new TaskSumBody(Integer.valueOf(taskId));
        RetrofitManager.getInstance().getMsgApiService()
                .getCertificate(body)
                .compose(XApi.<MsgBaseModel<CertificateData>>getScheduler())
                .compose(XApi.<MsgBaseModel<CertificateData>>getApiTransformer())
                .compose(getV().<MsgBaseModel<CertificateData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<CertificateData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<CertificateData> result) {
                        // The data reaches setCertificateData1 without any result code check,
                        // before the extra loading starts.
                        getV().setCertificateData1(result.getData());
                        Flowable
                        .zip(getV().getLoading(result.getData()),new Function<Object[],Object>(){
                            @Override
                            public Object apply(Object[] objects) throws Exception {
                                return new Object();
                            }
                        })
                        .compose(XApi.<Object>getScheduler1())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Runs once for each zipped emission, so a single item from every
                                // source hides loading once.
                                getV().hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error from any getLoading source shows the retry view with a
                                // fixed message and code 5, not the original throwable.
                                getV().setRetryView(new NetError("网络状况不好",5));
                            }
                        });
                    }
                });
    }

    /**
     * The three file flowables come from the caller. No certificate is shown until each of them,
     * and the API call, has emitted.
     */
    public void getCertificateInfoAndImage(String taskId, Flowable<File> f1, Flowable<File> f2, Flowable<File> f3){
        final TaskSumBody body = new TaskSumBody(Integer.valueOf(taskId));
        Flowable<MsgBaseModel<CertificateData>> msgObFlow = RetrofitManager.getInstance().getMsgApiService()
                .getCertificate(body)
                .compose(XApi.<MsgBaseModel<CertificateData>>getScheduler())
                .compose(XApi.<MsgBaseModel<CertificateData>>getApiTransformer());
        // Zip pairs the first item of each of the four sources. If any source errors, the whole
        // chain errors, and if any source completes without emitting, nothing is shown.
        Flowable.zip(msgObFlow, f1, f2, f3, new Function4<MsgBaseModel<CertificateData>, File, File, File, List<Object>>() {
            @Override
            public List<Object> apply(MsgBaseModel<CertificateData> certificateDataMsgBaseModel, File file, File file2, File file3) throws Exception {
                // The list order is fixed: index 0 is the certificate data, and indexes 1 to 3 are
                // the files in argument order.
                return Arrays.asList(certificateDataMsgBaseModel.getData(),file,file2,file3);
            }
        }).compose(getV().<List<Object>>bindToLifecycle())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> objects) throws Exception {
                        final List<Object> temp = objects;
                        invoke(new CallBack<CertificateActivity>() {
                            @Override
                            public void call(CertificateActivity certificateActivity) {
                                // Only index 0 is read, so the files only gate when the screen
                                // updates. The result code is not checked on this path.
                                CertificateData certificateData = (CertificateData) temp.get(0);
                                getV().hideLoading();
                                getV().setCertificateData(certificateData);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the API call or any file flowable ends in the same retry
                        // view, with a fixed message and code 5.
                        invoke(new CallBack<CertificateActivity>() {
                            @Override
                            public void call(CertificateActivity certificateActivity) {
                                getV().setRetryView(new NetError("网络状况不好",5));
                            }
                        });
                    }
                });
    }

}
