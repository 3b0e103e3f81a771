/*
 * Holds a result with a success flag and a message, plus an entity carrying a list of image urls
 * and a list of NetSchoolCourseEntity.EntityBean items. Because it reuses that type instead of
 * declaring its own, any change to that type changes this shape too.
 */
package com.selrevo.Entity;

import java.util.List;

public class NetSchoolThreeCourseEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ImageListBean> imageList;
        private List<NetSchoolCourseEntity.EntityBean> arrayList;

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public List<NetSchoolCourseEntity.EntityBean> getArrayList() {
            return arrayList;
        }

        public static class ImageListBean {

            private String imagesUrl;

            public String getImagesUrl() {
                return imagesUrl;
            }
        }
    }
}
