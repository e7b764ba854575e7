/*
 * Pager of TaskCourseTableFragment pages, one for each course category of the current task. It
 * starts with no data and therefore zero pages; setCourseData supplies the categories and the task
 * id. Each page receives its category id and the task id as arguments.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvanix.wx.model.TaskCourseV2Data;
import com.cyvanix.wx.ui.fragment.TaskCourseTableFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskCourseTableAdapter extends FragmentPagerAdapter {
    private List<TaskCourseV2Data> data = new ArrayList<>();
    //当前任务Id
    private int taskId = 0;

    private Context context;


    public TaskCourseTableAdapter(FragmentManager fm) {
        super(fm);
        this.data = null;
        this.taskId = 0;
    }

    /**
     * This only swaps the fields; the pager picks up the new page count after notifyDataSetChanged
     * is called on this adapter.
     */
    public void setCourseData(List<TaskCourseV2Data> values, int taskId){
        this.data = values;
        this.taskId = taskId;
    }

    @Override
    public Fragment getItem(int position) {
        TaskCourseTableFragment fragment = new TaskCourseTableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId",data.get(position).getCategoryId());
        bundle.putInt("taskId",taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Null data, the state right after construction, counts as zero pages, so the pager shows
        // nothing until setCourseData runs.
        if(data == null) {
            return 0;
        }else {
            return data.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The category name is followed by its course count in parentheses; for example, a
        // category named Safety with 4 courses gives "Safety (4)".
        return data.get(position).getCategoryName()+" ("+data.get(position).getCourseCount()+")";
    }
}
