/*
 * Shows the user agreement or the disclaimer, chosen by an int type at construction, with one
 * button that dismisses the dialog.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;

/**
 * 免责声明 (type 2, the default) or 用户协议 (type 1) to read, closed with its button.
 */
public class StatementDialog extends Dialog {
    private static final int TYPE_PROTOCOL = 1;
    private static final int TYPE_STATEMENT = 2;

    public StatementDialog(@NonNull Context context) {
        this(context, TYPE_STATEMENT);
    }

    /**
     * Any type other than 1 falls through to the disclaimer, so 2, 0 and unknown values all show
     * the same text. Nothing can change the text after construction.
     */
    public StatementDialog(@NonNull Context context, int type) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.statement_dialog);
        TextView title = findViewById(R.id.tv_statement_title);
        TextView content = findViewById(R.id.tv_statement_content);
        if (type == TYPE_PROTOCOL) {
            title.setText(R.string.base_protocol_title);
            content.setText(R.string.base_protocol_content);
        } else {
            title.setText(R.string.base_statement_title);
            content.setText(R.string.base_statement_content);
        }
        // The back key still cancels the dialog, because cancelable keeps the Dialog default.
        findViewById(R.id.tv_statement_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
