// Stand-in for PictureSelector 2.x (a fork, not served): the colours and drawables of the
// picker's own screens. The stand-in picker hands over to the system's picker, which has its
// own look, so nothing reads them.
package com.luck.picture.lib.style;

public class PictureParameterStyle {

    public boolean isChangeStatusBarFontColor;
    public boolean isOpenCheckNumStyle;
    public boolean isOpenCompletedNumStyle;
    public int pictureAlbumStyle;
    public int pictureBottomBgColor;
    public int pictureCancelTextColor;
    public int pictureCheckNumBgStyle;
    public int pictureCheckedStyle;
    public int pictureCompleteBackgroundStyle;
    public int pictureCompleteTextColor;
    public int pictureContainerBackgroundColor;
    public int pictureExternalPreviewDeleteStyle;
    public boolean pictureExternalPreviewGonePreviewDelete;
    public int pictureFolderCheckedDotStyle;
    public int pictureLeftBackIcon;
    public int pictureNavBarColor;
    public int pictureOriginalControlStyle;
    public int pictureOriginalFontColor;
    public int picturePreviewBottomBgColor;
    public int picturePreviewTextColor;
    public int pictureRightDefaultTextColor;
    public int pictureRightSelectedTextColor;
    public int pictureStatusBarColor;
    public int pictureTitleBarBackgroundColor;
    public int pictureTitleDownResId;
    public int pictureTitleTextColor;
    public int pictureTitleUpResId;
    public int pictureUnCompleteBackgroundStyle;
    public int pictureUnCompleteTextColor;
    public int pictureUnPreviewTextColor;
    public int pictureWeChatChooseStyle;
    public int pictureWeChatLeftBackStyle;
    public int pictureWeChatTitleBackgroundStyle;
}
