// Stand-in for RongCloud's MediaMessageContent: a content whose file has a local path on this device and,
// once uploaded, a media URL (both kept as text for Gson).
package io.rong.imlib.model;

import android.net.Uri;

public abstract class MediaMessageContent extends MessageContent {
    protected String localPath;
    protected String mediaUrl;

    /** The uploaded file's URL, or null before the upload. */
    public Uri getMediaUrl() {
        return mediaUrl == null ? null : Uri.parse(mediaUrl);
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl == null ? null : mediaUrl.toString();
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath == null ? null : localPath.toString();
    }
}
