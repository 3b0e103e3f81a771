/*
 * Shows the posts of one circle as a list fetched from the server page by page, and lets the user
 * open, share and like each post. A list request goes out through getNetWorkCirclePostList; its
 * callback parses the JSON with Gson, and fillData then either replaces the adapter's rows or
 * appends to them, depending on requestType. RvAdapter binds each post and nests a GridAdapter for
 * its media thumbnails. Opening a post starts the detail screen with request code 101, and when
 * that screen returns with code 303, getSinglePostViewNum refetches that post's counts.
 * currentPage and requestType are shared between the refresh path, the load-more path and the
 * asynchronous callbacks that read them when a response arrives.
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

/**
 * Holds the paging state, the share clients and the thumbnail worker that the inner adapters use
 * directly, since RvAdapter, GridAdapter and ItemViewHolder are inner classes that read
 * screenWidth, currentuserid, shareBitmap and the share fields.
 */
public class Fragment3 extends Fragment {

    /**
     * Both share clients are built once per view in onCreateView, and the share popup's click
     * handler calls them.
     */
    private Tencent mTencent;
    private WXShare wxShare;
    /**
     * Volatile because the worker thread's handleMessage compares its own thread with this field,
     * while the main thread may replace the field when another share tap starts.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Volatile because the worker thread writes it and the main-thread share handlers read it.
     */
    private volatile Bitmap shareBitmap;

    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    /**
     * Display width in pixels, set by basicParamInit before any grid cell is created;
     * ItemViewHolder sizes every thumbnail from it.
     */
    private int screenWidth;

    //圈子ID
    private int circleId;
    /**
     * Read once in onCreateView, and again in the share handler to build share links.
     */
    private SharedPreferences sharedPreferences;
    /**
     * "0" when no user is stored. List requests parse it with Integer.parseInt, so it must hold
     * digits; like and count requests pass it on as text.
     */
    private String currentuserid;

    /**
     * Request modes: normal replaces the list with the fetched page, and more appends the page and
     * undoes the page step if the request fails.
     */
    private final int normal = 101;
    private final int more = 102;
    /**
     * Set before each request and read by the callbacks when the answer arrives, so it must
     * describe the request most recently sent.
     */
    int requestType = normal;
    /**
     * Page counter for load-more; it starts at 1 and is raised once per load-more event, so after
     * two events it is 3.
     */
    private int currentPage = 1;

    /**
     * Kept in a field so the popup's own item listener can dismiss it; each share tap replaces it
     * with a new popup.
     */
    private PopupShare shareDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root is not given layout params from a
        // container at inflate time.
        View view = inflater.inflate(R.layout.fragment3, null, false);
        // Must run before the adapter creates grid cells, because ItemViewHolder reads screenWidth
        // in its constructor.
        basicParamInit();
        //分享
        mTencent = TencentUtil.newInstance(getActivity());
        wxShare = new WXShare(getActivity());
        // Registered here so wxShare is ready before any share tap can reach it.
        wxShare.regToWx();
        //圈子ID
        circleId = getArguments().getInt("circleId");
        //本地存储获取id
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        allPostListRv = view.findViewById(R.id.allPostListRv);

        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with no data; the first page arrives through fillData's setNewData.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);

        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        // BaseQuickAdapter shows this view whenever its data list is empty.
        rvAdapter.setEmptyView(emptyView);

        event();

