/*
 * Holds a nested tree of plain mutable values with no behavior beyond get and set. The outer
 * object keeps a message string, a success flag and one EntityBean. EntityBean keeps an int id,
 * two int totals, one QuestioninfoBean and a list of HjquestionListBean records, and each level
 * nests its own user, profile and tag types. Nothing is computed, validated or converted, so every
 * field reads back exactly as last set, or at its Java default (0, 0.0f, false, null) if never
 * set. The only type reached outside this tree is the element type of QuestioninfoBean's
 * anserList, which belongs to ExpertQuestionChatBean.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with entity and message
 * null and success false until the setters run.
 */
public class Expert_Q_Detail_QListBean {

    /**
     * Null until setEntity is called. A chained read such as getEntity().getTotalSize() on a fresh
     * instance throws NullPointerException, so callers must check for null first.
     */
    private EntityBean entity;
    /**
     * Free-form text stored unchanged. The class never inspects it or ties it to success, so a
     * true flag with a non-null message, or the reverse, is accepted as is.
     */
    private String message;
    /**
     * Primitive, so it can never be null and defaults to false. Its getter is named isSuccess
     * rather than getSuccess, which is the JavaBean form for a boolean property named success.
     */
    private boolean success;

    /**
     * Returns the stored string, or null when none has been set.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same EntityBean object held here, not a copy. Changes made through the returned
     * object are therefore visible through this bean as well.
     */
    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Stores the reference as given. Passing null clears it, and later changes to the passed
     * object show through getEntity because no copy is taken.
     */
    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * The isSuccess and setSuccess pair defines the bean property "success". Renaming either
     * method changes that property name under JavaBean introspection.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be created on its own as new
     * Expert_Q_Detail_QListBean.EntityBean() without an outer instance. The outer class holds at
     * most one of these, in its entity field.
     */
    public static class EntityBean {

        /**
         * Plain int that is 0 until set. Nothing here links it to any id inside questioninfo or
         * hjquestionList, so mismatched values are stored without complaint.
         */
        private int hangjiaId;
        /**
         * A single record kept apart from the list below. Its type, QuestioninfoBean, is a
         * different class from HjquestionListBean even though most fields match, so an object of
         * one can never be stored where the other is expected.
         */
        private QuestioninfoBean questioninfo;
        /**
         * Stored as given, with no check against totalSize or the list length. For example, after
         * setTotalSize(25) on a fresh bean this field still reads 0, because neither setter
         * updates the other field.
         */
        private int totalPageSize;
        /**
         * Independent of hjquestionList.size(). A list holding 10 entries and a totalSize of 25
         * can sit side by side, since nothing here counts or compares them.
         */
        private int totalSize;
        /**
         * Null until set, and null is distinct from an empty list, so code that iterates it must
         * guard against null. Duplicate or null elements are kept as given.
         */
        private List<HjquestionListBean> hjquestionList;

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public QuestioninfoBean getQuestioninfo() {
            return questioninfo;
        }

        public void setQuestioninfo(QuestioninfoBean questioninfo) {
            this.questioninfo = questioninfo;
        }

        public int getHangjiaId() {
            return hangjiaId;
        }

        public void setHangjiaId(int hangjiaId) {
            this.hangjiaId = hangjiaId;
        }

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        /**
         * Returns the live list held by this bean, so an add or remove made on the result changes
         * what later calls return.
         */
        public List<HjquestionListBean> getHjquestionList() {
            return hjquestionList;
        }

        /**
         * Keeps the caller's list object. If the caller later clears that list, this bean's view
         * becomes empty too.
         */
        public void setHjquestionList(List<HjquestionListBean> hjquestionList) {
            this.hjquestionList = hjquestionList;
        }

        /**
         * One element of hjquestionList. Its nested types carry an X suffix and are distinct
         * classes from the same-named unsuffixed types under QuestioninfoBean, even where their
         * fields are identical.
         */
        public static class HjquestionListBean {

