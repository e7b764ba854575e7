/*
 * View holder that caches child views by id, so a view found once is returned from the cache on
 * later lookups.
 */
package com.cyvanix.wx.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;

    RecyclerViewHolder(View itemView) {

        super(itemView);

        mViews = new SparseArray<>();

    }

    View getView(int viewId) {

        View view = mViews.get(viewId);

        // A missing id stores null, and get then returns null again, so absent ids are searched
        // anew on each call.
        if (view == null) {

            view = itemView.findViewById(viewId);

            mViews.put(viewId, view);

        }
        return view;
    }
}
