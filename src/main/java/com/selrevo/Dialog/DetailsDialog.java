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
 * 详情说明: a title and a text with one button that closes it.
 */
public class DetailsDialog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView title, content;
    private TextView btnPos, btnNeg;
    private final Display display;

    public DetailsDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Creates the dialog and its views; call it before the setters and show().
     */
    public DetailsDialog builder() {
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
     * 设置标题; an empty title takes no space.
     */
    public DetailsDialog setTitle(String title) {
        this.title.setText(title);
        this.title.setVisibility("".equals(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 设置内容
     */
    public DetailsDialog setMsg(CharSequence msg) {
        content.setText(msg);
        return this;
    }

    /**
     * 设置是否可以按返回键取消
     */
    public DetailsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The listener runs, then the dialog closes.
     */
    public DetailsDialog setPositiveButton(final View.OnClickListener listener) {
        btnPos.setVisibility(View.VISIBLE);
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
        // A button shows only once its setter is called.
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
    }
}
