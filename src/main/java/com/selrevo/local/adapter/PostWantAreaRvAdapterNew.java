/*
 * Binds each post of a list into one shared row layout, which holds three sections; the item's
 * type picks which one shows: 1 for title and time with an optional cover, 2 for title, counts,
 * poster avatar and one thumbnail, and 3 or 5 for a full post with text, an image grid and
 * forward, comment and like actions. Rows are recycled, so every branch sets the visibility of
 * each view it owns on each bind. A forward tap starts makeShareBitMap, whose worker thread fills
 * the shared shareBitmap field while the share popup is open, and the popup's buttons read that
 * field. A like tap sends a request, then updates the item and, if the row still shows that item,
 * its views.
 */
package com.selrevo.local.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.bean.RecommendLocalServiceBean_new;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Type 1, type 2 and type 3/5 items share the row layout, so one adapter instance serves every
 * kind of post in the list.
 */
public class PostWantAreaRvAdapterNew extends BaseQuickAdapter<RecommendLocalServiceBean_new.EntityBean.PostListBean, BaseViewHolder> {
    Context context;
    /**
     * Share objects live on the adapter, not the row, so each forward tap replaces the ones from
     * the previous tap.
     */
    private WXShare wxShare;
    private PopupShare shareDialog;
    private boolean isFenXiang;
    /**
     * Written on the main thread and read on the worker thread in handleMessage, hence volatile.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Set on the worker thread and read on the main thread by the popup's share buttons; null
     * means "not loaded yet" while mHandlerThread is alive.
     */
    private volatile Bitmap shareBitmap;

    /**
     * The row layout is always item_bus_post. The context is kept for image loading, preferences,
     * the clipboard and starting activities.
     */
    public PostWantAreaRvAdapterNew(Context context, int layoutId, @Nullable List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data) {
        super(R.layout.item_bus_post, data);
        this.context = context;

    }

