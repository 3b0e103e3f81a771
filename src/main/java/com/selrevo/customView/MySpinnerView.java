/*
 * A dropdown control made of a header text with an arrow, which opens a PopupWindow holding a
 * ListView of SortLableBean items. init inflates the layout, reads the styling attributes and
 * applies them to the header. createPopList builds the list, its adapter and the popup 50 ms later
 * and stores the listener; showPopList then opens or closes the popup and rotates the arrow.
 * Picking an item reports it to the SelectDatasListener, marks it as the only selected bean,
 * copies its name into the header and closes the popup. The popup's dismiss listener then turns
 * the arrow back and reports the dismissal.
 */
package com.selrevo.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selrevo.Entity.SortLableBean;
import com.selrevo.R;
import com.selrevo.customView.SmoothCheckBox.CompatUtils;

import java.util.ArrayList;

public class MySpinnerView extends LinearLayout {

    private TextView spinnerTextView;
    private ImageView arrowView;

    /**
     * These three hold resource ids, not colors; they are passed to getDrawable or
     * setBackgroundResource.
     */
    private int spinnerbackground;
    private int itemBackgroundRes;
    private int arrowDrawable;

    /**
     * Pixel sizes read with getDimension and applied with COMPLEX_UNIT_PX, so the density is not
     * applied a second time; the same holds for popItemTextSize.
     */
    private float textSize;
    private int spinnerTextColor;

    private boolean showArrow;
    private ListView listView;

    private RelativeLayout SpinnerRl;
    private MyPopuWindowListAdapter myPopuWindowListAdapter;

    private int popItemLayoutBg;

    private float popItemTextSize;
    private int itemTextColor;

    /**
     * Popup height in pixels; only values above 10 are applied to the popup.
     */
    private float popViewHeight;
    private float headTextPadding;
    private String headTextStr;
    /**
     * 0 means normal, 1 bold and 2 italic; see the switch in init.
     */
    private int headTextStyle;

    private RotateAnimation animation;
    private PopupWindow popupWindow;

    SetDismissCallBack setDismissCallBack;

    public TextView getSpinnerTextView() {
        return spinnerTextView;
    }

    private ArrayList<String> datas;

    public MySpinnerView(Context context) {
        this(context, null);


    }

