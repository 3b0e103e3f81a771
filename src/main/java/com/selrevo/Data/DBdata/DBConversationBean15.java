/*
 * LitePal model of one chat conversation summary row. It holds the target id and portrait, the
 * unread and @-mention counters, the latest message's id, text, sender and time, the owning user
 * id, and several integer and string state fields. LitePal derives the table from the private
 * fields. @Column(defaultValue = "0") gives those columns a database default of "0" for rows
 * inserted without a value. Every field is read and written through getters and setters, and
 * toString prints each one.
 */
package com.selrevo.Data.DBdata;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBConversationBean15 extends LitePalSupport {

    /**
     * The row id is assigned by LitePal and is separate from targetId.
     */
    private int id;
    private int conversationType;
    private String targetId;
    private String portraitUrl;
    /**
     * This counter is separate from AtUnreadCount below; the two are set independently and nothing
     * here keeps them consistent.
     */
    private int unreadMessageCount;
    private String objectName;
    private String senderUserId;
    private String senderUserName;
    /**
     * The int id of the latest message, distinct from this row's own id.
     */
    private int latestMessageId;
    private String latestMessage;
    /**
     * Stored as long so values beyond the int range, such as millisecond timestamps, fit without
     * overflow.
     */
    private long latestMessageTime;
    private String currentUserId;
    private String fileType = "Image";
    private String extra;
    /**
     * Capitalised field names become column names as written. The setters assign without this
     * because the parameter name differs in case.
     */
    private int IsOverState;

    /**
     * Accessed through getTuikuanState and setTuikuanState, which are spelled differently from the
     * field.
     */
    private int TuiKuanState;

    /**
     * The Java field starts null and only the database column defaults to "0". Because it is a
     * String, compare it as text, for example "0".equals(getAtAll()).
     */
    @Column(defaultValue = "0")
    private String AtAll;   // 是否有人@所有人
    @Column(defaultValue = "0")
    private String AtSingle;    //  是否有人@我
    @Column(defaultValue = "0")
    private int AtUnreadCount;   //  @未读消息数量

    @Column(defaultValue = "0")
    private int flag;   //  判断是否切换账号登录  默认是 0
    /**
     * A String column defaulting to "0", so visibility is compared as text rather than as a
     * boolean.
     */
    @Column(defaultValue = "0")
    private String visibleState;  //记录这个会话是否隐藏
    @Column(defaultValue = "0")
    private int orderId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsOverState() {
        return IsOverState;
    }

    public void setIsOverState(int isOverState) {
        IsOverState = isOverState;
    }

    public int getTuikuanState() {
        return TuiKuanState;
    }

    public void setTuikuanState(int tuikuanState) {
        TuiKuanState = tuikuanState;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getVisibleState() {
        return visibleState;
    }

    public void setVisibleState(String visibleState) {
        this.visibleState = visibleState;
    }

    public long getLatestMessageTime() {
        return latestMessageTime;
    }

    public void setLatestMessageTime(long latestMessageTime) {
        this.latestMessageTime = latestMessageTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }


    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getAtAll() {
        return AtAll;
    }

    public void setAtAll(String atAll) {
        AtAll = atAll;
    }

    public String getAtSingle() {
        return AtSingle;
    }

    public void setAtSingle(String atSingle) {
        AtSingle = atSingle;
    }

    public int getAtUnreadCount() {
        return AtUnreadCount;
    }

    public void setAtUnreadCount(int atUnreadCount) {
        AtUnreadCount = atUnreadCount;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null prints as targetId='null'.
        return "DBConversationBean15{" +
                "id=" + id +
                ", conversationType=" + conversationType +
                ", targetId='" + targetId + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", unreadMessageCount=" + unreadMessageCount +
                ", objectName='" + objectName + '\'' +
                ", senderUserId='" + senderUserId + '\'' +
                ", senderUserName='" + senderUserName + '\'' +
                ", latestMessageId=" + latestMessageId +
                ", latestMessage='" + latestMessage + '\'' +
                ", latestMessageTime=" + latestMessageTime +
                ", currentUserId='" + currentUserId + '\'' +
                ", fileType='" + fileType + '\'' +
                ", extra='" + extra + '\'' +
                ", IsOverState=" + IsOverState +
                ", TuiKuanState=" + TuiKuanState +
                ", AtAll='" + AtAll + '\'' +
                ", AtSingle='" + AtSingle + '\'' +
                ", AtUnreadCount=" + AtUnreadCount +
                ", flag=" + flag +
                ", visibleState='" + visibleState + '\'' +
                ", orderId=" + orderId +
                '}';
    }
}
