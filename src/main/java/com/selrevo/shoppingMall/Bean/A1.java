/*
 * Plain holder for an order id, an add state, and sender and receiver names, nicknames and ids,
 * plus one JSON-named string. Each field has one getter and one setter, with no logic between
 * them.
 */
package com.selrevo.shoppingMall.Bean;

public class A1 {

    /**
     * Until a setter runs, int fields stay 0 and String fields stay null.
     */
    private int orderid;
    /**
     * A plain int; no allowed values are enforced here.
     */
    private int addstate;
    private String sendusernickname;
    private String receiveusernickname;
    /**
     * The sender id is an int, while the receiver id two fields down is a String, so comparing
     * them needs a conversion.
     */
    private int senduserid;
    private String receiveuserid;
    private String sendusername;
    private String receiveusername;
    /**
     * Kept as raw text; nothing here parses it, so callers handle any JSON decoding.
     */
    private String groupReminderListJson;



    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getAddstate() {
        return addstate;
    }

    public void setAddstate(int addstate) {
        this.addstate = addstate;
    }

    public String getSendusernickname() {
        return sendusernickname;
    }

    public void setSendusernickname(String sendusernickname) {
        this.sendusernickname = sendusernickname;
    }

    public String getReceiveusernickname() {
        return receiveusernickname;
    }

    public void setReceiveusernickname(String receiveusernickname) {
        this.receiveusernickname = receiveusernickname;
    }

    public int getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(int senduserid) {
        this.senduserid = senduserid;
    }

    public String getReceiveuserid() {
        return receiveuserid;
    }

    public void setReceiveuserid(String receiveuserid) {
        this.receiveuserid = receiveuserid;
    }

    public String getSendusername() {
        return sendusername;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    public String getReceiveusername() {
        return receiveusername;
    }

    public void setReceiveusername(String receiveusername) {
        this.receiveusername = receiveusername;
    }

    public String getGroupReminderListJson() {
        return groupReminderListJson;
    }

    public void setGroupReminderListJson(String groupReminderListJson) {
        this.groupReminderListJson = groupReminderListJson;
    }


}
