// Stand-in for PictureSelector 2.x (a fork, not served): the colours of the crop screen. The
// stand-in picker doesn't crop, so nothing reads them.
package com.luck.picture.lib.style;

public class PictureCropParameterStyle {

    public PictureCropParameterStyle(int titleBarColor, int statusBarColor, int navBarColor, int titleColor,
                                     boolean isChangeStatusBarFontColor) {
    }

    public PictureCropParameterStyle(int titleBarColor, int statusBarColor, int titleColor,
                                     boolean isChangeStatusBarFontColor) {
    }
}
