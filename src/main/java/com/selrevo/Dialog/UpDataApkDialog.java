/*
 * Builds a modal update dialog with a message, an optional second message inside a scroll view,
 * two image buttons and a horizontal progress bar with a percentage label. The constructor keeps
 * the default display, and builder() inflates the layout, caches its views and hides the messages
 * and the bar. The setters then fill in text or attach click handlers, each returning this for
 * chaining. setProgress() turns a fraction into a rounded label and a bar value, while show() and
 * dismiss() pass through to the wrapped Dialog.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.selrevo.R;
import com.selrevo.customView.HorizontalProgressBar;

public class UpDataApkDialog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView mTxt_msg2;
    private ImageView btn_pos;
    private ImageView btn_neg;
    private NestedScrollView mScroll_view;
    private Display display;
    private HorizontalProgressBar horizontalProgressBar;
    private TextView progressTV;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showScroll = false;
    private long totalBytes = 100;
    private float numBytes = 1;

    /**
     * The display is kept so builder() can size the dialog relative to the screen width.
     */
    public UpDataApkDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before setMsg, setSVMsg, setCancelable, the button setters, show and dismiss, since
     * they dereference the views and Dialog assigned here.
     */
    public UpDataApkDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.updata_apk_diglog_item, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        txt_msg = view.findViewById(R.id.txt_msg);
        // The first message stays hidden until setMsg makes it visible.
        txt_msg.setVisibility(View.GONE);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        progressTV = view.findViewById(R.id.progressTV);
        mScroll_view = (NestedScrollView) view.findViewById(R.id.scroll_view);
        horizontalProgressBar = (HorizontalProgressBar) view.findViewById(R.id.progress_horizontal);
        // 设置水平滚动条背景样式
        horizontalProgressBar.setProgressBarBankgroundStyle(3);
        // 设置滚动条背景颜色
        horizontalProgressBar.setProgressBankgroundColor(Color.parseColor("#0c78be"));
        // 设置滚动条进度颜色
        horizontalProgressBar.setProgressColor(Color.parseColor("#76B2FC"));
        // 设置滚动条高度
        horizontalProgressBar.setProgressBarFrameHeight(3);
        // The bar starts GONE, and in this class only the positive button's handler changes its
        // visibility again.
        horizontalProgressBar.setVisibility(View.GONE);
        mScroll_view.setVisibility(View.VISIBLE);
        mTxt_msg2 = view.findViewById(R.id.txt_msg2);
        mTxt_msg2.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.80), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public UpDataApkDialog setMsg(CharSequence msg) {
        txt_msg.setVisibility(View.VISIBLE);
        // An empty message is swapped for a fixed placeholder so the visible field is never blank,
        // while null goes to the else branch and is passed straight to setText.
        if ("".equals(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }


    public UpDataApkDialog setSVMsg(CharSequence msg) {
        mTxt_msg2.setVisibility(View.VISIBLE);
        if ("".equals(msg)) {
            mTxt_msg2.setText("内容");
        } else {
            mTxt_msg2.setText(msg);
        }
        return this;
    }

    public UpDataApkDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The text argument is not applied. The click asks the callback, and a true result hides the
     * bar and removes the positive button.
     */
    public UpDataApkDialog setPositiveButton(String text,
                                             final FixClickListener fixClickListener) {
        btn_pos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                boolean ischeck = fixClickListener.FixClick(v);
                if (ischeck) {
                    // INVISIBLE keeps the bar's space in the layout, while GONE on the button
                    // removes its space.
                    horizontalProgressBar.setVisibility(View.INVISIBLE);
                    btn_pos.setVisibility(View.GONE);
                }
            }
        });
        return this;
    }

    public UpDataApkDialog setNegativeButton(String text,
                                             final View.OnClickListener listener) {
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }

        });

        return this;
    }


    /**
     * The value is stored only after builder() has created the bar, and calls before that are
     * ignored.
     */
    public void setMAX(long totalBytes) {
        if (horizontalProgressBar != null) {
            this.totalBytes = totalBytes;
        }
    }

    /**
     * The input is read as a fraction: 0.4567 gives num 45.67, then Math.round(456.7) = 457, and
     * 457 / 10f = 45.7, shown as "45.7%". Before builder() the call does nothing.
     */
    public void setProgress(float numBytes) {
        if (horizontalProgressBar != null) {
            this.numBytes = numBytes;

            float num = numBytes * 100;

            // 保留一位小数
            float num111 = Math.round(num * 10f) / 10f;

            // Only a rounded value above 100 shows the fixed completion text, so an input of
            // exactly 1 still shows "100.0%".
            if (num111 > 100) {
                progressTV.setText("完成");
            } else {
                progressTV.setText(num111+"%");
            }
            Log.i("numBytesFF", "num: " + num + "----num111:" + num111);
            // The bar gets the unrounded percentage, not the one-decimal value shown in the label.
            horizontalProgressBar.setProgress(num);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface FixClickListener {
        boolean FixClick(View v);
    }


}
