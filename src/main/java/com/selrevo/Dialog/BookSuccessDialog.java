/*
 * Shows a confirmation dialog with a settable title, body text and a single button. builder() must
 * run first, because it creates the views and the Dialog that the setters, show() and dismiss()
 * use, and it sizes the panel to 85% of the display width with the height wrapped to the content.
 * The button's behaviour comes from setPositiveButton, which closes the dialog before calling the
 * caller's listener. The class also declares a small EvaluateBean holder and a FixClickListener
 * callback that receives one.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;

/**
 * 预约成功对话框
 *
 */

public class BookSuccessDialog {

    private TextView title;
    private TextView content;

    private RelativeLayout lLayout_bg;
    private Button finishBt;

    private Display display;


    private Dialog dialog;
    private Context context;

    public BookSuccessDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * At 85% of the width, a 1080-pixel-wide display gives a 918-pixel panel.
     */
    public BookSuccessDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.book_success_diglog,
                null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        finishBt = (Button) view.findViewById(R.id.finishBt);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;

    }

    public BookSuccessDialog setTitle(String titleStr) {
        title.setText(titleStr);
        return this;
    }

    public BookSuccessDialog setContent(String contentStr) {
        content.setText(contentStr);
        return this;
    }

    public BookSuccessDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * A null or empty text keeps the layout's label. With a null listener the click does nothing
     * and the dialog stays open. Otherwise the dialog is dismissed before the listener runs.
     */
    public BookSuccessDialog setPositiveButton(String text,
                                               final View.OnClickListener listener) {
        if (text != null && !"".equals(text)) {
            finishBt.setText(text);
        }
        finishBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    //监听事件
                    listener.onClick(v);
                }
            }
        });

        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Closes the dialog; the button handler also calls this before its listener runs.
     */
    public void dismiss() {
        dialog.dismiss();
    }


    /**
     * Holds a text and a float count with plain getters and setters; as a non-static inner class,
     * each instance needs an enclosing BookSuccessDialog.
     */
    public class EvaluateBean {
        String content;
        float startCount;

        public EvaluateBean(String content, float startCount) {
            this.content = content;
            this.startCount = startCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public float getStartCount() {
            return startCount;
        }

        public void setStartCount(float startCount) {
            this.startCount = startCount;
        }
    }

    /**
     * Callback that is handed one EvaluateBean.
     */
    public interface FixClickListener {
        void FixClick(EvaluateBean evaluateBean);
    }




}
