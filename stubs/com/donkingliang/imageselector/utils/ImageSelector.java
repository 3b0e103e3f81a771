// Stand-in for the ImageSelector library (not served): start opens ImageSelectorActivity, which
// lets the system's picker choose and answers the calling activity's onActivityResult with the
// request code it was started with: "select_result", the chosen files' local paths, as the app
// reads them. The stand-in has no camera of its own, so useCamera has no effect, nor have
// setViewImage or isTagging, which belong to the library's own screens.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean onlyImage = true;
        private int maxSelectCount;

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        public ImageSelectorBuilder onlyImage(boolean onlyImage) {
            this.onlyImage = onlyImage;
            return this;
        }

        public ImageSelectorBuilder isTagging(boolean isTagging) {
            return this;
        }

        /** At most this many files; 0 or less: no limit. */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public ImageSelectorBuilder setViewImage(boolean viewImage) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_ONLY_IMAGE, onlyImage);
            intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
