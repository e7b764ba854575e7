/*
 * Presenter for a course detail screen: it loads the course detail and a classify list, sends like
 * and collect toggles, submits course evaluations and saves per-lesson playback progress. Each
 * request comes from RetrofitManager's services and is composed with XApi's API transformer, an
 * XApi scheduler and the view's bindToLifecycle, and results reach the view through invoke
 * callbacks. Progress saving builds a SaveCourseProgress from a CatelogBean's ProgressSaveStatus,
 * and on each response updates that same bean and asks the view to refresh that one lesson. Two
 * flags persist across calls: one limits the course-finish tip to once per presenter, the other
 * latches whether a study event must be posted.
 */
package com.cyvanix.wx.present;

import android.util.Log;

import cn.droidlover.xdroidmvp.RxSchedule;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiBaseSubscriber;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.company.bean.PingJiaInfoBody;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.BaseModel;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.CourseDetailModel;
import com.cyvanix.wx.model.CourseLikeRequest;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.ProgressSaveStatus;
import com.cyvanix.wx.model.ProjectClassifyData;
import com.cyvanix.wx.model.SaveProgressResponse;
import com.cyvanix.wx.model.request.SaveCourseProgress;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailPresent extends BasePresent<CourseDetailActivity.DetailView> {
    /**
     * Set true the first time showCourseFinish shows the tip and never reset here, so later finish
     * responses show no tip.
     */
    private boolean alreadyShowFinishCourseTip;//是否显示过课程完成提示

    /**
     * Latched by upDataStudyStatus: once true it stays true for this presenter's life; read
     * through isNeedPostStudyEvent.
     */
    private boolean needPostStudyEvent;//是否需要上传学习事件

    public CourseDetailPresent(CourseDetailActivity.DetailView view) {
        super(view);
    }

    public CourseDetailPresent() {
        super();
    }

    /**
     * Requests the project classify list; a failure shows the view's retry state with the error, a
     * success hides the loading indicator.
     */
    public void getListData() {
        RetrofitManager.getInstance().getApiService().getProjectClassifyData()
                .compose(XApi.<BaseModel<List<ProjectClassifyData>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<ProjectClassifyData>>>getScheduler())
                .compose(getV().<BaseModel<List<ProjectClassifyData>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<ProjectClassifyData>>>() {
                    @Override
                    protected void onFail(final NetError error) {
                        invoke(new CallBack<CourseDetailActivity.DetailView>() {
                            @Override
                            public void call(CourseDetailActivity.DetailView view) {
                                getV().setRetryView(error);
                            }
                        });
                    }

                    @Override
                    protected void onSuccess(final BaseModel<List<ProjectClassifyData>> listBaseModel) {
                        invoke(new CallBack<CourseDetailActivity.DetailView>() {
                            @Override
                            public void call(CourseDetailActivity.DetailView view) {
                                getV().hideLoading();
                                final List<ProjectClassifyData> data = listBaseModel.getData();
                            }
                        });
                    }
                });
    }

    /**
     * Loads one course's detail from the message API; success hides loading and hands the
     * CourseDetailModel to showCourseDetail, failure shows the retry state.
     */
    public void getListData1(final int courseId) {
        RetrofitManager.getInstance().getMsgApiService().getCourseDetail(courseId)
                .compose(getV().<MsgBaseModel<CourseDetailModel>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<CourseDetailModel>>getApiTransformer())
                .compose(XApi.<MsgBaseModel<CourseDetailModel>>getScheduler1())
                .subscribe(new ApiBaseSubscriber<MsgBaseModel<CourseDetailModel>>() {
                    @Override
                    protected void onFail(final NetError error) {
                        invoke(new CallBack<CourseDetailActivity.DetailView>() {
                            @Override
                            public void call(CourseDetailActivity.DetailView view) {
                                getV().setRetryView(error);
                            }
                        });
                    }

                    @Override
                    protected void onSuccess(final MsgBaseModel<CourseDetailModel> courseDetailModelMsgBaseModel) {
                        invoke(new CallBack<CourseDetailActivity.DetailView>() {
                            @Override
                            public void call(CourseDetailActivity.DetailView view) {
                                getV().hideLoading();
                                getV().showCourseDetail(courseDetailModelMsgBaseModel.getData());
                            }
                        });
                    }
                });
    }

    /**
     * Sends status 1 for like and 2 for unlike; the view's like state and toast change only after
     * the server accepts, so a failed request leaves the shown state as it was and toasts the
     * error message.
     */
    public void courseLike(int courseId, final boolean like) {
        RetrofitManager.getInstance().getMsgApiService().courseLike(new CourseLikeRequest(courseId, like ? 1 : 2))
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .compose(XApi.<MsgBaseModel>getScheduler1())
                .subscribe(new ApiBaseSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(final NetError error) {
                        invoke(new CallBack<CourseDetailActivity.DetailView>() {
                            @Override
                            public void call(CourseDetailActivity.DetailView view) {
                                getV().toast(error.getMessage());
                            }
                        });
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel model) {
                        invoke(new CallBack<CourseDetailActivity.DetailView>() {
                            @Override
                            public void call(CourseDetailActivity.DetailView view) {
                                getV().setLikeStatus(like);
                                getV().toast(like ? "点赞+1" : "点赞取消");
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as courseLike for favourites: 1 collects, 2 uncollects, and setCollectionStatus
     * runs only on success.
     */
    public void courseCollection(int courseId, final boolean collection) {
        RetrofitManager.getInstance().getMsgApiService().courseCollection(new CourseLikeRequest(courseId, collection ? 1 : 2))
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .compose(XApi.<MsgBaseModel>getScheduler1())
                .subscribe(new ApiBaseSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(final NetError error) {
                        invoke(new CallBack<CourseDetailActivity.DetailView>() {
                            @Override
                            public void call(CourseDetailActivity.DetailView view) {
                                getV().toast(error.getMessage());
                            }
                        });
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel model) {
                        invoke(new CallBack<CourseDetailActivity.DetailView>() {
                            @Override
                            public void call(CourseDetailActivity.DetailView view) {
                                getV().setCollectionStatus(collection);
                                getV().toast(collection ? "收藏+1" : "收藏取消");
                            }
                        });
                    }
                });
    }

    /**
     * 保存课时进度
     */
    public Flowable<MsgBaseModel<SaveProgressResponse>> saveChapterProcess(SaveCourseProgress saveCourseProgress) {
        // Returns the composed request without subscribing, so nothing is sent until a caller
        // subscribes, as saveProgressAndRefreshItem's callers do.
        return RetrofitManager.getInstance().getMsgApiService().saveCourseProcess(saveCourseProgress)
                .compose(XApi.<MsgBaseModel<SaveProgressResponse>>getApiTransformer())
                .compose(getV().<MsgBaseModel<SaveProgressResponse>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<SaveProgressResponse>>getScheduler1());
    }

    /**
     * 获取需要保存进度记录的课时
     */
    public List<CatelogBean> getAllNeedSaveProgress(List<CatelogBean> catalogList) {
        // Keeps catalog order and returns a new list, empty when no lesson qualifies; a null
        // catalogList throws on size().
        final List<CatelogBean> needSaveList = new ArrayList<>();
        for (int i = 0; i < catalogList.size(); i++) {
            final CatelogBean model = catalogList.get(i);
            if (needSaveProgress(model)) {
                needSaveList.add(model);
            }
        }
        return needSaveList;
    }

    /**
     * 判断单个课时是否需要保存进度
     */
    public boolean needSaveProgress(CatelogBean model) {
        // A lesson qualifies only when it has been studied (weatherStudy), is not marked complete
        // and its last save has not succeeded; e.g. studied, incomplete, save failed gives true,
        // while studied and already saved gives false. The status object must not be null.
        final ProgressSaveStatus progressSaveStatus = model.getProgressSaveStatus();
        if (!progressSaveStatus.weatherStudy) {
            return false;
        }
        if (model.isCompleteFinish()) {
            return false;
        }

        if (progressSaveStatus.isSaveSuccess()) {
            return false;
        }
        return true;
    }

    /**
     * Builds one save per qualifying lesson, each with playByHand 0 and the finish tip enabled,
     * and zips them so the single emission is the list of all responses in lesson order. If any
     * save fails, zip ends in an error and no list is emitted.
     */
    public ConnectableFlowable<List<MsgBaseModel>> saveAllProgress(List<CatelogBean> catalogList, int courseId) {
        final List<Flowable<MsgBaseModel<SaveProgressResponse>>> flowableList = new ArrayList<>();

        final List<CatelogBean> needSaveProgressList = getAllNeedSaveProgress(catalogList);
        for (int i = 0; i < needSaveProgressList.size(); i++) {
            flowableList.add(saveProgressAndRefreshItem(needSaveProgressList.get(i), courseId, 0, true));
        }
        // publish() returns a ConnectableFlowable: no request starts until the caller calls
        // connect(), so every subscriber must attach before that.
        return Flowable
                .zip(flowableList, new Function<Object[], List<MsgBaseModel>>() {
                    @Override
                    public List<MsgBaseModel> apply(Object[] objects) throws Exception {
                        List<MsgBaseModel> responseList = new ArrayList<>();
                        for (int i = 0; i < objects.length; i++) {
                            responseList.add((MsgBaseModel) objects[i]);
                        }
                        return responseList;
                    }
                })
                .publish();
    }

    /**
     * 保存课程完成
     *
     * @param saveProgressResponse
     * @param showFinishToast      是否显示完成提示
     */
    public void showCourseFinish(final SaveProgressResponse saveProgressResponse, final boolean showFinishToast) {
        // The tip appears only when the server reports the course finished, the caller asked for
        // it and it has not yet been shown; the flag is set before the view call, so several
        // zipped saves that each report finish produce one tip. saveProgressResponse must not be
        // null.
        if (saveProgressResponse.isFinish() && !alreadyShowFinishCourseTip && showFinishToast) {
            alreadyShowFinishCourseTip = true;
            invoke(new CallBack<CourseDetailActivity.DetailView>() {
                @Override
                public void call(CourseDetailActivity.DetailView view) {
                    getV().showFinishToast(saveProgressResponse);
                }
            });
        }
    }

    /**
     * Position and finish flag are captured before the request, so the response is applied to the
     * values that were actually sent even if the bean's status changes while waiting; responses
     * are handled on the main thread before the bean and view are touched.
     */
    public Flowable<MsgBaseModel<SaveProgressResponse>> saveProgressAndRefreshItem(final CatelogBean catelogBean, int courseId, int playByHand, final boolean showFinishToast) {
        final int currentPlayProgress = catelogBean.getProgressSaveStatus().getCurrentPlayProgress();
        final boolean finish = catelogBean.getProgressSaveStatus().isFinish();
        return this.saveChapterProcess(convertToSaveProgress(catelogBean, courseId, playByHand))
                .observeOn(RxSchedule.main())
                .doOnNext(new Consumer<MsgBaseModel<SaveProgressResponse>>() {
                    @Override
                    public void accept(MsgBaseModel<SaveProgressResponse> saveProgressResponseMsgBaseModel) {
                        Log.e("getLtype ==", catelogBean.getLtype() + "");

                        System.out.println("onNext");
                        // Runs before the stale-progress check, so a finish tip can appear even
                        // when the bean's progress is left unchanged.
                        showCourseFinish(saveProgressResponseMsgBaseModel.getData(), showFinishToast);
                        // e.g. stored progress 120, sent 90, not a finish save: the bean is left
                        // as is and no refresh happens. A finish save always applies.
                        if (!finish && catelogBean.getProgressSaveStatus().getProgress() > currentPlayProgress) {
                            return;//如果已有的进度比这次传递的进度大，则不更新进度。
                        }
                        if (finish) {
                            // Once complete, needSaveProgress returns false for this lesson.
                            catelogBean.setCompleteFinish(true);
                        }
                        // Recording a successful save makes needSaveProgress skip this lesson; the
                        // view then redraws only this lesson.
                        catelogBean.getProgressSaveStatus().upDataSaveSuccessAndProgress(true, currentPlayProgress);
                        catelogBean.getProgressSaveStatus().setProgress(currentPlayProgress);
                        invoke(new CallBack<CourseDetailActivity.DetailView>() {
                            @Override
                            public void call(CourseDetailActivity.DetailView view) {
                                getV().refreshOneLesson(catelogBean);
                            }
                        });
                    }
                });
    }

    /**
     * 转SaveCourseProgress
     */
    public SaveCourseProgress convertToSaveProgress(CatelogBean catelogBean, int courseId, int playByHand) {
        // Chooses createFinish or createUnFinish by the status's finish flag; both receive the
        // course id, the lesson id parsed from the bean's string id, the current play position and
        // playByHand. A non-numeric id makes Integer.parseInt throw NumberFormatException before
        // any request exists.
        final ProgressSaveStatus progressSaveStatus = catelogBean.getProgressSaveStatus();

        if (progressSaveStatus.isFinish()) {
            return SaveCourseProgress.createFinish(courseId,
                    Integer.parseInt(catelogBean.getId()),
                    progressSaveStatus.getCurrentPlayProgress(),
                    playByHand);
        } else {
            return SaveCourseProgress.createUnFinish(courseId,
                    Integer.parseInt(catelogBean.getId()),
                    progressSaveStatus.getCurrentPlayProgress(),
                    playByHand);
        }
    }

    /**
     * Subscribes itself, so the save is sent at once and its outcome only logged; the bean update
     * and lesson refresh still happen in saveProgressAndRefreshItem's doOnNext.
     */
    public void saveProgressSilentAndRefreshItem(CatelogBean catelogBean, int courseId, int playByHand, final boolean showFinishToast) {
        saveProgressAndRefreshItem(catelogBean, courseId, playByHand, showFinishToast)
                .subscribe(new ApiBaseSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        XLog.d("life", "保存失败");
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel saveProgressResponseMsgBaseModel) {
                        XLog.d("life", "保存成功");
                    }
                });
    }

    /**
     * 是否可以拖动进度
     */
    public boolean canDragProgress(CatelogBean catelogBean, CourseDetailModel courseDetailModel) {
        // Dragging is allowed when the course permits it or this lesson is already finished
        // studying.
        return courseDetailModel.canDragProgress() || catelogBean.isStudyFinish();
    }

    /**
     * Once a lesson not finished studying is seen, the flag stays true; e.g. an unfinished lesson
     * followed by a finished one still leaves it true.
     */
    public void upDataStudyStatus(CatelogBean catelogBean) {
        if (needPostStudyEvent) {
            return;
        }
        needPostStudyEvent = !catelogBean.isStudyFinish();
    }

    public boolean isNeedPostStudyEvent() {
        return needPostStudyEvent;
    }

    /**
     * 提交课程评价
     */
    public void toPingJiaCourse(int courseId, String value, int courseLevel, int teacherLevel, int enterpriseLevel, int type, int courseType) {
        // The body carries the current user's uid, the text, the three ratings and both type
        // values; results go to a global toast, not to the view.
        PingJiaInfoBody infoBody = new PingJiaInfoBody(UserInfoManager.getInstance().getUid(), value, courseId, courseLevel, teacherLevel, enterpriseLevel, type, courseType);
        RetrofitManager.getInstance().getMsgApiService().toPingJiaCourse(infoBody)
                .compose(XApi.<MsgBaseModel>getApiTransformer())
                .compose(XApi.<MsgBaseModel>getScheduler())
                .compose(getV().<MsgBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<MsgBaseModel>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel model) {
                        ToastUtil.showToast("已提交课程评价！");
                    }
                });
    }

}
