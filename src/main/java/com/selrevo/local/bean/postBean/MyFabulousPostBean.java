/*
 * Holds the posts the current user praised: entity wraps shopPraiseList. Each entry has the author
 * fields, a postList of small post records and two comment lists. Those lists are typed as
 * PostCommentBean.EntityBean.CommentListBean, so their items are the same section entities used
 * for post comments. All fields here are read-only.
 */
package com.selrevo.local.bean.postBean;

import java.util.List;

/**
 * Answer with the posts the current user praised.
 */
public class MyFabulousPostBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ShopPraiseListBean> shopPraiseList;

        public List<ShopPraiseListBean> getShopPraiseList() {
            return shopPraiseList;
        }

        public static class ShopPraiseListBean {
            private boolean vip;
            /**
             * Both lists reuse the comment row type, whose itemBean is set only by its
             * three-argument header constructor, so getItemBean() on these items must be
             * null-checked.
             */
            private List<PostCommentBean.EntityBean.CommentListBean> commentList;
            private List<PostCommentBean.EntityBean.CommentListBean> firstcommentList;
            private String orgName;
            private String picImg;
            private String createTime;
            private String showName;
            private List<PostListBean> postList;

            public boolean isVip() {
                return vip;
            }

            public List<PostCommentBean.EntityBean.CommentListBean> getCommentList() {
                return commentList;
            }

            public List<PostCommentBean.EntityBean.CommentListBean> getFirstcommentList() {
                return firstcommentList;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getShowName() {
                return showName;
            }

            public List<PostListBean> getPostList() {
                return postList;
            }

            /**
             * postImgList is a String and postId an int. type is a String here, while
             * MyReleasePostBean and PostListBeans keep type as an int.
             */
            public static class PostListBean {
                private String postImgList;
                private int postId;
                private String type;

                public String getPostImgList() {
                    return postImgList;
                }

                public int getPostId() {
                    return postId;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
