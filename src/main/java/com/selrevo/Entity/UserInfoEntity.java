/*
 * Holds the result of a user-information request as plain mutable data. A top-level wrapper
 * carries a message, a success flag and one EntityBean payload. The payload holds two boolean
 * flags, two text flags and a UserBean. The UserBean holds profile text, contact details, int
 * location codes, counters and rate figures, plus a list of UserProfileListBean entries. Every
 * member is a private field with a getter and setter that store and return the value unchanged,
 * with one exception: setLoginTimeStamp takes an int that Java widens into a long field. No state
 * is shared between instances, and the accessors may be called in any order.
 */
package com.selrevo.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor sets anything, so until the setters run, entity and message are null and success
 * is false. A caller reading getEntity() must therefore handle null before it can reach the user
 * record.
 */
public class UserInfoEntity {

    /**
     * A single payload object, not a list. The user record sits one level further down, at
     * getEntity().getUser().
     */
    private EntityBean entity;
    private String message;
    /**
     * This is a primitive, so a flag that was never set reads as false, the same as an explicit
     * failure.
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
     * Static nested, so an instance exists without any outer UserInfoEntity. It does not implement
     * Serializable, unlike UserBean below. So only UserBean and its profile entries can go through
     * Java object serialization; writing an EntityBean, or the wrapper, that way throws
     * NotSerializableException.
     */
    public static class EntityBean {

        private UserBean user;

        /**
         * Follows the isX/setX boolean pattern, so the property appears as expert while the field
         * itself is named isExpert.
         */
        public boolean isExpert() {
            return isExpert;
        }

        public void setExpert(boolean expert) {
            isExpert = expert;
        }

        /**
         * False by default when never set, which is the same value as an explicit false.
         */
        private boolean isExpert;

        /**
         * isHangjiatype() and isIsHangjiatype() both read the single isHangjiatype field, and
         * setHangjiatype and setIsHangjiatype both write it. Either pair may be used, and a call
         * through one pair overwrites a value set through the other.
         */
        public boolean isHangjiatype() {
            return isHangjiatype;
        }

        public void setHangjiatype(boolean hangjiatype) {
            isHangjiatype = hangjiatype;
        }

        private boolean isHangjiatype;
        /**
         * isBinding and isfirst hold their flags as text rather than booleans. Nothing here parses
         * them, so callers compare the strings themselves and must allow for null when a flag was
         * never set.
         */
        private String isBinding;
        private String isfirst;

        public String getIsBinding() {
            return isBinding;
        }

        public void setIsBinding(String isBinding) {
            this.isBinding = isBinding;
        }

        public String getIsfirst() {
            return isfirst;
        }

        public void setIsfirst(String isfirst) {
            this.isfirst = isfirst;
        }

        /**
         * Returns null until setUser is called. A chain such as getEntity().getUser() needs both
         * levels to be non-null.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * A second reader of the isHangjiatype field; it returns exactly what isHangjiatype()
         * returns.
         */
        public boolean isIsHangjiatype() {
            return isHangjiatype;
        }

        /**
         * Writes the same field as setHangjiatype, so whichever setter is called last decides the
         * value.
         */
        public void setIsHangjiatype(boolean isHangjiatype) {
            this.isHangjiatype = isHangjiatype;
        }

        /**
         * Implements Serializable, so Java object serialization can write it. That also requires
         * every field value to be serializable. This holds for the primitives and Strings, and for
         * userProfileList only when the runtime List class and its elements are serializable. No
         * serialVersionUID is declared, so the JVM computes one from the class structure, and
         * adding or removing members changes it.
         */
        public static class UserBean implements Serializable {

            /**
             * Numeric fields default to 0 and String fields to null when never set. A stored zero
             * therefore cannot be told apart from a value that was never provided.
             */
            private int bindSalesman;
            private int bindWaiter;
            /**
             * city, province and area are held as int codes, not names. This class maps none of
             * them to text.
             */
            private int city;
            private int classNum;
            private int classNumIs;
            private String createTime;
            private int departmentid;
            private String displayName;
            private int examPaperCount;
            /**
             * The rate and count fields are plain ints with no range check. Any int, negative or
             * above any expected maximum, is stored exactly as given.
             */
            private int exanPaperFinishRate;
            private String imToken;
            private String invitationCode;
            private int isavalible;
            private String lastSystemTime;
            private int liveFinishRate;
            /**
             * Held as a long, but its setter accepts only an int, so the setter can only store
             * values that fit in int range.
             */
            private long loginTimeStamp;
            private String mobile;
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
            private int sysMsgNum;
            private int userId;
            private String userName;
            private int usertype;
            private int ishangjia;
            private int area;
            private String realName;
            private String wxNickName;
            private String xstuijiancode;
            private String orgName;

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getWxNickName() {
                return wxNickName;
            }

            public void setWxNickName(String wxNickName) {
                this.wxNickName = wxNickName;
            }

            public String getXstuijiancode() {
                return xstuijiancode;
            }

            public void setXstuijiancode(String xstuijiancode) {
                this.xstuijiancode = xstuijiancode;
            }

            /**
             * Declared apart from the other fields but handled the same way; its getter and setter
             * appear further down.
             */
            private int courseFinishRate;

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            /**
             * position and positionName are separate strings, set independently. Nothing keeps the
             * name in step with the code.
             */
            private String position;
            private String positionName;

            public int getArea() {
                return area;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            private String school;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }


            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }


            /**
             * Pairs with getArea above. It is a plain assignment of the int code, with no
             * validation.
             */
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

            public int getIshangjia() {
                return ishangjia;
            }

            public void setIshangjia(int ishangjia) {
                this.ishangjia = ishangjia;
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

            public long getLoginTimeStamp() {
                return loginTimeStamp;
            }

            /**
             * The int parameter is widened into the long field. A caller holding a long must cast
             * it first, and the cast keeps only the low 32 bits: for example, (int) 4294967297L is
             * 1, so 1 is what gets stored.
             */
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
             * Returns the stored list reference itself, so changes a caller makes to it are seen
             * by this bean. It is null until setUserProfileList is called.
             */
            public List<UserProfileListBean> getUserProfileList() {
                return userProfileList;
            }

            /**
             * Keeps the caller's list rather than a copy, so later edits to that list show through
             * getUserProfileList.
             */
            public void setUserProfileList(List<UserProfileListBean> userProfileList) {
                this.userProfileList = userProfileList;
            }

            /**
             * The elements must be serializable for a UserBean to serialize. UserProfileListBean
             * satisfies this by implementing Serializable.
             */
            private List<UserProfileListBean> userProfileList;

            /**
             * One entry in userProfileList. Its userid field is independent of the enclosing
             * UserBean's userId; nothing here links the two or checks that they match.
             */
            public static class UserProfileListBean implements Serializable {
                private String avatar;
                private int id;
                private String name;
                /**
                 * profiledate and profiletype are free text. No date parsing or type checking
                 * happens here.
                 */
                private String profiledate;
                private String profiletype;
                private int userid;

                /**
                 * The entry's value is stored as text. Its meaning is not fixed by this class,
                 * since name and profiletype are free strings too.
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

            /**
             * Separate from registerFrom. The two are set independently, and neither is derived
             * from the other.
             */
            public String getShowRegisterFrom() {
                return showRegisterFrom;
            }

            public void setShowRegisterFrom(String showRegisterFrom) {
                this.showRegisterFrom = showRegisterFrom;
            }

            private String showRegisterFrom;
        }
        }

}
