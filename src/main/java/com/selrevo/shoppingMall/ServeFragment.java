/*
 * A shop home page screen. When the view is created it binds the search bar, the failure panel and
 * the list, builds a delegate adapter that maps each item class to the view that draws it, and
 * sets up a 12-column grid whose span rule sizes each row by the class of its item. It then
 * fetches the home page JSON. On success the body is checked with org.json, mapped by Gson into
 * ShopMallFristBean, and flattened by FillData into the one ItemData list that the grid and the
 * recycler share. Pull-to-refresh and the failure button run the same request again, and a network
 * error empties the list and shows the failure panel.
 */
package com.selrevo.shoppingMall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrevo.Base.BaseFragment;
import com.selrevo.R;
import com.selrevo.Utils.DataUtils;
import com.selrevo.View.Activity.GoodsSearchActivity;
import com.selrevo.View.Activity.LoginActivity;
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

public class ServeFragment extends BaseFragment implements View.OnClickListener{

    private SwipeRecyclerView tRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DelegateAdapter adapter;
    /**
     * The one list of row items. FillData rebuilds it, the recycler is handed it, and the span
     * rule reads from it, so it must stay the same object while the grid is in use.
     */
    private ItemData items;
    private mFootViewHolder footViewHolder;
    private Context context;
    private RelativeLayout rlSrarchEdittext;
    private TextView etSearch;
    private RelativeLayout rlFailed;
    private Button btnFailed;
    private TextView ivSrarchTu2;
    private RelativeLayout rlTopBar;

    @Override
    protected String getPageName() {
        return "购买";
    }

