/*
 * Shows a training task's details: title, description, credits, validity, course and exam counts,
 * up to three images and a certificate badge, above a two-tab pager of course and exam fragments.
 * The screen is opened through start with a task key ("msg") and a showRank flag. Each onResume
 * sends two presenter requests keyed by the stored login token and that key. setTaskData fills the
 * header from the result and hands the task id to both fragments, so the pager must be built in
 * initData before any data arrives. The course counts are also written to static fields that any
 * code can read.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.model.ScoreRankData;
import com.cyvanix.wx.model.TaskInfoV2Data;
import com.cyvanix.wx.present.TrainInfoPresent;
import com.cyvanix.wx.ui.fragment.TaskCourseFragment;
import com.cyvanix.wx.ui.fragment.TaskExamFragment;
import com.cyvanix.wx.utils.AnimatorTab;
import com.cyvanix.wx.utils.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

/**
* 任务详情页面
 */
public class TrainInfoActivity extends BaseActivity<TrainInfoPresent> {

    TextView tv_desc;
    TextView tv_tital;
    TextView tv_score;
    QMUIRadiusImageView imageView_pass;

    TextView tv_time;
    TextView tv_doneCourse;
    TextView tv_doneExam;
    ImageView ll_train;
    TextView tv_allCourse;
    TextView tv_allCourseTime;
    private TaskCourseFragment taskCoueseFragment;
    private TaskExamFragment taskExamFragment;
    /**
     * Image views in the order first, second, third; setTaskData puts image i of the task's list
     * into entry i.
     */
    ArrayList<QMUIRadiusImageView> l_imageView=new ArrayList<>();

    SlidingTabLayout tabProject;

    ViewPager vpProject;
    /**
     * Index of the highlighted tab, or -1 before any tab is highlighted; InitViewPager sets it to
     * 0.
     */
    private int lastSelect =-1;
    private AnimatorTab animatorTab = new AnimatorTab();
    private String msg;
    /**
     * Stays 0 until setTaskData receives a non-null task id.
     */
    private int task_id=0;
    private int study_type=1;
    private boolean showRank;
    /**
     * Static, so the value is shared across instances and outlives this screen; -1 means the last
     * task data had no course total.
     */
    public static int COURSE_TOTAL=-1;
    public static int COURSE_FINISH=-1;

    TaskInfoV2Data task_data;

    public static void start(Context context, String msg, boolean showRank) {
        Intent intent = new Intent(context, TrainInfoActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("showRank", showRank);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traininfo_new;
    }

    @Override
    public void getNetData() {
        // The token comes from shared preferences under "login_token" and is null if none is
        // stored; both requests use the same token and task key.
        getP().getTaskInfoV2(Sp.getInstance(context).getString("login_token",null),msg);
        getP().getReakData(Sp.getInstance(context).getString("login_token",null),msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("任务详情");

        Intent intent = getIntent();
        msg = intent.getStringExtra("msg");
        // A missing extra counts as true.
        showRank = intent.getBooleanExtra("showRank", true);

        tv_desc=findViewById(R.id.textView_trainInfo_desc);
        tv_tital=findViewById(R.id.textView_trainInfo_tital);
        tv_score=findViewById(R.id.text_trainInfo_score);

        //我的成绩
        tv_time=findViewById(R.id.textView_trainInfo_time);
        ll_train=findViewById(R.id.ll_trainInfo);

        tv_allCourse=findViewById(R.id.textView_course_all);
        tv_allCourseTime=findViewById(R.id.textView_course_alltime);
        tv_doneCourse=findViewById(R.id.textView_course_done);
        tv_doneExam=findViewById(R.id.textView_exam_done);

        l_imageView.add(findViewById(R.id.imageView_first));
        l_imageView.add(findViewById(R.id.imageView_second));
        l_imageView.add(findViewById(R.id.imageView_third));

        imageView_pass=findViewById(R.id.imageView_pass);
        // Stays hidden until setTaskData sees certificate value 1.
        imageView_pass.setVisibility(View.INVISIBLE);
        imageView_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Certificate 1 opens CertificateActivity with the task id as its "msg" extra, any
                // other non-null value shows a toast, and null does nothing.
                if(task_data.getCertificate()!=null){
                    if(task_data.getCertificate().intValue()==1){
                        Intent intent = new Intent(TrainInfoActivity.this, CertificateActivity.class);
                        intent.putExtra("msg", task_data.getTaskId().toString());
                        startActivity(intent);
                    }else {
                        ToastUtil.showToast("暂无证书！");
                    }
                }
            }
        });

        // The fragments created here must exist before setTaskData calls setId on them.
        InitViewPager();

