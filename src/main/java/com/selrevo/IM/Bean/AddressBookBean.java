/*
 * Each friend entry carries fid, userName, showName, fnotename, mobile, friendshipstate and
 * picImg, all read-only. showName and fnotename are separate strings, and choosing which one to
 * display happens outside this class. friendshipstate is a raw int code with no meaning defined
 * here.
 */
package com.selrevo.IM.Bean;

import java.util.List;

/**
 * Address book answer: entity is the list of friends that is cached in DBAddressBook01.
 */
public class AddressBookBean {
    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int fid;
        private String userName;
        private String showName;
        private String fnotename;
        private String mobile;
        private int friendshipstate;
        private String picImg;

        public int getFid() {
            return fid;
        }

        public String getUserName() {
            return userName;
        }

        public String getShowName() {
            return showName;
        }

        public String getFnotename() {
            return fnotename;
        }

        public String getMobile() {
            return mobile;
        }

        public int getFriendshipstate() {
            return friendshipstate;
        }

        public String getPicImg() {
            return picImg;
        }
    }
}
