/*
 * Shows a training task's header, a list of its courses and exams, and a score ranking list under
 * an optional title. The screen is opened through start with a task key ("msg") and a showRank
 * flag that shows or hides the ranking block. Each onResume sends a task-info request and a rank
 * request through the presenter. setTaskData fills the header, sets the certificate or no-pass
 * badge and replaces the detail list. setRankListData replaces the ranking list. Both lists are
 * updated in place in lists the adapters hold, then the adapters are told to redraw, and tapping a
 * detail item opens a course page or, after checks, an exam.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.MyScoreAdapter;
import com.cyvanix.wx.adapter.TrainItemDoneAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.ScoreRankData;
import com.cyvanix.wx.model.TaskDetailsData;
import com.cyvanix.wx.model.TaskInfoData;
import com.cyvanix.wx.present.TrainInfoPresent;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.SpaceUtils;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TrainInfoActivity_copy extends BaseActivity<TrainInfoPresent> {

    TextView tv_desc;
    TextView tv_tital;
    TextView tv_score;
    TextView tv_pass;
    TextView tv_time;
    LinearLayout ll_train;
    RecyclerView rv_train;
    RecyclerView rv_studentNum;
    /**
     * Ranking title, shown or hidden together with rv_studentNum.
     */
    private View cl_rank_title;

    private String msg;
    private int task_id=0;
    private int study_type=1;
    private boolean showRank;

    private MyScoreAdapter messageAdapter;
    private TrainItemDoneAdapter trainItemAdapter;
    TaskInfoData task_data;
    /**
     * Both lists are passed to their adapters at creation and are only cleared and refilled
     * afterwards, so the adapters keep seeing the current contents.
     */
    private ArrayList<ScoreRankData> dataList=new ArrayList<>();
    private ArrayList<TaskDetailsData> train_dataList=new ArrayList<>();

    public static void start(Context context, String msg, boolean showRank) {
        Intent intent = new Intent(context, TrainInfoActivity_copy.class);
        intent.putExtra("msg", msg);
        intent.putExtra("showRank", showRank);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_info_done;
    }

    @Override
    public void getNetData() {
        // Task details and rank data use the same stored token and task key; the token is null if
        // none is stored under "login_token".
        getP().getTaskInfo(Sp.getInstance(context).getString("login_token",null),msg);
        getP().getReakData(Sp.getInstance(context).getString("login_token",null),msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("任务详情");

        Intent intent = getIntent();
        msg = intent.getStringExtra("msg");
        // A missing extra counts as true, so the ranking block is shown.
        showRank = intent.getBooleanExtra("showRank", true);

        tv_desc=findViewById(R.id.textView_trainInfo_desc);
        cl_rank_title=findViewById(R.id.cl_rank_title);
        tv_tital=findViewById(R.id.textView_trainInfo_tital);
        tv_score=findViewById(R.id.text_trainInfo_score);

        //我的成绩
        tv_time=findViewById(R.id.textView_trainInfo_time);
        ll_train=findViewById(R.id.ll_trainInfo);
        ll_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TrainInfoActivity_copy.this, MyScoreActivity.class);
                intent.putExtra("msg", msg);
                startActivity(intent);
            }
        });



        rv_train=findViewById(R.id.rv_trainInfo);
        rv_studentNum=findViewById(R.id.rv_student_num);

        LinearLayoutManager manager1=new LinearLayoutManager(context);
        manager1.setOrientation(RecyclerView.VERTICAL);
        rv_studentNum.setLayoutManager(manager1);
        rv_studentNum.setHasFixedSize(true);
        // Nested scrolling is off so the list passes its scrolling to an outer scrolling container
        // instead of scrolling on its own.
        rv_studentNum.setNestedScrollingEnabled(false);

        messageAdapter = new MyScoreAdapter(R.layout.item_rank_fragment,dataList);
        //初始化adapter
        rv_studentNum.setAdapter(messageAdapter);


        LinearLayoutManager manager2=new LinearLayoutManager(context);
        manager2.setOrientation(RecyclerView.VERTICAL);
        rv_train.setLayoutManager(manager2);
        rv_train.setHasFixedSize(true);
        rv_train.setNestedScrollingEnabled(false);


        trainItemAdapter = new TrainItemDoneAdapter(R.layout.item_train_fragment_done,train_dataList);
        //初始化headView，一般设置分割线
        trainItemAdapter.addHeaderView(SpaceUtils.getHSpace(DisplayUtil.dip2px(context,10), context));
        trainItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Detail type 1 is a course and opens CourseDetailActivity by its detail id; type
                // 2 is an exam.
                if(train_dataList.get(position).getDetailType()==1){
                    //课程：跳转课程详情
                    String cid =String.valueOf(train_dataList.get(position).getDetailId());
                    jumpMethod(cid,null);
                }else if(train_dataList.get(position).getDetailType()==2){
                    //考试
                    /**状态 1 未开始 2考试中 3考试结束*/
                    if(study_type==2){
                        boolean flag_finish=true;
                        for(TaskDetailsData data:train_dataList){
                            if(data.getDetailType()==1){
                                if(data.getRate()==null||data.getRate()!=100){
                                    flag_finish=false;
                                    ToastUtil.showToast("请学习完所有课程再来参加考试！");
                                    break;
                                }
                            }
                        }
                        if(!flag_finish)return;
                    }
                    // Exam status 1 is not started and 3 is ended, both only toasts; only status 2
                    // opens IntoExamActivity.
                    if(train_dataList.get(position).getStatus()==1){
                        ToastUtil.showToast("考试未开始");
                    }else if(train_dataList.get(position).getStatus()==2){
                        Intent intent = new Intent(TrainInfoActivity_copy.this,IntoExamActivity.class);
                        intent.putExtra("examId", train_dataList.get(position).getDetailId().toString());
                        // task_id is still 0 if no task data with an id has arrived yet.
                        intent.putExtra("taskId", task_id+"");
                        startActivity(intent);
                    }else if(train_dataList.get(position).getStatus()==3){
                        ToastUtil.showToast("考试已结束");
                    }
                }
            }
        });
        rv_train.setAdapter(trainItemAdapter);

        tv_pass=findViewById(R.id.textView_trainInfo_pass);
        // Hidden until setTaskData decides which badge, if any, to show.
        tv_pass.setVisibility(View.INVISIBLE);
        tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(task_data.getCertificate()!=null){
                    if(task_data.getCertificate()==1){
                        Intent intent = new Intent(TrainInfoActivity_copy.this, CertificateActivity.class);
                        intent.putExtra("msg", task_data.getTaskId().toString());
                        startActivity(intent);
                    }else {
                        ToastUtil.showToast("暂无证书！");
                    }
                }
            }
        });


        handleShowRank(showRank);
    }

    /**
     * GONE removes both the title and the list from layout, so no empty space is left when ranking
     * is off.
     */
    private void handleShowRank(boolean isShow) {
        cl_rank_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rv_studentNum.setVisibility(!isShow ? View.GONE : View.VISIBLE);
    }

    private void jumpMethod(String cid, String courseImg) {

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
    public void setTaskData(TaskInfoData data){
        task_data=data;
        // Without an id in the data, task_id keeps its previous value.
        if(data.getTaskId()!=null) task_id=data.getTaskId();
        if(data.getStudyType()!=null){
            study_type=data.getStudyType();
        }
        /**
         * 任务数据
         * */
        if(data.getScore()!=null)tv_score.setText(data.getScore().toString());
        // isForever 1 shows the task's time span, 2 shows the fixed "永久有效" (permanent) text, and
        // other values leave the time text unchanged.
        if(data.getIsForever()==1){
            if(data.getTaskTime()!=null)tv_time.setText(data.getTaskTime());
        }else if(data.getIsForever()==2){
            tv_time.setText("永久有效");
        }
        if(data.getTaskDesc()!=null)tv_desc.setText("任务说明："+data.getTaskDesc());
        if(data.getTaskName()!=null)tv_tital.setText(data.getTaskName());
        if(data.getCertificate()!=null){
            // With any certificate value other than 1, the no-pass badge appears only if some
            // detail has passStatus 1; otherwise the badge is hidden. Value 1 shows the
            // certificate button. Null leaves the badge as it was.
            if(data.getCertificate()!=1){
                //任一考试的passStatus为1时显示icon_nopass
                boolean flag = false;
                if(data.getTaskDetails()!=null)for(TaskDetailsData data1:data.getTaskDetails()){
                    if(data1.getPassStatus()!=null){
                        if(data1.getPassStatus()==1){
                            flag=true;
                            break;
                        }
                    }
                }
                if(flag){
                    tv_pass.setVisibility(View.VISIBLE);
                    tv_pass.setBackground(tv_pass.getContext().getResources().getDrawable(R.drawable.icon_nopass));
                }else {
                    tv_pass.setVisibility(View.INVISIBLE);
                }
            }else {
                tv_pass.setVisibility(View.VISIBLE);
                tv_pass.setBackground(tv_pass.getContext().getResources().getDrawable(R.mipmap.btn_jyzs));
            }
        }
        // A null or empty detail list leaves the items already shown in place.
        if(data.getTaskDetails()!=null&&data.getTaskDetails().size()>0){
            train_dataList.clear();
            train_dataList.addAll(data.getTaskDetails());

            trainItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 任务成绩信息
     */
    public void setRankListData(List<ScoreRankData> scoreList) {
        // The whole ranking is replaced, not merged with the earlier one.
        dataList.clear();
        dataList.addAll(scoreList);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched again on every resume, so rates and exam status are current after
        // returning from a course or exam.
        getNetData();
    }
}
