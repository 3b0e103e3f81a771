/*
 * Builds a modal form dialog that shows a congratulation text and collects a name, a company and a
 * phone number, then hands them to a listener supplied by the caller. Use is chained: construct
 * with a Context, call builder() to inflate the layout, bind views and create the Dialog, then
 * call setTit, setSubmitListener and show. setTit must follow builder() because the views are
 * bound there. The listener must be set before the submit button is tapped.
 */
package com.selrevo.specialEvents.dialog;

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

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;

/**
 * 砍价祝贺
 */
public class BargainFinishGongXiNiDialog {

    private Context context;
    private Dialog dialog;

    private SubmitTableListener submitTableListener;
    /**
     * Default display of the window service, read once in the constructor. builder() uses it to
     * size the background relative to the screen.
     */
    private final Display display;
    private RelativeLayout mLLayoutBg;
    private TextView mTitText;
    private EditText mUserName;
    private EditText mUserCompany;
    private EditText mUserPhoneNum;
    private TextView mSubmit;

    public BargainFinishGongXiNiDialog(@NonNull Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BargainFinishGongXiNiDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.bargain_finish_gongxini_dialog, null);
        initView(view);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The background gets 90% of the display width and the full height. On a 1080x2160 display
        // that is 972 by 2160 pixels, with the width cut down to a whole number by the int cast.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), display.getHeight() * 1);
        mLLayoutBg.setLayoutParams(layoutParams);
        return this;
    }

    public BargainFinishGongXiNiDialog setTit(String youHuiPrice, String productName) {

        // Both arguments are joined into the text as given, with no formatting, so a null argument
        // shows up as the text null.
        String tit = "恭喜你砍价成功！你将免费获得价值 " + youHuiPrice + "的 " + productName + " 服务。请填写相关信息，我们的客服将会尽快与你联系。";
        mTitText.setText(tit);
        return this;
    }

    public BargainFinishGongXiNiDialog setSubmitListener(SubmitTableListener submitTableListener) {
        this.submitTableListener = submitTableListener;
        return this;
    }


    /**
     * Does nothing until builder() has created the dialog.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface SubmitTableListener {
        void submitTable(String userName, String userCompany, String userPhoneNum);
    }

    private void initView(View view) {
        mLLayoutBg = (RelativeLayout)view. findViewById(R.id.lLayoutBg);
        mTitText = (TextView)view. findViewById(R.id.titText);
        mUserName = (EditText)view. findViewById(R.id.userName);
        mUserCompany = (EditText)view. findViewById(R.id.userCompany);
        mUserPhoneNum = (EditText)view. findViewById(R.id.userPhoneNum);
        mSubmit = (TextView)view. findViewById(R.id.submit);

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String userNameStr = mUserName.getText().toString();
                String userCompanyStr = mUserCompany.getText().toString();
                String userPhoneNumStr = mUserPhoneNum.getText().toString();

                // TextUtils.isEmpty only rejects null or zero-length text, so a field that holds
                // only spaces counts as filled. When all three are filled, the listener runs
                // before the dialog is dismissed. When any field is empty, the dialog stays open
                // and a toast is shown.
                if (!TextUtils.isEmpty(userNameStr) && !TextUtils.isEmpty(userCompanyStr) && !TextUtils.isEmpty(userPhoneNumStr)) {
                    submitTableListener.submitTable(userNameStr, userCompanyStr, userPhoneNumStr);
                    dialog.dismiss();
                } else {
                    ToastUtil.show(context,"信息不能为空");
                }
            }
        });

    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
