/*
 * Shows the second step of publishing a post, a server-loaded list of circles the user picks one
 * from. onCreate reads the "type" and "back" extras, wires the buttons and list, and starts
 * getCircleName, whose response goes through fillData into the adapter. Tapping a circle opens the
 * release screen with an area name chosen from "type" plus the circle id, then closes this screen.
 * The back button reopens the first step instead of simply finishing.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.local.activity.ReleasePostActivity;
import com.selrevo.local.bean.CircleNameBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishInformationSecondActivity extends BaseActivity {
    private LinearLayout ll_back;
    private RecyclerView recyclerView;
    private RvAdapter rvAdapter;

    private RelativeLayout rl_delect;
    /**
     * Last parsed server response, assigned in the network callback before fillData is called.
     */
    private CircleNameBean circleNameBean;

    /**
     * Step code from the caller; only "2", "3" and "4" are mapped to an area name when a circle is
     * tapped.
     */
    private String type;
    /**
     * Controls whether the back button is shown; it defaults to true when the extra is absent.
     */
    private boolean is_back;

    @Override
    protected String getPageName() {
        return "发布帖子";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_information_second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so the layout's root view already exists when its
        // fitsSystemWindows flag is set.
        setStatusBarFullTransparent();
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        is_back = intent.getBooleanExtra("back", true);
        //返回
        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        // Back starts a new instance of the first step with the enter animation and finishes this
        // one, so the user returns to step one rather than to whatever was below this screen.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PublishInformationSecondActivity.this, PublishInformationFirstActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, 0);
                finish();
            }
        });
        if (is_back) {
            ll_back.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
            ll_back.setVisibility(View.INVISIBLE);

        }
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled once the circle list arrives.
        rvAdapter = new RvAdapter(R.layout.item_circle_name, null);
        recyclerView.setAdapter(rvAdapter);
        getCircleName();

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bean is read back from the adapter's current data by position.
                CircleNameBean.EntityBean.CircleListBean circleListBean = (CircleNameBean.EntityBean.CircleListBean) adapter.getData().get(position);
                Intent intent = new Intent(PublishInformationSecondActivity.this, ReleasePostActivity.class);
                // For any other type value no "type" extra is added, so the release screen
                // receives only the circle id.
                if (type.equals("2")) {
                    intent.putExtra("type", "SUPPLY_AREA");

                } else if (type.equals("3")) {
                    intent.putExtra("type", "PURCHASE_AREA");

                } else if (type.equals("4")) {
                    intent.putExtra("type", "INDUSTRY_DATING");

                }
                intent.putExtra("circleId", circleListBean.getCircleId());
                startActivity(intent);
                finish();
            }
        });

        rl_delect = (RelativeLayout) findViewById(R.id.rl_delect);
        // Unlike the back button, this one just closes the screen without reopening step one.
        rl_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Draws the window behind a transparent status bar while keeping content below it. On API 21
     * and later it clears the translucent flag, lays the decor out fullscreen and stable, and sets
     * a transparent status bar colour. On API 19 and 20 it falls back to the translucent-status
     * flag. Setting fitsSystemWindows on the first child of the content frame makes that view pad
     * itself by the status bar height.
     */
    @Override
    protected void setStatusBarFullTransparent() {
        View contentViewGroup = null;
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * POSTs with no parameters and, when the JSON "success" field is true, parses the whole body
     * into CircleNameBean and shows its circle list. A network error is only logged, and a false
     * flag or malformed JSON leaves the list empty.
     */
    public void getCircleName() {
        OkHttpUtils
                .post()
                .url("https://app.portal.example//webapp/shop/findCircleList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("YSXM-[LoginModel]连接服务器", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jo = null;
                        try {
                            jo = new JSONObject(response);
                            // getBoolean throws JSONException when the field is missing or not a
                            // boolean, which is caught below.
                            boolean success = jo.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                // The body is parsed twice: once with JSONObject for the flag,
                                // then with Gson for the typed bean.
                                circleNameBean = gson.fromJson(response, CircleNameBean.class);
                                fillData(circleNameBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void fillData(CircleNameBean circleNameBean) {

        List<CircleNameBean.EntityBean.CircleListBean> circleListBeanList = circleNameBean.getEntity().getCircleList();

        // setNewData replaces any existing rows with the server's circle list.
        rvAdapter.setNewData(circleListBeanList);


    }

    /**
     * Binds each circle to a row with its image and name.
     */
    class RvAdapter extends BaseQuickAdapter<CircleNameBean.EntityBean.CircleListBean, BaseViewHolder> {


        public RvAdapter(int layoutResId, @Nullable List<CircleNameBean.EntityBean.CircleListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleNameBean.EntityBean.CircleListBean item) {
            ImageView imageView = helper.getView(R.id.iv);
            // A non-empty image path is appended to the server base address; a null or empty path
            // shows the local placeholder.
            if (!TextUtils.isEmpty(item.getCircleImg())) {
                MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + item.getCircleImg(), imageView);
            } else {
                MyGlideImageLoader.getInstance().displayImage(R.drawable.placeholder, imageView);

            }

            helper.setText(R.id.tv, item.getCircleName());

        }
    }

}
