/*
 * Shows a two-pane label picker for the industry passed in the "industryId" extra: a vertical tab
 * per service on the left and a three-column grid of that service's labels on the right. onCreate
 * binds the views, reads the extra, builds an empty grid adapter and wires the listeners, then
 * posts the request. A successful response is parsed with Gson and kept in mServiceLabelBean,
 * which the tab adapter and fillRvData both read from then on. Tapping a third-level label, or
 * submitting a search, opens ShopServiceSortActivity with "labelId" and "labelName" extras.
 */
package com.selrevo.local.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.TwoLevelLabelRvItemEntity;
import com.selrevo.Entity.treeData.Node;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.VerticalTabLayout;
import com.selrevo.local.adapter.ServiceLableRvAdapter;
import com.selrevo.local.bean.ServiceLabelBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class ServiceSortLevelLableShowActivity extends BaseActivity {

    /**
     * Unbinder returned by ButterKnife; released in onDestroy, which also sets the bound view
     * fields to null.
     */
    private Unbinder bind;
    private ServiceLableRvAdapter rvAdapter;
    /**
     * Last successful server response; stays null until one arrives, so nothing that indexes into
     * it may run before fillTableData.
     */
    private ServiceLabelBean mServiceLabelBean;
    /**
     * Sent as the only POST parameter; it is 0 when the launching intent carries no "industryId"
     * extra.
     */
    private int industryId;
    private SharedPreferences sharedPreferences;

    @BindView(R.id.tablayout)
    VerticalTabLayout tabLayout;
    @BindView(R.id.lableRv)
    RecyclerView labelRv;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;


    @Override
    protected String getPageName() {
        return "标签列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_sort_level_show_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, initRvAdapter and event, which all use bound views that are null
        // until this call.
        bind = ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        init();
        initRvAdapter();
        event();
        // Called last so the adapter and tab listener already exist when the asynchronous response
        // fills them.
        getServiceLabelData();
    }

    private void init() {
        industryId = getIntent().getIntExtra("industryId", 0);
    }

    private void initRvAdapter() {
        // Starts with no data and is filled per tab by fillRvData; the two layouts are a content
        // cell and a header.
        rvAdapter = new ServiceLableRvAdapter(context, R.layout.service_lable_content_text, R.layout.service_lable_head, null);
        // Vertical grid of three columns, so labels wrap three per row.
        labelRv.setLayoutManager(new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false));
        labelRv.setAdapter(rvAdapter);
    }

    private void event() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                fillRvData(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });

        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item in the adapter is a TwoLevelLabelRvItemEntity, since fillRvData
                // builds the list only from those.
                TwoLevelLabelRvItemEntity twoLevelLabelRvItemEntity = (TwoLevelLabelRvItemEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    // Taps on the second-level text are consumed with no action.
                    case R.id.labelText_lv2:
                        break;
                    case R.id.serviceLabel_lv3:
                        Intent intent = new Intent(context, ShopServiceSortActivity.class);
                        // Passes the id and name taken from the tapped item's Node.
                        intent.putExtra("labelId", twoLevelLabelRvItemEntity.getNode().getId());
                        intent.putExtra("labelName", twoLevelLabelRvItemEntity.getNode().getName());
                        context.startActivity(intent);
                        break;
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false so the default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        EditorAction();
                        return true;
                }
                return false;
            }

        });


    }

    private void getServiceLabelData() {
        // Industry id goes as a string form parameter; the response arrives as a raw string in the
        // callback.
        OkHttpUtils.post().url("https://app.shop-portal.example/webapp/label/service")
                .addParams("industryId", String.valueOf(industryId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown; tabs and grid stay empty.
                        ToastUtil.show(context, "网络连接失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null view field means onDestroy already unbound the views, so a late
                        // response is dropped instead of touching a finished screen.
                        if (tabLayout == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        ServiceLabelBean serviceLabelBean = gson.fromJson(response, ServiceLabelBean.class);
                        // The success flag selects between filling the tabs and showing the
                        // server's own message.
                        if (serviceLabelBean.success) {
                            fillTableData(serviceLabelBean);
                        } else {
                            ToastUtil.show(context, serviceLabelBean.message);
                        }
                    }
                });


    }

    private void fillTableData(ServiceLabelBean serviceLabelBean) {
        // Stored before the tab adapter is set, because the adapter methods read this field rather
        // than the parameter.
        mServiceLabelBean = serviceLabelBean;
        tabLayout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                // A missing entity or service list yields zero tabs instead of a crash.
                if (mServiceLabelBean != null && mServiceLabelBean.entity != null && mServiceLabelBean.entity.serviceList != null) {
                    return mServiceLabelBean.entity.serviceList.size();
                }
                return 0;
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                // Each tab gets a badge with a red background, whatever the position.
                ITabView.TabBadge.Builder builderBg = new ITabView.TabBadge.Builder();
                builderBg.setBackgroundColor(Color.RED);
                return builderBg.build();
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                ITabView.TabIcon.Builder builderBg = new ITabView.TabIcon.Builder();
                builderBg.build();
                return null;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                ITabView.TabTitle.Builder builder = new ITabView.TabTitle.Builder();
                // Indexes the service list directly; a tab's title is that service's name.
                builder.setContent(mServiceLabelBean.entity.serviceList.get(position).name);
                builder.setTextSize(14);
                builder.setTextColor(0xFF0C78BE, 0xFF333333);
                return builder.build();
            }

            @Override
            public int getBackground(int position) {
                return R.drawable.table_selcect_v_item;
            }
        });
        // The first tab is selected and its labels shown only when there is at least one service.
        if (mServiceLabelBean != null && mServiceLabelBean.entity != null && mServiceLabelBean.entity.serviceList != null && mServiceLabelBean.entity.serviceList.size() > 0) {
            tabLayout.setTabSelected(0);
            fillRvData(0);
        }

    }

    private void fillRvData(int position) {
        // Labels are looked up by the service id as a string key, e.g. service id 12 reads the
        // entry under "12".
        ServiceLabelBean.Entity.Service service = mServiceLabelBean.entity.serviceList.get(position);
        // Clearing first means a service with no label list, or a missing label map, shows an
        // empty grid rather than the previous tab's labels.
        rvAdapter.setNewData(null);
        if (mServiceLabelBean.entity.serviceLabel != null) {
            List<ServiceLabelBean.Entity.Label> labelList = mServiceLabelBean.entity.serviceLabel.get(String.valueOf(service.id));
            if (labelList != null) {
                List<TwoLevelLabelRvItemEntity> adapterLabelList = new ArrayList<>();
                for (ServiceLabelBean.Entity.Label label : labelList) {
                    // Each label becomes a Node that keeps its own id and name together with the
                    // parent service's id and name.
                    adapterLabelList.add(new TwoLevelLabelRvItemEntity(new Node(label.id, service.id, label.name, service.name)));
                }
                rvAdapter.setNewData(adapterLabelList);
            }

        }
    }

    private void EditorAction() {

        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) searchContent.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before leaving so it does not stay over the next screen.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        Intent intent = new Intent(context, ShopServiceSortActivity.class);
        // A search sends labelId 0 and puts the typed text in labelName instead of a chosen
        // label's name.
        intent.putExtra("labelId", 0);
        intent.putExtra("labelName", searchContent.getText().toString());
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is what the tabLayout check in onResponse relies
        // on.
        bind.unbind();
    }


}
