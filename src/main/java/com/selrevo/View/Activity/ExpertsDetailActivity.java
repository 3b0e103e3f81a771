/*
 * Shows one expert's column. It reads an "Id" extra, fetches the column detail from the server,
 * fills in the avatar, name and description, and then builds video and text pages keyed by the
 * returned user id. The tab strip is set up in onCreate, but the pager receives its fragments, its
 * adapter and both sync listeners only in initFrag, after a successful response. Until then,
 * tapping a tab does not move the pager. Once set up, the tab listener and the page listener keep
 * the strip and the pager on the same index.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Fragment.ColumnTextFragment;
import com.selrevo.View.Fragment.ColumnVideoFragment;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.MyViewPager;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertsDetailActivity extends BaseActivity {
    private LinearLayout iv_back;
    private TextView modular_title;
    private CircleImageView iv_my_headimg;
    private TextView experts_name;
    private TextView experts_introduce;
    private CommonTabLayout commonTabLayout;
    private MyViewPager viewpagerFrag;
    /**
     * Built from the three arrays below, which are indexed together by tab position, so they must
     * all have as many entries as mTitles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"视频", "图文"};
    private int[] mIconUnselectIds = {R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1};
    /**
     * Holds the fragments in tab order: index 0 is the video page and index 1 is the text page,
     * matching mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ColumnVideoFragment columnVideoFragment;
    private ColumnTextFragment columnTextFragment;

    @Override
    protected String getPageName() {
        return "专家详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experts_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; the value goes unchanged into the request URL.
        int Id = intent.getIntExtra("Id", 0);

        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("专家专栏");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpertsDetailActivity.this.finish();
            }
        });

        iv_my_headimg = (CircleImageView) findViewById(R.id.iv_my_headimg);
        experts_name = (TextView) findViewById(R.id.experts_name);
        experts_introduce = (TextView) findViewById(R.id.experts_introduce);
        commonTabLayout = (CommonTabLayout) findViewById(R.id.tablayout_holder);
        viewpagerFrag = (MyViewPager) findViewById(R.id.vp_fragment);

        // For example, i=0 yields the "视频" tab showing icon_xiangqing1 when selected and
        // icon_xiangqing2 otherwise.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);

        initdata(Id);
    }

    private void initdata(int Id) {

        // A POST with no form parameters; the column id travels only inside the URL built by
        // URLConstant.
        OkHttpUtils.post()
                .url(URLConstant.getColumnDetail(Id))
                .build()
                .execute(new StringCallback() {
                    // Errors are ignored, so a failed request leaves the header blank and the
                    // pager without pages.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean and getJSONObject throw JSONException when the key is
                            // missing. Because "entity" is read before success is checked, a
                            // failure reply without an entity object ends in the catch block.
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                            if (success) {
                                // Any missing field aborts the rest of the update, including
                                // initFrag, through the same catch.
                                int userId = jsonObject1.getInt("userId");
                                String profile = jsonObject1.getString("profile");
                                String name = jsonObject1.getString("name");
                                String description = jsonObject1.getString("description");
                                //头像
                                Glide.with(context.getApplicationContext())
                                        .asBitmap()
                                        .load(profile)
                                        .into(iv_my_headimg);

                                experts_name.setText("专家名称：" + name);
                                experts_introduce.setText(description);

                                // Runs only on success; this is the only call that creates the
                                // pages.
                                initFrag(userId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    private void initFrag(int userId) {

        Bundle bundle = new Bundle();
        // Both fragments share this one arguments bundle carrying the expert's userId.
        bundle.putInt("userId", userId);

        columnVideoFragment = new ColumnVideoFragment();
        columnVideoFragment.setArguments(bundle);
        mFragments.add(columnVideoFragment);

        columnTextFragment = new ColumnTextFragment();
        columnTextFragment.setArguments(bundle);
        mFragments.add(columnTextFragment);

        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        viewpagerFrag.setOffscreenPageLimit(2);
        // The title list passed to the adapter is empty; the visible labels come from the
        // CommonTabLayout.
        viewpagerFrag.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {
        }));

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and swiping in the pager moves the tab indicator back
                // through onPageSelected.
                viewpagerFrag.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewpagerFrag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

}
