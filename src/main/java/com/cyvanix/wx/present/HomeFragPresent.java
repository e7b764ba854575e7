/*
 * Presenter for the home fragment. Each public method starts its own network request and passes
 * the result to a setter on the HomeFragment view. Every request except refreshToken is tied to
 * the view with bindToLifecycle, so the subscription ends with the view's lifecycle; the order of
 * the scheduler, transformer and lifecycle compose steps varies between methods. Most success
 * handlers accept only resultCode 200 and otherwise toast the server's message. Several callbacks
 * first call getV() in a try block and return if it throws, so a dropped view is never touched.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.base.MyApp;
import com.cyvanix.wx.exam.model.DepartmentData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.BannerData;
import com.cyvanix.wx.model.BaseModel;
import com.cyvanix.wx.model.FeedArticleData;
import com.cyvanix.wx.model.FeedArticleListData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.PromoteCategoryData;
import com.cyvanix.wx.model.TasksBean;
import com.cyvanix.wx.model.keyCategory;
import com.cyvanix.wx.ui.fragment.HomeFragment;
import com.cyvanix.wx.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeFragPresent extends BasePresent<HomeFragment> {


    public void refreshToken() {
        // This request is not bound to the view's lifecycle, so it can finish and save the token
        // after the fragment is gone. The data is stored under "login_token" as returned, with no
        // result code check. The error consumer is empty, so a failed refresh writes nothing and
        // the stored token stays as it was.
        RetrofitManager.getInstance().getMsgApiService().refreshToken()
                .compose(XApi.<MsgBaseModel<String>>getScheduler())
                .compose(XApi.<MsgBaseModel<String>>getApiTransformer())
                .subscribe(new Consumer<MsgBaseModel<String>>() {
                    @Override
                    public void accept(MsgBaseModel<String> model) throws Exception {
                        //成功的时候，更新token
                        Sp.getInstance(MyApp.getContext()).putString("login_token", model.getData());
                        XLog.d("saveToken", "token saved");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }

                });
    }

    public void getBannerData(String token) {

        // The token is passed straight to the banner call. onFail is empty, so on a network
        // failure the banner simply stays as it was and no message is shown.
        RetrofitManager.getInstance().getMsgApiService().getBannerList(token)
                .compose(XApi.<MsgBaseModel<List<BannerData>>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .compose(XApi.<MsgBaseModel<List<BannerData>>>getScheduler())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<BannerData>>>() {
                    @Override
                    protected void onSuccess(MsgBaseModel<List<BannerData>> model) {
                        // getV() is called only to see whether it throws. If it does, the result
                        // is dropped and nothing below runs; the same probe appears in later
                        // callbacks.
                        try {
                            getV();
                        } catch (Exception e) {
                            return;
                        }
                        // Only resultCode 200 reaches setBannerData. Any other code toasts the
                        // server's message and leaves the banner unchanged.
                        if (model.getResultCode() == 200) {
                            List<BannerData> homeDatas = model.getData();
                            getV().setBannerData(homeDatas);
                        } else {
                            ToastUtil.showToast(model.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });

    }

    /**
     * Uses getApiService and its BaseModel wrapper, not the MsgBaseModel service used elsewhere in
     * this class. The page number is forwarded to getFeedArticleList unchanged.
     */
    public void getListData(int page) {
        RetrofitManager.getInstance().getApiService().
                getFeedArticleList(page).
                compose(XApi.<BaseModel<FeedArticleListData>>getScheduler()).
                compose(getV().bindToLifecycle()).
                compose(XApi.<BaseModel<FeedArticleListData>>getApiTransformer()).
                subscribe(new ApiSubscriber<BaseModel<FeedArticleListData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Unlike onSuccess, this callback has no getV() probe before showing the
                        // retry view.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(BaseModel<FeedArticleListData> data) {
                        try {
                            getV();
                        } catch (Exception e) {
                            return;
                        }
                        // Loading ends on every success, and no result code is checked on this
                        // path.
                        getV().hideLoading();
                        // The article list is read from the nested FeedArticleListData payload and
                        // passed to setHomeList as it stands.
                        List<FeedArticleData> feedArticleList = data.getData().getDatas();
                        getV().setHomeList(feedArticleList);
                    }

                });

    }

    public void getKeyCategory() {

        // Neither callback hides loading or shows an error. A failure is silent, and a success
        // hands over the data whatever its result code.
        RetrofitManager.getInstance().getMsgApiService().getKeyCategory()
                .compose(XApi.<MsgBaseModel<List<keyCategory>>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .compose(XApi.<MsgBaseModel<List<keyCategory>>>getScheduler())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<keyCategory>>>() {
                    @Override
                    protected void onSuccess(MsgBaseModel<List<keyCategory>> model) {
                        try {
                            getV();
                        } catch (Exception e) {
                            return;
                        }
                        List<keyCategory> homeCategory = model.getData();
                        getV().setKeyCategory(homeCategory);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }


                });

    }

    public void getHomeTaskData() {
        // The scheduler and API transformer run before bindToLifecycle here. Both callbacks probe
        // getV(), so neither a failure nor a result reaches a dropped view.
        RetrofitManager.getInstance().getMsgApiService().getHomeTaskData()
                .compose(XApi.<MsgBaseModel<List<TasksBean>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<TasksBean>>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<TasksBean>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        try {
                            getV();
                        } catch (Exception e) {
                            return;
                        }
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<TasksBean>> model) {
                        try {
                            getV();
                        } catch (Exception e) {
                            return;
                        }
                        // Loading is hidden before the code check, so it also ends when the server
                        // answers with a code other than 200.
                        getV().hideLoading();
                        if (model.getResultCode() == 200) {
                            List<TasksBean> data = model.getData();
                            getV().setHomeTaskData(data);
                        } else {
                            ToastUtil.showToast(model.getMessage());
                        }
                    }
                });

    }

    /**
     * Follows the same pattern as getHomeTaskData, but delivers a single PromoteCategoryData
     * object instead of a list.
     */
    public void getgPromoteCategory() {
        RetrofitManager.getInstance().getMsgApiService().getPromoteCategory()
                .compose(XApi.<MsgBaseModel<PromoteCategoryData>>getScheduler())
                .compose(XApi.<MsgBaseModel<PromoteCategoryData>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<PromoteCategoryData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        try {
                            getV();
                        } catch (Exception e) {
                            return;
                        }
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<PromoteCategoryData> model) {
                        try {
                            getV();
                        } catch (Exception e) {
                            return;
                        }
                        getV().hideLoading();
                        if (model.getResultCode() == 200) {
                            PromoteCategoryData data = model.getData();
                            getV().setPromoteCategoryData(data);
                        } else {
                            ToastUtil.showToast(model.getMessage());
                        }

                    }
                });

    }

    /**
     * from is not sent to the server. It is captured by the callback and handed to
     * setDepartmentData together with the result.
     */
    public void getDepartmentData(String from) {

        RetrofitManager.getInstance().getMsgApiService().getDepartment()
                .compose(XApi.<MsgBaseModel<DepartmentData>>getScheduler())
                .compose(XApi.<MsgBaseModel<DepartmentData>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<DepartmentData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Neither callback in this method probes getV() first.
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<DepartmentData> model) {
                        getV().hideLoading();
                        if (model.getResultCode() == 200) {
                            DepartmentData data = model.getData();
                            getV().setDepartmentData(data, from);
                        } else {
                            ToastUtil.showToast(model.getMessage());
                        }
                    }
                });

    }


}
