/*
 * Renders a two-level expandable list in which type 0 rows are group headers (NaviGroupItem) and
 * type 1 rows are child rows (GroupChildItem), each holding a nested RecyclerView of article
 * chips. Tapping a header toggles that group through the base adapter's expand and collapse calls,
 * which rely on the header's expanded flag. Tapping a chip opens WebDetailActivity with that
 * article's link and title, launched from the Activity given to the constructor.
 */
package com.cyvanix.wx.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.FeedArticleData;
import com.cyvanix.wx.model.GroupChildItem;
import com.cyvanix.wx.model.NaviGroupItem;
import com.cyvanix.wx.ui.activity.WebDetailActivity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class NavigationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Activity context;

    public NavigationAdapter(List<MultiItemEntity> data, Activity context) {
        super(data);
        // convert casts each entity by this type number, so type 0 must only be given to
        // NaviGroupItem entities and type 1 to GroupChildItem entities, or the cast throws.
        addItemType(0, R.layout.header_group_navi);
        addItemType(1, R.layout.child_group_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        switch (helper.getItemViewType()) {
            case 0:
                NaviGroupItem naviGroupItem = (NaviGroupItem) multiItemEntity;
                helper.setText(R.id.tv_group_header, naviGroupItem.getName());
                // The arrow is picked from the expanded state at bind time: expand-more when the
                // group is open, right arrow when it is closed.
                helper.setImageResource(R.id.iv_navi_head_expand, naviGroupItem.isExpanded() ? R.drawable.ic_expand_more_white : R.drawable.ic_right_arrow_white);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not at bind time, because
                        // expanding or collapsing other groups shifts rows after this listener was
                        // set.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        // The flag of the entity captured at bind decides the direction, so a tap
                        // on an open group collapses it and a tap on a closed group expands it.
                        if (naviGroupItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                final List<FeedArticleData> articles = ((GroupChildItem) multiItemEntity).getArticles();
                RecyclerView rvChildGroup = helper.getView(R.id.rv_child_group);
                // A new layout manager and child adapter are built on every bind, so a recycled
                // child row never keeps the previous group's chips; ROW with FLEX_START packs
                // chips left to right from the start edge.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                NaviChildAdapter childNaviAdapter = new NaviChildAdapter(R.layout.item_child_navi_group, articles);
                rvChildGroup.setLayoutManager(layoutManager);
                rvChildGroup.setAdapter(childNaviAdapter);
                // The position indexes the same articles list handed to NaviChildAdapter, so it
                // selects the tapped article; link and title travel under the keys artical_url and
                // artical_title.
                childNaviAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //跳转详情
                        Router.newIntent(context).to(WebDetailActivity.class)
                                .putString("artical_url", articles.get(position).getLink())
                                .putString("artical_title", articles.get(position).getTitle())
                                .launch();
                    }
                });
                break;
        }
    }
}
