/*
 * Lists the logged-in user's study records as a swipe-menu list with refresh and load-more paging.
 * Each page request sends the stored login token and the shared index. Results come back through
 * setCollectListData, which replaces or appends depending on index. Tapping a row opens the course
 * detail. The delete action asks for confirmation, records the row in temp_position, and asks the
 * presenter to delete it; delOneSuccess then removes that row. initData does not fetch data
 * itself, and onResume loads page 1 each time the screen is shown.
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
import com.cyvanix.wx.present.StudyRecordPresent;
import com.cyvanix.wx.ui.fragment.SlideRecyclerView;
import com.cyvanix.wx.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordActivity extends BaseActivity<StudyRecordPresent> {
    private SmartRefreshLayout refreshLayout;
    private SlideRecyclerView rv_collect_table;
    MyCollectAdapter messageAdapter;
    /**
     * One-based page number used by every request and by setCollectListData to choose between
     * replacing and appending.
     */
    private int index = 1;
    /**
     * Adapter's backing list, changed only in place.
     */
    private List<MyCollectData> dataList = new ArrayList<>();
    /**
     * Row chosen in the last delete dialog, read when its confirm button is clicked.
     */
    int temp_position;

    @Override
    public void getNetData() {
        // The token comes from the Sp cache under "login_token", and null is sent when it is
        // absent.
        getP().getStudyRecordData(Sp.getInstance(context).getString("login_token", null), index);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("学习记录");

        // These views are looked up here rather than through a binding class, so the layout must
        // contain both ids with these types.
        rv_collect_table = (SlideRecyclerView) findViewById(R.id.rv_collect_table);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_collect_table);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same request as getNetData, but for the next page.
                index++;
                getP().getStudyRecordData(Sp.getInstance(context).getString("login_token", null), index);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                getP().getStudyRecordData(Sp.getInstance(context).getString("login_token", null), index);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_collect_table.setLayoutManager(linearLayoutManager);
        messageAdapter = new MyCollectAdapter(this, dataList, R.layout.item_my_collect);
        messageAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.
                OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                // The id becomes a string here and is parsed back in jumpMethod. Because it came
                // from an int, the parse succeeds.
                String cid = String.valueOf(dataList.get(position).getId());
                String imgUrl = dataList.get(position).getImage();
                jumpMethod(cid, imgUrl);
            }
        });

        rv_collect_table.setAdapter(messageAdapter);
        messageAdapter.setOnDeleteClickListener(new MyCollectAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                delFun(view, position);
            }
        });
    }

    private void jumpMethod(String cid, String imgUrl) {
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", Integer.valueOf(cid))
                .putString(("courseImg"), imgUrl)
                .launch();
    }

    /**
     * The dialog only confirms the choice. The row leaves the list in delOneSuccess, not here.
     */
    private void delFun(View view, int position) {
        temp_position = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(StudyRecordActivity.this);
        builder.setMessage("确定要删除该条学习记录吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A refresh may have shrunk the list while the dialog was open, so an out-of-range
                // row is ignored instead of throwing.
                if (temp_position >= dataList.size()) {
                    return;
                }
                int delItemId = dataList.get(temp_position).getId();
                // Passes both the row and the record id, so the result can remove the same row
                // locally.
                getP().delStudyRecordData(temp_position, delItemId);
                // Closes the open swipe menu once the delete has been requested.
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
    public StudyRecordPresent newP() {
        return new StudyRecordPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    /**
     * With index 1 the list is cleared first, so a refresh replaces old rows; any later page is
     * appended. The empty view follows the combined list. The finish arguments are delays in
     * milliseconds.
     */
    public void setCollectListData(List<MyCollectData> dataList){
        if (index == 1) {
            refreshLayout.finishRefresh(1000);
            this.dataList.clear();
        } else {
            refreshLayout.finishLoadMore(500);
        }
        this.dataList.addAll(dataList);
        if (!ListUtils.isHaveData(this.dataList)) {
            showNothing();
        } else {
            hideNothing();
        }
        messageAdapter.notifyDataSetChanged();
        if(this.dataList != null && this.dataList.size() > 0) {

        }
    }

    /**
     * Removes by the position recorded when the delete began; the id argument is not used here.
     */
    public void delOneSuccess(int position, int id) {
        dataList.remove(position);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the local list at once, leaving the empty view as the last setCollectListData left
     * it.
     */
    public void clearSuccess() {
        dataList.clear();
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting at page 1 means a return from the detail screen reloads the list from the
        // top, replacing rows loaded before.
        index = 1;
        getNetData();
    }
}
