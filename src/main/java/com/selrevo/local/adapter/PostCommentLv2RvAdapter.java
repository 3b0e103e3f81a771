/*
 * Binds a two-level comment list in which section headers show top-level comments and ordinary
 * items show replies. Each row gets an avatar, VIP badges, a label cut from the organisation name,
 * time, name, like count and a like icon. Comment text passes through getImageTextData, which
 * finds bracketed emoticon tokens with getEmoticonNodeBean and has makeSpannableStr lay an inline
 * image over each one. The like icon turns yellow only when isPraisedByCurrentUser finds the user
 * id that the constructor read from local preferences. Taps on avatar, like icon and text are
 * registered as child clicks for the adapter's listener.
 */
package com.selrevo.local.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.local.bean.EmoticonNodeBean;
import com.selrevo.local.bean.postBean.PostCommentBean;
import com.selrevo.local.custom.CustomImageSpan;

import java.util.ArrayList;
import java.util.List;

public class PostCommentLv2RvAdapter extends BaseSectionQuickAdapter<PostCommentBean.EntityBean.CommentListBean, BaseViewHolder> {
    Context context;

    private final SharedPreferences sharedPreferences;
    /**
     * The preferences and this id are read once, at construction, and the adapter keeps them; the
     * id defaults to "0" when none is stored.
     */
    private final String currentuserid;


    public PostCommentLv2RvAdapter(Context context, int layoutResId, int sectionHeadResId, List<PostCommentBean.EntityBean.CommentListBean> data) {
        // Replies use item_comment_lv2 and headers use item_comment_lv1, in the library's order of
        // item layout then header layout.
        super(R.layout.item_comment_lv2, R.layout.item_comment_lv1, data);
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        // Each of the ten tokens is four characters long: a bracket, two characters and a closing
        // bracket. getEmoticonNodeBean relies on this when it cuts four characters at each '['.
        // The list field is initialised before this body runs, so adding to it here works.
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

    /**
     * A header entry wraps the top-level comment, so every value is read from getItemBean() rather
     * than from the section entry itself.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, PostCommentBean.EntityBean.CommentListBean itemLv1) {

        PostCommentBean.EntityBean.CommentListBean itemBean = itemLv1.getItemBean();

        ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
        ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);

        // 设置是否是vip
        if (itemBean.isVip()) {
            iv_vip_logo1.setVisibility(View.VISIBLE);
            iv_vip_logo2.setVisibility(View.VISIBLE);
        } else {
            iv_vip_logo1.setVisibility(View.GONE);
            iv_vip_logo2.setVisibility(View.GONE);
        }

        CircleImageView circleImageView = helper.getView(R.id.sendPostPic);
        ImageView fabulousIcon = helper.getView(R.id.fabulous);
        //显示头像
        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + itemBean.getUserImg(), circleImageView);


        // 设置头像标识
        // 在头像的正下方设置一个圆形的textView 根据用户来设置标识
        RelativeLayout rl = helper.getView(R.id.rl);
        TextView tv_orgLogo = helper.getView(R.id.tv_orgLogo);
        // Names longer than four characters are cut, so "ABCDEFG" shows "ABCD"; an empty or null
        // name hides the label.
        if (!TextUtils.isEmpty(itemBean.getOrgName())){
            rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            tv_orgLogo.setVisibility(View.VISIBLE);
            if (itemBean.getOrgName().length() > 4) {// 长度限制
                tv_orgLogo.setText(itemBean.getOrgName().substring(0, 4));
            } else {
                tv_orgLogo.setText(itemBean.getOrgName());
            }
        }else {
            rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            tv_orgLogo.setVisibility(View.GONE);
        }

        //用户信息
        helper.setText(R.id.sendPostTime, itemBean.getCommentCreateTime());
        helper.setText(R.id.sendPostName, itemBean.getCommentUserName());

        //评论内容
        SpannableString spData = getImageTextData(itemBean.getCommentText(), 0);
        // Header text is scanned from index 0 and, unlike replies, gets no reply-to prefix.
        helper.setText(R.id.commentContent,spData);
        //点赞数
        helper.setText(R.id.fabulousCount, itemBean.getPraiseNum() + "");

        // These ids are reported to the adapter's child click listener; reply rows register their
        // own Lv2 ids.
        helper.addOnClickListener(R.id.sendPostPic);
        helper.addOnClickListener(R.id.fabulous);
        helper.addOnClickListener(R.id.commentContent);

        // Reset to gray first because rows are recycled; without this, a yellow icon from an
        // earlier comment would stay on a comment that is not liked.
        fabulousIcon.setImageResource(R.mipmap.icon_fabulous_gray);
        String praiseList = itemBean.getPraiseList();
        if (!TextUtils.isEmpty(praiseList)) {
            if (isPraisedByCurrentUser(praiseList)) {
                fabulousIcon.setImageResource(R.mipmap.icon_fabulous_yellow);
            }
        }

    }

    /**
     * Reply rows follow the header binding but use the Lv2 view ids and may put a reply target
     * before the text.
     */
    @Override
    protected void convert(BaseViewHolder helper, PostCommentBean.EntityBean.CommentListBean itemLv2) {

        // 设置认证标识
        ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
        ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);

        // 设置是否是vip
        if (itemLv2.isVip()) {
            iv_vip_logo1.setVisibility(View.VISIBLE);
            iv_vip_logo2.setVisibility(View.VISIBLE);
        } else {
            iv_vip_logo1.setVisibility(View.GONE);
            iv_vip_logo2.setVisibility(View.GONE);
        }

        CircleImageView circleImageView = helper.getView(R.id.sendPostPicLv2);
        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + itemLv2.getUserImg(), circleImageView);
        ImageView fabulousIcon = helper.getView(R.id.fabulousLv2);

