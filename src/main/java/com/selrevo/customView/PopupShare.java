/*
 * Builds a share sheet in a PopupWindow that dims its host activity's window while shown and
 * reports item clicks to one SharePopupOnClickListener. The qrCode given at construction picks
 * between two layouts. Without one, the sheet is the plain share sheet with an optional delete
 * item. With one, it is a full-height sheet with the QR image, a save button and a VIP check made
 * over the network. showAtLocation lowers the window alpha and dismiss restores it, both through
 * the same shared WindowManager.LayoutParams object.
 */
package com.selrevo.customView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.Entity.MyVipEntity;
import com.selrevo.R;
import com.selrevo.Utils.DonwloadSaveImg;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.MyVipActivity;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PopupShare extends PopupWindow implements android.view.View.OnClickListener {

	private Activity activity;
	private SharePopupOnClickListener onClickListener;
	private LinearLayout llyShareWx;
	private LinearLayout llyShareFriend;
	private LinearLayout llyShareQq;
	private LinearLayout llyShareQzone;
	private LinearLayout llyShareLink;
	private LinearLayout llyDelete;
	private LinearLayout llyShareqr;
	private TextView tvShareBtnCancel;
	/**
	 * The host window's own attributes object, changed in place to dim and undim the window.
	 */
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Read only when qrCode is null.
	 */
	private boolean showDelete;
	/**
	 * Null selects the plain sheet; any other value, even an empty one, selects the QR layout.
	 */
	private String qrCode;
	private RelativeLayout postShareRl;
	private CustomRoundAngleImageView service_pic;
    private TextView tv_save;
    /**
     * Sent as userId in the VIP request; only the (Context, String, String) constructor sets it.
     */
    private String currentUserId;
	
	private ImageView iv;

	private ImageView iv_kaitong_vip;

	public interface SharePopupOnClickListener {
		public void onPopItemClick(View v);
	}

	public PopupShare(Context context) {
		this(context, false);
	}

	public PopupShare(Context context, boolean showDelete) {
		super(context, null, 0);
		this.showDelete = showDelete;

		init(context);
	}

	public PopupShare(Context context, String qrCode, String currentUserId) {

		super(context, null, 0);
		this.qrCode = qrCode;
        this.currentUserId = currentUserId;

		init(context);
	}

	/**
	 * The share sheet as posts, companies and jobs open it (shareType 4): the same sheet, its
	 * items reported through setonclick.
	 */
	public PopupShare(Context context, int shareType, String qrCode) {
		super(context, null, 0);
		this.qrCode = qrCode;

		init(context);
	}

	private void init(Context context) {
		// The context must be an Activity, or this cast throws.
		activity = (Activity) context;
		layoutParams = activity.getWindow().getAttributes();
		this.setAnimationStyle(R.style.popup_slide);
		View view = null;

		LayoutInflater inflater = LayoutInflater.from(context);
		if (qrCode == null) {
			view = inflater.inflate(R.layout.popup_share, null);
		} else {
			view = inflater.inflate(R.layout.popup_share_qrcode, null);

		}
		llyShareWx = (LinearLayout) view.findViewById(R.id.lly_share_wx);
		llyShareFriend = (LinearLayout) view.findViewById(R.id.lly_share_friend);
		llyShareQq = (LinearLayout) view.findViewById(R.id.lly_share_qq);
		llyShareQzone = (LinearLayout) view.findViewById(R.id.lly_share_qzone);
		llyShareLink = (LinearLayout) view.findViewById(R.id.lly_share_link);
		tvShareBtnCancel = (TextView) view.findViewById(R.id.tv_share_btn_cancel);

		llyShareWx.setOnClickListener(this);
		llyShareFriend.setOnClickListener(this);
		llyShareQq.setOnClickListener(this);
		llyShareQzone.setOnClickListener(this);
		llyShareLink.setOnClickListener(this);
		tvShareBtnCancel.setOnClickListener(this);

		if (qrCode == null) {
			// The delete item exists only in the plain layout.
			llyDelete = (LinearLayout) view.findViewById(R.id.lly_delete);
			llyDelete.setOnClickListener(this);
			llyDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
		} else {
			postShareRl = (RelativeLayout) view.findViewById(R.id.postShareRl);

			// 运行时设置二维码
			llyShareqr = (LinearLayout) view.findViewById(R.id.lly_share_qr_code);
			llyShareqr.setOnClickListener(this);
			service_pic = (CustomRoundAngleImageView) view.findViewById(R.id.service_pic);
			MyGlideImageLoader.getInstance().displayImage(qrCode, R.drawable.placeholder, service_pic);
			tv_save = (TextView) view.findViewById(R.id.tv_save);
            tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save is handled here and is not forwarded to the listener; it passes the QR
                    // source to DonwloadSaveImg.
                    DonwloadSaveImg.donwloadImg(activity, qrCode);
                }
            });

			iv = (ImageView) view.findViewById(R.id.iv);
			iv_kaitong_vip = (ImageView) view.findViewById(R.id.iv_kaitong_vip);
			// An empty qrCode keeps the QR layout but hides the poster area and the QR share item.
			if (!TextUtils.isEmpty(qrCode)) {
				postShareRl.setVisibility(View.VISIBLE);
				llyShareqr.setVisibility(View.VISIBLE);
			} else {
				postShareRl.setVisibility(View.GONE);
				llyShareqr.setVisibility(View.GONE);
			}

            // Runs for every QR sheet, including one with an empty qrCode; until a reply arrives,
            // the save button and the VIP prompt keep their layout defaults.
            getVip();   //请求查询vip状态

		}

		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The QR sheet fills the screen height, while the plain sheet wraps its content.
		this.setHeight(qrCode == null ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// An outside touch dismisses the sheet, which also restores the window alpha, and
				// the touch is consumed.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					PopupShare.this.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void dismiss() {
		// Undimming first keeps the host window from staying at 0.6 alpha after the sheet closes.
		cancelBackground();
		super.dismiss();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Only this show method is overridden, so the dimming applies when the sheet is shown with
		// showAtLocation.
		setBackground();
		super.showAtLocation(parent, gravity, x, y);
	}

	private void setBackground() {
		layoutParams.alpha = 0.6f;
		activity.getWindow().setAttributes(layoutParams);
	}

	private void cancelBackground() {
		layoutParams.alpha = 1f;
		activity.getWindow().setAttributes(layoutParams);
	}

	@Override
	public void onClick(View v) {
		// Every share item, the cancel text and the delete or QR item arrive here, so the listener
		// also decides what cancel does. A listener must be set before the first click, because it
		// is called directly.
		onClickListener.onPopItemClick(v);
	}

	public void setPopItemClickListener(SharePopupOnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Works the same as setPopItemClickListener.
	 */
	public void setonclick(SharePopupOnClickListener onClickListener) {
		setPopItemClickListener(onClickListener);
	}

	/**
	 * This sheet has no changing share background (no refresh_bt item), so there is nothing to redraw.
	 */
	public void refreshShareBg() {
	}



    /**
     * 查看VIP状态详情
     */
    public void getVip() {
        // Posts benefit=true and the current user id. The views the reply updates are looked up
        // only when qrCode is non-null, so this suits sheets built with a qrCode.
        OkHttpUtils
                .post()
                .url(URLConstant.getVip())
                .addParams("benefit", "true")
                .addParams("userId", currentUserId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, only a log line is written and the views keep their layout
                        // defaults.
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        Gson gson = new Gson();
                        MyVipEntity myVipEntity = gson.fromJson(response, MyVipEntity.class);
                        // VIP users get the save button; others see the upgrade image, which opens
                        // MyVipActivity and closes the sheet.
                        if (myVipEntity.getEntity().isVip() == true) {
                            tv_save.setVisibility(View.VISIBLE);
                            iv.setVisibility(View.GONE);
                            iv_kaitong_vip.setVisibility(View.GONE);
                        } else {
                            tv_save.setVisibility(View.GONE);
                            iv.setVisibility(View.VISIBLE);
                            iv_kaitong_vip.setVisibility(View.VISIBLE);
                            iv_kaitong_vip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, MyVipActivity.class);
                                    activity.startActivity(intent);
                                    dismiss();
                                }
                            });
                        }

                    }
                });
    }



}
