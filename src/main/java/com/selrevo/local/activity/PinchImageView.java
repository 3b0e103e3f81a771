/*
 * Image view that draws its drawable through baseMatrix, which fits and centres it, followed by
 * userMatrix, which holds the pinch, double-tap and drag changes. Each gesture edits userMatrix
 * and then calls applyMatrix. applyMatrix shifts the result so the image covers the view along any
 * axis where it is larger, and is centred along any axis where it is smaller. A new drawable
 * clears userMatrix and refits the base; a size change only refits the base. onTouchEvent feeds
 * both detectors and tells the parent whether it may intercept, using canScrollHorizontally to
 * release the drag at the image's edges.
 */
package com.selrevo.local.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可手势缩放的图片：图片先居中完整显示，双指缩放（1到4倍）、放大后拖动、双击在1倍和2倍间切换，单击、长按触发点击、长按监听。
 * 放大后拖动时禁止外层ViewPager翻页，拖到图片边缘后交还给ViewPager。
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Fits the drawable into the view, centred. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of baseMatrix. */
    private final Matrix userMatrix = new Matrix();
    /**
     * Scratch matrix holding base followed by user; canScrollHorizontally reads the value
     * applyMatrix last set here.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * Reused buffer for reading the values of userMatrix.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomEnabled = true;
    /**
     * The x of the previous touch event, used to find the drag direction on a move.
     */
    private float lastX;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type makes the view draw with the matrix passed to setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getUserScale();
                // The factor is clamped so the total user scale stays between 1 and MAX_SCALE; for
                // example, at scale 3 a pinch factor of 1.5 is cut to 4/3, giving exactly 4.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging only moves the image when it is zoomed in; at scale 1 the drag is
                // consumed with no effect.
                if (getUserScale() > 1f) {
                    // distanceX and distanceY are the finger's movement reversed, which is why
                    // they are negated.
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled) {
                    return false;
                }
                // When zoomed in, a double tap goes back to the fitted view; otherwise it zooms to
                // 2x around the tap point.
                if (getUserScale() > 1f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /**
     * 恢复到初始的居中完整显示
     */
    public void reset() {
        userMatrix.reset();
        applyMatrix();
    }

    protected void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        // Turning zoom off also drops any current zoom.
        if (!zoomEnabled) {
            reset();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The null check is needed because the superclass constructor can set a drawable before
        // this class's fields are initialised.
        if (userMatrix != null) {
            userMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // Without a drawable, a laid-out size or a positive intrinsic size, baseMatrix stays the
        // identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales the image to fit inside the view while keeping its aspect ratio; for
            // example, a 1000x500 image in a 500x800 view scales by 0.5 and is offset 275 px down.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getUserScale() {
        userMatrix.getValues(values);
        // userMatrix only gets uniform scales and translations, so MSCALE_X is the user zoom, with
        // the base scale excluded.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed picture covering the view where it is bigger than the view, and centred
     * where it is smaller, then shows it.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(userMatrix);
            // Maps the drawable bounds through the combined matrix to get the on-screen rectangle,
            // which the correction below is measured from.
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            userMatrix.postTranslate(correction(rect.left, rect.right, getWidth()),
                    correction(rect.top, rect.bottom, getHeight()));
        }
        // Rebuilt after the correction so that the matrix shown includes the shift.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int size) {
        // If the image fits within the view on this axis, it is shifted to be centred; for
        // example, start 10, end 210 and size 300 give (300 - 200) / 2 - 10 = 40.
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        // If the image is larger, any gap at either edge is closed; for example, start 20 gives
        // -20, so the image's left edge meets the view's left edge.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    /** Whether the zoomed picture can still move in the given horizontal direction. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (drawable == null || getUserScale() <= 1f) {
            return false;
        }
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // The 0.5 px slack keeps rounding from reporting a tiny remaining scroll.
        return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // During a pinch, or while zoomed in and not yet at the edge in the drag direction, the pager must not take the drag.
            boolean blocked = event.getPointerCount() > 1 || getUserScale() > 1f;
            // For a single-finger move, the sign of dx decides: dragging right (dx > 0) asks
            // whether hidden content remains on the left; dx of 0 keeps the block.
            if (blocked && event.getPointerCount() == 1 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = event.getX() - lastX;
                blocked = dx == 0 || canScrollHorizontally(dx > 0 ? -1 : 1);
            }
            // This is recomputed on every event, so the parent can take over partway through a
            // drag once the edge is reached.
            parent.requestDisallowInterceptTouchEvent(blocked);
        }
        lastX = event.getX();
        // Every event is consumed so the detectors see complete gesture sequences.
        return true;
    }
}
