/*
 * Shows a paged list of notifications in a RecyclerView under a SmartRefreshLayout and opens the
 * web page of a tapped item. Each request goes to MessagePresent.getMessageData with the stored
 * "login_token" and the page counter index. Pull-to-refresh and onResume reset index to 1, and
 * load-more raises it. setMsgList takes a page of items: it replaces the list for page 1 and
 * appends otherwise. setRetryView steps index back after a failed later page, so a retry asks for
 * that same page again.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.MessageAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.NewMessageList;
import com.cyvanix.wx.present.MessagePresent;
import com.cyvanix.wx.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresent> {


    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MessageAdapter messageAdapter;

    /**
     * Page counter shared by all requests; 1 means the list is rebuilt rather than extended.
     */
    private int index = 1;
    /**
     * The same instance is handed to the adapter, so it is changed in place and never reassigned.
     */
    private List<NewMessageList> list = new ArrayList<>();

    @Override
    public void bindEvent() {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("通知");
        recyclerView = findViewById(R.id.message_recylerview);
        smartRefreshLayout = findViewById(R.id.message_smartregreshlayout);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page; setMsgList then clears the old
                // rows.
                index = 1;
                getP().getMessageData(Sp.getInstance(context).getString("login_token", null), index);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; setRetryView lowers it again if this page fails.
                index++;
                getP().getMessageData(Sp.getInstance(context).getString("login_token", null), index);
            }
        });
        //布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //适配器
        messageAdapter = new MessageAdapter(R.layout.item_message_fragment, list);
        //设置适配器
        recyclerView.setAdapter(messageAdapter);

        // position indexes list directly because the adapter shows this same list.
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Router.newIntent(context)
                        .to(WebDetailActivity.class)
                        .putString("artical_url", list.get(position).getLink())
                        .putString("artical_title", list.get(position).getTitle())
                        .launch();
            }
        });
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    public void setMsgList(List<NewMessageList> list) {
        // Ends both the load-more and the refresh indicator whichever gesture started the request,
        // after their given delays in milliseconds.
        smartRefreshLayout.finishLoadMore(500);
        smartRefreshLayout.finishRefresh(1000);
        // With index 1 the old rows are dropped first; with index 3 the new rows follow pages 1
        // and 2.
        if (index == 1) this.list.clear();
        this.list.addAll(list);
        // The empty view is chosen from the merged list, so an empty later page keeps the rows
        // already shown.
        if (!ListUtils.isHaveData(this.list)) {
            showNothing();
        } else {
            hideNothing();
        }
        // A full redraw is needed because the list was changed in place.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNetData() {
        // Asks for whatever page index currently holds.
        getP().getMessageData(Sp.getInstance(context).getString("login_token", null), index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public MessagePresent newP() {
        return new MessagePresent();
    }
    @Override
    protected void onResume() {
        super.onResume();
        getvDelegate().resume();
        // Coming back to the screen always reloads from page 1, discarding pages loaded with
        // load-more.
        index = 1;
        getP().getMessageData(Sp.getInstance(context).getString("login_token", null), index);
    }

    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        // Only a later page is rolled back: if load-more to page 3 fails, index returns to 2 and
        // the next load-more asks for 3 again; a failed page 1 leaves index at 1.
        if (index > 1) {
            index--;
            // Passing false ends the load-more indicator as a failed load.
            smartRefreshLayout.finishLoadMore(false);
        }
    }
}