            /**
             * Float field, so it keeps only about seven significant decimal digits. For example,
             * 0.1f widened to double reads back as 0.10000000149011612.
             */
            private float comemrstars;
            /**
             * Kept as raw text that nothing parses or formats. Its layout is whatever the setter
             * received, and it is null on a fresh bean.
             */
            private String creattime;
            private int id;
            /**
             * An int rather than a boolean, so the setter accepts any int value. Nothing here
             * limits it to two states or derives it from other fields.
             */
            private int isover;
            /**
             * Stored independently of orderid and paytime. Setting this field leaves those
             * unchanged, and the reverse also holds.
             */
            private int ispayed;
            /**
             * Int that is 0 until set. No field in this class refers back to it.
             */
            private int orderid;
            /**
             * Raw text like creattime. Nothing checks that it is set when ispayed is, or cleared
             * when it is not.
             */
            private String paytime;
            /**
             * Float with the same precision limit as comemrstars. Each of the two holds its own
             * value and neither is derived from the other.
             */
            private float pingfen;
            private String qcontent;
            /**
             * A single String rather than a list. Any splitting of several entries is up to
             * whoever reads it, because the bean holds the text whole.
             */
            private String qimgurls;
            /**
             * A double here, while QuestioninfoBean.qprice is a float. Copying this value into
             * QuestioninfoBean.setQprice needs an explicit (float) cast, which narrows it: 0.1
             * becomes 0.1f and widens back to 0.10000000149011612.
             */
            private double qprice;
            /**
             * Spelled qtitile, and the accessors getQtitile and setQtitile use the same spelling,
             * so the bean property name is "qtitile". Renaming the accessors changes that property
             * name.
             */
            private String qtitile;
            /**
             * Int that is 0 until set. Nothing compares it with the userId of entries in
             * edusaveuserlist.
             */
            private int saveuserid;
            /**
             * Int stored exactly as given, negatives included. The bean never increments it; only
             * setSeecount changes it.
             */
            private int seecount;
            /**
             * Int that is 0 until set. Nothing compares it with the userId of entries in
             * edusenduserlist.
             */
            private int senduserid;
            /**
             * Stored separately from tagbigname. Changing one never updates the other.
             */
            private int tagbigid;
            private String tagbigname;
            /**
             * A single String stored beside tagsmallidslist. The two are not kept in step: setting
             * the list leaves this string as it was, and the reverse also holds.
             */
            private String tagsmallids;
            /**
             * Any int is accepted. QuestioninfoBean and AnserListBean each keep their own field of
             * the same name, and nothing here ties the three together.
             */
            private int type;
            /**
             * Elements are this class's EdusaveuserlistBeanX, whose userProfileList is untyped.
             */
            private List<EdusaveuserlistBeanX> edusaveuserlist;
            /**
             * Elements are EdusenduserlistBeanX, which carries a typed userProfileList but has no
             * mobile, realName or school fields.
             */
            private List<EdusenduserlistBeanX> edusenduserlist;
            /**
             * Elements are TagsmallidslistBeanX records. The list may be null, empty or hold
             * duplicates; none of these cases is checked.
             */
            private List<TagsmallidslistBeanX> tagsmallidslist;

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

            /**
             * Returns the held list itself, or null when it was never set.
             */
            public List<EdusaveuserlistBeanX> getEdusaveuserlist() {
                return edusaveuserlist;
            }

            /**
             * Stores the caller's list without copying. Later changes made through either
             * reference are visible through both.
             */
            public void setEdusaveuserlist(List<EdusaveuserlistBeanX> edusaveuserlist) {
                this.edusaveuserlist = edusaveuserlist;
            }

            public List<EdusenduserlistBeanX> getEdusenduserlist() {
                return edusenduserlist;
            }

