/*
 * Binds each message into a row with its title and time, and shows the indicator image only for
 * messages whose status is 1.
 */
package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.NewMessageList;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<NewMessageList, BaseViewHolder> {
  public MessageAdapter(int layoutResId, List<NewMessageList> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder dataList, NewMessageList s) {
    dataList.setText(R.id.message_textView_title,s.getTitle());
    dataList.setText(R.id.message_textView_time,s.getTime());
    // Both branches set visibility, so a reused row never keeps another message's indicator; any
    // status other than 1 hides it.
    if (1== Integer.valueOf(s.getStatus())){
      dataList.setVisible(R.id.imageView_message,true);
    }else {
      dataList.setVisible(R.id.imageView_message,false);
    }

  }
}
