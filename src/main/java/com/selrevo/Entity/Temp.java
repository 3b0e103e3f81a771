/*
 * Holds a result envelope with a message, a success flag and a single nested record rather than a
 * list; that record pairs a user description with two flags. The data nests three levels deep: a
 * Temp holds one EntityBean, which holds one UserBean, and each level is reached only through its
 * getter, so reading a user name takes temp.getEntity().getUser().getUserName(). Any level left
 * unset stays null, and that chain then throws NullPointerException at the first null step. Each
 * accessor stores or returns its value unchanged, with no checks or conversions.
 */
package com.selrevo.Entity;

import java.util.List;

public class Temp {

    /**
     * message and success are independent, so a false success flag does not imply that a message
     * was set.
     */
    private String message;

    /**
     * A single object, not a list; it is null until setEntity is called, and getEntity returns the
     * same instance, so edits made through it change this Temp's record.
     */
    private EntityBean entity;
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
     * A static nested class, created as new Temp.EntityBean() without an outer instance; it is
     * unrelated to SpecialCourseBean.EntityBean despite sharing the simple name.
     */
    public static class EntityBean {

        private UserBean user;
        /**
         * isfirst is a string while isHangjiatype is a boolean; isfirst holds any text, is null by
         * default and is never converted to a boolean here.
         */
        private String isfirst;
        /**
         * Defaults to false, so an unset flag reads the same as one explicitly set to false.
         */
        private boolean isHangjiatype;

        public String getIsfirst() {
            return isfirst;
        }

