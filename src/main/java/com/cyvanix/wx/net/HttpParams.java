package com.cyvanix.wx.net;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters: text values and files, in the order they were put. */
public class HttpParams {
    final Map<String, String> textParams = new LinkedHashMap<>();
    final Map<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        textParams.put(key, value);
    }

    public void put(String key, File file) {
        fileParams.put(key, file);
    }
}
