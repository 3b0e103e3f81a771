/*
 * Holds one selectable label: its text, a selected flag and, optionally, an int id and a tree
 * Node. The fields are package-private, so classes in com.selrevo.Entity can read and write them
 * directly as well as through the accessors.
 */
package com.selrevo.Entity;

import com.selrevo.Entity.treeData.Node;

public class SortLableBean {

    String sortName;
    boolean isSelect;

    Node node;

    int parmsId;

    /**
     * Leaves node null and parmsId 0, so callers that use this form get null from getNode.
     */
    public SortLableBean(String sortName, boolean isSelect) {
        this.sortName = sortName;
        this.isSelect = isSelect;
    }

    /**
     * The argument order is name, id, node and then the flag, which differs from the field order.
     */
    public SortLableBean(String sortName, int parmsId, Node node, boolean isSelect) {
        this.sortName = sortName;
        this.isSelect = isSelect;
        this.parmsId = parmsId;
        this.node = node;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    /**
     * Named isSelect, with setSelect as its setter, following the boolean property pattern for the
     * isSelect field.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public int getParmsId() {
        return parmsId;
    }

    public void setParmsId(int parmsId) {
        this.parmsId = parmsId;
    }
}
