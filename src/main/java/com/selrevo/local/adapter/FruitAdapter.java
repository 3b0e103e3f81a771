/*
 * Shows one image per PostContentBean in a RecyclerView, loading each image from a fixed host
 * prefix plus the bean's url, with a placeholder. Tapping an image opens PagerActivity with the
 * tapped position and all the items' urls joined into one comma-separated string. The list is kept
 * as passed, not copied, so the caller's changes to it show up on the next bind or click.
 */
package com.selrevo.local.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.local.activity.PagerActivity;
import com.selrevo.local.bean.PostContentBean;

import java.util.ArrayList;
import java.util.List;

public class FruitAdapter extends RecyclerView.Adapter<FruitAdapter.ViewHolder> {
    private Context mContext;

    private List<PostContentBean> mFruitList;

    static class ViewHolder extends RecyclerView.ViewHolder {
        View fruitView;
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            fruitView = view;
            imageView = (ImageView) view.findViewById(R.id.image_item_photo);
        }
    }

    public FruitAdapter(List<PostContentBean> fruitList, Context context) {
        mFruitList = fruitList;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problem_details_photo, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder, so it reads the holder's current adapter
        // position at click time instead of capturing a bound position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION is returned while the item is being removed or the layout is
                // pending, so the click is ignored then.
                if (position == RecyclerView.NO_POSITION) return;

                PostContentBean fruit = mFruitList.get(position);

                List<String> listUrl = new ArrayList<>();

                for (int i = 0; i < mFruitList.size(); i++) {
                    listUrl.add(mFruitList.get(i).getUrl());

                }

                // 以逗号拼接所有图片地址
                StringBuffer sb = new StringBuffer();
                // Each url is trimmed and followed by a comma; the substring below drops the final
                // comma, e.g. "a.jpg", "b.jpg" gives "a.jpg,b.jpg".
                for (int i = 0; i < listUrl.size(); i++) {
                    sb.append(listUrl.get(i).toString().trim() + ",");
                }
                String urls = sb.substring(0, sb.length() - 1).toString();
                Intent intent = new Intent(mContext, PagerActivity.class);
                // The urls passed here are the raw values, without the host prefix that
                // onBindViewHolder adds.
                intent.putExtra("position", position);
                intent.putExtra("imglist", urls);
                mContext.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PostContentBean fruit = mFruitList.get(position);
        MyGlideImageLoader.getInstance().displayImage(mContext, "http://media.example/" + fruit.getUrl(), R.drawable.placeholder, holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mFruitList.size();
    }
}
