/*
 * Holds a title string and a colour value string. The constructor sets both, and setters can
 * change them. LocalTitleView displays the title.
 */
package com.selrevo.local.localBean;

public class LocalTitleVo {
    String titleName;
    String colorValue;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public LocalTitleVo(String titleName, String colorValue) {
        this.titleName = titleName;
        this.colorValue = colorValue;
    }
}
