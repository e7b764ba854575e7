/*
 * Runs a paged keyword search for courses and reports each result to WeiboCourseListActivity
 * through loadFinish, as a success flag plus a course list. The request is made on an IO thread,
 * observed on the main thread and bound to the view's lifecycle.
 */
package com.cyvanix.wx.present

import android.util.Log
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.cyvanix.wx.base.BasePresent
import com.cyvanix.wx.http.RetrofitManager
import com.cyvanix.wx.model.MsgBaseModel
import com.cyvanix.wx.model.WeiboCourseEntity
import com.cyvanix.wx.ui.activity.WeiboCourseListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeiboCourseListPresent : BasePresent<WeiboCourseListActivity>() {

    /**
     * 根据关键词查询相关的课程列表
     * @param content  关键词
     * @param pageNum  当前页码
     * @param pageSize  每页数据
     */
    fun toSearch(content: String, pageNum: Int, pageSize: Int) {
        RetrofitManager.getInstance().msgApiService.getWeiBoCourseList(content, pageNum, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<MsgBaseModel<ArrayList<WeiboCourseEntity>>>() {
                override fun onSuccess(t: MsgBaseModel<ArrayList<WeiboCourseEntity>>?) {
                    // Passes null when the response carries no data, so the view must handle a
                    // null list even on success.
                    v.loadFinish(true,t?.data?.toMutableList())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Log.e("请求课程列表失败 ", e.toString())
                    // A failure always delivers an empty list, never null.
                    v.loadFinish(false,ArrayList<WeiboCourseEntity>())
                }

                // Does nothing; the view hears of failures only through the onError override
                // above.
                override fun onFail(error: NetError) {

                }

            })


    }

}
