/*
 * Shows a centered dialog holding a QR code image and two action icons. builder() must run before
 * any other method, as it inflates the layout, finds the views and creates the Dialog. Each action
 * setter wires one icon so that a tap runs the caller's listener and then dismisses the dialog.
 * The listener is called without a null check.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

public class CompanyErweimaDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout rl;
    private CustomRoundAngleImageView iv_head;
    private ImageView iv_xiangce;
    private ImageView iv_shoudongshuru;

    public CompanyErweimaDialog(Context context) {
        this.context = context;
    }

    public CompanyErweimaDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.company_erweima_dialog, null);
        // 初始化控件
        initView(view);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return this;
    }

    private void initView(View view) {
        rl = view.findViewById(R.id.rl);
        iv_head = view.findViewById(R.id.iv_head);
        iv_xiangce = view.findViewById(R.id.iv_xiangce);
        iv_shoudongshuru = view.findViewById(R.id.iv_shoudongshuru);
    }

    public CompanyErweimaDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The share action is bound to the iv_xiangce icon, and the save action below to
     * iv_shoudongshuru.
     */
    public CompanyErweimaDialog setShare(final View.OnClickListener listener) {
        iv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CompanyErweimaDialog setSave(final View.OnClickListener listener) {
        iv_shoudongshuru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CompanyErweimaDialog setErweimaCode(String qrcode) {
        // A value containing "https" anywhere is loaded as it is. Anything else is treated as a
        // relative path appended to a fixed base address, so "qr/1.png" loads from that base
        // followed by qr/1.png. A null qrcode throws here.
        if (qrcode.contains("https")) {
            MyGlideImageLoader.getInstance().displayImage(qrcode, iv_head);
        } else {
            MyGlideImageLoader.getInstance().displayImage("https://app.market-hub.example/" + qrcode, iv_head);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }


}
