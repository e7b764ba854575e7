package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.RxSchedule;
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
import com.cyvanix.wx.model.CourseAndCategoryResponse;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.CourseTableMsgBody;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.activity.SearchItemActivity;

import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.functions.Function;

/**
 * Supplies paged course lists to a list loader. Each loadData call sends the stored request body
 * with the requested page, takes the courses out of the reply and hands them to the load response.
 * The request is published as a connectable flow, so two subscribers share one network call and
 * nothing is sent until connect runs. The request body is kept in a field, so anything set through
 * setRequest carries over across refresh and load-more calls.
 */
public class SearchItemPresent extends BasePresent<SearchItemActivity> implements ILoadDataAction<CourseTableListData, ListDataResponse<CourseTableListData>> {
    /**
     * Null until the first load or a setRequest call. After that, each load rewrites only its page
     * fields.
     */
    private CourseTableMsgBody request;//为什么设置全局的变量，因为只有用全局的变量才能在刷新的时候获得到不一样的值
    public CourseTableMsgBody getRequest() {
        return request;
    }

    public void setRequest(CourseTableMsgBody request) {
        this.request = request;
    }
    @Override
    public void loadData(int pageNumber, int pageSize, LoadResponse<CourseTableListData, ListDataResponse<CourseTableListData>> rspHandler) {
        if (request == null) {//只有在刚开始的时候是空，然后之后他的网络请求就不是空了
            request = new CourseTableMsgBody(null,null,pageNumber,pageSize);//这个pagenumber是下拉加载更多的时候，是不断变化的，所以不能直接传，要用对象,每次调用loadmore的时候，都是要用request对象
        }
        // For example, loadData(3, 10) on an existing request sets pageNum to 3 and pageSize to 10
        // and keeps any other fields set earlier. Both are written before the object is passed to
        // the service call.
        request.pageNum = pageNumber;
        request.pageSize = pageSize;//设置这两个参数相当于分页的意思，返回的数据回去两个参数，去数据条数,要写在flawable的前面
        //1分类请求
        ConnectableFlowable<ListDataResponse<CourseTableListData>> flowable;//所有的请求都过这个泛型，来返回
        flowable = RetrofitManager.getInstance().getMsgApiService()
                .getCourseByCategories(request)
                .compose(XApi.<MsgBaseModel<CourseAndCategoryResponse>>getApiTransformer())
                .compose(getV().<MsgBaseModel<CourseAndCategoryResponse>>bindToLifecycle())
                .map(new Function<MsgBaseModel<CourseAndCategoryResponse>, ListDataResponse<CourseTableListData>>() {
                    @Override
                    public ListDataResponse<CourseTableListData> apply(MsgBaseModel<CourseAndCategoryResponse> courseTableMsgBodyMsgBaseModel) throws Exception {
                        // getData() must not be null here. An exception thrown inside map reaches
                        // the subscribers as an error instead of a result.
                        return new DefaultListDataResponse<CourseTableListData>(courseTableMsgBodyMsgBaseModel.getData().courses);
                    }
                }).compose(XApi.<ListDataResponse<CourseTableListData>>getScheduler1())
                .publish();//处理成可连接的
        flowable.observeOn(RxSchedule.main()) //在主线程上观察者
                .subscribe(new ListApiSubcriber1Adapter<>(rspHandler));
        flowable.subscribe(new ApiBaseSubscriber<ListDataResponse<CourseTableListData>>() {
            @Override
            protected void onFail(NetError error) {
            }
            @Override
            protected void onSuccess(ListDataResponse<CourseTableListData> data) {
            }
        });
        // Both subscribers are attached before connect because connect starts the single upstream
        // request. A subscriber added afterwards would miss the result.
        flowable.connect();//连接起来
    }
}
