// Stand-in for the ImageSelector library (not served): the EventBus events of the picker. A photo
// taken with the library's own camera arrives as an ActivityResultBean; the stand-in picker has
// no camera of its own, so it posts none.
package com.donkingliang.imageselector.entry;

public class MessageBean {

    public static class ActivityResultBean {

        private final String photoPath;

        public ActivityResultBean(String photoPath) {
            this.photoPath = photoPath;
        }

        public String getPhotoPath() {
            return photoPath;
        }
    }
}
