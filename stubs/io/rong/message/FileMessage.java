// Stand-in for RongCloud's FileMessage (object name "RC:FileMsg"): a file with its name and size, its
// local path and, once uploaded, its URL (the media URL).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

import java.io.File;

@MessageTag("RC:FileMsg")
public class FileMessage extends MediaMessageContent {
    private String name;
    private long size;

    /** A file message for a local file (file:// URI); its name and size are the file's. */
    public static FileMessage obtain(Uri localUri) {
        FileMessage message = new FileMessage();
        message.setLocalPath(localUri);
        File file = new File(localUri.getPath());
        message.name = file.getName();
        message.size = file.length();
        return message;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public Uri getFileUrl() {
        return getMediaUrl();
    }
}
