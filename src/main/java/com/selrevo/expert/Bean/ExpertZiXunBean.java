/*
 * Holds a result with a message, a success flag and one entity record. The entity's int and String
 * fields sit next to two lists of user records. It is pure storage: setters assign, getters
 * return, and nothing validates or derives a value, so unset fields stay null, 0, 0.0 or false.
 * The two user types, EdusaveuserlistBean and EdusenduserlistBean, share most field names. The
 * send variant adds mobile, realName and school and types its userProfileList as List<?>, while
 * the save variant holds typed UserProfileListBean entries. No class here overrides toString,
 * equals or hashCode.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * None of the classes override toString, so printing an instance gives only ClassName@hexHash, and
 * inspecting contents means going through the getters.
 */
public class ExpertZiXunBean {

    private String message;
    /**
     * Null until setEntity is called. On an unfilled object, getEntity().getEdusaveuserlist()
     * throws NullPointerException at the first step.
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
     * Static nested, so it can be built without an ExpertZiXunBean and attached later through
     * setEntity.
     */
    public static class EntityBean {

        /**
         * creattime and paytime are kept as raw Strings. No parsing happens here, so any format
         * check or conversion falls to the code that reads them.
         */
        private String creattime;
        private int id;
        /**
         * isover and ispayed are ints, so callers compare them with numbers, and an unset value
         * reads 0. HjquestionListBean in Expert_Q_List keeps isover as a String, so the two cannot
         * be compared without converting one side.
         */
        private int isover;
        private int ispayed;
        private int orderid;
        private String paytime;
        /**
         * A double here but a float in HjquestionListBean. Copying this value into that field
         * needs an explicit (float) cast and drops precision beyond about seven significant
         * digits.
         */
        private double qprice;
        /**
         * saveuserid and senduserid are plain ints. Nothing here ties them to the userId inside
         * edusaveuserlist or edusenduserlist, so any match must be checked by the caller.
         */
        private int saveuserid;
        private int senduserid;
        /**
         * A bare int with no constants defined alongside it; it reads 0 when unset.
         */
        private int type;
        /**
         * Both lists are stored by reference exactly as passed to their setters and stay null
         * until set. An empty list and a missing one read differently: size 0 versus null.
         */
        private List<EdusaveuserlistBean> edusaveuserlist;
        private List<EdusenduserlistBean> edusenduserlist;

        public String getCreattime() {
            return creattime;
        }

