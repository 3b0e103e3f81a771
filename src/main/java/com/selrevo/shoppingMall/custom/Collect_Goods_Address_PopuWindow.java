/*
 * Shows an address-entry sheet as a popup that spans the full screen width and 70% of its height,
 * with fields for recipient, phone, province, city, county, detail address and zip code. The
 * constructor inflates the layout, sizes and configures the window, then looks up the views and
 * makes this class the click listener of the three region fields. Tapping the province field opens
 * a Select_List_PopuWindow below the anchor view; it lists the strings passed in and writes the
 * chosen one into the province field.
 */
package com.selrevo.shoppingMall.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevo.R;

import java.util.ArrayList;

public class Collect_Goods_Address_PopuWindow extends PopupWindow implements View.OnClickListener{
    private Context context;
    private EditText zipCode;
    private EditText detailsAddress;
    private EditText phoneNum;
    private EditText collectPerson;
    private TextView closePop;
    private View AnchorView;
    private View mConvertView;
    private int mWidth;
    private int mHeight;
    private TextView province;
    private TextView city;
    private TextView county;
    private LinearLayout L1;
    private LinearLayout L2;
    private LinearLayout L3;
    private LinearLayout L4;
    private LinearLayout L5;
    private RelativeLayout r1;
    /**
     * Rows offered by the name picker; the same list reference is handed to it on each province
     * tap.
     */
    private ArrayList<String> listdata;


    public Collect_Goods_Address_PopuWindow(Context context, View AnchorView, ArrayList<String> listdata) {
        this.context=context;
        this.AnchorView=AnchorView;
        this.listdata=listdata;
        // Inflated with a null parent, so the root's XML layout params are not applied; the window
        // size comes from setWidth and setHeight instead.
        mConvertView =  LayoutInflater.from(context).inflate( R.layout.collect_goods_address_pop,  null);
        // Must run before setWidth and setHeight, which read mWidth and mHeight; both stay 0 until
        // this call.
        calWidthAndHeight( context );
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
                // Only ACTION_OUTSIDE is consumed and dismisses the window; returning false for
                // every other event lets the popup's own views handle it.
                if (event.getAction()==MotionEvent.ACTION_OUTSIDE){
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initView( mConvertView );
        initEvent();
    }

    private void initEvent() {

    }

    /**
     * Example: a 1080x2340 screen gives mWidth 1080 and mHeight (int)(2340*0.7) = 1638.
     */
    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        mHeight = (int) (outMetrics.heightPixels * 0.7);
    }

    private void initView(View mConvertView) {
        closePop=mConvertView.findViewById( R.id.close_pop );
        collectPerson=mConvertView.findViewById( R.id.collect_person );
        phoneNum=mConvertView.findViewById( R.id.phone_num );
        province=mConvertView.findViewById( R.id.province );
        city =mConvertView.findViewById( R.id.city );
        county=mConvertView.findViewById( R.id.county );
        detailsAddress =mConvertView.findViewById( R.id.details_address );
        zipCode =mConvertView.findViewById( R.id.zip_code );
        // Only the province id has a case in onClick, so taps on city and county reach the
        // listener but change nothing.
        province.setOnClickListener( this);
        city.setOnClickListener( this);
        county.setOnClickListener( this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.province://省
                province.setOnClickListener( this );
                city.setOnClickListener( this );
                county.setOnClickListener( this );
                // The picker writes the selected name straight into the province TextView it is
                // given.
                Select_List_PopuWindow  select_list_popuWindow=new Select_List_PopuWindow(context, province, listdata );
                select_list_popuWindow.setAnimationStyle( R.style.select_anim );
                // Positioned below AnchorView with no offset, not below the tapped field.
                select_list_popuWindow.showAsDropDown( AnchorView,0,0 );
                // The dismiss callback only shows a toast; it does not read the province text.
                select_list_popuWindow.setOnDismissListener( new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Toast.makeText( context,"开灯",Toast.LENGTH_SHORT ).show();
                    }
                } );
                break;
        }
    }

}
