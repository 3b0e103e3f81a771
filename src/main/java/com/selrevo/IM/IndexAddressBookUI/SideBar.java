/*
 * Draws the 27 index labels as equal slices of the view's height and maps the y of each touch back
 * to a slice. selectedIndex links the two halves: touch handling sets it and asks for a redraw,
 * and drawing colours that slice. Lifting or cancelling the gesture resets it to -1, so no label
 * stays highlighted. The callback fires only when the finger enters a different slice, not on
 * every move event.
 */
package com.selrevo.IM.IndexAddressBookUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录索引条: the letters A to Z and # from top to bottom. Touching or sliding over a letter
 * reports it, and the list jumps to the first contact under that letter.
 */
public class SideBar extends View {

    /**
     * Receives the slice index, 0 to 26, together with its label, where 26 is "#".
     */
    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack callBack;
    /**
     * -1 means no slice is pressed. Comparing against this value also stops the same letter from
     * being reported twice while the finger stays in one slice.
     */
    private int selectedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // The 11sp size is converted to pixels, so the labels follow the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 540px tall view gives 20px per slice.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#0080CB") : Color.parseColor("#666666"));
            // Subtracting half of descent plus ascent centres the glyphs on the middle of the
            // slice. With an ascent of -10 and a descent of 3, the baseline sits 3.5px below that
            // middle.
            float baseline = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y=300 in a 540px view gives 300/540*27 = 15, the label P. The cast truncates
        // toward zero, so a y just above the top still maps to A. A y past the bottom gives 27 or
        // more and is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < LETTERS.length && index != selectedIndex) {
                    selectedIndex = index;
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 lets the same letter be reported again on the next touch.
                selectedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
