/*
 * Shows the signed-in user's customer list from the server, a page at a time, and lets each row be
 * edited, deleted or used to start an invoice. onCreateView reads the user id, then starts two
 * asynchronous requests: one for the first page of customers and one that counts the user's own
 * sale units into myMessage. The responses fill the adapter and toggle the search bar. The add,
 * edit and invoice actions pass their arguments to the next screen by clearing and rewriting the
 * "kehuxinxi" or "kehuxiangqing" preference files, while the navigation bundles stay empty.
 * Load-more raises currentPage, and fillData_new replaces or appends rows according to that field.
 */
package com.selrevo.drawBill.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseFragment;
import com.selrevo.Dialog.DrawBillDelectDiglog;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.drawBill.beans.NewBuyCompanyMsgBean;
import com.selrevo.drawBill.beans.SaleCompanyMsgBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawBillBuyCompanyListFragment extends BaseFragment {

    private LinearLayout ivBack;
    private TextView modularTitle;
    private RecyclerView buyCompanyRv;
    private RvAdapter rvAdapter;
    private ImageView addButton;
    private ImageView footAddButton;
    private String currentUserId;
    /**
     * fillData_new reads this field, not the request's parameter, to choose between replacing and
     * appending rows; the load-more listener raises it before each request.
     */
    private int currentPage = 1;//当前页数


    @Override
    protected String getPageName() {
        return "我的客户";
    }

    /**
     * Number of sale units found for the user. It stays 0 until getSaleCompanyMsg succeeds, and
     * while it is 0 the invoice action only shows a toast.
     */
    private int myMessage  ;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawbill_buy_companylist_fragment, container, false);
        LocalStore localStore = new LocalStore(requireContext());
        // With no stored "userid" the requests go out with the user id "0".
        currentUserId = localStore.LocalShared().getString("userid", "0");
        // Reset because the fragment object can outlive its view; a recreated view reloads from
        // page 1, so fillData_new replaces the old rows instead of appending to them.
        currentPage=1;
        // The response callbacks use rvAdapter and searchLy, which init assigns just below. These
        // calls therefore rely on the callbacks running after onCreateView returns.
        getBuyCompanyMsg_new(currentUserId,currentPage);
        //获取我的信息
        getSaleCompanyMsg(currentUserId);
        init(view);
        event();
        return view;
    }

    private LinearLayout searchLy;

    /**
     * Finds the views, attaches the adapter with an empty view and a footer, and sets up the
     * search bar. event() depends on the buttons found here, so it must run afterwards.
     */
    private void init(View view) {
        searchLy = view.findViewById(R.id.searchLy);
        searchLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                navController.navigate(R.id.customerPostSearchFragment,bundle);
            }
        });
        ivBack = view.findViewById(R.id.iv_back);
        modularTitle = view.findViewById(R.id.modular_title);

        buyCompanyRv = view.findViewById(R.id.buyCompanyList);

        rvAdapter = new RvAdapter(requireContext(), R.layout.item_buy_company_list_new);

        buyCompanyRv.setAdapter(rvAdapter);
        buyCompanyRv.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Inflated with no parent. The adapter shows it only while its data is empty, and it
        // carries the add button used in that state.
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_buy_companylist_layout, null);
        addButton = (ImageView) emptyView.findViewById(R.id.addButton);

        // The footer carries a second add button that sits below the rows when the list is not
        // empty.
        View footView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_image_button, null);
        footAddButton = (ImageView) footView.findViewById(R.id.footAddButton);

        rvAdapter.setEmptyView(emptyView);
        rvAdapter.setFooterView(footView);

        modularTitle.setText("我的客户");
    }

    private void event() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(v);
                navController.navigateUp();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the file first removes any "id" left by an earlier edit. The add path
                // leaves only title=true, while the edit branch below writes title=false together
                // with the row id.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("kehuxinxi", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.clear();
                edit.putBoolean("title",true);
                edit.commit();
                NavController navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                navController.navigate(R.id.drawBillEditSaleCompanyMsgFragment_new, bundle);
            }
        });

        footAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("kehuxinxi", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.clear();
                edit.putBoolean("title",true);
                edit.commit();
                NavController navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                navController.navigate(R.id.drawBillEditSaleCompanyMsgFragment_new, bundle);
            }
        });

        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read at click time, so the delete confirmation below keeps this
                // item's id even if the list changes before the user confirms.
                NewBuyCompanyMsgBean.EntityBean item = ((NewBuyCompanyMsgBean.EntityBean) (adapter.getData().get(position)));
                switch (view.getId()) {
                    case R.id.delect:
                        // Deletion asks for confirmation first. The cancel button has an empty
                        // handler, and only the confirm button sends the request.
                        final DrawBillDelectDiglog builder = new DrawBillDelectDiglog(requireContext()).builder();
                        builder.setCancelable(false)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        delect_customer(currentUserId, String.valueOf(item.getId()));
                                    }
                                }).show();

                        break;
                    case R.id.edit:
                        NavController navController = Navigation.findNavController(view);
                        Bundle bundle = new Bundle();
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences("kehuxinxi", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.clear();
                        // The id is stored as a string, with the same String.valueOf conversion
                        // that deleteCustomer later uses for matching.
                        edit.putString("id", String.valueOf(item.getId()));
                        edit.putBoolean("title", false);
                        edit.commit();
                        navController.navigate(R.id.drawBillEditSaleCompanyMsgFragment_new, bundle);
                        break;
                    case R.id.make_out_an_invoice:
                        // myMessage is 0 when the sale-unit list was empty or has not arrived yet.
                        // In that case no navigation happens.
                        if( myMessage ==0 ){
                            ToastUtil.show(requireContext(),"请填写我的信息");
                        }else {
                            NavController navController1 = Navigation.findNavController(view);
                            Bundle bundle1 = new Bundle();
                            SharedPreferences sharedPreferences1 = getContext().getSharedPreferences("kehuxiangqing", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit1 = sharedPreferences1.edit();
                            edit1.clear();
                            edit1.putString("id", String.valueOf(item.getId()));
                            // The invoice flow gets the customer id and jump="1" through the
                            // "kehuxiangqing" file, which is cleared first.
                            edit1.putString("jump", "1");
                            edit1.commit();
                            navController1.navigate(R.id.action_drawBillBuyCompanyListFragment_to_drawBillSelectBillTypeFragment, bundle1);
                        }
                        break;
                }
            }
        });

        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so on page 2 and later fillData_new appends rows
                // instead of replacing them.
                currentPage++;
                getBuyCompanyMsg_new(currentUserId, currentPage);
            }
        }, buyCompanyRv);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The success flag is read with org.json before Gson parses the whole body. A false flag or a
     * network error stops further load-more calls. A JSONException, caused by a malformed body or
     * a missing "success" key, is only printed and leaves the load-more state unchanged.
     */
    private void getBuyCompanyMsg_new(String userId, int currentPage) {

        String buyCompanyMsg_new = URLConstant.getBuyCompanyMsg_new(userId, currentPage);

        OkHttpUtils
                .post()
                .url(buyCompanyMsg_new)
                .build()
                .execute(new StringCallback() {

                    // Holds the bean from the latest response. Each request creates a new
                    // callback, so requests do not share this value.
                    private NewBuyCompanyMsgBean newBuyCompanyMsgBean;

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        rvAdapter.loadMoreEnd();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean is_right = jsonObject.getBoolean("success");
                            if (is_right) {
                                Gson gson = new Gson();
                                newBuyCompanyMsgBean = gson.fromJson(response, NewBuyCompanyMsgBean.class);
                                fillData_new(newBuyCompanyMsgBean.getEntity());
                            } else {
                                rvAdapter.loadMoreEnd();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Example: page 1 returns 10 rows, which replace the data; the search bar shows and loading
     * completes. Page 2 then returns an empty list, so nothing is appended and loadMoreEnd stops
     * further requests. A null list is appended only on later pages; on page 1 it goes straight to
     * setNewData.
     */
    private void fillData_new(List<NewBuyCompanyMsgBean.EntityBean> list) {
        if (currentPage == 1) {
            rvAdapter.setNewData(list);
        } else if (list != null) {
            rvAdapter.addData(list);
        }

        // The search bar is hidden whenever the adapter holds no rows, so it never appears
        // alongside the empty view.
        if (rvAdapter.getData().isEmpty()) {
            searchLy.setVisibility(View.GONE);
        } else {
            searchLy.setVisibility(View.VISIBLE);
        }

        if (list != null && list.size() > 0) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd();
        }
    }

    /**
     * The row is removed locally only when the server reports success. A network error shows a
     * toast, while success=false and unparsable replies are silent.
     */
    private void delect_customer(String userId, String customerId) {

        String buyCompanyMsg_new = URLConstant.delectCustumer(userId, customerId);

        OkHttpUtils
                .post()
                .url(buyCompanyMsg_new)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(buyCompanyRv.getContext(), "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean is_right = jsonObject.getBoolean("success");
                            if (is_right) {
                                //更新界面
                                rvAdapter.deleteCustomer(customerId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Only the length of entity.saleUnitList is kept. A network error, or a reply missing either
     * key, leaves myMessage at its previous value.
     */
    private void getSaleCompanyMsg(String userId) {

        String buyCompanyMsg = URLConstant.getSaleCompanyMsg(userId);

        OkHttpUtils
                .get()
                .url(buyCompanyMsg)
                .build()
                .execute(new StringCallback() {

                    private SaleCompanyMsgBean saleCompanyMsgBean;

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            JSONArray saleUnitList = entity.getJSONArray("saleUnitList");
                            myMessage=  saleUnitList.length();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 数据适配器
     */
    public class RvAdapter extends BaseQuickAdapter<NewBuyCompanyMsgBean.EntityBean, BaseViewHolder> {
        Context context;

        public RvAdapter(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;
        }

        /**
         * Each row shows the company name and registers the edit, delete and invoice views for
         * child clicks, which go to the fragment's onItemChildClick.
         */
        @Override
        protected void convert(BaseViewHolder helper, NewBuyCompanyMsgBean.EntityBean item) {
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // passing null.
            helper.setText(R.id.companyName, item.getCompanyName() + "");
            helper.addOnClickListener(R.id.edit);
            helper.addOnClickListener(R.id.delect);
            helper.addOnClickListener(R.id.make_out_an_invoice);
        }

        /**
         * Ids are compared as strings because the caller passes String.valueOf(item.getId()). Only
         * the first matching row is removed.
         */
        private void deleteCustomer(String customerId) {
            List<NewBuyCompanyMsgBean.EntityBean> data = getData();
            for (int i = 0; i < data.size(); i++) {
                if (customerId.equals(String.valueOf(data.get(i).getId()))) {
                    // Removing through the adapter lets only that row animate out, and refreshes
                    // fully when the last row goes so the empty view shows.
                    remove(i);
                    // data is the adapter's own list, so after remove it already reflects the
                    // deletion; the search bar is hidden once no rows are left.
                    if (data.isEmpty()) {
                        searchLy.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

}
