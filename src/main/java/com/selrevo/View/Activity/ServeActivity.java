/*
 * Shows the shop's home page as one scrolling grid: it fetches a JSON page over HTTP, turns each
 * section into typed item objects and lets a DelegateAdapter pick a view for each item by its
 * class. onCreate looks up the views, builds the adapter and a 12-column grid, then starts the
 * first request; pull-to-refresh and the failure panel's retry button repeat that request. The
 * items list is shared state: FillData rebuilds it in section order and the span lookup reads it
 * by position to size each cell. Load-more never adds items, and taps on the search bar open
 * GoodsSearchActivity.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.DataUtils;
import com.selrevo.customView.mFootViewHolder;
import com.selrevo.shoppingMall.Bean.ShopMallFristBean;
import com.selrevo.shoppingMall.ServerBean.AdvertisingImgVo;
import com.selrevo.shoppingMall.ServerBean.Banner02Vo;
import com.selrevo.shoppingMall.ServerBean.BannerVo;
import com.selrevo.shoppingMall.ServerBean.BigTitleVo;
import com.selrevo.shoppingMall.ServerBean.CategoryVo;
import com.selrevo.shoppingMall.ServerBean.EmptyVo;
import com.selrevo.shoppingMall.ServerBean.HorizontalRvVo;
import com.selrevo.shoppingMall.ServerBean.IMG_2Full_Vo;
import com.selrevo.shoppingMall.ServerBean.IMG_2Full_Vo_02;
import com.selrevo.shoppingMall.ServerBean.IMG_3Full_Rv_Vo;
import com.selrevo.shoppingMall.ServerBean.IMG_3Full_Rv_Vo_02;
import com.selrevo.shoppingMall.ServerBean.IMG_4Full_Short_Vo;
import com.selrevo.shoppingMall.ServerBean.IMG_4Full_Vo;
import com.selrevo.shoppingMall.ServerBean.Price_IMG_Vo;
import com.selrevo.shoppingMall.ServerBean.SamllTitleVo;
import com.selrevo.shoppingMall.ServerBean.View_1plus2Vo;
import com.selrevo.shoppingMall.ServerView.AdvertisingImgVoImgItemView;
import com.selrevo.shoppingMall.ServerView.Banner02View;
import com.selrevo.shoppingMall.ServerView.BannerView;
import com.selrevo.shoppingMall.ServerView.BigTitleItemView;
import com.selrevo.shoppingMall.ServerView.CategoryItemView;
import com.selrevo.shoppingMall.ServerView.EmptyView;
import com.selrevo.shoppingMall.ServerView.HorizontalPageRv;
import com.selrevo.shoppingMall.ServerView.IMG_2Full_View;
import com.selrevo.shoppingMall.ServerView.IMG_2Full_View02;
import com.selrevo.shoppingMall.ServerView.IMG_3Full_Rv;
import com.selrevo.shoppingMall.ServerView.IMG_3Full_Rv02;
import com.selrevo.shoppingMall.ServerView.IMG_4Full_Short_View;
import com.selrevo.shoppingMall.ServerView.IMG_4Full_View;
import com.selrevo.shoppingMall.ServerView.Price_IMG_View;
import com.selrevo.shoppingMall.ServerView.SamllTitleItemView;
import com.selrevo.shoppingMall.ServerView.View_1plus2_View;
import com.google.gson.Gson;
import com.trecyclerview.SwipeRecyclerView;
import com.trecyclerview.adapter.DelegateAdapter;
import com.trecyclerview.adapter.ItemData;
import com.trecyclerview.listener.OnLoadMoreListener;
import com.trecyclerview.pojo.FootVo;
import com.trecyclerview.pojo.HeaderVo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on the retry button and search views go through onClick; the back button gets its own
 * listener.
 */
public class ServeActivity extends BaseActivity implements View.OnClickListener {
    private TextView etSearch;
    private RelativeLayout rlSrarchEdittext;
    private TextView ivSrarchTu2;

    private LinearLayout iv_back;

    private RelativeLayout rlFailed;
    private Button btnFailed;

