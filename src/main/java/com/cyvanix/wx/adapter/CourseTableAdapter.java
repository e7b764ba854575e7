/*
 * Binds course table cards with name, watch count, cover image and, unless hidden, a like count
 * and like state.
 */
package com.cyvanix.wx.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.base.MyApp;
import com.cyvanix.wx.model.CourseTableListData;

import java.util.List;

public class CourseTableAdapter extends BaseQuickAdapter<CourseTableListData, BaseViewHolder> {

    /**
     * Set once through setHideCollectionView and never cleared, so it applies to every row bound
     * afterwards.
     */
    private boolean bIsHideCollection = false;
    private float radius = MyApp.getContext().getResources().getDimension(R.dimen.card_radius);

    public CourseTableAdapter(int res, List<CourseTableListData> dataList) {
        super(res, dataList);
    }

    public void setHideCollectionView()
    {
        bIsHideCollection = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTableListData item) {
        helper.setText(R.id.tv_course_name, item.getName());
        // The watch count goes into the view named tv_collection.
        helper.setText(R.id.tv_collection, String.valueOf(item.getWatch()));
        if(bIsHideCollection)
        {
            // INVISIBLE keeps the space the like views take, so card layouts stay aligned.
            helper.getView(R.id.img_like).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_like).setVisibility(View.INVISIBLE);
        }
        else {
            helper.setText(R.id.tv_like, String.valueOf(item.getLike()));
            // The like icon is selected when isLike is non-null and non-zero, e.g. 1 selects it
            // while 0 or null clears it.
            helper.getView(R.id.img_like).setSelected(item.getIsLike()!=null&&item.getIsLike().intValue()!=0);
        }
        ImageView ivCollectionIm  = (ImageView) helper.getView(R.id.iv_course_img);
        ILFactory.getLoader().loadNet( ivCollectionIm,item.getImage(), null);
    }

}
