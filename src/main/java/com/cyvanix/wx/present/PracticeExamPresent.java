/*
 * Loads a page of practice and exam entries for PracticeExamActivity as a list-loading action.
 * loadData posts page and pageSize, passes the reply through the API transformer and maps it to a
 * DefaultListDataResponse. It then applies the view's lifecycle binding and getScheduler1. A
 * ListApiSubcriber1Adapter wrapping the caller's LoadResponse receives the result.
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
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.PracticeExamModel;
import com.cyvanix.wx.model.request.PracticeTypeRequest;
import com.cyvanix.wx.ui.activity.PracticeExamActivity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

//练习/考试
public class PracticeExamPresent extends BasePresent<PracticeExamActivity>
        implements ILoadDataAction<PracticeExamModel,ListDataResponse<PracticeExamModel>>{


    private int type;

    public PracticeExamPresent(int type) {
        this.type = type;
    }


    @Override
    public void loadData(int page, int pageSize, final LoadResponse<PracticeExamModel, ListDataResponse<PracticeExamModel>> response) {

        // Paging comes from the caller here, so page size is not fixed at 15 as in the other
        // presenters.
        RetrofitManager.getInstance().getMsgApiService()
                .getPracticeExamList(new PracticeTypeRequest(page, pageSize))
                .compose(XApi.<MsgBaseModel<List<PracticeExamModel>>>getApiTransformer())
                .map(new Function<MsgBaseModel<List<PracticeExamModel>>, ListDataResponse<PracticeExamModel>>() {
                    @Override
                    public ListDataResponse<PracticeExamModel> apply(MsgBaseModel<List<PracticeExamModel>> practiceExamModelMsgBaseModel) throws Exception {
                        // A null data field becomes an empty list, so the adapter is given zero
                        // items rather than null.
                        if(practiceExamModelMsgBaseModel.getData() == null) {
                            return new DefaultListDataResponse<>(new ArrayList<PracticeExamModel>());
                        }
                        return new DefaultListDataResponse<>(practiceExamModelMsgBaseModel.getData());
                    }
                })
                .compose(getV().<ListDataResponse<PracticeExamModel>>bindToLifecycle())
                .compose(XApi.<ListDataResponse<PracticeExamModel>>getScheduler1())
                .subscribe(new ListApiSubcriber1Adapter<PracticeExamModel,ListDataResponse<PracticeExamModel>>(response)
                );
    }
}
