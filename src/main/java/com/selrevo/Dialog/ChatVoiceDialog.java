/*
 * Shows one of three status panels together with an image chosen by index from seven drawables.
 * onCreate sets the layout, binds the views and loads the drawables, so setVocieImgResource and
 * the show methods work only after the dialog has been created, which happens on its first show().
 * Each show method makes exactly one of the three panels visible and hides the other two, so
 * callers switch state by calling the one they need.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.R;

public class ChatVoiceDialog extends Dialog {
    Context context;
    @BindView(R.id.frameanimation_chat_record)
    ImageView frameanimationChatRecord;
    @BindView(R.id.ly_chatfragment_dialog_record)
    RelativeLayout lyChatfragmentDialogRecord;
    @BindView(R.id.ly_chatfragment_dialog_cancel)
    LinearLayout lyChatfragmentDialogCancel;
    @BindView(R.id.ly_chatfragment_dialog_recording)
    LinearLayout lyChatfragmentDialogRecording;
    @BindView(R.id.ly_chatfragment_dialog_err)
    LinearLayout lyChatfragmentDialogErr;
    /**
     * Filled in init with seven entries in a fixed order; the index passed to setVocieImgResource
     * selects one of them.
     */
    private Drawable[] micImages;

    public ChatVoiceDialog(Context context) {
        super(context, R.style.VocieDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_voice);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        micImages = new Drawable[]{
                context.getResources().getDrawable(R.mipmap.a88),
                context.getResources().getDrawable(R.mipmap.a89),
                context.getResources().getDrawable(R.mipmap.a8_),
                context.getResources().getDrawable(R.mipmap.a8a),
                context.getResources().getDrawable(R.mipmap.a8b),
                context.getResources().getDrawable(R.mipmap.a8c),
                context.getResources().getDrawable(R.mipmap.a8d)};
    }

    /**
     * index must lie between 0 and 6; any other value throws ArrayIndexOutOfBoundsException.
     */
    public void setVocieImgResource(int index) {
        frameanimationChatRecord.setImageDrawable(micImages[index]);
    }

    /**
     * Only the cancel panel stays visible; the recording and error panels are hidden.
     */
    public void showCancel() {
        lyChatfragmentDialogRecording.setVisibility(View.GONE);
        lyChatfragmentDialogCancel.setVisibility(View.VISIBLE);
        lyChatfragmentDialogErr.setVisibility(View.GONE);
    }

    public void showRecord() {
        lyChatfragmentDialogRecording.setVisibility(View.VISIBLE);
        lyChatfragmentDialogCancel.setVisibility(View.GONE);
        lyChatfragmentDialogErr.setVisibility(View.GONE);
    }

    public void showVoiceShort() {
        lyChatfragmentDialogRecording.setVisibility(View.GONE);
        lyChatfragmentDialogCancel.setVisibility(View.GONE);
        lyChatfragmentDialogErr.setVisibility(View.VISIBLE);
    }
}
