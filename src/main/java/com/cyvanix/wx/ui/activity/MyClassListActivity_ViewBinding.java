/*
 * Butter Knife binding for MyClassListActivity: the constructor finds the root LinearLayout and
 * the ConversationLayout by id in the given view, using the window's decor view by default, and
 * stores them in the activity's fields; unbind clears both.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class MyClassListActivity_ViewBinding implements Unbinder {
  private MyClassListActivity target;

  public MyClassListActivity_ViewBinding(MyClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyClassListActivity_ViewBinding(MyClassListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view has
    // a different type.
    target.my_class_list_root_ll = Utils.findRequiredViewAsType(source, R.id.my_class_list_root_ll, "field 'my_class_list_root_ll'", LinearLayout.class);
    target.my_class_list_conversation_layout = Utils.findRequiredViewAsType(source, R.id.my_class_list_conversation_layout, "field 'my_class_list_conversation_layout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    MyClassListActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_class_list_root_ll = null;
    target.my_class_list_conversation_layout = null;
  }
}
