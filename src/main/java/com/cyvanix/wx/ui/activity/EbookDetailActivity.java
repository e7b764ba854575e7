/*
 * Detail screen for a single e-book lesson. start() puts the lesson id in the "cid" extra,
 * initData reads it back into mLessonID, and getNetData asks the presenter for that lesson. newP
 * builds the presenter around DetailView, an inner view object whose showCourseDetail fills the
 * screen: title, a page listener that animates tab titles, a pager adapter built from the model,
 * and the cover image. The activity has its own showCourseDetail with the same steps, except that
 * its page listener does not catch exceptions. A single ILessonCallBack set through
 * setLessonCallBack receives refreshOneLesson calls from either the activity or DetailView.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.log.XLog;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.EbookDetailItemAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.event.LessonInfoEvent;
import com.cyvanix.wx.model.CatelogBean;
import com.cyvanix.wx.model.CourseDetailModel;
import com.cyvanix.wx.model.LessonData;
import com.cyvanix.wx.present.EbookDetailPresent;
import com.cyvanix.wx.ui.view.imp.ActivityView;
import com.cyvanix.wx.utils.AnimatorTab;
import com.cyvanix.wx.utils.ToastUtil;
import com.cyvanix.wx.widget.CoverView;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class EbookDetailActivity extends BaseActivity<EbookDetailPresent> {

    @BindView(R.id.vp_course)
    ViewPager vpProject;
    /**
     * These ids come from com.cyvanix.cupleduwx.R and the others from com.cyvanix.wx.R. The binding
     * class uses the same split, so any change has to be made in both places.
     */
    @BindView(com.cyvanix.cupleduwx.R.id.tab_course)
    SlidingTabLayout tabProject;
    @BindView(com.cyvanix.cupleduwx.R.id.tv_task_title)
    TextView tvTask;
    @BindView(R.id.vw_space)
    View vwSpace;
    @BindView(R.id.ll_tabout)
    LinearLayout llTab;
    @BindView(com.cyvanix.cupleduwx.R.id.fr_container)
    FrameLayout reContainer;
    LessonData mLdata;
    @BindView(R.id.img_course)
    ImageView imgCourseView;
    @BindView(R.id.line_root)
    LinearLayout lineRoot;
    private View view;
    private ScreenStatusController mScreenStatusController = null;
    private CoverView coverView;
    private AnimatorTab animatorTab = new AnimatorTab();
    private CourseDetailModel courseDetailModel;
    /**
     * Holds the lesson id from the "cid" extra. It is 0 when the extra is missing, and that 0 is
     * still sent to the presenter.
     */
    int mLessonID;
    /**
     * Created when the field is initialised, so it already exists when newP passes it to the
     * presenter. As an inner class it reaches this activity's bound views directly.
     */
    private DetailView detailView = new DetailView(this);
    private String beforeKjId = "";
    /**
     * Static, so the value is shared by every instance of this activity rather than held per
     * screen.
     */
    private static boolean isLocalFinishAndNetNoFinish = false;
    /**
     * Index of the last selected page. -1 means none has been selected yet, so the first selection
     * only animates the new tab in.
     */
    private int lastSelect = -1;
    private String coverImgUrl;
    private LessonInfoEvent lessonInfoEvent;

    /**
     * Returns the same presenter as getP(), for code that has only a reference to this activity.
     */
    public EbookDetailPresent getCourseDetailPresent() {
        return getP();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    public void getNetData() {
        // Asks for the lesson held in mLessonID, so initData must read the extra first.
        getP().getListData1(mLessonID);
    }

    /**
     * The "cid" key must match the one initData reads. Otherwise mLessonID falls back to 0.
     */
    public static void start(Context context, int lessonID) {
        Intent intent = new Intent(context, EbookDetailActivity.class);
        intent.putExtra("cid", lessonID);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLessonID = getIntent().getIntExtra("cid", 0);
        Log.e("mLessonID =====", "=== " + mLessonID);
        getNetData();
    }

    /**
     * Wired by the binding class to img_cover_back through a debounced listener. It closes the
     * screen.
     */
    @OnClick(R.id.img_cover_back)
    public void onBackClick(View view){
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_ebookdetail;
    }

    @Override
    public EbookDetailPresent newP() {
        return new EbookDetailPresent(detailView);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if (lessonInfoEvent != null) {
        }
    }

    /**
     * Null until setLessonCallBack is called. While it is null, both refreshOneLesson methods do
     * nothing.
     */
    private ILessonCallBack lessonCallBack;

    public void setLessonCallBack(ILessonCallBack lessonCallBack) {
        this.lessonCallBack = lessonCallBack;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Logs the orientation from the current resources' configuration, which matches newConfig
        // once super has run.
        Log.d("lfj1019", " orientation = " + getResources().getConfiguration().orientation);

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("MainActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showCenterBlack(msg);
    }

    /**
     * Keeps the model, then sets up the title, pager, tabs and cover in that order.
     */
    public void showCourseDetail(CourseDetailModel courseDetailModel) {
        this.courseDetailModel = courseDetailModel;
        tvTask.setText(courseDetailModel.getName());
        vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Worked example: selecting page 1 while lastSelect is -1 animates only tab 1 and
                // stores 1. Moving next to page 0 animates tab 0 in, tab 1 out, and stores 0.
                TextView tvTab = tabProject.getTitleView(position);
                XLog.d("select",tvTab.getText());

                animatorTab.animatorSelect(tvTab);

                if (lastSelect != -1) {
                    TextView lastTvTab = tabProject.getTitleView(lastSelect);
                    animatorTab.animatorUnSelect(lastTvTab);
                }
                lastSelect = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is built from the whole model with the support fragment manager. It has to
        // be on the pager before setViewPager, which reads its titles from the pager's adapter.
        EbookDetailItemAdapter ctItem = new EbookDetailItemAdapter(getSupportFragmentManager(), courseDetailModel);
        vpProject.setAdapter(ctItem);
        tabProject.setViewPager(vpProject);
        // Opens on the tab at index 1, the second tab, rather than the first.
        tabProject.setCurrentTab(1);
        // The URL is stored in coverImgUrl and loaded into imgCourseView by the ILFactory loader,
        // with null passed as the options argument.
        coverImgUrl = courseDetailModel.getImage();
        ILFactory.getLoader().loadNet(imgCourseView, coverImgUrl, null);

    }
    /**
     * Outside listener for lesson updates. This class itself only ever calls refreshOneLesson on
     * it.
     */
    public interface ILessonCallBack {
        void refreshOneLesson(CatelogBean oneLesson);

        void setCurrentSelect(CatelogBean lessonData);
    }
    /**
     * Forwards to the registered callback, or does nothing if none has been set.
     */
    public void refreshOneLesson(CatelogBean oneLesson) {
        if (this.lessonCallBack != null) {
            this.lessonCallBack.refreshOneLesson(oneLesson);
        }
    }

    private void initClick() {
    }

    /**
     * The view object handed to the presenter in newP. Being an inner class, it writes straight
     * into the outer activity's fields and views.
     */
    public class DetailView extends ActivityView<EbookDetailPresent> {

        public DetailView(BaseActivity compatActivity) {
            super(compatActivity);
        }

        /**
         * Same steps as the activity's own showCourseDetail, writing to the same fields through
         * EbookDetailActivity.this.
         */
        public void showCourseDetail(CourseDetailModel courseDetailModel) {
            EbookDetailActivity.this.courseDetailModel = courseDetailModel;
            tvTask.setText(courseDetailModel.getName());
            vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Any exception in the title lookup or the animation is swallowed. If it is
                    // thrown before the last line of the block, lastSelect keeps its old value.
                    try {
                        TextView tvTab = tabProject.getTitleView(position);
                        XLog.d("select",tvTab.getText());

                        animatorTab.animatorSelect(tvTab);

                        if (lastSelect != -1) {
                            TextView lastTvTab = tabProject.getTitleView(lastSelect);
                            animatorTab.animatorUnSelect(lastTvTab);
                        }
                        lastSelect = position;
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            EbookDetailItemAdapter ctItem = new EbookDetailItemAdapter(getSupportFragmentManager(), courseDetailModel);
            vpProject.setAdapter(ctItem);
            tabProject.setViewPager(vpProject);
            tabProject.setCurrentTab(1);
            coverImgUrl = courseDetailModel.getImage();
            ILFactory.getLoader().loadNet(imgCourseView, coverImgUrl, null);

        }

        /**
         * Same forwarding as the activity's refreshOneLesson, so a callback set on the activity is
         * reached from either object.
         */
        public void refreshOneLesson(CatelogBean oneLesson) {
            if (EbookDetailActivity.this.lessonCallBack != null) {
                EbookDetailActivity.this.lessonCallBack.refreshOneLesson(oneLesson);
            }
        }

    }

}
