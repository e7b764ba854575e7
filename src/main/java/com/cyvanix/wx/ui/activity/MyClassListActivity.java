/*
 * Shows the signed-in user's chat conversations in an embedded conversation list under the
 * activity's top bar, after sending the stored avatar URL and display name to the IM SDK as the
 * user's profile. initData first requests the chat download folder, then sends the profile, then
 * wires up the list. Tapping a row opens MyChatActivity for that conversation. A long press opens
 * a popup menu built from mConversationPopActions. initPopMenuAction fills that list with a single
 * pin action, and showItemPopMenu relabels it on each press to match the pressed conversation. The
 * popup closes on a menu tap or after a delay.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.Sp;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.present.MyClassListPresent;
import com.cyvanix.wx.utils.FileUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.ArrayList;
import java.util.List;

public class MyClassListActivity extends BaseActivity<MyClassListPresent>{

    @BindView(R.id.my_class_list_conversation_layout)
    ConversationLayout my_class_list_conversation_layout;

    @BindView(R.id.my_class_list_root_ll)
    LinearLayout my_class_list_root_ll;

    /**
     * A new popup is built on every long press, and these fields hold the latest one; the menu
     * click handler dismisses whichever window mConversationPopWindow points to at click time.
     */
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;

    private PopupWindow mConversationPopWindow;
    /**
     * Menu actions shared by every popup: filled by initPopMenuAction and relabelled in place by
     * showItemPopMenu.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();


    @Override
    public void getNetData() {

    }

    @Override
    public MyClassListPresent newP() {
        return new MyClassListPresent();
    }

    @Override
    public void initData(Bundle bundle) {
        // Runs before the profile update and the list setup, so the chat download folder is
        // requested before any chat can be opened from this screen.
        FileUtils.checkAndCreateFolder(TUIKitConstants.Base_Chat_Down_Path);
        //设置登录者的头像和昵称
        String chat_login_head_url = Sp.getInstance(context).getString("user_head_image","");
        String chat_login_nick_name = Sp.getInstance(context).getString("login_realName","");
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        // Only non-empty stored values are copied, so a missing preference leaves that profile
        // field unset in the request.
        if(!TextUtils.isEmpty(chat_login_head_url)){
            v2TIMUserFullInfo.setFaceUrl(chat_login_head_url);
        }
        if(!TextUtils.isEmpty(chat_login_nick_name)){
            v2TIMUserFullInfo.setNickname(chat_login_nick_name);
        }
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("当前登录者头像上传","onSuccess");
                // The raw preference strings are copied into the UI kit's general config here, so
                // an empty stored value is copied too, unlike in the request above.
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(chat_login_head_url);
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(chat_login_nick_name);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure nothing is retried and the UI kit config keeps its previous avatar
                // and name.
                Log.e("当前登录者头像上传","onError。错误信息 desc："+desc);
            }
        });

        // List setup runs right after the profile request is sent and does not wait for its
        // callback.
        initViewAbout();
    }

    private void initViewAbout() {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("我的班级");
        // The conversation layout's own title bar is hidden; the activity's topBar, shown above,
        // supplies the title.
        my_class_list_conversation_layout.getTitleBar().setVisibility(View.GONE);
        my_class_list_conversation_layout.initDefault();

        my_class_list_conversation_layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // 打开会话
                startChatActivity(messageInfo);
            }
        });
        my_class_list_conversation_layout.getConversationList()
                .setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
                    @Override
                    public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                        startPopShow(view, position, messageInfo);
                    }
                });
        // Actions are filled only after the listeners are attached; a long press before this finds
        // an empty list, and showItemPopMenu returns without a popup.
        initPopMenuAction();
    }

    /**
     * Copies the tapped conversation into a ChatInfo and passes it under the "chatInfo" extra; for
     * example, a group conversation with id g1 yields type 2, id g1 and its title as chat name.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // 2：群聊，1：单聊
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());

        Intent intent = new Intent(MyClassListActivity.this, MyChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Anchors the popup at the pressed row's left edge and vertical middle, in its parent's
     * coordinates; for a row at y=200 with height 120, integer halving gives 60, so y=260.
     */
    private void startPopShow(View view, int position, ConversationInfo messageInfo) {
        float x = view.getX();
        float y = view.getY() + view.getHeight() / 2;
        showItemPopMenu(position, messageInfo, x, y);
    }

    private void showItemPopMenu(final int index, final ConversationInfo conversationInfo, float x, float y) {
        // With no actions there is nothing to show, so no popup is created.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View itemPop = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        // A list position equals an index into mConversationPopActions because the adapter below
        // is fed that same list.
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopMenuAction action = mConversationPopActions.get(position);
                if (action.getActionClickListener() != null) {
                    // index and conversationInfo are the pressed conversation's values captured
                    // for this popup, not the menu row's.
                    action.getActionClickListener().onActionClick(index, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        // Labels are changed in the shared action objects: a pinned conversation shows the unpin
        // text and an unpinned one the pin text, so the label is correct for this row even after
        // an earlier popup changed it.
        for (int i = 0; i < mConversationPopActions.size(); ++i) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()){
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))){
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            }
            else{
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))){
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        // A fresh adapter is made for each popup and is given the shared action list after it is
        // attached.
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // x and y are truncated to int pixels and passed with the root layout as the parent view.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, my_class_list_root_ll, (int)x, (int)y);
        // The popup auto-closes after 10 000 ms. The runnable dismisses the window opened by this
        // press.
        final PopupWindow popWindow = mConversationPopWindow;
        my_class_list_root_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10000);
    }

    /**
     * Builds the action list from scratch; clear() before addAll keeps a repeated call from adding
     * a second pin action.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> menuActionList = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int index, Object data) {
                // Only the label text differs between pin and unpin; both cases run this same call
                // with the row index and its ConversationInfo.
                my_class_list_conversation_layout.setConversationTop(index, (ConversationInfo) data);

            }
        });
        menuActionList.add(action);
        mConversationPopActions.clear();
        mConversationPopActions.addAll(menuActionList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_class_list;
    }
}
