package com.selrevo.IM.Custom;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 长按菜单: a small list of actions shown at the pressed row. The item listener may be set after
 * show(); a tap goes to the listener set at that moment.
 */
public class PositonPopupWindowList {
    private final Context context;
    private final ListPopupWindow popupWindow;
    private AdapterView.OnItemClickListener itemClickListener;

    public PositonPopupWindowList(Context context) {
        this.context = context;
        popupWindow = new ListPopupWindow(context);
        popupWindow.setWidth((int) (140 * context.getResources().getDisplayMetrics().density));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    public void setAnchorView(View anchor) {
        popupWindow.setAnchorView(anchor);
    }

    public void setItemData(List<String> items) {
        popupWindow.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    /**
     * A modal list takes the touches outside it and closes on them.
     */
    public void setModal(boolean modal) {
        popupWindow.setModal(modal);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void show() {
        popupWindow.show();
    }

    public void hide() {
        popupWindow.dismiss();
    }
}
