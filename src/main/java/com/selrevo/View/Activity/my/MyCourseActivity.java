/*
 * Shows the user's purchased courses in a refreshable, paged list and lets the user delete a
 * course order after confirming. onCreate reads the user id from local preferences, starts a VIP
 * lookup and builds the adapter. Pages are requested from MyCoursePresenter, and
 * getMyCourseListResult takes each loaded page. The last received entity is the shared paging
 * state: onLoadMore reads its current page and last-page flag from it. The vip flag is passed to
 * the adapter with each page, so a VIP answer that arrives after a list has loaded triggers a
 * reload of page 1.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Adapter.MyCourseAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.MyCourseEntity;
import com.selrevo.Presenter.MyCoursePresenter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.CourseListActivity;
import com.selrevo.customView.CustomRefreshView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseActivity extends BaseActivity {

    private Unbinder bind;
    @BindView(R.id.lv_mycourse)
    CustomRefreshView lvMycourse;
    private MyCourseAdapter adapter;
    private SharedPreferences sharedPreferences;
    private String userid;
    MyCoursePresenter presenter;
    private KProgressHUD hud_dialog;
    MyCourseEntity entity;
    List<MyCourseEntity.EntityBean.CourseListBean> courseListBeanList;
    private boolean vip;
    @BindView(R.id.rl_nodata)
    LinearLayout rlNodata;

    @Override
    protected String getPageName() {
        return "我的课程";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycourse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind after the content is set, since the views are looked up in it.
        setContentView(R.layout.activity_mycourse);
        bind = ButterKnife.bind(this);

        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        getVip();
        presenter = new MyCoursePresenter(this);
        // init must run before event, because event registers a listener on the adapter that init
        // creates.
        init();

        event();

    }

    /**
     * Posts benefit=false with the user id, and stores the returned entity.vip flag in the vip
     * field when success is true.
     */
    public void getVip() {
        final String urlPath = URLConstant.getVip();
        OkHttpUtils.post()
                .url(urlPath)
                .addParams("benefit", "false")
                .addParams("userId", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; vip keeps its current value.
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                vip = entity.getBoolean("vip");
                                // Reloads only if a list has already arrived. Example: page 1
                                // loaded with vip false, then the answer sets vip true, so page 1
                                // is fetched again and handed to the adapter with true.
                                if (vip && MyCourseActivity.this.entity != null) {
                                    presenter.getMyCourseList(false, 1);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
    }

    private void event() {
        // Deletion happens only through the dialog's positive button; the negative button's
        // handler is empty.
        adapter.setCancelListener(new MyCourseAdapter.CancelCourseListener() {
            @Override
            public void cancelOnClick(final int orderId, final int position) {
                CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true)
                        .setTitle("温馨提示").setMsg("您是要删除该课程吗？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteCourseOrder(orderId, position);
                            }
                        });
                commonlyDialog.show();
            }
        });
    }

    private void init() {
        adapter = new MyCourseAdapter(this);
        lvMycourse.setAdapter(adapter);
        initCustomRefreshView();
    }

    /**
     * The entity is stored before any check, so later load-more calls read its paging even when
     * its body is null. A null body only ends the refresh indicator.
     */
    public void getMyCourseListResult(boolean isAddMore, MyCourseEntity entity) {
        this.entity = entity;
        if (entity.getEntity() == null) {
            lvMycourse.complete();
            return;
        }
        // An empty course list swaps the list for the no-data view.
        if (entity.getEntity().getCourseList().size() == 0) {
            rlNodata.setVisibility(View.VISIBLE);
            lvMycourse.setVisibility(View.GONE);
        } else {
            rlNodata.setVisibility(View.GONE);
            lvMycourse.setVisibility(View.VISIBLE);
            // isAddMore appends to the adapter; otherwise rows are replaced, and only when the
            // entity reports success.
            if (isAddMore) {
                courseListBeanList = entity.getEntity().getCourseList();
                adapter.addArrayCollect(courseListBeanList, vip);
                // On the last page onNoMore stops further load-more requests.
                if (entity.getEntity().getPage().isLast()) {
                    lvMycourse.onNoMore();
                }
            } else {
                if (entity.isSuccess()) {
                    courseListBeanList = entity.getEntity().getCourseList();
                    adapter.setArrayCollect(courseListBeanList, vip);
                    if (entity.getEntity().getPage().isLast()) {
                        lvMycourse.onNoMore();
                    }
                }
                if (entity.getEntity().getPage().isLast()) {
                    lvMycourse.onNoMore();
                }
                // In the replace path the refresh indicator is ended and the adapter redrawn.
                lvMycourse.complete();
                adapter.notifyDataSetChanged();
            }

        }
    }


    @OnClick({R.id.ibtn_mycourse_back, R.id.ibtn_mycourse_back_1, R.id.btn_buy})
    public void onViewClicked(View view) {
        // Both back buttons finish the activity; the buy button opens CourseListActivity with
        // subjectId "0".
        switch (view.getId()) {
            case R.id.ibtn_mycourse_back:
            case R.id.ibtn_mycourse_back_1:
                finish();
                break;
            case R.id.btn_buy:
                Intent intent = new Intent(this, CourseListActivity.class);
                intent.putExtra("subjectId", "0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Refresh always asks for page 1 in replace mode. Load-more asks for the next page only while
     * the stored entity succeeded and is not on its last page. Example: current page 2, not last,
     * requests page 3 with isAddMore true.
     */
    private void initCustomRefreshView() {
        lvMycourse.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                presenter.getMyCourseList(false, 1);
            }

            @Override
            public void onLoadMore() {
                if (entity.isSuccess()) {
                    if (!entity.getEntity().getPage().isLast()) {
                        presenter.getMyCourseList(true, entity.getEntity().getPage().getCurrentPage() + 1);
                    }
                }
            }
        });
        // Shows the refresh indicator from the start.
        lvMycourse.setRefreshing(true);
    }

    /**
     * The HUD cannot be cancelled, so it blocks input until the response or the error callback
     * dismisses it. The position argument is passed in but not read here.
     */
    private void deleteCourseOrder(int orderid, final int position) {
        hud_dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show();
        String urlPath = "https://app.example/webapp/deleteOrder?";

        // The order id is sent as a string form parameter.
        OkHttpUtils.post().url(urlPath).addParams("orderid", orderid + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hud_dialog.dismiss();
                Log.e("TAG", "收藏联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                hud_dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    // On success page 1 is reloaded so the list drops the deleted course.
                    // Otherwise the server's message is shown.
                    if (success) {
                        presenter.getMyCourseList(false, 1);
                    } else {
                        ToastUtil.show(context, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references once the activity is destroyed.
        bind.unbind();

    }
}
