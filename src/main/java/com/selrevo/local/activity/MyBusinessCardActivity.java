/*
 * Shows the signed-in user's business card and lets them add, edit, delete, view or contact it.
 * onCreate reads the stored user id and wires the fixed buttons. onResume calls
 * getCheckBusinessCard, and its response either fills the card views and the *_return fields or,
 * when parsing throws, switches to the empty-card layout. The *_return fields are shared state:
 * the photo, edit, call, copy-email, view and delete handlers all read what the last successful
 * fetch stored there. Deleting posts the stored ids and, on success, fetches the card again.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.DeletePostDiglog;
import com.selrevo.Dialog.PhotoRemindDiglog;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.CircleImageView;
import com.selrevo.local.activity.photobig.PhotoActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBusinessCardActivity extends BaseActivity {

    private LinearLayout iv_back;
    private TextView modular_title;
    private RelativeLayout rl_no_business_card;
    private TextView tv_immediately_add;
    private LinearLayout ll_business_card;
    private TextView tv_edit;
    private TextView tv_delect;
    private TextView tv_check;
    private TextView tv_phone;
    private CircleImageView iv_my_headimg;
    private TextView name;
    private TextView position;
    private TextView company_name;
    private TextView tv_email;
    private LinearLayout email;
    /**
     * User id read from local storage as text, "0" when none is saved; sent as the userId query
     * parameter and parsed to an int for the add screen.
     */
    private String currentuserid;
    /**
     * These fields hold the card from the last successful fetch. Until one arrives the strings are
     * null and the ints 0, and the handlers that read them pass those values on.
     */
    String profile_return;
    String name_return;
    String post_return;
    String companyName_return;
    String mobile_return;
    String email_return;
    private int companyId_return;
    private int userId_return;
    int id_return;
    String bindCode_return;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_business_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalStore localStore = new LocalStore(this);
        currentuserid = localStore.LocalShared().getString("userid", "0");

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        modular_title = findViewById(R.id.modular_title);
        modular_title.setText("我的名片");

        rl_no_business_card = findViewById(R.id.rl_no_business_card);
        tv_immediately_add = findViewById(R.id.tv_immediately_add);
        tv_immediately_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //新增点击事件
                Intent intent = new Intent(MyBusinessCardActivity.this,AddBusinessCardActivity.class);
                intent.putExtra("isEdit",false);
                // Integer.valueOf throws NumberFormatException if the stored id is not numeric
                // text, so the add screen opens only for a numeric id.
                intent.putExtra("userId",Integer.valueOf(currentuserid));
                startActivity(intent);
            }
        });
        ll_business_card = findViewById(R.id.ll_business_card);
        iv_my_headimg = findViewById(R.id.iv_my_headimg);

        iv_my_headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyBusinessCardActivity.this, PhotoActivity.class);
                // Image URL from the last fetch; it is still null if no card has loaded yet.
                intent.putExtra("photo", profile_return);
                startActivity(intent);
            }
        });
        name = findViewById(R.id.name);
        position = findViewById(R.id.position);
        company_name = findViewById(R.id.company_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_email = findViewById(R.id.tv_email);
        email = findViewById(R.id.email);
        tv_check = findViewById(R.id.tv_check);
        tv_edit = findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //编辑点击事件
                Intent intent = new Intent(MyBusinessCardActivity.this,AddBusinessCardActivity.class);
                // Edit mode forwards every stored card field, each under a key named after its
                // field.
                intent.putExtra("isEdit",true);
                intent.putExtra("userId_return",userId_return);
                intent.putExtra("companyId_return",companyId_return);
                intent.putExtra("profile_return",profile_return);
                intent.putExtra("name_return",name_return);
                intent.putExtra("post_return",post_return);
                intent.putExtra("companyName_return",companyName_return);
                intent.putExtra("mobile_return",mobile_return);
                intent.putExtra("email_return",email_return);
                intent.putExtra("id_return",id_return);
                intent.putExtra("bindCode_return",bindCode_return);
                startActivity(intent);
            }
        });
        tv_delect = findViewById(R.id.tv_delect);
        tv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除点击事件
                DeletePostDiglog deletePostDiglog = new DeletePostDiglog(MyBusinessCardActivity.this).builder().setCancelable(true).setMsg("确认删除该个人名片吗？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                delectCompanyCard();
                            }
                        });
                deletePostDiglog.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the card each time the screen returns to
        // the front, for example after the add or edit screen closes.
        getCheckBusinessCard(currentuserid);
    }

    @Override
    protected String getPageName() {
        return "我的名片";
    }

    /**
     * -------------------------获取名片详情数据--------------------------------------
     */
    private void getCheckBusinessCard(String currentuserid) {
        OkHttpUtils
                .get()
                .url("https://app.example/webapp/company/person/detail")
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-object "entity", or any missing key read below,
                            // throws JSONException and lands in the catch block. That is how a
                            // response with no card ends up showing the add prompt.
                            JSONObject entity = jsonObject.getJSONObject("entity");

                            // The card layout is shown before the fields are read; if a later read
                            // throws, the catch block switches back to the empty layout.
                            rl_no_business_card.setVisibility(View.GONE);
                            ll_business_card.setVisibility(View.VISIBLE);

                            id_return = entity.getInt("id");
                            bindCode_return = entity.getString("bindCode");
                            profile_return = entity.getString("profile");
                            name_return = entity.getString("name");
                            // post and email may be JSON null, and comparing get() with
                            // JSONObject.NULL turns that into "". For example, {"post": null}
                            // gives post_return "", and the isEmpty check below hides the position
                            // row.
                            post_return = entity.get("post") == JSONObject.NULL ? "" : entity.getString("post");
                            companyName_return = entity.getString("companyName");
                            mobile_return = entity.getString("mobile");
                            email_return = entity.get("email") == JSONObject.NULL ? "" : entity.getString("email");
                            userId_return = entity.getInt("userId");
                            companyId_return = entity.getInt("companyId");


                            // Loading through the application context ties the image request to
                            // the app rather than to this activity.
                            Glide.with(context.getApplicationContext()).asBitmap().load(profile_return).into(iv_my_headimg);

                            name.setText(name_return);
                            if (!TextUtils.isEmpty(post_return)) {
                                position.setVisibility(View.VISIBLE);
                                position.setText(post_return);
                            } else {
                                position.setVisibility(View.GONE);
                            }
                            company_name.setText(companyName_return);
                            tv_phone.setText(mobile_return);
                            // Listeners are set again on every successful fetch, each replacing
                            // the previous one. The handlers read the fields when clicked, so they
                            // always use the latest fetched values.
                            tv_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    RemindDiglog_For_Call(mobile_return);
                                }
                            });
                            if (!TextUtils.isEmpty(email_return)) {
                                email.setVisibility(View.VISIBLE);
                                tv_email.setText(email_return);
                                email.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Copies the email as plain text to the system clipboard,
                                        // then confirms with a toast.
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        ClipData mClipData = ClipData.newPlainText("Label", email_return);
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(MyBusinessCardActivity.this,"邮箱复制成功");
                                    }
                                });
                            } else {
                                email.setVisibility(View.GONE);
                            }

                            // tv_check gets a listener only here, so the view button does nothing
                            // until a card has loaded.
                            tv_check.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //查看点击事件
                                    Intent intent = new Intent(MyBusinessCardActivity.this,ShopInfoDetailsActivity.class);
                                    intent.putExtra("shopInfoId",companyId_return);
                                    startActivity(intent);
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Any parse failure, including a response that has no entity, hides
                            // the card and shows the add prompt.
                            rl_no_business_card.setVisibility(View.VISIBLE);
                            ll_business_card.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 拨打电话提示的Diglog
     */
    private void RemindDiglog_For_Call(final String number) {
        final PhotoRemindDiglog builder = new PhotoRemindDiglog(this);
        builder.builder();
        builder.setCancelable(true);
        builder.setMsg("是否确认拨打：" + number);
        builder.setTitle("提示");
        builder.setNegativeButton("取消",
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.disMiss();
                    }
                });
        builder.setPositiveButton("拨打", new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the permission check, so it closes whether or not
                // the call goes ahead.
                builder.disMiss();
                CheckPermissionManager db = new CheckPermissionManager(MyBusinessCardActivity.this);
                // The explicit CALL_PHONE check is reached only when db.Check with request code
                // CALL_PHONE returns true.
                if (db.Check(MyBusinessCardActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE)) {
                    int hasCallPhonePermission = ContextCompat.checkSelfPermission(MyBusinessCardActivity.this,
                            Manifest.permission.CALL_PHONE);
                    // When CALL_PHONE is not granted, the request runs again and the method
                    // returns without dialing, so the user must tap call again after granting it.
                    if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        db.Check(MyBusinessCardActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                        return;
                    }
                    // ACTION_CALL places the call straight away, which is why CALL_PHONE is
                    // needed; a number "123" becomes the URI "tel:123".
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + number);
                    intent.setData(data);
                    startActivity(intent);
                }

            }
        });
        builder.show();
    }

    /**
     * ------------------------删除名片-------------------------------
     */
    private void delectCompanyCard() {
        // Sends the three ids from the last fetch as strings; if no card has loaded they are all
        // "0".
        OkHttpUtils.post().url("https://app.example/webapp/company/person/delete").
                addParams("id", String.valueOf(id_return)).
                addParams("userId", String.valueOf(userId_return)).
                addParams("companyId", String.valueOf(companyId_return)).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged, so the user sees no toast.
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws if "success" is missing; the catch block only prints the
                    // trace, so no toast appears either.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        ToastUtil.show(MyBusinessCardActivity.this, "删除成功");
                        // Fetches again so the screen reflects the deletion.
                        getCheckBusinessCard(currentuserid);
                    } else {
                        ToastUtil.show(MyBusinessCardActivity.this, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
