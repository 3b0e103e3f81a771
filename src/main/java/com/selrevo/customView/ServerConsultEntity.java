/*
 * Holds a server reply as a tree of plain data holders: a text message and a success flag at the
 * top, then an entity with two totals and a list of question records. Each question record carries
 * one user-info record and two lists of user records, and only the send list types its profile
 * entries. Every type keeps private fields behind paired getters and setters, with only the
 * default constructor, no validation and no logic joining one field to another. Data goes in only
 * through setters and comes out unchanged through getters, so counts, ids and list contents agree
 * only if whoever fills the tree makes them agree. Reference fields stay null and numeric fields
 * stay zero until set, so readers must check each nested object and list before walking it.
 */
package com.selrevo.customView;

import java.util.List;

/**
 * Top of the reply tree. It reads nothing from its nested types and computes nothing from them, so
 * the three fields can be set in any order and any subset of them can be left unset.
 */
public class ServerConsultEntity {

    /**
     * Free text kept exactly as given. It is null until set, and nothing ties its content to the
     * success flag.
     */
    private String message;
    /**
     * Payload holder. It can be null even when success is true, because neither setter checks the
     * other field, so callers must test it before reading totals or the question list.
     */
    private EntityBean entity;
    /**
     * A primitive boolean defaults to false, so a reply whose success value was never set reads as
     * a failure, not as unknown.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, not a copy, so any change made through the returned
     * object also changes this reply.
     */
    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Stores the caller's object by reference. Later changes the caller makes to that object stay
     * visible here, and passing null clears the payload.
     */
    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Boolean getter named with the is prefix instead of get. Code that pairs getters and setters
     * by name must follow that convention to find this property.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested type, so code can create it on its own without an enclosing reply. It holds
     * two counts and one list, and none of them is derived from another.
     */
    public static class EntityBean {

        /**
         * Stored as given and never compared with the list size. For example, a total of 25 with a
         * list of 10 items is accepted without complaint, so paging code must not assume the two
         * agree.
         */
        private int totalresultSize;
        /**
         * A plain int with no check against totalresultSize. With 25 results and 10 per page one
         * would expect 3, but nothing here computes or checks it, so a value of 0 or 99 is kept as
         * is.
         */
        private int totalPageSize;
        /**
         * Can be null when never set and empty when set to an empty list. Code that walks it needs
         * both checks, because a null list throws on iteration while an empty one just yields
         * nothing.
         */
        private List<HjquestionListBean> hjquestionList;

        public int getTotalresultSize() {
            return totalresultSize;
        }

        /**
         * The lowercase r in the middle of the name is kept as is. Code that matches properties by
         * name must use this exact spelling, or the value stays at zero.
         */
        public void setTotalresultSize(int totalresultSize) {
            this.totalresultSize = totalresultSize;
        }

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        /**
         * Returns the live list. Adding or removing items through the result changes the list this
         * entity holds, and any other holder of the same list sees the change too.
         */
        public List<HjquestionListBean> getHjquestionList() {
            return hjquestionList;
        }

        /**
         * Keeps the caller's list reference instead of copying it, so the caller and this entity
         * share one list from then on.
         */
        public void setHjquestionList(List<HjquestionListBean> hjquestionList) {
            this.hjquestionList = hjquestionList;
        }

        /**
         * One question record. It is static, so it can be built alone, and it owns one user-info
         * object and two user lists, all of which may be null until set.
         */
        public static class HjquestionListBean {

            /**
             * Kept as a raw string and never parsed, so any format the source sends is accepted.
             * The spelling with a single e is kept as is and must match exactly for name-based
             * filling.
             */
            private String creattime;
            /**
             * The single nested info object for this record. It may be null, and the code never
             * checks it against the two id fields below.
             */
            private HjuserinfoBean hjuserinfo;
            /**
             * A primitive int defaults to 0, so a record whose id was never set cannot be told
             * apart from one whose id really is 0.
             */
            private int id;
            /**
             * Stored as an int, not a boolean. Any value is accepted, so callers must choose for
             * themselves how to treat values other than 0 and 1.
             */
            private int isover;
            /**
             * Same rule as isover: an int with no range check, so code reading it as a flag must
             * decide how to handle values outside 0 and 1.
             */
            private int ispayed;
            /**
             * Kept separately from id, and nothing here links the two or requires a nonzero value.
             */
            private int orderid;
            /**
             * A string that stays null until set. It is not checked against ispayed, so a paid
             * flag with a null time, or the reverse, is kept as given.
             */
            private String paytime;
            /**
             * A binary double, so decimal amounts are not always exact. For example, 0.1 plus 0.2
             * gives 0.30000000000000004, so totals built from this field may need rounding before
             * display.
             */
            private double qprice;
            /**
             * A plain int id. Nothing matches it against the userId values inside edusaveuserlist.
             */
            private int saveuserid;
            /**
             * A plain int id. Nothing matches it against the userId values inside edusenduserlist.
             */
            private int senduserid;
            /**
             * Accepts any int. No constants or checks restrict its range here.
             */
            private int type;
            /**
             * Holds the user type that has the extra contact fields and untyped profile entries.
             * It may be null when the source has no such list.
             */
            private List<EdusaveuserlistBean> edusaveuserlist;
            /**
             * Holds the user type whose profile entries are typed as UserProfileListBean, so only
             * this list gives access to avatar, name and value fields.
             */
            private List<EdusenduserlistBean> edusenduserlist;

