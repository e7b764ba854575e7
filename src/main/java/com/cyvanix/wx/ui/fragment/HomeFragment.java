/*
 * Builds the app's home screen: a banner carousel, a fixed shortcut row, a scrollable key-category
 * strip, the user's task list, two course tabs and a promotion image. bindEvent wires the views
 * and creates the adapters. initData and pull-to-refresh call getNetData, which asks
 * HomeFragPresent for each section. The presenter answers through the public setters, which refill
 * the field lists shared with the adapters and notify them, so those setters expect bindEvent to
 * have run first. Some clicks are passed to the host activity through MyListener instead of
 * starting an activity here.
 */
package com.cyvanix.wx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.BannerAdapter;
import com.cyvanix.wx.adapter.HomeFragAdapter;
import com.cyvanix.wx.adapter.HomeTasksAdapter;
import com.cyvanix.wx.adapter.TopicAdapter;
import com.cyvanix.wx.adapter.TopicKeyCategoryAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.chat.StringUtil;
import com.cyvanix.wx.company.activity.ChangeUnitActivity;
import com.cyvanix.wx.event.LikeCountEvent;
import com.cyvanix.wx.exam.activity.PracticeActivity;
import com.cyvanix.wx.exam.model.DepartmentData;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.manager.MessageManager;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.BannerData;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.CourseTableMsgBody;
import com.cyvanix.wx.model.FeedArticleData;
import com.cyvanix.wx.model.PromoteCategoryData;
import com.cyvanix.wx.model.TasksBean;
import com.cyvanix.wx.model.TopicBean;
import com.cyvanix.wx.model.keyCategory;
import com.cyvanix.wx.present.HomeFragPresent;
import com.cyvanix.wx.ui.activity.CategoryActivity;
import com.cyvanix.wx.ui.activity.CertificateTabListActivity;
import com.cyvanix.wx.ui.activity.CourseDetailActivity;
import com.cyvanix.wx.ui.activity.CourseTableActivity;
import com.cyvanix.wx.ui.activity.EbookTableActivity;
import com.cyvanix.wx.ui.activity.IntoExamActivity;
import com.cyvanix.wx.ui.activity.LiveCourseTabListActivity;
import com.cyvanix.wx.ui.activity.MessageActivity;
import com.cyvanix.wx.ui.activity.PDFActivity;
import com.cyvanix.wx.ui.activity.SearchItemActivity;
import com.cyvanix.wx.ui.activity.TrainInfoActivity;
import com.cyvanix.wx.ui.activity.WebDetailActivity;
import com.cyvanix.wx.ui.activity.WebStudyMapActivity;
import com.cyvanix.wx.utils.AnimatorTabHome;
import com.cyvanix.wx.utils.ListUtils;
import com.cyvanix.wx.utils.ResourceHepler;
import com.cyvanix.wx.utils.StatusBarCompat;
import com.cyvanix.wx.utils.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xw.banner.Banner;
import com.xw.banner.Transformer;
import com.xw.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each setter below copies into a list its adapter already holds, so the lists are cleared and
 * refilled in place and never replaced.
 */
public class HomeFragment extends BaseFragment<HomeFragPresent> {

    @BindView(R.id.btn_head_msg)
    ImageView btnHeadMsg;
    /**
     * Unread-message badge, filled by the observer in initMessageListener and hidden when the
     * count drops to zero.
     */
    @BindView(R.id.textView_dingding)
    TextView editText_dingding;

