/*
 * Fetches the current student's profile, stores it through UserInfoManager and hands it to a view
 * that implements the nested CallbackView. The view, manager and ApiService all arrive through the
 * constructor rather than being looked up, and failures go straight to the view's getOnFail.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.ApiService;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.StudentInfoData;

public class GetUserInfoPresent extends BasePresent<GetUserInfoPresent.CallbackView> {

    private UserInfoManager userInfoManager;
    private ApiService apiService;

    public GetUserInfoPresent(CallbackView view, UserInfoManager userInfoManager, ApiService apiService) {
        super(view);
        this.userInfoManager = userInfoManager;
        this.apiService = apiService;
    }

    public void getStudentInfo() {
        apiService
                .getStudentInfo1()
                .compose(XApi.<MsgBaseModel<StudentInfoData>>getScheduler())
                .compose(XApi.<MsgBaseModel<StudentInfoData>>getApiTransformer())
                .compose(getV().mBindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<StudentInfoData>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().getOnFail(error);
                    }

                    // No result code check here. Whatever data the reply holds is saved first and
                    // then passed to resultStudentInfo, so the stored copy is already updated when
                    // the view is called.
                    @Override
                    protected void onSuccess(MsgBaseModel<StudentInfoData> infoDataBaseModel) {
                        StudentInfoData studentInfoData = infoDataBaseModel.getData();
                        userInfoManager.saveStudentInfo(studentInfoData);
                        getV().resultStudentInfo(studentInfoData);
                    }
                });
    }

    /**
     * Contract the view must meet: receive the student data on success, or the NetError on
     * failure.
     */
    public interface CallbackView extends IView<GetUserInfoPresent> {
        void resultStudentInfo(StudentInfoData studentInfo);

        void getOnFail(NetError error);
    }

}
