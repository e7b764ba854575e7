/*
 * Drives the live-course screen by sending network requests and pushing their results into the
 * bound view. Each request is built from the shared RetrofitManager API service and goes through
 * XApi's scheduler transformer, and most also go through its response transformer and the view's
 * lifecycle binding. User identity comes from UserInfoManager first and is fetched from the server
 * only when the manager holds nothing. Fetched student info is saved back so later calls can reuse
 * it, and mUserName caches the username between saveProgress calls.
 */
package com.cyvanix.wx.present

import cn.droidlover.xdroidmvp.net.XApi
import com.cyvanix.wx.base.BasePresent
import com.cyvanix.wx.http.RetrofitManager
import com.cyvanix.wx.manager.UserInfoManager
import com.cyvanix.wx.model.LiveModelDetail
import com.cyvanix.wx.model.MsgBaseModel
import com.cyvanix.wx.model.StudentInfoData
import com.cyvanix.wx.model.TimSiginBean
import com.cyvanix.wx.model.request.GetLiveModelRequest
import com.cyvanix.wx.ui.activity.LiveVideoCourseActivity
import io.reactivex.Flowable
import io.reactivex.functions.Function3

class LiveVideoCoursePresent(view: LiveVideoCourseActivity.LiveVideoView, var userInfoManager: UserInfoManager):BasePresent<LiveVideoCourseActivity.LiveVideoView>(view){
    /**
     * Stays null until saveProgress finds a username; once it is set, later calls skip the lookup.
     */
    var mUserName: String? = null


    fun getLiveVideoDetail(playId:Int) {
        RetrofitManager.getInstance().msgApiService.getLiveDetail(GetLiveModelRequest(playId))
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler1())
            .compose(v.mBindToLifecycle())
            .subscribe({
                v.hideLoading()
                // hideLoading runs before startPlay; a failure goes to getSignError, the same
                // handler the sign flow below uses.
                v.startPlay(it.data)
            },{
                v.getSignError(it)
            })
    }

    fun setSelfNickAndHeader() {

        // Picks a source in a fixed order: a stored real name (sent with an empty header string),
        // then cached student info, then a server fetch.
        if (this.userInfoManager.realName != null) {
            v.setSelfNickAndHeader(this.userInfoManager.realName, "")
        } else if (this.userInfoManager!!.studentInfo != null) {
            v.setSelfNickAndHeader(this.userInfoManager.studentInfo.realName, this.userInfoManager.studentInfo.userImage)
        } else {
            RetrofitManager.getInstance().msgApiService.studentInfo1
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler1())
                .compose(v.mBindToLifecycle())
                .subscribe({
                    // Saving here means the next call takes the cached branch instead of fetching
                    // again.
                    this.userInfoManager.saveStudentInfo(it.data)
                    v.setSelfNickAndHeader(it.data.realName,it.data.userImage)
                },{

                })

        }

    }


    fun saveProgress(roomId: Int) {
        if (mUserName == null) {
            // Falls back to the cached student info's username, and stays null when nothing is
            // cached.
            mUserName =  if(this.userInfoManager!!.studentInfo == null) null  else this.userInfoManager.studentInfo.username
        }

        if (mUserName != null) {
            // Results and errors are both ignored, and no lifecycle binding is composed here,
            // unlike the view-facing requests.
            RetrofitManager.getInstance().msgApiService.liveSum(roomId, mUserName)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler1())
                .subscribe({}, {})
        } else {
            RetrofitManager.getInstance().msgApiService.studentInfo1
                .compose(XApi.getApiTransformer())
                .flatMap{
                    this.userInfoManager.saveStudentInfo(it.data)
                    mUserName = it.data.username
                    RetrofitManager.getInstance().msgApiService.liveSum(roomId, mUserName)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler1())
                }
                .compose(XApi.getScheduler1())
                .subscribe({}, {})

        }
    }


    fun getTimUserSign(userId: String, playId: Int) {

        val mStudentInfo = RetrofitManager.getInstance().msgApiService.studentInfo1
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler1())
            .compose(v.mBindToLifecycle())


        // Unlike the other two sources, this response skips XApi's API transformer and reaches the
        // zip unwrapped as a TimSiginBean.
        val mTimSigin = RetrofitManager.getInstance().msgApiService.getTimUserSig(userId)
            .compose(XApi.getScheduler1())

        val detailModule = RetrofitManager.getInstance().msgApiService.getLiveDetail(GetLiveModelRequest(playId))
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler1())
            .compose(v.mBindToLifecycle())

        // zip emits once all three sources have produced a value; an error from any of them ends
        // the stream and reaches getSignError.
        Flowable.zip(mTimSigin, mStudentInfo, detailModule, Function3<TimSiginBean, MsgBaseModel<StudentInfoData>, MsgBaseModel<LiveModelDetail>, List<Any>> { timSiginBean, studentInfoDataMsgBaseModel,evaluationBeanMsgBase ->
            listOf(timSiginBean, studentInfoDataMsgBaseModel.data, evaluationBeanMsgBase.data)

        })
            .subscribe({
                // The indexes match the listOf order above: 0 is the sign, 1 is the student info,
                // 2 is the live detail. Reordering either side breaks the casts.
                v.getSignSuccessAndUserInfo(it[0] as TimSiginBean, it[1] as StudentInfoData,it[2] as LiveModelDetail)
            }, {
                v.getSignError(it)
            })

    }
}
