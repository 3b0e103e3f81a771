/*
 * Shows a list of service items in a bottom sheet and opens other screens from it. The list and
 * the shop info are kept in the fragment arguments and read back in onCreateView, which fills a
 * new adapter on each call. Tapping a row opens the service detail screen for that product.
 * Tapping a row's consult button opens a chat with the first shop in the shop info. setHIDDEN and
 * setEXPANDED move the sheet's behavior between states, and onDestroyView releases the view
 * binding made in onCreateView.
 */
package com.selrevo.local.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.expert.custom.BaseFullBottomSheetFragment;
import com.selrevo.local.activity.ShopServiceDetilsActivity;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.selrevo.local.bean.SearchLabelAndServiceBean;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class Service_BottomSheetFragment extends BaseFullBottomSheetFragment {


    @BindView(R.id.foot_question_rv)
    RecyclerView footQuestionRv;
    Unbinder unbinder;

    int currentPage = 1;
    private int totalPage = 1;
    private String userId;
    private String searchContent;
    private int Level;
    /**
     * Filled from the arguments in onCreateView, not from the constructor parameter.
     */
    List<SearchLabelAndServiceBean.EntityBean.LabelListBean> containsList;
    private FootRvListAdapter footRvListAdapter;
    private int TagID = 0;
    private Context context;
    LocalShopInfoBeanFormId localShopInfoBeanFormId;

    /**
     * The LiveData value is read once here, so later updates are not seen. A null value only fails
     * when the consult button is tapped. Both are kept in the arguments, so a sheet that the system
     * makes again (rotation, process restore) through the empty constructor shows them again.
     */
    public Service_BottomSheetFragment(List<SearchLabelAndServiceBean.EntityBean.LabelListBean> containsList, MutableLiveData<LocalShopInfoBeanFormId> shopInfo) {
        super();
        Bundle arguments = new Bundle();
        // containsList must not be null, because it is copied into an ArrayList so that it can be
        // stored as a Serializable.
        arguments.putSerializable("containsList", new ArrayList<>(containsList));
        arguments.putSerializable("shopInfo", shopInfo.getValue());
        setArguments(arguments);
    }

    public Service_BottomSheetFragment() {
        super();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached context, the base dialog is returned instead of the themed bottom
        // sheet.
        if (getContext() == null)
            return super.onCreateDialog(savedInstanceState);

        //圆角存在的情况下设置主题可以消除默认背景，自定义才能生效
        return new BottomSheetDialog(getContext(), R.style.TransBottomSheetDialogStyle);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        // Reads the values stored by the list constructor; with the empty constructor, arguments
        // must have been set some other way before the view is created.
        containsList = (List<SearchLabelAndServiceBean.EntityBean.LabelListBean>) getArguments().getSerializable("containsList");
        localShopInfoBeanFormId = (LocalShopInfoBeanFormId) getArguments().getSerializable("shopInfo");
        View view = inflater.inflate(R.layout.footlistpopup_ls, null);
        unbinder = ButterKnife.bind(this, view);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // The layout is measured with the screen size as an upper limit, so viewHeight is at most
        // heightPixels; that height is then handed to setTopOffset.
        view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();


        setTopOffset(viewHeight);

        // The adapter must exist before initEvent attaches listeners to it, and filldata runs last
        // so the rows go into the adapter the RecyclerView is already showing.
        footQuestionRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        footRvListAdapter = new FootRvListAdapter(R.layout.item_service_list);
        footQuestionRv.setAdapter(footRvListAdapter);
        initEvent();

        filldata(containsList);
        return view;
    }

    private void initEvent() {
        footRvListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, so position matches what was
                // tapped.
                SearchLabelAndServiceBean.EntityBean.LabelListBean productListBean = (SearchLabelAndServiceBean.EntityBean.LabelListBean) adapter.getData().get(position);
                Intent intent = new Intent(requireActivity(), ShopServiceDetilsActivity.class);
                intent.putExtra("shopProductId",productListBean.getShopProductId());
                intent.putExtra("isFenXiang", false);
                requireActivity().startActivity(intent);
            }
        });
        footRvListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the consult button reaches this listener, because convert registers just
                // R.id.zuxun_bt for child clicks.
                if (view.getId() == R.id.zuxun_bt) {
                    SearchLabelAndServiceBean.EntityBean.LabelListBean shopProductListBean = (SearchLabelAndServiceBean.EntityBean.LabelListBean) adapter.getData().get(position);
                    Intent intent1 = new Intent(requireContext(), ShopZiXunChatActivity.class);
                    // The shop info must be non-null and its shop list non-empty, because the chat
                    // target and name always come from the first entry.
                    intent1.putExtra("targetId", localShopInfoBeanFormId.getEntity().getShopInfoList().get(0).getShopPeoName());
                    intent1.putExtra("name", localShopInfoBeanFormId.getEntity().getShopInfoList().get(0).getShopInfoName());

                    // The product and shop IDs are passed to the chat screen as strings.
                    intent1.putExtra("productId", String.valueOf(shopProductListBean.getShopProductId()));
                    intent1.putExtra("shopInfoId", String.valueOf(shopProductListBean.getShopInfoId()));
                    requireActivity().startActivity(intent1);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void filldata(List<SearchLabelAndServiceBean.EntityBean.LabelListBean> containsList) {

        // addData appends; the list shows only these rows because each onCreateView builds a new,
        // empty adapter.
        footRvListAdapter.addData(containsList);
    }


    /**
     * Binds one service row: name, position label, HTML-rendered description, thumbnail and price.
     */
    private class FootRvListAdapter extends BaseQuickAdapter<SearchLabelAndServiceBean.EntityBean.LabelListBean, BaseViewHolder> {

        public FootRvListAdapter(int layoutResId) {
            super(R.layout.item_service_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchLabelAndServiceBean.EntityBean.LabelListBean item) {
            ImageView imageView = helper.getView(R.id.service_pic);
            helper.setText(R.id.service_name, item.getShopProductName());
            // Both null and empty position names show the fallback label.
            helper.setText(R.id.position_msg, TextUtils.isEmpty(item.getPositionName()) ? "其它" : item.getPositionName());
            helper.setText(R.id.service_content, Html.fromHtml(item.getContext()));
            // This price text is always replaced below. ShopProductPriceAnd wins when it is
            // non-empty; for example, an empty ShopProductPriceAnd with a price of 99 shows "¥
            // 99".
            helper.setText(R.id.price, "¥" + item.getShopProductPrice());
            String url = "https://app.images.example/" + item.getShopProductThumbnail();
            MyGlideImageLoader.getInstance().displayImage(url, R.drawable.placeholder, imageView);
            helper.addOnClickListener(R.id.zuxun_bt);
            if (TextUtils.isEmpty(item.getShopProductPriceAnd())){
                helper.setText(R.id.price, "¥ " + item.getShopProductPrice());
            }else{
                helper.setText(R.id.price, "¥ " + item.getShopProductPriceAnd());
            }

        }
    }

    /**
     * getBehavior can return null before the sheet has a behavior, and then the call does nothing;
     * setEXPANDED below follows the same rule.
     */
    public void setHIDDEN() {
        if (getBehavior() != null) {
            getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }


    public void setEXPANDED() {
        if (getBehavior() != null) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The binding clears the RecyclerView reference; calling unbind a second time throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
