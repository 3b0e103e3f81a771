/*
 * Holds a system message answer as success plus entity.msgSystem.content. Nothing here sets the
 * fields, so each nested level is null until it has been filled.
 */
package com.selrevo.System.dataBean;

/**
 * System message answer: entity.msgSystem.
 */
public class SystemMessageBean {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private MsgSystemBean msgSystem;

        public MsgSystemBean getMsgSystem() {
            return msgSystem;
        }

        public static class MsgSystemBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
