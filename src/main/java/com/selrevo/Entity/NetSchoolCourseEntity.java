/*
 * Holds a success flag, a message and a list of EntityBean course records, with paired getters and
 * setters only. Unlike MymatterEntity, entity here is a List rather than a single object. Callers
 * iterate it and must null-check it first, since it stays null until setEntity runs.
 */
package com.selrevo.Entity;

import java.util.List;

public class NetSchoolCourseEntity {

    private String message;
    /**
     * Primitive boolean, so it is false when never set, and it is set independently of message.
     */
    private boolean success;

    /**
     * The list is stored and returned by reference without copying. An empty list and a null list
     * both stay exactly as given.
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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * Static nested record for one entry of entity, so it can be built without a
     * NetSchoolCourseEntity instance.
     */
    public static class EntityBean {
        /**
         * addTime, loseTime and updateTime are Strings stored without parsing. Comparing or
         * ordering them as times needs the caller to parse them first.
         */
        private String addTime;
        private int bargainCount;
        /**
         * bogusBuycount and bogusViewcount sit beside pageBuycount and pageViewcount as separate
         * ints, and no method combines or sums them.
         */
        private int bogusBuycount;
        private int bogusViewcount;
        private int branchId;
        private int certificateApplyId;
        private int certificateId;
        private int certificateNum;
        private int classTask;
        private int commentNum;
        private String context;
        /**
         * courseId, courseName and courseNum are independent fields, so setting one leaves the
         * others unchanged.
         */
        private int courseId;
        private String courseName;
        private int courseNum;
        private int creatorId;
        /**
         * currentPrice and sourcePrice are doubles, with no check that one is above or below the
         * other. Unset, both read 0.0.
         */
        private double currentPrice;
        private int examPaperNum;
        /**
         * An int, default 0, and the setter accepts any value.
         */
        private int isavaliable;
        /**
         * kpointCount and kpointOks are stored separately. No method derives a ratio from them or
         * checks kpointOks against kpointCount.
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
        private int pageBuycount;
        private int pageViewcount;
        private int passThroughNum;
        private int practiceQuestionNum;
        private int recommendId;
        /**
         * A String, unlike the int status and loseType, so comparing its value needs equals rather
         * than ==.
         */
        private String sellType;
        /**
         * Stored only. This class does not sort the entity list by sequence.
         */
        private int sequence;
        private double sourcePrice;
        private int status;
        private int studentNum;
        private int subjectId;
        private int subjectParentId;
        private String thumbnailimg;
        private String title;
        /**
         * unfinishedTask and classTask are set independently, with no check between them.
         */
        private int unfinishedTask;
        private String updateTime;
        /**
         * userId, creatorId and branchId are plain ints defaulting to 0, so an unset id and an id
         * of 0 look the same.
         */
        private int userId;

        /**
         * Accessors for thumbnailimg and context come first although their fields are declared
         * later. Accessor order has no effect on behaviour.
         */
        public String getThumbnailimg() {
            return thumbnailimg;
        }

        public void setThumbnailimg(String thumbnailimg) {
            this.thumbnailimg = thumbnailimg;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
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

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getExamPaperNum() {
            return examPaperNum;
        }

        public void setExamPaperNum(int examPaperNum) {
            this.examPaperNum = examPaperNum;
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

        public double getSourcePrice() {
            return sourcePrice;
        }

        public void setSourcePrice(double sourcePrice) {
            this.sourcePrice = sourcePrice;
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
    }
}
