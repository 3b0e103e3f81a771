/*
 * Lets the user pick one of two invoice types, then continues to the matching form. Two row click
 * handlers swap which icon shows the selected mark and set selectBillType to 1 or 2. The next
 * button reads that value and follows the matching navigation action. The first built view is kept
 * in loadView, so a return visit gets the same view, with its listeners and selection intact,
 * instead of a fresh one.
 */
package com.selrevo.drawBill.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.selrevo.Base.BaseFragment;
import com.selrevo.R;

/**
 * 发票类型选择
 */
public class DrawBillSelectBillTypeFragment extends BaseFragment {
    private LinearLayout ivBack;
    private TextView modularTitle;
    private LinearLayout selectSpecialLL;
    private LinearLayout selectCommonLL;
    private ImageView selectSpecialImg;
    private ImageView selectCommonImg;
    private Button goNext;

    /**
     * Only 1 (special-invoice form) or 2 (common-invoice form) is ever assigned. Pressing next
     * without touching a row takes path 1.
     */
    private int selectBillType = 1;  //    默认是专票
    /**
     * Holds the first view built by this fragment instance. It stays set for the life of that
     * instance.
     */
    View loadView;

    @Override
    protected String getPageName() {
        return "发票类型选择";
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation still runs on every call. On a return visit the new view is discarded, so init
        // and event run only once per instance.
        View view = inflater.inflate(R.layout.drawbill_select_bill_type_fragment, container, false);
        if (loadView != null) {
            return loadView;
        }
        init(view);
        event();
        loadView = view;
        return view;
    }

    private void init(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        modularTitle = view.findViewById(R.id.modular_title);
        selectSpecialLL = view.findViewById(R.id.selectSpecialLL);
        selectCommonLL = view.findViewById(R.id.selectCommonLL);
        selectSpecialImg = view.findViewById(R.id.selectSpecial);
        selectCommonImg = view.findViewById(R.id.selectCommon);
        goNext = view.findViewById(R.id.goNext);
        modularTitle.setText("发票类型选择");

    }


    private void event() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(view);
                // The first call pops everything above customerPostSearchFragment but keeps it,
                // and navigateUp then leaves it too. If that destination is not on the stack, the
                // pop does nothing and only navigateUp takes effect.
                navController.popBackStack(R.id.customerPostSearchFragment, false);
                navController.navigateUp();
            }
        });

        selectSpecialLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen row's icon gets the selected mark and the other gets the gray round
                // border; the common-row handler below mirrors this.
                selectSpecialImg.setBackgroundResource(R.mipmap.icon_bill_select_flag);
                selectCommonImg.setBackgroundResource(R.drawable.border_gray_round);
                selectBillType = 1;
            }
        });
        selectCommonLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCommonImg.setBackgroundResource(R.mipmap.icon_bill_select_flag);
                selectSpecialImg.setBackgroundResource(R.drawable.border_gray_round);
                selectBillType = 2;
            }
        });
        goNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 or 2 would make the button do nothing.
                if (selectBillType == 1) {
                    NavController navController = Navigation.findNavController(v);
                    Bundle bundle = new Bundle();
                    // Opens the special-invoice form with an empty bundle, so no selection data is
                    // passed along.
                    navController.navigate(R.id.action_drawBillSelectBillTypeFragment_to_drawBillSpecialtyBillFragment, bundle);
                } else if (selectBillType == 2) {
                    NavController navController = Navigation.findNavController(v);
                    Bundle bundle = new Bundle();
                    // Opens the common-invoice form, also with an empty bundle.
                    navController.navigate(R.id.action_drawBillSelectBillTypeFragment_to_drawBillCommonBillFragment, bundle);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
