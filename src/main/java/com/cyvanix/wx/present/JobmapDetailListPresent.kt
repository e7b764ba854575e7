/*
 * Loads one page of detail entries for the job map given by jobId and hands them to the paging
 * listener. loadData builds a paged request and runs it through the shared transform, lifecycle
 * and scheduler steps. It then wraps the list in a DefaultListDataResponse and delivers it through
 * ListApiSubcriber1Adapter.
 */
package com.cyvanix.wx.present

import cn.droidlover.xdroidmvp.net.XApi

import com.cyvanix.wx.base.BasePresent
import com.cyvanix.wx.http.ApiService
import com.cyvanix.wx.loadhelper.DefaultListDataResponse
import com.cyvanix.wx.loadhelper.ListApiSubcriber1Adapter
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse
import com.cyvanix.wx.loadhelper.protocol.LoadResponse
import com.cyvanix.wx.model.JobMapDetailBean
import com.cyvanix.wx.model.request.GetJobmapDetailListRequest
import com.cyvanix.wx.ui.activity.JobmapDetailListActivity

/**
 * 图谱详情列表
 */
class JobmapDetailListPresent(var jobId:Int, view: JobmapDetailListActivity.JobMapListView,
                              var api: ApiService) : BasePresent<JobmapDetailListActivity.JobMapListView>(view), ILoadDataAction<JobMapDetailBean, ListDataResponse<JobMapDetailBean>> {
    override fun loadData(pageIndex: Int, pageSize: Int, listener: LoadResponse<JobMapDetailBean, ListDataResponse<JobMapDetailBean>>) {
        // pageNum and pageSize are copied from the caller unchanged, so page numbering follows
        // whatever base the caller uses.
        api.getJobMapDetailList(GetJobmapDetailListRequest(jobId).also {
            it.pageNum=pageIndex
            it.pageSize=pageSize
        })
                .compose(XApi.getApiTransformer())
                .compose(v.mBindToLifecycle())
                .compose(XApi.getScheduler1())
                .map {
                    // A null data field is replaced with an empty list, so the wrapper never
                    // receives null and an empty page still reaches the listener.
                    it.data ?: kotlin.run { it.data = emptyList<JobMapDetailBean>() }
                    DefaultListDataResponse(it.data)
                }.subscribe(ListApiSubcriber1Adapter(listener))
    }
}
