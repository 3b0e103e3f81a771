/*
 * Loads one quotation or purchase order by id and fills the labels, image grid and share menu.
 * onCreate reads the extras, labels the page from contentType if one was passed, sets up the grid
 * and share clients, and then starts the request. The response stores mData and calls fillData,
 * which takes contentType from the server and runs showType again. share returns early while mData
 * is null and otherwise builds a bitmap on a HandlerThread; the chosen popup item then goes to
 * WeChat, QQ, Qzone or the clipboard. When back_judge is "1", finish first opens
 * QuotationActivity.
 */
package com.selrevo.View.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.OfferProcurementListEntity;
import com.selrevo.PototVideo.PhotoVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 报价单、采购单详情：按 id 向服务器取一条，显示货品、规格、单价或数量、电话、城市、时间和图片，可分享。
 */
public class QuotationDetailActivity extends BaseActivity {
    private TextView modularTitleTV;
    private TextView tv_company_name, tv1, tv3, tv_name, tv_model, tv_number, tv_telephone, tv_adress, tv_time;
    private RecyclerView rv_image;
    private ImageAdapter rvAdapter;
    /**
     * Null until the detail response is parsed; fillData, share, the share items and the image
     * click all read it.
     */
    private OfferProcurementListEntity.EntityBean.DataBean mData;
    /**
     * Read from LocalStore with "0" as the default; share parses it with Integer.valueOf, so it
     * must hold digits.
     */
    private String mCurrentUserId;
    /**
     * From the id extra, default 0; used for the request, the share record, the share image and
     * the share link.
     */
    private int id;
    private String userId;
    private String contentType;
    private String back_judge;
    private boolean H5_judge;
    private int YSH_id;

