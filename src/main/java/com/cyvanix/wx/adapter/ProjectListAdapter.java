/*
 * Binds each FeedArticleData to a project card: a cover image loaded from the network, the title,
 * the description, and one line joining the publish date with the author.
 */
package com.cyvanix.wx.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.FeedArticleData;

import java.util.List;

public class ProjectListAdapter extends BaseQuickAdapter<FeedArticleData, BaseViewHolder> {

    public ProjectListAdapter(int layoutResId, List<FeedArticleData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedArticleData item) {
        //图片
        ImageView imageView = helper.getView(R.id.iv_pv_item_cover);
        // The launcher icon fills both of the loader's image slots, so the same picture shows
        // while the cover loads and if it fails.
        ILoader.Options options = new ILoader.Options(R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        ILFactory.getLoader().loadNet(imageView, item.getEnvelopePic(), options);
        helper.setText(R.id.tv_pv_item_title, item.getTitle());
        helper.setText(R.id.tv_pv_item_desc, item.getDesc());

        // Kits.Date.getMd turns the publish time into a short month-day string; two spaces then
        // separate it from the author, so date text D and author A render as "D  A".
        String date = Kits.Date.getMd(item.getPublishTime());
        String data_user = date + "  " + item.getAuthor();
        helper.setText(R.id.tv_pv_item_data_user, data_user);
    }
}
