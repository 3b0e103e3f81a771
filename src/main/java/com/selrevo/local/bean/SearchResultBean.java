/*
 * Holds one search answer as plain data. The outer object wraps entity, and entity holds six
 * separate lists of orgs, posts, shops, products, teachers and courses. Each item is a small bean
 * of read-only fields. Nothing here computes or checks values: every getter returns its field as
 * stored, so code reading the lists must handle a null list, or a 0, false or null in any item
 * field that was never set.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * Search answer: entity holds one list per kind of result.
 */
public class SearchResultBean {
    /**
     * Null until set; every list is reached through getEntity(), so an unset entity makes each
     * getEntity().getXxxList() chain throw NullPointerException.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * The six lists are separate fields with no link between them, so each kind of result is read,
     * and may be absent, on its own.
     */
    public static class EntityBean {
        private List<OrgListBean> orgList;
        private List<PostListBean> postList;
        private List<ShopListBean> shopList;
        private List<ProductListBean> productList;
        /**
         * TeacherListBean and CourseListBean are written out in full here; inside this class they
         * resolve to the same nested types the short names would.
         */
        private List<SearchResultBean.EntityBean.TeacherListBean> teacherList;
        private List<SearchResultBean.EntityBean.CourseListBean> courseList;

        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        public List<PostListBean> getPostList() {
            return postList;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public List<SearchResultBean.EntityBean.TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<SearchResultBean.EntityBean.CourseListBean> getCourseList() {
            return courseList;
        }

        /**
         * countMember is a String, not a number, so any sum or comparison must parse it first; id
         * is an int and reads 0 when unset.
         */
        public static class OrgListBean {
            private String profile;
            private String name;
            private String countMember;
            private int id;

            public String getProfile() {
                return profile;
            }

            public String getName() {
                return name;
            }

            public String getCountMember() {
                return countMember;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * Has the same first fields as PostListBeans.EntityBean.PostListBean, but the two are
         * separate classes, so an object of one cannot be passed where the other is expected.
         */
        public static class PostListBean {
            private int postId;
            private int type;
            private String coverMap;
            private String postTitle;
            private String createTime;
            private int isJing;

            public int getPostId() {
                return postId;
            }

            public int getType() {
                return type;
            }

            public String getCoverMap() {
                return coverMap;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsJing() {
                return isJing;
            }
        }

        /**
         * shopInfoId here is an int, while ShopListBean.shopInfoId is a String, so matching a
         * product to its shop needs a conversion, e.g. comparing 42 against "42".
         */
        public static class ProductListBean {
            private int shopProductId;
            private int shopInfoId;
            private String shopName;
            private int isShowSpec;
            private String productSpec;
            /**
             * A boxed Double, so it can be null; assigning getShopProductPrice() to a double
             * unboxes it and throws NullPointerException in that case.
             */
            private Double shopProductPrice;
            private boolean vip;
            private String shopProductName;
            private String productImgPath;
            private String positionName;
            private String userId;
            private int productType;

            public int getShopProductId() {
                return shopProductId;
            }

            public int getShopInfoId() {
                return shopInfoId;
            }

            public String getShopName() {
                return shopName;
            }

            public int getIsShowSpec() {
                return isShowSpec;
            }

            public String getProductSpec() {
                return productSpec;
            }

            public Double getShopProductPrice() {
                return shopProductPrice;
            }

            public boolean isVip() {
                return vip;
            }

            public String getShopProductName() {
                return shopProductName;
            }

            public String getProductImgPath() {
                return productImgPath;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getUserId() {
                return userId;
            }

            public int getProductType() {
                return productType;
            }
        }

        /**
         * Both ids and productNum are Strings; treat them as text or parse them before any
         * arithmetic.
         */
        public static class ShopListBean {
            private String shopInfoId;
            private String userId;
            private String companyThumbnail;
            private boolean vip;
            private String shopInfoName;
            private String productNum;

            public String getShopInfoId() {
                return shopInfoId;
            }

            public String getUserId() {
                return userId;
            }

            public String getCompanyThumbnail() {
                return companyThumbnail;
            }

            public boolean isVip() {
                return vip;
            }

            public String getShopInfoName() {
                return shopInfoName;
            }

            public String getProductNum() {
                return productNum;
            }
        }

        /**
         * Every field, including id and courseCount, is a String.
         */
        public static class TeacherListBean {
            private String id;
            private String thumbnail;
            private String picPath;
            private String name;
            private String courseCount;
            private String shanchang;

            public String getId() {
                return id;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getName() {
                return name;
            }

            public String getCourseCount() {
                return courseCount;
            }

            public String getShanchang() {
                return shanchang;
            }
        }

        /**
         * Carries two ids of different types, expertArticleId as an int and courseId as a String.
         * currentPrice is a primitive float, so an unset price reads 0.0 rather than null, unlike
         * the Double price of ProductListBean.
         */
        public static class CourseListBean {
            private int expertArticleId;
            private String courseId;
            private String courseName;
            private float currentPrice;
            private int pageViewcount;
            private String thumbnailimg;
            private int isspecial;

            public int getExpertArticleId() {
                return expertArticleId;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public float getCurrentPrice() {
                return currentPrice;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public String getThumbnailimg() {
                return thumbnailimg;
            }

            public int getIsspecial() {
                return isspecial;
            }
        }
    }
}
