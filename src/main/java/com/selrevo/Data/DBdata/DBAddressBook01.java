/*
 * LitePal model for one address-book contact, holding a phone number, the other user's id, names
 * and picture, and a numeric friendship state. Each row is tagged with the id of the logged-in
 * user it belongs to. LitePal builds the table from the private fields, so renaming a field
 * renames its column. Access goes only through plain getters and setters.
 */
package com.selrevo.Data.DBdata;

import org.litepal.crud.LitePalSupport;

public class DBAddressBook01 extends LitePalSupport {

    /**
     * LitePal fills this in on save, so a fresh object reads 0 until then.
     */
    private int id;

    private String mobile;
    private int friendshipstate;//好友关系状态  1,陌生人，2，（被请求）等待好友验证，3，（拒绝好友申请）已拒绝，4，（主动请求）等待别人接受请求  5，已经添加对方为好友  6,对方还在申请中，我已同意  7,我把对方设置为黑名单
    /**
     * Lets rows for several accounts share one table, so any read that ignores it mixes accounts.
     */
    private String currentUserid; //当前用户id   当前客户userid
    private String friendUserid;
    private String friendUserName;
    private String friendUserNickName;
    private String friendUserRemarks;
    private String friendUserPic;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }



    public int getFriendshipstate() {
        return friendshipstate;
    }

    public void setFriendshipstate(int friendshipstate) {
        this.friendshipstate = friendshipstate;
    }

    public String getCurrentUserid() {
        return currentUserid;
    }

    public void setCurrentUserid(String currentUserid) {
        this.currentUserid = currentUserid;
    }

    public String getFriendUserid() {
        return friendUserid;
    }

    public void setFriendUserid(String friendUserid) {
        this.friendUserid = friendUserid;
    }

    public String getFriendUserName() {
        return friendUserName;
    }

    public void setFriendUserName(String friendUserName) {
        this.friendUserName = friendUserName;
    }

    public String getFriendUserNickName() {
        return friendUserNickName;
    }

    public void setFriendUserNickName(String friendUserNickName) {
        this.friendUserNickName = friendUserNickName;
    }

    public String getFriendUserRemarks() {
        return friendUserRemarks;
    }

    public void setFriendUserRemarks(String friendUserRemarks) {
        this.friendUserRemarks = friendUserRemarks;
    }

    public String getFriendUserPic() {
        return friendUserPic;
    }

    public void setFriendUserPic(String friendUserPic) {
        this.friendUserPic = friendUserPic;
    }

}
