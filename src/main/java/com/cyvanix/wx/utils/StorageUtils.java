package com.cyvanix.wx.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The directory cacheDir under the app's cache directory (the caller creates it). */
    public static File getIndividualCacheDirectory(Context context, String cacheDir) {
        return new File(context.getCacheDir(), cacheDir);
    }
}
