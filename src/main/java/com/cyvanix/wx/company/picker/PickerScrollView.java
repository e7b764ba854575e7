package com.cyvanix.wx.company.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of strings. getData returns the entry shown in the middle; the listener hears each new
 * selection made by scrolling.
 */
public class PickerScrollView extends NumberPicker {
    private List<String> mData = new ArrayList<>();

    public PickerScrollView(Context context) {
        super(context);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        mData = new ArrayList<>(data);
        // The old labels go first: the range may shrink below their count.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, mData.size() - 1));
        setDisplayedValues(mData.isEmpty() ? null : mData.toArray(new String[0]));
        setWrapSelectorWheel(false);
    }

    public void setSelected(int position) {
        setValue(position);
    }

    public String getData() {
        return mData.isEmpty() ? "" : mData.get(getValue());
    }

    public void setOnSelectListener(final onSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onSelect(mData.get(newVal));
            }
        });
    }

    public interface onSelectListener {
        void onSelect(String pickers);
    }
}
