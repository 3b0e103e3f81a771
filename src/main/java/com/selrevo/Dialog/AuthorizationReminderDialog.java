/*
 * Shows a dialog listing the permissions passed to it, one row per entry, each with a title and a
 * line about what the permission is used for. builder() inflates the layout, wires the list and
 * button and creates the Dialog, so it has to run before setPermissionArrStr, setNegativeButton,
 * setCancelable or show. setPermissionArrStr maps each permission string to a PermissionTitBean
 * and hands the list to the inner adapter, which inflates one row view per bean. The button only
 * forwards clicks to the caller's listener; closing is left to dismiss().
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrevo.R;

import java.util.ArrayList;

/**
 * 授权提醒对话框
 *
 */

public class AuthorizationReminderDialog {
    private ListView authorizationList;

    private ConstraintLayout lLayout_bg;
    private Display display;
    private Button ISeeBt;

    private Dialog dialog;
    private Context context;

    public AuthorizationReminderDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The panel takes 90% of the display width, e.g. 972 pixels on a 1080-wide screen, and wraps
     * its content in height.
     */
    public AuthorizationReminderDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.authorization_reminder_dialog,
                null);

        // 获取自定义Dialog布局中的控件
        authorizationList = (ListView) view.findViewById(R.id.authorizationList);
        ISeeBt = (Button) view.findViewById(R.id.ISee);
        lLayout_bg = (ConstraintLayout) view.findViewById(R.id.lLayout_bg);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        event();
        return this;

    }

    private void event() {
    }

    public AuthorizationReminderDialog setTitle(CharSequence msg) {
        return this;
    }


    /**
     * 设置权限内容数组
     */
    public AuthorizationReminderDialog setPermissionArrStr(String[] permissionArrStr) {
        // Rows follow the input order, one per entry, so duplicate strings produce duplicate rows.
        ArrayList<PermissionTitBean> permissionTitBeanArrayList = new ArrayList<>();
        for (int i = 0; i < permissionArrStr.length; i++) {
            String tit = "";
            String content = "";
            // Strings with no case here, and READ_PHONE_STATE, whose case sets nothing, keep the
            // empty defaults and still yield a row with a blank title and content.
            switch (permissionArrStr[i]) {
                case "android.permission.CAMERA":
                    tit = "拍照权限";
                    content = "用于聊天功能发送、上传图片，以及修改头像等";
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                    tit = "定位权限";
                    content = "用于个人信息中 [店铺定位] 信息";
                    break;

                case "android.permission.READ_EXTERNAL_STORAGE":
                    tit = "读取文件权限";
                    content = "用于聊天、发帖功能发送图片，以及修改头像等";
                    break;

                case "android.permission.READ_PHONE_STATE":
                    break;

                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    tit = "写入文件权限";
                    content = "用于聊天、发帖功能发送图片，以及修改头像等";
                    break;

                case "android.permission.CALL_PHONE": {
                    tit = "通话权限";
                    content = "用于拨打电话功能";
                    break;
                }

                case "android.permission.RECORD_AUDIO": {
                    tit = "录音权限";
                    content = "用于聊天功能发送语音信息";
                    break;
                }


            }

            PermissionTitBean permissionTitBean = new PermissionTitBean(tit, content);
            permissionTitBeanArrayList.add(permissionTitBean);
        }


        // A new adapter replaces any list set by an earlier call instead of appending to it.
        PermissionTitListAdapter permissionTitListAdapter = new PermissionTitListAdapter(permissionTitBeanArrayList);
        authorizationList.setAdapter(permissionTitListAdapter);
        permissionTitListAdapter.notifyDataSetChanged();

        return this;
    }


    public AuthorizationReminderDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    /**
     * 关闭
     */
    public AuthorizationReminderDialog setNegativeButton(String text,
                                                         final View.OnClickListener listener) {
        // Clicks are only forwarded; the dialog stays open until the caller invokes dismiss().
        ISeeBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    //监听事件
                    listener.onClick(v);
                }
            }
        });


        return this;
    }

    public AuthorizationReminderDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Declared as an inner class so it can reach the dialog's context for its inflater; it keeps a
     * reference to the list it was given.
     */
    class PermissionTitListAdapter extends BaseAdapter {

        private ArrayList<PermissionTitBean> arrayList;
        private LayoutInflater inflater;

        public PermissionTitListAdapter(ArrayList<PermissionTitBean> permissionTitBeanArrayList) {
            this.arrayList = permissionTitBeanArrayList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = null;
            // 自定义视图
            item = inflater.inflate(R.layout.item_permission_tit, null);
            PermissionTitBean permissionTitBean = (PermissionTitBean) getItem(position);
            TextView titTv = (TextView) item.findViewById(R.id.titTv);
            TextView contentTv = (TextView) item.findViewById(R.id.contentTv);
            titTv.setText(permissionTitBean.title);
            contentTv.setText(permissionTitBean.content);

            return item;
        }
    }

    /**
     * Holds a row's title and explanation text, which the adapter reads directly.
     */
    class PermissionTitBean {
        String title;
        String content;

        public PermissionTitBean(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }
}