        // First load of page 1, with requestType still at its initial normal, so the result
        // replaces the list; the type value 3 goes unchanged to the URL builder, as in every list
        // request here.
        getNetWorkCirclePostList(1, 3, circleId, Integer.parseInt(currentuserid));
        return view;
    }

    private void basicParamInit() {
        // getMetrics fills metric with the default display's size; widthPixels is, for example,
        // 1080 on a display 1080 pixels wide.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
    }

    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data by position, so the cast relies
                // on every row being a PostListBean.
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);

                // Request code 101 is matched in onActivityResult; a detail screen that answers
                // with result 303 makes this list refresh that post's counts.
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * 获取圈子帖子列表
     */
    public void getNetWorkCirclePostList(int currentPage, int type, final int circleId, int userId) {
        // The page parameter shadows the currentPage field, which is why the callbacks name the
        // field as Fragment3.this.currentPage when they undo a failed load-more step.
        final PressDialog pressDialog = new PressDialog(getActivity());
        // Only a first-page request shows the blocking dialog; requests for page 2 and above rely
        // on the adapter's load-more view instead.
        if (currentPage == 1) {
            pressDialog.setDialogText("小马正在全力加载");
            pressDialog.setCanceledOnTouchOutside(false);
            // The listener returns false for every key, so the back key still gets the dialog's
            // default handling; touches outside the dialog are ignored because of the line above.
            pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            int repeatCount = event.getRepeatCount();
                        }
                    }
                    return false;
                }
            });
            pressDialog.show();
        }
        // The request runs asynchronously, so requestType and currentPage may be read by a
        // callback after later calls have changed them.
        OkHttpUtils
                .get()
                .url(URLConstant.getCirclePostList(currentPage, type, circleId, userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("PostListLog", "我的账户联网失败==" + e);
                        pressDialog.dismiss();
                        // Only a failed load-more rolls the counter back: if page 3 fails,
                        // currentPage returns to 2, and the next load-more asks for page 3 again.
                        if (requestType == more) {
                            Fragment3.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pressDialog.dismiss();
                        try {
                            Gson gson = new Gson();
                            PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                            // A null result or an empty post list ends paging through loadMoreEnd;
                            // on a refresh this leaves the rows already shown in place. A null
                            // entity or list throws into the catch below.
                            if (postListBeans != null && postListBeans.getEntity().getPostList().size() > 0) {
                                fillData(postListBeans);
                                // loadMoreComplete lets the adapter request the next page once the
                                // user scrolls to the end again.
                                rvAdapter.loadMoreComplete();
                            } else {
                                rvAdapter.loadMoreEnd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that fails to parse is handled like a network failure for
                            // load-more: the counter is rolled back and the adapter offers a
                            // retry.
                            if (requestType == more) {
                                Fragment3.this.currentPage--;
                                rvAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    /**
     * Uses requestType to choose how the page lands: normal replaces the adapter data, more
     * appends it after the rows already shown, and any other value leaves the list unchanged.
     */
    private void fillData(PostListBeans postListBeans) {
        List<PostListBeans.EntityBean.PostListBean> postList = postListBeans.getEntity().getPostList();
        if (requestType == normal) {
            rvAdapter.setNewData(postList);
        } else if (requestType == more) {
            rvAdapter.addData(postList);
        }

    }

    /**
     * Loads the share thumbnail on a new background thread into shareBitmap, which the share
     * targets read later; until it has loaded shareBitmap is null, and a load started by an
     * earlier tap does not overwrite it. url is either a drawable resource id or a full image URL
     * string.
     */
    public void makeShareBitMap(final Object url) {
        shareBitmap = null;
        //开启工作线程
        mHandlerThread = new HandlerThread("handlerThread");
        // Each call starts a fresh thread; start must come before getLooper, which waits until the
        // thread's looper exists.
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the worker thread rather than the main thread; url goes through
                // unchanged, either an Integer resource id or a String URL.
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting after the single message ends the thread, so each call's thread lives
                // for one load only.
                getLooper().quit();
            }
        };
        // Sends the one message that triggers the load on the worker thread.
        workHandler.sendEmptyMessage(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when the detail screen started with request 101 finishes with 303; data must
        // then carry a "postId" string extra.
        if (requestCode == 101 && resultCode == 303) {
            //从详情页返回——网络获取单条数据并刷新
            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId, currentuserid);
        }
    }

    /**
     * Fetches fresh counts for one post and writes them into the matching row's bean. The match
     * compares text: postId "57" matches a bean whose int id is 57.
     */
    private void getSinglePostViewNum(String postId, String userId) {

        OkHttpUtils.
                get().
                url(URLConstant.getSinglePostViewNum1(postId, userId)).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, Exception e, final int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(final String response, final int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // The entity object is read before success is checked, so a response
                            // without one throws into the catch and nothing changes.
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
                                for (PostListBeans.EntityBean.PostListBean poBean :
                                        rvAdapter.getData()) {
                                    if (String.valueOf(poBean.getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        boolean praised = entity.getBoolean("praised");

                                        poBean.setCommentNum(commentNum);
                                        poBean.setPraiseNum(praiseNum);
                                        poBean.setPraised(praised);
                                        poBean.setViewNum(viewNum);

                                        // Stops at the first match, so at most one bean is
                                        // updated.
                                        break;
                                    }
                                }
                                // The whole list rebinds, even when no row matched.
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
     * Resets to page 1 in normal mode, fetches, and registers the load-more listener. Pages after
     * the first are requested only once this method has run, because the listener is set nowhere
     * else.
     */
    public void initRequestData() {
        currentPage = 1;
        // 101 is the value of normal, so this refresh replaces the list.
        requestType = 101;
        //网络请求
        getNetWorkCirclePostList(currentPage, 3, circleId, Integer.parseInt(currentuserid));
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The mode switches to more before the counter is raised, so the answer is
                // appended; from page 1, the next request asks for page 2.
                requestType = more;
                currentPage++;
                getNetWorkCirclePostList(currentPage, 3, circleId, Integer.parseInt(currentuserid));
            }
        }, allPostListRv);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume refetches page 1 in normal mode, replacing the rows with the server's
        // current state, and resets the counter so a later load-more asks for page 2.
        currentPage = 1;
        requestType = normal;
        getNetWorkCirclePostList(1, 3, circleId, Integer.parseInt(currentuserid));
    }

    /**
     * Binds one post's media thumbnails. intlist holds only the cells to show, while num is the
     * post's full media count and jsonStr the full media list as JSON; every cell gets both for
     * its overflow badge and for the viewer.
     */
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {
        private Context context;
        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
        private int num;
        private int postId;
        private String jsonStr;

        private GridAdapter(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, int num, String jsonStr, int postId, Context context) {
            this.intlist = intlist;
            this.context = context;
            this.num = num;
            this.jsonStr = jsonStr;
            this.postId = postId;
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.refreshData(intlist, num, jsonStr, position, postId);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cells.
            if (intlist != null) {
                return intlist.size();
            } else {
                return 0;
            }
        }

    }

    /**
     * Cell for one media thumbnail; it sizes itself from the fragment's screenWidth and opens
     * either the media viewer or the post detail when tapped.
     */
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {


        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;
        private ImageView iv_video_start;

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
            imageview_item = (CustomRoundAngleImageView) itemView.findViewById(R.id.imageview_item);
            check_number = (TextView) itemView.findViewById(R.id.check_number);
            iv_video_start = (ImageView) itemView.findViewById(R.id.iv_video_start);

            // 获取可以编辑的LayoutParams
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Square cells one fifth of the screen width: on a 1080-pixel screen each side is 216,
            // so the four columns of the grid take 864 pixels.
            layoutParams.width = layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(final List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, final int num, final String jsonStr, final int position, final int postId) {
            super.refreshData(intlist, num, jsonStr, position, postId);
            // The badge is hidden when the post has four items or fewer. When it has more, only
            // the fourth cell (position 3) shows it, with the count of unshown items: for num 7
            // the label ends in 3.
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4 && position == 3) {
                imageview_item.setCenterImgShow(true);
                check_number.setVisibility(View.VISIBLE);
                check_number.setText("查看+" + String.valueOf((num - 4)));
            }

            // getMediaType must be non-null; media types other than "IMAGE" and "VIDEO" load
            // nothing into the cell.
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                // The image URL is the media host prefix plus the stored path, with "postAppImage"
                // replaced by "poststaYasuo".
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);
            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                // A poster containing "https" is used as a full URL; otherwise it is taken as a
                // path on the media host. A video without a poster loads nothing, so its cell
                // shows only the play mark.
                if (TextUtils.isEmpty(intlist.get(position).getPoster()) || intlist.get(position).getPoster().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(intlist.get(position).getPoster(), imageview_item);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getPoster(), imageview_item);
                }
            }
            // With four items or fewer, any cell opens the viewer at its own position with the
            // full JSON list. With more, the fourth cell opens the post detail under request 101,
            // so its return refreshes the counts, and the other cells open the viewer.
            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (num <= 4) {
                        Intent intent = new Intent(getActivity(), PhotoVideoActivity.class);
                        intent.putExtra("ImgListBean", jsonStr);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);
                    } else if (num > 4) {
                        if (position == 3) {
                            // 帖子id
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
     * Binds each post row to one of two card layouts chosen by type: type 1 is the information
     * card with an optional cover, and types 2 to 5 are the user post card with author, text,
     * media grid, share, comment and like controls.
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<PostListBeans.EntityBean.PostListBean> data) {
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PostListBeans.EntityBean.PostListBean item) {
            final LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);

            // Each branch sets the visibility of both containers, because a recycled row may have
            // been bound last to the other kind.
            if (item.getType() == 1) {
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);

                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);

                // Without a cover, title and time go into the text-only pair of views; with one,
                // into the pair beside the image. Each branch hides the other pair, so a recycled
                // row shows one layout only.
                if (item.getCoverMap() == null) {
                    customRoundAngleImageView.setVisibility(View.GONE);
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

                    //图片
                    customRoundAngleImageView.setVisibility(View.VISIBLE);
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }
                final ImageView iv_selection = helper.getView(R.id.iv_selection);
                // isJing 1 shows the mark and 0 hides it; any other value leaves whatever a
                // recycled row had.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }
            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);

                final ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
                final ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
                // Both VIP marks follow the same flag, shown together or hidden together.
                if (item.isVip()) {
                    iv_vip_logo1.setVisibility(View.VISIBLE);
                    iv_vip_logo2.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_logo1.setVisibility(View.GONE);
                    iv_vip_logo2.setVisibility(View.GONE);
                }


                //置顶图标
                final ImageView top_place = helper.getView(R.id.top_place);

                //头像
                final CircleImageView sendUserPic = (CircleImageView) helper.getView(R.id.sendUserPic);
                //昵称
                final TextView nickname = (TextView) helper.getView(R.id.nickname);
                //发布时间
                final TextView release_time = (TextView) helper.getView(R.id.release_time);
                //文本
                final TextView tv_text = (TextView) helper.getView(R.id.tv_text);
                //图片，语音，视频
                final RecyclerView item_recyclerview = (RecyclerView) helper.getView(R.id.item_recyclerview);
                //职位
                final LinearLayout ll_positionName = (LinearLayout) helper.getView(R.id.ll_positionName);
                final TextView tv_positionName = (TextView) helper.getView(R.id.tv_positionName);
                //转发
                final LinearLayout ll_forwarding = (LinearLayout) helper.getView(R.id.ll_forwarding);
                //评论
                final LinearLayout ll_comments = (LinearLayout) helper.getView(R.id.ll_comments);
                //点赞
                final LinearLayout ll_give_likes = (LinearLayout) helper.getView(R.id.ll_give_likes);

                final TextView tv_comments = (TextView) helper.getView(R.id.tv_comments);

                final ImageView postFabulousImg = (ImageView) helper.getView(R.id.postFabulousImg);

                final TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);

                final RelativeLayout rl = helper.getView(R.id.rl);

                final TextView tv_orgLogo = helper.getView(R.id.tv_orgLogo);

                if (!TextUtils.isEmpty(item.getOrgName())) {
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                    tv_orgLogo.setVisibility(View.VISIBLE);
                    // Organization names longer than four characters are cut to their first four:
                    // "ABCDEFG" shows as "ABCD".
                    if (item.getOrgName().length() > 4) {
                        tv_orgLogo.setText(item.getOrgName().substring(0, 4));
                    } else {
                        tv_orgLogo.setText(item.getOrgName());

                    }
                } else {
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                    tv_orgLogo.setVisibility(View.GONE);
                }

                if (item.getIsJing() == 0) {
                    top_place.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    top_place.setVisibility(View.VISIBLE);
                }

                // The avatar URL is the media host prefix plus the user image path, with the app
                // logo as placeholder.
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);

                if (!TextUtils.isEmpty(item.getShowName())) {
                    nickname.setText(item.getShowName());
                } else {
                    nickname.setText("");
                }

                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    release_time.setText(item.getCreateTime());
                } else {
                    release_time.setText("");
                }

                if (!TextUtils.isEmpty(item.getPostText())) {
                    //去掉文本里面的段落和换行标签
                    tv_text.setVisibility(View.VISIBLE);
                    // Order matters: "</p><p>" becomes a newline before the single tags are
                    // removed, so "<p>a</p><p>b</p>" shows as "a", a newline, then "b".
                    tv_text.setText(item.getPostText().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }


                // getImgList must be non-null; an empty list hides the grid.
                if (item.getImgList().size() == 0) {
                    item_recyclerview.setVisibility(View.GONE);
                } else {

                    Gson gson = new Gson();
                    // The full list is serialized even when only four cells are shown, so the
                    // viewer can page through every item.
                    String jsonStr = gson.toJson(item.getImgList());

                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // A new layout manager and adapter are set on every bind, because a recycled
                    // row's inner grid may still hold another post's media.
                    item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    if (item.getImgList().size() <= 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    } else if (item.getImgList().size() > 4) {
                        // Only the first four items become cells, but the full size is passed as
                        // num, which drives the badge on the fourth cell.
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    }
                }

                if (!TextUtils.isEmpty(item.getPositionName())) {
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }

                //转发
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picks the thumbnail source from the first media item: no media or a
                        // video without a poster uses the app logo resource, an image uses its
                        // thumbnail path, and a video uses its poster. url stays null when the
                        // logo is used, so the QQ and QZone shares then get a null image URL.
                        String url = null;
                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else {
                            if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                                url = "https://media.example/" + item.getImgList().get(0).getUrl().replace("postAppImage", "postThuYasuo");
                                // The thumbnail URL replaces "postAppImage" with "postThuYasuo" in
                                // the first image's path.
                                Fragment3.this.makeShareBitMap("https://media.example/" + item.getImgList().get(0).getUrl().replace("postAppImage", "postThuYasuo"));
                            } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {
                                if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {
                                    if (item.getImgList().get(0).getPoster().contains("https")) {
                                        url = item.getImgList().get(0).getPoster();
                                        Fragment3.this.makeShareBitMap(item.getImgList().get(0).getPoster());
                                    } else {
                                        url = "https://media.example/" + item.getImgList().get(0).getPoster();
                                        Fragment3.this.makeShareBitMap("https://media.example/" + item.getImgList().get(0).getPoster());
                                    }
                                } else {
                                    makeShareBitMap(R.mipmap.applet_log);
                                }
                            }
                        }


                        // Final copy so the popup listener can read the URL chosen above.
                        final String imageUrl = url;

                        // Falls back to "0" if the stored value comes back null.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        // Applet page path carrying the post id: post 57 gives a path ending in
                        // "postId=57".
                        final String shareUrl = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        shareDialog = new PopupShare(getActivity());
                        // The popup is anchored to this row's container and shown at the bottom of
                        // the screen.
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);
                        final String finalUserid = userid;
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View view) {
                                // Each share target reads shareBitmap at the moment it is tapped,
                                // and each branch dismisses the popup after handing the share
                                // over.
                                switch (view.getId()) {
                                    case R.id.lly_share_wx:
                                        String pathTitle;
                                        pathTitle = item.getPostText();
                                        if (!TextUtils.isEmpty(pathTitle)) {
                                            // Two regex passes turn the HTML post text into a
                                            // plain title: the first replaces each match of two
                                            // tag patterns in a row with a full-width comma, and
                                            // the second removes any tag left.
                                            pathTitle = pathTitle.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                            wxShare.shareApplet(shareUrl, pathTitle, shareBitmap);
                                            shareDialog.dismiss();
                                        } else {
                                            pathTitle = "";
                                            wxShare.shareApplet(shareUrl, pathTitle, shareBitmap);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_friend:
                                        String shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title1;
                                        title1 = item.getPostText();
                                        if (!TextUtils.isEmpty(title1)) {
                                            title1 = title1.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                            // The friend share sends the web share link built by
                                            // URLConstant, not the applet path.
                                            wxShare.wx_share(shareUrl1, title1, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        } else {
                                            title1 = "";
                                            wxShare.wx_share(shareUrl1, title1, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_qq:
                                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title = item.getPostTitle();
                                        String content = item.getPostText();
                                        // QQ gets the post title and the raw post text, along with
                                        // the image URL chosen above, which may be null.
                                        mTencent.shareToQQ(getActivity(), TencentUtil.getShareQQParam(shareUrl2, title, content, imageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qzone:
                                        String shareUrl3 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title3 = item.getPostTitle();
                                        String content3 = item.getPostText();
                                        mTencent.shareToQzone(getActivity(), TencentUtil.getShareQZoneParam(shareUrl3, title3, content3, imageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        String shareUrl4 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        //获取剪贴版
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        //创建ClipData对象
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl4);
                                        //添加 ClipData 对象到剪切板中
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(getActivity(), "链接复制成功");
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
                if (item.getCommentNum() == 0) {
                    // With no comments the label reads as the word for comment; otherwise it shows
                    // the count.
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText("" + item.getCommentNum());
                }
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("comeStyle", false);
                        // "comeStyle" is false only from the comment button; the row tap and the
                        // fourth grid cell pass true.
                        startActivityForResult(intent, 101);
                    }
                });


                if (item.getPraiseNum() == 0) {
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText("" + item.getPraiseNum());
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);

                if (item.isPraised()) {
                    // The like icon shows the bean's praised state each time the row is bound.
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                final ImageView view1 = postFabulousImg;
                final TextView view2 = fabulousTotalNum;

                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap sends one request; the server's answer decides whether the like
                        // was added or removed.
                        view1.refreshDrawableState();
                        OkHttpUtils.
                                get().
                                url(URLConstant.pointPriasePost(currentuserid, item.getPostId())).
                                build().
                                execute(new StringCallback() {
                                    @Override
                                    public void onError(final Call call, Exception e, final int id) {
                                        Log.e("TAG", "提交订单联网失败==" + e);
                                    }

                                    @Override
                                    public void onResponse(final String response, final int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            boolean success = jsonObject.getBoolean("success");
                                            JSONObject entity = jsonObject.getJSONObject("entity");
                                            // isPostPraise is read before success is checked, so a
                                            // response missing it throws into the catch and
                                            // nothing changes.
                                            int isPostPraise = entity.getInt("isPostPraise");
                                            if (success) {
                                                // Stores the row's adapter position as the only
                                                // entry in the "position" preferences; clear removes
                                                // earlier entries, and commit writes synchronously.
                                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("position", Context.MODE_PRIVATE);
                                                // 存入数据
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.clear();
                                                editor.putInt("position", helper.getAdapterPosition());
                                                editor.commit();
                                                // isPostPraise 1 is handled as removing the like:
                                                // the icon goes gray and the shown count drops by
                                                // one, for example "12" to "11". Any other value
                                                // adds a like and raises the count by one. The
                                                // item gets the change; the views change only
                                                // while the row still shows this post.
                                                item.setPraised(isPostPraise != 1);
                                                item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                                if (view2.getTag() != item) {
                                                    return;
                                                }
                                                if (isPostPraise == 1) {
                                                    AnimatorUtil.cancleLike(view1, R.mipmap.icon_fabulous_gray);
                                                    String totalNum = view2.getText().toString();
                                                    // The new count comes from the text shown now, so
                                                    // "12" becomes "11" here and "13" in the branch
                                                    // below.
                                                    view2.setText(String.valueOf(Integer.parseInt(totalNum) - 1));
                                                } else {
                                                    AnimatorUtil.goLike(view1, R.mipmap.give_like_press);
                                                    String totalNum = view2.getText().toString();
                                                    view2.setText(String.valueOf(Integer.parseInt(totalNum) + 1));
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
            }

        }
    }
}
