/*
 * Holds the current user's comments as read-only data: entity wraps commentList. Each
 * CommentListBean carries the comment's ids, text and author, plus two nested lists: shopPostList
 * for the post it belongs to and myCommentList for further comments. MyCommentListBean repeats the
 * comment fields but has no lists of its own, so the tree stops two levels down. Getters return
 * fields as stored, so unset lists are null and unset ints are 0.
 */
package com.selrevo.local.bean.postBean;

import java.util.List;

/**
 * Answer with the comments of the current user.
 */
public class MyCommentPostBean {
    /**
     * Null until set, in which case getEntity().getCommentList() throws NullPointerException.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * firstId, parentId, postId and toUserId are plain ints, so 0 cannot be told apart from an
         * unset field. isSecond and commentStatus are ints too, and this class gives no meaning to
         * their values.
         */
        public static class CommentListBean {
            private boolean vip;
            private String orgName;
            private String commentUserName;
            private String commentCreateTime;
            /**
             * The post the comment sits under comes as a list rather than a single object, so code
             * showing it must check for null or empty before reading element 0.
             */
            private List<ShopPostListBean> shopPostList;
            private String commentText;
            private String userImg;
            private int firstId;
            /**
             * Holds MyCommentListBean items, which lack vip, orgName and both lists. Code that
             * renders both levels with one view must not expect those fields on the second level.
             */
            private List<MyCommentListBean> myCommentList;
            private int commentId;
            private int commentStatus;
            private int commentUserId;
            private int isSecond;
            private int parentId;
            private int postId;
            private int praiseNum;
            private int toUserId;
            private String toUserName;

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

            public int getCommentId() {
                return commentId;
            }

            public int getCommentStatus() {
                return commentStatus;
            }

            public int getCommentUserId() {
                return commentUserId;
            }

            public int getIsSecond() {
                return isSecond;
            }

            public int getParentId() {
                return parentId;
            }

            public int getPostId() {
                return postId;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public int getToUserId() {
                return toUserId;
            }

            public String getToUserName() {
                return toUserName;
            }

            /**
             * postImgList and type are Strings here, unlike the image list and int type in other
             * post beans, so any splitting or number conversion is left to the caller.
             */
            public static class ShopPostListBean {
                private String showName;
                private String postText;
                private String postImgList;
                private String userImg;
                private String type;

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

                public String getType() {
                    return type;
                }
            }

            /**
             * Has the same id, status and text fields as the outer comment but shares no type with
             * it, so a method taking CommentListBean cannot take one of these.
             */
            public static class MyCommentListBean {
                private String commentText;
                private String commentUserName;
                private String commentCreateTime;
                private String userImg;
                private int firstId;
                private int commentId;
                private int commentStatus;
                private int commentUserId;
                private int isSecond;
                private int parentId;
                private int postId;
                private int praiseNum;
                private int toUserId;
                private String toUserName;

                public String getCommentText() {
                    return commentText;
                }

                public String getCommentUserName() {
                    return commentUserName;
                }

                public String getCommentCreateTime() {
                    return commentCreateTime;
                }

                public String getUserImg() {
                    return userImg;
                }

                public int getFirstId() {
                    return firstId;
                }

                public int getCommentId() {
                    return commentId;
                }

                public int getCommentStatus() {
                    return commentStatus;
                }

                public int getCommentUserId() {
                    return commentUserId;
                }

                public int getIsSecond() {
                    return isSecond;
                }

                public int getParentId() {
                    return parentId;
                }

                public int getPostId() {
                    return postId;
                }

                public int getPraiseNum() {
                    return praiseNum;
                }

                public int getToUserId() {
                    return toUserId;
                }

                public String getToUserName() {
                    return toUserName;
                }
            }
        }
    }
}
