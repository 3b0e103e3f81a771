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
    /**
     * This field must be assigned before any share entry is tapped, because the popup listener
     * calls it directly.
     */
    private WXShare wxShare;
    private PopupShare shareDialog;
    /**
     * This field is read when a WeChat share is sent.
     */
    private Bitmap shareBitmap;
    /**
     * The adapter does not read this field, because the type 3/5 branch declares a local with the
     * same name.
     */
    private SharedPreferences sharedPreferences;


    /**
     * Each row holds three layouts, type1, type2 and type3, and exactly one is made visible for
     * item types 1, 2, 3 and 5. Types 3 and 5 share the type3 layout. Any other type changes no
     * visibility, so the row keeps whatever the recycled view last showed.
     */
    class RvAdapter_new2 extends BaseQuickAdapter<RecommendLocalServiceBean_new.EntityBean.PostListBean, BaseViewHolder> {
        public RvAdapter_new2(int layoutResId, @Nullable List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendLocalServiceBean_new.EntityBean.PostListBean item) {
            ConstraintLayout type2 = helper.getView(R.id.type2);
            LinearLayout type3 = helper.getView(R.id.type3);
            ConstraintLayout type1 = helper.getView(R.id.type1);
            helper.addOnClickListener(R.id.type1);
            helper.addOnClickListener(R.id.type2);
            helper.addOnClickListener(R.id.type3);

            // For type 1, a null cover selects the text-only pair of views. Any non-null cover,
            // even an empty string, takes the image branch with the second pair of views.
            if (item.getType() == 1) {
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView postImage11 = helper.getView(R.id.postImage11);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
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
                    String img = item.getCoverMap();
                    // Cover paths are relative and get appended to the fixed host prefix. The same
                    // applies to every image and avatar URL in this adapter.
                    MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage11);
                }
            } else if (item.getType() == 2) {
                type2.setVisibility(View.VISIBLE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.GONE);
                helper.setText(R.id.postTit, item.getPostTitle());
                // The time is formatted only when present, with the pattern "yyyy-MM-dd HH:mm:ss".
                // An empty value leaves the previous text in place.
                if (!TextUtils.isEmpty(item.getCreateTime()))
                    helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                helper.setText(R.id.postCommentCount, String.valueOf(item.getCommentNum()));
                helper.setText(R.id.sendUserName, String.valueOf(item.getUsername()));
                helper.setText(R.id.postViewsCount, String.valueOf(item.getViewNum()));
                CircleImageView sendUserPic = helper.getView(R.id.sendUserPic);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);
                CustomRoundAngleImageView postImage = helper.getView(R.id.postImage);
                // A null image list throws at isEmpty() and is swallowed here, which leaves
                // postImage's visibility as the recycled view had it.
                try {
                    List<String> imgList = item.getImgList();
                    if (!imgList.isEmpty()) {
                        postImage.setVisibility(View.VISIBLE);
                        try {
                            // Only the first image is shown, with its "postAppImage" path segment
                            // replaced. For example, "u/postAppImage/a.jpg" loads as
                            // "u/postThuYasuo/a.jpg".
                            String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.position_picture, postImage);
                        } catch (Exception e) {
                            String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.position_picture, postImage);
                        }
                    } else {
                        postImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

                // Only the last row of the data list hides bottomView. Every other row shows it,
                // which resets recycled views.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.bottomView, false);
                } else {
                    helper.setVisible(R.id.bottomView, true);
                }
            } else if (item.getType() == 3 || item.getType() == 5) {
                // This local shadows the activity's sharedPreferences field, so currentuserid and
                // the userid read in the share click both come from LocalStore. currentuserid
                // defaults to "0" when no user id is stored.
                final SharedPreferences sharedPreferences = new LocalStore(NewShopInfoDetilsActivity.this).LocalShared();
                final String currentuserid = sharedPreferences.getString("userid", "0");
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.VISIBLE);
                type1.setVisibility(View.GONE);
                CircleImageView sendUserPic1 = helper.getView(R.id.sendUserPic1);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic1);
                if (!TextUtils.isEmpty(item.getUsername())) {
                    helper.setText(R.id.nickname, item.getUsername());
                }
                String createTime = "";
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    createTime = item.getCreateTime();
                    helper.setText(R.id.release_time, createTime);
                }
                TextView postText = helper.getView(R.id.postText);
                if (!TextUtils.isEmpty(item.getPostTextList())) {
                    postText.setVisibility(View.VISIBLE);
                    String replace = item.getPostTextList();
                    postText.setText(replace);
                } else {
                    postText.setVisibility(View.GONE);
                }
                CustomRoundAngleImageView postImage12 = helper.getView(R.id.postImage12);
                CustomRoundAngleImageView postImage1 = helper.getView(R.id.postImage1);
                CustomRoundAngleImageView postImage2 = helper.getView(R.id.postImage2);
                CustomRoundAngleImageView postImage3 = helper.getView(R.id.postImage3);
                helper.addOnClickListener(R.id.postImage12);
                helper.addOnClickListener(R.id.postImage1);
                helper.addOnClickListener(R.id.postImage2);
                helper.addOnClickListener(R.id.postImage3);
                FrameLayout fl_addtext = helper.getView(R.id.fl_addtext);
                CustomRoundAngleImageView postImage4 = helper.getView(R.id.postImage4);
                TextView check_number = helper.getView(R.id.check_number);
                // In the type3 branch the image list must be non-null, because nothing here
                // catches the exception the way the type 2 branch does.
                List<String> imgList = item.getImgList();
                if (!imgList.isEmpty()) {
                    if (imgList.size() == 1) {
                        postImage12.setVisibility(View.VISIBLE);
                        postImage1.setVisibility(View.GONE);
                        postImage2.setVisibility(View.GONE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage12);
                    } else if (imgList.size() == 2) {
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage1);
                        String img1 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img1, R.drawable.placeholder, postImage2);
                    } else if (imgList.size() == 3) {
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.VISIBLE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage1);
                        String img1 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img1, R.drawable.placeholder, postImage2);
                        String img2 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img2, R.drawable.placeholder, postImage3);
                    } else {
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.VISIBLE);
                        postImage4.setVisibility(View.VISIBLE);
                        check_number.setVisibility(View.VISIBLE);
                        String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage1);
                        String img1 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img1, R.drawable.placeholder, postImage2);
                        String img2 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img2, R.drawable.placeholder, postImage4);
                        // This is set only for rows with four or more images.
                        postImage4.setCenterImgShow(true);
                        check_number.setText("查看+" + String.valueOf(imgList.size() - 3));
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
                TextView tv_forwarding = helper.getView(R.id.tv_forwarding);
                // This is the same view as type3. It anchors the share popup at the bottom of the
                // window.
                final LinearLayout ll_share = helper.getView(R.id.type3);
                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);
                // A zero count shows the word "转发" instead of "0". Comments do the same with "评论".
                if (item.getForwordNum() == 0) {
                    tv_forwarding.setText("转发");
                } else {
                    tv_forwarding.setText(String.valueOf(item.getForwordNum()));
                }
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share bitmap source is the app logo resource for a post without
                        // images. Otherwise it is the first image's path as stored, without the
                        // "postThuYasuo" replacement used for the list.
                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else {

                            makeShareBitMap("http://app.example/" + item.getImgList().get(0).toString());
                        }
                        // A null result, for example when Constant.USER_DEFULT is null and no id
                        // is stored, falls back to "0" for the share URL.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null)
                            userid = "0";
                        final String finalUserid = userid;
                        // For example, postId 42 gives "/pages/postDetail/postDetail?postId=42".
                        final String path = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        // A new popup is created on every tap and replaces the shareDialog field.
                        // The item listener dismisses through that field, so it acts on the latest
                        // popup.
                        shareDialog = new PopupShare(NewShopInfoDetilsActivity.this, 4, null);
                        //显示窗口
                        shareDialog.setAnimationStyle(R.style.popup_slide);
                        shareDialog.showAtLocation(ll_share, Gravity.BOTTOM, 0, 0);
                        shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                switch (v.getId()) {
                                    case R.id.lly_share_wx:
                                        if (item.getImgList().size() == 0) {
                                            // Empty post text is sent as three spaces so the
                                            // shared text is never empty.
                                            wxShare.shareApplet(path, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);
                                        } else {
                                            wxShare.shareApplet(path, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    //分享微信朋友圈
                                    case R.id.lly_share_friend:
                                        String url = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        // The two calls differ only in the fourth argument, "   2"
                                        // for a post without images and "   1" for a post with
                                        // images.
                                        if (item.getImgList().size() == 0) {
                                            wxShare.wx_share(url, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   2", 1);
                                        } else {
                                            wxShare.wx_share(url, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   1", 1);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    // The Qzone and QQ entries only close the popup.
                                    case R.id.lly_share_zqone:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qq:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        // The copied link is the same URL that is shared to WeChat
                                        // Moments.
                                        String url1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        //分享链接
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("Label", url1);
                                        clipboard.setPrimaryClip(clip);
                                        ToastUtil.show(NewShopInfoDetilsActivity.this, "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                    // Refreshing the background keeps the popup open.
                                    case R.id.refresh_bt:
                                        shareDialog.refreshShareBg();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;

                                }
                            }
                        });
                    }
                });


                LinearLayout ll_comments = helper.getView(R.id.ll_comments);
                if (item.getCommentNum() == 0) {
                    helper.setText(R.id.tv_comments, "评论");
                } else {
                    helper.setText(R.id.tv_comments, String.valueOf(item.getCommentNum()));
                }
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                        // The post id, the isWant flag and a fixed "panduan" value of "0" are
                        // passed to the post detail screen.
                        i.putExtra("postId", item.getPostId());
                        i.putExtra("isWant", item.getIsWant());
                        i.putExtra("panduan", "0");
                        startActivity(i);
                    }
                });

                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);
                final ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                final TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);
                fabulousTotalNum.setText(item.getPraiseNum() + "");
                // isPraised() is a string here. A value other than "true" or "false" leaves the
                // icon untouched, and null throws.
                if (item.isPraised().equals("true")) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else if (item.isPraised().equals("false")) {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                // In the type3 layout the first row hides bottomView0000 instead.
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.bottomView0000, false);
                } else {
                    helper.setVisible(R.id.bottomView0000, true);
                }
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap sends one toggle request for currentuserid and this post. The
                        // icon changes only after a successful response.
                        postFabulousImg.refreshDrawableState();
                        String url = URLConstant.pointPriasePost(currentuserid, item.getPostId());
                        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network failure is only logged, and the icon and count stay as
                                // they were.
                                Log.e("TAG", "提交订单联网失败==" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The value is discarded, but a response without a "message"
                                    // key still throws here and ends in the catch block.
                                    jsonObject.getString("message");
                                    boolean success = jsonObject.getBoolean("success");
                                    // entity.isPostPraise is read before success is checked, so a
                                    // response without it goes to the catch block and leaves the
                                    // icon and count unchanged.
                                    int isPostPraise = jsonObject.getJSONObject("entity").getInt("isPostPraise");
                                    if (success) {
                                        SharedPreferences preferences2 = getSharedPreferences("position2", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor2 = preferences2.edit();
                                        // Clearing first leaves "position2" as the only key in
                                        // that file. getAdapterPosition() is -1 if the row was
                                        // removed before the response arrived.
                                        editor2.clear();
                                        editor2.putInt("position2", helper.getAdapterPosition());
                                        editor2.commit();

                                        // A value of 1 is treated as "was praised before this
                                        // tap", so the like is undone. Any other value counts as a
                                        // new like.
                                        if (isPostPraise == 1) {
                                            AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                                            // The new count comes from the displayed text, not
                                            // from item.getPraiseNum(), so repeated taps keep
                                            // adding up. For example, "12" becomes "11". Text that
                                            // is not a number makes parseInt throw, and the catch
                                            // block swallows it.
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
                });
                // The location row appears only when positionName is non-empty, and it is hidden
                // otherwise so recycled rows don't keep an old location.
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    helper.setVisible(R.id.ll_positionName, true);
                    helper.setText(R.id.tv_positionName, item.getPositionName());
                } else {
                    helper.setVisible(R.id.ll_positionName, false);
                }
            }
        }
    }

}
