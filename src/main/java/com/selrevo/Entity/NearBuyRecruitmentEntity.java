/*
 * Holds a list of posts, each wrapped in an EntityBean with an organization name and a display
 * distance string. The PostBean carries author fields, text, media, four counters and a praised
 * flag. Only commentNum, praiseNum, viewNum and praised have setters, so these can change after
 * loading while every other field stays as filled. Media comes both as two plain strings and as
 * imgList, a typed list of ImgListBean items.
 */
package com.selrevo.Entity;

import java.util.List;

public class NearBuyRecruitmentEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private PostBean post;
        private String orgName;
        /**
         * A ready-made string, so no distance is computed or formatted here.
         */
        private String distanceDisplay;

        public PostBean getPost() {
            return post;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getDistanceDisplay() {
            return distanceDisplay;
        }

        public static class PostBean {

            private int postId;
            /**
             * type, isJing and isWant are ints passed through unchanged; a missing key gives 0.
             */
            private int type;
            private int isJing;
            private int isWant;
            private boolean vip;
            private String userImg;
            private String username;
            private String showName;
            private String createTime;
            private String postTitle;
            private String postText;
            /**
             * postTextList and postImgList are single strings, separate from the typed imgList;
             * nothing here converts between them.
             */
            private String postTextList;
            private String postImgList;
            private String positionName;
            private List<ImgListBean> imgList;
            /**
             * Counters default to 0, and their setters store whatever int they receive with no
             * range check, negative values included.
             */
            private int commentNum;
            private int praiseNum;
            private int viewNum;
            private int forwordNum;
            private boolean praised;

            public int getPostId() {
                return postId;
            }

            public int getType() {
                return type;
            }

            public int getIsJing() {
                return isJing;
            }

            public int getIsWant() {
                return isWant;
            }

            public boolean isVip() {
                return vip;
            }

            public String getUserImg() {
                return userImg;
            }

            public String getUsername() {
                return username;
            }

            public String getShowName() {
                return showName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public String getPostText() {
                return postText;
            }

            public String getPostTextList() {
                return postTextList;
            }

            public String getPostImgList() {
                return postImgList;
            }

            public String getPositionName() {
                return positionName;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            /**
             * Updating praised and updating praiseNum are separate calls; changing one does not
             * change the other, so callers must keep them in step.
             */
            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }

            public int getForwordNum() {
                return forwordNum;
            }

            public boolean isPraised() {
                return praised;
            }

            public void setPraised(boolean praised) {
                this.praised = praised;
            }

            /**
             * Each media item has a mediaType string, a url and a poster string; the class does
             * not check that poster is present for any given mediaType.
             */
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
