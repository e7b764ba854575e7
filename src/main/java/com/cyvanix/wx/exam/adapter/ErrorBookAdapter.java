/*
 * Pages through a user's wrong questions. It creates an ErrorBookFragment for each entry from its
 * question id and count, plus the user id, page index and page total.
 */
package com.cyvanix.wx.exam.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.exam.fragment.ErrorBookFragment;
import com.cyvanix.wx.exam.model.WrongQuestionIdsData;
import com.cyvanix.wx.manager.UserInfoManager;

import java.util.List;

public class ErrorBookAdapter extends FragmentPagerAdapter {
    List<WrongQuestionIdsData> l_questions;


    public ErrorBookAdapter(FragmentManager fm, List<WrongQuestionIdsData> list) {
        super(fm);

        l_questions = list;
    }

    /**
     * FragmentPagerAdapter calls this only for pages whose fragment the FragmentManager does not
     * already hold. The uid must parse as an int, or Integer.valueOf throws.
     */
    @Override
    public Fragment getItem(int position) {
        //用工厂方法模式，便于根据position创建特定的Fragment
        return ErrorBookFragment.create(l_questions.get(position).getQuestionId().intValue(), l_questions.get(position).getCount().intValue(), Integer.valueOf(UserInfoManager.getInstance().getUid()), position, l_questions.size());
    }

    @Override
    public int getCount() {
        return l_questions.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

    }
}
