/*
 * Renders one catalog entry from a CategoryVo as an image with a caption. The image comes from a
 * local mipmap when the entry has no image path and a link address of "0". Otherwise it comes from
 * the server base URL joined with that path. Tapping the image opens Big8ClassListActivity with
 * the entry's link address and title as extras.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.shoppingMall.Activity.Big8ClassListActivity;
import com.selrevo.shoppingMall.ServerBean.CategoryVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class CategoryItemView extends AbsItemHolder<CategoryVo, CategoryItemView.ViewHolder> {

    Context context;

    public CategoryItemView(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_category;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CategoryVo item) {

        // Both tests must hold for the local icon. An empty path with any link address other than
        // "0" still takes the server branch, where the URL is the base URL alone.
        if (item.getCatalogListBean().getImagesUrl().equals("") && item.getCatalogListBean().getLinkAddress().equals("0")) {
            MyGlideImageLoader.getInstance().displayImage(R.mipmap.icon_8class_08, holder.mtitleImg);
        } else {
            MyGlideImageLoader.getInstance().displayImage("https://app.mallserver.example/" + item.getCatalogListBean().getImagesUrl(), holder.mtitleImg);
        }
        holder.mtitleName.setText(item.getCatalogListBean().getTitle());
        holder.mtitleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener closes over this bind's item, so a click reads the entry that was
                // bound when the listener was set. A later bind of the same holder replaces the
                // listener.
                String asd = item.getCatalogListBean().getLinkAddress();
                Log.i("asdasd", "onClick: " + asd);
                Intent intent = new Intent(context, Big8ClassListActivity.class);
                intent.putExtra("LinkAddress", "" + item.getCatalogListBean().getLinkAddress());
                intent.putExtra("BigTitle", item.getCatalogListBean().getTitle());
                context.startActivity(intent);

            }
        });

    }

    static class ViewHolder extends AbsHolder {

        private ImageView mtitleImg = getViewById(R.id.titleImg);
        private TextView mtitleName = getViewById(R.id.titleName);

        ViewHolder(@NonNull View itemView) {
            super(itemView);


        }


    }


}
