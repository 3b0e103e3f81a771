/*
 * Read-only holder for a response whose entity carries commentlist, a list of PostCommentBean's
 * comment item type; with no setters, both getters return null unless something fills the private
 * fields.
 */
package com.selrevo.local.bean.postBean;

import java.util.List;

/**
 * Answer with one comment just written: entity.commentlist.
 */
public class SingleCommentBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<PostCommentBean.EntityBean.CommentListBean> commentlist;

        public List<PostCommentBean.EntityBean.CommentListBean> getCommentlist() {
            return commentlist;
        }
    }
}
