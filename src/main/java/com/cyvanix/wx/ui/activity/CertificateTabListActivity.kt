/*
 * Shows a two-tab certificate list. start() puts a tab index in the "type" extra, and initData
 * reads it back. initData then fills a ViewPager with one CertificateListFragment per tab, binds
 * the pager to a SlidingTabLayout and selects that tab. The type constants double as tab indexes,
 * so not_authentication (0) opens the not-certified tab and already_authentication (1) opens the
 * certified one.
 */
package com.cyvanix.wx.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.droidlover.xdroidmvp.mvp.IPresent
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.base.BaseFragment
import com.cyvanix.wx.model.request.CertificateListRequest
import com.cyvanix.wx.ui.fragment.CertificateListFragment
import com.flyco.tablayout.SlidingTabLayout

class CertificateTabListActivity : BaseActivity<IPresent<*>?>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_certifaicate_tab
    }

    override fun getNetData() {}
    override fun newP(): IPresent<*>? {
        return null
    }

    /**
     * Tab index to open; stays 0 unless the launching intent carries a "type" extra.
     */
    var type = not_authentication

    companion object {
        val not_authentication = 0
        val already_authentication = 1
        fun start(
            act: Activity,
            type: Int = not_authentication
        ) {
            val intent = Intent(
                act,
                CertificateTabListActivity::class.java
            )
            // This key must match the one read in initData, or the screen always opens on tab 0.
            intent.putExtra("type", type)
            act.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<SlidingTabLayout>(R.id.tab_course)
            .setBackgroundColor(getColor(R.color.colorWhite))
        topBar.visibility = View.VISIBLE
        type = intent.getIntExtra("type", not_authentication)
        topBar.setTitle("认证")
        val list = ArrayList<String>()
        list.add("未认证")
        list.add("已认证")
        findViewById<ViewPager>(R.id.viewPager).adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                // Position 0 asks for not-certified entries and position 1 for certified ones. Any
                // other position also falls back to not-certified, though getCount limits
                // positions to 0 and 1.
                override fun getItem(position: Int): BaseFragment<*> {
                    return if (position == 0) {
                        CertificateListFragment.create(CertificateListRequest.TYPE_NOT_Certificate)
                    } else if (position == 1) {
                        CertificateListFragment.create(CertificateListRequest.TYPE_Certificate)
                    } else {
                        CertificateListFragment.create(CertificateListRequest.TYPE_NOT_Certificate)
                    }
                }

                // The page count follows the title list, so adding a title adds a page.
                override fun getCount(): Int {
                    return list.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return list[position]
                }

            }
        findViewById<SlidingTabLayout>(R.id.tab_course)
            .setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.tab_course)
            .setCurrentTab(type)
    }

}