        public void setIsfirst(String isfirst) {
            this.isfirst = isfirst;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * The boolean getter is formed from "is" plus the capitalized field name, so JavaBeans
         * introspection reports a property named isHangjiatype; renaming this method or the setter
         * changes that property name.
         */
        public boolean isIsHangjiatype() {
            return isHangjiatype;
        }

        public void setIsHangjiatype(boolean isHangjiatype) {
            this.isHangjiatype = isHangjiatype;
        }

        /**
         * Nested two levels deep and static, so it is referenced as Temp.EntityBean.UserBean and
         * can be built without any outer instance.
         */
        public static class UserBean {
            private String picImg;
            private String mobile;
            private int area;
            private int city;
            /**
             * exanPaperFinishRate, practiceQuestionFinishRate, liveFinishRate,
             * passThroughFinishRate and courseFinishRate are ints with no range check; a
             * fractional rate such as 87.5 has to be rounded or truncated to 87 by the caller
             * before the setter will take it.
             */
            private int exanPaperFinishRate;
            private String createTime;
            private int practiceQuestionCount;
            private String lastSystemTime;
            private int practiceQuestionFinishRate;
            private String invitationCode;
            /**
             * Stored as an int with no check, so any value, including negative ones, is kept as
             * given.
             */
            private int isavalible;
            private int classNumIs;
            private String registerFrom;
            private int usertype;
            /**
             * An int holds at most 2,147,483,647; a long value above that has to be narrowed by
             * the caller, and a plain (int) cast wraps it to a different, possibly negative,
             * number.
             */
            private int loginTimeStamp;
            private String imToken;
            /**
             * classNum and classNumIs are independent ints; setting one does not change the other.
             */
            private int classNum;
            private int liveFinishRate;
            private int passThroughCount;
            /**
             * sysMsgNum and msgNum are separate counters with no link between them, and neither is
             * derived from the other.
             */
            private int sysMsgNum;
            private int userId;
            /**
             * userName, displayName and showName are three independent strings; none is computed
             * from another, so each must be set on its own.
             */
            private String userName;
            /**
             * showRegisterFrom is stored separately from registerFrom, and nothing here derives
             * one from the other.
             */
            private String showRegisterFrom;
            private int sex;
            private int msgNum;
            /**
             * Held and returned as the exact string that was set, like the other string fields,
             * with no transformation.
             */
            private String password;
            private int departmentid;
            private String displayName;
            private int passThroughFinishRate;
            /**
             * province, city and area are independent ints; nothing checks that they are
             * consistent with one another.
             */
            private int province;
            private int examPaperCount;
            private int courseFinishRate;
            private String showName;
            /**
             * The wildcard element type means elements read back as Object and need a cast, and
             * only null can be added through this reference.
             */
            private List<?> userProfileList;

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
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

            public int getExanPaperFinishRate() {
                return exanPaperFinishRate;
            }

            public void setExanPaperFinishRate(int exanPaperFinishRate) {
                this.exanPaperFinishRate = exanPaperFinishRate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getPracticeQuestionCount() {
                return practiceQuestionCount;
            }

            public void setPracticeQuestionCount(int practiceQuestionCount) {
                this.practiceQuestionCount = practiceQuestionCount;
            }

            public String getLastSystemTime() {
                return lastSystemTime;
            }

            public void setLastSystemTime(String lastSystemTime) {
                this.lastSystemTime = lastSystemTime;
            }

            public int getPracticeQuestionFinishRate() {
                return practiceQuestionFinishRate;
            }

            public void setPracticeQuestionFinishRate(int practiceQuestionFinishRate) {
                this.practiceQuestionFinishRate = practiceQuestionFinishRate;
            }

            public String getInvitationCode() {
                return invitationCode;
            }

            public void setInvitationCode(String invitationCode) {
                this.invitationCode = invitationCode;
            }

            public int getIsavalible() {
                return isavalible;
            }

            public void setIsavalible(int isavalible) {
                this.isavalible = isavalible;
            }

            public int getClassNumIs() {
                return classNumIs;
            }

            public void setClassNumIs(int classNumIs) {
                this.classNumIs = classNumIs;
            }

            public String getRegisterFrom() {
                return registerFrom;
            }

            public void setRegisterFrom(String registerFrom) {
                this.registerFrom = registerFrom;
            }

            public int getUsertype() {
                return usertype;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }

            public int getLoginTimeStamp() {
                return loginTimeStamp;
            }

            public void setLoginTimeStamp(int loginTimeStamp) {
                this.loginTimeStamp = loginTimeStamp;
            }

            public String getImToken() {
                return imToken;
            }

            public void setImToken(String imToken) {
                this.imToken = imToken;
            }

            public int getClassNum() {
                return classNum;
            }

            public void setClassNum(int classNum) {
                this.classNum = classNum;
            }

            public int getLiveFinishRate() {
                return liveFinishRate;
            }

            public void setLiveFinishRate(int liveFinishRate) {
                this.liveFinishRate = liveFinishRate;
            }

            public int getPassThroughCount() {
                return passThroughCount;
            }

            public void setPassThroughCount(int passThroughCount) {
                this.passThroughCount = passThroughCount;
            }

            public int getSysMsgNum() {
                return sysMsgNum;
            }

            public void setSysMsgNum(int sysMsgNum) {
                this.sysMsgNum = sysMsgNum;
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

            public String getShowRegisterFrom() {
                return showRegisterFrom;
            }

            public void setShowRegisterFrom(String showRegisterFrom) {
                this.showRegisterFrom = showRegisterFrom;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getMsgNum() {
                return msgNum;
            }

            public void setMsgNum(int msgNum) {
                this.msgNum = msgNum;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public int getDepartmentid() {
                return departmentid;
            }

            public void setDepartmentid(int departmentid) {
                this.departmentid = departmentid;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public int getPassThroughFinishRate() {
                return passThroughFinishRate;
            }

            public void setPassThroughFinishRate(int passThroughFinishRate) {
                this.passThroughFinishRate = passThroughFinishRate;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public int getExamPaperCount() {
                return examPaperCount;
            }

            public void setExamPaperCount(int examPaperCount) {
                this.examPaperCount = examPaperCount;
            }

            public int getCourseFinishRate() {
                return courseFinishRate;
            }

            public void setCourseFinishRate(int courseFinishRate) {
                this.courseFinishRate = courseFinishRate;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            /**
             * Returns the stored list reference itself, not a copy, or null if the setter was
             * never called.
             */
            public List<?> getUserProfileList() {
                return userProfileList;
            }

            /**
             * Accepts a list of any element type and keeps the caller's reference, so later
             * changes the caller makes to that list are visible here.
             */
            public void setUserProfileList(List<?> userProfileList) {
                this.userProfileList = userProfileList;
            }
        }
    }
}
