/*
 * Lays out single-line TextView tags left to right and wraps to a new line when the next tag would
 * pass the right padding edge, with spacing between tags and between lines. setView builds each
 * tag from the current text color and background, and setTextColor, setBackgroundResource and the
 * selection methods restyle tags already added. onMeasure and onLayout walk the visible children
 * with the same wrap test: the first sizes the layout and the second places each tag. A click
 * reports the tag's text and its current child index to the listener.
 */
package com.selrevo.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 流式标签布局：每个标签是一个TextView，一行放不下时换行。
 * setTextColor和setBackgroundResource设置的是标签的文字颜色和背景（背景可用选择器，选中态由isItemSelect_isClear设置），
 * 对已有和之后添加的标签都生效。
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gap between tags in a line and between lines, 8dp, which is 24px at density 3; like the
     * paddings it is fixed once the view is constructed.
     */
    private final int spacing;
    private final int tagPaddingH;
    private final int tagPaddingV;
    /**
     * Text color for new tags, also restored on a tag when it is unselected by
     * isItemSelect_isClear.
     */
    private int tagTextColor = Color.parseColor("#666666");
    /**
     * Background resource id for tags; while it is 0, new tags get no background.
     */
    private int tagBackgroundRes;
    private OnItemClickListener onItemClickListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        spacing = (int) (8 * density);
        tagPaddingH = (int) (10 * density);
        tagPaddingV = (int) (4 * density);
    }

    /**
     * 用这组文字替换全部标签
     */
    public void setViews(List<String> contents) {
        removeAllViews();
        // A null list clears the layout and adds nothing.
        if (contents != null) {
            for (String content : contents) {
                setView(content);
            }
        }
    }

    /**
     * 在末尾添加一个标签
     */
    public void setView(String content) {
        final TextView tag = new TextView(getContext());
        tag.setText(content);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);
        tag.setTextColor(tagTextColor);
        if (tagBackgroundRes != 0) {
            tag.setBackgroundResource(tagBackgroundRes);
        }
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The index is looked up when the click happens, so it is the tag's position
                    // among the children at that moment, not when it was added.
                    onItemClickListener.onItemClick(tag.getText().toString(), indexOfChild(tag));
                }
            }
        });
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void clearAllView() {
        removeAllViews();
    }

    /**
     * 标签文字颜色
     */
    public void setTextColor(int color) {
        tagTextColor = color;
        // Assumes every child is a TextView, as setView creates. Selected tags keep their white
        // text and take the stored color only when they are unselected.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tag = (TextView) getChildAt(i);
            if (!tag.isSelected()) {
                tag.setTextColor(color);
            }
        }
    }

    /**
     * 标签背景（不是整个布局的背景）
     */
    @Override
    public void setBackgroundResource(int resid) {
        // Does not call super, so the layout's own background stays as it was; the id is kept for
        // tags added later.
        tagBackgroundRes = resid;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resid);
        }
    }

    /**
     * 选中第position个标签（文字变白，背景显示选中态）；isClear为true时先取消其它标签的选中
     */
    public void isItemSelect_isClear(int position, boolean isClear) {
        // Clearing first resets every tag to unselected with the stored text color; a position out
        // of range, such as -1, makes the call only clear.
        if (isClear) {
            for (int i = 0; i < getChildCount(); i++) {
                unselect((TextView) getChildAt(i), tagTextColor);
            }
        }
        if (position >= 0 && position < getChildCount()) {
            TextView tag = (TextView) getChildAt(position);
            tag.setSelected(true);
            tag.setTextColor(Color.WHITE);
        }
    }

    /**
     * 取消第position个标签的选中，文字恢复为colorRes颜色
     */
    public void removeItemSelectSingle(int position, int colorRes) {
        if (position >= 0 && position < getChildCount()) {
            // colorRes is a color resource id, resolved here to the color value.
            unselect((TextView) getChildAt(position), getResources().getColor(colorRes));
        }
    }

    private static void unselect(TextView tag, int color) {
        tag.setSelected(false);
        tag.setTextColor(color);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every tag goes on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth > 0 check stops a tag wider than the line from leaving an empty line
            // before it, so it takes a line of its own. Example with maxLineWidth 300, spacing 24
            // and three tags 120 wide: the second tag gives 120 + 24 + 120 = 264 and fits, while
            // the third would make 408, so it starts a second line.
            if (lineWidth > 0 && lineWidth + spacing + w > maxLineWidth) {
                // Closes the finished line by adding its tallest tag plus the gap below it.
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line adds no trailing gap; with no visible children the height is just the
        // padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width. AT_MOST shrinks to the widest line plus padding, but not
        // past the limit. UNSPECIFIED takes the widest line plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge available for tags, in the layout's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as onMeasure: x past the left padding means the line already holds a tag,
            // and x already includes the spacing after that tag.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // Leaves x at the next tag's left edge, spacing included.
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String content, int posistion);
    }
}
