/*
 * Shows the user's followed experts as a paged, pull-to-refresh list, opens an expert's detail
 * screen, and lets the user unfollow one. Each page is requested from the presenter with
 * currentPage, and getAttentionListResult applies the answer. The refresh and load-more listeners
 * set currentPage and isMore before each request, so the handler must see the flags the request
 * was sent with. Unfollowing waits for a confirmation dialog, then sends an HTTP GET, and a
 * success removes the matching row by identity rather than by the clicked position.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Adapter.MyAttentionExpertAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.MyAttentionExpertEntity;
import com.selrevo.Presenter.MyAttentionPresenter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.CustomRefreshView;
import com.selrevo.expert.Activity.ExpertDetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAttentionExpert extends BaseActivity {


    @BindView(R.id.modular_title)
    TextView modular_title;
    @BindView(R.id.pullLoadMoreRecyclerView)
    CustomRefreshView pullLoadMoreRecyclerView;
    /**
     * Created in onCreate before the first page is asked for; every list request goes through it.
     */
    private MyAttentionPresenter presenter;


    private MyAttentionExpertAdapter adapter;
    /**
     * One-based page last asked for: onRefresh resets it to 1, onLoadMore advances it only while
     * it is below totalPageSize, and a failed load-more steps it back. With totalPageSize 3, pages
     * 1, 2 and 3 are fetched and a fourth pull sends nothing.
     */
    private int currentPage = 1;
    /**
     * Starts at 1, so onLoadMore sends nothing until a successful response reports the real page
     * count.
     */
    int totalPageSize = 1;
    /**
     * True while the pending request is a load-more. It decides whether rows are appended or
     * replace the list, and whether a failure rolls currentPage back.
     */
    boolean isMore = false;
    /**
     * Read in follow for the stored user id.
     */
    private SharedPreferences sharedPreferences;


    @Override
    public int getLayoutId() {
        return R.layout.activity_attentionexpert;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must be ready before any unfollow confirmation reaches follow.
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        modular_title.setText("我关注的行家");
        presenter = new MyAttentionPresenter(this, getBaseContext());
        adapter = new MyAttentionExpertAdapter(context, R.layout.item_expert_newlist);
        pullLoadMoreRecyclerView.setAdapter(adapter);

        // The first load runs with isMore false, so its result replaces the empty adapter data.
        presenter.getAttentionList(currentPage);

        // Must run after the adapter is created, because every listener set here is registered on
        // it or needs it.
        event();
    }

    private void event() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, so the position still matches after rows are
                // removed or pages are appended.
                List<MyAttentionExpertEntity.EntityBean.HjfavoritesListBean> data = adapter.getData();
                Intent intent = new Intent(context, ExpertDetailActivity.class);
                // The id is passed as a String, not an int, under the key Eid.
                intent.putExtra("Eid", "" + data.get(position).getId());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyAttentionExpertEntity.EntityBean.HjfavoritesListBean> data = adapter.getData();
                MyAttentionExpertEntity.EntityBean.HjfavoritesListBean hjfavoritesListBean = data.get(position);
                // Only the follow area and the consult button are handled; other child ids do
                // nothing.
                switch (view.getId()) {
                    case R.id.Follow_LL:
                        // Unfollow is not sent here; it waits for the dialog's positive button.
                        showTipsDialog(hjfavoritesListBean, position);
                        break;
                    case R.id.IWentConsultation:
                        Intent intent = new Intent(context, ExpertDetailActivity.class);
                        intent.putExtra("Eid", "" + data.get(position).getId());
                        startActivity(intent);
                        break;

                }
            }
        });

        pullLoadMoreRecyclerView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and clears isMore, so the response replaces
                // the whole list.
                currentPage = 1;
                isMore = false;
                presenter.getAttentionList(currentPage);
            }

            @Override
            public void onLoadMore() {
                // Compared with totalPageSize from the last successful response; once the last
                // page is reached, no request is made.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    isMore = true;
                    presenter.getAttentionList(currentPage);
                }

            }
        });
    }

    /**
     * Page 1 or a refresh replaces the adapter data, and load-more appends. totalPageSize is taken
     * from each successful response. A failed request or a success of false shows a toast, stops
     * the loading indicator and, for load-more, steps currentPage back so the page is asked again.
     */
    public void getAttentionListResult(boolean isConnect, MyAttentionExpertEntity entity) {
        if (isConnect) {
            if (entity.isSuccess()) {
                List<MyAttentionExpertEntity.EntityBean.HjfavoritesListBean> hjfavoritesList = entity.getEntity().getHjfavoritesList();
                if (!isMore) {
                    adapter.setNewData(hjfavoritesList);
                } else {
                    adapter.addData(hjfavoritesList);
                }
                pullLoadMoreRecyclerView.complete();
                // Stored after the rows are applied; the next onLoadMore compares against this
                // value.
                totalPageSize = entity.getEntity().getTotalPageSize();
                // Exact equality ends paging: after page 3 of 3 the view shows no more, and with a
                // single page the first load already does.
                if (totalPageSize == currentPage) {
                    pullLoadMoreRecyclerView.onNoMore();
                }
            } else {
                ToastUtil.show(this, entity.getMessage());
                if (isMore) {
                    currentPage--;
                }
                pullLoadMoreRecyclerView.complete();
            }
        } else {
            ToastUtil.show(this, "网络连接错误");
            if (isMore) {
                currentPage--;
            }
            pullLoadMoreRecyclerView.complete();
        }
    }


    /**
     * The dialog can be cancelled, and its negative button only closes it. Only the positive
     * button calls follow, passing on the same bean and position.
     */
    private void showTipsDialog(MyAttentionExpertEntity.EntityBean.HjfavoritesListBean dataBean, int position) {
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
                        follow(dataBean, position);


                    }
                });
        commonlyDialog.show();
    }

    // 取消关注该行家，成功后从列表中移除
    private void follow(MyAttentionExpertEntity.EntityBean.HjfavoritesListBean dataBean, int position) {

        // Falls back to Constant.USER_DEFULT when no id is stored. The null check below then sends
        // 0 in place of a null id.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userid == null) {
            userid = "0";
        }
        // Sends the expert's getUserid value, not the getId value used to open the detail screen,
        // together with type 0 and addOrdel 0.
        OkHttpUtils.get().url("https://app.market.example/webapp/setguanzhuOrNot").addParams("senduserid", userid)
                .addParams("saveuseridOrQid", "" + dataBean.getUserid())
                .addParams("type", "0").addParams("addOrdel", "" + "0").build().execute(new StringCallback() {
            private int zixuncount;
            private int guanzhucount;

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the list stays unchanged.
                Log.e("AttentionLog", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Stays false if the body cannot be parsed or has no success field, so nothing is
                // removed. If parsing fails after success is read, for example when entity is
                // missing, the value already read is kept.
                boolean success = false;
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
                    // Removes the row that currently holds this expert, if it is still listed.
                    int current = adapter.getData().indexOf(dataBean);
                    if (current >= 0) {
                        adapter.remove(current);
                    }
                }
            }
        });
    }


    /**
     * Only the back view is bound here, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


}
