/*
 * Presenter that supplies one course's task list to a paging loader through ILoadDataAction. The
 * course id is fixed at construction, and the skip-to-exercise flag is only stored for the
 * fragment to read back. loadData fetches the course's task, wraps it as a list, and
 * ListApiSubcriber1Adapter reports the outcome to the given LoadResponse.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.loadhelper.DefaultListDataResponse;
import com.cyvanix.wx.loadhelper.ListApiSubcriber1Adapter;
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.loadhelper.protocol.LoadResponse;
import com.cyvanix.wx.model.CourseTaskModel;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.request.CourseIdRequest;
import com.cyvanix.wx.ui.fragment.JobTabFragment;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;

public class CourseJobListPresent extends BasePresent<JobTabFragment> implements ILoadDataAction<CourseTaskModel, ListDataResponse<CourseTaskModel>> {
    /**
     * Sent unchanged in a CourseIdRequest on every load.
     */
    private Integer courseId;
    private boolean isSkipToExercise;

    public CourseJobListPresent(Integer courseId) {
        this.courseId = courseId;
    }

    public void setSkipToExercise(boolean skipToExercise) {
        isSkipToExercise = skipToExercise;
    }

    public boolean isSkipToExercise() {
        return isSkipToExercise;
    }

    @Override
    public void loadData(int page, int pageSize, LoadResponse<CourseTaskModel, ListDataResponse<CourseTaskModel>> response) {
        RetrofitManager.getInstance().getMsgApiService().getCourseTask(new CourseIdRequest(courseId))
                .compose(XApi.<MsgBaseModel<CourseTaskModel>>getApiTransformer())
                .map(new Function<MsgBaseModel<CourseTaskModel>, ListDataResponse<CourseTaskModel>>() {
                    @Override
                    public ListDataResponse<CourseTaskModel> apply(MsgBaseModel<CourseTaskModel> courseTaskModelMsgBaseModel) throws Exception {
                        // Null data becomes an empty list rather than a list holding null;
                        // otherwise the single task becomes a one-element list.
                        if (courseTaskModelMsgBaseModel.getData() == null) {
                            return new DefaultListDataResponse<>(new ArrayList<CourseTaskModel>());
                        }
                        return new DefaultListDataResponse<>(Arrays.asList(courseTaskModelMsgBaseModel.getData()));
                    }
                })
                .compose(getV().<ListDataResponse<CourseTaskModel>>bindToLifecycle())
                .compose(XApi.<ListDataResponse<CourseTaskModel>>getScheduler1())
                .subscribe(new ListApiSubcriber1Adapter(response));
    }
}
