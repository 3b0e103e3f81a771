package com.selrevo.shoppingMall.ServerBean;

/**
 * Big title row of the mall page: title, background colour, icon and the "more" text.
 */
public class BigTitleVo {
    private String text;
    private String bigTitleName;
    private int iconID;
    private String backgroundColor;

    public BigTitleVo(String bigTitleName, String backgroundColor, int iconID, String text) {
        this.bigTitleName = bigTitleName;
        this.backgroundColor = backgroundColor;
        this.iconID = iconID;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getBigTitleName() {
        return bigTitleName;
    }

    public int getIconID() {
        return iconID;
    }
}
