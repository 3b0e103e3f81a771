/*
 * Holds one search reply: a message, a success flag and an EntityBean with the searched text, a
 * list of shops and a list of entries made of product fields. Values move only through plain
 * getters and setters; none of them copies, validates or filters, so lists come back as the same
 * references that were stored. Every class here implements Serializable, so a whole reply can be
 * written with Java serialization as long as every value reached from it is serializable too.
 * Reference fields are null and primitives 0 or false until set, so readers must check lists for
 * null before iterating.
 */
package com.selrevo.local.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索  店铺 或 商品列表
 */

public class SearchLabelAndServiceBean implements Serializable{

    /**
     * Held as given; nothing in this class reads it or links it to success.
     */
    private String message;
    /**
     * Null until setEntity runs; both lists and the searched text are reached only through it.
     */
    private EntityBean entity;
    /**
     * Primitive boolean, so a reply that never set it reads the same as one that said false.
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
     * Stores the caller's reference; changes made to that EntityBean afterwards show through this
     * bean.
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
     * Serializable with no serialVersionUID, so the runtime derives one from the class shape; any
     * change to fields or methods makes bytes written earlier unreadable, and the same holds for
     * the two nested item classes.
     */
    public static class EntityBean implements Serializable{

        /**
         * Null until set; an empty list and a missing list are separate cases for readers.
         */
        private List<ShopListBean> shopList;

        /**
         * Returns the stored list itself, so edits made through the result change this bean.
         */
        public List<ShopListBean> getShopList() {
            return shopList;
        }

        /**
         * Keeps the given reference without copying, so caller and bean share one list from here
         * on.
         */
        public void setShopList(List<ShopListBean> shopList) {
            this.shopList = shopList;
        }

        /**
         * Stored as given; nothing here compares it with the entries in either list or trims it.
         */
        private String searchName;
        /**
         * The field name starts with a capital letter while its accessors are getLabelList and
         * setLabelList, so binding by field name and binding by property name yield different
         * keys, LabelList versus labelList.
         */
        private List<LabelListBean> LabelList;

        public String getSearchName() {
            return searchName;
        }

        public void setSearchName(String searchName) {
            this.searchName = searchName;
        }

        public List<LabelListBean> getLabelList() {
            return LabelList;
        }

        /**
         * The parameter shares the field's name, so the this. prefix is what reaches the field;
         * without it the assignment would only rewrite the parameter and the field would stay
         * null.
         */
        public void setLabelList(List<LabelListBean> LabelList) {
            this.LabelList = LabelList;
        }

        /**
         * One shop record. Five of its fields are typed Object, so they accept any value, and Java
         * serialization of this bean throws NotSerializableException if any of them holds an
         * object that is not Serializable.
         */
        public static class ShopListBean implements Serializable {

            /**
             * A separate image field from enterpriseLogo; this class never fills one from the
             * other.
             */
            private String companyThumbnail;
            /**
             * Typed Object while createTime is a String; readers must check the runtime type
             * before casting, or a ClassCastException follows.
             */
            private Object beginCreateTime;
            private int consultationNum;
            private String context;
            private String createTime;
            /**
             * Also typed Object, so its getter returns whatever was stored, with no conversion to
             * text.
             */
            private Object creator;
            private Object creatorId;
            private Object endCreateTime;
            private String enterpriseDetail;
            private String enterpriseLogo;
            /**
             * Typed Object, unlike the String shopPeoPhone and phoneList; each needs its own
             * handling when read.
             */
            private Object mobile;
            /**
             * One String, while phoneNum is a separate int; this class never counts entries in
             * phoneList, so phoneNum need not match it.
             */
            private String phoneList;
            private int phoneNum;
            /**
             * Two distinct String fields, position and positionName, with no link kept between
             * them here.
             */
            private String position;
            private String positionName;
            private int productNum;
            /**
             * An int, 0 when unset; this class assigns no scale or range to it.
             */
            private int shopGrade;
            private int shopInfoId;
            private String shopInfoName;
            private String shopPeoName;
            private String shopPeoPhone;
            /**
             * An int code, 0 when unset; no shop is filtered out by it here.
             */
            private int shopStatus;
            /**
             * An int here, while LabelListBean.userId is a String; comparing the two needs a
             * conversion, for example String.valueOf(7) equals "7".
             */
            private int userId;
            /**
             * A single String, not a list; any entries inside it must be parsed by the reader.
             */
            private String userList;

            public String getCompanyThumbnail() {
                return companyThumbnail;
            }

            public void setCompanyThumbnail(String companyThumbnail) {
                this.companyThumbnail = companyThumbnail;
            }

            public Object getBeginCreateTime() {
                return beginCreateTime;
            }

            public void setBeginCreateTime(Object beginCreateTime) {
                this.beginCreateTime = beginCreateTime;
            }

            public int getConsultationNum() {
                return consultationNum;
            }

