/*
 * Opens the shared ImagePicker grid for a single picture and returns the chosen paths through a
 * callback. selectHeaderImage remembers the request code and callback of the latest call, sets a
 * Glide-based loader and single mode, and launches the grid screen. The owning activity must
 * forward its onActivityResult here. That method passes on only results with the matching code and
 * the picker's item result code, converting the returned ImageItem list to paths.
 */
package com.cyvanix.wx.manager;

import android.app.Activity;
import android.content.Intent;

import com.cyvanix.wx.utils.DefaultGlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the image picker for one picture and hands the chosen paths to the callback. The
 * activity that owns it passes its onActivityResult here.
 */
public class SelectImageManager {

    /**
     * Stays -1 until a selection starts. startActivityForResult delivers no result for a negative
     * code, so nothing matches before then.
     */
    private int requestCode = -1;
    private OnSelectData<List<String>> onSelectData;

    public void selectHeaderImage(Activity activity, int requestCode, OnSelectData<List<String>> onSelectData) {
        this.requestCode = requestCode;
        this.onSelectData = onSelectData;
        // ImagePicker is a singleton, so the loader and single mode set here also apply to later
        // users of the picker.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new DefaultGlideImageLoader());
        imagePicker.setMultiMode(false);
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), requestCode);
    }

    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A later call overwrites the stored code and callback, so only the most recent request
        // can be answered.
        if (requestCode != this.requestCode || resultCode != ImagePicker.RESULT_CODE_ITEMS || onSelectData == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        // If the intent or its item list is missing, the callback still runs, with an empty list.
        ArrayList<ImageItem> items = data == null ? null : (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (items != null) {
            for (ImageItem item : items) {
                paths.add(item.path);
            }
        }
        onSelectData.onSelectData(paths);
    }

    public interface OnSelectData<T> {
        void onSelectData(T data);
    }
}
