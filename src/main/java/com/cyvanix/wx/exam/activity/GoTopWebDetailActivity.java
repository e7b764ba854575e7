/*
 * Hosts a web page inside frWebContainer using AgentWeb, with the URL, title and toolbar and
 * progress options supplied as intent extras. initData reads the extras and calls initWeb. initWeb
 * creates the AgentWeb instance, loads the URL and exposes a "common" JavaScript object. The
 * lifecycle, key and top-bar overrides all use that instance afterwards, so they depend on initWeb
 * having run. No presenter is used, so newP returns null.
 */
package com.cyvanix.wx.exam.activity;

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

public class GoTopWebDetailActivity extends BaseActivity{

    /**
     * Extra keys read by initData. Each flag defaults to false when absent.
     */
    public static final String HIDE_TOOLBAR = "hidetoolBar";
    public static final String HIDE_Progress = "hideProgress";
    public static final String Use_Layout_Loading = "userLayoutLoading";
    private String artical_url;
    @BindView(R.id.fr_web_container)
    FrameLayout frWebContainer;



    private boolean hideProgressBar;
    private boolean userLayoutLoading;
    private AgentWeb mAgentWeb;


    @Override
    public int getLayoutId() {
        return R.layout.activity_go_top_web_detail;
    }

    @Override
    public Object newP() {
        return null;
    }



    @Override
    public void getNetData() {
        // Loads artical_url again into the existing AgentWeb. mAgentWeb stays null until initWeb
        // has run.
        mAgentWeb.getUrlLoader().loadUrl(artical_url);
    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        artical_url = intent.getStringExtra("artical_url");
        String artical_title = intent.getStringExtra("artical_title");
        boolean hideToolBar = intent.getBooleanExtra(HIDE_TOOLBAR, false);
        hideProgressBar = intent.getBooleanExtra(HIDE_Progress, false);
        userLayoutLoading = intent.getBooleanExtra(Use_Layout_Loading, false);

        // The base screen's loading view stays up only if the caller asked for it through
        // Use_Layout_Loading.
        if (!userLayoutLoading) {
            hideLoading();
        }
        topBar.setTitle(artical_title);

        topBar.setVisibility(hideToolBar ? View.GONE : View.VISIBLE);
        topBar.setTitle(artical_title);


        initWeb();
    }





    private void initWeb() {
        // frWebContainer must already be bound, because AgentWeb fills it with a match-parent web
        // view.
        AgentWeb.IndicatorBuilder indicatorBuilder = AgentWeb.with(this)
                .setAgentWebParent(frWebContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


        // hideProgressBar chooses between no indicator and the library's default progress bar.
        // go(artical_url) starts the first load.
        mAgentWeb = (hideProgressBar ? indicatorBuilder.closeIndicator() : indicatorBuilder.useDefaultIndicator())
                .setAgentWebUIController(new AgentWebUIControllerCustom(this))
                .createAgentWeb()
                .ready()
                .go(artical_url);


        WebSettings webSetting = mAgentWeb.getWebCreator().getWebView().getSettings();
        //启用DOM存储和数据库
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // LOAD_NO_CACHE makes every load come from the network instead of the cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用webview对javascript的支持
        webSetting.setJavaScriptEnabled(true);
        //设置缩放功能
        webSetting.setSupportZoom(true);
        // Pinch zoom works through the built-in controls, while their on-screen buttons stay
        // hidden.
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Page scripts reach CommonImp through a global named "common". This bridge relies on
        // JavaScript having been enabled above.
        mAgentWeb.getJsInterfaceHolder()
                .addJavaObject("common", new CommonImp(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //优先交给AgentWeb 处理返回按键事件
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    @Override
    protected boolean onTopLeftBack() {
        // The top-left back button is consumed here and passed to the page's own back() script, so
        // the page decides what going back means.
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:back()");
        return true;
    }
}
