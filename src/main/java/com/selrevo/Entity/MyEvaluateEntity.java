/*
 * Models a paged list of comments: a success flag, a message, and an entity with totalPageSize and
 * a list of comment items. Each item implements the adapter library's MultiItemEntity, whose
 * getItemType tells a multi-type adapter which layout to use for that item.
 */
package com.selrevo.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyEvaluateEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * totalPageSize is its own int, not computed from hjcommentLists, and reads as 0 when
         * absent.
         */
        private int totalPageSize;
        private List<HjcommentListsBean> hjcommentLists;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public List<HjcommentListsBean> getHjcommentLists() {
            return hjcommentLists;
        }

        /**
         * type 为 0 的评价用布局 1，其余用布局 2（由界面设置 itemType）
         */
        public static class HjcommentListsBean implements MultiItemEntity {

            private int type;
            private String title;
            private String name;
            private String img;
            private String comment;
            private String addtime;
            /**
             * itemType is not derived from type. It stays 0 until setItemType is called, so items
             * must be tagged before the adapter reads them.
             */
            private int itemType;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getComment() {
                return comment;
            }

            public String getAddtime() {
                return addtime;
            }

            /**
             * The adapter reads this value to choose a layout. Returning a value that has no
             * registered layout breaks that lookup.
             */
            public int getItemType() {
                return itemType;
            }

            /**
             * Overwrites the layout tag in place, and calling it again replaces the previous
             * value.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
