/*
 * Each row is a plain TextView built from HTML: the sender's bold, escaped name, then the
 * message's stored rich text. The list is shared with the caller, so adding to it and notifying
 * the adapter shows new lines.
 */
package com.cyvanix.wx.chat.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvanix.wx.chat.AbsChatMessage;
import com.cyvanix.wx.chat.PublicChatMessage;

import java.util.ArrayList;

/**
 * The chat lines, oldest first: the sender's shown name, then the rich (HTML) text.
 */
public class OnChatAdapter extends BaseAdapter {
    private final FragmentActivity mActivity;
    private final ArrayList<AbsChatMessage> mMessages;

    public OnChatAdapter(FragmentActivity activity, ArrayList<AbsChatMessage> messages) {
        mActivity = activity;
        mMessages = messages;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public AbsChatMessage getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row; recycled views are assumed to be TextViews made here.
        TextView line = convertView == null ? new TextView(mActivity) : (TextView) convertView;
        AbsChatMessage message = getItem(position);
        // Public messages show their nickName; any other message shows sendUserName.
        String name = message instanceof PublicChatMessage ? ((PublicChatMessage) message).getNickName() : message.getSendUserName();
        // The name is HTML-escaped, so "A<b" shows literally; String.valueOf turns a null name
        // into "null". The rich text is inserted unescaped because it is already HTML.
        line.setText(Html.fromHtml("<b>" + TextUtils.htmlEncode(String.valueOf(name)) + "：</b>" + message.getRich()));
        return line;
    }
}
