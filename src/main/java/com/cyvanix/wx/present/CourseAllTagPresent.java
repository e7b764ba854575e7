/*
 * Loads the full course tag list and the student's own tags, and saves the student's chosen tags
 * for the tag screen. Both list calls request pages of the fixed size pageSize for the given
 * student and page number. They differ only in endpoint and in the view setter that receives the
 * data. Each call runs through the scheduler, the screen's lifecycle binding and then the API
 * transformer. Any failure shows the retry view, and any result code other than 200 toasts the
 * server message.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.model.CourseTagMsgBody;
import com.cyvanix.wx.model.CourseTagsBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.activity.CourseTagActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

/**
 * 描述: 课程标签列表 + 保存个人标签
 */
public class CourseAllTagPresent extends BasePresent<CourseTagActivity> {

    /**
     * Page size shared by both list requests, so a page holds at most 15 tags.
     */
    public final static int pageSize = 15;

    public void saveMySelectTags(List<Number> tagIds,String studentId){
        // The array is sized to the list, so toArray fills and returns this same array. For
        // example, ids 3 and 7 give a two-element array holding 3 then 7.
        Number[] idss = new Number[tagIds.size()];
        Number[] ids = tagIds.toArray(idss);
        // The student id goes both into the body and into the request path.
        CourseTagsBody body = new CourseTagsBody(ids,studentId);
        RetrofitManager.getInstance().getMsgApiService()
                .saveMyCourseTags(studentId, body)
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel result) {
                        // On code 200 the fixed "saved" toast shows first, then toSaveTags tells
                        // the screen the save succeeded.
                        if(result.getResultCode() == 200){
                            ToastUtil.showToast("已保存");
                            getV().toSaveTags();
                        }else{
                            ToastUtil.showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads page pageNum of all course tags into setData. The page number is passed through
     * unchanged, so any paging base is set by the caller.
     */
    public void getListData(String studentId,int pageNum){
        CourseTagMsgBody body = new CourseTagMsgBody(1,pageNum,pageSize);
        RetrofitManager.getInstance().getMsgApiService()
                .getCourseTagList(studentId,pageNum,pageSize)
                .compose(XApi.<MsgBaseModel<List<CourseTableData>>>getScheduler())
                .compose(getV().<MsgBaseModel<List<CourseTableData>>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<List<CourseTableData>>>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableData>> result) {
                        if(result.getResultCode() == 200){
                            List<CourseTableData> data = result.getData();
                            getV().setData(data);
                        }else{
                            ToastUtil.showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Same request flow as getListData, but it reads the student's own tags and delivers them to
     * setMyTagData.
     */
    public void getMyTagListData(String studentId,int pageNum){
        CourseTagMsgBody body = new CourseTagMsgBody(1,pageNum,pageSize);
        RetrofitManager.getInstance().getMsgApiService()
                .getMyCourseTagList(studentId,pageNum,pageSize)
                .compose(XApi.<MsgBaseModel<List<CourseTableData>>>getScheduler())
                .compose(getV().<MsgBaseModel<List<CourseTableData>>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<List<CourseTableData>>>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<CourseTableData>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<CourseTableData>> result) {
                        if(result.getResultCode() == 200){
                            List<CourseTableData> data = result.getData();
                            // Only code 200 replaces the student's tag data; other codes leave it
                            // unchanged.
                            getV().setMyTagData(data);
                        }else{
                            ToastUtil.showToast(result.getMessage());
                        }
                    }
                });
    }

}
