/*
 * Loads pages of a course catalogue and checks whether a catalogue entry may be studied. loadData
 * flattens each chapter into a header row followed by its lesson rows in a single list. It shares
 * one request between the list loader's callback and a second subscriber that closes
 * pull-to-refresh. publish and connect make both subscribers receive the same response from a
 * single request. The two study checks walk that flat list backwards.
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
import com.cyvanix.wx.ui.fragment.CDCatalogFragment;
import com.cyvanix.wx.utils.ListUtils;

import io.reactivex.flowables.ConnectableFlowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the catalogue fragment that acts as the list loader's data source for CatelogBean
 * rows.
 */
public class CourseCataloguePresent extends BasePresent<CDCatalogFragment> implements ILoadDataAction<CatelogBean, ListDataResponse<CatelogBean>> {
    /**
     * Course whose catalogue is requested, fixed for the life of the presenter.
     */
    private Integer courseId;

    public CourseCataloguePresent(Integer courseId) {
        this.courseId = courseId;
    }


    @Override
    public void loadData(final int page, int pageSize, final LoadResponse<CatelogBean, ListDataResponse<CatelogBean>> callback) {
        // publish returns a ConnectableFlowable, so the request does not start until connect. Both
        // subscribers attach first, so neither misses the single response.
        ConnectableFlowable<ListDataResponse<CatelogBean>> flowable = RetrofitManager.getInstance().getMsgApiService()
                .getCourseCatelogueList(courseId, page, pageSize)
                .compose(XApi.<MsgBaseModel<List<CourseCatelogueModel>>>getApiTransformer())
                .compose(getV().<MsgBaseModel<List<CourseCatelogueModel>>>bindToLifecycle())
                .map(new Function<MsgBaseModel<List<CourseCatelogueModel>>, List<CatelogBean>>() {
                    @Override
                    public List<CatelogBean> apply(MsgBaseModel<List<CourseCatelogueModel>> listMsgBaseModel) throws Exception {
                        // Collects the rows across the outer traversal. The outer bianLi call is
                        // used only for this side effect, and its function returns null.
                        final List<CatelogBean> all = new ArrayList<>();
                        ListUtils.bianLi(listMsgBaseModel.getData(), new androidx.arch.core.util.Function<CourseCatelogueModel, List<CatelogBean>>() {
                            @Override
                            public List<CatelogBean> apply(CourseCatelogueModel model) {
                                // A chapter header row has a null id and a null play URL, with 0
                                // as the fourth argument, where lesson rows use 1. A chapter with
                                // two lessons yields three rows: the header, then both lessons in
                                // order.
                                all.add(new CatelogBean(null, model.getChapterName(), null, 0, 0, 0L, false,""));
                                List<CatelogBean> lessonListTemp = ListUtils.bianLi(model.getLessons(), new androidx.arch.core.util.Function<LessonsBean, CatelogBean>() {
                                    @Override
                                    public CatelogBean apply(LessonsBean lessonsBean) {
                                        return new CatelogBean(lessonsBean.getLessonId(), lessonsBean.getLessonName(), lessonsBean.getPlayUrl(), 1,lessonsBean.getLessonType(),lessonsBean.getProcess(),lessonsBean.isOver(),lessonsBean.getMetPath());
                                    }
                                });
                                // Lesson rows are appended straight after their chapter's header,
                                // which keeps each chapter's lessons grouped under it.
                                all.addAll(lessonListTemp);
                                return null;
                            }
                        });
                        return all;
                    }
                }).map(new Function<List<CatelogBean>, ListDataResponse<CatelogBean>>() {
                    @Override
                    public ListDataResponse<CatelogBean> apply(List<CatelogBean> catelogBeans) {
                        return new DefaultListDataResponse<>(catelogBeans);
                    }
                })
                .compose(XApi.<ListDataResponse<CatelogBean>>getScheduler1())
                .publish();
        // The first subscriber passes the flattened page to the loader's callback.
        flowable.subscribe(new ListApiSubcriber1Adapter<CatelogBean, ListDataResponse<CatelogBean>>(callback));
        // The second subscriber only closes pull-to-refresh after a successful page; its failure
        // handler does nothing.
        flowable
                .subscribe(new ApiBaseSubscriber<ListDataResponse<CatelogBean>>() {
                    @Override
                    protected void onSuccess(ListDataResponse<CatelogBean> result) {
                        getV().closePullRefresh();
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });

        // Starts the shared upstream. Without this call, neither subscriber would receive
        // anything.
        flowable.connect();
    }

    /**
     * 判断当前课程是否可以学习，判断条件为上一节是否有学
     */
    public boolean canStudyNextChapter(int pos,List<CatelogBean> list,boolean previousLessonStudyTotallyOver) {
        // When the flag is false the entry is allowed without scanning. Only a true flag requires
        // every earlier lesson to be finished.
        if(!previousLessonStudyTotallyOver){
            return true;
        }else{

            return isPreStudyFinish(pos,list);
        }
    }

    /**
     * 当前课程的之前课程是否已经学习完成
     */
    public boolean isPreStudyFinish(int currentPos,List<CatelogBean> list){
        boolean finish = true;
        // Scans from the row just before currentPos back to 0, and skips rows whose isLesson is
        // false. With rows [chapter, L1 finished, L2 unfinished, chapter, L3] and currentPos 4,
        // the scan skips row 3 and stops at row 2, returning false. currentPos 0 returns true, and
        // a currentPos above the list size throws on list.get.
        for(int i = currentPos - 1; i >= 0; i--){
            CatelogBean temp = list.get(i);
            if(temp.isLesson()){
                if(!temp.isStudyFinish()){
                    finish = false;
                    // The first unfinished earlier lesson settles the answer, so the scan stops
                    // there.
                    break;
                }
            }
        }
        return finish;
    }

}
