/*
 * Looks up MainActivity's bottom tab bar views and its fragment container by id under a root view,
 * stores them in the activity's fields, and clears them again on unbind. Each tab (shouye, renwu,
 * coursetag, shequ, mine) contributes a container, an icon and a label.
 * Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field if a view
 * is absent or of another type. So a layout change that drops or retypes one of these ids fails at
 * construction, not later. unbind works once per binding and empties every field it filled.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards is what marks the binding as already
     * cleared.
     */
    private MainActivity target;

    /**
     * Uses the window's decor view as the search root, so the ids are found anywhere in the
     * activity's content.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lookups run in field order; the first missing view throws and leaves the fields after it
     * unset.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Parent row holding all five tabs.
        target.home_bottom_tab_ll = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_ll, "field 'home_bottom_tab_ll'", LinearLayout.class);
        target.home_bottom_tab_shouye_ll = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_shouye_ll, "field 'home_bottom_tab_shouye_ll'", LinearLayout.class);
        target.home_bottom_tab_shouye_iv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_shouye_iv, "field 'home_bottom_tab_shouye_iv'", ImageView.class);
        target.home_bottom_tab_shouye_tv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_shouye_tv, "field 'home_bottom_tab_shouye_tv'", TextView.class);
        target.home_bottom_tab_renwu_ll = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_renwu_ll, "field 'home_bottom_tab_renwu_ll'", LinearLayout.class);
        target.home_bottom_tab_renwu_iv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_renwu_iv, "field 'home_bottom_tab_renwu_iv'", ImageView.class);
        target.home_bottom_tab_renwu_tv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_renwu_tv, "field 'home_bottom_tab_renwu_tv'", TextView.class);
        target.home_bottom_tab_coursetag_ll = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_coursetag_ll, "field 'home_bottom_tab_coursetag_ll'", LinearLayout.class);
        target.home_bottom_tab_coursetag_iv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_coursetag_iv, "field 'home_bottom_tab_coursetag_iv'", ImageView.class);
        target.home_bottom_tab_coursetag_tv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_coursetag_tv, "field 'home_bottom_tab_coursetag_tv'", TextView.class);
        target.home_bottom_tab_shequ_ll = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_shequ_ll, "field 'home_bottom_tab_shequ_ll'", LinearLayout.class);
        target.home_bottom_tab_shequ_iv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_shequ_iv, "field 'home_bottom_tab_shequ_iv'", ImageView.class);
        target.home_bottom_tab_shequ_tv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_shequ_tv, "field 'home_bottom_tab_shequ_tv'", TextView.class);
        target.home_bottom_tab_mine_ll = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_mine_ll, "field 'home_bottom_tab_mine_ll'", LinearLayout.class);
        target.home_bottom_tab_mine_iv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_mine_iv, "field 'home_bottom_tab_mine_iv'", ImageView.class);
        target.home_bottom_tab_mine_tv = Utils.findRequiredViewAsType(source, R.id.home_bottom_tab_mine_tv, "field 'home_bottom_tab_mine_tv'", TextView.class);
        // Container the activity swaps its page fragments into.
        target.fragmentGroup = Utils.findRequiredViewAsType(source, R.id.fragment_group, "field 'fragmentGroup'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared before the views are released.
        MainActivity target = this.target;
        // A second unbind finds the field null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to these views so they no longer stay
        // reachable through it.
        target.home_bottom_tab_ll = null;
        target.home_bottom_tab_shouye_ll = null;
        target.home_bottom_tab_shouye_iv = null;
        target.home_bottom_tab_shouye_tv = null;
        target.home_bottom_tab_renwu_ll = null;
        target.home_bottom_tab_renwu_iv = null;
        target.home_bottom_tab_renwu_tv = null;
        target.home_bottom_tab_coursetag_ll = null;
        target.home_bottom_tab_coursetag_iv = null;
        target.home_bottom_tab_coursetag_tv = null;
        target.home_bottom_tab_shequ_ll = null;
        target.home_bottom_tab_shequ_iv = null;
        target.home_bottom_tab_shequ_tv = null;
        target.home_bottom_tab_mine_ll = null;
        target.home_bottom_tab_mine_iv = null;
        target.home_bottom_tab_mine_tv = null;
        target.fragmentGroup = null;
    }
}