        // 设置头像标识
        // 在头像的正下方设置一个圆形的textView 根据用户来设置标识
        RelativeLayout rl = helper.getView(R.id.rl);
        TextView tv_orgLogo = helper.getView(R.id.tv_orgLogo);
        if (!TextUtils.isEmpty(itemLv2.getOrgName())){
            rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            tv_orgLogo.setVisibility(View.VISIBLE);
            if (itemLv2.getOrgName().length() > 4) {// 长度限制
                tv_orgLogo.setText(itemLv2.getOrgName().substring(0, 4));
            } else {
                tv_orgLogo.setText(itemLv2.getOrgName());
            }
        }else {
            rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
            tv_orgLogo.setVisibility(View.GONE);
        }


        //用户信息
        helper.setText(R.id.sendPostTimeLv2, itemLv2.getCommentCreateTime());
        helper.setText(R.id.sendPostNameLv2, itemLv2.getCommentUserName());
        //点赞数
        helper.setText(R.id.fabulousCountLv2, itemLv2.getPraiseNum() + "");
        helper.addOnClickListener(R.id.sendPostPicLv2);
        helper.addOnClickListener(R.id.fabulousLv2);
        helper.addOnClickListener(R.id.commentContentLv2);

        // When getIsSecond() is 0, the prefix is joined to the text before emoticon parsing, so
        // span offsets refer to the combined string.
        if (itemLv2.getIsSecond() == 0) {
            String lightStr = "回复@" + itemLv2.getToUserName() + ":";
            String allCommentStr = lightStr + itemLv2.getCommentText();
            int index = lightStr.length();

            // The blue span runs from offset 2, past the two-character prefix, to the end of
            // lightStr. For target name "Ann", lightStr has 7 characters, and offsets 2 to 7 cover
            // "@Ann:".
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0080CB"));//深蓝色
            SpannableString spData = getImageTextData(allCommentStr, 0);
            spData.setSpan(colorSpan, 2, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.commentContentLv2, spData);
        } else {
            SpannableString spData = getImageTextData(itemLv2.getCommentText(), 0);
            helper.setText(R.id.commentContentLv2,spData);
        }


        // Same reset as in the header, so a recycled row drops an earlier yellow icon.
        fabulousIcon.setImageResource(R.mipmap.icon_fabulous_gray);