    @Override
    protected boolean willShowHide() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //在这里找控件
        final View contentView = inflater.inflate(R.layout.fragment_serve, null);
        // This has to run first. It binds rlFailed and the search views, and RequestData and the
        // click handling use them.
        initView(contentView);
        context = getActivity();
        tRecyclerView = (SwipeRecyclerView) contentView.findViewById(R.id.ServeTRecyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.SwipeRefreshLayout);
        rlTopBar = (RelativeLayout) contentView.findViewById(R.id.titlebar);
        setStatusBarColor(getActivity(), R.color.windows_state_bg);
        // This runs after context and tRecyclerView are set above, because the adapter builder
        // passes context to BannerView and the method ends by attaching the adapter to
        // tRecyclerView.
        initView();
        setListener();
        // swipeRefreshLayout must already be bound here, since RequestData starts its spinner
        // before anything else.
        RequestData();
        initEvent();
        return contentView;
    }

    /**
     * The translucent flag is cleared and system bar backgrounds are enabled so the window paints
     * the given status bar color.
     */
    static void setStatusBarColor(Activity activity, int statusColor){
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(statusColor));

        // Resetting the system UI flags to 0 drops any earlier status bar appearance flags set on
        // this window.
        window.getDecorView().setSystemUiVisibility(0);

        ViewGroup mContentView = (ViewGroup) window.findViewById(android.R.id.content);
        // The first child of the content frame stops fitting system windows, and the insets are
        // then applied again, so its layout is redone without status bar padding. If the frame has
        // no child, this step is skipped.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    private void initView(){
        // A new ItemData is made on each call, so the span rule below and FillData share this
        // exact instance.
        items = new ItemData();
        footViewHolder = new mFootViewHolder(getActivity(),25,"努力加载中","-- 没有更多了 --");
        // Every class that FillData or the footer can put in the list needs a binding here, so
        // each item has a view to draw it.
        adapter = new DelegateAdapter.Builder<>()
                .bind(BannerVo.class,new BannerView(context))
                .bind(Banner02Vo.class,new Banner02View(getActivity()))
                .bind(CategoryVo.class,new CategoryItemView(getActivity()))
                .bind(BigTitleVo.class,new BigTitleItemView(getActivity()))
                .bind(HorizontalRvVo.class,new HorizontalPageRv(getActivity()))
                .bind(SamllTitleVo.class,new SamllTitleItemView(getActivity()))
                .bind(EmptyVo.class,new EmptyView(getActivity()))
                .bind(IMG_2Full_Vo.class,new IMG_2Full_View(getActivity()))
                .bind(IMG_2Full_Vo_02.class,new IMG_2Full_View02(getActivity()))
                .bind(View_1plus2Vo.class, new View_1plus2_View(getActivity()))
                .bind(IMG_3Full_Rv_Vo.class,new IMG_3Full_Rv(getActivity()))
                .bind(IMG_3Full_Rv_Vo_02.class,new IMG_3Full_Rv02(getActivity()))
                .bind(IMG_4Full_Vo.class, new IMG_4Full_View(getActivity()))
                .bind(Price_IMG_Vo.class, new Price_IMG_View(getActivity()))
                .bind(IMG_4Full_Short_Vo.class, new IMG_4Full_Short_View(getActivity()))
                .bind(AdvertisingImgVo.class, new AdvertisingImgVoImgItemView(getActivity()))
                .bind(FootVo.class, footViewHolder)
                .build();

        //---------- 支持分格布局 ----------
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 12);
        // The grid has 12 columns, and each span size is a share of them. 12 is a full row, 6
        // gives two per row, 4 gives three and 3 gives four. The item at the position is looked up
        // in the shared list by class, and any class not listed falls back to a full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(items.get(position) instanceof BannerVo
                        || items.get(position) instanceof Banner02Vo
                        || items.get(position) instanceof HeaderVo
                        || items.get(position) instanceof EmptyVo
                        || items.get(position) instanceof HorizontalRvVo
                        || items.get(position) instanceof BigTitleVo
                        || items.get(position) instanceof AdvertisingImgVo
                        || items.get(position) instanceof View_1plus2Vo
                        || items.get(position) instanceof IMG_3Full_Rv_Vo
                        || items.get(position) instanceof IMG_3Full_Rv_Vo_02
                        || items.get(position) instanceof FootVo
                        ){
                    return 12;
                } else if (items.get(position) instanceof IMG_4Full_Vo
                        || items.get(position) instanceof IMG_4Full_Short_Vo
                        ) {
                    return 4;
                } else if (items.get(position) instanceof CategoryVo){
                    return 3;
                }else if (items.get(position) instanceof IMG_2Full_Vo
                        || items.get(position) instanceof Price_IMG_Vo
                        ||items.get(position) instanceof IMG_2Full_Vo_02
                        ){
                    // IMG_2Full_Vo, IMG_2Full_Vo_02 and Price_IMG_Vo take 6 of 12 columns, so the
                    // recommend and show-type-4 goods from FillData lay out two to a row.
                    return 6;
                }

                return 12;
            }
        });

        tRecyclerView.setAdapter(adapter);
        tRecyclerView.setLayoutManager(layoutManager);
    }

    private void initEvent() {
        //--------SwipeRefreshLayout 下拉刷新正在/停止的监听--------------------
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestData();
            }
        });
    }

    private void setListener(){
        // When the list asks for more, no new data is requested. After 2 seconds the recycler is
        // told loading is complete, with null and false passed to loadMoreComplete.
        tRecyclerView.addOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new ItemData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tRecyclerView.loadMoreComplete(null,false);
                    }
                },2000);
            }
        });
    }

    private void RequestData() {
        // The spinner is turned on here so that a load started from onCreateView or the failure
        // button shows progress just as a pull does. Both callbacks turn it off again.
        swipeRefreshLayout.setRefreshing(true);
        OkHttpUtils
                .get()
                .url("https://app.shop.example//goods/homepage")
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // The held list is emptied and handed back to the recycler; the failure
                        // panel is shown over the now empty list.
                        items.clear();
                        // The cleared list is handed over with true as the second argument, where
                        // a successful FillData passes false.
                        tRecyclerView.refreshComplete(items,true);
                        swipeRefreshLayout.setRefreshing(false);
                        rlFailed.setVisibility(View.VISIBLE);
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        // The spinner stops before parsing, so it is already off if parseData
                        // throws and only logs the error.
                        swipeRefreshLayout.setRefreshing(false);
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        parseData(response);
                    }
                });
    }

    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The value is not used, but getString throws JSONException if the body has no
            // "message" key. That case, a missing "success" key or a body that is not JSON all go
            // to the catch, which only prints the trace. The list and the failure panel then stay
            // as they were.
            jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success == true) {
                //服务器没有挂掉，网络也是正常的
                rlFailed.setVisibility(View.GONE);
                // The whole body is parsed again by Gson into the bean. The earlier pass with
                // org.json only reads the success flag.
                ShopMallFristBean shopMallFristBean = new Gson().fromJson(response, ShopMallFristBean.class);
                FillData(shopMallFristBean);
            } else {
                //有网络，没有数据 服务有问题
                rlFailed.setVisibility(View.VISIBLE);
                // The list is handed back unchanged, so rows from the last good load stay under
                // the failure panel.
                tRecyclerView.refreshComplete(items,true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void FillData(ShopMallFristBean shopMallFristBean) {
        //构造数据的时候要清空一下
        items.clear();
        // Rows are added in a fixed order: banner, category strip, recommend title and goods, one
        // block per activity, ads, the product centre title, and goods centre. This order is the
        // order on screen.
        List<ShopMallFristBean.EntityBean.BunnerListBean> bunnerList = shopMallFristBean.getEntity().getBunnerList();
        if (bunnerList != null){
            //2.处理BannerVo的数据
            List<ShopMallFristBean.EntityBean.BunnerListBean> bunnerListBeans = shopMallFristBean.getEntity().getBunnerList();
            bunnerListBeans = DataUtils.removeNull(bunnerListBeans);
            items.add(new BannerVo(bunnerListBeans));
        }

        //Banner下面的那个Tablelayout
        List<ShopMallFristBean.EntityBean.TypeListBean> typeList = shopMallFristBean.getEntity().getTypeList();
        // An extra "全部" entry is made with link address "0" and an empty image URL. It is added to
        // the end of the server's category list, so the strip always ends with it.
        ShopMallFristBean.EntityBean.TypeListBean typeListBean = new ShopMallFristBean.EntityBean.TypeListBean();
        if (typeList != null) {
            //末尾加上 全部 那个
            typeListBean.setLinkAddress("0");
            typeListBean.setTitle("全部");
            typeListBean.setImagesUrl("");
            // This changes the list held by the bean itself.
            typeList.add(typeListBean);
            typeList = DataUtils.removeNull(typeList);
            items.add(new HorizontalRvVo(typeList));

            // Recommend goods are read only inside the typeList check, so they are not shown when
            // the server sends no category list.
            List<ShopMallFristBean.EntityBean.RecommendListBean> recommendList = shopMallFristBean.getEntity().getRecommendList();
            //2.处理精品推荐的数据
            if (recommendList != null) {
                //加上精品推荐 那个大伞
                items.add(new BigTitleVo("精品推荐","#ffffff",R.mipmap.icon_jing,""));
                List<ShopMallFristBean.EntityBean.RecommendListBean> recommendListBeans = DataUtils.removeNull(recommendList);

                for(int i = 0 ; i < recommendListBeans.size(); i++){
                    ShopMallFristBean.EntityBean.RecommendListBean recommendListBean = recommendListBeans.get(i);
                    //2.处理精品推荐的数据
                    items.add(new IMG_2Full_Vo(recommendListBean,i,1.5f));
                }
            }
        }

        List<ShopMallFristBean.EntityBean.HuodonglistBean> huodonglist = shopMallFristBean.getEntity().getHuodonglist();
        //2.处理活动的数据的大伞
        if (huodonglist != null){
            List<ShopMallFristBean.EntityBean.HuodonglistBean> huodonglistBeans = DataUtils.removeNull(huodonglist);
            for (int i = 0 ; i < huodonglistBeans.size() ; i++){
                final ShopMallFristBean.EntityBean.HuodonglistBean huodonglistBean = huodonglistBeans.get(i);
                // Activities with an empty goods list get no rows at all, not even a title.
                if (huodonglistBean.getGoodslist().size()>0){
                    items.add(new BigTitleVo(huodonglistBean.getHuodongname(),"#f4f5f6",R.mipmap.icon_huo,""));
                    // Only show type 4 adds goods rows. For other show types the activity adds
                    // just its title row.
                    if (huodonglistBean.getShowtype() == 1
                            || huodonglistBean.getShowtype() == 2
                            || huodonglistBean.getShowtype() == 3){

                    } else if (huodonglistBean.getShowtype() == 4) {
                        if (huodonglistBean.getGoodslist().size() > 0){
                            for (int j = 0 ; j < huodonglistBean.getGoodslist().size() ; j++){
                                // Show type 4 uses IMG_2Full_Vo_02 with a ratio of 3f and the
                                // goods index, and sits two to a row like the recommend goods.
                                items.add(new IMG_2Full_Vo_02(huodonglistBean.getGoodslist().get(j),j,3f));
                            }
                        }
                    }else if (huodonglistBean.getShowtype() == 5) {
                        for (int j = 0 ; j < huodonglistBean.getGoodslist().size() ; j++){
                        }
                    }
                }
            }
        }

        List<ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean> advertisingDiagramlist = shopMallFristBean.getEntity().getAdvertisingDiagramlist();
        if (advertisingDiagramlist != null){
            List<ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean> advertisingDiagramlistBeans = DataUtils.removeNull(advertisingDiagramlist);
            for (int i = 0 ; i < advertisingDiagramlistBeans.size() ; i++){
                final ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean advertisingDiagramlistBean = advertisingDiagramlistBeans.get(i);
                // Each ad entry becomes its own full-width row.
                items.add(new View_1plus2Vo(advertisingDiagramlistBean));
            }
        }

        // This title is added on every successful load, even when goodCentreList is null, and it
        // carries "全部" as its last argument.
        items.add(new BigTitleVo("产品中心","#ffffff",R.mipmap.icon_goods_centre,"全部"));
        List<ShopMallFristBean.EntityBean.GoodCentreListBean> goodCentreList = shopMallFristBean.getEntity().getGoodCentreList();
        if (goodCentreList != null){
            // The whole goods centre list goes into one item, which fills a single full-width row.
            items.add(new IMG_3Full_Rv_Vo_02(goodCentreList));
        }

        // The list is handed over with false as the second argument, where the error path passes
        // true.
        tRecyclerView.refreshComplete(items,false);
    }

    //初始化控件
    private void initView(View contentView) {
        rlSrarchEdittext = (RelativeLayout) contentView.findViewById(R.id.rl_srarch_edittext);
        etSearch = (TextView) contentView.findViewById(R.id.et_search);
        // tRecyclerView is found here and again in onCreateView, and both look up the same id.
        tRecyclerView = (SwipeRecyclerView) contentView.findViewById(R.id.ServeTRecyclerView);

        rlFailed = (RelativeLayout) contentView.findViewById(R.id.failed);
        btnFailed = (Button) contentView.findViewById(R.id.btn_failed);
        ivSrarchTu2 = (TextView) contentView.findViewById(R.id.iv_srarch_tu2);
        //绑定事件
        btnFailed.setOnClickListener(this);
        rlSrarchEdittext.setOnClickListener(this);
        ivSrarchTu2.setOnClickListener(this);
        // Making the field not focusable stops it from opening the keyboard. Taps go to the search
        // row around it, which starts the search screen.
        etSearch.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();

        // The search row and the search icon open the same search screen.
        switch (v.getId()) {
            case R.id.rl_srarch_edittext:
            case R.id.iv_srarch_tu2:
                intent.setClass(getActivity(), GoodsSearchActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_news:
                if ("userid".equals("0")) {
                    //代表没有登录过
                    intent.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                }
                break;
            // The failure button hides the panel and starts a new request. If that request fails
            // too, onError shows the panel again.
            case R.id.btn_failed:
                rlFailed.setVisibility(View.GONE);
                RequestData();
                break;
        }
    }
}