            public void setEdusenduserlist(List<EdusenduserlistBeanX> edusenduserlist) {
                this.edusenduserlist = edusenduserlist;
            }

            /**
             * Returns the held tag list, or null when it was never set. Its contents are
             * independent of the string returned by getTagsmallids.
             */
            public List<TagsmallidslistBeanX> getTagsmallidslist() {
                return tagsmallidslist;
            }

            public void setTagsmallidslist(List<TagsmallidslistBeanX> tagsmallidslist) {
                this.tagsmallidslist = tagsmallidslist;
            }

            /**
             * Has the same fields as EdusaveuserlistBean under QuestioninfoBean but is a separate
             * type, so values must be copied field by field to move between the two. Compared with
             * EdusenduserlistBeanX it adds mobile, realName and school, and its profile list is
             * untyped.
             */
            public static class EdusaveuserlistBeanX {

                /**
                 * Stored as a bare int alongside city and province. Nothing checks that the three
                 * values agree with one another.
                 */
                private int area;
                private int city;
                /**
                 * Independent of classNumIs. Setting one leaves the other at its previous value,
                 * which is 0 on a fresh object.
                 */
                private int classNum;
                private int classNumIs;
                /**
                 * An int, so no fractional part can be stored. The setter does no clamping or
                 * range check of any kind.
                 */
                private int courseFinishRate;
                private int departmentid;
                /**
                 * One of three name strings (displayName, showName, userName). None is derived
                 * from another; on a fresh object, setting userName still leaves showName null.
                 */
                private String displayName;
                private int examPaperCount;
                /**
                 * Spelled exanPaperFinishRate, while the count field is examPaperCount. Code that
                 * builds property names by prefix must use each spelling exactly as written.
                 */
                private int exanPaperFinishRate;
                private int isavalible;
                private int liveFinishRate;
                /**
                 * An int, so it ranges from -2147483648 to 2147483647. The value is stored with no
                 * conversion.
                 */
                private int loginTimeStamp;
                /**
                 * Plain String with no format check.
                 */
                private String mobile;
                private int msgNum;
                private int passThroughCount;
                private int passThroughFinishRate;
                /**
                 * A String held separately from the avatar field of profile entries. Nothing
                 * copies one into the other.
                 */
                private String picImg;
                private int practiceQuestionCount;
                private int practiceQuestionFinishRate;
                private int province;
                private String realName;
                private String school;
                /**
                 * Int accepted without any check against a fixed set of values.
                 */
                private int sex;
                private String showName;
                private int sysMsgNum;
                /**
                 * Mixed-case userId, which is a different property from the lower-case userid
                 * found in profile and AnserListBean records.
                 */
                private int userId;
                private String userName;
                private int usertype;
                /**
                 * Wildcard List<?>: reads give Object, and the compiler rejects adding any
                 * non-null element through this reference. The setter accepts a List of any
                 * element type.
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

                /**
                 * Elements come back typed as Object, so callers must cast them to whatever type
                 * was stored.
                 */
                public List<?> getUserProfileList() {
                    return userProfileList;
                }

                /**
                 * Accepts, for example, either a List<String> or a List<Integer>. Nothing checks
                 * element types, so a wrong cast fails only later, when an element is read.
                 */
                public void setUserProfileList(List<?> userProfileList) {
                    this.userProfileList = userProfileList;
                }
            }

            /**
             * Element type of edusenduserlist under HjquestionListBean. Unlike
             * EdusaveuserlistBeanX it has no mobile, realName or school, and its profile list is
             * typed.
             */
            public static class EdusenduserlistBeanX {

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
                 * Independent of sysMsgNum. Each field holds only its own value.
                 */
                private int msgNum;
                private int passThroughCount;
                private int passThroughFinishRate;
                private String picImg;
                private int practiceQuestionCount;
                private int practiceQuestionFinishRate;
                private int province;
                /**
                 * Int accepted without any check against a fixed set of values.
                 */
                private int sex;
                private String showName;
                private int sysMsgNum;
                private int userId;
                private String userName;
                private int usertype;
                /**
                 * Typed list, so getUserProfileList returns UserProfileListBeanX elements with no
                 * cast needed. The list is null until set.
                 */
                private List<UserProfileListBeanX> userProfileList;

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

