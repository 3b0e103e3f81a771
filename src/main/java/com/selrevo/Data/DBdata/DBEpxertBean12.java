package com.selrevo.Data.DBdata;

import org.litepal.crud.LitePalSupport;

/**
 * 行业专家 (all experts) as WelcomeActivity stores them from the simple expert list. The
 * conversation lists read them back to tell expert conversations apart by username or userid.
 */
public class DBEpxertBean12 extends LitePalSupport {

    private int id;
    private String name;
    private String picpath;
    private int userid;
    private String username;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
