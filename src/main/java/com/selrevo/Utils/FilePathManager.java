package com.selrevo.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files, all inside its own (sandbox) folders: downloads, users' head
 * pictures and recorded voice messages.
 */
public class FilePathManager {
    private final Context context;

    public FilePathManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 下载文件夹, created when missing.
     */
    public String getSandboxDownLoadsFolderPath() {
        return folder(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * Download path of a URL: the downloads folder plus the text after the URL's last '/', so the
     * same URL always finds the same file.
     */
    public String getSandboxDownLoadsPath(String url) {
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        return getSandboxDownLoadsFolderPath() + File.separator + name;
    }

    /**
     * Head picture of a user: its own folder per user name, e.g. ("zhang", "/a.jpg") gives
     * ".../Pictures/head/zhang/a.jpg".
     */
    public String getUserHeadImgFilePath(String userName, String fileName) {
        File folder = new File(folder(Environment.DIRECTORY_PICTURES), "head" + File.separator + userName);
        if (!fileName.startsWith(File.separator)) {
            fileName = File.separator + fileName;
        }
        return folder.getAbsolutePath() + fileName;
    }

    /**
     * A recorded voice message in the cache's voice folder.
     */
    public String getImVoiceCachePath(String fileName) {
        return new File(context.getCacheDir(), "voice" + File.separator + fileName).getAbsolutePath();
    }

    private File folder(String type) {
        File folder = context.getExternalFilesDir(type);
        if (folder == null) {
            folder = new File(context.getFilesDir(), type);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
