/*
 * Shows in-progress downloads as RecyclerView rows and drives each one through the FileDownloader
 * library, with a progress bar, speed or status text and size. Each bind creates a listener that
 * writes state changes back to the row's bean and to the course-ware database row found by course
 * and item id. It then finds or creates the download task and attaches that listener to it. The
 * row view's tag holds the bound bean, and listener callbacks touch the UI only while the tag
 * still matches, because a recycled holder may show another item. Tapping a row pauses a running
 * download or starts a stopped one.
 */
package com.cyvanix.wx.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusFactory;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.model.CourseDownloadEventData;
import com.cyvanix.wx.model.MyDownInItemBean;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.text.DecimalFormat;
import java.util.List;

public class MyDownInAdapter extends RecyclerView.Adapter<MyDownInAdapter.MyViewHolder>{
    private List<MyDownInItemBean> mData;
    private Context mContext;

    public MyDownInAdapter(Context context,List<MyDownInItemBean> data){
        mData = data;
        this.mContext = context;
    }

    /**
     * Returns the live list, not a copy; passing it to setData empties the adapter, because
     * setData clears before copying.
     */
    public List<MyDownInItemBean> getAdapterList(){
        return mData;
    }

    public MyDownInItemBean getIndexBean(int position){
     return mData.get(position);
    }

