/*
 * Shows a business-card style dialog with a round avatar, name, position, company, phone and an
 * optional email row. builder() inflates the layout, binds the views and creates the Dialog, so it
 * must run before any setter or show(). Setters fill the views and return this for chaining; the
 * position and email setters hide their views when given empty text.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrevo.R;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.customView.CircleImageView;

import java.io.ByteArrayOutputStream;

public class CompanyCardDialog {

    private Context context;
    private Dialog dialog;

    private CircleImageView iv_my_headimg;
    private TextView name;
    private TextView position;
    private TextView company_name;
    private TextView tv_phone;
    private LinearLayout email;
    private TextView tv_email;

    public CompanyCardDialog(Context context) {
        this.context = context;
    }

    public CompanyCardDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.company_card_dialog, null);
        // 初始化控件
        initView(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    private void initView(View view) {
        iv_my_headimg = view.findViewById(R.id.iv_my_headimg);
        name = view.findViewById(R.id.name);
        position = view.findViewById(R.id.position);
        company_name = view.findViewById(R.id.company_name);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_email = view.findViewById(R.id.tv_email);
        email = view.findViewById(R.id.email);


    }

    /**
     * When isEdit is true, headpath is handed straight to Glide. Otherwise it is read as a local
     * file, rotated by the angle PhotoBitmapUtils reads for that path, compressed by mBitmapUtils,
     * and loaded as a bitmap.
     */
    public CompanyCardDialog setHeadPortrait(boolean isEdit, String headpath) {
        if (isEdit) {
            // Uses the application context, so the load is not tied to an activity's lifecycle.
            Glide.with(context.getApplicationContext()).asBitmap().load(headpath).into(iv_my_headimg);
        } else {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(headpath);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                //格式转换
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                int degree = PhotoBitmapUtils.readPictureDegree(headpath);
                bitmap = PhotoBitmapUtils.rotaingImageView(degree, bitmap);
                //压缩图片
                Bitmap bitmaptemp = mBitmapUtils.compressImage(bitmap, 100);
                Glide.with(context.getApplicationContext()).asBitmap().load(bitmaptemp).into(iv_my_headimg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return this;
    }

    public CompanyCardDialog setName(String text) {
        name.setText(text);
        return this;
    }

    public CompanyCardDialog setPosition(CharSequence text) {
        // TextUtils.isEmpty treats null and zero length alike, so either one hides the position
        // view.
        if (!TextUtils.isEmpty(text)) {
            position.setVisibility(View.VISIBLE);
            position.setText(text);
        } else {
            position.setVisibility(View.GONE);
        }
        return this;
    }

    public CompanyCardDialog setCompanyName(String text) {
        company_name.setText(text);
        return this;
    }

    public CompanyCardDialog setPhone(String text) {
        tv_phone.setText(text);
        return this;
    }

    public CompanyCardDialog setEmail(String text) {
        // Hides the whole email row, not just its text, when the address is null or empty.
        if (!TextUtils.isEmpty(text)) {
            email.setVisibility(View.VISIBLE);
            tv_email.setText(text);
        } else {
            email.setVisibility(View.GONE);
        }
        return this;
    }

    public CompanyCardDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();

    }

}
