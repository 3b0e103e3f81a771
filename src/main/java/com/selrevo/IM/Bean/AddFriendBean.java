/*
 * Read-only holder for the request answer. askstate is an int code, and DBentity nests
 * friendshipstate plus uusername. DBentity is an object reference, so it stays null until filled
 * and should be checked before use.
 */
package com.selrevo.IM.Bean;

/**
 * Server answer to a friend request: the ask state and the stored friendship row (DBentity).
 */
public class AddFriendBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int askstate;
        private DBentityBean DBentity;

        public int getAskstate() {
            return askstate;
        }

        public DBentityBean getDBentity() {
            return DBentity;
        }

        public static class DBentityBean {
            private int friendshipstate;
            private String uusername;

            public int getFriendshipstate() {
                return friendshipstate;
            }

            public String getUusername() {
                return uusername;
            }
        }
    }
}
