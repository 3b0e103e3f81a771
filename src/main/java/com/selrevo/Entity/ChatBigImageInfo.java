/*
 * Pairs a thumbnail Uri and a large-image Uri with an extra string and an isFull flag. The
 * constructor sets all four at once, and each has a plain getter and setter.
 */
package com.selrevo.Entity;

import android.net.Uri;

/**
 * Image Bean
 */
public class ChatBigImageInfo {
    /**
     * The fields have package access, so classes in com.selrevo.Entity can read or change them
     * directly, bypassing the setters.
     */
    String extra;

    /**
     * 缩图位置
     */
    Uri thumUri;
    /**
     * 大图位置
     */
    Uri bigImageUri;

    boolean isFull;


    public ChatBigImageInfo(String extra, Uri thumUri, Uri bigImageUri, boolean isFull) {
        this.extra = extra;
        this.thumUri = thumUri;
        this.bigImageUri = bigImageUri;
        this.isFull = isFull;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public Uri getBigImageUri() {
        return bigImageUri;
    }

    public void setBigImageUri(Uri bigImageUri) {
        this.bigImageUri = bigImageUri;
    }

    public boolean isFull() {
        return isFull;
    }

    /**
     * Follows the bean convention for a boolean named isFull, so the accessors are isFull() and
     * setFull().
     */
    public void setFull(boolean full) {
        isFull = full;
    }
}
