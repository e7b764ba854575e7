/*
 * Shows the user's wrong-answer book: it reads the user id from the Intent, asks the presenter for
 * the wrong-question list, and pages through the returned questions with a ViewPager. It reuses
 * the practice layout. Answers that the pages report through SavePractice go back to the
 * presenter, except those with status 0.
 */
package com.cyvanix.wx.exam.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.exam.adapter.ErrorBookAdapter;
import com.cyvanix.wx.exam.fragment.ErrorBookFragment;
import com.cyvanix.wx.exam.model.WrongQuestionIdsData;
import com.cyvanix.wx.exam.present.ErrorBookPresent;
import com.cyvanix.wx.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 错题本
 */
public class ErrorBookActivity extends BaseActivity<ErrorBookPresent>  implements ErrorBookFragment.MyListener{

    private Integer uid;


    LinearLayout l_layout;
    ViewPager vp_practice;
    ErrorBookAdapter trainAdapter;
    List<WrongQuestionIdsData>  questions = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("错题本");

        // uid must arrive as a numeric string extra; Integer.valueOf throws NumberFormatException
        // on a missing or non-numeric value.
        uid = Integer.valueOf(getIntent().getStringExtra("uid"));
        vp_practice = (ViewPager)this.findViewById(R.id.vp_practice);
        l_layout = (LinearLayout)this.findViewById(R.id.ll_layout);

        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice;
    }


    @Override
    public ErrorBookPresent newP() {
        return new ErrorBookPresent();
    }

    @Override
    public void getNetData() {
        getP().GetWrongQuestionIds(uid);
    }

    /**
     * 设置窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    public void setWrongQuestionIdsa(List<WrongQuestionIdsData>  questionsData){
        // The delivered list replaces the field outright, so the adapter below pages over exactly
        // that list.
        this.questions = questionsData;
        // The empty view follows the list contents, but the pager adapter is built only for a
        // non-null list, so a null delivery keeps any earlier pages.
        if(!ListUtils.isHaveData(this.questions)){
            showNothing();
        }else{
            hideNothing();
        }
        if (this.questions!=null) {
            trainAdapter = new ErrorBookAdapter(getSupportFragmentManager(),this.questions );
            vp_practice.setAdapter(trainAdapter);
            trainAdapter.notifyDataSetChanged();
        }
    }
    /*保存错题作答结果*/
    @Override
    public void SavePractice(Number questionId, Number userId, String answer, Number status) {
        // Answers with status 0 are dropped here and never reach the presenter.
        if(status.intValue() ==0){ return;}
        getP().SaveWrongQuestion(questionId, userId, answer, status);
    }
}
