// Stand-in for OkGo's Progress: the state of an upload or of a download task.
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0;
    public static final int LOADING = 1;
    public static final int ERROR = 2;
    public static final int FINISH = 3;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** Done part, 0..1. */
    public float fraction;
    /** Bytes in all, or -1 when unknown. */
    public long totalSize;
    public long currentSize;
    public int status = NONE;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", fraction=" + fraction + ", currentSize=" + currentSize
                + ", totalSize=" + totalSize + ", status=" + status + "}";
    }
}
