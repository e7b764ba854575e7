package com.cyvanix.wx.utils;

/**
 * 标记类
 **/

public class MarkUtils {
    /**
     * ORs all flags together. For example, mark(1, 4) gives 5, and no arguments gives 0.
     */
    public static int mark(int... types) {
        if (types == null || types.length == 0) {
            return 0;
        }
        int value = 0;
        for (int i = 0; i < types.length; i++) {
            value |= types[i];
        }
        return value;
    }

    /**
     * @param value 当前值
     * @param type  判断值
     * @return true:含有当前type false:不含有当前type
     */
    public static boolean isMark(int value, int type) {
        // True if any bit of type is set, so a multi-bit type matches on partial overlap. Type 0
        // never matches.
        return (value & type) != 0;
    }
}
