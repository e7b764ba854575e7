/*
 * Presenter for GoTopRankActivity with no requests of its own; it only binds to the view through
 * BasePresent.
 */
package com.cyvanix.wx.exam.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.activity.GoTopRankActivity;

public class GoTopRankPresent extends BasePresent<GoTopRankActivity> {

}
