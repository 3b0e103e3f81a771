/*
 * Models home data as one entity holding five independent lists: circles, shop banners, services,
 * industries and experts. Nothing links the lists, and each item type is a read-only bean filled
 * reflectively, so a missing list is simply null. serviceList is typed as a list of Object, so its
 * elements declare no fields here and callers must cast or inspect them.
 */
package com.selrevo.Entity;

import java.util.List;

public class HomeDataEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<CircleListBean> circleList;
        private List<ShopBannerListBean> shopBannerList;
        private List<Object> serviceList;
        private List<IndustryListBean> industryList;
        private List<ExpertList> expertList;

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        public List<ShopBannerListBean> getShopBannerList() {
            return shopBannerList;
        }

        public List<Object> getServiceList() {
            return serviceList;
        }

        public List<IndustryListBean> getIndustryList() {
            return industryList;
        }

        public List<ExpertList> getExpertList() {
            return expertList;
        }

        /**
         * A circle entry with an int id, a name and two display strings. The id defaults to 0 when
         * absent.
         */
        public static class CircleListBean {

            private int circleId;
            private String circleName;
            private String backgroundImg;
            /**
             * color is stored as a string and not parsed here, so a malformed value only fails
             * where it is used.
             */
            private String color;

            public int getCircleId() {
                return circleId;
            }

            public String getCircleName() {
                return circleName;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public String getColor() {
                return color;
            }
        }

        /**
         * A banner pairs a postId with an image path. postId defaults to 0 when missing, and the
         * path to null.
         */
        public static class ShopBannerListBean {

            private int postId;
            private String shopBannerPath;

            public int getPostId() {
                return postId;
            }

            public String getShopBannerPath() {
                return shopBannerPath;
            }
        }

        /**
         * An industry entry with its own id plus a cityId. The two are separate ints, neither is
         * checked here, and both default to 0.
         */
        public static class IndustryListBean {

            private int id;
            private int cityId;
            private String name;

            public int getId() {
                return id;
            }

            public int getCityId() {
                return cityId;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * An expert post row. postTime is a string rather than a parsed date, and contentType is
         * also a string, so any branching on it is a string comparison made by the caller.
         */
        public static class ExpertList {

            private int postId;
            private String contentType;
            private String coverMap;
            private String username;
            private String postTime;
            private String postTitle;

            public int getPostId() {
                return postId;
            }

            public String getContentType() {
                return contentType;
            }

            public String getCoverMap() {
                return coverMap;
            }

            public String getUsername() {
                return username;
            }

            public String getPostTime() {
                return postTime;
            }

            public String getPostTitle() {
                return postTitle;
            }
        }
    }
}
