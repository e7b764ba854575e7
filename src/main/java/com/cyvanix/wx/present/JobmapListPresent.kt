/*
 * Loads one page of job maps for a paged list screen and reports it to the paging listener. The
 * request carries only the page number and size. The response goes through the shared transform,
 * lifecycle and scheduler steps before being wrapped and passed to ListApiSubcriber1Adapter.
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
import com.cyvanix.wx.model.JobMapBean
import com.cyvanix.wx.model.request.PagerRequest
import com.cyvanix.wx.ui.activity.JobmapListActivity

/**
 * 图谱列表
 */
class JobmapListPresent(view: JobmapListActivity.JobMapListView,
                        var api: ApiService) : BasePresent<JobmapListActivity.JobMapListView>(view), ILoadDataAction<JobMapBean, ListDataResponse<JobMapBean>> {

    override fun loadData(pageIndex: Int, pageSize: Int, listener: LoadResponse<JobMapBean, ListDataResponse<JobMapBean>>) {

        api.getJobMapList(PagerRequest().also {
            it.pageNum = pageIndex
            it.pageSize = pageSize
        })
                .compose(XApi.getApiTransformer())
                .compose(v.mBindToLifecycle())
                .compose(XApi.getScheduler1())
                .map {
                    // Null data becomes an empty list, so DefaultListDataResponse always gets a
                    // list and an empty page still reaches the listener.
                    it.data ?: kotlin.run { it.data = emptyList<JobMapBean>() }
                    DefaultListDataResponse(it.data)
                }.subscribe(ListApiSubcriber1Adapter(listener))
    }
}
