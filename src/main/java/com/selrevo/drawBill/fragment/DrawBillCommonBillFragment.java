/*
 * Drives an invoice entry screen. It holds buyer details, a choice of whether the amount includes
 * tax, a tax rate, and a growing list of detail rows whose amounts feed three totals: ed7 for the
 * amount, ed12 for the tax and ed13 for both added together. onCreateView reads the user id and
 * two SharedPreferences values, then builds the views and a first row, wires the buttons, and
 * either loads an existing invoice (when the key argument is set) or prefills the buyer fields.
 * The rate watcher, every row's amount watcher, row deletion and two of the spinner choices
 * recompute the totals by walking editViews, the shared list of row views. Three submit buttons
 * run the same checks and, after a confirmation dialog, post the form with one itemList[i] group
 * per row; the reply's success flag decides whether a result dialog navigates away.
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

public class DrawBillCommonBillFragment extends BaseFragment {

    /**
     * Inflated item_invoice_detail rows, in display order. Rows are added by init, addView and
     * fillData and removed only through removeView. Every total walks this list, and each submit
     * posts row i as itemList[i], so list order is the order the server receives.
     */
    private ArrayList<View> editViews = new ArrayList<>();
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.btn_modify)
    ImageView btn_modify;
    @BindView(R.id.submit_new)
    Button submit_new;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.rl_fu)
    RelativeLayout rl_fu;
    @BindView(R.id.sl_zi)
    ScrollView sl_zi;
    @BindView(R.id.v_foot)
    View v_foot;
    @BindView(R.id.message)
    TextView messsage;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;

    /**
     * Handle from ButterKnife.bind; onDestroyView calls unbind on it, so it must be set before the
     * view is torn down.
     */
    private Unbinder bind;
    /**
     * Assigned inside addLayoutListener in the same expression that registers it, so onDestroyView
     * can find it; it stays null if addLayoutListener never ran.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Taken from the arguments. Empty or null means a new invoice, "1" means modify and "2" means
     * view only; init picks the title from it and checkInvioceDetail picks the editable or
     * greyed-out mode.
     */
    private String key;
    private String invioce_amount;
    private String invoice_content;
    private MySpinnerView myspinnerview;
    /**
     * "0" when the spinner prompt is picked, "1" for 是, "2" for 否. It is null until the spinner or
     * loaded data sets it, and every submit handler rejects both null and "0".
     */
    private String invoice_tax;
    /**
     * Snapshot of the et_tax text taken when a submit button is pressed; it is used only by the
     * checks in that handler.
     */
    private String invoice_tax_point;
    private EditText et_tax;
    private LinearLayout ll_tax;
    /**
     * Read with getInt, so it is 0 when the bundle has no such entry. It goes into the detail
     * query and into addBuyCompanyMsg1's invoiceId parameter.
     */
    private int invoiceId;
    /**
     * Read from LocalStore with "0" as the fallback. It is posted as userId and used in both load
     * queries.
     */
    private String currentUserId;
    /**
     * Copy of the ed7 text taken at submit time. An empty value stops submission, and otherwise it
     * is posted as invoiceAmount.
     */
    private String invoice_all_amount;
    private TextView tv_add_detail;
    private ImageView iv_add_detail;
    private LinearLayout linearLayout;
    /**
     * One BtnLisener shared by the add icon and every row's delete icon. It is created in init
     * before any row is built, so rows from init, addView and fillData all get a non-null
     * listener.
     */
    private View.OnClickListener listener;
    private EditText mSalesUnitPhone_new, mSalesUnitAddress_new, mSalesUnitBank_new, mAccountNumber_new, ed0, ed1, ed2, ed3, ed4, ed5, ed6, ed7, ed8, ed9, ed10, ed12, ed13, ed111;
    private EditText mTaxpayerUserName_new;
    private EditText mTaxationNumber_new;
    private String address;
    private String phone;
    private String bank;
    private String bankCardNumber;
    private String taxRegistrationNumber;
    private String company_name;
    private String companyName;
    private String tax_ID;
    private boolean invoice_tax_key;

    @Override
    protected String getPageName() {
        return "开票界面";
    }

    @Override
    @SuppressLint("WrongViewCast")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.drawbill_common_bill_fragment, container, false);
        // Binding must come first: init sets modularTitle and event wires ivBack, submit and the
        // other bound buttons.
        bind = ButterKnife.bind(this, view);
        LocalStore localStore = new LocalStore(requireContext());
        // Falls back to "0" when no user id has been stored.
        currentUserId = localStore.LocalShared().getString("userid", "0");
        // The "kehuxiangqing" preferences carry the jump flag and the customer id that checkDetail
        // queries with. The editor is used below only when jump is empty.
        SharedPreferences pref = getContext().getSharedPreferences("kehuxiangqing", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // Both keys default to "", so jump is never null and jump.equals below cannot throw.
        jump = pref.getString("jump", "");
        id = pref.getString("id", "");
        // The fragment must be opened with an arguments Bundle; a null bundle makes the getString
        // call below throw.
        Bundle arguments = getArguments();
        key = arguments.getString("key");
        invoiceId = arguments.getInt("invoiceId");
        // init must run before initSortLable, because init is where myspinnerview is looked up.
        // Calling them in the other order would give createPopList a null receiver.
        init(view);
        event();
        addLayoutListener(rl_fu, sl_zi, v_foot);
        initSortLable();
        // A non-empty key loads the saved invoice with its rows and buyer fields. Otherwise the
        // buyer fields are prefilled from the customer record named by id, and the single empty
        // row from init is kept.
        if (!TextUtils.isEmpty(key)) {
            checkInvioceDetail(currentUserId, String.valueOf(invoiceId));
        } else {
            checkDetail(currentUserId, id);
        }
        // "1" shows submit and hides submit_new. An empty value shows submit_new and removes the
        // key. Any other value leaves both buttons as the layout declares them. checkInvioceDetail
        // may hide both later when key is set.
        if (jump.equals("1")) {
            submit.setVisibility(View.VISIBLE);
            submit_new.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(jump)) {
            submit.setVisibility(View.GONE);
            submit_new.setVisibility(View.VISIBLE);
            edit.remove("jump");
            // commit writes synchronously, so the key is gone before this method returns.
            edit.commit();
        }
        return view;
    }

    private void initSortLable() {

        //初始化索引数据集合
        ArrayList<SortLableBean> sortLables = new ArrayList<>();
        // Positions must match the indexes that selectData switches on: 0 is the prompt, 1 is 是
        // and 2 is 否.
        sortLables.add(0, new SortLableBean("请选择开票金额是否含税", true));
        sortLables.add(1, new SortLableBean("是", false));
        sortLables.add(2, new SortLableBean("否", false));
        myspinnerview.createPopList(sortLables, new MySpinnerView.SelectDatasListener() {
            @Override
            public void selectData(int index, String s) {
                // index is the list position of the tapped entry. Only cases 0 and 2 touch the
                // totals.
                switch (index) {
                    // ed13 is rebuilt as ed7 + ed12, e.g. 150.5 + 19.57 = 170.07. An empty field
                    // counts as 0.
                    case 0:
                        // Picking the prompt again clears the choice, so a later submit stops at
                        // the 请选择是否含税 toast.
                        invoice_tax = "0";
                        invoice_tax_key = false;
                        BigDecimal sum = BigDecimal.ZERO;
                        BigDecimal value7 = BigDecimal.ZERO;
                        BigDecimal cou1 = new BigDecimal(TextUtils.isEmpty(ed7.getText().toString()) ? "0" : ed7.getText().toString());//发票总金额
                        BigDecimal cou2 = new BigDecimal(TextUtils.isEmpty(ed12.getText().toString()) ? "0" : ed12.getText().toString());//税额合计
                        value7 = cou1.add(cou2);
                        ed13.setText(value7.toString());
                        break;
                    // 是 only sets the flags. Row taxes are not recalculated until the rate or a
                    // row amount changes, so taxes zeroed earlier by 否 stay zero until then.
                    case 1:
                        invoice_tax_key = true;
                        invoice_tax = "1";
                        break;
                    // Choosing 否 blanks every row's tax cell and ed12 to "0", then rebuilds ed13
                    // from the current ed7.
                    case 2:
                        invoice_tax_key = false;
                        invoice_tax = "2";
                        for (int i = 0; i < editViews.size(); i++) {
                            TextView tx7 = editViews.get(i).findViewById(R.id.tv77);
                            tx7.setText("0");
                        }
                        BigDecimal sum1 = BigDecimal.ZERO;
                        BigDecimal value71 = BigDecimal.ZERO;
                        ed12.setText("0");
                        BigDecimal cou11 = new BigDecimal(TextUtils.isEmpty(ed7.getText().toString()) ? "0" : ed7.getText().toString());
                        // ed12 was just set to "0", so this parse is always 0 and ed13 ends up
                        // equal to ed7; for example ed7 "120.5" gives ed13 "120.5".
                        BigDecimal cou21 = new BigDecimal(ed12.getText().toString());
                        value71 = cou11.add(cou21);
                        ed13.setText(value71.toString());
                        break;
                }
            }

            @Override
            public void disMissCallBack() {

            }
        });

    }

    /**
     * Looks up the plain view fields, installs the rate watcher and the spinner's tap handler,
     * sets the title from key, and for a new invoice adds the first detail row. Rows for modify
     * and view modes are added later by fillData.
     */
    private void init(View view) {
        mTaxpayerUserName_new = view.findViewById(R.id.TaxpayerUserName_new);
        mTaxationNumber_new = view.findViewById(R.id.taxationNumber_new);
        mSalesUnitPhone_new = view.findViewById(R.id.salesUnitPhone_new);
        mSalesUnitAddress_new = view.findViewById(R.id.salesUnitAddress_new);
        mSalesUnitBank_new = view.findViewById(R.id.salesUnitBank_new);
        mAccountNumber_new = view.findViewById(R.id.accountNumber_new);

        ed0 = view.findViewById(R.id.ed0);
        ed1 = view.findViewById(R.id.ed1);
        ed2 = view.findViewById(R.id.ed2);
        ed3 = view.findViewById(R.id.ed3);
        ed4 = view.findViewById(R.id.ed4);
        ed5 = view.findViewById(R.id.ed5);
        ed6 = view.findViewById(R.id.ed6);
        linearLayout = view.findViewById(R.id.linearlayout);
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
        // The custom spinner does not open by itself here; each tap calls showPopList.
        myspinnerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myspinnerview.showPopList();
            }
        });
        ll_tax = view.findViewById(R.id.ll_tax);
        et_tax = view.findViewById(R.id.et_tax);
        // Numeric keyboard with a decimal point. Letters cannot be typed, but more than two
        // decimals can, and the watcher below removes them.
        et_tax.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Recomputes every row's tax from the rate. The watcher edits its own field, so the
        // setText below runs it a second time with the corrected text.
        et_tax.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                BigDecimal sum = BigDecimal.ZERO;
                BigDecimal value7 = BigDecimal.ZERO;
                BigDecimal value6 = BigDecimal.ZERO;//每行金额乘以税率等于税额
                BigDecimal cou1 = BigDecimal.ZERO;
                BigDecimal cou2 = BigDecimal.ZERO;
                // The cursor position is read before any edit, because the deletion below removes
                // the character just before it.
                selectionStart = et_tax.getSelectionStart();
                selectionEnd = et_tax.getSelectionEnd();
                // Text that fails isOnlyPointNumber loses the character just typed. Typing "6"
                // after "13.45" gives "13.456" with the cursor at 6, and delete(5, 6) restores
                // "13.45". A lone "." fails too and is removed, so the rate must start with a
                // digit.
                if (!TextUtils.isEmpty(s.toString()) && !isOnlyPointNumber(et_tax.getText().toString())) {
                    s.delete(selectionStart - 1, selectionEnd);
                    et_tax.setText(s);
                } else if (!TextUtils.isEmpty(s.toString())) {
                    for (int i = 0; i < editViews.size(); i++) {
                        EditText et6 = editViews.get(i).findViewById(R.id.ed66);
                        TextView tx7 = editViews.get(i).findViewById(R.id.tv77);
                        if (!et6.getText().toString().equals("")) {
                            value6 = new BigDecimal(et6.getText().toString());
                            BigDecimal bigDecimal = new BigDecimal(s.toString());
                            // Percent to fraction with four places: "13" gives 0.1300, "6.5" gives
                            // 0.0650.
                            BigDecimal cc1 = new BigDecimal(bigDecimal.divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP).toString());
                            // Row tax is rounded half-up to cents: 150.50 × 0.1300 = 19.565, which
                            // gives 19.57.
                            value6 = value6.multiply(cc1).setScale(2, RoundingMode.HALF_UP);
                            tx7.setText(value6.toString());
                            // The sum is built from the text just written, so ed12 always equals
                            // the sum of the visible row taxes.
                            BigDecimal value70 = new BigDecimal(tx7.getText().toString());
                            sum = sum.add(value70);
                            // ed12 and ed13 are rewritten on every row with an amount, so after
                            // the last such row they hold the full totals. ed7 is only read here;
                            // this watcher never changes it.
                            ed12.setText(sum.toString());
                            BigDecimal sum1 = BigDecimal.ZERO;
                            BigDecimal value71 = BigDecimal.ZERO;
                            BigDecimal cou11 = new BigDecimal(ed7.getText().toString());
                            BigDecimal cou21 = new BigDecimal(ed12.getText().toString());
                            value71 = cou11.add(cou21);
                            ed13.setText(value71.toString());
                        }
                    }
                }
            }
        });

        // Any other key value leaves the title the layout declares.
        if (TextUtils.isEmpty(key)) {
            modularTitle.setText("发票信息-普票");
        } else if (key.equals("1")) {
            modularTitle.setText("修改信息");
        } else if (key.equals("2")) {
            modularTitle.setText("查看信息");
        }
        // Created before the first row below, because that row's delete icon is given this
        // listener.
        listener = new BtnLisener();
        iv_add_detail.setOnClickListener(listener);
        // Only a new invoice starts with one empty row. Its delete icon is hidden, so there is
        // always at least one row to fill in.
        if (TextUtils.isEmpty(key)) {
            // Inflating with a null parent drops the root's layout attributes, which is why
            // explicit LayoutParams are built and applied below.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_invoice_detail, null);
            ImageView iv_delect_detail = inflate.findViewById(R.id.iv_delect_detail);
            TextView tv77 = inflate.findViewById(R.id.tv77);
            EditText et_testest66 = inflate.findViewById(R.id.ed66);
            EditText et_testest55 = inflate.findViewById(R.id.ed55);
            EditText et_testest44 = inflate.findViewById(R.id.ed44);
            et_testest44.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_testest55.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            et_testest66.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Keeps this row's amount in a money format and rebuilds the three totals from every
            // row after each change.
            et_testest66.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // More than two digits after the point are cut: "12.345" has 6 − 1 − 2 = 3
                    // decimals, so it becomes "12.34" and the cursor moves to the end.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            et_testest66.setText(s);
                            et_testest66.setSelection(s.length());
                        }
                    }
                    // substring(0) is the whole trimmed text, so this matches only when the field
                    // is exactly ".". It becomes "0." with the cursor after the point.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        et_testest66.setText(s);
                        et_testest66.setSelection(2);
                    }

                    // A leading zero may only be followed by a point. "05" is cut back to "0", so
                    // "0.5" can be typed but "05" cannot.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            et_testest66.setText(s.subSequence(0, 1));
                            et_testest66.setSelection(1);
                            return;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable sss) {
                    if (!et_testest66.getText().toString().equals("")) {
                        BigDecimal sum = BigDecimal.ZERO;
                        BigDecimal value7 = BigDecimal.ZERO;
                        BigDecimal value6 = BigDecimal.ZERO;
                        BigDecimal cou1 = BigDecimal.ZERO;
                        BigDecimal cou2 = BigDecimal.ZERO;
                        BigDecimal xiahang77 = BigDecimal.ZERO;
                        // Rows whose amount is empty are skipped completely, so their tax cells
                        // keep their old text. Example with rate 6: rows 100 and 50.5 give taxes
                        // 6.00 and 3.03, ed7 150.5, ed12 9.03 and ed13 159.53.
                        for (int i = 0; i < editViews.size(); i++) {
                            EditText et6 = editViews.get(i).findViewById(R.id.ed66);
                            TextView tx7 = editViews.get(i).findViewById(R.id.tv77);
                            if (!et6.getText().toString().equals("")) {
                                cou2 = new BigDecimal(et6.getText().toString());
                                sum = sum.add(cou2); //一级栏目的合计发票金额
                                ed7.setText(sum.toString());
                                // With no rate entered, each row's tax and ed12 show 0.
                                if (!TextUtils.isEmpty(et_tax.getText().toString())) {
                                    value7 = new BigDecimal(et6.getText().toString());
                                    BigDecimal bigDecimal = new BigDecimal(et_tax.getText().toString());
                                    BigDecimal cc1 = new BigDecimal(bigDecimal.divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP).toString());
                                    value7 = value7.multiply(cc1).setScale(2, RoundingMode.HALF_UP);
                                    tx7.setText(value7.toString());
                                    xiahang77 = new BigDecimal(tx7.getText().toString());
                                    value6 = value6.add(xiahang77);
                                    ed12.setText(value6.toString());
                                } else {
                                    tx7.setText("0");
                                    // value6 has not been added to on this path, so ed12 shows "0"
                                    // whenever the rate is empty.
                                    ed12.setText(value6.toString());
                                }
                                BigDecimal sum1 = BigDecimal.ZERO;
                                BigDecimal value71 = BigDecimal.ZERO;
                                BigDecimal cou11 = new BigDecimal(ed7.getText().toString());
                                BigDecimal cou21 = new BigDecimal(ed12.getText().toString());
                                value71 = cou11.add(cou21);
                                ed13.setText(value71.toString());
                            }
                        }
                    } else {
                        // Clearing this row's amount resets its tax cell and recomputes the totals.
                        tv77.setText("0");
                        refreshTotals();
                    }
                }
            });
            // The tag ties the delete icon to its row, so BtnLisener can remove the right view
            // from both the layout and editViews.
            iv_delect_detail.setTag(inflate);
            iv_delect_detail.setOnClickListener(listener);
            iv_delect_detail.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 20-pixel bottom margin separates the stacked rows.
            layoutParams.setMargins(0, 0, 0, 20);
            inflate.setLayoutParams(layoutParams);
            linearLayout.addView(inflate, layoutParams);             //添加进线性布局
            editViews.add(inflate);               //用一个容器装布局方便管理
        }

    }

    /**
     * 判断只能输入整数和两位小数
     */
    public static boolean isOnlyPointNumber(String value) {
        String regex = "^\\d+\\.?\\d{0,2}$";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(value);
        return matcher.matches();

    }


    /**
     * new BigDecimal(Double) keeps the exact binary value of each double. The sum is exact, then
     * rounded back to the nearest double by doubleValue.
     */
    public static double add(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
        return b1.add(b2).doubleValue();
    }

    /**
     * Same conversion as add: exact binary values are subtracted, then rounded back to double.
     */
    public static double sub(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Same conversion as add: the exact product is rounded back to double.
     */
    public static double mul(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Unlike the three above, this goes through Double.toString, so the decimal form of each
     * argument is divided. A negative scale throws before any work, and v2 of 0 makes
     * BigDecimal.divide throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // Rounds half-up to scale places: div(2, 3, 2) gives 0.67 and div(10, 3, 2) gives 3.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Appends a detail row like the first one init builds, but with its delete icon visible. Each
     * row gets its own watcher, which keeps that row's own amount field and tax cell.
     */
    private void addView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_invoice_detail, null);
        ImageView iv_delect_detail = inflate.findViewById(R.id.iv_delect_detail);
        TextView tv77 = inflate.findViewById(R.id.tv77);
        EditText et_testest66 = inflate.findViewById(R.id.ed66);
        EditText et_testest55 = inflate.findViewById(R.id.ed55);
        EditText et_testest44 = inflate.findViewById(R.id.ed44);
        et_testest44.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_testest55.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_testest66.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_testest66.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_testest66.setText(s);
                        et_testest66.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_testest66.setText(s);
                    et_testest66.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_testest66.setText(s.subSequence(0, 1));
                        et_testest66.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable sss) {
                if (!et_testest66.getText().toString().equals("")) {
                    BigDecimal sum = BigDecimal.ZERO;
                    BigDecimal value7 = BigDecimal.ZERO;
                    BigDecimal value6 = BigDecimal.ZERO;
                    BigDecimal cou1 = BigDecimal.ZERO;
                    BigDecimal cou2 = BigDecimal.ZERO;
                    BigDecimal xiahang77 = BigDecimal.ZERO;
                    for (int i = 0; i < editViews.size(); i++) {
                        EditText et6 = editViews.get(i).findViewById(R.id.ed66);
                        TextView tx7 = editViews.get(i).findViewById(R.id.tv77);
                        if (!et6.getText().toString().equals("")) {
                            cou2 = new BigDecimal(et6.getText().toString());
                            sum = sum.add(cou2); //一级栏目的合计发票金额
                            ed7.setText(sum.toString());
                            if (!TextUtils.isEmpty(et_tax.getText().toString())) {
                                value7 = new BigDecimal(et6.getText().toString());
                                BigDecimal bigDecimal = new BigDecimal(et_tax.getText().toString());
                                BigDecimal cc1 = new BigDecimal(bigDecimal.divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP).toString());
                                value7 = value7.multiply(cc1).setScale(2, RoundingMode.HALF_UP);
                                tx7.setText(value7.toString());
                                xiahang77 = new BigDecimal(tx7.getText().toString());
                                value6 = value6.add(xiahang77);
                                ed12.setText(value6.toString());
                            } else {
                                tx7.setText("0");
                                ed12.setText(value6.toString());
                            }
                            BigDecimal sum1 = BigDecimal.ZERO;
                            BigDecimal value71 = BigDecimal.ZERO;
                            BigDecimal cou11 = new BigDecimal(ed7.getText().toString());
                            BigDecimal cou21 = new BigDecimal(ed12.getText().toString());
                            value71 = cou11.add(cou21);
                            ed13.setText(value71.toString());
                        }
                    }
                } else {
                    // refreshTotals recomputes only when some other row still has an amount. With
                    // none left, ed7, ed12 and ed13 stay blank.
                    tv77.setText("0");
                    refreshTotals();
                }
            }
        });
        iv_delect_detail.setTag(inflate);
        iv_delect_detail.setOnClickListener(listener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 20);
        inflate.setLayoutParams(layoutParams);
        linearLayout.addView(inflate, layoutParams);             //添加进线性布局
        editViews.add(inflate);               //用一个容器装布局方便管理
    }

    /**
     * Handles the add icon and every row's delete icon, telling them apart by view id.
     */
    class BtnLisener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_add_detail) {
                // The new row goes to the end of editViews, so it is posted as the highest
                // itemList index.
                addView();
            } else if (id == R.id.iv_delect_detail) {
                // The row view stored with setTag when the row was built.
                View tag = (View) view.getTag();
                // The row leaves editViews before totals are recomputed, so its amount and tax
                // drop out of the sums. If no remaining row has an amount, ed7, ed12 and ed13 stay
                // empty.
                removeView(tag);
                ed7.setText("");
                ed12.setText("");
                ed13.setText("");
                // With a rate, each remaining row's tax is recalculated, as the rate watcher does,
                // and ed7 is rebuilt from the row amounts.
                if (!TextUtils.isEmpty(et_tax.getText().toString())) {
                    BigDecimal sum = BigDecimal.ZERO;
                    BigDecimal value7 = BigDecimal.ZERO;
                    BigDecimal value6 = BigDecimal.ZERO;
                    BigDecimal cou1 = BigDecimal.ZERO;
                    BigDecimal cou2 = BigDecimal.ZERO;
                    BigDecimal xiahang77 = BigDecimal.ZERO;
                    for (int i = 0; i < editViews.size(); i++) {
                        EditText et6 = editViews.get(i).findViewById(R.id.ed66);
                        TextView tx7 = editViews.get(i).findViewById(R.id.tv77);
                        if (!et6.getText().toString().equals("")) {
                            cou2 = new BigDecimal(et6.getText().toString());
                            sum = sum.add(cou2); //一级栏目的合计发票金额
                            ed7.setText(sum.toString());
                            value7 = new BigDecimal(et6.getText().toString());
                            BigDecimal bigDecimal = new BigDecimal(et_tax.getText().toString());
                            BigDecimal cc1 = new BigDecimal(bigDecimal.divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP).toString());
                            value7 = value7.multiply(cc1).setScale(2, RoundingMode.HALF_UP);
                            tx7.setText(value7.toString());
                            xiahang77 = new BigDecimal(tx7.getText().toString());
                            value6 = value6.add(xiahang77);
                            ed12.setText(value6.toString());
                            BigDecimal sum1 = BigDecimal.ZERO;
                            BigDecimal value71 = BigDecimal.ZERO;
                            BigDecimal cou11 = new BigDecimal(ed7.getText().toString());
                            BigDecimal cou21 = new BigDecimal(ed12.getText().toString());
                            value71 = cou11.add(cou21);
                            ed13.setText(value71.toString());
                        }
                    }
                } else {
                    BigDecimal sum = BigDecimal.ZERO;
                    BigDecimal value7 = BigDecimal.ZERO;
                    BigDecimal taxSum = BigDecimal.ZERO;//税额合计
                    BigDecimal cou2 = BigDecimal.ZERO;
                    for (int i = 0; i < editViews.size(); i++) {
                        EditText et6 = editViews.get(i).findViewById(R.id.ed66);
                        TextView tx7 = editViews.get(i).findViewById(R.id.tv77);
                        if (!et6.getText().toString().equals("")) {
                            cou2 = new BigDecimal(et6.getText().toString());
                            sum = sum.add(cou2); //一级栏目的合计发票金额
                            ed7.setText(sum.toString());
                            tx7.setText("0");
                            value7 = new BigDecimal(tx7.getText().toString());
                            taxSum = taxSum.add(value7);
                            ed12.setText(taxSum.toString());
                            BigDecimal sum1 = BigDecimal.ZERO;
                            BigDecimal value71 = BigDecimal.ZERO;
                            BigDecimal cou11 = new BigDecimal(ed7.getText().toString());
                            BigDecimal cou21 = new BigDecimal(ed12.getText().toString());
                            value71 = cou11.add(cou21);
                            ed13.setText(value71.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the row from the screen and from editViews. Both steps are needed: a row left in
     * editViews would still count in the totals and still be posted.
     */
    private void removeView(View view) {
        linearLayout.removeView(view);
        editViews.remove(view);
    }

    // 金额清空后重新计算总金额
    private void refreshTotals() {
        // The totals are cleared first, so they stay empty when no row has an amount.
        ed7.setText("");
        ed12.setText("");
        ed13.setText("");
        for (int i = 0; i < editViews.size(); i++) {
            EditText et6 = editViews.get(i).findViewById(R.id.ed66);
            if (!et6.getText().toString().equals("")) {
                // Setting the same amount again runs that row's watcher, which rebuilds the totals.
                et6.setText(et6.getText().toString());
                // One re-set is enough, because that row's watcher sums every row in editViews.
                return;
            }
        }
    }

    /**
     * Wires both back controls and the three submit buttons. The submit handlers run the same
     * checks and differ only in the dialog they open and hence the request they send.
     */
    private void event() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The controller is looked up from the tapped view, so this works wherever the
                // fragment sits in the graph.
                NavController navController = Navigation.findNavController(view);
                navController.navigateUp();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted total is the ed7 text at the moment of the tap, not a fresh sum of
                // the rows.
                invoice_all_amount = ed7.getText().toString();
                invoice_tax_point = et_tax.getText().toString();
                EditText XMname = null;
                EditText moneySum = null;
                // The loop stops at the first row whose content (ed11) or amount (ed66) is empty,
                // so that row is the one checked. With no rows the content message is shown.
                for (int i = 0; i < editViews.size(); i++) {
                    XMname = editViews.get(i).findViewById(R.id.ed11);
                    moneySum = editViews.get(i).findViewById(R.id.ed66);
                    if (TextUtils.isEmpty(XMname.getText().toString()) || TextUtils.isEmpty(moneySum.getText().toString())) {
                        break;
                    }
                }
                // Checks run in order, and only the first failure is shown: row content, row
                // amount, total, tax choice, then rate. The last check requires a rate whichever
                // tax choice was made.
                if (XMname == null || TextUtils.isEmpty(XMname.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入发票明细中的需要开票内容");
                } else if (TextUtils.isEmpty(moneySum.getText().toString())) {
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
                    // Leads to addBuyCompanyMsg, whose success dialog is showDialogTwo.
                    showDialogOne();
                }
            }
        });

        // Same checks as submit, but confirmation leads to addBuyCompanyMsg_new and then
        // showDialogTwo_new.
        submit_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoice_all_amount = ed7.getText().toString();
                invoice_tax_point = et_tax.getText().toString();
                EditText XMname = null;
                EditText moneySum = null;
                for (int i = 0; i < editViews.size(); i++) {
                    XMname = editViews.get(i).findViewById(R.id.ed11);
                    moneySum = editViews.get(i).findViewById(R.id.ed66);
                    if (TextUtils.isEmpty(XMname.getText().toString()) || TextUtils.isEmpty(moneySum.getText().toString())) {
                        break;
                    }
                }
                if (XMname == null || TextUtils.isEmpty(XMname.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入发票明细中的需要开票内容");
                } else if (TextUtils.isEmpty(moneySum.getText().toString())) {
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

        // Same checks again. Confirmation leads to addBuyCompanyMsg1, the only request that also
        // sends invoiceId.
        btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoice_all_amount = ed7.getText().toString();
                invoice_tax_point = et_tax.getText().toString();
                EditText XMname = null;
                EditText moneySum = null;
                for (int i = 0; i < editViews.size(); i++) {
                    XMname = editViews.get(i).findViewById(R.id.ed11);
                    moneySum = editViews.get(i).findViewById(R.id.ed66);
                    if (TextUtils.isEmpty(XMname.getText().toString()) || TextUtils.isEmpty(moneySum.getText().toString())) {
                        break;
                    }
                }
                if (XMname == null || TextUtils.isEmpty(XMname.getText().toString())) {
                    ToastUtil.show(requireContext(), "请输入发票明细中的需要开票内容");
                } else if (TextUtils.isEmpty(moneySum.getText().toString())) {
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
     * Nothing is sent until 确定 is tapped; 取消 runs an empty handler.
     */
    private void showDialogOne() {
        new DrawBillDiglog(requireContext()).builder().setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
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

    private void showDialogOne_new() {
        new DrawBillDiglog(requireContext()).builder().setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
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
     * Posts the form to URLConstant.addBuyCompanyMsg_new. Every empty field is sent as "", and the
     * total is the ed7 snapshot taken by the submit handler.
     */
    private void addBuyCompanyMsg_new() {
        String url = URLConstant.addBuyCompanyMsg_new();
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("invoiceAmount", TextUtils.isEmpty(invoice_all_amount) ? "" : invoice_all_amount)//发票总金额
                .addParams("buyerTaxpayer", TextUtils.isEmpty(mTaxpayerUserName_new.getText().toString()) ? "" : mTaxpayerUserName_new.getText().toString())//买方纳税人
                .addParams("taxRegistrationNumber", TextUtils.isEmpty(mTaxationNumber_new.getText().toString()) ? "" : mTaxationNumber_new.getText().toString())//税务登记号
                .addParams("buyersTelephoneNumber", TextUtils.isEmpty(mSalesUnitPhone_new.getText().toString()) ? "" : mSalesUnitPhone_new.getText().toString())//买方电话
                .addParams("buyersAddress", TextUtils.isEmpty(mSalesUnitAddress_new.getText().toString()) ? "" : mSalesUnitAddress_new.getText().toString())//买方地址
                .addParams("buyersBank", TextUtils.isEmpty(mSalesUnitBank_new.getText().toString()) ? "" : mSalesUnitBank_new.getText().toString())//买方银行
                .addParams("buyersBankNumber", TextUtils.isEmpty(mAccountNumber_new.getText().toString()) ? "" : mAccountNumber_new.getText().toString())//银行账号
                .addParams("invoiceType", "2")//发票类型
                .addParams("userId", currentUserId)// 用户ID
                .addParams("rate", TextUtils.isEmpty(et_tax.getText().toString()) ? "" : et_tax.getText().toString())
                .addParams("issuer", TextUtils.isEmpty(ed111.getText().toString()) ? "" : ed111.getText().toString())//开票人
                .addParams("payee", TextUtils.isEmpty(ed8.getText().toString()) ? "" : ed8.getText().toString())  //收款人
                .addParams("remark", TextUtils.isEmpty(ed10.getText().toString()) ? "" : ed10.getText().toString())//备注
                .addParams("reviewer", TextUtils.isEmpty(ed9.getText().toString()) ? "" : ed9.getText().toString())//复核人

                ;
        // The tax flag comes from the spinner's displayed text, not from invoice_tax. While the
        // prompt text is showing, no tax parameter is added at all.
        if (myspinnerview.getSpinnerTextView().getText().toString().equals("是")) {
            builder.addParams("tax", String.valueOf(true));
        } else if (myspinnerview.getSpinnerTextView().getText().toString().equals("否")) {
            builder.addParams("tax", String.valueOf(false));
        }
        // One group of seven parameters per row, in editViews order. Two rows give
        // itemList[0].name through itemList[1].amount.
        for (int i = 0; i < editViews.size(); i++) {
            EditText etONE = (EditText) editViews.get(i).findViewById(R.id.ed00);
            EditText etTWO = editViews.get(i).findViewById(R.id.ed11);
            EditText etTHREE = editViews.get(i).findViewById(R.id.ed22);
            EditText etFOUR = editViews.get(i).findViewById(R.id.ed33);
            EditText etFIVE = editViews.get(i).findViewById(R.id.ed44);
            EditText etSIX = editViews.get(i).findViewById(R.id.ed55);
            EditText etSEVEN = editViews.get(i).findViewById(R.id.ed66);
            TextView etSEVEN1 = editViews.get(i).findViewById(R.id.tv77);
            //发票明细
            builder.addParams("itemList[" + i + "].name", TextUtils.isEmpty(etONE.getText().toString()) ? "" : etONE.getText().toString())//品名
                    .addParams("itemList[" + i + "].content", TextUtils.isEmpty(etTWO.getText().toString()) ? "" : etTWO.getText().toString())//项目名称
                    .addParams("itemList[" + i + "].productNumber", TextUtils.isEmpty(etTHREE.getText().toString()) ? "" : etTHREE.getText().toString())//规格型号
                    .addParams("itemList[" + i + "].unit", TextUtils.isEmpty(etFOUR.getText().toString()) ? "" : etFOUR.getText().toString())//单位
                    .addParams("itemList[" + i + "].quantity", TextUtils.isEmpty(etFIVE.getText().toString()) ? "" : etFIVE.getText().toString())//数量
                    .addParams("itemList[" + i + "].unitPrice", TextUtils.isEmpty(etSIX.getText().toString()) ? "" : etSIX.getText().toString())//单价
                    .addParams("itemList[" + i + "].amount", TextUtils.isEmpty(etSEVEN.getText().toString()) ? "" : etSEVEN.getText().toString())//金额
            ;
        }
        // Failures are logged and shown as a toast.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("InvoiceDebug", "失败==" + e);
                if (getContext() != null) {
                    ToastUtil.show(getContext(), "开票失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("InvoiceDebug", "成功==" + response);
                // Left before the answer came: the views are unbound and the fragment detached.
                if (getView() == null) return;
                try {
                    // A reply without a success key throws JSONException. It is caught and only
                    // printed, so the user sees neither a dialog nor a toast.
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

    /**
     * popBackStack with inclusive false pops everything above customerPostSearchFragment and keeps
     * it; navigateUp then leaves that screen too. If that destination is not on the stack,
     * popBackStack pops nothing.
     */
    private void showDialogTwo_new() {
        new DrawBillTwoDiglog(requireContext()).builder().setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit_new serves only as an attached view from which the NavController is
                // found.
                NavController navController = Navigation.findNavController(submit_new);
                navController.popBackStack(R.id.customerPostSearchFragment,false);
                navController.navigateUp();
            }
        }).show();
    }

    /**
     * Confirmation for btn_modify; 确定 sends addBuyCompanyMsg1.
     */
    private void showDialogOne1() {
        new DrawBillDiglog1(requireContext()).builder().setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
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
     * After a successful submit, returns past drawBillSelectBillTypeFragment: everything above it
     * is popped, then navigateUp leaves it as well.
     */
    private void showDialogTwo() {
        new DrawBillTwoDiglog(requireContext()).builder().setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(submit);
                navController.popBackStack(R.id.drawBillSelectBillTypeFragment,false);
                navController.navigateUp();
            }
        }).show();
    }

    /**
     * Used after a modify succeeds; it goes back only one step.
     */
    private void showDialogTwo1() {
        new DrawBillTwoDiglog1(requireContext()).builder().setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(submit);
                navController.navigateUp();
            }
        }).show();
    }

    /**
     * 改变文字颜色
     */
    private void changeTextToRed(String changeText, TextView changeView) {
        String text = changeView.getText().toString();
        int index = text.indexOf(changeText);
        if (index != -1) {
            SpannableString spannableString = new SpannableString(text);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5959"));

            spannableString.setSpan(colorSpan, index, index + changeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            changeView.setText(spannableString);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Same endpoint and buyer parameters as addBuyCompanyMsg_new; only the success dialog differs.
     * In each row, unitPrice is added before quantity, which makes no difference to form fields.
     */
    private void addBuyCompanyMsg() {
        String url = URLConstant.addBuyCompanyMsg_new();
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("invoiceAmount", TextUtils.isEmpty(invoice_all_amount) ? "" : invoice_all_amount)//发票总金额
                .addParams("buyerTaxpayer", TextUtils.isEmpty(mTaxpayerUserName_new.getText().toString()) ? "" : mTaxpayerUserName_new.getText().toString())//买方纳税人
                .addParams("taxRegistrationNumber", TextUtils.isEmpty(mTaxationNumber_new.getText().toString()) ? "" : mTaxationNumber_new.getText().toString())//税务登记号
                .addParams("buyersTelephoneNumber", TextUtils.isEmpty(mSalesUnitPhone_new.getText().toString()) ? "" : mSalesUnitPhone_new.getText().toString())//买方电话
                .addParams("buyersAddress", TextUtils.isEmpty(mSalesUnitAddress_new.getText().toString()) ? "" : mSalesUnitAddress_new.getText().toString())//买方地址
                .addParams("buyersBank", TextUtils.isEmpty(mSalesUnitBank_new.getText().toString()) ? "" : mSalesUnitBank_new.getText().toString())//买方银行
                .addParams("buyersBankNumber", TextUtils.isEmpty(mAccountNumber_new.getText().toString()) ? "" : mAccountNumber_new.getText().toString())//银行账号
                .addParams("invoiceType", "2")//发票类型
                .addParams("userId", currentUserId)// 用户ID
                .addParams("rate", TextUtils.isEmpty(et_tax.getText().toString()) ? "" : et_tax.getText().toString())
                .addParams("issuer", TextUtils.isEmpty(ed111.getText().toString()) ? "" : ed111.getText().toString())//开票人
                .addParams("payee", TextUtils.isEmpty(ed8.getText().toString()) ? "" : ed8.getText().toString())  //收款人
                .addParams("remark", TextUtils.isEmpty(ed10.getText().toString()) ? "" : ed10.getText().toString())//备注
                .addParams("reviewer", TextUtils.isEmpty(ed9.getText().toString()) ? "" : ed9.getText().toString())//复核人
                ;
        if (myspinnerview.getSpinnerTextView().getText().toString().equals("是")) {
            builder.addParams("tax", String.valueOf(true));
        } else if (myspinnerview.getSpinnerTextView().getText().toString().equals("否")) {
            builder.addParams("tax", String.valueOf(false));
        }
        for (int i = 0; i < editViews.size(); i++) {
            EditText etONE = editViews.get(i).findViewById(R.id.ed00);
            EditText etTWO = editViews.get(i).findViewById(R.id.ed11);
            EditText etTHREE = editViews.get(i).findViewById(R.id.ed22);
            EditText etFOUR = editViews.get(i).findViewById(R.id.ed33);
            EditText etFIVE = editViews.get(i).findViewById(R.id.ed44);
            EditText etSIX = editViews.get(i).findViewById(R.id.ed55);
            EditText etSEVEN = editViews.get(i).findViewById(R.id.ed66);
            TextView etSEVEN1 = editViews.get(i).findViewById(R.id.tv77);
            //发票明细
            builder.addParams("itemList[" + i + "].name", TextUtils.isEmpty(etONE.getText().toString()) ? "" : etONE.getText().toString())//品名
                    .addParams("itemList[" + i + "].content", TextUtils.isEmpty(etTWO.getText().toString()) ? "" : etTWO.getText().toString())//项目名称
                    .addParams("itemList[" + i + "].productNumber", TextUtils.isEmpty(etTHREE.getText().toString()) ? "" : etTHREE.getText().toString())//规格型号
                    .addParams("itemList[" + i + "].unit", TextUtils.isEmpty(etFOUR.getText().toString()) ? "" : etFOUR.getText().toString())//单位
                    .addParams("itemList[" + i + "].unitPrice", TextUtils.isEmpty(etSIX.getText().toString()) ? "" : etSIX.getText().toString())//单价
                    .addParams("itemList[" + i + "].quantity", TextUtils.isEmpty(etFIVE.getText().toString()) ? "" : etFIVE.getText().toString())//数量
                    .addParams("itemList[" + i + "].amount", TextUtils.isEmpty(etSEVEN.getText().toString()) ? "" : etSEVEN.getText().toString())//金额
            ;
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("InvoiceDebug", "失败==" + e);
                if (getContext() != null) {
                    ToastUtil.show(getContext(), "开票失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("InvoiceDebug", "成功==" + response);
                // Left before the answer came: the views are unbound and the fragment detached.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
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

    /**
     * Same form as the other two posts plus invoiceId. String.valueOf of an int is never empty, so
     * invoiceId is always sent, as "0" when the arguments had none.
     */
    private void addBuyCompanyMsg1() {
        String url = URLConstant.addBuyCompanyMsg_new();
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("invoiceAmount", TextUtils.isEmpty(invoice_all_amount) ? "" : invoice_all_amount)//发票总金额
                .addParams("buyerTaxpayer", TextUtils.isEmpty(mTaxpayerUserName_new.getText().toString()) ? "" : mTaxpayerUserName_new.getText().toString())//买方纳税人
                .addParams("taxRegistrationNumber", TextUtils.isEmpty(mTaxationNumber_new.getText().toString()) ? "" : mTaxationNumber_new.getText().toString())//税务登记号
                .addParams("buyersTelephoneNumber", TextUtils.isEmpty(mSalesUnitPhone_new.getText().toString()) ? "" : mSalesUnitPhone_new.getText().toString())//买方电话
                .addParams("buyersAddress", TextUtils.isEmpty(mSalesUnitAddress_new.getText().toString()) ? "" : mSalesUnitAddress_new.getText().toString())//买方地址
                .addParams("buyersBank", TextUtils.isEmpty(mSalesUnitBank_new.getText().toString()) ? "" : mSalesUnitBank_new.getText().toString())//买方银行
                .addParams("buyersBankNumber", TextUtils.isEmpty(mAccountNumber_new.getText().toString()) ? "" : mAccountNumber_new.getText().toString())//银行账号
                .addParams("invoiceType", "2")//发票类型
                .addParams("userId", currentUserId)// 用户ID
                .addParams("rate", TextUtils.isEmpty(et_tax.getText().toString()) ? "" : et_tax.getText().toString())
                .addParams("issuer", TextUtils.isEmpty(ed111.getText().toString()) ? "" : ed111.getText().toString())//开票人
                .addParams("payee", TextUtils.isEmpty(ed8.getText().toString()) ? "" : ed8.getText().toString())  //收款人
                .addParams("remark", TextUtils.isEmpty(ed10.getText().toString()) ? "" : ed10.getText().toString())//备注
                .addParams("reviewer", TextUtils.isEmpty(ed9.getText().toString()) ? "" : ed9.getText().toString())//复核人
                .addParams("invoiceId", TextUtils.isEmpty(String.valueOf(invoiceId)) ? "" : String.valueOf(invoiceId))//发票ID
                ;
        // As in the other posts, the flag follows the spinner text. For a loaded invoice,
        // checkInvioceDetail sets that text directly.
        if (myspinnerview.getSpinnerTextView().getText().toString().equals("是")) {
            builder.addParams("tax", String.valueOf(true));
        } else if (myspinnerview.getSpinnerTextView().getText().toString().equals("否")) {
            builder.addParams("tax", String.valueOf(false));
        }
        for (int i = 0; i < editViews.size(); i++) {
            EditText etONE = editViews.get(i).findViewById(R.id.ed00);
            EditText etTWO = editViews.get(i).findViewById(R.id.ed11);
            EditText etTHREE = editViews.get(i).findViewById(R.id.ed22);
            EditText etFOUR = editViews.get(i).findViewById(R.id.ed33);
            EditText etFIVE = editViews.get(i).findViewById(R.id.ed44);
            EditText etSIX = editViews.get(i).findViewById(R.id.ed55);
            EditText etSEVEN = editViews.get(i).findViewById(R.id.ed66);
            TextView etSEVEN1 = editViews.get(i).findViewById(R.id.tv77);
            //发票明细
            builder.addParams("itemList[" + i + "].name", TextUtils.isEmpty(etONE.getText().toString()) ? "" : etONE.getText().toString())//品名
                    .addParams("itemList[" + i + "].content", TextUtils.isEmpty(etTWO.getText().toString()) ? "" : etTWO.getText().toString())//项目名称
                    .addParams("itemList[" + i + "].productNumber", TextUtils.isEmpty(etTHREE.getText().toString()) ? "" : etTHREE.getText().toString())//规格型号
                    .addParams("itemList[" + i + "].unit", TextUtils.isEmpty(etFOUR.getText().toString()) ? "" : etFOUR.getText().toString())//单位
                    .addParams("itemList[" + i + "].unitPrice", TextUtils.isEmpty(etSIX.getText().toString()) ? "" : etSIX.getText().toString())//单价
                    .addParams("itemList[" + i + "].quantity", TextUtils.isEmpty(etFIVE.getText().toString()) ? "" : etFIVE.getText().toString())//数量
                    .addParams("itemList[" + i + "].amount", TextUtils.isEmpty(etSEVEN.getText().toString()) ? "" : etSEVEN.getText().toString())//金额
            ;
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("InvoiceDebug", "失败==" + e);
                if (getContext() != null) {
                    ToastUtil.show(getContext(), "开票失败");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("InvoiceDebug", "成功==" + response);
                // Left before the answer came: the views are unbound and the fragment detached.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // A successful modify steps back one screen through showDialogTwo1.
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

    /**
     * Both are set in onCreateView from the kehuxiangqing preferences and default to "".
     */
    private String id;
    private String jump;

    // 查询用户企业信息
    private void checkDetail(String userId, String id) {
        String url = com.selrevo.Utils.URLConstant.checkCompanyMsg_new(userId, id);
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("InvoiceDebug", "失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("InvoiceDebug", "成功==" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // entity is read before success, so a reply without an entity object
                            // throws here and is caught, leaving the fields blank.
                            JSONObject entity = json.getJSONObject("entity");
                            boolean success = json.getBoolean("success");
                            if (success) {
                                // Every value is read before any field is set, so one missing key
                                // throws and leaves all six fields unchanged.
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

    /**
     * Loads a saved invoice: the rows come from fillData, the header fields from the raw JSON, and
     * the mode from key ("1" editable, "2" read only).
     */
    private void checkInvioceDetail(String userId, String id) {
        String url = URLConstant.getCheckInvoiceDetails(userId, id);
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("InvoiceDebug", "失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("InvoiceDebug", "成功==" + response);
                        // Left before the answer came: the views are unbound and the fragment detached.
                        if (getView() == null) return;
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONObject entity = json.getJSONObject("entity");
                            Gson gson = new Gson();
                            // The whole reply is also parsed with Gson, and fillData builds the
                            // rows before the success flag is read. Rows therefore appear for any
                            // reply that carries an entity with items.
                            InvoiceBean invoiceBean = gson.fromJson(response, InvoiceBean.class);
                            fillData(invoiceBean);
                            boolean success = json.getBoolean("success");
                            if (success) {
                                mTaxpayerUserName_new.setText(entity.getString("buyerTaxpayer"));
                                mTaxationNumber_new.setText(entity.getString("taxRegistrationNumber"));
                                mSalesUnitPhone_new.setText(entity.getString("buyersTelephoneNumber"));
                                mSalesUnitAddress_new.setText(entity.getString("buyersAddress"));
                                mSalesUnitBank_new.setText(entity.getString("buyersBank"));
                                mAccountNumber_new.setText(entity.getString("buyersBankNumber"));
                                // The spinner text is set directly, without its callback, so
                                // invoice_tax is set here too. Setting et_tax runs the rate
                                // watcher, which recomputes every row's tax and ed12 and ed13 from
                                // the rows fillData just added.
                                if (entity.getBoolean("tax")) {
                                    myspinnerview.getSpinnerTextView().setText("是");
                                    invoice_tax = "1";
                                    et_tax.setText(entity.getString("rate"));
                                } else {
                                    invoice_tax = "2";
                                    myspinnerview.getSpinnerTextView().setText("否");
                                    et_tax.setText(entity.getString("rate"));
                                }
                                // ed7 is set after the rate watcher has run, so the displayed
                                // total is the server's invoiceAmount rather than the row sum.
                                ed7.setText(entity.getString("invoiceAmount"));
                                ed111.setText(entity.getString("issuer"));
                                ed8.setText(entity.getString("payee"));
                                ed9.setText(entity.getString("reviewer"));
                                ed10.setText(entity.getString("remark"));
                                // key is non-empty on this path, because checkInvioceDetail is
                                // called only then. Modify mode hides submit, submit_new and
                                // message, and shows ll_button.
                                if (key.equals("1")) {
                                    messsage.setVisibility(View.GONE);
                                    submit.setVisibility(View.GONE);
                                    ll_button.setVisibility(View.VISIBLE);
                                    submit_new.setVisibility(View.GONE);
                                } else if (key.equals("2")) {
                                    // View mode greys out and disables the header fields, hides
                                    // the add controls and every submit button, and shows message.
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
                                    iv_add_detail.setVisibility(View.GONE);
                                    tv_add_detail.setVisibility(View.GONE);
                                    ll_button.setVisibility(View.GONE);
                                    messsage.setVisibility(View.VISIBLE);
                                    submit_new.setVisibility(View.GONE);
                                    mSalesUnitPhone_new.setTextColor(Color.GRAY);
                                    mSalesUnitAddress_new.setTextColor(Color.GRAY);
                                    mSalesUnitBank_new.setTextColor(Color.GRAY);
                                    mAccountNumber_new.setTextColor(Color.GRAY);
                                    mSalesUnitPhone_new.setEnabled(false);
                                    mSalesUnitAddress_new.setEnabled(false);
                                    mSalesUnitBank_new.setEnabled(false);
                                    mAccountNumber_new.setEnabled(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds one row per server item. Each row is added to editViews before its fields are filled,
     * so the amount setText runs that row's watcher with the row already counted in the totals.
     */
    private void fillData(InvoiceBean invoiceBean) {
        if (invoiceBean.getEntity() != null) {
            List<InvoiceBean.EntityBean.ItemListBean> itemList = invoiceBean.getEntity().getItemList();
            // An empty item list adds no rows; in modify and view modes nothing else creates one.
            if (!itemList.isEmpty()) {
                for (int i = 0; i < itemList.size(); i++) {
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_invoice_detail, null);
                    ImageView iv_delect_detail = inflate.findViewById(R.id.iv_delect_detail);
                    EditText et_testest00 = inflate.findViewById(R.id.ed00);
                    EditText et_testest11 = inflate.findViewById(R.id.ed11);
                    EditText et_testest22 = inflate.findViewById(R.id.ed22);
                    EditText et_testest33 = inflate.findViewById(R.id.ed33);
                    EditText et_testest44 = inflate.findViewById(R.id.ed44);
                    EditText et_testest55 = inflate.findViewById(R.id.ed55);
                    EditText et_testest66 = inflate.findViewById(R.id.ed66);
                    TextView tx77 = inflate.findViewById(R.id.tv77);
                    et_testest44.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    et_testest55.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    et_testest66.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    et_testest66.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                            if (s.toString().contains(".")) {
                                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                    et_testest66.setText(s);
                                    et_testest66.setSelection(s.length());
                                }
                            }
                            if (s.toString().trim().substring(0).equals(".")) {
                                s = "0" + s;
                                et_testest66.setText(s);
                                et_testest66.setSelection(2);
                            }

                            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    et_testest66.setText(s.subSequence(0, 1));
                                    et_testest66.setSelection(1);
                                    return;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable sss) {
                            if (!et_testest66.getText().toString().equals("")) {
                                BigDecimal sum = BigDecimal.ZERO;
                                BigDecimal value7 = BigDecimal.ZERO;
                                BigDecimal value6 = BigDecimal.ZERO;
                                BigDecimal cou1 = BigDecimal.ZERO;
                                BigDecimal cou2 = BigDecimal.ZERO;
                                BigDecimal xiahang77 = BigDecimal.ZERO;
                                for (int i = 0; i < editViews.size(); i++) {
                                    EditText et6 = editViews.get(i).findViewById(R.id.ed66);
                                    TextView tx7 = editViews.get(i).findViewById(R.id.tv77);
                                    if (!et6.getText().toString().equals("")) {
                                        cou2 = new BigDecimal(et6.getText().toString());
                                        sum = sum.add(cou2);
                                        ed7.setText(sum.toString());
                                        if (!TextUtils.isEmpty(et_tax.getText().toString())) {
                                            value7 = new BigDecimal(et6.getText().toString());
                                            BigDecimal bigDecimal = new BigDecimal(et_tax.getText().toString());
                                            BigDecimal cc1 = new BigDecimal(bigDecimal.divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP).toString());
                                            value7 = value7.multiply(cc1).setScale(2, RoundingMode.HALF_UP);
                                            tx7.setText(value7.toString());
                                            xiahang77 = new BigDecimal(tx7.getText().toString());
                                            value6 = value6.add(xiahang77);
                                            ed12.setText(value6.toString());
                                        } else {
                                            tx7.setText("0");
                                            ed12.setText(value6.toString());
                                        }
                                        BigDecimal sum1 = BigDecimal.ZERO;
                                        BigDecimal value71 = BigDecimal.ZERO;
                                        BigDecimal cou11 = new BigDecimal(ed7.getText().toString());
                                        BigDecimal cou21 = new BigDecimal(ed12.getText().toString());
                                        value71 = cou11.add(cou21);
                                        ed13.setText(value71.toString());
                                    }
                                }
                            } else {
                                tx77.setText("0");
                                refreshTotals();
                            }
                        }
                    });
                    // In modify mode, only the first row loses its delete icon, matching the
                    // undeletable first row of a new invoice.
                    if (key.equals("1")) {
                        if (i == 0) {
                            iv_delect_detail.setVisibility(View.GONE);
                        }
                    } else if (key.equals("2")) {
                        // In view mode, every field of the row is greyed and disabled and the
                        // delete icon is hidden.
                        et_testest00.setTextColor(Color.GRAY);
                        et_testest11.setTextColor(Color.GRAY);
                        et_testest22.setTextColor(Color.GRAY);
                        et_testest33.setTextColor(Color.GRAY);
                        et_testest44.setTextColor(Color.GRAY);
                        et_testest55.setTextColor(Color.GRAY);
                        et_testest66.setTextColor(Color.GRAY);
                        tx77.setTextColor(Color.GRAY);
                        et_testest00.setEnabled(false);
                        et_testest11.setEnabled(false);
                        et_testest22.setEnabled(false);
                        et_testest33.setEnabled(false);
                        et_testest44.setEnabled(false);
                        et_testest55.setEnabled(false);
                        et_testest66.setEnabled(false);
                        iv_delect_detail.setVisibility(View.GONE);
                    }
                    iv_delect_detail.setTag(inflate);
                    iv_delect_detail.setOnClickListener(listener);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 20);
                    inflate.setLayoutParams(layoutParams);
                    linearLayout.addView(inflate, layoutParams);             //添加进线性布局
                    editViews.add(inflate);               //用一个容器装布局方便管理
                    et_testest00.setText(TextUtils.isEmpty(itemList.get(i).getName()) ? "" : itemList.get(i).getName());
                    et_testest11.setText(TextUtils.isEmpty(itemList.get(i).getContent()) ? "" : itemList.get(i).getContent());
                    et_testest22.setText(TextUtils.isEmpty(itemList.get(i).getProductNumber()) ? "" : itemList.get(i).getProductNumber());
                    et_testest33.setText(TextUtils.isEmpty(itemList.get(i).getUnit()) ? "" : itemList.get(i).getUnit());
                    et_testest44.setText(TextUtils.isEmpty(itemList.get(i).getQuantity()) ? "" : itemList.get(i).getQuantity());
                    et_testest55.setText(TextUtils.isEmpty(itemList.get(i).getUnitPrice()) ? "" : itemList.get(i).getUnitPrice());
                    // This setText runs the row watcher. With et_tax still empty at this point, it
                    // writes "0" into this row's tax cell and ed12.
                    et_testest66.setText(TextUtils.isEmpty(itemList.get(i).getAmount()) ? "" : itemList.get(i).getAmount());
                    // Runs after the watcher, so the row shows the server's tax amount until the
                    // rate watcher recomputes it.
                    tx77.setText(itemList.get(i).getTaxAmount());
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed only if addLayoutListener registered one.
        if (layoutListener != null) {
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // After this, the @BindView fields are cleared, which is why the network callbacks check
        // getView first.
        bind.unbind();
    }

    /**
     * 软键盘弹出时调整尾部view的高度并显示，收起时隐藏尾部view
     */
    private void addLayoutListener(final View main, final View scroll, final View foot) {
        // The lambda is stored in layoutListener in the same expression that registers it, so
        // onDestroyView can remove it.
        main.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = () -> {
            Rect rect = new Rect();
            main.getWindowVisibleDisplayFrame(rect);
            // Compares the root view's height with the height of the visible frame. A gap above
            // 260 pixels, such as 2000 against 1200, counts as the keyboard being shown.
            if (main.getRootView().getHeight() - (rect.bottom - rect.top) > 260) {
                // The footer is sized only while it is hidden, so repeated layout passes with the
                // keyboard up do not resize it again.
                if (foot.getVisibility() == View.GONE) {
                    int[] location = new int[2];
                    scroll.getLocationInWindow(location);
                    // The footer height is how far the scroll view's bottom reaches below the
                    // visible frame. A top of 300 and a height of 1500 give a bottom of 1800; with
                    // rect.bottom at 1200, the footer becomes 600.
                    int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    ViewGroup.LayoutParams Params = foot.getLayoutParams();
                    Params.height = srollHeight;
                    foot.setLayoutParams(Params);
                    foot.setVisibility(View.VISIBLE);
                }
            } else {
                foot.setVisibility(View.GONE);
            }
        });
    }


}
