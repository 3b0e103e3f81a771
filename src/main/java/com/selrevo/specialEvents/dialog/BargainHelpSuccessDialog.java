/*
 * Builds a dialog that shows a message and a button whose tap is passed on to a GoBargainListener
 * supplied by the caller. builder() must run before setTit, show or dismiss, because it binds the
 * views and creates the Dialog. dismiss needs builder() to have run.
 */
package com.selrevo.specialEvents.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;

/**
 * 帮砍成功
 */

public class BargainHelpSuccessDialog {

    Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView textTit;
    private TextView goBargain;
    private TextView content;
    private final Display display;
    private GoBargainListener goBargainListener;

    private TextView mGoBargain;
    private TextView mContent;



    public BargainHelpSuccessDialog(@NonNull Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BargainHelpSuccessDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.bargain_help_success_dialog, null);
        initView(view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 90% of the display width and 60% of its height, the same sizing as
        // BargainGongXiNiDialog.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.6));
        lLayoutBg.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * The text goes into the content view, not textTit, which keeps whatever text the layout gives
     * it.
     */
    public BargainHelpSuccessDialog setTit(String tit) {

        content.setText(tit);

        return this;
    }


    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public BargainHelpSuccessDialog setGoBargainListener(GoBargainListener goBargainListener) {
        this.goBargainListener = goBargainListener;
        return this;
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public interface GoBargainListener {
        void goBargain();
    }


    private void initView(View view) {
        textTit = (TextView) view.findViewById(R.id.textTit);
        goBargain = (TextView) view.findViewById(R.id.goBargain);
        content = (TextView) view.findViewById(R.id.content);
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayoutBg);

        // The tap calls the listener but leaves the dialog open, so the caller closes it with
        // dismiss() when needed. The listener has to be set before the tap.
        goBargain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBargainListener.goBargain();
            }
        });

    }
}
