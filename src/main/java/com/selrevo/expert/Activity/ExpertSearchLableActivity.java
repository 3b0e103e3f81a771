/*
 * Shows a paged, pull-to-refresh list of experts filtered by a label ID and level, both taken from
 * the launching intent, and lets the user follow or unfollow each expert and open a search sheet.
 * onCreate runs init, initdata and event in that order; initdata fetches one page, FillData either
 * replaces or appends rows depending on uploadflag, and the load-more, swipe-refresh and onResume
 * handlers set uploadflag and currentPage before calling initdata again. Follow changes go through
 * follow(), which updates the row's model in place and redraws only that row. A typed query is not
 * searched here; it is handed to E_BottomSheetFragment along with the label, level and user ID.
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
import com.selrevo.R;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.FlowLayout;
import com.selrevo.expert.Bean.ExpertListBeanLable_2;
import com.selrevo.expert.Bean.Expert_Q_LableTree;
import com.selrevo.expert.custom.E_BottomSheetFragment;
import com.selrevo.mListener.ClickProxy;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the paging state (currentPage, totalPageSize, uploadflag) shared by every request and list
 * callback, so all of them must run on the main thread, which the observeOn and adapter callbacks
 * ensure.
 */
public class ExpertSearchLableActivity extends BaseActivity {
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.clear_content)
    ImageView clearContent;
    @BindView(R.id.goMatching)
    LinearLayout goMatching;
    @BindView(R.id.allRefreshLayout)
    SwipeRefreshLayout allRefreshLayout;
    @BindView(R.id.expert_rv)
    RecyclerView expertRv;
    private Unbinder bind;
    private SharedPreferences sharedPreferences;
    private String userId;
    /**
     * Mode values for uploadflag: Refresh replaces the list with page 1, More appends the next
     * page.
     */
    static int Refresh = 0;
    static int More = 1;
    /**
     * One-based page number sent as the currentPage query parameter.
     */
    int currentPage = 1;
    /**
     * Last page count reported by the server; onLoadMoreRequested compares currentPage against it
     * to decide whether another page exists.
     */
    private int totalPageSize;
    private int totalSize;
    /**
     * Read from the "LableID" intent extra, 0 when absent; sent as the id query parameter and
     * passed on to the search sheet as TagID.
     */
    int labelID = 0;
    private RvAdapter rvAdapter;
    /**
     * Tells FillData and the failure path whether the pending response is a fresh first page or an
     * extra page.
     */
    int uploadflag = Refresh;
    /**
     * Handle on the in-flight page request, kept so a newer request or onDestroy can cancel it.
     */
    private Disposable pageDisposable;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    private Expert_Q_LableTree expert_q_lableTree;
    private int Level;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_lable_expert_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: init binds the views and creates rvAdapter, which both initdata and
        // event use.
        init();
        initdata();
        event();
    }

    @SuppressLint("CheckResult")
    private void init() {
        // Binding must happen before any @BindView field is read; the Unbinder is released in
        // onDestroy.
        bind = ButterKnife.bind(this);

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Read once here for the search sheet; initdata and follow read the preference again on
        // every call.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        labelID = intent.getIntExtra("LableID", 0);
        Level = intent.getIntExtra("Level", 0);

        //设置列表
        expertRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvAdapter = new RvAdapter(context, R.layout.item_expert_newlist);
        // The empty layout appears whenever the adapter holds no rows, including after
        // setNewData(null).
        rvAdapter.setEmptyView(R.layout.empty_zixun_layout, expertRv);
        expertRv.setAdapter(rvAdapter);

        //设置上面

        modularTitle.setText("行家列表");
        ivBack.setVisibility(View.VISIBLE);

        // Shows the spinner until the first response or failure turns it off.
        allRefreshLayout.setRefreshing(true);
    }

    private void initdata() {
        // A refresh always restarts at page 1; in More mode the caller has already advanced
        // currentPage.
        if (uploadflag == Refresh) {
            currentPage = 1;
        }
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // The name filter is sent empty, so this list is filtered only by label ID and level;
        // typed text goes to the bottom sheet instead.
        Observable<ExpertListBeanLable_2> observable2 = Rx2AndroidNetworking.get("https://service.example/webapp/getHJuserByNameAndLevel")
                .addQueryParameter("currentPage", "" + currentPage)
                .addQueryParameter("userid", "" + userid)
                .addQueryParameter("id", "" + labelID)
                .addQueryParameter("level", "" + Level)
                .addQueryParameter("name", "")
                .build()
                .getObjectObservable(ExpertListBeanLable_2.class);

        // Cancelling the previous request keeps a stale response from landing after a newer one,
        // for example a load-more reply arriving after a swipe refresh reset the list.
        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        // The network call runs on an IO thread and the results are delivered on the main thread,
        // where the views and adapter may be touched.
        pageDisposable = observable2.subscribeOn(Schedulers.io())//请求在新的线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示
                .subscribe(new Consumer<ExpertListBeanLable_2>() {
                    @Override
                    public void accept(@NonNull ExpertListBeanLable_2 bean) throws Exception {
                        // The spinner is cleared on both success and failure so it never stays
                        // spinning.
                        allRefreshLayout.setRefreshing(false);
                        Log.e(GSYVideoManager.TAG, "accept: 成功：" + bean.toString() + "\n");
                        FillData(bean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        allRefreshLayout.setRefreshing(false);
                        Log.e(GSYVideoManager.TAG, "accept: 失败：" + throwable + "\n");
                        // On a network failure, paging stops and the rows already shown stay in
                        // place.
                        rvAdapter.loadMoreEnd();
                    }
                });

    }

    //将json中的数据填充到控件中

    private void FillData(ExpertListBeanLable_2 expertNewListBean) {
        // Only a response whose success flag is true supplies totals and rows; any other reply
        // ends paging.
        if (expertNewListBean.isSuccess()) {

            // Stored for the load-more check. For example, totalPageSize 3 allows pages 2 and 3 to
            // be requested after page 1.
            totalPageSize = expertNewListBean.getEntity().getTotalPageSize();
            totalSize = expertNewListBean.getEntity().getTotalSize();
            if (uploadflag == Refresh) {
                //清空
                rvAdapter.setNewData(expertNewListBean.getEntity().getHjuserList());
                rvAdapter.loadMoreComplete();

            } else if (uploadflag == More) {
                // More mode appends this page after the rows already loaded.
                rvAdapter.addData(expertNewListBean.getEntity().getHjuserList());
                rvAdapter.loadMoreComplete();
            }
        } else {
            // An unsuccessful refresh clears the list so the empty view shows, while an
            // unsuccessful load-more keeps the earlier pages.
            if (uploadflag == Refresh) {
                //清空
                rvAdapter.setNewData(null);
            }
            rvAdapter.loadMoreEnd();
        }
    }

    /**
     * Binds each expert row from the response model and keeps follow state in that model, so later
     * redraws read the latest follow value.
     */
    public class RvAdapter extends BaseQuickAdapter<ExpertListBeanLable_2.EntityBean.HjuserListBean, BaseViewHolder> {
        Context context;

        public RvAdapter(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ExpertListBeanLable_2.EntityBean.HjuserListBean item) {
            //关注
            if (item.isAnimator()) {
                ImageView imageView = helper.getView(R.id.IsFollowImg);
                // Any value of zero or below counts as not followed.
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
                    helper.setText(R.id.IsFollowText, "关注我");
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
            FlowLayout flowLayout = helper.getView(R.id.flowLayout_major);
            flowLayout.setTextColor(getResources().getColor(R.color.text_normal_gray));
            flowLayout.setBackgroundResource(R.drawable.border_bg_black_33333);
            // The flow layout gets one chip per tag name, or a single default label when the
            // expert has no tags.
            flowLayout.setViews(PinZhuangLableList(item.getHjtags()));
            helper.setText(R.id.tv_expert_teacher_introduce, "" + item.getCareer());
            helper.setText(R.id.tv_expert_teacher_major, TraversingLable(item.getHjtags()));
            helper.setText(R.id.tv_expert_teacher_name, "" + item.getName());
            helper.setText(R.id.tv_expert_minimum_price, "¥" + item.getQibuprice());
            helper.setText(R.id.Answer_Num, "咨询量：" + item.getJiedacishu());
            helper.setText(R.id.Follow_Num, "关注量：" + item.getGuanzhucount());
            CircleImageView imageView = helper.getView(R.id.ism_expert_teacher_img);
            // The picture path is appended to the service host, and the logo is used as the
            // placeholder image.
            MyGlideImageLoader.getInstance().displayImage("https://service.example/" + item.getPicpath(), R.mipmap.blue_logo, imageView);
            // Clicks on this child are routed to the OnItemChildClickListener set in event().
            helper.addOnClickListener(R.id.IWentConsultation);
            // The position is read when the click happens rather than when the row is bound, so it
            // follows rows that have moved since binding.
            helper.getView(R.id.Follow_LL).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An expert already followed (value 1) gets a confirmation dialog before
                    // unfollowing; every other value follows directly.
                    if (item.getIsguanzhu() == 1) {
                        showTipsDialog(item, helper.getAdapterPosition());
                    } else {
                        follow(item, helper.getAdapterPosition());
                    }
                }
            }));


        }

        /**
         * Joins tag names with two spaces, for example tags "A" and "B" give "A  B", and falls
         * back to a fixed default label when the list is null or empty.
         */
        private String TraversingLable(List<ExpertListBeanLable_2.EntityBean.HjuserListBean.HjtagsBean> hjtags) {
            String lablesStr = "";
            if (hjtags != null && hjtags.size() > 0) {
                for (int i = 0; i < hjtags.size(); i++) {
                    if (i == 0) {
                        lablesStr = hjtags.get(i).getTagname();
                    } else {
                        lablesStr = lablesStr + "  " + hjtags.get(i).getTagname();
                    }
                }
            } else {
                lablesStr = "企业经营";
            }

            return lablesStr;
        }

        //流失布局标签转成List集合

        private ArrayList<String> PinZhuangLableList(List<ExpertListBeanLable_2.EntityBean.HjuserListBean.HjtagsBean> hjtags) {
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

    }

    /**
     * Toggles the follow state on the server, then updates the row's model and redraws only that
     * row; nothing changes locally on failure.
     */
    private void follow(ExpertListBeanLable_2.EntityBean.HjuserListBean dataBean, int position) {
        // addOrdel: 1 关注, 0 取消关注
        int addOrdel = 0;
        // Value 0 requests a follow (1), value 1 requests an unfollow (0), and any other value
        // leaves addOrdel at 0.
        if (dataBean.getIsguanzhu() == 0) {
            addOrdel = 1;
        } else if (dataBean.getIsguanzhu() == 1) {
            addOrdel = 0;
        }
        // The anonymous callback needs an effectively final copy to store as the new state.
        int finalAddOrdel = addOrdel;
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Falls back to "0" as the sender ID when the preference yields null.
        if (userid == null) {
            userid = "0";
        }
        OkHttpUtils.get()
                .url("https://service.example/webapp/setguanzhuOrNot")
                .addParams("senduserid", userid)
                .addParams("saveuseridOrQid", dataBean.getUserid() + "")
                .addParams("type", "0")
                .addParams("addOrdel", addOrdel + "")
                .build().execute(new StringCallback() {
            // Hold the updated follow and consultation counts parsed from the reply until the row
            // is updated.
            private int guanzhucount;
            private int zixuncount;

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error is only logged, and the row keeps its old state.
                Log.e("DevLog", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                boolean success = false;
                // success stays false unless the success field is parsed, so a malformed reply
                // leaves the row unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    success = jsonObject.getBoolean("success");
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    guanzhucount = entity.getInt("guanzhucount");
                    zixuncount = entity.getInt("zixuncount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (success) {
                    // The model is updated in place to the state that was requested, and the
                    // counts are replaced with the server's values.
                    dataBean.setIsguanzhu(finalAddOrdel);
                    dataBean.setGuanzhucount(guanzhucount);
                    dataBean.setJiedacishu(zixuncount);
                    dataBean.setisAnimator(true);
                    // Redraws only this row; convert then sees isAnimator set and plays the follow
                    // or unfollow animation.
                    rvAdapter.notifyItemChanged(position, dataBean);
                }

            }
        });
    }

    private void event() {
        // Each request advances one page. For example, with totalPageSize 3, pages 2 and 3 are
        // fetched, and the next request shows the end footer instead.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (currentPage < totalPageSize) {
                    uploadflag = More;
                    currentPage += 1;
                    initdata();
                } else {
                    // No pages remain, so the adapter stops asking for more.
                    rvAdapter.loadMoreEnd(false);
                }
            }
        }, expertRv);

        //某个item的点击方法在这里
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.IWentConsultation:
                        // Opens the expert's detail screen, passing the expert id as a string
                        // extra named "Eid".
                        ExpertListBeanLable_2.EntityBean.HjuserListBean dataBean = (ExpertListBeanLable_2.EntityBean.HjuserListBean) adapter.getData().get(position);
                        Intent intent = new Intent(context, ExpertDetailActivity.class);
                        int eid = dataBean.getId();
                        intent.putExtra("Eid", eid + "");
                        context.startActivity(intent);
                        break;
                }

            }
        });

        //条目的点击方法在这里
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping anywhere on the row opens the same detail screen as the consult button.
                ExpertListBeanLable_2.EntityBean.HjuserListBean dataBean = (ExpertListBeanLable_2.EntityBean.HjuserListBean) adapter.getData().get(position);
                Intent intent = new Intent(context, ExpertDetailActivity.class);
                int eid = dataBean.getId();
                intent.putExtra("Eid", eid + "");
                context.startActivity(intent);
            }

        });

        allRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh resets to page 1 in Refresh mode, so FillData replaces the list.
                currentPage = 1;
                uploadflag = Refresh;
                initdata();
            }
        });
        //点击搜索键盘回车键时触发此方法
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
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
                // The clear button shows only while the field has text.
                if (s.toString().length() > 0) {
                    clearContent.setVisibility(View.VISIBLE);
                } else {
                    clearContent.setVisibility(View.GONE);
                }
            }
        });

    }

    private void EditorAction() {


        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) searchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the focused view's window token before the search sheet opens.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The query is captured now, so edits made during the delay are not searched.
        String search = searchContent.getText().toString();
        // The 500 ms delay lets the keyboard close before the bottom sheet is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                netWorking(search, labelID);
            }
        }, 500);
    }

    //搜索联网
    private void netWorking(String SearchContent, int TagID) {
        // An empty query shows a prompt toast, and no sheet opens.
        if (TextUtils.isEmpty(SearchContent)) {
            Toast.makeText(context, "请填写搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The sheet receives the query, label ID, level and user ID as arguments under these keys.
        E_BottomSheetFragment e_BottomSheetFragment = new E_BottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SearchContent", SearchContent);
        bundle.putInt("TagID", TagID);
        bundle.putInt("Level", Level);
        bundle.putString("UserId", userId);
        e_BottomSheetFragment.setArguments(bundle);
        e_BottomSheetFragment.show(getSupportFragmentManager(), "dialog");

    }

    @OnClick({R.id.iv_back, R.id.search, R.id.goMatching, R.id.clear_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the matching button both just close this screen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.goMatching:
                finish();
                break;
            case R.id.clear_content:
                searchContent.setText("");
                break;
            case R.id.search:
                EditorAction();
                break;
        }
    }

    /**
     * dialog
     */
    private void showTipsDialog(ExpertListBeanLable_2.EntityBean.HjuserListBean data, int position) {

        // Confirms an unfollow: the negative button only dismisses the dialog, and the positive
        // one calls follow, which sends addOrdel 0 because the expert's value is 1.
        CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                .setCancelable(true)
                .setTitle("提示")
                .setMsg("您是要对该行家取消关注吗？")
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
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1, for example after following an expert on the
        // detail screen. On first launch this also runs right after onCreate, so its request
        // replaces the one started there.
        uploadflag = Refresh;
        currentPage = 1;
        initdata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending page request so no callback touches views after destruction, then
        // releases the view bindings.
        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        bind.unbind();
    }
}
