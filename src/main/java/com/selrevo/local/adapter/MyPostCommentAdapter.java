/*
 * Lists comments on posts, each row pairing a comment with the post it belongs to. convert fills
 * in VIP marks, an organisation badge, author, time, the first linked post's name, text and image,
 * and, when getFirstId() is non-zero, the first entry of the reply list. Comment text passes
 * through getImageTextData, which finds bracketed tokens via getEmoticonNodeBean and covers each
 * recognized one with a centered image span built by makeSpannableStr. The emoticonStrArr list
 * filled in the constructor decides which tokens are recognized.
 */
package com.selrevo.local.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.EmoticonNodeBean;
import com.selrevo.local.bean.postBean.MyCommentPostBean;
import com.selrevo.local.custom.CustomImageSpan;

import java.util.ArrayList;
import java.util.List;

public class MyPostCommentAdapter extends BaseQuickAdapter<MyCommentPostBean.EntityBean.CommentListBean,
        BaseViewHolder> {
    /**
     * Holds the ten recognized tokens. Each is exactly four characters long, which
     * getEmoticonNodeBean relies on when it cuts a fixed four-character window.
     */
    private ArrayList<String> emoticonStrArr = new ArrayList<>();
    /**
     * Context used to load the drawables for emoticon image spans.
     */
    Context context;

    public MyPostCommentAdapter(Context context, int layoutResId, @Nullable List data) {
        super(R.layout.item_post_comment, data);
        this.context = context;
        emoticonStrArr.add("[崇拜]");
        emoticonStrArr.add("[开心]");
        emoticonStrArr.add("[冷汗]");
        emoticonStrArr.add("[蔑视]");
        emoticonStrArr.add("[色色]");
        emoticonStrArr.add("[伤心]");
        emoticonStrArr.add("[生气]");
        emoticonStrArr.add("[疑问]");
        emoticonStrArr.add("[晕困]");
        emoticonStrArr.add("[着迷]");
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentPostBean.EntityBean.CommentListBean item) {
        // Taps on these two child views reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.regionLayout);
        helper.addOnClickListener(R.id.rl_commentContent);
        ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
        ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
        // Both VIP marks are set on every bind, because a recycled holder may still show the
        // previous row's state.
        if (item.isVip()) {
            iv_vip_logo1.setVisibility(View.VISIBLE);
            iv_vip_logo2.setVisibility(View.VISIBLE);
        } else {
            iv_vip_logo1.setVisibility(View.GONE);
            iv_vip_logo2.setVisibility(View.GONE);
        }
        RelativeLayout rl111 = (RelativeLayout) helper.getView(R.id.rl111);
        TextView tv_orgLogo = (TextView) helper.getView(R.id.tv_orgLogo);
        if (!TextUtils.isEmpty(item.getOrgName())) {
            rl111.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            tv_orgLogo.setVisibility(View.VISIBLE);
            // The badge holds at most four characters, so an organisation name of six characters
            // shows only its first four.
            if (item.getOrgName().length() > 4) {
                tv_orgLogo.setText(item.getOrgName().substring(0, 4));
            } else {
                tv_orgLogo.setText(item.getOrgName());
            }
        } else {
            rl111.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            tv_orgLogo.setVisibility(View.GONE);
        }

        helper.setText(R.id.sendPostName, item.getCommentUserName());
        helper.setText(R.id.sendPostTime, item.getCommentCreateTime());
        // Only the first entry of getShopPostList is read, here and below, so the list must hold
        // at least one post or get(0) throws.
        helper.setText(R.id.post_nickname, "@" + item.getShopPostList().get(0).getShowName());

        if (!TextUtils.isEmpty(item.getShopPostList().get(0).getPostText())){
            // With no image getter and no tag handler, the markup only styles the text and img
            // tags load no images.
            helper.setText(R.id.postTitle, Html.fromHtml(item.getShopPostList().get(0).getPostText(), null,null));
        } else {
            helper.setText(R.id.postTitle, "");
        }
        // Scanning starts at index 0, so emoticon tokens anywhere in the comment become images.
        SpannableString imageTextData = getImageTextData(item.getCommentText(), 0);
        helper.setText(R.id.commentContent, imageTextData);

        CircleImageView sendPostPic = (CircleImageView) helper.getView(R.id.sendPostPic);
        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getUserImg(), sendPostPic);
        CustomRoundAngleImageView postFirstImg = (CustomRoundAngleImageView) helper.getView(R.id.postImage);
        postFirstImg.setVisibility(View.VISIBLE);
        String postImgList = item.getShopPostList().get(0).getPostImgList();
        String userImg = item.getShopPostList().get(0).getUserImg();
        // getPostImgList is used as a single image path when non-empty, otherwise that post's
        // getUserImg fills the image; a null value throws here.
        if (!postImgList.isEmpty()) {
            MyGlideImageLoader.getInstance().displayImage("https://app.example/" + postImgList, postFirstImg);
        } else {
            MyGlideImageLoader.getInstance().displayImage("https://app.example/" + userImg, postFirstImg);
        }
        final TextView replyCommentView = (TextView) helper.getView(R.id.replyComment);
        TextView Comment = (TextView) helper.getView(R.id.Comment);
        // When getFirstId() is 0 the reply line is hidden. Otherwise it shows the first reply's
        // author and emoticon-rendered text, or blanks both views when the reply list is null or
        // empty so a recycled row shows no stale reply.
        if (item.getFirstId() == 0) {
            replyCommentView.setVisibility(View.GONE);
            Comment.setVisibility(View.GONE);
        } else {
            replyCommentView.setVisibility(View.VISIBLE);
            Comment.setVisibility(View.VISIBLE);
            if (item.getMyCommentList() != null && item.getMyCommentList().size() > 0) {
                SpannableString imageTextData2 = getImageTextData(item.getMyCommentList().get(0).getCommentText(), 0);
                replyCommentView.setText("@" + item.getMyCommentList().get(0).getCommentUserName() + ":");
                Comment.setText(imageTextData2);
            } else {
                replyCommentView.setText("");
                Comment.setText("");
            }
        }

    }

    /**
     * Places a centered CustomImageSpan for the resource over exactly the token's start-to-end
     * range, so the four bracketed characters are drawn as one image.
     */
    private void makeSpannableStr(ArrayList<EmoticonNodeBean> beanArrayList, SpannableString spannableString, int forIndex, int resId) {
        CustomImageSpan imageSpan = new CustomImageSpan(context, resId, CustomImageSpan.ALIGN_CENTER);
        spannableString.setSpan(imageSpan, beanArrayList.get(forIndex).getStart(), beanArrayList.get(forIndex).getEnd(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 转载表情文字处理
     */
    private SpannableString getImageTextData(String strOr, int appointIndex) {
        // The first pass collects token positions and the second maps each name to its drawable.
        // Trace for hi[开心]x: '[' is at 2, the window 2..6 matches, so a node (2, 6) is stored and
        // the search resumes at 6. No further '[' gives -1, which ends the loop after one more
        // lookup that returns null.
        ArrayList<EmoticonNodeBean> beanArrayList = new ArrayList<>();
        int index = -1;
        boolean GoOn = true;
        while (GoOn) {
            index = strOr.indexOf("[", appointIndex);
            if (index == -1) {
                GoOn = false;
            }
            EmoticonNodeBean testNodeBean = getEmoticonNodeBean(strOr, index);
            if (testNodeBean != null) {
                appointIndex = testNodeBean.getEnd();
                beanArrayList.add(testNodeBean);
            } else {
                // A '[' that starts no known token is skipped by one character. In [[开心], the
                // first bracket fails and the search retries from 1, where the token matches.
                appointIndex = index + 1;
            }
        }
        SpannableString spannableString = new SpannableString(strOr);
        for (int i = 0; i < beanArrayList.size(); i++) {
            // Only names present in emoticonStrArr reach this switch, and each of them has a case
            // here. A token added to that list also needs a case here to get an image.
            switch (beanArrayList.get(i).getName()) {
                case "[崇拜]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_cb);
                    break;
                case "[开心]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_kx);
                    break;
                case "[冷汗]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_lh);
                    break;
                case "[蔑视]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_ms);
                    break;
                case "[色色]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_ss);
                    break;
                case "[伤心]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_sx);
                    break;
                case "[生气]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_sq);
                    break;
                case "[疑问]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_yw);
                    break;
                case "[晕困]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_yk);
                    break;
                case "[着迷]":
                    makeSpannableStr(beanArrayList, spannableString, i,
                            R.mipmap.icon_emoticon_zm);
                    break;
            }
        }
        return spannableString;
    }

    /**
     * 获取到当前的表情对象
     */
    private EmoticonNodeBean getEmoticonNodeBean(String sourceStr, int startIndex) {
        // Takes the fixed four-character window starting at startIndex. A window running past the
        // end, or a startIndex of -1, makes substring throw; the exception is printed and null is
        // returned, the same as for an unknown token. For ab[x, index 2 asks for 2..6 of a
        // four-character string and yields null.
        int endIndex;
        EmoticonNodeBean emoticonNodeBean = null;
        try {
            endIndex = startIndex + 4;
            String tempName = sourceStr.substring(startIndex, endIndex);
            if (emoticonStrArr.contains(tempName)) {
                emoticonNodeBean = new EmoticonNodeBean(startIndex, startIndex + 4, tempName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emoticonNodeBean;
    }
}
