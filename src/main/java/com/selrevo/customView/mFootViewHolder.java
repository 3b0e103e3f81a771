/*
 * A footer item holder for the list adapter that inflates item_foot_view and forces its height to
 * a dp size fixed at construction. Each bind picks one of three looks from the FootVo state: a
 * spinner plus the loading text, only the no-more text, or nothing. The pixel height and both
 * strings are computed once in the constructor and reused for every bind.
 */
package com.selrevo.customView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;
import com.trecyclerview.pojo.FootVo;

/**
 * 列表底部的加载状态栏（绑定FootVo）：加载中显示转圈和加载文字，没有更多时只显示没有更多的文字，其余时候为空。
 */
public class mFootViewHolder extends AbsItemHolder<FootVo, mFootViewHolder.ViewHolder> {

    private final int height;
    private final String loadingText;
    private final String noMoreText;

    /**
     * @param heightDp    底部栏高度，dp
     * @param loadingText 加载中的文字
     * @param noMoreText  没有更多数据时的文字
     */
    public mFootViewHolder(Context context, int heightDp, String loadingText, String noMoreText) {
        super(context);
        // Converts dp to pixels and rounds to the nearest pixel. For example, 45dp at density 2.75
        // gives 123.75, plus 0.5 is 124.25, which truncates to 124.
        this.height = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.loadingText = loadingText;
        this.noMoreText = noMoreText;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_foot_view;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Layout params can be null when the inflated view has none yet. In that case the height
        // is not forced and the layout's own height stays.
        if (params != null) {
            params.height = height;
        }
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FootVo item) {
        switch (item.getState()) {
            case FootVo.STATE_LOADING:
                holder.progress.setVisibility(View.VISIBLE);
                holder.text.setText(loadingText);
                break;
            case FootVo.STATE_NO_MORE:
                holder.progress.setVisibility(View.GONE);
                holder.text.setText(noMoreText);
                break;
            // Any state other than loading or no-more lands here. The text is cleared so a reused
            // holder does not keep an earlier message.
            default:
                holder.progress.setVisibility(View.GONE);
                holder.text.setText("");
                break;
        }
    }

    static class ViewHolder extends AbsHolder {

        /**
         * Field initialisers run after the super(itemView) call in the constructor, so these
         * lookups happen once the base holder has received the view.
         */
        private final ProgressBar progress = getViewById(R.id.foot_progress);
        private final TextView text = getViewById(R.id.foot_text);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
