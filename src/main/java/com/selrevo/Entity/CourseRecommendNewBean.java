/*
 * Carries a result of a message, a success flag and a list of course records, each record a flat
 * set of ids, counts, prices, flags, texts and times. As in the comment result, values enter only
 * through setters and leave through getters unchanged; nothing is computed or checked. The entity
 * here is a List of EntityBean rather than a single object, so one result can hold zero, one or
 * many course records. Prices are float while counts and flags are int, and time values such as
 * addTime, loseTime, updateTime and endTime are held as text.
 */
package com.selrevo.Entity;

import java.util.List;

/**
 * No constructor is declared, so message and entity start null and success starts false.
 */
public class CourseRecommendNewBean {

    private String message;
    private boolean success;
    /**
     * Stays null until set; an empty list and null are different states that callers must handle
     * separately.
     */
    private List<EntityBean> entity;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits to it change this object.
     */
    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * Keeps the caller's list reference; later changes to that list are seen here, and null is
     * accepted.
     */
    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * A static nested type, one per course record; each instance is filled field by field through
     * its setters and shares nothing with other records in the list.
     */
    public static class EntityBean {

        private String addTime;
        private int bargainCount;
        /**
         * bogusBuycount and bogusViewcount are stored beside pageBuycount and pageViewcount with
         * no link between them; each is set and read on its own.
         */
        private int bogusBuycount;
        private int bogusViewcount;
        private int branchId;
        private int certificateApplyId;
        private int certificateId;
        private int certificateNum;
        private int classTask;
        private int commentNum;
        /**
         * A text field that is stored as given, with no length limit or format check.
         */
        private String context;
        private int courseId;
        private String courseName;
        private int courseNum;
        private int creatorId;
        /**
         * A float holds about seven significant decimal digits, so a price such as 19.99 is stored
         * as the nearest float, and sums of many prices can drift by small amounts.
         */
        private float currentPrice;
        private int cvideoType;
        private int examPaperNum;
        private int isNew;
        private int isPush;
        /**
         * is_avaliable and isavaliable are separate ints; setting one leaves the other unchanged,
         * and each has its own accessor pair.
         */
        private int is_avaliable;
        private int isavaliable;
        private int isrecommend;
        private int isspecial;
        private int kpointCount;
        private int kpointOks;
        private int lessionNum;
        private int limitCount;
        private int liveCourseId;
        private int liveKpointId;
        private int liveNum;
        private String logo;
        /**
         * Kept as text next to the int loseType; the two are set independently and not parsed or
         * compared here.
         */
        private String loseTime;
        private int loseType;
        private int orderid;
        private int pageBuycount;
        private int pageViewcount;
        private int passThroughNum;
        private int practiceQuestionNum;
        private int recommendId;
        private String sellType;
        /**
         * Setting sequence does not reorder anything; the order of the entity list is whatever
         * order the caller stored the records in.
         */
        private int sequence;
        /**
         * Independent of currentPrice; nothing keeps currentPrice at or below sourcePrice, so any
         * pair of values is stored as given.
         */
        private float sourcePrice;
        private String specialLogo;
        private int status;
        private int studentNum;
        private int subjectId;
        private int subjectParentId;
        private String themethumbnail;
        private String thumbnailimg;
        private String title;
        private int unfinishedTask;
        private String updateTime;
        private int userId;
        /**
         * Like addTime, loseTime and updateTime, a String that is neither parsed nor compared with
         * the other times.
         */
        private String endTime;

        /**
         * Declared after the other fields, with its accessors placed first; it defaults to 0 when
         * never set.
         */
        private int expertArticleId;


        public int getExpertArticleId() {
            return expertArticleId;
        }

        public void setExpertArticleId(int expertArticleId) {
            this.expertArticleId = expertArticleId;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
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

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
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

        /**
         * Returns the float exactly as stored; no rounding to whole cents is applied.
         */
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

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getIsPush() {
            return isPush;
        }

        public void setIsPush(int isPush) {
            this.isPush = isPush;
        }

        /**
         * The getter keeps the underscore, getIs_avaliable, so it differs from getIsavaliable by
         * that one character, and the two must not be swapped.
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

        public int getIsrecommend() {
            return isrecommend;
        }

        public void setIsrecommend(int isrecommend) {
            this.isrecommend = isrecommend;
        }

        public int getIsspecial() {
            return isspecial;
        }

        public void setIsspecial(int isspecial) {
            this.isspecial = isspecial;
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

        /**
         * The accessor names keep the field's spelling, lessionNum, so code that looks up the
         * property by name must match it exactly.
         */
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

        public String getLoseTime() {
            return loseTime;
        }

        public void setLoseTime(String loseTime) {
            this.loseTime = loseTime;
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

        public String getSellType() {
            return sellType;
        }

        public void setSellType(String sellType) {
            this.sellType = sellType;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public float getSourcePrice() {
            return sourcePrice;
        }

        /**
         * Accepts any float, including negative values, zero and NaN, since there is no check.
         */
        public void setSourcePrice(float sourcePrice) {
            this.sourcePrice = sourcePrice;
        }

        public String getSpecialLogo() {
            return specialLogo;
        }

        public void setSpecialLogo(String specialLogo) {
            this.specialLogo = specialLogo;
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

        public String getThemethumbnail() {
            return themethumbnail;
        }

        public void setThemethumbnail(String themethumbnail) {
            this.themethumbnail = themethumbnail;
        }

        public String getThumbnailimg() {
            return thumbnailimg;
        }

        public void setThumbnailimg(String thumbnailimg) {
            this.thumbnailimg = thumbnailimg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUnfinishedTask() {
            return unfinishedTask;
        }

        public void setUnfinishedTask(int unfinishedTask) {
            this.unfinishedTask = unfinishedTask;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * Stores any int; a value of 0 cannot be told apart from a record whose userId was never
         * set.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * The last setter of the record; like the others, it stores the value as given and returns
         * nothing, so setters cannot be chained.
         */
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
