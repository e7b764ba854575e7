/*
 * Runs a classroom group chat panel: typed text goes to the group through the TICManager given in
 * setChatView and is also echoed into the local message list through onChatWithPublic, which also
 * accepts incoming public messages. onChatWithPublic labels each message by comparing its sender
 * with the teacher, assistant and own user IDs, then drops a repeat of the same text from the same
 * sender within three seconds. bindUI finds the views before calling init and
 * listenerKeyboardChange, so the listeners are only wired once the views exist. Keyboard height
 * reports shift the root view's bottom margin and complete a pending switch to the expression
 * grid.
 */
package com.cyvanix.wx.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.log.XLog;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.chat.AbsChatMessage;
import com.cyvanix.wx.chat.PublicChatMessage;
import com.cyvanix.wx.chat.adapter.GridViewAvatarAdapter;
import com.cyvanix.wx.chat.adapter.OnChatAdapter;
import com.cyvanix.wx.chat.gif.SpanResource;
import com.cyvanix.wx.chat.view.ChatEditText;
import com.cyvanix.wx.tencent.tic.core.TICManager;
import com.cyvanix.wx.utils.HeightProvider;
import com.cyvanix.wx.utils.ToastUtil;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as click listener for the send and expression buttons and as the callback that receives a
 * picked expression from the grid adapter.
 */
public class ChatFragment extends BaseFragment implements View.OnClickListener, GridViewAvatarAdapter.SelectAvatarInterface {
    private View view;
    protected TICManager mTicManager;
    private HeightProvider heightProvider;

    public static ChatFragment newInstance() {
        ChatFragment fragment = new ChatFragment();
        return fragment;
    }

    public ChatFragment() {
    }

    private ListView mContextListView;
    private OnChatAdapter mOnChatAdapter;
    private View mInputLayout;
    private CheckBox checkBox;
    private TextView mSendmsgButton;
    private ImageView mExpressionButton;
    private GridView mGridView;
    private ChatEditText mChatEditText;
    private GridViewAvatarAdapter mGridViewAvatarAdapter;
    private RelativeLayout rLayout;
    private TextView tv;

    /**
     * 下面的参数，现在不用
     */
    private String[] mNameString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    private boolean isFinishView = false;
    private boolean isFinishChatView = false;
    private String mTeacherID;
    private boolean isAll = true;
    private String mUserID = "";
    private String mZhujiaoID;

    /**
     * Must run before any message is sent, because realSend dereferences mTicManager. The own user
     * ID comes from the stored "login_user" preference, defaulting to an empty string, and lets
     * onChatWithPublic label the user's own messages as 我.
     */
    public void setChatView(TICManager mTicManager, String mTeacherID) {
        this.mTicManager = mTicManager;
        this.mTeacherID = mTeacherID;

        mUserID = Sp.getInstance(getActivity()).getString("login_user", "");
    }

    public void setZhujiaoID(String id) {
        this.mZhujiaoID = id;
    }

    /**
     * When true, sendImMessage shows only the mute toast and sends nothing.
     */
    private boolean isDisableSendMsg = false;

    public void setDisableSendMsgStatus(boolean isDisableSendMsg) {
        this.isDisableSendMsg = isDisableSendMsg;
    }

