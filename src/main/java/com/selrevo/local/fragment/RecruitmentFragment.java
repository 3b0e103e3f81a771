/*
 * Shows a shop's posts in a list. onCreateView reads the shop id from the arguments and the user
 * id from local preferences, then sends one list request; the parsed posts go to RvAdapter, which
 * picks one of three row blocks by post type. Taps on row children open an image pager or a post
 * detail screen, and the tapped position is saved in the "position2" preferences. A detail screen
 * that returns result 303 makes the fragment fetch that one post again, patch the matching list
 * item and redraw. Forward and like actions on type 3 and 5 rows run inside the adapter; the
 * forward action starts a worker thread that fills shareBitmap for the share popup.
 */
package com.selrevo.local.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.selrevo.customView.ViewPagerForScrollView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.BrowsePostActivity;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.activity.PagerActivity;
import com.selrevo.local.bean.RecommendLocalServiceBean_new;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class RecruitmentFragment extends Fragment {
    /**
     * Created in onCreateView before the first request, because the response callback, event() and
     * getSinglePostViewNum all work through this adapter.
     */
    private RvAdapter rvAdapter;
    /**
     * Taken from the arguments bundle in onCreateView and sent as the request's targetUserId.
     */
    private int shopInfoId;
    private RecyclerView allPostListRv;
    private final int normal = 101;
    private final int more = 102;
    /**
     * Marks the detail screens started for a result, so onActivityResult can tell their replies
     * apart. It holds 101, the same value as normal.
     */
    public static final int sameCityRequestCode = 101;
    int requestType = normal;

    private int currentPage = 1;

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private ViewPagerForScrollView viewPagerForScrollView;

    /**
     * Replaced by a new popup on each forward tap; the popup's item listener dismisses whichever
     * popup this field holds at that moment.
     */
    private PopupShare shareDialog;
    /**
     * Read from preferences key "userid", falling back to "0". Used for the list request and for
     * the single-post refresh.
     */
    private String currentuserid;
    private SharedPreferences sharedPreferences;
    private WXShare wxShare;

    /**
     * Volatile because the worker thread reads it to check whether it is still the newest share
     * thread.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Written on the worker thread and read on the main thread when a share button is tapped;
     * volatile makes the newest write visible there.
     */
    private volatile Bitmap shareBitmap;

    /**
     * Keeps the pager reference. The arguments bundle with "shopInfoId" must still be set by the
     * caller, since onCreateView reads it.
     */
    public RecruitmentFragment(ViewPagerForScrollView viewPagerForScrollView) {
        this.viewPagerForScrollView = viewPagerForScrollView;
    }

    /**
     * Used when the system makes the fragment again (rotation, process restore); the arguments
     * bundle still carries "shopInfoId".
     */
    public RecruitmentFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the list, reads the ids, registers the share helper and sends the first request. The
     * adapter has to exist before the request goes out and before event() runs, because both use
     * it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment container lays out the returned root.
        View view = inflater.inflate(R.layout.fragment11, null, false);
        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with no data; rows appear only once fillData_new hands over the parsed list.
        rvAdapter = new RvAdapter(R.layout.item_bus_post, null);
        allPostListRv.setAdapter(rvAdapter);
        LayoutInflater.from(requireContext())
                .inflate(R.layout.empty_data_layout, null);
        sharedPreferences = new LocalStore(getContext()).LocalShared();
        // Falls back to "0" when no user has been stored.
        currentuserid = sharedPreferences.getString("userid", "0");
        // getArguments() must not be null here; a bundle without "shopInfoId" gives 0, which is
        // then sent as the shop id.
        shopInfoId = getArguments().getInt("shopInfoId");

        // Registered once for each view creation; the share popup built in convert uses this
        // instance.
        wxShare = new WXShare(getActivity());
        wxShare.regToWx();

        // Asks for page "1" and turns the int shop id into the string the request builder needs.
        getNetWorkRecommendLocalService("1", currentuserid, shopInfoId+"");

        event();
        return view;
    }

    /**
     * Installs one child-click listener for the whole list and dispatches on the view id. Only ids
     * registered with addOnClickListener in convert reach this listener.
     */
    private void event() {
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position comes from the adapter, so the item is the post bound to the tapped
                // row.
                RecommendLocalServiceBean_new.EntityBean.PostListBean item = (RecommendLocalServiceBean_new.EntityBean.PostListBean) baseQuickAdapter.getData().get(position);
                int id=view.getId();
                switch (id){
                    // postImage1 is the first cell of the multi-image grid and postImage12 is the
                    // single large image, so both open the pager at index 0.
                    case R.id.postImage1:
                        Intent intent = new Intent(getContext(), PagerActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("imglist", item.getPostImgList());
                        startActivity(intent);
                        break;
                    case R.id.postImage12:
                        intent = new Intent(getContext(), PagerActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("imglist", item.getPostImgList());
                        startActivity(intent);
                        break;
                    // The second and third grid cells open the pager at indexes 1 and 2, matching
                    // the images loaded into them in convert.
                    case R.id.postImage2:
                        intent = new Intent(getContext(), PagerActivity.class);
                        intent.putExtra("position", 1);
                        intent.putExtra("imglist", item.getPostImgList());
                        startActivity(intent);
                        break;
                    case R.id.postImage3:
                        intent = new Intent(getContext(), PagerActivity.class);
                        intent.putExtra("position", 2);
                        intent.putExtra("imglist", item.getPostImgList());
                        startActivity(intent);
                        break;
                    // Type 1 rows open the detail screen without asking for a result, so no
                    // refresh follows when it closes.
                    case R.id.type1:
                        intent = new Intent(requireContext(), BrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        requireContext().startActivity(intent);
                        break;
                    // Type 2 rows save the tapped position before opening the detail screen for a
                    // result.
                    case R.id.type2:
                        // Clearing first leaves "position2" as the only key in that file. commit
                        // writes synchronously, so the value is stored before the next screen
                        // starts.
                        SharedPreferences.Editor edit = getContext().getSharedPreferences("position2", Context.MODE_PRIVATE).edit();
                        edit.clear();
                        edit.putInt("position2", position);
                        edit.commit();
                        intent = new Intent(requireContext(), BrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        startActivityForResult(intent, sameCityRequestCode);
                        break;
                    // Saves the position in the same "position2" file; the like handler in convert
                    // writes to it as well.
                    case R.id.type3:
                        // 获取SharedPreferences.Editor对象
                        edit = getContext().getSharedPreferences("position2", Context.MODE_PRIVATE).edit();
                        // 清除已存储的数据
                        edit.clear();
                        // 插入更新的数据
                        edit.putInt("position2", position);
                        // 提交数据（非异步）
                        edit.commit();

                        // convert makes the type3 block visible only for types 3 and 5, so these
                        // are the two branches that fill the intent. Type 5 also gets the
                        // "biaoshi" extra set to "5".
                        intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                        if (item.getType() == 3) {
                            intent.putExtra("postId", item.getPostId());
                            intent.putExtra("panduan", "1");
                        } else if (item.getType() == 5) {
                            intent.putExtra("postId", item.getPostId());
                            intent.putExtra("panduan", "1");
                            intent.putExtra("biaoshi", "5");
                        }
                        // The answer comes back to onActivityResult under sameCityRequestCode.
                        startActivityForResult(intent, sameCityRequestCode);
                        break;
                }
            }
        });
    }
    /**
     * Loads every post in one request by sending pageSize "1000" together with the page number.
     * All values go out as strings, and type "5", circleId "0" and my "true" are fixed.
     */
    public void getNetWorkRecommendLocalService(String currentPage, String currentuserid,  String shopInfoId) {
        OkHttpUtils
                .get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)//分页请求
                .addParams("type", "5")//企业推荐
                .addParams("circleId", "0")
                .addParams("userId", currentuserid)//个人ID
                .addParams("my", "true")//是否是个人 发布的信息类型
                .addParams("targetUserId", shopInfoId)//店铺Id
                .addParams("pageSize", "1000")//每页条目数
                .build().execute(new StringCallback() {
            // Only logs the failure, so the list keeps its current data; on the first load it
            // stays empty.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Parses the whole body into the bean. If the body has no entity, getEntity()
                // returns null and fillData_new throws.
                Gson gson = new Gson();
                RecommendLocalServiceBean_new recommendLocalServiceBean = gson.fromJson(response, RecommendLocalServiceBean_new.class);
                fillData_new(recommendLocalServiceBean);
            }
        });
    }
    /**
     * setNewData replaces the adapter's list instead of appending to it, so calling this again
     * shows only the newest response.
     */
    private void fillData_new(RecommendLocalServiceBean_new recommendLocalServiceBean) {
        List<RecommendLocalServiceBean_new.EntityBean.PostListBean> postList = recommendLocalServiceBean.getEntity().getPostList();
        rvAdapter.setNewData(postList);
    }
    /**
     * Binds each post into one item layout that holds three blocks (type1, type2, type3); convert
     * shows one block and hides the others.
     */
    class RvAdapter extends BaseQuickAdapter<RecommendLocalServiceBean_new.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Runs on every bind of a recycled holder, so each branch sets visibility on both the
         * shown and the hidden views to clear state left by the holder's last post.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final RecommendLocalServiceBean_new.EntityBean.PostListBean item) {
            ConstraintLayout type2 = helper.getView(R.id.type2);
            LinearLayout type3 = helper.getView(R.id.type3);
            ConstraintLayout type1 = helper.getView(R.id.type1);
            // The three block ids are registered for every row, so the fragment's child-click
            // listener gets taps on whichever block is visible.
            helper.addOnClickListener(R.id.type1);
            helper.addOnClickListener(R.id.type2);
            helper.addOnClickListener(R.id.type3);
            // Type 1 has two title/time pairs: one sits beside a cover image and the other fills
            // the row when there is no cover.
            if (item.getType() == 1) {
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView postImage11 = helper.getView(R.id.postImage11);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // A null cover selects the text-only pair and hides the image view.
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
                    // The cover path from the server is appended to the fixed base address to form
                    // the image URL.
                    MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + item.getCoverMap(), R.drawable.placeholder, postImage11);
                }
            } else if (item.getType() == 2) {
                type2.setVisibility(View.VISIBLE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.GONE);
                helper.setText(R.id.postTit, item.getPostTitle());
                // When the creation time is empty, the time view keeps whatever text an earlier
                // bind left in it.
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                }
                helper.setText(R.id.postCommentCount, String.valueOf(item.getCommentNum()));
                helper.setText(R.id.sendUserName, String.valueOf(item.getUsername()));
                helper.setText(R.id.postViewsCount, String.valueOf(item.getViewNum()));
                CircleImageView sendUserPic = helper.getView(R.id.sendUserPic);
                MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + item.getUserImg() + "", R.mipmap.blue_logo, sendUserPic);
                //发布动态图片
                CustomRoundAngleImageView postImage = helper.getView(R.id.postImage);
                try {
                    List<String> imgList1 = item.getImgList();
                    if (!imgList1.isEmpty()) {
                        postImage.setVisibility(View.VISIBLE);
                        try {
                            // Only the first image is shown. The "postAppImage" segment of its
                            // path is swapped for "postThuYasuo" before loading.
                            String replace = imgList1.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + replace, R.drawable.position_picture, postImage);
                        } catch (Exception e) {
                            String replace = imgList1.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + replace, R.drawable.position_picture, postImage);
                        }
                    } else {
                        postImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                // Hides the bottom separator on the last row only; getData().size() - 1 is the
                // last index.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.bottomView, false);
                } else {
                    helper.setVisible(R.id.bottomView, true);
                }
            } else if (item.getType() == 3 || item.getType() == 5) {

                // These locals hide the fragment fields of the same names for the rest of this
                // branch. The like and forward listeners below capture these locals.
                SharedPreferences sharedPreferences = new LocalStore(getActivity()).LocalShared();
                String currentuserid = sharedPreferences.getString("userid", "0");

                type2.setVisibility(View.GONE);
                type3.setVisibility(View.VISIBLE);
                type1.setVisibility(View.GONE);
                CircleImageView postSendUserHead = helper.getView(R.id.sendUserPic1);
                MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + item.getUserImg() + "", R.mipmap.blue_logo, postSendUserHead);//发布人头像

                if (!TextUtils.isEmpty(item.getUsername())) {
                    helper.setText(R.id.nickname, item.getUsername());//发布人昵称
                }
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.release_time, item.getCreateTime());
                }

                TextView postText = helper.getView(R.id.postText);
                //发布动态文本内容
                if (!TextUtils.isEmpty(item.getPostTextList())) {
                    postText.setVisibility(View.VISIBLE);
                    postText.setText(item.getPostTextList());
                } else {
                    postText.setVisibility(View.GONE);
                }
                CustomRoundAngleImageView postCommentUserHead12 = helper.getView(R.id.postImage12);
                CustomRoundAngleImageView postCommentUserHead1 = helper.getView(R.id.postImage1);
                CustomRoundAngleImageView postCommentUserHead2 = helper.getView(R.id.postImage2);
                CustomRoundAngleImageView postCommentUserHead3 = helper.getView(R.id.postImage3);
                // Registers the four image cells so the fragment's listener can open the pager at
                // the matching index.
                helper.addOnClickListener(R.id.postImage12);
                helper.addOnClickListener(R.id.postImage1);
                helper.addOnClickListener(R.id.postImage2);
                helper.addOnClickListener(R.id.postImage3);

                FrameLayout fl_addtext = helper.getView(R.id.fl_addtext);
                CustomRoundAngleImageView postImage4 = helper.getView(R.id.postImage4);
                TextView check_number = helper.getView(R.id.check_number);
                //发布之动态图片
                List<String> imgList = item.getImgList();
                // The grid layout depends on the image count. With 1 image only the large view is
                // used; with 2 or 3 the small cells are used.
                if (!imgList.isEmpty()) {
                    if (imgList.size() == 1) {
                        postCommentUserHead12.setVisibility(View.VISIBLE);
                        postCommentUserHead1.setVisibility(View.GONE);
                        postCommentUserHead2.setVisibility(View.GONE);
                        postCommentUserHead3.setVisibility(View.GONE);
                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String zipUrl = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + zipUrl, R.drawable.placeholder, postCommentUserHead12);
                    } else if (imgList.size() == 2) {
                        postCommentUserHead12.setVisibility(View.GONE);
                        postCommentUserHead1.setVisibility(View.VISIBLE);
                        postCommentUserHead2.setVisibility(View.VISIBLE);
                        postCommentUserHead3.setVisibility(View.GONE);
                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String zipUrl1 = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + zipUrl1, R.drawable.placeholder, postCommentUserHead1);
                        String zipUrl2 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + zipUrl2, R.drawable.placeholder, postCommentUserHead2);
                    } else if (imgList.size() == 3) {
                        postCommentUserHead12.setVisibility(View.GONE);
                        postCommentUserHead1.setVisibility(View.VISIBLE);
                        postCommentUserHead2.setVisibility(View.VISIBLE);
                        postCommentUserHead3.setVisibility(View.VISIBLE);
                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String zipUrl3 = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + zipUrl3, R.drawable.placeholder, postCommentUserHead1);
                        String zipUrl4 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + zipUrl4, R.drawable.placeholder, postCommentUserHead2);
                        String zipUrl5 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + zipUrl5, R.drawable.placeholder, postCommentUserHead3);
                    } else {
                        postCommentUserHead12.setVisibility(View.GONE);
                        postCommentUserHead1.setVisibility(View.VISIBLE);
                        postCommentUserHead2.setVisibility(View.VISIBLE);
                        postCommentUserHead3.setVisibility(View.GONE);
                        fl_addtext.setVisibility(View.VISIBLE);
                        postImage4.setVisibility(View.VISIBLE);
                        check_number.setVisibility(View.VISIBLE);
                        String zipUrl6 = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + zipUrl6, R.drawable.placeholder, postCommentUserHead1);
                        String zipUrl7 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + zipUrl7, R.drawable.placeholder, postCommentUserHead2);
                        String zipUrl8 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.example/" + zipUrl8, R.drawable.placeholder, postImage4);
                        postImage4.setCenterImgShow(true);
                        check_number.setText("查看+" + String.valueOf(imgList.size() - 3));
                    }
                } else {
                    // No images hides every grid view and the overlay frame.
                    postCommentUserHead12.setVisibility(View.GONE);
                    postCommentUserHead1.setVisibility(View.GONE);
                    postCommentUserHead2.setVisibility(View.GONE);
                    postCommentUserHead3.setVisibility(View.GONE);
                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                }

                TextView tv_forwarding = helper.getView(R.id.tv_forwarding);
                // The whole type3 block serves as the anchor view for the share popup.
                LinearLayout ll_share = helper.getView(R.id.type3);
                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);
                // A zero forward count shows a fixed label; any other value shows the number.
                if (item.getForwordNum() == 0) {
                    tv_forwarding.setText("转发");
                } else {
                    tv_forwarding.setText(String.valueOf(item.getForwordNum()));
                }
                //转发
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share bitmap is built on a worker thread started here. The share
                        // actions below read whatever shareBitmap holds when they are tapped, and
                        // the field is null (no picture) until loading finishes.
                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else {
                            makeShareBitMap("http://app.example/" + item.getImgList().get(0).toString());
                        }
                        // Reads the user id for the share link from the branch-local preferences,
                        // falling back to Constant.USER_DEFULT; a null result becomes "0".
                        String useridDefault = sharedPreferences.getString("userid", Constant.USER_DEFULT);

                        if (useridDefault == null) {
                            useridDefault = "0";
                        }

                        // Relative page path with the post id, passed to shareApplet.
                        String url = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        shareDialog = new PopupShare(getActivity(), 4, null);
                        shareDialog.setAnimationStyle(R.style.popup_slide);
                        shareDialog.showAtLocation(ll_share, Gravity.BOTTOM, 0, 0);

                        // Copied into a final local so the anonymous popup listener can capture
                        // it.
                        final String finalUserid = useridDefault;
                        shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                switch (v.getId()) {
                                    // These items only dismiss the popup.
                                    case R.id.lly_share_qq:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_friend:
                                        // The share link is built from the post id, the sharing
                                        // user's id and the kind "post". The last text argument is
                                        // "   2" when the post has no images and "   1" when it
                                        // has some.
                                        final String share_link = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        if (item.getImgList().size() == 0) {
                                            // Empty post text is swapped for spaces. shareBitmap
                                            // may still be null here if the worker thread has not
                                            // finished.
                                            wxShare.wx_share(share_link, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   2", 1);
                                        } else {
                                            wxShare.wx_share(share_link, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   1", 1);
                                        }

                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_zqone:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_wx:
                                        if (item.getImgList().size() == 0) {
                                            wxShare.shareApplet(url, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);
                                        } else {
                                            wxShare.shareApplet(url, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);

                                        }
                                        shareDialog.dismiss();
                                        break;
                                    // Copies the same share link to the system clipboard and
                                    // confirms with a toast.
                                    case R.id.lly_share_link:
                                        final String share_link_text = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        cmb.setPrimaryClip(ClipData.newPlainText("Label", share_link_text));
                                        ToastUtil.show(getActivity(), "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                    // Refreshes the popup background and leaves the popup open.
                                    case R.id.refresh_bt:
                                        shareDialog.refreshShareBg();
                                        break;
                                }
                            }
                        });
                    }
                });
                LinearLayout ll_comments = helper.getView(R.id.ll_comments);

                // A zero comment count shows a fixed label instead of the number.
                if (item.getCommentNum() == 0) {
                    helper.setText(R.id.tv_comments, "评论");
                } else {
                    helper.setText(R.id.tv_comments, String.valueOf(item.getCommentNum()));
                }
                //评论
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("isWant", item.getIsWant());
                        intent.putExtra("panduan", "0");
                        getActivity().startActivity(intent);
                    }
                });
                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);
                // These views are captured by the like listener, which changes them after the
                // server answers.
                ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);

                fabulousTotalNum.setText(item.getPraiseNum() + "");
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);
                // isPraised is a string; only "true" and "false" change the icon, and any other
                // value keeps the icon left by the previous bind.
                if (item.isPraised().equals("true")) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else if (item.isPraised().equals("false")) {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                // Hides the top separator on the first row only.
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.bottomView0000, false);
                } else {
                    helper.setVisible(R.id.bottomView0000, true);
                }
                //点赞
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postFabulousImg.refreshDrawableState();
                        // The request uses this branch's user id and the post id; the server
                        // decides whether this is a like or an unlike.
                        OkHttpUtils.get().url(URLConstant.pointPriasePost(currentuserid, item.getPostId())).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", "提交订单联网失败==" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The response must carry "message", "success" and
                                    // "entity.isPostPraise" even when it fails; if any is missing,
                                    // JSONException goes to the catch below and nothing changes.
                                    jsonObject.getString("message");
                                    boolean isSuccess = jsonObject.getBoolean("success");
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                                    // The code treats 1 as "the like was removed" and any other
                                    // value as "a like was added".
                                    int isPostPraise = jsonObject1.getInt("isPostPraise");
                                    if (isSuccess) {
                                        SharedPreferences.Editor edit = getActivity().getSharedPreferences("position2", Context.MODE_PRIVATE).edit();
                                        edit.clear();
                                        // Stores the holder's current adapter position in the same
                                        // "position2" file the child-click handler uses.
                                        edit.putInt("position2", helper.getAdapterPosition());
                                        edit.commit();
                                        // The item gets the change, so a rebind shows it.
                                        item.setPraised(isPostPraise == 1 ? "false" : "true");
                                        // Example: with praiseNum 7 and isPostPraise 1, the item
                                        // becomes praised "false" with praiseNum 6; with
                                        // isPostPraise 0 it becomes "true" with 8.
                                        item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                        if (fabulousTotalNum.getTag() != item) {
                                            return;
                                        }
                                        // The label is parsed from its current text and changed by
                                        // one, e.g. "7" becomes "6" on unlike. The tag check above
                                        // makes sure the text still belongs to this item.
                                        if (isPostPraise == 1) {//取消点赞效果
                                            AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                                            fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) - 1));
                                        } else {//有点赞的动画的效果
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
                // Shows the position-name row only when the post has one, and hides it otherwise
                // so recycled rows do not keep stale text.
                if (!TextUtils.isEmpty(item.getPositionName())){
                    helper.setVisible(R.id.ll_positionName,true);
                    helper.setText(R.id.tv_positionName,item.getPositionName());
                }else {
                    helper.setVisible(R.id.ll_positionName,false);
                }

            }
        }
    }


    /**
     * imgUrl is either a drawable resource id or an image URL string, as the two call sites show.
     * Each call clears shareBitmap and starts a new HandlerThread; a load started by an earlier
     * call does not overwrite the field.
     */
    public void makeShareBitMap(final Object imgUrl) {
        // Cleared first, so a share tapped before the new load finishes sends no picture instead
        // of the previous post's picture.
        shareBitmap = null;
        // A new thread is created on each call, and this field always points to the newest one.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        // The Handler is tied to the new thread's looper, so handleMessage and the bitmap load run
        // off the main thread.
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The value 20 is passed straight to mBitmapUtils.getUrlImage along with the
                // source object.
                int size = 20;
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), imgUrl, size);
                // Only the newest thread publishes its result. Example: forward on post A, then on
                // post B; if A's load ends last, its thread is no longer mHandlerThread and its
                // bitmap is dropped.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper ends the thread after this single message.
                getLooper().quit();
            }
        };
        // A single empty message starts the load; what is in the message is never read.
        workHandler.sendEmptyMessage(0);
    }

    /**
     * Handles replies from the detail screens started under sameCityRequestCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 303 triggers a refresh. data must then be non-null and carry a "postId"
        // string extra.
        if (requestCode == sameCityRequestCode && resultCode == 303) {
            //跟新数据 传过来的是哪一个帖子id，此时需要更新某个帖子数据
            String postId = data.getStringExtra("postId");
            //更新数据
            getSinglePostViewNum(postId, currentuserid);
        }
    }
    /**
     * 此时需要更新某个帖子数据
     *
     * @param postId
     */
    private void getSinglePostViewNum(String postId, String currentUserId) {
        // Fetches fresh counts for one post and writes them into the matching list item.
        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, currentUserId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "message", "success" and "entity" are all read before success is checked, so
                    // a reply without them throws into the catch and leaves the list unchanged.
                    jsonObject.getString("message");
                    boolean isSuccess = jsonObject.getBoolean("success");
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    if (isSuccess) {
                        Gson gson = new Gson();
                        // Scans the adapter's list for the first post whose id, turned into a
                        // string, equals postId, then stops.
                        for (RecommendLocalServiceBean_new.EntityBean.PostListBean baseDatum : rvAdapter.getData()) {
                            //判断相同的帖子
                            if (String.valueOf(baseDatum.getPostId()).equals(postId)) {
                                int commentNum = entity.getInt("commentNum");
                                int viewNum = entity.getInt("viewNum");
                                int praiseNum = entity.getInt("praiseNum");
                                String praised = entity.getString("praised");
                                //更新
                                baseDatum.setCommentNum(commentNum);
                                baseDatum.setPraiseNum(praiseNum);
                                baseDatum.setPraised(praised);
                                baseDatum.setViewNum(viewNum);
                                break;
                            }
                        }
                        // Redraws the whole list, even when no item matched the id.
                        rvAdapter.notifyDataSetChanged();
                    } else {
                        Log.i("Log", "网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
