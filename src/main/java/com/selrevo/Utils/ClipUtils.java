package com.selrevo.Utils;

import android.content.Context;
import android.net.Uri;

/**
 * File path of a photo picked from the album (see GetUrlPath).
 */
public class ClipUtils {
    private final Context context;

    public ClipUtils(Context context) {
        this.context = context;
    }

    public String getPath(Uri uri) {
        return GetUrlPath.getPath(context, uri);
    }
}
