/*
 * The outer class and EntityBean declare no fields, so ReplylistBean is the only class here that
 * holds data.
 */
package com.selrevo.shoppingMall.Bean;

/**
 * Reply list of a goods comment.
 */
public class ReplyListBean {

    public static class EntityBean {

        public static class ReplylistBean {
            private String picImg;
            private String replyUserName;
            private String userName;
            private String addtime;
            /**
             * praiseCount and commentId stay 0 when the JSON omits them.
             */
            private int praiseCount;
            private String content;
            /**
             * count is the only field with a setter, so it alone can be changed after Gson fills
             * the object; every other field is read-only.
             */
            private int count;
            /**
             * commentId identifies the comment this reply belongs to, as an int.
             */
            private int commentId;

            public String getPicImg() {
                return picImg;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public String getUserName() {
                return userName;
            }

            public String getAddtime() {
                return addtime;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public String getContent() {
                return content;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getCommentId() {
                return commentId;
            }
        }
    }
}
