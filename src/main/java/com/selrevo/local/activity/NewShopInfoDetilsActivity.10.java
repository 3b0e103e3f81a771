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

/**
 * Hosts the shop detail screen. The share fields below are used by the list adapter's forwarding
 * action.
 */
public class NewShopInfoDetilsActivity extends AppCompatActivity {

    private SharedPreferences sharedPreferences;
    private WXShare wxShare;

    //分享的bitMap
    private Bitmap shareBitmap;
    /**
     * Holds the share popup opened most recently. It is replaced on every forward tap.
     */
    private PopupShare shareDialog;

    /**
     * Binds one post per row. Each row layout holds three sections, and convert shows exactly one:
     * type 1 shows type1, type 2 shows type2, and types 3 and 5 show type3. For any other type no
     * branch runs, so the recycled row keeps the section visibility it had before.
     */
    class RvAdapter_new1 extends BaseQuickAdapter<RecommendLocalServiceBean_new.EntityBean.PostListBean, BaseViewHolder> {
        public RvAdapter_new1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, RecommendLocalServiceBean_new.EntityBean.PostListBean item) {
            ConstraintLayout type2 = (ConstraintLayout) helper.getView(R.id.type2);
            LinearLayout type3 =  helper.getView(R.id.type3);
            ConstraintLayout type1 = (ConstraintLayout) helper.getView(R.id.type1);
            // All three sections are registered as child click targets on every bind, so the
            // adapter's child click callback fires for whichever section is visible.
            helper.addOnClickListener(R.id.type1);
            helper.addOnClickListener(R.id.type2);
            helper.addOnClickListener(R.id.type3);
            if(item.getType()==1){
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView postImageView=helper.getView(R.id.postImage11);
                TextView  information_content1=helper.getView(R.id.information_content1);
                TextView  information_time1=helper.getView(R.id.information_time1);
                TextView  information_content = helper.getView(R.id.information_content);
                TextView  information_time= helper.getView(R.id.information_time);
                // Only a null cover counts as "no image". Without a cover, title and time go to
                // the text-only views content1 and time1. With a cover they go to the views beside
                // the image.
                if(item.getCoverMap()==null){//不显示图片
                    postImageView.setVisibility(View.GONE);
                    information_content1.setVisibility(View.VISIBLE);
                    information_content1.setText(item.getPostTitle());
                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());
                    information_content.setVisibility(View.GONE);
                   information_time.setVisibility(View.GONE);
                }else{
                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);
                    information_content.setVisibility(View.VISIBLE);
                    information_content.setText(item.getPostTitle());
                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());
                    postImageView.setVisibility(View.VISIBLE);
                                 // The cover value is a path that gets appended to the media host
                                 // prefix.
                                 String     imgList = item.getCoverMap();
                                  MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,
                                         "http://media.example/"+imgList,
                                           R.drawable.placeholder,postImageView);
                                  }
            }else if(item.getType()==2){
                type2.setVisibility(View.VISIBLE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.GONE);
                helper.setText(R.id.postTit,item.getPostTitle());
                // When the time is empty, postSendTime is not set and keeps its earlier text.
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                }
                helper.setText(R.id.postCommentCount,String.valueOf(item.getCommentNum()));
                helper.setText(R.id.sendUserName,String.valueOf(item.getUsername()));
                helper.setText(R.id.postViewsCount,String.valueOf(item.getViewNum()));
                CircleImageView sendUserPic=helper.getView(R.id.sendUserPic);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,"http://media.example/"+item.getUserImg(),
                        R.mipmap.blue_logo,sendUserPic);

                CustomRoundAngleImageView postImage=helper.getView(R.id.postImage);
                // A failure anywhere in this block is ignored. postImage then keeps the visibility
                // it had from an earlier bind.
                try {
                    List<String> imgList = item.getImgList();
                    if (!imgList.isEmpty()) {
                        postImage.setVisibility(View.VISIBLE);
                        try {
                            // Only the first image is shown. Its path segment postAppImage is
                            // replaced with postThuYasuo before the host prefix is added.
                            String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,
                                    "http://media.example/"+str,
                                    R.drawable.position_picture,postImage);
                        } catch (Exception e) {
                            String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,"http://media.example/"+str,
                                    R.drawable.position_picture,postImage);

                        }
                    }else{
                        postImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                //最后一条不显示底部视图
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.bottomView, false);
                } else {
                    helper.setVisible(R.id.bottomView, true);
                }
            }else if(item.getType()==3||item.getType()==5){
                    // The current user id is read once per bind and defaults to "0". The like
                    // listener below captures it.
                    SharedPreferences sharedPreferences = new LocalStore(NewShopInfoDetilsActivity.this).LocalShared();
                  String  currentuserid = sharedPreferences.getString("userid","0");
                    type2.setVisibility(View.GONE);
                    type3.setVisibility(View.VISIBLE);
                    type1.setVisibility(View.GONE);
                    CircleImageView sendUserPic=helper.getView(R.id.sendUserPic1);
                    MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,"http://media.example/"+item.getUserImg(),
                            R.mipmap.blue_logo,sendUserPic);
                //用户的昵称
                if (!TextUtils.isEmpty(item.getUsername())) {
                    helper.setText(R.id.nickname, item.getUsername());
                }
                //发布时间
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.release_time, item.getCreateTime());
                }
                    // Hidden when postTextList is null or empty.
                    TextView  postText=helper.getView(R.id.postText);//文本区域
                    if(!TextUtils.isEmpty(item.getPostTextList())){
                        postText.setVisibility(View.VISIBLE);
                        postText.setText(item.getPostTextList());
                    }else{
                        postText.setVisibility(View.GONE);
                    }
                    //图片
                    CustomRoundAngleImageView postImage12=helper.getView(R.id.postImage12);//一张图
                CustomRoundAngleImageView postImage1=helper.getView(R.id.postImage1);
                CustomRoundAngleImageView postImage2=helper.getView(R.id.postImage2);
                CustomRoundAngleImageView postImage3=helper.getView(R.id.postImage3);
                // Registered as child click targets, so image taps go to the adapter's child click
                // callback.
                helper.addOnClickListener(R.id.postImage12);
                helper.addOnClickListener(R.id.postImage1);
                helper.addOnClickListener(R.id.postImage2);
                helper.addOnClickListener(R.id.postImage3);
                FrameLayout  fl_addtext=helper.getView(R.id.fl_addtext);//数字图片大于三张的显示
                CustomRoundAngleImageView postImage4=helper.getView(R.id.postImage4);//数字图片大于三张的显示
                TextView  check_number=helper.getView(R.id.check_number);//数字大于三张的显示
                // Image grid rule: 1 image uses the large postImage12; 2 use postImage1 and
                // postImage2; 3 use postImage1 to postImage3; more than 3 show the first two in
                // postImage1 and postImage2 and the third in postImage4 inside fl_addtext, with
                // postImage3 hidden. Every branch sets all seven views, so no state from an
                // earlier row is left showing.
                final List<String> imgList = item.getImgList();
                   if (!imgList.isEmpty()) {
                            if (imgList.size() == 1) {//一张
                                postImage12.setVisibility(View.VISIBLE);
                                postImage1.setVisibility(View.GONE);
                                postImage2.setVisibility(View.GONE);
                                postImage3.setVisibility(View.GONE);
                                fl_addtext.setVisibility(View.GONE);
                                postImage4.setVisibility(View.GONE);
                                check_number.setVisibility(View.GONE);
                                String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str,
                                        R.drawable.placeholder,postImage12);
                            } else if (imgList.size() == 2) {//两张
                                postImage12.setVisibility(View.GONE);
                                postImage1.setVisibility(View.VISIBLE);
                                postImage2.setVisibility(View.VISIBLE);
                                postImage3.setVisibility(View.GONE);
                                fl_addtext.setVisibility(View.GONE);
                                postImage4.setVisibility(View.GONE);
                                check_number.setVisibility(View.GONE);

                                String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str,
                                    R.drawable.placeholder,postImage1);
                                String   str3 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,"http://media.example/"+str3,
                                        R.drawable.placeholder,postImage2);

                            } else if (imgList.size() == 3) {//三张
                                postImage12.setVisibility(View.GONE);
                                postImage1.setVisibility(View.VISIBLE);
                                postImage2.setVisibility(View.VISIBLE);
                                postImage3.setVisibility(View.VISIBLE);
                                fl_addtext.setVisibility(View.GONE);
                                postImage4.setVisibility(View.GONE);
                                check_number.setVisibility(View.GONE);
                                String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str,
                                        R.drawable.placeholder,postImage1);

                                String   str1 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str1,
                                        R.drawable.placeholder,postImage2);

                                String   str2 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str2,
                                        R.drawable.placeholder,postImage3);
                            } else {//大于三张
                                postImage12.setVisibility(View.GONE);
                                postImage1.setVisibility(View.VISIBLE);
                                postImage2.setVisibility(View.VISIBLE);
                                postImage3.setVisibility(View.GONE);
                                fl_addtext.setVisibility(View.VISIBLE);
                                postImage4.setVisibility(View.VISIBLE);
                                check_number.setVisibility(View.VISIBLE);
                                String   str4 = imgList.get(0).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str4,
                                        R.drawable.placeholder,postImage1);

                                String   str5 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str5,
                                        R.drawable.placeholder,postImage2);

                                String   str6 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str6,
                                        R.drawable.placeholder,postImage4);
                                postImage4.setCenterImgShow(true);
                                // The label counts images beyond the three shown. For example, 7
                                // images gives "查看+4" and 4 images gives "查看+1".
                                check_number.setText("查看+"+String.valueOf(imgList.size()-3));
                            }
                   }else{
                       postImage12.setVisibility(View.GONE);
                       postImage1.setVisibility(View.GONE);
                       postImage2.setVisibility(View.GONE);
                       postImage3.setVisibility(View.GONE);
                       fl_addtext.setVisibility(View.GONE);
                       postImage4.setVisibility(View.GONE);
                       check_number.setVisibility(View.GONE);
                   }

                    /**
                     * 转发
                     * */
                    TextView tv_forwarding=helper.getView(R.id.tv_forwarding);
                    LinearLayout ll_share=helper.getView(R.id.type3);
                LinearLayout ll_forwarding=helper.getView(R.id.ll_forwarding);
                    // A count of 0 shows the word "转发" instead of a number.
                    if(item.getForwordNum()==0){
                        tv_forwarding.setText("转发");
                    }else{
                        tv_forwarding.setText(String.valueOf(item.getForwordNum()));
                    }
                // Each tap builds a new PopupShare and replaces the shareDialog field. The popup's
                // handlers always dismiss the most recently opened dialog.
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share image comes from the first post image when there is one,
                        // otherwise from the logo resource. It is prepared before the popup opens
                        // because onPopItemClick reads shareBitmap later.
                        if(item.getImgList().size()==0){
                            makeShareBitMap(R.mipmap.applet_log);
                        }else{
                            makeShareBitMap("http://media.example/"+item.getImgList().get(0).toString());
                        }
                        String  userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        // A null id becomes "0" so the share URL never carries null.
                        if (userid == null) {
                            userid = "0";
                        }
                        // Mini-program path for the post. For example, postId 42 gives
                        // "/pages/postDetail/postDetail?postId=42".
                        String wxpath="/pages/postDetail/postDetail?postId="+String.valueOf(item.getPostId());
                        shareDialog= new PopupShare(NewShopInfoDetilsActivity.this, 4,null);
                        shareDialog.setAnimationStyle(R.style.popup_slide);
                        shareDialog.showAtLocation(ll_share, Gravity.BOTTOM,0, 0);
                        // userid is reassigned above, so Java will not let the anonymous listener
                        // capture it. This effectively final copy is what the share handlers read.
                        String    finalUserid = userid;
                        shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                switch (v.getId()) {
                                    case R.id.refresh_bt:
                                        shareDialog.refreshShareBg();
                                        break;
                                    case R.id.lly_share_wx:
                                        // Both branches make the same call. Empty or null post
                                        // text is passed as three spaces rather than as an empty
                                        // string.
                                        if(item.getImgList().size()==0){
                                            /**小程序分享*/
                                            wxShare.shareApplet(wxpath,
                                                    TextUtils.isEmpty(item.getPostTextList())?"   ":item.getPostTextList(),
                                                    shareBitmap);
                                        }else {
                                            wxShare.shareApplet(wxpath,
                                                    TextUtils.isEmpty(item.getPostTextList())?"   ":item.getPostTextList(),
                                                    shareBitmap);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    // These targets only close the popup. Nothing is shared.
                                    case R.id.lly_share_zqone:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qq:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_friend:
                                        // Same share URL as the copy-link case. The fourth
                                        // argument differs only by whether the post has images: "
                                        // 2" without images and "   1" with images.
                                        String     weixinurl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid,"post");
                                        if(item.getImgList().size()==0) {
                                            wxShare.wx_share(weixinurl,
                                                    TextUtils.isEmpty(item.getPostTextList())?"   ":item.getPostTextList(),
                                                    shareBitmap,"   2",1);
                                        }else {
                                            wxShare.wx_share(weixinurl,
                                                    TextUtils.isEmpty(item.getPostTextList())?"   ":item.getPostTextList(),
                                                    shareBitmap,"   1",1);
                                        }
                                         shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link://复制链接
                                        // Builds the same link as the friend share and puts it on
                                        // the clipboard as plain text.
                                        String   weixinUrlLink = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid,"post");
                                        ClipboardManager myClipboard;
                                        myClipboard =(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData myClip = ClipData.newPlainText("Label", weixinUrlLink);
                                        myClipboard.setPrimaryClip(myClip);
                                        ToastUtil.show(NewShopInfoDetilsActivity.this,"链接复制成功" );
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                });
                //评论
                LinearLayout ll_comments=helper.getView(R.id.ll_comments);
                // A count of 0 shows the word "评论" instead of a number.
                if(item.getCommentNum()==0){
                    helper.setText(R.id.tv_comments,"评论");
                }else{
                    helper.setText(R.id.tv_comments,String.valueOf(item.getCommentNum()));
                }
                ll_comments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the post screen with this post's id and isWant, and panduan
                            // set to "0".
                            Intent  goBrowsePost= new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                            goBrowsePost.putExtra("postId", item.getPostId());
                            goBrowsePost.putExtra("isWant", item.getIsWant());
                            goBrowsePost.putExtra("panduan", "0");
                            startActivity(goBrowsePost);

                        }
                });
                //点赞
                LinearLayout  ll_give_likes=helper.getView(R.id.ll_give_likes);
                ImageView    postFabulousImg=helper.getView(R.id.postFabulousImg);//点赞图片
                TextView   fabulousTotalNum=helper.getView(R.id.fabulousTotalNum);//点赞数量
                // The count is written as bare digits because the like callback parses this text
                // back into an int.
                fabulousTotalNum.setText(""+item.getPraiseNum());
                // isPraised is compared as the strings "true" and "false". Any other value leaves
                // the icon as the recycled row had it.
                if (item.isPraised().equals("true")) {
                //点赞
                    AnimatorUtil.goLike(postFabulousImg,R.mipmap.give_like_press);
                } else if (item.isPraised().equals("false")) {//取消点赞
                    AnimatorUtil.cancleLike(postFabulousImg,R.mipmap.icon_fabulous_gray);
                }
                //第一条不显示顶部分隔视图
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.bottomView0000, false);
                } else {
                    helper.setVisible(R.id.bottomView0000, true);
                }
                // Each tap sends a toggle request, and the icon and count change only after a
                // successful response. When isPostPraise is 1 the icon is set to unliked and the
                // count drops by one (12 becomes 11). Any other value sets it to liked and adds
                // one.
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postFabulousImg.refreshDrawableState();
                        String   goDzUrl =URLConstant.pointPriasePost(currentuserid,item.getPostId()) ;
                        OkHttpUtils.get().url(goDzUrl).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e("TAG", "提交订单联网失败==" + e);
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    final  String message = object.getString("message");
                                    boolean success = object.getBoolean("success");
                                    JSONObject entity = object.getJSONObject("entity");
                                    // entity and isPostPraise are read before success is checked.
                                    // A response without them throws into the catch below, and the
                                    // row is left unchanged.
                                    int isPostPraise=  entity.getInt("isPostPraise");
                                    if(success) {
                                        // The whole "position2" file is cleared on each successful
                                        // toggle, so it only ever holds the adapter position of
                                        // the row tapped last. commit() writes before returning.
                                        SharedPreferences.Editor editor = getSharedPreferences("position2", Context.MODE_PRIVATE).edit();
                                        editor.clear();
                                        editor.putInt("position2",helper.getAdapterPosition());
                                        editor.commit();//提交修改
                                        if (isPostPraise==1) {
                                            AnimatorUtil.cancleLike(postFabulousImg,R.mipmap.icon_fabulous_gray);
                                            // The new count is parsed back from the TextView, so
                                            // the text must stay a plain integer. This is why the
                                            // count is written as bare digits, with no label
                                            // around them.
                                            fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString())-1));
                                        }else {
                                            AnimatorUtil.goLike(postFabulousImg,R.mipmap.give_like_press);
                                            fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString())+1));
                                        }
                                    }else{
                                        Log.i("Log","网络异常");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                // The location row appears only when positionName is non-empty.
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
