/*
 * Pages through a plain list of practice questions, creating a PracticeFragment for each with a
 * practice id of 0.
 */
package com.cyvanix.wx.exam.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.exam.fragment.PracticeFragment;
import com.cyvanix.wx.exam.model.PracticeQuestionsData;
import com.cyvanix.wx.manager.UserInfoManager;

import java.util.List;

public class PracticeAdapter extends FragmentPagerAdapter {
    List<PracticeQuestionsData> l_questions;


    public PracticeAdapter(FragmentManager fm, List<PracticeQuestionsData> list) {
        super(fm);

        l_questions = list;
    }

    /**
     * The argument order matches ClassPracticeAdapter, but 0 stands in the practice id slot
     * because this adapter holds only a question list. The uid must parse as an int.
     */
    @Override
    public Fragment getItem(int position) {
        //用工厂方法模式，便于根据position创建特定的Fragment
        return PracticeFragment.create(l_questions.get(position).getQuestionId().intValue(), 0, Integer.valueOf(UserInfoManager.getInstance().getUid()), position, l_questions.size());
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
