/*
 * Opens a local file in another app through an ACTION_VIEW intent, with the MIME type taken from
 * the extension, and shows a toast when the file is missing or no app can open it.
 */
package com.selrevo.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * 调用其他应用打开文件: hands a downloaded file to an app that can view its type.
 */
public class CallOtherOpenFile {

    public void openFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.show(context, "文件不存在");
            return;
        }
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = "*/*";
        }
        try {
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // paths, and that is caught together with the no-app case.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type);
            // The read grant lets the receiving app open the content URI; NEW_TASK lets a context
            // that is not an activity start it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtil.show(context, "没有可以打开此文件的应用");
        }
    }
}
