/*
 * Presenter bound to MyChatActivity, adding nothing beyond BasePresent.
 */
package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.activity.MyChatActivity;

public class MyChatPresent extends BasePresent<MyChatActivity> {
}
