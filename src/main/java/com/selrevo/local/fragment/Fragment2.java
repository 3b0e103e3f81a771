/*
 * Shows the posts of one circle as a scrolling list, fetched page by page from the server and
 * parsed with Gson into adapter rows. onCreateView and onResume load page one and replace the
 * rows; once initRequestData has set the load-more listener, scrolling to the end asks for the
 * next page and appends it. requestType and currentPage are shared between each request and its
 * callbacks, and the callbacks use them to choose between replacing and appending and to roll back
 * a failed page. A row shows either a cover-and-title layout or a poster layout with a media grid,
 * a share popup, a comment link and a like toggle. A post opened for result that returns code 303
 * has its counters refreshed in place.
 */
package com.selrevo.local.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseHolder;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.PototVideo.PhotoVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class Fragment2 extends Fragment {

    private RecyclerView allPostListRv;
    /**
     * Comes from LocalStore and is read twice: for the user id when the view is created, and again
     * when a share button is pressed.
     */
    private SharedPreferences sharedPreferences;
    private RvAdapter rvAdapter;
    private int circleId;
    /**
     * Kept as the string from preferences (default "0"); list requests parse it with
     * Integer.parseInt, so it must hold a decimal integer, while counter and like requests send it
     * as text.
     */
    private String currentuserid;
    private Tencent mTencent;
    private int screenWidth;
    /**
     * Written by the background loader thread in makeShareBitMap and read on the main thread by
     * the WeChat share targets, hence volatile.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Holds the most recently started loader thread; an older loader compares itself against this
     * field to decide whether it may store its bitmap.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    private PopupShare shareDialog;
    /**
     * normal and more are the two values of requestType; fillData compares against the literals
     * 101 and 102, which equal these.
     */
    private final int normal = 101;
    private final int more = 102;
    private WXShare wxShare;
    /**
     * Set before each list request and read by its callbacks after the response arrives, so it
     * decides whether a page replaces or appends rows and whether a failure rolls the page back.
     */
    int requestType = normal;
    /**
     * Page number of the latest request, starting at 1; load-more increments it before asking and
     * failure handlers decrement it.
     */
    private int currentPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment2, null, false);
        // Must run before the adapter binds rows, because ItemViewHolder sizes its grid cells from
        // screenWidth.
        basicParamInit();


        // The QQ and WeChat helpers are created once per view and reused by every share popup the
        // rows open.
        mTencent = TencentUtil.newInstance(getActivity());
        wxShare = new WXShare(getActivity());
        wxShare.regToWx();

        // The fragment needs an int "circleId" argument; every list request this class sends uses
        // it as the circle filter.
        circleId = getArguments().getInt("circleId");

        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        // Falls back to "0" when no user id is stored.
        currentuserid = sharedPreferences.getString("userid", "0");

        allPostListRv = view.findViewById(R.id.allPostListRv);

        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with no data, so the empty view below shows until the first page
        // arrives.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);

        allPostListRv.setAdapter(rvAdapter);


        // Shown by the adapter whenever it holds no rows.
        View notDataView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        rvAdapter.setEmptyView(notDataView);
        event();

        // Column id 2 is passed by every list request in this class. Because onResume also asks
        // for page one right after this, the first display sends two page-one requests.
        getNetWorkCirclePostList(1, 2, circleId, Integer.parseInt(currentuserid));

        return view;
    }

    private void basicParamInit() {

        DisplayMetrics metric = new DisplayMetrics();
        // Width in pixels of the default display, used only to size the media grid cells.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;

    }

    private void event() {

        // A tap anywhere on a row opens the post detail with comeStyle true; request code 101 lets
        // onActivityResult refresh the post's counters when it returns.
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // BaseQuickAdapter hands back untyped data here, so the element is cast to the row
                // bean type.
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);

                Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);
                startActivityForResult(intent, 101);

            }
        });


    }


    /**
     * The parameter currentPage shadows the field of the same name, which is why the callbacks
     * below write Fragment2.this.currentPage when they roll back a failed page.
     */
    public void getNetWorkCirclePostList(int currentPage, int columnId, int organizeCircleId, int userId) {

        // A dialog is created on every call but shown only for page one; both callbacks dismiss it
        // either way.
        final PressDialog pressDialog = new PressDialog(getActivity());
        if (currentPage == 1) {

            pressDialog.setDialogText("小马正在全力加载");
            pressDialog.setCanceledOnTouchOutside(false);
            // The listener always returns false, so it never consumes the back key and the
            // dialog's default key handling still applies.
            pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {      //监听返回键
                        int repeatCount = event.getRepeatCount();
                    }
                    return false;
                }
            });
            pressDialog.show();
        }

        // The request URL carries the page, column, circle and user ids; the callbacks run after
        // this method has returned.
        OkHttpUtils.get().url(URLConstant.getCirclePostList(currentPage, columnId, organizeCircleId, userId)).build().execute(new StringCallback() {


            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // 请求失败
                Log.e("FanJava", "我的账户联网失败==" + e);
                pressDialog.dismiss();
                // Only a failed load-more page is rolled back, so the next scroll retries the same
                // page: if page 3 fails, currentPage drops to 2 and the next request asks for 3
                // again. A failed page-one load only dismisses the dialog.
                if (requestType == more) {
                    Fragment2.this.currentPage--;
                    rvAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // 请求成功
                pressDialog.dismiss();

                try {
                    Gson gson = new Gson();
                    // A null entity or post list makes the check below throw, which lands in the
                    // catch and is treated like a network failure.
                    PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);

                    // A non-empty list is shown; an empty one marks the end of paging. On a
                    // page-one reload an empty list does not call fillData, so the rows already in
                    // the adapter stay as they were.
                    if (postListBeans != null && (postListBeans).getEntity().getPostList().size() > 0) {
                        //把数据传入适配器
                        fillData(postListBeans);
                        // Re-arms the adapter so the next scroll to the bottom can ask for another
                        // page.
                        rvAdapter.loadMoreComplete();


                    } else {
                        // Tells the adapter there are no further pages, so it stops calling the
                        // load-more listener.
                        rvAdapter.loadMoreEnd();
                    }

                } catch (Exception e) {
                    // Any failure here is printed; a failed load-more page can be asked for again.
                    e.printStackTrace();
                    if (requestType == more) {
                        Fragment2.this.currentPage--;
                        rvAdapter.loadMoreFail();
                    }

                }

            }
        });

    }

    /**
     * 展示数据
     *
     * @param postListBeans
     */
    private void fillData(PostListBeans postListBeans) {
        // Page one (normal) replaces all rows; a load-more page (more) is appended after the
        // existing ones.
        List<PostListBeans.EntityBean.PostListBean> postList = postListBeans.getEntity().getPostList();
        if (requestType == 101) {
            rvAdapter.setNewData(postList);
        } else if (requestType == 102) {
            rvAdapter.addData(postList);
        }
    }

    /**
     * url is either a full image URL string or a drawable resource id, since the share button
     * passes both. The bitmap is loaded on a new background thread and stored in shareBitmap. A
     * share target chosen before it arrives finds shareBitmap null and goes without a picture; a
     * load started by an earlier call does not overwrite it.
     */
    public void makeShareBitMap(final Object url) {
        // Cleared first so that a share target picked before the new picture arrives never gets
        // the previous post's bitmap.
        shareBitmap = null;

        // A new thread is started on every call; its handler processes the single message sent
        // below and then quits its looper, which ends the thread.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {


                // The image is fetched on the worker thread, so the blocking load does not run on
                // the UI thread.
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), url, 20);
                // Checking the looper's thread against the field means only the loader started by
                // the latest call may publish its result.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                getLooper().quit();

            }
        };
        // The single empty message is what triggers the load on the worker thread.
        workHandler.sendEmptyMessage(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Counters are refreshed only when the detail screen answers request 101 with result 303
        // and puts the post id in a "postId" string extra.
        if (requestCode == 101 && resultCode == 303) {
            String postId = data.getStringExtra("postId");

            getSinglePostViewNum(postId, currentuserid);
        }

    }

    /**
     * Fetches the current counters of one post and copies them into the bean of the matching row,
     * so the list updates without reloading the page.
     */
    private void getSinglePostViewNum(final String postId, String userId) {

        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, userId)).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // 请求失败
                Log.e("TAG", "提交订单联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {


                    JSONObject jsonObject = new JSONObject(response);
                    // success and entity are both read before the check; a response without an
                    // entity throws JSONException, which is caught below and leaves every row
                    // unchanged.
                    boolean success = jsonObject.getBoolean("success");
                    JSONObject entity = jsonObject.getJSONObject("entity");

                    if (success) {
                        for (PostListBeans.EntityBean.PostListBean poBean : rvAdapter.getData()) {
                            // String.valueOf turns the bean's id into text so it can be matched
                            // against the string id from the result intent.
                            if (String.valueOf(poBean.getPostId()).equals(postId)) {
                                int commentNum = entity.getInt("commentNum");
                                int viewNum = entity.getInt("viewNum");
                                int praiseNum = entity.getInt("praiseNum");
                                boolean isPraised = entity.getBoolean("praised");
                                poBean.setCommentNum(commentNum);
                                poBean.setPraiseNum(praiseNum);
                                poBean.setPraised(isPraised);
                                poBean.setViewNum(viewNum);
                                // Only the first row with that id is updated.
                                break;
                            }
                        }
                        // The whole list is redrawn even when no row matched the id.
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

    /**
     * Resets to page one and installs the load-more listener. This is the only place the listener
     * is set, so paging past page one works only after this has been called.
     */
    public void initRequestData() {
        currentPage = 1;
        requestType = normal;
        getNetWorkCirclePostList(currentPage, 2, circleId, Integer.parseInt(currentuserid));
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more bumps the page before asking: after page 1, the first scroll to
                // the end requests page 2.
                requestType = more;
                currentPage = currentPage + 1;
                getNetWorkCirclePostList(currentPage, 2, circleId, Integer.parseInt(currentuserid));
            }
        }, allPostListRv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the detail screen, resets paging and reloads page
        // one, which replaces all rows with fresh data.
        currentPage = 1;
        requestType = normal;
        getNetWorkCirclePostList(1, 2, circleId, Integer.parseInt(currentuserid));
    }

    /**
     * One square cell of a post's media grid. It shows an image or a video poster, an overflow
     * label on the fourth cell, and opens the viewer or the post when tapped.
     */
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {

        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;
        private ImageView iv_video_start;

        public ItemViewHolder(int resId, ViewGroup parent, int viewType) {
            super(resId, parent, viewType);
            imageview_item = itemView.findViewById(R.id.imageview_item);
            check_number = itemView.findViewById(R.id.check_number);
            iv_video_start = itemView.findViewById(R.id.iv_video_start);

            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Cells are a fifth of the screen width on each side; on a 1080-pixel-wide screen that
            // gives 216 by 216 pixels.
            int width = (screenWidth) / (5);
            layoutParams.width = layoutParams.height = width;
            imageview_item.setLayoutParams(layoutParams);

        }

        @Override
        public void refreshData(final List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, final int size, final String jsonStr,
                                final int position, final int postId) {
            // size is the post's total media count, while intlist holds only the items shown (at
            // most four) and position indexes into it.
            super.refreshData(intlist, size, jsonStr, position, postId);


            // With more than four media items the fourth cell (position 3) gets the centre overlay
            // and a label counting the hidden items; for 7 items it reads "查看+3".
            if (size <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (size > 4) {
                if (position == 3) {
                    imageview_item.setCenterImgShow(true);
                    check_number.setVisibility(View.VISIBLE);
                    check_number.setText("查看+" + String.valueOf(size - 4));
                }
            }
            // mediaType must equal "IMAGE" or "VIDEO" exactly; for any other value neither branch
            // runs and the cell loads no picture.
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                // The image path has its "postAppImage" segment replaced by "poststaYasuo" and is
                // prefixed with the image host.
                MyGlideImageLoader.getInstance().displayImage("https://images.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);
            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                // A poster containing "https" anywhere is used as a complete URL; any other value
                // is taken as a path on the image host. A video without a poster loads nothing,
                // so its cell shows only the play mark.
                if (TextUtils.isEmpty(intlist.get(position).getPoster()) || intlist.get(position).getPoster().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(intlist.get(position).getPoster(), imageview_item);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://images.example/" + intlist.get(position).getPoster(), imageview_item);
                }
            }


            // The viewer receives jsonStr, the whole media list, so it can page through every item
            // starting at the tapped one; only the overflow cell opens the post detail instead,
            // for result 101.
            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (size <= 4) {
                        Intent intent = new Intent(getActivity(), PhotoVideoActivity.class);
                        intent.putExtra("ImgListBean", jsonStr);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);
                    } else if (size > 4) {
                        if (position == 3) {

                            Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                            intent.putExtra("postId", postId);
                            intent.putExtra("comeStyle", true);
                            startActivityForResult(intent, 101);

                        } else {
                            Intent intent = new Intent(getActivity(), PhotoVideoActivity.class);
                            intent.putExtra("ImgListBean", jsonStr);
                            intent.putExtra("currentPosition", position);
                            startActivity(intent);
                        }
                    }


                }
            });
        }

    }

    /**
     * Adapter for a post's media grid. It keeps the shown items together with the total count, the
     * JSON of the full list and the post id, and passes all of them to every cell it binds.
     */
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {
        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
        private Context context;
        private int size;
        private String jsonStr;
        private int postId;

        private GridAdapter(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, int size, String jsonStr, int postId, Context context) {
            this.intlist = intlist;
            this.context = context;
            this.size = size;
            this.jsonStr = jsonStr;
            this.postId = postId;
        }


        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every cell uses the same layout, whatever viewType is.
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);

        }

        @Override
        public void onBindViewHolder(BaseHolder holder, final int position) {

            holder.refreshData(intlist, size, jsonStr, position, postId);

        }

        @Override
        public int getItemCount() {
            // The count is the size of the shown list, which convert limits to four, and 0 when
            // there is no list.
            if (intlist != null) {
                return intlist.size();
            } else {
                return 0;
            }

        }
    }

    /**
     * Binds one post bean to a row of the main list, choosing the layout section by the post's
     * type.
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            // The layout passed to the superclass is always item_type_post, so the layoutResId
            // argument makes no difference.
            super(R.layout.item_type_post, data);

        }

        @Override
        protected void convert(final BaseViewHolder helper, final PostListBeans.EntityBean.PostListBean item) {
            final LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);
            // Type 1 uses the title-and-cover section and types 2 to 5 use the poster section; any
            // other type matches neither branch and leaves the row's views as an earlier bind set
            // them.
            if (item.getType() == 1) {//1为经营信息
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                final CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // Only a null cover takes the no-cover pair of title and time views; any non-null
                // value, even an empty string, takes the cover branch and loads host plus that
                // value.
                if (item.getCoverMap() == null) {
//将没有封面图的titlece展示出来
                    customRoundAngleImageView.setVisibility(View.GONE);
                    information_content1.setVisibility(View.VISIBLE);
                    information_content1.setText(item.getPostTitle());
                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());
                    information_content.setVisibility(View.GONE);
                    information_time.setVisibility(View.GONE);
                } else {
//将有封面图的titlece展示出来
                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);
                    information_content.setVisibility(View.VISIBLE);
                    information_content.setText(item.getPostTitle());
                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());
                    customRoundAngleImageView.setVisibility(View.VISIBLE);
                    MyGlideImageLoader.getInstance().
                            displayImage("https://images.example/" + item.getCoverMap(),
                                    R.drawable.placeholder,
                                    customRoundAngleImageView);
                }

                ImageView iv_selection = helper.getView(R.id.iv_selection);
//0表示没精选  1表示已精选
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);

                }


            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {//其他的为供求  交友 招聘
                // The poster section is shown and the type-1 section hidden, so a recycled row
                // never shows both.
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);

                ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
                ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
                boolean isVip = item.isVip();
                //判断是否是vip
                if (isVip) {
                    iv_vip_logo1.setVisibility(View.VISIBLE);
                    iv_vip_logo2.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_logo1.setVisibility(View.GONE);
                    iv_vip_logo2.setVisibility(View.GONE);
                }

                //置顶
                ImageView top_place = helper.getView(R.id.top_place);
                // 用户头像
                CircleImageView sendUserPic = helper.getView(R.id.sendUserPic);
                // 用户昵称
                TextView nickname = helper.getView(R.id.nickname);
                //发表时间
                final TextView release_time = helper.getView(R.id.release_time);
                //文字内容
                TextView tv_text = helper.getView(R.id.tv_text);

                RecyclerView item_recyclerview = helper.getView(R.id.item_recyclerview);

                //招聘职位显示
                LinearLayout ll_positionName = helper.getView(R.id.ll_positionName);
                TextView tv_positionName = helper.getView(R.id.tv_positionName);
                //分享
                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);
                //评论
                LinearLayout ll_comments = helper.getView(R.id.ll_comments);
                // 评论数量
                TextView tv_comments = helper.getView(R.id.tv_comments);
                //点赞
                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);
                final ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                final TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);

                //认证和会员标识
                RelativeLayout rl = helper.getView(R.id.rl);
                TextView tv_orgLogo = helper.getView(R.id.tv_orgLogo);
                // The organisation label is cut to its first four characters, so "ABCDEF" shows as
                // "ABCD"; both branches set the same background.
                if (!TextUtils.isEmpty(item.getOrgName())) {
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                    tv_orgLogo.setVisibility(View.VISIBLE);
                    if (item.getOrgName().length() > 4) {
                        tv_orgLogo.setText(item.getOrgName().substring(0, 4));
                    } else {
                        tv_orgLogo.setText(item.getOrgName());
                    }
                } else {
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                    tv_orgLogo.setVisibility(View.GONE);
                }


//0表示为精选不置顶 1表示为置顶

                if (item.getIsJing() == 0) {

                    // Here the same isJing field drives the pinned marker rather than the
                    // selection badge.
                    top_place.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    top_place.setVisibility(View.VISIBLE);

                }


//加载发帖人头像
                MyGlideImageLoader.getInstance().displayImage("https://images.example/" + item.getUserImg(),
                        R.mipmap.blue_logo, sendUserPic);
//显示帖子发布人
                if (!TextUtils.isEmpty(item.getShowName())) {
                    // A missing display name or time is shown as empty text, so a recycled row
                    // never keeps another post's values.
                    nickname.setText(item.getShowName());
                } else {
                    nickname.setText("");
                }
//显示帖子发布时间
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    release_time.setText(item.getCreateTime());
                } else {
                    release_time.setText("");
                }

//帖子文字内容显示
                if (!TextUtils.isEmpty(item.getPostText())) {
                    // The paragraph boundary "</p><p>" is turned into a newline before the single
                    // tags are removed; doing it in the other order would remove the tags the
                    // boundary is made of. For example "<p>Hi</p><p>there</p>" becomes
                    // "Hi\nthere".
                    tv_text.setVisibility(View.VISIBLE);
                    // 帖子文字内容
                    tv_text.setText(item.getPostText()
                            .replaceAll("</p><p>", "\n")
                            .replaceAll("<p>", "")
                            .replaceAll("</p>", "")
                            .replaceAll("<br>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }
//帖子图片或视频列表显示
                if (item.getImgList().size() == 0) {
                    // A post with an empty media list hides the grid entirely.
                    item_recyclerview.setVisibility(View.GONE);
                } else {
                    Gson gson = new Gson();
                    // The full list is serialized even when the grid shows only four, so the
                    // viewer opened from a cell can reach every item.
                    String jsonStr = gson.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // Four columns, so the at most four shown items always fit in one row.
                    item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));//创建布局管理

                    if (item.getImgList().size() <= 4) {
                        GridAdapter adapter = new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr, item.getPostId(), getActivity());
                        item_recyclerview.setAdapter(adapter);
                    } else if (item.getImgList().size() > 4) {
                        // Only the first four items are shown, but the full count is passed so the
                        // cells know about the overflow: 6 items give a grid of 4 with size 6.
                        GridAdapter adapter = new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(), jsonStr, item.getPostId(), getActivity());
                        item_recyclerview.setAdapter(adapter);
                    }

                }
// 职位显示
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    // The position row is shown only when the post has a position name.
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }

//分享
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 分享连接的图片的url 这里没有封面 显示logo
                        String url = null;
                        // The picture to share is chosen from the first media item: the app logo
                        // resource when there is none, the image path with "postThuYasuo" in place
                        // of "postAppImage" for an image, and the poster for a video (used as is
                        // when it contains "https", prefixed otherwise, the logo when empty). url
                        // stays null whenever the logo is used or the type is neither, so QQ then
                        // gets no image URL.
                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                            url = "https://images.example/" + item.getImgList().get(0).getUrl().replace("postAppImage", "postThuYasuo");
                            makeShareBitMap(url);
                        } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {
                            if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {
                                if (item.getImgList().get(0).getPoster().contains("https")) {
                                    url = item.getImgList().get(0).getPoster();
                                    makeShareBitMap(url);
                                } else {
                                    url = "https://images.example/" + item.getImgList().get(0).getPoster();
                                    makeShareBitMap(url);
                                }
                            } else {
                                makeShareBitMap(R.mipmap.applet_log);
                            }
                        }
                        final String imageUrl = url;
                        // The user id is read again at click time, defaulting to
                        // Constant.USER_DEFULT and replaced by "0" if null; it goes into every
                        // share link.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        final String finalUserid = userid;
                        // Page path of the post inside the WeChat applet, used only by the applet
                        // share target.
                        final String url1 = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        // A new popup is created on every click and anchored at the bottom of the
                        // screen over the row.
                        shareDialog = new PopupShare(getActivity());
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View view) {
                                switch (view.getId()) {
                                    // QQ and QZone get imageUrl as a string; the two WeChat
                                    // targets get shareBitmap, which is still null if the
                                    // background load has not finished.
                                    case R.id.lly_share_qq:
                                        //分享你动态给QQ
                                        String shareUrl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title = item.getPostTitle();
                                        String content = item.getPostText();

                                        // Title and content are passed to the QQ helper exactly as
                                        // stored, tags included.
                                        Bundle params = TencentUtil.getShareQQParam(shareUrl, title, content, imageUrl);
                                        mTencent.shareToQQ(getActivity(), params, new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qzone:
                                        //分享动态到QQ空间
                                        String shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title1 = item.getPostTitle();
                                        String content1 = item.getPostText();

                                        Bundle params1 = TencentUtil.getShareQZoneParam(shareUrl1, title1, content1, imageUrl);
                                        mTencent.shareToQzone(getActivity(), params1, new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();

                                        break;
                                    case R.id.lly_share_friend:
                                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title2 = item.getPostText();
                                        if (!TextUtils.isEmpty(title2)) {
                                            // Runs of text the regex matches as two tags become a
                                            // full-width comma, and any remaining tag-shaped text
                                            // is then removed; an empty post text shares an empty
                                            // title.
                                            wxShare.wx_share(shareUrl2, title2.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        } else {
                                            wxShare.wx_share(shareUrl2, "", shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }


                                        break;
                                    case R.id.lly_share_wx:
                                        String title3 = item.getPostText();
                                        if (!TextUtils.isEmpty(item.getPostText())) {
                                            // The applet share uses the applet page path rather
                                            // than the web share link, with the same text cleanup
                                            // as the friend target.
                                            wxShare.shareApplet(url1, title3.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap);
                                            shareDialog.dismiss();
                                        } else {
                                            wxShare.shareApplet(url1, "", shareBitmap);
                                            shareDialog.dismiss();
                                        }


                                        break;


                                    case R.id.lly_share_link:
                                        //复制分享链接
                                        String shareUrl5 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        // The web share link is put on the clipboard as plain
                                        // text, and a toast confirms the copy.
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl5);
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(getActivity(), "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }


                            }
                        });
                    }
                });
//如果评论评论の个数是0个  那就显示为字符串 如果大于0个  那就显示为具体能数字

                if (item.getCommentNum() == 0) {
                    // A post with no comments shows the word "评论" instead of the number 0.
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText(item.getCommentNum() + "");
                }
//评论
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opening through the comment button passes comeStyle false, while a tap
                        // on the row passes true; both use request code 101, so the counters
                        // refresh on return.
                        Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("comeStyle", false);
                        startActivityForResult(intent, 101);


                    }
                });

                //如果评论点赞の个数是0个  那就显示为0 如果大于0个  那就显示为具体能数字
                if (item.getPraiseNum() == 0) {
                    // Zero and non-zero both end up as plain integer text, which the like handler
                    // below relies on when it parses the number.
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText(item.getPraiseNum() + "");
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);

//点赞数是否高亮显示
                if (item.isPraised()) {
                    // The heart icon shows the praised state loaded with the bean.
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }

                // Final copies of the like views are captured by the click listener and its
                // network callback.
                final ImageView view1 = postFabulousImg;
                final TextView view2 = fabulousTotalNum;
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view1.refreshDrawableState();

                        // The server toggles this user's like on the post, and its answer decides
                        // the direction, so the UI never guesses the new state on its own.
                        OkHttpUtils.get().url(URLConstant.pointPriasePost(currentuserid, item.getPostId())).build().execute(new StringCallback() {
                            @Override
                            public void onError(okhttp3.Call call, Exception e, int id) {
                                // 请求失败
                                Log.e("TAG", "提交订单联网失败==" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                try {


                                    // 请求成功
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean success = jsonObject.getBoolean("success");
                                    JSONObject entity = jsonObject.getJSONObject("entity");

                                    // isPostPraise is read before success is checked; a response
                                    // without it throws JSONException, which is caught below and
                                    // leaves the row unchanged.
                                    int isPostPraise = entity.getInt("isPostPraise");

                                    if (success) {
                                        //--------------------------保存数据----------------------------//
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("position", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.clear();
                                        editor.putInt("position", helper.getAdapterPosition());
                                        editor.commit();
                                        //---------------------------保存数据---------------------------//
                                        // item gets the same change, so a rebind of this row shows
                                        // it; the views change only while the row still shows it.
                                        item.setPraised(isPostPraise != 1);
                                        // isPostPraise 1 means the like was removed and anything
                                        // else means it was added: with a count of 5, an answer of
                                        // 0 gives praised true and 6, and an answer of 1 gives
                                        // praised false and 4.
                                        item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                        if (view2.getTag() != item) {
                                            return;
                                        }
                                        // The icon and the on-screen number follow the same
                                        // direction as the bean update above.
                                        if (isPostPraise == 1) {
                                            AnimatorUtil.cancleLike(view1, R.mipmap.icon_fabulous_gray);
                                            // The new count is parsed from the text on screen, so
                                            // this works only while fabulousTotalNum holds a plain
                                            // integer, which convert always sets.
                                            view2.setText(String.valueOf(Integer.parseInt(view2.getText().toString()) - 1));
                                        } else {
                                            AnimatorUtil.goLike(view1, R.mipmap.give_like_press);
                                            view2.setText(String.valueOf(Integer.parseInt(view2.getText().toString()) + 1));
                                        }
                                    } else {
                                        Log.i("Log", "网络异常");
                                    }
                                } catch (
                                        Exception e) {
                                    e.printStackTrace();

                                }


                            }
                        });

                    }
                });


            }
        }
    }


}
