/*
 * Shows a PopupWindow with save and cancel buttons, dims the host activity's window while it is
 * shown and passes both button clicks to one popupOnClickListener. The constructors chain to the
 * three-argument one. That constructor captures the activity's window attributes before init
 * inflates the content, so the dim and undim steps can change those attributes in place.
 */
package com.selrevo.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevo.R;

public class SavePopupWindow extends PopupWindow implements android.view.View.OnClickListener {

	private TextView btnSave, btnCancel;
	private Activity activity;

	/**
	 * The host window's own attributes; alpha is set to 0.6 on show and back to 1 on dismiss.
	 */
	private WindowManager.LayoutParams layoutParams;

	private popupOnClickListener onClickListener;

	public SavePopupWindow(Context context) {
		this(context, null);
	}

	public SavePopupWindow(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SavePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The context must be an Activity, or this cast throws.
		activity = (Activity) context;
		layoutParams = activity.getWindow().getAttributes();
		init(context);
	}

	public void setonclick(popupOnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	private void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_save, null);
		btnSave = (TextView) view.findViewById(R.id.btn_save);
		btnCancel = (TextView) view.findViewById(R.id.btn_cancel);

		btnSave.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		setContentView(view);
		this.setFocusable(true);
		// An outside touch dismisses the popup, which also undims the window, and the touch is
		// consumed.
		this.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					SavePopupWindow.this.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	public interface popupOnClickListener {
		public void onPopItemClick(View v);
	}

	@Override
	public void onClick(View v) {
		// Cancel is forwarded too, so the listener decides how to close the popup; setonclick must
		// be called before any click.
		onClickListener.onPopItemClick(v);

	}

	@Override
	public void dismiss() {
		cancelbackground();
		super.dismiss();
	}
	
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Only showAtLocation dims, while the overridden dismiss always sets alpha back to 1.
		setbackground();
		super.showAtLocation(parent, gravity, x, y);
	}
	
	private void setbackground(){
		layoutParams.alpha=0.6f;
		activity.getWindow().setAttributes(layoutParams);
	
	}
	private void cancelbackground(){
		
		layoutParams.alpha=1f;
		activity.getWindow().setAttributes(layoutParams);
	}
	
	
}
