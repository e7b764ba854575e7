/*
 * Robolectric tests for live teaching: the three-tab live list, the classroom it opens for a
 * running live, and the chat screen with its IM messages and viewer heartbeat. The helper tab
 * pages the ViewPager and polls until that tab's fragment has fetched and laid out its rows; opens
 * clicks a row and reads the intent it started. Sign-in state lives in the RoomEngine and
 * TICManager singletons, so the chat test switches IM users with login calls in a set order before
 * lisi reads back the room's messages.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.dingpaas.room.RoomUserModel;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.model.PageModel;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.model.UserParam;
import com.cyvanix.wx.classroom.ClassroomActivity;
import com.cyvanix.wx.tencent.tic.core.TICManager;
import com.cyvanix.wx.ui.activity.LiveCourseTabListActivity;
import com.cyvanix.wx.ui.activity.LiveVideoCourseActivity;
import com.cyvanix.wx.ui.activity.eastVodPlayerActivity;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The live list (live, upcoming, replay) and the live classroom with its chat and viewer heartbeat. */
public class LiveTest extends AppTest {

    /** The list of the live list's tab, once it shows the text. */
    private static RecyclerView tab(LiveCourseTabListActivity activity, int position, String text) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(position);
        // A one-slot array lets the lambda passed to waitFor hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The fragments carry their tab as the argument type, counted from 1, so tab 0
                // matches type 1; a fragment is taken only once it has a view.
                if (f.getArguments() != null && f.getArguments().getInt("type") == position + 1 && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_project_item);
                }
            }
            // the list asks for its first page 200 ms after it shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            if (list[0] == null) {
                return false;
            }
            // The list is measured and laid out on each round so that its rows exist before their
            // text is read.
            measured(list[0]);
            return shown(list[0]).contains(text);
        });
        return list[0];
    }

    /**
     * Discards the results of TIC calls; the test checks their effects on the screen instead.
     */
    private static final TICManager.TICCallback<Object> IGNORE = new TICManager.TICCallback<Object>() {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onError(String module, int errCode, String errMsg) {
        }
    };

    /**
     * Builds an IM message of one text element, as the room's other members would send it.
     */
    private static TIMMessage text(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return message;
    }

    /** Clicks the row and answers the intent of the screen it opens. */
    private static Intent opens(LiveCourseTabListActivity activity, View row, Class<?> screen) throws Exception {
        click(row);
        // The click may start the screen only after a later looper turn, so this waits until a
        // start is queued before reading it.
        waitFor(() -> next(activity) != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void liveListOpensClassroomAndReplay() throws Exception {
        loggedIn("lisi");
        startMain();
        LiveCourseTabListActivity activity = start(LiveCourseTabListActivity.class, new Intent());
        // The expected text is the row's texts joined by line breaks: title, teacher, time, state,
        // viewers.
        RecyclerView live = tab(activity, 0, "安全生产月直播课\n王老师\n2023-06-01 09:00\n直播中\n25 人正在观看");
        assertEquals(1, live.getChildCount());
        Intent room = opens(activity, live.getChildAt(0), ClassroomActivity.class);
        assertEquals("room-1001", room.getStringExtra("roomId"));
        assertEquals("李四", room.getStringExtra("nick"));
        assertEquals(1, room.getIntExtra("liveId", 0));
        // setup runs create, start and resume, so the classroom joins the room under the intent's
        // nick.
        ActivityController<ClassroomActivity> classroom = Robolectric.buildActivity(ClassroomActivity.class, room).setup();
        assertTrue(shown(classroom.get().getWindow().getDecorView()).contains("李四 已进入课堂\n课堂成员：李四\n"));
        // closed, the classroom has left the room
        classroom.pause().stop().destroy();
        // Asks for up to 100 users on page 1 of the room, which is enough to see whether lisi is
        // still listed.
        UserParam all = new UserParam();
        all.pageNum = 1;
        all.pageSize = 100;
        // Starts at -1 so that the check below fails if the callback never ran, instead of passing
        // on a default.
        int[] left = {-1};
        RoomEngine.getInstance().getRoomChannel("room-1001").listUser(all, new Callback<PageModel<RoomUserModel>>() {
            @Override
            public void onSuccess(PageModel<RoomUserModel> page) {
                left[0] = page.list.size();
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        assertEquals(0, left[0]);

        // Tab 1 holds upcoming lives; their row refuses entry with a toast, since a live is
        // entered only from the running tab.
        RecyclerView upcoming = tab(activity, 1, "调度规程解读\n李老师\n2023-06-08 14:00\n即将开始");
        click(upcoming.getChildAt(0));
        assertEquals("直播尚未开始，请在直播开始后，从正在直播进入", toast());

        RecyclerView replay = tab(activity, 2, "配网巡视要点回放");
        // A replay opens the VOD player with its media URL and the lesson id as a string.
        Intent player = opens(activity, replay.getChildAt(0), eastVodPlayerActivity.class);
        assertEquals("http://vod.example/live/1003.mp4", player.getStringExtra("mediaUrl"));
        assertEquals("3", player.getStringExtra("lessonID"));
    }

    @Test
    public void classroomChatsAndCountsTheViewer() throws Exception {
        loggedIn("lisi");
        Intent intent = new Intent().putExtra("liveId", 1);
        LiveVideoCourseActivity activity = start(LiveVideoCourseActivity.class, intent);
        // A toast confirms entry once the classroom is joined, so the title is checked only after
        // it.
        waitFor(() -> "进入课堂成功".equals(toast()));
        assertEquals("安全生产月直播课", ((TextView) activity.findViewById(R.id.tv_task_title)).getText().toString());

        click(activity.findViewById(R.id.chat_sendmsg));
        // An empty message is refused before anything is sent.
        assertEquals("消息内容不能为空！", toast());
        type(activity, R.id.chat_edittext, "老师好");
        click(activity.findViewById(R.id.chat_sendmsg));
        View messages = activity.findViewById(R.id.chat_context_listview);
        waitFor(() -> shown(measured(messages)).contains("老师好"));
        // A sent message clears the input box.
        assertEquals("", ((TextView) activity.findViewById(R.id.chat_edittext)).getText().toString());

        // the teacher and a classmate write in the room (signed in to IM in turn); lisi gets them at the next sign-in
        TICManager tic = TICManager.getInstance();
        tic.login("teacher_wang", "sig", IGNORE);
        tic.sendGroupMessage(text("同学们好"), IGNORE);
        tic.login("zhangsan", "sig", IGNORE);
        // The profile is set after zhangsan's login, so his message shows the nickname 张三 rather
        // than his id.
        tic.setSelfProfile("张三", "", IGNORE);
        tic.sendGroupMessage(text("我也到了"), IGNORE);
        tic.login("lisi", "sig", IGNORE);
        // Lines are labelled 我 for lisi's own message, 老师 for the teacher and the sender's
        // nickname for a classmate, in send order.
        waitFor(() -> shown(measured(messages)).contains("我：老师好\n老师：同学们好\n张三：我也到了"));

        // a message that cannot be sent (signed out of IM) is told
        tic.logout(IGNORE);
        type(activity, R.id.chat_edittext, "听得见吗");
        click(activity.findViewById(R.id.chat_sendmsg));
        assertEquals("消息发送失败，请重试！", toast());

        // the heartbeat of the running live counts lisi once among its viewers
        LiveCourseTabListActivity list = start(LiveCourseTabListActivity.class, new Intent());
        // The running live showed 25 viewers before; 26 means the heartbeat added lisi once.
        tab(list, 0, "26 人正在观看");

        // Back asks for confirmation; the positive button then finishes the activity.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.getWindow().getDecorView()).contains("确定退出直播？"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    /**
     * Lays the view out at a fixed 1080 by 1920 pixels, so a list builds its rows without a real
     * window.
     */
    private static View measured(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
