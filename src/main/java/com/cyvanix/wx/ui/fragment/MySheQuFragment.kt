/*
 * Hosts a community web page inside a bridge web view and connects it to the app. initData
 * configures the view, installs a custom client and loads the page with login values from Sp
 * appended as query parameters. Event bus messages drive back navigation and push calls into the
 * page. The page calls back through named bridge handlers that open the post screen or return the
 * status bar height. The client sends each navigation through overrideUrlLoading, and JavaScript
 * is switched on in onResume and off in onStop.
 */
package com.cyvanix.wx.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import cn.droidlover.xdroidmvp.cache.Sp
import cn.droidlover.xdroidmvp.event.BusFactory

import com.aliyun.vodplayerview.utils.DensityUtil
import com.cyvanix.wx.R
import com.cyvanix.wx.base.BaseFragment
import com.cyvanix.wx.event.SheQuEvent
import com.cyvanix.wx.event.SubmitEvent
import com.cyvanix.wx.present.MySheQuPresent
import com.cyvanix.wx.ui.activity.PostWeiBoActivity
import com.cyvanix.wx.utils.DeviceUtils
import com.cyvanix.wx.utils.ResourceHepler
import com.cyvanix.wx.utils.StatusBarCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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

class MySheQuFragment : BaseFragment<MySheQuPresent>(),InterWebListener {

    /**
     * Start page; it lacks the upgrade-host substring and any question mark, so loadData takes the
     * login branch and starts its parameters with "?".
     */
    private val mUrl = "http://bbs.example/studyBBS/index.html#/topicHome"

    /**
     * Path of a local file; when it is non-empty, onDestroy deletes it and its ".temp" sibling.
     */
    private var mFilePath = ""

