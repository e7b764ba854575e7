/*
 * Tests WebDetailActivity by starting it with a URL, a title and the hidetoolBar flag, then
 * calling the JavaScript object registered under the name common directly from Java. common digs
 * down to the WebView, checks the URL it loaded and fetches that object through Robolectric's
 * WebView shadow. Each test checks which screen a method starts and whether the page finishes.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvanix.wx.jsinterface.imp.CommonImp;
import com.cyvanix.wx.ui.activity.WebDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The web host: the URL it loads, its title bar, and the JavaScript object common and what each of its methods does. */
public class WebDetailTest extends AppTest {

    private static final String URL = "http://portal.vendor.example/notice/1.html";

    private WebDetailActivity open(boolean hideToolBar) {
        return start(WebDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class)
                .putExtra("artical_url", URL).putExtra("artical_title", "通知详情").putExtra("hidetoolBar", hideToolBar));
    }

    /**
     * Descends through first children from the container until it reaches the WebView, so the
     * WebView must lie on that first-child path.
     */
    private static CommonImp common(WebDetailActivity web) {
        View view = web.findViewById(R.id.fr_web_container);
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        assertEquals(URL, shadowOf((WebView) view).getLastLoadedUrl());
        // Robolectric's WebView shadow keeps the objects added with addJavascriptInterface, looked
        // up here by name.
        return (CommonImp) shadowOf((WebView) view).getJavascriptInterface("common");
    }

    @Test
    public void loadsTheUrlAndCommonOpensStudyMapOrCompetitionEnd() {
        WebDetailActivity web = open(false);
        assertTrue(HomeTest.texts(web.getWindow().getDecorView()).contains("通知详情"));
        // skipTask opens the study map with request 7 and the given title and leaves the page
        // open.
        common(web).skipTask(7, 1, "岗位学习地图");
        assertEquals("StudyMapActivity{request=7, title=岗位学习地图}", HomeTest.started(web));
        assertFalse(web.isFinishing());
        // competitionTask starts the end screen with the given id and finishes the page.
        common(web).competitionTask("12");
        assertTrue(web.isFinishing());
        assertEquals("GoTopEndActivity{msg=12}", HomeTest.started(web));
    }

    @Test
    public void commonFinishAndBackCallbackCloseThePage() {
        WebDetailActivity web = open(true);
        // With hidetoolBar true the title text is not shown.
        assertFalse(HomeTest.texts(web.getWindow().getDecorView()).contains("通知详情"));
        common(web).finish();
        assertTrue(web.isFinishing());
        web = open(false);
        common(web).h5ClickBackCallback();
        assertTrue(web.isFinishing());
    }
}
