/*
 * Turns a button into a 60-second countdown. timerStart disables it, and a CountDownTimer rewrites
 * the text every second. When the timer finishes or the view is detached, the saved text comes
 * back and the button is enabled again. Calling timerStart during a countdown cancels the running
 * timer and keeps the text saved at the first start.
 */
package com.selrevo.customView;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 获取验证码按钮：timerStart后60秒内不可点击并显示剩余秒数，结束后恢复原文字。
 */
public class TimerButton extends AppCompatButton {

    private static final long TOTAL_MILLIS = 60 * 1000;

    private CountDownTimer timer;
    private CharSequence normalText;

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时
     */
    public void timerStart() {
        // The original text is saved only when no timer is running, since during a countdown
        // getText returns the countdown text.
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so the first tick at 60000ms shows 60 and 59400ms
                // also shows 60.
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Cleared so the next timerStart saves the button text again.
                timer = null;
                setText(normalText);
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the timer from touching the view afterwards and restores the
        // button's text and enabled state.
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }
}
