/*
 * A lazily created single instance answers the picture selector's cache-path hook. onCachePath
 * parses the URL as a Uri, asks Glide for a download-only load and waits for the file. It returns
 * the file's absolute path, or null when the load fails or the wait is interrupted.
 */
package com.selrevo.local.activity.addimages;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * 用 Glide 的磁盘缓存把选中的资源（如 content:// 地址）取成本地文件，返回其路径；须在子线程调用。
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            instance = new GlideCacheEngine();
        }
        return instance;
    }

    @Override
    public String onCachePath(Context context, String url) {
        try {
            // submit().get() blocks until the file is in Glide's disk cache.
            File file = Glide.with(context).downloadOnly().load(Uri.parse(url)).submit().get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
