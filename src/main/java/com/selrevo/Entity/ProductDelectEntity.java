/*
 * Fixes companyId, userId and productId once in the constructor; with no getters or setters, the
 * object cannot change after creation.
 */
package com.selrevo.Entity;

/**
 * 删除企业名片中一个产品的请求体。
 */
public class ProductDelectEntity {

    private int companyId;
    private int userId;
    private int productId;

    public ProductDelectEntity(int companyId, int userId, int productId) {
        this.companyId = companyId;
        this.userId = userId;
        this.productId = productId;
    }
}
