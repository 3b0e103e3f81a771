// Stand-in for PictureSelector 2.x (a fork, not served): makes a local file of a chosen medium
// (e.g. a content URI) and returns its path. Called off the main thread.
package com.luck.picture.lib.engine;

import android.content.Context;

public interface CacheResourcesEngine {

    String onCachePath(Context context, String url);
}
