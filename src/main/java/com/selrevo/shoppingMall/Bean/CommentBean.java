/*
 * Mirrors a paged comment-list response: a top-level message and success flag wrap an entity
 * holding page metadata and the list of comments. Every class only stores values through getters
 * and setters. Nothing validates them, so nested objects and lists stay null and numbers 0 until
 * set.
 */
package com.selrevo.shoppingMall.Bean;

import java.util.List;

public class CommentBean  {

    /**
     * Text kept next to the success flag; nothing here ties its content to success.
     */
    private String message;
    /**
     * Null until set, so callers must check it before reading page or comment data.
     */
    private EntityBean entity;
    /**
     * Its boolean accessor is named isSuccess, following bean convention for boolean properties.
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
     * Payload carrier with one page descriptor and one comment list; the two are independent, and
     * nothing checks that the list size matches the page size.
     */
    public static class EntityBean {

        private PageBean page;
        /**
         * Unlike its siblings, this field starts with a capital letter, yet its accessors are
         * getGoodCommentList and setGoodCommentList. Mapping by field name and mapping by property
         * name therefore see different spellings.
         */
        private List<GoodCommentListBean> GoodCommentList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Returns the stored list reference itself, so changes made through it show in this bean.
         */
        public List<GoodCommentListBean> getGoodCommentList() {
            return GoodCommentList;
        }

        public void setGoodCommentList(List<GoodCommentListBean> GoodCommentList) {
            this.GoodCommentList = GoodCommentList;
        }

        /**
         * Pagination state for the comment list, stored as given. For example, currentPage is not
         * clamped to totalPageSize, and first and last are not derived from it.
         */
        public static class PageBean {

            /**
             * Stored as received; no code here reacts to this flag.
             */
            private boolean automaticCount;
            /**
             * This class does not fix whether page numbering starts at 0 or 1.
             */
            private int currentPage;
            /**
             * Typed as a String rather than a collection, so whatever content it carries arrives
             * as text.
             */
            private String datas;
            /**
             * first and last are independent booleans; a single page could set both true, but
             * nothing here enforces that.
             */
            private boolean first;
            private boolean last;
            /**
             * pageSize, totalPageSize and totalResultSize are unrelated ints. For example, 25
             * results at 10 per page would need totalPageSize 3, but that value must come from
             * whoever sets it.
             */
            private int pageSize;
            private int totalPageSize;
            private int totalResultSize;

            public boolean isAutomaticCount() {
                return automaticCount;
            }

            public void setAutomaticCount(boolean automaticCount) {
                this.automaticCount = automaticCount;
            }

            /**
             * Returns the value exactly as set; no bounds are applied.
             */
            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public String getDatas() {
                return datas;
            }

            public void setDatas(String datas) {
                this.datas = datas;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }
        }

        /**
         * One comment entry holding the comment's own values (ids, content, score, time, reply and
         * praise counts). It sits alongside user profile fields, location codes and many counters
         * named after courses, exams and practice questions. All are plain stored values.
         */
        public static class GoodCommentListBean {

            /**
             * Besides the untyped list, the String fields are orgName, addTime, content, goodName,
             * order, picImg and userName; addTime is text, not a parsed date.
             */
            private String orgName;
            private String addTime;
            /**
             * area, city and province are int codes; this class holds no mapping from them to
             * names.
             */
            private int area;
            private int beginNum;
            private int city;
            private int classNum;
            private int classNumIs;
            /**
             * commentId and the pCommentId field further down are stored separately, and no link
             * between them is checked.
             */
            private int commentId;
            private int commentNumber;
            /**
             * An int with no range check, so any integer set here is kept.
             */
            private int commentScore;
            private String content;
            /**
             * The finish-rate fields are ints, so any fractional rate must be scaled before it is
             * stored.
             */
            private int courseFinishRate;
            private int courseId;
            private int departmentid;
            private int examPaperCount;
            /**
             * Spelled exanPaperFinishRate, and the accessors repeat that spelling, so code must
             * call getExanPaperFinishRate.
             */
            private int exanPaperFinishRate;
            private String goodName;
            /**
             * isavalible and isshangcheng are int flags, not booleans, with no allowed values
             * enforced; their getters use get rather than is.
             */
            private int isavalible;
            private int isshangcheng;
            private int limitNumber;
            private int liveFinishRate;
            /**
             * Held as an int and returned exactly as set, with no unit conversion.
             */
            private int loginTimeStamp;
            private int msgNum;
            private String order;
            private int otherId;
            /**
             * The accessors are getPCommentId and setPCommentId. Under JavaBeans naming, the
             * property derived from them is PCommentId, not pCommentId, because the suffix starts
             * with two capital letters.
             */
            private int pCommentId;
            private int passThroughCount;
            private int passThroughFinishRate;
            private String picImg;
            private int practiceQuestionCount;
            private int practiceQuestionFinishRate;
            private int praiseCount;
            private int province;
            private int replyCount;
            /**
             * sex and usertype are plain ints whose meanings are not defined in this class.
             */
            private int sex;
            private int sysMsgNum;
            /**
             * A plain int; nothing here switches on it.
             */
            private int type;
            private int userId;
            private String userName;
            private int usertype;
            /**
             * The element type is a wildcard, so readers must cast each element, and typed items
             * cannot be added through this reference.
             */
            private List<?> commentList;

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public int getBeginNum() {
                return beginNum;
            }

