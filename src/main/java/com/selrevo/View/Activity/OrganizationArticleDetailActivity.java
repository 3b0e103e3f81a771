/*
 * Shows one organization article, either an announcement or a news item, fetched by the integer id
 * from the launching intent, and lets the user share it. onCreate reads the intent extras and the
 * stored user id, then posts the id to the detail endpoint. The response fills a three-column
 * image grid through fillData and sets the title, date and body text in one of two layouts. With
 * the H5 flag the layout and header come from the response contentType, otherwise from the intent
 * title string. Sharing opens a bottom popup while a worker HandlerThread loads a bitmap for the
 * WeChat targets, and finish can reopen the article list before closing.
 */
package com.selrevo.View.Activity;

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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.OrganizationArticleDetailEntity;
import com.selrevo.PototVideo.PhotoVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织文章详情
 */
public class OrganizationArticleDetailActivity extends BaseActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Section title from the intent on the non-H5 path; its value picks the announcement or news
     * layout, and finish passes it back to the list screen.
     */
    private String title111;
    private String userId;
    private SharedPreferences sharedPreferences;
    private RvAdapter2 rvAdapter2;
    /**
     * fillData replaces this with the response image list. The share listeners take the first
     * entry's url as the share image, so before the response arrives they share with no image.
     */
    private List<OrganizationArticleDetailEntity.EntityBean.ImgListBean> imgListBeanList = new ArrayList<>();
    /**
     * Width in pixels, set by basicParamInit; each grid cell is a quarter of it.
     */
    private int screenWidth;
    private boolean H5_judge;
    private boolean isCompany;
    /**
     * When equal to "1", finish opens the article list before closing.
     */
    private String back_judge;

    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.date1)
    TextView date1;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;


    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    //分享
    private WXShare wxShare;
    private PopupShare shareDialog;
    private Tencent mTencent;
    /**
     * shareBitmap is written on the worker thread and read on the main thread by the share popup.
     * mHandlerThread is compared on the worker thread against the latest thread started.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    private volatile Bitmap shareBitmap;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    private String name;
    /**
     * Set only from the detail response, and null until then. NOTICE and NEWS are the values the
     * code acts on.
     */
    private String contentType;
    /**
     * Organization id from the response, passed to the share record call and back to the list
     * screen.
     */
    private int orgId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // basicParamInit runs before binding so screenWidth is known before the adapter lays out
        // any cell. ButterKnife.bind must run before any bound view is touched below.
        super.onCreate(savedInstanceState);
        basicParamInit();
        ButterKnife.bind(this);
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no id is stored. The id is sent with each detail
        // request and parsed as an integer for the share record.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        Intent intent = getIntent();
        H5_judge = intent.getBooleanExtra("H5", false);
        back_judge = intent.getStringExtra("back_judge");
        isCompany = intent.getBooleanExtra("isCompany", false);
        int Id = intent.getIntExtra("Id", 0);
        // On the H5 entry no title extra is read, and the response sets the header and layout.
        if (H5_judge) {
            getOrganizationArticleDetail1(Id);
        } else {
            title111 = intent.getStringExtra("title");

            modularTitle.setText(title111);
            getOrganizationArticleDetail(Id);

            // Only these two titles select a layout; any other title leaves both containers as the
            // layout file defines them.
            if (title111.equals("公告")) {
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
            } else if (title111.equals("新闻动态")) {
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.VISIBLE);
            }
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            iv_share.setVisibility(View.VISIBLE);
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share tag follows contentType from the response: NOTICE reports
                    // ORG_NOTICE and NEWS reports ORG_NEWS. Other values report nothing but still
                    // open the popup.
                    if (contentType.equals("NOTICE")) {
                        URLConstant.getShareAdd(Integer.valueOf(userId), Id, 0, orgId, 0, "ORG_NOTICE");
                    } else if (contentType.equals("NEWS")) {
                        URLConstant.getShareAdd(Integer.valueOf(userId), Id, 0, orgId, 0, "ORG_NEWS");
                    }
                    if (imgListBeanList.size() != 0) {
                        ShareFunction(Id + "", name, "", imgListBeanList.get(0).getUrl());
                    } else {
                        ShareFunction(Id + "", name, "", "");
                    }
                }
            });
        }

        // Three columns of thumbnails. The adapter starts with no data, and fillData fills it once
        // the response arrives.
        recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        rvAdapter2 = new RvAdapter2(R.layout.item_imageview, null);
        recycleview.setAdapter(rvAdapter2);
        // Set on both entry paths; on the non-H5 path it replaces the identical listener set
        // above.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setVisibility(View.VISIBLE);
        // In the H5 entry this is the only listener on iv_share, and the share sheet uses the
        // first image when there is one.
        if (H5_judge) {
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imgListBeanList.size() != 0) {
                        ShareFunction(Id + "", name, "", imgListBeanList.get(0).getUrl());
                    } else {
                        ShareFunction(Id + "", name, "", "");
                    }
                }
            });
        }


    }


    @Override
    public void finish() {
        // The list screen is started before super.finish, so the user lands on it rather than on
        // whatever was below. It receives the section title, contentType, orgId and isCompany read
        // earlier.
        if (back_judge.equals("1")) {
            Intent intent = new Intent(this, OrganizationArticleListActivity.class);
            intent.putExtra("title", title111);
            intent.putExtra("contentType", contentType);
            intent.putExtra("orgId", orgId);
            intent.putExtra("isCompany", isCompany);
            startActivity(intent);
        }

        super.finish();

    }

    /**
     * 基本变量的获取
     */
    private void basicParamInit() {
        //获取屏幕宽度
        DisplayMetrics metric = new DisplayMetrics();
        // Pixel width of the default display, e.g. 1080 on a 1080-pixel-wide screen.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;  // 屏幕宽度（像素）

    }

    /**
     * 数据请求
     *
     * @param id
     */
    public void getOrganizationArticleDetail(int id) {
        // Sends userId as a form parameter. Image data comes from the Gson-parsed entity, and the
        // text fields from a second JSONObject pass over the same response.
        OkHttpUtils.post()
                .url(URLConstant.getOrganizationArticleDetail(id))
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is only logged, and the screen keeps its empty views.
                        Log.e("FanJava", "我的账户联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        OrganizationArticleDetailEntity organizationArticleDetailEntity = gson.fromJson(response, OrganizationArticleDetailEntity.class);
                        // fillData runs before the JSON parse, so the image grid is filled even
                        // when a missing text field throws a JSONException and skips the text
                        // below.
                        fillData(organizationArticleDetailEntity);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            // name, contentType and orgId are stored in fields for sharing and
                            // finish. They stay unset if parsing stops before them.
                            name = entity.getString("name");
                            contentType = entity.getString("contentType");
                            orgId = entity.getInt("orgId");
                            String createTime = entity.getString("createTime");
                            String content111 = entity.getString("content");
                            // On this path the layout follows the intent title, not contentType.
                            if (title111.equals("公告")) {
                                title.setText(name);
                                date.setText(createTime);
                                // Each line break is doubled to leave a blank line between
                                // paragraphs, e.g. "a\nb" becomes "a\n\nb".
                                content.setText(content111.replace("\n", "\n\n"));
                            } else if (title111.equals("新闻动态")) {
                                title1.setText(name);
                                date1.setText(createTime);
                                content1.setText(content111.replace("\n", "\n\n"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 数据请求
     *
     * @param id
     */
    public void getOrganizationArticleDetail1(int id) {
        // Sends the same request as getOrganizationArticleDetail and differs only in how the
        // response is displayed.
        OkHttpUtils.post()
                .url(URLConstant.getOrganizationArticleDetail(id))
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        OrganizationArticleDetailEntity organizationArticleDetailEntity = gson.fromJson(response, OrganizationArticleDetailEntity.class);
                        fillData(organizationArticleDetailEntity);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            name = entity.getString("name");
                            contentType = entity.getString("contentType");
                            orgId = entity.getInt("orgId");
                            String createTime = entity.getString("createTime");
                            String content111 = entity.getString("content");

                            // Here contentType drives both the header text and the visible
                            // container, since the H5 entry carries no section title. Other values
                            // leave the header and containers unchanged.
                            if (contentType.equals("NOTICE")) {
                                modularTitle.setText("公告");
                                ll_1.setVisibility(View.VISIBLE);
                                ll_2.setVisibility(View.GONE);
                                title.setText(name);
                                date.setText(createTime);
                                content.setText(content111.replace("\n", "\n\n"));
                            } else if (contentType.equals("NEWS")) {
                                modularTitle.setText("新闻动态");
                                ll_1.setVisibility(View.GONE);
                                ll_2.setVisibility(View.VISIBLE);
                                title1.setText(name);
                                date1.setText(createTime);
                                content1.setText(content111.replace("\n", "\n\n"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //填充数据
    private void fillData(OrganizationArticleDetailEntity organizationArticleDetailEntity) {
        // Replaces the field so the share listeners see this list.
        imgListBeanList = organizationArticleDetailEntity.getEntity().getImgList();
        // The viewer activity takes the post image type, so each url is copied into one with type
        // IMAGE and two empty strings. For example, two images give a two-item list, which is
        // serialized to JSON at click time.
        List<PostListBeans.EntityBean.PostListBean.ImgListBean> imgListBeanList111 = new ArrayList<>();

        if (imgListBeanList.size() != 0) {
            recycleview.setVisibility(View.VISIBLE);
            rvAdapter2.setNewData(imgListBeanList);
            for (int i = 0; i < imgListBeanList.size(); i++) {
                imgListBeanList111.add(new PostListBeans.EntityBean.PostListBean.ImgListBean("IMAGE", imgListBeanList.get(i).getUrl(), "", ""));

            }
            rvAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(imgListBeanList111);

                    Intent intent = new Intent(OrganizationArticleDetailActivity.this, PhotoVideoActivity.class);
                    intent.putExtra("ImgListBean", jsonStr);
                    // position is the tapped grid index. It matches the index in the copied list
                    // because both follow the response order.
                    intent.putExtra("currentPosition",position);
                    intent.putExtra("isCompanyPage", false);
                    startActivity(intent);
                }
            });


        } else {
            // With no images the grid is hidden and no click listener is set.
            recycleview.setVisibility(View.GONE);
        }
    }

    class RvAdapter2 extends BaseQuickAdapter<OrganizationArticleDetailEntity.EntityBean.ImgListBean, BaseViewHolder> {


        public RvAdapter2(int layoutResId, @Nullable List data) {
            // The super call uses item_imageview directly.
            super(R.layout.item_imageview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationArticleDetailEntity.EntityBean.ImgListBean item) {

            CustomRoundAngleImageView imageview_item = helper.getView(R.id.imageview_item);
            ImageView iv_video_start = helper.getView(R.id.iv_video_start);
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Cells are square and a quarter of the screen wide whatever the column width, e.g.
            // 270 by 270 pixels on a 1080-pixel screen.
            layoutParams.width = screenWidth / 4;
            layoutParams.height = screenWidth / 4;
            imageview_item.setLayoutParams(layoutParams);
            // The play overlay is hidden because every entry here is an image.
            iv_video_start.setVisibility(View.GONE);
            MyGlideImageLoader.getInstance().displayImage(item.getUrl(), imageview_item);
        }
    }

    //分享
    private void ShareFunction(String tagId, String shopInfoName, String description, String url) {

        // A url without "https" is treated as a path and prefixed with the app host, while an
        // https url is used as is. imageUrl feeds the QQ and Qzone shares.
        final String imageUrl = url.contains("https") ? url : "https://app.example/" + url;
        // An empty url loads the bundled applet logo resource instead, so the WeChat shares still
        // get a picture.
        if (TextUtils.isEmpty(url)) {
            makeShareBitMap(R.mipmap.applet_log);
        } else {
            makeShareBitMap(imageUrl);
        }
        // Only the WeChat friend share gets this mini-program page path. The web link below goes
        // to the copied link, QQ, Qzone and WeChat moments.
        final String shareUrl = "/pages/org/article/detail/detail?id=" + tagId;
        final String shareUrl1 = "https://app.example//app/newfenxiang?myscene=orgArticle&tagId=" + tagId;

        // Each share tap creates a new popup, anchored at the bottom of the root layout.
        shareDialog = new PopupShare(this);
        shareDialog.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_share_btn_cancel://取消
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx://微信好友
                        // The WeChat friend share sends the mini-program path with the bitmap
                        // loaded for this share, or with none if it has not loaded yet.
                        wxShare.shareApplet(shareUrl, shopInfoName, shareBitmap);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_link://链接

                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl1);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(OrganizationArticleDetailActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qq://QQ
                        mTencent.shareToQQ(OrganizationArticleDetailActivity.this, TencentUtil.getShareQQParam(shareUrl1, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();

                        break;
                    case R.id.lly_share_qzone://空间
                        mTencent.shareToQzone(OrganizationArticleDetailActivity.this, TencentUtil.getShareQZoneParam(shareUrl1, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_friend://微信朋友圈
                        // The moments share sends the web link with whatever bitmap has loaded so
                        // far.
                        wxShare.wx_share(shareUrl1, shopInfoName, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                }
            }
        });
    }

    //把网络图片转换成bitmap格式
    public void makeShareBitMap(final Object url) {

        // Cleared first so a bitmap from an earlier share is never sent with this one.
        shareBitmap = null;
        // Each call starts a new worker thread and replaces mHandlerThread, so earlier workers
        // fail the thread check below.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {     //此Handler为上面创建的子线程mHandlerThread中的Handler
            @Override
            public void handleMessage(Message msg) {
                // shareBitmap is written on the worker thread, and only by the latest share's
                // load, so the WeChat share cases read null until this share's picture has loaded.
                Bitmap bitmap = mBitmapUtils.getUrlImage(OrganizationArticleDetailActivity.this, url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper after its single message ends the thread, so each load uses
                // one short-lived thread.
                getLooper().quit();
            }
        };
        // One empty message triggers the single load. url is either a drawable resource id or a
        // string, and both pass through as Object.
        workHandler.sendEmptyMessage(0);        //把图片加载切换到子线程中去执行
    }
}
