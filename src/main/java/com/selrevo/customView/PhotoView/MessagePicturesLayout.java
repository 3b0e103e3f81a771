/*
 * Shows up to nine thumbnails in a grid and reports taps to a Callback. set rebuilds the child
 * views and starts a Glide load for each one. onMeasure sizes every cell from the available width.
 * onLayout then places the cells row by row, using the measured size. A tap passes the tapped
 * view, every thumbnail view keyed by index, and the full-size Uri list. The radius is stored, so
 * setRadius works whether it is called before or after set.
 */
package com.selrevo.customView.PhotoView;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多显示9张缩略图，1张时显示为宽度三分之二的大图，2张或4张时每行2张，其余每行3张。
 * 点击缩略图回调Callback，交给ImageWatcher显示大图。
 */
public class MessagePicturesLayout extends ViewGroup implements View.OnClickListener {

    /**
     * Thumbnails past nine are dropped, but dataList is not trimmed, so the callback can receive
     * more Uris than there are thumbnails.
     */
    private static final int MAX_DISPLAY_COUNT = 9;

    /**
     * Kept in the same order as the child views; a view's index here is both its grid slot and its
     * key in the callback's SparseArray.
     */
    private final List<CustomRoundAngleImageView> thumbViews = new ArrayList<>();
    private final int space;
    private List<Uri> dataList = new ArrayList<>();
    private int radiusDp;
    private Callback callback;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 4dp in pixels; for example, density 3 gives 12px.
        space = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 缩略图圆角，dp
     */
    public void setRadius(int radiusDp) {
        this.radiusDp = radiusDp;
        for (CustomRoundAngleImageView view : thumbViews) {
            view.setRadius(radiusDp);
        }
    }

    /**
     * @param thumbList 缩略图地址
     * @param dataList  对应的大图地址
     */
    public void set(List<Uri> thumbList, List<Uri> dataList) {
        // A null list becomes empty, so onClick never passes null to the callback; a non-null list
        // is stored as given, not copied.
        this.dataList = dataList == null ? new ArrayList<Uri>() : dataList;
        removeAllViews();
        thumbViews.clear();
        // A null thumbList gives zero views, and onMeasure then reports a height of 0.
        int count = thumbList == null ? 0 : Math.min(thumbList.size(), MAX_DISPLAY_COUNT);
        for (int i = 0; i < count; i++) {
            CustomRoundAngleImageView view = new CustomRoundAngleImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setRadius(radiusDp);
            view.setOnClickListener(this);
            addView(view);
            thumbViews.add(view);
            Glide.with(getContext()).load(thumbList.get(i)).into(view);
        }
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        // Rebuilt on every click so it matches the current thumbnails; key i lines up with index i
        // of dataList.
        SparseArray<ImageView> imageGroupList = new SparseArray<>();
        for (int i = 0; i < thumbViews.size(); i++) {
            imageGroupList.put(i, thumbViews.get(i));
        }
        callback.onThumbPictureClick((ImageView) v, imageGroupList, dataList);
    }

    private int columns() {
        int count = thumbViews.size();
        // For example, 4 pictures give 2 columns and 2 rows, and 5 pictures give 3 columns.
        return count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = thumbViews.size();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        // With 2 columns the cells keep the three-column width. For example, available 300 with
        // space 12 gives (300-24)/3 = 92, and a single picture gets 200.
        int cell = count == 1 ? available * 2 / 3 : (available - 2 * space) / 3;
        // Ceiling division: 5 items in 3 columns gives (5+2)/3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (View view : thumbViews) {
            view.measure(spec, spec);
        }
        // For example, 2 rows of 92 with a 12px gap come to 196, plus the vertical padding.
        setMeasuredDimension(width, rows * cell + (rows - 1) * space + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < thumbViews.size(); i++) {
            View view = thumbViews.get(i);
            // The cell size comes from the measured width, so layout depends on onMeasure having
            // run for the same thumbnail count.
            int cell = view.getMeasuredWidth();
            // i % columns picks the column and i / columns the row; with 3 columns, i = 4 lands in
            // column 1, row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + space);
            int top = getPaddingTop() + (i / columns) * (cell + space);
            view.layout(left, top, left + cell, top + cell);
        }
    }

    public interface Callback {
        void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }
}
