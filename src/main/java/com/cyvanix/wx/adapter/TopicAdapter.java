/*
 * Grid adapter for topic tiles, each showing a TopicBean's icon resource and title. Taps are
 * forwarded to an optional OnItemClickListener set through setOnItemClickListener; with none set,
 * taps do nothing. Every bound tile gets a fixed width so that five fit across the screen after a
 * 30 dp margin.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.TopicBean;
import com.cyvanix.wx.utils.DisplayUtil;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    private List<TopicBean> mData;
    private Context mContext;
    //一行显示多少条目
    private int columnCount = 5;
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the TopicBean of the tapped tile.
     */
    public interface OnItemClickListener{
        void onTopicItemClick(TopicBean category);
    }

    /**
     * Both child views are looked up once, when the holder is created, so binding only sets their
     * content.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView home_topic_tv;
        public ImageView home_topic_iv;

        public TopicViewHolder(View itemView) {
            super(itemView);
            home_topic_tv = (TextView) itemView.findViewById(R.id.home_topic_tv);
            home_topic_iv = (ImageView) itemView.findViewById(R.id.home_topic_iv);
        }
    }

    public TopicAdapter(Context cxt, List<TopicBean> list) {
        mData = list;
        mContext = cxt;
    }


    @Override
    public TopicAdapter.TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout params be built for the
        // RecyclerView, which adds the view itself.
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        TopicBean item = mData.get(position);
        // A null entry binds nothing and keeps the recycled tile's previous content and click
        // listener.
        if(item==null){
            return;
        }
        holder.home_topic_iv.setImageResource(item.getIcon());
        holder.home_topic_tv.setText(item.getTitle());

        //条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps.
                if(onItemClickListener!=null){
                    onItemClickListener.onTopicItemClick(item);
                }
            }
        });
        //处理一行显示多个item的重新测量操作
        int defaultSize = 1; //dip
        // This cast requires the RecyclerView to use a GridLayoutManager; params from another
        // layout manager make it throw ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The width is the screen width minus 30 dp, divided by columnCount; on a 1080 px screen
        // at density 3, 30 dp is about 90 px, so each tile is (1080 - 90) / 5 = 198 px.
        lp.width = (dm.widthPixels - DisplayUtil.dip2px(mContext, defaultSize*30)) / columnCount;
        holder.itemView.setLayoutParams(lp);
    }

    private boolean isUnable(int position) {
        return false;
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Replaces any earlier listener; tiles bound before the change still call the new one, because
     * they read the field when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
