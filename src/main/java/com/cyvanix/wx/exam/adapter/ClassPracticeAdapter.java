/*
 * Feeds a ViewPager one PracticeFragment per question of a practice. Each fragment gets the
 * question id, the practice id, the current user id, its page index and the total page count.
 */
package com.cyvanix.wx.exam.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.exam.fragment.PracticeFragment;
import com.cyvanix.wx.exam.model.PracticeDetailData;
import com.cyvanix.wx.exam.model.PracticeQuestionsData;
import com.cyvanix.wx.manager.UserInfoManager;

import java.util.List;

public class ClassPracticeAdapter extends FragmentPagerAdapter {
    PracticeDetailData practiceDetailData;
    List<PracticeQuestionsData> l_questions;


    /**
     * The question list is read once from the practice here. getCount and getItem both use that
     * same list, so its size must not change without a data-set notification.
     */
    public ClassPracticeAdapter(FragmentManager fm, PracticeDetailData question) {
        super(fm);
        practiceDetailData = question;
        l_questions = question.getQuestions();
    }

    /**
     * Integer.valueOf throws NumberFormatException if the stored uid is not a decimal integer.
     */
    @Override
    public Fragment getItem(int position) {
        //用工厂方法模式，便于根据position创建特定的Fragment
        return PracticeFragment.create(l_questions.get(position).getQuestionId().intValue(), practiceDetailData.getPracticeId().intValue(), Integer.valueOf(UserInfoManager.getInstance().getUid()), position, l_questions.size());
    }

    @Override
    public int getCount() {
        return l_questions.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        PracticeFragment fragment = (PracticeFragment) object;

    }
}
