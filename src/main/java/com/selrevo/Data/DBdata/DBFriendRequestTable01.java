/*
 * LitePal model for one incoming friend request. It records who sent it (id, mobile, names,
 * picture and apply text), whether it has been read, the accept state, and the logged-in user it
 * belongs to. LitePal builds the table from the private fields, so capitalised names such as
 * RequestUserid become column names as written. Access goes only through the getters and setters.
 */
package com.selrevo.Data.DBdata;

import org.litepal.crud.LitePalSupport;

public class DBFriendRequestTable01 extends LitePalSupport {

    private int id;
    private String RequestUserMobile;
    /**
     * Stored as an int, so read filters compare it against a number rather than true/false.
     */
    private int isRead;
    private String currentUserid; //当前用户id
    private String RequestUserid;
    private String RequestUserName;
    private String RequestUserNickName;
    private String RequestUserPic;
    /**
     * A new Java object starts at 0, which the comment above maps to the refused value rather than
     * the pending -1. A pending request must therefore be set to -1 explicitly.
     */
    private int accept;  //     1 同意 , 0 不同意 , -1 等待中
    private String RequestUserApplyText;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRequestUserMobile() {
        return RequestUserMobile;
    }

    public void setRequestUserMobile(String requestUserMobile) {
        RequestUserMobile = requestUserMobile;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getCurrentUserid() {
        return currentUserid;
    }

    public void setCurrentUserid(String currentUserid) {
        this.currentUserid = currentUserid;
    }

    public String getRequestUserid() {
        return RequestUserid;
    }

    public void setRequestUserid(String requestUserid) {
        RequestUserid = requestUserid;
    }

    public String getRequestUserName() {
        return RequestUserName;
    }

    public void setRequestUserName(String requestUserName) {
        RequestUserName = requestUserName;
    }

    public String getRequestUserNickName() {
        return RequestUserNickName;
    }

    public void setRequestUserNickName(String requestUserNickName) {
        RequestUserNickName = requestUserNickName;
    }

    public String getRequestUserPic() {
        return RequestUserPic;
    }

    public void setRequestUserPic(String requestUserPic) {
        RequestUserPic = requestUserPic;
    }

    public int getAccept() {
        return accept;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public String getRequestUserApplyText() {
        return RequestUserApplyText;
    }

    public void setRequestUserApplyText(String requestUserApplyText) {
        RequestUserApplyText = requestUserApplyText;
    }
}
