/*
 * Binds a user's collected courses into cards showing name, study progress, watch and like counts,
 * a cover image and a like icon. Each card's delete button reports its current position to a
 * listener set through setOnDeleteClickListener, which is left to do the removal.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.MyCollectData;

import java.util.List;

public class MyCollectAdapter extends BaseRecyclerViewAdapter<MyCollectData> {
    private float radius;
    /**
     * Null until setOnDeleteClickListener is called, and clicks before that are ignored.
     */
    private OnDeleteClickLister mDeleteClickListener;
    public  MyCollectAdapter(Context context, List<MyCollectData> data, int layoutId) {
        super(context, data, layoutId);
        radius = context.getResources().getDimension(R.dimen.card_radius);
    }

    @Override
    protected void onBindData(RecyclerViewHolder viewHolder, MyCollectData item, int position) {

        View viewById =viewHolder.getView(R.id.tv_collect_delete);
        // The position in the tag is refreshed on every bind, so the single listener below reports
        // the row the view shows now, not the row it was first bound to.
        viewById.setTag(position);
        // Adding the listener only once per view keeps recycled views from piling up listeners.
        // The listener reads the tag at click time rather than capturing position.
        if (!viewById.hasOnClickListeners()) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }

        TextView textView = (TextView)viewHolder.getView(R.id.tv_collect_name);
        textView.setText(item.getName());
        TextView tv_progress = (TextView)viewHolder.getView(R.id.tv_progress);
        // For example, rate 40 shows "已学40%".
        tv_progress.setText("已学"+item.getRate()+"%");
        TextView textView1 = (TextView)viewHolder.getView(R.id.tv_collect_watch);
        textView1.setText(item.getWatch().toString());
        TextView textView2 = (TextView)viewHolder.getView(R.id.tv_collect_like);
        textView2.setText(item.getLike().toString());
        ImageView imageView= (ImageView)viewHolder.getView(R.id.iv_collect_img);
        // loadNet receives null options, so no placeholder or error image is passed for the cover.
        ILFactory.getLoader().loadNet(imageView,item.getImage(),null);
        // isLike 1 shows the liked icon and 0 shows the normal one. Any other value leaves
        // whatever icon the reused card last had.
        if (item.getIsLike()==1){
            ImageView iv = (ImageView)viewHolder.getView(R.id.imageView_collect_like);
            iv.setImageResource(R.mipmap.icon_zan_down);
        }else if ( item.getIsLike()==0){
            ImageView iv = (ImageView)viewHolder.getView(R.id.imageView_collect_like);
            iv.setImageResource(R.mipmap.icon_zan_nor);
        }

    }
    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

}
