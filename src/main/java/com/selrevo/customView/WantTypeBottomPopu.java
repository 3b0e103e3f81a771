/*
 * A bottom popup window that lists type entries in a RecyclerView and reports the tapped entry to
 * a caller-supplied listener. The constructor only captures the hosting Activity and its window
 * attributes. The content view, adapter and click handlers are built when setListWantTypeBean is
 * called, so that call must come before the popup is shown. Showing through showAtLocation dims
 * the Activity window to 0.6 alpha, and the overridden dismiss, reached from an item tap, the
 * cancel text or a touch outside, restores full alpha before closing.
 */
package com.selrevo.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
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
import com.selrevo.Entity.popuDialogBean.WantTypeBean;
import com.selrevo.R;

import java.util.ArrayList;
import java.util.List;

public class WantTypeBottomPopu extends PopupWindow {
    private RecyclerView wantTypeRv;
    private WantTypeRvAdapter wantTypeRvAdapter;
    private TextView cancelTV;
    private Activity activity;
    private PopupOnClickListener onClickListener;
    private WindowManager.LayoutParams layoutParams;
    private List<WantTypeBean> dataLists;//类型数据


    public WantTypeBottomPopu(Context context) {
        this(context, null);
    }

    public WantTypeBottomPopu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WantTypeBottomPopu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, or this cast throws ClassCastException. The attributes
        // object kept here is the one later changed and written back to dim and restore the
        // window.
        activity = (Activity) context;
        layoutParams = activity.getWindow().getAttributes();    //获取当前Activty窗口的参数
    }

    public void setListWantTypeBean(List<WantTypeBean> dataLists) {
        // Each call rebuilds the whole content view and adapter from the given list. A null list
        // throws in init when size() is read.
        this.dataLists = dataLists;
        init(activity);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.want_type_bottom_popu, null);
        wantTypeRv = view.findViewById(R.id.wantTypeRv);
        cancelTV = view.findViewById(R.id.cancelTV);

        wantTypeRvAdapter = new WantTypeRvAdapter(R.layout.item_wanttype_pop,null);
        wantTypeRv.setLayoutManager(new LinearLayoutManager(activity));
        wantTypeRv.setAdapter(wantTypeRvAdapter);
        // Entries are copied into new WantTypeBean objects that carry only id and title, with the
        // third argument false. The adapter and the listener therefore receive these copies, not
        // the caller's objects.
        List<WantTypeBean> list = new ArrayList<>();
        for (int i = 0; i < dataLists.size(); i++) {
            list.add(new WantTypeBean(dataLists.get(i).getTypeId(),dataLists.get(i).getTypeTitle(),false));
        }
        wantTypeRvAdapter.setNewData(list);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusability lets the popup receive key and touch events ahead of the Activity.
        setFocusable(true);//获取焦点
        //拦截触摸事件
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {//点击外部，关闭窗口
                    dismiss();//关闭pop
                    return true;
                }
                return false;
            }
        });
        event();
    }

    private void event() {
        // The listener set through setOnclick is called without a null check, so it must be
        // registered before an item can be tapped. The bean passed to it is read from the
        // adapter's data, meaning the copy made in init.
        wantTypeRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickListener.onPopItemClick(position,(WantTypeBean) adapter.getData().get(position));
                dismiss();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        // Restoring alpha before super.dismiss means every close path leaves the Activity window
        // undimmed.
        cancelbackground();  //恢复窗口背景
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is dimmed before the popup appears.
        setbackground(); //调暗窗口背景
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setbackground() {
        // Changing alpha on the stored attributes takes effect only once they are written back
        // with setAttributes.
        layoutParams.alpha = 0.6f;
        activity.getWindow().setAttributes(layoutParams);
    }

    private void cancelbackground() {
        layoutParams.alpha = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
    }

    class WantTypeRvAdapter extends BaseQuickAdapter<WantTypeBean, BaseViewHolder> {

        public WantTypeRvAdapter(int layoutResId, @Nullable List<WantTypeBean> data) {
            super(R.layout.item_wanttype_pop, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WantTypeBean bean) {
            // Each row shows only the type title, in textWantType.
            helper.setText(R.id.textWantType, bean.getTypeTitle());
        }
    }

    public interface PopupOnClickListener {
        /**
         * Receives the adapter position of the tapped row and the copied bean at that position.
         */
        void onPopItemClick(int position,WantTypeBean bean);
    }

    public void setOnclick(PopupOnClickListener listener) {
        onClickListener = listener;
    }

}
