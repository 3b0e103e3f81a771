/*
 * Runs an invoice form: buyer company fields, detail rows inflated from item_invoice_detail and
 * tracked in editViews, a yes/no tax spinner and a percent rate in et_tax. Text watchers on each
 * row amount and on the rate recompute each row's tax in tv77, the amount sum in ed7, the tax sum
 * in ed12, and ed13 as ed7 plus ed12. With an empty key the screen starts with one row and
 * prefills buyer data through checkDetail; with key "1" or "2" it loads a saved invoice through
 * checkInvioceDetail, editable or read-only. Each submit button validates, asks for confirmation,
 * posts the form and shows a success dialog that navigates back.
 */
package com.selrevo.drawBill.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.selrevo.Dialog.DrawBillDiglog;
import com.selrevo.Dialog.DrawBillDiglog1;
import com.selrevo.Dialog.DrawBillTwoDiglog;
import com.selrevo.Dialog.DrawBillTwoDiglog1;
import com.selrevo.Entity.SortLableBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.MySpinnerView;
import com.selrevo.drawBill.beans.InvoiceBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled in onCreateView: ButterKnife binds the annotated ones, init looks up the rest
 * by id, and the network callbacks later copy server data into both the views and some of the
 * string fields.
 */
public class DrawBillSpecialtyBillFragment extends BaseFragment {

