/*
 * Lists courses page by page, can be searched by a typed term, and returns the tapped course to
 * the screen that opened it. A search resets to page 1, clears the adapter and asks the presenter
 * for results. A pull-up load asks for the next page of the same term. loadFinish handles each
 * answer: it rolls the page back on failure, shows the empty view when the first page is empty,
 * and otherwise replaces or appends rows. Tapping a row sets RESULT_COURSE_ID with the entity and
 * finishes.
 */
package com.cyvanix.wx.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.cyvanix.wx.R
import com.cyvanix.wx.adapter.WeiBoCourseListAdapter
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.base.Constant
import com.cyvanix.wx.model.WeiboCourseEntity
import com.cyvanix.wx.present.WeiboCourseListPresent
import com.cyvanix.wx.utils.ResourceHepler
import com.cyvanix.wx.utils.StatusBarCompat
import com.cyvanix.wx.utils.ToastUtil
import com.cyvanix.wx.widget.loading.DialogManager
import com.google.android.material.textfield.TextInputEditText
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_wei_bo_course_ist.*

/**
 *  课程列表
 */

class WeiboCourseListActivity : BaseActivity<WeiboCourseListPresent>() {

    private var courseListAdapter: WeiBoCourseListAdapter? = null

    private val pageSize = 20
    // The page last requested; it is raised before each load-more and lowered again in loadFinish
    // if that request fails.
    private var pageNum = 1

    // The course already chosen on the posting screen, handed to the adapter; it is empty when
    // none was chosen.
    private var courseId: String = ""

    // The term of the current search; load-more keeps asking for it until a new search starts.
    private var searchStr: String = ""
    override fun getLayoutId(): Int = R.layout.activity_wei_bo_course_ist


    override fun getNetData() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        StatusBarCompat.initSystemBar(
                this,
                ResourceHepler.getColor(R.color.white),
                true
        )

        courseId = intent.getStringExtra("intent_course_id") ?: ""
        Log.e("WeiboCourseListActivity ", "courseId = $courseId")

        // Only pull-up paging is used; pull-to-refresh is off, so onRefresh stays empty.
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableRefresh(false)

        initClick()

        initRv()

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val courseStr = searchStr
                // Raised before the request so that loadFinish can tell page 1 from a later page.
                pageNum += 1
                p.toSearch(courseStr, pageNum, pageSize)
            }

        })
        // The first load asks for page 1 with an empty term and shows no loading dialog.
        p.toSearch("", pageNum, pageSize)

    }


    private fun initClick() {
        back_iv.setOnClickListener { finish() }

        search_tv.setOnClickListener {
            hideSoftInput()

            // The term is read when the button is pressed and kept in searchStr for later pages.
            val courseStr = findViewById<TextInputEditText>(R.id.contentTET).text.toString()
            pageNum = 1
            searchStr = courseStr
            // Rows are cleared before results arrive, so a failed search leaves the list empty.
            courseListAdapter?.clearData()
            DialogManager.showLoadingDialog(this, "请稍后");
            p.toSearch(courseStr, pageNum, pageSize)
        }
    }


    private fun initRv() {
        courseListAdapter = WeiBoCourseListAdapter(this, courseId, ArrayList()) {
            // The entity goes under Constant.INTENT_EXTRA_NORMAL, which PostWeiBoActivity reads
            // back as a WeiboCourseEntity.
            setResult(PostWeiBoActivity.RESULT_COURSE_ID, Intent().putExtra(Constant.INTENT_EXTRA_NORMAL, it))
            finish()
        }
        course_list_rv.adapter = courseListAdapter
    }

    override fun newP(): WeiboCourseListPresent = WeiboCourseListPresent()

    /**
     * 隐藏键盘
     */
    private fun hideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    private fun stopLoad() {
        refreshLayout.finishLoadMore()
    }

    /**
     * isSuccess 请求是否成功
     * list  数据
     */
    fun loadFinish(isSuccess: Boolean ,list: MutableList<WeiboCourseEntity>?) {
        // Stops the load-more spinner and dismisses any dialog on every answer, success or
        // failure.
        refreshLayout.finishLoadMore()
        DialogManager.dismissAllLoadingDialog()
        if (isSuccess === false ) {
            ToastUtil.showToast("请求失败，请稍后再试")
            // Rolling back lets the next pull-up ask for the same page again; e.g. a failure on
            // page 3 returns pageNum to 2, so the next load-more asks for 3 again.
            if (pageNum > 1) {
                pageNum -= 1
            }
            return
        }

        // An empty first page shows the no-data view, while an empty later page only marks the
        // end.
        if (list.isNullOrEmpty() && pageNum == 1) {
            wei_bo_no_data_ll?.visibility = View.VISIBLE
        } else {
            wei_bo_no_data_ll?.visibility = View.GONE

            // A non-empty page keeps load-more on, and an empty later page turns it off.
            if (!list.isNullOrEmpty() && list.size >= 1) {
                refreshLayout.setEnableLoadMore(true)
            } else {
                refreshLayout.setEnableLoadMore(false)
            }

            if (!list.isNullOrEmpty()) {
                // Page 1 replaces the rows, and later pages are appended.
                if (pageNum == 1) {
                    courseListAdapter?.setData(list)
                } else {
                    courseListAdapter?.addData(list)
                }
            }
        }
    }


}
