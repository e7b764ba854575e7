/*
 * Builds a cover header view for an activity and inflates it lazily on the first request. The
 * header has a back button that finishes the activity, plus a cover image and a score label that
 * bindCover fills.
 */
package com.cyvanix.wx.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.wx.R;

public class CoverView {

    private ViewGroup parentView;

    private View coverView;

    private ImageView coverImage;

    private TextView tvScore;

    private Activity activity;

    public CoverView(Activity activity, ViewGroup parentView) {
        this.parentView = parentView;
        this.activity = activity;
    }

    public View getCoverView() {
        if (coverView == null) {
            // Inflated against parentView for its layout params but not attached to it; the caller
            // adds the returned view itself.
            coverView = LayoutInflater.from(activity).inflate(R.layout.layout_cover, parentView, false);

            coverView.findViewById(R.id.img_cover_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });

            tvScore = coverView.findViewById(R.id.tv_score);
            coverImage = coverView.findViewById(R.id.img_cover);
        }
        return coverView;
    }

    public void hideScore(){
        // Does nothing until getCoverView has inflated the view.
        if (coverView != null){
            coverView.findViewById(R.id.fr_score).setVisibility(View.GONE);
        }
    }

    /**
     * getCoverView must run first, because coverImage and tvScore are assigned only there. The
     * image is loaded from coverUrl through the app's image loader.
     */
    public void bindCover(int score, String coverUrl) {
        ILFactory.getLoader().loadNet(coverImage, coverUrl, null);
        tvScore.setText(String.valueOf(score));
    }
}
