/*
 * Presenter bound to TrainFragment that adds nothing to BasePresent.
 */
package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.fragment.TrainFragment;

public class TrainPresent extends BasePresent<TrainFragment> {
}
