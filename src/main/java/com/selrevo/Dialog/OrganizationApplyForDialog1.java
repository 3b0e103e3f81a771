/*
 * Shows a dialog at 85% of the screen width with a code field and two buttons. Calls go in order:
 * the constructor, then builder, then the setters, then show. Confirm trims the typed code. If the
 * code is empty, the field gets an error and the dialog stays open; otherwise the code goes to the
 * OnOKListener and the dialog still stays open. Cancel closes the dialog after its own listener
 * runs.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;

/**
 * 申请加入 with an invitation code: the confirm button hands the typed code to the OnOKListener
 * and leaves the dialog open, so a wrong code can be typed again; the caller hides it once the
 * code is accepted.
 */
public class OrganizationApplyForDialog1 {

    /**
     * Receives the trimmed, non-empty code from the confirm button.
     */
    public interface OnOKListener {
        void getDialogValue(String email);
    }

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private EditText edCode;
    private TextView btnPos;
    private TextView btnNeg;
    private final Display display;
    /**
     * Called on every confirm with a non-empty code, so it must not be null once setPositiveButton
     * is used.
     */
    private final OnOKListener okListener;

    public OrganizationApplyForDialog1(Context context, OnOKListener okListener) {
        this.context = context;
        this.okListener = okListener;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before every other method; the setters, show and hide all use the views and Dialog
     * it creates.
     */
    public OrganizationApplyForDialog1 builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.organization_apply_for_diglog1, null);
        initView(view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public OrganizationApplyForDialog1 setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    /**
     * The listener runs, then the typed code goes to the OnOKListener; the dialog stays open.
     */
    public OrganizationApplyForDialog1 setPositiveButton(final OnClickListener listener) {
        // Until this is called, the confirm button has no listener from this class.
        btnPos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // A code of only spaces counts as empty: "  " trims to "", so the field shows the
                // error instead of calling okListener.
                String code = edCode.getText().toString().trim();
                if (code.isEmpty()) {
                    edCode.setError(context.getString(R.string.base_input_invite_code));
                    return;
                }
                // No dismiss follows, so a rejected code can be edited in place.
                okListener.getDialogValue(code);
            }
        });
        return this;
    }

    /**
     * The listener runs, then the dialog closes.
     */
    public OrganizationApplyForDialog1 setNegativeButton(final OnClickListener listener) {
        btnNeg.setOnClickListener(new OnClickListener() {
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

    /**
     * The only way to close the dialog after a code is accepted, because confirm never dismisses
     * it.
     */
    public void hide() {
        dialog.dismiss();
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        edCode = (EditText) view.findViewById(R.id.ed_code);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
    }
}
