/*
 * Shows a two-column grid of certificate records with pull-to-refresh and paging, where the
 * integer passed to create() picks the row layout and the tap target. One dataList is shared by
 * the adapter, the LoadMoreHelper and the click handler, so the rows the helper loads are the rows
 * the grid shows and a tap reads. bindUI registers the presenter factory, reads type, builds the
 * adapter and then the helper, and wires refresh to loadData(true) and load-more to
 * loadData(false). The first time the fragment becomes visible it auto-refreshes, unless the
 * presenter's view has already reported success.
 */
package com.cyvanix.wx.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseFragment
import com.cyvanix.wx.base.BaseFragmentProxyViewImp
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout
import com.cyvanix.wx.loadhelper.LoadMoreHelper
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse
import com.cyvanix.wx.model.CertificateBean
import com.cyvanix.wx.model.request.CertificateListRequest
import com.cyvanix.wx.multipleitem.BaseSimpleAdapter
import com.cyvanix.wx.multipleitem.ICreateViewHolder
import com.cyvanix.wx.present.CertificateListPresent
import com.cyvanix.wx.ui.activity.CertificateActivity
import com.cyvanix.wx.ui.activity.TrainInfoActivity
import com.cyvanix.wx.ui.viewholder.CertificateHolder
import com.cyvanix.wx.ui.viewholder.MBaseViewHolder
import com.cyvanix.wx.ui.viewholder.NotCertificateHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CertificateListFragment : BaseFragment<CertificateListPresent>() {

    /**
     * Assigned from arguments in bindUI; selects the item layout and where a tap navigates.
     */
    var type = 0
    var dataList = arrayListOf<CertificateBean?>()
    private lateinit var listAdapter:BaseSimpleAdapter<CertificateBean>
    private lateinit var loadMoreHelper :LoadMoreHelper<CertificateBean, ListDataResponse<CertificateBean>>
    /**
     * Changed only through LiveListView.setAlreadLoadSuccess; while false, first visibility starts
     * an auto-refresh.
     */
    var loadSuccess = false

    override fun getNetData() {
        loadMoreHelper.loadData(true)
    }


    /**
     * Proxy view passed to the presenter; being inner, it writes straight into this fragment's
     * loadSuccess.
     */
    inner class LiveListView(fragment: BaseFragment<*>) :
        BaseFragmentProxyViewImp<CertificateListPresent>(fragment) {
        fun setAlreadLoadSuccess(success: Boolean){
            loadSuccess = success
        }
    }

    var listView= LiveListView(this)


    /**
     * First read in initLoadHelper, after bindUI has registered the factory and assigned type.
     */
    val certificateListPresent: CertificateListPresent by lazy {
        getSingleP(CertificateListPresent::class.java)
    }

    companion object {

        /**
         * Stores type under the key that bindUI reads back.
         */
        fun create(type: Int): CertificateListFragment {
            val fragment = CertificateListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }




    override fun bindUI(rootView: View) {
        super.bindUI(rootView)

        // The lambda reads the type field when it is invoked, not when it is registered, so a
        // presenter built later in initLoadHelper sees the value assigned below.
        addPFactory(CertificateListPresent::class.java) {
            CertificateListPresent(
                listView,
                type
            )
        }

        // Without arguments the list defaults to type 2
        val params = arguments
        // Bundle.getInt returns 0 when arguments exist but lack the "type" key.
        type = if (params != null) params.getInt("type") else CertificateListRequest.TYPE_Certificate

        // Saved before the view!! lookups below, so getView() has a fallback while the base class
        // returns no view.
        myRootView=rootView
        val gridLayoutManager=GridLayoutManager(context,2)
        view!!.findViewById<RecyclerView>(R.id.rv_project_item).layoutManager=gridLayoutManager
        listAdapter= BaseSimpleAdapter(dataList,layoutInflater)
        listAdapter.setHeaderAndEmpty(true)
        // Only TYPE_Certificate gets the certificate card; every other type value gets the
        // not-certificate row.
        if (type==CertificateListRequest.TYPE_Certificate){
            listAdapter.onlyOneItem(R.layout.item_certificate,ICreateViewHolder<MBaseViewHolder<CertificateBean>>{ parent, self ->
                CertificateHolder(self)
            })
        }else{
            listAdapter.onlyOneItem(R.layout.item_not_certificate,ICreateViewHolder<MBaseViewHolder<CertificateBean>>{ parent, self ->
                NotCertificateHolder(self)
            })
        }

        view!!.findViewById<RecyclerView>(R.id.rv_project_item).adapter=listAdapter

        listAdapter.setOnItemClickListener { _, _, position ->

            val bean = dataList[position]

            // Not-certificate rows open the training info screen, and only for a non-null bean.
            if (type == CertificateListRequest.TYPE_NOT_Certificate) {
                if (bean != null) {
                    TrainInfoActivity.start(context, bean.taskId.toString(), false)
                }
            } else {
                val activity = activity
                if (activity != null) {
                    val intent = Intent(activity, CertificateActivity::class.java)
                    // CertificateActivity still opens for a null bean, just without the msg extra.
                    if (bean != null) {
                        intent.putExtra("msg", bean.taskId.toString())
                    }
                    activity.startActivity(intent)
                }
            }

        }

        initLoadHelper()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_project_item).setEnableLoadMore(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_project_item).setOnRefreshListener{
            this.getNetData()
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_project_item).setOnLoadMoreListener{
            loadMoreHelper.loadData(false)
        }

    }

    private fun initLoadHelper() {
        // Receives the same dataList instance as the adapter, so data the helper loads shows in
        // the grid without copying.
        loadMoreHelper=LoadMoreHelper.createGeneral2(
            activity as Activity?,
            listAdapter as BaseQuickAdapter<CertificateBean?, MBaseViewHolder<CertificateBean>>,
            dataList,
            ListLoadStatusLayout.createDefault(
                listAdapter as BaseQuickAdapter<*, *>,
                view?.findViewById<RecyclerView>(R.id.rv_project_item),
                activity
            ),
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_project_item),
            certificateListPresent
        )
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        if (!loadSuccess){
            // After a 200 ms delay this fires the refresh listener set in bindUI, which calls
            // loadData(true).
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_project_item).autoRefresh(200)
        }


    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.list_certificate_layout
    }

    private var myRootView:View?=null
    override fun getView(): View? {
        var rootView = super.getView()
        // Falls back to the root view saved in bindUI.
        return rootView ?: myRootView
    }

    /**
     * No presenter is built here; CertificateListPresent comes from the factory registered in
     * bindUI.
     */
    override fun newP(): CertificateListPresent? {
        return null
    }


}
