package com.selrevo.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Chat pictures: fetching a received picture into its local file, picking one from the album.
 */
public class ImageUtils {
    /**
     * Request code of the album pick; onActivityResult reads the picture from it.
     */
    private static final int REQUEST_CODE_ALBUM = 9;

    private final Context context;

    public ImageUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Downloads the picture in the background into savePath (a path or a file: URI). The file is
     * there once the download has finished.
     */
    public void downImage(final String url, final String savePath) {
        final String path = savePath.startsWith("file:") ? Uri.parse(savePath).getPath() : savePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File downloaded = Glide.with(context).asFile().load(url).submit().get();
                    File target = new File(path);
                    if (target.getParentFile() != null && !target.getParentFile().exists()) {
                        target.getParentFile().mkdirs();
                    }
                    try (InputStream in = new FileInputStream(downloaded);
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Opens the album; the chosen picture comes back to the activity's onActivityResult with
     * request code 9.
     */
    public void getImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }
}