            public void setBeginNum(int beginNum) {
                this.beginNum = beginNum;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public int getClassNumIs() {
                return classNumIs;
            }

            public void setClassNumIs(int classNumIs) {
                this.classNumIs = classNumIs;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getCommentNumber() {
                return commentNumber;
            }

            public void setCommentNumber(int commentNumber) {
                this.commentNumber = commentNumber;
            }

            public int getCommentScore() {
                return commentScore;
            }

            public void setCommentScore(int commentScore) {
                this.commentScore = commentScore;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCourseFinishRate() {
                return courseFinishRate;
            }

            public void setCourseFinishRate(int courseFinishRate) {
                this.courseFinishRate = courseFinishRate;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getDepartmentid() {
                return departmentid;
            }

            public void setDepartmentid(int departmentid) {
                this.departmentid = departmentid;
            }

            public int getExamPaperCount() {
                return examPaperCount;
            }

            public void setExamPaperCount(int examPaperCount) {
                this.examPaperCount = examPaperCount;
            }

            public int getExanPaperFinishRate() {
                return exanPaperFinishRate;
            }

            public void setExanPaperFinishRate(int exanPaperFinishRate) {
                this.exanPaperFinishRate = exanPaperFinishRate;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public int getIsavalible() {
                return isavalible;
            }

            public void setIsavalible(int isavalible) {
                this.isavalible = isavalible;
            }

            public int getIsshangcheng() {
                return isshangcheng;
            }

            public void setIsshangcheng(int isshangcheng) {
                this.isshangcheng = isshangcheng;
            }

            public int getLimitNumber() {
                return limitNumber;
            }

            public void setLimitNumber(int limitNumber) {
                this.limitNumber = limitNumber;
            }

            public int getLiveFinishRate() {
                return liveFinishRate;
            }

            public void setLiveFinishRate(int liveFinishRate) {
                this.liveFinishRate = liveFinishRate;
            }

            public int getLoginTimeStamp() {
                return loginTimeStamp;
            }

            public void setLoginTimeStamp(int loginTimeStamp) {
                this.loginTimeStamp = loginTimeStamp;
            }

            public int getMsgNum() {
                return msgNum;
            }

            public void setMsgNum(int msgNum) {
                this.msgNum = msgNum;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public int getOtherId() {
                return otherId;
            }

            public void setOtherId(int otherId) {
                this.otherId = otherId;
            }

            public int getPCommentId() {
                return pCommentId;
            }

            public void setPCommentId(int pCommentId) {
                this.pCommentId = pCommentId;
            }

            public int getPassThroughCount() {
                return passThroughCount;
            }

            public void setPassThroughCount(int passThroughCount) {
                this.passThroughCount = passThroughCount;
            }

            public int getPassThroughFinishRate() {
                return passThroughFinishRate;
            }

            public void setPassThroughFinishRate(int passThroughFinishRate) {
                this.passThroughFinishRate = passThroughFinishRate;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public int getPracticeQuestionCount() {
                return practiceQuestionCount;
            }

            public void setPracticeQuestionCount(int practiceQuestionCount) {
                this.practiceQuestionCount = practiceQuestionCount;
            }

            public int getPracticeQuestionFinishRate() {
                return practiceQuestionFinishRate;
            }

            public void setPracticeQuestionFinishRate(int practiceQuestionFinishRate) {
                this.practiceQuestionFinishRate = practiceQuestionFinishRate;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getSysMsgNum() {
                return sysMsgNum;
            }

            public void setSysMsgNum(int sysMsgNum) {
                this.sysMsgNum = sysMsgNum;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getUsertype() {
                return usertype;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }

            /**
             * Returns the stored reference, which is null until set.
             */
            public List<?> getCommentList() {
                return commentList;
            }

            public void setCommentList(List<?> commentList) {
                this.commentList = commentList;
            }
        }
    }
}
