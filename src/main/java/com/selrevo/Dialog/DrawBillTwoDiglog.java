/*
 * Shows a message and a single button in a dialog built from the draw_bill_two_diglog layout,
 * using the same builder-style setup as the other bill dialogs. builder() creates the dialog and
 * looks up the views, so it must be called before setMsg, setCancelable, setPositiveButton, show
 * or getVisiblity. The one button is the view with id btn_neg, but setPositiveButton configures it
 * with a confirm label as the default. Clicking it calls the caller's listener, if there is one,
 * and then closes the dialog.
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

public class DrawBillTwoDiglog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView content;
    private ImageView logo;
    private TextView btnNeg;
    private final Display display;

    public DrawBillTwoDiglog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DrawBillTwoDiglog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.draw_bill_two_diglog, null);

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

    public DrawBillTwoDiglog setMsg(CharSequence msg) {
        // The placeholder replaces only an exact empty string; every other message is shown as
        // passed.
        if ("".equals(msg)) {
            content.setText("内容");
        } else {
            content.setText(msg);
        }
        return this;
    }

    public DrawBillTwoDiglog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DrawBillTwoDiglog setPositiveButton(String text,
                                               final View.OnClickListener listener) {
        // initView does not hide this button, so its starting visibility comes from the layout;
        // this call only forces it to be visible.
        btnNeg.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            btnNeg.setText("确定");
        } else {
            btnNeg.setText(text);
        }
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog is dismissed after the listener returns, even when no listener was
                // supplied.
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
