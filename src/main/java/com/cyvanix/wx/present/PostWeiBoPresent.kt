/*
 * Publishes a post. Image paths are compressed with Luban into the app's Luban directory. The text
 * fields and the compressed files are then packed into one map of request bodies and sent through
 * addDynamic. The request runs on an IO thread, is observed on the main thread and is bound to the
 * view's lifecycle. The view learns the outcome only as a boolean through submitResult.
 */
package com.cyvanix.wx.present

import android.content.Context
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.cyvanix.wx.base.BasePresent
import com.cyvanix.wx.http.RetrofitManager
import com.cyvanix.wx.model.MsgBaseModel
import com.cyvanix.wx.ui.activity.PostWeiBoActivity
import com.cyvanix.wx.utils.FileUtils
import com.lzy.imagepicker.bean.ImageItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.IdentityHashMap
import okhttp3.MediaType
import okhttp3.RequestBody
import top.zibin.luban.Luban

class PostWeiBoPresent : BasePresent<PostWeiBoActivity>() {

    /**
     * @param topicId  话题id
     * @param courseId 课程id
     * @param content  内容
     * @param imageList   图片
     */
    fun toSubmit(context: Context,topicId: String, courseId: String, content: String, imageList: ArrayList<ImageItem>) {

        var srcPath: MutableList<String> = ArrayList()
        for (item in imageList) {
            srcPath.add(item.path)
        }

        // 压缩
        val listFile = Luban.with(context).setTargetDir(FileUtils.getLuBanPath(context)).load(srcPath).get()

        //组装param
        val params = IdentityHashMap<String, RequestBody>()
        // 传入文字
        val content1 = RequestBody.create(MediaType.parse("text/plain"), content)
        params["content"] = content1
        val topicIdBody = RequestBody.create(MediaType.parse("text/plain"), topicId)
        params["topicId"] = topicIdBody
        val courseIdBody = RequestBody.create(MediaType.parse("text/plain"), courseId)
        params["courseId"] = courseIdBody
        // 传入图片文件
        for (mFile in listFile) {
            val file = RequestBody.create(MediaType.parse("image/*"), mFile)
            // The key closes the name value and appends a filename attribute, so the part is
            // labelled file with the compressed file's name. Each concatenation makes a new string
            // object, and IdentityHashMap compares keys by reference, so two images with the same
            // file name still stay separate entries.
            params["file\"; filename=\"" + mFile.name] = file
        }

        RetrofitManager.getInstance().msgApiService.addDynamic(params)
            .subscribeOn(Schedulers.io())//上游是被观察者，在子线程执行
            .observeOn(AndroidSchedulers.mainThread())//下游是观察者，在主线程更新ui
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<MsgBaseModel<String>>() {
                override fun onFail(error: NetError) {
                    // A network failure reports only false; no error detail reaches the view.
                    v.submitResult(false)
                }

                override fun onSuccess(t: MsgBaseModel<String>) {
                    // A refused post arrives here too, with a code other than 200.
                    v.submitResult(t.isSuccess)
                }
            })
    }

}
