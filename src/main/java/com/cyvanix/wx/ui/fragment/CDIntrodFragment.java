/*
 * Shows a course introduction page in an AgentWeb WebView placed inside the frame container. The
 * URL is read from the arguments in initData. onLazyInitView then builds the web view and opens
 * that URL, and getNetData asks the loader to load it again. Pause, resume and view destruction
 * are forwarded to the web view's lifecycle.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.ProjectClassifyData;
import com.cyvanix.wx.present.ProjectPresent;
import com.cyvanix.wx.widget.AgentWebUIControllerCustom;
import com.just.agentweb.AgentWeb;

import java.util.List;

/**
 * 课程介绍
 */
public class CDIntrodFragment extends BaseFragment<ProjectPresent>{
    @BindView(R.id.fr_web_container)
    FrameLayout frWebContainer;
    private AgentWeb mAgentWeb;
    private String artical_url;
    /**
     * Stores the URL in the arguments under "introd_url" for initData to read.
     */
    public static CDIntrodFragment create(String url){
        CDIntrodFragment projectTab = new CDIntrodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("introd_url", url);
        projectTab.setArguments(bundle);
        return projectTab;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_item_introduction;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Read here so the URL is set before onLazyInitView builds the web view with it.
        artical_url = bundle.getString("introd_url");
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initWeb();
    }

    @Override
    public void getNetData() {
        // Loads the stored URL again through AgentWeb's URL loader.
        mAgentWeb.getUrlLoader().loadUrl(artical_url);
    }

    @Override
    public ProjectPresent newP() {
        return new ProjectPresent();
    }


    private void initWeb() {
        // Fills the container at match-parent size with no progress indicator and starts loading
        // the URL at once; the settings below are applied after loading has begun.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(frWebContainer, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setAgentWebUIController(new AgentWebUIControllerCustom(this))
                .createAgentWeb()
                .ready()
                .go(artical_url);
        WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // With a network, normal cache rules apply; offline, cached copies are used even when
        // expired, and the network is tried only for missing resources.
        if(Kits.NetWork.hasNetwork(context)){//根据网络加载资源
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setJavaScriptEnabled(true);
        // Pinch zoom is allowed without on-screen zoom buttons.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A wide viewport plus overview mode fits the page to the screen width, and single-column
        // layout reflows text to that width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void onPause() {
        // The web view exists only after lazy init and is nulled in onDestroyView, so lifecycle
        // calls are skipped when it is absent.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            // Nulling the field makes later pause or resume calls skip the destroyed web view.
            mAgentWeb = null;
        }
        super.onDestroyView();
    }

    public void setTabData(List<ProjectClassifyData> classifyDataList) {

    }
}
