package com.selrevo.Data.DBdata;

/**
 * One fixed entry of the service conversation list (专属经理, 客服咨询 or a group) before it is
 * written into DBConversationBean15.
 */
public class KeFu {

    private String userid;
    private int type;
    private String targetid;
    private String groupname;
    private String headimg;
    private String nickname;
    private int flag;

    /**
     * @param type a Conversation.ConversationType value (PRIVATE or GROUP)
     */
    public KeFu(String userid, int type, String targetid, String groupname, String headimg, String nickname, int flag) {
        this.userid = userid;
        this.type = type;
        this.targetid = targetid;
        this.groupname = groupname;
        this.headimg = headimg;
        this.nickname = nickname;
        this.flag = flag;
    }

    public String getUserid() {
        return userid;
    }

    public int getType() {
        return type;
    }

    public String getTargetid() {
        return targetid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getFlag() {
        return flag;
    }
}
