/*
 * Response holder for a list of teacher entries. Each entry has an id, a name, two image paths,
 * shanchang, a course count and a hangjia code, and everything is exposed read-only through
 * getters.
 */
package com.selrevo.Entity;

import java.util.List;

public class StarTeacherListBeanNew1 {

    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int id;
        private String name;
        private String picPath;
        private String thumbnail;
        private String shanchang;
        private int courseCount;
        /**
         * 1 和 2 表示两种行家身份
         */
        private int hangjia;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getShanchang() {
            return shanchang;
        }

        public int getCourseCount() {
            return courseCount;
        }

        /**
         * Returns the int code, not a boolean. A value of 0 is neither of the two identities named
         * on the field.
         */
        public int isHangjia() {
            return hangjia;
        }
    }
}
