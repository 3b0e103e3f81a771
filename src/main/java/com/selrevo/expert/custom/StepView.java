/*
 * Draws a row of numbered circles, one per title, with each title centred below its circle and
 * lines joining neighbouring circles. The width is split into equal cells. Steps whose index is
 * below currentStep, and the line leading into each of them, use the done colour. setTitles
 * triggers a new layout and a redraw; setCurrentStep only redraws.
 */
package com.selrevo.expert.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下单步骤条：每步一个带序号的圆点，下面是步骤名，圆点之间连线。第1到第currentStep步（从1数起）为已完成的蓝色，其余为灰色。
 */
public class StepView extends View {

    private static final int DONE_COLOR = Color.parseColor("#0080CB");
    private static final int TODO_COLOR = Color.parseColor("#CBCBCB");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String[] titles = new String[0];
    private int currentStep = 1;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setStrokeWidth(2 * density);
    }

    public void setTitles(String[] titles) {
        // Null becomes an empty array, so onDraw then draws nothing instead of failing.
        this.titles = titles == null ? new String[0] : titles;
        requestLayout();
        invalidate();
    }

    /**
     * 当前进行到第几步，从1数起
     */
    public void setCurrentStep(int currentStep) {
        // The value is not range-checked: 0 or less marks no step done, and a value at or above
        // the title count marks all of them done.
        this.currentStep = currentStep;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    private float radius() {
        return 9 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height covers the circle, an 8 dp gap and one line of text, plus padding; the width
        // takes whatever the parent offers.
        int height = (int) (2 * radius() + 8 * density + (fm.descent - fm.ascent)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = titles.length;
        if (count == 0) {
            return;
        }
        float radius = radius();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + radius;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the negative ascent puts the top of the text 8 dp below the bottom of the
        // circle.
        float textBaseline = cy + radius + 8 * density - fm.ascent;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cellWidth * (i + 0.5f);
            // With currentStep 2 and four titles, steps 1 and 2 (i 0 and 1) are done and steps 3
            // and 4 are grey.
            boolean done = i < currentStep;
            if (i > 0) {
                paint.setColor(done ? DONE_COLOR : TODO_COLOR);
                // The connector runs from the previous circle's edge to this circle's edge, and it
                // takes this step's colour.
                canvas.drawLine(cx - cellWidth + radius, cy, cx - radius, cy, paint);
            }
            paint.setColor(done ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            textPaint.setColor(Color.WHITE);
            textPaint.setFakeBoldText(true);
            // Offsetting by half of ascent plus descent centres the digit vertically on the
            // circle.
            canvas.drawText(String.valueOf(i + 1), cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            // Bold is turned off again so the title below is drawn in normal weight.
            textPaint.setFakeBoldText(false);
            textPaint.setColor(done ? DONE_COLOR : Color.parseColor("#999999"));
            canvas.drawText(titles[i], cx, textBaseline, textPaint);
        }
    }
}
