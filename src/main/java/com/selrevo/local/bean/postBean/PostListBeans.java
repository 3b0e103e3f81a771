/*
 * Holds a page of posts together with circles: entity carries postList and circleList side by
 * side, with no field linking a post to a circle. Each PostListBean holds the post's fields and an
 * imgList of media. Its comment count, praise count, praised flag and view count are the only
 * fields with setters, so a shown item can be updated in place. ImgListBean can also be built
 * directly from its four values.
 */
package com.selrevo.local.bean.postBean;

import java.util.List;

/**
 * Post list answer: entity.postList and the circle the posts belong to.
 */
public class PostListBeans {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<PostListBean> postList;
        private List<CircleListBean> circleList;

        public List<PostListBean> getPostList() {
            return postList;
        }

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        public static class PostListBean {
            private int postId;
            private int type;
            private String coverMap;
            private String postTitle;
            private String createTime;
            /**
             * isJing is an int and isWant a String; neither is interpreted here.
             */
            private int isJing;
            private String userImg;
            private String username;
            private String postText;
            private List<ImgListBean> imgList;
            private String positionName;
            private int commentNum;
            private int praiseNum;
            private boolean praised;
            private int viewNum;
            private boolean vip;
            private String showName;
            private String orgName;
            private String isWant;

            public int getPostId() {
                return postId;
            }

            public int getType() {
                return type;
            }

            public String getCoverMap() {
                return coverMap;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsJing() {
                return isJing;
            }

            public String getUserImg() {
                return userImg;
            }

            public String getUsername() {
                return username;
            }

            public String getPostText() {
                return postText;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }

            public String getPositionName() {
                return positionName;
            }

            public int getCommentNum() {
                return commentNum;
            }

            /**
             * These four setters are the only way the item changes after it is built. They store
             * the value as given with no range check, so a caller that lowers praiseNum past 0
             * gets a negative count.
             */
            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public boolean isPraised() {
                return praised;
            }

            /**
             * praised and praiseNum are separate fields and setting one does not touch the other,
             * so a toggle must update both, e.g. praised to true and praiseNum from 4 to 5.
             */
            public void setPraised(boolean praised) {
                this.praised = praised;
            }

            public int getViewNum() {
                return viewNum;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }

            public boolean isVip() {
                return vip;
            }

            public String getShowName() {
                return showName;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getIsWant() {
                return isWant;
            }

            public static class ImgListBean {
                private String mediaType;
                private String url;
                private String poster;
                private String duration;

                /**
                 * Kept beside the four-argument constructor; without it the class would have no
                 * no-argument constructor, because Java adds none once another constructor is
                 * declared.
                 */
                public ImgListBean() {
                }

                /**
                 * Arguments go in the order mediaType, url, poster, duration. All four are
                 * Strings, so swapping url and poster still compiles.
                 */
                public ImgListBean(String mediaType, String url, String poster, String duration) {
                    this.mediaType = mediaType;
                    this.url = url;
                    this.poster = poster;
                    this.duration = duration;
                }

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

        /**
         * postNum is a String, not a count, so parse it before any arithmetic.
         */
        public static class CircleListBean {
            private String circleName;
            private String postNum;
            private String circleImg;

            public String getCircleName() {
                return circleName;
            }

            public String getPostNum() {
                return postNum;
            }

            public String getCircleImg() {
                return circleImg;
            }
        }
    }
}
