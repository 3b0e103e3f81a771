/*
 * Holds a paged result of question records: a message, a success flag and an EntityBean with a
 * total page count and a list of HjquestionListBean entries. All three types are plain mutable
 * holders with default constructors; getters return the stored references and setters replace
 * them. None of the three classes overrides toString, so printing any of them gives the default
 * class-name-and-hash text rather than field values.
 */
package com.selrevo.expert.Bean;

import java.util.List;

public class ExpertDetaliCommentBean {

    /**
     * A single object, unlike the list held under the same name in ExpertAnswerFirstBean, so code
     * that moves data between the two must handle the different shapes.
     */
    private EntityBean entity;
    private String message;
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

    public static class EntityBean {
        /**
         * Stored as given; nothing checks it against the size of hjquestionList, so a value of 5
         * can sit beside a list of 10 entries.
         */
        private int totalPageSize;
        /**
         * Null until set. The getter returns this reference directly, so callers must check for
         * null before iterating.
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
         * Shares most field names with ExpertAnswerFirstBean.EntityBean and adds comemt, but has
         * no type, orderid or list fields.
         */
        public static class HjquestionListBean {

            /**
             * An int here, whereas the same-named field in ExpertAnswerFirstBean.EntityBean is a
             * float, so a value such as 4.5 cannot be copied across without rounding or
             * truncation.
             */
            private int comemrstars;
            private String comemt;
            private String creattime;
            private int id;
            private int isover;
            private int ispayed;
            /**
             * A double, while the other beans in this package use float for pingfen; assigning
             * this value to one of those needs an explicit narrowing cast.
             */
            private double pingfen;
            private String qcontent;
            private String qimgurls;
            /**
             * An int, unlike the float qprice elsewhere, so fractional amounts cannot be held:
             * casting 9.9 to int stores 9.
             */
            private int qprice;
            private String qtitile;
            private int saveuserid;
            private int seecount;
            private int senduserid;
            private int tagbigid;
            /**
             * A single String; no list of tag records accompanies it in this class.
             */
            private String tagsmallids;

            public int getComemrstars() {
                return comemrstars;
            }

            public void setComemrstars(int comemrstars) {
                this.comemrstars = comemrstars;
            }

            public String getComemt() {
                return comemt;
            }

            public void setComemt(String comemt) {
                this.comemt = comemt;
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

            public double getPingfen() {
                return pingfen;
            }

            public void setPingfen(double pingfen) {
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

            public int getQprice() {
                return qprice;
            }

            public void setQprice(int qprice) {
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
        }
    }
}
