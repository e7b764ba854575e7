/*
 * Builds one ExamResolutionFragment per practice question for a ViewPager. It passes the practice
 * id first, then the question id, the user id, the page index and the question count.
 */
package com.cyvanix.wx.exam.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.exam.fragment.ExamResolutionFragment;
import com.cyvanix.wx.exam.model.PracticeDetailData;
import com.cyvanix.wx.exam.model.PracticeQuestionsData;
import com.cyvanix.wx.manager.UserInfoManager;

import java.util.List;

public class ExamResolutionAdapter extends FragmentPagerAdapter {
    List<PracticeQuestionsData> l_questions;
    PracticeDetailData question;


    /**
     * Stores both the practice and its question list, because getItem needs the practice id on
     * every page.
     */
    public ExamResolutionAdapter(FragmentManager fm, PracticeDetailData question) {
        super(fm);
        l_questions = question.getQuestions();
        this.question = question;
    }

    @Override
    public Fragment getItem(int position) {
        //用工厂方法模式，便于根据position创建特定的Fragment
        return ExamResolutionFragment.create(question.getPracticeId().intValue(),  l_questions.get(position).getQuestionId().intValue(), Integer.valueOf(UserInfoManager.getInstance().getUid()), position, l_questions.size());
    }

    @Override
    public int getCount() {
        return l_questions.size();
    }

    /**
     * The base call detaches the fragment while the FragmentManager keeps it, so coming back to
     * the page reuses it and getItem is not called again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        ExamResolutionFragment fragment = (ExamResolutionFragment) object;


    }
}
