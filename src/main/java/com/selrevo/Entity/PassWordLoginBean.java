/*
 * Holds the result of a password login as three nested plain objects. The outer object carries a
 * message, a success flag and an EntityBean. The EntityBean in turn carries a UserBean with the
 * account's profile fields and counters, plus an isfirst string. Every member is a private field
 * behind a getter and setter that store and return the value as is, with no checks, copying or
 * derived values. To read a nested value, walk getEntity() and then getUser(); either link is null
 * until its setter has been called.
 */
package com.selrevo.Entity;

import java.util.List;

public class PassWordLoginBean {

    /**
     * Free text carried with the result; it is null until set.
     */
    private String message;
    /**
     * Holds the nested payload and stays null unless setEntity is called, so getEntity().getUser()
     * throws NullPointerException on an unfilled bean.
     */
    private EntityBean entity;
    /**
     * Primitive flag, so an unset bean reads as false rather than null.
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
     * Static nested type, so it can be created without an outer PassWordLoginBean instance.
     */
    public static class EntityBean {

        private UserBean user;
        /**
         * Kept as a String, not a boolean, so any text is stored verbatim and callers must compare
         * the text themselves; it is null when unset.
         */
        private String isfirst;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getIsfirst() {
            return isfirst;
        }

        public void setIsfirst(String isfirst) {
            this.isfirst = isfirst;
        }

        /**
         * Profile record for the account. Numeric fields are primitive ints that default to 0 when
         * never set, and String fields default to null, so an absent number and a real 0 look the
         * same.
         */
        public static class UserBean {

            private int sysMsgNum;
            private String invitationCode;
            /**
             * classNumIs and classNum are separate fields with separate accessors; setting one
             * does not change the other.
             */
            private int classNumIs;
            private int area;
            private int examPaperCount;
            private int province;
            /**
             * The FinishRate fields are plain ints with no bounds enforced, so any int, negative
             * or large, is stored as given.
             */
            private int liveFinishRate;
            private int practiceQuestionFinishRate;
            private String showRegisterFrom;
            /**
             * Holds the password string exactly as set, and getPassword returns it unchanged.
             */
            private String password;
            private String mobile;
            private String imToken;
            private int practiceQuestionCount;
            private String userName;
            private int usertype;
            private String showName;
            private int city;
            private int userId;
            private String registerFrom;
            private int isavalible;
            private int courseFinishRate;
            /**
             * This field and createTime are kept as Strings and never parsed, so their format is
             * whatever the setter was given.
             */
            private String lastSystemTime;
            private int departmentid;
            private int exanPaperFinishRate;
            private int passThroughFinishRate;
            private int sex;
            /**
             * Held as an int, so any value assigned must fit in 32 signed bits; a long would have
             * to be narrowed before it is passed to setLoginTimeStamp.
             */
            private int loginTimeStamp;
            private String displayName;
            private String createTime;
            private String picImg;
            private int classNum;
            private int msgNum;
            private int passThroughCount;
            /**
             * Declared with a wildcard element type, so code reading the list sees elements only
             * as Object and cannot add anything but null through this reference.
             */
            private List<?> userProfileList;

            public int getSysMsgNum() {
                return sysMsgNum;
            }

            /**
             * sysMsgNum and msgNum are independent counters; neither setter touches the other.
             */
            public void setSysMsgNum(int sysMsgNum) {
                this.sysMsgNum = sysMsgNum;
            }

            public String getInvitationCode() {
                return invitationCode;
            }

            public void setInvitationCode(String invitationCode) {
                this.invitationCode = invitationCode;
            }

            public int getClassNumIs() {
                return classNumIs;
            }

            public void setClassNumIs(int classNumIs) {
                this.classNumIs = classNumIs;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public int getExamPaperCount() {
                return examPaperCount;
            }

            public void setExamPaperCount(int examPaperCount) {
                this.examPaperCount = examPaperCount;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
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

            public String getShowRegisterFrom() {
                return showRegisterFrom;
            }

            public void setShowRegisterFrom(String showRegisterFrom) {
                this.showRegisterFrom = showRegisterFrom;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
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

            public int getPracticeQuestionCount() {
                return practiceQuestionCount;
            }

            public void setPracticeQuestionCount(int practiceQuestionCount) {
                this.practiceQuestionCount = practiceQuestionCount;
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

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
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

            public int getCourseFinishRate() {
                return courseFinishRate;
            }

            public void setCourseFinishRate(int courseFinishRate) {
                this.courseFinishRate = courseFinishRate;
            }

            public String getLastSystemTime() {
                return lastSystemTime;
            }

            public void setLastSystemTime(String lastSystemTime) {
                this.lastSystemTime = lastSystemTime;
            }

            public int getDepartmentid() {
                return departmentid;
            }

            public void setDepartmentid(int departmentid) {
                this.departmentid = departmentid;
            }

            /**
             * Stored independently of examPaperCount; nothing keeps this rate consistent with that
             * count.
             */
            public int getExanPaperFinishRate() {
                return exanPaperFinishRate;
            }

            public void setExanPaperFinishRate(int exanPaperFinishRate) {
                this.exanPaperFinishRate = exanPaperFinishRate;
            }

            public int getPassThroughFinishRate() {
                return passThroughFinishRate;
            }

            public void setPassThroughFinishRate(int passThroughFinishRate) {
                this.passThroughFinishRate = passThroughFinishRate;
            }

            public int getSex() {
                return sex;
            }

            /**
             * Stored as a raw int; the class defines no named values for it.
             */
            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getLoginTimeStamp() {
                return loginTimeStamp;
            }

            public void setLoginTimeStamp(int loginTimeStamp) {
                this.loginTimeStamp = loginTimeStamp;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public int getMsgNum() {
                return msgNum;
            }

            public void setMsgNum(int msgNum) {
                this.msgNum = msgNum;
            }

            public int getPassThroughCount() {
                return passThroughCount;
            }

            public void setPassThroughCount(int passThroughCount) {
                this.passThroughCount = passThroughCount;
            }

            /**
             * Returns the same list reference that was passed to setUserProfileList, or null if it
             * was never set.
             */
            public List<?> getUserProfileList() {
                return userProfileList;
            }

            /**
             * Stores the reference without copying, so later changes to the caller's list show
             * through this bean.
             */
            public void setUserProfileList(List<?> userProfileList) {
                this.userProfileList = userProfileList;
            }
        }
    }
}
