/*
 * Holds one result as plain mutable data: a message text, a success flag and a list of EntityBean
 * records, each of which carries its own list of TagsmallidslistBean records. Nothing here
 * validates or computes anything; each getter hands back the stored reference and each setter
 * overwrites it. The three toString overrides nest, so printing the outer bean walks the entity
 * list and each record's tag list and builds one long single-line string.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has message null, success
 * false and entity null until the setters run.
 */
public class ExpertAnswerFirstBean {


    /**
     * Concatenation turns a null message or entity into the text null instead of throwing; a
     * non-null list prints through its own toString, which calls EntityBean.toString for each
     * element.
     */
    @Override
    public String toString() {
        return "ExpertAnswerFirstBean{" +
                "message='" + message + '\'' +
                ", success=" + success +
                ", entity=" + entity +
                '}';
    }

    private String message;
    private boolean success;
    private List<EntityBean> entity;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns this same list, not a copy, so a caller that adds or removes elements changes this
     * bean's contents.
     */
    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * One record of the entity list. Unset int fields read as 0 and unset float fields as 0.0, so
     * an absent value cannot be told apart from a real zero.
     */
    public static class EntityBean {

        private int id;
        /**
         * Kept as a plain int with no check, so any value passes through unchanged.
         */
        private int isover;
        private float pingfen;
        private String qcontent;
        /**
         * A single String, not a list; any splitting into separate parts has to happen in the
         * caller.
         */
        private String qimgurls;
        private float qprice;
        private String qtitile;
        private int saveuserid;
        private int senduserid;
        private int tagbigid;
        /**
         * Kept alongside tagsmallidslist below, but nothing in this class ties the two together,
         * so setting one leaves the other as it was.
         */
        private String tagsmallids;
        private int type;
        private float comemrstars;
        /**
         * Held as raw text; no date parsing or format check happens here.
         */
        private String creattime;
        private int ispayed;
        private int orderid;
        private int seecount;
        /**
         * This list and the next use a wildcard element type, so through these references elements
         * can be read only as Object, and nothing but null can be added.
         */
        private List<?> edusaveuserlist;
        private List<?> edusenduserlist;
        private List<TagsmallidslistBean> tagsmallidslist;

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

        public int getSeecount() {
            return seecount;
        }

        public void setSeecount(int seecount) {
            this.seecount = seecount;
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
         * Prints every field in declaration order. String fields are wrapped in single quotes and
         * numbers and lists are not; the two wildcard lists print whatever their elements' own
         * toString gives.
         */
        @Override
        public String toString() {
            return "EntityBean{" +
                    "id=" + id +
                    ", isover=" + isover +
                    ", pingfen=" + pingfen +
                    ", qcontent='" + qcontent + '\'' +
                    ", qimgurls='" + qimgurls + '\'' +
                    ", qprice=" + qprice +
                    ", qtitile='" + qtitile + '\'' +
                    ", saveuserid=" + saveuserid +
                    ", senduserid=" + senduserid +
                    ", tagbigid=" + tagbigid +
                    ", tagsmallids='" + tagsmallids + '\'' +
                    ", type=" + type +
                    ", comemrstars=" + comemrstars +
                    ", creattime='" + creattime + '\'' +
                    ", ispayed=" + ispayed +
                    ", orderid=" + orderid +
                    ", seecount=" + seecount +
                    ", edusaveuserlist=" + edusaveuserlist +
                    ", edusenduserlist=" + edusenduserlist +
                    ", tagsmallidslist=" + tagsmallidslist +
                    '}';
        }

        /**
         * A tag record held in tagsmallidslist. Because the class is static nested, it holds plain
         * fields with no link back to the enclosing EntityBean.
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

            /**
             * For id 3, pid 1, price 2.5 and tagname null this yields TagsmallidslistBean{id=3,
             * pid=1, price=2.5, tagname='null'}, because null is concatenated as text inside the
             * quotes.
             */
            @Override
            public String toString() {
                return "TagsmallidslistBean{" +
                        "id=" + id +
                        ", pid=" + pid +
                        ", price=" + price +
                        ", tagname='" + tagname + '\'' +
                        '}';
            }
        }
    }
}
