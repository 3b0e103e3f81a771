/*
 * Lists visitors for a domain and duration type taken from the launching intent, one page at a
 * time. onCreate requests page 1 and sets up the list. Load-more advances currentPage, switches
 * requestType to more and calls getVisitors_list. Its callback shows a no-data panel for an empty
 * first page, or passes the rows to fillData, which replaces or appends according to requestType.
 * Tapping a row's page count opens VisitorPageActivity for that visitor's IP.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.VisitorListEntity;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class VisitorListActivity extends BaseActivity {


    @BindView(R.id.allPostListRv)
    RecyclerView allPostListRv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.iv_back)
    LinearLayout iv_back;

    @BindView(R.id.modular_title)
    TextView modularTitleTV;

    private String domain;

    private String durationType;

    /**
     * Request kinds read by fillData: normal replaces the rows and more appends them.
     */
    private final int normal = 101;
    private final int more = 102;
    /**
     * Set to more on the first load-more and never reset, since page 1 is requested only once,
     * from onCreate.
     */
    int requestType = normal;
    private int currentPage = 1;
    private RvAdapter rvAdapter;

    @Override
    protected String getPageName() {
        return "访客列表界面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        domain = intent.getStringExtra("domain");
        durationType = intent.getStringExtra("durationType");


        modularTitleTV.setText("访客列表");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //访客列表
        getVisitors_list(domain,currentPage,durationType);

        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter = new RvAdapter(R.layout.item_visitor_list, null);
        allPostListRv.setAdapter(rvAdapter);



        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the call; onError rolls it back if the request
                // fails.
                requestType = more;
                currentPage++;
                getVisitors_list(domain,currentPage,durationType);
            }
        }, allPostListRv);
    }


    /**
     * 访客列表
     */

    private void getVisitors_list(String domain,final int currentPage,String durationType) {

        // The parameter currentPage is a final copy of the page being fetched, so the callback
        // tests the requested page even if the field has changed since.
        OkHttpUtils.post()
                .url("https://app.shopsite.example/webapp/op/beibei/site/visit/list")
                .addParams("domain", domain)
                .addParams("currentPage", currentPage + "")
                .addParams("durationType", durationType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Errors show a toast; a failed later page is rolled back so it can be retried.
                        ToastUtil.show(context, "网络异常");
                        // Page 1 is not rolled back, so a failed first load only shows the toast.
                        if (currentPage > 1) {
                            VisitorListActivity.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {

                        Gson gson = new Gson();
                        // Gson returns null for an empty body, which the checks below treat like
                        // an empty list.
                        VisitorListEntity visitorListEntity = gson.fromJson(s, VisitorListEntity.class);

                        // Only the first page can switch to the no-data panel; an empty later page
                        // keeps the rows already shown and ends paging below.
                        if (currentPage == 1) {
                            if (visitorListEntity == null || visitorListEntity.getEntity().size() == 0) {
                                allPostListRv.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                allPostListRv.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                            }
                        }

                        // For example, page 4 returning 20 rows appends them and re-arms
                        // load-more, while page 5 returning none calls loadMoreEnd.
                        if (visitorListEntity != null && visitorListEntity.getEntity().size() > 0) {
                            fillData(visitorListEntity);
                            rvAdapter.loadMoreComplete();
                        } else {
                            //中断加载
                            rvAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void fillData(VisitorListEntity visitorListEntity) {
        List<VisitorListEntity.EntityBean> entityBeanList = visitorListEntity.getEntity();
        if (requestType == normal) {
            rvAdapter.setNewData(entityBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(entityBeanList);
        }
    }



    /**
     * The resId argument is ignored; every row uses item_visitor_list.
     */
    class RvAdapter extends BaseQuickAdapter<VisitorListEntity.EntityBean, BaseViewHolder> {
        public RvAdapter(int resId, @Nullable List data) {
            super(R.layout.item_visitor_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VisitorListEntity.EntityBean item) {
            TextView tv_1 = helper.getView(R.id.tv_1);
            tv_1.setText(item.getIp());
            TextView tv_2 = helper.getView(R.id.tv_2);
            tv_2.setText(item.getCity());
            // The label is drawn grey, and the page count after it keeps the view's own colour.
            SpannableString spannableRemarksName = PartTextColorHeightLight("访问页面：" + item.getPageNum(), "访问页面：");
            TextView tv_3 = helper.getView(R.id.tv_3);

            tv_3.setText(spannableRemarksName);
            // The listener is set on each bind and replaces the one from the holder's previous
            // item, so a click always carries this row's IP.
            tv_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VisitorListActivity.this,VisitorPageActivity.class);
                    intent.putExtra("domain",domain);
                    intent.putExtra("ip",item.getIp());
                    startActivity(intent);
                }
            });

            TextView tv_4 = helper.getView(R.id.tv_4);
            tv_4.setText("访问时间：" + item.getTime());
        }
    }


    /**
     * 关键字高亮显示
     *
     * @param allStr        需要显示的全部数据文字
     * @param needlightTest 需要高亮显示的文字
     */
    private SpannableString PartTextColorHeightLight(String allStr, String needlightTest) {
        // Matching ignores case, and the span covers the match in allStr. With allStr = label +
        // "12" and needlightTest = label, the index is 0 and the span covers exactly the label.
        int strLength = allStr.toLowerCase().indexOf(needlightTest.toLowerCase());
        if (strLength == -1) {
            // A missing match returns null. The caller here always builds allStr starting with the
            // label, so it always finds one.
            return null;
        } else {
            //匹配部分以灰色显示
            SpannableString spannableString = new SpannableString(allStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
            // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either end
            // of the span.
            spannableString.setSpan(foregroundColorSpan, strLength, strLength + needlightTest.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }
}
