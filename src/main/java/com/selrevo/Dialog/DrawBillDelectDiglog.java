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
 * 开票: confirms deleting a customer (buyer company) entry.
 */
public class DrawBillDelectDiglog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView title, content;
    private TextView btnPos, btnNeg;
    private final Display display;

    public DrawBillDelectDiglog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Creates the dialog and its views; call it before the setters and show().
     */
    public DrawBillDelectDiglog builder() {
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
    public DrawBillDelectDiglog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The listener runs, then the dialog closes; an empty text keeps "取消".
     */
    public DrawBillDelectDiglog setNegativeButton(String text, final View.OnClickListener listener) {
        btnNeg.setVisibility(View.VISIBLE);
        if (!"".equals(text)) {
            btnNeg.setText(text);
        }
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

    /**
     * The listener runs, then the dialog closes; an empty text keeps "确定".
     */
    public DrawBillDelectDiglog setPositiveButton(String text, final View.OnClickListener listener) {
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

    public void show() {
        dialog.show();
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        content.setText(R.string.base_draw_bill_delete);
        title.setVisibility(View.GONE);
        // A button shows only once its setter is called.
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
    }
}
