/*
 * Lays out children left to right in rows that wrap when the next child would not fit, with fixed
 * gaps between children and between rows. onMeasure measures every child, works out each visible
 * child's rectangle row by row, stores it in childPositionMap and derives its own height from the
 * rows. onLayout then applies those stored rectangles and empties the map. The gaps come from the
 * orderHorizontalSpace and orderVerticalSpace attributes or from the setters, and each setter
 * requests a new layout when the value changes.
 */
package com.selrevo.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selrevo.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderLayout extends ViewGroup {
    protected int horizontalSpace;
    protected int verticalSpace;

    /**
     * Rectangles in this view's coordinates, in child order. onMeasure fills the map and onLayout
     * consumes and clears it, so each layout pass relies on the measure pass before it.
     */
    protected Map<View, Rect> childPositionMap = new LinkedHashMap<View, Rect>();

    public OrderLayout(Context context) {
        this(context, null);
    }

    public OrderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OrderLayout(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.OrderLayout,
                defStyleAttr,
                defStyleRes
        );
        // orderHorizontalSpace, 0 px when unset. The setter drops negative
        // values.
        setHorizontalSpace(
                typedArray.getDimensionPixelSize(
                        R.styleable.OrderLayout_orderHorizontalSpace,
                        0
                )
        );
        // orderVerticalSpace, with the same default and rule.
        setVerticalSpace(
                typedArray.getDimensionPixelSize(
                        R.styleable.OrderLayout_orderVerticalSpace,
                        0
                )
        );
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算子控件的尺寸
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 当前控件的尺寸
        int selfWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // 位置缓存初始化
        childPositionMap.clear();
        // 获取childView的坐标
        int childRealWidth = 0;
        int childRealHeight = 0;
        int childLeft = getPaddingLeft();
        // Despite its name this is the usable content width, not a right edge: the width minus
        // both horizontal paddings.
        int childRight = selfWidth - getPaddingLeft() - getPaddingRight();
        // Starting at Integer.MAX_VALUE makes the fit test below fail for the first visible child,
        // so that child always opens the first row.
        int childItemOffsetX = Integer.MAX_VALUE;
        // Height of the tallest child in the current row; it stays zero until a row is started.
        int childItemOffsetY = 0;
        // 循环获取所有的ChildView
        int childItemSpace = getPaddingTop();
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View childView = getChildAt(i);
            // GONE children get no rectangle, so onLayout never positions them; INVISIBLE children
            // still take up space.
            if (childView.getVisibility() == GONE) {
                // 如果被隐藏，则跳过
                continue;
            }
            // 获取ChildView设置的属性
            childRealWidth = childView.getMeasuredWidth();
            childRealHeight = childView.getMeasuredHeight();
            // A child fits only if the remaining width covers its width plus one gap. With content
            // width 300, gap 10 and three children 100 wide, the first goes at 0..100 and the
            // second at 110..210; the third sees 90 left, which is less than 110, so it wraps.
            if (childRight - childItemOffsetX < childRealWidth + horizontalSpace) {
                // 当前行已经放不下了
                // 检查是否是第一行，如果不是第一行，就需要进行行间距计算
                if (childItemOffsetY > 0) {
                    // 不是第一行，先加上行间距
                    childItemSpace += childItemOffsetY + verticalSpace;
                }
                // 重置行数据
                childItemOffsetX = childRealWidth;
                // The first child in a row gets no leading gap, so the row offset is just its
                // width.
                childItemOffsetY = childRealHeight;
                // 保存坐标数据
                childPositionMap.put(
                        childView,
                        new Rect(
                                childLeft,
                                childItemSpace,
                                childLeft + childRealWidth,
                                childItemSpace + childRealHeight
                        )
                );
            } else {
                // 可以放得下
                // 从childLeft为起点，右移childItemOffsetX，再向右移动
                childItemOffsetX += childRealWidth + horizontalSpace;
                childItemOffsetY = Math.max(childItemOffsetY, childRealHeight);
                // 保存坐标数据
                childPositionMap.put(
                        childView,
                        new Rect(
                                childLeft + childItemOffsetX - childRealWidth,
                                childItemSpace,
                                childLeft + childItemOffsetX,
                                childItemSpace + childRealHeight
                        )
                );
            }
        }
        // 运行至此，childItemSpace已经获取到了，childItemOffsetY也拿到了行高
        // 计算时要加上PaddingBottom
        childItemSpace += getPaddingBottom();
        // Adds the last row's height. With paddingTop 5, rows 40 and 30 high, vertical gap 8 and
        // paddingBottom 5, the second row starts at 53 and the total is 53 + 5 + 30 = 88.
        childItemSpace += childItemOffsetY;
        // An exact height spec replaces this content height and an at-most spec caps it.
        int selfHeight = resolveSize(childItemSpace, heightMeasureSpec);
        // 设置控件的尺寸
        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 循环设置childView的位置
        for (Map.Entry<View, Rect> entry : childPositionMap.entrySet()) {
            View childView = entry.getKey();
            Rect childPosition = entry.getValue();
            childView.layout(
                    childPosition.left,
                    childPosition.top,
                    childPosition.right,
                    childPosition.bottom
            );
        }

        // Drops the View references until the next measure pass fills the map again.
        childPositionMap.clear();
    }

    /**
     * Negative values are ignored and an unchanged value does nothing; any other value is stored
     * and triggers a new measure and layout pass.
     */
    public void setHorizontalSpace(int horizontalSpace) {
        if (horizontalSpace < 0) {
            return;
        }

        if (this.horizontalSpace == horizontalSpace) {
            return;
        }

        this.horizontalSpace = horizontalSpace;
        requestLayout();
    }

    public int getHorizontalSpace() {
        return horizontalSpace;
    }

    /**
     * Follows the same rules as setHorizontalSpace, for the gap between rows.
     */
    public void setVerticalSpace(int verticalSpace) {
        if (verticalSpace < 0) {
            return;
        }

        if (this.verticalSpace == verticalSpace) {
            return;
        }

        this.verticalSpace = verticalSpace;
        requestLayout();
    }

    public int getVerticalSpace() {
        return verticalSpace;
    }
}
