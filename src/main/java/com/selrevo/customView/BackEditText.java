/*
 * An edit text that drops its focus when Back is released while the soft keyboard is up, so the
 * cursor goes away along with the keyboard.
 */
package com.selrevo.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 按返回键收起软键盘时同时失去焦点的输入框（普通EditText收起键盘后仍保留焦点和光标）。
 */
public class BackEditText extends AppCompatEditText {

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the up event clears focus, so the down event of the same press passes through
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        // Not consumed: the input method still hides the keyboard.
        return super.onKeyPreIme(keyCode, event);
    }
}
