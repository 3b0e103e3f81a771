/*
 * Post screen for one circle, with four area tabs (industry news, supply, purchase, industry
 * networking), each backed by a fragment in a ViewPager, and a header showing the circle's name,
 * post count and image. The intent supplies the circle id, which is handed to every fragment, and
 * the tab to open first. A tab tap and a swipe each update the other control through listeners set
 * in initFrag. Both also record the current area in type and show the post button on every tab
 * except the first. The header is fetched again on every onResume, using the stored user id.
 */
package com.selrevo.local.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.PostSearchActivity;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.selrevo.local.fragment.Fragment1;
import com.selrevo.local.fragment.Fragment2;
import com.selrevo.local.fragment.Fragment3;
import com.selrevo.local.fragment.Fragment4;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class PostListActivity extends BaseActivity {
    private LinearLayout ivBack;
    private LinearLayout searchLy;
    private ImageView searchImg;
    private ImageView actor;
    private TextView postCircleName, postCircleCount;
    private CommonTabLayout commonTabLayout;
    private ViewPager viewpagerFrag;
    /**
     * Tab entries are built in onCreate from mTitles and the two icon arrays, which are read by
     * the same index. Each icon array must therefore have at least as many entries as mTitles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {" 行业资讯", "供货专区", "求购专区", "行业交友"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2,
            R.mipmap.icon_pingjia2, R.mipmap.icon_pingjia2};

    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1,
            R.mipmap.icon_pingjia1, R.mipmap.icon_pingjia1};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the tab last chosen by a tap or a swipe; both listeners write it.
     */
    private int currentposition = 0;// 当前页
    private ImageView fabPost;// 悬浮按钮

    private Fragment1 fragment1;
    private Fragment2 fragment2;
    private Fragment3 fragment3;
    private Fragment4 fragment4;

    // 判断是从哪个首页入口进来的
    private int ShowTabPosition;
    // 跳转到子板块
    private String type;

    /**
     * Id of the circle whose posts are shown, or 0 when the intent lacks it. It is sent to each
     * fragment, both search entry points, the post screen and the header request.
     */
    private int CircleId;

    private SharedPreferences sharedPreferences;
    private String currentuserid;


    @Override
    protected String getPageName() {
        return "帖子列表";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_postlist_motionlayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取用户登录信息，用于获取当前提交请求的账号（用于请求数据时传递账号ID）
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to "0" when no user id is stored. onResume parses this value with
        // Integer.parseInt, so any stored value must be a decimal integer.
        currentuserid = sharedPreferences.getString("userid", "0");


        ivBack = (LinearLayout) findViewById(R.id.ll_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchLy = (LinearLayout) findViewById(R.id.searchLy);
        searchImg = (ImageView) findViewById(R.id.searchImg);
        actor = (ImageView) findViewById(R.id.actor);
        postCircleName = (TextView) findViewById(R.id.postCircleName);
        postCircleCount = (TextView) findViewById(R.id.postCircleCount);
        commonTabLayout = (CommonTabLayout) findViewById(R.id.tablayout_holder);
        viewpagerFrag = (ViewPager) findViewById(R.id.vp_fragment);
        fabPost = (ImageView) findViewById(R.id.fab_post);



        Intent intent = getIntent();
        ShowTabPosition = intent.getIntExtra("ShowTabPosition", 0);
        CircleId = intent.getIntExtra("CircleId", 0);

        // The tab data must be set before initFrag installs the listeners that call setCurrentTab.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        // Must run before the start tab is chosen below, because it installs the adapter and the
        // page listener that setCurrentItem relies on.
        initFrag(CircleId);



        /**
         * 如果ShowTabPosition为1 则直接显示“行业资讯”部分
         * 如果ShowTabPosition为2 则跳转到“供货专区”部分
         * 如果ShowTabPosition为3 则跳转到“求购专区”部分
         * 如果ShowTabPosition为4 则跳转到“行业交友”部分
         */

        if (ShowTabPosition == 1) {
            commonTabLayout.setCurrentTab(0);
            viewpagerFrag.setCurrentItem(0);
        } else if (ShowTabPosition == 2) {
            // type is the area value the post button sends for a new post; the first tab has no
            // area value.
            type = "SUPPLY_AREA";
            commonTabLayout.setCurrentTab(1);
            viewpagerFrag.setCurrentItem(1);
        }
        if (ShowTabPosition == 3) {
            type = "PURCHASE_AREA";
            commonTabLayout.setCurrentTab(2);
            viewpagerFrag.setCurrentItem(2);
        }

        if (ShowTabPosition == 4) {
            type = "INDUSTRY_DATING";
            commonTabLayout.setCurrentTab(3);
            viewpagerFrag.setCurrentItem(3);
        }

        event();
    }


    /**
     * 获取圈子帖子
     */
    public void getNetWorkCirclePostList(int currentPage, int type, int circleId, int userId) {

        OkHttpUtils
                .get()
                .url(URLConstant.getCirclePostList(currentPage, type, circleId, userId))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged, and the header keeps its previous content.
                        Log.e("DevLog", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);

                            // Only the first entry of the circle list is used. A missing entity or
                            // an empty list throws, and the catch below turns that into a printed
                            // stack trace.
                            postCircleName.setText(postListBeans.getEntity().getCircleList().get(0).getCircleName());
                            postCircleCount.setText(postListBeans.getEntity().getCircleList().get(0).getPostNum() + " 帖子");
                            // The image path from the response is appended to the fixed host
                            // prefix.
                            MyGlideImageLoader.getInstance().displayImage("https://app.mall-host.example/" + postListBeans.getEntity().getCircleList().get(0).getCircleImg(), R.mipmap.icon_sq_logo, actor);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void initFrag(int circleId) {



        // The same bundle, holding the circle id under "circleId", goes to every fragment created
        // here.
        Bundle bundle = new Bundle();
        bundle.putInt("circleId", circleId);

        // After the activity is recreated, the fragment manager already holds the restored
        // fragments. Reusing them keeps one instance per tab instead of adding duplicates, and
        // fragments found this way keep the arguments they were first created with.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment1) {
                fragment1 = (Fragment1) f;
            } else if (f instanceof Fragment2) {
                fragment2 = (Fragment2) f;
            } else if (f instanceof Fragment3) {
                fragment3 = (Fragment3) f;
            } else if (f instanceof Fragment4) {
                fragment4 = (Fragment4) f;
            }
        }

        if (fragment1 == null) {
            fragment1 = new Fragment1();
            fragment1.setArguments(bundle);
        }
        // The add order makes page index equal tab index, which both listeners depend on.
        mFragments.add(fragment1);

        if (fragment2 == null) {
            fragment2 = new Fragment2();
            fragment2.setArguments(bundle);
        }
        mFragments.add(fragment2);

        if (fragment3 == null) {
            fragment3 = new Fragment3();
            fragment3.setArguments(bundle);
        }
        mFragments.add(fragment3);

        if (fragment4 == null) {
            fragment4 = new Fragment4();
            fragment4.setArguments(bundle);
        }
        mFragments.add(fragment4);

        // A limit of 4 is more than the three neighbours any page can have, so all four fragments
        // stay created while the screen lives.
        viewpagerFrag.setOffscreenPageLimit(4);
        // The title list is empty; the visible tab labels come from mTabEntities on the tab
        // layout.
        viewpagerFrag.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments,
                new ArrayList<String>() {

                }));

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap also asks the chosen fragment to reload through initRequestData. A swipe
                // reaches only onPageSelected below, which does not do that.
                viewpagerFrag.setCurrentItem(position);
                currentposition = position;


                // Positions 0 to 3 follow the order of mFragments. Only position 0 hides the post
                // button, because the first tab has no area value.
                if (position == 0) {
                    fabPost.setVisibility(View.GONE);
                    fragment1.initRequestData();
                } else if (position == 1) {
                    type = "SUPPLY_AREA";
                    fabPost.setVisibility(View.VISIBLE);
                    fragment2.initRequestData();
                } else if (position == 2) {
                    type = "PURCHASE_AREA";
                    fabPost.setVisibility(View.VISIBLE);
                    fragment3.initRequestData();
                } else if (position == 3) {
                    type = "INDUSTRY_DATING";
                    fabPost.setVisibility(View.VISIBLE);
                    fragment4.initRequestData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpagerFrag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes. The type and button-visibility updates
                // mirror the tap handler, so both paths leave the same state.
                commonTabLayout.setCurrentTab(position);
                currentposition = position;
                if (position == 0) {
                    fabPost.setVisibility(View.GONE);
                } else if (position == 1) {
                    type = "SUPPLY_AREA";
                    fabPost.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    type = "PURCHASE_AREA";
                    fabPost.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    type = "INDUSTRY_DATING";
                    fabPost.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    private void event() {


        // The search bar and the search icon both open the same search screen for this circle.
        searchLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, PostSearchActivity.class);
                intent.putExtra("CircleId", CircleId);
                startActivity(intent);

            }
        });


        searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, PostSearchActivity.class);
                intent.putExtra("CircleId", CircleId);
                startActivity(intent);

            }
        });


        fabPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostListActivity.this, ReleasePostActivity.class);
                // The post screen receives the id under "circleId" with a lower-case c, and the
                // area under "type". type is null until a tab other than the first has been
                // chosen.
                intent.putExtra("circleId", CircleId);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();


        //圈子帖子列表
        getNetWorkCirclePostList(1, 1, CircleId, Integer.parseInt(currentuserid));



    }



}