            public String getCreattime() {
                return creattime;
            }

            public void setCreattime(String creattime) {
                this.creattime = creattime;
            }

            public HjuserinfoBean getHjuserinfo() {
                return hjuserinfo;
            }

            public void setHjuserinfo(HjuserinfoBean hjuserinfo) {
                this.hjuserinfo = hjuserinfo;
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

            /**
             * Returns the live list, not a copy, so changes made through the result affect this
             * record.
             */
            public List<EdusaveuserlistBean> getEdusaveuserlist() {
                return edusaveuserlist;
            }

            public void setEdusaveuserlist(List<EdusaveuserlistBean> edusaveuserlist) {
                this.edusaveuserlist = edusaveuserlist;
            }

            /**
             * Returns the live list, not a copy, so changes made through the result affect this
             * record.
             */
            public List<EdusenduserlistBean> getEdusenduserlist() {
                return edusenduserlist;
            }

            public void setEdusenduserlist(List<EdusenduserlistBean> edusenduserlist) {
                this.edusenduserlist = edusenduserlist;
            }

            /**
             * A user record for the send list. It has the same fields as EdusaveuserlistBean
             * except mobile, realName and school, and it types its profile list, so the two
             * classes cannot be used in place of each other.
             */
            public static class EdusenduserlistBean {

                /**
                 * Stored as a bare int code with no lookup or range check, like city and province
                 * below.
                 */
                private int area;
                /**
                 * An int with no check. Nothing here links it to any other field or record.
                 */
                private int bindSalesman;
                private int bindWaiter;
                private int city;
                private int classNum;
                private int classNumIs;
                /**
                 * An int, so fractional rates cannot be held. No bounds are enforced, and a value
                 * such as 150 or -1 is kept as is.
                 */
                private int courseFinishRate;
                private String createTime;
                private int departmentid;
                private String displayName;
                private int examPaperCount;
                /**
                 * The spelling exan is kept as is, in both the field and its accessors. Name-based
                 * filling must use it exactly, or the value stays at zero.
                 */
                private int exanPaperFinishRate;
                /**
                 * Kept as an opaque string and never read by any logic in this class.
                 */
                private String imToken;
                private String imgroupid;
                private String invitationCode;
                /**
                 * The spelling isavalible is kept as is. It is an int, not a boolean, and it
                 * accepts any value.
                 */
                private int isavalible;
                /**
                 * A raw string, never parsed or compared with createTime.
                 */
                private String lastSystemTime;
                private int liveFinishRate;
                /**
                 * Stored as a 32-bit int, so it holds values only from -2147483648 to 2147483647.
                 */
                private int loginTimeStamp;
                /**
                 * The counts msgNum and sysMsgNum are stored separately, and nothing sums or
                 * compares them.
                 */
                private int msgNum;
                private int passThroughCount;
                private int passThroughFinishRate;
                private String password;
                private String picImg;
                private int practiceQuestionCount;
                private int practiceQuestionFinishRate;
                private int province;
                private String registerFrom;
                private int sex;
                private String showName;
                private String showRegisterFrom;
                /**
                 * Kept apart from msgNum, and no total of the two is computed anywhere here.
                 */
                private int sysMsgNum;
                /**
                 * A plain int with no link to the outer senduserid, so a mismatch between the two
                 * is kept as given.
                 */
                private int userId;
                private String userName;
                private int usertype;
                /**
                 * Typed element list. It may be null, and its entries' userid values are not
                 * checked against userId.
                 */
                private List<UserProfileListBean> userProfileList;

                public int getArea() {
                    return area;
                }

                public void setArea(int area) {
                    this.area = area;
                }

                public int getBindSalesman() {
                    return bindSalesman;
                }

                public void setBindSalesman(int bindSalesman) {
                    this.bindSalesman = bindSalesman;
                }

                public int getBindWaiter() {
                    return bindWaiter;
                }

                public void setBindWaiter(int bindWaiter) {
                    this.bindWaiter = bindWaiter;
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

                public String getImToken() {
                    return imToken;
                }

                public void setImToken(String imToken) {
                    this.imToken = imToken;
                }

                public String getImgroupid() {
                    return imgroupid;
                }

                public void setImgroupid(String imgroupid) {
                    this.imgroupid = imgroupid;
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

                public String getLastSystemTime() {
                    return lastSystemTime;
                }

                public void setLastSystemTime(String lastSystemTime) {
                    this.lastSystemTime = lastSystemTime;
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

                public String getPassword() {
                    return password;
                }

                public void setPassword(String password) {
                    this.password = password;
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

                public String getRegisterFrom() {
                    return registerFrom;
                }

                public void setRegisterFrom(String registerFrom) {
                    this.registerFrom = registerFrom;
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

                public String getShowRegisterFrom() {
                    return showRegisterFrom;
                }

                public void setShowRegisterFrom(String showRegisterFrom) {
                    this.showRegisterFrom = showRegisterFrom;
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
                 * Returns the live list, so changes made through the result affect this user
                 * record.
                 */
                public List<UserProfileListBean> getUserProfileList() {
                    return userProfileList;
                }

                public void setUserProfileList(List<UserProfileListBean> userProfileList) {
                    this.userProfileList = userProfileList;
                }

                /**
                 * A profile entry. It is reachable with its own type only through the send user
                 * list, because the save user list holds its entries as an unknown type.
                 */
                public static class UserProfileListBean {

                    private String avatar;
                    /**
                     * The entry's own id. It is separate from userid, which ties the entry to a
                     * user only by value, since nothing here enforces the link.
                     */
                    private int id;
                    private String name;
                    /**
                     * A raw string, never parsed.
                     */
                    private String profiledate;
                    /**
                     * A string with no fixed set of allowed values here. Name and value are read
                     * without regard to it.
                     */
                    private String profiletype;
                    private int userid;
                    /**
                     * A free string. Nothing converts it according to profiletype.
                     */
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
             * A user record for the save list. It has every field of EdusenduserlistBean plus
             * mobile, realName and school, but its profile list has no element type.
             */
            public static class EdusaveuserlistBean {

                private int area;
                private int bindSalesman;
                private int bindWaiter;
                private int city;
                private int classNum;
                private int classNumIs;
                private int courseFinishRate;
                private String createTime;
                private int departmentid;
                private String displayName;
                private int examPaperCount;
                private int exanPaperFinishRate;
                private String imToken;
                private String imgroupid;
                private String invitationCode;
                private int isavalible;
                private String lastSystemTime;
                private int liveFinishRate;
                private int loginTimeStamp;
                /**
                 * One of three fields found only in this class. The send user type cannot hold it.
                 */
                private String mobile;
                private int msgNum;
                private int passThroughCount;
                private int passThroughFinishRate;
                private String password;
                private String picImg;
                private int practiceQuestionCount;
                private int practiceQuestionFinishRate;
                private int province;
                /**
                 * Exists only in the save user type, next to userName, displayName and showName,
                 * and nothing picks one of these names over the others.
                 */
                private String realName;
                private String registerFrom;
                /**
                 * Exists only in this class. It is a free string with no check.
                 */
                private String school;
                private int sex;
                private String showName;
                private String showRegisterFrom;
                private int sysMsgNum;
                /**
                 * A plain int with no link to the outer saveuserid, so the two can differ without
                 * any error.
                 */
                private int userId;
                private String userName;
                private int usertype;
                /**
                 * Holds elements of an unknown type, so code can read them only as Object and
                 * needs casts to use them. No element except null can be added through this
                 * reference.
                 */
                private List<?> userProfileList;

                public int getArea() {
                    return area;
                }

                public void setArea(int area) {
                    this.area = area;
                }

                public int getBindSalesman() {
                    return bindSalesman;
                }

                public void setBindSalesman(int bindSalesman) {
                    this.bindSalesman = bindSalesman;
                }

                public int getBindWaiter() {
                    return bindWaiter;
                }

                public void setBindWaiter(int bindWaiter) {
                    this.bindWaiter = bindWaiter;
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

                public String getImToken() {
                    return imToken;
                }

                public void setImToken(String imToken) {
                    this.imToken = imToken;
                }

                public String getImgroupid() {
                    return imgroupid;
                }

                public void setImgroupid(String imgroupid) {
                    this.imgroupid = imgroupid;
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

                public String getLastSystemTime() {
                    return lastSystemTime;
                }

                public void setLastSystemTime(String lastSystemTime) {
                    this.lastSystemTime = lastSystemTime;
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

                public String getPassword() {
                    return password;
                }

                public void setPassword(String password) {
                    this.password = password;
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

                public String getShowRegisterFrom() {
                    return showRegisterFrom;
                }

                public void setShowRegisterFrom(String showRegisterFrom) {
                    this.showRegisterFrom = showRegisterFrom;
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
                 * Returns List<?>, so callers must cast each element before using it. A wrong cast
                 * fails only when that element is reached.
                 */
                public List<?> getUserProfileList() {
                    return userProfileList;
                }

                /**
                 * Accepts a list of any element type, so entries of mixed or unexpected types are
                 * stored without complaint.
                 */
                public void setUserProfileList(List<?> userProfileList) {
                    this.userProfileList = userProfileList;
                }
            }

            /**
             * Info record attached to one question record. Unlike the two user types, it has no
             * list fields, so its whole state is plain values and strings.
             */
            public static class HjuserinfoBean {

                private String career;
                private String createtime;
                private String education;
                /**
                 * An int count that is never updated here. It holds whatever was last set.
                 */
                private int guanzhucount;
                /**
                 * This record's own id, kept separately from userid. Nothing checks either one
                 * against the question's ids.
                 */
                private int id;
                /**
                 * Int flags with no range check, like isstar below, so values other than 0 and 1
                 * are kept as is.
                 */
                private int isalive;
                private int isstar;
                private int jiedacishu;
                /**
                 * Kept separately from username, and nothing chooses between the two.
                 */
                private String name;
                /**
                 * A plain int with no relation to pingfen enforced here.
                 */
                private int pfcishu;
                private String picpath;
                /**
                 * A single-precision float that keeps about 7 significant digits, so a value such
                 * as 4.123456789 is stored as roughly 4.123457.
                 */
                private float pingfen;
                /**
                 * A double, unlike the float pingfen, so it keeps about 15 to 16 significant
                 * digits. Comparing it with pingfen mixes two precisions.
                 */
                private double qibuprice;
                /**
                 * Only a stored value. Nothing in these classes sorts by it.
                 */
                private int sort;
                private int status;
                private int subjectid;
                private int tagbigid;
                private int userid;
                private String username;

                public String getCareer() {
                    return career;
                }

                public void setCareer(String career) {
                    this.career = career;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getEducation() {
                    return education;
                }

                public void setEducation(String education) {
                    this.education = education;
                }

                public int getGuanzhucount() {
                    return guanzhucount;
                }

                public void setGuanzhucount(int guanzhucount) {
                    this.guanzhucount = guanzhucount;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsalive() {
                    return isalive;
                }

                public void setIsalive(int isalive) {
                    this.isalive = isalive;
                }

                public int getIsstar() {
                    return isstar;
                }

                public void setIsstar(int isstar) {
                    this.isstar = isstar;
                }

                public int getJiedacishu() {
                    return jiedacishu;
                }

                public void setJiedacishu(int jiedacishu) {
                    this.jiedacishu = jiedacishu;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPfcishu() {
                    return pfcishu;
                }

                public void setPfcishu(int pfcishu) {
                    this.pfcishu = pfcishu;
                }

                public String getPicpath() {
                    return picpath;
                }

                public void setPicpath(String picpath) {
                    this.picpath = picpath;
                }

                public float getPingfen() {
                    return pingfen;
                }

                public void setPingfen(float pingfen) {
                    this.pingfen = pingfen;
                }

                /**
                 * Returns the stored double unchanged, with no rounding or formatting applied.
                 */
                public double getQibuprice() {
                    return qibuprice;
                }

                public void setQibuprice(double qibuprice) {
                    this.qibuprice = qibuprice;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getSubjectid() {
                    return subjectid;
                }

                public void setSubjectid(int subjectid) {
                    this.subjectid = subjectid;
                }

                public int getTagbigid() {
                    return tagbigid;
                }

                public void setTagbigid(int tagbigid) {
                    this.tagbigid = tagbigid;
                }

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}
