/*
 * Feeds a ListView-style list of course comments, one row per entry, showing an avatar, a masked
 * user name, text, time and an optional organization badge. setContent installs the list, addData
 * grows it and remove empties it, and getView reads it each time a row is drawn. Rows are
 * recycled, and each row's view tag holds its CourseComment holder.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.selrevo.Entity.CourseDetailsCommentEntity;
import com.selrevo.R;
import com.selrevo.customView.CircleImageView;

import java.util.List;

public class CourseCommetsAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseDetailsCommentEntity.EntityBean.CommentListBean> commentList;


    public CourseCommetsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list itself rather than a copy, and does not refresh; addData later
     * appends into this same list, so setContent must run first.
     */
    public void setContent(List<CourseDetailsCommentEntity.EntityBean.CommentListBean> commentList) {
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setContent.
        return commentList == null ? 0 : commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Appends and refreshes the rows; a null or empty batch only logs and leaves the rows
     * unchanged.
     */
    public void addData(List<CourseDetailsCommentEntity.EntityBean.CommentListBean> data) {
        if (data != null && data.size() > 0) {
            commentList.addAll(data);
            /**
             * 更新状态
             */
            notifyDataSetChanged();    // 通知数据集改变
        } else {
            Log.e("TAG", "课程评论adapter，没接受到数据");
        }
    }

    public void remove() {
        if(commentList!=null){
            commentList.clear();
            /**
             * 更新状态
             */
            notifyDataSetChanged();    // 通知数据集改变
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CourseComment courseComment;
        if (convertView == null) {
            // A new row gets a holder stored as its tag; a recycled row reuses the tag set here,
            // which the cast below relies on.
            convertView = View.inflate(mContext, R.layout.item_course_comment, null);
            courseComment = new CourseComment(convertView);
            convertView.setTag(courseComment);

        }

        courseComment = (CourseComment) convertView.getTag();
        String picImg = commentList.get(i).getPicImg();
        // The entry's avatar path is appended to a fixed server base; placeholder, error and
        // fallback all show the default user image.
        String url = "https://app.course-portal.example/" + picImg;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.my_user)
                .error(R.mipmap.my_user)
                .fallback(R.mipmap.my_user);
        // Glide requests start only on the main thread; otherwise the avatar keeps whatever image
        // the recycled row already had.
        if (Util.isOnMainThread()) {
            Glide.with(mContext).load(url).apply(requestOptions).into(courseComment.ivHeadComment);
        }
        courseComment.tvNameComment.setText(subString(commentList.get(i).getUserName()));
        courseComment.tvContentComment.setText(commentList.get(i).getContent());
        courseComment.tvTimeComment.setText(commentList.get(i).getAddTime());
        if (!TextUtils.isEmpty(commentList.get(i).getOrgName())) {
            courseComment.rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            courseComment.tv_orgLogo.setVisibility(View.VISIBLE);
            // Organization names longer than four characters are cut to their first four, so a
            // six-character name shows four characters; an empty or null name hides the badge.
            if (commentList.get(i).getOrgName().length() > 4) {
                courseComment.tv_orgLogo.setText(commentList.get(i).getOrgName().substring(0, 4));
            } else {
                courseComment.tv_orgLogo.setText(commentList.get(i).getOrgName());
            }
        } else {
            courseComment.rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            courseComment.tv_orgLogo.setVisibility(View.GONE);
        }
        return convertView;
    }

    // 字符串截取
    public String subString(String string) {
        String array;
        if (TextUtils.isEmpty(string)) {
            return "已重置";
        } else {
            array = string.substring(0, 1);
            array += "***";
        }
        if (string.length() >= 2) {
            String array1 = string.substring(string.length() - 1, string.length());
            array += array1;
        }
        return array;
    }


    /**
     * Holds the six row views, which the binding class fills when the holder is constructed.
     */
    static class CourseComment {
        @BindView(R.id.iv_head_comment)
        CircleImageView ivHeadComment;
        @BindView(R.id.tv_name_comment)
        TextView tvNameComment;
        @BindView(R.id.tv_content_comment)
        TextView tvContentComment;
        @BindView(R.id.tv_time_comment)
        TextView tvTimeComment;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tv_orgLogo)
        TextView tv_orgLogo;

        CourseComment(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
