/*
 * Shows one job-map task: its name and description, a list of its course and exam items, and a
 * pass or certificate badge. getNetData asks the presenter for the task keyed by the "msg" extra,
 * and onResume repeats this on every return to the screen. setTaskData receives the loaded task,
 * keeps it for the badge click, copies the task id and study type into fields, and refreshes the
 * views and the list. The list click handler uses those fields to open course details or to open
 * an exam only once its order, status and attempt checks pass.
 */
package com.cyvanix.wx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvanix.wx.R;
import com.cyvanix.wx.adapter.JobMapTrainItemDoneAdapter;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.model.JobMapTaskInfoData;
import com.cyvanix.wx.model.JobTaskDetailsData;
import com.cyvanix.wx.present.JobMapTrainInfoPresent;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.SpaceUtils;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.ArrayList;

public class JobmapTrainInfoActivity extends BaseActivity<JobMapTrainInfoPresent> {
    TextView tv_desc,tv_tital,tv_pass;
    private String msg;
    RecyclerView rv_train;
    JobMapTaskInfoData task_data;
    private JobMapTrainItemDoneAdapter trainItemAdapter;
    /**
     * Stays 0 if the task has no id; sent as the "taskId" extra when an exam opens.
     */
    private int task_id=0;
    /**
     * Starts at 1, which leaves the course-completion check off until a task reports study type 2.
     */
    private int study_type=1;
    /**
     * The adapter holds this same list, so setTaskData refills it in place and notifies; replacing
     * the object would detach it from the adapter.
     */
    private ArrayList<JobTaskDetailsData> train_dataList = new ArrayList<>();



