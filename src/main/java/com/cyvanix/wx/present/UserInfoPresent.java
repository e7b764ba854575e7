/*
 * Presenter for UserInfoFragment that loads the student's profile, the web link list for the mine
 * screen and a customer service phone number. getServicePhone fetches the phone number ahead of
 * time and caches it in serviceModel. callPhone uses the cached copy when present and otherwise
 * fetches it behind a loading dialog before handing it to the view. getStudentInfo and
 * getStudentInfoPullRefresh make the same request and differ only in how a network failure is
 * shown. parseTotalStudy is a pure helper that splits a duration label.
 */
package com.cyvanix.wx.present;

import android.util.Pair;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MineWebData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.ServiceModel;
import com.cyvanix.wx.model.StudentInfoData;
import com.cyvanix.wx.model.request.GetServicePhoneRequest;
import com.cyvanix.wx.ui.fragment.UserInfoFragment;
import com.cyvanix.wx.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public class UserInfoPresent extends BasePresent<UserInfoFragment> {

    /**
     * Cache of the last service phone response, written by both getServicePhone and the fallback
     * fetch in callPhone; it stays null until a fetch delivers data.
     */
    private ServiceModel serviceModel;

    /**
     * Prefetch with no visible effect: the result only fills serviceModel, and a failure leaves
     * serviceModel as it was, so a later callPhone fetches again.
     */
    public void getServicePhone() {
        RetrofitManager.getInstance()
                .getMsgApiService()
                .getServicePhone(new GetServicePhoneRequest("android"))
                .compose(XApi.<MsgBaseModel<ServiceModel>>getApiTransformer())
                .compose(getV().<MsgBaseModel<ServiceModel>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<ServiceModel>>getScheduler())
                .subscribe(new Consumer<MsgBaseModel<ServiceModel>>() {
                    @Override
                    public void accept(MsgBaseModel<ServiceModel> serviceModelMsgBaseModel) throws Exception {
                        serviceModel = serviceModelMsgBaseModel.getData();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void callPhone() {
        // A non-null cache skips the network entirely and passes the stored model straight to the
        // view.
        if (serviceModel != null) {
            getV().callPhone(serviceModel);
        } else {
            // Unlike the prefetch, this fetch shows a "加载中..." dialog through the view's
            // showDialog transformer while the request runs.
            RetrofitManager.getInstance()
                    .getMsgApiService()
                    .getServicePhone(new GetServicePhoneRequest("android"))
                    .compose(XApi.<MsgBaseModel<ServiceModel>>getApiTransformer())
                    .compose(getV().<MsgBaseModel<ServiceModel>>showDialog(true, "加载中..."))
                    .compose(getV().<MsgBaseModel<ServiceModel>>bindToLifecycle())
                    .compose(XApi.<MsgBaseModel<ServiceModel>>getScheduler())
                    .subscribe(new Consumer<MsgBaseModel<ServiceModel>>() {
                        @Override
                        public void accept(MsgBaseModel<ServiceModel> serviceModelMsgBaseModel) throws Exception {
                            serviceModel = serviceModelMsgBaseModel.getData();
                            // The view call goes through BasePresent's invoke callback, and the
                            // model passed is the one just cached.
                            invoke(new CallBack<UserInfoFragment>() {
                                       @Override
                                       public void call(UserInfoFragment v) {
                                           getV().callPhone(serviceModel);
                                       }
                                   }
                            );
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(final Throwable throwable) throws Exception {
                            // The failure message reaches the view through the same invoke path;
                            // throwable is declared final so the anonymous callback can read it.
                            invoke(new CallBack<UserInfoFragment>() {
                                       @Override
                                       public void call(UserInfoFragment v) {
                                           getV().toast(throwable.getMessage());
                                       }
                                   }
                            );

                        }
                    });
        }


    }

    /**
     * Initial profile load, where a network failure switches the fragment to its retry view.
     */
    public void getStudentInfo(String token) {
        Flowable<MsgBaseModel<StudentInfoData>> observable = RetrofitManager.getInstance().getMsgApiService().getStudentInfo(token);
        observable.compose(XApi.<MsgBaseModel<StudentInfoData>>getScheduler())
                .compose(XApi.<MsgBaseModel<StudentInfoData>>getApiTransformer())
                .compose(getV().<MsgBaseModel<StudentInfoData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<StudentInfoData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<StudentInfoData> msgBaseModel) {
                        getV().hideLoading();
                        if (msgBaseModel.getResultCode() == 200){
                            StudentInfoData studentData = msgBaseModel.getData();
                            getV().setStudentInfo(studentData);
                        }else {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }

                    }
                });
    }

    /**
     * Pull-to-refresh variant of getStudentInfo with the same request and success handling, except
     * that a network failure calls loadError instead of setRetryView.
     */
    public void getStudentInfoPullRefresh(String token){
        Flowable<MsgBaseModel<StudentInfoData>> observable = RetrofitManager.getInstance().getMsgApiService().getStudentInfo(token);
        observable.compose(XApi.<MsgBaseModel<StudentInfoData>>getScheduler())
                .compose(XApi.<MsgBaseModel<StudentInfoData>>getApiTransformer())
                .compose(getV().<MsgBaseModel<StudentInfoData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<StudentInfoData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().loadError();

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<StudentInfoData> msgBaseModel) {
                        getV().hideLoading();
                        if (msgBaseModel.getResultCode() == 200){
                            StudentInfoData studentData = msgBaseModel.getData();
                            getV().setStudentInfo(studentData);
                        }else {
                            ToastUtil.showToast(msgBaseModel.getMessage());
                        }

                    }
                });

    }

    // Splits a study duration such as "12天" or "30分" into its number and unit.
    public Pair<String, String> parseTotalStudy(String data) {
        // The try also covers a null data: endsWith throws, the catch swallows the exception and
        // the method falls through to the empty pair.
        try {
            if (data.endsWith("天")) {
                // replace removes every 天, not only the trailing one; for "12天" the result is
                // ("12", "天").
                return Pair.create(data.replace("天", ""), "天");
            } else if (data.endsWith("分")) {
                return Pair.create(data.replace("分", ""), "分");
            }
        } catch (Exception e) {

        }
        // Any label that ends in neither unit, such as "3h", and a null input both yield ("", "").
        return Pair.create("", "");
    }

    public void getMineWebUrlList(){
        Flowable<MsgBaseModel<MineWebData>> observable = RetrofitManager.getInstance().getMsgApiService().getMineWebUrl();
        observable.compose(XApi.<MsgBaseModel<MineWebData>>getScheduler())
                .compose(XApi.<MsgBaseModel<MineWebData>>getApiTransformer())
                .compose(getV().<MsgBaseModel<MineWebData>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<MineWebData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<MineWebData> msgBaseModel) {
                        getV().hideLoading();
                        // Non-200 results get no toast here, unlike the other requests in this
                        // presenter.
                        if (msgBaseModel.getResultCode() == 200){
                           MineWebData mineWebData = msgBaseModel.getData();
                            getV().setWebUrlListShow(mineWebData);
                        }

                    }
                });
    }
}
