/*
 * Holds a response made of a success flag, a message and an EntityBean that carries two product
 * lists, with MainProductListBean and OtherProductListBean as their element types. Every type is a
 * mutable holder whose fields start at Java defaults (false, 0 or null) and are read and written
 * only through plain getter and setter pairs, with no validation, copying or derived values.
 * Reading a product goes getEntity(), then a list getter, then an element getter, and each step
 * can return null if its setter was never called. The two element classes declare matching fields
 * but are unrelated types.
 */
package com.selrevo.Entity;

import java.util.List;

/**
 * A new instance from the implicit no-argument constructor has success false and both message and
 * entity null, so callers reading a fresh or partly filled object must expect those defaults.
 */
public class Company1Entity {

    /**
     * Primitive boolean, so an unset value reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean success;
    private String message;
    /**
     * Stays null until setEntity is called, so a chain such as getEntity().getMainProductList()
     * throws NullPointerException on an instance whose entity was never set.
     */
    private EntityBean entity;

    /**
     * Uses the is prefix for the boolean getter and returns false on a fresh instance.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns null when setMessage was never called.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * EntityBean change what this object holds.
     */
    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Stores the argument as given; passing null clears the nested data, and later changes to the
     * passed object stay visible here because the object is shared.
     */
    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested class, so it can be created on its own with new Company1Entity.EntityBean()
     * without an enclosing Company1Entity instance; it only groups the two product lists.
     */
    public static class EntityBean {
        /**
         * Null by default rather than an empty list, so iterating getMainProductList() without a
         * null check fails on an unfilled bean.
         */
        private List<MainProductListBean> mainProductList;
        /**
         * Its element type differs from the main list's even though the fields match, so an item
         * cannot be moved from one list to the other without copying it field by field into a new
         * object.
         */
        private List<OtherProductListBean> otherProductList;

        /**
         * Returns the stored list itself; callers that modify it change this bean's contents.
         */
        public List<MainProductListBean> getMainProductList() {
            return mainProductList;
        }

        /**
         * Keeps the caller's list object, so adding or removing items on that list afterwards also
         * changes this bean's contents.
         */
        public void setMainProductList(List<MainProductListBean> mainProductList) {
            this.mainProductList = mainProductList;
        }

        public List<OtherProductListBean> getOtherProductList() {
            return otherProductList;
        }

        /**
         * Same sharing as the main list setter: the list is kept by reference and null is
         * accepted.
         */
        public void setOtherProductList(List<OtherProductListBean> otherProductList) {
            this.otherProductList = otherProductList;
        }

        /**
         * Holds one record of the secondary list in 48 private fields; since it shares no
         * supertype with MainProductListBean, a field added or retyped here must also be added
         * there by hand if the two are meant to stay alike.
         */
        public static class OtherProductListBean {
            /**
             * Declared as Object, so the getter gives no type to rely on; callers must test with
             * instanceof before casting, since a wrong cast throws ClassCastException.
             */
            private Object beginCreateTime;
            /**
             * Primitive int defaulting to 0, so a record where this was never set reads the same
             * as one set to 0.
             */
            private int consultation;
            /**
             * context is an Object, so the shape of its content is decided by whoever calls
             * setContext.
             */
            private Object context;
            /**
             * Kept as raw text; nothing in this class parses or checks its format, so any date
             * handling happens wherever the value is read.
             */
            private String createTime;
            private Object endCreateTime;
            private Object enterpriselogo;
            private int firstParentId;
            private Object firstParentName;
            /**
             * An int rather than a boolean, so the setter accepts any int and no value range is
             * enforced here.
             */
            private int isRecommend;
            private int isShowSpec;
            /**
             * labelIdList and tagIdList are both Objects rather than typed lists, so their element
             * type is not checked anywhere in this class.
             */
            private Object labelIdList;
            /**
             * The int phone and the String phoneList are independent fields; setting one leaves
             * the other unchanged.
             */
            private int phone;
            private String phoneList;
            private Object position;
            private Object positionName;
            private String productImgPath;
            private int productNum;
            private String productSpec;
            private int productType;
            /**
             * productthumbnail is typed Object, distinct from the String shopProductThumbnail
             * field below; the two are stored separately and nothing links them.
             */
            private Object productthumbnail;
            private int recommendId;
            private int secondParentId;
            private Object secondParentList;
            private Object secondParentName;
            private Object shopGrade;
            /**
             * shopInfoId and shopLabelId are ints that default to 0, while shopLabelName is an
             * Object that defaults to null.
             */
            private int shopInfoId;
            private int shopLabelId;
            private Object shopLabelName;
            /**
             * shopName, shopPeoName and shopPeoPhone are all Objects, so even text values come
             * back untyped and need a cast or toString to use as strings; toString on a null value
             * throws NullPointerException.
             */
            private Object shopName;
            private Object shopPeoName;
            private Object shopPeoPhone;
            /**
             * Stored as a single String of any length; nothing here limits or trims it.
             */
            private String shopProductDetail;
            private int shopProductId;
            private String shopProductName;
            /**
             * Boxed Double, so unlike the int fields it can hold null and starts as null; unboxing
             * it, as in double p = bean.getShopProductPrice() on a fresh record, throws
             * NullPointerException.
             */
            private Double shopProductPrice;
            /**
             * A String kept apart from the numeric price; nothing here derives one from the other,
             * so they can disagree if set separately.
             */
            private String shopProductPriceAnd;
            /**
             * The four rotation fields are separate Strings, not a list, so each may be null
             * independently and code reading them has to check all four one by one.
             */
            private String shopProductRotation;
            private String shopProductRotation2;
            private String shopProductRotation3;
            private String shopProductRotation4;
            private int shopProductStatus;
            private String shopProductThumbnail;
            private Object shopServiceDetails;
            /**
             * Only stored here; nothing in this class orders records by it, so list order is
             * whatever the list setter was given.
             */
            private int sortId;
            private int tagId;
            private Object tagIdList;
            /**
             * userId is typed Object while userList is a String, so the two need different
             * handling when read.
             */
            private Object userId;
            private String userList;

