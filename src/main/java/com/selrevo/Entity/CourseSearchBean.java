/*
 * Holds a course search result as plain mutable data: an outer object pairs a success flag and a
 * message with an EntityBean payload, and that payload holds only a list of QueryCourseListBean
 * records. Each nested level is a static class, so instances are built separately and linked by
 * calling setEntity and then setQueryCourseList. Every accessor reads or writes its field directly
 * with no checks, so nothing ties the success flag to whether entity is set. A level that was
 * never set reads back as null.
 */
package com.selrevo.Entity;

import java.util.List;

/**
 * Fields start at Java defaults: message and entity are null and isSuccess returns false until the
 * setters run.
 */
public class CourseSearchBean {

    private String message;
    private EntityBean entity;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null until setEntity is called, so callers walking down to the course list must
     * check this level and the list level for null.
     */
    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Stores the given reference itself, so later changes made through the caller's EntityBean are
     * visible here too.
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
     * Static nested class: it holds no link to an enclosing CourseSearchBean and can be created on
     * its own.
     */
    public static class EntityBean {
        private List<QueryCourseListBean> queryCourseList;

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean; it is null if never set.
         */
        public List<QueryCourseListBean> getQueryCourseList() {
            return queryCourseList;
        }

        /**
         * Accepts null or an empty list without complaint; the list is kept by reference in
         * whatever order the caller supplied.
         */
        public void setQueryCourseList(List<QueryCourseListBean> queryCourseList) {
            this.queryCourseList = queryCourseList;
        }

        /**
         * One course entry made of counters, ids, names and image paths; every field is
         * independent and none is derived from another, so for example kpointOks is never checked
         * against kpointCount, nor studentNum against limitCount.
         */
        public static class QueryCourseListBean {

            /**
             * All int fields default to 0, so an id that was never set cannot be told apart from
             * an id of 0 by reading it back.
             */
            private int bargainCount;
            private int bogusBuycount;
            private int bogusViewcount;
            private int branchId;
            private int certificateApplyId;
            private int certificateId;
            private int certificateNum;
            private int classTask;
            private int commentNum;
            private int courseId;
            /**
             * courseName, like the other String fields here, reads back null when unset, so
             * callers must null-check before using it.
             */
            private String courseName;
            private int courseNum;
            private int creatorId;
            /**
             * Stored as a 32-bit float, which keeps about seven significant digits and holds most
             * decimal prices only approximately: 19.99f is the nearest binary value to 19.99, not
             * 19.99 exactly, so sums or equality checks on prices can differ in the last digits.
             */
            private float currentPrice;
            private int cvideoType;
            private int examPaperNum;
            /**
             * is_avaliable and isavaliable are two separate fields with their own accessor pairs;
             * writing one leaves the other unchanged.
             */
            private int is_avaliable;
            private int isavaliable;
            private int kpointCount;
            private int kpointOks;
            private int lessionNum;
            private int limitCount;
            private int liveCourseId;
            private int liveKpointId;
            private int liveNum;
            /**
             * logo and thumbnailimg are separate String fields; neither is filled from the other,
             * and both read back null if unset.
             */
            private String logo;
            private int loseType;
            private int orderid;
            private int pageBuycount;
            private int pageViewcount;
            private int passThroughNum;
            private int practiceQuestionNum;
            private int recommendId;
            private int sequence;
            private int studentNum;//学习人数
            private int subjectId;
            private int subjectParentId;
            private int unfinishedTask;
            private int userId;
            /**
             * status and isspecial are raw ints with no range enforced, so any int, including a
             * negative one, is stored as given.
             */
            private int status;
            private int isspecial;
            private String thumbnailimg;

            public String getThumbnailimg() {
                return thumbnailimg;
            }

            public void setThumbnailimg(String thumbnailimg) {
                this.thumbnailimg = thumbnailimg;
            }

            public int getIsspecial() {
                return isspecial;
            }

