/*
 * Presenter for GoTopRankFragment with no requests of its own; it only binds to the view through
 * BasePresent.
 */
package com.cyvanix.wx.exam.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.exam.fragment.GoTopRankFragment;

public class GoTopRankFragmentPresent extends BasePresent<GoTopRankFragment> {
}
