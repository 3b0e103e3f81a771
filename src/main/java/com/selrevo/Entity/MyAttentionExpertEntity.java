/*
 * Models a paged list of experts: a success flag, a message, and an entity with hjfavoritesList
 * and totalPageSize. Each entry carries ids, display strings, a double price, two int counters and
 * a list of tags. All access is through getters, and the returned lists are the stored objects
 * themselves. Changing a returned list therefore changes this entity.
 */
package com.selrevo.Entity;

import java.util.List;

public class MyAttentionExpertEntity {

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

        private List<HjfavoritesListBean> hjfavoritesList;
        private int totalPageSize;

        public List<HjfavoritesListBean> getHjfavoritesList() {
            return hjfavoritesList;
        }

        public int getTotalPageSize() {
            return totalPageSize;
        }

        /**
         * id and userid are separate ints. qibuprice is a double, while guanzhucount and
         * jiedacishu are ints that default to 0 when absent.
         */
        public static class HjfavoritesListBean {

            private int id;
            private int userid;
            private String name;
            private String picpath;
            private String education;
            private double qibuprice;
            private int guanzhucount;
            private int jiedacishu;
            private List<HjtagsBean> hjtags;

            public int getId() {
                return id;
            }

            public int getUserid() {
                return userid;
            }

            public String getName() {
                return name;
            }

            public String getPicpath() {
                return picpath;
            }

            public String getEducation() {
                return education;
            }

            public double getQibuprice() {
                return qibuprice;
            }

            public int getGuanzhucount() {
                return guanzhucount;
            }

            public int getJiedacishu() {
                return jiedacishu;
            }

            public List<HjtagsBean> getHjtags() {
                return hjtags;
            }

            /**
             * Each tag holds only its tagname string, and hjtags stays null when missing.
             */
            public static class HjtagsBean {

                private String tagname;

                public String getTagname() {
                    return tagname;
                }
            }
        }
    }
}
