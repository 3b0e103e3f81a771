/*
 * Builds the industry belt page from two requests for the chosen city and industry, and rebuilds
 * it when a new choice arrives. onCreateView reads the choice saved under the current user id and
 * lets the fragment argument replace the industry. It then wires the adapters and click handlers,
 * registers the HOME_SELECT receiver and loads the data. Each response callback fills its adapters
 * only while the view is still bound, using unbinder as the flag that onDestroyView clears.
 * Tapping a hot industry saves it and broadcasts it, so the receiver here reloads the page with
 * the new ids.
 */
package com.selrevo.local.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.selrevo.Base.BaseFragment;
import com.selrevo.Entity.CityAndIndustry;
import com.selrevo.Entity.HomeDataEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.EnterpriseCardGuideActivity;
import com.selrevo.View.Activity.EnterpriseInterviewActivity;
import com.selrevo.View.Activity.EveryEnterpriseInterviewTextActivity;
import com.selrevo.View.Activity.EveryEnterpriseInterviewVideoActivity;
import com.selrevo.View.Activity.PublishInformationFirstActivity;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.MyRecyclerView;
import com.selrevo.customView.NoScrollGridView;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.activity.PostListActivity;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 本地页的“产业带”：所选城市和行业的首页数据（轮播图、热门行业、行业圈子、专家专栏）和行业资讯。
 * The industry comes in the "select_industry_ID" argument, the city from the saved choice; a new
 * choice (HOME_SELECT, sent by the industry pickers and by a tap on a hot industry here) reloads
 * the page. The organization, video, government and YiShang sections have no data source in the
 * app, so they stay hidden.
 */
public class BeltFragment extends BaseFragment {

