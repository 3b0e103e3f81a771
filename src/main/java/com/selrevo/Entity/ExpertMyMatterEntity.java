/*
 * Holds one response as a tree of plain mutable objects: a top-level wrapper with a message text,
 * a success flag and one EntityBean, which carries a page count and a list of HjquestionListBean
 * records, each of which holds three typed lists of nested records and one untyped list. No member
 * computes, validates or converts anything: every getter returns the field exactly as stored and
 * every setter overwrites it. Until a setter runs, reference fields read null, numeric fields read
 * 0 and the flag reads false. Readers must therefore null-check the entity and every list before
 * walking them.
 */
package com.selrevo.Entity;

import java.util.List;

/**
 * Top-level wrapper. success and message are stored separately and never checked against each
 * other, so any pairing is representable: false with a null message, or true with a non-empty one.
 */
public class ExpertMyMatterEntity {

    private String message;
    /**
     * Null until setEntity runs. getEntity then returns that same instance, so edits made through
     * the returned bean show up in this wrapper.
     */
    private EntityBean entity;
    /**
     * Primitive, so it can never be null. A wrapper whose setter was never called reads false, the
     * same as an explicit false.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    /**
     * Overwrites any earlier message. null is accepted, and getMessage then returns null.
     */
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
     * Static nested, so it can be created as new ExpertMyMatterEntity.EntityBean() without any
     * wrapper instance. It only becomes reachable from a wrapper after setEntity.
     */
    public static class EntityBean {

        /**
         * Stored as given and never derived from hjquestionList. A value of 3 with a two-element
         * list, or 0 with a full list, is kept unchanged, so this number cannot be recomputed from
         * the list here.
         */
        private int totalPageSize;
        /**
         * The list handed to the setter is kept by reference, not copied. Adding to it afterwards,
         * or to the list returned by the getter, changes what this bean holds.
         */
        private List<HjquestionListBean> hjquestionList;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        /**
         * No range check: zero or negative values are stored unchanged.
         */
        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        /**
         * Returns the live list, or null when the setter was never called. Guard for null before
         * iterating.
         */
        public List<HjquestionListBean> getHjquestionList() {
            return hjquestionList;
        }

        public void setHjquestionList(List<HjquestionListBean> hjquestionList) {
            this.hjquestionList = hjquestionList;
        }

        /**
         * One element of hjquestionList. It mixes flat values with three typed lists and one
         * untyped list, and none of these members is derived from or checked against another.
         */
        public static class HjquestionListBean {

            /**
             * Single-precision float, like pingfen. A value such as 4.7 is held as about
             * 4.6999998, so comparing it for equality with the double 4.7 is false. Round or
             * compare with a tolerance instead.
             */
            private float comemrstars;
            /**
             * Kept as raw text. Nothing here parses or checks its format, so ordering or
             * arithmetic on it needs parsing by the caller.
             */
            private String creattime;
            private int id;
            /**
             * isover and ispayed are ints rather than booleans, so any int is accepted. 0 is both
             * the default and a legal value, so a record never set cannot be told apart from one
             * explicitly set to 0.
             */
            private int isover;
            private int ispayed;
            private float pingfen;
            private String qcontent;
            /**
             * A single String. Any splitting into separate values happens outside this class.
             */
            private String qimgurls;
            /**
             * Double precision, unlike the two float fields, so it keeps about 15 to 16
             * significant digits against about 7. It is still binary: 0.1 + 0.2 gives
             * 0.30000000000000004, so sums built from it need rounding before display or equality
             * checks.
             */
            private double qprice;
            private String qtitile;
            private int saveuserid;
            private int seecount;
            private int senduserid;
            private int tagbigid;
            /**
             * tagbigname and tagbigid are set by separate setters. Nothing ties the name to the
             * id, so changing one leaves the other as it was.
             */
            private String tagbigname;
            /**
             * Sits beside tagsmallidslist but is filled by its own setter and never cross-checked.
             * The text and the list can differ in count or content.
             */
            private String tagsmallids;
            /**
             * Plain int with no allowed range enforced. Negatives and 0 are kept as given.
             */
            private int type;
            /**
             * These three typed lists start null and are stored by reference. A record whose
             * setter was never called returns null from the getter, not an empty list.
             */
            private List<EdusaveuserlistBean> edusaveuserlist;
            private List<EdusenduserlistBean> edusenduserlist;
            private List<TagsmallidslistBean> tagsmallidslist;
            /**
             * Wildcard element type. Reading yields Object, only null can be added through this
             * reference, and callers must cast elements themselves.
             */
            private List<?> anserList;

            public float getComemrstars() {
                return comemrstars;
            }

            public void setComemrstars(float comemrstars) {
                this.comemrstars = comemrstars;
            }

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

            public float getPingfen() {
                return pingfen;
            }

            public void setPingfen(float pingfen) {
                this.pingfen = pingfen;
            }

            public String getQcontent() {
                return qcontent;
            }

            public void setQcontent(String qcontent) {
                this.qcontent = qcontent;
            }

            public String getQimgurls() {
                return qimgurls;
            }

            public void setQimgurls(String qimgurls) {
                this.qimgurls = qimgurls;
            }

            public double getQprice() {
                return qprice;
            }

            public void setQprice(double qprice) {
                this.qprice = qprice;
            }

            public String getQtitile() {
                return qtitile;
            }

            public void setQtitile(String qtitile) {
                this.qtitile = qtitile;
            }

            public int getSaveuserid() {
                return saveuserid;
            }

            public void setSaveuserid(int saveuserid) {
                this.saveuserid = saveuserid;
            }

            public int getSeecount() {
                return seecount;
            }

            public void setSeecount(int seecount) {
                this.seecount = seecount;
            }

