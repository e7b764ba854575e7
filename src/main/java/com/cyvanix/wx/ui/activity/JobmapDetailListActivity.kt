/*
 * Shows a paged list of job map detail entries for one job. bindUI reads the job id and registers
 * a factory that builds JobmapDetailListPresent from that id and the inner view. It then sets up
 * the RecyclerView with a single-layout adapter over dataList. Finally it hands the adapter, list,
 * status layout, refresh layout and presenter to a LoadMoreHelper. Pull-to-refresh reloads through
 * loadData(true), and load-more calls loadData(false). getNetData uses loadMoreHelper, so it only
 * works after bindUI has run initLoadHelper.
 */
package com.cyvanix.wx.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.mvp.IPFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.base.BaseActivityProxyViewImp
import com.cyvanix.wx.http.RetrofitManager
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout
import com.cyvanix.wx.loadhelper.LoadMoreHelper
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse
import com.cyvanix.wx.model.JobMapDetailBean
import com.cyvanix.wx.multipleitem.BaseSimpleAdapter
import com.cyvanix.wx.multipleitem.ICreateViewHolder
import com.cyvanix.wx.present.JobmapDetailListPresent
import com.cyvanix.wx.ui.viewholder.JobMapDetailHolder
import com.cyvanix.wx.ui.viewholder.MBaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 岗位地图详情列表
 *
 */
class JobmapDetailListActivity : BaseActivity<JobmapDetailListPresent>() {

    private lateinit var loadMoreHelper: LoadMoreHelper<JobMapDetailBean, ListDataResponse<JobMapDetailBean>>//列表加载帮助
    private lateinit var listAdapter: BaseSimpleAdapter<JobMapDetailBean>

    /**
     * The same list instance goes to both the adapter and the load helper, so both work on the
     * same items.
     */
    var dataList: ArrayList<JobMapDetailBean> = ArrayList()
    var listView: JobMapListView = JobMapListView(this)
    /**
     * Written only through JobMapListView.setAlreadLoadSuccess.
     */
    var loadSuccess = false
    /**
     * Read from the KEY_JOB_ID extra in bindUI, and 0 when that extra is missing. The factory's
     * create() reads this field when it is called.
     */
    var jobId = 0

    /**
     * Resolved on first use from the factory registered in bindUI. initLoadHelper is the first
     * access here, and it runs after addPFactory.
     */
    val livePresent: JobmapDetailListPresent by lazy {
        getSingleP(JobmapDetailListPresent::class.java)
    }

    override fun getNetData() {
        loadMoreHelper.loadData(true)
    }

    override fun bindUI(rootView: View) {
        super.bindUI(rootView)
        jobId = intent.getIntExtra(KEY_JOB_ID, 0)
        topBar.visibility = View.VISIBLE
        topBar.setTitle("岗位地图")
        addPFactory(JobmapDetailListPresent::class.java,
                object : IPFactory<JobmapDetailListPresent> {

                    override fun create(): JobmapDetailListPresent {
                        return JobmapDetailListPresent(jobId, listView, RetrofitManager.getInstance().msgApiService)
                    }
                })

        val manager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_project_item).layoutManager=manager
        listAdapter = BaseSimpleAdapter(dataList, layoutInflater)
        listAdapter.setHeaderAndEmpty(true)
        // Every row uses item_detail_job_map, bound by a JobMapDetailHolder.
        listAdapter.onlyOneItem(R.layout.item_detail_job_map, object : ICreateViewHolder<MBaseViewHolder<JobMapDetailBean>> {
            override fun createViewHolder(parent: ViewGroup, self: View): JobMapDetailHolder {
                return JobMapDetailHolder(self)
            }
        })

        findViewById<RecyclerView>(R.id.rv_project_item).adapter = listAdapter

        // Only taps on tv_continue are handled, showing the row position in a toast; other child
        // views are ignored.
        listAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (view?.id) {
                    R.id.tv_continue -> {
                        toast("点击：" + position)
                    }
                }
            }
        })

        // Runs after the adapter is attached, because the status layout and load helper are built
        // from this adapter and RecyclerView.
        initLoadHelper()

        findViewById<SmartRefreshLayout>(R.id.refresh_project_item).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_project_item).setOnRefreshListener {
            getNetData()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_project_item).setOnLoadMoreListener {
            loadMoreHelper.loadData(false)
        }
    }

    private fun initLoadHelper() {
        loadMoreHelper = LoadMoreHelper.createGeneral2(context, listAdapter as BaseQuickAdapter<JobMapDetailBean, MBaseViewHolder<JobMapDetailBean>>,
                dataList, ListLoadStatusLayout.createDefault(listAdapter, findViewById<RecyclerView>(R.id.rv_project_item), context),
                findViewById<SmartRefreshLayout>(R.id.refresh_project_item), livePresent)
    }

    /**
     * No presenter is made here; the screen gets its presenter from getSingleP through
     * livePresent.
     */
    override fun newP(): JobmapDetailListPresent? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_joblist
    }

    override fun initData(savedInstanceState: Bundle?) {
        getNetData()
    }

    /**
     * Declared inner so it can write the activity's loadSuccess field.
     */
    inner class JobMapListView(fragment: BaseActivity<*>) : BaseActivityProxyViewImp<JobmapDetailListPresent>(fragment) {

        fun setAlreadLoadSuccess(success: Boolean) {
            this@JobmapDetailListActivity.loadSuccess = success
        }

    }

    companion object {
        const val KEY_JOB_ID = "jobId"
    }
}
