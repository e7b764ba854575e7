/*
 * Binds DebugActivity's views in the ButterKnife Unbinder pattern. The constructor fills the
 * activity's editText and imageView6 fields. It also gives each of eight buttons a debounced click
 * listener that calls one method on the activity, and keeps each button in its own field. unbind()
 * reverses all of this once: it clears the activity's fields, detaches every listener and drops
 * the stored buttons.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class DebugActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on the first unbind(); a null value marks the bindings as
   * already cleared.
   */
  private DebugActivity target;

  /**
   * This field and the seven after it each hold one button from the constructor, so that unbind()
   * can remove its listener later.
   */
  private View view7f0900c5;

  private View view7f0900af;

  private View view7f0900bd;

  private View view7f0900b7;

  private View view7f0900b8;

  private View view7f0900c8;

  private View view7f0900c7;

  private View view7f0900c2;

  /**
   * Searches the window's decor view, so any id anywhere in the activity's window can be found.
   */
  public DebugActivity_ViewBinding(DebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText. The quoted
    // string names the field in that error message.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_proxy, "field 'editText'", EditText.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    // One local variable is reused for all eight buttons. Each button is copied into its own field
    // before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view7f0900c5 = view;
    // The anonymous listener captures the final target parameter, so the button keeps a reference
    // to the activity until unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'clear'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pdf, "method 'skipFdf'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipFdf();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live, "method 'skipLive'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live_list, "method 'skipLiveList'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipLiveList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toast, "method 'toast'");
    view7f0900c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toast();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_testRxLife, "method 'testRxLife'");
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testRxLife();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendLife, "method 'sendLife'");
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendLife();
      }
    });
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // A second unbind() throws instead of failing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the remaining teardown, so that even if a later step throws, the
    // bindings count as cleared.
    this.target = null;

    target.editText = null;
    target.imageView6 = null;

    // Removing each listener releases the activity captured by the anonymous classes. Nulling each
    // field then releases the button itself.
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900c8.setOnClickListener(null);
    view7f0900c8 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
  }
}
