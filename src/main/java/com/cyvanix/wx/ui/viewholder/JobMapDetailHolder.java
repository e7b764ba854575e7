/*
 * Binds one step of a job map path: certificate name, completion rate, step number and thumbnail.
 */
package com.cyvanix.wx.ui.viewholder;

import android.view.View;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.JobMapDetailBean;

public class JobMapDetailHolder extends MBaseViewHolder<JobMapDetailBean> {

    public JobMapDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, JobMapDetailBean item) {
        // The arrow and the spacer get opposite flags, so the first row toggles these two views
        // the other way from every later row.
        setGone(R.id.img_top_arrow, position != 0);
        setGone(R.id.space, position == 0);
        setText(R.id.tv_desc, item.getCertificateName());
        setText(R.id.tv_progress, item.getRate() + "%");
        // Converted to a string so setText does not take the int as a string resource ID.
        setText(R.id.tv_number, String.valueOf(item.getSort()));
        ILFactory.getLoader().loadNet(getView(R.id.img_header), item.getThumbnail(), null);
    }
}
