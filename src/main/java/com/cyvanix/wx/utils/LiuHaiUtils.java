/*
 * Declares an empty utility class with no members.
 */
package com.cyvanix.wx.utils;

public class LiuHaiUtils {
}
