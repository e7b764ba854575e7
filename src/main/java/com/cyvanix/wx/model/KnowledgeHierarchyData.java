package com.cyvanix.wx.model;

import java.util.List;

/**
 * A node of the wanandroid.com knowledge tree.
 */
public class KnowledgeHierarchyData {
    private String name;
    private List<KnowledgeHierarchyData> children;

    public String getName() {
        return name;
    }

    public List<KnowledgeHierarchyData> getChildren() {
        return children;
    }
}
