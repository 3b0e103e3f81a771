/*
 * Holds a response whose entity carries a list of articles, each with an id, content type, name,
 * creation time and read count. The classes expose only getters, so every field keeps its Java
 * default (0 or null) unless something outside assigns it by reflection. createTime stays a raw
 * string and is not parsed here.
 */
package com.selrevo.Entity;

import java.util.List;

public class OrganizationListEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ArticleListBean> articleList;

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public static class ArticleListBean {

            private int id;
            private String contentType;
            private String name;
            private String createTime;
            private int countRead;

            public int getId() {
                return id;
            }

            public String getContentType() {
                return contentType;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCountRead() {
                return countRead;
            }
        }
    }
}
