/*
 * Carries one chat-style row (avatar URL, name, time, text) for a BaseRecyclerViewAdapterHelper
 * multi-type adapter, which calls getItemType to choose the row layout.
 */
package com.selrevo.expert.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoMatchingSimpleBean implements MultiItemEntity {

    public static final int SEND_TEXT =1;
    public static final int RECEIVE_TEXT =2;
    /**
     * Set only by the constructor and has no setter, so a row's type is fixed once built. The
     * constructor does not check that it is SEND_TEXT (1) or RECEIVE_TEXT (2).
     */
    private int itemType;

    String HeadUrl;
    String name;
    String time;
    String Conent;

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getConent() {
        return Conent;
    }

    public void setConent(String conent) {
        Conent = conent;
    }

    public GoMatchingSimpleBean(int itemType, String headUrl, String name, String time, String conent) {
        this.itemType = itemType;
        HeadUrl = headUrl;
        this.name = name;
        this.time = time;
        Conent = conent;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
