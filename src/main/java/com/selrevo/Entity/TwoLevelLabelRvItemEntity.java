/*
 * Wraps label Nodes as sectioned list rows. getNode returns the SectionEntity item t, which header
 * rows built with the first constructor do not set.
 */
package com.selrevo.Entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.selrevo.Entity.treeData.Node;

/**
 * 两级标签列表的一行：一级标签是分组标题（header），二级标签是其下的一项，项里放着标签树的节点。
 */
public class TwoLevelLabelRvItemEntity extends SectionEntity<Node> {

    public TwoLevelLabelRvItemEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TwoLevelLabelRvItemEntity(Node node) {
        super(node);
    }

    public Node getNode() {
        return t;
    }
}
