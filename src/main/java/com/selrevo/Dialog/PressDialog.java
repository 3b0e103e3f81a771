package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;

/**
 * 加载中: a spinner with a line of text, shown while a page loads.
 */
public class PressDialog extends Dialog {
    private final TextView dialogText;

    public PressDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.press_dialog);
        dialogText = findViewById(R.id.tv_dialog_text);
    }

    public void setDialogText(String text) {
        dialogText.setText(text);
    }
}
