/*
 * Binds MyChatFragment's page LinearLayout field from the inflated view by id and clears it on
 * unbind, which throws if it is called twice.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class MyChatFragment_ViewBinding implements Unbinder {
  private MyChatFragment target;

  public MyChatFragment_ViewBinding(MyChatFragment target, View source) {
    this.target = target;

    target.my_detail_chat_page_ll = Utils.findRequiredViewAsType(source, R.id.my_detail_chat_page_ll, "field 'my_detail_chat_page_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail at the check above.
    this.target = null;

    target.my_detail_chat_page_ll = null;
  }
}
