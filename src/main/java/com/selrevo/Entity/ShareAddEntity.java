/*
 * Holds the six values of a share action: the acting user id, four target ids and a share type. A
 * single constructor sets every field. After that, each field can be read or replaced through its
 * getter and setter without checks.
 */
package com.selrevo.Entity;

public class ShareAddEntity {

    /**
     * userId : 0
     * targetId : 0
     * targetUserId : 0
     * targetCompanyId : 0
     * targetOrgId : 0
     * shareType : 0
     */


    private int userId;
    /**
     * The target ids are plain ints, so an unused target can only be expressed as some number such
     * as 0; nothing marks it as absent.
     */
    private int targetId;
    private int targetUserId;
    private int targetCompanyId;
    private int targetOrgId;
    /**
     * Unlike the ids, the share type is a String, stored without checking it against any set of
     * values.
     */
    private String shareType;

    /**
     * This is the only constructor, so every instance starts with all six values chosen by the
     * caller.
     */
    public ShareAddEntity(int userId, int targetId, int targetUserId, int targetCompanyId, int targetOrgId, String shareType) {
        this.userId = userId;
        this.targetId = targetId;
        this.targetUserId = targetUserId;
        this.targetCompanyId = targetCompanyId;
        this.targetOrgId = targetOrgId;
        this.shareType = shareType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getTargetCompanyId() {
        return targetCompanyId;
    }

    public void setTargetCompanyId(int targetCompanyId) {
        this.targetCompanyId = targetCompanyId;
    }

    public int getTargetOrgId() {
        return targetOrgId;
    }

    public void setTargetOrgId(int targetOrgId) {
        this.targetOrgId = targetOrgId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
