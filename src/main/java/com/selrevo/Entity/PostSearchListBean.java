/*
 * Models post search results as entity.postList, where each post has an id, a type, an isJing
 * value, a title, a cover image, a creation time and two counters.
 */
package com.selrevo.Entity;

import java.util.List;

public class PostSearchListBean {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<PostListBean> postList;

        public List<PostListBean> getPostList() {
            return postList;
        }

        public static class PostListBean {

            private int postId;
            private int type;
            /**
             * isJing is held as an int rather than a boolean, so any flag test on it is a numeric
             * comparison made by callers.
             */
            private int isJing;
            private String postTitle;
            private String coverMap;
            private String createTime;
            /**
             * commentNum and viewNum can be overwritten after loading through their setters; this
             * class exposes no getter for either of them.
             */
            private int commentNum;
            private int viewNum;

            public int getPostId() {
                return postId;
            }

            public int getType() {
                return type;
            }

            public int getIsJing() {
                return isJing;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public String getCoverMap() {
                return coverMap;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }
        }
    }
}
