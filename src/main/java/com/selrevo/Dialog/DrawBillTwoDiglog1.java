/*
 * Builds a single-button message dialog from the draw_bill_two_diglog1 layout. The instance keeps
 * its display, dialog and looked-up views as shared state. builder() inflates the layout, creates
 * the dialog with AlertDialogStyle and sizes the background. Only after that can the message,
 * cancelable flag and the button labelled through setPositiveButton be set, and the dialog be
 * shown.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;

public class DrawBillTwoDiglog1 {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView content;
    private ImageView logo;
    private TextView btnNeg;
    private final Display display;

    public DrawBillTwoDiglog1(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DrawBillTwoDiglog1 builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.draw_bill_two_diglog1, null);

        // 初始化控件
        initView(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayoutBg
                .setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (display.getWidth() * 0.9),
                        (int) (display.getHeight() * 0.65)));

        return this;
    }

    public DrawBillTwoDiglog1 setMsg(CharSequence msg) {
        // An empty message is replaced by a placeholder, so the content view is never left blank
        // by that input.
        if ("".equals(msg)) {
            content.setText("内容");
        } else {
            content.setText(msg);
        }
        return this;
    }

    public DrawBillTwoDiglog1 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DrawBillTwoDiglog1 setPositiveButton(String text,
                                                final View.OnClickListener listener) {
        // The button looked up as btn_neg acts as the confirm button here; it is made visible and
        // given a default label when the text is empty.
        btnNeg.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            btnNeg.setText("确定");
        } else {
            btnNeg.setText(text);
        }
        // The click runs the optional listener and then always dismisses.
        btnNeg.setOnClickListener(new View.OnClickListener() {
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

    public void show() {
        dialog.show();
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        logo = (ImageView) view.findViewById(R.id.logo);
        content = (TextView) view.findViewById(R.id.content);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
    }

    public boolean getVisiblity() {
        return dialog.isShowing();
    }

}
