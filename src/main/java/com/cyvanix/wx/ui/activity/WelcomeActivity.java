/*
 * Shows a first-run guide of three full-screen images in a ViewPager, then sends the user on to
 * the next screen. initData skips straight to start when the preference named by
 * Constant.alreadyShowWelcom is true. Otherwise it shows the guide, with the start button visible
 * only on the last page. start saves an "alreadyShowWelcom" flag, then opens the login screen when
 * no saved login token exists, or the main screen when one does. It then finishes this activity.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.base.Constant;
import com.cyvanix.wx.utils.StatusBarCompat;
import com.cyvanix.wx.utils.StringUtils;

public class WelcomeActivity extends BaseActivity {
    @BindView(com.cyvanix.cupleduwx.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_start)
    View btnStart;

    /**
     * Guide images in display order; the page count and the last-page check both come from this
     * array's length.
     */
    private int[] images = {
            R.mipmap.welcome_01,
            R.mipmap.welcome_02,
            R.mipmap.welcome_03,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.initSystemBar(this,android.R.color.transparent);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Sp.getInstance(context).getBoolean(Constant.alreadyShowWelcom, false)) {
            start();
            return;
        }

// 设置 Adapter
        viewPager.setAdapter(new welComeAdapter());
        // With a single image the first page is also the last; the button is set here because
        // ViewPager does not call onPageSelected for the initial page.
        btnStart.setVisibility(images.length == 1 ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 3 images the button shows only at position 2 and hides again when the user
                // swipes back.
                btnStart.setVisibility(position == images.length - 1 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @OnClick(R.id.btn_start)
    public void start() {
        // Marks the guide as seen under the key "alreadyShowWelcom" before routing.
        Sp.getInstance(context).putBoolean("alreadyShowWelcom",true);
        //判断是否需要登录,已登录则进入主界面,未登录 进入登录界面!
        String token = Sp.getInstance(this).getString("login_token", null);
        if (StringUtils.isEmpty(token)){
            Router.newIntent(context).to(eastLoginActivity.class).launch();
        }else {
            Router.newIntent(context).to(MainActivity.class).launch();
        }
        // Finishing removes the guide from the back stack, so BACK on the next screen does not
        // return here.
        this.finish();
    }
    /**
     * 	引导页适配器
     */
    private class welComeAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.length;
        }
        //判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key object, since instantiateItem returns the ImageView it
            // added.
            return view == object;
        }
        //初始化一个页面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //new ImageView
            ImageView imageView = new ImageView(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page is a new ImageView that fills the container and is cropped to it;
            // destroyItem removes it when the pager drops that page.
            container.addView(imageView,params);
            //设置view的图片
            imageView.setImageResource(images[position]);
            return imageView;
        }
        //销毁一个页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