    /**
     * Needs the views found in bindUI. The chat adapter is built on dataListMsg, the same list
     * that onChatWithPublic appends to before notifying the adapter.
     */
    public void init() {

        mOnChatAdapter = new OnChatAdapter(getActivity(), dataListMsg);
        mGridViewAvatarAdapter = new GridViewAvatarAdapter(mGridView.getContext(), this);
        mGridView.setAdapter(mGridViewAvatarAdapter);
        mContextListView.setAdapter(mOnChatAdapter);
        //发送信息的监听
        mSendmsgButton.setOnClickListener(this);
        //显示表情
        mExpressionButton.setOnClickListener(this);
        // Tapping any message closes the expression grid, restoring the button's default image,
        // and hides the keyboard.
        mContextListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mGridView.getVisibility() == View.VISIBLE) {
                    mGridView.setVisibility(View.GONE);
                    mExpressionButton.setBackgroundResource(R.mipmap.chat_avatar_default);
                }
                imm.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
            }
        });
        // Tapping the input field only closes the grid and leaves the keyboard free to open.
        mChatEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGridView.getVisibility() == View.VISIBLE) {
                    mGridView.setVisibility(View.GONE);
                    mExpressionButton.setBackgroundResource(R.mipmap.chat_avatar_default);
                }
            }
        });
        // The keyboard's Done action sends, just like the send button, and consumes the event.
        // Other actions return false, so default handling still runs.
        mChatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendImMessage();
                    return true;

                }
                return false;
            }
        });
    }

    /**
     * Assigned in onCreate and used by every path that hides the soft keyboard.
     */
    public InputMethodManager imm;

    /**
     * The mute check comes first, so a muted user sees only the mute toast, even with an empty
     * field. Otherwise the plain chat text goes to the group and is echoed locally with 我 as the
     * sender. The field is then cleared and the keyboard hidden.
     */
    public void sendImMessage() {
        if (isDisableSendMsg) {
            ToastUtil.showToast("课堂已禁言，您暂时不能发送消息！");
            return;
        }
        if (TextUtils.isEmpty(mChatEditText.getText())) {
            Toast.makeText(getActivity(), "消息内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            String chatText = mChatEditText.getChatText();
            String richText = mChatEditText.getRichText();
            XLog.d("send", "origin =" + mChatEditText.getText().toString());
            XLog.d("send", "chatText =" + chatText);
            XLog.d("send", "richText =" + richText);
            sendGroupMessage(chatText);
            onChatWithPublic("我", Sp.getInstance(context).getString("login_user", ""), chatText, richText);

            mChatEditText.setText("");
            //隐藏软键盘
            imm.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the retained root view is detached from its old
        // container here.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Holds every shown message in arrival order. It is also the history scanned for repeats.
     */
    private ArrayList<AbsChatMessage> dataListMsg = new ArrayList<AbsChatMessage>();
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    private void sendGroupMessage(String text) {

        realSend(text);

    }

    /**
     * Wraps the text in a single text element of one message before handing it to the group send.
     */
    private void realSend(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        msg.addElement(textElem);

        // The local echo appears either way; a failed send is told in a toast.
        mTicManager.sendGroupMessage(msg, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errorCode, String errorMsg) {
                ToastUtil.showToast("消息发送失败，请重试！");
            }
        });

    }

    private void sendGroupMessage(byte[] data) {
        mTicManager.sendGroupCustomMessage(data, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errorCode, String errorMsg) {
            }
        });
    }

    private void sendCustomMessage(String id, byte[] data) {
        mTicManager.sendCustomMessage(id, data, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errorCode, String errorMsg) {
            }
        });


    }

    /**
     * Branches on the view ID: the send button sends, the expression button toggles the grid, and
     * any other view closes the grid.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.chat_sendmsg) {
            sendImMessage();
        } else if (v.getId() == R.id.chat_expression) {
            imm.hideSoftInputFromWindow(mChatEditText.getWindowToken(), 0);
            // While the keyboard is still up, the grid is not shown yet. The flag makes
            // keyboardHeightChange toggle the grid once the new height is reported.
            if (heightProvider.isKeyboardShowing()) {
                setShowExpression = true;
            } else {
                switchGridViewShow();
                // Rebuilds the adapter if it is absent, and otherwise just refreshes the grid.
                if (mGridViewAvatarAdapter == null) {
                    mGridViewAvatarAdapter = new GridViewAvatarAdapter(mGridView.getContext(), this);
                    mGridView.setAdapter(mGridViewAvatarAdapter);
                } else {
                    mGridViewAvatarAdapter.notifyDataSetChanged();
                }
            }

        } else {
            if (mGridView.getVisibility() == View.VISIBLE) {
                mGridView.setVisibility(View.GONE);
                mExpressionButton.setBackgroundResource(R.mipmap.chat_avatar_default);

            }
        }
    }

    /**
     * Pending request to show the grid, set while the keyboard is showing and cleared by
     * switchGridViewShow.
     */
    private boolean setShowExpression = false;

    /**
     * Toggles between GONE and VISIBLE and swaps the button image to match. Any other visibility,
     * such as INVISIBLE, is left as it is, but the pending flag is still cleared.
     */
    private void switchGridViewShow() {
        setShowExpression = false;
        if (mGridView.getVisibility() == View.GONE) {
            mGridView.setVisibility(View.VISIBLE);
            mExpressionButton.setBackgroundResource(R.mipmap.chat_avatar_select);
        } else if (mGridView.getVisibility() == View.VISIBLE) {
            mGridView.setVisibility(View.GONE);
            mExpressionButton.setBackgroundResource(R.mipmap.chat_avatar_default);
        }
    }

    /**
     * The label is chosen in this order: teacher ID, then assistant ID, both compared
     * case-insensitively, then own ID or 我. Only the teacher and other students get a send role.
     * The rich text is derived from text through the two SpanResource conversions.
     */
    public void onChatWithPublic(String user_id_name, String nick_name, String text, String text2) {
        PublicChatMessage chatMessage = new PublicChatMessage();

        String richText = SpanResource.convertToSendRichText(SpanResource.converSendTextToem(text));

        chatMessage.setRich(richText);
        if (user_id_name.equalsIgnoreCase(mTeacherID)) {
            chatMessage.setNickName("老师");
            chatMessage.setSendRole("teacher");
        } else if (user_id_name.equalsIgnoreCase(mZhujiaoID)) {
            chatMessage.setNickName("【助教】");
        } else {
            if (user_id_name.equals(mUserID) || user_id_name.equals("我")) {
                chatMessage.setNickName("我");
            } else {
                chatMessage.setNickName(nick_name);
                chatMessage.setSendRole("student");
            }
        }

        chatMessage.setSendUserName(user_id_name);
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        chatMessage.setTime(currentTime);
        //对重复的消息进行判断：同一用户3秒内发送的相同内容只显示一次
        boolean isRepeatMsg = false;
        for (int i = 0; i < dataListMsg.size(); i++) {
            String preRich = dataListMsg.get(i).getRich();
            String preSender = dataListMsg.get(i).getSendUserName();
            long pre_time = dataListMsg.get(i).getTime();
            long time_value = currentTime - pre_time;
            if (preRich.equalsIgnoreCase(richText) && preSender.equalsIgnoreCase(user_id_name) && time_value < 3000) {
                isRepeatMsg = true;
                break;
            }
        }
        if (!isRepeatMsg) {
            dataListMsg.add(chatMessage);
            // The adapter is null until init runs. The message is still kept and appears once the
            // list is bound, since the adapter is built on this same list.
            if (mOnChatAdapter != null) {
                mOnChatAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onChatToPersion(String user_id_name, String nick_name, String text) {

    }

    @Override
    public void selectAvatar(String index, Drawable drawable) {
        // Passes the chosen expression's index to the input with 0 as the second argument. The
        // drawable is not passed on.
        mChatEditText.insertAvatar(index, 0);
    }

    /**
     * All views are found before init, which dereferences them, and only then does keyboard
     * tracking start.
     */
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        this.view = rootView;

        mSendmsgButton = (TextView) view.findViewById(R.id.chat_sendmsg);
        mExpressionButton = (ImageView) view.findViewById(R.id.chat_expression);
        mGridView = (GridView) view.findViewById(R.id.chat_grid_view);
        mChatEditText = (ChatEditText) view.findViewById(R.id.chat_edittext);
        mContextListView = (ListView) view.findViewById(R.id.chat_context_listview);
        tv = (TextView) view.findViewById(R.id.tv);

        init();
        listenerKeyboardChange();
    }


    /**
     * Sets the root view's bottom margin to the reported keyboard height, for example 0 when the
     * keyboard closes. The root's layout params must be MarginLayoutParams. A pending expression
     * request is completed here.
     */
    public void keyboardHeightChange(int height) {
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                view.getLayoutParams();
        layoutParams.bottomMargin = height;
        view.setLayoutParams(layoutParams);
        if (setShowExpression) {
            switchGridViewShow();
        }
    }

    /**
     * The provider is created and its listener registered only once, but init runs on every call.
     */
    private void listenerKeyboardChange() {
        if (heightProvider == null) {
            heightProvider = new HeightProvider(getActivity());
            heightProvider.setHeightListener(new HeightProvider.HeightListener() {
                private int lastvalue = -1;
                private long lastTime = 0l;

                @Override
                public void onHeightChanged(int height, Rect heightRect) {
                    XLog.d("onHeightChanged", "高度：" + height);

                    // Only a changed height is forwarded. lastvalue starts at -1, so the first
                    // report, even 0, always gets through.
                    if (lastvalue != height) {
                        keyboardHeightChange(height);
                        lastvalue = height;
                    }
                    if (height == 0) {

                    } else {
                        // For a nonzero height, the report time is stored. A report within 500 ms
                        // of the previous one returns early after refreshing that time.
                        long val = System.currentTimeMillis() - lastTime;
                        if (val < 500) {
                            lastTime = System.currentTimeMillis();
                            return;
                        }
                        lastTime = System.currentTimeMillis();
                    }
                }
            });
        }
        heightProvider.init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void getNetData() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
