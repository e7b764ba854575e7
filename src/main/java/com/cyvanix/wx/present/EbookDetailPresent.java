/*
 * Presenter for EbookDetailActivity.DetailView that loads the ebook detail, supplies the
 * progress-save request, and decides which catalogue entries still need their progress saved and
 * when dragging the progress is allowed. getListData1 shows the course detail on the view, while
 * saveChapterProcess only builds a Flowable for the caller to subscribe to. getAllNeedSaveProgress
 * filters a catalogue through needSaveProgress, and canDragProgress combines the course-wide
 * setting with the entry's own finished state.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiBaseSubscriber;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.BaseModel;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.CourseDetailModel;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.ProjectClassifyData;
import com.cyvanix.wx.model.SaveProgressResponse;
import com.cyvanix.wx.model.request.SaveCourseProgress;
import com.cyvanix.wx.ui.activity.EbookDetailActivity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class EbookDetailPresent extends BasePresent<EbookDetailActivity.DetailView> {


    private boolean needPostStudyEvent;
    private boolean alreadyShowFinishCourseTip;

    public EbookDetailPresent() {

    }

    public EbookDetailPresent(EbookDetailActivity.DetailView view) {
        super(view);
    }


    public void getListData() {

        // Uses getApiService rather than getMsgApiService, so the response type is BaseModel
        // rather than MsgBaseModel.
        RetrofitManager.getInstance().getApiService().getProjectClassifyData().
                compose(XApi.<BaseModel<List<ProjectClassifyData>>>getApiTransformer()).
                compose(XApi.<BaseModel<List<ProjectClassifyData>>>getScheduler()).
                compose(getV().<BaseModel<List<ProjectClassifyData>>>bindToLifecycle()).
                subscribe(new ApiSubscriber<BaseModel<List<ProjectClassifyData>>>() {
                    @Override
                    protected void onFail(final NetError error) {
                        invoke(new CallBack<EbookDetailActivity.DetailView>() {
                            @Override
                            public void call(EbookDetailActivity.DetailView view) {

                                getV().setRetryView(error);
                            }
                        });

                    }

                    @Override
                    protected void onSuccess(final BaseModel<List<ProjectClassifyData>> listBaseModel) {
                        invoke(new CallBack<EbookDetailActivity.DetailView>() {
                            @Override
                            public void call(EbookDetailActivity.DetailView view) {


                                getV().hideLoading();

                                final List<ProjectClassifyData> data = listBaseModel.getData();
                            }
                        });
                    }
                });

    }


    public void getListData1(int courseId) {
        // Loads the ebook detail by course id; here lifecycle binding comes first and
        // getScheduler1 is applied last.
        RetrofitManager.getInstance().getMsgApiService().getEbooksDetail(courseId).compose(getV().<MsgBaseModel<CourseDetailModel>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<CourseDetailModel>>getApiTransformer())
                .compose(XApi.<MsgBaseModel<CourseDetailModel>>getScheduler1())

                .subscribe(new ApiBaseSubscriber<MsgBaseModel<CourseDetailModel>>() {

                    @Override
                    protected void onFail(final NetError error) {

                        invoke(new CallBack<EbookDetailActivity.DetailView>() {
                            @Override
                            public void call(EbookDetailActivity.DetailView view) {
                                getV().setRetryView(error);
                            }
                        });

                    }

                    @Override
                    protected void onSuccess(final MsgBaseModel<CourseDetailModel> courseDetailModelMsgBaseModel) {

                        invoke(new CallBack<EbookDetailActivity.DetailView>() {
                            @Override
                            public void call(EbookDetailActivity.DetailView view) {
                                // Loading is hidden first, then the view receives the detail model
                                // carried by the response.
                                getV().hideLoading();
                                getV().showCourseDetail(courseDetailModelMsgBaseModel.getData());

                            }
                        });
                    }
                });
    }

    /**
     * 是否需要发送学习完成通知
     */
    public boolean isNeedPostStudyEvent() {
        return needPostStudyEvent;
    }


    public Flowable<MsgBaseModel<SaveProgressResponse>> saveChapterProcess(SaveCourseProgress saveCourseProgress) {
        // Returns the chain without subscribing; Retrofit sends nothing until the caller
        // subscribes, and lifecycle binding is already applied.
        return RetrofitManager.getInstance().getMsgApiService().saveCourseProcess(saveCourseProgress).compose(XApi.<MsgBaseModel<SaveProgressResponse>>getApiTransformer())
                .compose(getV().<MsgBaseModel<SaveProgressResponse>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<SaveProgressResponse>>getScheduler1());
    }


    /**
     * 获取需要保存进度的章节集合
     */
    public List<CatelogBean> getAllNeedSaveProgress(List<CatelogBean> catelogBeans) {
        // Keeps the input order and returns a new list; an empty catalogue gives an empty result.
        List<CatelogBean> needSaveProgress = new ArrayList<>();
        for (int i = 0; i < catelogBeans.size(); i++) {
            CatelogBean catelogBean = catelogBeans.get(i);
            // An entry is kept only when all three checks in needSaveProgress pass.
            if (needSaveProgress(catelogBean)) {
                needSaveProgress.add(catelogBean);
            }
        }
        return needSaveProgress;
    }

    /**
     * 当前章节是否需要保存进度
     */
    public boolean needSaveProgress(CatelogBean catelogBean) {

        // Entries not studied are never saved, whatever their other state.
        if (!catelogBean.getProgressSaveStatus().weatherStudy) {
            return false;
        }

        // A locally completed entry is skipped even if its save status has not recorded success.
        if (catelogBean.isCompleteFinish()) {
            //已经本地保存了完成进度
            return false;
        }

        if (catelogBean.getProgressSaveStatus().isSaveSuccess()) {
            //已经保存了进度
            return false;
        }
        // Reaching here means studied, not finished locally and not yet saved, so the entry still
        // needs a save.
        return true;
    }

    public boolean canDragProgress(CatelogBean catelogBean, CourseDetailModel courseDetailModel) {
        // The course-wide setting wins; otherwise dragging is allowed only once the entry is
        // finished locally.
        if (courseDetailModel.canDragProgress()) {
            //允许拖拽
            return true;
        }

        // Example: the course forbids dragging and the entry is unfinished, so the result is
        // false; finishing the entry locally makes it true.
        if (catelogBean.isStudyFinish()) {
            //本地已经完成
            return true;
        }
        return false;
    }
}
