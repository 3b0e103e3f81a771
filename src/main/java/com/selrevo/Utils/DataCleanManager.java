package com.selrevo.Utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存: size and removal of the app's cache folder.
 */
public class DataCleanManager {

    /**
     * Total size of the folder's files as text, e.g. "1.50MB" (see Utils.FormetFileSize).
     */
    public static String getCacheSize(File file) throws Exception {
        return Utils.FormetFileSize(getFolderSize(file));
    }

    /**
     * Deletes everything below the internal cache folder; the folder itself stays.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
