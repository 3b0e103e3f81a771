/*
 * Wraps an Android Dialog built from the draw_bill_diglog1 layout and sets it up through chained
 * calls. The constructor keeps the display. builder() inflates the view, creates the dialog and
 * sizes its background, and the setters then fill in the message and buttons before show().
 * builder() has to run before any other method, because every other method reads the dialog or
 * views that it assigns. Both buttons start hidden, and each one becomes visible only when its
 * setter is called.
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

public class DrawBillDiglog1 {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView content;
    private ImageView logo;
    private TextView btnPos, btnNeg;
    private final Display display;

    public DrawBillDiglog1(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so that builder() can size the background as a fraction of the
        // screen.
        display = windowManager.getDefaultDisplay();
    }

    public DrawBillDiglog1 builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.draw_bill_diglog1, null);

        // 初始化控件
        initView(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayoutBg
                .setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (display.getWidth() * 0.9),
                        (int) (display.getHeight() * 0.5)));

        return this;
    }

    public DrawBillDiglog1 setMsg(CharSequence msg) {
        // Only the empty string gets the placeholder text; any other value, null included, goes to
        // the else branch unchanged.
        if ("".equals(msg)) {
            content.setText("内容");
        } else {
            content.setText(msg);
        }
        return this;
    }

    public DrawBillDiglog1 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DrawBillDiglog1 setPositiveButton(String text,
                                             final View.OnClickListener listener) {
        // Calling this setter is the only thing that makes the positive button visible, because
        // initView hides both buttons.
        btnPos.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            btnPos.setText("确定");
        } else {
            btnPos.setText(text);
        }
        // The caller's listener runs first, while the dialog is still showing, and the dialog is
        // then dismissed whether or not a listener was given.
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

    public DrawBillDiglog1 setNegativeButton(String text,
                                             final View.OnClickListener listener) {
        btnNeg.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            btnNeg.setText("取消");
        } else {
            btnNeg.setText(text);
        }
        // The negative button behaves the same way: it runs the optional listener and then always
        // dismisses.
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
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
    }

    /**
     * Returns whether the wrapped dialog is currently on screen; builder() must have created it
     * first.
     */
    public boolean getVisiblity() {
        return dialog.isShowing();
    }

}
