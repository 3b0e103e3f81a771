/*
 * Shows a page titled 积分有什么用 whose only action is the back button, which moves up one step in the
 * navigation graph.
 */
package com.selrevo.View.Activity.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.R;

/**
 * des  积分有什么用
 */

public class IntegralEffectFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView; modularTitle and ivBack hold views only
     * between those calls.
     */
    private Unbinder bind;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_integral_effect,container,false);
        // Must run before setText below, since modularTitle is null until bound.
        bind = ButterKnife.bind(this, inflate);
        modularTitle.setText("积分有什么用");
        return inflate;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        NavController navController = Navigation.findNavController(view);
        // Pops back to the previous destination on the controller's back stack.
        navController.navigateUp();
    }
}
