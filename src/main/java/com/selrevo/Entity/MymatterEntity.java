/*
 * Holds a result with a success flag, a message and an EntityBean payload. The payload carries a
 * page count and a list of HjquestionListBean records, and each record nests one HjuserinfoBean
 * plus lists of AnserListBean and TagsmallidslistBean. Every class only stores and returns values
 * through paired getters and setters, and no method validates, copies or derives anything. Objects
 * and lists start null and primitives start at zero or false until a setter runs, so callers must
 * null-check entity, hjquestionList and each nested list before walking them. The nested classes
 * are static, so each can be created without an instance of its enclosing class.
 */
package com.selrevo.Entity;

import java.util.List;

/**
 * Top-level holder. getEntity hands back the very EntityBean that setEntity stored, so changes
 * made through that reference show up in later getEntity calls.
 */
public class MymatterEntity {

    /**
     * Null until setEntity runs. Nothing here builds a default EntityBean, so
     * getEntity().getHjquestionList() on an unset holder throws NullPointerException.
     */
    private EntityBean entity;
    private String message;
    /**
     * Primitive boolean, so it reads false when never set and cannot tell an absent value from an
     * explicit false.
     */
    private boolean success;

    /**
     * message and success are set independently, so any pairing is possible, such as success true
     * with a non-null message or success false with a null message.
     */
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
     * Named isSuccess rather than getSuccess, which the JavaBeans convention allows for a boolean
     * property, so tools that follow it see a property called success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be built with new MymatterEntity.EntityBean() without an
     * outer MymatterEntity instance.
     */
    public static class EntityBean {

        /**
         * Stored as given and never checked against hjquestionList. It stays 0 when unset, and a
         * list of three items may sit beside any count.
         */
        private int totalPageSize;
        /**
         * The list reference is kept as passed, with no copy. Adding to the caller's list after
         * setHjquestionList therefore also changes what getHjquestionList returns.
         */
        private List<HjquestionListBean> hjquestionList;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        public List<HjquestionListBean> getHjquestionList() {
            return hjquestionList;
        }

        public void setHjquestionList(List<HjquestionListBean> hjquestionList) {
            this.hjquestionList = hjquestionList;
        }

        /**
         * One entry of hjquestionList. It links to one HjuserinfoBean and to lists of
         * AnserListBean and TagsmallidslistBean, and each of these is null until its setter runs.
         */
        public static class HjquestionListBean {

            /**
             * comemrstars, pingfen and qprice are float, while the nested beans use double for
             * qibuprice and price. Arithmetic that mixes them widens the float value to double.
             */
            private float comemrstars;
            /**
             * Kept as a plain String. No parsing or format check happens, so any text or null is
             * stored unchanged, and ordering by it compares text, not times.
             */
            private String creattime;
            /**
             * A single object, null until set, so getHjuserinfo().getName() on an unset record
             * throws NullPointerException.
             */
            private HjuserinfoBean hjuserinfo;
            /**
             * This id is separate from the id fields in HjuserinfoBean, TagsmallidslistBean and
             * AnserListBean. Likewise, type here is separate from AnserListBean.type. Setting one
             * never touches another.
             */
            private int id;
            /**
             * isover and ispayed are ints, not booleans, so the setters accept any int value.
             * Unset, they read 0.
             */
            private int isover;
            private int ispayed;
            private int orderid;
            private float pingfen;
            private String qcontent;
            private String qimgurls;
            private float qprice;
            private String qtitile;
            private int saveuserid;
            private int seecount;
            private int senduserid;
            private int tagbigid;
            private String tagbigname;
            /**
             * The String tagsmallids and the list tagsmallidslist are set independently, and
             * nothing keeps them in step.
             */
            private String tagsmallids;
            private int type;
            /**
             * Order and duplicates are kept exactly as the stored list has them, since nothing
             * here sorts, filters or dedupes anserList.
             */
            private List<AnserListBean> anserList;
            /**
             * Wildcard lists. Elements come back typed as Object, and code holding only a List<?>
             * can add nothing but null, so callers cast each element to use it.
             */
            private List<?> edusaveuserlist;
            private List<?> edusenduserlist;
            private List<TagsmallidslistBean> tagsmallidslist;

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

            public float getQprice() {
                return qprice;
            }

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

            public List<AnserListBean> getAnserList() {
                return anserList;
            }

            public void setAnserList(List<AnserListBean> anserList) {
                this.anserList = anserList;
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

            /**
             * Reached through a record's hjuserinfo field. Its id and userid are separate int
             * fields, and no rule ties them together.
             */
            public static class HjuserinfoBean {

                private String career;
                private String education;
                private int guanzhucount;
                private int id;
                /**
                 * isalive, isstar, sort and status are plain ints with no range check in their
                 * setters, and each defaults to 0.
                 */
                private int isalive;
                private int isstar;
                private int jiedacishu;
                private String name;
                private int pfcishu;
                private String picpath;
                private float pingfen;
                /**
                 * qibuprice is double while this class's pingfen is float. Each getter returns its
                 * field in the declared type without rounding.
                 */
                private double qibuprice;
                private int sort;
                private int status;
                private int subjectid;
                private int userid;
                private String username;

                public String getCareer() {
                    return career;
                }

                public void setCareer(String career) {
                    this.career = career;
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
             * Entry of tagsmallidslist. pid is only stored, and nothing here looks up another
             * entry by it.
             */
            public static class TagsmallidslistBean {

                private int id;
                private int pid;
                /**
                 * Double, unlike the enclosing record's float qprice, and never summed or compared
                 * with it here.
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

            /**
             * Entry of anserList. Its questionid is a plain int, and nothing checks that it
             * matches the id of the enclosing HjquestionListBean.
             */
            public static class AnserListBean {

                private String content;
                private String createtime;
                /**
                 * filelength is a String while timelength is an int. They are set and read
                 * independently and never converted into each other.
                 */
                private String filelength;
                private int flag;
                private int id;
                private String pic_img;
                private int questionid;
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

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getFilelength() {
                    return filelength;
                }

                public void setFilelength(String filelength) {
                    this.filelength = filelength;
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

                /**
                 * The accessor keeps the underscore, so JavaBeans-style tools see the property
                 * name pic_img.
                 */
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
