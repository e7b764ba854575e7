package com.cyvanix.wx.loadhelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.loadhelper.protocol.IConvertData;
import com.cyvanix.wx.loadhelper.protocol.IConvertFullData;

import java.util.List;

/**
 * Puts each page of results into the adapter. A refresh replaces the rows and any other load
 * appends them.
 */
public class ConvertDataImp<I,O> implements IConvertFullData<I> {

    private  BaseQuickAdapter baseQuickAdapter;

    private  IConvertData<I,O> convert;

    public ConvertDataImp(BaseQuickAdapter baseQuickAdapter,IConvertData<I,O> convert) {
        this.convert=convert;
        this.baseQuickAdapter = baseQuickAdapter;
    }

    public ConvertDataImp(BaseQuickAdapter baseQuickAdapter) {
        this.baseQuickAdapter = baseQuickAdapter;
    }

    @Override
    public boolean onResponse(List<I> data, boolean isRefresh) {
        List<O> list = convertData(data);
        // Turns off the empty view so it stays hidden while rows are being filled.
        baseQuickAdapter.isUseEmpty(false);
        if(isRefresh){
            // A refresh reuses the adapter's own list: clear it, refill it, then hand it back so
            // everything redraws.
            baseQuickAdapter.getData().clear();
            baseQuickAdapter.getData().addAll(list);
            baseQuickAdapter.setNewData(baseQuickAdapter.getData());
        }else{
            baseQuickAdapter.addData(list);
        }
        return true;
    }

    protected List<O> convertData(List<I> data) {
        if(convert!=null){
            return convert.convertData(data);
        }
        return (List<O>) data;
    }

    public IConvertData<I, O> getConvert() {
        return convert;
    }

    public void setConvert(IConvertData<I, O> convert) {
        this.convert = convert;
    }
}
