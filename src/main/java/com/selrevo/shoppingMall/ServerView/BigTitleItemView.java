/*
 * Renders a section heading row from a BigTitleVo: a title, an icon from a resource id, and a
 * right-side link whose visibility follows the item's text. Tapping the link opens
 * Big8ClassListActivity with constant extras, the same for every heading row.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.shoppingMall.Activity.Big8ClassListActivity;
import com.selrevo.shoppingMall.ServerBean.BigTitleVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class BigTitleItemView extends AbsItemHolder<BigTitleVo, BigTitleItemView.ViewHolder> {

    Context context;

    public BigTitleItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_bigtitle;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BigTitleVo item) {
        // Any non-empty text shows the link, and an empty string hides it with GONE so it takes no
        // space. The text itself is never put on the view; it only acts as this switch.
        if (!item.getText().equals("")) {
            holder.rightText.setVisibility(View.VISIBLE);
        } else {
            holder.rightText.setVisibility(View.GONE);
        }
        holder.mbitTitleName.setText(item.getBigTitleName());
        // The icon id is applied as the background rather than the image source, so the drawable
        // is stretched to the view's bounds.
        holder.icon.setBackgroundResource(item.getIconID());

        holder.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Big8ClassListActivity.class);
                // Both extras are constants, LinkAddress "0" and a fixed BigTitle, so the link
                // opens the same list whichever heading was bound.
                intent.putExtra("LinkAddress", "0");
                intent.putExtra("BigTitle", "全部");
                context.startActivity(intent);
            }
        });

    }


    static class ViewHolder extends AbsHolder {
        private final TextView mbitTitleName = getViewById(R.id.bitTitleName);
        private final ImageView icon = getViewById(R.id.icon);
        private final RelativeLayout rlview = getViewById(R.id.rl_root_view);
        private final TextView rightText = getViewById(R.id.more);

        ViewHolder(@NonNull View itemView) {
            super(itemView);


        }


    }


}