        ll_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TrainInfoActivity.this, MyScoreActivity.class);
                intent.putExtra("msg", msg);
                startActivity(intent);
            }
        });

        handleShowRank(showRank);
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {

        tabProject = findViewById(R.id.tab_course_and_exam);
        vpProject = findViewById(R.id.vp_course_and_exam);


        // Titles and fragments share indexes: position 0 is courses and position 1 is exams.
        final List<String> myTitle = new ArrayList<>();

        myTitle.add("  课程   ");
        myTitle.add("  考试  ");
        final List<BaseFragment> myFragment = new ArrayList<>();
        taskCoueseFragment =  TaskCourseFragment.create();
        taskExamFragment =  TaskExamFragment.create();
        myFragment.add(taskCoueseFragment);
        myFragment.add(taskExamFragment);


        vpProject.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return myFragment.size();
            }

            @Override
            public BaseFragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the pager reattaches its saved fragments, so the fields follow them.
                Object item = super.instantiateItem(container, position);
                // Positions match the order of myFragment, so 0 is always the course fragment and
                // 1 the exam fragment.
                if (position == 0) {
                    taskCoueseFragment = (TaskCourseFragment) item;
                } else if (position == 1) {
                    taskExamFragment = (TaskExamFragment) item;
                }
                return item;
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

                TextView title=tabProject.getTitleView(position);
                XLog.d("select",title.getText());
                animatorTab.animatorSelect(title);
                // On the first selection there is no earlier tab to animate back.
                if(lastSelect!=-1){
                    TextView lastView=tabProject.getTitleView(lastSelect);
                    animatorTab.animatorUnSelect(lastView);

                }
                lastSelect=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // 绑定ViewPager
        tabProject.setViewPager(vpProject);

        // The page-change listener does not fire for the page shown at setup, so tab 0 is animated
        // here by hand; setting lastSelect to 0 lets the first swipe un-animate it.
        TextView title=tabProject.getTitleView(0);
        animatorTab.animatorSelect(title);
        lastSelect=0;


    }

    private void handleShowRank(boolean isShow) {
    }

    private void jumpMethod(String cid, String courseImg) {

        // cid is parsed with Integer.valueOf, which throws NumberFormatException on non-numeric
        // text.
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", Integer.valueOf(cid))
                .putString("courseImg", courseImg)
                .launch();
    }

    @Override
    public TrainInfoPresent newP() {
        return new TrainInfoPresent();
    }

    /**
     * 任务详情页面赋值
     */
    public void setTaskData(TaskInfoV2Data data) {
        // Kept so the certificate click can read the certificate flag and task id later.
        task_data = data;
        if (data.getTaskId() != null) {
            task_id = data.getTaskId().intValue();
            // Both tabs get the same task id; with no id a toast is shown and the fragments keep
            // their earlier id.
            taskCoueseFragment.setId(task_id);
            taskExamFragment.setId(task_id);

        }else {
            ToastUtil.showToast("未获得taskId，页面无法刷新");
        }
        if (data.getStudyType() != null) {
            study_type = data.getStudyType().intValue();
        }
        /**
         * 任务数据
         * */
        if (data.getScore() != null) tv_score.setText(data.getScore().toString() + "学分");
        // isForever 1 shows the task's time span, 2 shows the fixed "永久有效" (permanent) text, and
        // any other value or null leaves the time text as it was.
        if (data.getIsForever() != null && data.getIsForever().intValue() == 1) {
            if (data.getTaskTime() != null) tv_time.setText(data.getTaskTime());
        } else if (data.getIsForever() != null && data.getIsForever().intValue() == 2) {
            tv_time.setText("永久有效");
        }
        if (data.getTaskDesc() != null) tv_desc.setText("说明：" + data.getTaskDesc());
        if (data.getTaskName() != null) tv_tital.setText(data.getTaskName());

        if(data.getCourseTotal()!=null){
            // Concatenating with "" turns the number into text, for example 12 becomes "12".
            tv_allCourse.setText(""+data.getCourseTotal());
            COURSE_TOTAL=data.getCourseTotal().intValue();
        }else{
            COURSE_TOTAL=-1;
        }

        if(data.getTotalHour()!=null) tv_allCourseTime.setText(""+data.getTotalHour());

        if(data.getCourseFinish()!=null){
            tv_doneCourse.setText(""+data.getCourseFinish());
            COURSE_FINISH=data.getCourseFinish().intValue();
        }else{
            COURSE_FINISH=-1;
        }

        if(data.getExamFinish()!=null) tv_doneExam.setText(""+data.getExamFinish());

        if (data.getImages() != null) {
            ArrayList<String> image_list=data.getImages();

            for (int i=0;i<image_list.size();i++){
                // Entries of five characters or fewer are skipped and that view keeps its current
                // image; for example "" or "null" loads nothing.
                if(image_list.get(i).length()>5){

                    ILFactory.getLoader().loadNet(l_imageView.get(i), image_list.get(i), null);
                }
            }

        }
        // A null certificate leaves the badge's visibility unchanged.
        if (data.getCertificate() != null) {
            if (data.getCertificate().intValue() == 1) {
                imageView_pass.setVisibility(View.VISIBLE);
            }else{
                imageView_pass.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * 任务成绩信息
     */
    public void setRankListData(List<ScoreRankData> scoreList) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched on every resume, including the first one after initData, so counts
        // refresh after returning from a course or exam.
        getNetData();
    }
}
