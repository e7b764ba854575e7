/*
 * Presenter bound to MyCacheCenterActivity, adding nothing beyond BasePresent.
 */
package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.activity.MyCacheCenterActivity;

public class MyCacheCenterPresent extends BasePresent<MyCacheCenterActivity> {
}
