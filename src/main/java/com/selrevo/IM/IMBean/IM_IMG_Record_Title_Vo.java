/*
 * Holds the title string that IM_Img_Record_title_View shows as a text row.
 */
package com.selrevo.IM.IMBean;

public class IM_IMG_Record_Title_Vo {
    private String Datetitle;

    public IM_IMG_Record_Title_Vo(String datetitle) {
        Datetitle = datetitle;
    }

    public String getDatetitle() {
        return Datetitle;
    }

    public void setDatetitle(String datetitle) {
        Datetitle = datetitle;
    }
}
