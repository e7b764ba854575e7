/*
 * Robolectric tests of the guide screen: the start button stays hidden until the last of its three
 * pages, and a click on it starts login or the main screen depending on whether a login_token is
 * stored. A stored alreadyShowWelcom flag skips the guide at once.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.WelcomeActivity;
import com.cyvanix.wx.ui.activity.eastLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide's pages; its start button, on the last page, opens login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Intent startFromLastPage() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View start = activity.findViewById(R.id.btn_start);
        // The guide has three pages, and the button is GONE on the first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        // Item 2 is the last page, where the button turns visible.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Runs work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startOpensLoginWithoutToken() {
        assertEquals(eastLoginActivity.class.getName(), startFromLastPage().getComponent().getClassName());
    }

    @Test
    public void guideIsShownOnce() {
        // The flag is stored before the activity is created, so the guide moves straight to login,
        // with no token stored.
        Sp.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putBoolean("alreadyShowWelcom", true);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(eastLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOpensMainWithToken() {
        // With any token stored, the start button opens the main screen instead of login.
        Sp.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putString("login_token", "t");
        assertEquals(MainActivity.class.getName(), startFromLastPage().getComponent().getClassName());
    }
}
