/*
 * Binds a certificate not yet earned: its name, percent text and progress bar.
 */
package com.cyvanix.wx.ui.viewholder;

import android.view.View;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.CertificateBean;

public class NotCertificateHolder extends MBaseViewHolder<CertificateBean> {

    public NotCertificateHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, CertificateBean item) {
        setText(R.id.tv_name, item.getCertificateName());
        // A rate of 40 shows "40%", and the same value fills the bar.
        setText(R.id.tv_progress, item.getRate() + "%");
        setProgress(R.id.pb_schedule, item.getRate());
    }
}
