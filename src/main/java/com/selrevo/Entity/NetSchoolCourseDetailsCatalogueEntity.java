/*
 * Models a course catalogue as a two-level tree: entity holds parent points, each with a name, an
 * int kpointType and its own list of child points. Each child has a name, a video url, an int
 * duration, an int free value and a fileType string, all read-only.
 */
package com.selrevo.Entity;

import java.util.List;

public class NetSchoolCourseDetailsCatalogueEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ParentKpointListBean> parentKpointList;

        public List<ParentKpointListBean> getParentKpointList() {
            return parentKpointList;
        }

        public static class ParentKpointListBean {

            private String name;
            private int kpointType;
            /**
             * Children are nested only one level deep; a null kpointList leaves that parent with
             * no children to iterate.
             */
            private List<KpointListBean> kpointList;

            public String getName() {
                return name;
            }

            public int getKpointType() {
                return kpointType;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public static class KpointListBean {

                private String name;
                private String videoUrl;
                /**
                 * duration and free are ints with no unit or range fixed here; missing values read
                 * as 0.
                 */
                private int duration;
                private int free;
                private String fileType;

                public String getName() {
                    return name;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public int getDuration() {
                    return duration;
                }

                public int getFree() {
                    return free;
                }

                public String getFileType() {
                    return fileType;
                }
            }
        }
    }
}