        String praiseList = itemLv2.getPraiseList();
        if (!TextUtils.isEmpty(praiseList)) {
            if (isPraisedByCurrentUser(praiseList)) {
                fabulousIcon.setImageResource(R.mipmap.icon_fabulous_yellow);
            }
        }
    }

    /**
     * Holds the recognised tokens; a four-character cut counts as an emoticon only if it is in
     * this list.
     */
    private ArrayList<String> emoticonStrArr = new ArrayList<>();


    // 获取含有表情的话
    private SpannableString getImageTextData(String strOr, int appointIndex) {

        ArrayList<EmoticonNodeBean> beanArrayList = new ArrayList<>();
        EmoticonNodeBean testNodeBean;
        String str = strOr;
        boolean GoOn = true;
        // Each pass finds the next '[' from appointIndex. A recognised token moves the search to
        // its end, and an unrecognised bracket moves it one character on. For "hi[开心]!", the token
        // at 2 gives a node from 2 to 6 and the next search starts at 6.
        while (GoOn) {
            int index = str.indexOf("[", appointIndex);

            if (index == -1) {
                GoOn = false;
            }

            // On the last pass index is -1, the substring inside getEmoticonNodeBean throws and is
            // caught, and null comes back, so nothing is added before the loop ends.
            testNodeBean = getEmoticonNodeBean(str, index);

            if (testNodeBean != null) {
                appointIndex = testNodeBean.getEnd();
                beanArrayList.add(testNodeBean);
            } else {
                appointIndex = index + 1;
            }

        }

        // Spans are laid over the unchanged text, so token characters stay in the string and only
        // their display is replaced by the image.
        SpannableString spannableString = new SpannableString(str);
        for (int i = 0; i < beanArrayList.size(); i++) {
            // Each node is mapped to its drawable by exact name; the ten cases match the ten
            // tokens added in the constructor.
            switch (beanArrayList.get(i).getName()) {

                case "[崇拜]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_cb);
                    break;
                case "[开心]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_kx);
                    break;
                case "[冷汗]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_lh);
                    break;
                case "[蔑视]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_ms);
                    break;
                case "[色色]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_ss);
                    break;
                case "[伤心]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_sx);
                    break;
                case "[生气]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_sq);
                    break;
                case "[疑问]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_yw);
                    break;
                case "[晕困]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_yk);
                    break;
                case "[着迷]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_zm);
                    break;
                default:
                    break;
            }
        }

        return spannableString;

    }

    /**
     * Covers the token's range from start to end, end exclusive, with a centred image span;
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
     */
    private void makeSpannableStr(ArrayList<EmoticonNodeBean> beanArrayList, SpannableString spannableString, int forIndex, @DrawableRes int drawableId) {
        CustomImageSpan imageSpan = new CustomImageSpan(context, drawableId, CustomImageSpan.ALIGN_CENTER);
        spannableString.setSpan(imageSpan, beanArrayList.get(forIndex).getStart(),
                beanArrayList.get(forIndex).getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // True only when a stored user id equals one whole id in the praise list.
    private boolean isPraisedByCurrentUser(String praiseList) {
        // With no stored id nothing counts as praised, even though currentuserid then holds its
        // "0" default.
        if (!sharedPreferences.contains("userid")) {
            return false;
        }
        // Splits on runs of characters other than letters, digits, '_' and '-', so "12,34" yields
        // "12" and "34", and id "1" matches neither.
        for (String id : praiseList.split("[^0-9A-Za-z_-]+")) {
            if (id.equals(currentuserid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cuts four characters at startIndex. If fewer remain or startIndex is -1, substring throws,
     * tempName stays empty and null is returned. A match yields a node from startIndex to
     * startIndex + 4.
     */
    private EmoticonNodeBean getEmoticonNodeBean(String sourceStr, int startIndex) {
        EmoticonNodeBean emoticonNodeBean = null;

        String tempName = "";
        try {
            tempName = sourceStr.substring(startIndex, startIndex + 4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (emoticonStrArr.contains(tempName)) {
            emoticonNodeBean = new EmoticonNodeBean(startIndex, startIndex + 4, tempName);
        }

        return emoticonNodeBean;
    }
}
