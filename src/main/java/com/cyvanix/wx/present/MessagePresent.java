/*
 * Loads one page of new messages for MessageActivity and hands the result to it. getMessageData
 * sends the token and a page body to the message API service. It runs the reply through the XApi
 * scheduler, the view's lifecycle binding and the API transformer. It then passes the list to the
 * view, toasts the server message, or on failure shows the retry view, and each of these three
 * outcomes hides the loading state first.
 */
package com.cyvanix.wx.present;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.http.RetrofitManager;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.MsgBody;
import com.cyvanix.wx.model.NewMessageList;
import com.cyvanix.wx.ui.activity.MessageActivity;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.List;

public class MessagePresent extends BasePresent<MessageActivity> {


    public void getMessageData(String token, int page) {
        // Page size is fixed at 15, so page 2 asks for the block of 15 messages that follows page
        // 1; the page number passes through unchanged.
        MsgBody msgBody = new MsgBody(page, 15);
        RetrofitManager.getInstance().getMsgApiService().getNewMsgList(token, msgBody)
                .compose(XApi.<MsgBaseModel<List<NewMessageList>>>getScheduler())
                .compose(getV().<MsgBaseModel<List<NewMessageList>>>bindToLifecycle())
                .compose(XApi.<MsgBaseModel<List<NewMessageList>>>getApiTransformer())
                .subscribe(new ApiSubscriber<MsgBaseModel<List<NewMessageList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MsgBaseModel<List<NewMessageList>> messageDataList) {
                        getV().hideLoading();
                        // A reply can arrive without a network error yet carry a code other than
                        // 200; then the list is not set and the server's message is toasted
                        // instead.
                        if (messageDataList.getResultCode() == 200) {
                            List<NewMessageList> msList = messageDataList.getData();
                            getV().setMsgList(msList);
                        } else
                            ToastUtil.showToast(messageDataList.getMessage());
                    }
                });

    }
}
