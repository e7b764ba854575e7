/*
 * Lets the user pick course interest tags from pages of tags loaded from the server. The flow is:
 * initData fetches the user's saved tags, then setMyTagData records their ids in tagIDList and
 * requests the tag page pageNum. setData appends that page to tagsList, rebuilds the adapter and
 * pre-checks tags whose ids are saved. Tag clicks add or remove ids in tagIDList. The save button
 * sends that list to the presenter, which calls toSaveTags. With the "isForce" extra the screen
 * goes fullscreen, relabels the save button and ignores back; after saving it records a flag and
 * opens MainActivity.
 */
package com.cyvanix.wx.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.Sp;
import cn.droidlover.xdroidmvp.event.BusFactory;
import cn.droidlover.xdroidmvp.router.Router;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.event.NotifyDataChangeEvent;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.present.CourseAllTagPresent;
import com.cyvanix.wx.utils.ResourceHepler;
import com.cyvanix.wx.utils.StatusBarCompat;
import com.cyvanix.wx.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CourseTagActivity extends BaseActivity<CourseAllTagPresent> {
    private List<Number> tagIDList = new ArrayList<Number>();
    private List<CourseTableData> tagsList = new ArrayList<CourseTableData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extra is read before super.onCreate so the fullscreen flag is applied before the
        // content view is created.
        bIsForce = getIntent().getBooleanExtra("isForce",false);
        if (bIsForce)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        QMUIStatusBarHelper.translucent(this);
        super.onCreate(savedInstanceState);
        if (bIsForce) {
            // The save button has no @BindView, so it is looked up by hand and only in forced
            // mode. Otherwise mTagSave stays null.
            mTagSave = findViewById(R.id.btn_tagSave);
            mTagSave.setText("下一步");
        }
        // The layout itself refuses to check a ninth tag.
        mFlowLayout.setMaxSelectCount(8);
        mFlowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }

    private TagAdapter<String> mAdapter;
    private String[] mVals = {"百年党史", "国企改革", "十四五规划",
            "数字化转型", "财务", "粮食安全", "党建", "内训师", "项目风险", "招聘管理",
            "供应链管理", "储粮气调技术", "物流", "仓储", "心理管理", "粮油质检","粮油安全",
            "粮油存储", "思维转型", "粮食虫害预防"};
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.id_tagselInfo)
    TextView  mSelInfo;     //选择信息
    private QMUIRoundButton mTagSave;       //保存

    private Disposable disposable;
    @Override
    public int getLayoutId() {
        return R.layout.activity_sel_coursetag;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Reads the extra again; it gives the same value as in onCreate.
        bIsForce = getIntent().getBooleanExtra("isForce",false);
        getNetData();



        StatusBarCompat.initSystemBar(this, ResourceHepler.getColor(R.color.white), true);
    }

    @Override
    public void getNetData() {
        //获取用户已选择的列表数据
        getP().getMyTagListData(Sp.getInstance(context).getString("login_token",null),1);
    }




    @Override
    public CourseAllTagPresent newP() {
        return new CourseAllTagPresent();
    }

    @OnClick(R.id.btn_tagSave)
    public void onClick() {
        mFlowLayout.getSelectedList();
        // Sends tagIDList, which the click listener below maintains, not the layout's own
        // selection set.
        getP().saveMySelectTags(tagIDList,Sp.getInstance(context).getString("login_token",null));
    }

    /**
     * Posts NotifyDataChangeEvent on the bus so subscribers can reload. In forced mode it also
     * stores "user_force_tag" as true and opens MainActivity. The screen finishes in both cases.
     */
    public void toSaveTags(){
            BusFactory.getBus().post(new NotifyDataChangeEvent(true));


            if (bIsForce)
            {
                Sp.getInstance(context).putBoolean("user_force_tag",true);
                Router.newIntent(context).to(MainActivity.class).launch();
            }
                finish();

    }

    /**
     * Starts at 1, so the first load is page 1. Each tap increments it and appends the next page.
     * For example, after two taps pageNum is 3 and tagsList holds pages 1 to 3.
     */
    private int pageNum = 1;
    @OnClick(R.id.tx_changeTag)
    public void onChangTagClick(View v){
        pageNum++;
        getP().getListData(Sp.getInstance(context).getString("login_token",null),pageNum);
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public boolean bIsForce = false;
    @Override
    public void onBackPressedSupport() {
        if (bIsForce)
        {


        }else{
            super.onBackPressedSupport();
        }
    }

    /**
     * Ids are appended to tagIDList without clearing it. The all-tags request is made only after
     * this list is filled, so setData can pre-select saved tags.
     */
    public void setMyTagData(List<CourseTableData> tableItem)
    {
        for (CourseTableData data:tableItem)
        {
            tagIDList.add(data.getId());
        }
        String str = "可以选择5-8个，已选"+tagIDList.size()+"个";

        mSelInfo.setText(str);


        getP().getListData(Sp.getInstance(context).getString("login_token",null),pageNum);

    }

    public void setData(List<CourseTableData> tableItem){
        // An empty page keeps the current tags on screen and only shows a toast.
        if (tableItem.size() == 0)
        {
            ToastUtil.showToast("没有更多标签了！");

            return;
        }
        // Positions index the whole accumulated list. If page 1 had 10 tags, a saved tag at index
        // 3 of page 2 gets position 13.
        tagsList.addAll(tableItem);
        Set<Integer> set = new HashSet<Integer>();
        List<String> mTagnames = new ArrayList<>();
        for (int i= 0;i<tagsList.size();i++)
        {
            CourseTableData data = tagsList.get(i);
            mTagnames.add(data.getLabel());
            if (tagIDList.contains(data.getId()))
            {
                set.add(i);
            }
        }
        final LayoutInflater mInflater = LayoutInflater.from(this);


        mAdapter = new TagAdapter<String>(mTagnames) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.cousretag_tv,
                        mFlowLayout, false);
                tv.setText(s);

                // Stores the tag's id on its view so the click listener can read the id directly.
                tv.setTag(tagsList.get(position).getId());
                return tv;
            }
        };

        mFlowLayout.setAdapter(mAdapter);
        // Set after setAdapter so the pre-checked positions apply to the new adapter.
        mAdapter.setSelectedList(set);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagView tagView = (TagView)view;
                View tagV = tagView.getTagView();
                // TagFlowLayout toggles the check state before calling this listener, so this is
                // the new state. A click refused at the limit of 8 leaves it unchecked, and
                // removing an absent id does nothing.
                boolean isSelected = tagView.isChecked();
                Number id = (Number)tagV.getTag();
                if (isSelected)
                {
                    tagIDList.add(id);
                }else{
                    // Because id is typed Number, this calls remove(Object) and drops one equal
                    // id, not the element at an index.
                    tagIDList.remove(id);
                }

                String str = "可以选择5-8个，已选"+tagIDList.size()+"个";

                mSelInfo.setText(str);
                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {


            @Override
            public void onSelected(Set<Integer> selectPosSet) {


            }
        });




    }
}
