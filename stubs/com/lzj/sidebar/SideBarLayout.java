// Stand-in for SideBar (com.lzj.sidebar): a letter index (A–Z, #) down the right edge of a list.
// Touching or dragging over it reports the letter to the OnSideBarLayoutListener (and shows it
// large in the middle unless turned off with isShow("不显示")); the list reports the letter of its
// first visible row back with OnItemScrollUpdateText, which marks that letter.
package com.lzj.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SideBarLayout extends FrameLayout {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String word);
    }

    private OnSideBarLayoutListener listener;
    private final TextView popup;
    private final IndexView indexView;
    private boolean showPopup = true;
    private int selected = -1;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indexView = new IndexView(context);
        addView(indexView, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.RIGHT));

        popup = new TextView(context);
        popup.setTextColor(Color.WHITE);
        popup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        popup.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        popup.setBackground(background);
        popup.setVisibility(GONE);
        addView(popup, new LayoutParams(dp(64), dp(64), Gravity.CENTER));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }

    /** "不显示" (don't show): no large letter in the middle while the index is touched. */
    public void isShow(String show) {
        this.showPopup = !"不显示".equals(show);
    }

    /** Marks the letter of the list's first visible row. */
    public void OnItemScrollUpdateText(String word) {
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(word)) {
                selected = i;
                indexView.invalidate();
                return;
            }
        }
    }

    private class IndexView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = (float) getHeight() / LETTERS.length;
            for (int i = 0; i < LETTERS.length; i++) {
                paint.setColor(i == selected ? 0xFF0C78BE : 0xFF666666);
                paint.setFakeBoldText(i == selected);
                canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (index != selected || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        selected = index;
                        invalidate();
                        if (showPopup) {
                            popup.setText(LETTERS[index]);
                            popup.setVisibility(VISIBLE);
                        }
                        if (listener != null) {
                            listener.onSideBarScrollUpdateItem(LETTERS[index]);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    popup.setVisibility(GONE);
                    return true;
                default:
                    return true;
            }
        }
    }
}