            public void setIsspecial(int isspecial) {
                this.isspecial = isspecial;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(int bargainCount) {
                this.bargainCount = bargainCount;
            }

            public int getBogusBuycount() {
                return bogusBuycount;
            }

            public void setBogusBuycount(int bogusBuycount) {
                this.bogusBuycount = bogusBuycount;
            }

            public int getBogusViewcount() {
                return bogusViewcount;
            }

            public void setBogusViewcount(int bogusViewcount) {
                this.bogusViewcount = bogusViewcount;
            }

            public int getBranchId() {
                return branchId;
            }

            public void setBranchId(int branchId) {
                this.branchId = branchId;
            }

            public int getCertificateApplyId() {
                return certificateApplyId;
            }

            public void setCertificateApplyId(int certificateApplyId) {
                this.certificateApplyId = certificateApplyId;
            }

            public int getCertificateId() {
                return certificateId;
            }

            public void setCertificateId(int certificateId) {
                this.certificateId = certificateId;
            }

            public int getCertificateNum() {
                return certificateNum;
            }

            public void setCertificateNum(int certificateNum) {
                this.certificateNum = certificateNum;
            }

            public int getClassTask() {
                return classTask;
            }

            public void setClassTask(int classTask) {
                this.classTask = classTask;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public int getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(int creatorId) {
                this.creatorId = creatorId;
            }

            public float getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(float currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getCvideoType() {
                return cvideoType;
            }

            public void setCvideoType(int cvideoType) {
                this.cvideoType = cvideoType;
            }

            public int getExamPaperNum() {
                return examPaperNum;
            }

            public void setExamPaperNum(int examPaperNum) {
                this.examPaperNum = examPaperNum;
            }

            /**
             * Accessor names keep the field spellings exactly, including the underscore in
             * getIs_avaliable, so renaming a field without its accessors leaves the two out of
             * step.
             */
            public int getIs_avaliable() {
                return is_avaliable;
            }

            public void setIs_avaliable(int is_avaliable) {
                this.is_avaliable = is_avaliable;
            }

            public int getIsavaliable() {
                return isavaliable;
            }

            public void setIsavaliable(int isavaliable) {
                this.isavaliable = isavaliable;
            }

            public int getKpointCount() {
                return kpointCount;
            }

            public void setKpointCount(int kpointCount) {
                this.kpointCount = kpointCount;
            }

            public int getKpointOks() {
                return kpointOks;
            }

            public void setKpointOks(int kpointOks) {
                this.kpointOks = kpointOks;
            }

            public int getLessionNum() {
                return lessionNum;
            }

            public void setLessionNum(int lessionNum) {
                this.lessionNum = lessionNum;
            }

            public int getLimitCount() {
                return limitCount;
            }

            public void setLimitCount(int limitCount) {
                this.limitCount = limitCount;
            }

            public int getLiveCourseId() {
                return liveCourseId;
            }

            public void setLiveCourseId(int liveCourseId) {
                this.liveCourseId = liveCourseId;
            }

            public int getLiveKpointId() {
                return liveKpointId;
            }

            public void setLiveKpointId(int liveKpointId) {
                this.liveKpointId = liveKpointId;
            }

            public int getLiveNum() {
                return liveNum;
            }

            public void setLiveNum(int liveNum) {
                this.liveNum = liveNum;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getLoseType() {
                return loseType;
            }

            public void setLoseType(int loseType) {
                this.loseType = loseType;
            }

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public void setPageBuycount(int pageBuycount) {
                this.pageBuycount = pageBuycount;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public void setPageViewcount(int pageViewcount) {
                this.pageViewcount = pageViewcount;
            }

            public int getPassThroughNum() {
                return passThroughNum;
            }

            public void setPassThroughNum(int passThroughNum) {
                this.passThroughNum = passThroughNum;
            }

            public int getPracticeQuestionNum() {
                return practiceQuestionNum;
            }

            public void setPracticeQuestionNum(int practiceQuestionNum) {
                this.practiceQuestionNum = practiceQuestionNum;
            }

            public int getRecommendId() {
                return recommendId;
            }

            public void setRecommendId(int recommendId) {
                this.recommendId = recommendId;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStudentNum() {
                return studentNum;
            }

            public void setStudentNum(int studentNum) {
                this.studentNum = studentNum;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public int getSubjectParentId() {
                return subjectParentId;
            }

            public void setSubjectParentId(int subjectParentId) {
                this.subjectParentId = subjectParentId;
            }

            public int getUnfinishedTask() {
                return unfinishedTask;
            }

            public void setUnfinishedTask(int unfinishedTask) {
                this.unfinishedTask = unfinishedTask;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Like every setter in this class, it overwrites the previous value with no check and
             * no notification.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
