package com.selrevo.local.bean.postBean;

/**
 * Image of a rich post block: size, server path and local path.
 */
public class ImageVm {
    private int height;
    private int width;
    private String localPath;
    private String path;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPath() {
        return path;
    }
}
