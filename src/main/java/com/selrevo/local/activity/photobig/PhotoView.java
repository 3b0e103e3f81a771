/*
 * Both constructors switch zooming off, since the one-argument constructor delegates to the
 * two-argument one. enable() switches it back on.
 */
package com.selrevo.local.activity.photobig;

import android.content.Context;
import android.util.AttributeSet;

import com.selrevo.local.activity.PinchImageView;

/**
 * 大图浏览用的图片控件：默认不可缩放，调用enable()后可双指缩放、拖动和双击放大（同PinchImageView）。
 */
public class PhotoView extends PinchImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZoomEnabled(false);
    }

    /**
     * 开启缩放手势
     */
    public void enable() {
        setZoomEnabled(true);
    }
}