    @Override
    public void getNetData() {
       // msg must already hold the "msg" extra read in initData, or the request gets null.
       getP().getTaskInfo(msg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("任务详情");
        // Same key that start() writes.
        msg = getIntent().getStringExtra("msg");
        tv_desc = findViewById(R.id.textView_trainInfo_desc);
        tv_tital = findViewById(R.id.textView_trainInfo_tital);
        rv_train= findViewById(R.id.rv_trainInfo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_train.setLayoutManager(layoutManager);
        rv_train.setHasFixedSize(true);
        rv_train.setNestedScrollingEnabled(false);
        trainItemAdapter = new JobMapTrainItemDoneAdapter(R.layout.item_train_fragment_done, train_dataList);
        // The header adds a 10dp spacer above the first item.
        trainItemAdapter.addHeaderView(SpaceUtils.getHSpace(DisplayUtil.dip2px(context,10),context));
        trainItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Detail type 1 is a course: its detail id becomes the course id for the details
                // screen.
                if(train_dataList.get(position).getDetailType().intValue() == 1){
                    String Id = String.valueOf(train_dataList.get(position).getDetailId());
                    jumpMethod(Id,null);
                }else if(train_dataList.get(position).getDetailType().intValue() == 2){

                    // With ordered study, any course whose rate is null or not 100 blocks every
                    // exam; for example, courses at 100 and 80 show the toast and return before
                    // the status checks.
                    if(study_type==2){
                        for (JobTaskDetailsData t:train_dataList) {
                            if(t.getDetailType().intValue() == 1 && (t.getRate() == null || t.getRate().intValue() != 100 )){
                                ToastUtil.showToast("请学习完所有课程再来参加考试！");
                                return;
                            }
                        }
                    }

                    // Status 1 only shows a not-started toast, status 2 always opens the exam, and
                    // status 3 opens it only while attempts remain.
                    if(train_dataList.get(position).getStatus() == 1) {
                        ToastUtil.showToast("考试未开始");
                    }else if(train_dataList.get(position).getStatus() == 2){

                        Intent intent = new Intent(JobmapTrainInfoActivity.this, IntoExamActivity.class);
                        intent.putExtra("examId",train_dataList.get(position).getDetailId().toString());
                        intent.putExtra("taskId",task_id+"");
                        startActivity(intent);
                    }else if(train_dataList.get(position).getStatus() == 3){
                        // For example, 1 remaining attempt opens the exam; 0 shows the exam-ended
                        // toast.
                        if(train_dataList.get(position).getRemainExam()>0){

                            Intent intent = new Intent(JobmapTrainInfoActivity.this, IntoExamActivity.class);
                            intent.putExtra("examId",train_dataList.get(position).getDetailId().toString());
                            intent.putExtra("taskId",task_id+"");
                            startActivity(intent);
                        }else{
                            ToastUtil.showToast("考试已结束,已没有考试机会");
                        }
                    }
                }

            }
        });
        rv_train.setAdapter(trainItemAdapter);
        tv_pass = findViewById(R.id.textView_trainInfo_pass);
        // Hidden until setTaskData decides from the certificate flag.
        tv_pass.setVisibility(View.INVISIBLE);
        tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null certificate flag makes the click do nothing; any value other than 1 shows
                // the no-certificate toast.
                if(task_data.getCertificate()!=null){
                    if(task_data.getCertificate().intValue()==1){
                        Intent intent = new Intent(JobmapTrainInfoActivity.this,CertificateActivity.class);
                        intent.putExtra("msg", task_data.getTaskId().toString());
                        startActivity(intent);

                    }else{
                        ToastUtil.showToast("暂无证书！");
                    }
                }

            }
        });
    }

    /**
     * Id goes through Integer.valueOf, so a non-numeric id throws NumberFormatException; courseImg
     * is passed as null from the list click.
     */
    private void jumpMethod(String Id,String courseImg){
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", Integer.valueOf(Id))
                .putString("courseImg",courseImg)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_maptrain_info;
    }

    @Override
    public JobMapTrainInfoPresent newP() {
        return new JobMapTrainInfoPresent();
    }
    /**
     * The msg passed here is what getNetData later sends to getTaskInfo.
     */
    public static void start(Context context, String msg) {
        Intent intent = new Intent(context, JobmapTrainInfoActivity.class);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    public void setTaskData(JobMapTaskInfoData data){
        task_data = data;
        // Each null field leaves the earlier value or text in place.
        if(data.getTaskId()!=null){
            task_id = data.getTaskId().intValue();
        }
        if(data.getStudyType()!=null){
            study_type = data.getStudyType().intValue();//1：无顺序，2：有顺序
        }
        if(data.getTaskDesc()!=null){
            tv_desc.setText("任务说明："+data.getTaskDesc());
        }
        if(data.getTaskName()!=null){
            tv_tital.setText(data.getTaskName());
        }
        // Flag 1 shows the certificate button; any other flag shows the no-pass icon only when
        // some detail has passStatus 1, otherwise hides the badge; a null flag leaves the badge as
        // it was.
        if(data.getCertificate()!=null){
            if(data.getCertificate().intValue()!= 1){
                boolean exam_status = false;
                if(data.getTaskDetails()!=null){
                    for (JobTaskDetailsData t : data.getTaskDetails()) {
                        if(t.getPassStatus() != null && t.getPassStatus().intValue() == 1  ){
                            exam_status = true;
                            break;
                        }
                    }
                }
                if(exam_status){
                    tv_pass.setVisibility(View.VISIBLE);
                    tv_pass.setBackground(tv_pass.getContext().getResources().getDrawable(R.drawable.icon_nopass));
                }else{
                    tv_pass.setVisibility(View.INVISIBLE);
                }
            }else{
                tv_pass.setVisibility(View.VISIBLE);
                tv_pass.setBackground(tv_pass.getContext().getResources().getDrawable(R.mipmap.btn_jyzs));
            }
        }
        // A null or empty detail list leaves the old rows showing rather than clearing them.
        if(data.getTaskDetails()!=null && data.getTaskDetails().size() >0){
            train_dataList.clear();
            train_dataList.addAll(data.getTaskDetails());
            trainItemAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes course rates and exam statuses after returning from a course or
        // exam screen.
        getNetData();
    }
}
