package com.selrevo.local.activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.RecommendLocalServiceBean_new;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.List;

import okhttp3.Call;
import org.json.JSONObject;

public class NewShopInfoDetilsActivity extends AppCompatActivity {

    private WXShare wxShare;

    private PopupShare shareDialog;

    private Bitmap shareBitmap;

    private SharedPreferences sharedPreferences;

    /**
     * Each row holds three sub-layouts, and every bind shows exactly one and hides the other two
     * because rows are recycled. Types 3 and 5 share type3. Any other type matches no branch and
     * keeps what the view last showed.
     */
    class RvAdapter_new3 extends BaseQuickAdapter<RecommendLocalServiceBean_new.EntityBean.PostListBean, BaseViewHolder> {
        public RvAdapter_new3(int layoutResId, @Nullable List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final RecommendLocalServiceBean_new.EntityBean.PostListBean item) {
            ConstraintLayout type2 = (ConstraintLayout) helper.getView(R.id.type2);
            LinearLayout type3 = (LinearLayout) helper.getView(R.id.type3);
            ConstraintLayout type1 = (ConstraintLayout) helper.getView(R.id.type1);

            // All three sub-layouts are registered on every bind, so the child-click handler fires
            // for whichever one is visible.
            helper.addOnClickListener(R.id.type1);
            helper.addOnClickListener(R.id.type2);
            helper.addOnClickListener(R.id.type3);

            if (item.getType() == 1) { //type1


                type2.setVisibility(View.GONE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.VISIBLE);

                CustomRoundAngleImageView postImage11 = (CustomRoundAngleImageView) helper.getView(R.id.postImage11);

                TextView information_content1 = (TextView) helper.getView(R.id.information_content1);
                TextView information_time1 = (TextView) helper.getView(R.id.information_time1);

                TextView information_content = (TextView) helper.getView(R.id.information_content);
                TextView information_time = (TextView) helper.getView(R.id.information_time);

                // Only null selects the text-only variant. An empty cover path still takes the
                // image branch.
                if (item.getCoverMap() == null) {

                    postImage11.setVisibility(View.GONE);
                    information_content1.setVisibility(View.VISIBLE);
                    information_content1.setText(item.getPostTitle());
                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());

                    information_content.setVisibility(View.GONE);
                    information_time.setVisibility(View.GONE);

                } else {

                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);

                    information_content.setVisibility(View.VISIBLE);
                    information_content.setText(item.getPostTitle());
                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());

