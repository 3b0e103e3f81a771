/*
 * Models a first-page response as plain data holders: an outer envelope with a message, a success
 * flag and one EntityBean payload. EntityBean groups the page's lists of circles, icons, posts,
 * banners and label names, and each list holds one of the nested record classes, except the two
 * icon lists, whose element type comes from SameCityFirstPageBean. Values go in only through
 * setters and come out only through getters. No method computes, validates or copies anything, and
 * no call order is needed. Until its setter has run, each object field reads null, each int reads
 * 0 and each boolean reads false.
 */
package com.selrevo.local.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope: success and message describe the outcome, and entity carries the page data.
 */
public class LocalFirstPageBean {

    private String message;
    private EntityBean entity;
    /**
     * A primitive, so it reads false rather than null when no value was ever set.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored payload itself, or null if setEntity was never called or was given null.
     */
    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Keeps the caller's reference without copying it, so later edits to that EntityBean show
     * through this envelope.
     */
    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Named isSuccess rather than getSuccess, following the JavaBeans rule for boolean properties,
     * so bean-based tools see a property called success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Page payload. Each list field is stored and handed back by reference, so changing a list
     * obtained from a getter changes this entity, and each list stays null until its setter runs.
     */
    public static class EntityBean {

        /**
         * An int, not a boolean, so any value can be stored; with the getIsMakeUp and setIsMakeUp
         * pair the bean property is named isMakeUp, and it reads 0 if never set.
         */
        private int isMakeUp;
        /**
         * Shares its element type with circleList, so records can move between the two lists
         * without conversion.
         */
        private List<CircleListBean> firstCircleList;
        private List<CircleListBean> circleList;
        /**
         * Its element type is SameCityFirstPageBean.EntityBean.ShopIconListBean, so the shape of
         * each entry is defined in that class, and edits there change what this list carries.
         */
        private List<SameCityFirstPageBean.EntityBean.ShopIconListBean> ortherIconList;
        /**
         * Uses the same element type as ortherIconList, so both icon lists are described by one
         * class.
         */
        private List<SameCityFirstPageBean.EntityBean.ShopIconListBean> suLiaoIconList;
        private List<PostListBean> postList;
        private List<ShopBannerListBean> shopBannerList;
        private List<ShopLabelNameListBean> shopLabelNameList;

        public List<CircleListBean> getFirstCircleList() {
            return firstCircleList;
        }

        public void setFirstCircleList(List<CircleListBean> firstCircleList) {
            this.firstCircleList = firstCircleList;
        }

        public int getIsMakeUp() {
            return isMakeUp;
        }

        public void setIsMakeUp(int isMakeUp) {
            this.isMakeUp = isMakeUp;
        }

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        public void setCircleList(List<CircleListBean> circleList) {
            this.circleList = circleList;
        }

        /**
         * Returns the stored list of SameCityFirstPageBean records unchanged, or null if none was
         * set.
         */
        public List<SameCityFirstPageBean.EntityBean.ShopIconListBean> getOrtherIconList() {
            return ortherIconList;
        }

        public void setOrtherIconList(List<SameCityFirstPageBean.EntityBean.ShopIconListBean> ortherIconList) {
            this.ortherIconList = ortherIconList;
        }

        public List<SameCityFirstPageBean.EntityBean.ShopIconListBean> getSuLiaoIconList() {
            return suLiaoIconList;
        }

        public void setSuLiaoIconList(List<SameCityFirstPageBean.EntityBean.ShopIconListBean> suLiaoIconList) {
            this.suLiaoIconList = suLiaoIconList;
        }

        public List<PostListBean> getPostList() {
            return postList;
        }

        public void setPostList(List<PostListBean> postList) {
            this.postList = postList;
        }

        public List<ShopBannerListBean> getShopBannerList() {
            return shopBannerList;
        }

        public void setShopBannerList(List<ShopBannerListBean> shopBannerList) {
            this.shopBannerList = shopBannerList;
        }

        public List<ShopLabelNameListBean> getShopLabelNameList() {
            return shopLabelNameList;
        }

        public void setShopLabelNameList(List<ShopLabelNameListBean> shopLabelNameList) {
            this.shopLabelNameList = shopLabelNameList;
        }

        /**
         * Flat icon record of three ints and two strings. Its fields match OrtherIconListBean one
         * for one, so the two classes stay alike only while they are edited together.
         */
        public static class SuLiaoIconListBean {

            private int iconManageId;
            private String iconPath;
            /**
             * A plain int with no range check; it reads 0 when unset, which cannot be told apart
             * from an explicit 0.
             */
            private int iconStatus;
            /**
             * shopLabelId and shopLabelName have the same names and types as the fields in
             * ShopLabelNameListBean, but nothing here links an icon to a label record.
             */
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
         * Has the same five fields as SuLiaoIconListBean, but as a separate class, a value of one
         * cannot be assigned where the other is expected.
         */
        public static class OrtherIconListBean {

