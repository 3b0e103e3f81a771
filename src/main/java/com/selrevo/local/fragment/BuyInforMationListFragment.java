/*
 * Shows a list of buy-request entries for an industry and keyword filter taken from the navigation
 * graph, and switches to a no-results panel when there is nothing to show. onCreateView builds the
 * views and adapter, then subscribes to the view model's list. onViewCreated reads the filter and
 * either reuses a list the view model already holds or asks it to fetch one after a short delay.
 * The subscription routes each new list into FillData, and tapping an entry's image navigates on
 * with the entry's id, the filter and its text.
 */
package com.selrevo.local.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.Utils;
import com.selrevo.local.BaseFragment.BaseNavFragment;
import com.selrevo.local.bean.AbleInformationListBean;
import com.selrevo.local.viewModel.BuyInformationViewModle;

import java.util.List;

public class BuyInforMationListFragment extends BaseNavFragment{

    private LinearLayout ivBackll;
    private RecyclerView informationRv;

    private BuyInformationViewModle buyInformationViewModle;
    private RvAdapter rvAdapter;
    private RelativeLayout searchFailRl;

    /**
     * Filter values read in onViewCreated are -1 when the argument bundle lacks the key. They are
     * forwarded unchanged to the fetch and to the next screen.
     */
    private int industryParms;
    private int keyWordParms;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_buy_info_mation_list, container, false);

        // init must run first, because event uses the view model and the back button that init
        // assigns.
        init(inflate);
        event();

          return inflate;
    }

    private void event() {

        // The observer's lifetime follows this fragment's view.
        buyInformationViewModle.getInformationList().observe(getViewLifecycleOwner(), new Observer<AbleInformationListBean>() {
            @Override
            public void onChanged(AbleInformationListBean ableInformationListBean) {
                FillData(ableInformationListBean);
            }
        });


        ivBackll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();

            }
        });


    }

    /**
     * A null bean or an empty list shows the no-results panel. In those cases the adapter is not
     * updated, so rows set by an earlier call stay behind the panel.
     */
    private void FillData(AbleInformationListBean ableInformationListBean) {
        if (ableInformationListBean != null){
            List<AbleInformationListBean.EntityBean.ToInfoListBean> toInfoList =
                    ableInformationListBean.getEntity().getToInfoList();

            if (toInfoList != null && toInfoList.size() >0){
                rvAdapter.setNewData(toInfoList);

                searchFailRl.setVisibility(View.GONE);

            }else {
                searchFailRl.setVisibility(View.VISIBLE);

            }
        }else {
            searchFailRl.setVisibility(View.VISIBLE);

        }



    }


    private void init(View inflate) {
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
        tvTitle.setText("客户求购信息查询");
        ivBackll = inflate.findViewById(R.id.ivBackll);

        searchFailRl = inflate.findViewById(R.id.searchFailRl);
        informationRv = inflate.findViewById(R.id.informationRv);
        informationRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvAdapter = new RvAdapter(null);
        informationRv.setAdapter(rvAdapter);
        // A ViewModelProvider scoped to this fragment returns the same instance on later lookups,
        // so onViewCreated works on the same list that event observes.
        buyInformationViewModle = new ViewModelProvider(this).get(BuyInformationViewModle.class);

        rvAdapter.notifyItemChanged(1);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The filter comes from the default value of the graph argument named Bundle, not from
        // arguments passed to this fragment.
        NavArgument parms = NavHostFragment.findNavController(this).getGraph().getArguments().get("Bundle");

        Bundle value = (Bundle) parms.getDefaultValue();

        industryParms = value.getInt("IndustryParms", -1);
        keyWordParms = value.getInt("KeyWordParms", -1);

        buyInformationViewModle  = new ViewModelProvider(this).get(BuyInformationViewModle.class);
        AbleInformationListBean ableInformationListBean = buyInformationViewModle.getInformationList().getValue();

        // With no cached list yet, the fetch is posted 200 ms later on the current thread's
        // handler, and its result reaches FillData through the observer. A list the view model
        // already holds, for example after the view is recreated, is drawn at once.
        if (ableInformationListBean == null){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    buyInformationViewModle.getNetWorklInformationList(industryParms, keyWordParms);
                }
            },200);
        }else {
            FillData(ableInformationListBean);
        }




    }

    public class RvAdapter extends BaseQuickAdapter<AbleInformationListBean.EntityBean.ToInfoListBean, BaseViewHolder> {

        public RvAdapter(@Nullable List<AbleInformationListBean.EntityBean.ToInfoListBean> data) {
            super(R.layout.item_information_list, data);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void convert(BaseViewHolder helper, AbleInformationListBean.EntityBean.ToInfoListBean item) {
            // Four trailing spaces give the icon a character to replace. For an introduction "abc"
            // the text becomes 7 characters long and the span covers only index 6, the last space.
            String introduction = item.getIntroduction() +"    ";

            long intelligdence =
                    Utils.DateToMillisecond("yyyy-MM-dd HH:mm:ss",item.getCreateTime());
            long currentTimeMillis= System.currentTimeMillis();
            // Entries created less than 2 days ago (172,800,000 ms, which still fits in an int)
            // get the new icon. The creation time string is parsed with the given pattern.
            if ((currentTimeMillis - intelligdence ) < (1000 * 60 * 60 * 24 * 2)){
                SpannableString ss = new SpannableString(introduction);
                Drawable d = requireActivity().getDrawable(R.mipmap.icon_new);
                // Insets the icon by 5 px on each side. For example, a 40x20 drawable gets bounds
                // (5,5,35,15) and draws smaller than its natural size.
                d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
                /**
                 * setSpan的第四个参数flags:字符串长度变化对ImageSpan的影响
                 * 总共有四个值:① Spanned.SPAN_INCLUSIVE_INCLUSIVE :长度变化时,图片一起变化
                 *             ② Spanned.SPAN_EXCLUSIVE_EXCLUSIVE :长度变化时,图片不变
                 *             ③ Spanned.SPAN_INCLUSIVE_EXCLUSIVE :包含在新字符串前,长度变化时,图片一起变化
                 *             ④ Spanned.SPAN_EXCLUSIVE_INCLUSIVE :包含在新字符串后,长度变化时,图片不变化
                 */

                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(span, introduction.length() - 1, introduction.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.informationTitle,ss);
            }else {
                // Older entries show the raw introduction without the padding spaces.
                helper.setText(R.id.informationTitle,item.getIntroduction());

            }
            View imageView = helper.getView(R.id.imageView);

            // A fresh listener is set on every bind, so a recycled row navigates with the item it
            // currently shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavController navController = Navigation.findNavController(v);
                    Bundle bundle = new Bundle();
                    bundle.putInt("InfoId",item.getInfoId());
                    bundle.putInt("IndustryParms",industryParms);
                    bundle.putInt("KeyWordParms",keyWordParms);
                    bundle.putString("Introduction",(item.getIntroduction()));

                    navController.navigate(R.id.action_buyInforMationListFragment_to_informationPayFragment
                            ,bundle);
                }
            });
        }
    }

    /**
     * Back closes the whole host activity instead of popping the navigation stack, and returns
     * true.
     */
    @Override
    public Boolean mOnBackPressed() {
        requireActivity().finish();
   return true;
    }

}