    override fun useEventBus(): Boolean { return true }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebEvent(event: Any?) {
        // Null events return at once, and events of other types fall through without action.
        event ?: return
        if(event is SubmitEvent) {
            // Flag 1 calls the page's offcnAppToWeb handler with an empty payload, and the
            // response callback does nothing.
            if(event.flag == 1) {
                shequ_web_view.callHandler("offcnAppToWeb","") {
                }
            }
        } else if(event is SheQuEvent) {
            // Flag 1 is the back-button request: go back in page history if there is any,
            // otherwise post SheQuEvent(2), which this handler ignores, so no loop back here.
            if (event.flag == 1) {
                //左上角返回按钮
                if(isWebCanGoBack()) {
                    shequ_web_view.goBack()
                } else {
                    BusFactory.getBus().post(SheQuEvent(2))
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Reapplies the green status bar every time the fragment is shown again after being
        // hidden.
        if (!hidden) {
            StatusBarCompat.initSystemBar(activity, ResourceHepler.getColor(R.color.color_0bb34a), true)
        }
    }

    override fun newP(): MySheQuPresent {
        return MySheQuPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shequ
    }

    override fun initData(savedInstanceState: Bundle?) {
        // initView runs first so settings and listeners are in place before loadData installs the
        // client and loads the page.
        initView()
        loadData()
    }

    private fun initView() {
        // Saved passwords and file access start off; overrideUrlLoading later toggles file-URL
        // access per link.
        shequ_web_view.settings.savePassword = false
        shequ_web_view.settings.allowFileAccess = false
        shequ_web_view.x5WebChromeClient.setWebListener(this)
        shequ_web_view.x5WebViewClient.setWebListener(this)
    }

    private fun loadData() {
        val webView = shequ_web_view
        // Replaces the client so every navigation passes through overrideUrlLoading.
        val webViewClient = MyX5WebViewClient(webView, activity as Context)
        //设置自定义的WebViewClient
        shequ_web_view.webViewClient = webViewClient;
        // Handlers are registered before loadUrl so they exist when the page first calls into the
        // app.
        registerHandler()
        // With an empty URL an empty HTML document is shown instead.
        if(TextUtils.isEmpty(mUrl)) {
            shequ_web_view.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null)
            return
        }
        // Upgrade-host URLs get only a timestamp, so a cached copy is not reused.
        if(mUrl.contains("app-upgrade.oss.example")) {
            //版本更新
            shequ_web_view.loadUrl(mUrl + "?time=" + System.currentTimeMillis())
        } else {
            val uid = Sp.getInstance(context).getString("login_uid", "")
            val token = Sp.getInstance(context).getString("login_token", "")
            val realName = Sp.getInstance(context).getString("login_realName", "")
            // The separator depends on the base URL; the current base has no "?", giving
            // "?uid=…&token=…&name=…&ver=<millis>".
            var param = if(mUrl.contains("?")) "&" else "?"
            param += "uid=" + uid
            param += "&token=" + token
            param += "&name=" + realName
            // ver is the current time in milliseconds, so each load URL differs from the last.
            param += "&ver=" + (System.currentTimeMillis())

            val load_url = "$mUrl$param"
            // Logs only the base URL, not the one carrying uid and token.
            Log.e("load_url = ", mUrl)
            shequ_web_view.loadUrl(load_url)
        }

    }

    /**
     * 注册供H5调用的处理器
     */
    @JavascriptInterface
    fun registerHandler(){
        //H5返回按钮回调
        shequ_web_view.registerHandler("h5ClickBackCallback") { data, function -> }
        //H5调用App的通用入口，按op分发
        shequ_web_view.registerHandler("offcnWebToApp") { dataStr, function ->
            val mapType = object : TypeToken<Map<String, Any>>() {}

            // The bridge payload is a JSON object whose op names the action and whose content
            // holds a nested JSON string.
            val map = Gson().fromJson<Map<String, Any>>(dataStr, mapType.type)

            // A missing content key becomes an empty string.
            var tempStr = if(map.containsKey("content")) map["content"] else ""
            
            when (map["op"]) {
                "toPublish" -> {
                    //发布帖子页面
                    val map = Gson().fromJson<Map<String, Any>>(tempStr as String,mapType.type)
                    // toPublish parses content a second time and passes its topicId string to
                    // PostWeiBoActivity; if the fragment is detached, activity is null and nothing
                    // opens.
                    val activity = activity
                    if (activity != null) {
                        val intent = Intent(activity,PostWeiBoActivity::class.java)
                        intent.putExtra("intent_extra_normal",map["topicId"] as String)
                        activity.startActivity(intent)
                    }
                }
                "getStatusBarHeight" -> {
                    //返回状态栏高度
                    val statusHeight = DeviceUtils.getStatusBarHeight(activity)
                    // The height is converted from pixels to dp and returned to the page as a
                    // string, e.g. 72 px at density 3 gives about 24.
                    function.onCallBack(DensityUtil.px2dip(activity,statusHeight.toFloat()).toString())
                }
                "statusBarFontIsDark" -> {
                }
            }
        }

        shequ_web_view.registerHandler("toVideoLesson"){dataStr, function ->
        }
    }

    /**
     * Inner so its overrides can reach the fragment's overrideUrlLoading and web view.
     */
    private inner class MyX5WebViewClient(webView: BridgeWebView, context: Context) : X5WebViewClient(webView,context) {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Both overloads call the base first and then let overrideUrlLoading decide; it always
            // returns true, so the web view never loads a link by itself.
            super.shouldOverrideUrlLoading(view, url)

            return overrideUrlLoading(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            super.shouldOverrideUrlLoading(view, request)

            val url = request.url.toString()
            return overrideUrlLoading(url)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load instead of proceeding.
            handler?.cancel()
        }
    }

    fun overrideUrlLoading(url : String?) : Boolean {
        // Requires a non-null url; a null one throws here.
        url!!
        // Checks run in order: dialer, messaging and mail schemes, then the payment scheme, then
        // document extensions, then other non-web schemes, then ordinary loading.
        if (url.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            startActivity(intent)
            return true
        } else if (url.startsWith("sms:") || url.startsWith("smsto:")
                    || url.startsWith("mms:") || url.startsWith("mmsto:")) {
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
            return true
        } else if (url.startsWith("mailto:")) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
            startActivity(intent)
            return true
        } else if (url.contains("alipays://platformapi")) {
            // Opens the payment app only when some activity resolves the scheme; otherwise a toast
            // reports it missing.
            if (checkAliPayInstalled()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } else {
                toast("未安装支付宝")
            }
        } else if(url.endsWith("pdf")||url.endsWith("doc")||url.endsWith("docx")||url.endsWith("xls")) {
            //文档预览需要允许file协议页面访问
            shequ_web_view.settings.setAllowFileAccessFromFileURLs(url.endsWith("pdf"))
            shequ_web_view.settings.setAllowUniversalAccessFromFileURLs(url.endsWith("pdf"))
            if(url.endsWith("pdf")) {
                // The original link is Base64 encoded into the viewer's file parameter.
                val  encode = Base64.encodeToString(url.toByteArray(),Base64.DEFAULT)
                shequ_web_view.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + encode);
            } else {
                // Uri.encode keeps the whole link as a single query value.
                shequ_web_view.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url));
            }
        } else if((!url.startsWith("http")) && (!url.startsWith("file"))) {
            // Other schemes go to whichever app handles them; if none does, the exception is
            // swallowed and the page stays.
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
            }
        } else {
            // Ordinary http and file links reset any file-URL access a pdf link granted, then load
            // in place.
            shequ_web_view.settings.setAllowFileAccessFromFileURLs(false)
            shequ_web_view.settings.setAllowUniversalAccessFromFileURLs(false)
            shequ_web_view.loadUrl(url)
        }
        return true
    }

    fun checkAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Asks the package manager whether any activity handles the scheme; the fragment must be
        // attached or activity!! throws.
        val componentName = intent.resolveActivity(activity!!.packageManager)
        return componentName != null
    }

    override fun onDestroy() {
        // The view is detached from its parent before destroy, and both happen before
        // super.onDestroy.
        if (shequ_web_view != null) {
            shequ_web_view.clearHistory()
            (shequ_web_view.parent as ViewGroup).removeView(shequ_web_view)
            shequ_web_view.destroy()
        }

        if(shequ_file_view != null) {
            shequ_file_view.stop()
        }

        // Each file is deleted only if it exists.
        if(mFilePath.isNotEmpty()) {
            var file = File(mFilePath)
            if(file.exists()) {
                file.delete()
            }

            file = File("$mFilePath.temp")
            if(file.exists()) {
                file.delete()
            }
        }
        super.onDestroy()
    }

    fun isWebCanGoBack() : Boolean {
        if(shequ_web_view.canGoBack()) {
            return true
        }
        return false
    }

    override fun getNetData() {
    }

    override fun showErrorView(errorCode: Int) {
    }

    override fun startProgress(progress: Int) {

    }

    override fun hindProgressBar() {

    }

    override fun onPageFinished(url: String?) {
        TODO("Not yet implemented")
    }

    override fun showTitle(title: String?) {

    }

    override fun onResume() {
        super.onResume()
        if (shequ_web_view != null) {
            // JavaScript runs only while the fragment is resumed; onStop turns it off, so the
            // page's scripts stop while the screen is in the background.
            shequ_web_view.settings.javaScriptEnabled = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (shequ_web_view != null) {
            shequ_web_view.settings.javaScriptEnabled = false
        }
    }
}
