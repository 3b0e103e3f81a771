/*
 * Lays out views supplied by an Adapter in left-to-right rows that wrap when the content width
 * runs out. It can cut the list off after a set number of rows and add a tap-to-toggle icon. Every
 * onMeasure pass detaches all children, asks the adapter for each view again, measures it, records
 * its bounds in the inherited childPositionMap and re-attaches it with addViewInLayout. The
 * expandLimited flag, flipped by tapping the icon, decides whether the row limit applies. Tapping,
 * setAdapter and setLimitRows each end in requestLayout, so the next measure pass rebuilds the
 * rows.
 */
package com.selrevo.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrevo.R;

public class LimitOrderLayout extends OrderLayout {

    protected Adapter adapter;
    protected Drawable expandIcon;
    protected Drawable collapseIcon;
    /**
     * When true, the row limit is ignored and every item is laid out; it also picks which of the
     * two icons the toggle shows.
     */
    protected boolean expandLimited;
    /**
     * Created once in the constructor and attached only during onMeasure, when the list runs past
     * the limit or is expanded beyond it.
     */
    protected ImageView iconView;
    /**
     * Maximum number of rows shown while collapsed; 0 (the attribute default) or any negative
     * value turns the limit off, since every check requires limitRows > 0.
     */
    protected int limitRows;

    public LimitOrderLayout(Context context) {
        this(context, null);
    }