    /**
     * Promotion image, hidden in InitViewPager and shown again only by setPromoteCategoryData.
     */
    @BindView(R.id.iv_advertisement)
    ImageView iv_advertisement;
    @BindView(R.id.activity_swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner_home)
    Banner banner;
    @BindView(R.id.button_home_mission)
    TextView btnHomeMission;
    @BindView(R.id.button_course_more)
    ImageView btnCourseMore;
    @BindView(R.id.tab_max_and_hot)
    SlidingTabLayout tabProject;
    @BindView(R.id.vp_max_and_hot)
    ViewPager vpProject;
    @BindView(R.id.rv_home_channel)
    RecyclerView topicRecyclerView;
    @BindView(R.id.rv_importance_course)
    RecyclerView topicRecyclerView_course;
    @BindView(R.id.rv_mytasks)
    RecyclerView rvMytasks;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    /**
     * Track and moving thumb of the scroll indicator under the shortcut row; the thumb's
     * translationX is set in onScrolled.
     */
    @BindView(R.id.parent_layout)
    View mIndicatorLayout;
    @BindView(R.id.main_line)
    View mIndicatorView;

    /**
     * Same track and thumb pair for the key-category strip, shown only when there are more than
     * five categories.
     */
    @BindView(R.id.parent_layout_course)
    View mIndicatorLayoutKeyCategory_course;

    @BindView(R.id.main_line_course)
    View mIndicatorView_course;
    @BindView(R.id.gotoset)
    Button btn_goTOSet;
    /**
     * Department prompt with the gotoset button, hidden at the end of bindEvent and shown only by
     * setDepartmentData.
     */
    @BindView(R.id.fl)
    LinearLayout ll_all;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    //课程最新，课程推荐
    private CourseLatestFragment latestFragment;
    private CourseRecommendFragment recommendFragment;
    private HomeFragAdapter homeFragAdapter;
    private TopicKeyCategoryAdapter topicKeyCategoryAdapter;
    private HomeTasksAdapter myTaskFragAdapter;

    /**
     * Feed items for homeFragAdapter; setHomeList replaces them when index is 0 and appends
     * otherwise.
     */
    List<FeedArticleData> list = new ArrayList<>();

    /**
     * Null selects the fallback behaviour in both the promotion click handler and
     * setPromoteCategoryData.
     */
    PromoteCategoryData advertisementData = null;
    /**
     * Feed page position; onRefresh resets it to 0 so the next setHomeList call replaces the list
     * instead of appending.
     */
    private int index = 0;
    /**
     * Kept in the same order as the images given to the banner, so a click position maps straight
     * to its BannerData.
     */
    private List<BannerData> bannerList = new ArrayList<>();
    /**
     * Shortcut entries; their titles are also the keys the click handler in initTypeRecyclerView
     * compares against.
     */
    private ArrayList<TopicBean> mTopicData = new ArrayList<>();

    private ArrayList<keyCategory> mKeyCategorys = new ArrayList<>();

    private ArrayList<TasksBean> mTaskData = new ArrayList<>();

    /**
     * Set at click time by casting the host activity, so a host that does not implement MyListener
     * throws ClassCastException.
     */
    private MyListener myListener;

    List dataList = new ArrayList<>();

    private AnimatorTabHome animatorTab = new AnimatorTabHome();
    /**
     * Index of the selected course tab: set to 0 when the tabs are built, then updated on each
     * page change.
     */
    private int lastSelect = -1;
    private DepartmentData departmentData = null;//选择的单位

