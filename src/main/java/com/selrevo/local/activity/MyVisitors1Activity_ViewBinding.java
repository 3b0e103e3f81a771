/*
 * Connects MyVisitors1Activity's view fields to the views in its layout, and later clears them.
 * The one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each id under that root with findRequiredViewAsType, which fails when a
 * view is missing or has the wrong class. unbind nulls each bound field and can succeed only once.
 */
package com.selrevo.local.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.flyco.tablayout.CommonTabLayout;

public class MyVisitors1Activity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are bound; unbind sets this to null to mark the bindings as cleared.
	 */
	private MyVisitors1Activity target;

	@UiThread
	public MyVisitors1Activity_ViewBinding(MyVisitors1Activity target) {
		// Uses the window's decor view as the root, so every id must exist somewhere in the
		// activity's whole view tree.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyVisitors1Activity_ViewBinding(MyVisitors1Activity target, View source) {
		this.target = target;

		// Each quoted description names the target field, so a failed lookup reports which field's
		// view was missing or had an unexpected class.
		target.ll000 = Utils.findRequiredViewAsType(source, R.id.ll000, "field 'll000'", LinearLayout.class);
		target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
		target.tv_all_views = Utils.findRequiredViewAsType(source, R.id.tv_all_views, "field 'tv_all_views'", TextView.class);
		target.tv_day_visitor = Utils.findRequiredViewAsType(source, R.id.tv_day_visitor, "field 'tv_day_visitor'", TextView.class);
		target.tv_day_views = Utils.findRequiredViewAsType(source, R.id.tv_day_views, "field 'tv_day_views'", TextView.class);
		target.allPostListRv = Utils.findRequiredViewAsType(source, R.id.allPostListRv, "field 'allPostListRv'", RecyclerView.class);
		target.iv_kaitong_vip = Utils.findRequiredViewAsType(source, R.id.iv_kaitong_vip, "field 'iv_kaitong_vip'", ImageView.class);
		target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
		target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
		target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
		// Field names and ids need not match; commonTabLayout, for example, is bound to
		// tablayout_holder.
		target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'commonTabLayout'", CommonTabLayout.class);
		target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
		target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
		target.rl_qianzaikehu = Utils.findRequiredViewAsType(source, R.id.rl_qianzaikehu, "field 'rl_qianzaikehu'", RelativeLayout.class);
		target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
		target.rv_qianzaikehu = Utils.findRequiredViewAsType(source, R.id.rv_qianzaikehu, "field 'rv_qianzaikehu'", RecyclerView.class);
		target.iv_qianzaikehu_zhuanfa = Utils.findRequiredViewAsType(source, R.id.iv_qianzaikehu_zhuanfa, "field 'iv_qianzaikehu_zhuanfa'", ImageView.class);
		target.iv_qianzaikehu_tankuang = Utils.findRequiredViewAsType(source, R.id.iv_qianzaikehu_tankuang, "field 'iv_qianzaikehu_tankuang'", ImageView.class);
		target.iv_qianzaikehu_tankuang1 = Utils.findRequiredViewAsType(source, R.id.iv_qianzaikehu_tankuang1, "field 'iv_qianzaikehu_tankuang1'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyVisitors1Activity target = this.target;
		// A second call finds target already null and throws, so bindings cannot be cleared twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first, which makes any later unbind call fail at the check above.
		this.target = null;

		// Nulling each field drops the activity's references to its views.
		target.ll000 = null;
		target.modularTitle = null;
		target.ivBack = null;
		target.tv_all_views = null;
		target.tv_day_visitor = null;
		target.tv_day_views = null;
		target.allPostListRv = null;
		target.iv_kaitong_vip = null;
		target.rl = null;
		target.ll = null;
		target.fl = null;
		target.commonTabLayout = null;
		target.ll1 = null;
		target.ll2 = null;
		target.rl_qianzaikehu = null;
		target.rl_no_data = null;
		target.rv_qianzaikehu = null;
		target.iv_qianzaikehu_zhuanfa = null;
		target.iv_qianzaikehu_tankuang = null;
		target.iv_qianzaikehu_tankuang1 = null;
	}
}
