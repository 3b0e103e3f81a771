/*
 * Plain holder for a message string, a success flag and one nested EntityBean of user-related
 * values. Every member is a getter or setter that reads or writes exactly one field, with no
 * validation, conversion or link between fields, and no order of calls is required. Unset String
 * and List fields stay null, int fields stay 0 and the boolean stays false, so a reader cannot
 * tell an absent value from a real zero or false.
 */
package com.selrevo.IM.Bean;

import java.util.List;

public class RemarkBean {

    /**
     * Stored and returned unchanged; null until setMessage is called.
     */
    private String message;
    /**
     * Held by reference: getEntity hands back this same object, so edits made through it change
     * the one held here.
     */
    private EntityBean entity;
    /**
     * Defaults to false, so a RemarkBean that was never filled in reads as unsuccessful.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null when setEntity was never called, so callers must check before reading nested
     * fields.
     */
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
     * Static nested class, so instances can be built and passed around without any RemarkBean.
     */
    public static class EntityBean {

        private int departmentid;
        private String userName;
        private String realName;
        private String school;
        private int area;
        private String imgroupid;
        /**
         * An int holds only -2147483648 to 2147483647; a larger value cannot be stored in this
         * field.
         */
        private int loginTimeStamp;
        private String password;
        private String invitationCode;
        private int userId;
        /**
         * Kept as raw text with no parsing, so its format is whatever the caller set;
         * lastSystemTime is handled the same way.
         */
        private String createTime;
        private String registerFrom;
        /**
         * Separate from registerFrom; setting either one leaves the other unchanged.
         */
        private String showRegisterFrom;
        private int isavalible;
        private int usertype;
        private int city;
        private int province;
        private String mobile;
        private String imToken;
        /**
         * The wildcard lets setUserProfileList take a list of any element type, but readers only
         * get elements typed as Object.
         */
        private List<?> userProfileList;
        /**
         * displayName, showName, userName, realName and unameNotes are independent fields; none
         * falls back to another when it is null.
         */
        private String displayName;
        private String lastSystemTime;
        private String unameNotes;
        private int msgNum;
        private int sysMsgNum;
        private int classNum;
        private int classNumIs;
        private int sex;
        /**
         * The finish-rate and count fields take any int; no setter limits the range or rejects
         * negatives.
         */
        private int courseFinishRate;
        private int exanPaperFinishRate;
        private int liveFinishRate;
        private int practiceQuestionFinishRate;
        private int practiceQuestionCount;
        private int passThroughFinishRate;
        private int passThroughCount;
        private int examPaperCount;
        private int bindWaiter;
        private int bindSalesman;
        private String picImg;
        private String showName;

        public String getShowRegisterFrom() {
            return showRegisterFrom;
        }

        public void setShowRegisterFrom(String showRegisterFrom) {
            this.showRegisterFrom = showRegisterFrom;
        }

        public String getPicImg() {
            return picImg;
        }

        public void setPicImg(String picImg) {
            this.picImg = picImg;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDepartmentid() {
            return departmentid;
        }

        public void setDepartmentid(int departmentid) {
            this.departmentid = departmentid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getImgroupid() {
            return imgroupid;
        }

        public void setImgroupid(String imgroupid) {
            this.imgroupid = imgroupid;
        }

        public int getLoginTimeStamp() {
            return loginTimeStamp;
        }

        /**
         * Takes any int, including 0 or a negative value, without a check.
         */
        public void setLoginTimeStamp(int loginTimeStamp) {
            this.loginTimeStamp = loginTimeStamp;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getRegisterFrom() {
            return registerFrom;
        }

        public void setRegisterFrom(String registerFrom) {
            this.registerFrom = registerFrom;
        }

        public int getIsavalible() {
            return isavalible;
        }

        public void setIsavalible(int isavalible) {
            this.isavalible = isavalible;
        }

        public int getUsertype() {
            return usertype;
        }

        public void setUsertype(int usertype) {
            this.usertype = usertype;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getImToken() {
            return imToken;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this bean.
         */
        public List<?> getUserProfileList() {
            return userProfileList;
        }

        /**
         * Stores the caller's list as given; later changes to that list are seen through
         * getUserProfileList, and null is accepted.
         */
        public void setUserProfileList(List<?> userProfileList) {
            this.userProfileList = userProfileList;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getLastSystemTime() {
            return lastSystemTime;
        }

        public void setLastSystemTime(String lastSystemTime) {
            this.lastSystemTime = lastSystemTime;
        }

        public String getUnameNotes() {
            return unameNotes;
        }

        public void setUnameNotes(String unameNotes) {
            this.unameNotes = unameNotes;
        }

        /**
         * msgNum and sysMsgNum are separate counters; nothing here adds one to the other.
         */
        public int getMsgNum() {
            return msgNum;
        }

        public void setMsgNum(int msgNum) {
            this.msgNum = msgNum;
        }

        public int getSysMsgNum() {
            return sysMsgNum;
        }

        public void setSysMsgNum(int sysMsgNum) {
            this.sysMsgNum = sysMsgNum;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getCourseFinishRate() {
            return courseFinishRate;
        }

        public void setCourseFinishRate(int courseFinishRate) {
            this.courseFinishRate = courseFinishRate;
        }

        public int getExanPaperFinishRate() {
            return exanPaperFinishRate;
        }

        public void setExanPaperFinishRate(int exanPaperFinishRate) {
            this.exanPaperFinishRate = exanPaperFinishRate;
        }

        public int getLiveFinishRate() {
            return liveFinishRate;
        }

        public void setLiveFinishRate(int liveFinishRate) {
            this.liveFinishRate = liveFinishRate;
        }

        public int getPracticeQuestionFinishRate() {
            return practiceQuestionFinishRate;
        }

        public void setPracticeQuestionFinishRate(int practiceQuestionFinishRate) {
            this.practiceQuestionFinishRate = practiceQuestionFinishRate;
        }

        public int getPracticeQuestionCount() {
            return practiceQuestionCount;
        }

        public void setPracticeQuestionCount(int practiceQuestionCount) {
            this.practiceQuestionCount = practiceQuestionCount;
        }

        public int getPassThroughFinishRate() {
            return passThroughFinishRate;
        }

        public void setPassThroughFinishRate(int passThroughFinishRate) {
            this.passThroughFinishRate = passThroughFinishRate;
        }

        public int getPassThroughCount() {
            return passThroughCount;
        }

        public void setPassThroughCount(int passThroughCount) {
            this.passThroughCount = passThroughCount;
        }

        public int getExamPaperCount() {
            return examPaperCount;
        }

        public void setExamPaperCount(int examPaperCount) {
            this.examPaperCount = examPaperCount;
        }

        public int getBindWaiter() {
            return bindWaiter;
        }

        public void setBindWaiter(int bindWaiter) {
            this.bindWaiter = bindWaiter;
        }

        public int getBindSalesman() {
            return bindSalesman;
        }

        /**
         * Like bindWaiter, stored as a plain int with no check on its value.
         */
        public void setBindSalesman(int bindSalesman) {
            this.bindSalesman = bindSalesman;
        }
    }
}
