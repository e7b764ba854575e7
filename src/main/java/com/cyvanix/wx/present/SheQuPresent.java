package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.fragment.SheQuFragment;

//用来处理异步请求
public class SheQuPresent extends BasePresent<SheQuFragment> {
}