    @BindView(R.id.gv_service_industry)
    NoScrollGridView gv_service_industry;
    @BindView(R.id.bv_shuffling_figure)
    MZBannerView bv_shuffling_figure;
    @BindView(R.id.rv_organization)
    RecyclerView rv_organization;
    @BindView(R.id.ll_org)
    LinearLayout ll_org;
    @BindView(R.id.iv_icon_logo)
    CircleImageView iv_icon_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.btn_enter)
    Button btn_enter;
    @BindView(R.id.ll_business_circle)
    LinearLayout ll_business_circle;
    @BindView(R.id.rv_business_circle)
    RecyclerView rv_business_circle;
    @BindView(R.id.ll_experts_column)
    LinearLayout ll_experts_column;
    @BindView(R.id.rv_experts_column)
    RecyclerView rv_experts_column;
    @BindView(R.id.tv_check_more)
    TextView tv_check_more;
    @BindView(R.id.tv_sendPostMsg)
    TextView tv_sendPostMsg;
    @BindView(R.id.rv_information)
    RecyclerView rv_information;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.tv_make_enterprise_card)
    TextView tv_make_enterprise_card;
    @BindView(R.id.ll_zhengfufasheng)
    LinearLayout ll_zhengfufasheng;
    @BindView(R.id.rl_home_ysh)
    RelativeLayout rl_home_ysh;
    @BindView(R.id.rv_home_ysh)
    MyRecyclerView rv_home_ysh;

    /**
     * Non-null only between onCreateView and onDestroyView. Response callbacks check it before
     * touching any view.
     */
    private Unbinder unbinder;
    /**
     * The key under which the city and industry choice is saved; "0" when no user id is stored.
     */
    private String currentuserId;
    /**
     * Both ids stay 0, and are sent as 0, when nothing is saved and no argument or broadcast sets
     * them.
     */
    private int industryId;
    private int cityId;
    private SharedPreferences caiPreferences;
    /**
     * The backing list shared with IndustryAdapter. It is cleared and refilled in place, never
     * replaced.
     */
    private final List<HomeDataEntity.EntityBean.IndustryListBean> industryList = new ArrayList<>();
    private IndustryAdapter industryAdapter;
    private CircleAdapter circleAdapter;
    private ExpertAdapter expertAdapter;
    private InformationAdapter informationAdapter;
    /**
     * Kept so that onDestroyView unregisters the same instance that onCreateView registered.
     */
    private BroadcastReceiver selectReceiver;

    @Override
    protected String getPageName() {
        return "产业带";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_belt, container, false);
        unbinder = ButterKnife.bind(this, view);
        currentuserId = new LocalStore(requireContext()).LocalShared().getString("userid", "0");
        caiPreferences = requireActivity().getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE);
        // Gson returns null for a null string, so with no saved choice both ids keep their default
        // of 0.
        CityAndIndustry cityAndIndustry = new Gson().fromJson(caiPreferences.getString(currentuserId, null), CityAndIndustry.class);
        if (cityAndIndustry != null) {
            cityId = cityAndIndustry.cityId;
            industryId = cityAndIndustry.industryId;
        }
        Bundle bundle = getArguments();
        // The argument replaces only the industry; the city still comes from the saved choice. A
        // non-numeric value makes parseInt throw.
        if (bundle != null && bundle.getString("select_industry_ID") != null) {
            industryId = Integer.parseInt(bundle.getString("select_industry_ID"));
        }

        // 没有数据来源的栏目
        ll_org.setVisibility(View.GONE);
        rv_organization.setVisibility(View.GONE);
        rv_video.setVisibility(View.GONE);
        ll_zhengfufasheng.setVisibility(View.GONE);
        rl_home_ysh.setVisibility(View.GONE);

        industryAdapter = new IndustryAdapter();
        gv_service_industry.setAdapter(industryAdapter);

        rv_business_circle.setLayoutManager(new LinearLayoutManager(getContext()));
        circleAdapter = new CircleAdapter(R.layout.item_home_circle, null);
        rv_business_circle.setAdapter(circleAdapter);
        // With nested scrolling off, each list takes no part in nested scrolling and moves with
        // the surrounding page.
        rv_business_circle.setNestedScrollingEnabled(false);

        rv_experts_column.setLayoutManager(new LinearLayoutManager(getContext()));
        expertAdapter = new ExpertAdapter(R.layout.item_belt_expert, null);
        rv_experts_column.setAdapter(expertAdapter);
        rv_experts_column.setNestedScrollingEnabled(false);

        rv_information.setLayoutManager(new LinearLayoutManager(getContext()));
        informationAdapter = new InformationAdapter(R.layout.item_belt_information, null);
        rv_information.setAdapter(informationAdapter);
        rv_information.setNestedScrollingEnabled(false);

        // Must run after the three adapters exist, since it sets listeners on them.
        event();

        selectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extras arrive as strings, just as selectIndustry sends them, and a missing
                // or non-numeric one makes parseInt throw. This receiver does not save the choice
                // itself.
                cityId = Integer.parseInt(intent.getStringExtra("cityId"));
                industryId = Integer.parseInt(intent.getStringExtra("industryId"));
                loadData();
            }
        };
        // Local broadcasts reach only receivers inside this app's process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(selectReceiver, new IntentFilter("android.intent.action.HOME_SELECT"));

        loadData();
        return view;
    }

    private void event() {
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the card itself opens the circle with tab 0, which means no preset tab.
                openCircle(circleAdapter.getData().get(position).getCircleId(), 0);
            }
        });
        circleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the four child ids registered with addOnClickListener in
                // CircleAdapter.convert reach this listener.
                int circleId = circleAdapter.getData().get(position).getCircleId();
                // 圈子的四个专区对应帖子列表的四个标签
                switch (view.getId()) {
                    case R.id.industry_information:
                        openCircle(circleId, 1);
                        break;
                    case R.id.supply_zone:
                        openCircle(circleId, 2);
                        break;
                    case R.id.looking_for_zone:
                        openCircle(circleId, 3);
                        break;
                    case R.id.industry_dating:
                        openCircle(circleId, 4);
                        break;
                }
            }
        });
        expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDataEntity.EntityBean.ExpertList expert = expertAdapter.getData().get(position);
                Intent intent = null;
                // Only VIDEO and RICH_TEXT entries open a page. For any other content type the tap
                // does nothing.
                if ("VIDEO".equals(expert.getContentType())) {
                    intent = new Intent(getActivity(), EveryEnterpriseInterviewVideoActivity.class);
                } else if ("RICH_TEXT".equals(expert.getContentType())) {
                    intent = new Intent(getActivity(), EveryEnterpriseInterviewTextActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("postId", expert.getPostId());
                    startActivity(intent);
                }
            }
        });
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NewBrowsePostActivity.class);
                intent.putExtra("postId", informationAdapter.getData().get(position).getPostId());
                intent.putExtra("comeStyle", true);
                startActivity(intent);
            }
        });
        tv_check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), EnterpriseInterviewActivity.class));
            }
        });
        tv_sendPostMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PublishInformationFirstActivity.class));
            }
        });
        tv_make_enterprise_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), EnterpriseCardGuideActivity.class));
            }
        });
    }

    /**
     * tab: 0 打开圈子，1 到 4 直接显示对应的专区
     */
    private void openCircle(int circleId, int tab) {
        Intent intent = new Intent(requireContext(), PostListActivity.class);
        // With tab 0 no ShowTabPosition extra is sent, so the tab choice is left to
        // PostListActivity.
        if (tab != 0) {
            intent.putExtra("ShowTabPosition", tab);
        }
        intent.putExtra("CircleId", circleId);
        startActivity(intent);
    }

    private void loadData() {
        // The two requests run independently and may answer in either order. Each one fills its
        // own sections.
        homeData();
        informationData();
    }

    /**
     * 首页数据：轮播图、热门行业、圈子、专家专栏
     */
    private void homeData() {
        // Both ids go as form parameters in string form.
        OkHttpUtils.post().url(URLConstant.getHome())
                .addParams("industryId", String.valueOf(industryId))
                .addParams("cityId", String.valueOf(cityId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "产业带联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // A response that arrives after onDestroyView is dropped, since the bound views
                // are gone.
                if (unbinder == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws when success is missing. That failure, like any Gson or
                    // filling failure, ends in the catch below and is only logged.
                    if (jsonObject.getBoolean("success")) {
                        // The body is parsed a second time, now with Gson, and only once success
                        // is true.
                        fillHomeData(new Gson().fromJson(response, HomeDataEntity.class).getEntity());
                    } else {
                        // optString gives an empty string when message is missing.
                        ToastUtil.show(getActivity(), jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    Log.e("TAG", "产业带解析失败==" + e);
                }
            }
        });
    }

    private void fillHomeData(HomeDataEntity.EntityBean entity) {
        List<HomeDataEntity.EntityBean.ShopBannerListBean> banners = entity.getShopBannerList();
        // Banners are shown only for a non-empty list; otherwise the carousel is hidden.
        if (banners != null && !banners.isEmpty()) {
            bv_shuffling_figure.setVisibility(View.VISIBLE);
            bv_shuffling_figure.setIndicatorVisible(true);
            bv_shuffling_figure.setIndicatorRes(R.drawable.dot_selected, R.drawable.dot_unselected);
            bv_shuffling_figure.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            bv_shuffling_figure.start();
        } else {
            bv_shuffling_figure.setVisibility(View.GONE);
        }

        // Clearing first makes a reload replace the grid's items. A null list leaves the grid
        // empty.
        industryList.clear();
        if (entity.getIndustryList() != null) {
            industryList.addAll(entity.getIndustryList());
        }
        // The grid adapter reads industryList directly, so it needs this notify after the in-place
        // change.
        industryAdapter.notifyDataSetChanged();

        List<HomeDataEntity.EntityBean.CircleListBean> circles = entity.getCircleList();
        // The circle and expert sections are each hidden when their list is null or empty.
        ll_business_circle.setVisibility(circles == null || circles.isEmpty() ? View.GONE : View.VISIBLE);
        circleAdapter.setNewData(circles);

        List<HomeDataEntity.EntityBean.ExpertList> experts = entity.getExpertList();
        ll_experts_column.setVisibility(experts == null || experts.isEmpty() ? View.GONE : View.VISIBLE);
        expertAdapter.setNewData(experts);
    }

    /**
     * 本行业的行业资讯（帖子类型 1）第一页
     */
    private void informationData() {
        // Only the industry and user id go into this request; cityId is not passed.
        OkHttpUtils.get().url(URLConstant.getSameCityWantAreaData_new(1, currentuserId, String.valueOf(industryId), 1))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "行业资讯联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (unbinder == null) {
                    return;
                }
                try {
                    // A missing entity or a malformed body is caught and logged, and the previous
                    // list stays on screen.
                    PostListBeans postListBeans = new Gson().fromJson(response, PostListBeans.class);
                    informationAdapter.setNewData(postListBeans.getEntity().getPostList());
                } catch (Exception e) {
                    Log.e("TAG", "行业资讯解析失败==" + e);
                }
            }
        });
    }

    /**
     * 点击热门行业：保存为当前的城市和行业，并通知本地页
     */
    private void selectIndustry(HomeDataEntity.EntityBean.IndustryListBean item) {
        // name 是 "城市,行业"
        String[] split = item.getName().split(",");
        // Example: a name of the form "A,B" gives city A and industry B. A name without a comma
        // gives an empty industry name.
        String cityName = split[0];
        String industryName = split.length > 1 ? split[1] : "";
        CityAndIndustry cityAndIndustry = new CityAndIndustry(item.getCityId(), cityName, item.getId(), industryName);
        // Saved under the current user id, the same key that onCreateView reads. apply writes the
        // change in the background.
        caiPreferences.edit().putString(currentuserId, new Gson().toJson(cityAndIndustry)).apply();
        // Ids go as strings because every receiver, this fragment's own included, parses them from
        // string extras.
        Intent intent = new Intent("android.intent.action.HOME_SELECT");
        intent.putExtra("industryName", industryName);
        intent.putExtra("industryId", String.valueOf(item.getId()));
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", String.valueOf(item.getCityId()));
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops broadcasts from reloading a view that no longer exists.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(selectReceiver);
        unbinder.unbind();
        // Null tells pending response callbacks that the view is gone.
        unbinder = null;
    }

    /**
     * Plain list adapter for the hot industry grid, reading industryList on every call.
     */
    class IndustryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return industryList.size();
        }

        @Override
        public Object getItem(int position) {
            return industryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused. The click listener is set again on every call so that a
            // recycled cell acts on its current item.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_recommended, parent, false);
            }
            final HomeDataEntity.EntityBean.IndustryListBean item = industryList.get(position);
            TextView textView = convertView.findViewById(R.id.tv_hot_recommended_name);
            // The comma between city and industry is dropped for display, so "A,B" shows as "AB".
            textView.setText(item.getName().replace(",", ""));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectIndustry(item);
                }
            });
            return convertView;
        }
    }

    class CircleAdapter extends BaseQuickAdapter<HomeDataEntity.EntityBean.CircleListBean, BaseViewHolder> {
        CircleAdapter(int layoutResId, @Nullable List<HomeDataEntity.EntityBean.CircleListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeDataEntity.EntityBean.CircleListBean item) {
            ImageView beijingtu = helper.getView(R.id.beijingtu);
            // The background path is relative and gets the fixed server address put in front of
            // it.
            MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + item.getBackgroundImg(), R.drawable.position_picture, beijingtu);
            helper.setText(R.id.communication_circle, item.getCircleName());
            int color;
            try {
                // A null or unparsable color string makes parseColor throw, and the circle then
                // falls back to black.
                color = Color.parseColor(item.getColor());
            } catch (Exception e) {
                color = Color.BLACK;
            }
            helper.setTextColor(R.id.communication_circle, color);
            // One color is applied to the circle name and to the three other labels.
            helper.setTextColor(R.id.color1, color);
            helper.setTextColor(R.id.color2, color);
            helper.setTextColor(R.id.color3, color);
            // Registering these four ids is what routes their taps to the child click listener set
            // in event().
            helper.addOnClickListener(R.id.industry_information);
            helper.addOnClickListener(R.id.supply_zone);
            helper.addOnClickListener(R.id.looking_for_zone);
            helper.addOnClickListener(R.id.industry_dating);
        }
    }

    class ExpertAdapter extends BaseQuickAdapter<HomeDataEntity.EntityBean.ExpertList, BaseViewHolder> {
        ExpertAdapter(int layoutResId, @Nullable List<HomeDataEntity.EntityBean.ExpertList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeDataEntity.EntityBean.ExpertList item) {
            // The cover value goes to the loader as it is, without the server address that circles
            // and banners get.
            MyGlideImageLoader.getInstance().displayImage(item.getCoverMap(), helper.getView(R.id.service_pic));
            helper.setText(R.id.column_name, item.getUsername());
            helper.setText(R.id.column_date, item.getPostTime());
            helper.setText(R.id.column_title, item.getPostTitle());
        }
    }

    class InformationAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {
        InformationAdapter(int layoutResId, @Nullable List<PostListBeans.EntityBean.PostListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean item) {
            // Posts without a title show their text instead.
            helper.setText(R.id.tv_title, item.getPostTitle() != null ? item.getPostTitle() : item.getPostText());
            helper.setText(R.id.tv_time, item.getCreateTime());
        }
    }

    /**
     * 轮播图：点击打开对应的帖子
     */
    public class BannerViewHolder implements MZViewHolder<HomeDataEntity.EntityBean.ShopBannerListBean> {
        /**
         * Set in createView and used by onBind, so createView must run first for each holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the layout params of the layout's root are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.hot_banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeDataEntity.EntityBean.ShopBannerListBean data) {
            // The listener is replaced on every bind, so a reused page opens the post it now
            // shows.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewBrowsePostActivity.class);
                    intent.putExtra("postId", data.getPostId());
                    intent.putExtra("comeStyle", true);
                    context.startActivity(intent);
                }
            });
            // The banner path is relative and gets the fixed server address put in front of it.
            MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + data.getShopBannerPath(), mImageView);
        }
    }
}
