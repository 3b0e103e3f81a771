/*
 * Shows the phone numbers from a company's phone list in a dialog anchored at the bottom of the
 * screen and reports the number that was tapped. The constructor builds the views and adapter
 * first, then copies each bean's phone number into a string list and gives it to the adapter. That
 * order matters, because initData only fills an adapter that already exists. A tap on a row passes
 * through the adapter's own listener interface to the outer listener and then closes the dialog,
 * while the cancel text only closes it.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrevo.Entity.CompanyEntity;
import com.selrevo.R;

import java.util.ArrayList;
import java.util.List;

public class ListViewCompanyDialog extends Dialog {
    private final Context context;
    private ListView listview;
    private MainAdapter adapter;
    private TextView cancel;
    private final onItemViewClickListener listener;
    private List<CompanyEntity.EntityBean.PhoneListBean> phoneListBeanList;

    public ListViewCompanyDialog(Context context, onItemViewClickListener listener, List<CompanyEntity.EntityBean.PhoneListBean> phoneListBeanList) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.listener = listener;
        // initData reads this list right away, so it must not be null; its order becomes the row
        // order.
        this.phoneListBeanList = phoneListBeanList;
        initViews();
        initData();
    }

    private void initData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < phoneListBeanList.size(); i++) {
            // One string is added per bean, in the same order, so row i shows the number of bean
            // i.
            list.add(phoneListBeanList.get(i).getPhoneNumber());
        }
        if (adapter != null) {
            adapter.setNewList(list);
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_main, null);
        listview = (ListView) view.findViewById(R.id.main_listview);
        cancel = (TextView) view.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter starts with an empty list until initData fills it; the dialog is dismissed
        // only when an outer listener exists, so with a null listener a tap on a row does nothing.
        adapter = new MainAdapter(context, new ArrayList<String>(), new MainAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(String title) {
                if (listener != null) {
                    listener.onItemViewClick(title);
                    dismiss();
                }
            }
        });
        listview.setAdapter(adapter);

        setContentView(view);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus change, so the window size is worked out again each time the
        // dialog gains or loses focus, after its content has been measured.
        setHeight();
    }

    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The window takes the full screen width, and its height is capped only when the measured
        // content reaches 60% of the screen height. With heightPixels of 2000 the limit is 1200: a
        // decor view of 1500 pixels is set to 1200, and one of 800 keeps its layout height.
        windowParams.width = dm.widthPixels;
        int height = window.getDecorView().getHeight();
        if (height >= (int) (dm.heightPixels * 0.6)) {
            windowParams.height = (int) (dm.heightPixels * 0.6);
        }
        window.setAttributes(windowParams);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * A plain string adapter for the number rows; it forwards row taps through its own listener
     * interface to the dialog.
     */
    private static class MainAdapter extends BaseAdapter {
        private final Context context;
        private List<String> list;
        private TextView titleTv;
        private final onItemViewClickListener listener;

        public MainAdapter(Context context, List<String> list, onItemViewClickListener listener) {
            this.context = context;
            this.list = list;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row from item_main and binds it to position i; titleTv
            // always holds the row built most recently.
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_main, null);
            titleTv = (TextView) contentView.findViewById(R.id.main_titleTv);
            titleTv.setText(list.get(i));

            titleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (i == 0 && i == list.size() + 1) {
                    } else {
                        if (listener != null) {
                            listener.onItemViewClick(list.get(i));
                        }
                    }
                }
            });
            return contentView;
        }

        public interface onItemViewClickListener {
            void onItemViewClick(String title);
        }

        //刷新listview
        public void setNewList(List<String> list) {
            // The list reference is swapped, not copied, and the ListView is told to redraw.
            this.list = list;
            MainAdapter.this.notifyDataSetChanged();
        }
    }


    public interface onItemViewClickListener {
        void onItemViewClick(String title);
    }
}
