package com.selrevo.Utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片压缩 for a picked photo before it is attached to a question.
 */
public class CompressionUtils {
    private static final float MAX_KB = 100;

    public CompressionUtils(Context context) {
    }

    /**
     * The picture at the path, at most 100 KB as JPEG; null when it can't be decoded.
     */
    public Bitmap getimage(String path) {
        return mBitmapUtils.getLocalimage(path, MAX_KB);
    }
}
