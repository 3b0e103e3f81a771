/*
 * Shows a rating-and-comment dialog that collects text and a star rating and hands both to a
 * callback. builder() inflates the layout, sizes it and hooks the rating bar so the field
 * startCount always holds the latest rating. The submit handler checks that the text is non-empty
 * and the rating is non-zero, showing a toast otherwise, and only then wraps both in an
 * EvaluateBean for the caller. Closing is left to the caller through dismiss().
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.expert.custom.MRatingBar;

public class UserEvaluateDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private EditText evaluateContent;
    private Display display;
    private TextView btn_cancel;
    private TextView btn_submit;
    private TextView title;
    private MRatingBar mRatingBar;

    /**
     * Zero means no rating has been chosen yet, and submit refuses to proceed while it stays zero.
     */
    private float startCount = 0;


    public UserEvaluateDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before the setters, show and dismiss, which all use views or the Dialog created
     * here.
     */
    public UserEvaluateDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.user_evaluate_diglog_item, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        title = view.findViewById(R.id.title);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        btn_submit = (TextView) view.findViewById(R.id.btn_submit);
        mRatingBar = view.findViewById(R.id.mratingbar);
        evaluateContent = view.findViewById(R.id.evaluate_content);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.95), FrameLayout.LayoutParams.WRAP_CONTENT));

        // Called after mRatingBar is found, because event() dereferences it.
        event();

        return this;
    }


    private void event() {
        mRatingBar.setOnRatingChangeListener(new MRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {

                startCount = ratingCount;

            }
        });
    }

    public UserEvaluateDialog setTitle(CharSequence msg) {
        title.setText(msg);
        return this;
    }

    public UserEvaluateDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public UserEvaluateDialog setPositiveButton(String text,
                                                final FixClickListener fixClickListener) {


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text is checked before rating, so with both missing only the text toast appears.
                // Neither failure calls the callback or closes the dialog.
                if (TextUtils.isEmpty(evaluateContent.getText().toString())) {

                    ToastUtil.show(context, "请您对行家的回复做个评价吧");
                } else if (startCount == 0) {
                    ToastUtil.show(context, "我们非常看重您对问题的满意度，请为我们的服务做星级评判");
                } else {
                    // Success does not dismiss the dialog, so the callback must call dismiss()
                    // itself if it should close.
                    fixClickListener.FixClick(new EvaluateBean(evaluateContent.getText().toString(), startCount));
                }


            }
        });
        return this;
    }

    public UserEvaluateDialog setNegativeButton(String text,
                                                final View.OnClickListener listener) {

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }

        });

        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


    public interface FixClickListener {

        void FixClick(EvaluateBean evaluateContent);
    }

    /**
     * This is a non-static inner class, so each bean is tied to the dialog instance that built it.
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


}
