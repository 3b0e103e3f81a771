package com.selrevo.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Removes every character that matches the regex as it is typed, and reports it through the
 * callback (e.g. "[^\u4e00-\u9fa5]" keeps Chinese characters only).
 */
public class LimitInputTextWatcher implements TextWatcher {

    public interface Callback {
        void toa();
    }

    private final EditText editText;
    private final String regex;
    private final Context context;
    private final Callback callback;

    public LimitInputTextWatcher(EditText editText, String regex, Context context, Callback callback) {
        this.editText = editText;
        this.regex = regex;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String cleaned = text.replaceAll(regex, "");
        if (!cleaned.equals(text)) {
            // Setting the text runs this watcher again, which then finds nothing to remove.
            editText.setText(cleaned);
            editText.setSelection(cleaned.length());
            if (callback != null) {
                callback.toa();
            }
        }
    }
}
