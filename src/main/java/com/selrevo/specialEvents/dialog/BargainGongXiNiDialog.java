/*
 * Builds a dialog whose text gives an amount just cut and the amount still left, with both numbers
 * drawn larger and colored. It has a single button that closes it. Call builder() first to inflate
 * the layout, bind views and create the Dialog, then setTit and show. setTit writes to a view that
 * is only bound inside builder().
 */
package com.selrevo.specialEvents.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
 * 砍价  祝贺
 */
public class BargainGongXiNiDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView titText;
    private TextView submitOK;


    private final Display display;

    public BargainGongXiNiDialog(@NonNull Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BargainGongXiNiDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.bargain_gongxini_dialog, null);
        initView(view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The background is sized to 90% of the display width and 60% of its height, each cut down
        // to a whole number by the int cast.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.6));
        lLayoutBg.setLayoutParams(layoutParams);
        return this;
    }

    public BargainGongXiNiDialog setTit(String kanDao, String boSun) {

        String textContent = "一刀砍掉" + kanDao + ",距离成功仅剩" + boSun + "！快去喊好友帮忙砍价吧！";

        // indexOf takes the first match in the whole sentence. With kanDao 12, the four-character
        // prefix puts it at 4, so its span runs from 4 to 6. boSun comes seven characters later,
        // at 13, as long as it does not also occur earlier. A boSun of 2 would instead match
        // inside 12 at index 5 and be styled there.
        int indexOne = textContent.indexOf(kanDao);

        int indexTwo = textContent.indexOf(boSun);


        SpannableString spannableString = new SpannableString(textContent);


        // A size of 23 with dip set to true means 23 density-independent pixels, so the
        // highlighted numbers scale with screen density.
        AbsoluteSizeSpan bigFontSpanOne = new AbsoluteSizeSpan(23, true);

        // The text of a SpannableString cannot change, so the INCLUSIVE_EXCLUSIVE flag here and
        // EXCLUSIVE_EXCLUSIVE below style exactly the same range.
        spannableString.setSpan(bigFontSpanOne, indexOne, indexOne + kanDao.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan bigFontSpanTwo = new AbsoluteSizeSpan(23, true);

        spannableString.setSpan(bigFontSpanTwo, indexTwo, indexTwo + boSun.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpanOne = new ForegroundColorSpan(Color.parseColor("#E21D04"));//定义字体颜色
        spannableString.setSpan(colorSpanOne, indexOne, indexOne + kanDao.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置spannableString字体颜色

        ForegroundColorSpan colorSpanTwo = new ForegroundColorSpan(Color.parseColor("#E21D04"));//定义字体颜色
        spannableString.setSpan(colorSpanTwo, indexTwo, indexTwo + boSun.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置spannableString字体颜色
        titText.setText(spannableString);
        return this;
    }


    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void initView(View view) {
        submitOK = (TextView) view.findViewById(R.id.submitOK);
        titText = (TextView) view.findViewById(R.id.titText);
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayoutBg);




        // The button only dismisses the dialog, and no result is passed back to the caller.
        submitOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
