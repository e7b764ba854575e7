/*
 * Hosts a bridge-enabled web view that loads the URL passed in the "artical_url" extra and routes
 * page navigation and page messages back into native screens. initData reads the URL. initView
 * locks down file access and attaches the listeners. loadData then installs the custom client and
 * the bridge handlers before the first load, so both are active from the first navigation. Every
 * navigation passes through overrideUrlLoading, which hands non-web schemes to other apps and
 * sends document links to viewers. JavaScript runs only between onResume and onStop, and EventBus
 * events let other screens trigger page callbacks or back navigation.
 */
package com.cyvanix.wx.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import cn.droidlover.xdroidmvp.event.BusFactory
import com.aliyun.vodplayerview.utils.DensityUtil
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseActivity
import com.cyvanix.wx.event.SheQuEvent
import com.cyvanix.wx.event.SubmitEvent
import com.cyvanix.wx.present.MySheQuPresent
import com.cyvanix.wx.utils.DeviceUtils
import com.cyvanix.wx.utils.ResourceHepler
import com.cyvanix.wx.utils.StatusBarCompat
import com.google.gson.Gson
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.ycbjie.webviewlib.base.X5WebViewClient
import com.ycbjie.webviewlib.inter.InterWebListener
import com.ycbjie.webviewlib.view.BridgeWebView
import java.io.File
import kotlinx.android.synthetic.main.fragment_shequ.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyScroeWebActivity : BaseActivity<MySheQuPresent>(), InterWebListener {

    /**
     * Falls back to empty rather than null when the extra is missing, so loadData's empty check
     * picks the blank page.
     */
    private var mUrl: String = ""

    /**
     * Only onDestroy reads this; while it stays empty, no file cleanup happens.
     */
    private var mFilePath: String = ""

    /**
     * Returning true is what lets onWebEvent receive its subscribed events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shequ
    }

    override fun onPageFinished(url: String?) {
        TODO("Not yet implemented")
    }


    override fun initData(savedInstanceState: Bundle?) {
        mUrl = intent.getStringExtra("artical_url") ?: ""
        initView()
        loadData()
    }

    override fun getNetData() {
    }

    private fun initView() {
        // File-URL access starts off; overrideUrlLoading turns it on only for the bundled PDF
        // viewer and off again for web and Office loads.
        shequ_web_view.settings.savePassword = false
        shequ_web_view.settings.allowFileAccess = false
        shequ_web_view.settings.setAllowFileAccessFromFileURLs(false)
        shequ_web_view.settings.setAllowUniversalAccessFromFileURLs(false)
        shequ_web_view.x5WebChromeClient.setWebListener(this)
        shequ_web_view.x5WebViewClient.setWebListener(this)
        StatusBarCompat.initSystemBar(this, ResourceHepler.getColor(R.color.color_0bb34a), false)
    }

    /**
     * Sends both overloads of shouldOverrideUrlLoading to the activity's overrideUrlLoading, so
     * string and request navigations follow the same rules.
     */
    private inner class MyX5WebViewClient(webView: BridgeWebView, context: Context) : X5WebViewClient(webView, context) {


        override fun shouldOverrideUrlLoading(p0: WebView?, p1: String?): Boolean {
            // The superclass runs first, but its result is discarded and the activity's answer is
            // returned.
            super.shouldOverrideUrlLoading(p0, p1)
            val url = p1!!
            return this@MyScroeWebActivity.overrideUrlLoading(url)
        }

        override fun shouldOverrideUrlLoading(p0: WebView?, p1: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(p0, p1)
            val url = p1!!.url.toString()
            return this@MyScroeWebActivity.overrideUrlLoading(url)
        }

        // Reject pages whose certificate cannot be verified
        override fun onReceivedSslError(p0: WebView?, p1: SslErrorHandler?, p2: SslError?) {
            p1?.cancel()
        }
    }

    private fun loadData() {


        // Installed before registering handlers and loading, so the very first navigation already
        // goes through overrideUrlLoading.
        shequ_web_view.webViewClient = MyX5WebViewClient(shequ_web_view, this)
        registerHandler()

        if (TextUtils.isEmpty(mUrl)) {
            // An empty URL loads an empty HTML document instead of attempting a network load.
            shequ_web_view.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
        } else {
            if (mUrl.contains("student-service-app-upgrade.oss-cn-zhangjiakou.aliyuncs.com")) {
                // URLs containing this host get the current time appended as a query, so each load
                // asks for a distinct URL.
                shequ_web_view.loadUrl(mUrl + "?time=" + System.currentTimeMillis())
            } else {
                var url: String = mUrl
                Log.e("load_url = ", url)
                shequ_web_view.loadUrl(url)
            }

        }
    }

    @JavascriptInterface
    fun registerHandler() {
        // The page calls this to close the screen; the data and callback are unused.
        shequ_web_view.registerHandler("h5ClickBackCallback") { data, function ->
            finish()
        }

        // Expects JSON with an "op" string and an optional "content" field that is itself a JSON
        // string. An op other than the three checked below does nothing.
        shequ_web_view.registerHandler("offcnWebToApp") { data, function ->
            var obj = Gson().fromJson(data, Map::class.java)
            var content = if (obj.containsKey("content")) obj.get("content") else ""
            var op = obj.get("op")
            if ("toPublish" == op) {
                // content must parse to a map with a string "topicId", which is passed on as
                // "intent_extra_normal".
                var objItem = Gson().fromJson(content as String, Map::class.java)
                var intent = Intent(this, PostWeiBoActivity::class.java)
                intent.putExtra("intent_extra_normal", objItem.get("topicId") as String)
                startActivity(intent)
            } else if ("toGetAccessoryFile" == op) {
                var objItem = Gson().fromJson(content as String, Map::class.java)
                var fileUrl = objItem.get("fileUrl") as String

                Log.e("fileUrl", fileUrl)
                // Only URLs ending in "pdf" open PDFActivity; any other attachment is just logged.
                if (fileUrl.endsWith("pdf")) {
                    PDFActivity.start(context, "", fileUrl)
                }
            } else if ("getStatusBarHeight" == op) {
                val height = DeviceUtils.getStatusBarHeight(this)
                // The status bar height is converted from pixels to dp and returned as a string
                // through the callback.
                function.onCallBack(DensityUtil.px2dip(this, height.toFloat()).toString())
            }
        }

        shequ_web_view.registerHandler("toVideoLesson") { data, function ->
        }
    }

    /**
     * Checks run in order and the first match wins. Every path returns true, so the web view never
     * loads a URL on its own; web loads happen only through the explicit loadUrl calls here. For
     * example, ".../report.docx" matches the document branch and opens in the online viewer.
     */
    fun overrideUrlLoading(url: String): Boolean {
        if (url.startsWith("tel:")) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            return true
        } else if (url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:")
                || url.startsWith("mmsto:")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        } else if (url.startsWith("mailto:")) {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            return true
        } else if (url.contains("alipays://platformapi")) {
            // If no app handles the scheme, a toast is shown and control falls through to the
            // final return, so nothing loads.
            if (checkAliPayInstalled()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            } else {
                toast("未安装支付宝")
            }
        } else if (url.endsWith("pdf") || url.endsWith("doc") || url.endsWith("docx") || url.endsWith("xls")) {
            if (url.endsWith("pdf")) {
                shequ_web_view.settings.setAllowFileAccessFromFileURLs(true)
                shequ_web_view.settings.setAllowUniversalAccessFromFileURLs(true)
                val sourceStringBytes = url.toByteArray(Charsets.UTF_8)
                // The PDF URL is Base64-encoded and passed as the viewer's file parameter.
                val resultString = Base64.encodeToString(sourceStringBytes, Base64.DEFAULT)

                shequ_web_view.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + resultString)
            } else {
                shequ_web_view.settings.setAllowFileAccessFromFileURLs(false)
                shequ_web_view.settings.setAllowUniversalAccessFromFileURLs(false)
                shequ_web_view.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url))
            }

            return true
        } else if (url.startsWith("http") || url.startsWith("file")) {
            // http and file URLs reload in this same view, with file-URL access reset to off.
            shequ_web_view.settings.setAllowFileAccessFromFileURLs(false)
            shequ_web_view.settings.setAllowUniversalAccessFromFileURLs(false)
            shequ_web_view.loadUrl(url)
            return true
        } else {
            // Any other scheme is handed to an external activity; a failure to start it is
            // swallowed and still reported as handled.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return true
            } catch (e: Exception) {
                return true
            }

        }
        return true
    }

    /**
     * Resolving a VIEW intent for the scheme tells whether any installed app can handle it,
     * without launching that app.
     */
    fun checkAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(packageManager)
        return componentName != null
    }


    override fun newP() = MySheQuPresent()

    override fun hindProgressBar() {
    }

    override fun startProgress(newProgress: Int) {
    }

    override fun showTitle(title: String?) {
    }

    override fun onDestroy() {
        if (shequ_web_view != null) {
            shequ_web_view.clearHistory()
        }
        if (shequ_file_view != null) {
            shequ_file_view.stop()
        }
        // Removes the file at mFilePath and its ".temp" sibling; super.onDestroy runs only after
        // this cleanup.
        if (mFilePath.length > 0) {
            val file = File(mFilePath)
            if (file.exists()) {
                file.delete()
            }
            val tempFile = File(mFilePath + ".temp")
            if (tempFile.exists()) {
                tempFile.delete()
            }
        }
        super.onDestroy()
    }


    fun isWebCanGoBack(): Boolean {
        return shequ_web_view.canGoBack()
    }


    override fun onResume() {
        super.onResume()
        // JavaScript is enabled only while the screen is in the foreground and is turned off again
        // in onStop.
        shequ_web_view?.settings?.javaScriptEnabled = true
    }

    override fun onStop() {
        super.onStop()
        shequ_web_view?.settings?.javaScriptEnabled = false
    }

    override fun showErrorView(errorCode: Int) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebEvent(event: Any?) {
        if (event == null) return

        if (event is SubmitEvent) {
            if (event.flag == 1) {
                shequ_web_view.callHandler("offcnAppToWeb", "") {

                }
            }

        } else if (event is SheQuEvent) {

            if (event.flag == 1) {

                if (isWebCanGoBack()) {
                    shequ_web_view.goBack()
                } else {
                    BusFactory.getBus().post(SheQuEvent(2))
                }
            }

        }
    }

}
