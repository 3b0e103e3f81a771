/*
 * Lets the user create a business card or edit an existing one: a name, position, phone, email,
 * company, binding code and avatar. Picking an avatar starts a chain of calls. The chosen file is
 * shown locally, then temporary cloud-storage credentials are fetched and RSA-decrypted, a COS
 * service is built, an object key is requested and the file is uploaded. On success the upload's
 * access URL lands in profile_return. Preview and save are blocked until that URL exists, and save
 * posts all fields as JSON. The isEdit extra decides whether fields are prefilled and which avatar
 * source the checks require.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.hutool.core.codec.Base64Decoder;

import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CompanyCardDialog;
import com.selrevo.Entity.UploadCompanyCardParameterEntity;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.DataUtils_new;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.mBitmapUtils;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxing.activity.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import kotlin.text.Charsets;

import okhttp3.Call;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBusinessCardActivity extends BaseActivity {

    private EditText ed_name;
    private ImageView iv_select_image;
    private EditText ed_position;
    private EditText ed_phone;
    private EditText ed_email;
    private ImageView iv_erweimasaomiao;
    private EditText ed_qiyebangdingma;
    private Intent intent;
    private TextView tv_associated_enterprises;
    private TextView tv_save;
    /**
     * Local file path of the avatar picked in onActivityResult. The add-mode checks require it,
     * the add-mode preview shows it, and getFileKey and transferUploadFile use it as the file to
     * upload.
     */
    private String path;
    /**
     * These five fields hold the temporary credential parts filled in by getQCloudToken.
     * MySessionCredentialProvider reads them only when the COS SDK asks for credentials, so they
     * must be set before any upload starts.
     */
    private String c_tmpSecretId;
    private String d_tmpSecretKey;
    private String e_sessionToken;
    private Long g_startTime;
    private Long h_expiredTime;
    /**
     * Rebuilt by initService for each avatar pick and read by transferUploadFile, which must run
     * after it.
     */
    private CosXmlService cosXmlService;
    private TextView tv_preview;
    /**
     * Object key returned by getFileKey. It is the upload destination in the bucket and is also
     * sent in the save payload.
     */
    private String key;

    /**
     * Inner, non-static class, so fetchNewCredentials reads the outer activity's fields at the
     * moment it is called, not when it is constructed. g_startTime and h_expiredTime are Long and
     * are unboxed to long here, so both must be non-null by then.
     */
    public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String secretId = c_tmpSecretId;
            String secretKey = d_tmpSecretKey;
            String token = e_sessionToken;
            long expiredTime = h_expiredTime;
            long startTime = g_startTime;
            return new SessionQCloudCredentials(secretId, secretKey, token, startTime, expiredTime);
        }
    }

    /**
     * Avatar URL. In edit mode it starts as the existing URL from the intent. After any avatar
     * pick it is replaced by the upload's accessUrl once the upload succeeds. While it is empty,
     * preview and save show the still-uploading toast instead of going ahead.
     */
    String profile_return;
    private int userId_return;
    /**
     * Selected company id. It comes from the intent in edit mode, then from the SELECT_COMPANY
     * broadcast or from the preferences read in onResume, whichever arrives last.
     */
    private int companyId_return;
    int id_return;
    String name_return;
    String post_return;
    String mobile_return;
    String email_return;
    String bindCode_return;
    /**
     * Read once from the intent in onCreate. It chooses between the edit path and the add path in
     * the preview and save handlers and in getPageName.
     */
    private boolean isEdit;
    String companyName_return;
    private CheckPermissionManager manager;
    private LinearLayout iv_back;
    private TextView modular_title;
    private ImageView iv_edit_image;
    /**
     * Holds the string last returned by getPageName.
     */
    String maidian;

    /**
     * Used for KeyFactory in both decrypt methods. It is also the Cipher transformation in decrypt
     * only; decryptByPrivateKey names its transformation explicitly.
     */
    static String algorithm = "RSA";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_business_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used only by the avatar picker's permission check.
        manager = new CheckPermissionManager(this);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        modular_title = findViewById(R.id.modular_title);
        modular_title.setText("我的名片");

        //人物姓名
        ed_name = findViewById(R.id.ed_name);

        // Caps the name at 10 characters. When a keystroke makes it 11, the last character is
        // deleted and the text is set again with the cursor at the end. For example, "abcdefghijk"
        // becomes "abcdefghij". setText re-enters this watcher, which then sees 10 characters and
        // does nothing.
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ed_name.getText().toString().length() > 10) {
                    s.delete(ed_name.getText().toString().length() - 1, ed_name.getText().toString().length());
                    int tempSelection = ed_name.getText().toString().length();
                    ed_name.setText(s);
                    ed_name.setSelection(tempSelection);
                }

            }
        });

        //人物职位
        ed_position = findViewById(R.id.ed_position);
        // Same trimming as the name field, with a limit of 16 characters for the position.
        ed_position.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ed_position.getText().toString().length() > 16) {
                    s.delete(ed_position.getText().toString().length() - 1, ed_position.getText().toString().length());
                    int tempSelection = ed_position.getText().toString().length();
                    ed_position.setText(s);
                    ed_position.setSelection(tempSelection);
                }
            }
        });

        //联系电话
        ed_phone = findViewById(R.id.ed_phone);

        // Only digits can be typed in the phone field.
        ed_phone.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // Trims the phone field back to 11 characters. The save and preview checks then require
        // exactly 11.
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ed_phone.getText().toString().length() > 11) {
                    s.delete(ed_phone.getText().toString().length() - 1, ed_phone.getText().toString().length());
                    int tempSelection = ed_phone.getText().toString().length();
                    ed_phone.setText(s);
                    ed_phone.setSelection(tempSelection);
                }

            }
        });

        //Email
        ed_email = findViewById(R.id.ed_email);

        // Same trimming as the name field, with a limit of 32 characters for the email.
        ed_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ed_email.getText().toString().length() > 32) {
                    s.delete(ed_email.getText().toString().length() - 1, ed_email.getText().toString().length());
                    int tempSelection = ed_email.getText().toString().length();
                    ed_email.setText(s);
                    ed_email.setSelection(tempSelection);
                }

            }
        });
        //添加所属公司
        tv_associated_enterprises = findViewById(R.id.tv_associated_enterprises);
        // Opens the company list. In this activity, the chosen company is applied only by the
        // SELECT_COMPANY receiver registered at the end of onCreate or by the preferences read in
        // onResume.
        tv_associated_enterprises.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddBusinessCardActivity.this, CompanyListActivity.class);
                startActivity(intent);
            }
        });

        //扫描填写二维码
        iv_erweimasaomiao = findViewById(R.id.iv_erweimasaomiao);
        iv_erweimasaomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQrCode();
            }
        });
        //填写二维码内的信息
        ed_qiyebangdingma = findViewById(R.id.ed_qiyebangdingma);
        // The binding code accepts digits only. Its length is limited by MaxTextLengthFilter,
        // built with a limit argument of 6.
        ed_qiyebangdingma.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        ed_qiyebangdingma.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 6)});


        //头像选择
        iv_select_image = findViewById(R.id.iv_select_image);
        iv_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the check fails, nothing opens on this tap. Request code 2008 is the one
                // onActivityResult matches to take the single selected image.
                if (manager.Check(AddBusinessCardActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {

                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .onlyImage(true)//只显示图片
                            .isTagging(false)//是否标记
                            .setMaxSelectCount(1) // 图片的最大选择数量
                            .setViewImage(true) //是否点击放大图片查看
                            .start(AddBusinessCardActivity.this, 2008); // 打开相册

                }
            }
        });


        // Visible only in edit mode; the isEdit branch near the end of onCreate sets it.
        iv_edit_image = findViewById(R.id.iv_edit_image);

        tv_preview = findViewById(R.id.tv_preview);
        // Checks run in this order: required fields, then phone length of exactly 11, then a
        // finished avatar upload, then a chosen company. The first failure shows its toast and
        // stops. Edit mode requires and shows the remote profile_return with the flag true. Add
        // mode requires the local path and shows it with the flag false, but still waits for
        // profile_return. Unlike save, preview does not require the binding code.
        tv_preview.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              if (isEdit) {
                                                  if (!TextUtils.isEmpty(ed_name.getText().toString())
                                                          && !TextUtils.isEmpty(ed_phone.getText().toString())
                                                          && !TextUtils.isEmpty(String.valueOf(companyId_return))
                                                          && !TextUtils.isEmpty(profile_return)) {
                                                      //判断联系电话的位数
                                                      if (ed_phone.getText().toString().length() != 11) {
                                                          ToastUtil.show(AddBusinessCardActivity.this, "联系电话必须是11位");
                                                      } else {

                                                          if (TextUtils.isEmpty(profile_return)) {
                                                              ToastUtil.show(AddBusinessCardActivity.this, "头像正在上传中，请稍后");
                                                          } else {
                                                              // This placeholder text on the company view means no
                                                              // company has been chosen yet.
                                                              if (tv_associated_enterprises.getText().toString().equals("点击添加企业")) {
                                                                  ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                                              } else {
                                                                  CompanyCardDialog companyCardDialog = new CompanyCardDialog(AddBusinessCardActivity.this)
                                                                          .builder()
                                                                          .setCancelable(true)
                                                                          .setHeadPortrait(true, profile_return)
                                                                          .setName(ed_name.getText().toString())
                                                                          .setPosition(ed_position.getText().toString())
                                                                          .setCompanyName(tv_associated_enterprises.getText().toString())
                                                                          .setPhone(ed_phone.getText().toString())
                                                                          .setEmail(ed_email.getText().toString());
                                                                  companyCardDialog.show();
                                                              }

                                                          }

                                                      }
                                                  } else {
                                                      ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                                  }
                                              } else {
                                                  if (!TextUtils.isEmpty(ed_name.getText().toString())
                                                          && !TextUtils.isEmpty(ed_phone.getText().toString())
                                                          && !TextUtils.isEmpty(String.valueOf(companyId_return))
                                                          && !TextUtils.isEmpty(path)) {
                                                      //判断联系电话的位数
                                                      if (ed_phone.getText().toString().length() != 11) {
                                                          ToastUtil.show(AddBusinessCardActivity.this, "联系电话必须是11位");
                                                      } else {

                                                          if (TextUtils.isEmpty(profile_return)) {
                                                              ToastUtil.show(AddBusinessCardActivity.this, "头像正在上传中，请稍后");
                                                          } else {
                                                              if (tv_associated_enterprises.getText().toString().equals("点击添加企业")) {
                                                                  ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                                              } else {
                                                                  // Add mode shows the local file, so the preview
                                                                  // works from the picked image itself.
                                                                  CompanyCardDialog companyCardDialog = new CompanyCardDialog(AddBusinessCardActivity.this)
                                                                          .builder()
                                                                          .setCancelable(true)
                                                                          .setHeadPortrait(false, path)
                                                                          .setName(ed_name.getText().toString())
                                                                          .setPosition(ed_position.getText().toString())
                                                                          .setCompanyName(tv_associated_enterprises.getText().toString())
                                                                          .setPhone(ed_phone.getText().toString())
                                                                          .setEmail(ed_email.getText().toString());
                                                                  companyCardDialog.show();
                                                              }

                                                          }

                                                      }
                                                  } else {
                                                      ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                                  }
                                              }

                                          }
                                      }

        );

        tv_save = findViewById(R.id.tv_save);
        // Runs the same checks as preview, plus a non-empty binding code, before calling
        // getNewModifyCard. Edit mode passes the card's id_return. Add mode passes 0 to the same
        // endpoint, and that zero marks a new card in the payload.
        tv_save.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           if (isEdit) {
                                               if (!TextUtils.isEmpty(ed_name.getText().toString())
                                                       && !TextUtils.isEmpty(ed_phone.getText().toString())
                                                       && !TextUtils.isEmpty(String.valueOf(companyId_return))
                                                       && !TextUtils.isEmpty(profile_return)) {
                                                   //判断联系电话的位数
                                                   if (ed_phone.getText().toString().length() != 11) {
                                                       ToastUtil.show(AddBusinessCardActivity.this, "联系电话必须是11位");
                                                   } else {
                                                       if (TextUtils.isEmpty(profile_return)) {
                                                           ToastUtil.show(AddBusinessCardActivity.this, "头像正在上传中，请稍后");
                                                       } else {
                                                           if (tv_associated_enterprises.getText().toString().equals("点击添加企业")) {
                                                               ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                                           } else if (TextUtils.isEmpty(ed_qiyebangdingma.getText().toString())) {
                                                               ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                                           } else {

                                                               getNewModifyCard(id_return);

                                                           }

                                                       }
                                                   }


                                               } else {
                                                   ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                               }
                                           } else {
                                               if (!TextUtils.isEmpty(ed_name.getText().toString())
                                                       && !TextUtils.isEmpty(ed_phone.getText().toString())
                                                       && !TextUtils.isEmpty(String.valueOf(companyId_return))
                                                       && !TextUtils.isEmpty(path)) {
                                                   //判断联系电话的位数
                                                   if (ed_phone.getText().toString().length() != 11) {
                                                       ToastUtil.show(AddBusinessCardActivity.this, "联系电话必须是11位");
                                                   } else {
                                                       if (TextUtils.isEmpty(profile_return)) {
                                                           ToastUtil.show(AddBusinessCardActivity.this, "头像正在上传中，请稍后");
                                                       } else {
                                                           if (tv_associated_enterprises.getText().toString().equals("点击添加企业")) {
                                                               ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                                           } else if (TextUtils.isEmpty(ed_qiyebangdingma.getText().toString())) {
                                                               ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                                           } else {
                                                               getNewModifyCard(0);
                                                           }

                                                       }
                                                   }


                                               } else {
                                                   ToastUtil.show(AddBusinessCardActivity.this, "请完善必填项");
                                               }
                                           }
                                       }
                                   }

        );
        // The "associated_enterprises" and "code" extras are applied only when "code" is
        // non-empty. A company name without a code is ignored.
        intent = getIntent();
        //企业信息
        String associated_enterprises = intent.getStringExtra("associated_enterprises");
        //工牌号
        String code = intent.getStringExtra("code");

        if (!TextUtils.isEmpty(code)) {
            //添加工牌信息
            tv_associated_enterprises.setText(associated_enterprises);

            //工牌二维码
            ed_qiyebangdingma.setText(code);
        }

        // Edit mode prefills every field from intent extras and shows the existing avatar URL
        // through Glide. Add mode only reads the user id.
        isEdit = intent.getBooleanExtra("isEdit", false);
        if (isEdit) {
            iv_edit_image.setVisibility(View.VISIBLE);
            userId_return = intent.getIntExtra("userId_return", 0);
            companyId_return = intent.getIntExtra("companyId_return", 0);
            profile_return = intent.getStringExtra("profile_return");
            name_return = intent.getStringExtra("name_return");
            post_return = intent.getStringExtra("post_return");
            companyName_return = intent.getStringExtra("companyName_return");
            mobile_return = intent.getStringExtra("mobile_return");
            email_return = intent.getStringExtra("email_return");
            id_return = intent.getIntExtra("id_return", 0);
            bindCode_return = intent.getStringExtra("bindCode_return");
            // Loads the remote avatar URL into the picker image, so edit mode shows the current
            // avatar before any new pick.
            Glide.with(context.getApplicationContext()).load(profile_return).into(iv_select_image);
            ed_name.setText(name_return);
            if (!TextUtils.isEmpty(post_return)) {
                ed_position.setText(post_return);
            } else {
                ed_position.setText("");
            }
            tv_associated_enterprises.setText(companyName_return);
            ed_phone.setText(mobile_return);

            if (!TextUtils.isEmpty(email_return)) {
                ed_email.setText(email_return);
            } else {
                ed_email.setText("");
            }


            // Both a null value and the literal text "null" leave the binding code empty.
            if (bindCode_return == null || bindCode_return.equals("null")) {
                ed_qiyebangdingma.setText("");
            } else {
                ed_qiyebangdingma.setText(bindCode_return);
            }


        } else {
            iv_edit_image.setVisibility(View.GONE);
            // Add mode reads the user id from the "userId" extra, while edit mode uses
            // "userId_return". Both default to 0.
            userId_return = intent.getIntExtra("userId", 0);
        }


        // Listens locally for company selections. The "Id" extra, defaulting to 0, becomes
        // companyId_return and "name" replaces the company text. The receiver is unregistered in
        // onDestroy.
        LocalBroadcastManager personalBroadcastManager = LocalBroadcastManager.getInstance(AddBusinessCardActivity.this);
        IntentFilter personalIntentFilter = new IntentFilter();
        personalIntentFilter.addAction("android.intent.action.SELECT_COMPANY");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String name = intent.getStringExtra("name");
                companyId_return = intent.getIntExtra("Id", 0);
                tv_associated_enterprises.setText(name);
            }
        };
        personalBroadcastManager.registerReceiver(mItemViewListClickReceiver, personalIntentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads a pending company and binding code from the "Myshard" preferences each time the
        // screen resumes. This also overrides values that onCreate set from the intent.
        SharedPreferences share = getSharedPreferences("Myshard", MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        //企业信息
        String associated_enterprises = share.getString("associated_enterprises", "");
        //工牌号
        String code = share.getString("code", "");
        if (!TextUtils.isEmpty(code)) {
            // Whenever "code" is set, "companyId" must hold integer text. An empty or non-numeric
            // value makes Integer.valueOf throw NumberFormatException.
            companyId_return = Integer.valueOf(share.getString("companyId", ""));
            //添加工牌信息
            tv_associated_enterprises.setText(associated_enterprises);

            //工牌二维码
            ed_qiyebangdingma.setText(code);
            // Clears every key in this preferences file, not just the three read here. commit
            // writes synchronously, so the same values are not applied again on the next resume.
            editor.clear();
            editor.commit();
        }

    }

    @Override
    protected String getPageName() {
        // Returns the page name according to isEdit, which is only correct once onCreate has read
        // the extra.
        if (isEdit) {
            maidian = "编辑名片";
        } else {
            maidian = "添加名片";
        }

        return maidian;
    }

    /**
     * Checks camera permission first, then storage read permission. When either is missing it
     * requests that one and returns without opening the scanner. The scanner starts only on a tap
     * when both are already granted.
     */
    private void startQrCode() {
        // 申請相机权限
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        } else {
            // 申请文件读取权限
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11004);
                return;
            }
        }
        Intent intent = new Intent(AddBusinessCardActivity.this, CaptureActivity.class);

        startActivity(intent);
    }

    /**
     * Second step of the avatar chain, started from onActivityResult. Any network error or
     * JSONException ends the chain with no upload, so profile_return keeps its previous value.
     * Only the network error shows a toast.
     */
    private void getQCloudToken() {
        OkHttpUtils
                .get()
                .url("https://app.cardsite.example//webapp/qcloud/token/temp")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        ToastUtil.show(AddBusinessCardActivity.this, "头像上传失败，请重新选择头像");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            //entity
                            JSONObject entity_json = resultJson.getJSONObject("entity");
                            //私钥
                            String f = entity_json.getString("f");
                            //解码私钥
                            String decodedKey = Base64Decoder.decodeStr(f, Charsets.UTF_8);

                            //前面16位reverse
                            String prvkey = StringUtils.reverse(decodedKey.substring(0, 16)) + decodedKey.substring(16);

                            //加密后的c
                            String c = entity_json.getString("c");
                            //加密后的d
                            String d = entity_json.getString("d");

                            //存储桶
                            String a_bucket = entity_json.getString("a");
                            //地域
                            String b_region = entity_json.getString("b");

                            g_startTime = entity_json.getLong("g");
                            h_expiredTime = entity_json.getLong("h");
                            e_sessionToken = entity_json.getString("e");


                            // "c" and "d" are decrypted with the restored key and the results
                            // reversed back to the secret id and key. On failure
                            // decryptByPrivateKey returns null, and commons-lang reverse passes
                            // null through, so the credentials become null.
                            c_tmpSecretId = StringUtils.reverse(decryptByPrivateKey(c, prvkey));
                            d_tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(d, prvkey));
                            // Passes the field path captured when the image was picked, along with
                            // the bucket and region, to the next step of the chain.
                            initService(path, a_bucket, b_region);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Third step. Builds an HTTPS COS client for the given region, with a credential provider
     * backed by this activity's fields. The result replaces cosXmlService, then the chain
     * continues by requesting an object key.
     */
    private void initService(String path, String a_bucket, String b_region) {


        QCloudCredentialProvider myCredentialProvider = new MySessionCredentialProvider();

        //初始化 COS 服务
        String region = b_region;
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();
        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);

        getFileKey(path, a_bucket);

    }

    /**
     * Fourth step. Asks the server for an object key for a "profile" upload of "IMAGE" type,
     * sending the local path as the "file" parameter. The returned key is stored in the field,
     * because the save payload needs it later, and is passed on to the upload.
     */
    private void getFileKey(String path, String a_bucket) {

        //以头像作为上传图片
        String fileType = "profile";
        //照片
        String mediaType = "IMAGE";

        OkHttpUtils
                .get()
                .url("https://app.cardsite.example/webapp/file/upload/key/generate")
                .addParams("fileType", fileType)
                .addParams("mediaType", mediaType)
                .addParams("file", path)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        ToastUtil.show(AddBusinessCardActivity.this, "头像上传失败，请重新选择头像");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            //entity
                            JSONObject entity_json = resultJson.getJSONObject("entity");
                            //Key
                            key = entity_json.getString("key");
                            transferUploadFile(path, a_bucket, key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                });


    }

    /**
     * Final step. Uploads the original file at path, not the rotated and compressed preview
     * bitmap, to bucket and key. Until onSuccess sets profile_return, preview and save stop at the
     * still-uploading toast.
     */
    private void transferUploadFile(String path, String a_bucket, String key) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String bucket = a_bucket; //存储桶
        String cosPath = key; //存储桶中的对象键
        String srcPath = new File(path).toString(); //本地文件路径
        // A null uploadId starts a new upload rather than resuming an earlier multipart one.
        String uploadId = null; //不续传已有的分块上传

        //上传文件
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
        //设置上传进度回调
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
            }
        });
        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The transfer task's result is cast to its upload result type to read accessUrl,
                // which becomes the avatar URL sent on save.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                profile_return = cOSXMLUploadTaskResult.accessUrl;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Exactly one of the two exceptions is expected. Whichever is non-null is printed.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
                // The toast is posted through runOnUiThread so it is shown on the main thread,
                // wherever the SDK calls this from.
                runOnUiThread(() -> ToastUtil.show(AddBusinessCardActivity.this, "头像上传失败，请重新选择头像"));
            }
        });

        //设置任务状态回调
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });

    }


    /**
     * 私钥解密
     */
    public String decrypt(String cipherText, String priKey) {
        try {
            //base64 chipherText 得到byte[]
            byte[] bytes = Base64Decoder.decode(cipherText.getBytes(Charsets.UTF_8));
            //base64 privateKeyText 得到byte[]
            byte[] decode = Base64Decoder.decode(priKey.getBytes(Charsets.UTF_8));
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(decode));
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(bytes));
        } catch (Exception e) {
            Log.e(e.getMessage(), e.toString());
        }
        return "";
    }

    /**
     * 使用私钥对数据解密
     */
    public String decryptByPrivateKey(String encryptBase64Data, String prvKey) {
        try {
            byte[] encryptData = DataUtils_new.base64Decode(encryptBase64Data);
            byte[] keyData = DataUtils_new.base64Decode(prvKey);

            KeyFactory factory = KeyFactory.getInstance(algorithm);
            RSAPrivateKey privateKey = (RSAPrivateKey) factory.generatePrivate(new PKCS8EncodedKeySpec(keyData));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Each doFinal call handles at most 128 bytes of ciphertext, the block size of a
            // 1024-bit RSA key.
            int MAX_DECRYPT_BLOCK = 128;
            int inputLen = encryptData.length;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(encryptData, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(encryptData, offSet, inputLen - offSet);
                }
                outputStream.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = outputStream.toByteArray();
            outputStream.close();
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Rotated and compressed bitmap shown in the avatar view. It is used only for display; the
     * upload reads the file at path.
     */
    private Bitmap bitmaptemp;

    /**
     * Decodes the picked file, turns it upright using the rotation degree PhotoBitmapUtils reads
     * for that path, compresses it with mBitmapUtils and shows it through Glide. Any exception,
     * including a null bitmap from an unreadable file, is printed and leaves the preview
     * unchanged.
     */
    private void dealwithPhoto(String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            //检测照片是否旋转，并旋转回来
            int degree = PhotoBitmapUtils.readPictureDegree(path);
            bitmaptemp = PhotoBitmapUtils.rotaingImageView(degree, bitmap);
            //压缩图片
            bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100.0F);
            Glide.with(context
                    .getApplicationContext())
                    .asBitmap()
                    .load(bitmaptemp)
                    .into(iv_select_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the avatar picker's request code with non-null data; the result code is not
        // checked. It takes the first entry of "select_result", shows it and then starts the
        // credential and upload chain.
        if (requestCode == 2008 && data != null) {
            path = data.getStringArrayListExtra("select_result").get(0);
            //处理照片
            dealwithPhoto(path);

            //获取腾讯云上token
            getQCloudToken();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the card payload from the current fields and the stored ids, avatar URL and object
     * key, then posts it as JSON. An id of 0 comes from add mode. On a true "success" it toasts
     * and closes the screen. Otherwise it shows the server's "message". Network errors are only
     * logged.
     */
    private void getNewModifyCard(int id) {
        UploadCompanyCardParameterEntity uploadCompanyCardParameterEntity = new UploadCompanyCardParameterEntity(id,
                companyId_return, ed_name.getText().toString(), profile_return,
                ed_position.getText().toString(), ed_phone.getText().toString(), ed_email.getText().toString(),
                userId_return, key, ed_qiyebangdingma.getText().toString());
        Gson gson = new Gson();
        String string = gson.toJson(uploadCompanyCardParameterEntity);
        OkHttpUtils
                .postString()
                .url("https://app.cardsite.example/webapp/company/person/edit")
                .content(string)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            boolean success = resultJson.getBoolean("success");
                            if (success) {
                                ToastUtil.show(AddBusinessCardActivity.this, "保存成功");
                                finish();
                            } else {
                                String message = resultJson.getString("message");
                                ToastUtil.show(AddBusinessCardActivity.this, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Assigned in onCreate. onDestroy needs this reference to unregister the same receiver
     * instance.
     */
    BroadcastReceiver mItemViewListClickReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //解绑广播
        LocalBroadcastManager personalBroadcastManager = LocalBroadcastManager.getInstance(AddBusinessCardActivity.this);
        // Unregisters the SELECT_COMPANY receiver so it no longer updates this destroyed
        // activity's views.
        personalBroadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }
}
