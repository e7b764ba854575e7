/*
 * Lists the user's saved courses page by page. A tapped row opens its course detail, and a row's
 * delete button removes the saved entry after the user confirms. Each request goes through
 * MyCollectPresent with the stored login token and the page number held in index.
 * setCollectListData takes each page of results, replacing the list for page 1 and appending later
 * pages. index is the shared page cursor: pull-to-refresh and onResume reset it to 1, and
 * load-more increments it before requesting.
 */
package com.cyvanix.wx.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.BaseRecyclerViewAdapter;
import com.cyvanix.wx.adapter.MyCollectAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.MyCollectData;
import com.cyvanix.wx.present.MyCollectPresent;
import com.cyvanix.wx.ui.fragment.SlideRecyclerView;
import com.cyvanix.wx.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity<MyCollectPresent> {

    /**
     * Page number of the latest request, starting at 1; setCollectListData reads it to choose
     * between replacing and appending.
     */
    private int index = 1;

    private SlideRecyclerView rv_collect_table;
    private SmartRefreshLayout refreshLayout;
    private List<MyCollectData> dataList = new ArrayList<>();
    MyCollectAdapter messageAdapter;

    /**
     * Requests whatever page index holds; onResume sets it to 1 just before calling this.
     */
    @Override
    public void getNetData() {
        //获取数据
        getP().getCollectData(Sp.getInstance(context).getString("login_token",null),index);
    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("我的收藏");

        rv_collect_table =findViewById(R.id.rv_collect_table);
        refreshLayout =findViewById(R.id.refresh_collect_table);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; for example, after pages 1 and 2 are shown, a
                // pull up asks for page 3.
                index++;
                //获取数据
                getP().getCollectData(Sp.getInstance(context).getString("login_token",null),index);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset to 1 so that setCollectListData treats the response as a replacement.
                index=1;
                //获取数据
                getP().getCollectData(Sp.getInstance(context).getString("login_token",null),index);
            }
        });

        LinearLayoutManager linearLayoutManager_board = new LinearLayoutManager(context);
        linearLayoutManager_board.setOrientation(LinearLayoutManager.VERTICAL);
        rv_collect_table.setLayoutManager(linearLayoutManager_board);
        messageAdapter = new MyCollectAdapter(this, dataList, R.layout.item_my_collect);
        messageAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // The id is turned into a string here and parsed back into an int in jumpMethod.
                String cid = String.valueOf(dataList.get(position).getId());
                String courseImg = dataList.get(position).getImage();
                jumpMethod(cid,courseImg);
            }
        });
        rv_collect_table.setAdapter(messageAdapter);
        messageAdapter.setOnDeleteClickListener(new MyCollectAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view , int position) {
                delFun(view,position);
            }
        });
    }


    private void jumpMethod(String cid,String courseImg){
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid",Integer.valueOf(cid))
                .putString("courseImg",courseImg)
                .launch();
    }

    /**
     * Row chosen for deletion, held in a field so the dialog's confirm handler reads it when
     * pressed.
     */
    int temp_position;
    private void delFun(View view,int position) {

        temp_position = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除该条收藏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete request and the local removal both use temp_position; the row leaves
                // dataList right after the request is issued.
                getP().DelCollectData(Sp.getInstance(context).getString("login_token",null),dataList.get(temp_position).getId());
                dataList.remove(temp_position);
                messageAdapter.notifyDataSetChanged();
                // Closes the swipe menu that is still open on the removed row.
                rv_collect_table.closeMenu();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public MyCollectPresent newP() {
        return new MyCollectPresent();
    }

    public void setCollectListData(List<MyCollectData> data) {
        // Page 1 clears the list and ends the refresh animation after 1000 ms; any other page
        // appends and ends load-more after 500 ms.
        if(index==1){
            refreshLayout.finishRefresh(1000);
            dataList.clear();
        }else{
            refreshLayout.finishLoadMore(500);
        }
        dataList.addAll(data);
        // The empty view depends on the whole accumulated list, not on this page alone.
        if(!ListUtils.isHaveData(dataList)){
            showNothing();
        }else{
            hideNothing();
        }
        messageAdapter.notifyDataSetChanged();
        if(dataList!=null && dataList.size()>0){
        }

    }

    /**
     * Flag 0 reloads page 1 only when the list is now empty, for example after its only row was
     * deleted; flag 1 requests the current page again; any other value does nothing.
     */
    public void delCollectError(int flag_error) {
        if(flag_error == 0){
            if(dataList.size()<=0){
                //无数据，页码变1
                index=1;
                getP().getCollectData(Sp.getInstance(context).getString("login_token",null),index);
            }
        }else if(1 == flag_error){
            getP().getCollectData(Sp.getInstance(context).getString("login_token",null),index);
        }
    }

    @Override
    public void onResume() {
        // Data is reloaded from page 1 on every resume, replacing the list.
        super.onResume();
        //数据更新
        index=1;
        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }
}
