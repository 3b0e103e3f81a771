/*
 * Builds a dialog that shows the rule content from its layout, with a cancel image that closes it.
 * builder() inflates and binds the layout, creates the Dialog and sizes the background. show and
 * dismiss act on that Dialog, so builder() must run first.
 */
package com.selrevo.specialEvents.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.selrevo.R;

/**
 * 砍价规则
 */
public class BargainRuleDialog {


    Context context;
    private Dialog dialog;

    private final Display display;
    private GoBargainListener goBargainListener;

    private RelativeLayout lLayoutBg;

    private ImageView mCancel;

    public BargainRuleDialog(@NonNull Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BargainRuleDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.bargain_rule_dialog, null);
        initView(view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Full display width and 80% of its height. The 1.0 factor still goes through the int
        // cast, so the width equals the display width in pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 1.0), (int) (display.getHeight() * 0.8));
        lLayoutBg.setLayoutParams(layoutParams);
        return this;
    }

    public BargainRuleDialog setTit(String tit) {

        return this;
    }


    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public BargainRuleDialog setGoBargainListener(GoBargainListener goBargainListener) {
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
        mCancel = (ImageView) view.findViewById(R.id.cancel);
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayoutBg);




        // Closing goes straight through the Dialog, so it works whether or not a GoBargainListener
        // was set.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
