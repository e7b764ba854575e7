/*
 * Composes a post from text and up to nine chosen images, with an optional course, and hands it to
 * the presenter for upload. Two lists back the picture grid: dataImageList holds the chosen
 * images, and imageList is what the adapter draws, which is the same items plus one empty
 * ImageItem as an add tile while fewer than nine are chosen. Tapping a tile opens the image picker
 * or the preview-and-delete screen, and onActivityResult copies their answer into both lists. The
 * course row opens WeiboCourseListActivity, whose chosen entity sets courseId. The send button
 * checks the input, shows a loading dialog and calls toSubmit, and submitResult closes that
 * dialog.
 */
package com.cyvanix.wx.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import cn.droidlover.xdroidmvp.event.BusFactory
import com.cyvanix.wx.R
import com.cyvanix.wx.adapter.PostPicAdapter
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.base.Constant
import com.cyvanix.wx.event.JifenEvent
import com.cyvanix.wx.event.SubmitEvent
import com.cyvanix.wx.model.WeiboCourseEntity
import com.cyvanix.wx.present.PostWeiBoPresent
import com.cyvanix.wx.utils.DefaultGlideImageLoader
import com.cyvanix.wx.utils.ToastUtil
import com.cyvanix.wx.widget.loading.DialogManager
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewDelActivity
import com.lzy.imagepicker.view.CropImageView
import kotlinx.android.synthetic.main.activity_post_wb.*

/**
 *  WeiboCourseListActivity-》》PostWeiBoActivity  多张图片上传
 */

class PostWeiBoActivity : BaseActivity<PostWeiBoPresent>() {

    // Built in initImgAdapter over imageList, so each change to that list is followed by
    // notifyDataSetChanged.
    private var mAdapter: PostPicAdapter? = null

    // Read from the launching intent in initData and sent unchanged with every submit.
    private var mTopicId: String = ""
    // Grid contents are dataImageList's items plus an empty ImageItem with no path as the add tile
    // when fewer than nine are chosen; e.g. 3 images give 4 tiles, and 9 images give 9.
    private val imageList: MutableList<ImageItem> = ArrayList()
    // Only the images actually chosen; this list goes to the picker, to the preview and to
    // toSubmit.
    private val dataImageList: ArrayList<ImageItem> = ArrayList()

    // A result counts in onActivityResult only when this request code and the matching result code
    // both agree.
    private val REQUEST_CODE_SELECT = 100
    private val REQUEST_CODE_PREVIEW = 101

    /**
     * 选择 图片 index
     */
    private var imgSelectIndex: Int = -1

    /**
     * 删除 某个图片的 index
     */
    private var imgDeleteIndex: Int = -1

    /**
     * 课程Id
     */
    private var courseId: String = ""


    override fun getLayoutId(): Int = R.layout.activity_post_wb

    override fun getNetData() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra leaves mTopicId empty, and it is not checked before submit.
        mTopicId = intent.getStringExtra("intent_extra_normal") ?: ""
        Log.e("mTopicId ", mTopicId)

        initClick()

