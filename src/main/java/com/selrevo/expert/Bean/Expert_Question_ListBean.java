/*
 * Holds one question-list result as a plain mutable tree: a top-level message and success flag, an
 * EntityBean with two page counters and the list of questions, and under each question its user
 * info, tag entries and answers. No method computes anything: every getter returns the stored
 * field and every setter overwrites it, so the tree is only as complete as whoever fills it. Unset
 * numbers read as 0, the boolean as false, and every String, bean and list as null. Readers must
 * null-check each level before walking down from entity to hjquestionList to anserList.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * The nested types are static, so any of them can be created on its own with new, without an
 * enclosing Expert_Question_ListBean. The implicit no-argument constructor is the only one.
 */
public class Expert_Question_ListBean {

    /**
     * Null until set; no getter here substitutes a default text.
     */
    private String message;
    private EntityBean entity;
    /**
     * Defaults to false until set. Nothing ties it to message or to whether entity is null, so
     * callers that check one must not assume the others.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean; null
     * when no entity was set.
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
     * Groups the paging counters with the question list. Nothing here checks that totalSize or
     * totalPageSize agree with the list's size.
     */
    public static class EntityBean {

        /**
         * totalSize and totalPageSize default to 0, which a reader cannot tell apart from a result
         * that really held zero.
         */
        private int totalSize;
        private int totalPageSize;
        /**
         * Null until set. An empty list and a null list are distinct states, and the getter does
         * not turn one into the other.
         */
        private List<HjquestionListBean> hjquestionList;

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        /**
         * Hands out the live list, not a copy, so adding or removing elements through it changes
         * this bean's contents.
         */
        public List<HjquestionListBean> getHjquestionList() {
            return hjquestionList;
        }

        /**
         * Stores the caller's list as is, including null. Later changes the caller makes to that
         * list are visible here.
         */
        public void setHjquestionList(List<HjquestionListBean> hjquestionList) {
            this.hjquestionList = hjquestionList;
        }

        /**
         * One question with its sender info, tag list and answer list. The numeric fields are
         * stored as given with no range checks, so zero or negative ids are kept.
         */
        public static class HjquestionListBean {

            /**
             * Both this and pingfen are float, so they hold only float precision whatever the
             * source value had.
             */
            private float comemrstars;
            /**
             * Kept as a String with no parsing or format check, so comparing two values compares
             * text, not times.
             */
            private String creattime;
            /**
             * Null when not set, so reading its fields needs a null check first.
             */
            private HjuserinfoBean hjuserinfo;
            private int id;
            /**
             * isover and ispayed are plain ints, not booleans. The class accepts any int here, so
             * code reading them must decide how to treat values it does not expect.
             */
            private int isover;
            private int ispayed;
            private int orderid;
            private float pingfen;
            private String qcontent;
            private String qimgurls;
            /**
             * qprice is a double while the tag price and qibuprice are float, so arithmetic or
             * comparisons across them widen the float side to double.
             */
            private double qprice;
            private String qtitile;
            private int saveuserid;
            private int seecount;
            private int senduserid;
            private int tagbigid;
            /**
             * tagsmallids is a single String and tagsmallidslist a list of tag beans. Nothing in
             * this class derives one from the other or keeps them in step.
             */
            private String tagsmallids;
            private int type;
            /**
             * The wildcard types mean elements of edusaveuserlist and edusenduserlist come back as
             * Object, and only null can be added through these references, so callers must cast
             * what they read.
             */
            private List<?> edusaveuserlist;
            private List<?> edusenduserlist;
            /**
             * Elements are typed as TagsmallidslistBean, unlike the wildcard lists above, so no
             * cast is needed.
             */
            private List<TagsmallidslistBean> tagsmallidslist;
            /**
             * Null until set. Each AnserListBean carries a questionid of its own, and nothing here
             * checks that it matches this question's id.
             */
            private List<AnserListBean> anserList;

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

            public List<?> getEdusaveuserlist() {
                return edusaveuserlist;
            }

            public void setEdusaveuserlist(List<?> edusaveuserlist) {
                this.edusaveuserlist = edusaveuserlist;
            }

            public List<?> getEdusenduserlist() {
                return edusenduserlist;
            }

            public void setEdusenduserlist(List<?> edusenduserlist) {
                this.edusenduserlist = edusenduserlist;
            }

            public List<TagsmallidslistBean> getTagsmallidslist() {
                return tagsmallidslist;
            }

            public void setTagsmallidslist(List<TagsmallidslistBean> tagsmallidslist) {
                this.tagsmallidslist = tagsmallidslist;
            }

            public List<AnserListBean> getAnserList() {
                return anserList;
            }

            public void setAnserList(List<AnserListBean> anserList) {
                this.anserList = anserList;
            }

            /**
             * User info attached to a question. Its id and userid are separate ints that this
             * class never compares, and its tagbigid is independent of the question's tagbigid.
             */
            public static class HjuserinfoBean {

                private String career;
                private String createtime;
                private String education;
                private int guanzhucount;
                private int id;
                private int isalive;
                private int isstar;
                private int jiedacishu;
                private String name;
                private int pfcishu;
                private String picpath;
                /**
                 * pingfen and qibuprice are float. The int fields pfcishu and jiedacishu have no
                 * bounds here, so zero or negative values are kept as given.
                 */
                private float pingfen;
                private float qibuprice;
                /**
                 * sort and status accept any int. Nothing here orders a list by sort or restricts
                 * status to particular values.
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

                public float getQibuprice() {
                    return qibuprice;
                }

                public void setQibuprice(float qibuprice) {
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

            /**
             * One tag entry. Its id, pid and price are stored as given with no checks, and price
             * is a float, unlike the question's double qprice.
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
             * One answer in a question's list. Its content, pic_img and timelength are independent
             * fields, and nothing here requires any of them to be set for a given type or flag
             * value.
             */
            public static class AnserListBean {

                private String content;
                private int flag;
                private int id;
                private String pic_img;
                private int questionid;
                /**
                 * Defaults to 0 when unset, so a reader cannot tell an unset value from an
                 * explicit zero.
                 */
                private int timelength;
                private int type;
                private int userid;
                private String username;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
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

                /**
                 * questionid is a copied int, not a reference to the owning question, so moving an
                 * answer to another list does not update it.
                 */
                public int getQuestionid() {
                    return questionid;
                }

                public void setQuestionid(int questionid) {
                    this.questionid = questionid;
                }

                public int getTimelength() {
                    return timelength;
                }

                public void setTimelength(int timelength) {
                    this.timelength = timelength;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * userid and username are set separately, so nothing keeps them describing the
                 * same user.
                 */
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
