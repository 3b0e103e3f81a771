/*
 * Takes the ImageMessage passed in the "imageMessage" extra, opens its local Uri through the
 * content resolver, and closes the stream at once; failures to open or close are only logged.
 */
package com.selrevo.View.Activity;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;

import io.rong.message.ImageMessage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ChatLookImgActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_chatlookimg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this extra; otherwise the cast yields null and getLocalUri throws.
        ImageMessage imageMessage = (ImageMessage) getIntent().getSerializableExtra("imageMessage");
        Uri uri = imageMessage.getLocalUri();
        ContentResolver cr = getContentResolver();
        try {
            InputStream in = cr.openInputStream(uri);
            if (in != null) {
                in.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
