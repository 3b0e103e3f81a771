/*
 * Binds "liked" notifications into item_post_fabulous rows for BaseQuickAdapter, which calls
 * convert once for each bound row. The constructor reads the current user's avatar from
 * LocalStore's shared preferences once, and every row reuses that value when the liked post has no
 * image. Each row shows the liker's avatar, name and time, optional VIP badges and a shop label.
 * It also shows a line saying whether a comment or a post was liked, and a thumbnail of the liked
 * post.
 */
package com.selrevo.local.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.postBean.MyFabulousPostBean;
import com.selrevo.local.bean.postBean.PostCommentBean;

import java.util.List;

public class MyPostFabulousAdapter extends BaseQuickAdapter<MyFabulousPostBean.EntityBean.ShopPraiseListBean, BaseViewHolder> {

    /**
     * Avatar source read once at construction. If the "RuserHead" key is absent, the literal
     * string "RuserHead" is what reaches the image loader.
     */
    private final String ruserHead;
    public MyPostFabulousAdapter(int layoutResId, @Nullable List data, Context context) {
        super(R.layout.item_post_fabulous, data);
        LocalStore localStore = new LocalStore(context);
        ruserHead = localStore.LocalShared().getString("RuserHead", "RuserHead");//个人头像
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyFabulousPostBean.EntityBean.ShopPraiseListBean item) {

        ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
        ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
        // Rows are recycled, so each branch sets both badge views explicitly rather than relying
        // on the layout's initial visibility.
        if (item.isVip()) {
            iv_vip_logo1.setVisibility(View.VISIBLE);
            iv_vip_logo2.setVisibility(View.VISIBLE);
        } else {
            iv_vip_logo1.setVisibility(View.GONE);
            iv_vip_logo2.setVisibility(View.GONE);
        }

        List<PostCommentBean.EntityBean.CommentListBean> commentList = item.getCommentList();
        List<PostCommentBean.EntityBean.CommentListBean> firstcommentList = item.getFirstcommentList();
        RelativeLayout rl = helper.getView(R.id.rl);
        TextView tv_orgLogo = helper.getView(R.id.tv_orgLogo);
        // A non-empty org name shows the shop label. A null or empty name hides it, and the
        // background resource is set in both branches.
        if (!TextUtils.isEmpty(item.getOrgName())) {//店铺
            rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            tv_orgLogo.setVisibility(View.VISIBLE);
            // The shop label is capped at four characters. A six-character name shows its first
            // four; a name of four or fewer shows whole.
            if (item.getOrgName().length() > 4) {
                String substring = item.getOrgName().substring(0, 4);
                tv_orgLogo.setText(substring);
            } else {
                tv_orgLogo.setText(item.getOrgName());
            }
        } else {//认证用户
            rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            tv_orgLogo.setVisibility(View.GONE);
        }
        CircleImageView sendPostPic = helper.getView(R.id.sendPostPic);
        // The liker's avatar URL is the media host followed by the relative picImg path.
        String imageUrlhead = "https://media.example/" + item.getPicImg();
        MyGlideImageLoader.getInstance().displayImage(imageUrlhead, sendPostPic);

        // Counts as a comment praise when commentList has entries, or when
        // firstcommentList has entries. A null commentList with a null or empty firstcommentList
        // counts as a post praise.
        if ((commentList != null && !commentList.isEmpty()) || (firstcommentList != null && !firstcommentList.isEmpty())) {
            // Shows "liked your comment" here and "liked your post" in the other branch.
            helper.setText(R.id.content, "赞了你的评论");
        } else {
            helper.setText(R.id.content, "赞了你的帖子");
        }
        helper.setText(R.id.sendPostTime, item.getCreateTime());
        helper.setText(R.id.sendPostName, item.getShowName());


        CircleImageView ImageOrHead0 = helper.getView(R.id.ImageOrHead0);
        CustomRoundAngleImageView ImageOrHead = helper.getView(R.id.ImageOrHead);
        View view0 = helper.getView(R.id.view0);
        View view = helper.getView(R.id.view);


        // The thumbnail comes from the first post only, so postList must hold at least one entry.
        // When its image field is null or empty, the round view shows the current user's own
        // avatar with view0 as its divider. Otherwise the rounded-corner view shows the post image
        // with view as its divider. Each pair is toggled together so only one of them is visible.
        if (TextUtils.isEmpty(item.getPostList().get(0).getPostImgList())) {
            ImageOrHead0.setVisibility(View.VISIBLE);
            ImageOrHead.setVisibility(View.GONE);
            view0.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            MyGlideImageLoader.getInstance().displayImage(ruserHead, ImageOrHead0);//个人头像
        } else {
            ImageOrHead0.setVisibility(View.GONE);
            ImageOrHead.setVisibility(View.VISIBLE);
            view0.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            String ImageUrlposts = "https://media.example/" + item.getPostList().get(0).getPostImgList();//帖子图片
            MyGlideImageLoader.getInstance().displayImage(ImageUrlposts, ImageOrHead);
        }

    }
}