    public MySpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);


    }

    public MySpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflating with this view as root adds the layout's views to this LinearLayout, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.my_spinner_view, this);
        spinnerTextView = (TextView) findViewById(R.id.spinnerText);
        arrowView = (ImageView) findViewById(R.id.arrow);
        SpinnerRl = (RelativeLayout) findViewById(R.id.rl);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MySpinnerView);

        showArrow = a.getBoolean(R.styleable.MySpinnerView_spinnerShowArrow, true);

        // Each background falls back to white, and the arrow falls back to the down-arrow image,
        // when its attribute is absent.
        spinnerbackground = a.getResourceId(R.styleable.MySpinnerView_spinnerBackground,
                R.color.white);

        itemBackgroundRes = a.getResourceId(R.styleable.MySpinnerView_spinnerItemBackground,
                R.color.white);
        arrowDrawable = a.getResourceId(R.styleable.MySpinnerView_spinnerArrow, R.mipmap.icon_down_arrow);

        spinnerTextColor =
                a.getColor(R.styleable.MySpinnerView_spinnerTextColor, Color.parseColor("#333333"));
        textSize = a.getDimension(R.styleable.MySpinnerView_spinnerTextSize, CompatUtils.dp2px(getContext(), 15));

        // The 0 dp default leaves the popup height unset unless the attribute is given; see the >
        // 10 check in createPopList.
        popViewHeight =
                a.getDimension(R.styleable.MySpinnerView_spinnerPopHeight, CompatUtils.dp2px(getContext(), 0));
        headTextPadding =
                a.getDimension(R.styleable.MySpinnerView_spinnerHeadPadding, CompatUtils.dp2px(getContext(), 0));
        // May be null when the attribute is absent; initialState later restores this same value.
        headTextStr = a.getString(R.styleable.MySpinnerView_spinnerHeadText);


        headTextStyle = a.getInt(R.styleable.MySpinnerView_spinnerHeadTextStyle, 0);
        popItemLayoutBg = a.getResourceId(R.styleable.MySpinnerView_spinnerPopItemBackground, R.color.white);

        popItemTextSize =
                a.getDimension(R.styleable.MySpinnerView_spinnerPopItemTextSize, CompatUtils.dp2px(getContext(), 15));
        itemTextColor = a.getColor(R.styleable.MySpinnerView_spinnerPopItemTextColor, Color.BLACK);

        arrowView.setBackground(getResources().getDrawable(arrowDrawable));

        if (showArrow) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
        SpinnerRl.setBackground(getResources().getDrawable(spinnerbackground));
        spinnerTextView.setTextColor(spinnerTextColor);
        spinnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        spinnerTextView.setText(headTextStr);

        spinnerTextView.setPadding((int) headTextPadding, (int) headTextPadding,
                (int) headTextPadding, (int) headTextPadding);

        // Any other value leaves the TextView's typeface as it was inflated.
        switch (headTextStyle) {
            case 0:
                spinnerTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                break;
            case 1:
                spinnerTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                break;
            case 2:
                spinnerTextView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                break;
        }
        a.recycle();
    }

    SelectDatasListener selectDatasListener;

    /**
     * 生成下拉列表
     */
    public void createPopList(final ArrayList<SortLableBean> datas, SelectDatasListener listener) {

        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread. Until the Runnable runs 50 ms later, popupWindow,
        // listView and the adapter are null, so showPopList called before then throws a
        // NullPointerException.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Kept in a field and used by both the item click and the dismiss listener, so a
                // null listener fails at the first selection or dismissal.
                selectDatasListener = listener;

                arrowView.setBackground(getResources().getDrawable(arrowDrawable));

                listView = new ListView(getContext());

                // The list gets the same id as this view.
                listView.setId(getId());
                listView.setDivider(null);
                listView.setItemsCanFocus(true);
                listView.setVerticalScrollBarEnabled(false);
                listView.setHorizontalScrollBarEnabled(false);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {


                        // The listener runs before the selection flags and header text change, so
                        // the beans it reads still show the previous selection.
                        selectDatasListener.selectData(position,datas.get(position).getSortName());

                        // Clearing every flag and then setting one keeps exactly one bean
                        // selected, which the adapter shows as the only visible flag icon.
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelect(false);
                        }

                        datas.get(position).setSelect(true);
                        spinnerTextView.setText(datas.get(position).getSortName());
                        myPopuWindowListAdapter.notifyDataSetChanged();
                        // Dismissing fires the OnDismissListener below, which turns the arrow back
                        // and calls disMissCallBack.
                        popupWindow.dismiss();
                    }
                });

                // The header starts with the first item's name instead of headTextStr, so the list
                // must not be empty; the first bean's select flag is not set here.
                spinnerTextView.setText(datas.get(0).getSortName());
                // The adapter keeps the same list object that the click handler changes, so
                // notifyDataSetChanged shows the new flags.
                myPopuWindowListAdapter = new MyPopuWindowListAdapter(datas, popItemLayoutBg,
                        itemTextColor, popItemTextSize, itemBackgroundRes);

                listView.setAdapter(myPopuWindowListAdapter);

                listView.setBackgroundResource(itemBackgroundRes);//设置listview的背景

                popupWindow = new PopupWindow(getContext());
                popupWindow.setContentView(listView);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);

                // Uses the header's measured width at the moment the Runnable runs; it is 0 if the
                // header has not been measured yet.
                int mWidth = SpinnerRl.getMeasuredWidth();

                popupWindow.setWidth(mWidth);

                // Heights of 10 px or less, including the 0 dp default, leave the popup at its
                // default height.
                if (popViewHeight > 10) {
                    popupWindow.setHeight((int) popViewHeight);
                }

                if (Build.VERSION.SDK_INT >= 21) {
                    popupWindow.setBackgroundDrawable(
                            ContextCompat.getDrawable(getContext(), R.drawable.border_bg_gray_5dp)
                    );
                } else {
                    popupWindow.setBackgroundDrawable(
                            ContextCompat.getDrawable(getContext(), R.drawable.border_bg_gray_5dp)
                    );
                }


                // Fires on every dismissal, whether from a selection, from showPopList or from a
                // touch outside the focusable popup.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        toggleAnimation();

                        selectDatasListener.disMissCallBack();

                    }
                });
            }
        }, 50);
    }


    /**
     * 还原初始化状态
     */
    public void initialState() {
        // Only the header text is restored; the beans' select flags and the popup's contents stay
        // as they are.
        spinnerTextView.setText(headTextStr);
    }

    /**
     * 显示下拉框
     */
    public void showPopList() {

        // On the closing path, dismiss already runs toggleAnimation through the dismiss listener,
        // and the call below runs it again with the popup closed, so the closing rotation is
        // started twice.
        boolean isShowing = popupWindow.isShowing();
        if (isShowing) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(SpinnerRl);

        }

        // Runs after show or dismiss, so toggleAnimation sees the new state: open gives a 0 to 180
        // turn, closed gives 180 to 0.
        toggleAnimation();


    }

    /**
     * 箭头动画
     */
    private void toggleAnimation() {

        // The direction follows whether the popup is showing at the moment of the call, not a
        // stored flag.
        if (popupWindow.isShowing()) {

            animation = new RotateAnimation(0, 180,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        } else {
            //收起时
            animation = new RotateAnimation(180, 0,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        }

        animation.setDuration(200);
        LinearInterpolator li = new LinearInterpolator();
        animation.setInterpolator(li);
        animation.setRepeatMode(RotateAnimation.REVERSE);
        // Keeps the arrow at its end angle after the 200 ms linear turn, so it stays flipped while
        // the popup is open.
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);

    }

    /**
     * Binds each SortLableBean to a text row with a flag icon that is visible only for the
     * selected bean.
     */
    public static class MyPopuWindowListAdapter extends BaseAdapter {

        private int popItemLayoutBg;
        private int itemTextColor;
        private float popItemTextSize;
        private int itemBgRes;

        private ArrayList<SortLableBean> lists;

        public MyPopuWindowListAdapter(ArrayList<SortLableBean> lists, int popItemLayoutBG,
                int itemTextColor, float popItemTextSize, int itemBgRes) {
            this.popItemLayoutBg = popItemLayoutBG;
            this.itemTextColor = itemTextColor;
            this.popItemTextSize = popItemTextSize;
            this.itemBgRes = itemBgRes;
            this.lists = lists;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not follow an item when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            ImageView imageView;
            Context context = parent.getContext();
            // A new row is inflated and its views are cached in a ViewHolder tag; recycled rows
            // take the cached views instead of searching again.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.spinner_list_item, null);
                textView = (TextView) convertView.findViewById(R.id.text_view_spinner);
                imageView = (ImageView) convertView.findViewById(R.id.icon_sort_flag);

                if (Build.VERSION.SDK_INT >= 16) {
                    // Set only when the row is created, and replaced on every bind by the
                    // itemBgRes background below.
                    textView.setBackground(ContextCompat.getDrawable(context, popItemLayoutBg));
                }
                convertView.setTag(new ViewHolder(textView, imageView));
            } else {
                ViewHolder appViewHolder = (ViewHolder) convertView.getTag();
                textView = appViewHolder.textView;
                imageView = appViewHolder.imageView;
            }

            textView.setText(lists.get(position).getSortName());
            textView.setTextColor(itemTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, popItemTextSize);
            textView.setBackgroundResource(itemBgRes);

            // INVISIBLE rather than GONE keeps the icon's space, so text lines up the same in
            // selected and unselected rows.
            if (lists.get(position).isSelect()) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        static class ViewHolder {

            TextView textView;
            ImageView imageView;

            ViewHolder(TextView textView, ImageView imageView1) {
                this.textView = textView;
                this.imageView = imageView1;
            }
        }
    }

    public interface SetDismissCallBack {

        void CallBack();
    }

    /**
     * Receives each pick from the popup and each dismissal of it.
     */
    public interface SelectDatasListener {

        void selectData(int position,String sortName);

        void disMissCallBack(); //弹窗消失的回调
    }
}
