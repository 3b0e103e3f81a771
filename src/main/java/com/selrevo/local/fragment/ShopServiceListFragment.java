/*
 * Shows one shop's product list in a RecyclerView and handles taps on it. onCreateView reads the
 * ShopId argument, attaches an empty adapter, starts an asynchronous GET through initdata and
 * installs the click listeners. When the reply arrives, filldata replaces the adapter's rows. A
 * row tap opens the product detail screen, and a tap on a child view of a row fetches that row's
 * shop by id and then opens the shop chat screen. The listeners, the loader and getServiceListData
 * all use the same adapter, so it must exist before any of them runs.
 */
package com.selrevo.local.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.R;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.customView.CourseIntroduceWebView;
import com.selrevo.databinding.ShopServiceListBinding;
import com.selrevo.local.activity.ShopServiceDetilsActivity;
import com.selrevo.local.adapter.LocalServiceSamllRvadapter;
import com.selrevo.local.bean.LocalServicListBean;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.selrevo.local.bean.SearchLabelAndServiceBean;
import com.selrevo.local.viewModel.ShopInfoViewModle;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ShopServiceListFragment extends Fragment {

    private ShopServiceListBinding binding;
    private ShopInfoViewModle shopInfoViewModle;



    private Context context;

    /**
     * Created in onCreateView. getServiceListData returns null while it is still unset.
     */
    private LocalServiceSamllRvadapter localServiceSamllRvadapter;
    private CourseIntroduceWebView courseIntroduceWebView;
    /**
     * Holds at most one spinner. getNetWorkShopInfo dismisses the old one before showing a new
     * one, and both of its network callbacks dismiss it.
     */
    private KProgressHUD hud_dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity, not the fragment, is kept as the context, and onItemClick starts the
        // detail screen through it.
        context = requireActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.shop_service_list, container, false);

        binding.shopServiceRv.setLayoutManager(new LinearLayoutManager(context));
        // Starts without rows. The list is filled only when the service-list request succeeds.
        localServiceSamllRvadapter = new LocalServiceSamllRvadapter(null);
        binding.shopServiceRv.setAdapter(localServiceSamllRvadapter);

        // Needs an arguments bundle set before the fragment is shown. Without one, getArguments
        // returns null and this line throws.
        String ShopId = getArguments().getString("ShopId");

        SavedStateViewModelFactory savedStateViewModelFactory = new SavedStateViewModelFactory(requireActivity().getApplication(), this);
        // Passing this fragment as the owner scopes the view model to the fragment rather than the
        // activity.
        shopInfoViewModle = ViewModelProviders.of(this, savedStateViewModelFactory).get(ShopInfoViewModle.class);

        initdata(ShopId);

        // Must run after the adapter is created above, because it sets listeners on that adapter.
        event();

        return binding.getRoot();
    }

    /**
     * Fetches the shop's product list and hands a parsed bean to filldata. On a network error only
     * a log line is written, and the list keeps its current rows.
     */
    private void initdata(String shopId) {

        OkHttpUtils
                .get()
                .url(URLConstant.getShopServiceList(shopId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            // A response with no "entity" object throws here, and it is logged
                            // and filldata does not run.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");


                            Gson gson = new Gson();
                            // Gson parses the whole body again. The JSONObject above serves only
                            // as the check that entity is present.
                            LocalServicListBean localServicListBean = gson.fromJson(response, LocalServicListBean.class);
                            filldata(localServicListBean);
                        } catch (Exception e) {
                            Log.e("FanJava", "service list parse failed", e);
                        }

                    }
                });
    }


    /**
     * Installs two handlers on the adapter. A tap on a row's child view starts the shop lookup,
     * and a tap on the row itself opens product detail.
     */
    private void event(){
        localServiceSamllRvadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The shop id drives the lookup, and the product id is only forwarded to the chat
                // screen.
                SearchLabelAndServiceBean.EntityBean.LabelListBean labelListBean = (SearchLabelAndServiceBean.EntityBean.LabelListBean) adapter.getData().get(position);

                getNetWorkShopInfo(labelListBean.getShopInfoId()+"", String.valueOf(labelListBean.getShopProductId()));
            }
        });



        localServiceSamllRvadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchLabelAndServiceBean.EntityBean.LabelListBean> data = adapter.getData();
                Intent intent = new Intent(context, ShopServiceDetilsActivity.class);
                intent.putExtra("shopProductId", data.get(position).getShopProductId());
                // From this list, isFenXiang is always false.
                intent.putExtra("isFenXiang",false);
                context.startActivity(intent);
            }
        });
    }



    /**
     * Looks up a shop by id. When the reply reports success, it opens the chat screen for the
     * first shop returned. productId is not sent to the server; it is only put into the chat
     * intent.
     */
    public void getNetWorkShopInfo(String shopId, String productId) {
        // 显示加载框
        if (hud_dialog != null) {
            // Closes any spinner left from an earlier call, so only one is showing.
            hud_dialog.dismiss();
        }
        hud_dialog = KProgressHUD.create(requireContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
        OkHttpUtils
                .get()
                .url(URLConstant.getLocalShopInfoFromShopId
                        (shopId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // 销毁加载框
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 销毁加载框
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing success key throws and is caught below. When success is
                            // false nothing further happens, and the spinner has already been
                            // closed.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                LocalShopInfoBeanFormId localShopInfoBeanFormId = gson.fromJson(response, LocalShopInfoBeanFormId.class);
                                // Only the first shop is used. An empty list throws, the exception
                                // is logged, and no chat opens.
                                LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);

                                // If the fragment is detached when the reply arrives,
                                // requireContext throws here and the catch below logs it.
                                Intent intent = new Intent(requireContext(), ShopZiXunChatActivity.class);
                                intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                                intent.putExtra("name", shopInfoListBean.getShopInfoName());
                                intent.putExtra("productId", productId);
                                // The shop id is sent as a string, so 42 becomes "42".
                                intent.putExtra("shopInfoId", String.valueOf(shopInfoListBean.getShopInfoId()));
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Log.e("FanJava", "shop info handling failed", e);
                        }

                    }
                });

    }



    /**
     * Returns the adapter's current rows, or null if onCreateView has not yet built the adapter.
     */
    public List<SearchLabelAndServiceBean.EntityBean.LabelListBean> getServiceListData(){
        if (localServiceSamllRvadapter != null){
            return localServiceSamllRvadapter.getData();
        }else {
            return null;
        }
    }

    private void filldata(LocalServicListBean localServicListBean) {
        // If the success flag is false, the adapter is left as it was. If it is true, setNewData
        // replaces every row with the shop's product list.
        if (localServicListBean.isSuccess()) {
            localServiceSamllRvadapter.setNewData(localServicListBean.getEntity().getShopProductList());
        }
    }
}
