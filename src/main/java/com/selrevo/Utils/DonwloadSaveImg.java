/*
 * Fetches a picture with Glide on a new thread and writes it as a JPEG into a selrevo folder under
 * the public pictures folder. It then tells the media scanner about the file and shows the outcome
 * as a toast on the UI thread.
 */
package com.selrevo.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存图片到相册: downloads a picture in the background and saves it in the pictures folder.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    // submit().get() blocks until the bitmap arrives, which is why this runs off
                    // the UI thread.
                    Bitmap bitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(url).submit().get();
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "selrevo");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // The current time in milliseconds names the file, so each save makes a new
                    // file.
                    File file = new File(folder, System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                    // Lets the gallery show the new picture.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    saved = true;
                } catch (Exception e) {
                    // Any failure, from the download to the write, leaves saved false.
                    e.printStackTrace();
                }
                final boolean result = saved;
                // Toasts need the UI thread, so the result is handed over through a final copy.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(activity, result ? "图片已保存到相册" : "图片保存失败");
                    }
                });
            }
        }).start();
    }
}
