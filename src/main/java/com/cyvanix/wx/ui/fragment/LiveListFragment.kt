/*
 * Shows one type of live lesson as a paged, pull-to-refresh list and opens a lesson when it is
 * tapped. bindUI reads the type, registers a LivePresent factory, builds the adapter and hands the
 * adapter, the shared dataList and the refresh layout to a LoadMoreHelper. Pull-to-refresh reloads
 * from the start through getNetData, and load-more asks the helper for the next page. The
 * presenter reports success through the inner LiveListView, which sets loadSuccess, and the first
 * time the fragment becomes visible it auto-refreshes only while that flag is still false.
 */
package com.cyvanix.wx.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.droidlover.xdroidmvp.mvp.IPFactory
import cn.droidlover.xdroidmvp.net.XApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseFragment
import com.cyvanix.wx.base.BaseFragmentProxyViewImp
import com.cyvanix.wx.classroom.BaseRoomActivity
import com.cyvanix.wx.classroom.ClassroomActivity
import com.cyvanix.wx.http.RetrofitManager
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout
import com.cyvanix.wx.loadhelper.LoadMoreHelper
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse
import com.cyvanix.wx.manager.UserInfoManager
import com.cyvanix.wx.model.LiveModel
import com.cyvanix.wx.model.request.GetLiveListRequest
import com.cyvanix.wx.model.request.GetLiveModelRequest
import com.cyvanix.wx.multipleitem.BaseSimpleAdapter
import com.cyvanix.wx.multipleitem.ICreateViewHolder
import com.cyvanix.wx.present.LivePresent
import com.cyvanix.wx.ui.activity.eastVodPlayerActivity
import com.cyvanix.wx.ui.viewholder.CourseLiveHolder
import com.cyvanix.wx.ui.viewholder.MBaseViewHolder
import kotlinx.android.synthetic.main.list_layout.*

class LiveListFragment : BaseFragment<LivePresent>() {

    // Set only through LiveListView; once true, onFragmentFirstVisible skips the automatic
    // refresh.
    var loadSuccess = false

    // Kept so getView can return the bound root when the superclass has none.
    private var myRootView: View? = null

    // Stays 0 until bindUI reads the arguments; the presenter, every row holder and the click
    // handler all depend on it.
    var type = 0


