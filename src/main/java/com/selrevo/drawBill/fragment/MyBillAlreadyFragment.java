/*
 * Shows a paged list of the current user's invoices fetched with the status filter "SUCCESS", and
 * turns taps on a row's buttons into navigation to other screens. onCreateView reads the user id
 * from local shared preferences and resets paging state, init sizes and attaches the list, event
 * wires row clicks and load-more, and onViewCreated requests page one. getMyBillList parses each
 * response and hands it to fillData, which replaces or appends rows according to NowState.
 * currentPage, NowState and isMoreData are shared by the load-more listener, the network callbacks
 * and fillData.
 */
package com.selrevo.drawBill.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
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

public class MyBillAlreadyFragment extends Fragment {

    private TextView modularTitle;
    private LinearLayout ivBack;
    private RecyclerView myBillListRv;
    /**
     * Page number sent with each request, starting at 1; load-more raises it before requesting and
     * onError lowers it again, so after a failed later page it points back at the last page that
     * loaded.
     */
    private int currentPage = 1;
    RelativeLayout rl_no_data;
    private RvAdapter rvAdapter;
    private String currentUserId;
    /**
     * Only the two values being distinct matters: fillData compares NowState against them to
     * choose between replacing and appending rows.
     */
    private final int STATE_NORMAL = 111;
    private final int STATE_MORE = 333;
    private int NowState = STATE_NORMAL;// 标识 当前state 默认是普通状态