                public List<UserProfileListBeanX> getUserProfileList() {
                    return userProfileList;
                }

                public void setUserProfileList(List<UserProfileListBeanX> userProfileList) {
                    this.userProfileList = userProfileList;
                }

                /**
                 * Nested in EdusenduserlistBeanX. It has the same fields as UserProfileListBean
                 * under QuestioninfoBean's EdusenduserlistBean, but the two are distinct types.
                 */
                public static class UserProfileListBeanX {

                    private String avatar;
                    private int id;
                    private String name;
                    /**
                     * Raw text with no parsing. Its format is whatever the setter received.
                     */
                    private String profiledate;
                    /**
                     * A String, not an enum, so any text is accepted, including null and the empty
                     * string.
                     */
                    private String profiletype;
                    /**
                     * Lower-case userid, a separate property from the enclosing entry's userId.
                     * Nothing checks that the two match.
                     */
                    private int userid;
                    /**
                     * Free text stored unchanged. Its meaning depends on profiletype only in code
                     * that reads both, since this class does not combine them.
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
             * Same four fields as TagsmallidslistBean under QuestioninfoBean, but a distinct type,
             * so moving values between the two requires a field-by-field copy.
             */
            public static class TagsmallidslistBeanX {

                private int id;
                /**
                 * Int that is 0 until set. Nothing checks that it matches the id of any other tag.
                 */
                private int pid;
                /**
                 * Float, while HjquestionListBean.qprice is a double. Assigning this value there
                 * widens it, so 0.1f arrives as 0.10000000149011612.
                 */
                private float price;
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

                public float getPrice() {
                    return price;
                }

