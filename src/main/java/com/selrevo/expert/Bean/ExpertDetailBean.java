/*
 * Holds an expert detail reply as plain data: an entity with an order id, two boolean flags and an
 * info object whose fields include a list of tag objects. Nothing in the classes assigns their
 * fields, so the getters return whatever was filled in from outside, or null and 0 when unset.
 */
package com.selrevo.expert.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Expert detail answer: entity.info and the follow / order state. Passed on in intents.
 */
public class ExpertDetailBean implements Serializable {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Each nested type also implements Serializable, because serializing the outer bean walks
     * through every object it holds; a type without it would make serialization fail.
     */
    public static class EntityBean implements Serializable {
        private int orderid;
        /**
         * The boolean getters keep the field name after the is prefix, giving isIsfavourite and
         * isIsdong.
         */
        private boolean isfavourite;
        private boolean isdong;
        private InfoBean info;

        public int getOrderid() {
            return orderid;
        }

        public boolean isIsfavourite() {
            return isfavourite;
        }

        public boolean isIsdong() {
            return isdong;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean implements Serializable {
            private String name;
            private int userid;
            private String education;
            private String career;
            /**
             * qibuprice is a float, so showing it with fixed decimals is up to the caller.
             */
            private float qibuprice;
            private boolean isonline;
            private List<HjtagsBean> hjtags;
            /**
             * guanzhucount and jiedacishu are strings, not numbers, so they are read as text with
             * no parsing here.
             */
            private String guanzhucount;
            private String jiedacishu;
            private String picpath;
            private String username;
            private int id;

            public String getName() {
                return name;
            }

            public int getUserid() {
                return userid;
            }

            public String getEducation() {
                return education;
            }

            public String getCareer() {
                return career;
            }

            public float getQibuprice() {
                return qibuprice;
            }

            public boolean isIsonline() {
                return isonline;
            }

            public List<HjtagsBean> getHjtags() {
                return hjtags;
            }

            public String getGuanzhucount() {
                return guanzhucount;
            }

            public String getJiedacishu() {
                return jiedacishu;
            }

            public String getPicpath() {
                return picpath;
            }

            public String getUsername() {
                return username;
            }

            public int getId() {
                return id;
            }

            public static class HjtagsBean implements Serializable {
                private String tagname;

                public String getTagname() {
                    return tagname;
                }
            }
        }
    }
}
