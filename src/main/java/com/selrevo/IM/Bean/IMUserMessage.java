/*
 * Holds a user-related reply as three nested plain objects: the outer object carries a message
 * text and a success flag, its entity carries a note and a user, and the user carries profile,
 * contact and progress fields. Every member is a bare field behind a getter and setter with no
 * checks or conversions, so whatever is set is returned unchanged. The classes fill in nothing
 * themselves: until set, int fields read 0, the boolean reads false and every reference field
 * reads null, so each step of getEntity().getUser() can yield null.
 */
package com.selrevo.IM.Bean;

import java.util.List;

/**
 * Top of the chain; reading the user means going through entity first, and entity is null unless
 * setEntity was called.
 */
public class IMUserMessage {

    /**
     * Free text stored next to the flag; nothing here ties its value to whether success is true or
     * false.
     */
    private String message;
    private EntityBean entity;
    /**
     * Primitive boolean, so an instance that never had setSuccess called reports false rather than
     * an absent value.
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

    /**
     * Uses the is prefix that the JavaBeans convention gives boolean getters, so bean-style tools
     * see the property as success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created on its own with new IMUserMessage.EntityBean() and needs
     * no outer instance; it pairs the user with the separate hisNote string.
     */
    public static class EntityBean {

        private UserBean user;
        private String hisNote;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getHisNote() {
            return hisNote;
        }

        public void setHisNote(String hisNote) {
            this.hisNote = hisNote;
        }

        /**
         * Also static nested inside EntityBean, created as new
         * IMUserMessage.EntityBean.UserBean(); it holds only data, and no field depends on or is
         * computed from another.
         */
        public static class UserBean {

            /**
             * The int fields here and below default to 0, so a value that was never set cannot be
             * told apart from a real 0.
             */
            private int area;
            private int city;
            private int userId;
            private String userName;
            private int departmentid;
            private int isavalible;
            /**
             * createTime and lastSystemTime are kept as strings, so no date parsing or format
             * check happens in this class.
             */
            private String createTime;
            private String picImg;
            /**
             * Stored and returned exactly as given; the getter and setter apply no masking or
             * transformation.
             */
            private String password;
            private int sex;
            private int province;
            private String lastSystemTime;
            private String imToken;
            private String mobile;

            /**
             * Declared with a wildcard, so elements read from it come back as Object and nothing
             * but null can be added through this type; callers must cast to a concrete type to use
             * the elements.
             */
            private List<?> userProfileList;
            /**
             * The counts and finish rates from here on are plain ints, so only whole numbers can
             * be held and no range such as 0 to 100 is enforced.
             */
            private int classNum;
            private int courseFinishRate;
            private int practiceQuestionCount;
            private int practiceQuestionFinishRate;
            private int examPaperCount;
            private int exanPaperFinishRate;
            private int passThroughCount;
            private int passThroughFinishRate;
            private int liveFinishRate;
            /**
             * As an int this can hold at most 2147483647; the setter takes an int, so any larger
             * value has to be narrowed by the caller before it gets here.
             */
            private int loginTimeStamp;
            /**
             * imgroupid, registerFrom, school, invitationCode and the name fields are independent
             * strings; setting one does not update any other, so realName, displayName and
             * showName each need their own setter call.
             */
            private String imgroupid;
            private String registerFrom;
            private String school;
            private int bindWaiter;
            private String invitationCode;
            private int bindSalesman;
            private int msgNum;
            private String realName;
            private int sysMsgNum;
            private String displayName;
            private String showRegisterFrom;
            private int usertype;
            private int classNumIs;
            private String showName;


            public String getShowRegisterFrom() {
                return showRegisterFrom;
            }

            public void setShowRegisterFrom(String showRegisterFrom) {
                this.showRegisterFrom = showRegisterFrom;
            }

            public int getClassNumIs() {
                return classNumIs;
            }

            public void setClassNumIs(int classNumIs) {
                this.classNumIs = classNumIs;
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

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public int getCourseFinishRate() {
                return courseFinishRate;
            }

            public void setCourseFinishRate(int courseFinishRate) {
                this.courseFinishRate = courseFinishRate;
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

            public String getImgroupid() {
                return imgroupid;
            }

            public void setImgroupid(String imgroupid) {
                this.imgroupid = imgroupid;
            }

            public String getRegisterFrom() {
                return registerFrom;
            }

            public void setRegisterFrom(String registerFrom) {
                this.registerFrom = registerFrom;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public int getBindWaiter() {
                return bindWaiter;
            }

            public void setBindWaiter(int bindWaiter) {
                this.bindWaiter = bindWaiter;
            }

            public String getInvitationCode() {
                return invitationCode;
            }

            public void setInvitationCode(String invitationCode) {
                this.invitationCode = invitationCode;
            }

            public int getBindSalesman() {
                return bindSalesman;
            }

            public void setBindSalesman(int bindSalesman) {
                this.bindSalesman = bindSalesman;
            }

            public int getMsgNum() {
                return msgNum;
            }

            public void setMsgNum(int msgNum) {
                this.msgNum = msgNum;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getSysMsgNum() {
                return sysMsgNum;
            }

            public void setSysMsgNum(int sysMsgNum) {
                this.sysMsgNum = sysMsgNum;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            /**
             * Returns the stored list object itself, so changes a caller makes to it are seen by
             * every later reader of this user.
             */
            public List<?> getUserProfileList() {
                return userProfileList;
            }

            /**
             * Keeps the reference passed in rather than a copy, so later changes to the caller's
             * list show up here; passing null makes the getter return null.
             */
            public void setUserProfileList(List<?> userProfileList) {
                this.userProfileList = userProfileList;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            /**
             * userId is an int here, whereas the remark and group-name screens hold ids as strings
             * read from preferences or intent extras.
             */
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

            public int getDepartmentid() {
                return departmentid;
            }

            public void setDepartmentid(int departmentid) {
                this.departmentid = departmentid;
            }

            /**
             * isavalible is an int, not a boolean, so it can hold any int value; which values mean
             * what is not decided in this class.
             */
            public int getIsavalible() {
                return isavalible;
            }

            public void setIsavalible(int isavalible) {
                this.isavalible = isavalible;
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

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public String getLastSystemTime() {
                return lastSystemTime;
            }

            public void setLastSystemTime(String lastSystemTime) {
                this.lastSystemTime = lastSystemTime;
            }

            public String getImToken() {
                return imToken;
            }

            public void setImToken(String imToken) {
                this.imToken = imToken;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
