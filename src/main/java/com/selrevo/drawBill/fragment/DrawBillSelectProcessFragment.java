/*
 * Shows how far one invoice request has progressed, as steps in a vertical step view. onCreateView
 * picks the invoice id to query: a non-empty "invoiceId" string stored in the "kaipiaojindu"
 * preferences wins over the "invoiceId" fragment argument. It then starts the GET request, binds
 * the views in init and wires the back button. When a reply reports success, it is parsed with
 * Gson into BillProcessBean and handed to fillData, which builds the step items and picks the
 * highlighted step from the audit status. Both the back button and the hardware back key choose
 * their destination from the isShowTabWant flag read from the same preferences file.
 */
package com.selrevo.drawBill.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.selrevo.Base.BaseFragment;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.drawBill.beans.BillProcessBean;
import com.selrevo.drawBill.beans.ProcessItemBean;
import com.selrevo.drawBill.custom.VerticalStepView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawBillSelectProcessFragment extends BaseFragment {

    private String currentUserId;
    /**
     * Stored invoice id string; when it is non-empty it is parsed and used instead of the argument
     * id.
     */
    private String invoiceId1;
    /**
     * Invoice id from the fragment arguments; it is only queried when the stored string is empty.
     */
    private int invoiceId;

    /**
     * 上一页
     */
    private LinearLayout ivBack;
    private TextView modularTitle;

    /**
     * Last successfully parsed progress reply; it stays null until a success reply arrives.
     */
    private BillProcessBean billProcessBean;

    private VerticalStepView myVerticalStepView;
    private String[] titles;
    /**
     * When true, back leaves to a fixed destination instead of popping the back stack; it is read
     * once per onCreateView.
     */
    private boolean isShowTabWant = false;
    private SharedPreferences pref1;

    @Override
    protected String getPageName() {
        return "开票进度";
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.select_bill_process, container, false);
        LocalStore localStore = new LocalStore(requireContext());
        currentUserId = localStore.LocalShared().getString("userid","0");
        SharedPreferences pref = getContext().getSharedPreferences("kaipiaojindu", Context.MODE_PRIVATE);
        invoiceId1 = pref.getString("invoiceId", "");
        // Bundle.getInt yields 0 when the key is absent, so a missing argument queries invoice 0
        // unless a stored id overrides it.
        invoiceId = getArguments().getInt("invoiceId");


        // Example: stored "" plus argument 12 queries 12; stored "7" plus argument 12 queries 7.
        if (TextUtils.isEmpty(invoiceId1)) {
            getProcessData(currentUserId, invoiceId);
        } else {
            getProcessData(currentUserId, Integer.valueOf(invoiceId1));
        }

        pref1 = getContext().getSharedPreferences("kaipiaojindu", Context.MODE_PRIVATE);
        isShowTabWant = pref1.getBoolean("isShowTabWant", false);
        init(view);

        event();
        return view;
    }

    private void event() {
        // With isShowTabWant set this opens the bill list screen; otherwise it pops to the
        // previous destination.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowTabWant) {
                    NavController navController = Navigation.findNavController(v);
                    Bundle bundle = new Bundle();
                    navController.navigate(R.id.drawBillMyBillListFragment, bundle);
                } else {
                    NavController navController = Navigation.findNavController(v);
                    navController.navigateUp();
                }
            }
        });
    }

    private void init(final View view) {
        ivBack = view.findViewById(R.id.ivBack);
        modularTitle = view.findViewById(R.id.modular_title);
        myVerticalStepView = view.findViewById(R.id.myVerticalStepView);
        modularTitle.setText("开票进度");

        titles = new String[]{
                "提交开票信息",
                "审核完成",
                "已开发票",
                "已邮寄"
        };


        // Tapping a step item only shows a toast; no other action is taken.
        myVerticalStepView.setOnItemSelectListener(new VerticalStepView.OnItemSelectListener() {

            @Override
            public void onItemSelect() {
                ToastUtil.show(requireContext(),"查看电子发票");
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Sends the progress query for this user and invoice; only a reply whose "success" is true
     * changes the step view.
     */
    private void getProcessData(String currentUserId, int invoiceId) {
        String billProcessUrl = URLConstant.getMyBillProcess(currentUserId, invoiceId);
        OkHttpUtils.get()
                .url(billProcessUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, so the step view keeps its layout
                        // defaults.
                        Log.e("FanJava", "失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when "success" is missing; the catch
                            // below only prints it, and the view stays unchanged.
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                Gson gson = new Gson();
                                // The full reply text is parsed a second time with Gson, this time
                                // into the typed bean that fillData reads.
                                billProcessBean = gson.fromJson(response, BillProcessBean.class);

                                fillData(billProcessBean);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds one item per process stage in order (submitted, reviewed, invoiced, mailed), each
     * with its time, and shows them according to the audit status.
     */
    private void fillData(BillProcessBean billProcessBean) {
        if (billProcessBean != null) {

            int auditStatus = billProcessBean.getEntity().getAuditStatus();
            String commitTime = billProcessBean.getEntity().getCommitTime();
            String examineTime = billProcessBean.getEntity().getExamineTime();
            String invoiceTime = billProcessBean.getEntity().getInvoiceTime();
            String mailTime = billProcessBean.getEntity().getMailTime();
            String courierName = billProcessBean.getEntity().getCourierName();
            String courierNumber = billProcessBean.getEntity().getCourierNumber();

            ArrayList<ProcessItemBean> prList = new ArrayList<ProcessItemBean>();
            prList.add(makeProcessItemBean("提交开票信息", commitTime, "",0));
            prList.add(makeProcessItemBean("审核完成", examineTime, "",1));
            prList.add(makeProcessItemBean("已开发票",invoiceTime, "",2));
            // The courier line is attached only when a tracking number exists, as name, one space,
            // then number.
            prList.add(makeProcessItemBean("已邮寄", mailTime, TextUtils.isEmpty(courierNumber) ? "" : courierName + " " + courierNumber,3));


            // Status to highlighted step: 1 to 0, 2 to 1, 3 to 1 of a two-item failure list, 4 to
            // 2, 5 to 3. Status 0 and any other value leave the step view untouched.
            switch (auditStatus) {

                case 0:

                    break;

                case 1:
                    myVerticalStepView.setTitles(prList);
                    myVerticalStepView.setCurrentStep(0);
                    break;
                case 2:

                    myVerticalStepView.setTitles(prList);
                    myVerticalStepView.setCurrentStep(1);
                    break;
                case 3:
                    // A failed review replaces the four items with two: submission, then the
                    // failure step, whose extra text asks for the invoice details to be submitted
                    // again.
                    prList.clear();
                    prList.add(makeProcessItemBean("提交开票信息", commitTime, "",0));
                    prList.add(makeProcessItemBean("审核失败", examineTime, "请重新提交开票信息",1));

                    myVerticalStepView.setTitles(prList);
                    myVerticalStepView.setCurrentStep(1);
                    break;
                case 4:
                    myVerticalStepView.setTitles(prList);
                    myVerticalStepView.setCurrentStep(2);
                    break;
                case 5:
                    myVerticalStepView.setTitles(prList);
                    myVerticalStepView.setCurrentStep(3);
                    break;

            }
        }


    }

    /**
     * Turns one stage into a ProcessItemBean, splitting its timestamp into a date part and a clock
     * part for the two time lines.
     */
    private ProcessItemBean makeProcessItemBean(String title, String time, String extra,int id) {

        String timeUp = "";
        String timeDown = "";
        // A null or empty time leaves both parts empty, so the item shows no time.
        if (!TextUtils.isEmpty(time)) {
            // The time is reformatted from "yyyy-MM-dd HH:mm:ss" to "MM-dd HH:mm", so splitting on
            // the space yields "MM-dd" as timeUp and "HH:mm" as timeDown.
            String formatStr = Utils.dateFormat_To_otherDateFormat(time, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
            String[] newTimeArr = formatStr.split(" ");
            // If the formatted text has no space, both parts stay empty rather than showing a
            // partial time.
            if (newTimeArr != null && newTimeArr.length >= 2) {
                timeUp = newTimeArr[0];
                timeDown = newTimeArr[1];
            }
        }
        return new ProcessItemBean(timeUp, timeDown, title, extra);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused, or the key listener below never receives
        // key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        // The listener consumes only the back key and passes every other key on.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keyCode) {
                        // The flagged destination here is the distribute screen, while the
                        // on-screen back button goes to the bill list.
                        case KeyEvent.KEYCODE_BACK:
                            if (isShowTabWant) {
                                NavController navController = Navigation.findNavController(v);
                                Bundle bundle = new Bundle();
                                navController.navigate(R.id.drawBillDistributeFragment, bundle);

                            } else {
                                NavController navController = Navigation.findNavController(v);
                                navController.navigateUp();
                            }

                            return true;

                    }
                    return false;
                }
                // Non-down events such as ACTION_UP are also consumed for the back key, so the
                // release does not reach the activity.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

    }
}
