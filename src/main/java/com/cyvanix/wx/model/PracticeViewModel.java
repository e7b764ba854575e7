/*
 * List row wrapping a PracticeModel with display text, an int progress and a name.
 */
package com.cyvanix.wx.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeViewModel implements MultiItemEntity {
    public CharSequence textProgress;
    public int progress;
    public String name;
    public PracticeModel practiceModel;

    /**
     * Always 0, so every instance gets the same item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
