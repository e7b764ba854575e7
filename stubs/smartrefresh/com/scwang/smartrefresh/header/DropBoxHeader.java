// Stand-in for SmartRefreshLayout: a horizontal progress bar shown as the refresh header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class DropBoxHeader extends ProgressBar implements RefreshHeader {
    public DropBoxHeader(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }
}
