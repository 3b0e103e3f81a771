/*
 * Lists image rows in a vertical RecyclerView. onCreateView inflates the shared image-list layout
 * and gives the list a vertical LinearLayoutManager that measures its own height. It then calls
 * initdata, which fills a list with two copies of one fixed image URL and sets a new adapter over
 * it. The inner adapter binds each URL into the row's image view through the shared Glide loader,
 * using the fragment's activity as context.
 */
package com.selrevo.shoppingMall.ChlidFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFragment extends Fragment {
    private RecyclerView goodsImgTextRv;
    private ImageTextAdapter imageTextAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_img_text, container, false);
        goodsImgTextRv = (RecyclerView) view.findViewById(R.id.goods_img_text_rv);

        getArguments();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        // With nested scrolling off, the list does not pass its scrolls on to a scrolling parent,
        // which fits a list laid out at full height by auto-measure.
        goodsImgTextRv.setNestedScrollingEnabled(false);
        goodsImgTextRv.setHasFixedSize(true);
        goodsImgTextRv.setFocusable(false);
        goodsImgTextRv.setLayoutManager(layoutManager);
        initdata("");
        return view;
    }

    private void initdata(String requestData) {
        ArrayList<String> dataList = new ArrayList<>();
        // Two rows are built, and each points to the same image.
        for (int i = 0; i < 2; i++) {
            dataList.add("http://img.zcool.cn/community/0117e2571b8b246ac72538120dd8a4.jpg@1280w_1l_2o_100sh.jpg");
        }
        // Each call builds a new adapter, so the list shows exactly this data set and nothing from
        // an earlier call.
        imageTextAdapter = new ImageTextAdapter(R.layout.item_serve_advertising_img, dataList);
        goodsImgTextRv.setAdapter(imageTextAdapter);
    }

    class ImageTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageTextAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView advertisingImg = helper.getView(R.id.advertisingImg);
            MyGlideImageLoader.getInstance().displayBgImage(getActivity(), item, advertisingImg);
        }
    }
}
