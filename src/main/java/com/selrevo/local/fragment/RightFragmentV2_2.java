/*
 * Shows a paged list of shops that are loaded outside the fragment. The host activity fetches each
 * page and pushes it in through fillData, while the fragment only tracks the page number and asks
 * for more. When the list is scrolled to its end, the fragment calls the activity through
 * MoreDataListener with the next page. fillData then replaces the list on page 1 or appends to it,
 * and tells the adapter whether more pages may follow. Tapping a row's zuxun_bt button opens the
 * detail screen for that row's shop.
 */
package com.selrevo.local.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.NewShopInfoDetilsActivity;
import com.selrevo.local.bean.SearchServiceLabelBean;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

public class RightFragmentV2_2 extends Fragment {
    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    private LinearLayout ivBack;
    private ImageView backBtn, icon, goSort;
    private RelativeLayout SearchRl;
    private EditText ed_searchContent;
    /**
     * 提示进度
     */
    private KProgressHUD hud_dialog;
    /**
     * Page last asked for. It starts at 1 and is raised only in the load-more callback, so
     * fillData treats every list as the first page until the first load-more request succeeds in
     * reaching a listener.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right, null, false);
        allPostListRv = (RecyclerView) view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvAdapter = new RvAdapter(R.layout.item_merchants_shop, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data1_layout, null);
        TextView titMsg = emptyView.findViewById(R.id.titMsg);
        // Replaces the empty layout's default message with a no-shops text, shown whenever the
        // adapter holds no rows.
        titMsg.setText("没有找到相关店铺...");
        rvAdapter.setEmptyView(emptyView);
        backBtn = (ImageView) view.findViewById(R.id.back_btn);
        ivBack = (LinearLayout) view.findViewById(R.id.ivBack);
        icon = (ImageView) view.findViewById(R.id.icon);
        SearchRl = (RelativeLayout) view.findViewById(R.id.SearchRl);
        goSort = (ImageView) view.findViewById(R.id.go_sort);
        ed_searchContent = (EditText) view.findViewById(R.id.search_content);
        event();
        return view;
    }

    private void event() {
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so this is the shop bound to the
                // tapped row.
                SearchServiceLabelBean.Entity.Shop shop = rvAdapter.getData().get(position);
                if (view.getId() == R.id.zuxun_bt) {
                    //组讯跳转
                    Intent intent = new Intent(getContext(), NewShopInfoDetilsActivity.class);
                    intent.putExtra("shopInfoId", shop.shopInfoId);
                    intent.putExtra("storeUserId", shop.userId);
                    startActivity(intent);
                }
            }
        });

        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                FragmentActivity activity = getActivity();
                // If the host activity does not implement MoreDataListener, nothing is requested
                // and currentPage stays unchanged, since the increment sits inside the call; with
                // such a host on page 2, the call asks for page 3 with isRefresh false.
                if (activity instanceof MoreDataListener) {
                    MoreDataListener listener = (MoreDataListener) activity;
                    listener.onLoadMoreData(++currentPage, false);
                }
            }
        }, allPostListRv);
    }

    /**
     * Called by the host with the page it loaded. While currentPage is 1 the list is replaced,
     * even by null, which clears it and shows the empty view; later pages are appended only when
     * non-null. A non-empty page resets the loading footer so another load-more can fire, while a
     * null or empty page switches it to its end state.
     */
    public void fillData(List<SearchServiceLabelBean.Entity.Shop> shopList) {
        if (currentPage == 1) {
            rvAdapter.setNewData(shopList);
        } else if (shopList != null) {
            rvAdapter.addData(shopList);
        }
        if (shopList != null && shopList.size() > 0) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd();
        }

    }

    class RvAdapter extends BaseQuickAdapter<SearchServiceLabelBean.Entity.Shop, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchServiceLabelBean.Entity.Shop shop) {
            CustomRoundAngleImageView service_pic = helper.getView(R.id.service_pic);
            // A path on the server gets the host; a full URL is loaded as it is, and an empty one
            // shows the placeholder.
            if (!TextUtils.isEmpty(shop.companyThumbnail) && !shop.companyThumbnail.startsWith("http://") && !shop.companyThumbnail.startsWith("https://")) {
                MyGlideImageLoader.getInstance().displayImage(getContext(), "http://app.example/" + shop.companyThumbnail, R.drawable.placeholder, service_pic);
            } else {
                MyGlideImageLoader.getInstance().displayImage(getContext(), shop.companyThumbnail, R.drawable.placeholder, service_pic);
            }

            helper.setText(R.id.content1, shop.shopInfoName);
            // productNum is shown inside a fixed phrase, e.g. 5 gives 共5个服务.
            helper.setText(R.id.content2, "共" + shop.productNum + "个服务");
            // Registering zuxun_bt for child clicks is what routes its taps to the listener set in
            // event().
            helper.addOnClickListener(R.id.zuxun_bt);
        }
    }

    /**
     * Implemented by a host activity that fetches shop pages; the fragment passes the wanted page
     * number and false for isRefresh.
     */
    public interface MoreDataListener {
        void onLoadMoreData(int currentPage, boolean isRefresh);
    }
}
