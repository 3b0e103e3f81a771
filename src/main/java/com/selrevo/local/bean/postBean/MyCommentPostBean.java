package com.selrevo.local.bean.postBean;

import java.util.List;

/**
 * Answer with the comments of the current user.
 */
public class MyCommentPostBean {

    public static class EntityBean {

        public static class CommentListBean {
            private boolean vip;
            private String orgName;
            private String commentUserName;
            private String commentCreateTime;
            private List<ShopPostListBean> shopPostList;
            private String commentText;
            private String userImg;
            private int firstId;
            private List<MyCommentListBean> myCommentList;

            public boolean isVip() {
                return vip;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getCommentUserName() {
                return commentUserName;
            }

            public String getCommentCreateTime() {
                return commentCreateTime;
            }

            public List<ShopPostListBean> getShopPostList() {
                return shopPostList;
            }

            public String getCommentText() {
                return commentText;
            }

            public String getUserImg() {
                return userImg;
            }

            public int getFirstId() {
                return firstId;
            }

            public List<MyCommentListBean> getMyCommentList() {
                return myCommentList;
            }

            public static class ShopPostListBean {
                private String showName;
                private String postText;
                private String postImgList;
                private String userImg;

                public String getShowName() {
                    return showName;
                }

                public String getPostText() {
                    return postText;
                }

                public String getPostImgList() {
                    return postImgList;
                }

                public String getUserImg() {
                    return userImg;
                }
            }

            public static class MyCommentListBean {
                private String commentText;
                private String commentUserName;

                public String getCommentText() {
                    return commentText;
                }

                public String getCommentUserName() {
                    return commentUserName;
                }
            }
        }
    }
}
