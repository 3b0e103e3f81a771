package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;

/**
 * 注册成功提示: shows itself as soon as it is created (with a spinner) and stays until the
 * caller dismisses it, e.g. while the app goes on to log the new user in.
 */
public class RegisterHintDialog extends Dialog {
    private final TextView tvDialogTitle;

    public RegisterHintDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.register_hint_dialog);
        setCancelable(false);
        tvDialogTitle = findViewById(R.id.tv_dialog_title);
        show();
    }

    public void setTvDialogTitle(String title) {
        tvDialogTitle.setText(title);
    }
}