                public void setPrice(float price) {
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

        /**
         * The single record held by EntityBean. Its fields mostly match HjquestionListBean, but
         * here qprice is a float and there is an extra anserList.
         */
        public static class QuestioninfoBean {
            /**
             * Elements are this class's own nested EdusaveuserlistBean, not the X-suffixed type
             * used by HjquestionListBean.
             */
            private List<EdusaveuserlistBean> edusaveuserlist;
            /**
             * Elements are this class's own nested EdusenduserlistBean, whose userProfileList
             * holds UserProfileListBean.
             */
            private List<EdusenduserlistBean> edusenduserlist;
            private float comemrstars;
            private String creattime;
            private int id;
            /**
             * Any int is accepted. It is held separately from the isover field of list entries in
             * EntityBean.
             */
            private int isover;
            private int ispayed;
            private int orderid;
            private String paytime;
            private float pingfen;
            private String qcontent;
            private String qimgurls;
            /**
             * Float here, double in HjquestionListBean. A value of 0.1 stored through this field
             * widens back to 0.10000000149011612.
             */
            private float qprice;
            private String qtitile;
            private int saveuserid;
            private int seecount;
            private int senduserid;
            private int tagbigid;
            private String tagbigname;
            private String tagsmallids;
            private int type;
            /**
             * Elements are this class's TagsmallidslistBean. The list is kept apart from the
             * tagsmallids string, with no syncing between them.
             */
            private List<TagsmallidslistBean> tagsmallidslist;
            /**
             * Element type is ExpertQuestionChatBean.EntityBean.AnserListBean, named in full. The
             * AnserListBean nested later in this class is a separate type and cannot be placed in
             * this list.
             */
            private List<ExpertQuestionChatBean.EntityBean.AnserListBean> anserList;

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

            /**
             * Returns a float; assigning the result to a double widens it without any cast.
             */
            public float getQprice() {
                return qprice;
            }

            /**
             * Takes a float, so passing a double requires an explicit cast, which narrows the
             * value.
             */
            public void setQprice(float qprice) {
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

            /**
             * Returns the held list itself, so its element type follows ExpertQuestionChatBean's
             * nested class rather than anything declared here.
             */
            public List<ExpertQuestionChatBean.EntityBean.AnserListBean> getAnserList() {
                return anserList;
            }

            /**
             * Stores the caller's list reference, so the caller's later changes to that list show
             * up here.
             */
            public void setAnserList(List<ExpertQuestionChatBean.EntityBean.AnserListBean> anserList) {
                this.anserList = anserList;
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

            public List<TagsmallidslistBean> getTagsmallidslist() {
                return tagsmallidslist;
            }

            public void setTagsmallidslist(List<TagsmallidslistBean> tagsmallidslist) {
                this.tagsmallidslist = tagsmallidslist;
            }

            /**
             * Mirrors TagsmallidslistBeanX field for field: id, pid, a float price and tagname. It
             * is still a separate type.
             */
            public static class TagsmallidslistBean {

                private int id;
                private int pid;
                private float price;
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

                public float getPrice() {
                    return price;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public String getTagname() {
                    return tagname;
                }

                public void setTagname(String tagname) {
                    this.tagname = tagname;
                }
            }

            /**
             * Mirrors EdusaveuserlistBeanX, including mobile, realName, school and an untyped
             * profile list, but it is a distinct class.
             */
            public static class EdusaveuserlistBean {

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
                 * Present here and absent from EdusenduserlistBean, so copying a save entry into a
                 * send entry drops this value.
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
                 * Wildcard list: reads give Object, and no non-null element can be added through
                 * this reference.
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
             * Mirrors EdusenduserlistBeanX: it has no mobile, realName or school, and its profile
             * list is typed as List<UserProfileListBean>.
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
                private int msgNum;
                private int passThroughCount;
                private int passThroughFinishRate;
                private String picImg;
                private int practiceQuestionCount;
                private int practiceQuestionFinishRate;
                private int province;
                private int sex;
                private String showName;
                private int sysMsgNum;
                private int userId;
                private String userName;
                private int usertype;
                /**
                 * Typed with this class's own nested UserProfileListBean. Its elements cannot be
                 * mixed with UserProfileListBeanX objects.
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
                 * Fields match UserProfileListBeanX one for one (avatar, id, name, profiledate,
                 * profiletype, userid, value), but the two are separate types.
                 */
                public static class UserProfileListBean {

                    private String avatar;
                    private int id;
                    private String name;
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
             * Nested record with content, two ids and user details. Its field pic_img makes the
             * accessors getPic_img and setPic_img, so the property name keeps the underscore.
             */
            public static class AnserListBean {

                private String content;
                /**
                 * Spelled createtime, while the question records use creattime. Both are raw
                 * strings that are never parsed.
                 */
                private String createtime;
                /**
                 * Any int is accepted, with no fixed set of values checked.
                 */
                private int flag;
                private int id;
                /**
                 * Underscore name, unlike picImg in the user records. The two are separate fields
                 * and nothing copies one into the other.
                 */
                private String pic_img;
                /**
                 * Int that is 0 until set. Nothing ties it to QuestioninfoBean.id.
                 */
                private int questionid;
                private int type;
                /**
                 * Lower-case userid, kept apart from username. Setting one never updates the
                 * other.
                 */
                private int userid;
                /**
                 * Plain String that may be null. It is separate from userName in the user records.
                 */
                private String username;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public int getFlag() {
                    return flag;
                }

                public void setFlag(int flag) {
                    this.flag = flag;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getPic_img() {
                    return pic_img;
                }

                public void setPic_img(String pic_img) {
                    this.pic_img = pic_img;
                }

                public int getQuestionid() {
                    return questionid;
                }

                public void setQuestionid(int questionid) {
                    this.questionid = questionid;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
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
