/*
 * Models a local-service information response: an envelope with a message, a success flag and one
 * EntityBean. The entity holds a list of strings in rotationList and a list of ShowProductListBean
 * records, each a flat set of shop and product fields. Values enter only through setters and leave
 * through getters; nothing is validated, computed or copied, and unset fields read null, 0 or
 * false.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * Has the same message, entity and success shape as LocalFirstPageBean, but its EntityBean is a
 * separate class with different contents, so the two payloads are not interchangeable.
 */
public class LocalServiceInfoBean {

    private EntityBean entity;
    private String message;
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

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * The is prefix makes this the reader of a boolean bean property named success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Both lists are stored and returned by reference, so a caller that edits a returned list
     * edits the entity.
     */
    public static class EntityBean {
        /**
         * Plain strings kept apart from the four per-product shopProductRotation fields; nothing
         * here keeps the two in step.
         */
        private List<String> rotationList;
        private List<ShowProductListBean> showProductList;

        public List<ShowProductListBean> getShowProductList() {
            return showProductList;
        }

        public void setShowProductList(List<ShowProductListBean> showProductList) {
            this.showProductList = showProductList;
        }

        public List<String> getRotationList() {
            return rotationList;
        }

        public void setRotationList(List<String> rotationList) {
            this.rotationList = rotationList;
        }

        /**
         * Flat product and shop record with no nested objects. Every int field reads 0 and every
         * String reads null until set, and no setter checks its argument.
         */
        public static class ShowProductListBean {

            private int consultation;
            private String createTime;
            private String enterpriselogo;
            /**
             * firstParentId and secondParentId share their names with the fields of
             * ShopLabelNameListBean in LocalFirstPageBean, but the two classes are unrelated
             * types.
             */
            private int firstParentId;
            private int isRecommend;
            /**
             * phone and shopPeoPhone are separate fields of different types, int and String;
             * setting one does not touch the other.
             */
            private int phone;
            private String position;
            private int productNum;
            private int recommendId;
            private int secondParentId;
            private int sortId;
            /**
             * Kept as text, so no numeric comparison of grades happens here.
             */
            private String shopGrade;
            private int shopInfoId;
            private int shopLabelId;
            private String shopName;
            private String shopPeoName;
            private String shopPeoPhone;
            private String shopProductDetail;
            private int shopProductId;
            private String shopProductName;
            /**
             * Four fixed image slots: a product cannot hold a fifth here, and unused slots stay
             * null.
             */
            private String shopProductRotation;
            private String shopProductRotation2;
            private String shopProductRotation3;
            private String shopProductRotation4;
            private String shopProductThumbnail;
            /**
             * The two price fields are Strings, so any arithmetic needs the caller to parse them
             * first and handle text that is not a number.
             */
            private String shopProductPrice;
            private int shopProductStatus;
            private String shopProductPriceAnd;
            private String positionName;
            private String shopServiceDetails;

            private String context;   //    具体的描述

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getShopServiceDetails() {
                return shopServiceDetails;
            }

            public void setShopServiceDetails(String shopServiceDetails) {
                this.shopServiceDetails = shopServiceDetails;
            }

            public String getShopProductPriceAnd() {
                return shopProductPriceAnd;
            }

            public void setShopProductPriceAnd(String shopProductPriceAnd) {
                this.shopProductPriceAnd = shopProductPriceAnd;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public int getConsultation() {
                return consultation;
            }

            public void setConsultation(int consultation) {
                this.consultation = consultation;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEnterpriselogo() {
                return enterpriselogo;
            }

            public void setEnterpriselogo(String enterpriselogo) {
                this.enterpriselogo = enterpriselogo;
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

            public int getPhone() {
                return phone;
            }

            public void setPhone(int phone) {
                this.phone = phone;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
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

            public int getSortId() {
                return sortId;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public String getShopGrade() {
                return shopGrade;
            }

            public void setShopGrade(String shopGrade) {
                this.shopGrade = shopGrade;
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

            public String getShopPeoName() {
                return shopPeoName;
            }

            public void setShopPeoName(String shopPeoName) {
                this.shopPeoName = shopPeoName;
            }

            public String getShopPeoPhone() {
                return shopPeoPhone;
            }

            public void setShopPeoPhone(String shopPeoPhone) {
                this.shopPeoPhone = shopPeoPhone;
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

            public String getShopProductRotation4() {
                return shopProductRotation4;
            }

            public void setShopProductRotation4(String shopProductRotation4) {
                this.shopProductRotation4 = shopProductRotation4;
            }

            public String getShopProductThumbnail() {
                return shopProductThumbnail;
            }

            public void setShopProductThumbnail(String shopProductThumbnail) {
                this.shopProductThumbnail = shopProductThumbnail;
            }

            public String getShopProductPrice() {
                return shopProductPrice;
            }

            public void setShopProductPrice(String shopProductPrice) {
                this.shopProductPrice = shopProductPrice;
            }


            /**
             * A plain int status returned as stored; no accessor checks its range.
             */
            public int getShopProductStatus() {
                return shopProductStatus;
            }

            public void setShopProductStatus(int shopProductStatus) {
                this.shopProductStatus = shopProductStatus;
            }
        }
    }
}
