/*
 * Holds a nested result made of a message, a success flag and an entity. The entity pairs paging
 * figures with a list of user-info records, and each record carries its own list of tag records.
 * Data only goes in through setters and comes out through getters; nothing computes or checks a
 * value, so a field never set keeps the Java default of null, 0, 0.0 or false. References run one
 * way: ExpertNewListBean points to an EntityBean, which points to one PageBean and a list of
 * HjuserinfoListBean, each pointing to a list of HjtagsBean. The toString methods walk down this
 * tree for debug output, but PageBean and HjtagsBean print only Java's default class-name-and-hash
 * form.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * Every member is a plain field with a getter and setter in JavaBean naming, with isSuccess for
 * the boolean. Code that binds by property name therefore sees message, entity and success.
 */
public class ExpertNewListBean {

    private String message;
    /**
     * Stays null until setEntity is called, and getEntity then returns null. Callers must check it
     * before reaching page or hjuserinfoList, or the chained call throws NullPointerException.
     */
    private EntityBean entity;
    /**
     * Defaults to false, so an object that was never filled reads as unsuccessful.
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

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null instead of throwing, and the
        // entity part comes from EntityBean.toString, so the output descends the whole tree.
        // Example: message "ok", no entity, success true gives ExpertNewListBean{message='ok',
        // entity=null, success=true}.
        return "ExpertNewListBean{" +
                "message='" + message + '\'' +
                ", entity=" + entity +
                ", success=" + success +
                '}';
    }

    /**
     * Static, so it holds no reference to an enclosing ExpertNewListBean and can be created on its
     * own with new ExpertNewListBean.EntityBean().
     */
    public static class EntityBean {

        private PageBean page;
        /**
         * The setter stores the caller's list reference directly, so later changes to that list
         * show through getHjuserinfoList, and the reverse holds too.
         */
        private List<HjuserinfoListBean> hjuserinfoList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<HjuserinfoListBean> getHjuserinfoList() {
            return hjuserinfoList;
        }

        public void setHjuserinfoList(List<HjuserinfoListBean> hjuserinfoList) {
            this.hjuserinfoList = hjuserinfoList;
        }

        @Override
        public String toString() {
            // page prints in Object's default form, ClassName@hexHash, because PageBean has no
            // toString of its own. The list prints each element through
            // HjuserinfoListBean.toString for the standard list implementations.
            return "EntityBean{" +
                    "page=" + page +
                    ", hjuserinfoList=" + hjuserinfoList +
                    '}';
        }

        /**
         * Holds paging figures as plain values, and nothing keeps them consistent. currentPage is
         * not checked against totalPageSize, and first and last are stored as given rather than
         * derived from the page numbers.
         */
        public static class PageBean {

            /**
             * datas is kept as a single String, separate from the typed hjuserinfoList that sits
             * beside PageBean in EntityBean.
             */
            private String datas;
            private boolean automaticCount;
            private int currentPage;
            private boolean first;
            private boolean last;
            private int pageSize;
            private int totalPageSize;
            private int totalResultSize;

            public String getDatas() {
                return datas;
            }

            public void setDatas(String datas) {
                this.datas = datas;
            }

            public boolean isAutomaticCount() {
                return automaticCount;
            }

            public void setAutomaticCount(boolean automaticCount) {
                this.automaticCount = automaticCount;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }
        }

        /**
         * Mixes flag styles: isalive, isguanzhu and isstar are ints that callers compare against
         * numbers, while isonline is a boolean that callers test directly.
         */
        public static class HjuserinfoListBean {

            private String career;
            private String createtime;
            private String education;
            private int guanzhucount;
            private String hastag;
            private int id;
            private int isalive;
            private int isguanzhu;
            private boolean isonline;
            private int isstar;
            private int jiedacishu;
            private String name;
            private int pfcishu;
            private String picpath;
            /**
             * pingfen and qibuprice are doubles, so decimal values are binary approximations.
             * Comparing them with == against a computed result can fail; for example, 0.1 + 0.2 ==
             * 0.3 is false.
             */
            private double pingfen;
            private double qibuprice;
            private int sort;
            private int status;
            private int subjectid;
            private int tagbigid;
            private int userid;
            private String username;
            /**
             * Null until setHjtags is called; its elements are the nested HjtagsBean type.
             */
            private List<HjtagsBean> hjtags;
            /**
             * Set explicitly to false, which is also the Java default. Unlike the other fields it
             * is left out of toString, so debug output never shows it.
             */
            private boolean isAnimator = false;

            public boolean isAnimator() {
                return isAnimator;
            }

            /**
             * The parameter is named animator, so the bare isAnimator on the left refers to the
             * field, and no this. is needed.
             */
            public void setisAnimator(boolean animator) {
                isAnimator = animator;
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

            /**
             * Boolean getter built by putting the is prefix in front of the field name isonline.
             */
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

            public double getPingfen() {
                return pingfen;
            }

            public void setPingfen(double pingfen) {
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

            public List<HjtagsBean> getHjtags() {
                return hjtags;
            }

            public void setHjtags(List<HjtagsBean> hjtags) {
                this.hjtags = hjtags;
            }

            @Override
            public String toString() {
                // Lists every field except isAnimator. Strings are wrapped in single quotes and
                // numbers are not. hjtags prints each HjtagsBean in Object's default
                // ClassName@hash form, because that class has no toString.
                return "HjuserinfoListBean{" +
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
             * Leaf of the tree: four plain fields with no toString, equals or hashCode. Two tags
             * with identical values are therefore unequal under equals, and a HashSet keeps both.
             */
            public static class HjtagsBean {

                private int id;
                private int pid;
                /**
                 * A double like qibuprice, so the same binary-rounding caveat applies when
                 * comparing prices.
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
