/*
 * Shows one organization's questionnaires as a searchable, paged list, from which the user can
 * publish a new one, open one's statistics, or delete one after confirming. Page 1 is fetched on
 * every resume, on every edit of the search box and after each successful delete, and load-more
 * requests append the next page. The fields requestType, currentPage and keyword are shared by all
 * of these paths. requestType decides whether fillData replaces or appends rows, and keyword is
 * checked in the response callbacks so that a reply for an outdated search is dropped. The search
 * and delete paths build a fresh adapter, so every listener has to be attached to it again.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.DeletePostDiglog;
import com.selrevo.Entity.OrganizationQuestionnaireListEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.onSwipeListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationQuestionnaireListActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.all_column)
    TextView all_column;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RvOrganizationAdapter rvOrganizationAdapter;
    /**
     * Mode flags for requestType. With normal, the next response replaces the list; with more, it
     * is appended.
     */
    private final int normal = 101;
    private final int more = 102;
    /**
     * Set to more by each load-more request and back to normal only in onResume; fillData reads it
     * to choose between setNewData and addData.
     */
    int requestType = normal;
    private SharedPreferences sharedPreferences;
    private String userId;
    /**
     * One-based page number that goes into the request URL. Load-more increments it before
     * fetching, and a failed load-more rolls it back.
     */
    private int currentPage = 1;
    /**
     * Current search text. It starts empty, so the first fetch sends an empty keyword, and the
     * response callbacks compare their own keyword against this field.
     */
    private String keyword = "";
    /**
     * Organization id taken from the launching Intent's "Id" extra, or 0 when absent. It is sent
     * as orgId and passed on to the publish screen.
     */
    private int Id;

    @Override
    protected String getPageName() {
        return "组织问卷列表页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_questionnaire_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored; the value is sent as
        // userId with every request.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Id = getIntent().getIntExtra("Id", 0);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        modularTitle.setText("问卷调查");
        all_column.setVisibility(View.VISIBLE);
        all_column.setText("发布问卷");
        /**
         * 发布问卷
         */
        all_column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrganizationQuestionnaireListActivity.this, OrganizationQuestionnairePublishFirstActivity.class);
                // isEdit false opens the publish flow for a new questionnaire, and the
                // organization id goes along with it.
                intent.putExtra("isEdit", false);
                intent.putExtra("Id", Id);
                startActivity(intent);
            }
        });

        //列表数据适配器的实例化
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive only through fillData after a response, and until then
        // the empty view below is shown.
        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_questionnaire_list, null);
        recyclerView.setAdapter(rvOrganizationAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, null);
        rvOrganizationAdapter.setEmptyView(emptyView);
        /**
         * 输入框的监听,做搜索操作
         */
        et_search.addTextChangedListener(this);
        /**
         * 列表的点击事件
         */
        rvOrganizationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the view with id ll are handled, because convert registers only
                // that id as a child click target. The row's questionnaire id is handed to the
                // statistics screen.
                OrganizationQuestionnaireListEntity.EntityBean.DataBean dataBean = (OrganizationQuestionnaireListEntity.EntityBean.DataBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll:
                        Intent intent = new Intent(OrganizationQuestionnaireListActivity.this, OrganizationQuestionnaireStatisticalActivity.class);
                        intent.putExtra("Id", dataBean.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        /**
         * 加载更多
         */
        rvOrganizationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Switching to more makes fillData append. The page is advanced before the request
                // so that onError can step back to currentPage - 1.
                requestType = more;
                currentPage += 1;
                getQuestionnaireList(currentPage, keyword);
            }
        }, recyclerView);
        // Only onDel1 is used. The adapter calls it after the user confirms a delete, passing the
        // questionnaire id.
        rvOrganizationAdapter.setOnDelListener(new onSwipeListener() {
            @Override
            public void onDel(int pos, boolean isMasterFlag, int userId) {
            }

            @Override
            public void onDel1(int pos, int Id) {
                // Sends the delete by questionnaire id; the list is rebuilt only once the server
                // reports success.
                getQuestionnaireListDelect(Id);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the front, such as after publishing, page 1 is fetched
        // again with the held keyword and replaces the list.
        requestType = normal;
        currentPage = 1;
        getQuestionnaireList(currentPage, keyword);
    }

    /**
     * 根据组织的id查询组织问卷列表
     */
    public void getQuestionnaireList(final int currentPage, final String keyword) {
        // The page number goes into the URL, and userId, orgId and keyword are sent as form
        // parameters. The final parameters shadow the fields, so the callbacks see the page and
        // keyword this request was sent with.
        OkHttpUtils.post().url(URLConstant.getQuestionnaireList(currentPage))
                .addParams("userId", userId)
                .addParams("orgId", String.valueOf(Id))
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // A reply whose keyword no longer matches the field belongs to an older
                        // search and is ignored. For a failed load-more of page 3, the page goes
                        // back to 2, so the next retry asks for page 3 again; a failed page-1
                        // fetch changes nothing.
                        if (!keyword.equals(OrganizationQuestionnaireListActivity.this.keyword)) return;
                        if (requestType == more) {
                            OrganizationQuestionnaireListActivity.this.currentPage = currentPage - 1;
                            rvOrganizationAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!keyword.equals(OrganizationQuestionnaireListActivity.this.keyword)) return;
                        Gson gson = new Gson();
                        OrganizationQuestionnaireListEntity organizationQuestionnaireListEntity = gson.fromJson(response, OrganizationQuestionnaireListEntity.class);
                        // A missing entity or an empty data list ends paging through loadMoreEnd
                        // and leaves the adapter's rows untouched, so a freshly built adapter
                        // keeps showing its empty view. Otherwise the rows are filled and
                        // loadMoreComplete lets the adapter ask for the next page on the next
                        // scroll to the end.
                        if (null == organizationQuestionnaireListEntity || null == organizationQuestionnaireListEntity.getEntity() || organizationQuestionnaireListEntity.getEntity().getData().size() <= 0) {
                            rvOrganizationAdapter.loadMoreEnd();
                        } else {
                            fillData(organizationQuestionnaireListEntity);
                            rvOrganizationAdapter.loadMoreComplete();
                        }

                    }
                });
    }

    /**
     * 数据适配
     *
     * @param organizationQuestionnaireListEntity
     */
    private void fillData(OrganizationQuestionnaireListEntity organizationQuestionnaireListEntity) {
        //数据填充
        List<OrganizationQuestionnaireListEntity.EntityBean.DataBean> dataBeanList = organizationQuestionnaireListEntity.getEntity().getData();
        // Page 1 replaces all rows; later pages are added after the rows already shown.
        if (requestType == normal) {
            rvOrganizationAdapter.setNewData(dataBeanList);
        } else if (requestType == more) {
            rvOrganizationAdapter.addData(dataBeanList);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every text change discards the current adapter and its rows and builds a new one, so the
        // load-more, delete and item-click listeners set in onCreate must be set again below.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_questionnaire_list, null);
        recyclerView.setAdapter(rvOrganizationAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, null);
        rvOrganizationAdapter.setEmptyView(emptyView);
        // Page and keyword are reset before the fetch. Because the keyword field is updated first,
        // any reply still pending for the previous text fails the keyword check in its callback
        // and is dropped.
        currentPage = 1;
        /**
         * 获取数据
         */
        keyword = editable.toString();
        getQuestionnaireList(currentPage, keyword);
        /**
         * 加载更多
         */
        rvOrganizationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                // Same paging step as in onCreate, but bound to the new adapter.
                currentPage = currentPage + 1;
                getQuestionnaireList(currentPage, keyword);
            }
        }, recyclerView);
        /**
         * 删除点击事件
         */
        rvOrganizationAdapter.setOnDelListener(new onSwipeListener() {
            @Override
            public void onDel(int pos, boolean isMasterFlag, int userId) {
            }

            @Override
            public void onDel1(int pos, int Id) {
                getQuestionnaireListDelect(Id);
            }
        });
        /**
         * 列表的点击事件
         */
        rvOrganizationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationQuestionnaireListEntity.EntityBean.DataBean dataBean = (OrganizationQuestionnaireListEntity.EntityBean.DataBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll:
                        Intent intent = new Intent(OrganizationQuestionnaireListActivity.this, OrganizationQuestionnaireStatisticalActivity.class);
                        intent.putExtra("Id", dataBean.getId());
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    /**
     * 根据id删除组织问卷
     */
    public void getQuestionnaireListDelect(int id) {
        // The questionnaire id goes into the URL, and only userId is posted. A network failure is
        // only logged, so the row stays in the list.
        OkHttpUtils.post().url(URLConstant.getQuestionnaireListDelect(id))
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject mJson;
                        try {
                            mJson = new JSONObject(response);
                            // success is read with getBoolean, so a non-JSON body or a reply
                            // without that key ends in the JSONException branch and nothing is
                            // reloaded. A success value of false also leaves the list unchanged.
                            boolean success = mJson.getBoolean("success");
                            if (success) {
                                // After a delete succeeds, the list is rebuilt the same way as for
                                // a new search. The search box keyword is kept and page 1 is reloaded, and
                                // every listener is attached again because the old adapter and its
                                // listeners are dropped.
                                recyclerView.setLayoutManager(new LinearLayoutManager(OrganizationQuestionnaireListActivity.this));
                                rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_questionnaire_list, null);
                                recyclerView.setAdapter(rvOrganizationAdapter);
                                View emptyView = LayoutInflater.from(OrganizationQuestionnaireListActivity.this).inflate(R.layout.empty_data_layout, null);
                                rvOrganizationAdapter.setEmptyView(emptyView);
                                currentPage = 1;
                                keyword = et_search.getText().toString();
                                getQuestionnaireList(currentPage, keyword);
                                rvOrganizationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        requestType = more;
                                        currentPage = currentPage + 1;
                                        getQuestionnaireList(currentPage, keyword);
                                    }
                                }, recyclerView);
                                rvOrganizationAdapter.setOnDelListener(new onSwipeListener() {
                                    @Override
                                    public void onDel(int pos, boolean isMasterFlag, int userId) {
                                    }

                                    @Override
                                    public void onDel1(int pos, int Id) {
                                        getQuestionnaireListDelect(Id);
                                    }
                                });
                                rvOrganizationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        OrganizationQuestionnaireListEntity.EntityBean.DataBean dataBean = (OrganizationQuestionnaireListEntity.EntityBean.DataBean) adapter.getData().get(position);
                                        switch (view.getId()) {
                                            case R.id.ll:
                                                Intent intent = new Intent(OrganizationQuestionnaireListActivity.this, OrganizationQuestionnaireStatisticalActivity.class);
                                                intent.putExtra("Id", dataBean.getId());
                                                startActivity(intent);
                                                break;
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds one questionnaire per row and owns the delete confirmation. The listener it holds is
     * its only link back to the activity's delete request.
     */
    class RvOrganizationAdapter extends BaseQuickAdapter<OrganizationQuestionnaireListEntity.EntityBean.DataBean, BaseViewHolder> {

        /**
         * Set by setOnDelListener after each adapter is built; while it is null, the delete button
         * ignores taps.
         */
        private onSwipeListener mOnSwipeListener;

        public RvOrganizationAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final OrganizationQuestionnaireListEntity.EntityBean.DataBean item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_date = helper.getView(R.id.tv_date);
            TextView tv_state = helper.getView(R.id.tv_state);
            TextView tv_number = helper.getView(R.id.tv_number);
            tv_title.setText(item.getName());
            // The last three characters of the end time are cut before display; a 19-character
            // value keeps its first 16.
            tv_date.setText("截止日期：" + item.getEndTime().substring(0, item.getEndTime().length() - 3));
            // NORMAL gives an orange in-progress label and CLOSED a grey ended label. Any other
            // status leaves the label's text and color as they were.
            if (item.getStatus().equals("NORMAL")) {
                tv_state.setText("·正在进行");
                tv_state.setTextColor(Color.parseColor("#FF9000"));
            } else if (item.getStatus().equals("CLOSED")) {
                tv_state.setText("·已结束");
                tv_state.setTextColor(Color.parseColor("#666666"));
            }
            // The join count is concatenated onto an empty string because setText with a bare int
            // would be read as a resource id.
            tv_number.setText("" + item.getJoinCount());
            //删除
            Button btnDelete = helper.getView(R.id.btnDelete);

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirmation dialog comes first, and only its positive button calls
                    // onDel1. The negative button has no action of its own.
                    if (mOnSwipeListener != null) {
                        DeletePostDiglog deletePostDiglog = new DeletePostDiglog(OrganizationQuestionnaireListActivity.this).builder()
                                .setCancelable(true)
                                .setMsg("是否删除")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The adapter position is read when the user confirms, and
                                        // the item's id is what the activity uses for the delete.
                                        mOnSwipeListener.onDel1(helper.getAdapterPosition(), item.getId());
                                    }
                                });
                        deletePostDiglog.show();
                    }
                }
            });
            // Registers ll as a child click target so that taps reach the activity's
            // OnItemChildClickListener.
            helper.addOnClickListener(R.id.ll);
        }

        public onSwipeListener getOnDelListener() {
            return mOnSwipeListener;
        }

        public void setOnDelListener(onSwipeListener mOnDelListener) {
            this.mOnSwipeListener = mOnDelListener;
        }
    }

}
