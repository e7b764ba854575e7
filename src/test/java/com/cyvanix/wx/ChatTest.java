/*
 * Drives class chat end to end, with two users signing in on the same app in turn. Each switch
 * goes through classListAs, which restarts the main screen, waits for the IM login and opens the
 * class list. pushed opens a chat the way an offline push payload does: chat type 1 with a user as
 * sender, type 2 with a class. Messages are typed into the chat's input layout and sent, then
 * found as shown text in the chat or in the class list rows. The tests rely on messages and pins
 * kept by IM carrying across these user switches.
 */
package com.cyvanix.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyvanix.wx.ui.activity.MyChatActivity;
import com.cyvanix.wx.ui.activity.MyClassListActivity;
import com.cyvanix.wx.ui.activity.WelcomeActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Class chat over the IM stand-in: the class list, a chat between two users, a class group, pinning, the @-member picker. */
public class ChatTest extends AppTest {

    /** The user's app start (which signs in to IM), then the class list from the Mine row. */
    private MyClassListActivity classListAs(String user) throws Exception {
        // The main screen is closed first so that startMain creates it again for the newly
        // logged-in user.
        closeMain();
        loggedIn(user);
        startMain();
        // Waits until IM reports this user as logged in, so the class list below belongs to them.
        waitFor(() -> user.equals(TIMManager.getInstance().getLoginUser()));
        return start(MyClassListActivity.class, new Intent());
    }

    /** The chat an offline push for a message in the chat opens. */
    private static MyChatActivity pushed(int chatType, String sender) {
        // For example, pushed(2, "class-101") gives
        // {"entity":{"chatType":2,"sender":"class-101"}}.
        String ext = "{\"entity\":{\"chatType\":" + chatType + ",\"sender\":\"" + sender + "\"}}";
        return start(MyChatActivity.class, new Intent().putExtra("ext", ext));
    }

    private static InputLayout input(MyChatActivity chat) {
        return ((ChatLayout) chat.findViewById(R.id.chat_layout)).getInputLayout();
    }

    /**
     * Child 0 of the input layout is the text box and child 2 the send button; this helper depends
     * on that order.
     */
    private static void send(MyChatActivity chat, String text) {
        ((EditText) input(chat).getChildAt(0)).setText(text);
        click(input(chat).getChildAt(2));
    }

    /** The row of the class list that shows the text. */
    private static View row(MyClassListActivity list, String text) {
        // Returns the first laid-out row whose shown text contains the text, or null when none
        // matches.
        ConversationListLayout rows = ((ConversationLayout) list.findViewById(R.id.my_class_list_conversation_layout)).getConversationList();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shown(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String chatText(MyChatActivity chat) {
        return shown(chat.findViewById(R.id.chat_layout));
    }

    @Test
    public void messageReachesTheOtherUserAndComesBack() throws Exception {
        classListAs("zhangsan");
        MyChatActivity chat = pushed(1, "lisi");
        send(chat, "明天几点上课？");
        // Sent messages show the sender's display name and a full-width colon before the text.
        assertTrue(chatText(chat).contains("张三：明天几点上课？"));

        MyClassListActivity list = classListAs("lisi");
        // A row's text is the peer's name and its last message joined by a newline, so this
        // matches the conversation by both.
        View row = row(list, "张三\n明天几点上课？");
        click(row);
        // The click only records the start; the test takes that intent, checks its ChatInfo points
        // at zhangsan, and then starts the chat with it.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("zhangsan", ((ChatInfo) open.getSerializableExtra("chatInfo")).getId());
        MyChatActivity reply = start(MyChatActivity.class, open);
        assertTrue(chatText(reply).contains("张三：明天几点上课？"));
        send(reply, "九点");

        list = classListAs("zhangsan");
        // Back as zhangsan, the row for lisi shows the reply.
        assertTrue(shown(row(list, "lisi")).contains("九点"));

        // a push opened while IM is signed out starts the app over
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        MyChatActivity signedOut = pushed(1, "lisi");
        // next gives the name of the activity the chat started, here the welcome screen, and the
        // chat finishes itself.
        assertEquals(WelcomeActivity.class.getName(), next(signedOut));
        assertTrue(signedOut.isFinishing());
    }

    @Test
    public void groupMemberIsMentionedAndClassPinned() throws Exception {
        classListAs("zhangsan");
        // zhangsan posts to the class first, so that lisi's class list has a conversation for it.
        send(pushed(2, "class-101"), "大家好");
        // lisi, a member of the class who has not posted in it, has the classmate's message in the class list
        MyClassListActivity classes = classListAs("lisi");
        click(row(classes, "class-101\n大家好"));
        MyChatActivity chat = start(MyChatActivity.class, shadowOf(classes).getNextStartedActivity());
        assertTrue(chatText(chat).contains("张三：大家好"));
        send(chat, "收到");

        ((EditText) input(chat).getChildAt(0)).setText("@");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(StartGroupMemberSelectActivity.class.getName(), pick.getComponent().getClassName());
        StartGroupMemberSelectActivity picker = start(StartGroupMemberSelectActivity.class, pick);
        ListView members = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker lists two members; picking position 0 ends it with result code 3.
        assertEquals(2, members.getAdapter().getCount());
        members.performItemClick(null, 0, 0);
        assertEquals(3, shadowOf(picker).getResultCode());
        // Robolectric doesn't pass results between activities, so the picker's code and intent are
        // handed back to the chat by hand.
        shadowOf(chat).receiveResult(pick, 3, shadowOf(picker).getResultIntent());
        // The chosen member replaces the typed @ with @, the display name and a trailing space.
        assertEquals("@张三 ", ((EditText) input(chat).getChildAt(0)).getText().toString());

        // a long press on the class offers to pin it; pinned it shows first, and the menu then offers to unpin
        MyClassListActivity list = classListAs("lisi");
        row(list, "class-101").performLongClick();
        // The long-press menu is a PopupWindow, taken as the latest one recorded by the
        // application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = menu.getContentView().findViewById(R.id.pop_menu_list);
        // While the class isn't pinned, entry 0 of the menu offers pinning.
        assertEquals("置顶聊天", shown(actions.getAdapter().getView(0, null, actions)).trim());
        actions.performItemClick(null, 0, 0);
        // A pinned row carries a pin tag and comes first, so the whole layout's text starts with
        // it.
        assertTrue(shown(list.findViewById(R.id.my_class_list_conversation_layout)).startsWith("[置顶] class-101"));
        row(list, "class-101").performLongClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        actions = menu.getContentView().findViewById(R.id.pop_menu_list);
        // Once the class is pinned, the same entry offers to unpin it.
        assertEquals("取消置顶", shown(actions.getAdapter().getView(0, null, actions)).trim());
    }
}
