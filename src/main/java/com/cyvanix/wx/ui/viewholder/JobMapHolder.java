/*
 * Binds a job map card: name, completion text, progress bar and image. Taps on its continue button
 * are routed to the adapter.
 */
package com.cyvanix.wx.ui.viewholder;

import android.view.View;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.JobMapBean;

public class JobMapHolder extends MBaseViewHolder<JobMapBean> {

    public JobMapHolder(View itemView) {
        super(itemView);
        // Registers tv_continue as a child click target, so the adapter's child-click listener
        // receives its taps.
        addOnClickListener(R.id.tv_continue);
    }

    @Override
    public void bindData(int position, JobMapBean item) {
        setText(R.id.tv_title, item.getName());
        // A process value of 75 shows "已完成 75%", and the same value is set on the progress bar.
        setText(R.id.tv_progress, "已完成 " + item.getProcess() + "%");
        setProgress(R.id.pb_schedule, item.getProcess());
        ILFactory.getLoader().loadNet(getView(R.id.img_header), item.getImage(), null);
    }
}
