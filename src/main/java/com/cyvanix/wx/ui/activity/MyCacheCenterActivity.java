/*
 * Shows downloaded courses on two pages of a NoSwipeViewPager, completed and in progress, plus the
 * used and usable storage sizes. currentSelect holds the chosen page, 0 for completed and 1 for
 * downloading, and is first read from the intent extra MyCacheCenterSelect. The two title tabs
 * change currentSelect, and showTitleStyleBySelect then moves the pager and restyles both tabs.
 * initData calls showTitleStyleBySelect before initViewPager sets the adapter, so initViewPager
 * sets the page a second time once the adapter exists. The storage figures are rewritten in
 * onResume and whenever a CourseDownloadInfoEvent reports a deletion or a finished download.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.MyCacheCenterFragAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.event.CourseDownloadInfoEvent;
import com.cyvanix.wx.present.MyCacheCenterPresent;
import com.cyvanix.wx.utils.FileUtils;
import com.cyvanix.wx.utils.UiUtil;
import com.cyvanix.wx.widget.NoSwipeViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCacheCenterActivity extends BaseActivity<MyCacheCenterPresent> {

    /**
     * These fields are filled from the layout by MyCacheCenterActivity_ViewBinding.
     */
    @BindView(R.id.my_cache_center_back_iv)
    ImageView my_cache_center_back_iv;
    @BindView(R.id.my_cache_center_title_complete)
    TextView my_cache_center_title_complete;
    @BindView(R.id.my_cache_center_title_downloading)
    TextView my_cache_center_title_downloading;
    @BindView(R.id.my_cache_center_used_size_tv)
    TextView my_cache_center_used_size_tv;
    @BindView(R.id.my_cache_center_residue_size_tv)
    TextView my_cache_center_residue_size_tv;
    @BindView(R.id.my_cache_center_vp)
    NoSwipeViewPager my_cache_center_vp;
    /**
     * Intent extra key a caller uses to choose the starting page.
     */
    public static String MyCacheCenterSelect = "MyCacheCenterSelect";

    /**
     * These two values double as page indexes in the pager and as the tab selector.
     */
    public static int Is_Download_Complete = 0;//已完成下载
    public static int Is_Download_Ing = 1;//正在下载中

    /**
     * Selected page; values other than 0 and 1 move the pager but leave both tabs unstyled.
     */
    private int currentSelect = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cache_center;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public MyCacheCenterPresent newP() {
        return new MyCacheCenterPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the extra the screen opens on the completed page.
        currentSelect = getIntent().getIntExtra(MyCacheCenterSelect, 0);
        // Runs before the pager has an adapter, so the page move in here may have no effect; the
        // tab styling still applies.
        showTitleStyleBySelect();
        initClick();
        initViewPager();
    }

    private void initClick() {
        my_cache_center_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        my_cache_center_title_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected tab does nothing, which avoids a redundant page
                // move and restyle.
                if (currentSelect == Is_Download_Complete) return;
                currentSelect = Is_Download_Complete;
                showTitleStyleBySelect();
            }
        });
        my_cache_center_title_downloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentSelect == Is_Download_Ing) return;
                currentSelect = Is_Download_Ing;
                showTitleStyleBySelect();
            }
        });
    }

    private void showTitleStyleBySelect() {
        // Any exception from the page move is swallowed so the tab styling below still runs.
        try {
            my_cache_center_vp.setCurrentItem(currentSelect);
        } catch (Exception e) {

        }
        // The selected tab gets a white background with the primary text color, and the other a
        // transparent background with white text.
        if (currentSelect == Is_Download_Complete) {
            my_cache_center_title_complete.setBackground(UiUtil.getGradientDrawable(this, getResources().getColor(R.color.white), 100));
            my_cache_center_title_complete.setTextColor(getResources().getColor(R.color.colorPrimary));
            my_cache_center_title_downloading.setBackground(UiUtil.getGradientDrawable(this, getResources().getColor(R.color.color_trans), 100));
            my_cache_center_title_downloading.setTextColor(getResources().getColor(R.color.white));
        } else if (currentSelect == Is_Download_Ing) {
            my_cache_center_title_complete.setBackground(UiUtil.getGradientDrawable(this, getResources().getColor(R.color.color_trans), 100));
            my_cache_center_title_complete.setTextColor(getResources().getColor(R.color.white));
            my_cache_center_title_downloading.setBackground(UiUtil.getGradientDrawable(this, getResources().getColor(R.color.white), 100));
            my_cache_center_title_downloading.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }


    private void initViewPager() {
        // Swiping is switched off here, so the title tabs are what change the page.
        my_cache_center_vp.setCanSwipe(false);
        my_cache_center_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only logs the selection; currentSelect is kept in sync by the tab clicks, not
                // here.
                Log.e("MyCacheCenterActivity 选择界面", "addOnPageChangeListener-onPageSelected：" + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        MyCacheCenterFragAdapter myCacheCenterFragAdapter = new MyCacheCenterFragAdapter(getSupportFragmentManager());
        my_cache_center_vp.setAdapter(myCacheCenterFragAdapter);
        // Moves to the requested page now that the adapter is set; if that throws, it falls back
        // to the first page.
        try {
            my_cache_center_vp.setCurrentItem(currentSelect);
        } catch (Exception e) {
            my_cache_center_vp.setCurrentItem(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every return to the screen so sizes changed elsewhere are shown.
        setSdCardSize();
    }

    private void setSdCardSize() {
        // The FileUtils results are shown as they come, without further formatting.
        String usedSize = FileUtils.sdCardUsedSize(this);
        String usableSize = FileUtils.sdCardUsableSize(this);
        my_cache_center_used_size_tv.setText(usedSize);
        my_cache_center_residue_size_tv.setText(usableSize);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, which the TextView updates in setSdCardSize require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCacheCenter(CourseDownloadInfoEvent messageEvent) {
        if (messageEvent != null) {
            // Any exception while reading the event or updating the views is swallowed.
            try {
                int flag = messageEvent.getFlag();
                // All three handled flags only refresh the storage sizes; any other flag is
                // ignored.
                if (flag == CourseDownloadInfoEvent.DeleteKjToRefreshCompletePage) {
                    setSdCardSize();
                } else if (flag == CourseDownloadInfoEvent.DownloadInListDownFinish) {
                    setSdCardSize();
                } else if (flag == CourseDownloadInfoEvent.CompleteListPageDeleteCourse) {
                    setSdCardSize();
                }
            } catch (Exception e) {

            }
        }
    }
}
