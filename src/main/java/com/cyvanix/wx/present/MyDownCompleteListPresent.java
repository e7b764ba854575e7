package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.activity.MyDownCompleteListActivity;

/**
 * Presenter for MyDownCompleteListActivity. It declares no requests of its own.
 */
public class MyDownCompleteListPresent extends BasePresent<MyDownCompleteListActivity> {
}
