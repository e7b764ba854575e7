/*
 * Lists the expression tags from ChatResource and shows each one's emoji text in a cell. A tap
 * passes the tag to the listener, which the chat input then inserts.
 */
package com.cyvanix.wx.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvanix.wx.chat.expression.ChatResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The expression grid: each cell shows one face, and a tap hands its tag to the listener.
 */
public class GridViewAvatarAdapter extends BaseAdapter {
    private final Context mContext;
    private final SelectAvatarInterface mListener;
    /**
     * Copied once in the constructor, in the map's insertion order; later map changes do not reach
     * the grid.
     */
    private final List<String> mTags;

    public GridViewAvatarAdapter(Context context, SelectAvatarInterface listener) {
        mContext = context;
        mListener = listener;
        // Fills the shared map on first use; this has to happen before the keys are copied, or the
        // grid is empty.
        ChatResource.initChatResource(context);
        mTags = new ArrayList<>(ChatResource.EXPRESSIONS.keySet());
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public String getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell; recycled views are assumed to be TextViews made here.
        TextView cell = convertView == null ? new TextView(mContext) : (TextView) convertView;
        final String tag = getItem(position);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(24);
        // Shows the emoji the tag maps to. For example, position 0 maps to tag "[em_1]", the first
        // entry added.
        cell.setText(ChatResource.EXPRESSIONS.get(tag));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tag is delivered, for example "[em_1]"; the drawable argument is always
                // null here.
                mListener.selectAvatar(tag, null);
            }
        });
        return cell;
    }

    public interface SelectAvatarInterface {
        void selectAvatar(String index, Drawable drawable);
    }
}
