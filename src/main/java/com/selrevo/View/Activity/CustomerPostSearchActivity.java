/*
 * Runs a customer search screen. A query comes from the text field, the search row or a tapped
 * history entry, and a paged POST request fetches matching companies into a list with edit, delete
 * and invoice actions. Queries whose results have items are saved in the local SQLite table
 * tab_customer_search, which feeds the recent-search list. History rows can be removed one at a
 * time or all at once. The shared fields searchText, currentPage and REQUEST_TYPE carry state
 * between a request and its asynchronous response, and they decide whether that response replaces
 * the list or appends to it.
 */
package com.selrevo.View.Activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.DrawBillDelectDiglog;
import com.selrevo.R;
import com.selrevo.Utils.DBHelper;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.FlowLayout;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.drawBill.beans.NewBuyCompanyMsgBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerPostSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * STATE_NORMAL_SEARCH is set to this value after history is loaded, and to STATE_NET once a
     * network search shows results.
     */
    public static final int STATE_LOCAL = 66;
    public static final int STATE_NET = 77;
    public int STATE_NORMAL_SEARCH;
    private TextView cancelTV;
    private EditText etSearch;
    private TextView tvSearchClick;
    private TextView tvNoTextSearch;
    private ImageView iv1;
    private TextView tvTextSearch;
    private LinearLayout ivbackLL;
    private FlowLayout llFlowlayout;
    private RelativeLayout rlSrarchEdittext;
    private RelativeLayout rlSearchClick;
    private TextView ivAllDelet;
    private RecyclerView recentSearchContent;
    private RecordAdpater recordAdpater;
    private RecyclerView lvSearch;
    private LinearLayout llContent;
    Context context;
    private TextView tv_search_result;
    /**
     * Holds the query of the latest search. Load-more and refresh reuse it, and parsingData saves
     * it to history.
     */
    private String searchText = "";
    /**
     * Collects entities from every page of the current search, so parsingData can tell a search
     * with no hits from a later page that came back empty. A new search clears it.
     */
    private List<NewBuyCompanyMsgBean.EntityBean> entityBeans = new ArrayList<NewBuyCompanyMsgBean.EntityBean>();
    private RvAdapter rvAdapter;
    private ProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;
    private String currentuserid;
    /**
     * Page numbers start at 1. Load-more increments this before its request, and a failed
     * load-more decrements it again.
     */
    private int currentPage = 1;
    private int NORMAL = 101;
    private int MORE = 102;
    /**
     * NORMAL makes parsingData replace the adapter data with setNewData. MORE makes it append with
     * addData.
     */
    private int REQUEST_TYPE = NORMAL;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initView, which passes context to both LinearLayoutManagers.
        context = this;
        progressDialog = new ProgressDialog(this);
        // initView creates both adapters. event() and recentlySearch() attach listeners and data
        // to them, so it has to run first.
        initView();
        event();
        titleBar();
        recentlySearch();
        sharedPreferences = new LocalStore(this).LocalShared();
        // Falls back to "0" when no user id is stored. This value goes into every search and
        // delete URL.
        currentuserid = sharedPreferences.getString("userid", "0");
    }

    private void initView() {
        tv_search_result = findViewById(R.id.tv_search_result);
        lvSearch = findViewById(R.id.lv_search);
        llContent = findViewById(R.id.ll_content);
        ivbackLL = findViewById(R.id.iv_back_LL);
        cancelTV = findViewById(R.id.cancel_TV);
        rlSrarchEdittext = findViewById(R.id.rl_srarch_edittext);
        etSearch = findViewById(R.id.et_search);
        tvNoTextSearch = findViewById(R.id.tv_no_text_search);
        tvTextSearch = findViewById(R.id.tv_text_search);
        tvSearchClick = findViewById(R.id.tv_Search_click);
        ivAllDelet = findViewById(R.id.iv_all_delet);
        recentSearchContent = findViewById(R.id.recent_search_content);
        llContent.setVisibility(View.VISIBLE);
        rlSearchClick = findViewById(R.id.rl_search_click);
        lvSearch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recentSearchContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ivAllDelet.setOnClickListener(this);
        ivbackLL.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        etSearch.setHint("搜索客户");
        recordAdpater = new RecordAdpater(R.layout.item_search_record);
        rvAdapter = new RvAdapter(R.layout.item_buy_company_list_new);
        recentSearchContent.setAdapter(recordAdpater);
        lvSearch.setAdapter(rvAdapter);

    }

    /**
     * Loads saved queries into the recent-search list and shows the empty-history view when there
     * are none. If the query throws, the method returns and leaves the list as it was.
     */
    private void recentlySearch() {
        DBHelper dbHelper = new DBHelper(context);
        SQLiteDatabase dbReader = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The last argument is the row limit, so at most 50 rows are read. No ORDER BY is
            // given, so rows come back in the table's default order.
            cursor = dbReader.query("tab_customer_search", null, null, null, null, null, null, "50");
        } catch (Exception e) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String item_name = cursor.getString(cursor.getColumnIndex("customer_name"));
            Log.i("Long", item_name + "|||");
            // Blank names are skipped and never shown as history entries.
            if (item_name.isEmpty()) {
                continue;
            }
            list.add(item_name);
        }
        ContentValues values = new ContentValues();
        values.put("customer_name", searchText);
        values.put("customer_type", "0");

        STATE_NORMAL_SEARCH = STATE_LOCAL;
        if (list.size() > 0) {
            tvNoTextSearch.setVisibility(View.GONE);
        } else {
            tvNoTextSearch.setVisibility(View.VISIBLE);
        }
        recordAdpater.setNewData(list);

        // The adapter now holds its own list, so the cursor and database can be closed.
        cursor.close();
        dbReader.close();
    }

    /**
     * Builds a black 16sp label with 10 dp horizontal and 5 dp vertical padding on a selectable
     * background. Tapping it clears both searchText and the input field.
     */
    private TextView buildLabel(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(MZBannerView.dpToPx(10), MZBannerView.dpToPx(5), MZBannerView.dpToPx(10), MZBannerView.dpToPx(5));
        tv.setBackgroundResource(R.drawable.bt_selcect_flowlayout_item);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText = "";
                etSearch.setText("");
            }
        });
        return tv;
    }

    /**
     * Starts a fresh search from the typed text. It hides the keyboard, takes the field's text as
     * the new query, empties the old results and requests page 1 in NORMAL mode.
     */
    private void EditorAction() {
        InputMethodManager imm = (InputMethodManager)
                etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        searchText = etSearch.getText().toString();
        // Clearing first lets parsingData's emptiness check count only this search's entities.
        if (entityBeans != null) {
            entityBeans.clear();
            rvAdapter.notifyDataSetChanged();
        }
        REQUEST_TYPE = NORMAL;
        currentPage = 1;
        getBuyCompanyMsg_new(currentuserid, currentPage, searchText);
    }

    /**
     * The user id and page number go into the URL, and the query goes in the "companyName" POST
     * field. On failure the error is logged, the progress dialog is closed, and a failed load-more
     * is marked failed with its page number taken back.
     */
    private void getBuyCompanyMsg_new(String current_userid, int pagenumber, String searchText) {
        // The URL builder takes the user id and page number, so each page is a separate request.
        String url = URLConstant.getBuyCompanyMsg_new(current_userid, pagenumber);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("companyName", searchText)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "失败==" + e);
                        Utils.exitProgressDialog(progressDialog);
                        // Only a load-more failure rolls back the page. For example, if page 3
                        // fails, currentPage goes back to 2, so the next load-more asks for page 3
                        // again. A failed NORMAL search just closes the dialog.
                        if (REQUEST_TYPE == MORE) {
                            currentPage--;
                            rvAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "成功==" + response);
                        // parsingData handles the body and also closes the progress dialog.
                        parsingData(response);


                    }
                });
    }

    /**
     * Decodes a search response and updates the list. It checks the JSON "success" flag first and
     * only then maps the whole body with Gson. The dialog is closed before parsing, so a malformed
     * body still dismisses it.
     */
    private void parsingData(String response) {
        llContent.setVisibility(View.VISIBLE);
        ivAllDelet.setVisibility(View.VISIBLE);
        rlSearchClick.setVisibility(View.GONE);
        Utils.exitProgressDialog(progressDialog);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {
                Gson gson = new Gson();
                NewBuyCompanyMsgBean newBuyCompanyMsgBean = gson.fromJson(response, NewBuyCompanyMsgBean.class);
                List<NewBuyCompanyMsgBean.EntityBean> entity = newBuyCompanyMsgBean.getEntity();
                // Appending first means a later page that comes back empty still finds entityBeans
                // non-empty. It then reaches the else branch and ends load-more instead of showing
                // the no-results message.
                entityBeans.addAll(entity);
                // Shown only when no page of this search has returned an entity, as happens when
                // the first page is empty.
                if (entityBeans.size() <= 0) {
                    tvNoTextSearch.setVisibility(View.VISIBLE);
                    tvNoTextSearch.setText("没有相关搜索");
                    lvSearch.setVisibility(View.GONE);
                } else {
                    // setText runs the text watcher at once. Because the new text is empty,
                    // afterTextChanged hides llContent and the search row and shows the list and
                    // clear-all button. The lines below then fix the final visibility.
                    etSearch.setText("");
                    tv_search_result.setVisibility(View.VISIBLE);
                    tvNoTextSearch.setVisibility(View.GONE);
                    lvSearch.setVisibility(View.VISIBLE);
                    STATE_NORMAL_SEARCH = STATE_NET;
                    if (REQUEST_TYPE == MORE) {
                        rvAdapter.addData(entity);
                    } else if (REQUEST_TYPE == NORMAL) {
                        rvAdapter.setNewData(entity);
                    }


                    // The query is saved only when this page has items, so a query with no hits
                    // never reaches history. Saving again on later pages is harmless because
                    // SaveSearchText_toDB skips names it already holds.
                    if (entity.isEmpty()) {
                        rvAdapter.loadMoreEnd();
                    } else {
                        SaveSearchText_toDB(searchText);
                        rvAdapter.loadMoreComplete();
                    }
                }
            } else {
                // With success false, load-more is ended and the no-results text is shown, but
                // lvSearch is left as it was.
                rvAdapter.loadMoreEnd();
                tvNoTextSearch.setVisibility(View.VISIBLE);
                tvNoTextSearch.setText("没有相关搜索");
            }
        } catch (JSONException e) {
            Log.e("TAG", "搜索页面数据解析失败：" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Adds a query to history unless it is empty or already stored. It first checks for a row with
     * the same customer_name on a readable connection, then puts the name at the top of the
     * on-screen list and inserts it on a separate writable connection.
     */
    private void SaveSearchText_toDB(String searchText) {
        if (searchText.isEmpty()) {
            return;
        }
        DBHelper dbHelper_query = new DBHelper(context);
        SQLiteDatabase db_query = dbHelper_query.getReadableDatabase();
        Cursor cursor_query = null;
        try {
            cursor_query = db_query.query("tab_customer_search", new String[]{"customer_name"}, "customer_name=?"
                    , new String[]{searchText}, null, null, null, null);
            if (cursor_query.moveToNext()) {
                //说明有这条数据了
                Log.e("有数据", "SaveSearchText_toDB:");
                // The early return still runs the finally block, so the cursor and database are
                // closed before leaving.
                return;
            }
            // Position 0 puts the newest query first on screen, while recentlySearch reloads rows
            // in table order.
            recordAdpater.addData(0, searchText);
        } catch (Exception e) {
        } finally {
            if (cursor_query != null) {
                cursor_query.close();
            }
            db_query.close();
        }

        DBHelper dbHelper = new DBHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("customer_name", searchText);
        values.put("customer_type", "0");
        // SQLiteDatabase.insert returns the new row id, or -1 on error. The log below treats -1
        // and 0 as not saved.
        long l = db.insert("tab_customer_search", null, values);
        db.close();
        if (l == -1 || l == 0) {
            Log.i("fantest123", "没存上");
        } else {
            Log.i("fantest123", "存上了");
        }
    }

    /**
     * Wires the input field. A text watcher switches between typing and results views, and the
     * keyboard's search action runs the same search as tapping the search row.
     */
    private void titleBar() {
        rlSrarchEdittext.setVisibility(View.VISIBLE);
        rlSearchClick.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new MyaddTextChangedListener());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        Utils.showProgressDialog(progressDialog);
                        EditorAction();

                        // Returning true consumes the search action. Any other action returns
                        // false and keeps the default handling.
                        return true;
                }
                return false;
            }
        });

    }

    /**
     * Registers the list interactions. These are paging on lvSearch, the three per-item buttons on
     * each result, and tap or delete on each history row.
     */
    private void event() {
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. On failure, onError moves it back.
                currentPage++;
                REQUEST_TYPE = MORE;
                getBuyCompanyMsg_new(currentuserid, currentPage, searchText);
            }
        }, lvSearch);
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read when the click happens, and the delete dialog's callback below
                // uses that same entity later.
                NewBuyCompanyMsgBean.EntityBean data = (NewBuyCompanyMsgBean.EntityBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.edit:
                        // The target screen receives an empty bundle. The customer id travels
                        // through SharedPreferences instead, and commit() writes it synchronously
                        // before navigate runs.
                        NavController controller = Navigation.findNavController(lvSearch);
                        Bundle bundle = new Bundle();
                        SharedPreferences preferences111 = getSharedPreferences("kehuxinxi", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor111 = preferences111.edit();
                        // clear() drops any earlier keys in the "kehuxinxi" file, so only the new
                        // id remains there.
                        editor111.clear();
                        editor111.putString("id",String.valueOf(data.getId()));
                        editor111.commit();
                        controller.navigate(R.id.drawBillEditSaleCompanyMsgFragment_new, bundle);
                        break;
                    case R.id.delect:
                        // The cancel button does nothing beyond closing the dialog. Only the
                        // delete button sends the delete request for this row's id.
                        new DrawBillDelectDiglog(context).builder()
                                .setCancelable(false)
                                .setNegativeButton("取消",
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delect_customer(currentuserid,String.valueOf(data.getId()));
                            }
                        })
                                .show();
                        break;
                    case R.id.make_out_an_invoice:
                        NavController controller2 = Navigation.findNavController(lvSearch);
                        Bundle bundle2 = new Bundle();

                        // The invoice screen gets the id plus a "jump" value of "2" through the
                        // "kehuxiangqing" preferences. Unlike the edit path, earlier keys in that
                        // file are not cleared.
                        SharedPreferences preferences = getSharedPreferences("kehuxiangqing", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("id",String.valueOf(data.getId()));
                        editor.putString("jump","2");
                        editor.commit();
                        controller2.navigate(R.id.action_drawBillBuyCompanyListFragment_to_drawBillSelectBillTypeFragment, bundle2);
                        break;

                }
            }
        });
        recordAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history entry searches it directly. It sets the query, puts it in the
                // field (which runs the text watcher) and requests page 1.
                searchText = (String) adapter.getData().get(position);
                etSearch.setText(searchText);
                REQUEST_TYPE = NORMAL;
                currentPage = 1;
                getBuyCompanyMsg_new(currentuserid, currentPage, searchText);
                // The response comes back through a callback after this method returns, so the
                // clear still happens before the new results are parsed.
                if (entityBeans != null) {
                    entityBeans.clear();
                    rvAdapter.notifyDataSetChanged();
                }
            }
        });
        // The delete icon on a history row removes every stored row with that name. The row leaves
        // the list only if the database reports at least one row deleted. Exceptions are swallowed
        // and the database is always closed.
        recordAdpater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String customerName = (String) adapter.getData().get(position);
                DBHelper dbHelper = new DBHelper(context);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                int i = 0;
                try {
                    i = db.delete("tab_customer_search", "customer_name= ?", new String[]{customerName});
                    if (i > 0) {
                        recordAdpater.remove(position);
                    }
                } catch (Exception e) {

                } finally {
                    db.close();
                }
                Log.i("fan_delete", "删除了:" + i);

            }
        });
    }

    /**
     * Sends a POST to delete one customer by id for the current user. When the response has
     * success true, it reloads the current search through refresh(). Errors are only logged.
     */
    private void delect_customer(String currentuserid, String id) {


        String url = URLConstant.delectCustumer(currentuserid,
                id);

        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                refresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reloads the current query from page 1 and registers the same load-more listener that event()
     * uses. Since REQUEST_TYPE is NORMAL, the response replaces the adapter's data rather than
     * appending.
     */
    public void refresh() {
        entityBeans.clear();
        REQUEST_TYPE = NORMAL;
        currentPage = 1;
        getBuyCompanyMsg_new(currentuserid, currentPage, searchText);
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                REQUEST_TYPE = MORE;
                getBuyCompanyMsg_new(currentuserid, currentPage, searchText);
            }
        }, lvSearch);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_LL:
                finish();
                break;
            // The field is cleared before the screen closes.
            case R.id.cancel_TV:
                etSearch.setText("");
                finish();
                break;

            // Tapping the quoted search row behaves like the keyboard's search action.
            case R.id.rl_search_click:
                Utils.showProgressDialog(progressDialog);
                EditorAction();
                break;
            case R.id.iv_all_delet:
                DBHelper dbHelper = new DBHelper(context);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                int i = 0;
                try {
                    // A null where clause deletes every history row. The adapter is emptied only
                    // when at least one row was removed.
                    i = db.delete("tab_customer_search", null, null);
                    if (i > 0) {
                        recordAdpater.setNewData(null);
                    }
                } catch (Exception e) {

                } finally {
                    db.close();
                }
                Log.i("fan_delete", "删除了:" + i);
                break;
        }
    }

    /**
     * Switches the screen between typing and results layouts as the query changes.
     */
    private class MyaddTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Shows the row that offers to search the text being typed.
            rlSearchClick.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            llContent.setVisibility(View.VISIBLE);
            ivAllDelet.setVisibility(View.GONE);
            lvSearch.setVisibility(View.GONE);
            // Wraps the text in quotes with a space on each side. Typing abc shows " abc ".
            tvSearchClick.setText("\" " + s + " \"");
        }

        @Override
        public void afterTextChanged(Editable s) {
            String searchText = s.toString();
            // Once the field is empty again, the typing layout is hidden and the results list and
            // clear-all button come back.
            if (s.toString().length() == 0) {
                rlSearchClick.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                lvSearch.setVisibility(View.VISIBLE);
                ivAllDelet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Binds each company result to its name. It also registers the edit, delete and invoice views
     * as child clicks, which is what lets event()'s item-child listener receive them.
     */
    class RvAdapter extends BaseQuickAdapter<NewBuyCompanyMsgBean.EntityBean, BaseViewHolder> {
        Context context;

        public RvAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, NewBuyCompanyMsgBean.EntityBean data) {
            holder.setText(R.id.companyName, "" + data.getCompanyName());

            holder.addOnClickListener(R.id.edit);
            holder.addOnClickListener(R.id.delect);
            holder.addOnClickListener(R.id.make_out_an_invoice);

        }
    }

    /**
     * Binds one saved query string per row and registers its delete icon, which event()'s history
     * child-click listener handles.
     */
    class RecordAdpater extends BaseQuickAdapter<String, BaseViewHolder> {


        public RecordAdpater(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.title, item);
            helper.addOnClickListener(R.id.delete);
        }
    }
}
