/*
 * Shows one company's images in a three-column grid. onCreate reads shopInfoId, sets up the grid
 * and calls getPhotos once. The response's entity array is decoded by Gson into image beans that
 * replace the adapter data, and a missing or empty array shows the empty view. Tapping a cell
 * collects every path currently in the adapter, in order, and opens the pager at the tapped
 * position.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.local.activity.PagerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 公司相册：三列网格显示一家公司（shopInfoId）的全部图片（photo 接口），点一张进入大图翻页。
 */
public class CompanyPhotoMoreActivity extends BaseActivity {

    /**
     * Source of both the grid cells and the click handler's path list, so the tapped position
     * indexes the same list the paths come from.
     */
    private PhotoAdapter photoAdapter;

    @Override
    protected String getPageName() {
        return "公司相册";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_photo_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent; the request is still sent with that value.
        int shopInfoId = getIntent().getIntExtra("shopInfoId", 0);
        ((TextView) findViewById(R.id.modular_title)).setText("公司相册");
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        RecyclerView photoRV = findViewById(R.id.rv_photo);
        photoRV.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoAdapter(null);
        photoRV.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> paths = new ArrayList<>();
            for (CompanyEntity.EntityBean.ImgListBean bean : photoAdapter.getData()) {
                paths.add(bean.getImgPath());
            }
            Intent intent = new Intent(this, PagerActivity.class);
            intent.putExtra("position", position);
            // The pager receives all paths as one comma-joined string plus the index to start at.
            // For example, tapping the second of three images sends position 1.
            intent.putExtra("imglist", TextUtils.join(",", paths));
            startActivity(intent);
        });
        getPhotos(shopInfoId);
    }

    private void getPhotos(int shopInfoId) {
        OkHttpUtils.get()
                .url(URLConstant.photo(shopInfoId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        List<CompanyEntity.EntityBean.ImgListBean> imgList = null;
                        try {
                            // optJSONArray returns null when entity is missing or not an array, so
                            // imgList stays null instead of an exception being thrown.
                            JSONArray entity = new JSONObject(response).optJSONArray("entity");
                            if (entity != null) {
                                imgList = new Gson().fromJson(entity.toString(),
                                        new TypeToken<List<CompanyEntity.EntityBean.ImgListBean>>() {}.getType());
                            }
                        } catch (Exception e) {
                            // On any parse failure the method returns early, so the grid keeps
                            // whatever data it already had.
                            ToastUtil.show(context, "解析错误");
                            return;
                        }
                        // A null list is accepted here and leaves the grid empty, and the check
                        // below then adds the empty view.
                        photoAdapter.setNewData(imgList);
                        if (imgList == null || imgList.isEmpty()) {
                            photoAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_data_layout_new, null));
                        }
                    }
                });
    }

    class PhotoAdapter extends BaseQuickAdapter<CompanyEntity.EntityBean.ImgListBean, BaseViewHolder> {

        PhotoAdapter(@Nullable List<CompanyEntity.EntityBean.ImgListBean> data) {
            super(R.layout.item_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyEntity.EntityBean.ImgListBean item) {
            ImageView image = helper.getView(R.id.service_pic);
            String path = item.getImgPath();
            // Cells with an empty path load nothing. Relative paths get the fixed image host
            // prefixed, while paths starting with http are used unchanged.
            if (!TextUtils.isEmpty(path)) {
                MyGlideImageLoader.getInstance().displayImage(context,
                        path.startsWith("http") ? path : "https://app.bizcard.example/" + path,
                        R.drawable.placeholder, image);
            }
        }
    }
}
