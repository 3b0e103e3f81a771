/*
 * Shows a list of shops in a RecyclerView and hands paging requests to the hosting activity.
 * onCreateView inflates the layout and installs an adapter with an empty-state view. event() then
 * wires two things: a button in each row opens ShopInfoDetailsActivity, and the load-more callback
 * advances currentPage and asks the activity for that page through MoreDataListener. The activity
 * answers by calling fillData, which replaces the list on page one and appends otherwise, then
 * tells the adapter whether more pages may follow. The adapter draws each row's thumbnail, its
 * name (as a small web page for VIP shops) and its service count.
 */
package com.selrevo.local.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.selrevo.local.bean.SearchServiceLabelBean;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

/**
 * 右侧列表商家内容
 * layout/fragment_right
 */
public class RightFragment extends Fragment {
    private ImageView goSort;
    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    private KProgressHUD hud_dialog;
    private ImageView backBtn;
    private ImageView icon;
    /**
     * Page number of the most recent request: it starts at 1, rises by one on each load-more
     * callback, and fillData reads it to choose between replacing and appending.
     */
    private int currentPage = 1;
    private LinearLayout ivBack;
    private RelativeLayout SearchRl;
    private EditText ed_searchContent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_right, null, false);
        allPostListRv = rootView.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with no data; rows arrive only through fillData.
        rvAdapter = new RvAdapter(R.layout.item_merchants_shop, null);
        allPostListRv.setAdapter(rvAdapter);
        // The adapter shows this view whenever its data list is empty, carrying a fixed no-results
        // message.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data1_layout, null);
        TextView titMsg = inflate.findViewById(R.id.titMsg);
        titMsg.setText("没有找到相关企业...");
        rvAdapter.setEmptyView(inflate);

        backBtn = rootView.findViewById(R.id.back_btn);
        ivBack = rootView.findViewById(R.id.iv_back);
        icon = rootView.findViewById(R.id.icon);
        SearchRl = rootView.findViewById(R.id.SearchRl);
        goSort = rootView.findViewById(R.id.go_sort);
        ed_searchContent = rootView.findViewById(R.id.search_content);
        // event() uses rvAdapter and allPostListRv, so it must run after both are created.
        event();
        return rootView;
    }

    private void event() {
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it selects the shop of the row
                // whose child was tapped.
                List<SearchServiceLabelBean.Entity.Shop> datalist = adapter.getData();
                SearchServiceLabelBean.Entity.Shop shop = datalist.get(position);
                // convert registers only zuxun_bt as a child click source; the id check keeps any
                // other child from opening the details screen.
                if (view.getId() == R.id.zuxun_bt) {
                    Intent intent = new Intent(getContext(), ShopInfoDetailsActivity.class);
                    // The details screen receives the shop's shopInfoId, and its userId under the
                    // key storeUserId.
                    intent.putExtra("shopInfoId", shop.shopInfoId);
                    intent.putExtra("storeUserId", shop.userId);
                    startActivity(intent);
                }
            }
        });

        // Passing the RecyclerView lets the adapter fire this callback as the user scrolls toward
        // the end of the list.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Activity activity = getActivity();
                // If the host activity does not implement MoreDataListener, nothing is requested
                // and currentPage is left unchanged.
                if (activity instanceof MoreDataListener) {
                    // Pre-increment: with currentPage at 1, the first load-more stores and
                    // requests page 2, so the reply is appended by fillData; isRefresh is always
                    // false here.
                    int page = ++currentPage;
                    ((MoreDataListener) activity).onLoadMoreData(page, false);
                }
            }
        }, allPostListRv);
    }

    /**
     * 填充数据
     */
    public void fillData(List<SearchServiceLabelBean.Entity.Shop> dataList) {
        // Example: the first response arrives while currentPage is 1 and replaces all rows; after
        // one load-more currentPage is 2, so the next non-null list is appended and a null one
        // adds nothing.
        if (currentPage == 1) {
            rvAdapter.setNewData(dataList);
        } else if (dataList != null) {
            rvAdapter.addData(dataList);
        }
        // A non-empty page lets the adapter offer another load-more; an empty or null page calls
        // loadMoreEnd, marking the list as having no further pages.
        if (dataList != null && dataList.size() > 0) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd();
        }
    }

    public interface MoreDataListener {
        void onLoadMoreData(int loadPage, boolean isRefresh);
    }

    class RvAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SearchServiceLabelBean.Entity.Shop, BaseViewHolder> {
        public RvAdapter(int layoutResId, @Nullable List<SearchServiceLabelBean.Entity.Shop> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchServiceLabelBean.Entity.Shop item) {
            CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.service_pic);
            // A thumbnail starting with "http://" or "https://" is used as-is. Any other non-empty
            // value is treated as a path and prefixed with the site address.
            if (!TextUtils.isEmpty(item.companyThumbnail)) {
                if (item.companyThumbnail.startsWith("http://") || item.companyThumbnail.startsWith("https://")) {
                    MyGlideImageLoader.getInstance().displayImage(item.companyThumbnail, R.drawable.placeholder, customRoundAngleImageView);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.merchant.example/" + item.companyThumbnail, R.drawable.placeholder, customRoundAngleImageView);
                }
            } else {
                MyGlideImageLoader.getInstance().displayImage(item.companyThumbnail, R.drawable.placeholder, customRoundAngleImageView);
            }

            WebView viewWebVeiw = helper.getView(R.id.webview);
            TextView textView = helper.getView(R.id.content1);
            // VIP shops render the name in a WebView so that a VIP badge image can sit inline
            // after it; other shops use the plain TextView. Both visibilities are set on every
            // call because rows are recycled and may carry the other state.
            if (item.vip) {
                viewWebVeiw.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                String html = "<div style=\"line-height: 14px; font-size: 14px; box-sizing: border-box;\"> " + item.shopInfoName + "<image style=\"width: 25px; height: 12px;margin-left: 4px\" src=\"https://assets.vendor.example/images/static/icons/vip/logo.png\"></image></div>";
                String data = "<html><body style='margin:0;padding:0'>" + html + "</body></html>";
                // A null base URL loads the markup with no page origin; the badge image is
                // referenced by its absolute address.
                viewWebVeiw.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            } else {
                viewWebVeiw.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                helper.setText(R.id.content1, item.shopInfoName);

            }
            // The count line wraps productNum in fixed words; for example, productNum 3 yields a
            // line stating 3 services.
            helper.setText(R.id.content2, "共" + item.productNum + "个服务");
            // Registering zuxun_bt here is what allows the item-child click listener set in
            // event() to receive taps on that button.
            helper.addOnClickListener(R.id.zuxun_bt);
        }
    }

}
