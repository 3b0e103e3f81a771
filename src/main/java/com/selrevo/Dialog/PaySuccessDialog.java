package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;

/**
 * 支付成功: after paying for information; its one button leads on to customer service.
 */
public class PaySuccessDialog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView title, content;
    private TextView btnPos, btnNeg;
    private final Display display;

    public PaySuccessDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Creates the dialog and its views; call it before the setters and show().
     */
    public PaySuccessDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.base_msg_dialog, null);
        initView(view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 85% of the display width, as high as the text needs.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 设置是否可以按返回键取消
     */
    public PaySuccessDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * 设置标题; empty keeps "支付成功".
     */
    public PaySuccessDialog setTitle(String title) {
        if (!"".equals(title)) {
            this.title.setText(title);
        }
        return this;
    }

    /**
     * 设置内容; empty keeps the default text.
     */
    public PaySuccessDialog setContent(String content) {
        if (!"".equals(content)) {
            this.content.setText(content);
        }
        return this;
    }

    /**
     * The listener runs, then the dialog closes; an empty text keeps "联系客服".
     */
    public PaySuccessDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPos.setVisibility(View.VISIBLE);
        if (!"".equals(text)) {
            btnPos.setText(text);
        }
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        // A button shows only once its setter is called.
        btnNeg.setVisibility(View.GONE);
        title.setText(R.string.base_pay_success_title);
        content.setText(R.string.base_pay_success_content);
        btnPos.setText(R.string.base_pay_success_button);
    }
}
