/*
 * Presenter for the course catalog fragment: it loads the course table list described by the
 * request set through setRequest and feeds it to a paging loader. The response stream is multicast
 * with publish, so its two subscribers share one HTTP call, and connect starts that call.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiBaseSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.loadhelper.DefaultListDataResponse;
import com.cyvanix.wx.loadhelper.ListApiSubcriber1Adapter;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.loadhelper.protocol.LoadResponse;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.CourseTableMsgBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.fragment.CDCatalogFragment;

import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.functions.Function;

import java.util.List;

public class CourseListPresent extends BasePresent<CDCatalogFragment> implements ILoadDataAction<CatelogBean, ListDataResponse<CatelogBean>> {
    /**
     * Must be set before loadData, since it is the request body for every load whatever the page.
     */
    private CourseTableMsgBody request;

    public CourseTableMsgBody getRequest() {
        return request;
    }

    public void setRequest(CourseTableMsgBody courseTableMsgBody) {
        this.request = courseTableMsgBody;
    }

    @Override
    public void loadData(int page, int pageSize, LoadResponse<CatelogBean, ListDataResponse<CatelogBean>> response) {
        ConnectableFlowable<ListDataResponse<CourseTableListData>> flowable = RetrofitManager.getInstance().getMsgApiService()
                .getCourseMsgList(null, request)
                .compose(XApi.<MsgBaseModel<List<CourseTableListData>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseTableListData>>>bindToLifecycle())
                .map(new Function<MsgBaseModel<List<CourseTableListData>>, ListDataResponse<CourseTableListData>>() {
                    @Override
                    public ListDataResponse<CourseTableListData> apply(MsgBaseModel<List<CourseTableListData>> listMsgBaseModel) {
                        // Wraps the server's list directly, with no empty-list substitution for
                        // null data.
                        return new DefaultListDataResponse<>(listMsgBaseModel.getData());
                    }
                })
                .compose(XApi.<ListDataResponse<CourseTableListData>>getScheduler1())
                .publish();


        // This subscriber drives the loader's LoadResponse.
        flowable.subscribe(new ListApiSubcriber1Adapter(response));

        // A second subscriber gets the same single emission without starting another request, and
        // ignores it.
        flowable.subscribe(new ApiBaseSubscriber<ListDataResponse<CourseTableListData>>() {
            @Override
            protected void onFail(NetError e) {
            }

            @Override
            protected void onSuccess(ListDataResponse<CourseTableListData> courseTableListDataListDataResponse) {

            }
        });
        // Must follow both subscribe calls; a subscriber attached after connect could miss the one
        // response.
        flowable.connect();
    }

}
