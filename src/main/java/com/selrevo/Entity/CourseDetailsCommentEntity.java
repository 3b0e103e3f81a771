/*
 * Holds, in plain mutable objects, a result made of a message, a success flag and an entity that
 * carries one page of paging figures and a list of comment records. Data goes in only through the
 * setters and comes out only through the getters. No method computes, checks or converts anything,
 * so every value read back is exactly the last one stored. The two nested types under EntityBean
 * are static, so each can be created and filled on its own without an outer instance. Nothing is
 * synchronized, so an instance filled on one thread and read on another needs outside
 * coordination.
 */
package com.selrevo.Entity;

import java.util.List;

/**
 * No constructor is declared, so a fresh instance starts with entity and message null and success
 * false, the Java defaults for those field types.
 */
public class CourseDetailsCommentEntity {

    /**
     * A single nested object rather than a list; it stays null until setEntity is called, so
     * callers must check it before reaching page or commentList.
     */
    private EntityBean entity;
    private String message;
    /**
     * A primitive boolean, so it can never be null and reads false when it was never set.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    /**
     * Stores the given string as it is, null and empty included; there is no trimming or length
     * check.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this object.
     */
    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Replaces the whole nested object at once; passing null drops both the page and the comment
     * list in one step.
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
     * A static nested type, created independently with new
     * CourseDetailsCommentEntity.EntityBean(); it pairs the paging record with the comments of
     * that page, but nothing checks that the two agree in size.
     */
    public static class EntityBean {

        private PageBean page;
        /**
         * Declared as the List interface, so any implementation may be stored; it may be null,
         * empty or hold null elements, since nothing filters it.
         */
        private List<CommentListBean> commentList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Hands back the same list object that was set, not a copy, so adding or removing items
         * through the result changes this bean's contents.
         */
        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * Keeps the caller's list reference, so later edits the caller makes to that list show up
         * here too.
         */
        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * Paging figures only, with no field derived from another: totalPageSize is not recomputed
         * from totalResultSize and pageSize, and first and last are not tied to currentPage.
         */
        public static class PageBean {

            /**
             * Boolean fields in this type default to false when never set.
             */
            private boolean automaticCount;
            private int currentPage;
            /**
             * The only text field in the paging record; it is null until set and is stored without
             * any parsing.
             */
            private String datas;
            private boolean first;
            private boolean last;
            /**
             * Int fields default to 0 and accept any value, negative included, because the setters
             * do no range checks.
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

            public int getCurrentPage() {
                return currentPage;
            }

            /**
             * Stores any int without comparing it with totalPageSize, so a current page of 5 with
             * a total of 3 is kept as given.
             */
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

            /**
             * Setting first to true does not change currentPage or last; each flag is stored on
             * its own, so both may be true at once.
             */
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

            /**
             * A page size of 0 is stored as given; nothing here divides by it, so no arithmetic
             * error can arise inside this type.
             */
            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }

            /**
             * Independent of the other counts: storing 25 results and a page size of 10 leaves
             * this value at whatever was last set, not 3.
             */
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
         * One comment record of many flat, independent fields; ids, counts, rates and codes are
         * plain int with default 0, while addTime, content, isStar, order, orgName, picImg,
         * roleType and userName are String with default null.
         */
        public static class CommentListBean {
            /**
             * Held as text rather than a date type, so any parsing or formatting of the time is
             * left to the code that reads it.
             */
            private String addTime;
            private int area;
            private int beginNum;
            private int city;
            private int classNum;
            private int classNumIs;
            /**
             * A plain int, so a stored 0 and a field that was never set cannot be told apart.
             */
            private int commentId;
            private int commentNumber;
            private int commentScore;
            private int commentSort;
            private int commentTop;
            private String content;
            /**
             * The rate fields are whole ints; nothing bounds them to a range or relates them to
             * the matching count fields.
             */
            private int courseFinishRate;
            private int courseId;
            private int departmentid;
            private int examPaperCount;
            private int exanPaperFinishRate;
            /**
             * Kept as a String rather than a boolean, so its value is whatever text was stored, or
             * null if never set.
             */
            private String isStar;
            private int isavalible;
            private int limitNumber;
            private int liveFinishRate;
            /**
             * A 32-bit int, so it holds at most 2147483647; the setter takes an int, so any wider
             * value must be narrowed by the caller before it reaches here.
             */
            private int loginTimeStamp;
            private int msgNum;
            private String order;
            private String orgName;
            private int otherId;
            /**
             * Its accessors are named getPCommentId and setPCommentId, with the letter after get
             * or set upper-cased.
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
            private String roleType;
            private int sex;
            private int sysMsgNum;
            private int type;
            private int userId;
            private String userName;
            private int usertype;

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

            public int getCommentSort() {
                return commentSort;
            }

            public void setCommentSort(int commentSort) {
                this.commentSort = commentSort;
            }

            public int getCommentTop() {
                return commentTop;
            }

            public void setCommentTop(int commentTop) {
                this.commentTop = commentTop;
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

            /**
             * The accessor names keep the field's spelling, exanPaperFinishRate, so any code that
             * refers to the property by name must use that exact spelling.
             */
            public int getExanPaperFinishRate() {
                return exanPaperFinishRate;
            }

            public void setExanPaperFinishRate(int exanPaperFinishRate) {
                this.exanPaperFinishRate = exanPaperFinishRate;
            }


            public String getIsStar() {
                return isStar;
            }

            public void setIsStar(String isStar) {
                this.isStar = isStar;
            }

            /**
             * The getter returns the int as stored rather than a boolean, so callers compare the
             * number themselves.
             */
            public int getIsavalible() {
                return isavalible;
            }

            public void setIsavalible(int isavalible) {
                this.isavalible = isavalible;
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

            public String getRoleType() {
                return roleType;
            }

            public void setRoleType(String roleType) {
                this.roleType = roleType;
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
                // Returns the int as stored; no set of allowed values is enforced by the setter.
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

            public int getUsertype() {
                return usertype;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }

            /**
             * Holds the text exactly as set; nothing checks its form or whether it is empty.
             */
            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * Stores the name as given; null and empty strings are kept.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
