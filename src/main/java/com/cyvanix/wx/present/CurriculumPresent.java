/*
 * Presenter for CurriculumFragment that adds nothing to BasePresent.
 */
package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.fragment.CurriculumFragment;

public class CurriculumPresent extends BasePresent<CurriculumFragment> {

}
