/*
 * Lists finished downloads as RecyclerView rows, each showing a type icon, name, study progress
 * and size, and opens a PDF or video screen when certain rows are tapped. The adapter keeps a
 * reference to the caller's list, so deleteIndex and setData change that same list and then redraw
 * every row. onCreateViewHolder builds each row from one layout, and onBindViewHolder fills it
 * from the bean at that position.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.MyDownCompleteListItemBean;
import com.cyvanix.wx.ui.activity.PDFActivity;
import com.cyvanix.wx.ui.activity.eastVodPlayerActivity;

import java.text.DecimalFormat;
import java.util.List;

public class MyDownCompleteListAdapter extends RecyclerView.Adapter<MyDownCompleteListAdapter.MyViewHolder>{
    private List<MyDownCompleteListItemBean> mData;
    private Context mContext;

    /**
     * Stores the given list itself, not a copy, so changes the caller makes show up after the next
     * notify call.
     */
    public MyDownCompleteListAdapter(Context context,List<MyDownCompleteListItemBean> data){
        mData = data;
        this.mContext = context;
    }

    public MyDownCompleteListItemBean getIndexBean(int position){
     return mData.get(position);
    }

    /**
     * Out-of-range positions, including negatives, are ignored; a valid one is removed and the
     * whole list is redrawn, not just the removed row.
     */
    public void deleteIndex(int position){
        try{
            if(position>=0&&position<mData.size()) {
                mData.remove(position);
                notifyDataSetChanged();
            }
        }catch (Exception e){

        }
    }

    /**
     * The held list is cleared before copying from the argument, so passing the adapter's own list
     * leaves it empty.
     */
    public void setData(List<MyDownCompleteListItemBean> data){
        mData.clear();
        mData.addAll(data);

        //调用这个方法刷新adapter
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyDownCompleteListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyDownCompleteListAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dowm_complete_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyDownCompleteListAdapter.MyViewHolder holder, final int position) {
        final MyDownCompleteListItemBean bean = mData.get(position);
        Log.e("bean = ", bean + "");

        // Type 1 gets the file icon, type 3 the audio icon, and every other type, including 2, the
        // video icon.
        if (bean.getType() == 1) {
            holder.img.setImageResource(R.mipmap.icon_file);
        } else if (bean.getType() == 3) {
            holder.img.setImageResource(R.mipmap.icon_audio);
        } else {
            holder.img.setImageResource(R.mipmap.icon_video);
        }

        holder.nameTv.setText(bean.getKejianName());

        int progress = bean.getRate();
        // An isFinish value of 2 marks the item as finished and overrides any rate; otherwise the
        // rate is treated as seconds studied.
        if (bean.getIsFinish() == 2) {
            holder.timeTv.setText("已学完");
        } else {
            if (progress == 0) {
                holder.timeTv.setText("未学习");
            } else {
                StringBuilder sbStudyHave = new StringBuilder();
                sbStudyHave.append("已学至 ");
                // Splits seconds into h:mm:ss, dropping the hour part when it is zero but always
                // padding minutes and seconds to two digits; for example 3725 becomes 1:02:05 and
                // 65 becomes 01:05.
                int hour = progress / 3600;
                progress = progress % 3600;
                int minute = progress / 60;
                int second = progress % 60;

                if (hour != 0) {
                    sbStudyHave.append(hour);
                    sbStudyHave.append(":");
                }
                if (minute > 9) {
                    sbStudyHave.append(minute);
                    sbStudyHave.append(":");
                } else {
                    sbStudyHave.append("0");
                    sbStudyHave.append(minute);
                    sbStudyHave.append(":");
                }
                if (second > 9) {
                    sbStudyHave.append(second);
                } else {
                    sbStudyHave.append("0");
                    sbStudyHave.append(second);
                }

                holder.timeTv.setText(sbStudyHave.toString());
            }
        }

        // Bytes are shown in mebibytes with at most two decimals; for example 1572864 bytes gives
        // 1.5M.
        double mbs = bean.getCompleteTotalSize() / (1024.0 * 1024.0);
        DecimalFormat df = new DecimalFormat("#.##");
        holder.sizeTv.setText(df.format(mbs)+"M");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 1 and 2 react to a tap: type 1 opens the PDF screen with the name and
                // URL, and type 2 starts the video player; other types do nothing.
                if(bean.getType()==1){
                    PDFActivity.start(mContext, bean.getKejianName(), bean.getKejianUrl());
                } else if(bean.getType()==2){
                    Intent intent = new Intent(mContext, eastVodPlayerActivity.class);
                    intent.putExtra("keChengId", bean.getCourseId());
                    // Ids and the resume time are sent as strings, and the finished flag as a
                    // boolean that is true only when isFinish equals 2.
                    intent.putExtra("lessonID", ""+bean.getKejianId());

                    intent.putExtra("mediaUrl", bean.getKejianPath());
                    intent.putExtra("InitialPlaybackTime", ""+bean.getRate());
                    intent.putExtra("lessonName", bean.getKejianName());
                    intent.putExtra("IsFinish", bean.getIsFinish()==2);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView nameTv;
        public TextView timeTv;
        public TextView sizeTv;


        /**
         * Looks up the four row views once per holder, so binding does not search the layout
         * again.
         */
        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.item_down_complete_list_iv);
            nameTv = (TextView) view.findViewById(R.id.item_down_complete_list_tv);
            timeTv = (TextView) view.findViewById(R.id.item_down_complete_list_time);
            sizeTv = (TextView) view.findViewById(R.id.item_down_complete_list_size);
        }
    }

}
