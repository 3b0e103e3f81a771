/*
 * Searches the current user's customer companies on the server and lists them page by page, inside
 * a Navigation-hosted screen. On creation it reads the stored user id, fetches the user's own
 * sale-unit count into myMessage and shows a child search-history fragment. A query typed with the
 * keyboard's search action, or tapped in the history, goes through EditorAction, which resets
 * paging and calls getBuyCompanyMsg_new; parsingData then turns the response into adapter rows.
 * currentPage and REQUEST_TYPE are shared by the first-page path and the load-more path, so each
 * response replaces or appends rows according to the last request made. Row buttons open the edit
 * or invoice screens, or delete a customer and reload the list.
 */
package com.selrevo.drawBill.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.selrevo.Utils.Utils;
import com.selrevo.View.Fragment.SearchHistoryFragment;
import com.selrevo.drawBill.beans.NewBuyCompanyMsgBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerPostSearchFragment extends BaseFragment implements View.OnClickListener, SearchHistoryFragment.SearchWordClickListener {


    /**
     * Of these two constants, the shown code only ever assigns STATE_NET, to STATE_NORMAL_SEARCH.
     */
    public static final int STATE_LOCAL = 66;
    public static final int STATE_NET = 77;
    /**
     * Starts at 0 and becomes STATE_NET once a search returns at least one row.
     */
    public int STATE_NORMAL_SEARCH;//正常的搜索模式

    private EditText etSearch;
    private LinearLayout ivbackLL;
    private TextView cancelTV;
    private RecyclerView lvSearch;
    private SearchHistoryFragment historyFragment;
    private String searchText = "";
    private Context context;
    /**
     * Collects the rows of every page for the current query, separately from the adapter's own
     * list, so parsingData can tell "no results at all" from "no more pages".
     */
    private List<NewBuyCompanyMsgBean.EntityBean> entityBeans = new ArrayList<>();
    private RvAdapter rvAdapter;
    /**
     * Page of the last request, 1-based; load-more raises it and a failed load-more lowers it
     * back.
     */
    private int currentPage=1;
    private int NORMAL = 101;
    private  int MORE = 102;
    /**
     * Set before each request so parsingData knows whether to replace the rows (NORMAL) or append
     * to them (MORE).
     */
    private int REQUEST_TYPE= NORMAL;
    private ProgressDialog progressDialog;
    @Override
    protected String getPageName() {
        return "搜索客户界面";
    }
    private String currentuserid;
    private SharedPreferences sharedPreferences;
    /**
     * Number of entries in saleUnitList from getSaleCompanyMsg; it stays 0 until that response
     * arrives, or for good if the request fails, and 0 blocks the invoice action.
     */
    private int myMessage;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        progressDialog = new ProgressDialog(getContext());
        View view = inflater.inflate(R.layout.activity_goods_search, container, false);
        view.setBackgroundColor(0xfff2f4f6);
        // init must run before event and titleBar, because those attach listeners to the rvAdapter
        // and etSearch that init creates.
        init(view);
        event();
        titleBar();
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        // Falls back to "0" when no user id is stored; this id is used for every request in this
        // screen.
        currentuserid = sharedPreferences.getString("userid", "0");
        getSaleCompanyMsg(currentuserid);
        historyFragment = (SearchHistoryFragment) getChildFragmentManager().findFragmentById(R.id.frag_search_history);
        // The history fragment is declared in the layout; it is keyed by user id and the page key
        // "SEARCH_PAGE_8".
        historyFragment.showSearchHistory(new LocalStore(context).LocalShared().getString("userid", null), "SEARCH_PAGE_8");

        return view;
    }

    @Override
    public void onClickSearchWord(String searchWord) {
        etSearch.setText(searchWord);
        EditorAction(searchWord);
    }
    /**
     * Records the query in history, then searches; returns true to consume the search action, or
     * false on empty input after a toast.
     */
    private boolean searchInput() {
        String searchStr = etSearch.getText().toString();
        if (!searchStr.equals("")) {
            historyFragment.newSearchHistory(searchStr);
            EditorAction(searchStr);

            return true;
        } else {
            ToastUtil.show(context, "请输入搜索内容");
            return false;
        }
    }

    private void init(View view) {
        lvSearch = (RecyclerView) view.findViewById(R.id.lv_search);
        ivbackLL = (LinearLayout) view.findViewById(R.id.ivbackLL);
        cancelTV = (TextView) view.findViewById(R.id.cancelTV);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        lvSearch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ivbackLL.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        etSearch.setHint("搜索客户");
        rvAdapter = new RvAdapter(R.layout.item_buy_company_list_new);
        lvSearch.setAdapter(rvAdapter);

    }



    /**
     * Hides the keyboard, stores the query so later load-more pages reuse it, shows the progress
     * dialog, then clears the old rows and resets to page 1 in NORMAL mode before the request.
     */
    private void EditorAction(String searchText) {
        //    隐藏键盘
        InputMethodManager imm =
                (InputMethodManager) etSearch.getContext().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        this.searchText = searchText;
        Utils.showProgressDialog(progressDialog);
        if(entityBeans!=null){
            entityBeans.clear();
            rvAdapter.notifyDataSetChanged();
        }
        REQUEST_TYPE = NORMAL;
        currentPage = 1;
        getBuyCompanyMsg_new(currentuserid, currentPage,searchText);


    }

    /**
     * POSTs the company name as a form parameter to a URL built from the user id and page number;
     * the response goes to parsingData.
     */
    private void getBuyCompanyMsg_new(String userId, int currentPage, String companyName) {
        String url = URLConstant.getBuyCompanyMsg_new(userId, currentPage);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("companyName",companyName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.exitProgressDialog(progressDialog);
                        // Only a failed load-more undoes the page increment, so the next scroll
                        // asks for the same page again: if page 3 fails, currentPage goes back to
                        // 2 and the next load-more requests 3 again.
                        if (REQUEST_TYPE == MORE) {
                            CustomerPostSearchFragment.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                        ToastUtil.show(context, "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parsingData(response);
                    }
                });
    }

    /**
     * Dismisses the progress dialog first, whatever the outcome. A response with no "success"
     * field throws JSONException, which is only printed.
     */
    private void parsingData(String response) {
        Utils.exitProgressDialog(progressDialog);
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                NewBuyCompanyMsgBean newBuyCompanyMsgBean = new Gson().fromJson(response, NewBuyCompanyMsgBean.class);
                List<NewBuyCompanyMsgBean.EntityBean> entityBeanList = newBuyCompanyMsgBean.getEntity();
                // The size check runs on the accumulated list, not on this page. If page 1 gave 10
                // rows and page 2 gives none, the size is still 10, so the else branch runs and
                // ends load-more instead of reporting no results.
                entityBeans.addAll(entityBeanList);
                if (entityBeans.size() <= 0) {

                    ToastUtil.show(context, "没有搜索到结果");

                    // commitAllowingStateLoss does not throw if the network callback arrives after
                    // the fragment's state was saved.
                    getChildFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                    lvSearch.setVisibility(View.GONE);

                } else {
                    getChildFragmentManager().beginTransaction().hide(historyFragment).commitAllowingStateLoss();
                    lvSearch.setVisibility(View.VISIBLE);
                    STATE_NORMAL_SEARCH = STATE_NET;

                    // The first page replaces the adapter's rows; later pages are appended.
                    if(REQUEST_TYPE == MORE){
                        rvAdapter.addData(entityBeanList);
                    }else if(REQUEST_TYPE == NORMAL){
                        rvAdapter.setNewData(entityBeanList);
                    }

                    // An empty page stops further load-more calls; otherwise the adapter can ask
                    // for the next page on the next scroll.
                    if(entityBeanList.isEmpty()){
                        rvAdapter.loadMoreEnd();
                    }else{
                        rvAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A response whose success is false shows the history again, hides the list and
                // stops load-more.
                ToastUtil.show(context, "没有搜索到结果");
                getChildFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                lvSearch.setVisibility(View.GONE);
                rvAdapter.loadMoreEnd();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索栏效果
     */
    private void titleBar() {

        etSearch.setOnClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other editor actions are left
                // unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return searchInput();
                }
                return false;
            }
        });

    }

    private void event() {
        // Each scroll to the end asks for the next page of the stored query in MORE mode.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                REQUEST_TYPE = MORE;
                getBuyCompanyMsg_new(currentuserid, currentPage,searchText);
            }
        }, lvSearch);
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, the rows the user can see.
                NewBuyCompanyMsgBean.EntityBean entityBean = (NewBuyCompanyMsgBean.EntityBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.edit://修改客户信息
                        NavController navController1 = Navigation.findNavController(view);
                        // Leaves this screen before opening the edit screen, so this search screen
                        // is not kept under it.
                        navController1.navigateUp();
                        Bundle bundle1 = new Bundle();
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences("kehuxinxi", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // The customer id reaches the edit screen through the "kehuxinxi"
                        // preferences, not through the empty bundle; clearing first leaves only
                        // this id, and commit writes it before navigate runs.
                        edit.clear();
                        edit.putString("id", String.valueOf(entityBean.getId()));
                        edit.commit();
                        navController1.navigate(R.id.drawBillEditSaleCompanyMsgFragment_new, bundle1);
                        break;
                    case R.id.make_out_an_invoice://向客户开票

                        // Invoicing needs at least one entry in the user's own sale-unit list.
                        if(myMessage!=0){
                            NavController navController = Navigation.findNavController(view);
                            Bundle bundle = new Bundle();

                            // Same hand-off as for editing, but through the "kehuxiangqing"
                            // preferences.
                            SharedPreferences sharedPreferencesKH = getContext().getSharedPreferences("kehuxiangqing", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editKH = sharedPreferencesKH.edit();
                            editKH.clear();
                            editKH.putString("id", String.valueOf(entityBean.getId()));
                            editKH.commit();
                            navController.navigate(R.id.action_drawBillBuyCompanyListFragment_to_drawBillEditSaleCompanyMsgFragment_new, bundle);
                        }else{
                             ToastUtil.show(requireContext(),"请填写我的信息");
                        }


                        break;
                    //删除客户
                    case R.id.delect:
                        // The dialog cannot be dismissed by touching outside it; only the "删除"
                        // button starts the deletion.
                        DrawBillDelectDiglog builder = new DrawBillDelectDiglog(requireContext()).builder();
                        builder.setCancelable(false)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        delect_customer(currentuserid, String.valueOf(entityBean.getId()));
                                    }
                                })
                                .show();


                        break;
                    default:
                        break;
                }
            }
        });

    }
    /**
     * POSTs the user id and customer id, both in the URL. On success the list reloads; a success
     * of false changes nothing.
     */
    private void delect_customer(String currentUserId, String customerId) {
        String url = URLConstant.delectCustumer(currentUserId, customerId);
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                refresh();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Reloads page 1 of the current query after a delete. If the delete removed the last match,
     * parsingData shows the history and hides the list. It also registers again the same load-more
     * listener that event sets.
     */
    public void refresh() {
        entityBeans.clear();
        REQUEST_TYPE = NORMAL;
        currentPage=1;
        getBuyCompanyMsg_new(currentuserid, currentPage,searchText);
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                REQUEST_TYPE = MORE;
                getBuyCompanyMsg_new(currentuserid, currentPage,searchText);

            }
        }, lvSearch);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cancelTV:
                // Clears the box before leaving; the back area only leaves.
                etSearch.setText("");
                NavController navController = Navigation.findNavController(view);
                navController.navigateUp();
                break;
            case R.id.ivbackLL:
                NavController navController1 = Navigation.findNavController(view);
                navController1.navigateUp();
                break;

            default:
                break;
        }
    }
    /**
     * GETs the user's own company data and stores how many sale units it lists; errors and
     * malformed JSON leave myMessage unchanged.
     */
    private void getSaleCompanyMsg(String id) {
        String url = URLConstant.getSaleCompanyMsg(id);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            JSONArray saleUnitList = entity.getJSONArray("saleUnitList");
                            myMessage = saleUnitList.length();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Binds each customer row to item_buy_company_list_new.
     */
    class RvAdapter extends BaseQuickAdapter<NewBuyCompanyMsgBean.EntityBean, BaseViewHolder> {
        public RvAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewBuyCompanyMsgBean.EntityBean item) {

            // The "" + concatenation shows a null company name as the text "null" instead of
            // failing.
            helper.setText(R.id.companyName,""+ item.getCompanyName());

            // These registrations route the three button taps to the item-child listener set in
            // event.
            helper.addOnClickListener(R.id.edit);
            helper.addOnClickListener(R.id.delect);
            helper.addOnClickListener(R.id.make_out_an_invoice);


        }
    }




}
