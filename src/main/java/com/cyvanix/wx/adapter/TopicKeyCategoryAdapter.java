/*
 * Grid adapter for keyCategory tiles, each showing the category name and a header image loaded
 * from the network. Taps go to an optional OnItemClickListener, read when the tap happens. Each
 * tile is sized so that five fit across the screen after a 30 dp margin, the same calculation
 * TopicAdapter uses.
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

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.keyCategory;
import com.cyvanix.wx.utils.DisplayUtil;

import java.util.List;

public class TopicKeyCategoryAdapter extends RecyclerView.Adapter<TopicKeyCategoryAdapter.TopicViewHolder> {
    private List<keyCategory> mData;
    private Context mContext;
    //一行显示多少条目
    private int columnCount = 5;
    private OnItemClickListener onItemClickListener;
    /**
     * One options object is shared by every tile: imge_load_bg and course_loading_placeholder fill
     * the loader's two image slots.
     */
    private ILoader.Options options = new ILoader.Options(R.drawable.imge_load_bg, R.mipmap.course_loading_placeholder);


    /**
     * Receives the keyCategory of the tapped tile.
     */
    public interface OnItemClickListener{
        void onTopicItemClick(keyCategory category);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView imgHeader;


        /**
         * Both child views are looked up once, when the holder is created, so binding only sets
         * their content.
         */
        public TopicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            imgHeader = (ImageView) itemView.findViewById(R.id.img_header);
        }
    }

    public TopicKeyCategoryAdapter(Context cxt, List<keyCategory> list) {
        mData = list;
        mContext = cxt;
    }


    @Override
    public TopicKeyCategoryAdapter.TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout params be built for the
        // RecyclerView, which adds the view itself.
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keycategory_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        keyCategory item = mData.get(position);
        // A null entry binds nothing and keeps the recycled tile's previous name, image and click
        // listener.
        if(item==null){
            return;
        }
        holder.title.setText(item.getCategoryName());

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
        // This cast requires a GridLayoutManager; params from another layout manager make it throw
        // ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // For example, on a 720 px wide screen at density 2, 30 dp is 60 px, so each tile is (720
        // - 60) / 5 = 132 px wide.
        lp.width = (dm.widthPixels - DisplayUtil.dip2px(mContext, defaultSize*30)) / columnCount;
        holder.itemView.setLayoutParams(lp);

        // The image is requested on every bind, so a recycled tile is given this category's image
        // rather than keeping the previous one.
        ILFactory.getLoader().loadNet(holder.imgHeader,item.getImage(),options);

    }

    @Override
    public int getItemCount() {
        // The count is read from the list passed to the constructor each time, so changes to it
        // show only after the adapter is notified.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }



    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
