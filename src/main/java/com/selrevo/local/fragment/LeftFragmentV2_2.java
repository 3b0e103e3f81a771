/*
 * Shows a scrolling list of products. Tapping an item opens that product's detail screen; tapping
 * its consult button fetches the shop's info and opens a chat screen for that shop and product.
 * Paging goes through the host activity: when the list reaches its end, the fragment raises
 * currentPage and, if the activity implements MoreDataListener, asks it for that page. The
 * activity hands the products back through fillData, which replaces the list on page 1 and appends
 * otherwise. The consult flow shows a spinner in hud_dialog, which the network callback closes on
 * both error and response.
 */
package com.selrevo.local.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

public class LeftFragmentV2_2 extends Fragment {
    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    private SharedPreferences sharedPreferences;
    /**
     * Read once when the view is created, with "0" when no "userid" is stored. convert compares it
     * with each item's userId to hide the consult button on the user's own products.
     */
    private String currentuserid;
    private ImageView backBtn;
    private LinearLayout ivBack;
    private ImageView icon;
    private RelativeLayout SearchRl;
    private ImageView goSort;
    private EditText ed_searchContent;
    /**
     * Holds at most one spinner: any earlier one is dismissed before a new one is created.
     */
    private KProgressHUD hud_dialog;
    /**
     * Starts at 1. The load-more listener increments it before passing it on, so the first request
     * asks for page 2, and fillData reads it to choose between replacing and appending.
     */
    private int currentPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed; the fragment system attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_left, null, false);
        sharedPreferences = new LocalStore(getContext()).LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts without data, so the empty view set below shows until fillData supplies products.
        rvAdapter = new RvAdapter(R.layout.item_service_list, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyDataView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data1_layout, null);
        rvAdapter.setEmptyView(emptyDataView);
        backBtn = view.findViewById(R.id.back_btn);
        ivBack = view.findViewById(R.id.iv_back);
        icon = view.findViewById(R.id.icon);
        SearchRl = view.findViewById(R.id.SearchRl);
        goSort = view.findViewById(R.id.go_sort);
        ed_searchContent = view.findViewById(R.id.search_content);
        // Must run after rvAdapter and allPostListRv are assigned, since it registers listeners on
        // the adapter and hands the list view to load-more.
        event();
        return view;
    }

    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is typed to Product, so its data holds only
                // products.
                SearchServiceLabelBean.Entity.Product product = (SearchServiceLabelBean.Entity.Product) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), CompanyProductMoreActivity.class);
                // The three extras come straight from the tapped product; the detail screen
                // receives ids, not the product itself.
                intent.putExtra("shopProductId", product.shopProductId);
                intent.putExtra("shopInfoId", product.shopInfoId);
                intent.putExtra("productType", product.productType);
                startActivity(intent);
            }
        });

        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchServiceLabelBean.Entity.Product product = (SearchServiceLabelBean.Entity.Product) adapter.getData().get(position);
                // Only the consult button is handled. convert registers that child click only when
                // the button is shown, so a user's own products never reach here.
                if (view.getId() == R.id.zuxun_bt) {
                    if (hud_dialog != null) hud_dialog.dismiss();
                    // Closing any open spinner first keeps a quick second tap from leaving the
                    // first one on screen.
                    hud_dialog = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
                    // Ids become Strings by concatenation; for example, a shopInfoId of 12 becomes
                    // "12".
                    getNetWorkShopInfo(product.shopInfoId + "", product.shopProductId + "");

                }
            }
        });

        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                FragmentActivity activity = getActivity();
                // The page is raised only inside this branch, so a host that does not implement
                // MoreDataListener leaves currentPage unchanged and receives no request.
                if (activity instanceof MoreDataListener) {
                    ((MoreDataListener) activity).onLoadMoreData(++currentPage, true);
                }

            }
        }, allPostListRv);
    }

    /**
     * Looks the shop up by id alone. productId is not sent; it is only forwarded to the chat
     * screen.
     */
    public void getNetWorkShopInfo(String shopId, String productId) {

        OkHttpUtils.get()
                .url(URLConstant.getLocalShopInfoFromShopId(shopId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // On failure the spinner closes and no screen opens.
                        if (hud_dialog != null) hud_dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The spinner closes before parsing, so it goes away whether or not
                        // parsing succeeds.
                        if (hud_dialog != null) hud_dialog.dismiss();
                        Log.e("FanJava", "我的账户联网成功==" + s);
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + s);
                            JSONObject j = new JSONObject(s);
                            // A missing "success" key throws JSONException, which the catch below
                            // logs. A false value simply opens nothing.
                            boolean success = j.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                LocalShopInfoBeanFormId bean = gson.fromJson(s, LocalShopInfoBeanFormId.class);
                                // Only the first shop is used. An empty list throws
                                // IndexOutOfBoundsException, which is caught and logged, so no
                                // chat opens.
                                LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = bean.getEntity().getShopInfoList().get(0);
                                Intent intent = new Intent(getContext(), ShopZiXunChatActivity.class);
                                // The chat target is the value of getShopPeoName. The shop id is
                                // passed as a String, with productId carried through from the tap.
                                intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                                intent.putExtra("name", shopInfoListBean.getShopInfoName());
                                intent.putExtra("shopInfoId", shopInfoListBean.getShopInfoId() + "");
                                intent.putExtra("productId", productId);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Log.e("FanJava", "shop info handling failed", e);
                        }
                    }
                });
    }

    /**
     * On page 1 the given list replaces the adapter data, null included; on later pages only a
     * non-null list is appended. A non-empty list ends the load-more state as complete, while null
     * or empty marks the end. For example, page 3 with 10 items appends them and allows another
     * load; page 3 with 0 items shows the end state.
     */
    public void fillData(List<SearchServiceLabelBean.Entity.Product> productList) {
        if (currentPage == 1) {
            rvAdapter.setNewData(productList);
        } else if (productList != null) {
            rvAdapter.addData(productList);
        }
        if (productList != null && productList.size() > 0) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd();
        }

    }

    /**
     * An inner, non-static class, because convert reads the fragment's currentuserid and
     * getContext.
     */
    class RvAdapter extends BaseQuickAdapter<SearchServiceLabelBean.Entity.Product, BaseViewHolder> {
        public RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchServiceLabelBean.Entity.Product item) {
            CustomRoundAngleImageView pic =helper.getView(R.id.service_pic);
            helper.setText(R.id.service_content, item.shopName);
            // The price text is set again at the end of convert, which overwrites this value.
            helper.setText(R.id.price, "¥" + item.shopProductPrice);
            helper.setText(R.id.service_name, item.shopProductName);
            ImageView bg = (ImageView) helper.getView(R.id.live_bg_img);
            TextView specifications = helper.getView(R.id.specifications);
            // 2 shows the spec line. 0 or 1 makes it invisible while keeping its space. Any other
            // value leaves the visibility the recycled row already had.
            if (item.isShowSpec == 2) {
                specifications.setVisibility(View.VISIBLE);
                specifications.setText("规格：" + item.productSpec);
            } else if (item.isShowSpec == 0 || item.isShowSpec == 1) {
                specifications.setVisibility(View.INVISIBLE);
            }
            // A path on the server gets the host; a full URL is loaded as it is, and an empty path
            // shows the placeholder.
            if(!TextUtils.isEmpty(item.productImgPath) && !item.productImgPath.startsWith("http://") && !item.productImgPath.startsWith("https://")){
                MyGlideImageLoader.getInstance().displayImage(getContext(),"http://app.shop.example/" + item.productImgPath,R.drawable.placeholder,pic);
            }else {
                MyGlideImageLoader.getInstance().displayImage(getContext(),item.productImgPath,R.drawable.placeholder,pic);
            }
            // An empty or null positionName falls back to a fixed label, so the field never shows
            // blank.
            helper.setText(R.id.position_msg, TextUtils.isEmpty(item.positionName) ? "其他" : item.positionName);

            // The user's own products hide the consult button and register no child click; every
            // other product shows it and registers it so onItemChildClick receives taps.
            if (currentuserid.equals(item.userId)) {
                helper.setVisible(R.id.zuxun_bt, false);
            } else {
                helper.setVisible(R.id.zuxun_bt, true);
                helper.addOnClickListener(R.id.zuxun_bt);
            }
            // Prefers shopProductPriceAnd when it is non-empty. For example, an empty value with
            // shopProductPrice 25 shows "¥ 25".
            if (TextUtils.isEmpty(item.shopProductPriceAnd)) {
                helper.setText(R.id.price, "¥ " + item.shopProductPrice);
            } else {
                helper.setText(R.id.price, "¥ " + item.shopProductPriceAnd);
            }
        }
    }

    /**
     * Implemented by the host activity. It receives the page number to load and a flag that this
     * fragment always passes as true.
     */
    public interface MoreDataListener {
        void onLoadMoreData(int currentPage, boolean b);
    }
}
