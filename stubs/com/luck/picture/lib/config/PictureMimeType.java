// Stand-in for PictureSelector 2.x (a fork, not served): the kinds of media a picker chooses.
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** The kind of a MIME type such as "video/mp4": video 2, audio 3, else image 1. */
    public static int getMimeType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video")) return ofVideo();
        if (mimeType != null && mimeType.startsWith("audio")) return ofAudio();
        return ofImage();
    }
}
