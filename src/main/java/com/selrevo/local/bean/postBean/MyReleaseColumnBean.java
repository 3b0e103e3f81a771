/*
 * Holds a result made of a boolean flag, a message string and a list of EntityBean records. Each
 * record carries counters, text, times and a nested LoggerBean, which in turn holds an
 * EffectiveLevelBean. Every class here is a mutable holder: each setter stores its argument in the
 * matching field and each getter returns that field, with no checks, conversions or links between
 * fields. No order of calls is required, and unset fields keep Java defaults (null, 0, false). No
 * class here defines equals or hashCode, so two holders with equal contents still compare unequal
 * with equals.
 */
package com.selrevo.local.bean.postBean;

import java.util.List;

/**
 * On a fresh instance isSuccess returns false and getEntity returns null until the setters run, so
 * code that loops over getEntity must allow for null.
 */
public class MyReleaseColumnBean {

    private boolean success;
    private String message;
    /**
     * The list is kept by reference: setEntity stores the caller's list and getEntity hands back
     * that same object, so adding to or clearing it from either side changes what this holder
     * returns.
     */
    private List<EntityBean> entity;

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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        // Null is accepted here and simply makes getEntity return null again.
        this.entity = entity;
    }

    /**
     * Static nested, so it can be created with new MyReleaseColumnBean.EntityBean() without an
     * outer instance; a record is tied to an outer bean only by being placed in its entity list.
     */
    public static class EntityBean {

        private String articleType;
        /**
         * Fields typed Object accept any value, so readers must check the runtime type with
         * instanceof before casting; a wrong cast throws ClassCastException in the reader, not in
         * this class.
         */
        private Object beginCreateTime;
        /**
         * Primitive int fields can never be null: a record whose setter was never called reports
         * 0, the same as one explicitly set to 0, so unset cannot be told apart from zero.
         */
        private int circleId;
        private Object circleName;
        private int commentNum;
        private Object companyId;
        private String contentType;
        /**
         * coverMap and isCoverMap are independent; setting one leaves the other unchanged, so a
         * record can hold isCoverMap 1 while coverMap is still null.
         */
        private String coverMap;
        /**
         * createTime and postTime are plain Strings stored without parsing or format checks, while
         * beginCreateTime, endCreateTime, startDate, endDate, jingStartTime and updateTime are
         * Object; turning any of them into dates is left to callers.
         */
        private String createTime;
        private Object endCreateTime;
        private Object endDate;
        /**
         * id is Object while postId is int; they are separate fields and neither is filled from
         * the other.
         */
        private Object id;
        private Object imgDetailList;
        private Object imgList;
        /**
         * isCoverMap, isJing and isPush are int, not boolean, and any int is stored as given, so a
         * value such as 2 is kept unchanged rather than being reduced to true or false.
         */
        private int isCoverMap;
        private int isJing;
        private int isPush;
        private Object jingStartTime;
        /**
         * latitude and longitude are Object and nothing pairs them, so one may be set while the
         * other stays null.
         */
        private Object latitude;
        private LoggerBean logger;
        private Object longitude;
        /**
         * viewNum, realViewNum and newRealViewNum are three separate counters, and none is
         * computed from another: setting realViewNum to 10 leaves the other two at whatever they
         * held, which is 0 on a fresh record.
         */
        private int newRealViewNum;
        private Object positionName;
        private int postId;
        /**
         * postImgList is a single String, while imgList and imgDetailList are Object; nothing here
         * turns the string into a collection.
         */
        private String postImgList;
        private int postStatus;
        private String postText;
        private Object postTextList;
        private String postTime;
        private String postTitle;
        private Object postType;
        private String postTypeDisplay;
        private Object praiseList;
        /**
         * praiseNum is not kept in step with praised or praiseList: setPraised(true) does not
         * raise praiseNum, and a count of 5 may sit beside a null praiseList.
         */
        private int praiseNum;
        private boolean praised;
        private int realViewNum;
        private Object refuseMessage;
        private Object startDate;
        private Object textList;
        /**
         * type, postType and postTypeDisplay are three unlinked fields of different types (int,
         * Object, String); changing type leaves postTypeDisplay as it was.
         */
        private int type;
        private Object updateTime;
        private int userId;
        private String userImg;
        private String username;

        private int viewNum;

        public String getArticleType() {
            return articleType;
        }

        public void setArticleType(String articleType) {
            this.articleType = articleType;
        }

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

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getCoverMap() {
            return coverMap;
        }

        public void setCoverMap(String coverMap) {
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

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getImgDetailList() {
            return imgDetailList;
        }

        public void setImgDetailList(Object imgDetailList) {
            this.imgDetailList = imgDetailList;
        }

        public Object getImgList() {
            return imgList;
        }

        public void setImgList(Object imgList) {
            this.imgList = imgList;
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

        public Object getJingStartTime() {
            return jingStartTime;
        }

        public void setJingStartTime(Object jingStartTime) {
            this.jingStartTime = jingStartTime;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        /**
         * Returns the stored LoggerBean itself, so changing flags on the returned object changes
         * this record's logger.
         */
        public LoggerBean getLogger() {
            return logger;
        }

        public void setLogger(LoggerBean logger) {
            this.logger = logger;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public int getNewRealViewNum() {
            return newRealViewNum;
        }

        public void setNewRealViewNum(int newRealViewNum) {
            this.newRealViewNum = newRealViewNum;
        }

        public Object getPositionName() {
            return positionName;
        }

        public void setPositionName(Object positionName) {
            this.positionName = positionName;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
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

        public String getPostText() {
            return postText;
        }

        public void setPostText(String postText) {
            this.postText = postText;
        }

        public Object getPostTextList() {
            return postTextList;
        }

        public void setPostTextList(Object postTextList) {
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

        public Object getPostType() {
            return postType;
        }

        public void setPostType(Object postType) {
            this.postType = postType;
        }

        public String getPostTypeDisplay() {
            return postTypeDisplay;
        }

        public void setPostTypeDisplay(String postTypeDisplay) {
            this.postTypeDisplay = postTypeDisplay;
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
         * This boolean property uses the is prefix, as the JavaBeans naming pattern expects, while
         * the int flags above use get because they are not boolean.
         */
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

        public Object getRefuseMessage() {
            return refuseMessage;
        }

        public void setRefuseMessage(Object refuseMessage) {
            this.refuseMessage = refuseMessage;
        }

        public Object getStartDate() {
            return startDate;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public Object getTextList() {
            return textList;
        }

        public void setTextList(Object textList) {
            this.textList = textList;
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

        /**
         * Each of the five level flags is stored on its own, so debugEnabled can be true while
         * infoEnabled is false, and none of them is derived from effectiveLevel or name.
         */
        public static class LoggerBean {

            private boolean debugEnabled;
            private EffectiveLevelBean effectiveLevel;
            private boolean errorEnabled;
            private boolean infoEnabled;
            private String name;
            private boolean traceEnabled;
            private boolean warnEnabled;

            public boolean isDebugEnabled() {
                return debugEnabled;
            }

            public void setDebugEnabled(boolean debugEnabled) {
                this.debugEnabled = debugEnabled;
            }

            public EffectiveLevelBean getEffectiveLevel() {
                return effectiveLevel;
            }

            public void setEffectiveLevel(EffectiveLevelBean effectiveLevel) {
                this.effectiveLevel = effectiveLevel;
            }

            public boolean isErrorEnabled() {
                return errorEnabled;
            }

            public void setErrorEnabled(boolean errorEnabled) {
                this.errorEnabled = errorEnabled;
            }

            public boolean isInfoEnabled() {
                return infoEnabled;
            }

            public void setInfoEnabled(boolean infoEnabled) {
                this.infoEnabled = infoEnabled;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isTraceEnabled() {
                return traceEnabled;
            }

            public void setTraceEnabled(boolean traceEnabled) {
                this.traceEnabled = traceEnabled;
            }

            public boolean isWarnEnabled() {
                return warnEnabled;
            }

            public void setWarnEnabled(boolean warnEnabled) {
                this.warnEnabled = warnEnabled;
            }

            /**
             * levelInt and levelStr are set separately and never checked against each other, so a
             * caller that changes one must change the other itself to keep them in agreement.
             */
            public static class EffectiveLevelBean {

                private int levelInt;
                private String levelStr;

                public int getLevelInt() {
                    return levelInt;
                }

                public void setLevelInt(int levelInt) {
                    this.levelInt = levelInt;
                }

                public String getLevelStr() {
                    return levelStr;
                }

                public void setLevelStr(String levelStr) {
                    this.levelStr = levelStr;
                }
            }
        }
    }
}
