/*
 * Supplies pages of certificates of one type to the shared list-loading helper. The loader calls
 * loadData with a page number and size, and the request carries those together with the type fixed
 * at construction. The response goes through the API transformer and is mapped to a
 * DefaultListDataResponse. It is then bound to the view's lifecycle, scheduled, and handed to the
 * loader's callback through ListApiSubcriber1Adapter.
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
import com.cyvanix.wx.model.CertificateBean;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.request.CertificateListRequest;
import com.cyvanix.wx.ui.fragment.CertificateListFragment;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 证书列表
 */
public class CertificateListPresent extends BasePresent<CertificateListFragment.LiveListView> implements ILoadDataAction<CertificateBean,ListDataResponse<CertificateBean>> {

    /**
     * Certificate type set once by the constructor and sent with every page request.
     */
    private int type;

    public CertificateListPresent(CertificateListFragment.LiveListView view,int type) {
        super(view);
        this.type = type;
    }

    @Override
    public void loadData(int pageNum, int pageSize, LoadResponse<CertificateBean,ListDataResponse<CertificateBean>> callback) {
        // Each call builds a fresh request, so the page values come only from the arguments and
        // never from earlier calls.
        CertificateListRequest body = new CertificateListRequest(type);
        body.pageNum = pageNum;
        body.pageSize = pageSize;
        RetrofitManager.getInstance().getMsgApiService()
                .getCertificateList(body)
                .compose(XApi.<MsgBaseModel<List<CertificateBean>>>getApiTransformer())
                .map(new Function<MsgBaseModel<List<CertificateBean>>, ListDataResponse<CertificateBean>>() {
                    @Override
                    public ListDataResponse<CertificateBean> apply(MsgBaseModel<List<CertificateBean>> result) throws Exception {
                        // The view is marked as loaded before the page is checked, so the flag is
                        // set even for an empty page.
                        getV().setAlreadLoadSuccess(true);
                        // A null data field becomes an empty list, so the callback always receives
                        // a list and never a null.
                        if(result.getData() == null){
                            return new DefaultListDataResponse<>(new ArrayList<CertificateBean>());
                        }
                        return new DefaultListDataResponse<>(result.getData());
                    }
                })
                .compose(getV().<ListDataResponse<CertificateBean>>mBindToLifecycle())
                .compose(XApi.<ListDataResponse<CertificateBean>>getScheduler1())
                .subscribe(new ListApiSubcriber1Adapter<CertificateBean, ListDataResponse<CertificateBean>>(callback));
    }

}