    /**
     * Either branch stores mdata. The prompt is shown when isNull() is true, or else when the
     * department is null, and it is never hidden here, so an earlier visible state stays.
     */
    public void setDepartmentData(DepartmentData mdata, String departmentId) {
        if (mdata.isNull()) {
            departmentData = mdata;
            ll_all.setVisibility(View.VISIBLE);
        } else {
            departmentData = mdata;
            if (departmentData.getDepartment() == null) {
                ll_all.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Starts the section requests, hides the loading view, and observes unread messages, then
     * refreshes the token and asks for department data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        MaterialHeader materialHeader = new MaterialHeader(getActivity());

        getNetData();
        hideLoading();
        initMessageListener();
        getP().refreshToken();
        getP().getDepartmentData("");

    }

    /**
     * Builds the two course tabs. latestFragment and recommendFragment follow the pages that the
     * pager shows (the restored ones after a recreate), and RecreshCourseList depends on them.
     */
    private void InitViewPager() {
        List<String> myTitle = new ArrayList<String>();
        myTitle.add("最新");
        myTitle.add("推荐");
        List<BaseFragment> myFragment = new ArrayList<>();
        latestFragment = CourseLatestFragment.create();
        recommendFragment = CourseRecommendFragment.create();
        myFragment.add(latestFragment);
        myFragment.add(recommendFragment);

        // FragmentPagerAdapter calls getItem only when the child manager holds no fragment for
        // that position. instantiateItem therefore records the fragment actually in use, with
        // position 0 for the latest tab and every other position for the recommended tab, matching
        // the title order.
        vpProject.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public BaseFragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    latestFragment = (CourseLatestFragment) item;
                } else {
                    recommendFragment = (CourseRecommendFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return myFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return myTitle.get(position);
            }
        });

        vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reads the title from the tab view at the selected position, so the tab layout
                // must already be bound to the pager.
                XLog.d("select", tabProject.getTitleView(position).getText());
                lastSelect = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binding the tabs to the pager gives them the titles from getPageTitle, in the same order
        // as myFragment.
        tabProject.setTabPadding(10);
        tabProject.setViewPager(vpProject);
        tabProject.getTitleView(0);
        lastSelect = 0;
        iv_advertisement.setVisibility(View.GONE);
        // Without promotion data the image opens a fixed exhibition web page with a visible
        // toolbar. With promotion data it opens that category by id and name.
        iv_advertisement.setOnClickListener((View.OnClickListener) v -> {
            if (advertisementData == null) {
                Router.newIntent(context)
                        .to(WebDetailActivity.class)
                        .putString("artical_title", "示例单位线上展馆")
                        .putBoolean("hidetoolBar", false)
                        .putBoolean("hideProgress", false)
                        .putString("artical_url", "http://exhibition.example")
                        .launch();
            } else {
                CategoryActivity.start(HomeFragment.this.getActivity(), advertisementData.getId(), advertisementData.getName());
            }
        });
    }


    /**
     * Reloads both course tabs. This needs InitViewPager to have run first, because both fields
     * are null until then.
     */
    private void RecreshCourseList() {
        latestFragment.flashView();
        recommendFragment.flashView();
    }


