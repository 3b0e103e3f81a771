/*
 * Parsed group-buy answer: one entity with the text field orthernum and a list of joined entries,
 * each giving groupNum and picImg as text.
 */
package com.selrevo.specialEvents.beans;

import java.util.List;

/**
 * Group buying answer: the quantity left and the joined users.
 */
public class BakeGroupMsgBean {
    /**
     * Null when the answer carries no entity, so check it before reading either field.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String orthernum;
        private List<SpellGroupListBean> spellGroupList;

        public String getOrthernum() {
            return orthernum;
        }

        public List<SpellGroupListBean> getSpellGroupList() {
            return spellGroupList;
        }

        /**
         * Both fields are text. picImg is read as given, with no URL prefix applied here.
         */
        public static class SpellGroupListBean {
            private String groupNum;
            private String picImg;

            public String getGroupNum() {
                return groupNum;
            }

            public String getPicImg() {
                return picImg;
            }
        }
    }
}
