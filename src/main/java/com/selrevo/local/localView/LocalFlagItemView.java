/*
 * Renders one label cell of a grid from a LocalFlagItemVo: the label name as text and an icon
 * chosen from the label's icon path. Two marker values of that path, "oneLineAllImg" and
 * "twoLineAllImg", stand for a show-all cell: they get a bundled icon, and a click opens
 * ServiceSortLevelLableShowActivity. Any other path is loaded as a remote image, and a click sends
 * a POST for that label's id. If that answer reports success, it is parsed into a
 * SearchLabelAndServiceBean and handed, with the label name, to ShopServiceSortActivity; otherwise
 * a toast tells the user nothing matched.
 */
package com.selrevo.local.localView;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.local.activity.ServiceSortLevelLableShowActivity;
import com.selrevo.local.activity.ShopServiceSortActivity;
import com.selrevo.local.bean.SearchLabelAndServiceBean;
import com.selrevo.local.localBean.LocalFlagItemVo;
import com.google.gson.Gson;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalFlagItemView extends AbsItemHolder<LocalFlagItemVo, LocalFlagItemView.ViewHolder> {
    /**
     * Kept from the constructor because binding, the click listener and the network callback all
     * need it to load images, start activities and show toasts.
     */
    Context context;

    public LocalFlagItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull final LocalFlagItemVo LocalFlagItemVo) {
        viewHolder.textview111.setText(LocalFlagItemVo.getShopIconListBean().getShopLabelName());

        // The same two marker strings are checked again in the click listener; a new marker must
        // be added in both places or its icon and its click target will disagree.
        if (LocalFlagItemVo.getShopIconListBean().getIconPath().equals("oneLineAllImg")) {
            MyGlideImageLoader.getInstance().displayImage(context, R.mipmap.icon_label_all02, viewHolder.imageView);
        } else if (LocalFlagItemVo.getShopIconListBean().getIconPath().equals("twoLineAllImg")) {
            MyGlideImageLoader.getInstance().displayImage(context, R.mipmap.icon_label_all, viewHolder.imageView);
        } else {
            // Every non-marker path is treated as relative and appended to a fixed base address
            // before the image loader fetches it.
            MyGlideImageLoader.getInstance().displayImage(context, "http://app.shop.example/" + LocalFlagItemVo.getShopIconListBean().getIconPath(), viewHolder.imageView);
        }

        viewHolder.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show-all cells never go to the network; they always open the level view with
                // subject 1 and subjectInit true, whichever of the two markers was set.
                if (LocalFlagItemVo.getShopIconListBean().getIconPath().equals("oneLineAllImg") || LocalFlagItemVo.getShopIconListBean().getIconPath().equals("twoLineAllImg")) {
                    Intent intent = new Intent(context, ServiceSortLevelLableShowActivity.class);
                    intent.putExtra("subjectId", 1);
                    intent.putExtra("subjectInit", true);
                    context.startActivity(intent);
                } else {
                    //  判断是否是条目标签,网络请求最大标签判断
                    netWorkingLabelMaxIdService(LocalFlagItemVo.getShopIconListBean().getShopLabelId(), LocalFlagItemVo.getShopIconListBean().getShopLabelName());
                }

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_gridview2;
    }

    static class ViewHolder extends AbsHolder {
        private ImageView imageView;
        private LinearLayout itemLL;
        private TextView textview111;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) getViewById(R.id.image);
            itemLL = (LinearLayout) getViewById(R.id.itemLL);
            textview111 = (TextView) getViewById(R.id.textview111);
        }
    }


    // 搜索页面加载服务/数据

    private void netWorkingLabelMaxIdService(int parentId, final String labelName) {
        // The label id is the only request input, built into the URL; the label name is captured
        // only so it can be passed to the next screen.
        OkHttpUtils
                .post()
                .url(URLConstant.getMaxLabelIdService(parentId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "搜索页面" + response);
                        // String.replace rewrites every occurrence of labelProductList in the raw
                        // text, key or value, before both the success check and Gson parsing. So
                        // SearchLabelAndServiceBean is filled from the list under the name
                        // LabelList.
                        String response1 = response.replace("labelProductList", "LabelList");
                        try {
                            JSONObject jsonobject = new JSONObject(response1);
                            boolean success = jsonobject.getBoolean("success");
                            // A missing success key or malformed text throws JSONException, which
                            // is only printed, so the user then sees neither a new screen nor a
                            // toast.
                            if (success) {
                                SearchLabelAndServiceBean labelAndServiceBean = new Gson().fromJson(response1, SearchLabelAndServiceBean.class);
                                Intent intent = new Intent(context, ShopServiceSortActivity.class);
                                intent.putExtra("labelName", labelName);
                                // Passing the whole bean as an extra requires
                                // SearchLabelAndServiceBean to remain Serializable or Parcelable
                                // for this putExtra call to compile.
                                intent.putExtra("labelAndServiceBean", labelAndServiceBean);
                                context.startActivity(intent);
                            } else {
                                ToastUtil.show(context, "没有查找到符合内容");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
