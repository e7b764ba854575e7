/*
 * Binds a course catalogue list whose rows are either chapter headings or lessons. For a lesson
 * row it picks the download icon by combining the local download files checked through
 * DownloadCourseFileUtil with the course and courseware records from DaoHelper, repairing
 * mismatches along the way, and a tap on the icon posts a download request on the event bus. It
 * also shows a playing GIF, a finish mark and a media-type icon. The courseId given at
 * construction scopes every file and record lookup, and setIsCanClick gates all download taps.
 */
package com.cyvanix.wx.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.base.MyApp;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.CourseDownloadEventData;
import com.cyvanix.wx.room.DaoHelper;
import com.cyvanix.wx.room.entity.CourseDown;
import com.cyvanix.wx.room.entity.CourseWareDown;
import com.cyvanix.wx.utils.DownloadCourseFileUtil;
import com.cyvanix.wx.widget.gifimg.GifImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CDCatelogListAdapter extends BaseQuickAdapter<CatelogBean, BaseViewHolder> {

    /**
     * Cleared by setIsCanClick(false) to make download icons ignore taps; rows bound earlier still
     * read it at tap time.
     */
    private boolean isCanClick = true;
    private int courseId;

    public CDCatelogListAdapter(int layoutResId, int courseId, List<CatelogBean> data) {
        super(layoutResId, data);
        this.courseId = courseId;
    }

    public void setIsCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }


    /**
     * Raw bytes of the playing GIF, read from resources the first time they are needed and shared
     * by every row afterwards.
     */
    private byte[] buffer;

    @Override
    protected void convert(BaseViewHolder helper, final CatelogBean item) {
        // Chapter rows hide the lesson icon, the status GIF, the finish mark and the download icon,
        // and use a bold title.
        if (!item.isLesson()) {
            TextView tvChapter = (TextView) helper.getView(R.id.tv_lesson_item_title);
            // Bold is set here and reset to normal for lessons because row views are recycled
            // between both kinds of row.
            tvChapter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setText(R.id.tv_lesson_item_title, item.getName());
            ImageView iv = (ImageView) helper.getView(R.id.iv_lesson_img);
            iv.setVisibility(View.GONE);
            GifImageView gifIv = helper.getView(R.id.iv_lesson_status);
            gifIv.setVisibility(View.GONE);
            helper.getView(R.id.img_finish).setVisibility(View.GONE);
            helper.getView(R.id.item_catelog_list_down_iv).setVisibility(View.GONE);
        } else {
            final ImageView iv = (ImageView) helper.getView(R.id.item_catelog_list_down_iv);

            //根据课件是否有下载进行显示
            if (item.isVideo() && !TextUtils.isEmpty(item.getMetPath())) {
                // The icon appears only for a video lesson with a non-empty met path; other
                // lessons still go through the status checks below, but their icon stays hidden.
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }

            try {
                // A non-numeric lesson id throws here and lands in the catch, which hides the
                // download icon.
                final int kejianId = Integer.parseInt(item.getId());
                final boolean localHaveFullDownData = DownloadCourseFileUtil.localHaveFullCourseDownloadData(courseId, kejianId);
                final boolean localHaveTempDownData = DownloadCourseFileUtil.localHaveTempCourseDownloadData(courseId, kejianId);

                CourseDown courseData = DaoHelper.getCourseDataByCourseId(courseId);
                CourseWareDown courseWareData = DaoHelper.getCourseWareDataById(courseId, kejianId);
                // Nothing on disk and no courseware record means not downloaded.
                if ((courseWareData == null) && !localHaveFullDownData && !localHaveTempDownData) {
                    iv.setImageResource(R.mipmap.icon_undownload);
                } else if (localHaveFullDownData) {
                    if ((courseData != null) && (courseWareData != null)) {
                        courseWareData.setDownloadStatus(-3);
                        courseWareData.setLastStateTime(System.currentTimeMillis());
                        DaoHelper.insertCourseWareDown(courseWareData);
                        iv.setImageResource(R.mipmap.icon_downloaded);
                    } else {
                        // The file name joins both ids, e.g. course 12 and lesson 5 give 12_5.met
                        // under the class cache path.
                        File file = new File(Constant.Class_Cache_Path + courseId + "_" + kejianId + ".met");
                        if (file.exists()) {
                            file.delete();
                        }
                        iv.setImageResource(R.mipmap.icon_undownload);
                    }
                } else if (localHaveTempDownData) {
                    if ((courseData != null) && (courseWareData != null)) {
                        iv.setImageResource(R.mipmap.icon_downloaded);
                    } else {
                        DownloadCourseFileUtil.deleteTempCourseDownloadData(courseId, kejianId);
                        iv.setImageResource(R.mipmap.icon_undownload);
                    }
                } else {
                    // Reaching this branch means neither kind of local data exists, so the first
                    // test guarantees courseWareData is non-null; a stored local path alone marks
                    // it downloaded.
                    if ((courseWareData.getLocalPath() != null) && (courseWareData.getLocalPath().length() > 0)) {
                        iv.setImageResource(R.mipmap.icon_downloaded);
                    } else {
                        iv.setImageResource(R.mipmap.icon_undownload);
                    }
                }
                //点击事件
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isCanClick) {
                            return;
                        }
                        //如果课程课件正在下载中或者本地已经有完成或暂停的数据，不响应数据
                        CourseWareDown courseWareData = DaoHelper.getCourseWareDataById(courseId, kejianId);
                        // A request is posted only when there is no record with a local path and
                        // no local file of either kind; otherwise the tap does nothing.
                        if (((courseWareData == null) || TextUtils.isEmpty(courseWareData.getLocalPath())) && !localHaveFullDownData && !localHaveTempDownData) {
                            CourseDownloadEventData mCourseDownloadEventData = new CourseDownloadEventData();
                            mCourseDownloadEventData.setCourseId(courseId);
                            mCourseDownloadEventData.setKejianId(kejianId);
                            mCourseDownloadEventData.setKejianName(item.getName());
                            mCourseDownloadEventData.setKejianLessonUrl(item.getLessonUrl());
                            mCourseDownloadEventData.setDownloadMetUrl(item.getMetPath());
                            mCourseDownloadEventData.setProgress((int) item.getLessonTimed());                //课程学习进度
                            mCourseDownloadEventData.setKejianType(item.getLtype());
                            // Completion is sent as 2 for finished and 1 for not finished.
                            if (item.isCompleteFinish()) {
                                mCourseDownloadEventData.setIsStudyFinish(2);    //课程学习是否完成
                            } else {
                                mCourseDownloadEventData.setIsStudyFinish(1);    //课程学习是否完成
                            }
                            //发出添加到下载队列的消息，开始下载
                            BusFactory.getBus().post(new CourseDownloadInfoEvent(CourseDownloadInfoEvent.ToDownloadCourseWare, mCourseDownloadEventData));
                        }
                    }
                });
            } catch (Exception ex) {
                iv.setVisibility(View.GONE);
            }

            // Only types 2 and 3 show the animated playing mark while playing, and it replaces the
            // finish mark; other playing lessons show the finish mark instead.
            if (item.getProgressSaveStatus().isPlaying()) {
                int type = item.getLtype();
                if (type == 2 || type == 3) {
                    GifImageView gifIv = helper.getView(R.id.iv_lesson_status);
                    gifIv.setVisibility(View.VISIBLE);
                    gifIv.setScaleType(ImageView.ScaleType.CENTER);
                    try {
                        if (buffer == null) {
                            InputStream is = MyApp.getContext().getResources().openRawResource(R.raw.icon_playing);
                            try {
                                // The buffer is sized by available() and filled by one read call,
                                // and the stream is closed in finally even if reading fails.
                                buffer = new byte[is.available()];//创建一个byte类型的数组
                                is.read(buffer);//将数据读取到数组中
                            } finally {
                                is.close();
                            }
                        }
                        gifIv.setBytes(buffer);
                    } catch (IOException e) {
                        // On a read failure the GIF is still started, without new bytes being set.
                        e.printStackTrace();
                    }
                    gifIv.startAnimation();
                    helper.getView(R.id.img_finish).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.img_finish).setVisibility(View.VISIBLE);
                }
            } else {
                GifImageView gifIv = helper.getView(R.id.iv_lesson_status);
                gifIv.setVisibility(View.GONE);
                // When the lesson is not playing, the finish mark follows isStudyFinish.
                helper.getView(R.id.img_finish).setVisibility(item.isStudyFinish() ? View.VISIBLE : View.GONE);
            }

            if (item.isVideo()) {
                ImageView imgIv = helper.getView(R.id.iv_lesson_img);
                imgIv.setImageResource(R.mipmap.icon_video);
                imgIv.setVisibility(View.VISIBLE);
            } else if (item.isAudio()) {
                ImageView imgIv = helper.getView(R.id.iv_lesson_img);
                imgIv.setImageResource(R.mipmap.icon_audio);
                imgIv.setVisibility(View.VISIBLE);
            } else if (item.getLtype() == 1) {
                ImageView imgIv = helper.getView(R.id.iv_lesson_img);
                imgIv.setImageResource(R.mipmap.icon_file);
                imgIv.setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_lesson_status).setVisibility(View.GONE);
            }

            TextView tvChapter = (TextView) helper.getView(R.id.tv_lesson_item_title);
            tvChapter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setText(R.id.tv_lesson_item_title, item.getName());
        }
    }
}
