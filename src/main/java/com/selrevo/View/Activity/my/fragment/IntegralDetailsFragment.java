/*
 * Shows the signed-in user's point balances and history. onCreateView reads a user id from
 * LocalStore's shared preferences and posts to the URL built from it; when the JSON reply has
 * success true, Gson turns it into a MyIntegralDetailsBean that filldata writes into three totals
 * and the RecyclerView. RvAdapter renders each history record by mapping its source string to a
 * description, a type label, a signed amount and a color. Two info icons open an explanation card:
 * on API 21 and up the icon morphs into the card through a MaterialContainerTransform and back
 * again, while older devices navigate to another destination instead. The field
 * contentCardShowType carries which card is open between taps, so a later tap on either icon or on
 * the card closes it.
 */
package com.selrevo.View.Activity.my.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseFragment;
import com.selrevo.Entity.MyIntegralDetailsBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.android.material.transition.platform.MaterialArcMotion;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des  我的积分详情
 */

public class IntegralDetailsFragment extends BaseFragment {
    private Unbinder bind;
    @BindView(R.id.mainRl)
    RelativeLayout mainRl;
    @BindView(R.id.contentCardLL)
    LinearLayout contentCardLL;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.normal_jifen)
    TextView normalJifen;
    @BindView(R.id.normal_jifen_ps)
    ImageView normalJifenPs;
    @BindView(R.id.vip_jifen)
    TextView vipJifen;
    @BindView(R.id.vip_jifen_ps)
    ImageView vipJifenPs;
    @BindView(R.id.total_jifen)
    TextView totalJifen;
    @BindView(R.id.cardTit)
    TextView cardTit;
    @BindView(R.id.contentCard)
    TextView contentCard;
    @BindView(R.id.jiFenRv)
    RecyclerView jiFenRv;
    private RvAdapter rvAdapter;
    //0 隐藏；1 显示普通 2 显示vip
    private int contentCardShowType = 0;
    /**
     * Read once in onCreateView; when no "userid" is stored, the default "0" is still sent in the
     * request URL.
     */
    private String currentuserid;
    private SharedPreferences sharedPreferences;

    @Override
    protected String getPageName() {
        return "积分详情";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_integral_details,container,false);
        // Binding must come first, since the view fields used on the next lines stay null until
        // this call fills them.
        bind = ButterKnife.bind(this, inflate);
        modularTitle.setText("积分详情");
        LocalStore localStore = new LocalStore(requireActivity());
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        jiFenRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The list starts with no data; rows appear only once filldata hands over the server's
        // records.
        rvAdapter = new RvAdapter(R.layout.item_jifen_list, null);
        jiFenRv.setAdapter(rvAdapter);
        // The request is asynchronous, so the view is returned with empty totals and the reply
        // fills them later; that is why the adapter is attached before this call.
        initdata();
        return inflate;
    }

    /**
     * Posts to the URL from URLConstant.getMyIntegralInfo with the user id as the only input, then
     * reads the reply twice: once as a JSONObject for the success flag, then through Gson into the
     * bean.
     */
    private void initdata() {
        OkHttpUtils.post()
                .url(URLConstant.getMyIntegralInfo(currentuserid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Left before the answer came: the views are unbound and the fragment detached.
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        JSONObject jsonobject;
                        try {
                            // A reply that is not JSON or has no boolean "success" throws
                            // JSONException here, which the catch below only logs, leaving the
                            // totals and list as they were.
                            jsonobject = new JSONObject(response);
                            boolean success = jsonobject.getBoolean("success");
                            if (success) {
                                // Reached only when success is true, so filldata never sees the
                                // bean of a failed reply.
                                MyIntegralDetailsBean entity = gson.fromJson(response, MyIntegralDetailsBean.class);
                                filldata(entity);
                            } else {
                                Toast.makeText(requireActivity(), "请求不正确", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The +"" turns each number into text, e.g. 120 becomes "120". Rows are replaced only when
     * integralsList has at least one item, so an empty list leaves the rows already shown. A reply
     * without an entity changes nothing.
     */
    private void filldata(MyIntegralDetailsBean entity) {
        if (entity.getEntity() == null) return;
        normalJifen.setText(entity.getEntity().getIntegral()+"");
        vipJifen.setText(entity.getEntity().getVipIntegral()+"");
        totalJifen.setText(entity.getEntity().getIntegralTotal()+"");
        // setNewData makes the server's list the adapter's whole data set, so rows from an earlier
        // reply do not stay alongside it.
        if (entity.getEntity() != null && entity.getEntity().getIntegralsList().size()>0){
            rvAdapter.setNewData(entity.getEntity().getIntegralsList());
        }
    }

    /**
     * One handler serves the back button, both info icons and the card, each wired by the binding
     * class; it branches on the clicked view's id.
     */
    @OnClick({R.id.ivBack, R.id.normal_jifen_ps, R.id.vip_jifen_ps, R.id.contentCardLL})
    public void onViewClicked(View view) {
        // Only the two icon branches use the controller, and only on devices below API 21.
        NavController navController = Navigation.findNavController(view);

        switch (view.getId()) {
            // A tap on the open card closes it the same way a second icon tap does.
            case R.id.contentCardLL:
                contentCardHide();

                break;
            case R.id.ivBack:
                // Finishes the whole host activity rather than popping a navigation destination.
                requireActivity().finish();
                break;
            case R.id.normal_jifen_ps:
                // Any open card, of either kind, is closed and the tap stops here. For example,
                // with the vip card open (type 2), a tap on this icon only closes it, and a second
                // tap opens the normal card.
                if (contentCardShowType != 0){
                    contentCardHide();
                    return;
                }else{
                    contentCardShowType = 1;
                }
                //普通积分的使用说明
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // Only API 21 and up take this path, because getTransform needs that level.
                    // The transition must begin before the text and visibility changes below so it
                    // captures both layouts and morphs the icon into the card.
                    TransitionManager.beginDelayedTransition(mainRl, getTransform(normalJifenPs, contentCardLL));
                    contentCardLL.setVisibility(View.VISIBLE);
                    contentCard.setText("积分可用来在活动时抵用现金，可日常购买课程。");
                    cardTit.setText("积分");
                    // The icon is hidden while its card is shown; contentCardHide makes it visible
                    // again.
                    normalJifenPs.setVisibility(View.GONE);
                } else {
                    navController.navigate(R.id.action_integralDetailsFragment_to_integralEffectFragment);
                }

                break;
            case R.id.vip_jifen_ps:
                // Same toggle as the normal icon, but it records type 2 so contentCardHide morphs
                // the card back into the vip icon.
                if (contentCardShowType != 0){
                    contentCardHide();
                    return;
                }else{
                    contentCardShowType = 2;
                }
                //vip 积分的使用说明
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    TransitionManager.beginDelayedTransition(mainRl, getTransform(vipJifenPs, contentCardLL));
                    contentCard.setText("专享积分仅用于购买课程，其他情况不可使用。");
                    cardTit.setText("专享积分");
                    contentCardLL.setVisibility(View.VISIBLE);
                    vipJifenPs.setVisibility(View.GONE);
                } else {

                    navController.navigate(R.id.action_integralDetailsFragment_to_integralVipFragment);
                }

                break;
        }
    }

    /**
     * Plays the open animation in reverse, sending the card back into the icon recorded in
     * contentCardShowType. With type 0 on API 21 and up, no view changes and only the reset below
     * runs.
     */
    private void contentCardHide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (contentCardShowType == 1){
                TransitionManager.beginDelayedTransition(mainRl, getTransform(contentCardLL, normalJifenPs));
                contentCardLL.setVisibility(View.GONE);
                normalJifenPs.setVisibility(View.VISIBLE);
            }else if (contentCardShowType == 2){
                TransitionManager.beginDelayedTransition(mainRl, getTransform(contentCardLL, vipJifenPs));
                contentCardLL.setVisibility(View.GONE);
                vipJifenPs.setVisibility(View.VISIBLE);
            }

        }else{
            requireActivity().finish();
        }
        // Reset after every path so the next icon tap opens a card again.
        contentCardShowType = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and removes the click listeners, which is why onResponse
        // checks getView before writing to them.
        bind.unbind();
    }

    /**
     * Builds a fresh transform on each call: the start view morphs into the end view along an arc
     * over 550 ms, with a transparent scrim so the rest of the page is not dimmed during the
     * animation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private MaterialContainerTransform getTransform(View mStartView, View mEndView) {
        MaterialContainerTransform materialContainerTransform = new MaterialContainerTransform();
        materialContainerTransform.setStartView(mStartView);
        materialContainerTransform.setEndView(mEndView);
        materialContainerTransform.setEndView(mEndView);
        materialContainerTransform.setPathMotion(new MaterialArcMotion());
        materialContainerTransform.setDuration(550);
        materialContainerTransform.setScrimColor(Color.TRANSPARENT);
        return materialContainerTransform;
    }
    /**
     * An inner class rather than a static one, so convert can reach requireActivity for the amount
     * colors.
     */
    class RvAdapter extends BaseQuickAdapter<MyIntegralDetailsBean.EntityBean.IntegralsListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<MyIntegralDetailsBean.EntityBean.IntegralsListBean> data) {
            super(R.layout.item_jifen_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyIntegralDetailsBean.EntityBean.IntegralsListBean item) {
            // A record with a null or empty source returns here before anything is set on the row,
            // its time included.
            if (TextUtils.isEmpty(item.getSource())) return;
            // The sign comes from the source, not from the value: "admin" with an integral of 50
            // shows "+50" in color_FF8A00, while "consumption" with 50 shows "-50" in
            // color_FF3C00. A source that matches no case sets only the time below.
            switch (item.getSource()) {
                case "admin":
                    helper.setText(R.id.jiFenDescribe, "客服充值");
                    helper.setText(R.id.jiFenTypeStr, "充值积分");
                    helper.setText(R.id.jiFenNum, "+" + item.getIntegral());
                    helper.setTextColor(R.id.jiFenNum, requireActivity().getResources().getColor(R.color.color_FF8A00));
                    break;
                case "dict":
                    helper.setText(R.id.jiFenDescribe, "系统扣除");
                    helper.setText(R.id.jiFenTypeStr, "扣除积分");
                    helper.setText(R.id.jiFenNum, "-" + item.getIntegral());
                    helper.setTextColor(R.id.jiFenNum, requireActivity().getResources().getColor(R.color.color_FF3C00));
                    break;
                case "register":
                    helper.setText(R.id.jiFenDescribe, "新人礼-课程专享积分");
                    helper.setText(R.id.jiFenTypeStr, "专享积分");
                    helper.setText(R.id.jiFenNum, "+" + item.getIntegral());
                    helper.setTextColor(R.id.jiFenNum, requireActivity().getResources().getColor(R.color.color_FF8A00));
                    break;
                case "consumption":
                    helper.setText(R.id.jiFenDescribe, "购买课程");
                    helper.setText(R.id.jiFenTypeStr, "消费积分");
                    helper.setText(R.id.jiFenNum, "-" + item.getIntegral());
                    helper.setTextColor(R.id.jiFenNum, requireActivity().getResources().getColor(R.color.color_FF3C00));
                    break;
                case "sign":
                    helper.setText(R.id.jiFenDescribe, "签到");
                    helper.setText(R.id.jiFenTypeStr, "积分");
                    helper.setText(R.id.jiFenNum, "+" + item.getIntegral());
                    helper.setTextColor(R.id.jiFenNum, requireActivity().getResources().getColor(R.color.color_FF3C00));
                    break;
                case "appland":
                    helper.setText(R.id.jiFenDescribe, "每日登录");
                    helper.setText(R.id.jiFenTypeStr, "积分");
                    helper.setText(R.id.jiFenNum, "+" + item.getIntegral());
                    helper.setTextColor(R.id.jiFenNum, requireActivity().getResources().getColor(R.color.color_FF3C00));
                    break;
                case "recall":
                    helper.setText(R.id.jiFenDescribe, "短信召回");
                    helper.setText(R.id.jiFenTypeStr, "积分");
                    helper.setText(R.id.jiFenNum, "+" + item.getIntegral());
                    helper.setTextColor(R.id.jiFenNum, requireActivity().getResources().getColor(R.color.color_FF3C00));
                    break;
            }
            // Runs for every record with a non-empty source, whether the switch matched it or not.
            helper.setText(R.id.jiFenTime, item.getCreateTime());
        }
    }
}
