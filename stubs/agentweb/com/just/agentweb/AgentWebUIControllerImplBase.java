// Stand-in for AgentWeb (com.just.agentweb): the UI controller; by default shows an error page over the WebView on a main-frame error.
package com.just.agentweb;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Covers the bound frame with a tap-to-reload error text on a main-frame error and hides it in
 * onShowMainFrame; the loading callbacks are empty here.
 */
public class AgentWebUIControllerImplBase {

    private FrameLayout mFrame;
    private TextView mErrorView;

    void bindFrame(FrameLayout frame) {
        mFrame = frame;
    }

    public void onLoading(String msg) {
    }

    public void onCancelLoading() {
    }

    public void onMainFrameError(final WebView view, int errorCode, String description, String failingUrl) {
        if (mFrame == null) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = new TextView(mFrame.getContext());
            mErrorView.setGravity(Gravity.CENTER);
            mErrorView.setBackgroundColor(0xFFFFFFFF);
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.reload();
                }
            });
            mFrame.addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mErrorView.setText("页面加载失败，点击重试\n" + description);
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void onShowMainFrame() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }
}
