/*
 * Supplies paged live-list data for LiveListFragment through the ILoadDataAction contract. The
 * live type is fixed when the presenter is built and sent with every page request. Each response
 * is turned into a ListDataResponse, handed to the caller's LoadResponse through
 * ListApiSubcriber1Adapter, and bound to the view with mBindToLifecycle and XApi's getScheduler1.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.loadhelper.DefaultListDataResponse;
import com.cyvanix.wx.loadhelper.ListApiSubcriber1Adapter;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.loadhelper.protocol.LoadResponse;
import com.cyvanix.wx.model.LiveModel;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.request.GetLiveListRequest;
import com.cyvanix.wx.ui.fragment.LiveListFragment;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LivePresent extends BasePresent<LiveListFragment.LiveListView>
        implements ILoadDataAction<LiveModel, ListDataResponse<LiveModel>> {

    /**
     * Set once in the constructor and copied into every GetLiveListRequest, so one presenter only
     * ever loads one live type.
     */
    private int type ;

    public LivePresent(LiveListFragment.LiveListView v ,int type) {
        // The view is passed to the base constructor here, not attached later.
        super(v);
        this.type = type;
    }

    @Override
    public void loadData(int pageIndex, int pageSize, final LoadResponse<LiveModel, ListDataResponse<LiveModel>> subscriber) {

        // A fresh request is built for each page. pageIndex and pageSize from the load helper are
        // copied in as given; for example, loadData(3, 20, r) asks for pageNum 3 and pageSize 20.
        GetLiveListRequest request = new GetLiveListRequest(type);
        request.pageNum = pageIndex;
        request.pageSize = pageSize;

        // The chain runs in this order: API transformer, map to ListDataResponse,
        // mBindToLifecycle, then getScheduler1. The mapping therefore only sees responses that
        // pass the API transformer.
        RetrofitManager.getInstance().getMsgApiService().getLiveList(request)
                .compose(XApi.<MsgBaseModel<List<LiveModel>> >getApiTransformer())
                .map(new Function<MsgBaseModel<List<LiveModel>>, ListDataResponse<LiveModel>>() {
                    @Override
                    public ListDataResponse<LiveModel> apply(MsgBaseModel<List<LiveModel>> model) throws Exception {
                        // Marks the view as having loaded successfully for every response that
                        // reaches the mapping, including one with no data.
                        getV().setAlreadLoadSuccess(true);
                        // A null list becomes an empty ArrayList, so the LoadResponse always
                        // receives a non-null list.
                        if (model.getData() == null) {
                            return new DefaultListDataResponse<>(new ArrayList<LiveModel>());
                        }
                        return new DefaultListDataResponse<>(model.getData());
                    }
                }).compose(getV().mBindToLifecycle())
                .compose(XApi.<ListDataResponse<LiveModel>> getScheduler1())
                .subscribe(new ListApiSubcriber1Adapter(subscriber));
    }

}
