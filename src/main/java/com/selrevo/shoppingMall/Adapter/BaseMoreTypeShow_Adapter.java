/*
 * Section-list counterpart of the plain height-recording adapter. Header rows bind nothing, while
 * each content row registers a one-shot pre-draw listener. That listener saves the row's measured
 * height plus top margin into a field read by getItemHeight. The latest measured content row wins,
 * and the value is 0 before any is drawn.
 */
package com.selrevo.shoppingMall.Adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * 分组RecyclerView适配器基类，记录Item的高度
 */
public class BaseMoreTypeShow_Adapter<T> extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    private int itemHeight;

    public BaseMoreTypeShow_Adapter(int layoutResId,int sectionHeadResId, List<SectionEntity> data) {
        super(layoutResId,sectionHeadResId, data);
    }


    /**
     * Left empty, so headers show only their inflated layout and never change the recorded height.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {

    }

    @Override
    protected void convert(final BaseViewHolder helper, SectionEntity item) {

        helper.itemView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Detaching first makes the listener run once per bind. The cast below
                        // must yield MarginLayoutParams or it throws ClassCastException. For
                        // example, a row 120 px tall with a 10 px top margin stores 130.
                        helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                        //获取Item的高度（含上外边距）
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
                        int topMargin = lp.topMargin;
                        helper.itemView.getLayoutParams();
                        itemHeight = helper.itemView.getMeasuredHeight()  + topMargin;
                        return true;
                    }
                });

    }


    public int getItemHeight(){
        return itemHeight;
    }
}
