/*
 * Holds a title row's text, a decoration colour string and an integer moreType, all read-only
 * here.
 */
package com.selrevo.expert.ExpertBean;

/**
 * Title row of the expert page.
 */
public class ExpertTitleVo {
    private String decorateColor;
    private String title;
    private int moreType;

    public String getDecorateColor() {
        return decorateColor;
    }

    public String getTitle() {
        return title;
    }

    public int getMoreType() {
        return moreType;
    }
}
