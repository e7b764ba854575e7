/*
 * Builds the personal tab. On creation it asks UserInfoPresent for the profile, the web link list
 * and the service phone, and the presenter answers through setStudentInfo(), setWebUrlListShow(),
 * callPhone() or loadError(). Pull-to-refresh asks again for the profile and links only. The
 * unread badge follows MessageManager's live count, and the cache badge is read again each time
 * the tab becomes visible. The login token is read from Sp for each request and shop link.
 */
package com.cyvanix.wx.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.MineWebUrlListAdapter;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.exam.activity.ErrorBookActivity;
import com.cyvanix.wx.http.URLConfig;
import com.cyvanix.wx.manager.MessageManager;
import com.cyvanix.wx.manager.UserInfoManager;
import com.cyvanix.wx.model.MineWebData;
import com.cyvanix.wx.model.ServiceModel;
import com.cyvanix.wx.model.StudentInfoData;
import com.cyvanix.wx.present.UserInfoPresent;
import com.cyvanix.wx.ui.activity.CertificateTabListActivity;
import com.cyvanix.wx.ui.activity.LearningRankingActivity;
import com.cyvanix.wx.ui.activity.MessageActivity;
import com.cyvanix.wx.ui.activity.MineSetActivity;
import com.cyvanix.wx.ui.activity.MyCacheCenterActivity;
import com.cyvanix.wx.ui.activity.MyClassListActivity;
import com.cyvanix.wx.ui.activity.MyCollectActivity;
import com.cyvanix.wx.ui.activity.MyScroeWebActivity;
import com.cyvanix.wx.ui.activity.OpinionActivity;
import com.cyvanix.wx.ui.activity.SelectUserHeadActivity;
import com.cyvanix.wx.ui.activity.StudyRecordActivity;
import com.cyvanix.wx.utils.DownloadCourseFileUtil;
import com.cyvanix.wx.utils.ToastUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Mine tab: profile and study figures, badges for unread messages and running downloads, rows
 * opening the personal screens, and the web links from the server.
 */
public class UserInfoFragment extends BaseFragment<UserInfoPresent> {

    /**
     * One request code is shared by the avatar screen and the settings screen, so a path returned
     * by either one updates the avatar.
     */
    private static final int REQUEST_HEADER = 100;

