/*
 * Shows operating data for one site, identified by the "name" and "id" extras of the launching
 * intent. onCreate wires up the title, the back button and three tappable rows, then starts an
 * asynchronous request for visitor statistics. That request fills the day, week and month counters
 * when it answers. A tab bar with three titles drives a pager of three fragments, and those
 * fragments receive the same domain and id in their arguments. Selecting a tab moves the pager.
 * For the first and third tabs, it also asks that fragment to load its data again.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.View.Fragment.OperatingFragment1;
import com.selrevo.View.Fragment.OperatingFragment2;
import com.selrevo.View.Fragment.OperatingFragment3;
import com.selrevo.customView.NoScrollViewPager;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class BeibeiOperatingActivity extends BaseActivity {
    /**
     * Value stored under "userid", or null when nothing is stored.
     */
    private String currentUserId;
    /**
     * Set from the "name" extra. It is shown in tv_zhandian, posted to the statistics endpoint,
     * sent to VisitorListActivity and put into new fragments' arguments.
     */
    private String domain;
    /**
     * Set from the "id" extra. Its only use is the fragment argument bundle.
     */
    private String id;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.modular_title_text)
    TextView modularTitleTV;
    @BindView(R.id.vp_fragment)
    NoScrollViewPager vp_fragment;
    /**
     * Tablayout
     */
    @BindView(R.id.tablayout_holder)
    CommonTabLayout tablayout_holder;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index i of this array pairs with index i of both icon arrays and with page i in mFragments.
     * All of these must keep the same length and order.
     */
    private String[] mTitles = {"网站检测", "违禁词检测", "排名"};
    private int[] mIconUnselectIds = {
            0, 0,
            0};
    private int[] mIconSelectIds = {
            R.mipmap.daohang_shuaxin, R.mipmap.daohang_shuaxin,
            R.mipmap.daohang_shuaxin};
    /**
     * Pager pages in tab order. initFrag fills this list once.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    /**
     * Held as fields so the tab listener can call initRequestData on the page being shown.
     */
    private OperatingFragment1 fragment1;
    private OperatingFragment2 fragment2;
    private OperatingFragment3 fragment3;

    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;

    @BindView(R.id.tv_day_number)
    TextView tv_day_number;
    @BindView(R.id.tv_week_number)
    TextView tv_week_number;
    @BindView(R.id.tv_mouth_number)
    TextView tv_mouth_number;
    @BindView(R.id.tv_zhandian)
    TextView tv_zhandian;

    @Override
    protected String getPageName() {
        return "益商贝贝运营数据界面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beibei_operating;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields. Every view access below depends on this having run first.
        ButterKnife.bind(this);
        currentUserId = new LocalStore(context).LocalShared().getString("userid", null);
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra, and that null then reaches the title
        // text, the request parameter and the fragment bundles.
        domain = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        modularTitleTV.setText("运营数据");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_zhandian.setText(domain);
        // The three rows open the same visitor list for the same domain and differ only in
        // durationType: DATE for rl1, WEEK for rl2, MONTH for rl3.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BeibeiOperatingActivity.this,VisitorListActivity.class);
                intent.putExtra("domain",domain);
                intent.putExtra("durationType","DATE");
                startActivity(intent);
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BeibeiOperatingActivity.this,VisitorListActivity.class);
                intent.putExtra("domain",domain);
                intent.putExtra("durationType","WEEK");
                startActivity(intent);
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BeibeiOperatingActivity.this,VisitorListActivity.class);
                intent.putExtra("domain",domain);
                intent.putExtra("durationType","MONTH");
                startActivity(intent);
            }
        });
        // Returns at once. The counters change only later, when the callback receives the
        // response.
        getVisitor_statistics(domain);

        // One tab per title. For example, i = 2 pairs the third title with
        // R.mipmap.daohang_shuaxin as its selected icon and 0 as its unselected icon.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tablayout_holder.setTabData(mTabEntities);
        initFrag();
    }

    /**
     * Reuses any of the three fragment types the fragment manager already holds, and creates only
     * the missing ones. Only newly created fragments get the domain/id bundle, so reused ones keep
     * their earlier arguments.
     */
    private void initFrag() {
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);
        bundle.putString("id", id);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof OperatingFragment1) {
                fragment1 = (OperatingFragment1) f;
            } else if (f instanceof OperatingFragment2) {
                fragment2 = (OperatingFragment2) f;
            } else if (f instanceof OperatingFragment3) {
                fragment3 = (OperatingFragment3) f;
            }
        }

        if (fragment1 == null) {
            fragment1 = new OperatingFragment1();
            fragment1.setArguments(bundle);
        }
        // The order of these adds fixes the page positions at 0, 1 and 2, which the positions in
        // onTabSelect rely on.
        mFragments.add(fragment1);

        if (fragment2 == null) {
            fragment2 = new OperatingFragment2();
            fragment2.setArguments(bundle);
        }
        mFragments.add(fragment2);

        if (fragment3 == null) {
            fragment3 = new OperatingFragment3();
            fragment3.setArguments(bundle);
        }
        mFragments.add(fragment3);

        // With three pages, any page is at most two steps from the current one, so a limit of 3
        // keeps every page alive while switching.
        vp_fragment.setOffscreenPageLimit(3);
        // An empty title list is passed, so the pager supplies no page titles and the labels come
        // only from the tab layout.
        vp_fragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {
        }));
        tablayout_holder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_fragment.setCurrentItem(position);
                // The reload happens on every selection of tab 0 or 2. onTabReselect is empty, so
                // tapping the tab that is already selected does nothing.
                if (position == 0) {
                    fragment1.initRequestData();
                } else if (position == 1) {
                } else if (position == 2) {//排名
                    fragment3.initRequestData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    /**
     * Posts the domain as a form parameter. The callback then reads entity.today, entity.seven and
     * entity.month into the three counters.
     */
    private void getVisitor_statistics(String domain){
        OkHttpUtils
                .post()
                .url("https://app.shop-host.example/webapp/op/beibei/site/visit/statistics")
                .addParams("domain",domain)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network failure only a toast appears, and the counters keep their
                        // current text.
                        ToastUtil.show(context,"网络异常");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            boolean success = jsonObject.getBoolean("success");
                            // When success is false nothing is updated and no message is shown.
                            if (success){
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                // A count of 0 shows as plain "0". Any other count gets the 人
                                // suffix, so today = 12 shows "12人".
                                if (entity.getInt("today") == 0){
                                    tv_day_number.setText("0");
                                }else{
                                    tv_day_number.setText(entity.getInt("today")+"人");
                                }
                                if (entity.getInt("seven") == 0){
                                    tv_week_number.setText("0");
                                }else{
                                    tv_week_number.setText(entity.getInt("seven")+"人");
                                }
                                if (entity.getInt("month") == 0){
                                    tv_mouth_number.setText("0");
                                }else{
                                    tv_mouth_number.setText(entity.getInt("month")+"人");
                                }
                            }
                        }catch (Exception e){
                            // A non-JSON body or a missing key lands here. Counters set before the
                            // failing key keep their new text. For example, a missing "month"
                            // still leaves the day and week values updated.
                            ToastUtil.show(context,"解析错误");
                        }
                    }
                });
    }
}
