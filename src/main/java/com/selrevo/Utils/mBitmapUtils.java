package com.selrevo.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps for chat thumbnails and share pictures: compressing to a size in KB, Base64, bytes,
 * files. Sizes are JPEG sizes at QUALITY, the quality bitmapToBase64 and the files use too.
 */
public class mBitmapUtils {
    private static final int QUALITY = 80;
    /**
     * Largest side a local picture is decoded at, so big photos don't fill the memory.
     */
    private static final int MAX_DECODE_SIDE = 1280;
    /**
     * WeChat takes mini program cover pictures up to 128 KB.
     */
    private static final int WX_THUMB_MAX_BYTES = 128 * 1024;

    /**
     * Scales the bitmap down until its JPEG is at most maxKb kilobytes, e.g. 9.5f for a share
     * thumbnail; a bitmap that is small enough comes back as it is.
     */
    public static Bitmap compressImage(Bitmap image, float maxKb) {
        if (image == null) {
            return null;
        }
        Bitmap result = image;
        while (jpegSize(result) / 1024f > maxKb && result.getWidth() > 16 && result.getHeight() > 16) {
            result = Bitmap.createScaledBitmap(result, (int) (result.getWidth() * 0.8f),
                    (int) (result.getHeight() * 0.8f), true);
        }
        return result;
    }

    /**
     * 本地图片 compressed to at most maxKb kilobytes; null when the file can't be decoded.
     */
    public static Bitmap getLocalimage(String path, float maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return compressImage(BitmapFactory.decodeFile(path, options), maxKb);
    }

    /**
     * 网络图片 (a URL or anything Glide loads) compressed to at most maxKb kilobytes; null when it
     * can't be loaded. It waits for the download, so call it off the main thread.
     */
    public static Bitmap getUrlImage(Context context, Object url, int maxKb) {
        try {
            Bitmap bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
            return compressImage(bitmap, maxKb);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A drawable resource compressed to at most maxKb kilobytes.
     */
    public static Bitmap resourceBitmapCompress(Context context, int resId, float maxKb) {
        return compressImage(BitmapFactory.decodeResource(context.getResources(), resId), maxKb);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * null when the text is not a Base64 picture.
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the bitmap as a JPEG under the given name in the app's cache folder; null if it can't
     * be written.
     */
    public static File saveBitmap_to_Local(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File folder = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(folder, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * PNG bytes of the bitmap.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * JPEG bytes of the bitmap within WeChat's 128 KB limit for a mini program cover.
     */
    public static byte[] bitMapToByteArr(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > WX_THUMB_MAX_BYTES && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    private static int jpegSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, baos);
        return baos.size();
    }
}