    /**
     * Both this button and ivBack do the same thing: they only navigate up.
     */
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.btn_modify)
    ImageView btn_modify;
    /**
     * sl_zi, rl_fu and v_foot are handed to addLayoutListener, which resizes v_foot as a spacer so
     * the bottom of sl_zi can be scrolled above the soft keyboard.
     */
    @BindView(R.id.sl_zi)
    ScrollView sl_zi;
    @BindView(R.id.rl_fu)
    RelativeLayout rl_fu;
    @BindView(R.id.v_foot)
    View v_foot;
    /**
     * Shown instead of submit when the stored jump value is empty; its click runs the shared
     * checks and then leads to addBuyCompanyMsg_new, whose success dialog pops back to the
     * customer search screen.
     */
    @BindView(R.id.submit_new)
    Button submit_new;

    /**
     * Made visible only when a saved invoice loads with key "1"; it is hidden again when key is
     * "2".
     */
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    /**
     * Hidden in modify mode and shown in read-only mode, both by checkInvioceDetail after the
     * saved invoice arrives.
     */
    @BindView(R.id.message)
    TextView messsage;

    /**
     * Hidden together with iv_add_detail in read-only mode, so no further rows can be added there.
     */
    private TextView tv_add_detail;
    /**
     * Released in onDestroyView; set once in onCreateView.
     */
    private Unbinder bind;
    /**
     * Kept so onDestroyView can unregister the keyboard listener that addLayoutListener installs.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    /**
     * Shown when jump is "1"; checkInvioceDetail hides it again for key "1" and key "2".
     */
    @BindView(R.id.submit)
    Button submit;
    /**
     * Read from LocalStore preferences with "0" as the default and sent as userId in every request
     * this screen makes.
     */
    private String currentUserId;

    /**
     * Buyer fields: prefilled by checkDetail in create mode or by checkInvioceDetail from a saved
     * invoice, and sent as the buyer params of every submit request.
     */
    private EditText mTaxpayerUserName_new;
    private EditText mTaxationNumber_new;
    private EditText mSalesUnitPhone_new;
    private EditText mSalesUnitAddress_new;
    private EditText mSalesUnitBank_new;
    private EditText mAccountNumber_new;

    /**
     * Set by the spinner and by checkInvioceDetail: "0" for the prompt entry, "1" for 是 and "2"
     * for 否. All three submit buttons reject null and "0".
     */
    private String invoice_tax;//是否含税标示
    private String company_name;
    private String taxRegistrationNumber;
    private String bank;
    private String bankCardNumber;
    private String address;
    private String phone;
    /**
     * Empty or null means a new invoice, "1" means editing a saved one and "2" read-only viewing;
     * it comes from the fragment arguments and decides the title, the loader and the row locking.
     */
    private String key;//类型标示
    /**
     * Read from the kehuxiangqing preferences; "1" shows submit, an empty value shows submit_new
     * and removes the stored key.
     */
    private String jump;
    /**
     * Stored id read from the same preferences and passed to checkDetail when no key is given.
     */
    private String idd;
    private String tax_ID;
    private String invoice_content;
    //申请发票表单数据
    private String invoice_tax_point;//税点
    private String invioce_amount;
    /**
     * From the arguments; Bundle.getInt gives 0 when the key is missing. Used to load the saved
     * invoice and sent back as invoiceId by addBuyCompanyMsg1.
     */
    private int invoiceId;
    private String companyName;

    private EditText ed0;
    private EditText ed1;
    private EditText ed2;
    private EditText ed3;
    private EditText ed4;
    private EditText ed5;
    private EditText ed6;
    /**
     * Container holding the detail rows, kept in the same order as editViews.
     */
    private LinearLayout linearLayout;
    /**
     * Handled by BtnLisener, which appends a new row through addView.
     */
    private ImageView iv_add_detail;
    private EditText ed7;
    private EditText ed8;
    private EditText ed9;
    private EditText ed10;
    private EditText ed111;
    private EditText ed12;
    private EditText ed13;

    /**
     * Its popup list is built in initSortLable; at submit, the text of its spinner TextView (是 or
     * 否) decides the tax param.
     */
    private MySpinnerView myspinnerview;
    private LinearLayout ll_tax;
    /**
     * Rate in percent, for example 13 for 13%; every tax calculation divides it by 100 first.
     */
    private EditText et_tax;
    //记录所有的编号和行
    private ArrayList<View> editViews = new ArrayList<>();

    //按钮事件监听
    private View.OnClickListener btnListener;
    /**
     * Snapshot of ed7 taken on submit and sent as invoiceAmount.
     */
    private String invoice_all_amount;
    /**
     * Set true only while 是 is the chosen spinner entry.
     */
    private boolean invoice_tax_key;//记录是否含税标记

    /**
     * Fixed label handed to BaseFragment for this screen.
     */
    @Override
    protected String getPageName() {
        return "开票界面";
    }

    /**
     * Binds views, reads the user id, the jump flag and the stored id from preferences, reads
     * invoiceId and key from the arguments, then wires the form and starts the matching
     * asynchronous load. The load results arrive on callbacks after this method has returned the
     * view.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawbill_specialty_bill_fragment, container, false);
        // Must come before init and event, which use bound fields such as modularTitle, submit and
        // ivBack.
        bind = ButterKnife.bind(this, view);

        LocalStore localStore = new LocalStore(requireContext());
        SharedPreferences sharedPreferences01 = localStore.LocalShared();
        // Falls back to "0" when no user id has been stored.
        currentUserId = sharedPreferences01.getString("userid", "0");
        //传值标像
        SharedPreferences pref = getContext().getSharedPreferences("kehuxiangqing", Context.MODE_PRIVATE);
        // The editor is kept so the jump key can be removed further down.
        SharedPreferences.Editor editor = pref.edit();
        jump = pref.getString("jump", "");
        idd = pref.getString("id", "");

        Bundle arguments = getArguments();
        // getInt yields 0 when invoiceId is absent; key stays null when absent, which counts as
        // create mode everywhere below.
        invoiceId = arguments.getInt("invoiceId");
        key = arguments.getString("key");

        // init must run first: event, initSortLable and both loaders use views and the row
        // listener it sets up.
        init(view);
        event();
        // 界面跟随键盘运动
        addLayoutListener(rl_fu, sl_zi, v_foot);

        //初始化数据
        initSortLable();

        //开票和修改时回显数据
        if (!TextUtils.isEmpty(key)) {
            // Both loads are asynchronous; their callbacks fill the form later, on the main thread
            // of the HTTP library's callback.
            checkInvioceDetail(currentUserId, String.valueOf(invoiceId));
        } else {
            // Create mode: only the buyer fields are prefilled, from the company record of idd.
            checkDetail(currentUserId, idd);
        }

        // jump was defaulted to "", so equals never sees null here. Any value other than "1" or
        // empty leaves both buttons as the layout defines them.
        if (jump.equals("1")) {
            submit.setVisibility(View.VISIBLE);
            submit_new.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(jump)) {
            submit.setVisibility(View.GONE);
            submit_new.setVisibility(View.VISIBLE);
            // With jump removed, a later open of this screen that does not store a new value reads
            // "" and shows submit_new. commit writes synchronously.
            editor.remove("jump");
            editor.commit();
        }
        return view;
    }

    /**
     * 初始化数据
     */
    private void initSortLable() {
        // Three entries: position 0 is the prompt, 1 is 是 and 2 is 否. selectData maps the chosen
        // position to invoice_tax and adjusts the totals.
        ArrayList<SortLableBean> sortLableList = new ArrayList<>();
        // The prompt entry is the only one created with true.
        sortLableList.add(0, new SortLableBean("请选择开票金额是否含税", true));
        sortLableList.add(1, new SortLableBean("是", false));
        sortLableList.add(2, new SortLableBean("否", false));

        myspinnerview.createPopList(sortLableList, new MySpinnerView.SelectDatasListener() {
            @Override
            public void selectData(int position, String one) {
                switch (position) {
                    case 0:
                        //初始化数据
                        invoice_tax = "0";
                        invoice_tax_key = false;
                        BigDecimal all = BigDecimal.ZERO;
                        BigDecimal all888 = BigDecimal.ZERO;
                        // Empty ed7 or ed12 counts as 0.
                        BigDecimal a11 = new BigDecimal(TextUtils.isEmpty(ed7.getText().toString()) ? "0" : ed7.getText().toString());//开票总金额
                        BigDecimal a22 = new BigDecimal(TextUtils.isEmpty(ed12.getText().toString()) ? "0" : ed12.getText().toString());//总税额
                        BigDecimal a33 = all888.add(a11).add(a22);
                        ed13.setText(a33.toString());
                        break;
                    case 1:
                        // Choosing 是 recomputes nothing; row taxes change on the next edit of the
                        // rate or of an amount.
                        invoice_tax = "1";
                        invoice_tax_key = true;
                        break;
                    case 2:
                        invoice_tax = "2";
                        invoice_tax_key = false;
                        // With "否", every row's tax and ed12 show 0, and ed13 is rebuilt from the
                        // current ed7.
                        for (int i = 0; i < editViews.size(); i++) {
                            //计算单项税额
                            TextView tv77 = editViews.get(i).findViewById(R.id.tv77);
                            tv77.setText("0");
                        }
                        //计算总金额
                        BigDecimal all0 = BigDecimal.ZERO;
                        BigDecimal all8880 = BigDecimal.ZERO;
                        ed12.setText("0");
                        BigDecimal a110 = new BigDecimal(TextUtils.isEmpty(ed7.getText().toString()) ? "0" : ed7.getText().toString());//开票总金额
                        BigDecimal a220 = new BigDecimal(ed12.getText().toString());//总税额
                        BigDecimal a330 = all8880.add(a110).add(a220);
                        ed13.setText(a330.toString());
                        break;
                }
            }

            @Override
            public void disMissCallBack() {

            }
        });
    }

    /**
     * Looks up the views ButterKnife does not bind, wires the spinner and the rate watcher, sets
     * the title for key and, in create mode, adds the first detail row. Row amount watchers and
     * the rate watcher all write the same ed7, ed12 and ed13.
     */
    private void init(View view) {
        mTaxpayerUserName_new = view.findViewById(R.id.TaxpayerUserName_new);//企业名称
        mTaxationNumber_new = view.findViewById(R.id.taxationNumber_new);//纳税人识别号
        mSalesUnitPhone_new = view.findViewById(R.id.salesUnitPhone_new);//企业电话
        mSalesUnitAddress_new = view.findViewById(R.id.salesUnitAddress_new);//企业地址
        mSalesUnitBank_new = view.findViewById(R.id.salesUnitBank_new);//所在银行
        mAccountNumber_new = view.findViewById(R.id.accountNumber_new);//银行账号

        ed0 = view.findViewById(R.id.ed0);
        ed1 = view.findViewById(R.id.ed1);
        ed2 = view.findViewById(R.id.ed2);
        ed3 = view.findViewById(R.id.ed3);
        ed4 = view.findViewById(R.id.ed4);
        ed5 = view.findViewById(R.id.ed5);
        ed6 = view.findViewById(R.id.ed6);
        linearLayout = view.findViewById(R.id.linearlayout);
        //子布局
        iv_add_detail = view.findViewById(R.id.iv_add_detail);
        tv_add_detail = view.findViewById(R.id.tv_add_detail);
        ed7 = view.findViewById(R.id.ed7);
        ed12 = view.findViewById(R.id.ed12);
        ed13 = view.findViewById(R.id.ed13);
        ed8 = view.findViewById(R.id.ed8);
        ed9 = view.findViewById(R.id.ed9);
        ed10 = view.findViewById(R.id.ed10);
        ed111 = view.findViewById(R.id.ed111);


        myspinnerview = view.findViewById(R.id.myspinnerview);
        // Tapping the spinner opens the popup built in initSortLable.
        myspinnerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myspinnerview.showPopList();
            }
        });

        ll_tax = view.findViewById(R.id.ll_tax);
        et_tax = view.findViewById(R.id.et_tax);
        //设置输入内容
        et_tax.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //输入税率实时验证数值
        et_tax.addTextChangedListener(new TextWatcher() {
            // Filled on each pass; they give the spot of the last typed character.
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //单个金额
                BigDecimal all1 = BigDecimal.ZERO;
                //单个税额
                BigDecimal all22 = BigDecimal.ZERO;
                //总税额
                BigDecimal all2 = BigDecimal.ZERO;
                // When s is empty neither branch below runs, so clearing the rate leaves the
                // previous row taxes and totals in place.
                selectionStart = et_tax.getSelectionStart();
                selectionEnd = et_tax.getSelectionEnd();
                // Input that stops matching isOnlyPointNumber loses the character just before the
                // cursor, so "12.345" becomes "12.34", and the shortened text passes through this
                // watcher again, where it matches.
                if (!TextUtils.isEmpty(s.toString()) && !isOnlyPointNumber(et_tax.getText().toString())) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // setText replaces the field text, so this watcher runs again with the shorter
                    // value.
                    et_tax.setText(s);
                } else if (!TextUtils.isEmpty(s.toString())) {
                    // Every row is recomputed with the valid rate. ed12 and ed13 are rewritten
                    // on each pass, so their last value covers all rows that have an amount.
                    for (int i = 0; i < editViews.size(); i++) {
                        // Rows with an empty amount are skipped and keep whatever tax they showed
                        // before.
                        EditText ed66 = editViews.get(i).findViewById(R.id.ed66);
                        TextView tv77 = editViews.get(i).findViewById(R.id.tv77);
                        if (!ed66.getText().toString().equals("")) {
                            //计算单项税额
                            all1 = new BigDecimal(ed66.getText().toString());
                            // s has passed isOnlyPointNumber here, so it is digits with at most
                            // two decimals and parses as a BigDecimal.
                            BigDecimal taxR = new BigDecimal(s.toString());//税率
                            BigDecimal a00 = new BigDecimal(100);
                            // The percent rate is turned into a fraction with four decimals
                            // before multiplying, so 13 becomes 0.1300 and 6.5 becomes 0.0650.
                            // Example: amount 100.55 × 0.13 = 13.0715, shown as 13.07.
                            BigDecimal taxR1 = new BigDecimal(taxR.divide(a00, 4, RoundingMode.HALF_UP).toString());//税率
                            BigDecimal a1 = all1.multiply(taxR1);
                            // Each row tax is rounded to two decimals before it joins the sum, so
                            // ed12 is a sum of rounded values.
                            tv77.setText(a1.setScale(2, RoundingMode.HALF_UP).toString());
                            //计算总税额
                            all22 = new BigDecimal(tv77.getText().toString());//单个税额
                            all2 = all2.add(all22);
                            ed12.setText(all2.toString());
                            //计算总金额
                            BigDecimal all888 = BigDecimal.ZERO;
                            // ed7 is read as the amount watchers left it; this watcher does not
                            // re-sum the amounts.
                            BigDecimal a11 = new BigDecimal(ed7.getText().toString());//开票总金额
                            BigDecimal a22 = new BigDecimal(ed12.getText().toString());//总税额
                            BigDecimal a33 = all888.add(a11).add(a22);
                            ed13.setText(a33.toString());
                        }
                    }
                }
            }
        });


        // Any other key value leaves the title as the layout set it.
        if (TextUtils.isEmpty(key)) {
            modularTitle.setText("发票信息-专票");
        } else if (key.equals("1")) {
            modularTitle.setText("修改信息");
        } else if (key.equals("2")) {
            modularTitle.setText("查看信息");
        }
        // 添加事件监听
        btnListener = new DrawBillSpecialtyBillFragment.BtnLisener();
        // The add button and every delete button share btnListener; BtnLisener tells them apart by
        // view id.
        iv_add_detail.setOnClickListener(btnListener);
        //开票分开写
        if (TextUtils.isEmpty(key)) {
            // Create mode only: this first row is built like addView's rows but its delete button
            // is hidden below, so it cannot be removed.
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_invoice_detail, null);
            ImageView iv_delect_detail = view1.findViewById(R.id.iv_delect_detail);
            TextView text7 = view1.findViewById(R.id.tv77);
            EditText edit06 = view1.findViewById(R.id.ed66);
            EditText edit05 = view1.findViewById(R.id.ed55);
            EditText edit04 = view1.findViewById(R.id.ed44);
            // Quantity, unit price and amount accept decimal digits only.
            edit04.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edit05.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edit06.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            // Watches this row's amount; the same watcher body is repeated in addView and fillData
            // for the rows they build.
            edit06.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //限制输入框只能输入两位小数
                    if (s.toString().contains(".")) {
                        // More than two digits after the dot are cut: "12.345" becomes "12.34"
                        // with the cursor at the end. setText re-enters this watcher with the
                        // shorter text.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            edit06.setText(s);
                            edit06.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0." with the cursor placed after the dot.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        edit06.setText(s);
                        edit06.setSelection(2);
                    }

                    // A leading zero not followed by a dot is cut back to "0": typing "05" leaves
                    // "0", while "0.5" is kept.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            edit06.setText(s.subSequence(0, 1));
                            edit06.setSelection(1);
                            return;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every row with an amount is re-summed, not only this one, so the totals
                    // match the whole list. Example without a rate: rows 100 and 50.5 give ed7
                    // 150.5, ed12 0 and ed13 150.5.
                    if (!edit06.getText().toString().equals("")) {
                        //计算总金额
                        BigDecimal all00 = BigDecimal.ZERO;
                        BigDecimal all8 = BigDecimal.ZERO;
                        BigDecimal all1 = BigDecimal.ZERO;
                        BigDecimal all11 = BigDecimal.ZERO;
                        BigDecimal all111 = BigDecimal.ZERO;
                        //动态添加
                        for (int i = 0; i < editViews.size(); i++) {
                            EditText ed66 = editViews.get(i).findViewById(R.id.ed66);
                            TextView tv77 = editViews.get(i).findViewById(R.id.tv77);
                            if (!ed66.getText().toString().equals("")) {
                                //计算总金额
                                all00 = new BigDecimal(ed66.getText().toString());
                                all8 = all8.add(all00);
                                // Written on each pass; after the loop it holds the sum of all
                                // non-empty amounts.
                                ed7.setText(all8.toString());
                                if (!TextUtils.isEmpty(et_tax.getText().toString())) {
                                    //计算单项税额
                                    all1 = new BigDecimal(ed66.getText().toString());
                                    BigDecimal taxR = new BigDecimal(et_tax.getText().toString());//税率
                                    BigDecimal a00 = new BigDecimal(100);
                                    // Same rule as the rate watcher: the rate is turned into a
                                    // four-decimal fraction first. With 13, rows of 100 and 50.5
                                    // give taxes of 13.00 and 6.57 (6.565 rounded HALF_UP), so
                                    // ed12 = 19.57.
                                    BigDecimal taxR1 = new BigDecimal(taxR.divide(a00, 4, RoundingMode.HALF_UP).toString());//税率
                                    BigDecimal a1 = all1.multiply(taxR1);
                                    tv77.setText(a1.setScale(2, RoundingMode.HALF_UP).toString());
                                    //计算总税额
                                    all11 = new BigDecimal(tv77.getText().toString());//单个税额
                                    all111 = all111.add(all11);
                                    ed12.setText(all111.toString());
                                } else {
                                    // With no rate, each row's tax shows 0 and ed12 holds their
                                    // zero sum.
                                    tv77.setText("0");
                                    ed12.setText(all111.toString());
                                }
                                //计算总金额
                                BigDecimal all888 = BigDecimal.ZERO;
                                // ed7 and ed12 are read back from the fields just written in this
                                // pass, so their text parses as decimals.
                                BigDecimal a11 = new BigDecimal(ed7.getText().toString());//开票总金额
                                BigDecimal a22 = new BigDecimal(ed12.getText().toString());//总税额
                                BigDecimal a33 = all888.add(a11).add(a22);
                                ed13.setText(a33.toString());

                            }
                        }
                    } else {
                        // An emptied amount zeroes this row's tax and lets refreshTotals rebuild
                        // the totals from the rows that are still filled.
                        text7.setText("0");
                        refreshTotals();
                    }
                }
            });

            // 得到tag对象
            iv_delect_detail.setTag(view1);
            // The delete handler reads this tag to find the whole row to take out.
            iv_delect_detail.setOnClickListener(btnListener);
            iv_delect_detail.setVisibility(View.GONE);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels: 20 px below each row.
            childParams.setMargins(0, 0, 0, 20);
            view1.setLayoutParams(childParams);
            linearLayout.addView(view1, childParams);
            // Added after the view joins the container, matching removeView, which takes the row
            // out of both.
            editViews.add(view1);
        }
    }


    /**
     * Accepts one or more digits, an optional dot and up to two decimals: "12", "12." and "12.34"
     * match; ".5", "12.345" and "" do not. The pattern is compiled on every call.
     */
    public static boolean isOnlyPointNumber(String number) {
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        Matcher matcher = pattern.matcher(number);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    // 提供精确的加法运算
    public static double add(double v1, double v2) {
        // The BigDecimal(double) constructor keeps the exact binary value of the double, so 0.1
        // enters as its full binary expansion; the sum is rounded back to the nearest double on
        // return.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.add(b2).doubleValue();
    }

    // 提供精确的减法运算

    public static double sub(double v1, double v2) {
        // Same conversion as add, using subtract; the difference is rounded to the nearest double.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.subtract(b2).doubleValue();

    }

    // 提供精确的乘法运算
    public static double mul(double v1, double v2) {
        // Same conversion as add, using multiply; the exact product is rounded to the nearest
        // double.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.multiply(b2).doubleValue();
    }

    // 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指定精度， 以后的数字四舍五入

    public static double div(double v1, double v2, int scale) {
        // A negative scale throws IllegalArgumentException; a v2 of 0 makes divide throw
        // ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Goes through Double.toString, so 0.1 becomes the decimal "0.1" rather than its binary
        // expansion. Rounding is HALF_UP to scale decimals: div(2, 3, 2) gives 0.67 and div(10, 3,
        // 2) gives 3.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    // 添加视图
    private void addView() {

        // Appends a deletable row with the same input types and amount watcher as the first row.
        // It is inflated without a parent, so its layout params are set by hand below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_invoice_detail,
                null);
        ImageView iv_delect_detail = view.findViewById(R.id.iv_delect_detail);
        //单个税额
        TextView text7 = view.findViewById(R.id.tv77);
        //单个金额
        EditText edit06 = view.findViewById(R.id.ed66);
        EditText edit04 = view.findViewById(R.id.ed44);
        edit04.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edit06.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        EditText edit05 = view.findViewById(R.id.ed55);
        edit05.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Same amount watcher as the first create-mode row: two-decimal limit, "." to "0.",
        // leading zero cut, then totals rebuilt over all rows.
        edit06.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制输入框只能输入两位小数
                if (s.toString().contains(".")) {
                    // Example: "3.456" becomes "3.45" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        edit06.setText(s);
                        edit06.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit06.setText(s);
                    edit06.setSelection(2);
                }
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit06.setText(s.subSequence(0, 1));
                        edit06.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edit06.getText().toString().equals("")) {
                    //计算总金额
                    BigDecimal all00 = BigDecimal.ZERO;
                    BigDecimal all8 = BigDecimal.ZERO;
                    BigDecimal all1 = BigDecimal.ZERO;
                    BigDecimal all11 = BigDecimal.ZERO;
                    BigDecimal all111 = BigDecimal.ZERO;
                    //动态添加
                    for (int i = 0; i < editViews.size(); i++) {
                        EditText ed66 = editViews.get(i).findViewById(R.id.ed66);
                        TextView tv77 = editViews.get(i).findViewById(R.id.tv77);
                        if (!ed66.getText().toString().equals("")) {
                            //计算总金额
                            all00 = new BigDecimal(ed66.getText().toString());
                            all8 = all8.add(all00);
                            ed7.setText(all8.toString());
                            if (!TextUtils.isEmpty(et_tax.getText().toString())) {
                                //计算单项税额
                                all1 = new BigDecimal(ed66.getText().toString());
                                BigDecimal taxR = new BigDecimal(et_tax.getText().toString());//税率
                                BigDecimal a00 = new BigDecimal(100);
                                // The rate is turned into a four-decimal fraction before
                                // multiplying: 13 → 0.1300.
                                BigDecimal taxR1 = new BigDecimal(taxR.divide(a00, 4, RoundingMode.HALF_UP).toString());//税率
                                BigDecimal a1 = all1.multiply(taxR1);
                                tv77.setText(a1.setScale(2, RoundingMode.HALF_UP).toString());
                                //计算总税额
                                all11 = new BigDecimal(tv77.getText().toString());//单个税额
                                all111 = all111.add(all11);
                                ed12.setText(all111.toString());
                            } else {
                                tv77.setText("0");
                                ed12.setText(all111.toString());
                            }
                            //计算总金额
                            BigDecimal all888 = BigDecimal.ZERO;
                            BigDecimal a11 = new BigDecimal(ed7.getText().toString());//开票总金额
                            BigDecimal a22 = new BigDecimal(ed12.getText().toString());//总税额
                            BigDecimal a33 = all888.add(a11).add(a22);
                            ed13.setText(a33.toString());
                        }
                    }
                } else {
                    // An emptied amount zeroes this row's tax and rebuilds the totals from the
                    // other rows.
                    text7.setText("0");
                    refreshTotals();
                }
            }
        });

        // 得到tag对象
        iv_delect_detail.setTag(view);
        // Unlike the first create-mode row, this row's delete button stays visible.
        iv_delect_detail.setOnClickListener(btnListener);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        childParams.setMargins(0, 0, 0, 20);
        view.setLayoutParams(childParams);
        linearLayout.addView(view, childParams);
        editViews.add(view);
    }

    // 动态删除指定视图
    private void removeView(View view) {
        // Only the view and the list change here; the caller, BtnLisener, clears and recomputes
        // the totals afterwards.
        linearLayout.removeView(view);
        // 从列表中删除数据，因为position属性已经改变，所以用View本身来作为参数
        editViews.remove(view);
    }

    // 金额清空后重新计算总金额
    private void refreshTotals() {
        // The three totals are cleared first, so they stay empty when no row still has an amount.
        ed7.setText("");
        ed12.setText("");
        ed13.setText("");
        // Only the first filled row is touched, because its watcher already walks all rows.
        for (int i = 0; i < editViews.size(); i++) {
            EditText ed66 = editViews.get(i).findViewById(R.id.ed66);
            if (!ed66.getText().toString().equals("")) {
                // Setting the same amount again runs that row's watcher, which rebuilds the totals.
                ed66.setText(ed66.getText().toString());
                return;
            }
        }
    }


    /**
     * 事件处理
     */
    private void event() {
        // Wires the two back buttons and the three submit buttons. The submit buttons run the same
        // checks in the same order and differ only in the confirmation dialog, which picks the
        // request and the final navigation.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(v);
                navController.navigateUp();
            }
        });


        // Path of this button: showDialogOne, then addBuyCompanyMsg, then showDialogTwo.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开票总金额
                invoice_all_amount = ed7.getText().toString();
                // Taken before the checks, so the rate check below reads the same value as the
                // later request.
                invoice_tax_point = et_tax.getText().toString();
                EditText edit11 = null;
                EditText edit66 = null;
                // The loop stops at the first row whose content or amount is empty, so that row
                // is the one checked. With no rows edit11 stays null and the content message is
                // shown. In create mode and in key "1" the first row has no delete button.
                for (int i = 0; i < editViews.size(); i++) {
                    edit11 = editViews.get(i).findViewById(R.id.ed11);
                    edit66 = editViews.get(i).findViewById(R.id.ed66);
                    if (TextUtils.isEmpty(edit11.getText().toString()) || TextUtils.isEmpty(edit66.getText().toString())) {
                        break;
                    }
                }
                // Checks run in order and only the first failure is shown: row content, row
                // amount, ed7, spinner choice, then the rate.
                if (edit11 == null || TextUtils.isEmpty(edit11.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入发票明细中的需要开票内容");
                } else if (TextUtils.isEmpty(edit66.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入发票明细中的金额");
                } else if (TextUtils.isEmpty(invoice_all_amount)) {
                    ToastUtil.show(requireContext(), "请输入开票总金额");
                } else if (invoice_tax == null || invoice_tax.equals("0")) {
                    ToastUtil.show(requireContext(), "请选择是否含税");
                } else if (invoice_tax.equals("1") && TextUtils.isEmpty(invoice_tax_point)) {
                    ToastUtil.show(requireContext(), "请输入含税税点");
                } else if (TextUtils.isEmpty(et_tax.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入含税税点");
                } else {
                    showDialogOne();
                }

            }
        });

        // Same checks as submit; a confirmed request goes to addBuyCompanyMsg_new.
        submit_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //开票总金额
                invoice_all_amount = ed7.getText().toString();
                invoice_tax_point = et_tax.getText().toString();
                EditText edit11 = null;
                EditText edit66 = null;
                // Same scan as for submit: stops at the first row with empty content or amount.
                for (int i = 0; i < editViews.size(); i++) {
                    edit11 = editViews.get(i).findViewById(R.id.ed11);
                    edit66 = editViews.get(i).findViewById(R.id.ed66);
                    if (TextUtils.isEmpty(edit11.getText().toString()) || TextUtils.isEmpty(edit66.getText().toString())) {
                        break;
                    }
                }
                if (edit11 == null || TextUtils.isEmpty(edit11.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入发票明细中的需要开票内容");
                } else if (TextUtils.isEmpty(edit66.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入发票明细中的金额");
                } else if (TextUtils.isEmpty(invoice_all_amount)) {
                    ToastUtil.show(requireContext(), "请输入开票总金额");
                } else if (invoice_tax == null || invoice_tax.equals("0")) {
                    ToastUtil.show(requireContext(), "请选择是否含税");
                } else if (invoice_tax.equals("1") && TextUtils.isEmpty(invoice_tax_point)) {
                    ToastUtil.show(requireContext(), "请输入含税税点");
                } else if (TextUtils.isEmpty(et_tax.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入含税税点");
                } else {
                    showDialogOne_new();
                }
            }
        });

        // Same checks; a confirmed request goes to addBuyCompanyMsg1, which also sends invoiceId.
        btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开票总金额
                invoice_all_amount = ed7.getText().toString();
                invoice_tax_point = et_tax.getText().toString();
                EditText edit11 = null;
                EditText edit66 = null;
                for (int i = 0; i < editViews.size(); i++) {
                    edit11 = editViews.get(i).findViewById(R.id.ed11);
                    edit66 = editViews.get(i).findViewById(R.id.ed66);
                    if (TextUtils.isEmpty(edit11.getText().toString()) || TextUtils.isEmpty(edit66.getText().toString())) {
                        break;
                    }
                }
                if (edit11 == null || TextUtils.isEmpty(edit11.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入发票明细中的需要开票内容");
                } else if (TextUtils.isEmpty(edit66.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入发票明细中的金额");
                } else if (TextUtils.isEmpty(invoice_all_amount)) {
                    ToastUtil.show(requireContext(), "请输入开票总金额");
                } else if (invoice_tax == null || invoice_tax.equals("0")) {
                    ToastUtil.show(requireContext(), "请选择是否含税");
                } else if (invoice_tax.equals("1") && TextUtils.isEmpty(invoice_tax_point)) {
                    ToastUtil.show(requireContext(), "请输入含税税点");
                } else if (TextUtils.isEmpty(et_tax.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入含税税点");
                } else {
                    showDialogOne1();
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(v);
                navController.navigateUp();
            }
        });
    }

    /**
     * 提交审核是否确认
     */
    private void showDialogOne() {
        // The request is sent only from the confirm button; the cancel handler adds nothing of its
        // own.
        new DrawBillDiglog(requireContext()).builder()
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBuyCompanyMsg();
            }
        }).show();
    }

    /**
     * 提交审核是否确认
     */
    private void showDialogOne_new() {
        // Confirmation for submit_new; confirm sends addBuyCompanyMsg_new.
        new DrawBillDiglog(requireContext()).builder()
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBuyCompanyMsg_new();
            }
        }).show();
    }

    /**
     * 提交审核是否确认
     */
    private void showDialogOne1() {
        // Confirmation for the modify button, using DrawBillDiglog1; confirm sends
        // addBuyCompanyMsg1.
        new DrawBillDiglog1(requireContext()).builder()
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBuyCompanyMsg1();
            }
        }).show();
    }

    /**
     * 提交成功
     */
    private void showDialogTwo() {
        // Non-cancelable, so the user leaves only through the confirm button and its navigation.
        new DrawBillTwoDiglog(requireContext()).builder()
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavController navController = Navigation.findNavController(submit);
                        // popBackStack to drawBillSelectBillTypeFragment with inclusive false
                        // keeps that destination on top, and navigateUp then leaves it, so the
                        // user lands on the screen before it.
                        navController.popBackStack(R.id.drawBillSelectBillTypeFragment, false);
                        navController.navigateUp();
                    }
                }).show();
    }

    /**
     * 提交成功
     */
    private void showDialogTwo_new() {
        new DrawBillTwoDiglog(requireContext()).builder()
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavController navController = Navigation.findNavController(submit_new);
                        // Same pattern with customerPostSearchFragment: everything above it is
                        // popped, then navigateUp leaves it too.
                        navController.popBackStack(R.id.customerPostSearchFragment, false);
                        navController.navigateUp();
                    }
                }).show();
    }


    /**
     * 提交成功
     */
    private void showDialogTwo1() {
        // Modify path: a single navigateUp back to the previous screen.
        new DrawBillTwoDiglog1(requireContext()).builder()
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavController navController = Navigation.findNavController(submit);
                        navController.navigateUp();
                    }
                }).show();
    }

    /**
     * 改变textView某一字体颜色
     *
     * @param changeText 改变的文字
     * @param changeView 控件
     */
    private void changeTextToRed(String changeText, TextView changeView) {
        // Colors only the first occurrence of changeText in #FF5959; if changeText is absent the
        // view is left unchanged.
        String palce = changeView.getText().toString();
        int start = palce.indexOf(changeText);
        if (start != -1) {
            SpannableString tips = new SpannableString(palce);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5959"));
            tips.setSpan(foregroundColorSpan, start, start + changeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            changeView.setText(tips);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Adds nothing beyond the base behavior; all setup happens in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }

    private void addBuyCompanyMsg() {
        // Builds a POST form from the current screen: buyer fields, invoice extras and one indexed
        // group of params per detail row. Empty texts are sent as empty strings rather than left
        // out.
        String url = URLConstant.addBuyCompanyMsg_new();
        PostFormBuilder okHttpUtils = OkHttpUtils.post().url(url);
        //基本信息
        okHttpUtils.addParams("invoiceAmount", TextUtils.isEmpty(invoice_all_amount) ? "" : invoice_all_amount);
        okHttpUtils.addParams("buyerTaxpayer", TextUtils.isEmpty(mTaxpayerUserName_new.getText().toString()) ? "" : mTaxpayerUserName_new.getText().toString());//纳税人名称
        okHttpUtils.addParams("taxRegistrationNumber", TextUtils.isEmpty(mTaxationNumber_new.getText().toString()) ? "" : mTaxationNumber_new.getText().toString());//纳税人识别号
        okHttpUtils.addParams("buyersTelephoneNumber", TextUtils.isEmpty(mSalesUnitPhone_new.getText().toString()) ? "" : mSalesUnitPhone_new.getText().toString());//纳税人电话
        okHttpUtils.addParams("buyersAddress", TextUtils.isEmpty(mSalesUnitAddress_new.getText().toString()) ? "" : mSalesUnitAddress_new.getText().toString());//纳税人地址
        okHttpUtils.addParams("buyersBank", TextUtils.isEmpty(mSalesUnitBank_new.getText().toString()) ? "" : mSalesUnitBank_new.getText().toString());//开户行名称
        okHttpUtils.addParams("buyersBankNumber", TextUtils.isEmpty(mAccountNumber_new.getText().toString()) ? "" : mAccountNumber_new.getText().toString());//开户行账号
        //特殊参数
        okHttpUtils.addParams("invoiceType", "1");//发票类型
        okHttpUtils.addParams("userId", currentUserId);//账号
        okHttpUtils.addParams("rate", TextUtils.isEmpty(et_tax.getText().toString()) ? "" : et_tax.getText().toString());//税点
        okHttpUtils.addParams("issuer", TextUtils.isEmpty(ed111.getText().toString()) ? "" : ed111.getText().toString());
        okHttpUtils.addParams("payee", TextUtils.isEmpty(ed8.getText().toString()) ? "" : ed8.getText().toString());
        okHttpUtils.addParams("remark", TextUtils.isEmpty(ed10.getText().toString()) ? "" : ed10.getText().toString());
        okHttpUtils.addParams("reviewer", TextUtils.isEmpty(ed9.getText().toString()) ? "" : ed9.getText().toString());
        // tax is added only when the spinner text is exactly 是 or 否; with any other text the
        // request carries no tax param.
        if (myspinnerview.getSpinnerTextView().getText().toString().equals("是")) {
            okHttpUtils.addParams("tax", String.valueOf(true));
        } else if (myspinnerview.getSpinnerTextView().getText().toString().equals("否")) {
            okHttpUtils.addParams("tax", String.valueOf(false));
        }
        //Item
        for (int i = 0; i < editViews.size(); i++) {
            EditText ed00 = editViews.get(i).findViewById(R.id.ed00);//名称
            EditText ed11 = editViews.get(i).findViewById(R.id.ed11);//内容
            EditText ed22 = editViews.get(i).findViewById(R.id.ed22);//产品编号
            EditText ed33 = editViews.get(i).findViewById(R.id.ed33);//单位
            EditText ed44 = editViews.get(i).findViewById(R.id.ed44);//数量
            EditText ed55 = editViews.get(i).findViewById(R.id.ed55);//单价
            EditText ed66 = editViews.get(i).findViewById(R.id.ed66);//金额
            TextView tv77 = editViews.get(i).findViewById(R.id.tv77);//税额

            okHttpUtils.addParams("itemList[" + i + "].name", TextUtils.isEmpty(ed00.getText().toString()) ? "" : ed00.getText().toString());//名称
            okHttpUtils.addParams("itemList[" + i + "].content", TextUtils.isEmpty(ed11.getText().toString()) ? "" : ed11.getText().toString());//内容
            okHttpUtils.addParams("itemList[" + i + "].productNumber", TextUtils.isEmpty(ed22.getText().toString()) ? "" : ed22.getText().toString());//产品编号
            okHttpUtils.addParams("itemList[" + i + "].unit", TextUtils.isEmpty(ed33.getText().toString()) ? "" : ed33.getText().toString());//单位
            okHttpUtils.addParams("itemList[" + i + "].quantity", TextUtils.isEmpty(ed44.getText().toString()) ? "" : ed44.getText().toString());//数量
            okHttpUtils.addParams("itemList[" + i + "].unitPrice", TextUtils.isEmpty(ed55.getText().toString()) ? "" : ed55.getText().toString());//单价
            okHttpUtils.addParams("itemList[" + i + "].amount", TextUtils.isEmpty(ed66.getText().toString()) ? "" : ed66.getText().toString());//金额
        }
        // Callbacks can arrive after the user has left; onError only toasts while a context is
        // attached.
        okHttpUtils.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("DrawBill", "失败==" + e);
                if (getContext() != null) {
                    ToastUtil.show(getContext(), "开票失败");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("DrawBill", "成功==" + response);
                // Left before the answer came: the views are unbound and the fragment detached.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = jsonObject.getBoolean("success");
                    // getBoolean throws JSONException when "success" is missing. The catch only
                    // logs, so no dialog or toast appears.
                    if (success) {
                        // Success leads to showDialogTwo and its navigation; a false success shows
                        // a toast and keeps the form for another try.
                        showDialogTwo();
                    } else {
                        ToastUtil.show(requireContext(), "开票失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void addBuyCompanyMsg1() {
        // Same form as addBuyCompanyMsg plus invoiceId; used by the modify button, and success
        // shows showDialogTwo1.
        String url = URLConstant.addBuyCompanyMsg_new();
        PostFormBuilder okHttpUtils = OkHttpUtils.post().url(url);
        //基本信息
        okHttpUtils.addParams("invoiceAmount", TextUtils.isEmpty(invoice_all_amount) ? "" : invoice_all_amount);
        okHttpUtils.addParams("buyerTaxpayer", TextUtils.isEmpty(mTaxpayerUserName_new.getText().toString()) ? "" : mTaxpayerUserName_new.getText().toString());//纳税人名称
        okHttpUtils.addParams("taxRegistrationNumber", TextUtils.isEmpty(mTaxationNumber_new.getText().toString()) ? "" : mTaxationNumber_new.getText().toString());//纳税人识别号
        okHttpUtils.addParams("buyersTelephoneNumber", TextUtils.isEmpty(mSalesUnitPhone_new.getText().toString()) ? "" : mSalesUnitPhone_new.getText().toString());//纳税人电话
        okHttpUtils.addParams("buyersAddress", TextUtils.isEmpty(mSalesUnitAddress_new.getText().toString()) ? "" : mSalesUnitAddress_new.getText().toString());//纳税人地址
        okHttpUtils.addParams("buyersBank", TextUtils.isEmpty(mSalesUnitBank_new.getText().toString()) ? "" : mSalesUnitBank_new.getText().toString());//开户行名称
        okHttpUtils.addParams("buyersBankNumber", TextUtils.isEmpty(mAccountNumber_new.getText().toString()) ? "" : mAccountNumber_new.getText().toString());//开户行账号
        //特殊参数
        okHttpUtils.addParams("invoiceType", "1");//发票类型
        okHttpUtils.addParams("userId", currentUserId);//账号
        okHttpUtils.addParams("rate", TextUtils.isEmpty(et_tax.getText().toString()) ? "" : et_tax.getText().toString());//税点
        okHttpUtils.addParams("issuer", TextUtils.isEmpty(ed111.getText().toString()) ? "" : ed111.getText().toString());
        okHttpUtils.addParams("payee", TextUtils.isEmpty(ed8.getText().toString()) ? "" : ed8.getText().toString());
        okHttpUtils.addParams("remark", TextUtils.isEmpty(ed10.getText().toString()) ? "" : ed10.getText().toString());
        okHttpUtils.addParams("reviewer", TextUtils.isEmpty(ed9.getText().toString()) ? "" : ed9.getText().toString());
        // String.valueOf of an int is never empty, so invoiceId is always sent, as 0 when the
        // argument was missing.
        okHttpUtils.addParams("invoiceId", TextUtils.isEmpty(String.valueOf(invoiceId)) ? "" : String.valueOf(invoiceId));
        if (myspinnerview.getSpinnerTextView().getText().toString().equals("是")) {
            okHttpUtils.addParams("tax", String.valueOf(true));
        } else if (myspinnerview.getSpinnerTextView().getText().toString().equals("否")) {
            okHttpUtils.addParams("tax", String.valueOf(false));
        }
        //Item
        for (int i = 0; i < editViews.size(); i++) {
            EditText ed00 = editViews.get(i).findViewById(R.id.ed00);//名称
            EditText ed11 = editViews.get(i).findViewById(R.id.ed11);//内容
            EditText ed22 = editViews.get(i).findViewById(R.id.ed22);//产品编号
            EditText ed33 = editViews.get(i).findViewById(R.id.ed33);//单位
            EditText ed44 = editViews.get(i).findViewById(R.id.ed44);//数量
            EditText ed55 = editViews.get(i).findViewById(R.id.ed55);//单价
            EditText ed66 = editViews.get(i).findViewById(R.id.ed66);//金额
            TextView tv77 = editViews.get(i).findViewById(R.id.tv77);//税额

            okHttpUtils.addParams("itemList[" + i + "].name", TextUtils.isEmpty(ed00.getText().toString()) ? "" : ed00.getText().toString());//名称
            okHttpUtils.addParams("itemList[" + i + "].content", TextUtils.isEmpty(ed11.getText().toString()) ? "" : ed11.getText().toString());//内容
            okHttpUtils.addParams("itemList[" + i + "].productNumber", TextUtils.isEmpty(ed22.getText().toString()) ? "" : ed22.getText().toString());//产品编号
            okHttpUtils.addParams("itemList[" + i + "].unit", TextUtils.isEmpty(ed33.getText().toString()) ? "" : ed33.getText().toString());//单位
            okHttpUtils.addParams("itemList[" + i + "].unitPrice", TextUtils.isEmpty(ed55.getText().toString()) ? "" : ed55.getText().toString());//单价
            okHttpUtils.addParams("itemList[" + i + "].quantity", TextUtils.isEmpty(ed44.getText().toString()) ? "" : ed44.getText().toString());//数量
            okHttpUtils.addParams("itemList[" + i + "].amount", TextUtils.isEmpty(ed66.getText().toString()) ? "" : ed66.getText().toString());//金额
        }
        okHttpUtils.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("DrawBill", "失败==" + e);
                if (getContext() != null) {
                    ToastUtil.show(getContext(), "开票失败");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("DrawBill", "成功==" + response);
                // Left before the answer came: the views are unbound and the fragment detached.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "success" key throws into the catch, which only logs.
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        showDialogTwo1();
                    } else {
                        ToastUtil.show(requireContext(), "开票失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void addBuyCompanyMsg_new() {
        // Same form as addBuyCompanyMsg without invoiceId; used by submit_new, and success pops
        // back to the customer search screen.
        String url = URLConstant.addBuyCompanyMsg_new();
        PostFormBuilder okHttpUtils = OkHttpUtils.post().url(url);
        //基本信息
        okHttpUtils.addParams("invoiceAmount", TextUtils.isEmpty(invoice_all_amount) ? "" : invoice_all_amount);
        okHttpUtils.addParams("buyerTaxpayer", TextUtils.isEmpty(mTaxpayerUserName_new.getText().toString()) ? "" : mTaxpayerUserName_new.getText().toString());//纳税人名称
        okHttpUtils.addParams("taxRegistrationNumber", TextUtils.isEmpty(mTaxationNumber_new.getText().toString()) ? "" : mTaxationNumber_new.getText().toString());//纳税人识别号
        okHttpUtils.addParams("buyersTelephoneNumber", TextUtils.isEmpty(mSalesUnitPhone_new.getText().toString()) ? "" : mSalesUnitPhone_new.getText().toString());//纳税人电话
        okHttpUtils.addParams("buyersAddress", TextUtils.isEmpty(mSalesUnitAddress_new.getText().toString()) ? "" : mSalesUnitAddress_new.getText().toString());//纳税人地址
        okHttpUtils.addParams("buyersBank", TextUtils.isEmpty(mSalesUnitBank_new.getText().toString()) ? "" : mSalesUnitBank_new.getText().toString());//开户行名称
        okHttpUtils.addParams("buyersBankNumber", TextUtils.isEmpty(mAccountNumber_new.getText().toString()) ? "" : mAccountNumber_new.getText().toString());//开户行账号
        //特殊参数
        okHttpUtils.addParams("invoiceType", "1");//发票类型
        okHttpUtils.addParams("userId", currentUserId);//账号
        okHttpUtils.addParams("rate", TextUtils.isEmpty(et_tax.getText().toString()) ? "" : et_tax.getText().toString());//税点
        okHttpUtils.addParams("issuer", TextUtils.isEmpty(ed111.getText().toString()) ? "" : ed111.getText().toString());
        okHttpUtils.addParams("payee", TextUtils.isEmpty(ed8.getText().toString()) ? "" : ed8.getText().toString());
        okHttpUtils.addParams("remark", TextUtils.isEmpty(ed10.getText().toString()) ? "" : ed10.getText().toString());
        okHttpUtils.addParams("reviewer", TextUtils.isEmpty(ed9.getText().toString()) ? "" : ed9.getText().toString());

        if (myspinnerview.getSpinnerTextView().getText().toString().equals("是")) {
            okHttpUtils.addParams("tax", String.valueOf(true));
        } else if (myspinnerview.getSpinnerTextView().getText().toString().equals("否")) {
            okHttpUtils.addParams("tax", String.valueOf(false));
        }
        //Item
        for (int i = 0; i < editViews.size(); i++) {
            EditText ed00 = editViews.get(i).findViewById(R.id.ed00);//名称
            EditText ed11 = editViews.get(i).findViewById(R.id.ed11);//内容
            EditText ed22 = editViews.get(i).findViewById(R.id.ed22);//产品编号
            EditText ed33 = editViews.get(i).findViewById(R.id.ed33);//单位
            EditText ed44 = editViews.get(i).findViewById(R.id.ed44);//数量
            EditText ed55 = editViews.get(i).findViewById(R.id.ed55);//单价
            EditText ed66 = editViews.get(i).findViewById(R.id.ed66);//金额
            TextView tv77 = editViews.get(i).findViewById(R.id.tv77);//税额

            okHttpUtils.addParams("itemList[" + i + "].name", TextUtils.isEmpty(ed00.getText().toString()) ? "" : ed00.getText().toString());//名称
            okHttpUtils.addParams("itemList[" + i + "].content", TextUtils.isEmpty(ed11.getText().toString()) ? "" : ed11.getText().toString());//内容
            okHttpUtils.addParams("itemList[" + i + "].productNumber", TextUtils.isEmpty(ed22.getText().toString()) ? "" : ed22.getText().toString());//产品编号
            okHttpUtils.addParams("itemList[" + i + "].unit", TextUtils.isEmpty(ed33.getText().toString()) ? "" : ed33.getText().toString());//单位
            okHttpUtils.addParams("itemList[" + i + "].unitPrice", TextUtils.isEmpty(ed55.getText().toString()) ? "" : ed55.getText().toString());//单价
            okHttpUtils.addParams("itemList[" + i + "].quantity", TextUtils.isEmpty(ed44.getText().toString()) ? "" : ed44.getText().toString());//数量
            okHttpUtils.addParams("itemList[" + i + "].amount", TextUtils.isEmpty(ed66.getText().toString()) ? "" : ed66.getText().toString());//金额
        }
        okHttpUtils.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("DrawBill", "失败==" + e);
                if (getContext() != null) {
                    ToastUtil.show(getContext(), "开票失败");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("DrawBill", "成功==" + response);
                // Left before the answer came: the views are unbound and the fragment detached.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        showDialogTwo_new();
                    } else {
                        ToastUtil.show(requireContext(), "开票失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void checkDetail(String userId, String id) {
        // Fetches the company record for id and copies its address, bank, card number, name, phone
        // and tax number into the buyer fields.
        String url = URLConstant.checkCompanyMsg_new(userId, id);
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("DrawBill", "失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("DrawBill", "成功==" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // entity is read before success is checked, so a response without entity ends
                    // in the catch and leaves the buyer fields empty.
                    JSONObject entity = jsonObject.getJSONObject("entity");

                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // All six values are read before any field is written, so one missing key
                        // leaves every buyer field unchanged.
                        address = entity.getString("address");
                        bank = entity.getString("bank");
                        bankCardNumber = entity.getString("bankCardNumber");
                        companyName = entity.getString("companyName");
                        phone = entity.getString("phone");
                        taxRegistrationNumber = entity.getString("taxRegistrationNumber");
                        mTaxpayerUserName_new.setText(companyName);
                        mTaxationNumber_new.setText(taxRegistrationNumber);
                        mSalesUnitPhone_new.setText(phone);
                        mSalesUnitAddress_new.setText(address);
                        mSalesUnitBank_new.setText(bank);
                        mAccountNumber_new.setText(bankCardNumber);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkInvioceDetail(String userId, String id) {
        // Loads a saved invoice by id: Gson maps the whole response to InvoiceBean for the detail
        // rows, and the JSON object fills the header fields and sets the mode for key.
        String url = URLConstant.getCheckInvoiceDetails(userId, id);

        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("DrawBill", "失败==" + e);

                    }

                    @SuppressLint({"NewApi", "WrongConstant"})
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("DrawBill", "成功==" + response);
                        // Left before the answer came: the views are unbound and the fragment detached.
                        if (getView() == null) return;

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing entity throws JSONException into the catch before any row
                            // or field is filled.
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            Gson gson = new Gson();
                            InvoiceBean allData = gson.fromJson(response, InvoiceBean.class);

                            // Runs before success is checked and before et_tax is set, so the rows
                            // exist when the rate watcher fires below.
                            fillData(allData);

                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                mTaxpayerUserName_new.setText(entity.getString("buyerTaxpayer"));//纳税人名称
                                mTaxationNumber_new.setText(entity.getString("taxRegistrationNumber"));//纳税人识别号
                                mSalesUnitPhone_new.setText(entity.getString("buyersTelephoneNumber"));//纳税人电话
                                mSalesUnitAddress_new.setText(entity.getString("buyersAddress"));//纳税人地址
                                mSalesUnitBank_new.setText(entity.getString("buyersBank"));//开户行名称
                                mAccountNumber_new.setText(entity.getString("buyersBankNumber"));//开户行账号
                                //开票总金额
                                ed7.setText(entity.getString("invoiceAmount"));
                                // The spinner text is set directly, bypassing selectData, so
                                // invoice_tax is set by hand to match.
                                boolean tax = entity.getBoolean("tax");
                                if (tax) {
                                    myspinnerview.getSpinnerTextView().setText("是");
                                    invoice_tax = "1";
                                    // When the saved rate is a valid non-empty value, setting
                                    // et_tax fires the rate watcher, which recomputes each filled
                                    // row's tax, ed12 and ed13 from the loaded amounts and the ed7
                                    // just written.
                                    et_tax.setText(entity.getString("rate"));
                                } else {
                                    invoice_tax = "2";
                                    myspinnerview.getSpinnerTextView().setText("否");
                                    // The rate is restored with 否 too, so the watcher computes row
                                    // taxes with it in that case as well.
                                    et_tax.setText(entity.getString("rate"));
                                }
                                ed111.setText(entity.getString("issuer"));
                                ed8.setText(entity.getString("payee"));
                                ed9.setText(entity.getString("reviewer"));
                                ed10.setText(entity.getString("remark"));
                                // key is non-empty here, because this loader is called only when
                                // it is. Modify mode hides the submit buttons and shows ll_button.
                                if (key.equals("1")) {
                                    messsage.setVisibility(View.GONE);
                                    submit.setVisibility(View.GONE);
                                    ll_button.setVisibility(View.VISIBLE);
                                    submit_new.setVisibility(View.GONE);
                                } else if (key.equals("2")) {

                                    // Read-only mode: header fields are disabled and grayed, and
                                    // every way to add rows or submit is hidden; fillData has
                                    // already locked each row.
                                    et_tax.setEnabled(false);
                                    et_tax.setTextColor(Color.GRAY);
                                    myspinnerview.setEnabled(false);
                                    ed7.setEnabled(false);
                                    ed111.setEnabled(false);
                                    ed8.setEnabled(false);
                                    ed9.setEnabled(false);
                                    ed10.setEnabled(false);
                                    myspinnerview.getSpinnerTextView().setTextColor(Color.GRAY);
                                    ed7.setTextColor(Color.GRAY);
                                    ed111.setTextColor(Color.GRAY);
                                    ed8.setTextColor(Color.GRAY);
                                    ed9.setTextColor(Color.GRAY);
                                    ed10.setTextColor(Color.GRAY);
                                    ed12.setTextColor(Color.GRAY);
                                    ed13.setTextColor(Color.GRAY);
                                    submit.setVisibility(View.GONE);
                                    submit_new.setVisibility(View.GONE);
                                    iv_add_detail.setVisibility(View.GONE);
                                    tv_add_detail.setVisibility(View.GONE);
                                    ll_button.setVisibility(View.GONE);
                                    messsage.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 数据回显
     *
     * @param allData
     */
    private void fillData(InvoiceBean allData) {
        // Builds one row per saved item with the same amount watcher as the other rows, then fills
        // its texts. Nothing is built when entity is null or the list is empty.
        if (allData.getEntity() != null) {
            List<InvoiceBean.EntityBean.ItemListBean> itemList = allData.getEntity().getItemList();
            if (!itemList.isEmpty()) {
                for (int i = 0; i < itemList.size(); i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_invoice_detail,
                            null);
                    ImageView iv_delect_detail = view.findViewById(R.id.iv_delect_detail);
                    EditText ed00 = view.findViewById(R.id.ed00);
                    EditText ed11 = view.findViewById(R.id.ed11);
                    EditText ed22 = view.findViewById(R.id.ed22);
                    EditText ed33 = view.findViewById(R.id.ed33);
                    EditText ed44 = view.findViewById(R.id.ed44);
                    EditText ed55 = view.findViewById(R.id.ed55);
                    EditText ed66 = view.findViewById(R.id.ed66);
                    TextView tv77 = view.findViewById(R.id.tv77);


                    ed44.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    ed55.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    ed66.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    // Registered before the texts are filled below, so filling ed66 runs this
                    // watcher.
                    ed66.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            //限制输入框只能输入两位小数
                            if (s.toString().contains(".")) {
                                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                    ed66.setText(s);
                                    ed66.setSelection(s.length());
                                }
                            }
                            if (s.toString().trim().substring(0).equals(".")) {
                                s = "0" + s;
                                ed66.setText(s);
                                ed66.setSelection(2);
                            }

                            if (s.toString().startsWith("0")
                                    && s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    ed66.setText(s.subSequence(0, 1));
                                    ed66.setSelection(1);
                                    return;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (!ed66.getText().toString().equals("")) {
                                //计算总金额
                                BigDecimal all00 = BigDecimal.ZERO;
                                BigDecimal all8 = BigDecimal.ZERO;
                                BigDecimal all1 = BigDecimal.ZERO;
                                BigDecimal all11 = BigDecimal.ZERO;
                                BigDecimal all111 = BigDecimal.ZERO;
                                //动态添加
                                for (int i = 0; i < editViews.size(); i++) {
                                    // Distinct from the enclosing ed66 and tv77: these walk every
                                    // row, while the else branch below zeroes only this row's tax.
                                    EditText amountEdit = editViews.get(i).findViewById(R.id.ed66);
                                    TextView taxText = editViews.get(i).findViewById(R.id.tv77);
                                    if (!amountEdit.getText().toString().equals("")) {
                                        //计算总金额
                                        all00 = new BigDecimal(amountEdit.getText().toString());
                                        all8 = all8.add(all00);
                                        ed7.setText(all8.toString());
                                        if (!TextUtils.isEmpty(et_tax.getText().toString())) {
                                            //计算单项税额
                                            all1 = new BigDecimal(amountEdit.getText().toString());
                                            BigDecimal taxR = new BigDecimal(et_tax.getText().toString());//税率
                                            BigDecimal a00 = new BigDecimal(100);
                                            // Same four-decimal rate rule as the other watchers.
                                            BigDecimal taxR1 = new BigDecimal(taxR.divide(a00, 4, RoundingMode.HALF_UP).toString());//税率
                                            BigDecimal a1 = all1.multiply(taxR1);
                                            taxText.setText(a1.setScale(2, RoundingMode.HALF_UP).toString());
                                            //计算总税额
                                            all11 = new BigDecimal(taxText.getText().toString());//单个税额
                                            all111 = all111.add(all11);
                                            ed12.setText(all111.toString());
                                        } else {
                                            taxText.setText("0");
                                            ed12.setText(all111.toString());
                                        }
                                        //计算总金额
                                        BigDecimal all888 = BigDecimal.ZERO;
                                        BigDecimal a11 = new BigDecimal(ed7.getText().toString());//开票总金额
                                        BigDecimal a22 = new BigDecimal(ed12.getText().toString());//总税额
                                        BigDecimal a33 = all888.add(a11).add(a22);
                                        ed13.setText(a33.toString());
                                    }
                                }
                            } else {
                                // An emptied amount zeroes this row's tax and rebuilds the totals
                                // from the other rows.
                                tv77.setText("0");
                                refreshTotals();
                            }
                        }
                    });

                    //根据key回显状态设置
                    if (key.equals("1")) {
                        //可以编辑，可以删除
                        if (i == 0) {
                            //第一个不能删除
                            iv_delect_detail.setVisibility(View.GONE);
                        }
                    } else if (key.equals("2")) {
                        //开票项目修改字体颜色
                        ed00.setTextColor(Color.GRAY);
                        // Read-only mode: every row field is grayed here, disabled below and the
                        // delete button hidden; in modify mode only row 0 hides its delete button,
                        // leaving one row that cannot be removed.
                        ed11.setTextColor(Color.GRAY);
                        ed22.setTextColor(Color.GRAY);
                        ed33.setTextColor(Color.GRAY);
                        ed44.setTextColor(Color.GRAY);
                        ed55.setTextColor(Color.GRAY);
                        ed66.setTextColor(Color.GRAY);
                        tv77.setTextColor(Color.GRAY);
                        //不可编辑状态
                        ed00.setEnabled(false);
                        ed11.setEnabled(false);
                        ed22.setEnabled(false);
                        ed33.setEnabled(false);
                        ed44.setEnabled(false);
                        ed55.setEnabled(false);
                        ed66.setEnabled(false);
                        iv_delect_detail.setVisibility(View.GONE);
                    }

                    // 得到tag对象
                    iv_delect_detail.setTag(view);
                    // btnListener exists by now, since init ran before the load started.
                    iv_delect_detail.setOnClickListener(btnListener);
                    LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    childParams.setMargins(0, 0, 0, 20);
                    view.setLayoutParams(childParams);
                    linearLayout.addView(view, childParams);
                    // Joined to editViews before its texts are set, so the watcher's loop includes
                    // this row when ed66 is filled.
                    editViews.add(view);
                    ed00.setText(TextUtils.isEmpty(itemList.get(i).getName()) ? "" : itemList.get(i).getName());
                    ed11.setText(TextUtils.isEmpty(itemList.get(i).getContent()) ? "" : itemList.get(i).getContent());
                    ed22.setText(TextUtils.isEmpty(itemList.get(i).getProductNumber()) ? "" : itemList.get(i).getProductNumber());
                    ed33.setText(TextUtils.isEmpty(itemList.get(i).getUnit()) ? "" : itemList.get(i).getUnit());
                    ed44.setText(TextUtils.isEmpty(itemList.get(i).getQuantity()) ? "" : itemList.get(i).getQuantity());
                    ed55.setText(TextUtils.isEmpty(itemList.get(i).getUnitPrice()) ? "" : itemList.get(i).getUnitPrice());
                    // Filling ed66 triggers the watcher: ed7, ed12 and ed13 are rebuilt over all
                    // rows loaded so far, with row taxes from et_tax as it stands before
                    // checkInvioceDetail restores the saved rate.
                    ed66.setText(TextUtils.isEmpty(itemList.get(i).getAmount()) ? "" : itemList.get(i).getAmount());
                    // Overwrites this row's computed tax with the saved taxAmount; ed12 keeps the
                    // sum computed just before, and both change again when the rate is restored.
                    tv77.setText(itemList.get(i).getTaxAmount());
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the keyboard listener and releases the ButterKnife bindings; the response
        // callbacks of the three submit requests and checkInvioceDetail return early through their
        // getView() checks once the view is gone.
        super.onDestroyView();
        if (layoutListener != null) {
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // bind was set in onCreateView, which always runs before this.
        bind.unbind();
    }

    /**
     * 防止键盘遮挡
     *
     * @param main   根布局
     * @param scroll 需要显示的最下方布局
     */
    private void addLayoutListener(final View main, final View scroll, final View foot) {
        // On every layout pass compares the root height with the visible window frame; a gap over
        // 260 px is taken as an open keyboard, and v_foot is sized so the bottom of the scroll
        // view can be scrolled above it.
        main.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = () -> {
            Rect rect = new Rect();
            main.getWindowVisibleDisplayFrame(rect);
            // Example: a root of 2000 px with a visible frame from 0 to 1200 gives 800 hidden
            // pixels, above the 260 threshold.
            int mainInvisibleHeight = main.getRootView().getHeight() - (rect.bottom - rect.top);
            if (mainInvisibleHeight > 260) {
                //一般来说键盘显示的高度都在260以上
                if (foot.getVisibility() == View.GONE) {
                    int[] location = new int[2];
                    scroll.getLocationInWindow(location);
                    //计算scrollview需要滚动的高度
                    int srollHeight = location[1] + scroll.getHeight() - rect.bottom;
                    ViewGroup.LayoutParams layoutParams = foot.getLayoutParams();
                    layoutParams.height = srollHeight;
                    foot.setLayoutParams(layoutParams);
                    foot.setVisibility(View.VISIBLE);
                }
            } else {
                //一般来说键盘不会显示
                foot.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 按钮事件监听
     */
    class BtnLisener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatches by view id: the add button appends a row, and any row's delete button
            // removes the row in its tag and recomputes the totals.
            switch (v.getId()) {
                case R.id.iv_add_detail:
                    addView();
                    break;
                case R.id.iv_delect_detail:
                    // The tag is the row view set when the row was built.
                    View targer = (View) v.getTag();
                    removeView(targer);
                    // Totals are cleared first, so they stay empty when no remaining row has an
                    // amount.
                    ed7.setText("");
                    ed12.setText("");
                    ed13.setText("");
                    //重新计算总金额
                    if (!TextUtils.isEmpty(et_tax.getText().toString())) {
                        //总金额
                        BigDecimal all = BigDecimal.ZERO;
                        //单个金额
                        BigDecimal all1 = BigDecimal.ZERO;
                        //单个税额
                        BigDecimal all22 = BigDecimal.ZERO;
                        //总税额
                        BigDecimal all2 = BigDecimal.ZERO;
                        // The remaining rows are summed again with the current rate. If no
                        // remaining row has an amount, ed7, ed12 and ed13 stay empty.
                        for (int i = 0; i < editViews.size(); i++) {
                            EditText ed66 = editViews.get(i).findViewById(R.id.ed66);//金额
                            TextView tv77 = editViews.get(i).findViewById(R.id.tv77);//税额
                            if (!ed66.getText().toString().equals("")) {
                                //计算总金额
                                all1 = new BigDecimal(ed66.getText().toString());
                                // Example with rate 13 after a delete: remaining rows 100 and 20
                                // give taxes 13.00 and 2.60, ed7 120, ed12 15.60 and ed13 135.60.
                                all = all.add(all1);
                                ed7.setText(all.toString());

                                //计算单项税额
                                BigDecimal taxR = new BigDecimal(et_tax.getText().toString());//税率
                                BigDecimal a00 = new BigDecimal(100);
                                // Same four-decimal rate rule: 13 → 0.1300.
                                BigDecimal taxR1 = new BigDecimal(taxR.divide(a00, 4, RoundingMode.HALF_UP).toString());//税率
                                BigDecimal a1 = all1.multiply(taxR1);
                                tv77.setText(a1.setScale(2, RoundingMode.HALF_UP).toString());

                                //计算总税额
                                all22 = new BigDecimal(tv77.getText().toString());//税额
                                all2 = all2.add(all22);
                                ed12.setText(all2.toString());

                                //计算总金额
                                BigDecimal all888 = BigDecimal.ZERO;
                                BigDecimal a11 = new BigDecimal(ed7.getText().toString());//开票总金额
                                BigDecimal a22 = new BigDecimal(ed12.getText().toString());//总税额
                                BigDecimal a33 = all888.add(a11).add(a22);
                                ed13.setText(a33.toString());
                            }
                        }
                    } else {

                        //总金额
                        BigDecimal all = BigDecimal.ZERO;
                        //总税额
                        BigDecimal all2 = BigDecimal.ZERO;
                        //动态添加
                        for (int i = 0; i < editViews.size(); i++) {
                            // No rate: every remaining row's tax becomes 0 and ed13 equals the
                            // amount sum, for example rows 100 and 20 give ed7 120, ed12 0 and
                            // ed13 120.
                            EditText ed66 = editViews.get(i).findViewById(R.id.ed66);//金额
                            TextView tv77 = editViews.get(i).findViewById(R.id.tv77);//税额
                            if (!ed66.getText().toString().equals("")) {
                                //计算总金额
                                BigDecimal all_0 = new BigDecimal(ed66.getText().toString());
                                all = all.add(all_0);
                                ed7.setText(all.toString());
                                //未填税率时单项税额为0
                                tv77.setText("0");
                                //计算总税额
                                BigDecimal all_44 = new BigDecimal(tv77.getText().toString());//税额
                                all2 = all2.add(all_44);
                                ed12.setText(all2.toString());
                                //计算总金额
                                BigDecimal all888 = BigDecimal.ZERO;
                                BigDecimal a11 = new BigDecimal(ed7.getText().toString());//开票总金额
                                BigDecimal a22 = new BigDecimal(ed12.getText().toString());//总税额
                                BigDecimal a33 = all888.add(a11).add(a22);
                                ed13.setText(a33.toString());
                            }
                        }
                    }
                    break;
            }
        }
    }
}
