// Stand-in for PictureSelector 2.x (a fork, not served): loads an image into a view for the
// picker's lists. The stand-in picker has no lists of its own (the system picker shows the
// media), so it only takes the engine.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
