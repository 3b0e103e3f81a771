// Stand-in for RongCloud's ImageMessage (object name "RC:ImgMsg"): an image (the app also sends videos
// this way) with its thumbnail, its local file and, once uploaded, its remote URL (the media URL).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MediaMessageContent {
    private String thumUri;
    private boolean full;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri == null ? null : thumUri.toString();
        message.setLocalPath(localUri);
        return message;
    }

    public Uri getThumUri() {
        return thumUri == null ? null : Uri.parse(thumUri);
    }

    public Uri getLocalUri() {
        return localPath == null ? null : Uri.parse(localPath);
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    /** Whether the original image is sent rather than a reduced one. */
    public void setIsFull(boolean full) {
        this.full = full;
    }
}
