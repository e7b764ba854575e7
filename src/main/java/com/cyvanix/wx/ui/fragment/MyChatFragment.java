/*
 * Shows a chat conversation inside a fragment, using a ChatLayout configured from a ChatInfo
 * passed in the arguments. Each resume reads that ChatInfo and, if it is present, sets the layout
 * up with the title bar hidden and audio, video and group-live input turned off. Picking group
 * members runs a separate activity with request code 1, and its result is written back into the
 * input box. onDestroy leaves the chat if it was ever set up.
 */
package com.cyvanix.wx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;

public class MyChatFragment extends BaseFragment {
    private View mBaseView;

    private ChatLayout mChatLayout;
    private ChatInfo mChatInfo;
    @BindView(R.id.my_detail_chat_page_ll)
    LinearLayout my_detail_chat_page_ll;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated here instead of through getLayoutId, which returns 0, and it is
        // kept so initView can find the chat layout in it.
        mBaseView = inflater.inflate(R.layout.fragment_my_chat, container, false);
        return mBaseView;
    }


    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        // Read on every resume, so a changed argument bundle is picked up; with no ChatInfo the
        // chat is never initialised and mChatLayout stays null.
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (mChatInfo==null){
            return;
        }
        initView();
    }

    private void initView() {
        // 从baseview中找到id为chat_layout的控件
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);

        mChatLayout.getTitleBar().setVisibility(View.GONE);//隐藏头布局

        // 单聊组件的默认UI和交互初始化
        mChatLayout.initDefault();
        //创建消息并设置聊天信息
        mChatLayout.setChatInfo(mChatInfo);

        InputLayout mInputLayout = mChatLayout.getInputLayout();
        //禁用音视频输入按钮
        mInputLayout.disableAudioInput(true);
        mInputLayout.disableVideoRecordAction(true);
        //禁用群直播入口
        mInputLayout.disableQunLive(true);
        //处理from聊天面板传来的相关事件
        mChatLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                Intent intent = new Intent(getActivity(), StartGroupMemberSelectActivity.class);
                GroupInfo info = new GroupInfo();
                // The member picker receives a GroupInfo that carries only the chat's id and name.
                info.setId( mChatInfo.getId());
                info.setChatName(mChatInfo.getChatName());
                intent.putExtra("groupInfo", info);
                startActivityForResult(intent, 1);
            }

            @Override
            public boolean handleStartGroupLiveActivity() {
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from the member picker marks a chosen member; that member's id and name
        // card are inserted into the input text.
        if (requestCode == 1 && resultCode == 3) {
            //群成员被AT后返回数据
            String userId = data.getStringExtra("user_id_select");
            String userName = data.getStringExtra("user_namecard_select");
            mChatLayout.getInputLayout().updateInputText(userName, userId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no ChatInfo ever arrived, because initView never ran.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getNetData() {

    }

    @Override
    public Object newP() {
        return null;
    }

}
