/*
 * Binds a date title item: the only work is putting the item's Datetitle into the single text view
 * of item_simple_textview.
 */
package com.selrevo.IM.IMView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.IM.IMBean.IM_IMG_Record_Title_Vo;
import com.selrevo.R;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class IM_Img_Record_title_View extends AbsItemHolder<IM_IMG_Record_Title_Vo, IM_Img_Record_title_View.ViewHolder> {
  Context context;
    public IM_Img_Record_title_View(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_simple_textview;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IM_IMG_Record_Title_Vo data) {
      // TextView treats null as empty text, so an item with no title shows a blank row rather than
      // failing.
      holder.ImRecordText.setText(data.getDatetitle());
    }

    /**
     * The text view is looked up once when the holder is built and then reused for every title
     * bound to it.
     */
    static class ViewHolder extends AbsHolder {
        private TextView ImRecordText = getViewById(R.id.Im_Record_text);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
