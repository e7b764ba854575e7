/*
 * Presenter for MySheQuFragment, with no behaviour beyond BasePresent.
 */
package com.cyvanix.wx.present

import com.cyvanix.wx.base.BasePresent
import com.cyvanix.wx.ui.fragment.MySheQuFragment

class MySheQuPresent : BasePresent<MySheQuFragment>(){
}
