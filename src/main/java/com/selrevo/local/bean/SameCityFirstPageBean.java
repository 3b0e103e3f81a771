/*
 * Holds one reply made of a message text, a success flag and an EntityBean that carries four
 * lists: products, banners, icons and label names. Data moves only through setters and getters; no
 * method validates, copies, sorts or links one list to another, so the order and contents a caller
 * stores are exactly what later readers get back. Every reference field starts as null and every
 * number as 0 until its setter runs, so readers must check for null before iterating any list.
 * Only ProductListBean implements Serializable; the outer class, EntityBean and the other three
 * item types do not.
 */
package com.selrevo.local.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 同城圈头条  首页
 */

public class SameCityFirstPageBean {

    /**
     * Held as given; nothing here reads it or ties it to success, so a reply may carry a message
     * whether success is true or false.
     */
    private String message;
    /**
     * Null until setEntity runs; every list is reached through it, so a null check on the entity
     * must come before any list access.
     */
    private EntityBean entity;
    /**
     * A primitive boolean, so it reads false both when the reply said false and when the setter
     * never ran; this field alone cannot tell the two cases apart.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Stores the given reference itself, so later changes made to that EntityBean by the caller
     * show through this bean as well.
     */
    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Groups the four lists independently: products and label names both carry shopLabelId and
     * parent ids, but nothing in this class checks that they match or joins one list to another.
     */
    public static class EntityBean {
        /**
         * Null until set; an empty list and a list that was never set are different states, and
         * readers must handle both.
         */
        private List<ProductListBean> productList;
        private List<ShopBannerListBean> shopBannerList;
        private List<ShopIconListBean> shopIconList;
        private List<ShopLabelNameListBean> shopLabelNameList;

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean too.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * Keeps the caller's reference with no defensive copy; afterwards the caller and this bean
         * share one list.
         */
        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * Same sharing rule as the product list: the returned list is the stored object, or null
         * if never set.
         */
        public List<ShopBannerListBean> getShopBannerList() {
            return shopBannerList;
        }

        public void setShopBannerList(List<ShopBannerListBean> shopBannerList) {
            this.shopBannerList = shopBannerList;
        }

        /**
         * Returns null until setShopIconList runs; there is no fallback to an empty list.
         */
        public List<ShopIconListBean> getShopIconList() {
            return shopIconList;
        }

        public void setShopIconList(List<ShopIconListBean> shopIconList) {
            this.shopIconList = shopIconList;
        }

        /**
         * Like the other getters, this hands out the live list, so sorting it in place reorders
         * the bean's own data.
         */
        public List<ShopLabelNameListBean> getShopLabelNameList() {
            return shopLabelNameList;
        }

        public void setShopLabelNameList(List<ShopLabelNameListBean> shopLabelNameList) {
            this.shopLabelNameList = shopLabelNameList;
        }

        /**
         * Flat record of one product with its shop and category ids. It implements Serializable
         * but declares no serialVersionUID, so the runtime derives one from the class shape;
         * adding, removing or retyping a field changes that id, and instances written before the
         * change fail to read back.
         */
        public static class ProductListBean implements Serializable {

            /**
             * An int count, 0 when the reply left it out.
             */
            private int consultation;
            private String context;
            private String createTime;
            private int firstParentId;
            private int isRecommend;
            /**
             * Kept as one String, not a collection; this class does no splitting or parsing of it.
             */
            private String labelIdList;
            /**
             * An int, so its range ends at 2147483647 and it reads 0 when never set.
             */
            private int phone;
            private String positionName;
            private int productNum;
            /**
             * A separate field from shopProductThumbnail; the two names differ only in letters and
             * case, and this class never copies one into the other.
             */
            private String productthumbnail;
            private int recommendId;
            private int secondParentId;
            /**
             * Also a single String; any list structure inside it must be parsed by the reader.
             */
            private String secondParentList;
            private int shopInfoId;
            private int shopLabelId;
            private String shopName;
            private String shopProductDetail;
            private int shopProductId;
            private String shopProductName;
            /**
             * The numeric price as a float, 0.0 when unset.
             */
            private float shopProductPrice;
            /**
             * A String kept beside the float price; no code here derives one from the other, so
             * the two can disagree.
             */
            private String shopProductPriceAnd;
            /**
             * One of four numbered fields rather than a list; code that walks them must call each
             * of the four getters, and any of them may be null.
             */
            private String shopProductRotation;
            private String shopProductRotation2;
            private String shopProductRotation3;
            private String shopProductRotation4;
            /**
             * An int code with no meaning assigned in this class; it reads 0 when unset.
             */
            private int shopProductStatus;
            private String shopProductThumbnail;
            /**
             * Stored only; this class never sorts productList by it, so any ordering by sortId
             * must be done by the reader.
             */
            private int sortId;

