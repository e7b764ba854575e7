package com.cyvanix.wx.present;

import com.cyvanix.wx.base.BasePresent;
import com.cyvanix.wx.ui.fragment.MyDownIngFragment;

/**
 * Presenter for MyDownIngFragment. It declares no requests of its own.
 */
public class MyDownIngFragPresent extends BasePresent<MyDownIngFragment> {
}