            public int getSenduserid() {
                return senduserid;
            }

            public void setSenduserid(int senduserid) {
                this.senduserid = senduserid;
            }

            public int getTagbigid() {
                return tagbigid;
            }

            public void setTagbigid(int tagbigid) {
                this.tagbigid = tagbigid;
            }

            public String getTagbigname() {
                return tagbigname;
            }

            public void setTagbigname(String tagbigname) {
                this.tagbigname = tagbigname;
            }

            public String getTagsmallids() {
                return tagsmallids;
            }

            public void setTagsmallids(String tagsmallids) {
                this.tagsmallids = tagsmallids;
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

            /**
             * Replaces the whole list reference. Passing null clears it without error, and the
             * list previously held is not modified.
             */
            public void setEdusaveuserlist(List<EdusaveuserlistBean> edusaveuserlist) {
                this.edusaveuserlist = edusaveuserlist;
            }

            public List<EdusenduserlistBean> getEdusenduserlist() {
                return edusenduserlist;
            }

            public void setEdusenduserlist(List<EdusenduserlistBean> edusenduserlist) {
                this.edusenduserlist = edusenduserlist;
            }

            public List<TagsmallidslistBean> getTagsmallidslist() {
                return tagsmallidslist;
            }

            public void setTagsmallidslist(List<TagsmallidslistBean> tagsmallidslist) {
                this.tagsmallidslist = tagsmallidslist;
            }

            public List<?> getAnserList() {
                return anserList;
            }

            /**
             * Accepts a list of any element type, such as a List<String> or List<Integer>, because
             * List<?> is a supertype of both.
             */
            public void setAnserList(List<?> anserList) {
                this.anserList = anserList;
            }

            /**
             * Element of edusaveuserlist. It shares most field names with EdusenduserlistBean but
             * is a separate type with no common supertype. An instance of one cannot be assigned
             * or cast to the other, so converting means copying field by field.
             */
            public static class EdusaveuserlistBean {

                /**
                 * area, city and province are plain ints defaulting to 0. Nothing here resolves
                 * them to any other value.
                 */
                private int area;
                private int city;
                private int classNum;
                private int classNumIs;
                /**
                 * The Rate fields are ints, so a fractional value cannot be stored. Code that sets
                 * them must already have rounded or truncated it, for example passing 66 rather
                 * than 66.7.
                 */
                private int courseFinishRate;
                private int departmentid;
                private String displayName;
                private int examPaperCount;
                private int exanPaperFinishRate;
                private int isavalible;
                private int liveFinishRate;
                /**
                 * An int, so it holds values only from -2147483648 to 2147483647. The setter
                 * stores whatever int it is given.
                 */
                private int loginTimeStamp;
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
                 * Untyped like anserList: elements come back as Object and must be cast by the
                 * reader.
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

                public List<?> getUserProfileList() {
                    return userProfileList;
                }

                public void setUserProfileList(List<?> userProfileList) {
                    this.userProfileList = userProfileList;
                }
            }

            /**
             * Element of edusenduserlist. It has every field of EdusaveuserlistBean with the same
             * types, plus extras such as bindSalesman, imToken, invitationCode and registerFrom.
             * Code handling both types can read these extras only from this one.
             */
            public static class EdusenduserlistBean {

                private int area;
                /**
                 * bindSalesman and bindWaiter are ints defaulting to 0. As with the other int
                 * fields, 0 cannot be told apart from a value never set.
                 */
                private int bindSalesman;
                private int bindWaiter;
                private int city;
                private int classNum;
                private int classNumIs;
                private int courseFinishRate;
                /**
                 * createTime and lastSystemTime are Strings while loginTimeStamp is an int, so the
                 * three cannot be compared directly without converting one side first.
                 */
                private String createTime;
                private int departmentid;
                private String displayName;
                private int examPaperCount;
                private int exanPaperFinishRate;
                private String imToken;
                private String imgroupid;
                private String invitationCode;
                /**
                 * isavalible and ishangjia are ints, not booleans, so any int value is stored as
                 * given.
                 */
                private int isavalible;
                private int ishangjia;
                private String lastSystemTime;
                private int liveFinishRate;
                private int loginTimeStamp;
                private String mobile;
                private int msgNum;
                private int passThroughCount;
                private int passThroughFinishRate;
                private String password;
                private String picImg;
                private int practiceQuestionCount;
                private int practiceQuestionFinishRate;
                private int province;
                private String realName;
                private String registerFrom;
                private String school;
                private int sex;
                private String showName;
                private String showRegisterFrom;
                private int sysMsgNum;
                private int userId;
                private String userName;
                private int usertype;
                private String xstuijiancode;
                /**
                 * Untyped list. Elements are read as Object and must be cast by the caller.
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

                public String getXstuijiancode() {
                    return xstuijiancode;
                }

                public void setXstuijiancode(String xstuijiancode) {
                    this.xstuijiancode = xstuijiancode;
                }

                public List<?> getUserProfileList() {
                    return userProfileList;
                }

                public void setUserProfileList(List<?> userProfileList) {
                    this.userProfileList = userProfileList;
                }
            }

            /**
             * Element of tagsmallidslist. Its id and pid are held as plain ints, and nothing here
             * checks them against the enclosing record's id or tagbigid.
             */
            public static class TagsmallidslistBean {

                private int id;
                private int pid;
                /**
                 * Stored as given. The enclosing record's qprice is not derived from these prices:
                 * with two tags at 5.0 each, qprice still holds whatever its own setter received.
                 */
                private double price;
                private String tagname;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getTagname() {
                    return tagname;
                }

                public void setTagname(String tagname) {
                    this.tagname = tagname;
                }
            }
        }
    }
}
