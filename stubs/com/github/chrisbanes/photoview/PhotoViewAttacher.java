// Stand-in for PhotoView (com.github.chrisbanes.photoview), written from the app's calls: the zoom
// logic of a PhotoView. The image is shown through two matrices in turn: mBaseMatrix, where the
// scale type puts the whole image in the view, then the user's pinch, double-tap zoom and drag.
// resetMatrix forgets the user's part and shows the image again. The app moves mBaseMatrix and
// calls resetMatrix by reflection, so those two keep the names it looks up; the rest is this
// stand-in's own.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

public class PhotoViewAttacher implements View.OnTouchListener {

    /** The user may zoom in up to this many times the placed size; a double tap goes to ZOOM_STEP. */
    private static final float MOST_ZOOM = 3f;
    private static final float ZOOM_STEP = 2f;

    private final ImageView view;
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and drag, applied after mBaseMatrix. */
    private final Matrix userMatrix = new Matrix();
    private final Matrix shown = new Matrix();
    private final RectF imageArea = new RectF();
    private final float[] cells = new float[9];
    private ScaleType scaleType = ScaleType.FIT_CENTER;

    private final ScaleGestureDetector pinch;
    private final GestureDetector gestures;

    public PhotoViewAttacher(ImageView imageView) {
        view = imageView;
        imageView.setOnTouchListener(this);
        pinch = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(zoom() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestures = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (pinch.isInProgress()) {
                    return false;
                }
                userMatrix.postTranslate(-distanceX, -distanceY);
                fitAndShow();
                // Once the image's side edge is reached, a sideways drag is left to the parent (a pager).
                RectF area = imageArea();
                boolean edge = area == null || distanceX < 0 && area.left >= 0
                        || distanceX > 0 && area.right <= innerWidth();
                ViewParent parent = view.getParent();
                if (edge && parent != null && Math.abs(distanceX) > Math.abs(distanceY)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoom() >= ZOOM_STEP) {
                    resetMatrix();
                } else {
                    zoomTo(ZOOM_STEP, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return view.performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                view.performLongClick();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // While zoomed in, the image takes the drag before a parent pager can.
            parent.requestDisallowInterceptTouchEvent(zoom() > 1.01f);
        }
        pinch.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType type) {
        if (type != ScaleType.MATRIX && type != scaleType) {
            scaleType = type;
            update();
        }
    }

    /** Places the view's current image anew by the scale type, without the user's zoom. */
    public void update() {
        place(view.getDrawable());
        resetMatrix();
    }

    private int innerWidth() {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    private int innerHeight() {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    /** How many times the user has zoomed in (1 = as placed). */
    private float zoom() {
        userMatrix.getValues(cells);
        return cells[Matrix.MSCALE_X];
    }

    private void zoomTo(float wanted, float x, float y) {
        float factor = Math.max(1f, Math.min(MOST_ZOOM, wanted)) / zoom();
        userMatrix.postScale(factor, factor, x, y);
        fitAndShow();
    }

    private void resetMatrix() {
        userMatrix.reset();
        show();
    }

    private void show() {
        shown.set(mBaseMatrix);
        shown.postConcat(userMatrix);
        view.setImageMatrix(shown);
    }

    /** Where the image is drawn in the view now, or null without an image. */
    private RectF imageArea() {
        Drawable image = view.getDrawable();
        if (image == null) {
            return null;
        }
        shown.set(mBaseMatrix);
        shown.postConcat(userMatrix);
        imageArea.set(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        shown.mapRect(imageArea);
        return imageArea;
    }

    /** Shift along one axis that centres an image narrower than the view, or closes a gap at an edge. */
    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    /** Keeps the zoomed image covering the view where it can, then shows it. */
    private void fitAndShow() {
        RectF area = imageArea();
        if (area != null) {
            userMatrix.postTranslate(shift(area.left, area.right, innerWidth()),
                    shift(area.top, area.bottom, innerHeight()));
        }
        show();
    }

    /** Sets mBaseMatrix so that the image sits in the view as the scale type says. */
    private void place(Drawable image) {
        mBaseMatrix.reset();
        int width = innerWidth();
        int height = innerHeight();
        int imageWidth = image == null ? 0 : image.getIntrinsicWidth();
        int imageHeight = image == null ? 0 : image.getIntrinsicHeight();
        if (width <= 0 || height <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        float across = (float) width / imageWidth;
        float down = (float) height / imageHeight;
        if (scaleType == ScaleType.FIT_XY) {
            mBaseMatrix.setScale(across, down);
            return;
        }
        float scale;
        float share = 0.5f; // how much of the free room goes before the image
        switch (scaleType) {
            case CENTER:
                scale = 1f;
                break;
            case CENTER_CROP:
                scale = Math.max(across, down);
                break;
            case CENTER_INSIDE:
                scale = Math.min(1f, Math.min(across, down));
                break;
            case FIT_START:
                scale = Math.min(across, down);
                share = 0f;
                break;
            case FIT_END:
                scale = Math.min(across, down);
                share = 1f;
                break;
            default:
                scale = Math.min(across, down);
        }
        mBaseMatrix.setScale(scale, scale);
        mBaseMatrix.postTranslate((width - imageWidth * scale) * share, (height - imageHeight * scale) * share);
    }
}
