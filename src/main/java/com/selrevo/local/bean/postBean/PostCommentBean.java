/*
 * Holds a post's comments and lets each comment double as a row of a sectioned list.
 * CommentListBean extends SectionEntity from BaseRecyclerViewAdapterHelper, so a row is either a
 * header, built from a flag and header text, or an item wrapping another comment. Comments nest
 * through secondCommentList, and header rows also reach their comment through itemBean. Most
 * comment fields have setters, so a new comment can be assembled in code before it is added to a
 * list.
 */
package com.selrevo.local.bean.postBean;

import com.chad.library.adapter.base.entity.SectionEntity;
import java.io.Serializable;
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

        /**
         * Implements Serializable, so writing one also writes the comments it refers to through
         * itemBean and secondCommentList. It declares no no-argument constructor, so every
         * instance built in Java code goes through one of the two constructors below.
         */
        public static class CommentListBean extends SectionEntity<CommentListBean> implements Serializable {
            private String commentText;
            private String commentUserName;
            private String userImg;
            private int commentId;
            private int commentUserId;
            private int firstId;
            /**
             * Set only by the header constructor; a row built from another comment leaves it null.
             */
            private CommentListBean itemBean;
            /**
             * Holds further comments of the same type, each of which can hold its own list, so
             * this class puts no limit on nesting depth.
             */
            private List<CommentListBean> secondCommentList;
            private int praiseNum;
            private String praiseList;
            private boolean vip;
            private String orgName;
            private String commentCreateTime;
            private int isSecond;
            private String toUserName;
            private String userImId;
            private int commentStatus;
            private int parentId;
            private int postId;
            private int toUserId;

            /** Section header of a first level comment: header is its text, itemBean the comment itself. */
            public CommentListBean(boolean isHeader, String header, CommentListBean itemBean) {
                super(isHeader, header);
                // Keeps the comment apart from the header text, so a header row still reaches the
                // full comment, e.g. its commentId, through getItemBean().
                this.itemBean = itemBean;
            }

            /**
             * A reply row; MyPostCommentActivityKT builds one this way and fills it through the
             * setters.
             */
            public CommentListBean(CommentListBean t) {
                // SectionEntity keeps t as its wrapped item and marks the row as not a header.
                // itemBean stays null and every own field keeps its default until a setter runs,
                // so the caller must set the text, ids and names itself.
                super(t);
            }

            public String getCommentText() {
                return commentText;
            }

            public void setCommentText(String commentText) {
                this.commentText = commentText;
            }

            public String getCommentUserName() {
                return commentUserName;
            }

            public void setCommentUserName(String commentUserName) {
                this.commentUserName = commentUserName;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getCommentUserId() {
                return commentUserId;
            }

            public void setCommentUserId(int commentUserId) {
                this.commentUserId = commentUserId;
            }

            public int getFirstId() {
                return firstId;
            }

            public void setFirstId(int firstId) {
                this.firstId = firstId;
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

            /**
             * vip, orgName and userImId have getters only, so a comment built through the setters
             * keeps false or null for them.
             */
            public boolean isVip() {
                return vip;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getCommentCreateTime() {
                return commentCreateTime;
            }

            public void setCommentCreateTime(String commentCreateTime) {
                this.commentCreateTime = commentCreateTime;
            }

            public int getIsSecond() {
                return isSecond;
            }

            public void setIsSecond(int isSecond) {
                this.isSecond = isSecond;
            }

            public String getToUserName() {
                return toUserName;
            }

            public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
            }

            public String getUserImId() {
                return userImId;
            }

            public int getCommentStatus() {
                return commentStatus;
            }

            public void setCommentStatus(int commentStatus) {
                this.commentStatus = commentStatus;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public int getToUserId() {
                return toUserId;
            }

            public void setToUserId(int toUserId) {
                this.toUserId = toUserId;
            }
        }
    }
}
