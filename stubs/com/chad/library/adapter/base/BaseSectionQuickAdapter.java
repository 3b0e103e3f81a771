// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls:
// an adapter over SectionEntity rows. A row whose isHeader is set is a section head: it takes the
// section head layout and is bound by convertHead; the other rows take the row layout and convert.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int SECTION_HEAD = -7100;

    private final int headLayout;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.headLayout = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    int rowType(int position) {
        return getData().get(position).isHeader ? SECTION_HEAD : super.rowType(position);
    }

    @Override
    int layoutForType(int viewType) {
        return viewType == SECTION_HEAD ? headLayout : super.layoutForType(viewType);
    }

    @Override
    void bindRow(K holder, T item) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
