/*
 * Sizes an image span to the height of the paint's text and, for ALIGN_CENTER, draws the image
 * centred on the text. The constructor gives the base class ALIGN_BOTTOM in place of 2 and keeps
 * the requested value for itself. getSize fixes the square size and the line metrics, and draw
 * does its own centring.
 */
package com.selrevo.local.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 表情图片Span：图片大小随文字字号，ALIGN_CENTER（2）时与文字垂直居中。
 */
public class CustomImageSpan extends ImageSpan {

    public static final int ALIGN_CENTER = 2;

    private final int alignment;

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment == ALIGN_CENTER ? ALIGN_BOTTOM : verticalAlignment);
        alignment = verticalAlignment;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
        // ascent is negative, so ascent -40 and descent 10 give a 50 by 50 image.
        int size = textFm.descent - textFm.ascent;
        drawable.setBounds(0, 0, size, size);
        // Copying the text's own metrics keeps the line as tall as plain text. fm may be null, and
        // then only the width is returned.
        if (fm != null) {
            fm.ascent = textFm.ascent;
            fm.descent = textFm.descent;
            fm.top = textFm.top;
            fm.bottom = textFm.bottom;
        }
        return size;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        if (alignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text on this line, from the baseline y.
        int centerY = y + (fm.descent + fm.ascent) / 2;
        // Example: y 100, ascent -40 and descent 10 give centerY 85, so a drawable 50 pixels high
        // is drawn from 60.
        int transY = centerY - drawable.getBounds().height() / 2;
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
