/*
 * Draws a thin separator under every list item except the last. getItemOffsets reserves space
 * below each qualifying row, and onDraw paints a bar of the same height into that space, spanning
 * the list's width inside its horizontal padding.
 */
package com.selrevo.shoppingMall.MyItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分隔线：每个条目（最后一条除外）底部画一条1px的浅灰线，左右与列表内边距对齐。
 */
public class FootLineDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int lineHeight;

    public FootLineDecoration(Context context) {
        paint.setColor(Color.parseColor("#EEEEEE"));
        // The line is half a dp, truncated, with a minimum of 1px. Density 3 gives 1.5, so 1px;
        // density 4 gives 2px; density 1 gives 0, which is raised to 1.
        lineHeight = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION children, such as rows being removed, get no offset, and neither does the
        // last adapter item.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, lineHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Starts below the child's bottom margin so the bar sits inside the offset area.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + lineHeight, paint);
        }
    }
}
