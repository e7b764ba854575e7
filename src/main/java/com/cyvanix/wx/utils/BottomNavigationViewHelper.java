/*
 * Turns off shifting on every item of a Material bottom navigation bar and then reapplies each
 * item's checked state from its menu item. Exceptions raised inside the loop are logged rather
 * than thrown.
 */
package com.cyvanix.wx.utils;

import android.util.Log;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 取消动画
 **/

public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        // The bar's first child must be its menu view; this cast runs before the try block, so a
        // mismatch reaches the caller instead of the log.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                // Reapplies the menu item's own checked flag after the mode change.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (Exception e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        }
    }

}
