/*
 * Opens a one-to-one or group chat from either an offline push intent or a "chatInfo" extra. chat
 * works out a ChatInfo from the intent and shows its name in the top bar. If the IM SDK is logged
 * in, it hosts MyChatFragment with the intent's extras. Otherwise it forwards those extras to
 * WelcomeActivity and closes. Both initData and onNewIntent route through chat, so an instance
 * that is already running switches to the newly requested conversation.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.present.MyChatPresent;
import com.cyvanix.wx.tuikitpushmessage.OfflineMessageDispatcher;
import com.cyvanix.wx.ui.fragment.MyChatFragment;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

public class MyChatActivity extends BaseActivity<MyChatPresent> {


    private ChatInfo mChatInfo;
    private MyChatFragment myChatFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_chat;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public MyChatPresent newP() {
        return new MyChatPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        chat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        chat(intent);
    }

    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras there is no chat to open, so the app is restarted without arguments.
        if (bundle == null) {
            startSplashActivity(null);
            return;
        }
        // A push payload wins over any "chatInfo" extra; its chat type and sender become the
        // ChatInfo.
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        if (bean != null) {
            mChatInfo = new ChatInfo();
            mChatInfo.setType(bean.chatType);
            mChatInfo.setId(bean.sender);
            // Stored back under "chatInfo" so the fragment, or WelcomeActivity, reads the same key
            // on either path.
            bundle.putSerializable("chatInfo", mChatInfo);
        } else {
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            // Neither a push payload nor a ChatInfo extra: nothing to open, so restart without
            // arguments.
            if (mChatInfo == null) {
                startSplashActivity(null);
                return;
            }
        }
        topBar.setTitle(mChatInfo.getChatName());
        // The chat fragment is only shown when the IM SDK reports it is logged in.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            myChatFragment = new MyChatFragment();
            myChatFragment.setArguments(bundle);
            // Replacing the fragment lets a new intent swap out the previous conversation;
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.tuikit_empty_view, myChatFragment).commitAllowingStateLoss();
        } else {
            // The bundle, now holding "chatInfo", is passed on so the conversation is not lost.
            startSplashActivity(bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void startSplashActivity(Bundle bundle) {
        // Without an IM sign-in the app starts over from its launcher, whose way to the main screen signs in.
        Intent intent = new Intent(this, WelcomeActivity.class);
        // bundle is null when no conversation could be determined.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Closing this screen keeps the empty chat activity out of the back stack.
        finish();
    }


}
