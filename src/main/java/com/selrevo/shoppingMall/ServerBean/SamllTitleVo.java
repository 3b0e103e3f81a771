/*
 * Holds a title string and a colour value string, both kept exactly as passed. The constructor and
 * setter parameters are named bigTitleName but fill SamllTitleName.
 */
package com.selrevo.shoppingMall.ServerBean;

public class SamllTitleVo {

    String SamllTitleName;
    String ColorValue;

    public String getColorValue() {
        return ColorValue;
    }

    public void setColorValue(String colorValue) {
        ColorValue = colorValue;
    }

    public String getSamllTitleName() {
        return SamllTitleName;
    }

    public void setSamllTitleName(String bigTitleName) {
        SamllTitleName = bigTitleName;
    }

    public SamllTitleVo(String bigTitleName, String colorValue) {
        this.SamllTitleName = bigTitleName;
        this.ColorValue = colorValue;
    }
}
