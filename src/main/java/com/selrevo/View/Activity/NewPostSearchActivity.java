/*
 * Runs a search screen. A query is typed in the box and confirmed with the keyboard search action
 * or the search button, or it is picked from the embedded history fragment; it is then sent by
 * POST, and the JSON reply is split into six result lists, each filling one RecyclerView section.
 * Each section shows at most its first two entries and hides itself when its list is empty; its
 * "more" link appears only when the list has more than two entries and opens another activity with
 * the last query in the "search" extra. The lists, the current query and the vip flag are fields
 * shared by the network callbacks, the click handlers and the six inner adapters, which highlight
 * the query inside names. At start a separate request fetches the vip flag, and a consult tap on a
 * product runs a shop lookup before a chat screen opens.
 */
package com.selrevo.View.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Fragment.SearchHistoryFragment;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.BrowsePostActivity;
import com.selrevo.local.activity.CompanyProductMoreActivity;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.selrevo.local.bean.SearchResultBean;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPostSearchActivity extends BaseActivity implements SearchHistoryFragment.SearchWordClickListener {
    /**
     * Set by ButterKnife.bind in onCreate; the views themselves are found by hand in initView.
     */
    Unbinder unbinder;
    private LinearLayout iv_back;
    private EditText et_search;
    private TextView tv_search;
    /**
     * Section containers in the order product, shop, post, teacher, course, organization. After
     * each successful search a container is GONE when its list is empty and VISIBLE otherwise.
     */
    private LinearLayout type1;
    private LinearLayout type2;
    private LinearLayout type3;
    private LinearLayout type4;
    private LinearLayout type5;
    private LinearLayout type6;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    /**
     * One list per section, in the same order as the containers; each gets a vertical
     * LinearLayoutManager and its matching adapter in initView.
     */
    private RecyclerView rv_search1;
    private RecyclerView rv_search2;
    private RecyclerView rv_search3;
    private RecyclerView rv_search4;
    private RecyclerView rv_search5;
    private RecyclerView rv_search6;
    private RvAdapter1 rvAdapter1;
    private RvAdapter2 rvAdapter2;
    private RvAdapter3 rvAdapter3;
    private RvAdapter4 rvAdapter4;
    private RvAdapter5 rvAdapter5;
    private RvAdapter6 rvAdapter6;

    /**
     * Full lists from the last successful search. An adapter may hold only a copy of the first two
     * entries, but those are the same objects at positions 0 and 1, so the product and shop click
     * handlers can index these lists directly by adapter position.
     */
    private List<SearchResultBean.EntityBean.ProductListBean> productListBeans;
    private List<SearchResultBean.EntityBean.ShopListBean> shopListBeans;
    private List<SearchResultBean.EntityBean.PostListBean> postListBeans;
    private List<SearchResultBean.EntityBean.TeacherListBean> teacherListBeans;
    private List<SearchResultBean.EntityBean.CourseListBean> courseListBeans;
    private List<SearchResultBean.EntityBean.OrgListBean> orgListBeans;
    /**
     * Each link is visible only when its section's list has more than two entries, and it passes
     * searchText on to the matching "more" activity.
     */
    private TextView tv_more1;
    private TextView tv_more2;
    private TextView tv_more3;
    private TextView tv_more4;
    private TextView tv_more5;
    private TextView tv_more6;
    /**
     * Shown by EditorAction before each search request and closed by the search callback on both
     * success and error.
     */
    private ProgressDialog progressDialog;
    /**
     * Query of the most recent search, empty until the first one. The adapters read it at bind
     * time to highlight matches, and the more links send it on, so it must be set before results
     * are bound.
     */
    private String searchText = "";
    /**
     * Embedded fragment holding past queries; it is shown again when a search finds nothing and
     * hidden when any section has results.
     */
    private SearchHistoryFragment historyFragment;
    /**
     * Empty-state panel: onResume shows it only when the history holds no words, and any completed
     * search reply hides it.
     */
    private RelativeLayout rl_no_data;

    /**
     * The result area; both this view and the one below are shown on a successful reply and hidden
     * when the server reports failure.
     */
    private NestedScrollView scrollView;
    private LinearLayout haha;
    /**
     * Spinner shown while the shop lookup for a product consult runs; getNetWorkShopInfo dismisses
     * it on both outcomes.
     */
    private KProgressHUD hud_dialog;
    private SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate with Constant.USER_DEFULT as the default. It is sent by getVip and
     * compared with each product's owner to hide the consult button on the user's own products.
     */
    private String userid;
    /**
     * False until getVip's reply sets it; RvAdapter5 reads it each time a course row is bound.
     */
    private boolean vip;

    @Override
    protected String getPageName() {
        return "本地顶部搜索";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_results;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below depends on the activity being created first: the history fragment is
        // looked up by id and initView finds its views in the inflated layout.
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        //获取UserId
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // The user id must be read before getVip, because that request sends it as the userId
        // parameter.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        //getVip
        getVip();
        // getVip only enqueues its request, so initView runs at once and the vip flag may still be
        // false when the first results are bound.
        initView();
        //显示搜索历史记录
        historyFragment = (SearchHistoryFragment)
                getSupportFragmentManager().findFragmentById(R.id.frag_search_history);
        // The fragment is declared in the layout and found by id. Its history is keyed by the
        // stored user id (null here when none is stored, unlike the default used for userid) and
        // by the page tag "SEARCH_PAGE_1".
        historyFragment.showSearchHistory(new LocalStore(context).LocalShared().getString("userid", null), "SEARCH_PAGE_1");
    }

    //是否是vip用户
    public void getVip() {
        // Posts benefit=false and the current userId; on a reply whose "success" is true, copies
        // entity.vip into the vip field. The call is asynchronous and returns before the reply
        // arrives.
        OkHttpUtils.post()
                .url(URLConstant.getVip())
                .addParams("benefit", "false")
                .addParams("userId", userid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; vip keeps its current value.
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("FanJava", "我的账户联网成功==" + response);
                // A malformed reply or a missing key throws, and the empty catch below ignores it,
                // so vip is left unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // When success is false the entity is not read and vip stays as it was.
                    if (success) {
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        vip = entity.getBoolean("vip");
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the activity comes to the front. With no history words the empty-state
        // panel is shown, even if results from an earlier search are still on screen.
        if (historyFragment.searchWordList() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClickSearchWord(String searchWord) {
        //点击搜索历史的搜索
        et_search.setText(searchWord);
        // A search started from history goes straight to EditorAction and does not call
        // newSearchHistory, so the picked word is not recorded again as a new entry.
        EditorAction(searchWord);
    }

    /**
     * Returns true only when a search was started; the editor listener returns that value, so the
     * keyboard action counts as handled only for non-empty input. Only the exact empty string is
     * rejected; input of spaces alone is searched as typed.
     */
    private boolean searchInput() {
        String searchStr = et_search.getText().toString();
        if (!searchStr.equals("")) {
            // The query is stored in history before the request is sent, so it is kept even if the
            // search then fails.
            historyFragment.newSearchHistory(searchStr);
            //调用网络方法
            EditorAction(searchStr);
            return true;
        } else {
            ToastUtil.show(context,"请输入搜索内容");
            return false;
        }
    }

    /**
     * Makes the box focusable, gives it focus and asks the window to keep the soft keyboard shown;
     * initView calls it last, so the screen opens ready for typing.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Finds every view, wires the listeners and gives each of the six lists an adapter that starts
     * with no rows; data arrives only through setNewData in the search callback.
     */
    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        haha = findViewById(R.id.haha);
        rl_no_data = findViewById(R.id.rl_no_data);
        iv_back = findViewById(R.id.iv_back);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);

        type1 = findViewById(R.id.type1);
        type2 = findViewById(R.id.type2);
        type3 = findViewById(R.id.type3);
        type4 = findViewById(R.id.type4);
        type5 = findViewById(R.id.type5);
        type6 = findViewById(R.id.type6);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);

        tv_more1 = findViewById(R.id.tv_more1);
        tv_more2 = findViewById(R.id.tv_more2);
        tv_more3 = findViewById(R.id.tv_more3);
        tv_more4 = findViewById(R.id.tv_more4);
        tv_more5 = findViewById(R.id.tv_more5);
        tv_more6 = findViewById(R.id.tv_more6);

        rv_search1 = findViewById(R.id.rv_search1);
        rv_search2 = findViewById(R.id.rv_search2);
        rv_search3 = findViewById(R.id.rv_search3);
        rv_search4 = findViewById(R.id.rv_search4);
        rv_search5 = findViewById(R.id.rv_search5);
        rv_search6 = findViewById(R.id.rv_search6);

        et_search.setHint("搜索想要查询的信息");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断软键盘的动作是否为搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return searchInput();
                }
                return false;
            }
        });

        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });

        rv_search1.setLayoutManager(new LinearLayoutManager(context));
        // A null data list makes BaseQuickAdapter start with an empty list of its own, so the
        // section has no rows until a search fills it.
        rvAdapter1 = new RvAdapter1(R.layout.item_service_list, null);
        rv_search1.setAdapter(rvAdapter1);

        rv_search2.setLayoutManager(new LinearLayoutManager(context));
        rvAdapter2 = new RvAdapter2(R.layout.item_merchants_shop, null);
        rv_search2.setAdapter(rvAdapter2);

        rv_search3.setLayoutManager(new LinearLayoutManager(context));
        rvAdapter3 = new RvAdapter3(R.layout.item_type_post, null);
        rv_search3.setAdapter(rvAdapter3);

        rv_search4.setLayoutManager(new LinearLayoutManager(context));
        rvAdapter4 = new RvAdapter4(R.layout.item_star_expert_new, null);
        rv_search4.setAdapter(rvAdapter4);

        rv_search5.setLayoutManager(new LinearLayoutManager(context));
        rvAdapter5 = new RvAdapter5(R.layout.item_coursedeatil, null);
        rv_search5.setAdapter(rvAdapter5);

        rv_search6.setLayoutManager(new LinearLayoutManager(context));
        rvAdapter6 = new RvAdapter6(R.layout.item_organization_list_search, null);
        rv_search6.setAdapter(rvAdapter6);

        // Tapping a product row opens its details with the shop id, product id and product type
        // taken from the full result list at the same position.
        rvAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //产品
                Intent intent = new Intent(context, CompanyProductMoreActivity.class);
                intent.putExtra("shopInfoId", productListBeans.get(position).getShopInfoId());
                intent.putExtra("shopProductId", productListBeans.get(position).getShopProductId());
                intent.putExtra("productType", productListBeans.get(position).getProductType());
                startActivity(intent);
            }
        });

        // Child clicks reach this listener only for views registered with addOnClickListener,
        // which RvAdapter1 does for the consult button when the product is not the user's own.
        rvAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.zuxun_bt) {
                    // Any spinner still showing from an earlier tap is dismissed before a new one
                    // is created, so quick repeated taps do not leave one behind.
                    if (hud_dialog != null) {
                        hud_dialog.dismiss();
                    }
                    hud_dialog = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
                    // The ids are turned into strings by concatenation with "" because
                    // getNetWorkShopInfo takes strings; the product id is passed on unchanged to
                    // the chat screen.
                    getNetWorkShopInfo("" + productListBeans.get(position).getShopInfoId(), "" + productListBeans.get(position).getShopProductId());
                }

            }
        });

        // RvAdapter2 registers the consult button on every row, so any shop row can open the shop
        // details with its shop id and owner user id.
        rvAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.zuxun_bt) {
                    Intent intent = new Intent(context, ShopInfoDetailsActivity.class);
                    intent.putExtra("shopInfoId", shopListBeans.get(position).getShopInfoId());
                    intent.putExtra("storeUserId", shopListBeans.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });

        rvAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //帖子

                SearchResultBean.EntityBean.PostListBean postListBean = (SearchResultBean.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(NewPostSearchActivity.this, BrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                // The browse screen is told by this flag how it was opened; every post opened from
                // search sets it to true.
                intent.putExtra("comeStyle", true);
                startActivity(intent);
            }
        });

        rvAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //讲师
                SearchResultBean.EntityBean.TeacherListBean bean = (SearchResultBean.EntityBean.TeacherListBean) adapter.getData().get(position);
                Intent intent = new Intent(NewPostSearchActivity.this, JiangshiActivity.class);
                intent.putExtra("teacherId", bean.getId());
                startActivity(intent);

            }
        });

        rvAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //课程
                SearchResultBean.EntityBean.CourseListBean bean = (SearchResultBean.EntityBean.CourseListBean) adapter.getData().get(position);
                // A course with expertArticleId 0 opens the course details with its course id as a
                // string, for example 57 becomes "57"; any other value opens the video screen with
                // that article id under the "postId" key.
                if (bean.getExpertArticleId() == 0) {
                    Intent intent = new Intent(NewPostSearchActivity.this, NetSchoolCourseDetailsActivity.class);
                    intent.putExtra("linkAddress", String.valueOf(bean.getCourseId()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NewPostSearchActivity.this, EveryEnterpriseInterviewVideoActivity.class);
                    intent.putExtra("postId", bean.getExpertArticleId());
                    startActivity(intent);
                }
            }
        });

        // Each more link starts its activity with the query from the last search; if no search has
        // run yet, searchText is still the empty string.
        tv_more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductMoreActivity.class);
                intent.putExtra("search", searchText);
                context.startActivity(intent);
            }
        });

        tv_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreMoreActivity.class);
                intent.putExtra("search", searchText);
                context.startActivity(intent);
            }
        });

        tv_more3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostMoreActivity.class);
                intent.putExtra("search", searchText);
                context.startActivity(intent);
            }
        });

        tv_more4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreJiangshiActivity1.class);
                intent.putExtra("search", searchText);
                context.startActivity(intent);
            }
        });

        tv_more5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseMoreActivity.class);
                intent.putExtra("search", searchText);
                context.startActivity(intent);
            }
        });

        tv_more6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrganizationMoreActivity.class);
                intent.putExtra("search", searchText);
                context.startActivity(intent);
            }
        });
        // Runs after all listeners are set, so the keyboard appears for the search box as soon as
        // the screen opens.
        showSoftInputFromWindow(this, et_search);
    }

    /**
     * Fetches a shop by id and, on success, opens a chat with it. The target id is the shop's
     * contact name, the shop id is sent as a string, and the product id is passed through
     * unchanged. The spinner is dismissed before anything else on both outcomes.
     */
    public void getNetWorkShopInfo(String shopId, String productId) {

        OkHttpUtils.get().url(URLConstant.getLocalShopInfoFromShopId(shopId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        LocalShopInfoBeanFormId localShopInfoBeanFormId = gson.fromJson(response, LocalShopInfoBeanFormId.class);
                        // Only the first shop in the reply is used. An empty list, like a parse
                        // error, throws into the catch below, so no chat screen opens and only a
                        // stack trace is printed.
                        LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);
                        Intent intent = new Intent(context, ShopZiXunChatActivity.class);
                        intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                        intent.putExtra("name", shopInfoListBean.getShopInfoName());
                        intent.putExtra("shopInfoId", "" + shopInfoListBean.getShopInfoId());
                        intent.putExtra("productId", productId);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Hides the keyboard, records the query, shows the progress dialog and sends the request, in
     * that order. searchText must be set before the request so the adapters highlight the new
     * query and the more links send it when the reply is bound.
     */
    @SuppressLint("ServiceCast")
    private void EditorAction(String searchText) {
        //点击搜索的时候隐藏软键盘
        ((InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                et_search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.searchText = searchText;
        Utils.showProgressDialog(progressDialog);
        netWorkingLabel_text_Service(searchText);
    }

    /**
     * 联网
     *
     * @param text
     */
    private void netWorkingLabel_text_Service(String text) {
        // The query is built into the URL by URLConstant.homeSearchPost rather than sent as form
        // fields; the reply is parsed on the callback.
        OkHttpUtils.post()
                .url(URLConstant.homeSearchPost(text))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the dialog closes and a no-results toast appears,
                        // while sections from an earlier search stay on screen unchanged.
                        Utils.exitProgressDialog(progressDialog);
                        ToastUtil.show(context, "没有搜索到结果");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is closed before parsing, so it goes away even when the
                            // reply turns out not to be valid JSON.
                            Utils.exitProgressDialog(progressDialog);
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");


                            if (success) {
                                // A successful reply always reveals the result area and hides the
                                // empty-state panel, even when every list turns out to be empty.
                                scrollView.setVisibility(View.VISIBLE);
                                haha.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                // Gson maps the same reply into typed beans, so each of the six
                                // lists below comes from the entity object.
                                SearchResultBean searchResultBean = gson.fromJson(response, SearchResultBean.class);
                                productListBeans = searchResultBean.getEntity().getProductList();
                                shopListBeans = searchResultBean.getEntity().getShopList();
                                postListBeans = searchResultBean.getEntity().getPostList();
                                teacherListBeans = searchResultBean.getEntity().getTeacherList();
                                courseListBeans = searchResultBean.getEntity().getCourseList();
                                orgListBeans = searchResultBean.getEntity().getOrgList();


                                // When all six lists are empty, a toast says nothing was found and
                                // the history fragment comes back; otherwise it is hidden so the
                                // sections take its place.
                                if (productListBeans.size() == 0 && shopListBeans.size() == 0 && postListBeans.size() == 0
                                        && teacherListBeans.size() == 0 && courseListBeans.size() == 0 && orgListBeans.size() == 0 ) {
                                    ToastUtil.show(context, "没有搜索到结果");

                                    getSupportFragmentManager().beginTransaction()
                                            .show(historyFragment)
                                            .commit();
                                } else {
                                    getSupportFragmentManager().beginTransaction()
                                            .hide(historyFragment)
                                            .commit();
                                }


                                // Each of the six blocks applies the same rule: size 0 hides the
                                // section; 1 or 2 shows it without its more link; 3 or more shows
                                // it with the link. For example, 5 products give a visible section
                                // and a visible more link.
                                if (productListBeans.size() == 0) {
                                    type1.setVisibility(View.GONE);
                                } else if (productListBeans.size() > 0) {
                                    if (productListBeans.size() > 2) {
                                        type1.setVisibility(View.VISIBLE);
                                        tv_more1.setVisibility(View.VISIBLE);
                                    } else if (productListBeans.size() <= 2) {
                                        type1.setVisibility(View.VISIBLE);
                                        tv_more1.setVisibility(View.GONE);
                                    }
                                }
                                if (shopListBeans.size() == 0) {
                                    type2.setVisibility(View.GONE);
                                } else if (shopListBeans.size() > 0) {
                                    if (shopListBeans.size() > 2) {
                                        type2.setVisibility(View.VISIBLE);
                                        tv_more2.setVisibility(View.VISIBLE);
                                    } else if (shopListBeans.size() <= 2) {
                                        type2.setVisibility(View.VISIBLE);
                                        tv_more2.setVisibility(View.GONE);
                                    }
                                }

                                if (postListBeans.size() == 0) {
                                    type3.setVisibility(View.GONE);
                                } else if (postListBeans.size() > 0) {
                                    if (postListBeans.size() > 2) {
                                        type3.setVisibility(View.VISIBLE);
                                        tv_more3.setVisibility(View.VISIBLE);
                                    } else if (postListBeans.size() <= 2) {
                                        type3.setVisibility(View.VISIBLE);
                                        tv_more3.setVisibility(View.GONE);
                                    }
                                }

                                if (teacherListBeans.size() == 0) {
                                    type4.setVisibility(View.GONE);
                                } else if (teacherListBeans.size() > 0) {
                                    if (teacherListBeans.size() > 2) {
                                        type4.setVisibility(View.VISIBLE);
                                        tv_more4.setVisibility(View.VISIBLE);
                                    } else if (teacherListBeans.size() <= 2) {
                                        type4.setVisibility(View.VISIBLE);
                                        tv_more4.setVisibility(View.GONE);
                                    }
                                }

                                if (courseListBeans.size() == 0) {
                                    type5.setVisibility(View.GONE);
                                } else if (courseListBeans.size() > 0) {
                                    if (courseListBeans.size() > 2) {
                                        type5.setVisibility(View.VISIBLE);
                                        tv_more5.setVisibility(View.VISIBLE);
                                    } else if (courseListBeans.size() <= 2) {
                                        type5.setVisibility(View.VISIBLE);
                                        tv_more5.setVisibility(View.GONE);
                                    }
                                }

                                if (orgListBeans.size() == 0) {
                                    type6.setVisibility(View.GONE);
                                } else if (orgListBeans.size() > 0) {
                                    if (orgListBeans.size() > 2) {
                                        type6.setVisibility(View.VISIBLE);
                                        tv_more6.setVisibility(View.VISIBLE);
                                    } else if (orgListBeans.size() <= 2) {
                                        type6.setVisibility(View.VISIBLE);
                                        tv_more6.setVisibility(View.GONE);
                                    }
                                }


                                // Each list of more than two entries is cut to a new list of its
                                // first two, so 5 products show only entries 0 and 1. Shorter
                                // lists, including empty ones, are handed to the adapter as they
                                // are, which clears rows from an earlier search.
                                if (productListBeans.size() > 2) {
                                    List<SearchResultBean.EntityBean.ProductListBean> new_productListBeans = new ArrayList<>();
                                    for (int j = 0; j < 2; j++) {
                                        new_productListBeans.add(productListBeans.get(j));

                                    }
                                    rvAdapter1.setNewData(new_productListBeans);
                                } else {
                                    rvAdapter1.setNewData(productListBeans);
                                }

                                if (shopListBeans.size() > 2) {
                                    List<SearchResultBean.EntityBean.ShopListBean> new_shopListBeans = new ArrayList<>();
                                    for (int j = 0; j < 2; j++) {
                                        new_shopListBeans.add(shopListBeans.get(j));

                                    }
                                    rvAdapter2.setNewData(new_shopListBeans);
                                } else {
                                    rvAdapter2.setNewData(shopListBeans);
                                }

                                if (postListBeans.size() > 2) {
                                    List<SearchResultBean.EntityBean.PostListBean> new_postListBeans = new ArrayList<>();
                                    for (int j = 0; j < 2; j++) {
                                        new_postListBeans.add(postListBeans.get(j));

                                    }
                                    rvAdapter3.setNewData(new_postListBeans);
                                } else {
                                    rvAdapter3.setNewData(postListBeans);
                                }

                                if (teacherListBeans.size() > 2) {
                                    List<SearchResultBean.EntityBean.TeacherListBean> new_teacherListBeans = new ArrayList<>();
                                    for (int j = 0; j < 2; j++) {
                                        new_teacherListBeans.add(teacherListBeans.get(j));

                                    }
                                    rvAdapter4.setNewData(new_teacherListBeans);
                                } else {
                                    rvAdapter4.setNewData(teacherListBeans);
                                }

                                if (courseListBeans.size() > 2) {
                                    List<SearchResultBean.EntityBean.CourseListBean> new_courseListBeans = new ArrayList<>();
                                    for (int j = 0; j < 2; j++) {
                                        new_courseListBeans.add(courseListBeans.get(j));

                                    }
                                    rvAdapter5.setNewData(new_courseListBeans);
                                } else {
                                    rvAdapter5.setNewData(courseListBeans);
                                }

                                if (orgListBeans.size() > 2) {
                                    List<SearchResultBean.EntityBean.OrgListBean> new_orgListBeans = new ArrayList<>();
                                    for (int j = 0; j < 2; j++) {
                                        new_orgListBeans.add(orgListBeans.get(j));

                                    }
                                    rvAdapter6.setNewData(new_orgListBeans);
                                } else {
                                    rvAdapter6.setNewData(orgListBeans);
                                }

                            } else {
                                // A reply with success false shows a toast and brings back the
                                // history, and hides the result area and the empty-state panel, so
                                // only the history stays visible.
                                ToastUtil.show(context, "没有搜索到结果");

                                getSupportFragmentManager().beginTransaction()
                                        .show(historyFragment)
                                        .commit();

                                scrollView.setVisibility(View.GONE);
                                haha.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            // Only invalid JSON is caught here; the dialog is already closed, and
                            // the screen keeps whatever state it had before this reply.
                            e.printStackTrace();
                        }

                    }
                });
    }

    //产品适配器
    class RvAdapter1 extends BaseQuickAdapter<SearchResultBean.EntityBean.ProductListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        /**
         * Binds one product row. A VIP product's name is drawn as HTML in a WebView with the query
         * highlighted and a badge image added; any other product uses the TextView with a coloured
         * span. Only one of the two views is visible at a time.
         */
        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.ProductListBean item) {
            CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.service_pic);

            WebView viewWebVeiw = helper.getView(R.id.webview);
            TextView textView = helper.getView(R.id.service_name);
            if (item.isVip()) {
                viewWebVeiw.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                // highlightHtml encodes the name and every case-sensitive match, so characters
                // such as "<" in a product name show as text and are not parsed as markup.
                String str = highlightHtml(item.getShopProductName(), searchText);
                String html = "<div style=\"line-height: 14px; font-size: 14px; box-sizing: border-box;\"> " + str + "<image style=\"width: 25px; height: 12px;margin-left:4px;\" src=\"https://assets.company.example/images/static/icons/vip/logo.png\"></image></div>";
                String data = "<html><body style='margin:0;padding:0'>" + html + "</body></html>";
                // The badge is loaded from an absolute address, so no base URL is needed for it.
                viewWebVeiw.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            } else {
                viewWebVeiw.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                SpannableString spannableRemarksName = PartTextColorHeightLight(item.getShopProductName(), searchText);
                helper.setText(R.id.service_name, spannableRemarksName);
            }

            helper.setText(R.id.service_content, item.getShopName());

            // A flag of 1 hides the spec line and 2 shows it with the product spec; any other
            // value leaves the line as the recycled row had it.
            if (item.getIsShowSpec() == 1) {
                helper.setVisible(R.id.specifications, false);
            } else if (item.getIsShowSpec() == 2) {
                helper.setVisible(R.id.specifications, true);
                helper.setText(R.id.specifications, "规格：" + item.getProductSpec());
            }

            TextView price = helper.getView(R.id.price);
            // The pattern always prints two decimals with at least one integer digit: 12.5 becomes
            // "12.50", 3 becomes "3.00" and 0.456 becomes "0.46".
            DecimalFormat df = new DecimalFormat("######0.00");
            // A missing price hides the price view, so the row shows no price at all.
            if (item.getShopProductPrice() != null) {
                price.setVisibility(View.VISIBLE);
                price.setText("价格：" + df.format(item.getShopProductPrice()));
            } else {
                price.setVisibility(View.GONE);

            }

            // A path containing "https" is used as it is; any other path is treated as relative
            // and prefixed with the app's image host. The placeholder is shown while the image
            // loads.
            if (item.getProductImgPath().contains("https")) {
                MyGlideImageLoader.getInstance().displayImage(item.getProductImgPath(), R.drawable.placeholder, customRoundAngleImageView);
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.company.example/" + item.getProductImgPath(), R.drawable.placeholder, customRoundAngleImageView);

            }

            // An empty or null position name falls back to a fixed label.
            helper.setText(R.id.position_msg, TextUtils.isEmpty(item.getPositionName()) ? "其他" : item.getPositionName());
            // On the user's own product the consult button is hidden and not registered, so the
            // activity's child click listener never fires for it.
            if (userid.equals(item.getUserId())) {
                helper.setVisible(R.id.zuxun_bt, false);

            } else {
                helper.setVisible(R.id.zuxun_bt, true);
                helper.addOnClickListener(R.id.zuxun_bt);
            }

        }
    }

    //商户适配器
    class RvAdapter2 extends BaseQuickAdapter<SearchResultBean.EntityBean.ShopListBean, BaseViewHolder> {

        public RvAdapter2(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.ShopListBean item) {
            CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.service_pic);

            // A thumbnail containing "https" is used as it is; every other value, the empty one
            // included, is appended to the image host prefix.
            if (!TextUtils.isEmpty(item.getCompanyThumbnail())) {
                if (item.getCompanyThumbnail().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getCompanyThumbnail(), R.drawable.placeholder, customRoundAngleImageView);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.company.example/" + item.getCompanyThumbnail(), R.drawable.placeholder, customRoundAngleImageView);
                }
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.company.example/" + item.getCompanyThumbnail(), R.drawable.placeholder, customRoundAngleImageView);
            }

            WebView viewWebVeiw = helper.getView(R.id.webview);
            TextView textView = helper.getView(R.id.content1);
            // Same two-view rule as the product rows: a VIP shop's name goes into the WebView as
            // HTML and any other shop's name into the TextView as a span.
            if (item.isVip()) {
                viewWebVeiw.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                String str = highlightHtml(item.getShopInfoName(), searchText);
                String html = "<div style=\"line-height: 14px; font-size: 14px; box-sizing: border-box;\"> " + str + "<image style=\"width: 25px; height: 12px;margin-left:4px;\" src=\"https://assets.company.example/images/static/icons/vip/logo.png\"></image></div>";
                String data = "<html><body style='margin:0;padding:0'>" + html + "</body></html>";
                viewWebVeiw.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            } else {
                viewWebVeiw.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                SpannableString spannableRemarksName = PartTextColorHeightLight(item.getShopInfoName(), searchText);
                helper.setText(R.id.content1, spannableRemarksName);
            }


            // Shows the shop's product count inside a fixed label.
            helper.setText(R.id.content2, "共" + item.getProductNum() + "个服务");
            // The consult button is registered on every shop row, unlike product rows, where the
            // user's own items are skipped.
            helper.addOnClickListener(R.id.zuxun_bt);
        }
    }

    //帖子适配器
    class RvAdapter3 extends BaseQuickAdapter<SearchResultBean.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter3(int layoutResId, @Nullable List data) {
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.PostListBean item) {
            // Each row layout holds two alternative blocks, and the post type decides which one is
            // visible.
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);
            // Type 1 fills the information block. Types 2 to 5 only swap which block is visible
            // and set no text, and any other type leaves both blocks as the recycled row had them.
            if (item.getType() == 1) {

                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                // The title is highlighted once and reused by whichever of the two text variants
                // is chosen below.
                SpannableString spannableRemarksName = PartTextColorHeightLight(item.getPostTitle(), searchText);

                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // A post without a cover uses the text-only pair of views and hides the image. A
                // post with a cover uses the second pair and loads the cover from the host prefix
                // plus its path.
                if (item.getCoverMap() == null) {
                    customRoundAngleImageView.setVisibility(View.GONE);
                    information_content1.setVisibility(View.VISIBLE);
                    helper.setText(R.id.information_content1, spannableRemarksName);

                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());
                    information_content.setVisibility(View.GONE);
                    information_time.setVisibility(View.GONE);
                } else {
                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);
                    information_content.setVisibility(View.VISIBLE);
                    helper.setText(R.id.information_content, spannableRemarksName);

                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());

                    customRoundAngleImageView.setVisibility(View.VISIBLE);
                    MyGlideImageLoader.getInstance().displayImage("https://app.company.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);

                }
                ImageView iv_selection = helper.getView(R.id.iv_selection);

                // isJing 0 hides the badge and 1 shows it; other values leave it as the recycled
                // row had it.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }

            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {

                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);

            }
        }
    }

    //专家适配器
    class RvAdapter4 extends BaseQuickAdapter<SearchResultBean.EntityBean.TeacherListBean, BaseViewHolder> {

        public RvAdapter4(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.TeacherListBean item) {

            CircleImageView headView = (CircleImageView) helper.getView(R.id.iv_head_teacher);
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                MyGlideImageLoader.getInstance().displayImage("https://app.company.example/" + item.getThumbnail(), headView);
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.company.example/" + item.getPicPath(), headView);
            }
            SpannableString spannableRemarksName = PartTextColorHeightLight(item.getName(), searchText);
            helper.setText(R.id.tv_teacher_name, spannableRemarksName);
            // The course count is shown after a fixed label, and the text under it comes from
            // getShanchang.
            helper.setText(R.id.tv_teacher_two, "负责课程数：" + item.getCourseCount());
            helper.setText(R.id.tv_introduce, item.getShanchang());


        }
    }

    //课程适配器
    class RvAdapter5 extends BaseQuickAdapter<SearchResultBean.EntityBean.CourseListBean, BaseViewHolder> {

        public RvAdapter5(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.CourseListBean item) {
            String courseName = item.getCourseName();
            float coursePrice = item.getCurrentPrice();
            int browseCount = item.getPageViewcount();

            CustomRoundAngleImageView view = helper.getView(R.id.courseImage);
            //显示图片
            if (item.getThumbnailimg().contains("https")) {
                MyGlideImageLoader.getInstance().displayImage(item.getThumbnailimg(), view);
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.company.example/" + item.getThumbnailimg(), view);
            }


            helper.setVisible(R.id.timeLayout, false);
            SpannableString spannableRemarksName = PartTextColorHeightLight(courseName, searchText);
            helper.setText(R.id.titleText, spannableRemarksName);
            // In this adapter setGone(id, true) makes a view visible. A price above 0 shows the
            // VIP icon for VIP users and the current-price label for others, and the amount is
            // written as the plain float, for example 9.9 as "9.9". A price of 0 or less shows
            // only the free label.
            if (coursePrice > 0) {
                if (vip) {

                    helper.setGone(R.id.iv_vip, true);
                    helper.setGone(R.id.currentPrice, false);
                    helper.setGone(R.id.freePrice, false);
                } else {
                    helper.setGone(R.id.iv_vip, false);
                    helper.setGone(R.id.freePrice, false);
                    helper.setGone(R.id.currentPrice, true);

                }
                //显示价格
                helper.setText(R.id.Money, coursePrice + "");
            } else {
                //课程免费
                helper.setGone(R.id.iv_vip, false);
                helper.setGone(R.id.currentPrice, false);
                helper.setGone(R.id.freePrice, true);
            }


            //显示播放次数
            helper.setVisible(R.id.courseNum, false);

            helper.setVisible(R.id.tv_course_num, false);

            // The view count is printed as an integer followed by a fixed suffix, for example 120
            // followed by the suffix.
            helper.setText(R.id.playNum, browseCount + "人浏览");
            //专题
            if (item.getIsspecial()>0) {
                helper.setVisible(R.id.zhuanti, true);
            } else {
                helper.setVisible(R.id.zhuanti, false);

            }

        }
    }

    //商会机构适配器
    class RvAdapter6 extends BaseQuickAdapter<SearchResultBean.EntityBean.OrgListBean, BaseViewHolder> {

        public RvAdapter6(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.OrgListBean item) {
            CircleImageView iv_icon_logo = helper.getView(R.id.iv_icon_logo);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_number = helper.getView(R.id.tv_number);
            Button btn_enter = helper.getView(R.id.btn_enter);

            Glide.with(NewPostSearchActivity.this).load(item.getProfile()).into(iv_icon_logo);
            tv_name.setText(PartTextColorHeightLight(item.getName(),searchText));
            tv_number.setText("成员数" + item.getCountMember() + "人");
            // A new listener replaces the old one on every bind and captures this row's item, so a
            // recycled row always opens the organization it is showing, with its name and id.
            btn_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewPostSearchActivity.this, OrganizationHomeActivity.class);
                    intent.putExtra("title",item.getName());
                    intent.putExtra("organizationId",item.getId());
                    startActivity(intent);
                }
            });


        }
    }


    /**
     * 高亮显示文字
     *
     * @param fullStr     完整的字符串
     * @param searchField 搜索的字段
     * @return
     */
    private SpannableString PartTextColorHeightLight(String fullStr, String searchField) {
        // Finds only the first match, ignoring case, and colours it. For "Apple Pie" searched with
        // "pie", index is 6 and characters 6 to 9 turn red; no match returns the text uncoloured.
        // An empty query matches at 0 and gives a zero-length span, so nothing is coloured.
        int index = fullStr.toLowerCase().indexOf(searchField.toLowerCase());
        if (index == -1) {
            return new SpannableString(fullStr);
        }
        SpannableString spannableString = new SpannableString(fullStr);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF2E2E"));
        // The span ends at index plus the query's length; EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge out of the colour.
        spannableString.setSpan(colorSpan, index, searchField.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds the HTML for VIP rows shown in a WebView. Every case-sensitive occurrence of
     * searchField is wrapped in a red span. All text, matches included, is HTML-encoded because
     * the result is loaded as markup. Example: "a<b a" searched with "a" gives a red span of "a",
     * then "&lt;b ", then another red span of "a".
     */
    private String highlightHtml(String fullStr, String searchField) {
        // The empty case must return early: indexOf("", start) returns start, so the loop below
        // would never advance.
        if (TextUtils.isEmpty(searchField)) {
            return TextUtils.htmlEncode(fullStr);
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int index;
        // Each pass encodes the plain text before the match, then wraps the match in a red span,
        // so the output order follows the input.
        while ((index = fullStr.indexOf(searchField, start)) != -1) {
            sb.append(TextUtils.htmlEncode(fullStr.substring(start, index)));
            sb.append("<span style=\"color: red;\">").append(TextUtils.htmlEncode(searchField)).append("</span>");
            // The next search begins after the whole match, so matches never overlap: "aaa"
            // searched with "aa" gives one red "aa" followed by a plain "a".
            start = index + searchField.length();
        }
        // The text after the last match, or the whole string when nothing matched, is encoded and
        // appended last.
        sb.append(TextUtils.htmlEncode(fullStr.substring(start)));
        return sb.toString();
    }

}
