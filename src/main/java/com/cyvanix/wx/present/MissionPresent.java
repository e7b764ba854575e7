/*
 * Presenter bound to ProjectFragment, adding nothing beyond BasePresent.
 */
package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.fragment.ProjectFragment;

public class MissionPresent extends BasePresent<ProjectFragment> {
}