    private SwipeRecyclerView tRecyclerView;
    private DelegateAdapter adapter;
    /**
     * getSpanSize reads this list by adapter position, so it must hold the same entries in the
     * same order the recycler view shows; refreshComplete hands it over after every rebuild or
     * clear.
     */
    private ItemData items;
    /**
     * Bound to FootVo in the adapter; its two strings are the footer's loading and no-more texts.
     */
    private mFootViewHolder footViewHolder;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rlTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlSrarchEdittext = (RelativeLayout) findViewById(R.id.rl_srarch_edittext);
        etSearch = (TextView) findViewById(R.id.et_search);
        tRecyclerView = (SwipeRecyclerView) findViewById(R.id.ServeTRecyclerView);
        rlFailed = (RelativeLayout) findViewById(R.id.failed);
        btnFailed = (Button) findViewById(R.id.btn_failed);
        ivSrarchTu2 = (TextView) findViewById(R.id.iv_srarch_tu2);
        btnFailed.setOnClickListener(this);
        rlSrarchEdittext.setOnClickListener(this);
        ivSrarchTu2.setOnClickListener(this);
        // The search box is made unfocusable so it serves only as a tap target; searching itself
        // happens in GoodsSearchActivity, opened from onClick.
        etSearch.setFocusable(false);
        tRecyclerView = (SwipeRecyclerView)findViewById(R.id.ServeTRecyclerView);
        swipeRefreshLayout=findViewById(R.id.SwipeRefreshLayout);
        rlTopBar = findViewById(R.id.titlebar);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);


        setStatusBarColor(this, R.color.windows_state_bg);

        // initView must run before RequestData and the refresh listener, because the request's
        // callbacks use items and the adapter it sets up.
        initView();
        setListener();
        RequestData();
        initEvent();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    /**
     * Colours the status bar with the given color resource and lets the first content child draw
     * under it. Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
     * what lets setStatusBarColor take effect; setSystemUiVisibility(0) drops any earlier system
     * UI flags.
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        window.getDecorView().setSystemUiVisibility(0);

        ViewGroup contentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            //注意不是设置ContentView的FitsSystemWindows, 而是设置ContentView的第一个子View . 使其不为系统 View 预留空间.
            ViewCompat.setFitsSystemWindows(mChildView, false);
            // Asks for insets to be dispatched again so the changed fitsSystemWindows setting is
            // applied to the current layout.
            ViewCompat.requestApplyInsets(mChildView);
        }

    }
    private void initView(){

        items = new ItemData();

        footViewHolder = new mFootViewHolder(ServeActivity.this,25,"努力加载中","-- 没有更多了 --");

        // The adapter chooses the view for an item by the item's class, so a new section type
        // needs a bind here and, unless it should be full width, a case in getSpanSize.
        adapter = new DelegateAdapter.Builder()
                .bind(BannerVo.class,new BannerView(this))
                .bind(Banner02Vo.class,new Banner02View(this))
                .bind(CategoryVo.class,new CategoryItemView(this))
                .bind(BigTitleVo.class,new BigTitleItemView(this))
                .bind(HorizontalRvVo.class,new HorizontalPageRv(this))
                .bind(SamllTitleVo.class,new SamllTitleItemView(this))
                .bind(EmptyVo.class,new EmptyView(this)) //空占位
                .bind(IMG_2Full_Vo.class,new IMG_2Full_View(this))
                .bind(IMG_2Full_Vo_02.class,new IMG_2Full_View02(this))
                .bind(View_1plus2Vo.class,new View_1plus2_View(this))
                .bind(IMG_3Full_Rv_Vo.class,new IMG_3Full_Rv(this))
                .bind(IMG_3Full_Rv_Vo_02.class,new IMG_3Full_Rv02(this))
                .bind(IMG_4Full_Vo.class,new IMG_4Full_View(this))
                .bind(Price_IMG_Vo.class,new Price_IMG_View(this))
                .bind(IMG_4Full_Short_Vo.class, new IMG_4Full_Short_View(this))
                .bind(AdvertisingImgVo.class,new AdvertisingImgVoImgItemView(this))
                .bind(FootVo.class,footViewHolder)
                .build();

        // A 12-column grid lets one list mix row widths: span 12 is a full row, 6 gives two per
        // row, 4 gives three and 3 gives four.
        GridLayoutManager manager = new GridLayoutManager(this,12);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full-width types are checked first, and any class not named in a branch also
                // falls to the final 12. Example: eight CategoryVo items at span 3 fill two rows
                // of four, and five IMG_2Full_Vo cards at span 6 take three rows with the last
                // card alone.
                if(items.get(position) instanceof BannerVo ||items.get(position) instanceof Banner02Vo ||items.get(position) instanceof HeaderVo
                ||items.get(position) instanceof EmptyVo ||items.get(position) instanceof HorizontalRvVo ||items.get(position) instanceof BigTitleVo
                 ||items.get(position) instanceof AdvertisingImgVo ||items.get(position) instanceof View_1plus2Vo || items.get(position) instanceof IMG_3Full_Rv_Vo || items.get(position) instanceof IMG_3Full_Rv_Vo_02
                 ||items.get(position) instanceof FootVo){
                    return 12;
                }else if(items.get(position) instanceof IMG_4Full_Vo ||items.get(position) instanceof IMG_4Full_Short_Vo){
                    return 4;
                }else if(items.get(position) instanceof CategoryVo){
                    return 3;
                }else if(items.get(position) instanceof IMG_2Full_Vo ||items.get(position) instanceof Price_IMG_Vo || items.get(position) instanceof IMG_2Full_Vo_02){
                    return 6;
                } else {
                    return 12;
                }
            }
        });

        tRecyclerView.setAdapter(adapter);
        tRecyclerView.setLayoutManager(manager);

    }
    private void initEvent() {
        // Pull-to-refresh repeats the full page request; FillData clears items first, so a refresh
        // replaces the list instead of appending to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestData();
            }
        });


    }

/**
 * 加载更多，添加监听
 */
    private void setListener() {

        // Each load-more request is answered 2000 ms later with loadMoreComplete(null, false),
        // adding no items; the page content comes only from RequestData.
        tRecyclerView.addOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new ItemData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tRecyclerView.loadMoreComplete(null,false);
                    }
                }, 2000);
            }


        });

    }

    private void RequestData() {
        // The spinner is shown for every request, including the first one from onCreate, and both
        // callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);
        OkHttpUtils.get()
                .url("http://app.shop.example//goods/homepage")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the list is emptied and the failure panel shown,
                        // whose button calls RequestData again.
                        items.clear();
                        tRecyclerView.refreshComplete(items, true);
                        swipeRefreshLayout.setRefreshing(false);
                        rlFailed.setVisibility(View.VISIBLE);
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        Log.e("FanJava", "我的账户联网成功==" + json);
                        // The spinner is stopped before parsing, so it also stops when the body is
                        // not valid JSON.
                        parseData(json);
                    }
                });
    }

    private void parseData(String json) {

        try {
            // getString and getBoolean throw if "message" or "success" is missing or has the wrong
            // type. The catch prints the trace and shows the failure panel with its retry button.
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.getString("message");
            Boolean success = jsonObject.getBoolean("success");
            // Only a body with success true reaches Gson; the same string is parsed twice, first
            // by org.json for these flags and then as a whole ShopMallFristBean.
            if (success) {
                rlFailed.setVisibility(View.GONE);
                FillData(new Gson().fromJson(json, ShopMallFristBean.class));
            } else {
                // On success false the current items are handed back unchanged, so the last loaded
                // page stays under the failure panel.
                rlFailed.setVisibility(View.VISIBLE);
                tRecyclerView.refreshComplete(items, true);


            }

        } catch (JSONException e) {
            e.printStackTrace();
            rlFailed.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Rebuilds items from the parsed page in display order: banner, category row, recommendations,
     * activity sections, ad rows, then the product centre. Each section is added only when its
     * list is non-null; the product centre title is always added.
     */
    private void FillData(ShopMallFristBean entity) {
        items.clear();

        //轮播
        if (entity.getEntity().getBunnerList()!=null){
            List<ShopMallFristBean.EntityBean.BunnerListBean> bunnerList = entity.getEntity().getBunnerList();
            List<ShopMallFristBean.EntityBean.BunnerListBean> mBanner = DataUtils.removeNull(bunnerList);
            items.add(new BannerVo(mBanner));
        }


        //导航栏
        List<ShopMallFristBean.EntityBean.TypeListBean> typeList = entity.getEntity().getTypeList();
        ShopMallFristBean.EntityBean.TypeListBean typeListBean = new ShopMallFristBean.EntityBean.TypeListBean();
        if (typeList!=null){
            // A fixed 全部 entry with link address 0 is appended to the parsed category list itself;
            // since the bean is parsed fresh on every response, it is added once per FillData call
            // and does not pile up across refreshes.
            typeListBean.setLinkAddress("0");
            typeListBean.setTitle("全部");
            typeListBean.setImagesUrl("");
            typeList.add(typeListBean);
            List<ShopMallFristBean.EntityBean.TypeListBean> mTypeListBean = DataUtils.removeNull(typeList);

            items.add(new HorizontalRvVo(mTypeListBean));

            //精品推荐
            List<ShopMallFristBean.EntityBean.RecommendListBean> recommendList = entity.getEntity().getRecommendList();
            if (recommendList!=null){

                items.add(new BigTitleVo("精品推荐","#ffffff",R.mipmap.icon_jing,""));
                List<ShopMallFristBean.EntityBean.RecommendListBean> mRecommendListBean = DataUtils.removeNull(recommendList);
                for (int i=0;i<mRecommendListBean.size();i++) {
                    ShopMallFristBean.EntityBean.RecommendListBean recommendListBean = mRecommendListBean.get(i);
                    // Each recommendation becomes its own half-width card carrying its index; for
                    // 5 recommendations that is three grid rows under the title.
                    items.add(new IMG_2Full_Vo(recommendListBean,i,1.5f));
                }

            }

        }


        //活动列表
        List<ShopMallFristBean.EntityBean.HuodonglistBean> huodonglist = entity.getEntity().getHuodonglist();
        if (huodonglist!=null){
            List<ShopMallFristBean.EntityBean.HuodonglistBean> mHuodonglist = DataUtils.removeNull(huodonglist);
            for (int position=0; position<mHuodonglist.size();position++ ){
                ShopMallFristBean.EntityBean.HuodonglistBean huodonglistBean = mHuodonglist.get(position);

                // An activity with an empty goods list adds nothing, not even its title.
                if (huodonglistBean.getGoodslist().size() > 0){
                    items.add(new BigTitleVo(huodonglistBean.getHuodongname(),"#f4f5f6",R.mipmap.icon_huo,""));

                    if (huodonglistBean.getShowtype() == 1 || huodonglistBean.getShowtype() == 2 || huodonglistBean.getShowtype() == 3){

                    } else if (huodonglistBean.getShowtype() == 4){
                        //2*n
                        if (huodonglistBean.getGoodslist().size() > 0){
                            // For show type 4 each good becomes a half-width IMG_2Full_Vo_02 card
                            // with its index, so six goods fill three rows.
                            for (int j = 0;j<huodonglistBean.getGoodslist().size();j++){
                                items.add(new IMG_2Full_Vo_02(huodonglistBean.getGoodslist().get(j),j,3f));
                            }
                        }

                    } else if (huodonglistBean.getShowtype() == 5){
                        for (int i = 0;i<huodonglistBean.getGoodslist().size();i++){

                        }
                    }

                }


            }


        }



        List<ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean> advertisingDiagramlist = entity.getEntity().getAdvertisingDiagramlist();
        if (advertisingDiagramlist!=null){
            List<ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean> mAdvertisingDiagramlist = DataUtils.removeNull(advertisingDiagramlist);
            for (int i=0;i<mAdvertisingDiagramlist.size();i++){
                ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean advertisingDiagramlistBean = mAdvertisingDiagramlist.get(i);
                // Each ad diagram entry is a separate full-width View_1plus2Vo row.
                items.add(new View_1plus2Vo(advertisingDiagramlistBean));
            }
        }

        // The product centre title is added on every load, with 全部 as its extra text, whether or
        // not goodCentreList is present.
        items.add(new BigTitleVo("产品中心","#ffffff",R.mipmap.icon_goods_centre,"全部"));
        List<ShopMallFristBean.EntityBean.GoodCentreListBean> goodCentreList = entity.getEntity().getGoodCentreList();

        if (goodCentreList!=null){
            // The whole product centre list goes into a single full-width item rather than one
            // item per good.
            items.add(new IMG_3Full_Rv_Vo_02(goodCentreList));
        }
        // Pushes the rebuilt list to the recycler view; the failure panel was already hidden in
        // parseData.
        tRecyclerView.refreshComplete(items, false);

    }

    @Override
    public void onClick(View v) {
        // One Intent is created per click and given a target class only by the case that needs it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_failed:
                // Retry hides the panel first; RequestData shows it again if this attempt fails
                // too.
                rlFailed.setVisibility(View.GONE);
                RequestData();
                break;
            // These search cases all open GoodsSearchActivity with the same empty intent.
            case R.id.et_search:
                intent.setClass(this, GoodsSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_srarch_edittext:
                intent.setClass(this, GoodsSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_srarch_tu2:
                intent.setClass(this, GoodsSearchActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_news:
                if ("userid".equals("0")) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_serve;
    }
}
