/*
 * Loads and edits the current user's seller details: taxpayer name, tax registration number,
 * phone, address, bank and account number. onViewCreated requests the stored record, and fillData
 * records isExist and, when it is 1, prefills the fields from the first seller entry. Submit
 * checks only that the tax number has 18 characters, then sends every field with userId and
 * isExist; on success the screen navigates up, and the server's message is toasted either way. A
 * global-layout listener on the root grows a footer spacer while the soft keyboard is up so the
 * scroll view can reach fields under it. onDestroyView removes that listener and releases the
 * ButterKnife bindings.
 */
package com.selrevo.drawBill.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Base.BaseFragment;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.drawBill.beans.SaleCompanyMsgBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawBillEditSaleCompanyMsgFragment extends BaseFragment {

    private LinearLayout ivBack;
    private TextView modularTitle;
    private EditText mTaxpayerUserName_new;
    private EditText mTaxationNumber_new;
    private EditText mSalesUnitPhone_new;
    private EditText mSalesUnitAddress_new;
    private EditText mSalesUnitBank_new;
    private EditText mAccountNumber_new;
    private Button mSubmit_new;
    /**
     * Unbinder returned by ButterKnife.bind; onDestroyView calls unbind on it.
     */
    private Unbinder bind;
    private String currentUserId;

    /**
     * Root layout, scroll view and footer spacer that addLayoutListener measures and resizes;
     * ButterKnife.bind fills them, so they are null before it runs.
     */
    @BindView(R.id.rl_fu)
    RelativeLayout rl_fu;

    @BindView(R.id.sl_zi)
    ScrollView sl_zi;

    @BindView(R.id.v_foot)
    View v_foot;

    /**
     * Copied from the fetched record. It stays 0 if the fetch failed, returned success false, or
     * has not answered yet, and it is sent as text with each save.
     */
    private int isExist = 0;

    /**
     * Kept so onDestroyView can remove exactly this listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;


    @Override
    protected String getPageName() {
        return "我的信息";
    }

    /**
     * Binding must come before addLayoutListener, which reads the bound views, and init must come
     * before event, whose listeners go on views that init looked up. The record itself is
     * requested later, in onViewCreated.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public  View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawbill_edit_sale_company_fragment, container, false);
        bind = ButterKnife.bind(this, view);
        LocalStore localStore = new  LocalStore(requireContext());
        currentUserId = localStore.LocalShared().getString("userid", "0");

        init(view);
        event();
        addLayoutListener(rl_fu, sl_zi, v_foot);
        return view;
    }

    private void init(View inflate) {
        ivBack = (LinearLayout) inflate.findViewById(R.id.iv_back);
        modularTitle = (TextView) inflate.findViewById(R.id.modularTitle);
        modularTitle.setText("我的信息");
        mTaxpayerUserName_new = inflate.findViewById(R.id.TaxpayerUserName_new);
        mTaxationNumber_new = inflate.findViewById(R.id.taxationNumber_new);
        mSalesUnitPhone_new = inflate.findViewById(R.id.salesUnitPhone_new);
        mSalesUnitAddress_new = inflate.findViewById(R.id.salesUnitAddress_new);
        mSalesUnitBank_new = inflate.findViewById(R.id.salesUnitBank_new);
        mAccountNumber_new = inflate.findViewById(R.id.accountNumber_new);
        mSubmit_new = inflate.findViewById(R.id.submit_new);

    }

    /**
     * The back arrow pops one destination off the navigation stack.
     */
    private void event() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController    navController = Navigation.findNavController(v);
                navController.navigateUp();
              }
        });

        mSubmit_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the tax number is validated, and only by length: 17 or 19 characters give
                // the toast and no request, while any 18 characters pass. Other fields may be
                // empty.
                if(mTaxationNumber_new.getText().toString().length()!=18){
                    ToastUtil.show(getContext(), "税务登记号须为18位");
                }else {
                    editSaleCompanyMsg(currentUserId, String.valueOf(isExist));
                }
            }
        });

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getSaleCompanyMsg(currentUserId);
    }

    /**
     * GET for the user's record. Errors toast only while the view exists; a reply with success
     * false is silent and leaves the fields empty.
     */
    private void getSaleCompanyMsg(String userId) {
        String url = URLConstant.getSaleCompanyMsg(userId);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    private SaleCompanyMsgBean saleCompanyMsgBean;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "失败==" + e);
                        if (getView() != null) {
                            ToastUtil.show(requireContext(), "加载失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (isSuccess) {
                                // The reply is parsed twice: JSONObject checks success, then Gson
                                // maps the whole body into SaleCompanyMsgBean.
                                Gson gson = new Gson();
                                saleCompanyMsgBean = gson.fromJson(response, SaleCompanyMsgBean.class);
                                fillData(saleCompanyMsgBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * isExist is taken from the entity before the branch, so a later save reports the server's
     * value. With isExist 1 the first element of the seller list fills all six fields, and null or
     * empty values become "".
     */
    private void fillData(SaleCompanyMsgBean saleCompanyMsgBean) {

        if (saleCompanyMsgBean!=null){
            isExist = saleCompanyMsgBean.getEntity().getIsExist();
            if (isExist == 1) {
                String salesTaxpayerName = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesTaxpayerName();
                String salesAccountNumber = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesAccountNumber();
                String salesAccountOpeningBank = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesAccountOpeningBank();
                String salesAddress = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesAddress();
                String salesUnitTelephone = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesUnitTelephone();
                String taxRegistrationNumber = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getTaxRegistrationNumber();
                mTaxpayerUserName_new.setText(TextUtils.isEmpty(salesTaxpayerName) ? "" : salesTaxpayerName);
                mTaxationNumber_new.setText(TextUtils.isEmpty(taxRegistrationNumber) ? "" : taxRegistrationNumber);
                mSalesUnitPhone_new.setText(TextUtils.isEmpty(salesUnitTelephone) ? "" : salesUnitTelephone);
                mSalesUnitAddress_new.setText(TextUtils.isEmpty(salesAddress) ? "" : salesAddress);
                mSalesUnitBank_new.setText(TextUtils.isEmpty(salesAccountOpeningBank) ? "" : salesAccountOpeningBank);
                mAccountNumber_new.setText(TextUtils.isEmpty(salesAccountNumber) ? "" : salesAccountNumber);
            }
        }


    }


    /**
     * Reads the six fields at click time and sends them, with userId and isExist, as parameters of
     * a GET to URLConstant.editBuyCompanyMsg(). A failure toasts only while the view exists.
     */
    private void editSaleCompanyMsg(String userId, String isExist) {
        String mTaxpayerUserNameStr = mTaxpayerUserName_new.getText().toString();
        String mTaxationNumberStr = mTaxationNumber_new.getText().toString();
        String mSaleUnitPhoneStr = mSalesUnitPhone_new.getText().toString();
        String mSaleUnitAddressStr = mSalesUnitAddress_new.getText().toString();
        String mSaleUnitBankStr = mSalesUnitBank_new.getText().toString();
        String mAccountNumberStr = mAccountNumber_new.getText().toString();

        String url = URLConstant.editBuyCompanyMsg();
        OkHttpUtils
                .get()
                .url(url)
          .addParams("salesTaxpayerName", TextUtils.isEmpty(mTaxpayerUserNameStr) ? "" : mTaxpayerUserNameStr)
          .addParams("taxRegistrationNumber", TextUtils.isEmpty(mTaxationNumberStr) ? "" : mTaxationNumberStr)
          .addParams("salesUnitTelephone", TextUtils.isEmpty(mSaleUnitPhoneStr) ? "" : mSaleUnitPhoneStr)
          .addParams("salesAddress", TextUtils.isEmpty(mSaleUnitAddressStr) ? "" : mSaleUnitAddressStr)
          .addParams("salesAccountOpeningBank", TextUtils.isEmpty(mSaleUnitBankStr) ? "" : mSaleUnitBankStr)
          .addParams("salesAccountNumber", TextUtils.isEmpty(mAccountNumberStr) ? "" : mAccountNumberStr)
          .addParams("userId",userId)
          .addParams("isExist", isExist)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "失败==" + e);
                        if (getView() != null) {
                            ToastUtil.show(requireContext(), "保存失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            // The reply can arrive after the view is gone; returning here avoids
                            // navigating or toasting for a destroyed view.
                            if (getView() == null) {
                                return;
                            }
                            // mSubmit_new serves as the anchor for finding the NavController. The
                            // server message is toasted on success and failure alike.
                            if (isSuccess) {
                                NavController    navController = Navigation.findNavController(mSubmit_new);
                                navController.navigateUp();
                            }
                            ToastUtil.show(requireContext(), message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    private void initView() {

    }


    // 软键盘弹出时用底部占位视图撑开滚动区域，收起时隐藏占位视图
    private void addLayoutListener(final View main, final View scroll, final View foot) {
        // The lambda is stored in layoutListener in the same statement so it can be removed later;
        // it runs on every layout pass of the window.
        main.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener =
                () -> {
                    Rect rect = new Rect();
                    main.getWindowVisibleDisplayFrame(rect);
                    // 窗口被遮挡部分的高度
                    int mainInvisibleHeight = main.getRootView().getHeight() - (rect.bottom - rect.top);
                    // The 260 px threshold separates the keyboard from smaller insets such as
                    // system bars. Example: a root 2000 tall with a visible frame from 0 to 1200
                    // gives 800 hidden, so the keyboard counts as open.
                    if (mainInvisibleHeight > 260) {
                        // 软键盘已弹出，底部占位视图尚未显示
                        if (foot.getVisibility() == View.GONE) {
                            // Because of the GONE check, the spacer is sized once per keyboard
                            // opening, even though every layout pass re-runs the listener,
                            // including the pass caused by showing the spacer.
                            int[] location = new int[2];
                            // 获取scrollToView在窗体的坐标,location[0]为x坐标，location[1]为y坐标
                            scroll.getLocationInWindow(location);
                            // Distance by which the scroll view's bottom reaches below the visible
                            // frame. Continuing the example, a scroll view at y 300 that is 1500
                            // tall gives 300 + 1500 - 1200 = 600, so the spacer becomes 600 px
                            // tall.
                            int srollHeight = location[1] + scroll.getHeight() - rect.bottom;
                            ViewGroup.LayoutParams Params;
                            Params = foot.getLayoutParams();
                            Params.height = srollHeight;
                            foot.setLayoutParams(Params);
                            // 显示软件盘回调
                            foot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 隐藏软键盘回调
                        foot.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Setting layoutListener to null stops a repeated call from removing the listener again.
     * bind.unbind then clears rl_fu, sl_zi and v_foot, and it throws if the bindings were already
     * cleared, so it must run only once per created view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (layoutListener != null) {
            // The view has left the window by now; the listener sits in the window's observer.
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        bind.unbind();
    }
}
