package com.selrevo.IM.Bean;

/**
 * Server answer to accepting a friend request: entity.friendshipstate (1 = now friends).
 */
public class AccpetFriendBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int friendshipstate;

        public int getFriendshipstate() {
            return friendshipstate;
        }
    }
}
