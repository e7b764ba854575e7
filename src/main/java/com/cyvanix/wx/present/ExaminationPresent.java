/*
 * Presenter bound to the examination fragment that adds nothing to BasePresent.
 */
package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.fragment.ExaminationFragment;

public class ExaminationPresent extends BasePresent<ExaminationFragment> {
}
