/*
 * Wraps one reply entry from a reply-list response; the constructor and setter store the reference
 * given, and the getter returns it.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ReplyListBean;

public class CommentLevel_2_Vo{

    ReplyListBean.EntityBean.ReplylistBean replylistBean;

    public CommentLevel_2_Vo(ReplyListBean.EntityBean.ReplylistBean replylistBean) {
        this.replylistBean = replylistBean;
    }

    public ReplyListBean.EntityBean.ReplylistBean getReplylistBean() {
        return replylistBean;
    }

    public void setReplylistBean(ReplyListBean.EntityBean.ReplylistBean replylistBean) {
        this.replylistBean = replylistBean;
    }
}
