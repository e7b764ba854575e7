/*
 * Binds the recycler view and refresh layout of an EbookCatalogFragment. The constructor finds
 * each view by id in source and stores it in the fragment's field, failing when an id is missing
 * or the view has another type. unbind sets both fields to null.
 */
package com.cyvanix.wx.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvanix.cupleduwx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EbookCatalogFragment_ViewBinding implements Unbinder {
    private EbookCatalogFragment target;

    public EbookCatalogFragment_ViewBinding(EbookCatalogFragment target, View source) {
        this.target = target;

        // The ids come from com.cyvanix.cupleduwx.R, the same R class used in the fragment's
        // @BindView annotations.
        target.rvProjectItem = Utils.findRequiredViewAsType(source, R.id.rv_project_item, "field 'rvProjectItem'", RecyclerView.class);
        target.refreshProjectItem = Utils.findRequiredViewAsType(source, R.id.refresh_project_item, "field 'refreshProjectItem'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EbookCatalogFragment target = this.target;
        // Clearing target first means a second unbind throws IllegalStateException rather than
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProjectItem = null;
        target.refreshProjectItem = null;
    }
}