            private int iconManageId;
            private String iconPath;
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
         * Implements Serializable so instances can be written with Java serialization; every field
         * is a String or an int, so no field blocks that.
         */
        public static class CircleListBean  implements Serializable {

            private String backgroundImg;
            private String circleImg;
            private int circleId;
            private int userId;
            private int postNum;
            private String circleName;
            /**
             * Held as text; nothing here parses it into a date, so any format checks fall to
             * whoever reads it.
             */
            private String createTime;
            /**
             * Stored as a raw string, with no check on its format.
             */
            private String color;
            /**
             * Returned exactly as given; nothing in this class orders circles by it.
             */
            private int sort;


            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getCircleId() {
                return circleId;
            }

            public void setCircleId(int circleId) {
                this.circleId = circleId;
            }

            public String getCircleImg() {
                return circleImg;
            }

            public void setCircleImg(String circleImg) {
                this.circleImg = circleImg;
            }

            public String getCircleName() {
                return circleName;
            }

            public void setCircleName(String circleName) {
                this.circleName = circleName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getPostNum() {
                return postNum;
            }

            public void setPostNum(int postNum) {
                this.postNum = postNum;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * Post record. Fields typed Object accept any value and declare no type, so readers must
         * test with instanceof before casting; they are null until set, the int fields read 0, and
         * praised reads false.
         */
        public static class PostListBean {

            /**
             * The begin and end create times are untyped Objects, unlike createTime, which is a
             * String, so the three can hold values of different kinds.
             */
            private Object beginCreateTime;
            private int circleId;
            private Object circleName;
            private int commentNum;
            private Object coverMap;
            private String createTime;
            private Object endCreateTime;
            /**
             * Like commentNum, praiseNum, viewNum, realViewNum and newRealViewNum, this is a plain
             * int: unset reads 0, and no bound or agreement between the counters is enforced.
             */
            private int forwordNum;
            private Object imgDetailList;
            /**
             * isCoverMap, isJing, isPush and isWant are ints, not booleans, so any number, not
             * only 0 and 1, can be stored and read back.
             */
            private int isCoverMap;
            private int isJing;
            private int isPush;
            private int isWant;
            private Object jingStartTime;
            private int newRealViewNum;
            private int postId;
            /**
             * postImg1 through postImg9 are nine fixed, untyped slots kept beside the String
             * postImgList and the List<String> imgList; nothing here keeps these consistent with
             * one another.
             */
            private Object postImg1;
            private Object postImg2;
            private Object postImg3;
            private Object postImg4;
            private Object postImg5;
            private Object postImg6;
            private Object postImg7;
            private Object postImg8;
            private Object postImg9;
            /**
             * A single String, not a list; nothing in this class splits it.
             */
            private String postImgList;
            private int postStatus;
            private Object postText;
            private String postTextList;
            private Object postTime;
            private String postTitle;
            private Object praiseList;
            private int praiseNum;
            /**
             * With the isPraised accessor, bean-based tools see a boolean property named praised.
             */
            private boolean praised;
            private int realViewNum;
            private Object textList;
            private Object thumbnailList;
            /**
             * An int code stored as given; nothing here maps it to named cases.
             */
            private int type;
            private Object updateTime;
            private int userId;
            private String userImg;
            private String username;
            private int viewNum;
            private int wantTypeId;
            private Object wantTypeName;
            /**
             * The only typed list in PostListBean; getImgList hands back this stored list itself,
             * so edits through it change the post.
             */
            private List<String> imgList;

            public Object getBeginCreateTime() {
                return beginCreateTime;
            }

            public void setBeginCreateTime(Object beginCreateTime) {
                this.beginCreateTime = beginCreateTime;
            }

            public int getCircleId() {
                return circleId;
            }

            public void setCircleId(int circleId) {
                this.circleId = circleId;
            }

            public Object getCircleName() {
                return circleName;
            }

            public void setCircleName(Object circleName) {
                this.circleName = circleName;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public Object getCoverMap() {
                return coverMap;
            }

            public void setCoverMap(Object coverMap) {
                this.coverMap = coverMap;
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

            public int getForwordNum() {
                return forwordNum;
            }

            public void setForwordNum(int forwordNum) {
                this.forwordNum = forwordNum;
            }

            public Object getImgDetailList() {
                return imgDetailList;
            }

            public void setImgDetailList(Object imgDetailList) {
                this.imgDetailList = imgDetailList;
            }

            public int getIsCoverMap() {
                return isCoverMap;
            }

            public void setIsCoverMap(int isCoverMap) {
                this.isCoverMap = isCoverMap;
            }

            public int getIsJing() {
                return isJing;
            }

            public void setIsJing(int isJing) {
                this.isJing = isJing;
            }

            public int getIsPush() {
                return isPush;
            }

            public void setIsPush(int isPush) {
                this.isPush = isPush;
            }

            public int getIsWant() {
                return isWant;
            }

            public void setIsWant(int isWant) {
                this.isWant = isWant;
            }

            public Object getJingStartTime() {
                return jingStartTime;
            }

            public void setJingStartTime(Object jingStartTime) {
                this.jingStartTime = jingStartTime;
            }

            public int getNewRealViewNum() {
                return newRealViewNum;
            }

            public void setNewRealViewNum(int newRealViewNum) {
                this.newRealViewNum = newRealViewNum;
            }

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public Object getPostImg1() {
                return postImg1;
            }

            public void setPostImg1(Object postImg1) {
                this.postImg1 = postImg1;
            }

            public Object getPostImg2() {
                return postImg2;
            }

            public void setPostImg2(Object postImg2) {
                this.postImg2 = postImg2;
            }

            public Object getPostImg3() {
                return postImg3;
            }

            public void setPostImg3(Object postImg3) {
                this.postImg3 = postImg3;
            }

            public Object getPostImg4() {
                return postImg4;
            }

            public void setPostImg4(Object postImg4) {
                this.postImg4 = postImg4;
            }

            public Object getPostImg5() {
                return postImg5;
            }

            public void setPostImg5(Object postImg5) {
                this.postImg5 = postImg5;
            }

            public Object getPostImg6() {
                return postImg6;
            }

            public void setPostImg6(Object postImg6) {
                this.postImg6 = postImg6;
            }

            public Object getPostImg7() {
                return postImg7;
            }

            public void setPostImg7(Object postImg7) {
                this.postImg7 = postImg7;
            }

            public Object getPostImg8() {
                return postImg8;
            }

            public void setPostImg8(Object postImg8) {
                this.postImg8 = postImg8;
            }

            public Object getPostImg9() {
                return postImg9;
            }

            public void setPostImg9(Object postImg9) {
                this.postImg9 = postImg9;
            }

            public String getPostImgList() {
                return postImgList;
            }

            public void setPostImgList(String postImgList) {
                this.postImgList = postImgList;
            }

            public int getPostStatus() {
                return postStatus;
            }

            public void setPostStatus(int postStatus) {
                this.postStatus = postStatus;
            }

            public Object getPostText() {
                return postText;
            }

            public void setPostText(Object postText) {
                this.postText = postText;
            }

            public String getPostTextList() {
                return postTextList;
            }

            public void setPostTextList(String postTextList) {
                this.postTextList = postTextList;
            }

            public Object getPostTime() {
                return postTime;
            }

            public void setPostTime(Object postTime) {
                this.postTime = postTime;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public void setPostTitle(String postTitle) {
                this.postTitle = postTitle;
            }

            public Object getPraiseList() {
                return praiseList;
            }

            public void setPraiseList(Object praiseList) {
                this.praiseList = praiseList;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public boolean isPraised() {
                return praised;
            }

            public void setPraised(boolean praised) {
                this.praised = praised;
            }

            public int getRealViewNum() {
                return realViewNum;
            }

            public void setRealViewNum(int realViewNum) {
                this.realViewNum = realViewNum;
            }

            public Object getTextList() {
                return textList;
            }

            public void setTextList(Object textList) {
                this.textList = textList;
            }

            public Object getThumbnailList() {
                return thumbnailList;
            }

            public void setThumbnailList(Object thumbnailList) {
                this.thumbnailList = thumbnailList;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public int getViewNum() {
                return viewNum;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }

            public int getWantTypeId() {
                return wantTypeId;
            }

            public void setWantTypeId(int wantTypeId) {
                this.wantTypeId = wantTypeId;
            }

            public Object getWantTypeName() {
                return wantTypeName;
            }

            public void setWantTypeName(Object wantTypeName) {
                this.wantTypeName = wantTypeName;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }
        }

        /**
         * Banner record with a postId field named like the one in PostListBean; shopBannerSort is
         * returned as stored, and nothing here sorts banners by it.
         */
        public static class ShopBannerListBean {

            private String createTime;
            private int postId;
            private int shopBannerId;
            private String shopBannerName;
            private String shopBannerPath;
            private int shopBannerSort;
            /**
             * An int status with no range check; it reads 0 when unset.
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
         * Label record with two plain int parent ids, so a missing parent reads 0 and cannot be
         * told apart from an explicit 0.
         */
        public static class ShopLabelNameListBean {

            private String createTime;
            private int firstParentId;
            private int secondParentId;
            private int shopLabelId;
            private String shopLabelName;
            private int sort;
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

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
