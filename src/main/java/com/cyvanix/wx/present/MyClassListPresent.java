/*
 * Presenter bound to MyClassListActivity, adding nothing beyond BasePresent.
 */
package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.activity.MyClassListActivity;

public class MyClassListPresent extends BasePresent<MyClassListActivity> {
}
