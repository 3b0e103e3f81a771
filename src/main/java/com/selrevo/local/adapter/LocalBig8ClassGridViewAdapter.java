/*
 * Fills a grid of shop category icons with up to nine categories plus a trailing "全部分类" (all
 * categories) cell. Tapping a category posts a lookup for its label id. On a successful response
 * it parses the result into a SearchLabelAndServiceBean and opens ShopServiceSortActivity with it.
 * Tapping the all cell opens ServiceSortLevelLableShowActivity with subject id 1. setArrayList
 * only stores the list, so the grid redraws once the adapter is notified or next asks for views.
 */
package com.selrevo.local.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.local.activity.ServiceSortLevelLableShowActivity;
import com.selrevo.local.activity.ShopServiceSortActivity;
import com.selrevo.local.bean.SameCityFirstPageBean;
import com.selrevo.local.bean.SearchLabelAndServiceBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalBig8ClassGridViewAdapter extends BaseAdapter {
    Context context;
    List<SameCityFirstPageBean.EntityBean.ShopIconListBean> arrayList;

    public LocalBig8ClassGridViewAdapter(Context context) {
        this.context = context;
    }


    public void setArrayList(List<SameCityFirstPageBean.EntityBean.ShopIconListBean> arrayList) {
        this.arrayList = arrayList;
    }

    // 最多显示 9 个分类，外加一个“全部分类”入口
    @Override
    public int getCount() {
        // With 4 items the count is 5 and cell 4 is "all". With 12 items the count is capped at
        // 10, so cells 0–8 are categories and cell 9 is "all". A null list gives an empty grid.
        return arrayList == null ? 0 : arrayList.size() >= 9 ? 10 : arrayList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not a list element.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is built only for a newly inflated view, which also fixes the icon to 30dp
        // square and the label to black 13sp text.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gridview, null);

            ViewHodler hodler = new ViewHodler();
            hodler.image = (ImageView) convertView.findViewById(R.id.image);
            ViewGroup.LayoutParams layoutParams = hodler.image.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(context, 30);
            layoutParams.width = ScreenUtil.dip2px(context, 30);
            hodler.image.setLayoutParams(layoutParams);
            hodler.textview = (TextView) convertView.findViewById(R.id.textview111);
            hodler.textview.setTextColor(context.getResources().getColor(R.color.text_black));
            hodler.textview.setTextSize(13);
            convertView.setTag(hodler);
        }

        ViewHodler tag = (ViewHodler) convertView.getTag();

        // The list is dereferenced without a null check; getCount is 0 while it is null, so the
        // grid requests no views then.
        final int size = arrayList.size();
        // The all cell sits at position size when there are fewer than nine items, or at 9
        // otherwise; with exactly nine items both tests hold at 9.
        if (position == 9 || size == position) {

            tag.textview.setText("全部分类");
            tag.image.setImageResource(R.mipmap.icon_label_all);

        } else {
            MyGlideImageLoader.getInstance().displayImage(context, "http://media.example/" + arrayList.get(position).getIconPath(), tag.image);
            tag.textview.setText(arrayList.get(position).getShopLabelName());
        }

        // The listener is replaced on every bind, so a recycled view uses this position and size,
        // not those of its previous row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 9 || size == position) {
                    Intent intent = new Intent(context, ServiceSortLevelLableShowActivity.class);
                    intent.putExtra("subjectId",1);
                    intent.putExtra("subjectInit",true);
                    context.startActivity(intent);
                } else {
                    if (position<size){
                    netWorkingLabelMaxIdService(arrayList.get(position).getShopLabelId(),arrayList.get(position).getShopLabelName());}
                }
            }
        });
        return convertView;
    }

    class ViewHodler {
        ImageView image;
        TextView textview;
    }

    private void netWorkingLabelMaxIdService(int labelId,final String labelName) {
        // The label id is carried only in the URL; the request has no body parameters.
        OkHttpUtils.post().url(URLConstant.getMaxLabelIdService(labelId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
                ToastUtil.show(context, "没有查找到符合内容");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "搜索页面" + response);
                // Renames every occurrence of labelProductList in the raw text, not just the key,
                // so the JSON maps onto the bean's LabelList field.
                String replace = response.replace("labelProductList", "LabelList");

                try {
                    JSONObject jsonObject = new JSONObject(replace);
                    // getBoolean throws when the key is missing, which ends up in the catch below.
                    // A false value opens nothing and gives no message.
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        Gson gson = new Gson();
                        SearchLabelAndServiceBean labelAndServiceBean = gson.fromJson(replace, SearchLabelAndServiceBean.class);
                        if (labelAndServiceBean.getEntity().getLabelList().isEmpty()) {

                            // The tapped label's name is copied onto the entity before the bean
                            // travels as an Intent extra.
                            labelAndServiceBean.getEntity().setSearchName(labelName);

                            Intent intent = new Intent(context, ShopServiceSortActivity.class);
                            intent.putExtra("labelAndServiceBean", labelAndServiceBean);
                            context.startActivity(intent);
                        } else {

                            labelAndServiceBean.getEntity().setSearchName(labelName);

                            Intent intent = new Intent(context, ShopServiceSortActivity.class);
                            intent.putExtra("labelAndServiceBean", labelAndServiceBean);
                            context.startActivity(intent);

                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged, so the tap then has no visible effect.
                    e.printStackTrace();
                }
            }
        });
    }
}
