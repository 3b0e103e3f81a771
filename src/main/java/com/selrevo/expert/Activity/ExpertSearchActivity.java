/*
 * Shows a paged list of experts loaded from a server, with a category filter and a sort filter,
 * pull-to-refresh and load-more, follow and unfollow buttons on each row, a search box that opens
 * a bottom sheet, and a one-time guide highlight. Every list load goes through initdata() and then
 * FillData(). They share currentPage, uploadflag, bigtagid and orderby, which the filter, refresh
 * and load-more listeners set before each call. init() must run before initdata() because it
 * creates the preferences and the adapter that the load uses. Follow changes made on the detail
 * screen come back through onActivityResult() and are patched into the loaded rows.
 */
package com.selrevo.expert.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.SortLableBean;
import com.selrevo.R;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.FlowLayout;
import com.selrevo.customView.HeightLightView.MyOnTopPosCallback;
import com.selrevo.customView.MySpinnerView;
import com.selrevo.expert.Bean.ExpertNewListBean;
import com.selrevo.expert.Bean.Expert_Q_LableTree;
import com.selrevo.expert.custom.E_BottomSheetFragment;
import com.selrevo.mListener.ClickProxy;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.RectLightShape;

/**
 * 描述：专家搜索列表
 */
public class ExpertSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.clear_content)
    ImageView clearContent;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.expert_type)
    MySpinnerView expertType;
    @BindView(R.id.sort_type)
    MySpinnerView sortType;
    @BindView(R.id.expert_rv)
    RecyclerView expertRv;
    @BindView(R.id.allRefreshLayout)
    SwipeRefreshLayout allRefreshLayout;

    @BindView(R.id.modular_title)
    TextView modularTitle;

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.goMatching)
    LinearLayout goMatching;
    /**
     * Dim overlay shown while a filter popup is open; it is hidden again by the popups' select and
     * dismiss callbacks in initLabel().
     */
    @BindView(R.id.MaskImage)
    ImageView MaskImage;

    /**
     * Values of uploadflag: Refresh makes the next response replace the list and reset to page 1,
     * More makes it append the next page.
     */
    static int Refresh = 0;
    static int More = 1;
    /**
     * Adapter position of the row whose detail screen was last opened; changeAdapterItem()
     * refreshes this row when the result comes back.
     */
    private int nowClickPostion;
    /*页码*/
    int currentPage = 1;
    /**
     * Sort sent as the "type" parameter: 0 after a swipe-refresh reset, 1 for "价格" (popup position
     * 0), 2 for "人气" (position 1).
     */
    int orderby = 0;
    int descorasc = 0;
    /*搜索的大标签*/
    int bigtagid = 0;
    String senduserid = "1";

    /*上拉加载更多*/
    int uploadflag = Refresh;
    private RvAdapter rvAdapter;
    private ListPopupWindow popupWindow;
    private Unbinder bind;
    private Expert_Q_LableTree expert_q_lableTree;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    /**
     * Page count from the last successful response; load-more stops once currentPage reaches it,
     * and it is 0 until the first page arrives.
     */
    private int totalPageSize;
    private int totalSize;
    private HighLight mHightLight;
    /**
     * Holds the label-tree and page-list subscriptions so onDestroy() can dispose them before the
     * views are unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Latest page request, kept separately so a new load can cancel one still in flight.
     */
    private Disposable pageDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_expert_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: init() binds views and prefs that initdata() reads, and the
        // listeners are attached after the first page request is already running.
        super.onCreate(savedInstanceState);
        init();
        initdata();
        event();
        showTipView();
    }

    /**
     * Binds the views, sets up preferences and the list adapter, and starts the request for the
     * expert category tree that feeds the category popup.
     */
    @SuppressLint("CheckResult")
    private void init() {
        bind = ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        expertRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvAdapter = new RvAdapter(context, R.layout.item_expert_newlist);
        // The empty layout appears whenever the adapter's data is empty, including after a failed
        // refresh clears it.
        rvAdapter.setEmptyView(R.layout.empty_zixun_layout, expertRv);
        expertRv.setAdapter(rvAdapter);
        modularTitle.setText("行家列表");
        ivBack.setVisibility(View.VISIBLE);

        Observable<Expert_Q_LableTree> observable1 = Rx2AndroidNetworking.get(URLConstant.getExpertLableTree)
                .build()
                .getObjectObservable(Expert_Q_LableTree.class);
        disposables.add(observable1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Expert_Q_LableTree>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Expert_Q_LableTree dataBean) throws Exception {
                        Log.e(GSYVideoManager.TAG, "accept: 成功：" + dataBean.toString() + "\n");
                        expert_q_lableTree = dataBean;
                        // Only a successful fetch builds the filter popups; on failure both popups
                        // stay without items.
                        initLabel(expert_q_lableTree);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        Log.e(GSYVideoManager.TAG, "accept: 失败：" + throwable + "\n");
                    }
                }));

        // Shows the spinner for the first page load that onCreate() starts next; both outcomes of
        // initdata() turn it off.
        allRefreshLayout.setRefreshing(true);
    }

    /**
     * Fills the category popup with the tag names from the tree, in server order, so a popup
     * position maps straight to getEntity().get(position). It also fills the sort popup with two
     * fixed choices.
     */
    private void initLabel(final Expert_Q_LableTree dataBean) {
        ArrayList<SortLableBean> strArr = new ArrayList<>();
        String string = dataBean.toString();
        if (dataBean.isSuccess()) {
            // When the tree reports failure this loop is skipped and the category popup gets an
            // empty list.
            for (int i = 0; i < dataBean.getEntity().size(); i++) {
                strArr.add(i, new SortLableBean(dataBean.getEntity().get(i).getTagname(), false));
            }
        }

        expertType.createPopList(strArr, new MySpinnerView.SelectDatasListener() {
            @Override
            public void selectData(int position, String Datas) {
                // Choosing a category starts a fresh first-page load with the new tagid, keeping
                // the current sort.
                uploadflag = Refresh;
                bigtagid = dataBean.getEntity().get(position).getId();
                initdata();
                MaskImage.setVisibility(View.GONE);
            }

            @Override
            public void disMissCallBack() {
                MaskImage.setVisibility(View.GONE);
            }
        });

        ArrayList<SortLableBean> strArr2 = new ArrayList<>();
        strArr2.add(0, new SortLableBean("价格", false));
        strArr2.add(1, new SortLableBean("人气", false));
        sortType.createPopList(strArr2, new MySpinnerView.SelectDatasListener() {
            @Override
            public void selectData(int position, String Datas) {
                uploadflag = Refresh;
                // Popup positions 0 and 1 become orderby 1 and 2, leaving 0 for the unsorted
                // state.
                orderby = position + 1;
                initdata();
                MaskImage.setVisibility(View.GONE);
            }

            @Override
            public void disMissCallBack() {
                MaskImage.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Requests one page of experts with the current page, user, category and sort, and hands the
     * result to FillData(). For uploadflag Refresh it first resets to page 1. For More it uses the
     * currentPage that load-more has already advanced.
     */
    private void initdata() {
        if (uploadflag == Refresh) {
            currentPage = 1;
        }
        // Falls back to Constant.USER_DEFULT when no user id has been stored.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        Observable<ExpertNewListBean> observable2 = Rx2AndroidNetworking.get("https://api.example/webapp/getNewHjUserInfoLists")
                .addQueryParameter("currentPage", "" + currentPage)
                .addQueryParameter("userid", "" + userid)
                .addQueryParameter("tagid", "" + bigtagid)
                .addQueryParameter("type", "" + orderby)
                .build()
                .getObjectObservable(ExpertNewListBean.class);
        // Cancels a page request still in flight so an older response cannot be applied after a
        // newer filter or refresh.
        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        pageDisposable = observable2.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExpertNewListBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ExpertNewListBean dataBean) throws Exception {
                        allRefreshLayout.setRefreshing(false);
                        Log.e(GSYVideoManager.TAG, "accept: 成功：" + dataBean.toString() + "\n");
                        String string = dataBean.toString();
                        FillData(dataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        allRefreshLayout.setRefreshing(false);
                        Log.e(GSYVideoManager.TAG, "accept: 失败：" + throwable + "\n");
                        // On network error the footer is switched to its end state so load-more
                        // stops asking for pages.
                        rvAdapter.loadMoreEnd();
                    }
                });
        disposables.add(pageDisposable);
    }

    /**
     * Applies a page response: on success it stores the page totals and either replaces the list
     * (Refresh) or appends rows (More). On a server failure it clears the list only for a refresh
     * and ends load-more.
     */
    private void FillData(ExpertNewListBean expertNewListBean) {
        if (expertNewListBean.isSuccess()) {
            totalPageSize = expertNewListBean.getEntity().getPage().getTotalPageSize();
            totalSize = expertNewListBean.getEntity().getPage().getTotalResultSize();
            if (uploadflag == Refresh) {
                rvAdapter.setNewData(expertNewListBean.getEntity().getHjuserinfoList());
                // loadMoreComplete() lets the adapter ask for the next page again when the user
                // scrolls to the bottom.
                rvAdapter.loadMoreComplete();
            } else if (uploadflag == More) {
                rvAdapter.addData(expertNewListBean.getEntity().getHjuserinfoList());
                rvAdapter.loadMoreComplete();
            }
        } else {
            if (uploadflag == Refresh) {
                // Clearing the data makes the empty view from init() appear.
                rvAdapter.setNewData(null);
            }
            rvAdapter.loadMoreEnd();
        }
    }


    /**
     * Binds one expert row: follow state, online state, tags, text fields and avatar, plus the
     * follow button's click handling.
     */
    public class RvAdapter extends BaseQuickAdapter<ExpertNewListBean.EntityBean.HjuserinfoListBean, BaseViewHolder> {
        Context context;

        public RvAdapter(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;
        }


        @Override
        protected void convert(final BaseViewHolder helper, final ExpertNewListBean.EntityBean.HjuserinfoListBean item) {
            // isAnimator is set only by a successful follow() call, so the like animation plays
            // once. The flag is cleared at once, and later rebinds of the row take the static
            // branch.
            if (item.isAnimator()) {
                ImageView imageView = helper.getView(R.id.IsFollowImg);
                // Any isguanzhu value of 0 or below is shown as not followed.
                if (item.getIsguanzhu() <= 0) {
                    AnimatorUtil.cancleLike(imageView, R.mipmap.icon_guanzhu02);
                    helper.setText(R.id.IsFollowText, "关注我");
                    helper.setTextColor(R.id.IsFollowText, getResources().getColor(R.color.text_color_normal));
                } else {
                    AnimatorUtil.goLike(imageView, R.mipmap.icon_guanzhu01);
                    helper.setText(R.id.IsFollowText, "已关注");
                    helper.setTextColor(R.id.IsFollowText, getResources().getColor(R.color.Red));
                }
                item.setisAnimator(false);
            } else {
                if (item.getIsguanzhu() <= 0) {
                    helper.setImageResource(R.id.IsFollowImg, R.mipmap.icon_guanzhu02);
                    helper.setText(R.id.IsFollowText, "关注");
                    helper.setTextColor(R.id.IsFollowText, getResources().getColor(R.color.text_color_normal));
                } else {
                    helper.setImageResource(R.id.IsFollowImg, R.mipmap.icon_guanzhu01);
                    helper.setText(R.id.IsFollowText, "已关注");
                    helper.setTextColor(R.id.IsFollowText, getResources().getColor(R.color.Red));
                }
            }

            if (item.isIsonline()) {
                helper.setText(R.id.isOnline, "(在线)");
                helper.setTextColor(R.id.isOnline, getResources().getColor(R.color.wechat_green));
            } else {
                helper.setText(R.id.isOnline, "(未在线)");
                helper.setTextColor(R.id.isOnline, getResources().getColor(R.color.gray99));
            }
            // The same tag list feeds both the flow layout chips and the joined text line below
            // it.
            FlowLayout flowLayout = helper.getView(R.id.flowLayout_major);
            flowLayout.setViews(PinZhuangLableList(item.getHjtags()));
            flowLayout.setTextColor(getResources().getColor(R.color.text_normal_gray));
            flowLayout.setBackgroundResource(R.drawable.border_bg_black_33333);

            helper.setText(R.id.tv_expert_teacher_major, TraversingLable(item.getHjtags()));
            helper.setText(R.id.tv_expert_teacher_introduce, item.getCareer() + "");
            helper.setText(R.id.tv_expert_teacher_name, item.getName() + "");
            helper.setText(R.id.tv_expert_minimum_price, "¥" + item.getQibuprice() + "");
            helper.setText(R.id.Answer_Num, "咨询量：" + item.getJiedacishu() + "");
            helper.setText(R.id.Follow_Num, "关注量：" + item.getGuanzhucount() + "");
            CircleImageView imageView = helper.getView(R.id.ism_expert_teacher_img);
            // The relative picpath is appended to the server base URL, and blue_logo is the
            // placeholder image.
            MyGlideImageLoader.getInstance().displayImage("https://api.example/" + item.getPicpath(), R.mipmap.blue_logo, imageView);
            // Routes taps on the consult button to the child-click listener set up in event().
            helper.addOnClickListener(R.id.IWentConsultation);
            helper.getView(R.id.Follow_LL).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unfollowing (isguanzhu 1) asks for confirmation first, while following goes
                    // straight to the request. The position is read at click time so it matches
                    // the row's current place.
                    if (item.getIsguanzhu() == 1) {
                        showTipsDialog(item, helper.getAdapterPosition());
                    } else {
                        follow(item, helper.getAdapterPosition());
                    }
                }
            }));

        }

        /**
         * Joins tag names with two spaces, for example tags A and B give "A  B". A null or empty
         * list gives the fallback "企业经营".
         */
        private String TraversingLable(List<ExpertNewListBean.EntityBean.HjuserinfoListBean.HjtagsBean> hjtags) {
            if (hjtags != null && hjtags.size() > 0) {
                String lablesStr = "";
                for (int i = 0; i < hjtags.size(); i++) {
                    if (i == 0) {
                        lablesStr = hjtags.get(i).getTagname();
                    } else {
                        lablesStr = lablesStr + "  " + hjtags.get(i).getTagname();
                    }
                }
                return lablesStr;
            } else {
                return "企业经营";
            }
        }
    }

    /**
     * Toggles the follow state of one expert on the server, then updates that row in place.
     * addOrdel is 1 (follow) when isguanzhu is 0 and 0 (unfollow) when it is 1; any other value
     * also sends 0.
     */
    private void follow(final ExpertNewListBean.EntityBean.HjuserinfoListBean dataBean, final int position) {
        int addOrdel = 0;
        if (dataBean.getIsguanzhu() == 0) {
            addOrdel = 1;
        } else if (dataBean.getIsguanzhu() == 1) {
            addOrdel = 0;
        }
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // A null stored user id is sent as "0".
        if (userid == null) {
            userid = "0";
        }
        // Copied to a final local so the callback can write the new state into the row.
        final int finalAddOrdel = addOrdel;
        OkHttpUtils.get().url("https://api.example/webapp/setguanzhuOrNot")
                .addParams("senduserid", userid)
                .addParams("saveuseridOrQid", "" + dataBean.getUserid())
                .addParams("type", "0")
                .addParams("addOrdel", "" + addOrdel)//0取消关注 1关注
                .build().execute(new StringCallback() {
            // Counts parsed from the response, starting at 0 for each request's callback object.
            private int guanzhucount;
            private int zixuncount;

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FanJava", "我的账户联网失败==" + e);

            }

            @Override
            public void onResponse(String response, int id) {
                boolean success = false;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // success stays false if the body cannot be parsed as JSON or has no boolean
                    // "success" field, so the row is left unchanged.
                    success = jsonObject.getBoolean("success");
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    guanzhucount = entity.getInt("guanzhucount");
                    zixuncount = entity.getInt("zixuncount");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (success) {
                    dataBean.setIsguanzhu(finalAddOrdel);
                    dataBean.setGuanzhucount(guanzhucount);
                    dataBean.setJiedacishu(zixuncount);
                    // Marks the row so convert() plays the follow or unfollow animation on this
                    // rebind.
                    dataBean.setisAnimator(true);
                    // Rebinds only the tapped row at the position captured when it was clicked.
                    rvAdapter.notifyItemChanged(position, dataBean);
                }
            }
        });
    }

    /**
     * Attaches the list, refresh and search-box listeners; called once from onCreate() after the
     * first page request is started.
     */
    private void event() {
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads the next page only while pages remain, for example totalPageSize 3 and
                // currentPage 2 loads page 3, then page 3 ends the list. The footer's end state is
                // shown with loadMoreEnd(false).
                if (currentPage < totalPageSize) {
                    uploadflag = More;
                    currentPage++;
                    initdata();
                } else {
                    rvAdapter.loadMoreEnd(false);
                }
            }
        }, expertRv);
        // 方便用于处理点击事件
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The consult button and a tap on the row itself both open the detail screen for
                // this expert id with request code 0. onActivityResult() watches for that code.
                if (view.getId() == R.id.IWentConsultation) {
                    ExpertNewListBean.EntityBean.HjuserinfoListBean dataBean = (ExpertNewListBean.EntityBean.HjuserinfoListBean) adapter.getData().get(position);
                    Intent intent = new Intent(context, ExpertDetailActivity.class);
                    int eid = dataBean.getId();
                    intent.putExtra("Eid", "" + eid);
                    startActivityForResult(intent, 0);
                    // Remembered so a result from the detail screen can refresh this row.
                    nowClickPostion = position;
                }
            }
        });

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExpertNewListBean.EntityBean.HjuserinfoListBean dataBean = (ExpertNewListBean.EntityBean.HjuserinfoListBean) adapter.getData().get(position);
                Intent intent = new Intent(context, ExpertDetailActivity.class);
                int eid = dataBean.getId();
                intent.putExtra("Eid", "" + eid);
                startActivityForResult(intent, 0);
                nowClickPostion = position;
            }
        });
        allRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh clears every filter, resets both popups to their initial
                        // display, and reloads page 1.
                        currentPage = 1;
                        orderby = 0;
                        descorasc = 0;
                        bigtagid = 0;
                        uploadflag = Refresh;
                        expertType.initialState();
                        sortType.initialState();
                        initdata();
                    }

                });
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other editor actions are passed
                // on by returning false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditorAction();
                    return true;
                }
                return false;
            }
        });

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box has text.
                if (s.toString().length() > 0) {
                    clearContent.setVisibility(View.VISIBLE);
                } else {
                    clearContent.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Activity-level refresh callback: reloads with the current filters and paging mode, unlike
     * the swipe listener in event(), which resets them first.
     */
    @Override
    public void onRefresh() {
        initdata();
    }

    /**
     * Hides the keyboard, takes the text at this moment, and runs the search 500 ms later on the
     * main thread.
     */
    private void EditorAction() {
        InputMethodManager imm = (InputMethodManager) searchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        final String search = searchContent.getText().toString();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                netWorking(search);
            }
        }, 500);
    }

    /**
     * Empty input shows a toast; otherwise the query opens the search bottom sheet with tag id 0.
     */
    private void netWorking(String search) {
        if (TextUtils.isEmpty(search)) {
            Toast.makeText(context, "请填写搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            E_BottomSheetFragment e_bottomSheetFragment = new E_BottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SearchContent", search);
            bundle.putInt("TagID", 0);
            e_bottomSheetFragment.setArguments(bundle);
            e_bottomSheetFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    @OnClick({R.id.iv_back, R.id.expert_type, R.id.goMatching, R.id.clear_content, R.id.search, R.id.sort_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.expert_type:
                expertType.showPopList();
                // Shows the dim overlay behind the open popup; the popup's callbacks hide it
                // again.
                MaskImage.setVisibility(View.VISIBLE);

                break;
            case R.id.sort_type:
                sortType.showPopList();
                MaskImage.setVisibility(View.VISIBLE);

                break;
            case R.id.goMatching:
                startActivity(new Intent(context, GoMatchingPageActivity.class));
                break;
            case R.id.clear_content:
                searchContent.setText("");
                break;
            case R.id.search:
                EditorAction();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the chip labels for a row from its tag names, with the single fallback "企业经营" when
     * there are no tags.
     */
    private ArrayList<String> PinZhuangLableList(List<ExpertNewListBean.EntityBean.HjuserinfoListBean.HjtagsBean> hjtags) {
        ArrayList<String> slist = new ArrayList<>();
        if (hjtags != null && hjtags.size() > 0) {
            for (int i = 0; i < hjtags.size(); i++) {
                slist.add(hjtags.get(i).getTagname());
            }

        } else {
            slist.add("企业经营");

        }
        return slist;
    }


    /**
     * Asks before unfollowing; only the confirm button calls follow(), and cancelling leaves the
     * state unchanged.
     */
    private void showTipsDialog(final ExpertNewListBean.EntityBean.HjuserinfoListBean data, final int position) {
        CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true)
                .setTitle("提示").setMsg("您是要对该行家取消关注吗？")
                .setNegativeButton("等等看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("是的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        follow(data, position);
                    }
                });
        commonlyDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen's result code 3 carries the expert's new follow state and follower
        // count.
        if (requestCode == 0 && resultCode == 3) {

            boolean changUIisFollow = data.getBooleanExtra("isFollow", false);
            // A missing id defaults to 0, and a missing count defaults to 0.
            int changUIExpertID = data.getIntExtra("eid", 0);
            int changUIfollowNum = data.getIntExtra("followNum", 0);

            List<ExpertNewListBean.EntityBean.HjuserinfoListBean> AdapterData = rvAdapter.getData();
            changeAdapterItem(AdapterData, changUIExpertID, changUIisFollow, changUIfollowNum);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates every loaded row whose id matches the returned expert id. It then redraws the row at
     * nowClickPostion, the position recorded when the detail screen was opened.
     */
    private void changeAdapterItem(List<ExpertNewListBean.EntityBean.HjuserinfoListBean> adapterData, int changUIExpertID, boolean changUIisFollow, int changUIfollowNum) {
        for (ExpertNewListBean.EntityBean.HjuserinfoListBean hjuserinfoListBean : adapterData) {
            int id = hjuserinfoListBean.getId();
            if (id == changUIExpertID) {
                // The returned boolean is stored as isguanzhu 1 or 0, the same values follow()
                // uses.
                int a = changUIisFollow ? 1 : 0;
                hjuserinfoListBean.setIsguanzhu(a);
                hjuserinfoListBean.setGuanzhucount(changUIfollowNum);
                rvAdapter.notifyItemChanged(nowClickPostion, hjuserinfoListBean);
            }
        }
    }


    /**
     * Shows the guide highlight over the match button only when the "ExpertSearch_isGuide" flag is
     * unset. The flag is then saved as true, so the guide appears on one visit at most.
     */
    public void showTipView() {
        boolean isGuide = sharedPreferences.getBoolean("ExpertSearch_isGuide", false);
        if (isGuide) {
            return;
        } else {
            mHightLight = new HighLight(context)//
                    .anchor(findViewById(R.id.rl))
                    .autoRemove(true)
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            // The highlight can only be placed once the anchor layout has been
                            // measured, so it is added and shown from the layout callback.
                            mHightLight.addHighLight(R.id.goMatching, R.layout.height_light_view_top, new MyOnTopPosCallback(280), new RectLightShape(0f, 0f, 1f, 6f, 6f));
                            mHightLight.show();
                        }
                    })
                    .setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                        }
                    });

        }
        // Written right after the guide is scheduled, not when the user dismisses it.
        editor.putBoolean("ExpertSearch_isGuide", true);
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the page and label-tree requests before the views are unbound, so their
        // callbacks cannot touch unbound views.
        disposables.clear();
        bind.unbind();
    }

}
