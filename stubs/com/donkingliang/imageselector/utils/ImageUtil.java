// Stand-in for the ImageSelector library (not served): scales a bitmap down to fit within a size,
// keeping its aspect ratio.
package com.donkingliang.imageselector.utils;

import android.graphics.Bitmap;

public class ImageUtil {

    public static Bitmap zoomBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
