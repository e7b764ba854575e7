/*
 * Shows live courses in three swipeable tabs: live now, upcoming and replays. Each tab is a
 * LiveListFragment created for one GetLiveListRequest type. The page count and titles both come
 * from one string list, and the tab strip is bound to the pager only after the pager's adapter is
 * set.
 */
package com.cyvanix.wx.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import cn.droidlover.xdroidmvp.mvp.IPresent
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.base.BaseFragment
import com.cyvanix.wx.model.request.GetLiveListRequest
import com.cyvanix.wx.ui.fragment.LiveListFragment
import kotlinx.android.synthetic.main.activity_live_course.*

class LiveCourseTabListActivity: BaseActivity<IPresent<*>>(){


    override fun initData(savedInstanceState: Bundle?) {
        tab_course.setBackgroundColor(getColor(R.color.colorWhite))
        topBar.visibility= View.VISIBLE
        topBar.setTitle("直播")
        // The order matches the cases in getItem: index 0 is live, 1 upcoming and 2 replay. A
        // fourth title with no getItem case would fall back to a live list.
        val list: MutableList<String> = ArrayList()
        list.add("正在直播")
        list.add("直播预告")
        list.add("直播回放")
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(i: Int): BaseFragment<*> {
                return when (i) {
                    0 -> { LiveListFragment.create(GetLiveListRequest.TYPE_LIVEING) }
                    1 -> { LiveListFragment.create(GetLiveListRequest.TYPE_WILL_LIVE) }
                    2 -> { LiveListFragment.create(GetLiveListRequest.TYPE_PLAYBACK) }
                    else -> LiveListFragment.create(GetLiveListRequest.TYPE_LIVEING)
                }
            }

            override fun getCount(): Int {
                return list.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return list[position]
            }
        }

        // Comes after the adapter is set, so the strip can read the page count and titles from it.
        tab_course.setViewPager(viewPager)
    }


    override fun newP(): IPresent<*>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_course
    }

    override fun getNetData() {

    }
}
