/*
 * Holds one page of a fetched user list as plain mutable data: a message, a success flag and an
 * EntityBean with total counts and a list of HjuserListBean records, each with its own list of
 * HjtagsBean tags. Compared with ExpertListBean, the records add isguanzhu, isonline, an
 * isAnimator flag and a tag list, and drop type and updatetime. Getters return stored references
 * and setters overwrite them. toString output nests from the outer bean down to each record, but
 * tag entries print only as default object text and isAnimator is not printed.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * 分标签获取达人列表
 */

public class ExpertListBeanLable_2 {

    /**
     * message and entity start null and success starts false until they are set.
     */
    private String message;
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
     * Each nested level prints through its own toString, so a full dump reaches every record but
     * shows tag entries only as default object text.
     */
    @Override
    public String toString() {
        return "ExpertListBeanLable_2{" +
                "message='" + message + '\'' +
                ", entity=" + entity +
                ", success=" + success +
                '}';
    }

    public static class EntityBean {
        /**
         * totalSize and totalPageSize are stored exactly as given; nothing here computes either
         * from hjuserList or checks them against each other, so a list of 10 records can sit
         * beside a totalSize of 57.
         */
        private int totalSize;
        private int totalPageSize;
        /**
         * getHjuserList returns this list by reference, so a caller that appends records changes
         * this bean, while totalSize stays unchanged.
         */
        private List<HjuserListBean> hjuserList;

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

        public List<HjuserListBean> getHjuserList() {
            return hjuserList;
        }

        public void setHjuserList(List<HjuserListBean> hjuserList) {
            this.hjuserList = hjuserList;
        }

        @Override
        public String toString() {
            return "EntityBean{" +
                    "totalSize=" + totalSize +
                    ", totalPageSize=" + totalPageSize +
                    ", hjuserList=" + hjuserList +
                    '}';
        }

        /**
         * One user record with private fields and an accessor pair for each. Unset numbers read as
         * zero, unset booleans as false, and unset strings and lists as null.
         */
        public static class HjuserListBean {

            private String career;
            private String createtime;
            private String education;
            private int guanzhucount;
            private String hastag;
            private int id;
            private int isalive;
            /**
             * An int, while isonline next to it is a boolean; both are stored with no conversion.
             */
            private int isguanzhu;
            /**
             * Its getter is named isIsonline: the is prefix for booleans is added to a name that
             * already starts with is.
             */
            private boolean isonline;
            private int isstar;
            private int jiedacishu;
            private String name;
            private int pfcishu;
            private String picpath;
            /**
             * Floats, as in ExpertListBean.HjuserListBean, so whole values print as, for example,
             * 5.0.
             */
            private float pingfen;
            private float qibuprice;
            private int sort;
            private int status;
            private int subjectid;
            private int tagbigid;
            private int userid;
            private String username;
            /**
             * Starts false through its explicit initialiser. It is read through isAnimator,
             * written through setisAnimator with a lower-case i, and left out of toString.
             */
            private boolean isAnimator = false;
            /**
             * Tag records for this user. The field is null until set, and nothing ties it to the
             * hastag string above.
             */
            private List<HjtagsBean> hjtags;

            /**
             * Returns the flag as stored; no other method in this class reads or changes it.
             */
            public boolean isAnimator() {
                return isAnimator;
            }

            /**
             * Callers must use this exact name; it is the only method that changes the flag after
             * construction.
             */
            public void setisAnimator(boolean isAnimator) {
                this.isAnimator = isAnimator;
            }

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

            public String getHastag() {
                return hastag;
            }

            public void setHastag(String hastag) {
                this.hastag = hastag;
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

            public int getIsguanzhu() {
                return isguanzhu;
            }

            public void setIsguanzhu(int isguanzhu) {
                this.isguanzhu = isguanzhu;
            }

            public boolean isIsonline() {
                return isonline;
            }

            public void setIsonline(boolean isonline) {
                this.isonline = isonline;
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

            /**
             * Returns the stored list reference, so removing an entry through it also removes it
             * from the record.
             */
            public List<HjtagsBean> getHjtags() {
                return hjtags;
            }

            public void setHjtags(List<HjtagsBean> hjtags) {
                this.hjtags = hjtags;
            }

            /**
             * Prints twenty-three fields in declaration order but leaves out isAnimator, so two
             * records that differ only in that flag print identically.
             */
            @Override
            public String toString() {
                // hjtags is printed through the list's toString, and because HjtagsBean has no
                // override, each entry appears as its class name, an at sign and a hex hash code.
                return "HjuserListBean{" +
                        "career='" + career + '\'' +
                        ", createtime='" + createtime + '\'' +
                        ", education='" + education + '\'' +
                        ", guanzhucount=" + guanzhucount +
                        ", hastag='" + hastag + '\'' +
                        ", id=" + id +
                        ", isalive=" + isalive +
                        ", isguanzhu=" + isguanzhu +
                        ", isonline=" + isonline +
                        ", isstar=" + isstar +
                        ", jiedacishu=" + jiedacishu +
                        ", name='" + name + '\'' +
                        ", pfcishu=" + pfcishu +
                        ", picpath='" + picpath + '\'' +
                        ", pingfen=" + pingfen +
                        ", qibuprice=" + qibuprice +
                        ", sort=" + sort +
                        ", status=" + status +
                        ", subjectid=" + subjectid +
                        ", tagbigid=" + tagbigid +
                        ", userid=" + userid +
                        ", username='" + username + '\'' +
                        ", hjtags=" + hjtags +
                        '}';
            }

            /**
             * A tag entry with the same four fields as ExpertAnswerFirstBean's
             * TagsmallidslistBean, but with no toString, so it prints only as default object text.
             */
            public static class HjtagsBean {

                private int id;
                private int pid;
                /**
                 * A float, so a value such as 2.5 is kept exactly, while an amount such as 0.1 is
                 * stored as the nearest float.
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
    }
}