        public void setCreattime(String creattime) {
            this.creattime = creattime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsover() {
            return isover;
        }

        public void setIsover(int isover) {
            this.isover = isover;
        }

        public int getIspayed() {
            return ispayed;
        }

        public void setIspayed(int ispayed) {
            this.ispayed = ispayed;
        }

        public int getOrderid() {
            return orderid;
        }

        public void setOrderid(int orderid) {
            this.orderid = orderid;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public double getQprice() {
            return qprice;
        }

        public void setQprice(double qprice) {
            this.qprice = qprice;
        }

        public int getSaveuserid() {
            return saveuserid;
        }

        public void setSaveuserid(int saveuserid) {
            this.saveuserid = saveuserid;
        }

        public int getSenduserid() {
            return senduserid;
        }

        public void setSenduserid(int senduserid) {
            this.senduserid = senduserid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<EdusaveuserlistBean> getEdusaveuserlist() {
            return edusaveuserlist;
        }

        public void setEdusaveuserlist(List<EdusaveuserlistBean> edusaveuserlist) {
            this.edusaveuserlist = edusaveuserlist;
        }

        public List<EdusenduserlistBean> getEdusenduserlist() {
            return edusenduserlist;
        }

        public void setEdusenduserlist(List<EdusenduserlistBean> edusenduserlist) {
            this.edusenduserlist = edusenduserlist;
        }

        /**
         * Element type of edusaveuserlist. Its fields mirror EdusenduserlistBean, except that it
         * has no mobile, realName or school and its userProfileList is typed.
         */
        public static class EdusaveuserlistBean {

            private int area;
            private int city;
            private int classNum;
            private int classNumIs;
            /**
             * The FinishRate fields are ints, so they hold whole numbers only, and nothing here
             * limits them to a range.
             */
            private int courseFinishRate;
            private int departmentid;
            private String displayName;
            private int examPaperCount;
            private int exanPaperFinishRate;
            private int isavalible;
            private int liveFinishRate;
            /**
             * An int tops out at 2147483647. A ten-digit count such as 1700000000 fits, but a
             * thirteen-digit one such as 1700000000000 cannot be stored in it.
             */
            private int loginTimeStamp;
            private int msgNum;
            private int passThroughCount;
            private int passThroughFinishRate;
            /**
             * Stored and returned unchanged; no path or URL handling happens here.
             */
            private String picImg;
            private int practiceQuestionCount;
            private int practiceQuestionFinishRate;
            private int province;
            /**
             * sex, province, city and area are int codes with no mapping in this file, and each
             * reads 0 when absent.
             */
            private int sex;
            private String showName;
            private int sysMsgNum;
            private int userId;
            private String userName;
            private int usertype;
            /**
             * Typed as UserProfileListBean, so elements come back without casts, unlike the
             * List<?> in EdusenduserlistBean.
             */
            private List<UserProfileListBean> userProfileList;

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

            public int getCourseFinishRate() {
                return courseFinishRate;
            }

            public void setCourseFinishRate(int courseFinishRate) {
                this.courseFinishRate = courseFinishRate;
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

            public int getIsavalible() {
                return isavalible;
            }

            public void setIsavalible(int isavalible) {
                this.isavalible = isavalible;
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

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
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

            public int getUsertype() {
                return usertype;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }

            public List<UserProfileListBean> getUserProfileList() {
                return userProfileList;
            }

            public void setUserProfileList(List<UserProfileListBean> userProfileList) {
                this.userProfileList = userProfileList;
            }

            /**
             * Carries its own userid next to id. Nothing here ties that userid to the enclosing
             * user's userId, so a mismatch would pass unnoticed.
             */
            public static class UserProfileListBean {

                private String avatar;
                private int id;
                private String name;
                /**
                 * profiledate, profiletype and value are all Strings, so every profile entry is
                 * held as text, and any conversion to a date or number is left to the reader.
                 */
                private String profiledate;
                private String profiletype;
                private int userid;
                private String value;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getProfiledate() {
                    return profiledate;
                }

                public void setProfiledate(String profiledate) {
                    this.profiledate = profiledate;
                }

                public String getProfiletype() {
                    return profiletype;
                }

                public void setProfiletype(String profiletype) {
                    this.profiletype = profiletype;
                }

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * Element type of edusenduserlist. It repeats the save-user fields and adds mobile,
         * realName and school, but shares no base class or interface with EdusaveuserlistBean.
         * Code that handles both must be written once for each type.
         */
        public static class EdusenduserlistBean {

            private int area;
            private int city;
            private int classNum;
            private int classNumIs;
            private int courseFinishRate;
            private int departmentid;
            private String displayName;
            private int examPaperCount;
            private int exanPaperFinishRate;
            private int isavalible;
            private int liveFinishRate;
            private int loginTimeStamp;
            /**
             * mobile, realName and school exist only on this variant; EdusaveuserlistBean has no
             * getters for them.
             */
            private String mobile;
            private int msgNum;
            private int passThroughCount;
            private int passThroughFinishRate;
            private String picImg;
            private int practiceQuestionCount;
            private int practiceQuestionFinishRate;
            private int province;
            private String realName;
            private String school;
            private int sex;
            private String showName;
            private int sysMsgNum;
            private int userId;
            private String userName;
            private int usertype;
            /**
             * Declared List<?>, so elements can be read only as Object and must be cast, and
             * nothing but null can be added through this reference.
             */
            private List<?> userProfileList;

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

            public int getCourseFinishRate() {
                return courseFinishRate;
            }

            public void setCourseFinishRate(int courseFinishRate) {
                this.courseFinishRate = courseFinishRate;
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

            public int getIsavalible() {
                return isavalible;
            }

            public void setIsavalible(int isavalible) {
                this.isavalible = isavalible;
            }

            public int getLiveFinishRate() {
                return liveFinishRate;
            }

            public void setLiveFinishRate(int liveFinishRate) {
                this.liveFinishRate = liveFinishRate;
            }

            /**
             * Same int range limit as loginTimeStamp in EdusaveuserlistBean.
             */
            public int getLoginTimeStamp() {
                return loginTimeStamp;
            }

            public void setLoginTimeStamp(int loginTimeStamp) {
                this.loginTimeStamp = loginTimeStamp;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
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

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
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

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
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

            public int getUsertype() {
                return usertype;
            }

            public void setUsertype(int usertype) {
                this.usertype = usertype;
            }

            /**
             * Returns the wildcard list as stored. A caller expecting UserProfileListBean elements
             * must cast each one, and a wrong cast fails with ClassCastException where the element
             * is read.
             */
            public List<?> getUserProfileList() {
                return userProfileList;
            }

            /**
             * Accepts a list of any element type, so the compiler cannot stop a list of unexpected
             * elements from being stored here.
             */
            public void setUserProfileList(List<?> userProfileList) {
                this.userProfileList = userProfileList;
            }
        }
    }
}
