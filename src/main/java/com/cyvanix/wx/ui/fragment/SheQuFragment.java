/*
 * Community tab fragment that inflates fragment_shequ and pairs with SheQuPresent through
 * BaseFragment. initData runs initView and then loadData, in that order.
 */
package com.cyvanix.wx.ui.fragment;

import android.os.Bundle;

import com.cyvanix.wx.R;
import com.cyvanix.wx.base.BaseFragment;
import com.cyvanix.wx.present.SheQuPresent;

public class SheQuFragment extends BaseFragment<SheQuPresent> {

    private String url = "https://portal.example/redSchool/index.html#/topicHome";

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public SheQuFragment(){

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shequ;
    }

    @Override
    public SheQuPresent newP() {
        return new SheQuPresent();
    }

    /**
     * Loads nothing from the network.
     */
    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        loadData();
    }

    private void initView() {

    }

    private void loadData() {

    }

}
