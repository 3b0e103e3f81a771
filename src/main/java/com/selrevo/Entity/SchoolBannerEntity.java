/*
 * Models a response whose entity holds two independent lists. One holds website images, each with
 * a title, full and thumbnail URLs, a subtype and a link address. The other holds recommended
 * subjects, each with an id, a name and an image URL. Either list may be null when unassigned,
 * since nothing here initializes them.
 */
package com.selrevo.Entity;

import java.util.List;

public class SchoolBannerEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<WebsiteImagesListBean> websiteImagesList;
        private List<SubjectRecommendListBean> subjectRecommendList;

        public List<WebsiteImagesListBean> getWebsiteImagesList() {
            return websiteImagesList;
        }

        public List<SubjectRecommendListBean> getSubjectRecommendList() {
            return subjectRecommendList;
        }

        public static class WebsiteImagesListBean {

            private String title;
            private String imagesUrl;
            private String thumbnailimg;
            /**
             * subtype is a plain int and linkAddress a raw string; neither is interpreted or
             * validated in this class.
             */
            private int subtype;
            private String linkAddress;

            public String getTitle() {
                return title;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getThumbnailimg() {
                return thumbnailimg;
            }

            public int getSubtype() {
                return subtype;
            }

            public String getLinkAddress() {
                return linkAddress;
            }
        }

        public static class SubjectRecommendListBean {

            private int subjectId;
            private String subjectName;
            /**
             * imageUrl here and imagesUrl in the banner class are different fields, so code
             * reading both types must use the matching getter.
             */
            private String imageUrl;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