            public void setConsultationNum(int consultationNum) {
                this.consultationNum = consultationNum;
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

            public Object getCreator() {
                return creator;
            }

            public void setCreator(Object creator) {
                this.creator = creator;
            }

            public Object getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(Object creatorId) {
                this.creatorId = creatorId;
            }

            public Object getEndCreateTime() {
                return endCreateTime;
            }

            public void setEndCreateTime(Object endCreateTime) {
                this.endCreateTime = endCreateTime;
            }

            public String getEnterpriseDetail() {
                return enterpriseDetail;
            }

            public void setEnterpriseDetail(String enterpriseDetail) {
                this.enterpriseDetail = enterpriseDetail;
            }

            public String getEnterpriseLogo() {
                return enterpriseLogo;
            }

            public void setEnterpriseLogo(String enterpriseLogo) {
                this.enterpriseLogo = enterpriseLogo;
            }

            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public String getPhoneList() {
                return phoneList;
            }

            public void setPhoneList(String phoneList) {
                this.phoneList = phoneList;
            }

            public int getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(int phoneNum) {
                this.phoneNum = phoneNum;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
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

            public int getShopGrade() {
                return shopGrade;
            }

            public void setShopGrade(int shopGrade) {
                this.shopGrade = shopGrade;
            }

            public int getShopInfoId() {
                return shopInfoId;
            }

            public void setShopInfoId(int shopInfoId) {
                this.shopInfoId = shopInfoId;
            }

            public String getShopInfoName() {
                return shopInfoName;
            }

            public void setShopInfoName(String shopInfoName) {
                this.shopInfoName = shopInfoName;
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

            public int getShopStatus() {
                return shopStatus;
            }

            public void setShopStatus(int shopStatus) {
                this.shopStatus = shopStatus;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserList() {
                return userList;
            }

            public void setUserList(String userList) {
                this.userList = userList;
            }
        }

        /**
         * Entry carrying most of the product fields found on ProductListBean plus a type, an image
         * path, spec fields and a String userId. Its fields are declared in scattered groups
         * between accessors, which changes nothing about how they are read or written.
         */
        public static class LabelListBean implements Serializable {

            /**
             * A String, unlike the int userId on ShopListBean, so equality checks across the two
             * types need a conversion first.
             */
            private String userId;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * An int code, 0 when unset; this class attaches no meaning to its values.
             */
            private int productType;
            private int consultation;
            private  String context;
            private  String createTime;
            private  int firstParentId;
            private  int isRecommend;
            private  int phone;
            private  int productNum;
            private  int recommendId;
            private  int secondParentId;
            private  int shopInfoId;
            private  int shopLabelId;
            private  String shopName;
            private  String shopProductDetail;
            private  int shopProductId;
            private  String shopProductName;
            /**
             * Numeric price as a float, 0.0 when the reply left it out.
             */
            private  float shopProductPrice;
            /**
             * A String kept beside the float price; no code here keeps the two in step.
             */
            private  String shopProductPriceAnd;
            /**
             * First of four numbered image fields; any of them may be null, and readers must call
             * each getter in turn.
             */
            private  String shopProductRotation;
            private  String shopProductRotation2;
            private  String shopProductRotation3;
            private  String shopProductRotation4;
            private  int shopProductStatus;
            private  String shopProductThumbnail;
            /**
             * Stored only; the label list is not sorted by this value in this class.
             */
            private  int sortId;
            private  String positionName;
            private  String productthumbnail;

            /**
             * A third image field beside productthumbnail and shopProductThumbnail; none of the
             * three is derived from another here.
             */
            private String productImgPath;

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public String getProductImgPath() {
                return productImgPath;
            }

            public void setProductImgPath(String productImgPath) {
                this.productImgPath = productImgPath;
            }

            /**
             * An int rather than a boolean; this class gives no meaning to its values and it reads
             * 0 when unset.
             */
            private int isShowSpec;

            public int getIsShowSpec() {
                return isShowSpec;
            }

            public void setIsShowSpec(int isShowSpec) {
                this.isShowSpec = isShowSpec;
            }

            /**
             * Kept as one String with no parsing into parts.
             */
            private String productSpec;

            public String getProductSpec() {
                return productSpec;
            }

            public void setProductSpec(String productSpec) {
                this.productSpec = productSpec;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getProductthumbnail() {
                return productthumbnail;
            }

            public void setProductthumbnail(String productthumbnail) {
                this.productthumbnail = productthumbnail;
            }

            public String getShopProductPriceAnd() {
                return shopProductPriceAnd;
            }

            public void setShopProductPriceAnd(String shopProductPriceAnd) {
                this.shopProductPriceAnd = shopProductPriceAnd;
            }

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

            public int getPhone() {
                return phone;
            }

            public void setPhone(int phone) {
                this.phone = phone;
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
             * Returns the float as stored, with no rounding or formatting.
             */
            public float getShopProductPrice() {
                return shopProductPrice;
            }

            public void setShopProductPrice(float shopProductPrice) {
                this.shopProductPrice = shopProductPrice;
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

            /**
             * Plain assignment; any int, negative values included, is accepted.
             */
            public void setSortId(int sortId) {
                this.sortId = sortId;
            }
        }
    }
}
