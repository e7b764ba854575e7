/*
 * Drives the settings screen and the screens it opens against the in-process server: version
 * check, logout, password change, unit change through two pickers, avatar upload and feedback.
 * Each screen is reached by clicking a row and starting the intent that click records, since the
 * test starts screens itself. Results are checked through toasts, the screen finishing, Sp and the
 * server's JSON data, which is read under its lock.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.company.activity.ChangeUnitActivity;
import com.cyvanix.wx.company.picker.PickerScrollView;
import com.cyvanix.wx.ui.activity.ChangePasswordActivity;
import com.cyvanix.wx.ui.activity.MainActivity;
import com.cyvanix.wx.ui.activity.MineSetActivity;
import com.cyvanix.wx.ui.activity.OpinionActivity;
import com.cyvanix.wx.ui.activity.SelectUserHeadActivity;
import com.cyvanix.wx.ui.activity.eastLoginActivity;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

/** Settings, version check and logout, password, unit, avatar, general feedback. */
public class SettingsTest extends AppTest {

    /**
     * The first student record, which the tests treat as the logged-in user with uid 1; callers
     * hold the server lock.
     */
    private JsonObject zhangsan() {
        return server.data().getAsJsonArray("students").get(0).getAsJsonObject();
    }

    /** The settings screen as the Mine tab's gear opens it. */
    private MineSetActivity settings() {
        loggedIn("zhangsan");
        return start(MineSetActivity.class, new Intent().putExtra("headerUrl", ""));
    }

