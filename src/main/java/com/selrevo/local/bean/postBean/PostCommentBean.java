package com.selrevo.local.bean.postBean;

import com.chad.library.adapter.base.entity.SectionEntity;
import java.util.List;

/**
 * Post comment answer: entity.commentList; a comment is also a section row of the comment adapter.
 */
public class PostCommentBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<CommentListBean> commentList;
        private int currentPage;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public static class CommentListBean extends SectionEntity<CommentListBean> {
            private String commentText;
            private String commentUserName;
            private String userImg;
            private int commentId;
            private int commentUserId;
            private int firstId;
            private CommentListBean itemBean;
            private List<CommentListBean> secondCommentList;
            private int praiseNum;
            private String praiseList;
            private boolean vip;
            private String orgName;
            private String commentCreateTime;
            private int isSecond;
            private String toUserName;
            private String userImId;

            /** Section header of a first level comment: header is its text, itemBean the comment itself. */
            public CommentListBean(boolean isHeader, String header, CommentListBean itemBean) {
                super(isHeader, header);
                this.itemBean = itemBean;
            }

            public String getCommentText() {
                return commentText;
            }

            public String getCommentUserName() {
                return commentUserName;
            }

            public String getUserImg() {
                return userImg;
            }

            public int getCommentId() {
                return commentId;
            }

            public int getCommentUserId() {
                return commentUserId;
            }

            public int getFirstId() {
                return firstId;
            }

            public CommentListBean getItemBean() {
                return itemBean;
            }

            public List<CommentListBean> getSecondCommentList() {
                return secondCommentList;
            }

            public void setSecondCommentList(List<CommentListBean> secondCommentList) {
                this.secondCommentList = secondCommentList;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public String getPraiseList() {
                return praiseList;
            }

            public void setPraiseList(String praiseList) {
                this.praiseList = praiseList;
            }

            public boolean isVip() {
                return vip;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getCommentCreateTime() {
                return commentCreateTime;
            }

            public int getIsSecond() {
                return isSecond;
            }

            public String getToUserName() {
                return toUserName;
            }

            public String getUserImId() {
                return userImId;
            }
        }
    }
}