    @BindView(R.id.user_position)
    TextView tv_userPasition;
    @BindView(R.id.userNumber)
    TextView tv_userNumber;
    @BindView(R.id.imageView_my_photo)
    QMUIRadiusImageView iv_myPhoto;
    @BindView(R.id.line_my_class)
    View line_my_class;
    @BindView(R.id.mine_message_unread_num_tv)
    UnreadCountTextView mine_message_unread_num_tv;
    @BindView(R.id.mine_cache_num_tv)
    UnreadCountTextView mine_cache_num_tv;
    @BindView(R.id.line_mine_authentication)
    View line_mine_authentication;
    @BindView(R.id.line_get_authentication)
    View l_get_book;
    @BindView(R.id.line_study_hostory)
    View tv_studyRecord;
    @BindView(R.id.line_mine_cache)
    View line_mine_cache;
    @BindView(R.id.line_mine_collection)
    View tv_myCollect;
    @BindView(R.id.line_error)
    View btn_myError;
    @BindView(R.id.tv_today_learn)
    TextView tv_today_learn;
    @BindView(R.id.tv_total_learning)
    TextView tv_total_learning;
    @BindView(R.id.tv_continuous_learn)
    TextView tv_continuous_learn;
    @BindView(R.id.refresh__home)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.textView_study_score)
    TextView tv_studyScore;
    @BindView(R.id.textView_study_score_image)
    TextView tv_studyScore_image;
    @BindView(R.id.lo_study_score)
    LinearLayout l_study_score;
    @BindView(R.id.mine_web_click_cl)
    ConstraintLayout mine_web_click_cl;
    @BindView(R.id.mine_web_rv)
    RecyclerView mine_web_rv;

    /**
     * The adapter is built on this list, and setWebUrlListShow() passes each new result to it.
     */
    private final List<MineWebData.Details> webList = new ArrayList<>();
    private MineWebUrlListAdapter webAdapter;
    /**
     * Filled from the profile, and passed on to the avatar and settings screens; it is null until
     * the first profile arrives.
     */
    private String headerUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public UserInfoPresent newP() {
        return new UserInfoPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            // The refresh variant of the profile request is used here; the service phone is not
            // asked for again.
            getP().getStudentInfoPullRefresh(token());
            getP().getMineWebUrlList();
        });
        webAdapter = new MineWebUrlListAdapter(context, webList);
        // The web links are laid out four to a row.
        mine_web_rv.setLayoutManager(new GridLayoutManager(context, 4));
        mine_web_rv.setAdapter(webAdapter);
        // The link area starts hidden and appears only once a non-empty list arrives.
        mine_web_click_cl.setVisibility(View.GONE);
        // Both badges start at zero, which hides them until real counts arrive.
        showCount(mine_message_unread_num_tv, 0);
        showCount(mine_cache_num_tv, 0);

        line_my_class.setOnClickListener(v -> open(MyClassListActivity.class));
        // Both rows open the same certificate screen, on tab 0 or tab 1.
        line_mine_authentication.setOnClickListener(v -> CertificateTabListActivity.Companion.start(context, 0));
        l_get_book.setOnClickListener(v -> CertificateTabListActivity.Companion.start(context, 1));
        tv_studyRecord.setOnClickListener(v -> open(StudyRecordActivity.class));
        line_mine_cache.setOnClickListener(v -> open(MyCacheCenterActivity.class));
        tv_myCollect.setOnClickListener(v -> open(MyCollectActivity.class));
        l_study_score.setOnClickListener(v -> open(LearningRankingActivity.class));
        // The error book needs the user id as an extra.
        btn_myError.setOnClickListener(v -> Router.newIntent(context).to(ErrorBookActivity.class)
                .putString("uid", UserInfoManager.getInstance().getUid()).launch());

        // Observing with the fragment as owner ties updates to its lifecycle, so the badge changes
        // only while the view is active.
        MessageManager.getInstance().getUnReadMessage().observe(this, count -> showCount(mine_message_unread_num_tv, count));
        getNetData();
        getP().getServicePhone();
    }

    @Override
    public void getNetData() {
        getP().getStudentInfo(token());
        getP().getMineWebUrlList();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Download progress changes outside this tab, so the count is read again on every return
        // to it.
        showCount(mine_cache_num_tv, DownloadCourseFileUtil.getAllCurrentDownloadCourseNum());
    }

    public void setStudentInfo(StudentInfoData data) {
        // Stops the spinner first, because this also ends a pull-to-refresh. The profile is then
        // saved for other screens before the labels are filled.
        refreshLayout.finishRefresh();
        UserInfoManager.getInstance().saveStudentInfo(data);
        headerUrl = data.getUserImage();
        // With an empty image URL the current avatar is kept and nothing is loaded.
        if (!TextUtils.isEmpty(headerUrl)) {
            ILFactory.getLoader().loadNet(iv_myPhoto, headerUrl, null);
        }
        tv_userNumber.setText(data.getUsername());
        tv_userPasition.setText(data.getPosition());
        tv_studyScore.setText("学分 " + data.getScore());
        tv_today_learn.setText("今日学习 " + data.getTodayStudy() + "分钟");
        // The presenter splits the total study value into two strings, which are shown joined with
        // no space.
        Pair<String, String> total = getP().parseTotalStudy(data.getSumStudy());
        tv_total_learning.setText("累计学习 " + total.first + total.second);
        tv_continuous_learn.setText("连续学习 " + data.getContinuousDay() + "天");
    }

    public void loadError() {
        // Passing false ends the refresh marked as failed, not as successful.
        refreshLayout.finishRefresh(false);
    }

    public void setWebUrlListShow(MineWebData data) {
        // A null result or a null detail list both count as empty, and an empty list hides the
        // link area.
        List<MineWebData.Details> details = data == null || data.getDetails() == null
                ? new ArrayList<>() : data.getDetails();
        mine_web_click_cl.setVisibility(details.isEmpty() ? View.GONE : View.VISIBLE);
        webAdapter.setData(details);
    }

    public void callPhone(ServiceModel service) {
        // With no phone number only a toast is shown and no dialog opens.
        if (service == null || TextUtils.isEmpty(service.getPhone())) {
            toast("暂无客服电话");
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("联系客服")
                .setMessage(service.getContent())
                .setPositiveButton("拨打 " + service.getPhone(), (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service.getPhone()))))
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.imageView_my_photo)
    public void selectHeader(View view) {
        // The current avatar URL is passed in so the picker can show it.
        startActivityForResult(new Intent(context, SelectUserHeadActivity.class).putExtra("url", headerUrl), REQUEST_HEADER);
    }

    @OnClick(R.id.img_set)
    public void skipSet() {
        startActivityForResult(new Intent(context, MineSetActivity.class).putExtra("headerUrl", headerUrl), REQUEST_HEADER);
    }

    @OnClick(R.id.line_mine_integral)
    public void skipMineIntegral() {
        openShop("/integral");
    }

    @OnClick(R.id.line_integral_store)
    public void skipIntegralStore() {
        openShop("/");
    }

    @OnClick(R.id.line_order)
    public void skipOrder() {
        openShop("/order");
    }

    @OnClick(R.id.line_delivery)
    public void skipDelivery() {
        openShop("/address");
    }

    @OnClick(R.id.line_study_tip)
    public void skipStudyTip() {
        ToastUtil.showCenterBlack("功能尚未开通");
    }

    @OnClick(R.id.line_message)
    public void skipMessage() {
        open(MessageActivity.class);
    }

    @OnClick(R.id.line_service)
    public void skipService() {
        getP().callPhone();
    }

    @OnClick(R.id.line_suggest)
    public void skipSuggest() {
        open(OpinionActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HEADER && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra("path") != null) {
            ILFactory.getLoader().loadFile(iv_myPhoto, new File(data.getStringExtra("path")), null);
        }
    }

    private void open(Class<? extends Activity> screen) {
        startActivity(new Intent(context, screen));
    }

    private void openShop(String page) {
        // The shop URL is the base URL plus the page path, then uid and token as query parameters.
        // For example, "/order" becomes the base URL followed by "/order?uid=<uid>&token=<token>".
        Router.newIntent(context)
                .to(MyScroeWebActivity.class)
                .putString("artical_url", URLConfig.Score_URL + page + "?uid=" + UserInfoManager.getInstance().getUid()
                        + "&token=" + token())
                .launch();
    }

    private String token() {
        // Gives null when no token has been saved.
        return Sp.getInstance(context).getString("login_token", null);
    }

    private void showCount(UnreadCountTextView badge, Integer count) {
        if (badge == null) {
            return;
        }
        // A null count is treated as 0. Counts above 99 show as "99+", so 150 reads "99+", and a
        // count of 0 or less hides the badge.
        int n = count == null ? 0 : count;
        badge.setText(n > 99 ? "99+" : String.valueOf(n));
        badge.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
    }
}
