/*
 * Shows the current user's invoice requests as a paged list, fetched by HTTP GET and drawn by an
 * inner BaseQuickAdapter subclass, and opens other screens when a row's buttons are tapped.
 * onCreateView builds the views through init, reads the stored user id, resets the paging state
 * and requests page 1, then event attaches the click and load-more listeners. getMyBillList sends
 * the request for currentPage, and on a successful response fillData either replaces the adapter
 * data or appends to it. currentPage, NowState and isMoreData form the shared paging state, read
 * and written by the load-more listener, both network callbacks and fillData.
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

public class MyBillWaitFragment extends Fragment {

    private LinearLayout ivBack;

    private RecyclerView myBillListRv;
    private RvAdapter rvAdapter;
    private TextView modularTitle;

    /**
     * Read from shared preferences under "userid", with "0" when the key is absent, and sent with
     * every list request.
     */
    private String currentUserId;
    /**
     * One-based number of the page to request; load-more raises it, and a failed later page lowers
     * it again.
     */
    private int  currentPage = 1;

    /**
     * Shown in place of the list only when page 1 comes back with zero items.
     */
    RelativeLayout rl_no_data;

    /**
     * These two modes decide whether fillData replaces or appends; the first load-more request
     * switches NowState to STATE_MORE, and only onCreateView sets it back.
     */
    private final int STATE_NORMAL = 111;/**底部正常显示*/
    private final int STATE_MORE = 333;/**底部显示加载更多ing*/
    private int NowState = STATE_NORMAL;
    /**
     * fillData clears this when a page returns no items; while it is false, load-more requests
     * send nothing.
     */
    boolean isMoreData = true;

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_bill_list, container, false);

        // init must run before getMyBillList and event, because both use rvAdapter and
        // myBillListRv, which init creates.
        init(view);

        LocalStore localStore = new LocalStore(requireContext());
        SharedPreferences perPreferences = localStore.LocalShared();
        currentUserId = perPreferences.getString("userid", "0");

        // The fragment's fields can outlive its view when it sits on the back stack, so each new
        // view starts again at page 1 in replace mode.
        currentPage = 1;
        NowState = STATE_NORMAL;
        isMoreData = true;
        getMyBillList();
        event();

        return view;
    }

    private void event() {

        // Only views registered with addOnClickListener in convert fire here, so each status row
        // exposes just its own buttons, and the clicked view's id picks the destination.
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter's current data, so the bean is the one drawn in
                // the tapped row.
                MyBillListBean.EntityBean.InvoiceAllUnitListBean dataBean = (MyBillListBean.EntityBean.InvoiceAllUnitListBean) adapter.getData().get(position);

                if (view.getId() == R.id.selectProcessText) {
                    NavController navController = Navigation.findNavController(myBillListRv);
                    Bundle bundle = new Bundle();
                    // The progress screen needs only the invoice id.
                    bundle.putInt("invoiceId", dataBean.getInvoiceId());
                    navController.navigate(R.id.action_drawBillMyBillListFragment_to_drawBillSelectProcessFragment, bundle);
                }else if (view.getId() == R.id.modify_invoice_information){//修订按钮

                    // Statuses 2 and 4 open the bill screen with key "2", the same key the status
                    // 3 view button sends; any other status passes key "1". Only rows with status
                    // 1, 2 or 4 register this button, so the "1" branch serves status 1. Invoice
                    // type 1 goes to the specialty bill screen and type 2 to the common one; any
                    // other type does nothing.
                    if (dataBean.getAuditStatus()==2||dataBean.getAuditStatus()==4){
                        if (dataBean.getInvoiceType()==1){
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key", "2");
                            navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                        }else if (dataBean.getInvoiceType()==2){
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key", "2");
                            navController.navigate(R.id.drawBillCommonBillFragment, bundle);
                        }
                    }else {
                        if (dataBean.getInvoiceType()==1){
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key", "1");
                            navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                        }else if (dataBean.getInvoiceType()==2){
                            NavController navController = Navigation.findNavController(myBillListRv);
                            Bundle bundle = new Bundle();
                            bundle.putInt("invoiceId", dataBean.getInvoiceId());
                            bundle.putString("key", "1");
                            navController.navigate(R.id.drawBillCommonBillFragment, bundle);
                        }
                    }

                }else if (view.getId() == R.id.view_invoice_information1){

                    // Reached only from status 3 rows, and always opens the bill screen with key
                    // "2".
                    if (dataBean.getInvoiceType()==1){
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        bundle.putString("key", "2");
                        navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                    }else if (dataBean.getInvoiceType()==2){
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        bundle.putString("key", "2");
                        navController.navigate(R.id.drawBillCommonBillFragment, bundle);
                    }
                }else if (view.getId() == R.id.view_invoice_information){
                    // Reached only from status 5 rows, and opens the bill screen with key "1".
                    if (dataBean.getInvoiceType()==1){
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putInt("invoiceId", dataBean.getInvoiceId());
                        bundle.putString("key", "1");
                        navController.navigate(R.id.drawBillSpecialtyBillFragment, bundle);
                    }else if (dataBean.getInvoiceType()==2){
                        NavController navController = Navigation.findNavController(myBillListRv);
                        Bundle bundle = new Bundle();
                        bundle.putString("key", "1");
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

        // The adapter calls this as the list nears its end. The mode switches to append before
        // isMoreData is checked, and the page number goes up only when a request is really sent.
        // Example: after page 1 loads, scrolling to the end sets currentPage to 2 and fetches page
        // 2, whose items fillData appends.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                NowState = STATE_MORE;
                if (isMoreData){
                    currentPage++;
                    getMyBillList();
                }
            }
        }, myBillListRv);

    }

    private void init(View view) {
        // The arguments must hold "childRvHeight"; if there are no arguments this call throws, and
        // a missing key reads as 0.
        int childRvHeight = getArguments().getInt("childRvHeight");

        myBillListRv = view.findViewById(R.id.myBillListRv);
        rl_no_data = view.findViewById(R.id.rl_no_data);

        ViewGroup.LayoutParams layoutParams = myBillListRv.getLayoutParams();
        // The list's height becomes that value in pixels, overriding the height from the layout.
        layoutParams.height =  childRvHeight;
        myBillListRv.setLayoutParams(layoutParams);

        myBillListRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // A single adapter lives for the whole view; the listeners in event and the updates in
        // fillData all act on this instance.
        rvAdapter = new RvAdapter(requireContext(), R.layout.item_buy_mybill_list);
        myBillListRv.setAdapter(rvAdapter);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Binds one invoice per row of item_buy_mybill_list. That layout holds three alternative rows,
     * ll_1, ll_2 and ll_3, each with its own companyName and billPrice views, and the audit status
     * chooses which one is visible.
     */
    public class RvAdapter extends BaseQuickAdapter<MyBillListBean.EntityBean.InvoiceAllUnitListBean, BaseViewHolder> {

        Context context;

        public RvAdapter(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, MyBillListBean.EntityBean.InvoiceAllUnitListBean item) {

            ImageView imageViewFlag = (ImageView) helper.getView(R.id.imageViewFlag);//发票标识（专/普）
            TextView companyName1 = (TextView) helper.getView(R.id.companyName1);
            TextView companyName2 = (TextView) helper.getView(R.id.companyName2);
            TextView companyName3 = (TextView) helper.getView(R.id.companyName3);
            TextView billPrice1 = (TextView) helper.getView(R.id.billPrice1);
            TextView billPrice2 = (TextView) helper.getView(R.id.billPrice2);
            TextView billPrice3 = (TextView) helper.getView(R.id.billPrice3);
            LinearLayout ll_1 = (LinearLayout) helper.getView(R.id.ll_1);
            LinearLayout ll_2 = (LinearLayout) helper.getView(R.id.ll_2);
            LinearLayout ll_3 = (LinearLayout) helper.getView(R.id.ll_3);
            TextView selectProcessText = (TextView) helper.getView(R.id.selectProcessText);
            TextView modify_invoice_information = (TextView) helper.getView(R.id.modify_invoice_information);
            TextView successText = (TextView) helper.getView(R.id.successText);
            TextView view_invoice_information = (TextView) helper.getView(R.id.view_invoice_information);
            TextView check_the_number = (TextView) helper.getView(R.id.check_the_number);
            TextView failedText = (TextView) helper.getView(R.id.failedText);
            TextView view_invoice_information1 = (TextView) helper.getView(R.id.view_invoice_information1);

            // 按审核状态切换显示的行
            switch (item.getAuditStatus()) {
                // Status 1 restores the modify button's original text from its tag, because a
                // recycled holder may carry the label a status 2 or 4 row put there.
                case 1: {
                    if (modify_invoice_information.getTag() != null) modify_invoice_information.setText((CharSequence) modify_invoice_information.getTag());
                    companyName1.setVisibility(View.VISIBLE);
                    billPrice1.setVisibility(View.VISIBLE);
                    companyName2.setVisibility(View.GONE);
                    billPrice2.setVisibility(View.GONE);
                    companyName3.setVisibility(View.GONE);
                    billPrice3.setVisibility(View.GONE);
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.GONE);
                    ll_3.setVisibility(View.GONE);
                }
                break;
                case 2:
                // Statuses 2 and 4 share row 1 but relabel the modify button. The original text
                // goes into the tag only once, before the first relabel, so case 1 can later
                // restore it. Any status outside 1 to 5 leaves the rows as the recycled holder had
                // them.
                case 4: {
                    companyName1.setVisibility(View.VISIBLE);
                    billPrice1.setVisibility(View.VISIBLE);
                    companyName2.setVisibility(View.GONE);
                    billPrice2.setVisibility(View.GONE);
                    companyName3.setVisibility(View.GONE);
                    billPrice3.setVisibility(View.GONE);
                    ll_1.setVisibility(View.VISIBLE);
                    ll_2.setVisibility(View.GONE);
                    ll_3.setVisibility(View.GONE);
                    if (modify_invoice_information.getTag() == null) modify_invoice_information.setTag(modify_invoice_information.getText());
                    helper.setText(R.id.modify_invoice_information, "查看发票信息");
                }
                break;
                // Status 5 shows only the second row.
                case 5: {
                    companyName1.setVisibility(View.GONE);
                    billPrice1.setVisibility(View.GONE);
                    companyName2.setVisibility(View.VISIBLE);
                    billPrice2.setVisibility(View.VISIBLE);
                    companyName3.setVisibility(View.GONE);
                    billPrice3.setVisibility(View.GONE);
                    ll_1.setVisibility(View.GONE);
                    ll_2.setVisibility(View.VISIBLE);
                    ll_3.setVisibility(View.GONE);
                }
                break;
                // Status 3 shows only the third row.
                case 3: {
                    companyName1.setVisibility(View.GONE);
                    billPrice1.setVisibility(View.GONE);
                    companyName2.setVisibility(View.GONE);
                    billPrice2.setVisibility(View.GONE);
                    companyName3.setVisibility(View.VISIBLE);
                    billPrice3.setVisibility(View.VISIBLE);
                    ll_1.setVisibility(View.GONE);
                    ll_2.setVisibility(View.GONE);
                    ll_3.setVisibility(View.VISIBLE);
                }
                break;
            }

            // This second pass fills the visible row's name and amount and registers only that
            // row's buttons with the child-click listener; statuses outside 1 to 5 get no text and
            // no buttons.
            switch (item.getAuditStatus()) {

                case 1:
                case 2:
                case 4:
                    helper.setText(R.id.companyName1, item.getBuyerTaxpayer());
                    // The amount text is a fixed prefix followed by getInvoiceAmount as it comes;
                    // an amount of 100.5, for example, shows as the prefix plus "100.5".
                    helper.setText(R.id.billPrice1, "开票总金额：￥" +item.getInvoiceAmount());
                    helper.addOnClickListener(R.id.selectProcessText);
                    helper.addOnClickListener(R.id.modify_invoice_information);
                    break;

                case 5:
                    helper.setText(R.id.companyName2, item.getBuyerTaxpayer());
                    helper.setText(R.id.billPrice2, "开票总金额：￥" + item.getInvoiceAmount());
                    helper.addOnClickListener(R.id.view_invoice_information);
                    helper.addOnClickListener(R.id.check_the_number);
                    break;

                case 3:
                    helper.setText(R.id.companyName3, item.getBuyerTaxpayer());
                    helper.setText(R.id.billPrice3, "开票总金额：￥" + item.getInvoiceAmount());
                    helper.addOnClickListener(R.id.view_invoice_information1);
                    break;

            }

            //处理发票标识（专/普）
            if (item.getInvoiceType() == 1) {
                // The flag icon and the name colour follow the invoice type: type 1 gets the
                // specialty icon and one colour, and type 2 gets the common icon and another. The
                // colour goes on whichever companyName view the status made visible.
                imageViewFlag.setBackgroundResource(R.mipmap.icon_specialty_flag);

                if (item.getAuditStatus() ==1||item.getAuditStatus() ==2||item.getAuditStatus() ==4) {
                    helper.setTextColor(R.id.companyName1, Color.parseColor("#FD912C"));
                }else if (item.getAuditStatus() ==3) {
                    helper.setTextColor(R.id.companyName3, Color.parseColor("#FD912C"));
                }else if (item.getAuditStatus() ==5) {
                    helper.setTextColor(R.id.companyName2, Color.parseColor("#FD912C"));
                }
            } else if (item.getInvoiceType() == 2) {
                // Type 2 uses the same status-to-view mapping as type 1, with a different icon and
                // colour.
                imageViewFlag.setBackgroundResource(R.mipmap.icon_common_flag);

                if (item.getAuditStatus() ==1||item.getAuditStatus() ==2||item.getAuditStatus() ==4) {
                    helper.setTextColor(R.id.companyName1, Color.parseColor("#007FCB"));
                }else if (item.getAuditStatus() ==3) {
                    helper.setTextColor(R.id.companyName3, Color.parseColor("#007FCB"));
                }else if (item.getAuditStatus() ==5) {
                    helper.setTextColor(R.id.companyName2, Color.parseColor("#007FCB"));
                }
            }

        }
    }

    private void getMyBillList() {
        // Every request sends the fixed "INIT" argument together with the user id and the current
        // page.
        String url = URLConstant.getMyBillList(currentUserId, "INIT", currentPage);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are logged; a failed later page is asked for again when the
                        // load-more footer is retried.
                        Log.e("FanJava", "失败==" + e);
                        // A failure on page 1 is only logged. For a later page, currentPage is
                        // rolled back so the retry asks for the same page: if page 3 fails,
                        // currentPage goes from 3 to 2, and the retry raises it back to 3.
                        if (currentPage > 1) {
                            currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("FanJava", "成功==" + response);
                        MyBillListBean myBillListBean;

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean, and the catch below only prints it; when the value is
                            // false, nothing in the list changes.
                            boolean isSuccess = jsonObject.getBoolean("success");

                            if (isSuccess) {
                                Gson gson = new Gson();
                                // The same response text is parsed twice, once as a JSONObject to
                                // read the flag and then by Gson into MyBillListBean.
                                myBillListBean = gson.fromJson(response, MyBillListBean.class);

                                // fillData runs for every page, while the empty-view choice below
                                // applies only to page 1.
                                fillData(myBillListBean);

                                // Only the first page decides between the list and the empty view.
                                // A later empty page just ends load-more in fillData, so the rows
                                // already loaded stay visible.
                                if (currentPage == 1 && myBillListBean.getEntity() != null) {
                                    if (myBillListBean.getEntity().getInvoiceAllUnitList().size() == 0 ){
                                        myBillListRv.setVisibility(View.GONE);
                                        rl_no_data.setVisibility(View.VISIBLE);
                                    }else if (myBillListBean.getEntity().getInvoiceAllUnitList().size()>0 ){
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

    /**
     * A null entity changes nothing. A non-empty list replaces the data in STATE_NORMAL or appends
     * to it in STATE_MORE, and then the current load is marked finished. An empty list marks
     * load-more as ended and stops further fetches. getInvoiceAllUnitList must not return null
     * here, since isEmpty is called on it directly.
     */
    private void fillData(MyBillListBean myBillListBean) {

        if (myBillListBean.getEntity() != null) {
            List<MyBillListBean.EntityBean.InvoiceAllUnitListBean> invoiceList = myBillListBean.getEntity().getInvoiceAllUnitList();
            if (!invoiceList.isEmpty()) {
                if (NowState == STATE_NORMAL){
                    // setNewData swaps in the whole list, which is what page 1 needs after a fresh
                    // view or reset.
                    rvAdapter.setNewData(invoiceList);
                }else if (NowState == STATE_MORE){
                    // In append mode each later page is added after the rows already shown.
                    rvAdapter.addData(invoiceList);
                }
                rvAdapter.loadMoreComplete();
            } else {
                rvAdapter.loadMoreEnd();
                // Once this is false it stays false for this view; onCreateView sets it true again
                // for a new view.
                isMoreData = false;
            }
        }
    }

}
