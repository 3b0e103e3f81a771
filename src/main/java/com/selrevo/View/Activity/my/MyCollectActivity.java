/*
 * Lists the user's favorites with pull-to-refresh, load-more, and an edit mode for removing
 * several entries at once. The presenter's results arrive in getMyCollectCourseResult. There,
 * isAddMore chooses between appending rows and rebuilding the list together with the empty view
 * and edit controls. The last response is kept in entity, and its page info picks the next page. A
 * single row is removed by a direct POST from the adapter's cancel listener; edit mode sends every
 * checked entry as a JSON array through the presenter. Both paths reload page 1 on success.
 */
package com.selrevo.View.Activity.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Adapter.MyCollectMultipleAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.MyCollectEntity;
import com.selrevo.Presenter.MyCollectPresenter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CustomRefreshView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity {


    @BindView(R.id.lv_mycollect)
    CustomRefreshView lvMycollect;
    @BindView(R.id.btn_check_text)
    TextView btnCheckText;

    @BindView(R.id.cancel_collect)
    TextView cancelCollect;
    @BindView(R.id.tv_all_check)
    TextView tvAllCheck;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.rl_nodata)
    LinearLayout rlNodata;
    private MyCollectPresenter presenter;

    private MyCollectMultipleAdapter adapter;
    private String USER_ID;
    private SharedPreferences sharedPreferences;
    /**
     * True while edit mode is on. The edit button toggles it, and a page-1 reload with rows clears
     * it.
     */
    boolean ischeck = false;
    private KProgressHUD hud_dialog;
    /**
     * Last connected response, whether it succeeded or failed and whether or not it was a
     * load-more; onLoadMore reads it to choose the next page.
     */
    MyCollectEntity entity;
    List<MyCollectEntity.EntityBean.FavoriteListBean> favoriteListBeanList;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;

    @Override
    protected String getPageName() {
        return "我的收藏";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycollect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // init and event run before the preferences are read. sharedPreferences is first needed on
        // a batch cancel or in sendNoCollection, which loads it again itself.
        init();
        event();
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: it attaches the load listener again, sets the view refreshing, and
        // clears select-all.
        initCustomRefreshView();
    }

    private void init() {
        presenter = new MyCollectPresenter(this);
        adapter = new MyCollectMultipleAdapter(this);
        lvMycollect.setAdapter(adapter);
    }

    private void event() {
        adapter.setCancelListener(new MyCollectMultipleAdapter.CancelCollectListener() {
            @Override
            public void cancelOnClick(int goodsId, int isshangcheng, int position) {

                // Both ids are converted to strings for the request parameters.
                sendNoCollection(context, "" + goodsId, "" + isshangcheng, position);

            }
        });
    }

    /**
     * Only sets the selected state of the batch-cancel view; the adapter's checks are not touched.
     */
    public void cancle_btn(boolean isCanCle) {
        cancelCollect.setSelected(isCanCle);
    }


    public void getMyCollectCourseResult(boolean isConnect, boolean isAddMore, MyCollectEntity entity) {
        if (isConnect) {
            // Stored before success is checked, so a failed load-more also becomes the response
            // that onLoadMore consults.
            this.entity = entity;
            if (isAddMore) {
                if (entity.isSuccess()) {
                    favoriteListBeanList = entity.getEntity().getFavoriteList();
                    adapter.addArrayCollect(favoriteListBeanList);
                } else {
                    // A failed load-more keeps the rows already shown and only signals the error.
                    lvMycollect.onError();
                }

            } else {

                if (entity.isSuccess()) {
                    favoriteListBeanList = entity.getEntity().getFavoriteList();
                    // A null list and an empty list are handled alike: both show the no-data view
                    // and hide the edit button.
                    if (favoriteListBeanList != null && favoriteListBeanList.size() != 0) {
                        lvMycollect.setVisibility(View.VISIBLE);
                        rlNodata.setVisibility(View.GONE);
                        btnCheckText.setVisibility(View.VISIBLE);
                        // A page-1 result with rows always ends edit mode and resets the button
                        // text to 编辑, even while the user was selecting.
                        adapter.overcheck();
                        rlCheck.setVisibility(View.GONE);
                        ischeck = false;
                        btnCheckText.setText("编辑");
                        setAllcheck(ischeck);
                        adapter.removeList();
                        adapter.setArrayCollect(favoriteListBeanList);
                    } else {
                        lvMycollect.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                        btnCheckText.setVisibility(View.GONE);
                        adapter.overcheck();
                    }
                } else {
                    rlCheck.setVisibility(View.GONE);
                    adapter.overcheck();
                    lvMycollect.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                    btnCheckText.setVisibility(View.GONE);
                }
            }
            // A missing entity or missing page info counts as the last page, so load-more stops
            // instead of guessing a page number.
            if (entity.getEntity() == null || entity.getEntity().getPage()==null||entity.getEntity().getPage().isLast()) {
                lvMycollect.onNoMore();
            }
            // Runs for every connected response, whether it succeeded or failed.
            lvMycollect.complete();
            adapter.notifyDataSetChanged();
        } else {
            // Without a connection, entity keeps the earlier response, so a later load-more still
            // uses its page info.
            ToastUtil.show(this, "网络连接失败，请稍后再试");
        }
    }


    @OnClick({R.id.cancel_collect, R.id.tv_all_check, 2131296509, R.id.ibtn_clientserve_check, R.id.ibtn_clientserve_back, R.id.ibtn_clientserve_back_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_clientserve_back:
            case R.id.ibtn_clientserve_back_1:
                finish();
                break;
            case R.id.ibtn_clientserve_check:
                // Edit mode always starts with nothing selected: the cancel button is unselected
                // and the select-all box is unchecked.
                if (!ischeck) {
                    ischeck = true;
                    adapter.edcheck();
                    rlCheck.setVisibility(View.VISIBLE);
                    btnCheckText.setText("取消");
                    cancelCollect.setSelected(false);
                    allCheck.setChecked(false);
                } else {
                    ischeck = false;
                    adapter.overcheck();
                    btnCheckText.setText("编辑");
                    rlCheck.setVisibility(View.GONE);

                }
                break;

            case R.id.tv_all_check:

                // The box's current state goes to the adapter, while the label and box flip to the
                // opposite. For example, an unchecked box sends false to allcheck, then becomes
                // checked with the text 取消全选.
                boolean checked = allCheck.isChecked();
                adapter.allcheck(checked);
                setAllcheck(!checked);
                break;
            case R.id.cancel_collect:
                List<String> courseList = adapter.getCheckList();
                JSONArray array = new JSONArray();
                for (int i = 0; i < courseList.size(); i++) {
                    try {
                        String id_And_isshang = courseList.get(i);
                        // Each checked entry is split on the ampersand. The first part becomes
                        // courseId and the second becomes isshangcheng, so 12&1 gives courseId 12
                        // and isshangcheng 1.
                        String[] id_And_isshangArr = id_And_isshang.split("&");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("courseId", id_And_isshangArr[0]);
                        // Read again for each entry, so every object carries the same stored id or
                        // the default.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        jsonObject.put("userId", userid);
                        jsonObject.put("isshangcheng", id_And_isshangArr[1]);
                        array.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JSONObject object = new JSONObject();
                try {
                    // The array is wrapped under the key objects; an empty selection still sends
                    // an empty array.
                    object.put("objects", array);
                    String json = object.toString();
                    presenter.DeleteCollectCourse(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * When connected, message is the server's JSON. Its message field is shown whether or not
     * success is true, and only a success reloads page 1. Without a connection, the string itself
     * is shown.
     */
    public void DeleteCollectCourseResult(boolean isconnent, String message) {
        if (isconnent) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.getBoolean("success")) {
                    presenter.getMyCollectCourse(false, 1);
                }
                ToastUtil.show(this, jsonObject.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, message);
        }
    }

    /**
     * Keeps the label and the box in step: true shows 取消全选 and checks the box, false shows 全选 and
     * clears it.
     */
    public void setAllcheck(boolean ischeck) {
        if (ischeck) {
            tvAllCheck.setText("取消全选");
        } else {
            tvAllCheck.setText("全选");
        }
        allCheck.setChecked(ischeck);
    }

    private void initCustomRefreshView() {

        lvMycollect.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                presenter.getMyCollectCourse(false, 1);
            }

            @Override
            public void onLoadMore() {
                // A failed last response blocks load-more. Otherwise the page after the response's
                // currentPage is asked for, for example 2 after page 1, unless that response was
                // the last page.
                if (entity != null && entity.isSuccess()) {
                    if (entity == null || entity.getEntity() == null) {
                        return;
                    }
                    if (!(entity == null || entity.getEntity().getPage().isLast())) {
                        presenter.getMyCollectCourse(true, entity == null ? 0 : entity.getEntity().getPage().getCurrentPage() + 1);
                    }
                }
            }
        });
        lvMycollect.setRefreshing(true);
        setAllcheck(false);
        allCheck.setChecked(false);

    }


    /**
     * Shows a spinner that cannot be cancelled and reads the user id again. It then posts one
     * removal with the token and time from URLConstant. Both callbacks dismiss the spinner. When
     * the reply parses, its message is shown, and a success reloads page 1.
     */
    public void sendNoCollection(final Context context, final String goodid, String isshangcheng, final int position) {
        hud_dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show();

        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);


        OkHttpUtils
                .post()
                .url("https://app.market.example/webapp/user/deleteFaveorite?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("userId", USER_ID == null ? "0" : USER_ID)
                .addParams("courseId", "" + goodid)
                .addParams("isshangcheng", isshangcheng)
                .build()
                .execute(new StringCallback() {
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
                            if (success) {
                                presenter.getMyCollectCourse(false, 1);
                            }
                            ToastUtil.show(context, message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


}
