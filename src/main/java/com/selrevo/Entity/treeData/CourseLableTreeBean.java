/*
 * Response that lists labels flat, each with lableId, parentId and lableName. Parent links are
 * only ids, so building a tree means matching each parentId against another label's lableId. For
 * example, a label with parentId 5 goes under the label whose lableId is 5.
 */
package com.selrevo.Entity.treeData;

import java.util.List;

public class CourseLableTreeBean {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<QueryLabelListBean> queryLabelList;

        public List<QueryLabelListBean> getQueryLabelList() {
            return queryLabelList;
        }

        public static class QueryLabelListBean {

            private int lableId;
            private int parentId;
            private String lableName;

            public int getLableId() {
                return lableId;
            }

            public int getParentId() {
                return parentId;
            }

            public String getLableName() {
                return lableName;
            }
        }
    }
}
