// Stand-in for the QQ open SDK (not served): the Bundle key of a Qzone share's image list.
package com.tencent.connect.share;

public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_IMAGE_URL = "imageUrls";
}