                    postImage11.setVisibility(View.VISIBLE);
                    // Image URLs are the fixed host followed by the item's relative path. The same
                    // prefix is used for every image in this adapter.
                    MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + item.getCoverMap(), R.drawable.placeholder, postImage11);

                }

            } else if (item.getType() == 2) { //type2

                type2.setVisibility(View.VISIBLE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.GONE);


                helper.setText(R.id.postTit, item.getPostTitle());

                // An empty time leaves postSendTime with whatever text the recycled view already
                // had.
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                }

                helper.setText(R.id.postCommentCount, String.valueOf(item.getCommentNum()));
                helper.setText(R.id.sendUserName, String.valueOf(item.getUsername()));
                helper.setText(R.id.postViewsCount, String.valueOf(item.getViewNum()));


                CircleImageView sendUserPic = (CircleImageView) helper.getView(R.id.sendUserPic);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);


                CustomRoundAngleImageView postImage = (CustomRoundAngleImageView) helper.getView(R.id.postImage);


                // A null image list throws on the next line. The empty catch then leaves postImage
                // as the recycled view had it.
                try {

                    List<String> list = item.getImgList();
                    if (!list.isEmpty()) {

                        String p;
                        try {
                            // The path segment postAppImage is swapped for postThuYasuo before
                            // loading. Every image slot in this adapter uses the same
                            // substitution.
                            p = list.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.position_picture, postImage);
                        } catch (Exception e) {

                            p = list.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.position_picture, postImage);
                        }

                    } else {
                        postImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                // The last row hides its bottom divider. With 5 items, only position 4 hides it.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.bottomView, false);
                } else {
                    helper.setVisible(R.id.bottomView, true);
                }
            } else if (item.getType() == 3 || item.getType() == 5) { //type3

                // This local shadows the field of the same name for the rest of the type3 branch.
                final SharedPreferences sharedPreferences = new LocalStore(NewShopInfoDetilsActivity.this).LocalShared();

                // The user id is captured at bind time. The praise request keeps using it until
                // this row is bound again.
                final String currentuserid = sharedPreferences.getString("userid", "0");
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.VISIBLE);
                type1.setVisibility(View.GONE);

                CircleImageView sendUserPic1 = (CircleImageView) helper.getView(R.id.sendUserPic1);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic1);
                if (!TextUtils.isEmpty(item.getUsername())) {
                    helper.setText(R.id.nickname, item.getUsername());
                }

                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.release_time, item.getCreateTime());
                }

                TextView postText = (TextView) helper.getView(R.id.postText);
                if (!TextUtils.isEmpty(item.getPostTextList())) {
                    postText.setVisibility(View.VISIBLE);
                    postText.setText(item.getPostTextList());
                } else {
                    postText.setVisibility(View.GONE);
                }


                CustomRoundAngleImageView postImage12 = (CustomRoundAngleImageView) helper.getView(R.id.postImage12);
                CustomRoundAngleImageView postImage1 = (CustomRoundAngleImageView) helper.getView(R.id.postImage1);
                CustomRoundAngleImageView postImage2 = (CustomRoundAngleImageView) helper.getView(R.id.postImage2);
                CustomRoundAngleImageView postImage3 = (CustomRoundAngleImageView) helper.getView(R.id.postImage3);

                helper.addOnClickListener(R.id.postImage12);
                helper.addOnClickListener(R.id.postImage1);
                helper.addOnClickListener(R.id.postImage2);
                helper.addOnClickListener(R.id.postImage3);

                //再加载一个显示数量的
                FrameLayout fl_addtext = (FrameLayout) helper.getView(R.id.fl_addtext);
                CustomRoundAngleImageView postImage4 = (CustomRoundAngleImageView) helper.getView(R.id.postImage4);
                TextView check_number = (TextView) helper.getView(R.id.check_number);

                List<String> listps = item.getImgList();

                // The type3 branch has no catch, so getImgList() must not return null here.
                if (!listps.isEmpty()) {

                    // 1 image uses the single slot postImage12. 2 or 3 images fill postImage1 to
                    // postImage3 in order. More than 3 show the first two, put the third in
                    // postImage4 and overlay a count of the rest.
                    if (listps.size() == 1) {//一张图片显示的条件

                        postImage12.setVisibility(View.VISIBLE);
                        postImage1.setVisibility(View.GONE);
                        postImage2.setVisibility(View.GONE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String p;
                        p = listps.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.placeholder, postImage12);

                    } else if (listps.size() == 2) {
                        //两张图片显示的条件
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String p;
                        p = listps.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.placeholder, postImage1);

                        String pp;
                        pp = listps.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + pp, R.drawable.placeholder, postImage2);

                    } else if (listps.size() == 3) {

                        //三张图片显示的条件
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.VISIBLE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String p;
                        p = listps.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.placeholder, postImage1);

                        String pp;
                        pp = listps.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + pp, R.drawable.placeholder, postImage2);

                        String ppp;
                        ppp = listps.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + ppp, R.drawable.placeholder, postImage3);
                    } else {

                        //超过三张图片显示的条件
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.VISIBLE);
                        postImage4.setVisibility(View.VISIBLE);
                        check_number.setVisibility(View.VISIBLE);
                        String p;
                        p = listps.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.placeholder, postImage1);

                        String pp;
                        pp = listps.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + pp, R.drawable.placeholder, postImage2);

                        String ppp;
                        ppp = listps.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + ppp, R.drawable.placeholder, postImage4);
                        postImage4.setCenterImgShow(true);
                        // The count is the images not shown. With 7 images, 3 are drawn and the
                        // label reads 查看+4.
                        check_number.setText("查看+" + String.valueOf(listps.size() - 3));
                    }

                } else {

                    postImage12.setVisibility(View.GONE);
                    postImage1.setVisibility(View.GONE);
                    postImage2.setVisibility(View.GONE);
                    postImage3.setVisibility(View.GONE);

                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                }


                final TextView tv_forwarding = (TextView) helper.getView(R.id.tv_forwarding);
                // The whole type3 layout serves as the anchor for the share popup.
                final LinearLayout ll_share = (LinearLayout) helper.getView(R.id.type3);
                LinearLayout ll_forwarding = (LinearLayout) helper.getView(R.id.ll_forwarding);
                // A zero count shows the label 转发 instead of a number. Comments at 377 follow the
                // same rule.
                if (item.getForwordNum() == 0) {
                    tv_forwarding.setText("转发");
                } else {
                    tv_forwarding.setText(String.valueOf(item.getForwordNum()));
                }
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The share image source is the first post image, or the applet logo when
                        // there are none.
                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else {
                            makeShareBitMap("http://app.shop.example/" + item.getImgList().get(0).toString());
                        }

                        // The user id falls back to Constant.USER_DEFULT when absent, and to "0"
                        // if that yields null.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        // The applet page path carries the post id. postId 42 gives
                        // /pages/postDetail/postDetail?postId=42.
                        final String Shareposition = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());

                        // shareDialog is a field that each tap replaces. The listener reads the
                        // field, so it always acts on the most recently opened popup.
                        shareDialog = new PopupShare(NewShopInfoDetilsActivity.this, 4, null); //帖子
                        shareDialog.setAnimationStyle(R.style.popup_slide);
                        shareDialog.showAtLocation(ll_share, Gravity.BOTTOM, 0, 0);

                        final String finalUserid = userid;
                        shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.refresh_bt:
                                        shareDialog.refreshShareBg();
                                        break;
                                    // The QQ and Qzone entries only close the popup.
                                    case R.id.lly_share_qq:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_zqone:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_wx:
                                        if (item.getImgList().size() == 0) {
                                            // Blank post text is replaced with three spaces, so a
                                            // non-empty string is always passed.
                                            wxShare.shareApplet(Shareposition, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);
                                        } else {
                                            wxShare.shareApplet(Shareposition, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_friend:
                                        String posturl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        if (item.getImgList().size() == 0) {
                                            // The fourth argument differs only by whether the post
                                            // has images: "   2" without, "   1" with.
                                            wxShare.wx_share(posturl, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   2", 1);
                                        } else {
                                            wxShare.wx_share(posturl, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   1", 1);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        // The share URL is built the same way as for the friend
                                        // share and copied to the clipboard.
                                        String posturl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("Label", posturl1);
                                        clipboard.setPrimaryClip(clip);
                                        ToastUtil.show(NewShopInfoDetilsActivity.this, "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                });

                LinearLayout ll_comments = (LinearLayout) helper.getView(R.id.ll_comments);
                if (item.getCommentNum() == 0)//评论
                {
                    helper.setText(R.id.tv_comments, "评论");
                } else {
                    helper.setText(R.id.tv_comments, String.valueOf(item.getCommentNum()));
                }
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // panduan is always "0" from this screen. isWant is forwarded unchanged
                        // from the item.
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("isWant", item.getIsWant());
                        intent.putExtra("panduan", "0");
                        startActivity(intent);
                    }
                });

                final LinearLayout ll_give_likes = (LinearLayout) helper.getView(R.id.ll_give_likes);

                final ImageView postFabulousImg = (ImageView) helper.getView(R.id.postFabulousImg);

                final TextView fabulousTotalNum = (TextView) helper.getView(R.id.fabulousTotalNum);

                fabulousTotalNum.setText("" + item.getPraiseNum());

                // isPraised() must not be null. Values other than "true" and "false" leave the
                // icon as the recycled view had it.
                if (item.isPraised().equals("true")) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else if (item.isPraised().equals("false")) {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }

                // Only the first row hides bottomView0000.
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.bottomView0000, false);
                } else {
                    helper.setVisible(R.id.bottomView0000, true);
                }

                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postFabulousImg.refreshDrawableState();

                        // Each tap sends a toggle request. The server's reply, not the current
                        // icon, decides which way the UI changes.
                        OkHttpUtils.get().url(URLConstant.pointPriasePost(currentuserid, item.getPostId())).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", "提交订单联网失败==" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                try {
                                    JSONObject object = new JSONObject(response);
                                    // getString throws when "message" is missing, so a response
                                    // without it skips all handling below. The value itself is
                                    // discarded.
                                    object.getString("message");
                                    boolean success = object.getBoolean("success");
                                    // entity is read before success is checked. A failed response
                                    // with no entity throws into the catch at 453, so the log at
                                    // 451 is never reached.
                                    JSONObject entityobject = object.getJSONObject("entity");
                                    // Per the server, 1 means the praise was just removed. Every
                                    // other value is treated as newly praised.
                                    int isPostPraise = entityobject.getInt("isPostPraise");//1 已取消点赞

                                    if (success) {
                                        //保存点赞条目的位置
                                        SharedPreferences.Editor editor = getSharedPreferences("position2", MODE_PRIVATE).edit();
                                        editor.clear();
                                        editor.putInt("position2", helper.getAdapterPosition());
                                        editor.commit();
                                        if (isPostPraise == 1) {
                                            AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                                            fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) - 1));
                                        } else {
                                            AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                                            fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) + 1));
                                        }

                                    } else {
                                        Log.i("Log", "网络异常");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                });//点赞

                // The location row shows only when a position name is present.
                if (!TextUtils.isEmpty(item.getPositionName()))
                {
                    helper.setVisible(R.id.ll_positionName, true);
                    helper.setText(R.id.tv_positionName, item.getPositionName());
                } else {
                    helper.setVisible(R.id.ll_positionName, false);
                }
            }


        }
    }





}
