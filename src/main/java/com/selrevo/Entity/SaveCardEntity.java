/*
 * Holds companyId and userId, fixed in the constructor, with no accessors to read or change them.
 */
package com.selrevo.Entity;

/**
 * 生成企业名片的请求体。
 */
public class SaveCardEntity {

    private int companyId;
    private int userId;

    public SaveCardEntity(int companyId, int userId) {
        this.companyId = companyId;
        this.userId = userId;
    }
}
