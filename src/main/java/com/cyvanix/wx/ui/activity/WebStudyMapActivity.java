/*
 * Shows a learning-map web page, like WebDetailActivity, but builds the AgentWeb view lazily.
 * initData only reads the extras and sets up the top bar. The first onResume finds mAgentWeb null
 * and calls initWeb, which starts loading the URL; later resumes reuse the same instance.
 * getNetData, onKeyDown, onPause and onDestroy all use mAgentWeb, so they depend on that first
 * onResume having run.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.jsinterface.imp.CommonImp;
import com.cyvanix.wx.widget.AgentWebUIControllerCustom;
import com.just.agentweb.AgentWeb;

/**
 * WebStudyMapActivity展示学习地图网页的页面
 */
public class WebStudyMapActivity extends BaseActivity {


    /**
     * Same key strings as WebDetailActivity, so one caller can fill either screen's Intent the
     * same way.
     */
    public static final String HIDE_TOOLBAR = "hidetoolBar";
    public static final String HIDE_Progress = "hideProgress";
    public static final String Use_Layout_Loading = "userLayoutLoading";

    @BindView(R.id.fr_web_container)
    FrameLayout frWebContainer;


    /**
     * Null until the first onResume; initWeb assigns it once.
     */
    private AgentWeb mAgentWeb;

    private String artical_url;
    private boolean hideProgressBar;
    private boolean userLayoutLoading;


    @Override
    public void getNetData() {
        mAgentWeb.getUrlLoader().loadUrl(artical_url);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        artical_url = intent.getStringExtra("artical_url");

        String title = intent.getStringExtra("artical_title");

        boolean hideToolBar = intent.getBooleanExtra(HIDE_TOOLBAR, false);

        this.hideProgressBar = intent.getBooleanExtra(HIDE_Progress, false);

        this.userLayoutLoading = intent.getBooleanExtra(Use_Layout_Loading, false);

        // The flag defaults to false, so by default the loading state is hidden at once.
        if (!userLayoutLoading) {
            hideLoading();
        }
        topBar.setTitle(title);
        topBar.setVisibility(hideToolBar ? View.GONE : View.VISIBLE);
        topBar.setTitle(title);

    }


    /**
     * Needs frWebContainer bound and hideProgressBar read before it runs, since it uses both to
     * build the view.
     */
    private void initWeb() {
        AgentWeb.IndicatorBuilder indicatorBuilder = AgentWeb.with(this)
                .setAgentWebParent(frWebContainer, new LinearLayout.LayoutParams(-1, -1));
        // 使用的 progresbar 是 agentWeb 自带的
        mAgentWeb = (hideProgressBar ? indicatorBuilder.closeIndicator() : indicatorBuilder.useDefaultIndicator())
                .setAgentWebUIController(new AgentWebUIControllerCustom(this))
                // 创建 AgentWeb
                .createAgentWeb()
                // 添加到父 View 容器,并开始加载
                .ready()
                .go(artical_url);

        WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();
        //Dom storage 和 webSqlDB 支持 HTML5 中的 Storage
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //设置缓存加载模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置页面自适应
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Exposes CommonImp to the page's JavaScript as "common"; JavaScript is enabled just
        // before this.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("common", new CommonImp(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //将事件交给 AgentWeb 处理
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Lazy creation means the page starts loading on the first resume, not in initData.
        if (mAgentWeb == null) {
            initWeb();
        }
        // Must come after the null check above, or the first resume would dereference null.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        // Uses the same layout as WebDetailActivity, which supplies fr_web_container.
        return R.layout.activity_web_detail;
    }

    @Override
    public Object newP() {
        return null;
    }

}
