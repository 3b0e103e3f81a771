/*
 * Holds a fetched list of user records as plain mutable data: a message, a success flag and an
 * EntityBean whose only content is a list of HjuserListBean entries. Each level overrides toString
 * and nests the next, so printing the outer bean prints every record's fields on one line. There
 * is no validation, copying or derived state; getters return stored references and setters
 * overwrite them.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * 封装所有专家
 */

public class ExpertListBean {

    /**
     * Field defaults apply until set: message and entity start null, and success starts false.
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
     * Concatenation never throws on null fields; a null entity is printed as the text null.
     */
    @Override
    public String toString() {
        return "ExpertListBean{" +
                "message='" + message + '\'' +
                ", entity=" + entity +
                ", success=" + success +
                '}';
    }

    /**
     * A wrapper around one list with no paging totals, unlike ExpertListBeanLable_2.EntityBean,
     * which also carries totalSize and totalPageSize.
     */
    public static class EntityBean {

        /**
         * getHjuserList returns this same reference, so edits a caller makes to the list show up
         * in this bean.
         */
        private List<HjuserListBean> hjuserList;

        public List<HjuserListBean> getHjuserList() {
            return hjuserList;
        }

        public void setHjuserList(List<HjuserListBean> hjuserList) {
            this.hjuserList = hjuserList;
        }

        /**
         * Delegates to the list's own toString, which prints each HjuserListBean through its
         * override.
         */
        @Override
        public String toString() {
            return "EntityBean{" +
                    "hjuserList=" + hjuserList +
                    '}';
        }

        /**
         * One user record. All fields are private with one getter and setter each; numbers default
         * to zero and strings to null when absent.
         */
        public static class HjuserListBean {
            private String career;
            private String education;
            private int guanzhucount;
            private int id;
            /**
             * isalive and isstar are plain ints; no check limits them to any set of values.
             */
            private int isalive;
            private int isstar;
            private int jiedacishu;
            /**
             * name and username are two separate fields; nothing here derives one from the other.
             */
            private String name;
            private int pfcishu;
            /**
             * Stored as given; nothing here checks that it forms a usable path.
             */
            private String picpath;
            /**
             * pingfen and qibuprice are floats, so they print with a decimal point, for example
             * 4.0 for a whole number.
             */
            private float pingfen;
            private float qibuprice;
            /**
             * Only stored here; no comparator or sorting in this class reads it.
             */
            private int sort;
            private int status;
            private int subjectid;
            private int tagbigid;
            private int userid;
            private String username;
            /**
             * createtime and updatetime are held as raw strings with no parsing, so any text is
             * accepted.
             */
            private String createtime;
            /**
             * A single String, with no tag list beside it, unlike the hjtags list in
             * ExpertListBeanLable_2.HjuserListBean.
             */
            private String hastag;
            /**
             * A String here, while ExpertAnswerFirstBean.EntityBean keeps a field named type as an
             * int.
             */
            private String type;
            private String updatetime;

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

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getHastag() {
                return hastag;
            }

            public void setHastag(String hastag) {
                this.hastag = hastag;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            /**
             * Lists all twenty-two fields in declaration order, with Strings quoted and numbers
             * not; for a record with id 7 and name null the text contains id=7 and name='null'.
             */
            @Override
            public String toString() {
                return "HjuserListBean{" +
                        "career='" + career + '\'' +
                        ", education='" + education + '\'' +
                        ", guanzhucount=" + guanzhucount +
                        ", id=" + id +
                        ", isalive=" + isalive +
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
                        ", createtime='" + createtime + '\'' +
                        ", hastag='" + hastag + '\'' +
                        ", type='" + type + '\'' +
                        ", updatetime='" + updatetime + '\'' +
                        '}';
            }
        }
    }
}
