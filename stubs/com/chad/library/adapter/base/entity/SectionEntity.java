// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row of a sectioned list,
// either a section header (isHeader, header) or an item (t), read by BaseSectionQuickAdapter.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> implements java.io.Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
