/*
 * Shows an alphabetised name list with a letter header at the start of each group. The header is
 * visible only on the first row of each run of equal words, and a divider line is shown otherwise.
 * Tapping a name shows it in a toast.
 */
package com.selrevo.Adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.SortBean1;
import com.selrevo.R;

import java.util.List;

public class SortAdaper1 extends BaseQuickAdapter<SortBean1, BaseViewHolder> {

    /**
     * This is the same list passed to the base adapter, kept so that convert can compare a row
     * with the one before it.
     */
    List<SortBean1> mData;

    public SortAdaper1(int layoutResId, List<SortBean1> data) {
        super(layoutResId, data);
        mData = data;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder viewHolder, SortBean1 item) {
        // The first row always gets a header. Every other row compares its word with the previous
        // row's word: for words A, A, B the rows show header, divider, header.
        if (viewHolder.getLayoutPosition() == 0) {
            viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.view).setVisibility(View.GONE);

        } else {
            if (mData.get(viewHolder.getLayoutPosition()).getWord().equals(mData.get(viewHolder.getLayoutPosition() - 1).getWord())) {
                viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                viewHolder.getView(R.id.view).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.view).setVisibility(View.GONE);
            }
        }
        // The key text is set on every row, even when it is hidden, so that a recycled row never
        // shows a stale letter once it becomes visible.
        viewHolder.setText(R.id.tv_key, item.getWord());

        viewHolder.setText(R.id.tv_name, item.getName());
        viewHolder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, item.getName(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