    //分享
    private WXShare wxShare;
    private Tencent mTencent;
    private PopupShare popupShare;
    /**
     * volatile because the worker thread writes it and the main thread reads it. It stays null
     * until a download finishes, so a WeChat share chosen earlier passes null.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Replaced on each makeShareBitMap call; the worker compares its own thread against it.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;

    @Override
    protected String getPageName() {
        // Any value but PURCHASE, null included, gives the quotation page name.
        return "PURCHASE".equals(contentType) ? "采购单详情页" : "报价单详情页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quotation_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentUserId = new LocalStore(context).LocalShared().getString("userid", "0");
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        userId = intent.getStringExtra("userId");
        // 分享链接（H5）打开时没有 contentType，类型取自服务器返回
        H5_judge = intent.getBooleanExtra("H5", false);
        // With the H5 flag any passed contentType is ignored, so the showType call below changes
        // no labels until fillData runs.
        contentType = H5_judge ? null : intent.getStringExtra("contentType");
        back_judge = intent.getStringExtra("back_judge");
        YSH_id = intent.getIntExtra("YSH_id", 0);

        modularTitleTV = findViewById(R.id.tv_modularTitle);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv1 = findViewById(R.id.tv1);
        tv3 = findViewById(R.id.tv3);
        tv_name = findViewById(R.id.tv_name);
        tv_model = findViewById(R.id.tv_model);
        tv_number = findViewById(R.id.tv_number);
        tv_telephone = findViewById(R.id.tv_telephone);
        tv_adress = findViewById(R.id.tv_adress);
        tv_time = findViewById(R.id.tv_time);
        rv_image = findViewById(R.id.rv_image);
        // Runs before the response, so a passed-in type labels the page at once.
        showType();

        rv_image.setLayoutManager(new GridLayoutManager(this, 4));
        rvAdapter = new ImageAdapter(new ArrayList<OfferProcurementListEntity.EntityBean.DataBean.ImgListBean>());
        rv_image.setAdapter(rvAdapter);
        // 把全部图片交给大图页，从点中的那张开始
        rvAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<PostListBeans.EntityBean.PostListBean.ImgListBean> imgList = new ArrayList<>();
            // mData is set whenever the grid has items, because setNewData is only called in
            // fillData. Each image becomes the PostListBeans type that PhotoVideoActivity reads,
            // sent as JSON.
            for (OfferProcurementListEntity.EntityBean.DataBean.ImgListBean img : mData.getImgList()) {
                imgList.add(new PostListBeans.EntityBean.PostListBean.ImgListBean("IMAGE", img.getUrl(), "", ""));
            }
            Intent photoIntent = new Intent(QuotationDetailActivity.this, PhotoVideoActivity.class);
            photoIntent.putExtra("ImgListBean", new Gson().toJson(imgList));
            // Indices match the list built above: tapping the third thumbnail opens image 2.
            photoIntent.putExtra("currentPosition", position);
            startActivity(photoIntent);
        });

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_dot).setOnClickListener(v -> share());

        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();
        popupShare = new PopupShare(this);
        popupShare.setPopItemClickListener(this::onShareItemClick);

        // Asynchronous; the fields stay empty until onResponse.
        getOfferProcurementDetail();
    }

    //报价单显示单价，采购单显示数量（与列表相同）
    private void showType() {
        // Any other value, null included, leaves the labels as they are.
        if ("QUOTATION".equals(contentType)) {
            modularTitleTV.setText("报价单详情");
            tv_company_name.setText("报价单");
            tv1.setText("货品名称");
            tv3.setText("采购单价");
        } else if ("PURCHASE".equals(contentType)) {
            modularTitleTV.setText("采购单详情");
            tv_company_name.setText("采购单");
            tv1.setText("采购货品");
            tv3.setText("采购数量");
        }
    }

    private void getOfferProcurementDetail() {
        OkHttpUtils.get()
                .addHeader("userId", mCurrentUserId)
                .url(URLConstant.getOfferProcurementDetail(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only a toast; mData stays null, so share keeps returning early.
                        Log.e("FanJava", "详情联网失败==" + e);
                        ToastUtil.show(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When success is false, the server message is shown and earlier data
                            // is kept.
                            if (!jsonObject.getBoolean("success")) {
                                ToastUtil.show(context, jsonObject.optString("message"));
                                return;
                            }
                            // Only the entity object is parsed, as a single DataBean.
                            mData = new Gson().fromJson(jsonObject.getJSONObject("entity").toString(), OfferProcurementListEntity.EntityBean.DataBean.class);
                            fillData();
                        } catch (Exception e) {
                            // JSON and Gson failures end here, and so do exceptions thrown inside
                            // fillData, all with the same toast.
                            ToastUtil.show(context, "解析错误");
                        }
                    }
                });
    }

    private void fillData() {
        // The server's type replaces the extra, so an H5 open gets its labels here.
        contentType = mData.getContentType();
        showType();
        tv_name.setText(mData.getName());
        tv_model.setText(mData.getSpecification());
        // Quantity for purchases, price otherwise, matching the tv3 label that showType set.
        tv_number.setText("PURCHASE".equals(contentType) ? mData.getQuantity() : mData.getPrice());
        tv_telephone.setText(mData.getMobile());
        tv_adress.setText(mData.getCity());
        // 去掉秒，例如 "2020-05-01 10:15:30" 显示为 "2020-05-01 10:15"
        String createTime = mData.getCreateTime();
        // A null value, or text of three characters or fewer, is shown unchanged.
        tv_time.setText(createTime != null && createTime.length() > 3 ? createTime.substring(0, createTime.length() - 3) : createTime);
        // isNotEmpty treats a null list as empty, so a missing list hides the grid.
        if (CollectionUtil.isNotEmpty(mData.getImgList())) {
            rv_image.setVisibility(View.VISIBLE);
            rvAdapter.setNewData(mData.getImgList());
        } else {
            rv_image.setVisibility(View.GONE);
        }
    }

    //分享前记录分享，分享图为服务器生成的该单图片
    private void share() {
        if (mData == null) {
            return;
        }
        // Runs each time the menu opens, whether or not a target is then chosen; Integer.valueOf
        // throws on a non-numeric stored id.
        URLConstant.getShareAdd(Integer.valueOf(mCurrentUserId), id, mData.getUserId(), mData.getCompanyId(), YSH_id, "COMPANY_POST");
        // Starts a new background download each time; the popup shows at once without waiting for
        // it.
        makeShareBitMap(URLConstant.getBaojiadantupian(id));
        popupShare.showAtLocation(modularTitleTV, Gravity.BOTTOM, 0, 0);
    }

    private void onShareItemClick(View view) {
        // Title and content come from the labels on screen. For a purchase of 钢管 with quantity
        // 100, the title is 采购单：钢管 and the content is 采购数量：100.
        String url = URLConstant.getShareUrl(String.valueOf(id), mCurrentUserId, "companyPost");
        String title = tv_company_name.getText() + "：" + mData.getName();
        String content = tv3.getText() + "：" + tv_number.getText();
        // First image or null; only the QQ targets use it, while WeChat gets shareBitmap.
        String imgUrl = CollectionUtil.isNotEmpty(mData.getImgList()) ? mData.getImgList().get(0).getUrl() : null;
        switch (view.getId()) {
            case R.id.lly_share_friend://微信朋友圈
                // The final argument is 1 for Moments and 0 for a chat.
                wxShare.wx_share(url, title, shareBitmap, content, 1);
                break;
            case R.id.lly_share_wx://微信好友
                wxShare.wx_share(url, title, shareBitmap, content, 0);
                break;
            case R.id.lly_share_qq://QQ
                mTencent.shareToQQ(this, TencentUtil.getShareQQParam(url, title, content, imgUrl), new TencentUtil.DefaultUiListener(context));
                break;
            case R.id.lly_share_qzone://QQ空间
                mTencent.shareToQzone(this, TencentUtil.getShareQZoneParam(url, title, content, imgUrl), new TencentUtil.DefaultUiListener(context));
                break;
            case R.id.lly_share_link://链接
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", url));
                ToastUtil.show(QuotationDetailActivity.this, "链接复制成功");
                break;
            default:
                break;
        }
        // Dismissed after every item, unknown ids included.
        popupShare.dismiss();
    }

    //在子线程中把网络图片转换成bitmap
    public void makeShareBitMap(Object url) {
        // Each call starts a new thread; a still-running earlier thread finishes its download, but
        // the check below drops its result.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A blocking download on the worker thread; 20 is passed to mBitmapUtils as is.
                Bitmap bitmap = mBitmapUtils.getUrlImage(context, url, 20);
                // Only the latest thread stores its bitmap, so a slow earlier download cannot
                // overwrite a newer one.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper ends the thread after this single message.
                getLooper().quit();
            }
        };
        // The message carries nothing; it only triggers one handleMessage on the worker.
        workHandler.sendEmptyMessage(0);
    }

    /**
     * back_judge 为 "1"（刚发布完）时，返回打开该企业的报价单/采购单列表
     */
    @Override
    public void finish() {
        // String comparison, so a missing back_judge just finishes normally.
        if ("1".equals(back_judge)) {
            Intent intent = new Intent(context, QuotationActivity.class);
            intent.putExtra("userId", userId);
            // shopInfoId and companyName are passed through unchanged from this screen's own
            // extras.
            intent.putExtra("shopInfoId", getIntent().getIntExtra("shopInfoId", 0));
            intent.putExtra("companyName", getIntent().getStringExtra("companyName"));
            // The server's type once loaded, otherwise the extra, which is null for an H5 open.
            intent.putExtra("contentType", contentType);
            intent.putExtra("YSH_id", YSH_id);
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * Inner adapter that shows each image URL as one cell of the four-column grid.
     */
    class ImageAdapter extends BaseQuickAdapter<OfferProcurementListEntity.EntityBean.DataBean.ImgListBean, BaseViewHolder> {

        public ImageAdapter(List<OfferProcurementListEntity.EntityBean.DataBean.ImgListBean> data) {
            super(R.layout.item_rv_company_dynamic_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfferProcurementListEntity.EntityBean.DataBean.ImgListBean item) {
            ImageView itemIV = helper.getView(R.id.iv_item);
            MyGlideImageLoader.getInstance().displayImage(item.getUrl(), itemIV);
        }
    }
}
