/*
 * Holds a result envelope made of a message string, a success flag and a list of course records,
 * where each record is a flat set of course attributes kept in the nested EntityBean. Nothing here
 * computes or checks a value: every setter stores its argument as given and every getter hands
 * back what was stored, so the class only carries data between whatever fills it and whatever
 * reads it. Until a setter runs, each field keeps its Java default: null for strings and the list,
 * false for success and 0 for numbers. No method depends on another being called first, so setters
 * may run in any order.
 */
package com.selrevo.Entity;

import java.util.List;

public class SpecialCourseBean {

    /**
     * The message and the success flag are independent fields, so setting success to false leaves
     * message unchanged and neither value can be inferred from the other.
     */
    private String message;
    private boolean success;

    /**
     * Stays null until setEntity is called; a null list and an empty list are different states
     * that a reader has to tell apart.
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
     * Returns the stored list reference itself, not a copy, so adding or removing elements through
     * the result changes this object's list; returns null when nothing has been set.
     */
    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; null is accepted, and element order is whatever order that list has.
     */
    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * Being a static nested class, it can be created as new SpecialCourseBean.EntityBean() without
     * an outer instance. It is a different type from Temp.EntityBean in the same package, so code
     * that uses both has to qualify the names.
     */
    public static class EntityBean {
        /**
         * addTime, loseTime, updateTime and endTime are all plain strings; nothing parses or
         * validates them, so they hold any text the caller supplies, in any format, and are null
         * by default.
         */
        private String addTime;
        private int bargainCount;
        private int bogusBuycount;
        private int bogusViewcount;
        private int branchId;
        private int certificateApplyId;
        private int certificateId;
        private int certificateNum;
        private int classTask;
        private int commentNum;
        private String context;
        private int courseId;
        private String courseName;
        private int courseNum;
        private int creatorId;
        /**
         * A float keeps about seven significant decimal digits, so a price such as 19.99f is
         * stored as the nearest binary value and sums or == comparisons can differ slightly from
         * decimal arithmetic.
         */
        private float currentPrice;
        private int cvideoType;
        private int examPaperNum;
        /**
         * is_avaliable and isavaliable are two separate fields with their own accessors: after
         * setIs_avaliable(1), getIsavaliable() still returns 0 unless setIsavaliable is also
         * called.
         */
        private int is_avaliable;
        private int isavaliable;
        private int isrecommend;
        private int isspecial;
        /**
         * kpointCount and kpointOks are independent ints; nothing keeps kpointOks at or below
         * kpointCount, and negative values are accepted.
         */
        private int kpointCount;
        private int kpointOks;
        private int lessionNum;
        private int limitCount;
        private int liveCourseId;
        private int liveKpointId;
        private int liveNum;
        private String logo;
        private String loseTime;
        private int loseType;
        private int orderid;
        private int pageBuycount;
        private int pageViewcount;
        private int passThroughNum;
        private int practiceQuestionNum;
        private int recommendId;
        /**
         * Unlike the int fields next to it, sellType is a string, so it accepts any text and is
         * null rather than 0 when unset.
         */
        private String sellType;
        private int sequence;
        /**
         * sourcePrice is set separately from currentPrice, and nothing here keeps any relation
         * between the two values.
         */
        private float sourcePrice;
        /**
         * specialLogo and logo are separate strings; setting one never fills in the other.
         */
        private String specialLogo;
        private int status;
        private int studentNum;
        private int subjectId;
        private int subjectParentId;
        private String title;
        private int unfinishedTask;
        private String updateTime;
        private int userId;
        private String endTime;
        /**
         * themethumbnail and thumbnailimg are two independent image strings, and their accessor
         * pairs appear first in the class.
         */
        private String themethumbnail;
        private String thumbnailimg;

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

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        /**
         * Like every int getter here, this returns 0 when the setter was never called, so an unset
         * count cannot be told apart from an explicit 0.
         */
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
         * Returns the stored float unchanged; when assigned to a double it is widened, so 19.99f
         * reads as roughly 19.9899997711 rather than 19.99.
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

        /**
         * Under JavaBeans naming this getter and setter define a property called is_avaliable,
         * while getIsavaliable defines isavaliable; renaming either one changes the property name
         * that introspection-based tools see.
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

        /**
         * Any int is accepted; nothing here enforces uniqueness across the records in the list.
         */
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

        /**
         * Only stored; the list in the outer class is not sorted by this value, so its order stays
         * exactly as the caller built it.
         */
        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public float getSourcePrice() {
            return sourcePrice;
        }

        public void setSourcePrice(float sourcePrice) {
            this.sourcePrice = sourcePrice;
        }

        public String getSpecialLogo() {
            return specialLogo;
        }

        public void setSpecialLogo(String specialLogo) {
            this.specialLogo = specialLogo;
        }

        /**
         * Accepts any int without a range check; the meaning of each value is not defined here.
         */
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

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Like the other time fields, endTime is returned as the exact string that was set, or
         * null.
         */
        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