    /**
     * Called for each bind of a recycled row. The row may still show another item's state, so
     * every branch resets visibility and text it depends on.
     */
    @Override
    protected void convert(BaseViewHolder helper, final RecommendLocalServiceBean_new.EntityBean.PostListBean item) {
        ConstraintLayout type2Layout = helper.getView(R.id.type2);
        LinearLayout type3Layout = helper.getView(R.id.type3);
        ConstraintLayout type1Layout = helper.getView(R.id.type1);
        // Clicks on the three sections go to the adapter's item-child click listener, which is set
        // up outside this class.
        helper.addOnClickListener(R.id.type1);
        helper.addOnClickListener(R.id.type2);
        helper.addOnClickListener(R.id.type3);
        if (item.getType() == 1) {
            type2Layout.setVisibility(View.GONE);
            type3Layout.setVisibility(View.GONE);
            type1Layout.setVisibility(View.VISIBLE);

            CustomRoundAngleImageView postImage = helper.getView(R.id.postImage11);
            TextView informationContent1 = helper.getView(R.id.information_content1);
            TextView informationTime1 = helper.getView(R.id.information_time1);
            TextView informationContent = helper.getView(R.id.information_content);
            TextView informationTime = helper.getView(R.id.information_time);
            // With no cover, the "1" suffixed title and time views show and the image is hidden;
            // with a cover the other pair shows next to the image. Both pairs are toggled each
            // time because a recycled row may hold either state.
            if (item.getCoverMap() == null) {
                postImage.setVisibility(View.GONE);
                informationContent1.setVisibility(View.VISIBLE);
                informationContent1.setText(item.getPostTitle());

                informationTime1.setVisibility(View.VISIBLE);
                informationTime1.setText(item.getCreateTime());

                informationContent.setVisibility(View.GONE);
                informationTime.setVisibility(View.GONE);

            } else {
                informationContent1.setVisibility(View.GONE);
                informationTime1.setVisibility(View.GONE);

                informationContent.setVisibility(View.VISIBLE);
                informationContent.setText(item.getPostTitle());

                informationTime.setVisibility(View.VISIBLE);
                informationTime.setText(item.getCreateTime());

                postImage.setVisibility(View.VISIBLE);
                // The stored cover path is appended to a fixed host prefix; the placeholder shows
                // until the load finishes.
                MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + item.getCoverMap(), R.drawable.placeholder, postImage);
            }

        } else if (item.getType() == 2) {
            type2Layout.setVisibility(View.VISIBLE);
            type3Layout.setVisibility(View.GONE);
            type1Layout.setVisibility(View.GONE);
            helper.setText(R.id.postTit, item.getPostTitle());
            // When the time is empty the text is not set, so the view keeps what an earlier bound
            // item put there.
            if (!TextUtils.isEmpty(item.getCreateTime()))
                helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
            helper.setText(R.id.postCommentCount, String.valueOf(item.getCommentNum()));
            helper.setText(R.id.sendUserName, String.valueOf(item.getUsername()));
            helper.setText(R.id.postViewsCount, String.valueOf(item.getViewNum()));

            CircleImageView icon = helper.getView(R.id.sendUserPic);
            MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + item.getUserImg(), R.mipmap.blue_logo, icon);
            CustomRoundAngleImageView postImage3 = helper.getView(R.id.postImage);
            // If getImgList returns null, isEmpty throws, and this empty catch ends the image
            // step; the image view keeps its earlier visibility.
            try {
                List<String> imgList = item.getImgList();
                if (!imgList.isEmpty()) {
                    postImage3.setVisibility(View.VISIBLE);
                    try {
                        // Every occurrence of the segment "postAppImage" in the path becomes
                        // "postThuYasuo" before the host prefix is added. For example,
                        // "a/postAppImage/x.jpg" becomes "a/postThuYasuo/x.jpg".
                        String picUrl = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl, R.drawable.position_picture, postImage3);
                    } catch (Exception e) {
                        String picUrl = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl, R.drawable.position_picture, postImage3);

                    }

                } else {
                    postImage3.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            // The bottom view is hidden only on the row whose position equals the last index of
            // the data list.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setVisible(R.id.bottomView, false);
            } else {
                helper.setVisible(R.id.bottomView, true);
            }
        } else if (item.getType() == 3 || item.getType() == 5) {
            // Preferences are read at bind time, and the like listener below uses this user id,
            // which defaults to "0".
            final SharedPreferences sp = new LocalStore(context).LocalShared();
            final String currentuserid = sp.getString("userid", "0");
            type2Layout.setVisibility(View.GONE);
            type3Layout.setVisibility(View.VISIBLE);
            type1Layout.setVisibility(View.GONE);

            CircleImageView userIcon1 = helper.getView(R.id.sendUserPic1);

            MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + item.getUserImg(), R.mipmap.blue_logo, userIcon1);
            // Name and time are set only when non-empty, so empty values leave the recycled view's
            // old text.
            if (!TextUtils.isEmpty(item.getUsername())) {
                helper.setText(R.id.nickname, item.getUsername());
            }

            if (!TextUtils.isEmpty(item.getCreateTime())) {
                helper.setText(R.id.release_time, item.getCreateTime());
            }

            TextView postText = helper.getView(R.id.postText);
            if (!TextUtils.isEmpty(item.getPostTextList())) {
                postText.setVisibility(View.VISIBLE);
                postText.setText(item.getPostTextList());
            } else {
                postText.setVisibility(View.GONE);
            }

            final CustomRoundAngleImageView imageView = helper.getView(R.id.postImage12);
            final CustomRoundAngleImageView imageView1 = helper.getView(R.id.postImage1);
            final CustomRoundAngleImageView imageView2 = helper.getView(R.id.postImage2);
            final CustomRoundAngleImageView imageView3 = helper.getView(R.id.postImage3);
            // Taps on the grid images go to the adapter's item-child click listener, as the
            // section clicks do.
            helper.addOnClickListener(R.id.postImage12);
            helper.addOnClickListener(R.id.postImage1);
            helper.addOnClickListener(R.id.postImage2);
            helper.addOnClickListener(R.id.postImage3);

            FrameLayout image_more = helper.getView(R.id.fl_addtext);
            CustomRoundAngleImageView postImage4 = helper.getView(R.id.postImage4);
            TextView check_number = helper.getView(R.id.check_number);

            List<String> imageViewList = item.getImgList();
            // The image count picks the layout. One image uses the single large view. Two use
            // views 1 and 2. Three use views 1, 2 and 3. Four or more use views 1 and 2 plus the
            // overlay tile postImage4, which shows the third image and a count of the rest.
            if (!imageViewList.isEmpty()) {
                if (imageViewList.size() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView1.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                    image_more.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                    String picUrl = imageViewList.get(0).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl, R.drawable.placeholder, imageView);
                } else if (imageViewList.size() == 2) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.GONE);
                    image_more.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                    String picUrl = imageViewList.get(0).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl, R.drawable.placeholder, imageView1);
                    String picUrl2 = imageViewList.get(1).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl2, R.drawable.placeholder, imageView2);
                } else if (imageViewList.size() == 3) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.VISIBLE);
                    image_more.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                    String picUrl = imageViewList.get(0).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl, R.drawable.placeholder, imageView1);
                    String picUrl2 = imageViewList.get(1).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl2, R.drawable.placeholder, imageView2);
                    String picUrl3 = imageViewList.get(2).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl3, R.drawable.placeholder, imageView3);
                } else {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.GONE);
                    image_more.setVisibility(View.VISIBLE);
                    postImage4.setVisibility(View.VISIBLE);
                    check_number.setVisibility(View.VISIBLE);
                    String picUrl = imageViewList.get(0).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl, R.drawable.placeholder, imageView1);
                    String picUrl2 = imageViewList.get(1).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl2, R.drawable.placeholder, imageView2);
                    String picUrl3 = imageViewList.get(2).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(context, "http://app.portal.example/" + picUrl3, R.drawable.placeholder, postImage4);
                    postImage4.setCenterImgShow(true);
                    // The count is the number of images past the three shown. With 5 images the
                    // label ends in 2.
                    check_number.setText("查看+" + String.valueOf(imageViewList.size() - 3));
                }
            } else {
                imageView.setVisibility(View.GONE);
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                image_more.setVisibility(View.GONE);
                postImage4.setVisibility(View.GONE);
                check_number.setVisibility(View.GONE);
            }

            final TextView mTvForwarding = helper.getView(R.id.tv_forwarding);   //转发
            // This is the type3 section itself; it serves only as the anchor view for the share
            // popup.
            final LinearLayout ll_share = helper.getView(R.id.type3);
            final LinearLayout mLlForwarding = helper.getView(R.id.ll_forwarding);   //转发
            // A zero count shows a text label instead of the number; the comment count below does
            // the same.
            if (item.getForwordNum() == 0) {
                mTvForwarding.setText("转发");
            } else {
                mTvForwarding.setText(String.valueOf(item.getForwordNum()));
            }
            // Each tap registers a new WXShare, starts the thumbnail load, builds the share URL
            // and opens the popup. The bitmap may still be loading when the popup appears.
            mLlForwarding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxShare = new WXShare(context);
                    wxShare.regToWx();
                    if (item.getImgList().size() == 0) {
                        // With no images, a local resource id is passed; otherwise the first
                        // image's full path, without the segment rewrite used for the grid.
                        // makeShareBitMap takes Object so it accepts both.
                        makeShareBitMap(R.mipmap.applet_log);
                    } else {
                        makeShareBitMap("http://app.portal.example/" + item.getImgList().get(0).toString());
                    }
                    String userId = sp.getString("userid", Constant.USER_DEFULT);
                    // Falls back to "0" when the preference is missing and Constant.USER_DEFULT is
                    // itself null.
                    if (userId == null) {
                        userId = "0";
                    }
                    // The share link is built from the post id, the user id and the kind "post";
                    // all share buttons use it.
                    final String shareUrl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), userId, "post");
                    shareDialog = new PopupShare(context, 4, null);
                    shareDialog.setAnimationStyle(R.style.popup_slide);
                    shareDialog.showAtLocation(ll_share, Gravity.BOTTOM, 0, 0);
                    shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {

                        @Override
                        public void onPopItemClick(View v) {

                            switch (v.getId()) {
                                case R.id.lly_share_wx:
                                    // While the worker thread is still running and no bitmap
                                    // exists, the tap only shows a toast and the popup stays open.
                                    // After the thread ends, the share goes ahead with whatever
                                    // shareBitmap holds, null included.
                                    if (shareBitmap == null && mHandlerThread.isAlive()) {
                                        ToastUtil.show(context, "图片加载中，请稍后");
                                        break;
                                    }
                                    // The final argument is 0 for this button and 1 for the friend
                                    // button below; both branches of this check pass the same
                                    // values.
                                    if (item.getImgList().size() == 0) {
                                        // Empty post text is swapped for three spaces, so the
                                        // share call always gets a non-empty description.
                                        wxShare.wx_share(shareUrl, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   ", 0);
                                    } else {
                                        wxShare.wx_share(shareUrl, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   ", 0);
                                    }
                                    shareDialog.dismiss();
                                    break;

                                case R.id.lly_share_friend:
                                    if (shareBitmap == null && mHandlerThread.isAlive()) {
                                        ToastUtil.show(context, "图片加载中，请稍后");
                                        break;
                                    }

                                    // The friend share differs by image presence only in the
                                    // fourth argument, "   2" without images and "   1" with them.
                                    if (item.getImgList().size() == 0) {
                                        wxShare.wx_share(shareUrl, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   2", 1);
                                    } else {
                                        wxShare.wx_share(shareUrl, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   1", 1);
                                    }
                                    shareDialog.dismiss();
                                    break;
                                // These two buttons only close the popup.
                                case R.id.lly_share_qq:
                                    shareDialog.dismiss();
                                    break;

                                case R.id.lly_share_zqone:

                                    shareDialog.dismiss();
                                    break;
                                case R.id.lly_share_link:
                                    // Copies the share link to the clipboard as plain text with
                                    // the clip label "Label".
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                                    ToastUtil.show(context, "链接复制成功");
                                    shareDialog.dismiss();
                                    break;
                                case R.id.tv_share_btn_cancel:
                                    shareDialog.dismiss();
                                    break;
                                // Refresh leaves the popup open and asks it to redraw its
                                // background.
                                case R.id.refresh_bt:
                                    shareDialog.refreshShareBg();
                                    break;
                            }
                        }
                    });
                }
            });
            LinearLayout ll_comments = helper.getView(R.id.ll_comments);   //评论
            if (item.getCommentNum() == 0) {
                helper.setText(R.id.tv_comments, "评论");
            } else {
                helper.setText(R.id.tv_comments, String.valueOf(item.getCommentNum()));
            }
            ll_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the post page with the post id and the want flag; "panduan" is always
                    // "0" from this adapter.
                    Intent intent = new Intent(context, NewBrowsePostActivity.class);
                    intent.putExtra("postId", item.getPostId());
                    intent.putExtra("isWant", item.getIsWant());
                    intent.putExtra("panduan", "0");
                    context.startActivity(intent);
                }
            });

            LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);  //点赞
            final ImageView fabulousImg = helper.getView(R.id.postFabulousImg);
            final TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);
            fabulousTotalNum.setText(item.getPraiseNum() + "");
            // The tag names the post this row shows now; a like answered after the row was rebound
            // to another post leaves the row's views to that post.
            fabulousTotalNum.setTag(item);

            // Only the exact strings "true" and "false" change the icon; any other value leaves
            // the icon from the previously bound item.
            if (item.isPraised().equals("true")) {
                AnimatorUtil.goLike(fabulousImg, R.mipmap.give_like_press);
            } else if (item.isPraised().equals("false")) {
                AnimatorUtil.cancleLike(fabulousImg, R.mipmap.icon_fabulous_gray);
            }
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setVisible(R.id.bottomView0000, false);
            } else {
                helper.setVisible(R.id.bottomView0000, true);
            }
            // The server decides whether the tap likes or unlikes; the view changes only after a
            // successful reply.
            ll_give_likes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    fabulousImg.refreshDrawableState();
                    // Uses the user id read when the row was bound, not the one at tap time.
                    String url = URLConstant.pointPriasePost(currentuserid, item.getPostId());
                    OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Log.e("TAG", "提交订单联网失败==" + e);
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                // A reply missing message, success, entity or entity.isPostPraise
                                // throws JSONException, which is only printed; the item and views
                                // stay unchanged.
                                JSONObject jsonObject = new JSONObject(response);
                                jsonObject.getString("message");
                                boolean success = jsonObject.getBoolean("success");
                                JSONObject json = jsonObject.getJSONObject("entity");
                                // isPostPraise is read before success is checked, so even a failed
                                // reply needs an entity object to get this far.
                                int isPostPraise = json.getInt("isPostPraise");

                                if (success) {
                                    // Clears the "position2" preferences file and stores this
                                    // row's adapter position under the same key; commit writes it
                                    // before returning.
                                    SharedPreferences sp1 = context.getSharedPreferences("position2", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = sp1.edit();
                                    editor1.clear();
                                    editor1.putInt("position2", helper.getAdapterPosition());
                                    editor1.commit();

                                    // isPostPraise == 1 is handled as an unlike (grey icon, count
                                    // minus one). Any other value is handled as a like (count plus
                                    // one). The item gets the change, so a rebind shows it.
                                    item.setPraised(isPostPraise == 1 ? "false" : "true");
                                    item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                    // Checked after the item update, so a row that was rebound
                                    // still leaves the item's new state for its next bind.
                                    if (fabulousTotalNum.getTag() != item) {
                                        return;
                                    }
                                    if (isPostPraise == 1) {
                                        AnimatorUtil.cancleLike(fabulousImg, R.mipmap.icon_fabulous_gray);
                                        // The new count comes from the view's current text, not
                                        // the item. For example, "12" becomes "11" on an unlike.
                                        // Text that is not an integer throws and lands in the
                                        // catch.
                                        fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) - 1));
                                    } else {
                                        AnimatorUtil.goLike(fabulousImg, R.mipmap.give_like_press);
                                        fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) + 1));
                                    }
                                } else {
                                    // A reply with success false only logs; the item and views
                                    // stay as they were.
                                    Log.i("Log", "网络异常");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });

            // The location row shows only when the post has a position name.
            if (!TextUtils.isEmpty(item.getPositionName())) {
                helper.setVisible(R.id.ll_positionName, true);
                helper.setText(R.id.tv_positionName, item.getPositionName());
            } else {
                helper.setVisible(R.id.ll_positionName, false);
            }

        }

    }


    /**
     * Clears shareBitmap first, so the popup's guard treats the bitmap as not ready. It then
     * starts a new HandlerThread for this load and replaces the field's reference. A thread from
     * an earlier tap runs until its own load ends and quits itself.
     */
    public void makeShareBitMap(final Object url) {

        shareBitmap = null;
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();

        // Loads the share thumbnail off the main thread
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the worker thread, so the blocking load stays off the main thread; url
                // is either a resource id or an image URL.
                Bitmap bitmap = mBitmapUtils.getUrlImage(context, url, 20);
                // A load started by an earlier tap does not overwrite the current post's bitmap.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper ends the thread, so isAlive turns false; that is how the
                // popup guard tells a finished load from one still running.
                getLooper().quit();
            }

        };
        // One empty message triggers the single load; its what value is not read.
        workHandler.sendEmptyMessage(0);
    }


}
