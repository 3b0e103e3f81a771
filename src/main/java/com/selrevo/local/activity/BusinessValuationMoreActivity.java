/*
 * Shows a shop's evaluations as a paged list with load-more. The shop id comes from the launching
 * intent. Page 1 is requested as the activity is created, and each load-more request fetches the
 * next page through the same evaluate method. evaluate, its callbacks, fillData and the load-more
 * listener share currentPage, NowState and isMoreData. These decide whether a page replaces or
 * extends the list, and whether further requests are made at all.
 */
package com.selrevo.local.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.EvaluateEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CircleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessValuationMoreActivity extends BaseActivity {

    private LinearLayout iv_back;
    private TextView modular_title;
    private RecyclerView business_valuation;
    /**
     * 1-based page number. It is raised before a load-more request and lowered again when that
     * request fails, so it always names the last page that was asked for and not failed.
     */
    private int currentPage=1;
    private RvAdapter3 rvAdapter3;
    private String currentUserId;


    /**
     * NowState picks how fillData uses a page: STATE_NORMAL replaces the adapter data and
     * STATE_MORE appends to it. The load-more listener switches it to STATE_MORE, and the shown
     * code never sets it back.
     */
    private final int STATE_NORMAL = 111;
    private final int STATE_MORE = 333;
    private int NowState = STATE_NORMAL;
    /**
     * Cleared by fillData when a page comes back empty. After that the load-more listener stops
     * requesting, although it still sets NowState.
     */
    boolean isMoreData = true;
    private int shopInfoId;
    private SharedPreferences sharedPreferences;

    @Override
    protected String getPageName() {
        return "企业评价列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_valuation_more;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The paging state is reset so that each creation starts from page 1 with a replacing
        // load.
        currentPage=1;
        NowState = STATE_NORMAL;
        isMoreData = true;
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentUserId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        // A missing extra gives shop id 0, which is still sent in the request.
        shopInfoId = getIntent().getIntExtra("shopInfoId", 0);
        // The first page is requested here. Its callbacks use rvAdapter3, which is only assigned
        // further down in this method.
        evaluate(shopInfoId,currentPage);

        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("企业评价列表");
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        business_valuation = (RecyclerView) findViewById(R.id.company_main);
        business_valuation.setLayoutManager(new LinearLayoutManager(this));
        //评价
        rvAdapter3 = new RvAdapter3(R.layout.item_evaluate, null);
        business_valuation.setAdapter(rvAdapter3);
        // Each trigger at the list end raises the page and fetches it. For example, after page 1
        // is shown, the page becomes 2 and page 2 is requested. If that fails, the page drops back
        // to 1 and the adapter shows a load-more failure.
        rvAdapter3.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                NowState = STATE_MORE;
                if (isMoreData) {
                    currentPage++;
                    evaluate(shopInfoId,currentPage);
                }
            }
        }, business_valuation);
    }

    /*========================获取评价列表===================================*/
    private void evaluate(int shopInfoId, int page) {
        // Fetches one page for the given shop and sends the stored user id as a "userId" header.
        // The response goes to fillData only when it parses as a JSON object.
        OkHttpUtils
                .get()
                .addHeader("userId", currentUserId)
                .url(URLConstant.evaluate(shopInfoId, page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        // Only a failed load-more undoes the page increment. A failed first load
                        // is just logged, and the list stays as it is.
                        if (NowState == STATE_MORE) {
                            currentPage--;
                            rvAdapter3.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        try {
                            // The JSONObject is built only so that a body that is not a JSON
                            // object throws JSONException and takes the failure path below. Gson
                            // then maps the same text to EvaluateEntity.
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            EvaluateEntity evaluateEntity = gson.fromJson(response, EvaluateEntity.class);
                            fillData(evaluateEntity);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (NowState == STATE_MORE) {
                                currentPage--;
                                rvAdapter3.loadMoreFail();
                            }
                        }
                    }
                });
    }
    /**
     * A non-empty page is written to the adapter according to NowState, and the load-more footer
     * is reset. An empty page ends paging. For example, if page 3 comes back empty, loadMoreEnd is
     * shown, isMoreData becomes false and currentPage stays 3. The empty-data view is set only
     * when page 1 itself is empty.
     */
    private void fillData(EvaluateEntity evaluateEntity) {
        List<EvaluateEntity.EntityBean> evaluateListBeans = evaluateEntity.getEntity();
        if (!evaluateListBeans.isEmpty()) {
            if (NowState == STATE_NORMAL) {
                rvAdapter3.setNewData(evaluateListBeans);
            } else if (NowState == STATE_MORE) {
                rvAdapter3.addData(evaluateListBeans);
            }
            rvAdapter3.loadMoreComplete();
        } else {
            if (currentPage == 1) {
                View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout_new, null);
                rvAdapter3.setEmptyView(emptyView);
            }
            rvAdapter3.loadMoreEnd();
            isMoreData = false;
        }

    }
    /**
     * Binds one evaluation to an item_evaluate row: VIP badges, avatar, name, date, a star-level
     * block, optional text and the recommendation line.
     */
    class RvAdapter3 extends BaseQuickAdapter<EvaluateEntity.EntityBean, BaseViewHolder> {

        public RvAdapter3(int layoutResId, @Nullable List data) {
            super(layoutResId, data);

        }


        @Override
        protected void convert(BaseViewHolder helper, EvaluateEntity.EntityBean item) {
            ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
            ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
            // Both VIP icons are set on every bind, so a recycled row never keeps the previous
            // item's badge state.
            if (item.isVip()) {
                iv_vip_logo1.setVisibility(View.VISIBLE);
                iv_vip_logo2.setVisibility(View.VISIBLE);
            } else {
                iv_vip_logo1.setVisibility(View.GONE);
                iv_vip_logo2.setVisibility(View.GONE);
            }
            CircleImageView circleImageView = helper.getView(R.id.sendUserPic);
            // The avatar path from the item is appended to a fixed base URL. blue_logo is the
            // image passed in as the placeholder.
            MyGlideImageLoader.getInstance().displayImage("https://app.market.example/" + item.getPicImg(), R.mipmap.blue_logo, circleImageView);//发送人头像
            helper.setText(R.id.nickname, item.getEvaluateUserName());
            // Only the first ten characters of createTime are shown, so createTime must be
            // non-null and at least ten characters long, or substring throws.
            helper.setText(R.id.time, "求购合作后评价  " + item.getCreateTime().substring(0, 10));
            LinearLayout ll1 = helper.getView(R.id.ll1);
            LinearLayout ll2 = helper.getView(R.id.ll2);
            LinearLayout ll3 = helper.getView(R.id.ll3);
            LinearLayout ll4 = helper.getView(R.id.ll4);
            LinearLayout ll5 = helper.getView(R.id.ll5);
            LinearLayout ll_ = helper.getView(R.id.ll_);

            // Levels 1 to 5 each make exactly one of ll1–ll5 visible and hide the other four. A
            // level outside 1–5 changes none of the five.
            if (item.getEvaluateLevel() == 1) {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 2) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 3) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 4) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 5) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
            }
            // getEvaluateText() must be non-null, because equals is called on it. An empty string
            // hides the whole text block ll_.
            if (!item.getEvaluateText().equals("")) {
                ll_.setVisibility(View.VISIBLE);
                helper.setText(R.id.content, item.getEvaluateText());
            } else {
                ll_.setVisibility(View.GONE);
            }

            // A value of 2 shows both the text and the icon, and 1 shows the text only. Other
            // values hide both views.
            if (item.getIsRecommend() == 2) {
                helper.setVisible(R.id.tv_isRecommend, true);
                helper.setVisible(R.id.iv_isRecommend, true);
                helper.setText(R.id.tv_isRecommend, "靠谱的合作伙伴，强烈推荐");
            } else if (item.getIsRecommend() == 1) {
                helper.setVisible(R.id.tv_isRecommend, true);
                helper.setVisible(R.id.iv_isRecommend, false);
                helper.setText(R.id.tv_isRecommend, "合作不太满意，不推荐");
            } else {
                helper.setVisible(R.id.tv_isRecommend, false);
                helper.setVisible(R.id.iv_isRecommend, false);
            }

        }
    }
}