    /**
     * The observer is tied to this fragment's lifecycle. The null check skips updates while the
     * badge view is not bound. A count of 3 shows "3", and 0 or less clears the text and hides the
     * badge.
     */
    private void initMessageListener() {
        MessageManager.getInstance().getUnReadMessage().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                if (editText_dingding == null) {
                    return;
                }
                if (count > 0) {
                    editText_dingding.setText(String.valueOf(count));
                    editText_dingding.setVisibility(View.VISIBLE);
                } else {
                    editText_dingding.setText("");
                    editText_dingding.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Ends the load-more animation after 500 ms and the refresh animation after 1000 ms. Then,
     * with index 0, ten incoming items replace the list; with any other index they are appended
     * after the existing ones.
     */
    public void setHomeList(List<FeedArticleData> data) {
        refreshLayout.finishLoadMore(500);
        refreshLayout.finishRefresh(1000);
        if (index == 0){
            list.clear();
        }
        list.addAll(data);
        homeFragAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the pull-to-refresh spinner when a request fails, so it does not keep spinning after
     * the error view appears.
     */
    @Override
    public void setRetryView(NetError netError) {
        super.setRetryView(netError);
        refreshLayout.finishRefresh(true);
    }

    /**
     * Copies picture URLs in list order for the carousel and keeps the full entries in bannerList,
     * so click positions match. It also stops the refresh animation after 1000 ms. An empty list
     * gives the carousel no images.
     */
    public void setBannerData(List<BannerData> data) {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (BannerData banner : data) {
            images.add(banner.getPicture());
            titles.add(banner.getTitle());
        }
        bannerList.clear();
        bannerList.addAll(data);
        banner.setImages(images);
        banner.start();
        refreshLayout.finishRefresh(1000);
    }

    /**
     * The indicator track appears only above five categories, for example 6 entries show it and 5
     * hide it. This is the same threshold the shortcut row uses.
     */
    public void setKeyCategory(List<keyCategory> data) {
        mKeyCategorys.clear();
        mKeyCategorys.addAll(data);
        mIndicatorLayoutKeyCategory_course.setVisibility(mKeyCategorys.size() > 5 ? View.VISIBLE : View.GONE);
        topicKeyCategoryAdapter.notifyDataSetChanged();
    }

    public void setHomeTaskData(List<TasksBean> data) {
        mTaskData.clear();
        mTaskData.addAll(data);
        myTaskFragAdapter.notifyDataSetChanged();
    }

    /**
     * Both branches show the image. Null falls back to the bundled picture and clears
     * advertisementData, so a click opens the exhibition page instead of a category.
     */
    public void setPromoteCategoryData(PromoteCategoryData promoteData) {
        if (promoteData == null) {
            iv_advertisement.setVisibility(View.VISIBLE);
            advertisementData = null;
            iv_advertisement.setImageResource(R.mipmap.frag_ab_iv);
        } else {
            iv_advertisement.setVisibility(View.VISIBLE);
            advertisementData = promoteData;
            ILFactory.getLoader().loadNet(iv_advertisement, promoteData.getImage(), null);
        }
    }

    @Override
    public HomeFragPresent newP() {
        return new HomeFragPresent();
    }

    @Override
    public void bindEvent() {

        //不允许加载更多
        refreshLayout.setEnableLoadMore(false);
        //下拉回弹
        refreshLayout.setEnableOverScrollBounce(true);
        // Asks for a refresh after a 300 ms delay. The listener registered just below is in place
        // by then, so the automatic refresh runs onRefresh like a manual pull.
        refreshLayout.autoRefresh(300);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting index before fetching makes the next feed result replace the old list
                // instead of appending to it.
                index = 0;
                getNetData();
                RecreshCourseList();
            }
        });

        banner.setImageLoader(new BannerAdapter());
        banner.setBannerStyle(6);
        banner.setIndicatorGravity(17);
        banner.setBannerAnimation(Transformer.ForegroundToBackground);
        banner.setDelayTime(4000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions outside bannerList are ignored. A URL ending in lowercase "pdf" opens
                // the PDF viewer, and anything else, including ".PDF", goes to handleBannerSkip by
                // type.
                if (bannerList != null && bannerList.size() > position) {
                    BannerData banner = bannerList.get(position);
                    if (!StringUtil.isEmpty(banner.getUrl()) && banner.getUrl().endsWith("pdf")) {
                        PDFActivity.start(HomeFragment.this.context, banner.getTitle(), banner.getUrl());
                    } else {
                        handleBannerSkip(banner);
                    }
                }
            }
        });

        // Fixes the banner height to its measured width divided by 2.34; for example a width of
        // 1080 gives 1080 / 2.34 = 461.5, cast to 461. The listener removes itself after the first
        // layout, so setLayoutParams does not start the calculation again.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = (int) (banner.getWidth() / 2.34f);
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                params.height = height;
                banner.setLayoutParams(params);
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The shortcut list must be filled before initTypeRecyclerView, which reads its size to
        // decide whether to show the indicator.
        initTopicData();
        // A span count of 1 on a horizontal grid makes both strips a single scrolling row.
        int count = 1;
        initTypeRecyclerView(count);

        initImportanceCourseRecyclerView(count);

        rvMytasks.setLayoutManager(new GridLayoutManager(context, 1));
        myTaskFragAdapter = new HomeTasksAdapter(R.layout.item_home_tasks_layout, mTaskData);
        myTaskFragAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Task type 1 opens the course by courseId, 2 opens the exam with examId and
                // taskId, and 3 opens training details by taskId. Any other type does nothing, and
                // a missing course or exam id shows a toast instead.
                int taskType = mTaskData.get(position).getTaskType().intValue();
                if (1 == taskType) {
                    if (mTaskData.get(position).getCourseId() != null) {
                        String cid = String.valueOf(mTaskData.get(position).getCourseId());
                        jumpMethod(cid, null);
                    } else {
                        ToastUtil.showToast("数据错误，无课程ID");
                    }
                } else if (2 == taskType) {
                    if (mTaskData.get(position).getExamId() != null) {
                        Intent intent = new Intent(getActivity(), IntoExamActivity.class);
                        intent.putExtra("examId", mTaskData.get(position).getExamId().toString());
                        intent.putExtra("taskId", mTaskData.get(position).getTaskId().toString());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("数据错误，无考试ID");
                    }

                } else if (3 == taskType) {
                    Intent intent = new Intent(getActivity(), TrainInfoActivity.class);
                    intent.putExtra("msg", mTaskData.get(position).getTaskId().toString());
                    startActivity(intent);

                }
            }
        });
        rvMytasks.setAdapter(myTaskFragAdapter);

        // The course tabs are built after the other adapters; RecreshCourseList, called from
        // onRefresh, relies on the fields set here.
        InitViewPager();

        btnHeadMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeFragment.this.getActivity(), MessageActivity.class);
                HomeFragment.this.startActivity(intent);
            }
        });
        // Hands control to the host activity with code 1; the exam shortcut uses code 2 through
        // the same interface.
        btnHomeMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myListener = (MyListener) getActivity();
                myListener.sendContent(1);
            }
        });
        // Sets the app bar offset back to 0, which fully expands it, only when it is not already
        // there, then hides the button.
        btnCourseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null && behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
                btnCourseMore.setVisibility(View.GONE);
            }
        });
        btnCourseMore.setVisibility(View.GONE);
        // The button shows only when the bar is fully collapsed. With a scroll range of 600, an
        // offset of -600 shows it, while -300 or 0 hides it.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    btnCourseMore.setVisibility(View.GONE);
                } else {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        btnCourseMore.setVisibility(View.VISIBLE);
                    } else {
                        btnCourseMore.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Opens the unit-change screen and hides the department prompt right away, without waiting
        // for a result.
        btn_goTOSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangeUnitActivity.class);
                startActivity(intent);
                ll_all.setVisibility(View.GONE);
            }
        });
        ll_all.setVisibility(View.GONE);
    }

    private void testExceptonMethod() {
        throw new NullPointerException("测试空指针异常  测试混淆");
    }

    /**
     * Requests the banner with the stored login token (null when none is saved), plus tasks, key
     * categories and the promotion. Each answer comes back through the matching setter.
     */
    @Override
    public void getNetData() {//得到首页网络数据
        getP().getBannerData(Sp.getInstance(context).getString("login_token", null));
        getP().getHomeTaskData();
        getP().getKeyCategory();
        getP().getgPromoteCategory();

    }

    /**
     * cid is parsed with Integer.valueOf, so it must be numeric; the task handler builds it from a
     * course id with String.valueOf.
     */
    private void jumpMethod(String cid, String courseImg) {
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", Integer.valueOf(cid))
                .putString("courseImg", courseImg)
                .launch();
    }

    /**
     * Clearing first keeps the five entries from doubling if this runs again. The titles must
     * match the strings the click handler compares.
     */
    private void initTopicData() {

        mTopicData.clear();
        mTopicData.add(new TopicBean(R.mipmap.ic_kecheng, "课程"));
        mTopicData.add(new TopicBean(R.mipmap.ic_kaoshi, "考试"));
        mTopicData.add(new TopicBean(R.mipmap.ic_zhibo, "直播"));
        mTopicData.add(new TopicBean(R.mipmap.ic_xuexiditu,"学习地图"));
        mTopicData.add(new TopicBean(R.mipmap.ic_ebook,"电子书"));
    }

    /**
     * Clicks are sent on by exact title match, and any title not matched gets a "not yet
     * available" toast. The study-map URL adds the stored login_uid, and an empty value is used
     * when none is saved.
     */
    private void initTypeRecyclerView(int count) {
        final TopicAdapter topicAdapter = new TopicAdapter(context, mTopicData);
        topicAdapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
            @Override
            public void onTopicItemClick(TopicBean topicBean) {
                if (topicBean.getTitle().equals("课程")){
                    Intent intent = new Intent(getActivity(), CourseTableActivity.class);
                    startActivity(intent);
                }
                else if (topicBean.getTitle().equals("电子书")){
                    Intent intent = new Intent(getActivity(), EbookTableActivity.class);
                    startActivity(intent);
                }
                else if (topicBean.getTitle().equals("考试")){
                    myListener = (MyListener) getActivity();
                    myListener.sendContent(2);
                }
                else if (topicBean.getTitle().equals("直播")) {
                    Intent intent = new Intent(getActivity(), LiveCourseTabListActivity.class);
                    startActivity(intent);
                }
                else if (topicBean.getTitle().equals("学习地图")) {
                    Router.newIntent(context)
                            .to(WebStudyMapActivity.class)
                            .putString("artical_url", "http://studymap.example/map/index.html?uid=" + Sp.getInstance(context).getString("login_uid", ""))
                            .putBoolean("hideProgress", true)
                            .putBoolean("hidetoolBar", false)
                            .putBoolean("userLayoutLoading", true)
                            .putString("artical_title", "学习地图")
                            .launch();
                }
                else if (topicBean.getTitle().equals("认证")) {
                    startActivity(new Intent(getActivity(), CertificateTabListActivity.class));

                } else {
                    ToastUtil.showCenterBlack("功能尚未开通");
                }
            }
        });
        // With the five entries from initTopicData, this test (five or fewer) keeps the indicator
        // hidden.
        mIndicatorLayout.setVisibility(mTopicData.size() <= 5 ? View.GONE : View.VISIBLE);
        topicRecyclerView.setAdapter(topicAdapter);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, count);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        topicRecyclerView.setLayoutManager(gridLayoutManager);
        topicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int extent = recyclerView.computeHorizontalScrollExtent();
                final int range = recyclerView.computeHorizontalScrollRange();
                final int offset = recyclerView.computeHorizontalScrollOffset();
                // Turns the scroll offset into a thumb position. For example, offset 150, range
                // 1000 and extent 700 give 150 / 300 = 0.5. With a 200 px track and a 40 px thumb
                // this is 0.5 × 160 = 80 px.
                final float percentage = (offset * 1f / (range - extent));
                final int trackWidth = mIndicatorLayout.getWidth() - mIndicatorView.getWidth();
                final float position = percentage * trackWidth;
                mIndicatorView.setTranslationX(position);
            }
        });
    }


    private void initImportanceCourseRecyclerView(int count) {
        topicKeyCategoryAdapter = new TopicKeyCategoryAdapter(context, mKeyCategorys);
        topicKeyCategoryAdapter.setOnItemClickListener(new TopicKeyCategoryAdapter.OnItemClickListener() {
            @Override
            public void onTopicItemClick(keyCategory key) {
               // Null categories are ignored. Otherwise the search screen opens filtered by the
               // category's id, converted with Integer.valueOf, and titled with its name.
               if (key == null){
                   return;
               }
                SearchItemActivity.start(HomeFragment.this.getActivity(), new CourseTableMsgBody(Integer.valueOf(key.getId())), key.categoryName);
            }
        });
        topicRecyclerView_course.setAdapter(topicKeyCategoryAdapter);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, count);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        topicRecyclerView_course.setLayoutManager(gridLayoutManager);
        topicRecyclerView_course.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int extent = recyclerView.computeHorizontalScrollExtent();
                final int range = recyclerView.computeHorizontalScrollRange();
                final int offset = recyclerView.computeHorizontalScrollOffset();
                // Same offset-to-thumb mapping as the shortcut row, using the category strip's own
                // track and thumb.
                final float percentage = (offset * 1f / (range - extent));
                final int trackWidth = mIndicatorLayoutKeyCategory_course.getWidth() - mIndicatorView_course.getWidth();
                final float position = percentage * trackWidth;
                mIndicatorView_course.setTranslationX(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home_layout;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Restarts the carousel that onPause stopped and fetches tasks and key categories again.
     * Banner and promotion data are reloaded only by getNetData.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.start();
        getP().getHomeTaskData();
        getP().getKeyCategory();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChange(LikeCountEvent event) {
        final int courseId = event.courseId;
    }

    /**
     * 刷新课程的点赞状态
     */
    private void refreshLikeStatus(LikeCountEvent event, BaseQuickAdapter adapter, int courseId) {
        // Finds the course using a probe object that holds only courseId. The index -1 means it is
        // absent, and the data is left unchanged.
        final List data = adapter.getData();
        CourseTableListData target = new CourseTableListData();
        target.setId(courseId);
        int i = ListUtils.getElementIndex(data, target);
        if (i != -1) {
            CourseTableListData cs = (CourseTableListData) data.get(i);
            cs.setIsLike(event.isSelect ? 1 : 0);
            int number = cs.getLike() + (event.isSelect ? 1 : -1);
            // Clamps the count at zero; for example, unliking a course showing 0 likes gives -1,
            // which is stored as 0.
            number = number < 0 ? 0 : number;
            cs.setLike(number);
            // Only the changed row is redrawn, not the whole list.
            adapter.notifyItemChanged(i);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With show/hide fragment switching onResume is not called again, so the status bar color
        // is reapplied each time this fragment becomes visible.
        if (!hidden) {
            StatusBarCompat.initSystemBar(getActivity(), ResourceHepler.getColor(R.color.color_background), true);
        }
    }

    /**
     * 处理banner 点击后的跳转
     */
    private void handleBannerSkip(BannerData banner) {
        // Types 1 and 3 open a web page, 2 a course detail, 5 training details, and 6 a web page
        // with the toolbar hidden. Type 7 requests department data by detailId, and any other type
        // does nothing.
        switch (banner.getType()) {
            case 1:
            case 3:
                Router.newIntent(context)
                        .to(WebDetailActivity.class)
                        .putString("artical_title", banner.getTitle())
                        .putString("artical_url", banner.getUrl())
                        .launch();
                break;
            // 详情界面
            case 2:
                CourseDetailActivity.start(getActivity(), banner.getDetailId());
                break;
            // 培训详情
            case 5:
                TrainInfoActivity.start(getActivity(), String.valueOf(banner.getDetailId()), true);
                break;
            // 专项练习
            case 4:
                // This URL is only logged. The practice screen gets the banner's own id as
                // categoryId, not detailId, together with the user's uid.
                String specialUrl = URLConfig.getDirectionPracticeUrl(UserInfoManager.getInstance().getUid(), String.valueOf(banner.getId()));
                XLog.d("url", specialUrl);
                Intent src = new Intent(getActivity(), PracticeActivity.class);
                src.putExtra("categoryId", banner.getId());
                src.putExtra("uid", UserInfoManager.getInstance().getUid());
                startActivity(src);
                break;
            case 6:
                Router.newIntent(context)
                        .to(WebDetailActivity.class)
                        .putString("artical_title", banner.getTitle())
                        .putString("artical_url", banner.getUrl())
                        .putBoolean("hidetoolBar", true)
                        .launch();
                break;
            case 7:
                getP().getDepartmentData(String.valueOf(banner.getDetailId()));
                break;
            default:
        }
    }

    /**
     * The host activity must implement this. The home fragment sends 1 from the mission button and
     * 2 from the exam shortcut.
     */
    public interface MyListener {
        void sendContent(int content);
    }
}
