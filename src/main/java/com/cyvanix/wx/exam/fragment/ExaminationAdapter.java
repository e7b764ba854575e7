/*
 * Renders answer options as plain rows of letter and HTML text for single-choice (type 1) and
 * multiple-choice (type 2) items, with no answer marking. Rows of any other type get no text set,
 * so a reused view keeps what it showed before.
 */
package com.cyvanix.wx.exam.fragment;

import android.os.Build;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;

import java.util.List;

class ExaminationAdapter extends BaseQuickAdapter<ExaminationDatas,BaseViewHolder> {

    public ExaminationAdapter(int layoutResId, List<ExaminationDatas> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationDatas item) {
        if(item.getQuestionType()==1){
            if(item.getChose()!=null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_COMPACT needs API 24, so earlier versions use the
                    // one-argument fromHtml.
                    helper.setText(R.id.tv_chose,Html.fromHtml(item.getChose(),Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose,Html.fromHtml(item.getChose()));
                }
            }
            if(item.getChoseInfo()!=null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo,Html.fromHtml(item.getChoseInfo(),Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo,Html.fromHtml(item.getChoseInfo()));
                }
            }
        }else if(item.getQuestionType()==2){
            // The type 2 branch sets the same two views in the same way as type 1.
            if(item.getChose()!=null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_chose,Html.fromHtml(item.getChose(),Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_chose,Html.fromHtml(item.getChose()));
                }
            }
            if(item.getChoseInfo()!=null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_choseinfo,Html.fromHtml(item.getChoseInfo(),Html.FROM_HTML_MODE_COMPACT));
                } else {
                    helper.setText(R.id.tv_choseinfo,Html.fromHtml(item.getChoseInfo()));
                }
            }
        }
    }

}
