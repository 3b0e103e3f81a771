/*
 * An edit text that drops any text the input method commits if it holds a character outside the
 * Basic Multilingual Plane or an other-symbol character, and shows a toast on the page given to
 * setActivity. The check runs in a wrapper around the input connection, so it applies to text sent
 * through commitText.
 */
package com.selrevo.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 名称/备注输入框：不接受表情等特殊符号的输入（服务端不能保存），输入时在setActivity给的页面上提示。
 */
public class LimitEditText extends AppCompatEditText {

    private Activity activity;

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 提示信息显示在这个页面上
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // When the base class provides no input connection, there is nothing to wrap.
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new InputConnectionWrapper(target, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Rejects the whole committed text, not just its symbol characters.
                if (containsSymbol(text)) {
                    // With no activity set, or once the activity is finishing, the text is still
                    // refused but no toast is shown.
                    if (activity != null && !activity.isFinishing()) {
                        Toast.makeText(activity, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
                return super.commitText(text, newCursorPosition);
            }
        };
    }

    /**
     * True when the text holds an emoji or other symbol: a character outside the Basic
     * Multilingual Plane, or one of Unicode's symbol categories "other symbol".
     */
    static boolean containsSymbol(CharSequence text) {
        for (int i = 0; i < text.length(); ) {
            // Steps by code point, so a surrogate pair is read as one character: charCount
            // advances i by 2 for such a pair and by 1 otherwise. Empty text returns false.
            int codePoint = Character.codePointAt(text, i);
            if (Character.isSupplementaryCodePoint(codePoint)
                    || Character.getType(codePoint) == Character.OTHER_SYMBOL) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
