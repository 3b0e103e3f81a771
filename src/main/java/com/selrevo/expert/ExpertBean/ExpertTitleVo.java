package com.selrevo.expert.ExpertBean;

/**
 * Title row of the expert page.
 */
public class ExpertTitleVo {
    private String decorateColor;
    private String title;
    private String moreType;

    public String getDecorateColor() {
        return decorateColor;
    }

    public String getTitle() {
        return title;
    }

    public String getMoreType() {
        return moreType;
    }
}