    /**
     * Cleared by fillData once a page comes back empty; while false, load-more triggers no longer
     * advance the page or reach the server.
     */
    boolean isMoreData = true;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_bill_list, container, false);
        LocalStore localStore = new LocalStore(requireContext());
        //获取本地shard
        SharedPreferences sp = localStore.LocalShared();
        // With no saved user id the fallback "0" is still sent in the request URL.
        currentUserId = sp.getString("userid","0");
        // Reset here because the fragment instance can outlive its view; when the view is
        // recreated the list starts again from page one in replace mode.
        currentPage = 1;
        NowState = STATE_NORMAL;
        isMoreData = true;
        // init must run before event, since event registers listeners on the adapter that init
        // creates.
        init(view);
        event();
        return view;
    }

    private void event() {
        // Child clicks arrive only from views registered with addOnClickListener in
        // RvAdapter.convert, and which views get registered depends on the row's audit status, so
        // each branch below is reached only from rows that show that button.
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, which holds only this bean
                // type, so the cast matches the adapter's type.
                MyBillListBean.EntityBean.InvoiceAllUnitListBean dataBean = (MyBillListBean.EntityBean.InvoiceAllUnitListBean) adapter.getData().get(position);
                if (view.getId() == R.id.selectProcessText) {
                    //跳转审核进度流程
                    NavController navController = Navigation.findNavController(myBillListRv);
                    Bundle bundle = new Bundle();
                    bundle.putInt("invoiceId", dataBean.getInvoiceId());
                    navController.navigate(R.id.action_drawBillMyBillListFragment_to_drawBillSelectProcessFragment, bundle);
                } else if (view.getId() == R.id.modify_invoice_information) {
                    //修改作废信息
                    if (dataBean.getAuditStatus() == 2 || dataBean.getAuditStatus() == 4) {
                        // Reached for audit status 2 or 4, where convert relabels this button;
                        // both invoice types pass key "2" here, while the else branch passes key
                        // "1". An invoice type other than 1 or 2 navigates nowhere.
                        if (dataBean.getInvoiceType() == 1) {
                            //跳转专票页面
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key", "2");
                            navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                        } else if (dataBean.getInvoiceType() == 2) {
                            //跳转普票页面
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key", "2");
                            navController.navigate(R.id.drawBillCommonBillFragment, bundle);
                        }
                    } else {
                        if (dataBean.getInvoiceType() == 1) {
                            //跳转专票页面
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key", "1");
                            navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                        } else if (dataBean.getInvoiceType() == 2) {
                            //跳转普票页面
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key", "1");
                            navController.navigate(R.id.drawBillCommonBillFragment, bundle);
                        }
                    }
                } else if (view.getId() == R.id.view_invoice_information1) {
                    //查看自己的发票信息
                    if (dataBean.getInvoiceType() == 1) {
                        //专票
                        NavController navController = Navigation.findNavController(myBillListRv);
                        // This button is registered only on status-3 rows; like the status-5 view
                        // button below, it passes key "2" for either invoice type.
                        Bundle bundle = new Bundle();
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        bundle.putString("key", "2");
                        navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);

                    } else if (dataBean.getInvoiceType() == 2) {
                        //普票
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        bundle.putString("key", "2");
                        navController.navigate(R.id.drawBillCommonBillFragment, bundle);

                    }
                } else if (view.getId() == R.id.view_invoice_information) {
                    //查看自己的发票信息
                    if (dataBean.getInvoiceType() == 1) {
                        //专票
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        bundle.putString("key", "2");
                        navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);

                    } else if (dataBean.getInvoiceType() == 2) {
                        //普票
                        NavController navController = Navigation.findNavController(myBillListRv);
                        // The two puts are in a different order from the branches above, which
                        // changes nothing because a Bundle is looked up by key.
                        Bundle bundle = new Bundle();
                        bundle.putString("key", "2");
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        navController.navigate(R.id.drawBillCommonBillFragment, bundle);

                    }
                } else if (view.getId() == R.id.check_the_number) {
                    //跳转审核进度流程
                    NavController navController = Navigation.findNavController(myBillListRv);
                    // Only status-5 rows register check_the_number; it opens the same progress
                    // destination as selectProcessText, which those rows do not register, with
                    // only invoiceId in the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putInt("invoiceId", dataBean.getInvoiceId());
                    navController.navigate(R.id.action_drawBillMyBillListFragment_to_drawBillSelectProcessFragment, bundle);
                }
            }
        });

        // Passing myBillListRv binds the adapter's load-more handling to this list.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The state switches to append mode before the check, so every later fillData in
                // this view appends even when no request is made here.
                NowState = STATE_MORE;
                if (isMoreData) {
                    // Example: with currentPage at 1 a trigger sets it to 2 and requests page two;
                    // if that request fails, onError steps it back to 1 and marks the load as
                    // failed.
                    currentPage++;
                    getMyBillList();
                }

            }

        }, myBillListRv);
    }

    private void init(View view) {
        // The caller must supply arguments; the list's height comes from "childRvHeight" rather
        // than the layout, and Bundle.getInt returns 0 when that key is absent.
        int childRvHeight = getArguments().getInt("childRvHeight");

        myBillListRv = view.findViewById(R.id.myBillListRv);
        rl_no_data = view.findViewById(R.id.rl_no_data);
        // The height is written into the view's existing layout params and set back so the list is
        // laid out again with the new size.
        ViewGroup.LayoutParams layoutParams = myBillListRv.getLayoutParams();
        layoutParams.height = childRvHeight;
        myBillListRv.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        myBillListRv.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows appear only after the first response reaches
        // fillData.
        rvAdapter = new RvAdapter(requireContext(), R.layout.item_buy_mybill_list);
        myBillListRv.setAdapter(rvAdapter);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request is sent only once the view exists, because the callbacks write to
        // myBillListRv, rl_no_data and rvAdapter.
        getMyBillList();
    }

    private void getMyBillList() {

        // The URL is built from currentPage at call time, so load-more has to raise the page
        // before calling this method.
        String url = URLConstant.getMyBillList(currentUserId, "SUCCESS", currentPage);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure a log line is written. A failed later page steps the page back
                        // and lets the adapter offer the load-more again.
                        Log.e("FanJava", "失败==" + e);
                        // A failed first page changes no paging state and leaves the list as it
                        // was.
                        if (currentPage > 1) {
                            currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "成功==" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean and getString throw JSONException when "success" or
                            // "message" is missing or of the wrong type; that ends in the catch
                            // below without touching the list.
                            boolean isSuccess = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (isSuccess) {
                                Gson gson = new Gson();
                                // Gson parses the same response string a second time into the
                                // bean; fillData runs before the empty check, so the adapter is
                                // updated even when the placeholder is shown next.
                                MyBillListBean myBillListBean = gson.fromJson(response, MyBillListBean.class);
                                fillData(myBillListBean);
                                // Only the first page decides between list and placeholder; later
                                // pages never change either view's visibility. Example: page 1
                                // with 0 rows hides the list and shows rl_no_data, page 1 with 3
                                // rows does the reverse.
                                if (currentPage == 1 && myBillListBean.getEntity() != null) {
                                    if (myBillListBean.getEntity().getInvoiceAllUnitList().size() == 0) {
                                        myBillListRv.setVisibility(View.GONE);
                                        rl_no_data.setVisibility(View.VISIBLE);
                                    } else if (myBillListBean.getEntity().getInvoiceAllUnitList().size() > 0) {
                                        myBillListRv.setVisibility(View.VISIBLE);
                                        rl_no_data.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void fillData(MyBillListBean myBillListBean) {

        // A null entity leaves the adapter, its load-more state and isMoreData untouched.
        if (myBillListBean.getEntity() != null) {

            List<MyBillListBean.EntityBean.InvoiceAllUnitListBean> invoiceList = myBillListBean.getEntity().getInvoiceAllUnitList();
            // The entity's invoice list must be present; an empty list is read as the end of the
            // data.
            if (!invoiceList.isEmpty()) {

                // NORMAL replaces all rows and MORE appends them; NowState is set back to NORMAL
                // only in onCreateView, so once load-more has fired in this view every later page
                // appends.
                if (NowState == STATE_NORMAL) {
                    rvAdapter.setNewData(invoiceList);
                } else if (NowState == STATE_MORE) {
                    rvAdapter.addData(invoiceList);
                }
                // Finishing the current load lets the adapter fire load-more again when the user
                // next reaches the end of the list.
                rvAdapter.loadMoreComplete();
            } else {
                rvAdapter.loadMoreEnd();// 填入之后，就没有更多了
                // This also stops onLoadMoreRequested from advancing currentPage or calling the
                // server again.
                isMoreData = false;
            }

        }

    }

    /**
     * Binds one invoice row: the audit status picks which of the three section sets (companyName,
     * billPrice and ll with suffix 1, 2 or 3) is visible and which child views report clicks to
     * event, and the invoice type picks the flag image and the company name's text color.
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

            TextView selectProcessText = helper.getView(R.id.selectProcessText);
            TextView modify_invoice_information = helper.getView(R.id.modify_invoice_information);
            // Row views are recycled, so the button's label from the layout is saved in its tag
            // the first time; status 1 puts that label back after a status-2 or status-4 item
            // renamed the button on the same view.
            if (modify_invoice_information.getTag() == null) {
                modify_invoice_information.setTag(modify_invoice_information.getText());
            }

            TextView successTextView = helper.getView(R.id.successText);
            TextView view_invoice_information = helper.getView(R.id.view_invoice_information);
            TextView check_the_number = helper.getView(R.id.check_the_number);

            TextView failedText = helper.getView(R.id.failedText);
            TextView view_invoice_information1 = helper.getView(R.id.view_invoice_information1);

            // Statuses 1 to 5 each set every name, price and container visibility, because a
            // recycled view may still carry the layout of a row with another status.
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

                    modify_invoice_information.setText((CharSequence) modify_invoice_information.getTag());
                    helper.setText(R.id.companyName1, item.getBuyerTaxpayer());
                    helper.setText(R.id.billPrice1, "开票总金额：￥" + item.getInvoiceAmount());

                    // Registering these ids is what makes taps on them reach onItemChildClick;
                    // statuses 1, 2 and 4 expose the progress and modify buttons.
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

                    // This label pairs with the status 2 or 4 branch in event, which sends key "2"
                    // instead of "1".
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
                    // Status-3 rows expose only view_invoice_information1, so they offer no
                    // progress or modify action.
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
                    // Status-5 rows expose a view button and check_the_number, which event routes
                    // like the view and progress branches.
                    helper.addOnClickListener(R.id.view_invoice_information);
                    helper.addOnClickListener(R.id.check_the_number);

                    break;
                default:
                    break;
            }

            // The color follows the same status-to-section mapping as the switch, so it lands on
            // the company name that is visible: "#FD912C" for type 1 and "#007FCB" for type 2. A
            // status outside 1 to 5 gets no color change.
            if (item.getInvoiceType() == 1) {
                imageViewFlag.setBackgroundResource(R.mipmap.icon_specialty_flag);
                //专票
                if (item.getAuditStatus() == 1 || item.getAuditStatus() == 2 || item.getAuditStatus() == 4) {
                    helper.setTextColor(R.id.companyName1, Color.parseColor("#FD912C"));
                } else if (item.getAuditStatus() == 3) {
                    helper.setTextColor(R.id.companyName3, Color.parseColor("#FD912C"));
                } else if (item.getAuditStatus() == 5) {
                    helper.setTextColor(R.id.companyName2, Color.parseColor("#FD912C"));
                }
            } else if (item.getInvoiceType() == 2) {
                imageViewFlag.setBackgroundResource(R.mipmap.icon_common_flag);
                //普票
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
}
