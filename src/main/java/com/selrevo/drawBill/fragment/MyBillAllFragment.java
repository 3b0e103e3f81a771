/*
 * Shows the current user's invoice records as a paged list, requested from the server with the
 * filter "ALL", and sends taps on row buttons to other navigation destinations. onCreateView
 * resets the paging fields, init builds the RecyclerView and its adapter, event wires the
 * row-click and load-more listeners, and onViewCreated fires the first request. Each response goes
 * from getMyBillList into fillData, which replaces or appends rows, while onLoadFailed undoes the
 * page step or shows the empty view. The three methods share currentPage, NowState and isMoreData,
 * which decide which page is requested next and whether new rows replace or extend the list.
 */
package com.selrevo.drawBill.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.selrevo.drawBill.beans.MyBillListBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBillAllFragment extends Fragment {

    private LinearLayout ivBack;
    private TextView modularTitle;
    private RecyclerView myBillListRv;
    private RvAdapter rvAdapter;
    private String currentUserId;
    /**
     * One-based page number put into the request URL. A load-more raises it before the request and
     * onLoadFailed lowers it again, so after a failure it names the last page that loaded.
     */
    private int currentPage = 1;
    /**
     * STATE_NORMAL and STATE_MORE only tell fillData whether to replace the adapter data or append
     * to it. NowState becomes STATE_MORE on the first load-more request and is set back to
     * STATE_NORMAL only in onCreateView.
     */
    private final int STATE_NORMAL = 111;
    private final int STATE_MORE = 333;
    private int NowState = STATE_NORMAL;

    @RequiresApi(api = 21)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment fields outlive their view when the fragment sits on the back stack, so the
        // page, mode and more-data flag are reset here before a new view is built and page 1 is
        // requested again.
        View view = inflater.inflate(R.layout.my_bill_list, container, false);
        LocalStore localStore = new LocalStore(requireContext());
        // When no "userid" is stored, the string "0" is used and passed into the URL unchanged.
        currentUserId = localStore.LocalShared().getString("userid", "0");
        currentPage = 1;
        NowState = STATE_NORMAL;
        isMoreData = true;
        // init must run before event, because event attaches listeners to the rvAdapter that init
        // creates.
        init(view);
        event();
        return view;
    }

    private void event() {
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is a raw BaseQuickAdapter here, so the row at this position is cast
                // back to the bean type that RvAdapter binds.
                MyBillListBean.EntityBean.InvoiceAllUnitListBean dataBean = (MyBillListBean.EntityBean.InvoiceAllUnitListBean) adapter.getData().get(position);
                // Only child views registered with addOnClickListener in convert reach this
                // listener, and convert registers different views for each audit status.
                if (view.getId() == R.id.selectProcessText) {
                    NavController navController = Navigation.findNavController(myBillListRv);
                    Bundle bundle = new Bundle();
                    bundle.putInt("invoiceId", dataBean.getInvoiceId());
                    navController.navigate(R.id.action_drawBillMyBillListFragment_to_drawBillSelectProcessFragment, bundle);
                } else if (view.getId() == R.id.modify_invoice_information) {
                    // Status 2 or 4 passes key "2", status 1 passes key "1". Invoice type 1 opens
                    // drawBillSpecialtyBillFragment and type 2 opens drawBillCommonBillFragment;
                    // any other type does nothing. Example: status 4, type 2 opens the common
                    // fragment with key "2".
                    if (dataBean.getAuditStatus() == 2 || dataBean.getAuditStatus() == 4) {
                        if (dataBean.getInvoiceType() == 1) {
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key","2");
                            navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                        } else if (dataBean.getInvoiceType() == 2) {
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key","2");
                            navController.navigate(R.id.drawBillCommonBillFragment, bundle);
                        }
                    }else if (dataBean.getAuditStatus()== 1) {
                        if (dataBean.getInvoiceType() == 1) {
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key","1");
                            navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                        } else if (dataBean.getInvoiceType() == 2) {
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key","1");
                            navController.navigate(R.id.drawBillCommonBillFragment, bundle);
                        }
                    }
                } else if (view.getId() == R.id.view_invoice_information1) {
                    if (dataBean.getInvoiceType() == 1) {
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        bundle.putString("key","2");
                        navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                    } else if (dataBean.getInvoiceType() == 2) {
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        bundle.putString("key","2");
                        navController.navigate(R.id.drawBillCommonBillFragment, bundle);
                    }
                } else if (view.getId() == R.id.view_invoice_information) {
                    if (dataBean.getInvoiceType() == 1) {
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        bundle.putString("key","2");
                        navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                    } else if (dataBean.getInvoiceType() == 2) {
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putString("key","2");
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        navController.navigate(R.id.drawBillCommonBillFragment, bundle);
                    }
                } else if (view.getId() == R.id.check_the_number) {
                    NavController navController = Navigation.findNavController(myBillListRv);
                    Bundle bundle = new Bundle();
                    bundle.putInt("invoiceId", dataBean.getInvoiceId());
                    navController.navigate(R.id.action_drawBillMyBillListFragment_to_drawBillSelectProcessFragment, bundle);
                }
            }
        });
        // The listener is bound to myBillListRv so the adapter can detect when the end of the list
        // is reached.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The mode switches to append even when isMoreData is false. In that case no
                // request is sent and currentPage stays unchanged.
                NowState = STATE_MORE;
                if (isMoreData) {
                    currentPage++;
                    getMyBillList();
                }
            }
        }, myBillListRv);
    }

    private void init(View view) {
        // getArguments() must be non-null here, or this line throws. A missing "childRvHeight" key
        // gives 0, which leaves the list with zero height.
        int childRvHeight = getArguments().getInt("childRvHeight");
        myBillListRv = view.findViewById(R.id.myBillListRv);
        rl_no_data = view.findViewById(R.id.rl_no_data);
        ViewGroup.LayoutParams layoutParams = myBillListRv.getLayoutParams();
        // The list height comes from the caller in pixels instead of from the layout file.
        layoutParams.height = childRvHeight;
        myBillListRv.setLayoutParams(layoutParams);
        myBillListRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rvAdapter = new RvAdapter(requireContext(), R.layout.item_buy_mybill_list);
        myBillListRv.setAdapter(rvAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMyBillList();
    }

    /**
     * Binds one invoice bean to a row. Its audit status picks one of three layout blocks and the
     * click targets, and its invoice type picks the flag icon and the name color.
     */
    public class RvAdapter extends BaseQuickAdapter<MyBillListBean.EntityBean.InvoiceAllUnitListBean, BaseViewHolder> {

        Context context;

        public RvAdapter(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, MyBillListBean.EntityBean.InvoiceAllUnitListBean item) {
            ImageView imageViewFlag = helper.getView(R.id.imageViewFlag);
            TextView companyName1 = helper.getView(R.id.companyName1);
            TextView companyName2 = helper.getView(R.id.companyName2);
            TextView companyName3 = helper.getView(R.id.companyName3);
            TextView billPrice1 = helper.getView(R.id.billPrice1);
            TextView billPrice2 = helper.getView(R.id.billPrice2);
            TextView billPrice3 = helper.getView(R.id.billPrice3);
            LinearLayout ll_1 = helper.getView(R.id.ll_1);
            LinearLayout ll_2 = helper.getView(R.id.ll_2);
            LinearLayout ll_3 = helper.getView(R.id.ll_3);
            helper.getView(R.id.selectProcessText);
            helper.getView(R.id.modify_invoice_information);
            helper.getView(R.id.successText);
            helper.getView(R.id.view_invoice_information);
            helper.getView(R.id.check_the_number);
            helper.getView(R.id.failedText);
            helper.getView(R.id.view_invoice_information1);
            // Status 1, 2 and 4 show block 1, status 5 shows block 2 and status 3 shows block 3.
            // Every visibility is set explicitly each time because row views are recycled between
            // items.
            switch (item.getAuditStatus()) {
                case 1:
                    companyName1.setVisibility(View.VISIBLE);
                    billPrice1.setVisibility(View.VISIBLE);
                    companyName2.setVisibility(View.GONE);
                    billPrice2.setVisibility(View.GONE);
                    companyName3.setVisibility(View.GONE);
                    billPrice3.setVisibility(View.GONE);
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.GONE);
                    ll_3.setVisibility(View.GONE);
                    // This label for status 1 pairs with key "1" in event. The label for status 2
                    // and 4 below pairs with key "2".
                    helper.setText(R.id.modify_invoice_information, "修改发票信息");
                    helper.setText(R.id.companyName1, item.getBuyerTaxpayer());
                    helper.setText(R.id.billPrice1, "开票总金额：￥" + item.getInvoiceAmount());
                    // Registering the child ids here is what lets event's onItemChildClick receive
                    // taps on these views.
                    helper.addOnClickListener(R.id.selectProcessText);
                    helper.addOnClickListener(R.id.modify_invoice_information);
                    break;
                case 2:
                case 4:
                    companyName1.setVisibility(View.VISIBLE);
                    billPrice1.setVisibility(View.VISIBLE);
                    companyName2.setVisibility(View.GONE);
                    billPrice2.setVisibility(View.GONE);
                    companyName3.setVisibility(View.GONE);
                    billPrice3.setVisibility(View.GONE);
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.GONE);
                    ll_3.setVisibility(View.GONE);
                    helper.setText(R.id.modify_invoice_information, "查看发票信息");
                    helper.setText(R.id.companyName1, item.getBuyerTaxpayer());
                    helper.setText(R.id.billPrice1, "开票总金额：￥" + item.getInvoiceAmount());
                    helper.addOnClickListener(R.id.selectProcessText);
                    helper.addOnClickListener(R.id.modify_invoice_information);
                    break;
                case 3:
                    companyName1.setVisibility(View.GONE);
                    billPrice1.setVisibility(View.GONE);
                    companyName2.setVisibility(View.GONE);
                    billPrice2.setVisibility(View.GONE);
                    companyName3.setVisibility(View.VISIBLE);
                    billPrice3.setVisibility(View.VISIBLE);
                    ll_1.setVisibility(View.GONE);
                    ll_2.setVisibility(View.GONE);
                    ll_3.setVisibility(View.VISIBLE);
                    helper.setText(R.id.companyName3, item.getBuyerTaxpayer());
                    helper.setText(R.id.billPrice3, "开票总金额：￥" + item.getInvoiceAmount());
                    helper.addOnClickListener(R.id.view_invoice_information1);
                    break;
                case 5:
                    companyName1.setVisibility(View.GONE);
                    billPrice1.setVisibility(View.GONE);
                    companyName2.setVisibility(View.VISIBLE);
                    billPrice2.setVisibility(View.VISIBLE);
                    companyName3.setVisibility(View.GONE);
                    billPrice3.setVisibility(View.GONE);
                    ll_1.setVisibility(View.GONE);
                    ll_2.setVisibility(View.VISIBLE);
                    ll_3.setVisibility(View.GONE);
                    helper.setText(R.id.companyName2, item.getBuyerTaxpayer());
                    helper.setText(R.id.billPrice2, "开票总金额：￥" + item.getInvoiceAmount());
                    helper.addOnClickListener(R.id.view_invoice_information);
                    helper.addOnClickListener(R.id.check_the_number);
                    break;
            }
            // The color goes only on the name view that the status made visible: orange for type
            // 1, blue for type 2. For example, status 3 and type 2 colors companyName3 blue.
            if (item.getInvoiceType() == 1) {
                imageViewFlag.setBackgroundResource(R.mipmap.icon_specialty_flag);
                if (item.getAuditStatus() == 1 || item.getAuditStatus() == 2 || item.getAuditStatus() == 4) {
                    helper.setTextColor(R.id.companyName1, Color.parseColor("#FD912C"));
                } else if (item.getAuditStatus() == 3) {
                    helper.setTextColor(R.id.companyName3, Color.parseColor("#FD912C"));
                } else if (item.getAuditStatus() == 5) {
                    helper.setTextColor(R.id.companyName2, Color.parseColor("#FD912C"));
                }
            } else if (item.getInvoiceType() == 2) {
                imageViewFlag.setBackgroundResource(R.mipmap.icon_common_flag);
                if (item.getAuditStatus() == 1 || item.getAuditStatus() == 2 || item.getAuditStatus() == 4) {
                    helper.setTextColor(R.id.companyName1, Color.parseColor("#007FCB"));
                } else if (item.getAuditStatus() == 3) {
                    helper.setTextColor(R.id.companyName3, Color.parseColor("#007FCB"));
                } else if (item.getAuditStatus() == 5) {
                    helper.setTextColor(R.id.companyName2, Color.parseColor("#007FCB"));
                }
            }
        }
    }

    private void getMyBillList() {
        // The server filters by user and the "ALL" scope, and returns one page per call for
        // currentPage.
        String url = URLConstant.getMyBillList(currentUserId, "ALL", currentPage);
        OkHttpUtils.get().url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is logged and the loading state is ended.
                        Log.e("DevJava", "失败==" + e);
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw response body is logged before it is parsed.
                        Log.e("DevJava", "成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "success" field throws JSONException, which the catch
                            // below handles as a failed load.
                            boolean isSuccess = jsonObject.getBoolean("success");
                            // The value is discarded, but getString still throws when "message" is
                            // absent, so such a response is treated as a failure.
                            jsonObject.getString("message");
                            if (isSuccess) {
                                Gson gson = new Gson();
                                MyBillListBean myBillListBean = gson.fromJson(response, MyBillListBean.class);
                                // fillData runs before the empty-view check. On page 1 with no
                                // rows the adapter data is therefore left as it was, and the list
                                // is hidden below.
                                fillData(myBillListBean);
                                // Only the first page switches between the list and the empty
                                // view. A later page with no rows only ends load-more inside
                                // fillData. A null entity on page 1 changes neither view.
                                if (currentPage == 1 && myBillListBean.getEntity() != null) {
                                    if (myBillListBean.getEntity().getInvoiceAllUnitList().size() == 0) {
                                        myBillListRv.setVisibility(View.GONE);
                                        rl_no_data.setVisibility(View.VISIBLE);
                                    } else if (myBillListBean.getEntity().getInvoiceAllUnitList().size() > 0) {
                                        myBillListRv.setVisibility(View.VISIBLE);
                                        rl_no_data.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                onLoadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }
                });
    }

    /**
     * For a load-more page the increment is undone and the adapter shows its retry state. Example:
     * page 3 fails, currentPage returns to 2, and the next load-more requests page 3 again. A
     * failed first page hides the list and shows the empty view.
     */
    private void onLoadFailed() {
        if (currentPage > 1) {
            currentPage--;
            rvAdapter.loadMoreFail();
        } else {
            myBillListRv.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-empty pages replace the rows in normal mode or append them in more mode, then mark the
     * load-more as complete. An empty page ends load-more and clears isMoreData, so the load-more
     * listener sends no further requests until onCreateView resets the flag.
     */
    private void fillData(MyBillListBean myBillListBean) {
        if (myBillListBean.getEntity() != null) {
            List<MyBillListBean.EntityBean.InvoiceAllUnitListBean> invoiceList = myBillListBean.getEntity().getInvoiceAllUnitList();
            if (!invoiceList.isEmpty()) {
                if (NowState == STATE_NORMAL) {
                    rvAdapter.setNewData(invoiceList);
                } else if (NowState == STATE_MORE) {
                    rvAdapter.addData(invoiceList);
                }
                rvAdapter.loadMoreComplete();
            } else {
                rvAdapter.loadMoreEnd();
                isMoreData = false;
            }
        }
    }

    /**
     * Cleared by fillData when a page comes back empty. The load-more listener reads it, and
     * onCreateView sets it back to true.
     */
    boolean isMoreData = true;

    /**
     * Empty-state view found in init. getMyBillList and onLoadFailed show it in place of the list.
     */
    RelativeLayout rl_no_data;
}
