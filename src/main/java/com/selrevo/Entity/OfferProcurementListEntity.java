/*
 * Holds a list of posted items under entity and then data. Each item has ids for itself, its user
 * and its company, a contentType string, descriptive text fields, contact and city strings, a
 * creation time and a list of image urls. All fields are read-only, and missing values read as 0
 * or null.
 */
package com.selrevo.Entity;

import java.util.List;

public class OfferProcurementListEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private int userId;
            private int companyId;
            /**
             * contentType is a free string with no allowed values fixed in this class.
             */
            private String contentType;
            private String name;
            private String specification;
            /**
             * price and quantity are strings, so they may hold non-numeric text and need parsing
             * before any arithmetic.
             */
            private String price;
            private String quantity;
            private String mobile;
            private String city;
            private String createTime;
            private List<ImgListBean> imgList;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public int getCompanyId() {
                return companyId;
            }

            public String getContentType() {
                return contentType;
            }

            public String getName() {
                return name;
            }

            public String getSpecification() {
                return specification;
            }

            public String getPrice() {
                return price;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCity() {
                return city;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }

            /**
             * Each image carries only a url; imgList itself is null when missing.
             */
            public static class ImgListBean {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
