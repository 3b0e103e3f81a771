/*
 * Shows a paged list of experts. onCreate wires the back and search controls, sets up the list
 * with an empty view and a load-more hook, and then requests page 1. Each response is parsed with
 * Gson, and requestType decides whether the page replaces the adapter data or is appended to it.
 * requestType and currentPage are shared between the load-more listener and the response
 * callbacks. Tapping a row opens the expert detail screen with that row's id.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.AllExpertsEntity;
import com.selrevo.R;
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

public class AllExpertsActivity extends BaseActivity {
    private LinearLayout iv_back;
    private TextView modular_title;


    private TextView etSearch;
    private RelativeLayout rl_srarch_edittext;
    /**
     * normal and more are only distinct markers that tell filldata whether to replace or append;
     * their values carry no other meaning.
     */
    private final int normal = 0x65;
    private final int more = 0x66;
    private RecyclerView allPostListRv;
    private ColumnListAdapter rvAdapter;
    /**
     * Starts as normal so the first response replaces the list; load-more sets it to more, and
     * nothing in this class sets it back.
     */
    int requestType = normal;
    /**
     * One-based page number. It is incremented before each load-more request and decremented if
     * that request fails. Example: loading page 2 fails, currentPage goes from 2 back to 1, and
     * the next load-more asks for page 2 again.
     */
    private int currentPage = 1;

    @Override
    protected String getPageName() {
        return "全部专家";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_experts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("专家专栏");
        etSearch = (TextView) findViewById(R.id.et_search);
        rl_srarch_edittext = findViewById(R.id.rl_srarch_edittext);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search text and the layout around it both open the same search screen, so a tap
        // anywhere on the bar works.
        etSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllExpertsActivity.this, SearchExpertsActivity.class);
                startActivity(intent);
            }
        });

        rl_srarch_edittext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllExpertsActivity.this, SearchExpertsActivity.class);
                startActivity(intent);
            }
        });
        allPostListRv = findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter = new ColumnListAdapter(R.layout.item_all_experts_list, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, null);
        rvAdapter.setEmptyView(emptyView);
        // The adapter calls this when the list nears its end. requestType and currentPage must
        // change before initdata runs, so that the response is appended and the next page is asked
        // for.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage++;
                initdata(currentPage);
            }

        }, allPostListRv);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds DataBean items, so the cast matches what convert binds. The
                // expert id goes under the key Id.
                AllExpertsEntity.EntityBean.DataBean dataBean = (AllExpertsEntity.EntityBean.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(AllExpertsActivity.this, ExpertsDetailActivity.class);
                intent.putExtra("Id", dataBean.getId());
                startActivity(intent);
            }
        });
        initdata(currentPage);
    }

    /**
     * 获取所有入住专家
     */
    private void initdata(int currentPage) {
        // Posts to the URL built for the given page. The callbacks report the adapter's load-more
        // state: complete after a non-empty page, end after an empty one, and fail after an error
        // during load-more.
        OkHttpUtils
                .post()
                .url(URLConstant.getAllExperts(currentPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a load-more error is handled, by rolling the page back. An error on
                        // the first load leaves the list as it was.
                        if (requestType == more) {
                            AllExpertsActivity.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-boolean success field throws a JSONException, which
                            // is caught below. When success is false, nothing changes and the
                            // load-more state is not reported.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                AllExpertsEntity allExpertsEntity = gson.fromJson(response, AllExpertsEntity.class);
                                // An empty data array counts as the last page, and loadMoreEnd
                                // stops further load-more calls. Example: page 3 returns zero
                                // experts, so currentPage stays 3 and no page 4 is requested.
                                if (allExpertsEntity != null && allExpertsEntity.getEntity().getData().size() > 0) {
                                    filldata(allExpertsEntity);
                                    rvAdapter.loadMoreComplete();
                                } else {
                                    rvAdapter.loadMoreEnd();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Replaces the adapter data on the first load and appends on load-more, as chosen by the
     * shared requestType.
     */
    private void filldata(AllExpertsEntity allExpertsEntity) {
        List<AllExpertsEntity.EntityBean.DataBean> dataBeanList = allExpertsEntity.getEntity().getData();
        if (requestType == normal) {
            rvAdapter.setNewData(dataBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(dataBeanList);
        }
    }

    /**
     * 专家专栏列表适配器
     */
    class ColumnListAdapter extends BaseQuickAdapter<AllExpertsEntity.EntityBean.DataBean, BaseViewHolder> {

        public ColumnListAdapter(int layoutResId, @Nullable List data) {
            super(R.layout.item_all_experts_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllExpertsEntity.EntityBean.DataBean item) {
            CircleImageView sendPostPic = helper.getView(R.id.sendPostPic);
            MyGlideImageLoader.getInstance().displayImage(item.getProfile(), sendPostPic);
            helper.setText(R.id.column_name, item.getName());
            if (!TextUtils.isEmpty(item.getPostTime())) {
                // Keeps the first ten characters of postTime; an empty or null time hides the date
                // view instead.
                helper.setText(R.id.column_date, item.getPostTime().substring(0, 10));
                helper.setVisible(R.id.column_date, true);
            } else {
                helper.setVisible(R.id.column_date, false);
            }
            if (!TextUtils.isEmpty(item.getPostTitle())) {
                helper.setText(R.id.column_state, item.getPostTitle());
            } else {
                // Without a post title, the status line falls back to the expert's name plus a
                // fixed suffix.
                helper.setText(R.id.column_state, item.getName() + "已入驻");
            }
        }
    }

}
