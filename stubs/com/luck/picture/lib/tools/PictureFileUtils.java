// Stand-in for PictureSelector 2.x (a fork, not served): the picker's cache of local copies of
// chosen media, one folder per kind (image, video, audio) under the app's cache dir.
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public class PictureFileUtils {

    /** The cache folder of one kind of media (PictureMimeType's values). */
    public static File getCacheDir(Context context, int type) {
        String kind = type == PictureMimeType.ofVideo() ? "video" : type == PictureMimeType.ofAudio() ? "audio" : "image";
        return new File(new File(context.getCacheDir(), "picture_selector"), kind);
    }

    public static void deleteCacheDirFile(Context context, int type) {
        delete(getCacheDir(context, type));
    }

    public static void deleteAllCacheDirFile(Context context) {
        delete(new File(context.getCacheDir(), "picture_selector"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