        // The counter shows the current length against 200 and does not limit the input itself.
        contentTET?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                input_count_tv.text = "${s?.toString()?.length}/200"
            }
        })

        // Both lists start cleared, so the grid first shows only the add tile.
        initImgAdapter()
    }

    private fun initClick() {
        post_wb_title_cancel_tv?.setOnClickListener { finish() }

        //发布微博
        post_wb_title_fabu_tv?.setOnClickListener {
            val inputStr = contentTET?.text.toString()
            Log.e("inputStr ", inputStr)
            // Text is checked before images, so a post with empty text and no images reports only
            // the text.
            if (inputStr.trim().isEmpty()) {
                ToastUtil.showToast("请填写文本")
                return@setOnClickListener
            }

            if (dataImageList.isEmpty()) {
                ToastUtil.showToast("请选择图片")
                return@setOnClickListener
            }

            // The dialog stays up until submitResult dismisses it.
            DialogManager.showLoadingDialog(this, "上传中")
            // courseId is still empty here if no course was picked.
            p.toSubmit(this, mTopicId, courseId, inputStr, dataImageList)
        }

        //课程信息
        course_ll?.setOnClickListener {
            // Passes the current courseId so the list knows the selection; the answer comes back
            // with RESULT_COURSE_ID.
            startActivityForResult(
                Intent(this, WeiboCourseListActivity::class.java).putExtra(
                    "intent_course_id",
                    courseId
                ),
                REQUEST_COURSE_ID
            )
        }
    }

    private fun initImgAdapter() {
        imageList.clear()
        imageList.add(ImageItem())

        dataImageList.clear()

        mAdapter = PostPicAdapter(this, imageList, { position, item ->
            imgSelectIndex = position
            imgDeleteIndex = -1

            // An empty path marks the add tile; every other tile is a real image.
            if (TextUtils.isEmpty(item.path)) {
                val intent = Intent(this, ImageGridActivity::class.java)
                intent.putExtra("IMAGES", dataImageList as ArrayList<ImageItem>?)
                startActivityForResult(intent, REQUEST_CODE_SELECT)
            } else {
                val intent = Intent(this, ImagePreviewDelActivity::class.java)
                intent.putExtra("extra_image_items", dataImageList as ArrayList<ImageItem>?)
                // Index in dataImageList, which matches the tile position because real images come
                // first in imageList.
                intent.putExtra("selected_image_position", dataImageList.indexOf(item))
                intent.putExtra("extra_from_items", true)
                startActivityForResult(intent, REQUEST_CODE_PREVIEW)
            }
        }) { position ->
            imgSelectIndex = -1
            imgDeleteIndex = position
            // Removing by grid position works because imageList begins with dataImageList in the
            // same order.
            dataImageList.removeAt(imgDeleteIndex)
            imageList.clear()
            imageList.addAll(dataImageList)
            // After a delete there are at most eight images, so the add tile is always put back.
            imageList.add(ImageItem())
            mAdapter?.notifyDataSetChanged()
            tvCount.text = "${dataImageList.size}/9"
        }

        //网格
        recyclerView.apply {
            layoutManager = GridLayoutManager(this@PostWeiBoActivity, 4)
            isFocusable = false
            adapter = mAdapter
        }
    }


    override fun newP(): PostWeiBoPresent = PostWeiBoPresent()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //图库 or 拍照
        if (resultCode == 1004 || resultCode == ImagePicker.RESULT_CODE_BACK) {
            // 预览返回 answers the images that are left after deletes.
            val select = resultCode == 1004
            // Result code 1004 counts only for REQUEST_CODE_SELECT and is read from
            // "extra_result_items"; RESULT_CODE_BACK counts only for REQUEST_CODE_PREVIEW and is
            // read from "extra_image_items".
            if (data != null && requestCode == (if (select) REQUEST_CODE_SELECT else REQUEST_CODE_PREVIEW)) {
                val images = data.getSerializableExtra(if (select) "extra_result_items" else "extra_image_items") as? ArrayList<ImageItem>
                if (images == null) return

                // The answer replaces the whole selection, and both lists are rebuilt so the grid
                // and the data stay in step.
                dataImageList.clear()
                dataImageList.addAll(images)
                imageList.clear()
                imageList.addAll(dataImageList)
                // With nine images no add tile is shown, which matches the picker's selectLimit.
                if (imageList.size < 9) {
                    imageList.add(ImageItem())
                }
                mAdapter?.notifyDataSetChanged()
                tvCount.text = "${dataImageList.size}/9"
            }
        } else if (resultCode == RESULT_COURSE_ID) {
            //课程列表
            if (data === null ) return
            // This branch checks only the result code, and reads the entity from the same extra
            // key that WeiboCourseListActivity sets.
            val courseItem = data.extras?.get(Constant.INTENT_EXTRA_NORMAL) as WeiboCourseEntity
            courseId = courseItem.id
            post_wb_course_name_tv?.text = courseItem.name
        }
    }

    companion object {
        /**
         * Both values are 996.
         */
        val REQUEST_COURSE_ID = 996
        val RESULT_COURSE_ID = 996
    }

    /**
     *    数据提交返回
     */
    fun submitResult(result: Boolean) {
        // Closes the dialog opened by the send button, whatever the result.
        DialogManager.dismissAllLoadingDialog()
        if (result) {
            ToastUtil.showToast("上传成功")
            //积分
            BusFactory.getBus().post(JifenEvent(13, 0))
            finish()
        } else {
            // On failure the screen stays open with its text and images kept, so the user can send
            // again.
            ToastUtil.showToast("上传失败，请重新上传")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not a post was sent.
        BusFactory.getBus().post(SubmitEvent(1))
    }

    // Sets up the shared ImagePicker instance when the activity is built, before any tile is
    // tapped; a selectLimit of 9 matches the grid's cap.
    val imagePicker: ImagePicker = ImagePicker.getInstance().also {
        it.imageLoader = DefaultGlideImageLoader()
        //显示拍照按钮
        it.isShowCamera = true
        //允许裁剪（单选才有效）
        it.isSaveRectangle = true
        // 选中数量
        it.selectLimit = 9
        //裁剪框的形状
        it.style = CropImageView.Style.RECTANGLE
        //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        it.focusWidth = 1000
        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        it.focusHeight = 1000
        //保存文件的宽度。单位像素
        it.outPutX = 1000
        //保存文件的高度。单位像素
        it.outPutY = 1000
        //开启图片多选模式
        it.isMultiMode = true
    }


}
