/*
 * Holds the detail of one post as read-only data. entity carries postDetailList with the post's
 * fields, a collected value kept as an int and a separate imglist of pictures. Each
 * PostDetailListBean also has its own imgList of the same ImgListBean type, and postImgList as a
 * plain String. The media of a post can therefore arrive in up to three places, and the reader has
 * to pick one. Getters return fields as stored, so unset lists are null and unset numbers 0.
 */
package com.selrevo.local.bean.postBean;

import java.util.List;

/**
 * Post detail answer: entity.postDetailList, the collect state and the pictures.
 */
public class PostDetailBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * A list even though the answer describes one post, so callers must handle an empty or
         * null list before taking an element.
         */
        private List<PostDetailListBean> postDetailList;
        /**
         * An int, not a boolean; no value is interpreted here.
         */
        private int collected;
        /**
         * Typed with the nested PostDetailListBean.ImgListBean, so items here and in each post's
         * imgList are the same class and can be mixed in one list.
         */
        private List<PostDetailListBean.ImgListBean> imglist;

        public List<PostDetailListBean> getPostDetailList() {
            return postDetailList;
        }

        public int getCollected() {
            return collected;
        }

        public List<PostDetailListBean.ImgListBean> getImglist() {
            return imglist;
        }

        public static class PostDetailListBean {
            private String postTitle;
            private String postText;
            private int commentNum;
            private int postId;
            private String showName;
            private String createTime;
            private int praiseNum;
            private String circleName;
            private String userImg;
            private String praiseList;
            private String coverMap;
            private String username;
            private int userId;
            private boolean vip;
            private String orgName;
            private int type;
            private String positionName;
            private List<ImgListBean> imgList;
            private String articleType;
            /**
             * postStatus and type are ints and articleType a String; none of them is checked or
             * mapped here.
             */
            private int postStatus;
            private String postImgList;
            /**
             * createTime and postTime are separate Strings and nothing here parses them, so their
             * format is whatever was stored.
             */
            private String postTime;

            public String getPostTitle() {
                return postTitle;
            }

            public String getPostText() {
                return postText;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getPostId() {
                return postId;
            }

            public String getShowName() {
                return showName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public String getCircleName() {
                return circleName;
            }

            public String getUserImg() {
                return userImg;
            }

            public String getPraiseList() {
                return praiseList;
            }

            public String getCoverMap() {
                return coverMap;
            }

            public String getUsername() {
                return username;
            }

            public int getUserId() {
                return userId;
            }

            public boolean isVip() {
                return vip;
            }

            public String getOrgName() {
                return orgName;
            }

            public int getType() {
                return type;
            }

            public String getPositionName() {
                return positionName;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }

            public String getArticleType() {
                return articleType;
            }

            public int getPostStatus() {
                return postStatus;
            }

            public String getPostImgList() {
                return postImgList;
            }

            public String getPostTime() {
                return postTime;
            }

            public static class ImgListBean {
                private String mediaType;
                private String url;
                private String poster;

                public String getMediaType() {
                    return mediaType;
                }

                public String getUrl() {
                    return url;
                }

                public String getPoster() {
                    return poster;
                }
            }
        }
    }
}
