/*
 * Shows a paged, pull-to-refresh list of job map entries, and opens a web page for an entry when
 * its continue button is tapped. bindUI registers the presenter factory, builds the adapter over
 * dataList, then wires a LoadMoreHelper that links that adapter and list, a status layout, the
 * refresh layout and the presenter. A refresh calls loadData(true), a load-more calls
 * loadData(false), and initData starts the first load through getNetData.
 */
package com.cyvanix.wx.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.base.BaseActivityProxyViewImp
import com.cyvanix.wx.http.RetrofitManager
import com.cyvanix.wx.http.URLConfig
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout
import com.cyvanix.wx.loadhelper.LoadMoreHelper
import com.cyvanix.wx.loadhelper.protocol.ILoadDataAction
import com.cyvanix.wx.loadhelper.protocol.ILoadSwitchShow
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse
import com.cyvanix.wx.manager.UserInfoManager
import com.cyvanix.wx.model.JobMapBean
import com.cyvanix.wx.multipleitem.BaseSimpleAdapter
import com.cyvanix.wx.present.JobmapListPresent
import com.cyvanix.wx.ui.viewholder.JobMapHolder
import com.cyvanix.wx.ui.viewholder.MBaseViewHolder
import kotlinx.android.synthetic.main.activity_joblist.*

class JobmapListActivity : BaseActivity<JobmapListPresent>() {

    // Set once in initLoadHelper. getNetData reads it, so it throws
    // UninitializedPropertyAccessException if called before bindUI has run.
    private lateinit var loadMoreHelper: LoadMoreHelper<JobMapBean, ListDataResponse<JobMapBean>>

    override fun getNetData() {
        loadMoreHelper.loadData(true)
    }


    // Returns null; the presenter is instead registered with addPFactory in bindUI and fetched
    // through getSingleP.
    override fun newP(): JobmapListPresent? {
        return null
    }

    private lateinit var listAdapter: BaseSimpleAdapter<JobMapBean>

    // Lazy, so the first read must come after addPFactory in bindUI; initLoadHelper makes that
    // first read.
    val livePresent: JobmapListPresent by lazy { getSingleP(JobmapListPresent::class.java) }

    var loadSuccess: Boolean = false

    // The adapter and the load helper hold this same list object, and the click handler indexes it
    // by position, so replacing it would split them apart.
    var dataList = ArrayList<JobMapBean>()

    override fun bindUI(rootView: View?) {
        super.bindUI(rootView)
        topBar.visibility=View.VISIBLE
        topBar.setTitle("岗位地图")
        addPFactory(JobmapListPresent::class.java) {
            JobmapListPresent(listView,
                RetrofitManager.getInstance().msgApiService)
        }

        val manager = LinearLayoutManager(context)
        rv_project_item.layoutManager = manager
        listAdapter = BaseSimpleAdapter(dataList, layoutInflater)
        listAdapter.setHeaderAndEmpty(true)
        listAdapter.onlyOneItem(R.layout.item_job_map) { parent, self -> JobMapHolder(self) }
        rv_project_item.adapter = listAdapter
        // Only taps on tv_continue react, opening WebDetailActivity on a job map URL built from
        // the current uid and the tapped item's id.
        listAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        if (view?.id==R.id.tv_continue){
            val intent = Intent(this@JobmapListActivity, WebDetailActivity::class.java)
            intent.putExtra("artical_url", URLConfig.getJobMapUrl(UserInfoManager.getInstance().uid,dataList[position].id))
            intent.putExtra("hideProgress", true)
            intent.putExtra("hidetoolBar", false)
            intent.putExtra("userLayoutLoading", true)
            intent.putExtra("artical_title", "岗位地图")
            this@JobmapListActivity.startActivity(intent)
        }
        })


        // Must follow the listAdapter assignment above, since the helper is built from that
        // lateinit adapter.
        initLoadHelper()
        refresh_project_item.isEnableLoadMore=true
        refresh_project_item.setOnRefreshListener {
            getNetData()
        }

        refresh_project_item.setOnLoadMoreListener{
            loadMoreHelper.loadData(false)
        }


    }




    private fun initLoadHelper() {
        loadMoreHelper = LoadMoreHelper.createGeneral2(context, listAdapter as BaseQuickAdapter<JobMapBean,MBaseViewHolder<JobMapBean>>, dataList,
            ListLoadStatusLayout.createDefault(listAdapter, rv_project_item, context) as ILoadSwitchShow,refresh_project_item,
            livePresent as ILoadDataAction<JobMapBean, ListDataResponse<JobMapBean>>);
    }

    override fun initData(savedInstanceState: Bundle?) {
        getNetData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_joblist
    }

    // Built with the activity itself and passed to the presenter factory; setAlreadLoadSuccess
    // writes the outer loadSuccess flag.
    var listView = JobMapListView(this)

    inner class JobMapListView(fragment: BaseActivity<*>) : BaseActivityProxyViewImp<JobmapListPresent>(fragment) {

        fun setAlreadLoadSuccess(success: Boolean) {
            loadSuccess = success
        }

    }
}
