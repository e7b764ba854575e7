/*
 * Presenter for ChangeUnitActivity that loads company data from the message API service and sends
 * department updates. All three requests run one pipeline: the RetrofitManager call is composed
 * with XApi's scheduler and API transformer and with the view's bindToLifecycle, then handled by
 * an ApiSubscriber. On failure each hides loading and passes the NetError to the view's retry
 * view. On success each hides loading and acts only when the body's result code is 200, otherwise
 * it toasts the server's message. Results reach the activity through its callback methods, not
 * through return values.
 */
package com.cyvanix.wx.company.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.company.activity.ChangeUnitActivity;
import com.cyvanix.wx.company.bean.CompanyInfoBody;
import com.cyvanix.wx.company.bean.CompanyInfoData;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class ChangeUnitPresent extends BasePresent<ChangeUnitActivity> {

    /**
     * Requests the department list with no parameters; on a 200 response the data list goes
     * unchanged to the view's getCompanyInfo.
     */
    public void GetCompanyList() {
        RetrofitManager.getInstance().getMsgApiService()
                .getDepartmentPrefix()
                .compose(XApi.<MsgBaseModel<List<CompanyInfoData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<CompanyInfoData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CompanyInfoData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CompanyInfoData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CompanyInfoData>> data) {
                        getV().hideLoading();
                        // A response that arrives still carries a business result code; any code
                        // other than 200 is shown only as a toast, and the view gets no retry view
                        // in that case.
                        if (data.getResultCode() == 200) {
                            List<CompanyInfoData> infoData = data.getData();
                            getV().getCompanyInfo(infoData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });

    }

    /**
     * Same flow as GetCompanyList, but asks for the entries under departmentId and delivers them
     * to getZhiShuInfo.
     */
    public void GetZhiShuList(int departmentId) {
        RetrofitManager.getInstance().getMsgApiService()
                .getDepartmentDetailPrefix(departmentId)
                .compose(XApi.<MsgBaseModel<List<CompanyInfoData>>>getScheduler())
                .compose(XApi.<MsgBaseModel<List<CompanyInfoData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CompanyInfoData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CompanyInfoData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CompanyInfoData>> data) {
                        getV().hideLoading();
                        if (data.getResultCode() == 200) {
                            List<CompanyInfoData> infoData = data.getData();
                            getV().getZhiShuInfo(infoData);
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });

    }

    /**
     * Builds a CompanyInfoBody from the new name, the parent id and the id of the department being
     * changed, in that order, and sends it as the update request.
     */
    public void UpdateDepartment(String departmentName, int parentId, int departmentId) {
        CompanyInfoBody body = new CompanyInfoBody(departmentName, parentId, departmentId);
        RetrofitManager.getInstance().getMsgApiService()
                .getUpdateDepartment(body)
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel data) {
                        getV().hideLoading();
                        // Only a 200 result shows the fixed success toast and then calls
                        // changeSuccess, so the view learns of the change only after the server
                        // confirms it.
                        if (data.getResultCode() == 200) {
                            ToastUtil.showToast("修改成功");
                            getV().changeSuccess();
                        } else {
                            ToastUtil.showToast(data.getMessage());
                        }
                    }
                });
    }
}
