/*
 * Binds the fragment's sliding tab strip, ViewPager and top bar from the inflated view, and clears
 * them on unbind. findRequiredViewAsType throws if an id is missing or the view has a different
 * type.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class CourseTagFragment_ViewBinding implements Unbinder {
    private CourseTagFragment target;

    public CourseTagFragment_ViewBinding(CourseTagFragment target, View source) {
        this.target = target;
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tab_courseproject, "field 'tableLayout'",
                SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_courseproject, "field 'viewPager'",
                ViewPager.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.qm_tag_topbar, "field 'topBar'", QMUITopBar.class);
    }

    @Override
    public void unbind() {
        CourseTagFragment target = this.target;
        // Guards against a second unbind. target is cleared below, so repeating the call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tableLayout = null;
        target.viewPager = null;
        target.topBar = null;
    }
}
