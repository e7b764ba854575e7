/*
 * Shows one finished task. It reads a task key ("msg") and a rank toggle from the launching
 * Intent, finds the header views, and sets up two lists: a ranking list and a list of task items.
 * On every onResume it asks the presenter for the task info and the ranking, using the stored
 * login token. The public setTaskData and setRankListData fill the views and refill the two
 * backing lists in place; the adapters hold those lists, so notifyDataSetChanged is what redraws
 * them. Taps on the score block, a course item or the pass button open another screen or show a
 * toast.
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
import com.cyvanix.wx.present.TrainInfoDonePresent;
import com.cyvanix.wx.utils.DisplayUtil;
import com.cyvanix.wx.utils.SpaceUtils;
import com.cyvanix.wx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TrainInfoDoneActivity extends BaseActivity<TrainInfoDonePresent> {
    TextView  tv_tital;
    TextView  tv_score;
    TextView  tv_time;
    TextView  tv_desc;
    TextView  tv_pass;
    LinearLayout ll_train;
    RecyclerView rv_studentNum;
    RecyclerView rv_train;
    private View cl_rank_title;
    private MyScoreAdapter messageAdapter;
    private TrainItemDoneAdapter trainItemAdapter;
    /**
     * Backing list given to messageAdapter at construction. It is cleared and refilled rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private ArrayList<ScoreRankData> dataList = new ArrayList<>();
    /**
     * Shared with trainItemAdapter in the same way, and item-click positions are used as indexes
     * into this list.
     */
    private ArrayList<TaskDetailsData> train_dataList = new ArrayList<>();
    /**
     * Task key from the "msg" extra; it is sent to both presenter calls and forwarded to
     * MyScoreActivity, and it is null if the extra is missing.
     */
    private String msg;
    private boolean showRank;
    /**
     * Last task given to setTaskData; null until the first result arrives, which is why the pass
     * button click checks it.
     */
    TaskInfoData task_data;
    @Override
    public int getLayoutId() {
        return R.layout.activity_train_info_done;
    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("任务详情");
        Intent intent = getIntent();
        msg = intent.getStringExtra("msg");
        // Defaults to true, so a caller that omits the extra gets the ranking section shown.
        showRank = intent.getBooleanExtra("showRank",true);
        tv_desc = (TextView) findViewById(R.id.textView_trainInfo_desc);
        cl_rank_title = findViewById(R.id.cl_rank_title);
        tv_tital = (TextView) findViewById(R.id.textView_trainInfo_tital);
        tv_score = (TextView) findViewById(R.id.text_trainInfo_score);
        tv_time = (TextView) findViewById(R.id.textView_trainInfo_time);
        ll_train = (LinearLayout) findViewById(R.id.ll_trainInfo);
        ll_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local intent hides the outer one and only carries the same task key on to
                // the score screen.
                Intent intent = new Intent(TrainInfoDoneActivity.this,MyScoreActivity.class);
                intent.putExtra("msg",msg);
                startActivity(intent);
            }
        });
        rv_train  = (RecyclerView) findViewById(R.id.rv_trainInfo);
        rv_studentNum = (RecyclerView) findViewById(R.id.rv_student_num);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_studentNum.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, this list does not scroll on its own inside its scrolling
        // parent; fixed size lets RecyclerView skip re-measuring itself when items change.
        rv_studentNum.setHasFixedSize(true);
        rv_studentNum.setNestedScrollingEnabled(false);
        messageAdapter = new MyScoreAdapter(R.layout.item_rank_fragment,dataList);
        rv_studentNum.setAdapter(messageAdapter);
        //课程列表管理器
        LinearLayoutManager linearMessageManager = new LinearLayoutManager(context);
        linearMessageManager.setOrientation(RecyclerView.VERTICAL);
        rv_train.setLayoutManager(linearMessageManager);
        //给课程列表设置适配器
        trainItemAdapter = new TrainItemDoneAdapter(R.layout.item_train_fragment_done,train_dataList);
        //给适配器添加头部
        trainItemAdapter.addHeaderView(SpaceUtils.getHSpace(DisplayUtil.dip2px(context,10),context));
        trainItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Detail type 1 opens the course screen with the detail id as course id (detailId
                // 42 gives jumpMethod("42", null)), type 2 only shows a toast, and any other type
                // does nothing.
                if(train_dataList.get(position).getDetailType()==1){
                    String courseId = String.valueOf(train_dataList.get(position).getDetailId());
                    jumpMethod(courseId,null);
                }else if(train_dataList.get(position).getDetailType()==2){
                    ToastUtil.showToast("培训已完成，不能进行考试");
                }
            }
        });
        //将适配器给课程列表
        rv_train.setAdapter(trainItemAdapter);

        tv_pass = (TextView) findViewById(R.id.textView_trainInfo_pass);
        tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until a task with a certificate value has arrived; certificate 1
                // opens CertificateActivity with the task id as a string, and any other value
                // shows a toast.
                if(task_data!=null && task_data.getCertificate()!=null){
                    if(task_data.getCertificate()==1){
                       Intent intent = new Intent(TrainInfoDoneActivity.this, CertificateActivity.class);
                       intent.putExtra("msg",task_data.getTaskId().toString());
                       startActivity(intent);
                    }else {
                     ToastUtil.showToast("暂无证书！");
                    }
                }
            }
        });
        // Runs after the lookups above, since it touches cl_rank_title and rv_studentNum.
        handleShowRank(showRank);
    }

    /**
     * 打开课程详情
     * @param cid 课程id
     * @param courseImg 课程图片
     */
    private void jumpMethod(String cid, String courseImg) {
        // cid is parsed back with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException; courseImg is passed as given, which is null from the item click.
        Router.newIntent(context)
                .to(CourseDetailActivity.class)
                .putInt("cid", Integer.valueOf(cid))
                .putString("courseImg",courseImg)
                .launch();
    }

    @Override
    public TrainInfoDonePresent newP() {
        return new TrainInfoDonePresent();
    }

    //设置考试练习的任务详情
    public void setTaskData(TaskInfoData data) {
        task_data = data;
        if(data.getScore()!=null){
            tv_score.setText(data.getScore().toString());
        }
        // isForever 1 shows taskTime when present, 2 shows a fixed text, and null or any other
        // value leaves tv_time as it was.
        if(data.getIsForever()!=null && data.getIsForever()==1){
            if(data.getTaskTime()!=null) {
                tv_time.setText(data.getTaskTime());
            }
        }else if(data.getIsForever()!=null && data.getIsForever() == 2){
            tv_time.setText("永久有效");
        }
        if(data.getTaskDesc()!=null){
            tv_desc.setText("说明："+data.getTaskDesc());
        }
        if(data.getTaskName()!=null){
            tv_tital.setText(data.getTaskName());
        }
        // Certificate 1 gets the btn_jyzs background. Any other value scans the details: if one
        // has passStatus 1 the button gets icon_nopass, otherwise it is made INVISIBLE and keeps
        // its space. A null certificate leaves the button unchanged.
        if(data.getCertificate()!=null){
            if(data.getCertificate()==1){
                tv_pass.setBackground(tv_pass.getContext().getDrawable(R.mipmap.btn_jyzs));
            }else{
                List<TaskDetailsData> list = data.getTaskDetails();
                boolean Training_Flag=false;
                if(list!=null) {
                    // This loop variable hides the field task_data, so inside the loop the name
                    // means the current detail item.
                    for (TaskDetailsData task_data:list) {
                        if(task_data.getPassStatus()!=null){
                            if(task_data.getPassStatus().intValue()==1){
                                Training_Flag=true;
                                break;
                            }
                        }
                    }
                }
                if(Training_Flag){
                    tv_pass.setBackground(tv_pass.getContext().getDrawable(R.drawable.icon_nopass));
                }else{
                    tv_pass.setVisibility(View.INVISIBLE);
                }
            }
        }
        // A null or empty detail list leaves the previous items on screen instead of clearing
        // them.
        if(data.getTaskDetails()!=null) {
            if (data.getTaskDetails().size() > 0){
                this.train_dataList.clear();
                this.train_dataList.addAll(data.getTaskDetails());
                trainItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * dataList here is the parameter, while this.dataList is the adapter's list; a null argument
     * would throw in addAll.
     */
    public void setRankListData(List<ScoreRankData> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * 控制排名相关views的显示
     */
    private void handleShowRank(boolean flag) {
       // With GONE rather than INVISIBLE, the title and the list take no space when the flag is
       // false.
       if(flag){
           this.cl_rank_title.setVisibility(View.VISIBLE);
       }else{
           this.cl_rank_title.setVisibility(View.GONE);
       }
        this.rv_studentNum.setVisibility(flag?View.VISIBLE:View.GONE);
    }

    @Override
    public void getNetData(){
        // The token is read from Sp on each call; a missing token is passed on as null.
        getP().getTaskInfo(Sp.getInstance(context).getString("login_token", null),msg);
        getP().getReakData(Sp.getInstance(context).getString("login_token", null),msg);
    }


    @Override
    public void onResume() {
        super.onResume();
        getNetData();
    }

    /**
     * Builds the Intent with the two extras that initData reads, so callers do not repeat the key
     * names.
     */
    public static void start(Context context, String msg, boolean showRank) {
        Intent intent = new Intent(context, TrainInfoDoneActivity.class);
        intent.putExtra("msg",msg);
        intent.putExtra("showRank",showRank);
        context.startActivity(intent);
    }
}
