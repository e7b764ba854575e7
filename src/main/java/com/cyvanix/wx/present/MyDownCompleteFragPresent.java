package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.fragment.MyDownCompleteFragment;

/**
 * Presenter for MyDownCompleteFragment. It declares no requests of its own.
 */
public class MyDownCompleteFragPresent extends BasePresent<MyDownCompleteFragment> {
}
