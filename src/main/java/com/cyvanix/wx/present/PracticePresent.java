/*
 * Loads practice entries for PracticeDirectionActivity, converting each one into a
 * PracticeViewModel through the view before the list loader sees them. loadData posts a request
 * built from the stored type, passes the reply through the API transformer, converts the models
 * and wraps them in a DefaultListDataResponse. It then applies the lifecycle binding and
 * getScheduler1, and a ListApiSubcriber1Adapter forwards the result to the caller's LoadResponse.
 * mock builds a fixed list of sample rows in the same response shape.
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
import com.cyvanix.wx.model.PracticeModel;
import com.cyvanix.wx.model.PracticeViewModel;
import com.cyvanix.wx.model.request.PracticeTypeRequest;
import com.cyvanix.wx.ui.activity.PracticeDirectionActivity;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

//练习/考试
public class PracticePresent extends BasePresent<PracticeDirectionActivity>
        implements ILoadDataAction<PracticeViewModel,ListDataResponse<PracticeViewModel>>{




/**
 * Practice category set at construction; it is the only input of the request that loadData sends.
 */
private int type;

    public PracticePresent(int type) {
        this.type = type;
    }

    /**
     * Builds ten rows: row i is named "课程课程" plus i and has progress 80+i, so progress runs from
     * 80 to 89, and every row shows "100/300"; they are emitted together as one
     * DefaultListDataResponse.
     */
    public static Flowable<? extends ListDataResponse<PracticeViewModel>> mock() {

        List<PracticeViewModel> list = new ArrayList<>();
        for(int i=0;i< 10;i++){
            PracticeViewModel viewModel = new PracticeViewModel();
            viewModel.name = "课程课程" + i;
            viewModel.progress = 80 + i;
            viewModel.textProgress = "100/300";
            list.add(viewModel);
        }
        return Flowable.just(new DefaultListDataResponse<>(list));
    }



    @Override
    public void loadData(int page, int pageSize, final LoadResponse<PracticeViewModel, ListDataResponse<PracticeViewModel>> response) {


        RetrofitManager.getInstance().getMsgApiService()
                .getPracticeModelList(new PracticeTypeRequest(Integer.valueOf(type)))
                .compose(XApi.<MsgBaseModel<List<PracticeModel>>>getApiTransformer())
                .map(new Function<MsgBaseModel<List<PracticeModel>>, MsgBaseModel<List<PracticeViewModel>>>() {

                    @Override
                    public MsgBaseModel<List<PracticeViewModel>> apply(MsgBaseModel<List<PracticeModel>> listMsgBaseModel) throws Exception {
                        List<PracticeViewModel> list = new ArrayList<>();
                        List<PracticeModel> practiceModels = listMsgBaseModel.getData();
                        // The null check in the loop condition turns a missing data field into an
                        // empty list; each model is converted by the view's convert method, so
                        // getV() must return a view when this map runs.
                        for(int i = 0 ; practiceModels != null && i < practiceModels.size() ; i++){
                            list.add(getV().convert(practiceModels.get(i)));
                        }
                        // createBy receives the original reply alongside the converted list,
                        // giving the next step a MsgBaseModel of view models.
                        return MsgBaseModel.createBy(listMsgBaseModel, list);
                    }
                })
                .map(new Function<MsgBaseModel<List<PracticeViewModel>>, ListDataResponse<PracticeViewModel>>() {
            @Override
            public ListDataResponse<PracticeViewModel> apply(MsgBaseModel<List<PracticeViewModel>> listMsgBaseModel) throws Exception {
                // An absent list becomes empty here, so the adapter is always given a non-null
                // list.
                if(listMsgBaseModel.getData() == null) {
                    return new DefaultListDataResponse<>(new ArrayList<PracticeViewModel>());
                }
                return new DefaultListDataResponse<>(listMsgBaseModel.getData());
            }
        })
                .compose(getV().<ListDataResponse<PracticeViewModel>>bindToLifecycle())
                .compose(XApi.<ListDataResponse<PracticeViewModel>>getScheduler1())
                .subscribe(new ListApiSubcriber1Adapter<PracticeViewModel,ListDataResponse<PracticeViewModel>>(response)
                );
    }
}
