/*
 * Robolectric tests for the main tab shell: which fragment each bottom tab shows, the double-back
 * exit, and the calls its start makes. Those calls are the version check, IM and live-room
 * sign-in, reuse of a saved IM signature and the points report. Tests edit the server's JSON data
 * under its lock before starting Main, then wait with settled until Main's start-up calls are
 * answered. settled takes the Home tab's token refresh as the sign that they are.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.event.BusFactory;

import com.aliyun.roompaas.biz.RoomEngine;
import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.event.LoginEvent;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.fragment.CourseTagFragment;
import com.cyvanix.wx.ui.fragment.HomeFragment;
import com.cyvanix.wx.ui.fragment.MissionFragment;
import com.cyvanix.wx.ui.fragment.MySheQuFragment;
import com.cyvanix.wx.ui.fragment.UserInfoFragment;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The tab shell and its exit, and the upgrade check, IM sign-in and points report that its start fires. */
public class MainActivityTest extends AppTest {

    /**
     * One day in milliseconds, held in a long because 180 days would overflow an int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private Sp sp() {
        return Sp.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Waits until the calls of Main's start are answered (the Home tab's token refresh is among the last). */
    private void settled(String token) throws Exception {
        // Passing the old token as the default keeps a missing key from counting as refreshed; the
        // second wait covers calls still pending once the token has changed.
        waitFor(() -> !token.equals(sp().getString(Constant.LOGIN_TOKEN, token)) && networkIdle());
        waitFor(AppTest::networkIdle);
    }

    private int score() {
        synchronized (server) {
            // students[0] is zhangsan, the user these tests log in.
            return server.data().getAsJsonArray("students").get(0).getAsJsonObject().get("score").getAsInt();
        }
    }

    @Test
    public void eachTabShowsItsFragmentOnly() throws Exception {
        String token = loggedIn("zhangsan");
        MainActivity main = startMain();
        settled(token);
        int[] tabs = {R.id.home_bottom_tab_shouye_ll, R.id.home_bottom_tab_renwu_ll, R.id.home_bottom_tab_mine_ll,
                R.id.home_bottom_tab_shequ_ll, R.id.home_bottom_tab_coursetag_ll};
        List<Class<?>> fragments = Arrays.asList(HomeFragment.class, MissionFragment.class, UserInfoFragment.class,
                MySheQuFragment.class, CourseTagFragment.class);
        // Clicks the tabs from last to first, ending on Home.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(main.findViewById(tabs[i]));
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Only the five tab fragments are checked; any other fragment the shell holds is
                // skipped.
                if (fragments.contains(fragment.getClass())) {
                    // The clicked tab's fragment must be visible and every other tab fragment
                    // hidden.
                    assertEquals(fragment.getClass() == fragments.get(i), !fragment.isHidden());
                }
            }
        }
        // the calls the backend lacks (banner, tasks, courses...) answered 404: the shell stays, logged in
        assertFalse(main.isFinishing());
        assertNull(next(main));
    }

    @Test
    public void doubleBackExitsAlsoFromTheCommunityTab() {
        loggedIn("zhangsan");
        MainActivity main = startMain();
        // The first back only warns with a toast.
        main.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());
        // on the community tab back goes to its web page first, which has no history, then to the exit
        click(main.findViewById(R.id.home_bottom_tab_shequ_ll));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionShowsForcedUpgradeDialog() throws Exception {
        synchronized (server) {
            // A newer version "2" with isForce 2 must bring up an upgrade dialog that can't be
            // cancelled.
            JsonObject version = server.data().getAsJsonObject("appVersions").getAsJsonObject("android");
            version.addProperty("version", "2");
            version.addProperty("isForce", 2);
        }
        loggedIn("zhangsan");
        startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        String token = loggedIn("zhangsan");
        startMain();
        settled(token);
        // With the server's version unchanged, no dialog of any kind appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signsInToImAndLiveChannel() throws Exception {
        loggedIn("lisi");
        startMain();
        // Waits for IM sign-in as lisi, then checks the V2 status, the app id saved in preferences
        // and the live-room engine's login.
        waitFor(() -> "lisi".equals(TIMManager.getInstance().getLoginUser()));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        assertEquals(1400000001, sp().getInt(Constant.TUIKit_Login_AppID, 0));
        assertTrue(RoomEngine.getInstance().isLogin());
    }

    @Test
    public void savedImSignatureIsReusedUntilItIsOld() throws Exception {
        String token = loggedIn("zhangsan");
        // A signature saved 178 days ago is still reused; one saved 180 days ago is replaced, so
        // the cut-off lies between the two.
        sp().putInt(Constant.TUIKit_Login_AppID, 1400000001);
        sp().putString(Constant.TUIKit_Login_UserSig, "saved-sig");
        sp().putLong(Constant.TUIKit_Login_Data_Time, System.currentTimeMillis() - 178 * DAY);
        startMain();
        settled(token);
        assertEquals("saved-sig", sp().getString(Constant.TUIKit_Login_UserSig, ""));
        // Main is closed so that the next start repeats the sign-in with the older timestamp.
        closeMain();
        sp().putLong(Constant.TUIKit_Login_Data_Time, System.currentTimeMillis() - 180 * DAY);
        startMain();
        // A new signature is stored with the current time, so the saved time falls within the last
        // day.
        waitFor(() -> System.currentTimeMillis() - sp().getLong(Constant.TUIKit_Login_Data_Time, 0) < DAY);
        assertFalse("saved-sig".equals(sp().getString(Constant.TUIKit_Login_UserSig, "")));
    }

    @Test
    public void pointsReportedOnStartAndOnLogin() throws Exception {
        synchronized (server) {
            // Raises the first point rule's daily limit to 2 so that both reports count:
            // zhangsan's 120 points become 121 on start and 122 after the LoginEvent.
            server.data().getAsJsonArray("pointRules").get(0).getAsJsonObject().addProperty("dailyLimit", 2);
        }
        loggedIn("zhangsan");
        startMain();
        waitFor(() -> score() == 121);
        // A LoginEvent on the bus fires the points report again without a new login.
        BusFactory.getBus().post(new LoginEvent(null));
        waitFor(() -> score() == 122);
    }
}
