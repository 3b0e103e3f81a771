/*
 * typeId and typeTitle are fixed by the constructor. Only select changes afterwards, so a dialog
 * can toggle items and still read them back by typeId.
 */
package com.selrevo.Entity.popuDialogBean;

/**
 * 求购类型选择弹窗里的一项：类型 id、名称和是否选中。
 */
public class WantTypeBean {

    private int typeId;
    private String typeTitle;
    private boolean select;

    public WantTypeBean(int typeId, String typeTitle, boolean select) {
        this.typeId = typeId;
        this.typeTitle = typeTitle;
        this.select = select;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Any number of items may be true at once, because single choice is not enforced here.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
