/*
 * Adds or edits one product of an enterprise card: the screen collects a name, a spec, a price, a
 * label, a product type and a picture, then posts them to the server as a single JSON product.
 * onCreate reads the intent extras and wires the views, and a nonzero productId prefills the form
 * from the server. Each onResume runs company and then getVip, which decides which notify options
 * are shown. Picking a picture starts a callback chain, getQCloudToken to initService to
 * getFileKey to transferUploadFile, and that chain fills fields (decrypted credentials, upload
 * key, access URL, eTag) that the credential provider and getProducts read later. Submitting,
 * among other checks, needs profile_return_image to hold a picture URL, and a successful save
 * returns to EnterpriseCardFourthActivity.
 */
package com.selrevo.View.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.codec.Base64Decoder;

import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Dialog.CommonlyNewDialog111;
import com.selrevo.Entity.ProductEntity;
import com.selrevo.Entity.SortLableBean;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.DataUtils_new;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.customView.MySpinnerView;
import com.selrevo.local.activity.YiShangNumberActivity;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.crypto.Cipher;

import kotlin.text.Charsets;

import okhttp3.Call;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

//制作名片
public class EnterpriseCardFifthActivity extends BaseActivity {

    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.iv_yijiantongzhi_huiyuan)
    ImageView iv_yijiantongzhi_huiyuan;
    @BindView(R.id.cb_protocol1)
    CheckBox cb_protocol1;
    @BindView(R.id.tv_kaitong_vip)
    TextView tv_kaitong_vip;
    @BindView(R.id.tv_tongzhiyonghu)
    TextView tv_tongzhiyonghu;
    @BindView(R.id.tv_kaitong_ysh)
    TextView tv_kaitong_ysh;
    @BindView(R.id.cb_protocol2)
    CheckBox cb_protocol2;
    @BindView(R.id.tv_tongzhi)
    TextView tv_tongzhi;
    @BindView(R.id.cb_protocol3)
    CheckBox cb_protocol3;
    //提交
    @BindView(R.id.tv_next)
    TextView tv_next;
    //表头图片
    @BindView(R.id.iv_select_image)
    ImageView iv_select_image;
    //表头标签
    @BindView(R.id.ll_product_label)
    LinearLayout ll_product_label;
    //产品名称
    @BindView(R.id.ed_product_name)
    EditText ed_product_name;
    //产品规格
    @BindView(R.id.ed_product_specifications)
    EditText ed_product_specifications;
    //产品价格
    @BindView(R.id.ed_product_price)
    EditText ed_product_price;
    //产品标签
    @BindView(R.id.myspinnerview1)
    MySpinnerView myspinnerview1;
    //产品类型
    @BindView(R.id.myspinnerview2)
    MySpinnerView myspinnerview2;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    /**
     * Preferences file "shopStatus". Its int key of the same name decides in onCreate whether the
     * lll and ll2 sections are shown: only the value 1 shows them.
     */
    SharedPreferences sharedPreferences1;
    @BindView(R.id.tv_fuwu)
    TextView tv_fuwu;
    @BindView(R.id.all_column1)
    TextView all_column1;
    @BindView(2131297572)
    LinearLayout ivBack;
    @BindView(2131298128)
    TextView modularTitle;
    /**
     * Read from LocalStore with "0" as the default. getProducts parses it with Integer.valueOf, so
     * it must hold a decimal number.
     */
    private String currentuserid;
    /**
     * Comes from the "enterpriseId" extra, defaulting to 0. It is sent with the product, used to
     * query the company in onResume, and passed back on every return to
     * EnterpriseCardFourthActivity.
     */
    private int enterpriseId;
    /**
     * Label id kept as text. It is set either by the LABEL_SELECT broadcast or by
     * getProductDetail, and getProducts turns it into an int.
     */
    private String labelId;
    private String labelName;
    private BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Product type flag: true for the first real spinner entry or productType 1, false for the
     * second entry or productType 2. A fresh form keeps the default false until a type is chosen.
     */
    private boolean main;
    /**
     * 0 when the screen was opened without a product. A nonzero value loads that product into the
     * form, and the value is always sent back in the saved entity.
     */
    private int productId = 0;
    /**
     * Created in initService for each picked picture and used by transferUploadFile. It stays null
     * until the first token response arrives.
     */
    private CosXmlService cosXmlService;
    /**
     * The next six fields are filled by getQCloudToken and read by MySessionCredentialProvider
     * each time it builds credentials. The id and the key are stored already decrypted and
     * reversed.
     */
    private String c_tmpSecretId;
    private Long g_startTime;
    private Long h_expiredTime;
    /**
     * Cleaned eTag of the last successful upload. It stays "" when the product is saved without a
     * newly uploaded picture, for example when editing keeps the existing image.
     */
    private String eTag_return = "";
    private String d_tmpSecretKey;
    private String e_sessionToken;
    private boolean isZhanshi;
    /**
     * Mirrors cb_protocol2, which is only offered when the company has an org id (YSH_id != 0). It
     * is sent to the server as the second notify flag.
     */
    private boolean notify1;
    /**
     * Edit mode hides both the lll and ll2 sections whatever shopStatus says, and switches the
     * title and the button texts to the edit wording.
     */
    private boolean isEdit;
    /**
     * Starts from the "YSH_id" extra, but company overwrites it on every resume: 0 when the
     * company has no "org", otherwise that org's id.
     */
    private int YSH_id;

    @Override
    protected String getPageName() {
        return "企业名片制作第五页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_card_fifth;
    }

    //表头路径
    private String path_image;
    /**
     * Object key that getFileKey gets from the server for the current upload. getProducts sends it
     * inside the image entity, and it stays "" if no picture was uploaded.
     */
    private String key = "";
    /**
     * URL of the product picture. getProductDetail fills it for an existing product, a successful
     * upload fills it with the access URL, and a new pick clears it. Submit refuses while it is
     * empty.
     */
    private String profile_return_image;
    /**
     * Rotated and compressed copy of the picked picture, kept only to show the preview.
     */
    private Bitmap bitmaptemp;

    private CheckPermissionManager manager;

    /**
     * Defaults to true when the extra is absent. It shows the cancel action, and false adds an
     * explicit isDemonstrate=false extra when returning to the fourth page.
     */
    private boolean isDemonstrate = true;

    /**
     * All listeners, the label receiver and the optional detail load are set up here. getVip is
     * not called directly: onResume runs right after and reaches it through company.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册框架
        ButterKnife.bind(this);
        sharedPreferences1 = getSharedPreferences("shopStatus", Context.MODE_PRIVATE);
        manager = new CheckPermissionManager(this);
        LocalStore localStore = new LocalStore(this);
        currentuserid = localStore.LocalShared().getString("userid", "0");
        Intent intent = getIntent();
        enterpriseId = intent.getIntExtra("enterpriseId", 0);
        productId = intent.getIntExtra("productId", 0);
        isDemonstrate = intent.getBooleanExtra("isDemonstrate", true);
        isZhanshi = intent.getBooleanExtra("isZhanshi", false);
        isEdit = intent.getBooleanExtra("isEdit", false);
        YSH_id = intent.getIntExtra("YSH_id",0);
        if (isDemonstrate) {
            all_column1.setVisibility(View.VISIBLE);
        } else {
            all_column1.setVisibility(View.GONE);
        }
        //0没有权限
        if (sharedPreferences1.getInt("shopStatus", 0) == 1) {
            lll.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
        } else {
            lll.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
        }
        // Checked after shopStatus so that edit mode always ends with both sections hidden, even
        // when shopStatus is 1.
        if(isEdit){
            lll.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            tv_fuwu.setText("编辑产品服务");
            tv_next.setText("确认修改");
        }else{
            tv_fuwu.setText("添加产品服务");
            tv_next.setText("确认添加");
        }
        // Fills the product type spinner before any detail response can arrive. getProductDetail
        // then only replaces the shown text.
        initSortLable();
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches reopen the fourth page with the same enterprise and isZhanshi
                // extras, and then finish this one. The only difference is the explicit
                // isDemonstrate=false extra.
                if (isDemonstrate) {
                    Intent intent = new Intent(EnterpriseCardFifthActivity.this, EnterpriseCardFourthActivity.class);
                    intent.putExtra("enterpriseId", enterpriseId);
                    intent.putExtra("isZhanshi", isZhanshi);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(EnterpriseCardFifthActivity.this, EnterpriseCardFourthActivity.class);
                    intent.putExtra("enterpriseId", enterpriseId);
                    intent.putExtra("isDemonstrate", false);
                    intent.putExtra("isZhanshi", isZhanshi);
                    startActivity(intent);
                    finish();
                }
            }
        });
        modularTitle.setText("企业名片");
        all_column1.setText("取消");
        // Cancel only finishes this screen after confirmation, without opening the fourth page.
        // The negative button just closes the dialog.
        all_column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                        .setCancelable(true)
                        .setTitle("温馨提示")
                        .setMsg("确定要退出编辑吗？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                commonlyDialog.show();
            }
        });
        //限制产品价格最多输入两位小数
        ed_product_price.setFilters(new InputFilter[]{lengthFilter});
        // The label screen is opened without a request code. Its choice comes back through the
        // LABEL_SELECT local broadcast handled further down.
        ll_product_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseCardFifthActivity.this, ProductLabelActivity.class);
                startActivity(intent);
            }
        });

        // Opens the type list built in initSortLable. Its selectData callback sets main.
        myspinnerview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myspinnerview2.showPopList();
            }
        });

        iv_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择表头取相册或者拍照
                //权限判断
                if (manager.Check(EnterpriseCardFifthActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    // Starts only when CheckPermissionManager reports the permission as granted.
                    // One image at most comes back in onActivityResult under request code 2008.
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .onlyImage(true)        // 使用仅图片模式，即屏蔽视频选择器.
                            .isTagging(false)//是否标记能否进入编辑界面
                            .setMaxSelectCount(1) // 图片的最大选择数量，小于等于0时，不限数量。
                            .setViewImage(true) //是否点击放大图片查看,，默认为true
                            .start(EnterpriseCardFifthActivity.this, 2008); // 打开相册
                }
            }
        });

        // Checks run in order and the first failure shows its toast. The label and type are judged
        // by their visible placeholder text, so setting the spinner text is what marks them as
        // chosen.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed_product_name.getText().toString())) {
                    ToastUtil.show(EnterpriseCardFifthActivity.this, "请输入产品名称");
                } else if (myspinnerview1.getSpinnerTextView().getText().toString().equals("请选择产品标签")) {
                    ToastUtil.show(EnterpriseCardFifthActivity.this, "请选择产品标签");
                } else if (myspinnerview2.getSpinnerTextView().getText().toString().equals("请选择产品类型")) {
                    ToastUtil.show(EnterpriseCardFifthActivity.this, "请选择产品类型");
                } else if (TextUtils.isEmpty(profile_return_image)) {
                    ToastUtil.show(EnterpriseCardFifthActivity.this, "请上传产品图");
                } else {
                    // Reached only with a name, a chosen label and type, and a picture URL. The
                    // spec and the price may be empty.
                    getProducts();
                }
            }
        });
        //获得接收的标签
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // The label screen sends this action through LocalBroadcastManager, so only broadcasts
        // from inside this app reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.LABEL_SELECT");
        // Stores the chosen id and name, then replaces the placeholder text. That replacement is
        // what lets the label check in submit pass.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                labelId = intent.getStringExtra("labelId");
                labelName = intent.getStringExtra("labelName");
                myspinnerview1.getSpinnerTextView().setText(labelName);
                myspinnerview1.getSpinnerTextView().setTextColor(Color.parseColor("#666666"));
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        // Only an existing product is fetched. A new one keeps the empty form and productId 0.
        if (productId != 0) {
            getProductDetail(productId);
        }
        // Both flags start false and only follow user clicks. getVip changes which of these boxes
        // is visible, but it never changes the flags.
        cb_protocol.setChecked(false);
        notify = false;
        cb_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_protocol.isChecked()) {
                    notify = true;
                } else {
                    notify = false;
                }
            }
        });

        // Same pattern as cb_protocol, feeding notify1 instead of notify.
        cb_protocol2.setChecked(false);
        notify1 = false;
        cb_protocol2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_protocol2.isChecked()) {
                    notify1 = true;
                } else {
                    notify1 = false;
                }
            }
        });
    }

    /**
     * Refreshing here means that coming back from the VIP or org screens re-evaluates YSH_id and
     * the VIP state, and with them the visible notify options.
     */
    @Override
    protected void onResume() {
        super.onResume();
        company(enterpriseId);
    }

    /**
     * Keeps the price at two decimals at most. Returning null accepts the typed text, returning ""
     * drops it, and any other value replaces it. setFilters installs only this filter, replacing
     * any filter the layout gave the field.
     */
    private InputFilter lengthFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //第一个字符串的位置不可以输点（“.”）
            if (dest.length() == 0 && source.equals(".")) {
                // A "." typed into an empty field becomes "0.", so the price never starts with a
                // bare dot.
                return "0.";
            }
            // Example: with the field holding "12.3" the split gives ["12","3"] and typing is
            // still accepted. For "12." split drops the trailing empty part and yields ["12"], so
            // decimals can still be typed.
            String[] splitArray = dest.toString().split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                //已有两位小数时不再接受输入
                if (dotValue.length() == 2) {
                    // Example: with the field holding "12.34" the second part has 2 characters, so
                    // the new input is dropped.
                    return "";
                }
            }
            // Any other case passes the typed characters through unchanged.
            return null;
        }
    };

    /**
     * Entry 0 is the placeholder whose text submit checks for. Entries 1 and 2 map to main=true
     * and main=false.
     */
    private void initSortLable() {
        ArrayList<SortLableBean> sortLableList = new ArrayList<>();
        sortLableList.add(0, new SortLableBean("请选择产品类型", true));
        sortLableList.add(1, new SortLableBean("主营产品", false));
        sortLableList.add(2, new SortLableBean("其他产品", false));
        myspinnerview2.createPopList(sortLableList, new MySpinnerView.SelectDatasListener() {
            @Override
            public void selectData(int position, String Datas) {
                // Position 0, the placeholder, falls through the switch and leaves main and the
                // text colour as they were.
                switch (position) {
                    case 1:
                        myspinnerview2.getSpinnerTextView().setTextColor(Color.parseColor("#666666"));
                        main = true;
                        break;
                    case 2:
                        myspinnerview2.getSpinnerTextView().setTextColor(Color.parseColor("#666666"));
                        main = false;
                        break;
                }
            }

            @Override
            public void disMissCallBack() {

            }
        });
    }

    /**
     * First step of the upload chain. It fetches temporary storage credentials, decrypts the id
     * and the key, stores every credential part in fields, and then calls initService for the
     * picture in path_image. A network error is only logged, so no upload happens and
     * profile_return_image stays null.
     */
    private void getQCloudToken() {
        OkHttpUtils
                .get()//
                .url("https://app.cardmaker.example//webapp/qcloud/token/temp")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObjectResponse = new JSONObject(response);
                            JSONObject jsonObject1 = jsonObjectResponse.getJSONObject("entity");
                            // "f" carries the private key in a scrambled form that is undone
                            // below. The other letters carry the encrypted id ("c") and key ("d"),
                            // the bucket ("a"), the region ("b"), the session token ("e") and the
                            // start and expiry times ("g" and "h").
                            String f = jsonObject1.getString("f");

                            //私钥：解码后前16位倒序，再拼接其余部分
                            String ff = Base64Decoder.decodeStr(f, Charsets.UTF_8);
                            // Example of the unscrambling: a decoded "ABCDEFGHIJKLMNOPQR" becomes
                            // "PONMLKJIHGFEDCBA" + "QR". The decoded text needs at least 16
                            // characters, because substring throws otherwise and only
                            // JSONException is caught here.
                            String spliceBefore = ff.substring(0, 16);
                            String fff = StringUtils.reverse(spliceBefore);
                            String spliceAfter = ff.substring(16);
                            // This local key shadows the field key, so the field keeps the upload
                            // object key. The same shadowing applies to c_tmpSecretId and
                            // d_tmpSecretKey, which is why the fields are assigned through
                            // EnterpriseCardFifthActivity.this.
                            String key = fff + spliceAfter;

                            String c_tmpSecretId = jsonObject1.getString("c");
                            String d_tmpSecretKey = jsonObject1.getString("d");

                            String a_bucketName = jsonObject1.getString("a");
                            String b_region = jsonObject1.getString("b");
                            // Both times are read with getLong and boxed into the Long fields that
                            // the credential provider unboxes.
                            g_startTime = jsonObject1.getLong("g");
                            h_expiredTime = jsonObject1.getLong("h");

                            e_sessionToken = jsonObject1.getString("e");

                            // Each value is decrypted with the unscrambled key and then reversed.
                            // If decryption fails, decryptByPrivateKey returns null, and
                            // StringUtils.reverse passes null through.
                            EnterpriseCardFifthActivity.this.c_tmpSecretId = StringUtils.reverse(decryptByPrivateKey(c_tmpSecretId, key));

                            EnterpriseCardFifthActivity.this.d_tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(d_tmpSecretKey, key));

                            // Called only after every credential field above is set, which the
                            // credential provider relies on.
                            initService(path_image, a_bucketName, b_region);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds an HTTPS client for the given region whose credentials come from the fields via
     * MySessionCredentialProvider, and then asks the server for an object key.
     */
    private void initService(String path, String bucketName, String regionName) {
        QCloudCredentialProvider myCredentialProvider = new MySessionCredentialProvider();
        String region = regionName;

        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();
        // Replaces any client built for an earlier pick. The new client gets a new provider that
        // reads the current fields.
        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);

        getFileKey(path, bucketName);
    }

    //使用服务端下发的临时密钥
    public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
        /**
         * Called by the SDK when it needs credentials. It builds a session credential from
         * whatever the outer fields hold at that moment.
         */
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String tmpSecretId = c_tmpSecretId;
            String tmpSecretKey = d_tmpSecretKey;
            String sessionToken = e_sessionToken;
            // Unboxing the Long fields needs getQCloudToken to have set them first. This holds
            // because the only client is created after those fields are assigned.
            long expiredTime = h_expiredTime;
            long startTime = g_startTime;

            SessionQCloudCredentials credentials =
                    new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
            return credentials;
        }
    }

    /**
     * Second network step. It asks the server for an object key for a "profile" IMAGE file,
     * sending the local path, and then starts the upload. Failures are only logged and end the
     * chain.
     */
    private void getFileKey(String path, String bucketName) {

        OkHttpUtils
                .get()//
                .url("https://app.cardmaker.example/webapp/file/upload/key/generate")//
                .addParams("fileType", "profile")
                .addParams("mediaType", "IMAGE")
                .addParams("file", path)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObjectResponse = new JSONObject(response);
                            JSONObject jsonObject1 = jsonObjectResponse.getJSONObject("entity");
                            // Stored in the field as well, because getProducts sends it with the
                            // image.
                            key = jsonObject1.getString("key");

                            transferUploadFile(path, bucketName, key);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Last step: uploads the local file at path to the bucket under key. Only the result listener
     * does any work: on success it records the access URL and the cleaned eTag that getProducts
     * sends.
     */
    private void transferUploadFile(String path, String bucketName, String key) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String bucket = bucketName;
        // The fourth argument is the upload id; null begins a new upload instead of resuming one.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, key, new File(path).toString(), null);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // This assignment is what unblocks submit for a newly picked picture.
                profile_return_image =  cOSXMLUploadTaskResult.accessUrl;

                // Drops every non-word character, quotes and hyphens included. Example: an eTag of
                // "\"9f2a-1\"" is stored as 9f2a1.
                eTag_return = cOSXMLUploadTaskResult.eTag.replaceAll("\\W", "").replaceAll("\"", "");
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // On failure only a stack trace is printed. profile_return_image stays null, so
                // submit keeps asking for a product picture.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        //设置任务状态回调, 可以查看任务过程
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * <p>
     * 使用私钥对资料进行解密
     * </p>
     *
     * @param encryptBase64Data base64 编码的待解密数据
     * @param prvKey            私钥
     * @return 原始数据
     */
    public String decryptByPrivateKey(String encryptBase64Data, String prvKey) {
        // Any failure along the way, whether bad Base64, a wrong key format or a decryption error,
        // ends in the catch and returns null.
        try {
            byte[] encryptedData = DataUtils_new.base64Decode(encryptBase64Data);
            byte[] keyBytes = DataUtils_new.base64Decode(prvKey);
            // The key text must Base64-decode to a PKCS#8 encoded RSA private key.
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
            // PKCS#1 v1.5 padding in ECB mode, so each ciphertext block is decrypted on its own.
            final String RSA_PADDING = "RSA/ECB/PKCS1Padding";
            Cipher cipher = Cipher.getInstance(RSA_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            int inputLen = encryptedData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 128 bytes is one ciphertext block of a 1024-bit RSA key. Example: a 256-byte input
            // is decrypted in two doFinal calls, at offsets 0 and 128, and the plaintexts are
            // joined in order.
            int MAX_DECRYPT_BLOCK = 128;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The next offset is derived from the block count, so it is always a multiple of
                // 128.
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            // The joined plaintext is read as UTF-8 text.
            return new String(decryptedData, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    //处理图片的方法
    private void dealwithPhoto(String path) {
        // Prepares only the on-screen preview. The upload in transferUploadFile sends the original
        // file at path, not this bitmap. Any exception, including a file that BitmapFactory cannot
        // decode and so returns null for, is caught and leaves the old preview.
        try {
            //拿到图片后，首先判断图片的角度
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // The rotation comes from the picture's stored orientation, so the preview is not
            // shown sideways.
            int degree = PhotoBitmapUtils.readPictureDegree(path);//获取角度
            //按角度把图片摆正
            bitmaptemp = PhotoBitmapUtils.rotaingImageView(degree, bitmap);

            // Passes 100 as the second argument to the helper's compression before the preview is
            // shown.
            bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100);

            // Loads with the application context rather than this activity.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(bitmaptemp)
                    .into(iv_select_image);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2008 serves both the image selector and the org screen started from getVip,
        // and every result with that code refreshes the VIP state.
        if (requestCode == 2008) {
            getVip();
            if (data != null) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                // The list is read from "select_result". setMaxSelectCount(1) means index 0 is the
                // one picked picture.
                path_image = stringArrayListExtra.get(0);
                // Until the new picture's upload succeeds there is no picture to save with.
                profile_return_image = null;
                dealwithPhoto(path_image);
                // The preview is set up first. The upload then runs asynchronously, and
                // profile_return_image is only filled once it finishes.
                getQCloudToken();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //产品服务添加
    private void getProducts() {
        // Bundles the upload eTag, the object key and the picture URL. When editing without a new
        // pick, the eTag and key are still "" while the URL comes from the product detail.
        ProductEntity.Img img = new ProductEntity.Img(eTag_return, key, profile_return_image);
        // Integer.valueOf needs numeric currentuserid and labelId, and labelId must not be null.
        // The label check in submit only passes once a broadcast or the detail has set the label
        // text, and both paths also set labelId.
        ProductEntity productEntity = new ProductEntity(enterpriseId,
                Integer.valueOf(currentuserid), productId, ed_product_name.getText().toString(),
                ed_product_specifications.getText().toString(), ed_product_price.getText().toString(),
                Integer.valueOf(labelId), main, img, notify,notify1);
        // Gson turns the entity into JSON, which is posted as the raw request body.
        String data = new Gson().toJson(productEntity);
        OkHttpUtils.postString().url(URLConstant.getProducts())
                .content(data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // On success the screen navigates the same way as the back button. Any
                            // other answer only shows the network toast and keeps the form.
                            if (success) {
                                if (isDemonstrate) {
                                    Intent intent = new Intent(EnterpriseCardFifthActivity.this, EnterpriseCardFourthActivity.class);
                                    intent.putExtra("enterpriseId", enterpriseId);
                                    intent.putExtra("isZhanshi", isZhanshi);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(EnterpriseCardFifthActivity.this, EnterpriseCardFourthActivity.class);
                                    intent.putExtra("enterpriseId", enterpriseId);
                                    intent.putExtra("isDemonstrate", false);
                                    intent.putExtra("isZhanshi", isZhanshi);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                ToastUtil.show(EnterpriseCardFifthActivity.this, "请检查网络");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //产品详情
    private void getProductDetail(int productId) {
        // Prefills the form for productId. The label and type texts it sets are what make the
        // submit checks pass without touching the spinners. A missing field throws JSONException,
        // which stops the fill at that point, so the fields set before it stay filled.
        OkHttpUtils.post().url(URLConstant.getProductDetail())//
                .addParams("id", String.valueOf(productId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject jsonObjectEntity = jsonObject.getJSONObject("entity");
                        String shopProductName = jsonObjectEntity.getString("shopProductName");
                        ed_product_name.setText(shopProductName);
                        String productSpec = jsonObjectEntity.getString("productSpec");
                        ed_product_specifications.setText(productSpec);
                        String shopLabelName = jsonObjectEntity.getString("shopLabelName");
                        myspinnerview1.getSpinnerTextView().setText(shopLabelName);
                        myspinnerview1.getSpinnerTextView().setTextColor(Color.parseColor("#666666"));
                        // tagId arrives as an int and is kept as text, matching the label
                        // broadcast.
                        labelId = String.valueOf(jsonObjectEntity.getInt("tagId"));
                        // Only 1 and 2 are handled. Any other value keeps the type placeholder, so
                        // submit asks for a product type.
                        int produce = jsonObjectEntity.getInt("productType");//1:主营产品 2：其他产品
                        if (produce == 1) {
                            main = true;
                            myspinnerview2.getSpinnerTextView().setText("主营产品");
                            myspinnerview2.getSpinnerTextView().setTextColor(Color.parseColor("#666666"));

                        } else if (produce == 2) {
                            main = false;
                            myspinnerview2.getSpinnerTextView().setText("其他产品");
                            myspinnerview2.getSpinnerTextView().setTextColor(Color.parseColor("#666666"));

                        }
                        // Setting this lets an edit be saved without picking a new picture.
                        profile_return_image = jsonObjectEntity.getString("productImgPath");
                        if (profile_return_image.contains("https")) {
                            MyGlideImageLoader.getInstance().displayImage(profile_return_image, iv_select_image);
                        } else {
                            MyGlideImageLoader.getInstance().displayImage("https://app.cardmaker.example/" + profile_return_image, iv_select_image);
                        }

                        Double shopProductPrice = jsonObjectEntity.getDouble("shopProductPrice");
                        // Always two decimals. Example: 12.5 shows as "12.50" and 0.5 as "0.50",
                        // which fits the two-decimal filter on the field.
                        DecimalFormat df = new DecimalFormat("######0.00");
                        if (shopProductPrice != null) {
                            ed_product_price.setText(df.format(shopProductPrice));
                        } else {
                            ed_product_price.setText("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the label receiver registered in onCreate, so broadcasts no longer reach a
        // finished screen.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back goes to the fourth page with the same extras as the back button, and then the
        // default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDemonstrate) {
                Intent intent = new Intent(EnterpriseCardFifthActivity.this, EnterpriseCardFourthActivity.class);
                intent.putExtra("enterpriseId", enterpriseId);
                intent.putExtra("isZhanshi", isZhanshi);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(EnterpriseCardFifthActivity.this, EnterpriseCardFourthActivity.class);
                intent.putExtra("enterpriseId", enterpriseId);
                intent.putExtra("isDemonstrate", false);
                intent.putExtra("isZhanshi", isZhanshi);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Mirrors cb_protocol, the visitor notify box offered to VIP users. It is sent as the first
     * notify flag.
     */
    private boolean notify;

    //查询是否是vip
    public void getVip() {
        // Decides which notify boxes can be used. With VIP, cb_protocol is shown and cb_protocol1
        // hidden; without VIP, the disabled cb_protocol1 is shown with a link to MyVipActivity.
        // The org box pair follows YSH_id in the same way. Any failure is ignored silently and
        // leaves the views as they were.
        OkHttpUtils.post().url(URLConstant.getVip())//
                .addParams("benefit", "false")
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject jsonObjectS = jsonObject.getJSONObject("entity");
                                // The "vip" field of "entity" alone chooses the branch. A response
                                // without success leaves everything unchanged.
                                boolean vip = jsonObjectS.getBoolean("vip");
                                if (vip) {
                                    cb_protocol.setVisibility(View.VISIBLE);
                                    cb_protocol1.setVisibility(View.GONE);
                                    tv_tongzhiyonghu.setTextColor(Color.parseColor("#333333"));
                                    tv_kaitong_vip.setVisibility(View.VISIBLE);
                                    tv_kaitong_vip.setText("每位访客仅可接收一次通知");
                                    tv_kaitong_vip.setOnClickListener(null);
                                    tv_kaitong_vip.setTextColor(Color.parseColor("#666666"));
                                    iv_yijiantongzhi_huiyuan.setVisibility(View.VISIBLE);
                                    // This shortcut is only wired for VIP users, and it passes the
                                    // current YSH_id on to the org screen.
                                    iv_yijiantongzhi_huiyuan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CommonlyNewDialog111 commonlyNewDialog = new CommonlyNewDialog111(EnterpriseCardFifthActivity.this, new CommonlyNewDialog111.OnOKListener() {
                                                @Override
                                                public void getDialogValue(String result1, String result2) {

                                                }
                                            }).builder()
                                                    .setCancelable(true)
                                                    .setMsg("通知所有客户")
                                                    .setPositiveButton(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            Intent intent = new Intent(EnterpriseCardFifthActivity.this, YiShangNumberActivity.class);
                                                            intent.putExtra("shopInfoId", enterpriseId);
                                                            intent.putExtra("isMy", true);
                                                            intent.putExtra("YSH_id", YSH_id);
                                                            startActivity(intent);

                                                        }
                                                    });
                                            commonlyNewDialog.show();
                                        }
                                    });
                                    // The org option needs both VIP and a nonzero YSH_id, so
                                    // company must run first for YSH_id to be current.
                                    if(YSH_id != 0){
                                        cb_protocol2.setVisibility(View.VISIBLE);
                                        cb_protocol3.setVisibility(View.GONE);
                                        tv_tongzhi.setTextColor(Color.parseColor("#333333"));
                                        tv_kaitong_ysh.setVisibility(View.VISIBLE);
                                        tv_kaitong_ysh.setText("益商号全部成员均会接收该内容");
                                        tv_kaitong_ysh.setOnClickListener(null);
                                        tv_kaitong_ysh.setTextColor(Color.parseColor("#666666"));
                                    }else{
                                        cb_protocol3.setEnabled(false);
                                        cb_protocol2.setVisibility(View.GONE);
                                        cb_protocol3.setVisibility(View.VISIBLE);
                                        tv_tongzhi.setTextColor(Color.parseColor("#666666"));
                                        tv_kaitong_ysh.setVisibility(View.VISIBLE);
                                        tv_kaitong_ysh.setText("开通益商号解锁该功能>");
                                        tv_kaitong_ysh.setTextColor(Color.parseColor("#0080cb"));
                                        tv_kaitong_ysh.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(EnterpriseCardFifthActivity.this, YiShangNumberActivity.class);
                                                intent.putExtra("shopInfoId", enterpriseId);
                                                intent.putExtra("isMy", true);
                                                startActivityForResult(intent,2008);
                                            }
                                        });
                                    }

                                } else {

                                    // Without VIP both options are replaced by disabled boxes with
                                    // unlock links, whatever YSH_id holds.
                                    cb_protocol1.setEnabled(false);
                                    cb_protocol.setVisibility(View.GONE);
                                    cb_protocol1.setVisibility(View.VISIBLE);
                                    tv_tongzhiyonghu.setTextColor(Color.parseColor("#666666"));
                                    tv_kaitong_vip.setVisibility(View.VISIBLE);
                                    tv_kaitong_vip.setText("开通会员解锁该功能>");
                                    tv_kaitong_vip.setTextColor(Color.parseColor("#0080cb"));
                                    tv_kaitong_vip.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(EnterpriseCardFifthActivity.this, MyVipActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    iv_yijiantongzhi_huiyuan.setVisibility(View.GONE);
                                    cb_protocol3.setEnabled(false);
                                    cb_protocol2.setVisibility(View.GONE);
                                    cb_protocol3.setVisibility(View.VISIBLE);
                                    tv_tongzhi.setTextColor(Color.parseColor("#666666"));
                                    tv_kaitong_ysh.setVisibility(View.VISIBLE);
                                    tv_kaitong_ysh.setText("开通益商号解锁该功能>");
                                    tv_kaitong_ysh.setTextColor(Color.parseColor("#0080cb"));
                                    tv_kaitong_ysh.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(EnterpriseCardFifthActivity.this, YiShangNumberActivity.class);
                                            intent.putExtra("shopInfoId", enterpriseId);
                                            intent.putExtra("isMy", true);
                                            startActivityForResult(intent,2008);
                                        }
                                    });

                                }
                            }
                        } catch (Exception e) {
                        }


                    }
                });
    }

    /**
     * Reads the enterprise for the current user and sets YSH_id from the "org" object: 0 when it
     * is null, otherwise its id. getVip then runs with that value, so the order company then
     * getVip matters.
     */
    private void company(int enterpriseId) {
        OkHttpUtils.get().url(URLConstant.company(enterpriseId))//
                .addParams("userId", currentuserid)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                            // isNull treats both a missing "org" and a JSON null as having no org.
                            if (jsonObject1.isNull("org")) {
                                YSH_id = 0;
                            } else {
                                JSONObject jsonORGGNAME = jsonObject1.getJSONObject("org");
                                YSH_id = jsonORGGNAME.getInt("id");
                            }
                            // Runs only after a response that parses. A network error or a
                            // JSONException skips the VIP refresh for this resume.
                            getVip();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
