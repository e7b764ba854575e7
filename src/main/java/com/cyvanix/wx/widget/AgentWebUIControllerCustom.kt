/*
 * Forwards AgentWeb page-loading events to the host screen's loading and retry UI, after the base
 * controller has handled each one first. Each constructor sets exactly one host, an activity or a
 * fragment, and leaves the other null, so the safe calls reach only that host. A loading callback
 * shows the indicator. A cancel or main-frame-shown callback hides it. A main-frame error turns
 * its description into a NetError and shows the retry view.
 */
package com.cyvanix.wx.widget

import android.webkit.WebView
import cn.droidlover.xdroidmvp.net.NetError
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.base.BaseFragment
import com.just.agentweb.AgentWebUIControllerImplBase

class AgentWebUIControllerCustom : AgentWebUIControllerImplBase {

    private var baseActivity: BaseActivity<*>? = null
    private var baseFragment: BaseFragment<*>? = null
    constructor(baseActivity: BaseActivity<*>?) {
        this.baseActivity = baseActivity
    }

    constructor(baseFragment: BaseFragment<*>?) {
        this.baseFragment = baseFragment
    }

    override fun onLoading(msg: String) {
        super.onLoading(msg)
        baseActivity?.showLoading()
        baseFragment?.showLoading()
    }

    override fun onMainFrameError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onMainFrameError(view, errorCode, description, failingUrl)
        baseActivity?.setRetryView(NetError(description,5))
        baseFragment?.setRetryView(NetError(description,5))
    }

    override fun onCancelLoading() {
        super.onCancelLoading()
        baseActivity?.hideLoading()
        baseFragment?.hideLoading()
    }

    override fun onShowMainFrame() {
        super.onShowMainFrame()
        baseActivity?.hideLoading()
        baseFragment?.hideLoading()
    }

}
