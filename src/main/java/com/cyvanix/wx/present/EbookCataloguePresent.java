/*
 * Loads an ebook's catalogue for the course id given at construction and turns it into one flat
 * list of CatelogBean, each chapter header followed by its lessons. loadData maps the server
 * chapters into that list, wraps it in a DefaultListDataResponse and publishes it to two
 * subscribers: a ListApiSubcriber1Adapter built on loadResponse, and one that closes the
 * pull-to-refresh view. isPreStudyFinish and canStudyNextChapter then check that flat list to
 * decide whether the entry at a position may be opened.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiBaseSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.loadhelper.DefaultListDataResponse;
import com.cyvanix.wx.loadhelper.ListApiSubcriber1Adapter;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.loadhelper.protocol.LoadResponse;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.CourseCatelogueModel;
import com.cyvanix.wx.model.LessonsBean;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.ui.fragment.EbookCatalogFragment;
import com.cyvanix.wx.utils.ListUtils;

import io.reactivex.flowables.ConnectableFlowable;

import java.util.ArrayList;
import java.util.List;

public class EbookCataloguePresent extends BasePresent<EbookCatalogFragment> implements ILoadDataAction<CatelogBean, ListDataResponse<CatelogBean>> {
    @Override
    public void loadData(int page, int pageSize, final LoadResponse<CatelogBean, ListDataResponse<CatelogBean>> loadResponse) {

        // publish makes the chain a ConnectableFlowable, so both subscribers below share one
        // request instead of each triggering its own.
        ConnectableFlowable<ListDataResponse<CatelogBean>> connectableFlowable = RetrofitManager.getInstance().getMsgApiService()
                .getEbookCatelogueList(courseId, page, pageSize)
                .compose(XApi.<MsgBaseModel<List<CourseCatelogueModel>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseCatelogueModel>>>bindToLifecycle())
                .map(new io.reactivex.functions.Function<MsgBaseModel<List<CourseCatelogueModel>>, List<CatelogBean>>() {

                    @Override
                    public List<CatelogBean> apply(MsgBaseModel<List<CourseCatelogueModel>> listMsgBaseModel) throws Exception {
                        // Collects headers and lessons in server order; the callback below returns
                        // null and uses this list as its only output.
                        final List<CatelogBean> all = new ArrayList<>();
                        ListUtils.bianLi(listMsgBaseModel.getData(), new androidx.arch.core.util.Function<CourseCatelogueModel, List<CatelogBean>>() {
                            @Override
                            public List<CatelogBean> apply(CourseCatelogueModel courseCatelogueModel) {
                                // Chapter header: only the chapter name is set; id and URL stay
                                // null and the other fields zero, false or empty.
                                CatelogBean catelogBean = new CatelogBean(null, courseCatelogueModel.getChapterName(), null, 0, 0, 0, false, "");
                                all.add(catelogBean);
                                List<CatelogBean> lessonBeans = ListUtils.bianLi(courseCatelogueModel.getBooks(), new androidx.arch.core.util.Function<LessonsBean, CatelogBean>() {
                                    @Override
                                    public CatelogBean apply(LessonsBean lessonsBean) {
                                        // Lesson entries carry id, name, URL, type, progress,
                                        // finished flag and path, plus a constant 1 where headers
                                        // get 0.
                                        final CatelogBean catalogueBean = new CatelogBean(lessonsBean.getLessonId(), lessonsBean.getLessonName(),
                                                lessonsBean.getPlayUrl(), 1, lessonsBean.getLessonType(), lessonsBean.getProcess(), lessonsBean.isOver(), lessonsBean.getMetPath());
                                        return catalogueBean;
                                    }
                                });
                                all.addAll(lessonBeans);
                                return null;
                            }
                        });
                        return all;
                    }
                })
                .map(new io.reactivex.functions.Function<List<CatelogBean>, ListDataResponse<CatelogBean>>() {
                    @Override
                    public ListDataResponse<CatelogBean> apply(List<CatelogBean> catelogBeans) {
                        return new DefaultListDataResponse<>(catelogBeans);
                    }
                })
                .compose(XApi.<ListDataResponse<CatelogBean>>getScheduler1())
                .publish();

        // Both subscribers must be attached before connect; one subscribed later would miss the
        // single emission.
        connectableFlowable.subscribe(new ListApiSubcriber1Adapter(loadResponse));
        connectableFlowable.subscribe(new ApiBaseSubscriber<ListDataResponse<CatelogBean>>() {
            @Override
            protected void onSuccess(ListDataResponse<CatelogBean> response) {
                getV().closePullRefresh();
            }

            @Override
            protected void onFail(NetError error) {

            }
        });

        // Nothing is requested until connect is called.
        connectableFlowable.connect();
    }

    private Integer courseId;

    public EbookCataloguePresent(Integer courseId) {
        this.courseId = courseId;
    }

    /**
     * Scans backwards from the entry just before position to the start and fails on the first
     * lesson not finished; headers are skipped. Example: [header, lesson done, lesson open,
     * lesson] at position 3 checks index 2 and returns false; position 0 returns true without
     * looking. position must not exceed data.size().
     */
    public boolean isPreStudyFinish(int position, List<CatelogBean> data) {
        for (int i = position - 1; i >= 0; i--) {
            CatelogBean catelogBean = data.get(i);
            if (catelogBean.isLesson()) {
                if (!catelogBean.isStudyFinish()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * With studyNextMustFinishPrevious false every position is allowed; otherwise the answer
     * equals isPreStudyFinish.
     */
    public boolean canStudyNextChapter(int position, List<CatelogBean> data, boolean studyNextMustFinishPrevious) {
        if (!studyNextMustFinishPrevious) {
            return true;
        }
        boolean isPreStudyFinish = isPreStudyFinish(position, data);
        if (!isPreStudyFinish) {
            return false;
        }
        return true;
    }

}
