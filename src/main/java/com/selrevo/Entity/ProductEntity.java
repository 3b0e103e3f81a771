/*
 * Builds the product request in a single constructor call, including the nested image. Because
 * there are no getters or setters, every value must be known when the object is created.
 */
package com.selrevo.Entity;

/**
 * 添加或修改企业名片中一个产品服务的请求体；img 是上传到对象存储的产品图片。
 */
public class ProductEntity {

    private int companyId;
    private int userId;
    private int productId;
    private String name;
    private String spec;
    /**
     * price is passed as a String and is neither checked nor converted here.
     */
    private String price;
    private int labelId;
    private boolean main;
    private Img img;
    private boolean notify;
    private boolean notify1;

    public ProductEntity(int companyId, int userId, int productId, String name, String spec, String price, int labelId, boolean main, Img img, boolean notify, boolean notify1) {
        this.companyId = companyId;
        this.userId = userId;
        this.productId = productId;
        this.name = name;
        this.spec = spec;
        this.price = price;
        this.labelId = labelId;
        this.main = main;
        this.img = img;
        this.notify = notify;
        this.notify1 = notify1;
    }

    public static class Img {

        /**
         * eTag, key and url are copied straight from the constructor arguments with no validation.
         */
        private String eTag;
        private String key;
        private String url;

        public Img(String eTag, String key, String url) {
            this.eTag = eTag;
            this.key = key;
            this.url = url;
        }
    }
}
