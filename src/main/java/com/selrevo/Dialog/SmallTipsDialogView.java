package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;

/**
 * 小提示: a short tip with an icon that closes itself after the given time.
 */
public class SmallTipsDialogView extends Dialog {
    /**
     * Icon type of a success tip (a tick); other types show the text only.
     */
    private static final int ICON_SUCCESS = 2;

    private final int delayedTime;

    private SmallTipsDialogView(@NonNull Context context, int iconType, String tipWord, int delayedTime) {
        super(context, R.style.AlertDialogStyle);
        this.delayedTime = delayedTime;
        setContentView(R.layout.small_tips_dialog);
        ImageView icon = findViewById(R.id.iv_tip_icon);
        icon.setVisibility(iconType == ICON_SUCCESS ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_tip_word)).setText(tipWord);
    }

    /**
     * Shows the tip and closes it after the delayed time (seconds).
     */
    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, delayedTime * 1000L);
    }

    public static class Builder {
        private final Context context;
        private int iconType;
        private String tipWord = "";
        private int delayedTime;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        /**
         * How long the tip stays, in seconds.
         */
        public Builder setDelayedTime(int delayedTime) {
            this.delayedTime = delayedTime;
            return this;
        }

        public SmallTipsDialogView create() {
            return new SmallTipsDialogView(context, iconType, tipWord, delayedTime);
        }
    }
}
