// Stand-in for the com.xw.banner library: page transformers for Banner.setBannerAnimation.
package com.xw.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> ForegroundToBackground = ForegroundToBackgroundTransformer.class;

    public static class ForegroundToBackgroundTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float scale = position < 0 ? Math.max(0.5f, 1f + position) : 1f;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
