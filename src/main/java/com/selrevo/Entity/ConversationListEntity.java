/*
 * Holds a success flag and an entity with a single bind_waiter string. getEntity returns null when
 * no entity was filled in, so callers check it before reading bind_waiter.
 */
package com.selrevo.Entity;

public class ConversationListEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String bind_waiter;

        public String getBind_waiter() {
            return bind_waiter;
        }
    }
}
