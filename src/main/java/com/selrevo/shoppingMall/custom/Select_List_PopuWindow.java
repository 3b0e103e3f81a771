/*
 * Lets the user pick one string from a list shown in a popup that spans the full screen width and
 * 70% of its height, and writes the pick into a TextView the caller supplies. The constructor
 * stores the target view and the list, inflates and sizes the window, builds a vertical
 * RecyclerView with a BaseQuickAdapter over the list, then attaches the row and checkbox click
 * listeners. Tapping a row or its checkbox copies that row's string into the target and dismisses
 * the popup 200 ms later through a Handler message. A touch outside the popup dismisses it at
 * once.
 */
package com.selrevo.shoppingMall.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.customView.SmoothCheckBox.SmoothCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 地名选择窗口
 */
public class Select_List_PopuWindow extends PopupWindow implements View.OnClickListener {
    private RecyclerView placeNameRv;
    private Context context;
    private View mConvertView;
    private int mWidth;
    private int mHeight;
    private TextView textView;
    private SelectListAdapter selectListAdapter;

    /**
     * textView receives the chosen name. The rows shown are listdata.
     */
    public Select_List_PopuWindow(Context context, TextView textView, ArrayList<String> listdata) {
        this.context = context;
        this.textView = textView;
        // Stored before initView runs, because the adapter is built from this field there.
        this.listdata = listdata;
        mConvertView = LayoutInflater.from(context).inflate(R.layout.select_list_pop, null);
        calWidthAndHeight(context);
        setContentView(mConvertView);
        setWidth(mWidth);
        setHeight(mHeight);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // initView must come before initEvent, since initEvent registers listeners on the
        // selectListAdapter that initView creates.
        initView(mConvertView);
        initEvent();
    }

    private void initEvent() {
        selectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Expects the row root to be a ViewGroup whose first child is the checkbox;
                // ticking it gives visible feedback during the delay before dismissal.
                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) ((ViewGroup) view).getChildAt(0);
                smoothCheckBox.setChecked(true);
                // Writes the selected row's text into the target field.
                textView.setText(selectListAdapter.getItem(position));
                // A new Handler is made on each tap and bound to the calling thread's Looper,
                // which is the main thread for click events. Its callback dismisses the window
                // when the empty message arrives 200 ms later.
                Handler handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        dismiss();
                        return false;
                    }
                });
                Message message = new Message();
                handler.sendMessageDelayed(message, 200);
            }
        });

        // Checkbox taps arrive here because convert registers the checkbox as a child click
        // target. This path sets the text and schedules the same 200 ms dismiss, but does not call
        // setChecked itself.
        selectListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.SmoothCheckBox:
                        textView.setText(selectListAdapter.getItem(position));
                        Handler handler = new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                dismiss();
                                return false;
                            }
                        });
                        Message message = new Message();
                        handler.sendMessageDelayed(message, 200);
                        break;
                }
            }
        });
    }

    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Example: a 1080x2340 screen gives a 1080-pixel width and a (int)(2340*0.7) = 1638-pixel
        // height.
        mWidth = outMetrics.widthPixels;
        mHeight = (int) (outMetrics.heightPixels * 0.7);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The adapter receives this same list reference, so its rows are the caller's strings in list
     * order.
     */
    private ArrayList<String> listdata;

    private void initView(View mConvertView) {
        placeNameRv = (RecyclerView) mConvertView.findViewById(R.id.place_name_rv);
        placeNameRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The item layout must contain the place_name and SmoothCheckBox ids that convert looks
        // up.
        selectListAdapter = new SelectListAdapter(R.layout.item_select_place, listdata);
        placeNameRv.setAdapter(selectListAdapter);

    }

    /**
     * Binds one string per row and resets that row's checkbox.
     */
    class SelectListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SelectListAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.place_name, item);
            SmoothCheckBox smoothCheckBox = helper.getView(R.id.SmoothCheckBox);
            // Each bind clears the checkbox, so a recycled row never shows an earlier tick; only
            // the row tap handler sets it.
            smoothCheckBox.setChecked(false);
            // Makes the checkbox a child click target, so its taps go to the child-click listener
            // rather than to the row's item listener.
            helper.addOnClickListener(R.id.SmoothCheckBox);
        }
    }
}
