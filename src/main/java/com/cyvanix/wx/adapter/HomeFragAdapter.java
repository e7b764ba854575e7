/*
 * Binds article feed items into home list rows: a network avatar, the author, a "super/chapter"
 * category path, a description, a favourite icon and a formatted publish time. The favourite icon
 * is registered as a clickable child, so its taps reach the item child click listener set on this
 * BaseQuickAdapter by its owner.
 */
package com.cyvanix.wx.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.FeedArticleData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeFragAdapter extends BaseQuickAdapter<FeedArticleData, BaseViewHolder> {

    public HomeFragAdapter(int layoutResId, List<FeedArticleData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedArticleData item) {
        CircleImageView head = helper.getView(R.id.civ_home_head);
        // The launcher round icon serves both as the placeholder while loading and as the image
        // shown when the load fails.
        ILoader.Options options = new ILoader.Options(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round);
        ILFactory.getLoader().loadNet(head, item.getEnvelopePic(), options);
        helper.setText(R.id.tv_home_name, item.getAuthor());
        // For example, super chapter "Android" and chapter "Views" give "Android/Views"; a null
        // part prints as "null" through string concatenation.
        helper.setText(R.id.tv_home_item_type, item.getSuperChapterName() + "/" + item.getChapterName());
        // TextUtils.isEmpty is true for null as well as "", so an article without a description
        // falls back to its title.
        if (TextUtils.isEmpty(item.getDesc())) {
            helper.setText(R.id.tv_home_desc, item.getTitle());
        } else {
            helper.setText(R.id.tv_home_desc, item.getDesc());
        }
        boolean isCollect = item.isCollect();
        ImageView imageView = helper.getView(R.id.iv_home_favorate);
        // Both branches set an image, so a reused row never keeps the previous article's favourite
        // state.
        if (isCollect) {
            imageView.setImageResource(R.drawable.ic_favorite_checed);
        } else {
            imageView.setImageResource(R.drawable.ic_favorite_black_24dp);
        }
        helper.addOnClickListener(R.id.iv_home_favorate);
        // The publish time is turned into display text by Kits.Date.getMdhm.
        helper.setText(R.id.tv_home_date, Kits.Date.getMdhm(item.getPublishTime()));
    }
}
