/*
 * Lets the user change their unit by picking a company and then one of its 直属库 from two bottom
 * pickers, and submitting both choices. The presenter's company list reaches getCompanyInfo, which
 * keeps the full records and a parallel list of names. Each picker is a CommonPopWindow that calls
 * back into getChildView, which fills it by layout id. Confirming a company maps its name to an id
 * and requests that company's 直属库 list; getZhiShuInfo takes such a list and opens the second
 * picker. The submit button checks both ids and texts before calling UpdateDepartment, and
 * changeSuccess closes the screen.
 */
package com.cyvanix.wx.company.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseActivity;
import com.cyvanix.wx.company.bean.CompanyInfoData;
import com.cyvanix.wx.company.picker.PickerScrollView;
import com.cyvanix.wx.company.popupwindow.CommonPopWindow;
import com.cyvanix.wx.company.present.ChangeUnitPresent;
import com.cyvanix.wx.utils.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class ChangeUnitActivity extends BaseActivity<ChangeUnitPresent> implements CommonPopWindow.ViewClickListener{

    private RelativeLayout rl_chose,
            re_address;

    private TextView tv_companyName,tv_address;

    private Context mContext;

    /**
     * Written by the company picker's select listener; the confirm handler reads the picker
     * itself, not this field.
     */
    private String companyName = null;

    /**
     * Full records, kept so that a chosen display name can be mapped back to its id; the name
     * lists beside them hold the picker items in the same order.
     */
    private List<CompanyInfoData> company_all_data_list = new ArrayList<>();
    private List<CompanyInfoData> zhishu_all_data_list = new ArrayList<>();
    private List<String> company_list = new ArrayList<>();
    private List<String> zhishu_list = new ArrayList<>();

    /**
     * Zero means nothing has been chosen yet, and both click handlers and the submit check treat
     * it that way.
     */
    private int gongSiId = 0 , zhishuID = 0;

    private QMUIRoundButton btn_up;

    /**
     * Static, so any value set here outlives this activity instance and pre-fills the text views
     * in initData when it is not null.
     */
    private static String str_companyName , str_address;

    @Override
    public void getNetData() {
        getP().GetCompanyList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_unit;
    }

    @Override
    public void initData(Bundle bundle) {

        mContext = this;

        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("修改单位");

        rl_chose = (RelativeLayout) findViewById(R.id.re_select);
        re_address = (RelativeLayout) findViewById(R.id.re_address);
        tv_companyName = (TextView) findViewById(R.id.tv_select);
        tv_address = (TextView) findViewById(R.id.tv_address);

        //页面变更
        if (str_companyName != null)
        {
            tv_companyName.setText(str_companyName);
        }
        if(str_address != null)
        {
            tv_address.setText(str_address);
        }


        /**
         * 选择公司
         */
        rl_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup height is 40% of the screen, so a 2000 px tall display gives
                // Math.round(800.0) = 800 px.
                int height = getResources().getDisplayMetrics().heightPixels;
                CommonPopWindow window = CommonPopWindow.newBuilder()
                        .setView(R.layout.pop_picker_selector_bottom)
                        .setAnimationStyle(R.style.AnimUp)             //设置弹出动画
                        .setBackgroundDrawable(new BitmapDrawable())
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(height*0.4f))//设置弹窗的宽和高
                        .setViewOnClickListener(ChangeUnitActivity.this)     //设置加载布局的监听
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.7f)
                        .setBackgroundDrawable(new ColorDrawable(999999))
                        .build(mContext);                                  //开始构建
                // The popup's contents are bound later, in getChildView, under the
                // pop_picker_selector_bottom case.
                window.showAsBottom(v);

            }
        });

        //选择指属库
        re_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 直属库 list can only be requested once a company list has arrived and a company
                // has been confirmed, giving a nonzero gongSiId.
                if (!company_list.isEmpty() && gongSiId!=0)
                {
                    getP().GetZhiShuList(gongSiId);
                }
                else
                {
                    ToastUtil.showToast("请选择公司名称！");
                }
            }
        });


        //修改单位信息
        btn_up = (QMUIRoundButton) findViewById(R.id.button_updata);
        btn_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String companyName = tv_companyName.getText().toString();
                String ZhiShuName = tv_address.getText().toString();
                if (companyName.equals("选择公司名称"))
                {
                    ToastUtil.showToast("请选择公司名称！");
                    return;
                }
                // The placeholder check matters after a company change: the company confirm resets
                // this text but leaves the old zhishuID in place, so the submit stays blocked
                // until a new 直属库 is picked.
                if (ZhiShuName.isEmpty() || TextUtils.equals("选择直属库名称",ZhiShuName) || gongSiId==0 || zhishuID == 0)
                {
                    ToastUtil.showToast("请填写所属直属企业或集团所在部门！");
                }
                else
                {
                    // The two names are joined with no separator, so "A" and "B" are sent as "AB",
                    // together with both ids.
                    getP().UpdateDepartment(companyName+ZhiShuName,gongSiId,zhishuID);
                }
            }
        });

        // Called only after every listener has been attached, so the handlers are in place before
        // the company list is requested.
        getNetData();

    }

    @Override
    public ChangeUnitPresent newP() {
        return new ChangeUnitPresent();
    }

    /**
     * 获取公司数据
     */
    public void getCompanyInfo(List<CompanyInfoData> getCompanyList)
    {
        // The records are replaced, but the names are appended to company_list without clearing
        // it, so each call adds to whatever names that list already holds.
        company_all_data_list.clear();
        company_all_data_list.addAll(getCompanyList);
        for (CompanyInfoData c : getCompanyList)
        {
            company_list.add(c.getName());
        }
    }

    /**
     * 获取直属库数据
     */
    public void getZhiShuInfo(List<CompanyInfoData> d)
    {
        zhishu_all_data_list.clear();
        zhishu_all_data_list.addAll(d);
        // Cleared on each call so the second picker only shows the 直属库 of the latest request.
        zhishu_list.clear();
        for (CompanyInfoData c : d)
        {
            zhishu_list.add(c.getName());
        }
        //弹框选择直属库
        int height = getResources().getDisplayMetrics().heightPixels;
        // For an empty list the stored data is still cleared, but no popup opens.
        if (zhishu_list.size()>0)
        {
            CommonPopWindow window = CommonPopWindow.newBuilder()
                    .setView(R.layout.pop_picker_selector_bottom_2)
                    .setAnimationStyle(R.style.AnimUp)             //设置弹出动画
                    .setBackgroundDrawable(new BitmapDrawable())
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(height*0.4f))//设置弹窗的宽和高
                    .setViewOnClickListener(ChangeUnitActivity.this)     //设置加载布局的监听
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setBackgroundDrawable(new ColorDrawable(999999))
                    .build(mContext);                                  //开始构建
            window.showAsBottom(re_address);
        }
    }



    /**
     * CommonPopWindow calls this once the popup layout is inflated, and layoutResId selects which
     * picker to bind. Each confirm dismisses the popup first and then acts on the picker's current
     * value.
     */
    @Override
    public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {
        //弹框选择公司
        switch (layoutResId) {
            case R.layout.pop_picker_selector_bottom:
                TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
                TextView tv_quit = (TextView) view.findViewById(R.id.tv_quit);
                final PickerScrollView addressSelector = (PickerScrollView) view.findViewById(R.id.address);
                addressSelector.setData(company_list);
                // The picker starts on the first entry, index 0. It assumes company_list already
                // holds data when the popup is opened.
                addressSelector.setSelected(0);
                addressSelector.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(String pickers) {
                        companyName = pickers;
                    }
                });

                /**
                 * 确定按钮
                 */
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        String getCompanyName = addressSelector.getData();
                        tv_companyName.setText(getCompanyName);

                        //根据公司名称返回公司id
                        for (int i=0 ; i<company_all_data_list.size() ; i++)
                        {
                            CompanyInfoData data = company_all_data_list.get(i);
                            if (TextUtils.equals(data.getName(),getCompanyName))
                            {
                                gongSiId = data.getId();
                                 break;
                            }
                        }

                        Log.e("gongSiId = ",""+gongSiId);
                        // The 直属库 text goes back to the placeholder because the old choice
                        // belonged to the previous company.
                        tv_address.setText("选择直属库名称");
                        //刷新选择栏里面的直属库
                        getP().GetZhiShuList(gongSiId);
                    }
                });

                /**
                 * 取消按钮
                 */
                tv_quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
                break;

                //选择直属库
            case R.layout.pop_picker_selector_bottom_2:
                TextView tv_sure_2 = (TextView) view.findViewById(R.id.tv_sure_2);
                TextView tv_quit_2 = (TextView) view.findViewById(R.id.tv_quit_2);
                final PickerScrollView addressSelector_2 = (PickerScrollView) view.findViewById(R.id.address_2);
                // This picker reads zhishu_list, which getZhiShuInfo has just filled before
                // showing this popup.
                addressSelector_2.setData(zhishu_list);
                addressSelector_2.setSelected(0);
                addressSelector_2.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(String pickers) {
                    }
                });

                /**
                 * 确定按钮
                 */
                tv_sure_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        tv_address.setText(addressSelector_2.getData());
                        //通过指属库名称获取指属库ID
                        String getZhiShuName = addressSelector_2.getData();
                        // This uses the same first-match lookup as the company id. With no match,
                        // zhishuID keeps its earlier value.
                        for (int i=0 ; i<zhishu_all_data_list.size() ; i++)
                        {
                            CompanyInfoData data = zhishu_all_data_list.get(i);
                            if (TextUtils.equals(data.getName(),getZhiShuName))
                            {
                                zhishuID = data.getId();
                                break;
                            }
                        }
                    }
                });

                /**
                 * 取消按钮
                 */
                tv_quit_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
                break;

            default:
                break;
        }
    }


    /**
     * Ends the activity once the department update has succeeded; it is public so the update
     * result can close the screen.
     */
    public void changeSuccess()
    {
        finish();
    }
}
