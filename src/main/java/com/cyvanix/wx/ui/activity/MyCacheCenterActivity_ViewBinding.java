/*
 * Finds MyCacheCenterActivity's back button, two title tabs, two storage size labels and pager by
 * id under a root view and stores them in its fields. Each lookup throws an IllegalStateException
 * naming the field if the view is missing or of another type. unbind clears them and throws if it
 * is called a second time.
 */
package com.cyvanix.wx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.wx.R;
import com.cyvanix.wx.widget.NoSwipeViewPager;

public class MyCacheCenterActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private MyCacheCenterActivity target;

    public MyCacheCenterActivity_ViewBinding(MyCacheCenterActivity target) {
        // The window's decor view is the search root for the one-argument form.
        this(target, target.getWindow().getDecorView());
    }

    public MyCacheCenterActivity_ViewBinding(MyCacheCenterActivity target, View source) {
        this.target = target;

        // Lookups stop at the first missing view, leaving the remaining fields unset.
        target.my_cache_center_back_iv = Utils.findRequiredViewAsType(source, R.id.my_cache_center_back_iv, "field 'my_cache_center_back_iv'", ImageView.class);
        target.my_cache_center_title_complete = Utils.findRequiredViewAsType(source, R.id.my_cache_center_title_complete, "field 'my_cache_center_title_complete'", TextView.class);
        target.my_cache_center_title_downloading = Utils.findRequiredViewAsType(source, R.id.my_cache_center_title_downloading, "field 'my_cache_center_title_downloading'", TextView.class);
        target.my_cache_center_used_size_tv = Utils.findRequiredViewAsType(source, R.id.my_cache_center_used_size_tv, "field 'my_cache_center_used_size_tv'", TextView.class);
        target.my_cache_center_residue_size_tv = Utils.findRequiredViewAsType(source, R.id.my_cache_center_residue_size_tv, "field 'my_cache_center_residue_size_tv'", TextView.class);
        // The pager must be a NoSwipeViewPager, since the activity calls setCanSwipe on it.
        target.my_cache_center_vp = Utils.findRequiredViewAsType(source, R.id.my_cache_center_vp, "field 'my_cache_center_vp'", NoSwipeViewPager.class);
    }

    @Override
    public void unbind() {
        MyCacheCenterActivity target = this.target;
        // Throwing here makes a double unbind visible instead of quietly ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing each view reference lets the activity's views be dropped even if the activity
        // object is still held.
        target.my_cache_center_back_iv = null;
        target.my_cache_center_title_complete = null;
        target.my_cache_center_title_downloading = null;
        target.my_cache_center_used_size_tv = null;
        target.my_cache_center_residue_size_tv = null;
        target.my_cache_center_vp = null;
    }
}
