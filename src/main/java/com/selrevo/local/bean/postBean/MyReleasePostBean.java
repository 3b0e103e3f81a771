/*
 * Holds the current user's own posts: entity wraps postList. Each post carries its id, type,
 * author, text and an imgList of media items with mediaType, url and poster. All fields are
 * read-only, and getters return them as stored, so an unset list is null.
 */
package com.selrevo.local.bean.postBean;

import java.util.List;

/**
 * Answer with the posts of the current user: entity.postList.
 */
public class MyReleasePostBean {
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
            private int type;
            private int postId;
            private String showName;
            private String createTime;
            private String postText;
            private String userImg;
            private List<ImgListBean> imgList;

            public int getType() {
                return type;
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

            public String getPostText() {
                return postText;
            }

            public String getUserImg() {
                return userImg;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }

            /**
             * Has the same three fields as the ImgListBean of PostDetailBean and of PostListBeans,
             * but is a separate class, so a list of one cannot be assigned to the other without
             * copying each item.
             */
            public static class ImgListBean {
                private String mediaType;
                private String poster;
                private String url;

                public String getMediaType() {
                    return mediaType;
                }

                public String getPoster() {
                    return poster;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
