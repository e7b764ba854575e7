/*
 * Binds a knowledge category row, with its name as the title and the names of its direct children
 * joined into one content line.
 */
package com.cyvanix.wx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvanix.wx.R;
import com.cyvanix.wx.model.KnowledgeHierarchyData;

import java.util.List;

public class KnowledgeAdapter extends BaseQuickAdapter<KnowledgeHierarchyData, BaseViewHolder> {
    public KnowledgeAdapter(int layoutResId, List<KnowledgeHierarchyData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeHierarchyData item) {
        helper.setText(R.id.item_knowledge_hierarchy_title, item.getName());
        List<KnowledgeHierarchyData> children = item.getChildren();
        StringBuffer content = new StringBuffer();
        // Every name is followed by three spaces, including the last one. For example, children
        // "Java" and "Kotlin" give "Java   Kotlin   ", and an empty child list gives an empty
        // line.
        for (KnowledgeHierarchyData data : children) {
            content.append(data.getName() + "   ");
        }
        helper.setText(R.id.item_knowledge_hierarchy_content, content.toString());
    }

}