    private <T extends Activity> T row(Activity from, int id, Class<T> screen) {
        // Clicks the row, checks which screen its intent targets, then starts that screen from the
        // same intent so its extras are kept.
        click(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private static void closesAfterItsToast(Activity screen) {
        // Runs 300 ms of main looper time; a screen that finishes later than that after its toast
        // fails the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void versionUpgradeCheckAndLogout() throws Exception {
        MineSetActivity set = settings();
        assertEquals("v1.0", ((TextView) set.findViewById(R.id.tv_info)).getText().toString());
        click(set.findViewById(R.id.re_update));
        // With the server's android version unchanged, the check reports up to date; raising it to
        // "2" makes the next check open a dialog.
        waitFor(() -> "当前已是最新版本".equals(toast()));
        synchronized (server) {
            server.data().getAsJsonObject("appVersions").getAsJsonObject("android").addProperty("version", "2");
        }
        click(set.findViewById(R.id.re_update));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        click(set.findViewById(R.id.button_myinfo_quit));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出程序吗？", shadowOf(confirm).getMessage().toString());
        // Confirming finishes settings, opens the login screen and removes the saved token.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(set.isFinishing());
        assertEquals(eastLoginActivity.class.getName(), next(set));
        assertNull(Sp.getInstance(set).getString(Constant.LOGIN_TOKEN, null));
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheNewOneLogsIn() throws Exception {
        ChangePasswordActivity screen = row(settings(), R.id.re_modifyPassword, ChangePasswordActivity.class);
        click(screen.findViewById(R.id.button_change_push));
        // The empty old password is refused at once.
        assertEquals("原密码不能为空哦！", toast());
        type(screen, R.id.textView_changpassword_old, "000000");
        type(screen, R.id.textView_changpassword_new, "abcdef");
        type(screen, R.id.textView_changpassword_sure, "abcdef");
        click(screen.findViewById(R.id.button_change_push));
        // The wrong old password keeps the screen open; retyping only the old field keeps the new
        // entries.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(screen.isFinishing());

        type(screen, R.id.textView_changpassword_old, "123456");
        click(screen.findViewById(R.id.button_change_push));
        waitFor(() -> "修改成功".equals(toast()));
        closesAfterItsToast(screen);
        // Logging in with the new password shows the change reached the server.
        eastLoginActivity login = login("zhangsan", "abcdef");
        waitFor(login::isFinishing);
    }

    @Test
    public void changeUnitWithItsPickers() throws Exception {
        ChangeUnitActivity screen = row(settings(), R.id.re_unit, ChangeUnitActivity.class);
        // Waits for the company list to load before opening the picker.
        waitFor(AppTest::networkIdle);
        click(screen.findViewById(R.id.button_updata));
        assertEquals("请选择公司名称！", toast());
        click(screen.findViewById(R.id.re_select));
        PopupWindow companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PickerScrollView picker = companies.getContentView().findViewById(R.id.address);
        // There are two companies; setValue(1) picks the second.
        assertArrayEquals(new String[]{"华北分公司", "华东分公司"}, picker.getDisplayedValues());
        picker.setValue(1);
        click(companies.getContentView().findViewById(R.id.tv_sure));
        // Confirming the company replaces the popup with a unit picker holding that company's
        // units.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != companies);
        PopupWindow units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertArrayEquals(new String[]{"上海直属库"}, ((PickerScrollView) units.getContentView().findViewById(R.id.address_2)).getDisplayedValues());
        click(units.getContentView().findViewById(R.id.tv_sure_2));
        // Only the company shows on screen, while the server stores company and unit joined with
        // no separator.
        assertEquals("华东分公司", ((TextView) screen.findViewById(R.id.tv_select)).getText().toString());
        click(screen.findViewById(R.id.button_updata));
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());
        synchronized (server) {
            assertEquals("华东分公司上海直属库", zhangsan().get("department").getAsString());
        }
    }

    @Test
    public void avatarIsUploadedSavedAndShown() throws Exception {
        MineSetActivity set = settings();
        SelectUserHeadActivity screen = row(set, R.id.re_header, SelectUserHeadActivity.class);
        // Submitting with no image picked is refused.
        click(screen.findViewById(R.id.button_myinfo_quit));
        assertEquals("请选择头像！", toast());
        click(screen.findViewById(R.id.img_header));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // An 8x8 PNG written to a temp file serves as the picked image; its bytes are later
        // compared with the upload.
        File image = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        // Hands back a picker result carrying a list that holds one item with the file's path.
        shadowOf(screen).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
        ImageView header = screen.findViewById(R.id.img_header);
        waitFor(() -> header.getDrawable() != null);
        click(screen.findViewById(R.id.button_myinfo_quit));
        waitFor(screen::isFinishing);
        assertEquals("上传成功", toast());
        // settings shows the new avatar and hands its path on to the Mine tab
        shadowOf(set).receiveResult(new Intent(set, SelectUserHeadActivity.class), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitFor(() -> ((ImageView) set.findViewById(R.id.imageView_my_photo)).getDrawable() != null);
        assertEquals(image.getPath(), shadowOf(set).getResultIntent().getStringExtra("path"));
        synchronized (server) {
            JsonObject upload = server.data().getAsJsonArray("uploads").get(0).getAsJsonObject();
            // The user's userImage is the file address built from the upload's id, and the stored
            // data is the file's bytes in Base64.
            assertEquals("http://admin.example/f/app/file?id=" + upload.get("id").getAsString(), zhangsan().get("userImage").getAsString());
            assertArrayEquals(Files.readAllBytes(image.toPath()), Base64.getDecoder().decode(upload.get("data").getAsString()));
        }
        // the Mine tab loads it from the upload host's address, through proxy_url like every request
        MainActivity main = startMain();
        click(main.findViewById(R.id.home_bottom_tab_mine_ll));
        // The user name shows first, then the avatar, loaded from the address saved above.
        waitFor(() -> "zhangsan".equals(((TextView) main.findViewById(R.id.userNumber)).getText().toString()));
        waitFor(() -> ((ImageView) main.findViewById(R.id.imageView_my_photo)).getDrawable() != null);
    }

    @Test
    public void generalFeedbackIsSent() throws Exception {
        loggedIn("zhangsan");
        OpinionActivity screen = start(OpinionActivity.class, new Intent());
        click(screen.findViewById(R.id.button_change_push));
        // Empty feedback is refused at once.
        assertEquals("反馈内容不能为空哦！", toast());
        type(screen, R.id.editText_opinion, "希望增加夜间模式");
        click(screen.findViewById(R.id.button_change_push));
        waitFor(() -> "学员反馈提交成功！".equals(toast()));
        closesAfterItsToast(screen);
        synchronized (server) {
            JsonObject feedback = server.data().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
            assertEquals("希望增加夜间模式", feedback.get("content").getAsString());
            // The feedback is stored under uid 1, the logged-in user.
            assertEquals(1, feedback.get("uid").getAsInt());
        }
    }
}
