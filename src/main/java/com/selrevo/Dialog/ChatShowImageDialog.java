/*
 * Displays the image behind a content Uri in a dialog, and closes it on a tap on either the image
 * or the surrounding layout. The image is decoded once, in onCreate, from a stream opened through
 * the context's ContentResolver; the views come from ButterKnife binding against the layout set
 * just before.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ChatShowImageDialog extends Dialog {

    Context context;
    Uri uri;
    @BindView(R.id.iv_chat_show_image)
    ImageView ivChatShowImage;
    @BindView(R.id.chat_img_dialog)
    RelativeLayout chatImgDialog;

    public ChatShowImageDialog(@NonNull Context context, Uri uri) {
        super(context, R.style.ChatImageDialog);
        this.context = context;
        this.uri = uri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view has to be set before binding, because binding looks the views up by id
        // in it.
        setContentView(R.layout.dialog_chat_show_image);
        ButterKnife.bind(this);
        if (uri != null) {
            ContentResolver resolver = context.getContentResolver();
            // Try-with-resources closes the stream on every path. If opening fails, the trace is
            // printed, the image stays empty and only the background tap dismisses. decodeStream
            // returns null for data it cannot decode, which leaves the view blank.
            try (InputStream in = resolver.openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                ivChatShowImage.setImageBitmap(bitmap);
                ivChatShowImage.setOnClickListener(onClickListener);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        chatImgDialog.setOnClickListener(onClickListener);
        super.onCreate(savedInstanceState);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * onCreate uses it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

}