    public LimitOrderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitOrderLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public LimitOrderLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitOrderLayout,
                defStyleAttr, defStyleRes);
        limitRows = typedArray.getInt(R.styleable.LimitOrderLayout_limitRows, 0);
        expandLimited = typedArray.getBoolean(R.styleable.LimitOrderLayout_limitExpandLimited, false);
        expandIcon = typedArray.getDrawable(R.styleable.LimitOrderLayout_limitExpandIcon);
        collapseIcon = typedArray.getDrawable(R.styleable.LimitOrderLayout_limitCollapseIcon);
        typedArray.recycle();

        initIconView(context);
    }

    private void initIconView(Context context) {
        iconView = new ImageView(context);
        iconView.setImageDrawable(expandLimited ? collapseIcon : expandIcon);
        iconView.setLayoutParams(generateDefaultLayoutParams());
        iconView.setOnClickListener(this::onClickIcon);
    }

    private void onClickIcon(View v) {
        expandLimited = !expandLimited;
        iconView.setImageDrawable(expandLimited ? collapseIcon : expandIcon);
        // Swapping the image alone does not change which items are shown; requestLayout makes
        // onMeasure rebuild the rows under the new flag.
        requestLayout();
    }

    /**
     * Children come only from the adapter inside onMeasure, which uses addViewInLayout and
     * removeAllViewsInLayout; those bypass these overrides, so only outside calls reach these
     * throws.
     */
    @Override
    public void addView(View child) {
        throw new UnsupportedOperationException(
                "addView(View) is not supported in LimitOrderLayout");
    }

    @Override
    public void addView(View child, int index) {
        throw new UnsupportedOperationException(
                "addView(View, int) is not supported in LimitOrderLayout");
    }

    @Override
    public void addView(View child, int width, int height) {
        throw new UnsupportedOperationException(
                "addView(View, int, int) is not supported in LimitOrderLayout");
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        throw new UnsupportedOperationException(
                "addView(View, LayoutParams) is not supported in LimitOrderLayout");
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        throw new UnsupportedOperationException(
                "addView(View, int, LayoutParams) is not supported in LimitOrderLayout");
    }

    @Override
    public void removeView(View view) {
        throw new UnsupportedOperationException(
                "removeView(View) is not supported in LimitOrderLayout");
    }

    @Override
    public void removeViewAt(int index) {
        throw new UnsupportedOperationException(
                "removeViewAt(int) is not supported in LimitOrderLayout");
    }

    @Override
    public void removeAllViews() {
        throw new UnsupportedOperationException(
                "removeAllViews() is not supported in LimitOrderLayout");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int myWidth = this.getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);

        // Each pass starts from an empty layout, so a view the adapter returns again has already
        // been detached here and can be re-added without still having this parent.
        removeAllViewsInLayout();
        childPositionMap.clear();

        int width = getPaddingLeft();
        // Content width available to a row; myWidthUsed counts only child widths and gaps, so both
        // sides of the fit test exclude padding.
        int viewWidthSpec = myWidth - getPaddingLeft() - getPaddingRight();

        // myWidthUsed starts at Integer.MAX_VALUE so that the first visible child fails the fit
        // test and opens row 1.
        int rowNum = 0
                ,
                myWidthUsed = Integer.MAX_VALUE,
                rowHeight = 0,
                myHeight = getPaddingTop();
        if (adapter != null) {
            boolean isLimited = false;
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // The adapter is asked for every index on every measure pass, not only when its
                // data changes.
                View childView = adapter.getView(i, this);
                // 处理GONE掉的视图
                if (childView.getVisibility() == View.GONE) continue;

                // ViewGroup.measureChild subtracts this layout's padding from the parent specs
                // before measuring the child.
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                int childWidth = childView.getMeasuredWidth()
                        ,
                        childHeight = childView.getMeasuredHeight();

                // 当前行空余空间不足，换行
                if (viewWidthSpec - myWidthUsed < childWidth + horizontalSpace) {
                    // The limit is checked only when a new row is needed, so the break hits the
                    // first item that would open row limitRows + 1. With limitRows 2, rows 1 and 2
                    // are kept and the loop stops at the item that would start row 3. Later items
                    // are never measured.
                    if (limitRows > 0 && rowNum >= limitRows && !expandLimited) {
                        isLimited = true;
                        break;
                    }
                    // 计算高度
                    if (rowHeight > 0) {
                        // rowHeight is 0 only before the first row, so the first row starts at the
                        // top padding with no gap; later rows add the previous row's height plus
                        // verticalSpace.
                        myHeight += rowHeight + verticalSpace;
                    }
                    // 自增行数
                    rowNum++;
                    // 设置新行使用的宽度
                    myWidthUsed = childWidth;
                    // 暂时记录高度
                    rowHeight = childHeight;
                    // 第一个元素为从左边开始
                    width = getPaddingLeft();
                    // 记录View位置信息
                    childPositionMap.put(childView, new Rect(width, myHeight,
                            width + childWidth,
                            myHeight + childHeight));
                    // 记录当前行右边界
                    width += childWidth;
                    // 加入到父容器
                    addViewInLayout(childView, -1, childView.getLayoutParams(), true);
                } else {
                    // 使用当前行的空间，记录当前行使用宽度
                    width += horizontalSpace + childWidth;
                    myWidthUsed += childWidth + horizontalSpace;
                    // 取最大高度
                    rowHeight = Math.max(rowHeight, childHeight);
                    // 记录View位置
                    childPositionMap.put(
                            childView, new Rect(width - childWidth, myHeight, width, myHeight + childHeight)
                    );
                    // 加入到父容器
                    addViewInLayout(childView, -1, childView.getLayoutParams(), true);
                }
            }
            // 加载IconView
            if (isLimited && expandIcon != null
                    || limitRows > 0 && rowNum > limitRows && collapseIcon != null) {
                // The icon is added when the list was cut off and an expand icon exists, or when
                // it was expanded, the items took more than limitRows rows and a collapse icon
                // exists. A break leaves rowNum equal to limitRows, so the two cases never
                // overlap.
                measureChild(iconView, widthMeasureSpec, heightMeasureSpec);
                int childWidth = iconView.getMeasuredWidth()
                        ,
                        childHeight = iconView.getMeasuredHeight();

                // 当前行空余空间不足，换行
                if (viewWidthSpec - myWidthUsed < childWidth + horizontalSpace) {
                    // 计算高度
                    if (rowHeight > 0) {
                        myHeight += rowHeight + verticalSpace;
                    }
                    // Nothing is placed after the icon, so rowNum and myWidthUsed are not updated
                    // on this new row.
                    rowHeight = childHeight;
                    // 第一个元素为从左边开始
                    width = getPaddingLeft();
                    // 记录View位置信息
                    childPositionMap.put(iconView, new Rect(width, myHeight,
                            width + childWidth,
                            myHeight + childHeight));
                } else {
                    // 使用当前行的空间，记录当前行使用宽度
                    width += horizontalSpace + childWidth;
                    // 取最大高度
                    rowHeight = Math.max(rowHeight, childHeight);
                    // 计算是否居中
                    int top = 0;
                    // Centers the icon vertically in a taller row: rowHeight 40 and icon height 24
                    // give top 8. Because rowHeight was just raised to at least childHeight, a
                    // taller icon gets top 0.
                    if (rowHeight > childHeight) {
                        top = (rowHeight - childHeight) / 2;
                    }
                    // 记录View位置
                    childPositionMap.put(
                            iconView, new Rect(width - childWidth, myHeight + top, width, myHeight + childHeight + top)
                    );
                }
                // 加入到父容器
                addViewInLayout(iconView, -1, iconView.getLayoutParams(), true);
            }
        }

        // myHeight holds the top of the last row, so that row's height is added here. With no
        // adapter or no visible items, the result is just the vertical padding; resolveSize then
        // fits it to heightMeasureSpec.
        final int finalHeight = resolveSize(
                myHeight + rowHeight + getPaddingBottom(),
                heightMeasureSpec
        );

        setMeasuredDimension(myWidth, finalHeight);
    }

    public void setAdapter(Adapter adapter) {
        // Compared by identity, so data changes inside the same adapter need an explicit
        // requestLayout to appear.
        if (this.adapter != adapter) {
            this.adapter = adapter;
            requestLayout();
        }
    }

    public void setLimitRows(int limitRows) {
        // expandLimited is not reset, so an expanded layout stays expanded under the new limit.
        if (this.limitRows != limitRows) {
            this.limitRows = limitRows;
            requestLayout();
        }
    }

    public int getLimitRows() {
        return limitRows;
    }

    /**
     * Supplies the items in index order; a view returned as GONE takes no space and opens no row.
     */
    public interface Adapter {

        int getCount();

        View getView(int index, ViewGroup parent);
    }
}