    /**
     * Positions outside the list are ignored; a removal redraws every row.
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

    public void setData(List<MyDownInItemBean> data){
        mData.clear();
        mData.addAll(data);

        //调用这个方法刷新adapter
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyDownInAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyDownInAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dowm_in, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyDownInAdapter.MyViewHolder holder, final int position) {
        // The download id is a non-final local because a newly created task may replace it below;
        // the course and item ids are final so the listener can use them for database lookups.
        final MyDownInItemBean bean = mData.get(position);

        int downloadId = bean.getKejianDownId();
        final int kcId = bean.getCourseId();
        final int kjId = bean.getKejianId();

        if (bean.getType() == 1) {
            holder.img.setImageResource(R.mipmap.icon_file);
        } else if (bean.getType() == 3) {
            holder.img.setImageResource(R.mipmap.icon_audio);
        } else {
            holder.img.setImageResource(R.mipmap.icon_video);
        }

        holder.nameTv.setText(bean.getKejianName());
        // Tagging the row with its bean lets the listener, which outlives this bind, check whether
        // the holder still shows the same item.
        holder.itemView.setTag(bean);

        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Sizes are saved on the bean before the tag check, so the bean is updated even
                // when the holder has been reused for another item.
                bean.setTotalSize(totalBytes);
                bean.setTempSize(soFarBytes);
                if (holder.itemView.getTag() != bean) {
                    return;
                }
                // A total of -1 is treated as an unknown length, so the bar spins instead of
                // filling.
                if (totalBytes == -1) {
                    holder.pb.setIndeterminate(true);
                } else {
                    holder.pb.setIndeterminate(false);
                    holder.pb.setMax(totalBytes);
                    holder.pb.setProgress(soFarBytes);
                }

                // Speed is treated as KB per second: up to 1024 it prints as a whole number, and
                // above that it is divided by 1024 with one decimal, so 1536 shows as 1.5M/s.
                int speed = task.getSpeed();
                if(speed<=1024){
                    holder.statusTv.setText(String.format("%dKB/s", speed));
                }else {
                    double mbs = speed/1024.0;
                    DecimalFormat df = new DecimalFormat("#.#");
                    holder.statusTv.setText(df.format(mbs)+"M/s");
                }


                double mbs = totalBytes / (1024.0 * 1024.0);
                DecimalFormat df = new DecimalFormat("0.##");
                String mbsText = df.format(mbs)+"M";
                // With "0.##", sizes from about 0.005 to 0.095 MB format as "0.01" through "0.09"
                // and the size is hidden. Zero formats as "0M" and stays visible.
                if(mbsText.startsWith("0.00")||mbsText.startsWith("0.0")){
                    holder.sizeTv.setVisibility(View.INVISIBLE);
                }else {
                    holder.sizeTv.setVisibility(View.VISIBLE);
                    holder.sizeTv.setText(mbsText);
                }


            }

            @Override
            protected void completed(BaseDownloadTask task) {

                // On completion the database row is marked -3 with the final size, then an event
                // carrying the row position captured at bind time is posted on the bus.
                Log.e("下载完成 ","课程ID：" + kcId + " ；课件ID："+kjId);

                CourseWareDown data = DaoHelper.getCourseWareDataById(kcId,kjId);

                if(data!=null){
                    data.setDownloadStatus(-3);
                    data.setLastStateTime(System.currentTimeMillis());
                    data.setTotalFileSize(task.getSmallFileTotalBytes());

                    DaoHelper.insertCourseWareDown(data);
                }

                CourseDownloadEventData courseDownloadEventData = new CourseDownloadEventData();

                courseDownloadEventData.setDownInListPosition(position);

                BusFactory.getBus().post(new CourseDownloadInfoEvent(CourseDownloadInfoEvent.DownloadInListDownFinish,courseDownloadEventData));
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (holder.itemView.getTag() == bean) holder.statusTv.setText("已暂停");

                //做数据库操作
                bean.setItemDownStatus(-2);

                // A pause stores -2 on the bean and the database, along with the bytes so far and
                // the total, so a later bind can show the saved size when the library reports
                // zero.
                CourseWareDown data = DaoHelper.getCourseWareDataById(kcId,kjId);
                if(data!=null){

                    Log.e("下载暂停，进行数据库操作 ","课程ID：" + kcId + " ；课件ID："+kjId);

                    data.setDownloadStatus(-2);
                    data.setTmpFileSize(soFarBytes);
                    data.setTotalFileSize(totalBytes);
                    data.setLastStateTime(System.currentTimeMillis());

                    DaoHelper.insertCourseWareDown(data);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.e("下载失败 ","课程ID：" + kcId + " ；课件ID："+kjId+"。错误信息："+e);

                if (holder.itemView.getTag() == bean) holder.statusTv.setText("下载失败");

                // An error is recorded as -1 on both the bean and the database row, whichever item
                // the holder now shows.
                bean.setItemDownStatus(-1);

                CourseWareDown data = DaoHelper.getCourseWareDataById(kcId,kjId);
                if(data!=null){
                    data.setDownloadStatus(-1);
                    data.setLastStateTime(System.currentTimeMillis());

                    DaoHelper.insertCourseWareDown(data);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.e("下载警告 ","课程ID：" + kcId + " ；课件ID："+kjId);

                if (holder.itemView.getTag() == bean) holder.statusTv.setText("下载失败");

                // A warning shows the same failure text as an error but is recorded as -4.
                bean.setItemDownStatus(-4);

                CourseWareDown data = DaoHelper.getCourseWareDataById(kcId,kjId);
                if(data!=null){
                    data.setDownloadStatus(-4);
                    data.setLastStateTime(System.currentTimeMillis());

                    DaoHelper.insertCourseWareDown(data);
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }
        };

        // Looks for a task the library still tracks under the saved id. When none is found, a new
        // task is created with this bind's listener and started, and its id is written to the bean
        // and the database so later binds and taps find it.
        BaseDownloadTask task = (BaseDownloadTask) FileDownloadList.getImpl().get(downloadId);

        if (task == null) {
            task = FileDownloader.getImpl().create(bean.getDownUrl())
                    .setPath(bean.getKejianPath())
                    .setCallbackProgressTimes(Constant.DownloadCallbackProgressTimes)
                    .setMinIntervalUpdateSpeed(Constant.DownloadMinIntervalUpdateSpeed)
                    .setListener(downloadListener);

            downloadId = task.start();

            bean.setKejianDownId(downloadId);

            CourseWareDown data = DaoHelper.getCourseWareDataById(kcId,kjId);
            if(data!=null){
                data.setDownloadId(downloadId);
                DaoHelper.insertCourseWareDown(data);
            }
        }


        // A task found in the list may still carry a listener from an earlier bind whose holder
        // was reused, so that listener is swapped for this one; a task without a listener simply
        // gets it.
        if (task.getListener() == null) {
            task.setListener(downloadListener);
        } else {
            FileDownloader.getImpl().replaceListener(downloadId, downloadListener);
        }

        // Only status 3, set when the user taps to start, lets a task keep running after a bind;
        // every other status pauses it, including a task just created above.
        if(bean.getItemDownStatus()!=3){
            task.pause();
        }

        // Bytes so far, status and total are read from the library using the id now on the bean,
        // which may be the new id assigned above; the long values are cast to int.
        final int soFarBytes = (int) FileDownloader.getImpl().getSoFar(bean.getKejianDownId());
        final byte status = FileDownloader.getImpl().getStatus(bean.getKejianDownId(), bean.getKejianPath());
        final int totalBytes = (int) FileDownloader.getImpl().getTotal(bean.getKejianDownId());

        int speed = task.getSpeed();

        long totalSize = bean.getTotalSize();
        long tempSize = bean.getTempSize();

        if (totalBytes == -1) {
            holder.pb.setIndeterminate(true);
        } else {
            holder.pb.setIndeterminate(false);
            holder.pb.setMax(totalBytes);
            holder.pb.setProgress(soFarBytes);

            int showSize = totalBytes;

            // A total of zero falls back to the size saved in the database on pause or completion.
            if(showSize==0){
                CourseWareDown data = DaoHelper.getCourseWareDataById(kcId,kjId);

                if(data!=null){
                    showSize = (int) data.getTotalFileSize();
                }
            }

            double mbs = showSize / (1024.0 * 1024.0);
            DecimalFormat df = new DecimalFormat("0.##");
            String mbsText = df.format(mbs)+"M";
            if(mbsText.startsWith("0.00")||mbsText.startsWith("0.0")){
                holder.sizeTv.setVisibility(View.INVISIBLE);
            }else {
                holder.sizeTv.setVisibility(View.VISIBLE);
                holder.sizeTv.setText(mbsText);
            }

        }

        // While downloading, speed is shown in KB/s without the MB conversion used in the
        // listener. For every other status the row shows paused or failed text and the task is
        // paused again, with any exception ignored.
        if (status == FileDownloadStatus.progress) {
            holder.statusTv.setText(String.format("%dKB/s", speed));
        } else {
            if (status == FileDownloadStatus.paused) {
                holder.statusTv.setText("已暂停");

                try {
                    FileDownloader.getImpl().pause(bean.getKejianDownId());
                } catch (Exception e) {
                }
            } else if (status == FileDownloadStatus.error || status == FileDownloadStatus.warn) {
                holder.statusTv.setText("下载失败");
                try {
                    FileDownloader.getImpl().pause(bean.getKejianDownId());
                } catch (Exception e) {
                }

            } else {
                holder.statusTv.setText("已暂停");

                try {
                    FileDownloader.getImpl().pause(bean.getKejianDownId());
                } catch (Exception e) {
                }
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try{
                     // Status and task are read again at tap time because the values from bind
                     // time may be stale.
                     final byte localStatus = FileDownloader.getImpl().getStatus(bean.getKejianDownId(), bean.getKejianPath());
                     final BaseDownloadTask localTask = (BaseDownloadTask) FileDownloadList.getImpl().get(bean.getKejianDownId());

                     // Taps on completed downloads do nothing; a running download is paused, and
                     // anything else resumes with the tracked task or a new one.
                     if(localStatus!=FileDownloadStatus.completed) {

                         //点击暂停
                         if (localStatus == FileDownloadStatus.progress) {
                             FileDownloader.getImpl().pause(bean.getKejianDownId());
                         } else {
                             final BaseDownloadTask downloadTask1 = localTask == null
                                     ? FileDownloader.getImpl().create(bean.getDownUrl())
                                             .setPath(bean.getKejianPath())
                                             .setCallbackProgressTimes(Constant.DownloadCallbackProgressTimes)
                                             .setMinIntervalUpdateSpeed(Constant.DownloadMinIntervalUpdateSpeed)
                                             .setListener(downloadListener)
                                     : localTask;
                             // Starting marks the bean with 3 so the next bind leaves it running,
                             // and the returned id replaces the old one on the bean and the
                             // database row.
                             int newDownloadId = downloadTask1.start();

                             bean.setItemDownStatus(3);
                             bean.setKejianDownId(newDownloadId);

                             CourseWareDown data = DaoHelper.getCourseWareDataById(kcId,kjId);
                             if(data!=null){
                                 data.setDownloadId(newDownloadId);
                                 DaoHelper.insertCourseWareDown(data);
                             }
                         }
                     }
                }catch (Exception e){
                    //点击暂停
                    try {
                        // If any step fails, the row falls back to showing paused and tries to
                        // pause the download, ignoring a second failure.
                        holder.statusTv.setText("已暂停");
                        FileDownloader.getImpl().pause(bean.getKejianDownId());
                    }catch (Exception ee){

                    }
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
        public TextView statusTv;
        public TextView sizeTv;

        public ProgressBar pb;


        /**
         * Finds the image, name, status and size views and the progress bar once per holder.
         */
        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.item_down_in_iv);
            nameTv = (TextView) view.findViewById(R.id.item_down_in_tv);
            statusTv = (TextView) view.findViewById(R.id.item_down_in_status_tv);
            sizeTv = (TextView) view.findViewById(R.id.item_down_in_size_tv);
            pb = (ProgressBar) view.findViewById(R.id.item_down_in_pb);

        }
    }
}
