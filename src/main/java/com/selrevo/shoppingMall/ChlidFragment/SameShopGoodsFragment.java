/*
 * Inflates the shared image-list layout, then discards it and returns whatever the base Fragment's
 * onCreateView produces, so the inflated view is never shown.
 */
package com.selrevo.shoppingMall.ChlidFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selrevo.R;

public class SameShopGoodsFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container is left unchanged.
        inflater.inflate(R.layout.fragment_goods_img_text, container, false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
