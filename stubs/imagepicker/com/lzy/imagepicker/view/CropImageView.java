// Stand-in for the lzy ImagePicker library: holds the crop frame shapes the picker settings name.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
