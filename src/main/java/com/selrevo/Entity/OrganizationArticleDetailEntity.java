/*
 * Holds only the image urls of an article detail, as a list of single-url items under entity; a
 * missing list reads as null.
 */
package com.selrevo.Entity;

import java.util.List;

public class OrganizationArticleDetailEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ImgListBean> imgList;

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public static class ImgListBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
