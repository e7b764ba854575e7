/*
 * Shows an earned certificate's name in its list row; no other item data is bound.
 */
package com.cyvanix.wx.ui.viewholder;

import android.view.View;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.CertificateBean;

public class CertificateHolder extends MBaseViewHolder<CertificateBean> {

    public CertificateHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, CertificateBean item) {
        setText(R.id.tv_name, item.getCertificateName());
    }
}