    companion object {

        fun create(type: Int): LiveListFragment{
            val fragment = LiveListFragment()
            val bundle =  Bundle()
            // Stored under "type", the key bindUI reads back.
            bundle.putInt("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.list_layout
    }

    override fun initData(savedInstanceState: Bundle?) {
      
    }

    override fun bindUI(rootView: View) {
        super.bindUI(rootView)

        addPFactory(LivePresent::class.java, object : IPFactory<LivePresent> {
            override fun create(): LivePresent {
                // The factory reads type only when create runs, so a presenter created after the
                // assignment below gets the value from the arguments.
                return LivePresent(listView, type)
            }
        })
        // The fallback applies only when arguments is null; a bundle without the key yields 0.
        type = arguments?.getInt("type") ?: GetLiveListRequest.TYPE_PLAYBACK
        myRootView = rootView

        val manager = LinearLayoutManager(context)
        rv_project_item.layoutManager = manager
        //设定适配器
        listAdapter = BaseSimpleAdapter<LiveModel>(dataList, layoutInflater)
        //设定监听 初始化
        listAdapter.setHeaderAndEmpty(true)
        // Every row uses the same layout and a CourseLiveHolder built with this list's type.
        listAdapter.onlyOneItem(R.layout.item_layout_live, object : ICreateViewHolder<MBaseViewHolder<LiveModel>> {
            override fun createViewHolder(parent: ViewGroup, self: View): MBaseViewHolder<LiveModel> {

                return CourseLiveHolder(self, type)
            }
        })
        rv_project_item.adapter = listAdapter
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val model  = dataList!![position]
            // Upcoming lessons cannot be entered from this list, so only a toast is shown.
            if (type == GetLiveListRequest.TYPE_WILL_LIVE){
                toast("直播尚未开始，请在直播开始后，从正在直播进入")
            }else{
                // The detail is fetched again by the item's id, so the status and URLs come from
                // the server rather than from the list row.
                RetrofitManager.getInstance().getMsgApiService().getLiveDetail(GetLiveModelRequest(model.id)).compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler1())
                        .subscribe({
                            // Status 2 opens the live classroom and status 3 opens playback. Any
                            // other status does nothing, and a failed request shows a toast.
                            if (it.data.liveStatus == 2){
                                val intent = Intent(context, ClassroomActivity::class.java)
                                // Uses the room id and id from the detail, but the lesson name
                                // from the tapped list item.
                                BaseRoomActivity.open(context!!, intent, it.data.roomIdV2, model.liveName, UserInfoManager.getInstance().getRealName(), it.data!!.id)

                            }else if (it.data.liveStatus == 3){
                                // 回放
                                // mediaUrl : 视频URL
                                // lessonName : 课程名
                                // lessonID : 当前课程ID

                                val intent = Intent(context, eastVodPlayerActivity::class.java)
                                intent.putExtra("mediaUrl", it.data.playUrl)
                                // Playback always starts from the beginning and is flagged as
                                // finished.
                                intent.putExtra("InitialPlaybackTime", "0")
                                intent.putExtra("lessonName", it.data.liveName)
                                intent.putExtra("IsFinish", true)
                                intent.putExtra("lessonID", it.data.id.toString())
                                context!!.startActivity(intent)
                            }

                        }, {
                            // 请求失败时提示
                            toast("获取直播信息失败，请稍后重试")
                        })
            }
        }



        // Must run after the adapter and RecyclerView are set up, because the helper and its
        // status layout are built from them.
        initLoadHelper()
        refresh_project_item.setEnableLoadMore(true)
        refresh_project_item.setOnRefreshListener {
            getNetData()
        }
        refresh_project_item.setOnLoadMoreListener {
            // false continues from the loaded pages, while getNetData passes true to reload from
            // the first page.
            loadMoreHelper.loadData(false)
        }
    }


    fun toLiveDetailData(){

    }


    /**
     * 初始化loadmore
     */
    private fun initLoadHelper() {
        // The adapter is cast to the helper's expected type, and the helper shares dataList, so
        // pages it loads fill the same list the click handler reads.
        loadMoreHelper = LoadMoreHelper.createGeneral2(activity as Activity?, listAdapter as BaseQuickAdapter<LiveModel, MBaseViewHolder<LiveModel>>?, dataList,
                ListLoadStatusLayout.createDefault(listAdapter, rv_project_item, activity), refresh_project_item, livePresent)
    }

    override fun getNetData() {
        loadMoreHelper.loadData(true)
    }

    override fun newP(): LivePresent? {
        // Returns null because the presenter comes from the registered factory through getSingleP.
        return null
    }

    // Resolved on first access, which happens in initLoadHelper after type has been set.
    val livePresent: LivePresent by lazy {
        getSingleP(LivePresent::class.java)
    }

    private lateinit var loadMoreHelper: LoadMoreHelper<LiveModel, ListDataResponse<LiveModel>>

    private lateinit var  listAdapter: BaseSimpleAdapter<LiveModel>


    var dataList: ArrayList<LiveModel> = ArrayList()

    // Created with the fragment, before bindUI, so the presenter factory can pass it in.
    var listView: LiveListView = LiveListView(this)

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        if (!loadSuccess) {
            refresh_project_item.autoRefresh(200)
        }
    }

    inner class LiveListView(fragment: BaseFragment<*>)
        : BaseFragmentProxyViewImp<LivePresent>(fragment) {
        fun setAlreadLoadSuccess(creatOrder: Boolean) {
            loadSuccess = creatOrder
        }

    }


    override fun getView(): View? {
        // Falls back to the stored root when the superclass returns null.
        return super.getView() ?: myRootView
    }


}