            public Object getBeginCreateTime() {
                return beginCreateTime;
            }

            /**
             * Accepts any object, including null, with no conversion.
             */
            public void setBeginCreateTime(Object beginCreateTime) {
                this.beginCreateTime = beginCreateTime;
            }

            public int getConsultation() {
                return consultation;
            }

            public void setConsultation(int consultation) {
                this.consultation = consultation;
            }

            public Object getContext() {
                return context;
            }

            public void setContext(Object context) {
                this.context = context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getEndCreateTime() {
                return endCreateTime;
            }

            public void setEndCreateTime(Object endCreateTime) {
                this.endCreateTime = endCreateTime;
            }

            public Object getEnterpriselogo() {
                return enterpriselogo;
            }

            public void setEnterpriselogo(Object enterpriselogo) {
                this.enterpriselogo = enterpriselogo;
            }

            public int getFirstParentId() {
                return firstParentId;
            }

            public void setFirstParentId(int firstParentId) {
                this.firstParentId = firstParentId;
            }

            public Object getFirstParentName() {
                return firstParentName;
            }

            public void setFirstParentName(Object firstParentName) {
                this.firstParentName = firstParentName;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public int getIsShowSpec() {
                return isShowSpec;
            }

            public void setIsShowSpec(int isShowSpec) {
                this.isShowSpec = isShowSpec;
            }

            public Object getLabelIdList() {
                return labelIdList;
            }

            public void setLabelIdList(Object labelIdList) {
                this.labelIdList = labelIdList;
            }

            public int getPhone() {
                return phone;
            }

            public void setPhone(int phone) {
                this.phone = phone;
            }

            public String getPhoneList() {
                return phoneList;
            }

            public void setPhoneList(String phoneList) {
                this.phoneList = phoneList;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public Object getPositionName() {
                return positionName;
            }

            public void setPositionName(Object positionName) {
                this.positionName = positionName;
            }

            public String getProductImgPath() {
                return productImgPath;
            }

            public void setProductImgPath(String productImgPath) {
                this.productImgPath = productImgPath;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public String getProductSpec() {
                return productSpec;
            }

            public void setProductSpec(String productSpec) {
                this.productSpec = productSpec;
            }

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            /**
             * Returns an Object, unlike getShopProductThumbnail which returns a String.
             */
            public Object getProductthumbnail() {
                return productthumbnail;
            }

            public void setProductthumbnail(Object productthumbnail) {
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

            public Object getSecondParentList() {
                return secondParentList;
            }

            public void setSecondParentList(Object secondParentList) {
                this.secondParentList = secondParentList;
            }

            public Object getSecondParentName() {
                return secondParentName;
            }

            public void setSecondParentName(Object secondParentName) {
                this.secondParentName = secondParentName;
            }

            public Object getShopGrade() {
                return shopGrade;
            }

            public void setShopGrade(Object shopGrade) {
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

            public Object getShopLabelName() {
                return shopLabelName;
            }

            public void setShopLabelName(Object shopLabelName) {
                this.shopLabelName = shopLabelName;
            }

            public Object getShopName() {
                return shopName;
            }

            public void setShopName(Object shopName) {
                this.shopName = shopName;
            }

            public Object getShopPeoName() {
                return shopPeoName;
            }

            public void setShopPeoName(Object shopPeoName) {
                this.shopPeoName = shopPeoName;
            }

            public Object getShopPeoPhone() {
                return shopPeoPhone;
            }

            public void setShopPeoPhone(Object shopPeoPhone) {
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

            /**
             * Returns the boxed value, which may be null; compare with equals, not ==, since == on
             * two Double objects compares references.
             */
            public Double getShopProductPrice() {
                return shopProductPrice;
            }

            /**
             * Accepts null, which later makes unboxing the getter's result fail.
             */
            public void setShopProductPrice(Double shopProductPrice) {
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

            public Object getShopServiceDetails() {
                return shopServiceDetails;
            }

            public void setShopServiceDetails(Object shopServiceDetails) {
                this.shopServiceDetails = shopServiceDetails;
            }

            public int getSortId() {
                return sortId;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public Object getTagIdList() {
                return tagIdList;
            }

            public void setTagIdList(Object tagIdList) {
                this.tagIdList = tagIdList;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public String getUserList() {
                return userList;
            }

            /**
             * Like every setter in this class, assigns the argument directly with no validation.
             */
            public void setUserList(String userList) {
                this.userList = userList;
            }
        }

        /**
         * One record of the main list; its fields, types and accessors match OtherProductListBean
         * one for one, but a MainProductListBean cannot be used where an OtherProductListBean is
         * expected because the two classes are unrelated.
         */
        public static class MainProductListBean {
            /**
             * Typed Object like its counterpart in the other record class; its runtime type
             * depends on whatever was assigned through the setter.
             */
            private Object beginCreateTime;
            private int consultation;
            private Object context;
            /**
             * Stored as a String, so any comparison done on it is lexicographic text comparison
             * unless the reader parses it first.
             */
            private String createTime;
            private Object endCreateTime;
            private Object enterpriselogo;
            /**
             * firstParentId and secondParentId are primitive ints defaulting to 0, while
             * firstParentName and secondParentName are Objects defaulting to null, so an unset
             * record shows an id of 0 alongside a null name.
             */
            private int firstParentId;
            private Object firstParentName;
            private int isRecommend;
            private int isShowSpec;
            private Object labelIdList;
            private int phone;
            private String phoneList;
            private Object position;
            private Object positionName;
            private String productImgPath;
            /**
             * productNum is an int with no bound checks, so negative values are stored as given.
             */
            private int productNum;
            private String productSpec;
            private int productType;
            private Object productthumbnail;
            private int recommendId;
            private int secondParentId;
            /**
             * secondParentList is an Object, not a typed List, so list operations need a cast
             * after an instanceof List check.
             */
            private Object secondParentList;
            private Object secondParentName;
            private Object shopGrade;
            private int shopInfoId;
            private int shopLabelId;
            private Object shopLabelName;
            private Object shopName;
            private Object shopPeoName;
            private Object shopPeoPhone;
            private String shopProductDetail;
            /**
             * shopProductId is a primitive int, so it cannot be null; a record built without
             * calling setShopProductId reports 0.
             */
            private int shopProductId;
            private String shopProductName;
            /**
             * Same boxed Double as in the other record: null until set, so check it before
             * arithmetic such as price * quantity.
             */
            private Double shopProductPrice;
            private String shopProductPriceAnd;
            private String shopProductRotation;
            private String shopProductRotation2;
            private String shopProductRotation3;
            private String shopProductRotation4;
            /**
             * shopProductStatus is an int with no range enforced here; any int passed to the
             * setter is kept.
             */
            private int shopProductStatus;
            /**
             * This String thumbnail and the Object productthumbnail are set independently of each
             * other.
             */
            private String shopProductThumbnail;
            private Object shopServiceDetails;
            private int sortId;
            private int tagId;
            private Object tagIdList;
            private Object userId;
            private String userList;

            public Object getBeginCreateTime() {
                return beginCreateTime;
            }

            public void setBeginCreateTime(Object beginCreateTime) {
                this.beginCreateTime = beginCreateTime;
            }

            public int getConsultation() {
                return consultation;
            }

            public void setConsultation(int consultation) {
                this.consultation = consultation;
            }

            public Object getContext() {
                return context;
            }

            public void setContext(Object context) {
                this.context = context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getEndCreateTime() {
                return endCreateTime;
            }

            public void setEndCreateTime(Object endCreateTime) {
                this.endCreateTime = endCreateTime;
            }

            public Object getEnterpriselogo() {
                return enterpriselogo;
            }

            public void setEnterpriselogo(Object enterpriselogo) {
                this.enterpriselogo = enterpriselogo;
            }

            public int getFirstParentId() {
                return firstParentId;
            }

            public void setFirstParentId(int firstParentId) {
                this.firstParentId = firstParentId;
            }

            public Object getFirstParentName() {
                return firstParentName;
            }

            public void setFirstParentName(Object firstParentName) {
                this.firstParentName = firstParentName;
            }

            /**
             * Returns the raw int; nothing maps it to a boolean here.
             */
            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public int getIsShowSpec() {
                return isShowSpec;
            }

            public void setIsShowSpec(int isShowSpec) {
                this.isShowSpec = isShowSpec;
            }

            public Object getLabelIdList() {
                return labelIdList;
            }

            public void setLabelIdList(Object labelIdList) {
                this.labelIdList = labelIdList;
            }

            /**
             * Returns the primitive int phone, which unlike phoneList can never be null.
             */
            public int getPhone() {
                return phone;
            }

            public void setPhone(int phone) {
                this.phone = phone;
            }

            public String getPhoneList() {
                return phoneList;
            }

            public void setPhoneList(String phoneList) {
                this.phoneList = phoneList;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public Object getPositionName() {
                return positionName;
            }

            public void setPositionName(Object positionName) {
                this.positionName = positionName;
            }

            public String getProductImgPath() {
                return productImgPath;
            }

            public void setProductImgPath(String productImgPath) {
                this.productImgPath = productImgPath;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public String getProductSpec() {
                return productSpec;
            }

            public void setProductSpec(String productSpec) {
                this.productSpec = productSpec;
            }

            public int getProductType() {
                return productType;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public Object getProductthumbnail() {
                return productthumbnail;
            }

            public void setProductthumbnail(Object productthumbnail) {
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

            public Object getSecondParentList() {
                return secondParentList;
            }

            public void setSecondParentList(Object secondParentList) {
                this.secondParentList = secondParentList;
            }

            public Object getSecondParentName() {
                return secondParentName;
            }

            public void setSecondParentName(Object secondParentName) {
                this.secondParentName = secondParentName;
            }

            public Object getShopGrade() {
                return shopGrade;
            }

            public void setShopGrade(Object shopGrade) {
                this.shopGrade = shopGrade;
            }

            /**
             * Returns 0 when setShopInfoId was not called.
             */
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

            public Object getShopLabelName() {
                return shopLabelName;
            }

            public void setShopLabelName(Object shopLabelName) {
                this.shopLabelName = shopLabelName;
            }

            public Object getShopName() {
                return shopName;
            }

            public void setShopName(Object shopName) {
                this.shopName = shopName;
            }

            public Object getShopPeoName() {
                return shopPeoName;
            }

            public void setShopPeoName(Object shopPeoName) {
                this.shopPeoName = shopPeoName;
            }

            public Object getShopPeoPhone() {
                return shopPeoPhone;
            }

            public void setShopPeoPhone(Object shopPeoPhone) {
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

            /**
             * May return null, so treat it as absent before unboxing.
             */
            public Double getShopProductPrice() {
                return shopProductPrice;
            }

            /**
             * Stores the Double reference as given, null included.
             */
            public void setShopProductPrice(Double shopProductPrice) {
                this.shopProductPrice = shopProductPrice;
            }

            public String getShopProductPriceAnd() {
                return shopProductPriceAnd;
            }

            public void setShopProductPriceAnd(String shopProductPriceAnd) {
                this.shopProductPriceAnd = shopProductPriceAnd;
            }

            /**
             * Each of the four rotation getters returns only its own field, so a caller wanting
             * all images has to call all four and skip nulls.
             */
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

            public Object getShopServiceDetails() {
                return shopServiceDetails;
            }

            public void setShopServiceDetails(Object shopServiceDetails) {
                this.shopServiceDetails = shopServiceDetails;
            }

            /**
             * Returns the stored sort value only; this class keeps no ordering.
             */
            public int getSortId() {
                return sortId;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public Object getTagIdList() {
                return tagIdList;
            }

            public void setTagIdList(Object tagIdList) {
                this.tagIdList = tagIdList;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public String getUserList() {
                return userList;
            }

            /**
             * Assigns the String directly, without trimming or splitting it.
             */
            public void setUserList(String userList) {
                this.userList = userList;
            }
        }
    }
}
