/*
 * A two-button hint dialog whose title and button texts are stored by setters and written into the
 * views only when onCreate runs. The platform runs onCreate on the first show or create, so the
 * setters must be called before the dialog first appears. Later calls change the stored strings
 * but not the text on screen. ButterKnife routes clicks on the yes and no containers to
 * onViewClicked, which passes this dialog to the registered callback, and the callback then
 * decides whether to dismiss.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.R;

public class HintDialog extends Dialog {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_hintdialog_btn_yes)
    TextView tvHintdialogBtnYes;
    @BindView(R.id.tv_hintdialog_btn_no)
    TextView tvHintdialogBtnNo;
    private onClickCallBack onClickLiencer;
    /**
     * The texts default to empty strings, so any text whose setter is not called shows up blank.
     */
    private String tvDialogTitleText = "";
    private String tvHintdialogBtnYesText = "";
    private String tvHintdialogBtnNoText = "";

    public HintDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        // Binding has to come after setContentView, because the annotated fields are looked up in
        // that layout.
        ButterKnife.bind(this);
        tvHintdialogBtnNo.setText(tvHintdialogBtnNoText);
        tvHintdialogBtnYes.setText(tvHintdialogBtnYesText);
        tvDialogTitle.setText(tvDialogTitleText);

    }

    public void setTvDialogTitle(String tvDialogTitleText) {
        this.tvDialogTitleText = tvDialogTitleText;
    }

    public void setTvHintdialogBtnYes(String tvHintdialogBtnYesText) {
        this.tvHintdialogBtnYesText = tvHintdialogBtnYesText;
    }

    public void setTvHintdialogBtnNo(String tvHintdialogBtnNoText) {
        this.tvHintdialogBtnNoText = tvHintdialogBtnNoText;
    }

    public void setOnClickLiencer(onClickCallBack onClickLiencer) {
        this.onClickLiencer = onClickLiencer;
    }

    @OnClick({R.id.rl_hintdialog_btn_yes, R.id.rl_hintdialog_btn_no})
    public void onViewClicked(View view) {
        // Clicks are taken on the rl_ container views, not on the tv_ labels bound above; a
        // callback has to be registered before either container is clicked.
        switch (view.getId()) {
            case R.id.rl_hintdialog_btn_yes:
                onClickLiencer.onClickYes(this);
                break;
            case R.id.rl_hintdialog_btn_no:
                onClickLiencer.onClickNo(this);
                break;
        }
    }

    public interface onClickCallBack {
        void onClickYes(HintDialog dialog);

        void onClickNo(HintDialog dialog);
    }
}