            public int getConsultation() {
                return consultation;
            }

            public void setConsultation(int consultation) {
                this.consultation = consultation;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getFirstParentId() {
                return firstParentId;
            }

            public void setFirstParentId(int firstParentId) {
                this.firstParentId = firstParentId;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getLabelIdList() {
                return labelIdList;
            }

            public void setLabelIdList(String labelIdList) {
                this.labelIdList = labelIdList;
            }

            public int getPhone() {
                return phone;
            }

            public void setPhone(int phone) {
                this.phone = phone;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public String getProductthumbnail() {
                return productthumbnail;
            }

            public void setProductthumbnail(String productthumbnail) {
                this.productthumbnail = productthumbnail;
            }

            public int getRecommendId() {
                return recommendId;
            }

            public void setRecommendId(int recommendId) {
                this.recommendId = recommendId;
            }

            public int getSecondParentId() {
                return secondParentId;
            }

            public void setSecondParentId(int secondParentId) {
                this.secondParentId = secondParentId;
            }

            public String getSecondParentList() {
                return secondParentList;
            }

            public void setSecondParentList(String secondParentList) {
                this.secondParentList = secondParentList;
            }

            public int getShopInfoId() {
                return shopInfoId;
            }

            public void setShopInfoId(int shopInfoId) {
                this.shopInfoId = shopInfoId;
            }

            public int getShopLabelId() {
                return shopLabelId;
            }

            public void setShopLabelId(int shopLabelId) {
                this.shopLabelId = shopLabelId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopProductDetail() {
                return shopProductDetail;
            }

            public void setShopProductDetail(String shopProductDetail) {
                this.shopProductDetail = shopProductDetail;
            }

            public int getShopProductId() {
                return shopProductId;
            }

            public void setShopProductId(int shopProductId) {
                this.shopProductId = shopProductId;
            }

            public String getShopProductName() {
                return shopProductName;
            }

            public void setShopProductName(String shopProductName) {
                this.shopProductName = shopProductName;
            }

            /**
             * Returns the float exactly as stored; no rounding or formatting happens here.
             */
            public float getShopProductPrice() {
                return shopProductPrice;
            }

            public void setShopProductPrice(float shopProductPrice) {
                this.shopProductPrice = shopProductPrice;
            }

            public String getShopProductPriceAnd() {
                return shopProductPriceAnd;
            }

            public void setShopProductPriceAnd(String shopProductPriceAnd) {
                this.shopProductPriceAnd = shopProductPriceAnd;
            }

            public String getShopProductRotation() {
                return shopProductRotation;
            }

            public void setShopProductRotation(String shopProductRotation) {
                this.shopProductRotation = shopProductRotation;
            }

            public String getShopProductRotation2() {
                return shopProductRotation2;
            }

            public void setShopProductRotation2(String shopProductRotation2) {
                this.shopProductRotation2 = shopProductRotation2;
            }

            public String getShopProductRotation3() {
                return shopProductRotation3;
            }

            public void setShopProductRotation3(String shopProductRotation3) {
                this.shopProductRotation3 = shopProductRotation3;
            }

            /**
             * The last of the four numbered image fields; a fifth would need a new field and
             * accessor pair.
             */
            public String getShopProductRotation4() {
                return shopProductRotation4;
            }

            public void setShopProductRotation4(String shopProductRotation4) {
                this.shopProductRotation4 = shopProductRotation4;
            }

            public int getShopProductStatus() {
                return shopProductStatus;
            }

            public void setShopProductStatus(int shopProductStatus) {
                this.shopProductStatus = shopProductStatus;
            }

            public String getShopProductThumbnail() {
                return shopProductThumbnail;
            }

            public void setShopProductThumbnail(String shopProductThumbnail) {
                this.shopProductThumbnail = shopProductThumbnail;
            }

            public int getSortId() {
                return sortId;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }
        }

        /**
         * One banner entry. Unlike ProductListBean it does not implement Serializable, so passing
         * an instance to ObjectOutputStream.writeObject throws NotSerializableException.
         */
        public static class ShopBannerListBean {

            private String createTime;
            /**
             * An int id, 0 when the reply left it out, which is indistinguishable here from a real
             * id of 0.
             */
            private int postId;
            private int shopBannerId;
            private String shopBannerName;
            private String shopBannerPath;
            /**
             * Stored only; the banner list is not ordered by this value anywhere in this class.
             */
            private int shopBannerSort;
            /**
             * An int code, 0 when unset; nothing here filters banners by it.
             */
            private int status;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public int getShopBannerId() {
                return shopBannerId;
            }

            public void setShopBannerId(int shopBannerId) {
                this.shopBannerId = shopBannerId;
            }

            public String getShopBannerName() {
                return shopBannerName;
            }

            public void setShopBannerName(String shopBannerName) {
                this.shopBannerName = shopBannerName;
            }

            public String getShopBannerPath() {
                return shopBannerPath;
            }

            public void setShopBannerPath(String shopBannerPath) {
                this.shopBannerPath = shopBannerPath;
            }

            public int getShopBannerSort() {
                return shopBannerSort;
            }

            public void setShopBannerSort(int shopBannerSort) {
                this.shopBannerSort = shopBannerSort;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Icon entry whose shopLabelId and shopLabelName repeat the pair held by
         * ShopLabelNameListBean; nothing here checks that both lists agree.
         */
        public static class ShopIconListBean {

            private int iconManageId;
            private String iconPath;
            /**
             * An int code, 0 when unset; icons are returned whatever this value holds.
             */
            private int iconStatus;
            private int shopLabelId;
            private String shopLabelName;

            public int getIconManageId() {
                return iconManageId;
            }

            public void setIconManageId(int iconManageId) {
                this.iconManageId = iconManageId;
            }

            public String getIconPath() {
                return iconPath;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public int getIconStatus() {
                return iconStatus;
            }

            public void setIconStatus(int iconStatus) {
                this.iconStatus = iconStatus;
            }

            public int getShopLabelId() {
                return shopLabelId;
            }

            public void setShopLabelId(int shopLabelId) {
                this.shopLabelId = shopLabelId;
            }

            public String getShopLabelName() {
                return shopLabelName;
            }

            public void setShopLabelName(String shopLabelName) {
                this.shopLabelName = shopLabelName;
            }
        }

        /**
         * Label entry carrying its own first and second parent ids, the same id fields
         * ProductListBean holds; matching products to labels by these ids is left to callers.
         */
        public static class ShopLabelNameListBean {

            private String createTime;
            private int firstParentId;
            private int secondParentId;
            private int shopLabelId;
            private String shopLabelName;
            /**
             * Stored only; the label list keeps the order it was given, regardless of this value.
             */
            private int sort;
            /**
             * An int code, 0 when unset; no label is filtered out by it here.
             */
            private int status;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getFirstParentId() {
                return firstParentId;
            }

            public void setFirstParentId(int firstParentId) {
                this.firstParentId = firstParentId;
            }

            public int getSecondParentId() {
                return secondParentId;
            }

            public void setSecondParentId(int secondParentId) {
                this.secondParentId = secondParentId;
            }

            public int getShopLabelId() {
                return shopLabelId;
            }

            public void setShopLabelId(int shopLabelId) {
                this.shopLabelId = shopLabelId;
            }

            public String getShopLabelName() {
                return shopLabelName;
            }

            public void setShopLabelName(String shopLabelName) {
                this.shopLabelName = shopLabelName;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Plain assignment with no range check; any int is accepted.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
