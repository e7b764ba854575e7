/*
 * Lists downloaded courses with cover, name, courseware count and total size, and opens
 * MyDownCompleteListActivity for a course's id when its row is tapped. The adapter works on the
 * list given to its constructor, exposes it through getAdapterList and getIndexBean, and changes
 * it through deleteIndex and setData, each followed by a full refresh.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.MyDownCompleteItemBean;
import com.cyvanix.wx.ui.activity.MyDownCompleteListActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class MyDownCompleteAdapter extends RecyclerView.Adapter<MyDownCompleteAdapter.MyViewHolder> {

    private List<MyDownCompleteItemBean> mData;
    private Context mContext;

    public MyDownCompleteAdapter(Context context, List<MyDownCompleteItemBean> data) {
        mData = data;
        mContext = context;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it show only after the
     * adapter is notified.
     */
    public List<MyDownCompleteItemBean> getAdapterList(){
        return  mData;
    }

    public MyDownCompleteItemBean getIndexBean(int index){
        return  mData.get(index);
    }
    /**
     * Out-of-range indexes, including any index on an empty list, return without change. Any
     * exception thrown while removing or notifying is caught and ignored.
     */
    public  void deleteIndex(int index){
        try {
            if(index<0 || index>=mData.size()) return;

            mData.remove(index);
            notifyDataSetChanged();
        }catch (Exception e){ }
    }

    /**
     * list must not be the adapter's own list: clear() runs first, so passing it would leave the
     * list empty.
     */
    public void setData(List<MyDownCompleteItemBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dowm_complete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final MyDownCompleteItemBean bean = mData.get(position);

        Glide.with(mContext).load(bean.getCourseImgUrl()).placeholder(R.mipmap.course_normal).error(R.mipmap.course_normal).into(holder.coverImg);

        holder.nameTv.setText(bean.getCourseName());

        // A zero or negative count hides the text with INVISIBLE, which keeps its space; a count
        // of 3 shows "3个课件".
        if(bean.getCompleteTotalNum()<=0){
            holder.numTv.setVisibility(View.INVISIBLE);
        }else {
            holder.numTv.setVisibility(View.VISIBLE);
            holder.numTv.setText(""+bean.getCompleteTotalNum()+"个课件");
        }

        long size=bean.getCompleteTotalSize();
        // A negative size is treated as zero before bytes are converted to megabytes.
        if(size<0) size=0;
        double result = size/(1024.0*1024);
        DecimalFormat df = new DecimalFormat("0.##");
        // For example, 1572864 bytes give 1.5 and "1.5M", which is shown. 52429 bytes give about
        // 0.05 and "0.05M", which starts with "0.0" and so is hidden.
        String sizeString=df.format(result)+"M";
        if(sizeString.startsWith("0.00") || sizeString.startsWith("0.0")){
            holder.sizeTv.setVisibility(View.INVISIBLE);
        }else {
            holder.sizeTv.setVisibility(View.VISIBLE);
            holder.sizeTv.setText(sizeString);
        }

        // The listener captures this row's bean, so a tap opens the list for the course shown at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,MyDownCompleteListActivity.class);
                intent.putExtra(MyDownCompleteListActivity.MyDownCompleteList_CourseID,bean.getCourseId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the four row views, looked up once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public RoundedImageView coverImg;
        public TextView nameTv,numTv,sizeTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImg=itemView.findViewById(R.id.item_down_complete_course_img);
            nameTv=itemView.findViewById(R.id.item_down_complete_tv);
            numTv=itemView.findViewById(R.id.item_down_complete_num_tv);
            sizeTv=itemView.findViewById(R.id.item_down_complete_size_tv);
        }
    }
}
