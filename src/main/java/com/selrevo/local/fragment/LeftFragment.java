/*
 * Shows a list of products whose data comes from outside through fillData rather than being
 * fetched here. When the host activity implements MoreDataListener, it is asked for each further
 * page and is expected to answer by calling fillData again, so the load-more handler and fillData
 * share currentPage. Tapping a row opens a product detail screen. Tapping a row's consult button
 * shows a spinner, fetches the shop's details and then opens a chat screen. The current user's id
 * is read in onCreateView and must be set before any row is bound, because the adapter compares it
 * with each product's owner.
 */
package com.selrevo.local.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.CompanyProductMoreActivity;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.selrevo.local.bean.SearchServiceLabelBean;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LeftFragment extends Fragment {
    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    /**
     * Page last requested. It starts at 1 so the first fillData replaces the list, and the
     * load-more handler raises it before asking the host for the next page.
     */
    private int currentPage = 1;
    /**
     * Spinner shown while shop details load. The consult click creates it and both network
     * callbacks dismiss it, so all three share this one reference.
     */
    private KProgressHUD hud_dialog;
    /**
     * 搜索框内容
     */
    private EditText ed_searchContent;
    /**
     * 返回按钮
     */
    private ImageView backBtn;
    private LinearLayout ivBack;
    /**
     * 搜索按钮
     */
    private ImageView icon;

    /**
     * 输入框
     */
    private RelativeLayout SearchRl;
    /**
     * 排序按钮
     */
    private ImageView go_sort;
    private SharedPreferences sharedPreferences;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_left, null, false);
        //拿到当前用户id
        LocalStore         localStore  = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        // Falls back to "0" when no id is stored. The adapter compares this value with each
        // product's userId to hide the consult button on the user's own products.
        currentuserid = sharedPreferences.getString("userid", "0");

        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with no data; rows arrive only through fillData.
        rvAdapter = new RvAdapter(R.layout.item_service_list, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data1_layout, null);
        // This view is shown whenever the adapter holds no rows, including before the first
        // fillData.
        rvAdapter.setEmptyView(emptyView);

        backBtn         = (ImageView) view.findViewById(R.id.back_btn);
        ivBack                    = (LinearLayout) view.findViewById(R.id.iv_back);
        icon            = (ImageView) view.findViewById(R.id.icon);
        SearchRl        = (RelativeLayout) view.findViewById(R.id.SearchRl);
        go_sort         = (ImageView) view.findViewById(R.id.go_sort);
        ed_searchContent = (EditText) view.findViewById(R.id.search_content);
        // Listeners are attached last, after the adapter and views exist, since event uses
        // rvAdapter and allPostListRv.
        event();
        return view;
    }

    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchServiceLabelBean.Entity.Product> datalist = adapter.getData();
                SearchServiceLabelBean.Entity.Product shopinfo = datalist.get(position);
                // The position indexes the adapter's current data, so the tapped row maps straight
                // to the product whose three ids are passed to the detail screen.
                Intent intent = new Intent(getContext(), CompanyProductMoreActivity.class);
                intent.putExtra("shopProductId", shopinfo.shopProductId);
                intent.putExtra("shopInfoId", shopinfo.shopInfoId);
                intent.putExtra("productType", shopinfo.productType);
                startActivity(intent);
            }
        });
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchServiceLabelBean.Entity.Product> datalist = adapter.getData();
                SearchServiceLabelBean.Entity.Product shopInfo = datalist.get(position);
                switch (view.getId()) {
                    case R.id.zuxun_bt:
                        // Any earlier spinner is dismissed before the field is overwritten;
                        // otherwise a second tap would leave the first spinner on screen with no
                        // reference left to close it.
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                        hud_dialog = KProgressHUD.create(getContext())
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .show();
                        // Ids are turned into strings by concatenation; the product id is only
                        // carried through to the chat screen.
                        getNetWorkShopInfo(shopInfo.shopInfoId+"",shopInfo.shopProductId+"");
                        break;
                }
            }
        });
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Activity activity = getActivity();
                // Paging works only when the host activity implements MoreDataListener; with any
                // other host nothing is requested.
                if (activity instanceof MoreDataListener) {
                    ((MoreDataListener) activity).onLoadMoreData(++currentPage,true);
                }
            }
        }, allPostListRv);
    }

    /**
     * Contract for the host activity: given a page number, it should deliver that page's rows back
     * through fillData.
     */
    public interface MoreDataListener {

        void onLoadMoreData(int currentPage,boolean isLoadMore);
    }


    class RvAdapter extends BaseQuickAdapter<SearchServiceLabelBean.Entity.Product, BaseViewHolder> {
        public RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SearchServiceLabelBean.Entity.Product item) {
            // One row layout holds both a WebView and a plain TextView for the name, and exactly
            // one of them is made visible depending on the vip flag.
            final WebView viewWebVeiw = (WebView) helper.getView(R.id.webview);
            TextView textView1 = (TextView) helper.getView(R.id.service_name);
            if (item.vip) {
                //设置加精标签
                viewWebVeiw.setVisibility(View.VISIBLE);
                textView1.setVisibility(View.GONE);
                // htmlEncode escapes the name, so characters such as < or & show as text instead
                // of being read as markup inside the WebView.
                String human2 = TextUtils.htmlEncode(String.valueOf(item.shopProductName));
                String html = "<div style=\"line-height: 14px; font-size: 14px; box-sizing: border-box;\"> " + human2 + "<image style=\"width: 25px; height: 12px;margin-left: 4px\" src=\"https://cdn.marketplace.example/images/static/icons/vip/logo.png\"></image></div>";
                String data = "<html><body style='margin:0;padding:0'>" + html + "</body></html>";
                // Loads the inline page with a null base URL; the badge image is fetched from its
                // absolute address.
                viewWebVeiw.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            } else {
                viewWebVeiw.setVisibility(View.GONE);
                textView1.setVisibility(View.VISIBLE);
                helper.setText(R.id.service_name, item.shopProductName);
            }
            CustomRoundAngleImageView customRoundAngleImageView = (CustomRoundAngleImageView) helper.getView(R.id.service_pic);
            helper.setText(R.id.service_content, item.shopName);
            helper.setText(R.id.price, "¥" + item.shopProductPrice);
            // Sets the plain TextView again for every row. In the vip case that view stays hidden,
            // so the WebView still decides what is shown.
            helper.setText(R.id.service_name, item.shopProductName);
            View liveView = helper.getView(R.id.live_bg_img);
            TextView textView = (TextView) helper.getView(R.id.specifications);
            // A value of 2 shows the spec line, while 0 and 1 hide it with INVISIBLE, which keeps
            // its space in the row. Any other value leaves the visibility the recycled row already
            // had.
            if (item.isShowSpec == 2) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("规格：" + item.productSpec);
            } else if (item.isShowSpec == 0|| item.isShowSpec == 1){
                textView.setVisibility(View.INVISIBLE);
            }
            // A full URL is loaded as it is, and so is an empty path, which shows the placeholder.
            if (TextUtils.isEmpty(item.productImgPath) || item.productImgPath.startsWith("http://") || item.productImgPath.startsWith("https://")) {
                MyGlideImageLoader.getInstance().displayImage(item.productImgPath, R.drawable.placeholder, customRoundAngleImageView);
            } else {
                // A relative path is joined to the fixed host prefix, e.g. "img/a.png" is appended
                // directly after the trailing slash.
                MyGlideImageLoader.getInstance().displayImage("https://app.marketplace.example/" + item.productImgPath, R.drawable.placeholder, customRoundAngleImageView);
            }
            //设置职位
            helper.setText(R.id.position_msg, TextUtils.isEmpty(item.positionName) ? "其他" : item.positionName);
            //屏蔽自己的所有商品的服务咨询
            if (currentuserid.equals(item.userId)) {
                // On the user's own product the button is hidden and no click listener is
                // registered for it.
                helper.setVisible(R.id.zuxun_bt, false);
            } else {
                helper.setVisible(R.id.zuxun_bt, true);
                // Registering the child click here is what routes taps on this button to
                // onItemChildClick in event.
                helper.addOnClickListener(R.id.zuxun_bt);
            }
            // The price shown is decided here, replacing the text set earlier. It uses
            // shopProductPriceAnd when non-empty and shopProductPrice otherwise, e.g. "99" with an
            // empty alternative shows "¥ 99".
            if (TextUtils.isEmpty(item.shopProductPriceAnd)){
                helper.setText(R.id.price, "¥ " + item.shopProductPrice);
            }else {
                helper.setText(R.id.price, "¥ " + item.shopProductPriceAnd);
            }
        }
    }

    /**
     * 当前用户的ID
     */
    private String currentuserid;

    /**
     * Loads the shop's details by its id, then opens that shop's chat screen carrying productId.
     * The spinner is dismissed on error and on every response.
     */
    public void getNetWorkShopInfo(final String shopId, final String productId) {
        OkHttpUtils.get().url(URLConstant.getLocalShopInfoFromShopId(shopId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("HttpTrace", "我的账户联网失败==" + e);
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissed first so the spinner closes even when the success flag is false or
                // parsing below fails.
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
                Log.e("HttpTrace", "我的账户联网成功==" + response);
                try {
                    Log.e("HttpTrace", "我的账户联网成功==" + response);
                    JSONObject              jsonObject              = new JSONObject(response);
                    // A reply with success false ends here with no screen opened; a missing
                    // success key throws and is logged by the catch below.
                    boolean                 success                 = jsonObject.getBoolean("success");
                    if (success) {
                        Gson                       mGson                       = new Gson();
                        LocalShopInfoBeanFormId    localShopInfoBeanFormId     = mGson.fromJson(response, LocalShopInfoBeanFormId.class);
                        // Only the first shop in the list is used. An empty list throws, the catch
                        // below logs it, and no chat opens.
                        LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);
                        Intent intent = new Intent(getContext(), ShopZiXunChatActivity.class);
                        // The chat target is the shop's person name, not its id; the shop id is
                        // sent as a string.
                        intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                        intent.putExtra("name", shopInfoListBean.getShopInfoName());
                        intent.putExtra("shopInfoId", shopInfoListBean.getShopInfoId() + "");
                        intent.putExtra("productId", productId);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("HttpTrace", "我的账户联网解析失败==" + e, e);
                }
            }
        });
    }

    /**
     * Page 1 passes data to setNewData even when it is null, while later pages append only
     * non-null data. currentPage only grows in this fragment, so once it passes 1 every later call
     * appends. Any non-empty page marks loading complete so more can be requested, and null or
     * empty marks the end. For example, page 2 arriving as an empty list appends nothing and shows
     * the end footer.
     */
    public void fillData(List<SearchServiceLabelBean.Entity.Product> data) {
        if (currentPage == 1) {
            rvAdapter.setNewData(data);
        } else if (data != null) {
            rvAdapter.addData(data);
        }
        if (data != null && data.size() > 0) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd();
        }
    }
}
