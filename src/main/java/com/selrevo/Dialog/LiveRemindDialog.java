/*
 * Shows a live-course reminder in a centered Android Dialog. builder() inflates the
 * live_remind_dialog layout, binds its views and creates the dialog. The chained setters then fill
 * in the title and its icon, the cover, the course name and the start time, and attach click
 * handlers. Every setter and show() uses fields that builder() assigns, so builder() must be
 * called first. Both click handlers run the caller's listener and then dismiss the dialog.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

/**
 * 直播弹框
 */
public class LiveRemindDialog {
    private Context context;
    private Dialog dialog;
    private ImageView iv_live_remind_cancel;//取消
    private ImageView iv_live_remind;//图标
    private TextView tv_live_remind;//标题
    private CustomRoundAngleImageView iv_live_remind_cover;//封面
    private TextView tv_live_remind_name;//课程名称
    private TextView tv_live_remind_time;//开播时间
    private TextView tv_live_remind_check_detail;//查看详情

    public LiveRemindDialog(Context context) {
        this.context = context;
    }

    public LiveRemindDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.live_remind_dialog,null);
        // Views are looked up from the freshly inflated layout before the Dialog exists, so the
        // setters can work on them no matter when the dialog is shown.
        initView(view);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        //弹框居中显示
        Window dialogWindow = dialog.getWindow();
        // Gravity.CENTER keeps the dialog window in the middle of the screen instead of wherever
        // the AlertDialogStyle theme would place it.
        dialogWindow.setGravity(Gravity.CENTER);
        return this;
    }
    private void initView(View view) {
        iv_live_remind_cancel = (ImageView)view.findViewById(R.id.iv_live_remind_cancel);
        iv_live_remind = (ImageView)view.findViewById(R.id.iv_live_remind);
        tv_live_remind = (TextView)view.findViewById(R.id.tv_live_remind);
        iv_live_remind_cover = (CustomRoundAngleImageView)view.findViewById(R.id.iv_live_remind_cover);
        tv_live_remind_name = (TextView)view.findViewById(R.id.tv_live_remind_name);
        tv_live_remind_time = (TextView)view.findViewById(R.id.tv_live_remind_time);
        tv_live_remind_check_detail = (TextView)view.findViewById(R.id.tv_live_remind_check_detail);
    }
    /**
     * Passed straight to Dialog.setCancelable, which decides whether the back key closes the
     * dialog.
     */
    public LiveRemindDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }
    /**
     * 设置取消按钮
     */
    public LiveRemindDialog setCancel(final OnClickListener listener) {
        iv_live_remind_cancel.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                // The caller's listener runs while the dialog is still showing, and the dismissal
                // follows it.
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * 设置查看详情
     */
    public LiveRemindDialog setCheck(final OnClickListener listener) {
        tv_live_remind_check_detail.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * 设置标题
     */
    public LiveRemindDialog setTitleImage(String title) {
        tv_live_remind.setText(title);
        // The title is compared exactly with two literal strings to pick an icon. Any other title
        // still becomes the text, but the icon stays as the layout left it.
        if(title.equals("直播预告")){
            iv_live_remind.setImageResource(R.mipmap.live_trailer);
        }else if(title.equals("正在直播")){
            iv_live_remind.setImageResource(R.mipmap.live_ing);
        }
        return this;
    }
    /**
     * 设置内容
     */
    public LiveRemindDialog setContent(String share_img,String courseTitle,String courseTime) {
        // The cover URL goes to MyGlideImageLoader together with R.drawable.placeholder and the
        // rounded cover view.
        MyGlideImageLoader.getInstance().displayImage(share_img, R.drawable.placeholder, iv_live_remind_cover);
        tv_live_remind_name.setText(courseTitle);
        // A fixed label is put in front of courseTime. For example, a courseTime of "20:00" shows
        // as the label followed by "20:00".
        tv_live_remind_time.setText("开课时间："+courseTime);
        return this;
    }
    /**
     * 显示Dialog
     */
    public void show() {
        dialog.show();
    }


}
