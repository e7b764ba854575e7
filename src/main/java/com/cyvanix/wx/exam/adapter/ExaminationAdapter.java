/*
 * Gives a ViewPager one ExaminationFragment per exam question. Each gets the exam id, question id,
 * question score, user id, page index and question count.
 */
package com.cyvanix.wx.exam.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.exam.fragment.ExaminationFragment;
import com.cyvanix.wx.exam.model.ExamQuestionsData;
import com.cyvanix.wx.exam.model.QuestionsData;
import com.cyvanix.wx.manager.UserInfoManager;

import java.util.List;

public class ExaminationAdapter extends FragmentPagerAdapter {
    List<QuestionsData> l_questions;
    ExamQuestionsData question;


    public ExaminationAdapter(FragmentManager fm, ExamQuestionsData question) {
        super(fm);
        l_questions = question.getQuestions();
        this.question = question;
    }

    /**
     * getExamId is passed as it is, while the question id and score are unboxed with intValue. A
     * null id or score on any question throws when its page is created.
     */
    @Override
    public Fragment getItem(int position) {
        //用工厂方法模式，便于根据position创建特定的Fragment
        return ExaminationFragment.create(question.getExamId(),  l_questions.get(position).getQuestionId().intValue(), l_questions.get(position).getQuestionScore().intValue(), Integer.valueOf(UserInfoManager.getInstance().getUid()), position, l_questions.size());
    }

    /**
     * The page count follows the list captured in the constructor.
     */
    @Override
    public int getCount() {
        return l_questions.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        ExaminationFragment fragment = (ExaminationFragment) object;


    }
}
