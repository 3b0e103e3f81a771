/*
 * Holds a result with a message, a success flag and an entity that pairs a total page count with a
 * list of HjquestionListBean records. Values go in through setters and come out through getters
 * with no checks, so unset fields read null, 0 or 0.0f.
 */
package com.selrevo.expert.Bean;

import java.io.Serializable;
import java.util.List;

public class Expert_Q_List {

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
     * Carries only totalPageSize, not the full set of paging fields in ExpertNewListBean's
     * PageBean, so current page and page size are not available here.
     */
    public static class EntityBean {

        private int totalPageSize;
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
         * The only Serializable class in this file. The enclosing EntityBean and Expert_Q_List are
         * not, so writing them with ObjectOutputStream throws NotSerializableException. No
         * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
         * renaming a field makes previously serialized instances fail to load.
         */
        public static class HjquestionListBean implements Serializable {

            private int id;
            private String qcontent;
            private String qimgurls;
            /**
             * A float keeps about seven significant digits; for example, 0.1f widened to double
             * reads 0.10000000149011612.
             */
            private float qprice;
            private String qtitile;
            private int senduserid;
            private int tagbigid;
            /**
             * tagsmallids and qimgurls are single Strings, and no splitting or parsing happens
             * here.
             */
            private String tagsmallids;
            /**
             * A String here, while ExpertZiXunBean.EntityBean stores isover as an int. When unset
             * it reads null, not 0.
             */
            private String isover;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getIsover() {
                return isover;
            }

            public void setIsover(String isover) {
                this.isover = isover;
            }
        }
    }
}
