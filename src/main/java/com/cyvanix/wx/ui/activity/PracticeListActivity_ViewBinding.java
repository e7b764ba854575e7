/*
 * Wires the two practice cards of PracticeListActivity to its navigation methods and detaches
 * those listeners on unbind. Each clicked view is kept in a field so unbind can reach it after
 * lookup.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class PracticeListActivity_ViewBinding implements Unbinder {
  private PracticeListActivity target;

  /**
   * These references exist only so unbind can remove the listeners later.
   */
  private View directionPracticeView;

  private View practiceExamView;

  public PracticeListActivity_ViewBinding(PracticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeListActivity_ViewBinding(final PracticeListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_direction_practice, "method 'skipPracticeDirection'");
    directionPracticeView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipPracticeDirection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_practice_exam, "method 'skipPracticeExam'");
    practiceExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipPracticeExam(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of running again.
    this.target = null;


    // Removing the listeners releases the anonymous classes, which hold the activity as target.
    directionPracticeView.setOnClickListener(null);
    directionPracticeView = null;
    practiceExamView.setOnClickListener(null);
    practiceExamView = null;
  }
}
