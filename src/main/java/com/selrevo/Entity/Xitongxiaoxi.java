/*
 * Paged response for system messages: a success flag, then an entity with totalPageSize and one
 * page of items. Each item has an id, a title, updateTime and an int msgstate. All values are
 * read-only, and updateTime is an unparsed String.
 */
package com.selrevo.Entity;

import java.util.List;

public class Xitongxiaoxi {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Total page count, which can be used to stop requesting pages once the current page
         * number reaches it.
         */
        private int totalPageSize;
        private List<MgSystemListBean> mgSystemList;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public List<MgSystemListBean> getMgSystemList() {
            return mgSystemList;
        }

        public static class MgSystemListBean {

            private int id;
            private String title;
            private String updateTime;
            private int msgstate;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getMsgstate() {
                return msgstate;
            }
        }
    }
}
