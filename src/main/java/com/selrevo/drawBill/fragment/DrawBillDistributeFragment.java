/*
 * Shows the invoice-service landing screen: an issued counter, a pending counter, and tiles that
 * open the bill list, the seller-info form and the buyer-company list. onCreateView looks up the
 * views and loads the stored entry code and user id from LocalStore preferences. It then either
 * renders counts passed in the arguments or asks the server for them with verifyIntoCode. A
 * successful verification writes the code back to preferences and passes the counts to
 * changTwoNumText, which formats both labels and colors the numbers through changeTextToRed.
 * Listeners are attached in onViewCreated through event(), and onCreateAnimation requests fresh
 * counts on each fragment transition.
 */
package com.selrevo.drawBill.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.selrevo.Base.BaseFragment;
import com.selrevo.Base.MyConfig;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawBillDistributeFragment extends BaseFragment {

    private LinearLayout ivBack;
    private TextView modularTitle;
    private RelativeLayout myBillLinear;
    private RelativeLayout buyLinear;
    private RelativeLayout saleLinear;
    /**
     * Entry code kept under MyConfig.BILL_INTO_CODE, "" when none is stored; it is sent for
     * verification and saved again only when the server accepts it.
     */
    private String code;
    private TextView alreadyNum;
    private TextView waitNum;
    private SharedPreferences sharedPreferences;
    /**
     * Editor from the same LocalStore; verifyIntoCode is the only writer through it.
     */
    private SharedPreferences.Editor editor;
    /**
     * The _new views carry the click handlers for the bill list, buyer list and seller form, and
     * the _new counters are the ones changTwoNumText writes.
     */
    private RelativeLayout myBillLinear_new;
    private RelativeLayout buyLinear_new;
    private RelativeLayout saleLinear_new;
    private TextView alreadyNum_new;
    private TextView waitNum_new;
    /**
     * Read from the "userid" preference, falling back to "0".
     */
    private String currentUserid;

    @Override
    protected String getPageName() {
        return "代开发票";
    }


    /**
     * init must run first because changTwoNumText writes into views that init looks up. The -1
     * default marks a missing count. For example, arguments holding invoicedCount 3 and
     * notInvoicedCount 5 render "已开发票 3 张" and "待开发票 5 张" without a request; with no invoicedCount
     * the stored code is verified over the network instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public  View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawbill_distributefragment, container, false);
        init(view);
        final LocalStore localStore = new  LocalStore(requireContext());
         sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        code = sharedPreferences.getString(MyConfig.BILL_INTO_CODE, "");
        currentUserid = sharedPreferences.getString("userid", "0");
        Bundle arguments = getArguments();
        int invoicedCount = arguments.getInt("invoicedCount",-1);
        int notInvoicedCount = arguments.getInt("notInvoicedCount",-1);
        // Only invoicedCount decides the branch; notInvoicedCount is used as given, so a missing
        // pending count would show as -1.
        if(invoicedCount!=-1){
            changTwoNumText(invoicedCount, notInvoicedCount);
        }else {
            verifyIntoCode(code, currentUserid);
        }
        return view;
    }

    /**
     * Only looks up views and sets the title; listeners wait for event(), which needs getView(),
     * and getView() is still null while onCreateView runs.
     */
    private void init(View inflate) {
        ivBack = (LinearLayout) inflate.findViewById(R.id.iv_back);
        modularTitle = (TextView) inflate.findViewById(R.id.modularTitle);
        modularTitle.setText("代开发票");
        myBillLinear = (RelativeLayout) inflate.findViewById(R.id.myBillLinear);
        buyLinear = (RelativeLayout) inflate.findViewById(R.id.buyLinear);
        saleLinear = (RelativeLayout) inflate.findViewById(R.id.saleLinear);
        alreadyNum = (TextView) inflate.findViewById(R.id.alreadyNum);
        waitNum = (TextView) inflate.findViewById(R.id.waitNum);


        myBillLinear_new = inflate.findViewById(R.id.myBillLinear_new);
        buyLinear_new = inflate.findViewById(R.id.buyLinear_new);
        saleLinear_new = inflate.findViewById(R.id.saleLinear_new);
        alreadyNum_new = inflate.findViewById(R.id.alreadyNum_new);
        waitNum_new = inflate.findViewById(R.id.waitNum_new);
    }




    /**
     * Called from onViewCreated because the key listener is set on getView(). The back arrow and
     * the hardware back key both finish the hosting activity instead of popping the navigation
     * stack. Each tile navigates with an empty Bundle, so destinations get no arguments, and both
     * bill tiles and both sale tiles lead to the same destinations.
     */
    private void event() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });

        myBillLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController    navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                navController.navigate(R.id.action_drawBillDistributeFragment_to_drawBillMyBillListFragment,bundle);
            }
        });

        saleLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController    navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                navController.navigate(R.id.action_drawBillDistributeFragment_to_drawBillEditSaleCompanyMsgFragment,bundle);
            }
        });

        // Only the _new buyer tile has a handler; it opens the buyer-company list.
        buyLinear_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController    navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                navController.navigate(R.id.action_drawBillDistributeFragment_to_drawBillBuyCompanyListFragment,bundle);
            }
        });

        myBillLinear_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController    navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                navController.navigate(R.id.action_drawBillDistributeFragment_to_drawBillMyBillListFragment,bundle);
            }
        });

        saleLinear_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController    navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                navController.navigate(R.id.action_drawBillDistributeFragment_to_drawBillEditSaleCompanyMsgFragment,bundle);
            }
        });

        // Consumes only the ACTION_DOWN of BACK; other keys and the matching ACTION_UP return
        // false so normal handling continues.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction()==KeyEvent.ACTION_DOWN){
                    switch (keyCode){
                        case KeyEvent.KEYCODE_BACK: requireActivity().finish();
                            return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Colors the first occurrence of changeText in the view's current text with a foreground span.
     * For "已开发票 12 张" and "12", indexOf gives 5 and the span covers 5 to 7. If the text is not
     * found the view is left as is; the labels hold no other digits, so the first match is the
     * count.
     */
    private void changeTextToRed(String changeText, TextView changeView) {
        String text = changeView.getText().toString();
        int index = text.indexOf(changeText);
        if (index != -1) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF7200"));
            spannableString.setSpan(redSpan, index, index + changeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            changeView.setText(spannableString);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        event();

    }

    /**
     * Sends the code and user id in a GET built by URLConstant.verifyIntoCode. The reply must
     * carry success and message, and on success an entity with invoicedCount and notInvoicedCount.
     * A network failure only logs and toasts, guarded by getContext() so a detached fragment shows
     * nothing. A JSONException from a malformed reply or a missing key is printed and leaves the
     * counters untouched.
     */
    private void verifyIntoCode(final String code, String userId) {
        String url = URLConstant.verifyIntoCode(code, userId);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "失败==" + e);
                        if (getContext() != null) {
                            ToastUtil.show(getContext(), "网络请求失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("FanJava", "成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            // "entity" is read only after success is confirmed, so a failure
                            // reply without it still shows the toast below.
                            if (isSuccess) {
                                JSONObject entityObj = jsonObject.getJSONObject("entity");
                                // commit() writes synchronously, so the accepted code is stored
                                // before the counters update.
                                editor.putString(MyConfig.BILL_INTO_CODE, code);
                                editor.commit();
                                int invoicedCount = entityObj.getInt("invoicedCount");
                                int notInvoicedCount = entityObj.getInt("notInvoicedCount");
                                changTwoNumText(invoicedCount, notInvoicedCount);
                            } else {
                                // The server rejected the code, so the counters keep whatever they
                                // showed.
                                ToastUtil.show(requireContext(), "请输入正确的进入码");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    /**
     * Writes both counters, then highlights each number. With 0 issued and 7 pending, the labels
     * read "已开发票 0 张" and "待开发票 7 张" with 0 and 7 in orange.
     */
    void changTwoNumText(int invoicedCount,int notInvoicedCount){
        alreadyNum_new.setText("已开发票 " + invoicedCount + " 张");
        waitNum_new.setText("待开发票 " + notInvoicedCount + " 张");
        changeTextToRed(String.valueOf(invoicedCount), alreadyNum_new);
        changeTextToRed(String.valueOf(notInvoicedCount), waitNum_new);
    }

    /**
     * Runs when a transition for this fragment is prepared, entering or leaving, so each
     * navigation to or away from this screen triggers a new verification, even when counts came in
     * the arguments. The animation from super is returned unchanged.
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        verifyIntoCode(code, currentUserid);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
