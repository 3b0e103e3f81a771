/*
 * Holds one response made of a success flag, a message and an entity that wraps a list of post
 * records. Callers check isSuccess, then reach the posts through getEntity().getPostList(). No
 * method validates or transforms a value, so each getter returns what its setter last stored, or
 * the Java default when nothing was set: false for the flag, 0 for ints and null for objects.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * Top-level wrapper. entity stays null until setEntity is called, so chaining
 * getEntity().getPostList() on a fresh instance throws NullPointerException.
 */
public class RecommendLocalServiceBean_new {

    /**
     * Defaults to false, so a fresh instance reads as a failed response until setSuccess(true) is
     * called.
     */
    private boolean success;
    /**
     * Null until set; nothing here ties the message to the success flag.
     */
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this object.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested class, so it can be created without an enclosing instance. postList is null
     * until setPostList is called, so callers must check for null before iterating rather than
     * expect an empty list.
     */
    public static class EntityBean {
        private List<PostListBean> postList;

        public List<PostListBean> getPostList() {
            return postList;
        }

        /**
         * Keeps the reference it is given, so later edits to that list are seen through
         * getPostList.
         */
        public void setPostList(List<PostListBean> postList) {
            this.postList = postList;
        }

        /**
         * One post record. Int fields default to 0 and Object or String fields to null when never
         * set, so a count or id of zero cannot be told apart from a missing value. Fields typed
         * Object accept any value and give no compile-time type, so readers must test with
         * instanceof before casting.
         */
        public static class PostListBean {

            /**
             * Typed Object, like endCreateTime below, so nothing here fixes whether a time is
             * text, a number or something else.
             */
            private Object beginCreateTime;
            /**
             * Plain int, so 0 also stands for an id that was never set.
             */
            private int circleId;
            private Object circleName;
            private int commentNum;
            private Object coverMap;
            /**
             * Held as text; no date parsing or format check happens in this class.
             */
            private String createTime;
            private Object endCreateTime;
            /**
             * Count stored as given. Setters accept any int, negatives included.
             */
            private int forwordNum;
            private Object imgDetailList;
            /**
             * isCoverMap, isJing, isPush and isWant are ints, not booleans, and their setters
             * accept any int, so the meaning of each value rests with the code that sets them.
             */
            private int isCoverMap;
            private int isJing;
            private int isPush;
            private int isWant;
            private Object jingStartTime;
            /**
             * newRealViewNum, realViewNum and viewNum are three separate counts; none is derived
             * from another, and setting one leaves the others unchanged.
             */
            private int newRealViewNum;
            private int postId;
            /**
             * postImg1 through postImg9 are nine independent slots with their own accessors.
             * Nothing links them to postImgList or imgList, so setting one does not change the
             * others.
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
             * Held as one String, unlike imgList, which is a List<String>. No splitting or parsing
             * happens here.
             */
            private String postImgList;
            private int postStatus;
            private Object postText;
            /**
             * Also a String, while textList below is an Object; the two are stored separately and
             * never synced.
             */
            private String postTextList;
            private String postTime;
            private String postTitle;
            /**
             * praiseList and praiseNum are independent: storing a list does not update the count.
             */
            private Object praiseList;
            private int praiseNum;
            /**
             * A String rather than a boolean, even though its getter is named isPraised.
             */
            private String praised;
            private int realViewNum;
            private Object textList;
            private Object thumbnailList;
            private int type;
            private Object updateTime;
            private int userId;
            private String userImg;
            private String username;
            private int viewNum;
            private int wantTypeId;
            private Object wantTypeName;

            /**
             * Reads positionName, which is declared below these accessors. A method may use a
             * field declared later in the class body, so the order has no effect.
             */
            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }
            /**
             * Null until setPositionName is called.
             */
            private String positionName;

            /**
             * The only field here with a typed element list. It stays null, not empty, until
             * setImgList is called.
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

            public String getPostTime() {
                return postTime;
            }

            public void setPostTime(String postTime) {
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

            /**
             * Returns the stored String as it is, null if never set, so callers get text to
             * compare rather than a boolean to test.
             */
            public String isPraised() {
                return praised;
            }

            public void setPraised(String praised) {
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

            /**
             * Int that defaults to 0; the setter accepts any value.
             */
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

            /**
             * Returns the same list object that was set, not a copy, and null if nothing was set.
             */
            public List<String> getImgList() {
                return imgList;
            }

            /**
             * Stores the caller's reference, so later edits to that list show through getImgList.
             */
            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }
        }
    }
}
