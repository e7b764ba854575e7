/*
 * Shows a list of web links, each as a picture and a title, and opens the link in
 * WebDetailActivity when a row is tapped. The adapter keeps the list it was given, and setData
 * refills that same list in place before refreshing the whole view, so the caller's list and the
 * adapter's stay one object.
 */
package com.cyvanix.wx.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.MineWebData;
import com.cyvanix.wx.ui.activity.WebDetailActivity;

import java.util.List;

public class MineWebUrlListAdapter extends RecyclerView.Adapter<MineWebUrlListAdapter.MyViewHolder> {

    /**
     * The caller's list, used directly; setData clears and refills it.
     */
    private List<MineWebData.Details> mData;
    private Context mContext;


    public MineWebUrlListAdapter(Context context, List<MineWebData.Details> data) {
        mData = data;
        mContext = context;
    }

    /**
     * list must be a different object from the one passed to the constructor. clear() runs first,
     * so passing the adapter's own list would empty it and add nothing back.
     */
    public void setData(List<MineWebData.Details> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_web_url_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MineWebData.Details data = mData.get(position);

        // The same placeholder image is shown while loading and when the picture fails to load.
        Glide.with(mContext).load(data.getPicture()).placeholder(R.mipmap.icon_zhanwei_zfx).error(R.mipmap.icon_zhanwei_zfx).into(holder.img);

        holder.nameTv.setText(data.getTitle());

        // A new listener is set on each bind and captures this row's data, replacing the listener
        // left by whatever item the reused view showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, since it is cast here. The title is empty and the
                // toolbar and progress bar are hidden, so the page shows only the link's content.
                Router.newIntent((Activity) mContext)
                        .to(WebDetailActivity.class)
                        .putString("artical_title", "")
                        .putBoolean("hidetoolBar", true)
                        .putBoolean("hideProgress", true)
                        .putString("artical_url", data.getLink())
                        .launch();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the picture and title views once per inflated row, so each bind reuses them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public TextView nameTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.item_mine_web_url_list_iv);
            nameTv = itemView.findViewById(R.id.item_mine_web_url_list_tv);

        }

    }

}
