/*
 * Lists practice categories with their progress and opens a web page for the tapped category.
 * initData sets up pull-to-refresh with load-more off, a single-layout adapter over dataList and
 * the click routing. It then builds a LoadMoreHelper that shares the adapter, the list, a status
 * layout, the refresh layout and the presenter, and starts the first load. getNetData only
 * delegates to that helper, so the helper must exist before any load or refresh. convert turns a
 * PracticeModel into the row model: styled "finished/total" text plus a whole-number percentage.
 */
package com.cyvanix.wx.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.cupleduwx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.loadhelper.ListLoadStatusLayout;
import com.cyvanix.wx.loadhelper.LoadMoreHelper;
import com.cyvanix.wx.loadhelper.protocol.ListDataResponse;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.PracticeModel;
import com.cyvanix.wx.model.PracticeViewModel;
import com.cyvanix.wx.multipleitem.BaseSimpleAdapter;
import com.cyvanix.wx.multipleitem.ICreateViewHolder;
import com.cyvanix.wx.present.PracticePresent;
import com.cyvanix.wx.ui.viewholder.MBaseViewHolder;
import com.cyvanix.wx.ui.viewholder.PracticeDirectionHolder;
import com.cyvanix.wx.utils.SpannableStringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class PracticeDirectionActivity extends BaseActivity<PracticePresent> {

    @BindView(R.id.rv_project_item)
    RecyclerView rvProjectItem;
    @BindView(R.id.refresh_project_item)
    SmartRefreshLayout refreshProjectItem;

    /**
     * Never assigned in this class, so it keeps its default 0, which newP passes to the presenter.
     */
    private int type;

    private BaseSimpleAdapter<PracticeViewModel> listAdapter;
    private LoadMoreHelper<PracticeViewModel, ListDataResponse<PracticeViewModel>> loadMoreHelper;
    /**
     * The same list is shared by the adapter, the load helper and the click handler, which indexes
     * it by adapter position.
     */
    ArrayList<PracticeViewModel> dataList = new ArrayList<>();

    /**
     * With finish 3 and total 8, this gives "3" in bold orange at full size and "/8" in dark grey
     * at 0.7 size, and a progress of 3/8*100 = 37.5, truncated to 37.
     */
    public PracticeViewModel convert(PracticeModel model) {
        PracticeViewModel viewModel = new PracticeViewModel();
        viewModel.practiceModel = model;
        viewModel.textProgress = SpannableStringUtils.getBuilder(String.valueOf(model.finish))
                .setForegroundColor(Color.parseColor("#F69200"))
                .setBold()
                .setProportion(1f)
                .append("/" + model.total)
                .setForegroundColor(Color.parseColor("#464646"))
                .setProportion(0.7f)
                .create();
        // A category with no items counts as complete and avoids dividing by zero.
        if (model.total == 0) {
            viewModel.progress = 100;
        } else {
            viewModel.progress = (int) ((float) model.finish / (float) model.total * 100f);
        }
        viewModel.name = model.categoryName;
        return viewModel;
    }

    @Override
    public void getNetData() {
        // Both the first load and pull-to-refresh come through here, so loadMoreHelper must
        // already be created.
        loadMoreHelper.loadData(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("专项练习");
        // Only pull-to-refresh is enabled; the list is not paged from the bottom.
        refreshProjectItem.setEnableLoadMore(false);
        refreshProjectItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNetData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvProjectItem.setLayoutManager(layoutManager);
        listAdapter = new BaseSimpleAdapter<>(dataList, getLayoutInflater());
        // This layout id and getLayoutId use com.cyvanix.wx.R, while the @BindView ids use the
        // imported com.cyvanix.cupleduwx.R.
        listAdapter.onlyOneItem(com.cyvanix.wx.R.layout.item_practice_direction, new ICreateViewHolder() {
            @Override
            public MBaseViewHolder createViewHolder(ViewGroup parent, View itemView) {
                return new PracticeDirectionHolder(itemView);
            }
        });
        rvProjectItem.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PracticeViewModel model = dataList.get(position);
                // The page address is built from the current user's uid and the category id of the
                // tapped row.
                String artical_url = URLConfig.getDirectionPracticeUrl(UserInfoManager.getInstance().getUid(), String.valueOf(model.practiceModel.categoryId));
                XLog.d("url", artical_url);
                // The web page opens without a toolbar or progress bar and takes the category name
                // as its title.
                Router.newIntent(context)
                        .to(WebDetailActivity.class)
                        .putString("artical_title", model.name)
                        .putBoolean("hidetoolBar", true)
                        .putBoolean("hideProgress", true)
                        .putString("artical_url", artical_url)
                        .launch();
            }
        });

        // The helper needs the adapter and list created above, and it must exist before getNetData
        // runs on the next line.
        initLoadHelper();
        getNetData();
    }

    private void initLoadHelper() {
        // This activity serves as both the owner of the helper and of the status layout, and the
        // presenter from getP() is handed in to perform the loads.
        loadMoreHelper = LoadMoreHelper.createGeneral2(this, listAdapter, dataList, ListLoadStatusLayout.createDefault(listAdapter, rvProjectItem, this), refreshProjectItem, getP());
    }

    @Override
    public PracticePresent newP() {
        return new PracticePresent(type);
    }

    @Override
    public int getLayoutId() {
        return com.cyvanix.wx.R.layout.list_with_title_layout;
    }

}
