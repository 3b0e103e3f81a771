/*
 * Lets a user edit an existing column article: a title, a cover image and a rich-text body, all
 * prefilled from the launching Intent. Picking an image sets cover_content to say which slot it is
 * for, then onActivityResult starts a chain of callbacks. The chain fetches encrypted temporary
 * storage credentials and RSA-decrypts them into fields, builds a CosXmlService whose credential
 * provider reads those fields, asks the server for an object key, and uploads the file. A cover
 * upload stores its URL in profile_return_cover; a content upload inserts its URL into the editor.
 * columnPublish posts the title, cover URL and editor HTML as JSON, and only the send button's
 * checks gate it.
 */
package com.selrevo.local.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.codec.Base64Decoder;

import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.ColumnPublishTextEditEntity;
import com.selrevo.R;
import com.selrevo.RichText.view.RichEditor;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.DataUtils_new;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.EveryEnterpriseInterviewTextActivity;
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
import java.io.FileNotFoundException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;

import kotlin.text.Charsets;

import okhttp3.Call;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EditReleaseExpertsColumnTextActivity extends BaseActivity {

	/**
	 * Key algorithm name passed to KeyFactory in decryptByPrivateKey.
	 */
	static String algorithm = "RSA";

	private LinearLayout iv_back;
	private TextView bus_name;
	private RichEditor mEditor;
	private LinearLayout ll_Image;
	private EditText columnTitle;
	private ImageView iv_select_image;
	private Button sendApply;

	/**
	 * Cover URL that gets published: it starts as the Intent's edit_cover, is cleared when a new
	 * cover is picked, and is set again only when that upload succeeds, so the send check blocks
	 * publishing in between.
	 */
	private String profile_return_cover;
	private CheckPermissionManager manager;
	private Bitmap bitmaptemp;
	private String cover;
	/**
	 * Marks which picker was opened, "标题" for the cover or "内容" for body content; onActivityResult
	 * branches on it, and it is restored in onCreate.
	 */
	private String cover_content;
	private ProgressDialog progressDialog;// 等待弹框
	/**
	 * Written on the upload SDK's callback thread and read by the main-thread Handler check, so it
	 * is volatile to keep that write visible across threads.
	 */
	private volatile String profile_return_content;
	private String path_content;
	private String path_cover;
	private CosXmlService cosXmlService;
	/**
	 * Object key from the most recent key request; the cover and content flows both overwrite it.
	 */
	private String key;
	private Long g_startTime;

	/**
	 * These credential fields are filled by whichever token request answered last and are read
	 * when MySessionCredentialProvider fetches credentials, so they must be set before a service
	 * using that provider uploads.
	 */
	private String c_tmpSecretId;
	private String d_tmpSecretKey;
	private String e_sessionToken;
	private Long h_expiredTime;
	private String currentuserid;
	private String title;
	private String edit_title;
	private String edit_introduce;
	private int edit_Id;

	@Override
	protected String getPageName() {
		return "专栏编辑页面";
	}

	@Override
	public int getLayoutId() {

		return R.layout.activity_release_experts_column_text;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the picker marker when the system recreates the screen, so onActivityResult can
		// still choose the right branch.
		if (savedInstanceState != null) {
			cover_content = savedInstanceState.getString("cover_content");
		}
		progressDialog = new ProgressDialog(this);
		manager = new CheckPermissionManager(this);

		LocalStore localStore = new LocalStore(this);
		SharedPreferences pres = localStore.LocalShared();
		// Stored as a string with a default of "0"; columnPublish parses it with Integer.valueOf,
		// which throws NumberFormatException on text that is not a number.
		currentuserid = pres.getString("userid","0");
		// 接收值
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		edit_title = intent.getStringExtra("edit_title");
		profile_return_cover = intent.getStringExtra("edit_cover");
		edit_introduce = intent.getStringExtra("edit_introduce");
		// The id of the article being edited; it defaults to 0 when the extra is absent and is
		// sent both in the edit request and to the detail screen.
		edit_Id = intent.getIntExtra("edit_Id", 0);
		iv_back = (LinearLayout) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bus_name = (TextView) findViewById(R.id.bus_name);
		bus_name.setText(title);
		sendApply = (Button) findViewById(R.id.sendApply);
		sendApply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Publishing needs a non-empty title, a cover URL and editor HTML; while a new
				// cover is still uploading profile_return_cover is null, so this check shows the
				// toast instead.
				if (TextUtils.isEmpty(columnTitle.getText().toString()) || TextUtils.isEmpty(profile_return_cover) || TextUtils.isEmpty(mEditor.getHtml())) {
					ToastUtil.show(EditReleaseExpertsColumnTextActivity.this, "请完善必填项");
				}else {
					columnPublish();
				}
			}
		});
		columnTitle = (EditText) findViewById(R.id.columnTitle);
		columnTitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 判断是否超出字数长度
				if (columnTitle.getText().toString().length() > 64) {

					// Removes one character from the end. Changing the Editable calls this watcher
					// again, so pasting 70 characters trims them one at a time until 64 remain,
					// then the length test fails and the recursion stops.
					s.delete(columnTitle.getText().toString().length() - 1, columnTitle.getText().toString().length());
					int tempSelection = columnTitle.getText().toString().length(); // 获取光标所在位置
					columnTitle.setText(s);
					columnTitle.setSelection(tempSelection); //设置光标在最后
				}
			}
		});
		iv_select_image = (ImageView) findViewById(R.id.iv_select_image);
		iv_select_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before the permission check, so the marker is in place when the picker
				// returns; request code 2008 is shared with the content picker, and only this
				// marker tells the two apart.
				cover_content = "标题";
				if (manager.Check(EditReleaseExpertsColumnTextActivity.this,CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
					ImageSelector.builder().useCamera(false).onlyImage(true).isTagging(false)
							.setMaxSelectCount(1)
							.setViewImage(true)
							.start(EditReleaseExpertsColumnTextActivity.this, 2008);
				}
			}
		});
		mEditor = (RichEditor) findViewById(R.id.richEditText);
		ll_Image = (LinearLayout) findViewById(R.id.ll_Image);
		ll_Image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same picker as the cover button, but the marker sends the result to the content
				// upload branch.
				cover_content = "内容";
				if (manager.Check(EditReleaseExpertsColumnTextActivity.this,CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
					ImageSelector.builder().useCamera(false).onlyImage(true).isTagging(false)
							.setMaxSelectCount(1)
							.setViewImage(true)
							.start(EditReleaseExpertsColumnTextActivity.this, 2008);
				}
			}
		});
		initEditor();

		// Prefill runs after initEditor so the editor's font and placeholder settings are in place
		// before the HTML is loaded.
		columnTitle.setText(edit_title);
		Glide.with(context.getApplicationContext()).asBitmap().load(profile_return_cover).into(iv_select_image);
		mEditor.setHtml(edit_introduce);
	}

	/**
	 * 富文本编器
	 */
	private void initEditor() {
		mEditor.setEditorFontSize(13);

		mEditor.setEditorFontColor(Color.BLACK);

		mEditor.setEditorBackgroundColor(Color.WHITE);

		mEditor.setPlaceholder("输入需要发布的内容......");

		mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
			@Override
			public void onTextChange(String text) {
				Log.d("mEditor", "html文本：" + text);
			}
		});
	}
	/**
	 * 获取临时秘钥  cover
	 */
	private void getQCloudToken_cover() {
		// First step of the cover upload chain. Its response holds an encrypted key, encrypted
		// secret id and secret key, bucket, region, start and expiry times and a session token
		// under "entity"; a network error only logs, so the chain stops there.
		OkHttpUtils.get().url("https://app.shop.example//webapp/qcloud/token/temp").build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("TAG", "搜索页面联网失败==" + e);
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject dataobject = jsonObject.getJSONObject("entity");
					//解析 RSA 私钥
					String f = dataobject.getString("f");
					String decode = Base64Decoder.decodeStr(f, Charsets.UTF_8);
					// Rebuilds the private key text by reversing only its first 16 characters and
					// keeping the rest in order; a decoded string shorter than 16 characters makes
					// substring throw.
					String f_prvKey = StringUtils.reverse(decode.substring(0,16)) + decode.substring(16);
					//获取数据
					String c_tmpSecretId = dataobject.getString("c");
					String d_tmpSecretKey = dataobject.getString("d");
					String a_bucket = dataobject.getString("a");
					String b_region = dataobject.getString("b");
					//获取时间
					EditReleaseExpertsColumnTextActivity.this.g_startTime = dataobject.getLong("g");
					EditReleaseExpertsColumnTextActivity.this.h_expiredTime = dataobject.getLong("h");
					//获取token
					EditReleaseExpertsColumnTextActivity.this.e_sessionToken = dataobject.getString("e");
					//解密数据  逆序 c_tmpSecretId

					EditReleaseExpertsColumnTextActivity.this.c_tmpSecretId = StringUtils.reverse(decryptByPrivateKey(c_tmpSecretId, f_prvKey));
					EditReleaseExpertsColumnTextActivity.this.d_tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(d_tmpSecretKey, f_prvKey));
					// Starts the service only after all credential fields are assigned, because
					// the provider reads them when the SDK asks for credentials.
					initService_cover(path_cover,a_bucket,b_region);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}
	/**
	 * 获取临时秘钥 content
	 */
	private void getQCloudToken_content() {
		// Same decoding as the cover request; the only difference is that it continues into the
		// content upload chain with path_content.
		OkHttpUtils.get().url("https://app.shop.example//webapp/qcloud/token/temp").build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("TAG", "搜索页面联网失败==" + e);
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject dataobject = jsonObject.getJSONObject("entity");
					//解析 RSA 私钥
					String f = dataobject.getString("f");
					String decode = Base64Decoder.decodeStr(f, Charsets.UTF_8);
					String f_prvKey = StringUtils.reverse(decode.substring(0,16)) + decode.substring(16);
					//获取数据
					String c_tmpSecretId = dataobject.getString("c");
					String d_tmpSecretKey = dataobject.getString("d");
					String a_bucket = dataobject.getString("a");
					String b_region = dataobject.getString("b");
					//获取时间
					EditReleaseExpertsColumnTextActivity.this.g_startTime = dataobject.getLong("g");
					EditReleaseExpertsColumnTextActivity.this.h_expiredTime = dataobject.getLong("h");
					//获取token
					EditReleaseExpertsColumnTextActivity.this.e_sessionToken = dataobject.getString("e");
					//解密数据  逆序 c_tmpSecretId

					EditReleaseExpertsColumnTextActivity.this.c_tmpSecretId = StringUtils.reverse(decryptByPrivateKey(c_tmpSecretId, f_prvKey));
					EditReleaseExpertsColumnTextActivity.this.d_tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(d_tmpSecretKey, f_prvKey));
					initService_content(path_content,a_bucket,b_region);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}


	/**
	 * 获取到服务器下发的临时密钥，并修改COSCredentialProvider，后面在初始化service的时候就不用填写密钥信息，
	 * 转为通过临时密钥访问,创建COSXMLService的实例：
	 */
	private void initService_cover(String path, String a_bucket, String b_region) {
		// The provider holds no values of its own; it reads the activity's credential fields each
		// time it fetches credentials.
		QCloudCredentialProvider cosCredentialProvider = new MySessionCredentialProvider();
		String region = b_region;
		CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
				.setRegion(region)
				.isHttps(true) // 使用 https 请求
				.builder();

		// Replaces any earlier service, so the cover and content flows share this one field, and
		// whichever started last owns it.
		cosXmlService = new CosXmlService(context, serviceConfig, cosCredentialProvider);

		getFileKey_cover(path,a_bucket);
	}

	/**
	 * 获取到服务器下发的临时密钥，并修改COSCredentialProvider，后面在初始化service的时候就不用填写密钥信息，
	 * 转为通过临时密钥访问,创建COSXMLService的实例：
	 */
	private void initService_content(String path, String a_bucket, String b_region) {
		QCloudCredentialProvider cosCredentialProvider = new MySessionCredentialProvider();
		String region = b_region;
		CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
				.setRegion(region)
				.isHttps(true) // 使用 https 请求
				.builder();

		cosXmlService = new CosXmlService(context, serviceConfig, cosCredentialProvider);

		getFileKey_content(path,a_bucket);
	}
	/**
	 * 获取key  cover
	 */
	private void getFileKey_cover(final String path, final String a_bucket) {
		// Asks the server for the object key to store the file under, sending the local path as
		// the file parameter.
		OkHttpUtils.get().url("https://app.shop.example/webapp/file/upload/key/generate").
				addParams("fileType", "profile")
				.addParams("mediaType", "IMAGE")
				.addParams("file", path)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("TAG", "搜索页面联网失败==" + e);
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject dataobject = jsonObject.getJSONObject("entity");
					// The key is kept in a field and also passed on, so transferUploadFile_cover
					// gets it even if a concurrent content flow overwrites the field.
					key = dataobject.getString("key");
					transferUploadFile_cover(path,a_bucket,key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}
	/**
	 * 获取key  content
	 */
	private void getFileKey_content(final String path, final String a_bucket) {
		OkHttpUtils.get().url("https://app.shop.example/webapp/file/upload/key/generate").
				addParams("fileType", "profile")
				.addParams("mediaType", "IMAGE")
				.addParams("file", path)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("TAG", "搜索页面联网失败==" + e);
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject dataobject = jsonObject.getJSONObject("entity");
					key = dataobject.getString("key");
					transferUploadFile_content(path,a_bucket,key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 调用 TransferManager的upload 方法，把本地生成的文件上传至 COS 上
	 */
	private void transferUploadFile_cover(final String path, String a_bucket, String key) {
		// 初始化 TransferConfig，这里使用默认配置
		TransferConfig transferConfig = new TransferConfig.Builder().build();
		//初始化 TransferManager
		TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

		String bucket = a_bucket; //存储桶
		String cosPath = key; //要保存的路径包括文件名
		String srcPath = new File(path).toString();//本地文件的路径
		// A null uploadId starts a fresh upload rather than resuming a multipart one.
		String uploadId = null; //若存在初始化分块上传的 UploadId，则赋值对应的 uploadId 值用于续传，否则，赋值 null
		// 上传文件
		COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);

		//设置进度监听
		cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
			@Override
			public void onProgress(long complete, long target) {
			}
		});

		//设置返回结果
		cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
				// The only place a new cover URL is set; the send check and the 5-second check in
				// onActivityResult both read it.
				profile_return_cover = cOSXMLUploadTaskResult.accessUrl;
			}

			@Override
			public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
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
	 * 调用 TransferManager的upload 方法，把本地生成的文件上传至 COS 上
	 */
	private void transferUploadFile_content(final String path, String a_bucket, String key) {
		// 初始化 TransferConfig，这里使用默认配置
		TransferConfig transferConfig = new TransferConfig.Builder().build();
		//初始化 TransferManager
		TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

		String bucket = a_bucket; //存储桶
		String cosPath = key; //要保存的路径包括文件名
		String srcPath = new File(path).toString();//本地文件的路径
		String uploadId = null; //若存在初始化分块上传的 UploadId，则赋值对应的 uploadId 值用于续传，否则，赋值 null
		// 上传文件
		COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);

		//设置进度监听
		cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
			@Override
			public void onProgress(long complete, long target) {
			}
		});

		//设置返回结果
		cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
			@Override
			public void onSuccess(CosXmlRequest request, CosXmlResult result) {
				COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
				// Stores the URL for the Handler's timeout check and copies it into a final local
				// so the Runnable inserts this upload's URL.
				profile_return_content = cOSXMLUploadTaskResult.accessUrl;
				final String url = profile_return_content;
				//上传完成即插入编辑器，无论用了多久
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Utils.exitProgressDialog(progressDialog);
						mEditor.insertImage(url, "");
					}
				});
			}

			@Override
			public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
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
	 * Builds session credentials from the decrypted fields; it needs both time fields to be
	 * non-null, because unboxing a null Long throws.
	 */
	public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
		@Override
		protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
			/**
			 * 使用服务器下发并解密后的临时密钥信息
			 */
			String tmpSecretId = c_tmpSecretId;
			String tmpSecretKey = d_tmpSecretKey;
			String sessionToken = e_sessionToken;

			long expiredTime = Long.valueOf(h_expiredTime);
			long startTime = Long.valueOf(g_startTime);
			return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
		}
	}

	/**
	 * Base64-decodes the ciphertext and the PKCS#8 key, then decrypts with RSA/ECB/PKCS1Padding in
	 * blocks and returns the joined bytes as UTF-8 text.
	 */
	public String decryptByPrivateKey(String encryptBase64Data, String prvKey){
		try{
			final byte[] decodeData = DataUtils_new.base64Decode(encryptBase64Data);
			byte[] keyBytes = DataUtils_new.base64Decode(prvKey);
			PKCS8EncodedKeySpec keySpec = new  PKCS8EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
			RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			int inputLen = decodeData.length;
			//分块解密的块大小
			int MAX_ENCRYPT_BLOCK = 128;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int offSet = 0;
			byte[] cache;
			int i = 0;
			while(inputLen - offSet > 0){
				if (inputLen - offSet > MAX_ENCRYPT_BLOCK){
					cache = cipher.doFinal(decodeData, offSet, MAX_ENCRYPT_BLOCK);
				}else{
					cache = cipher.doFinal(decodeData, offSet, inputLen - offSet);
				}
				out.write(cache, 0, cache.length);
				i++;
				// The offset comes from the block count, not from the output length, because
				// decrypted blocks are shorter than the ciphertext blocks they come from.
				offSet = i * MAX_ENCRYPT_BLOCK;
			}
			final byte[] decryptedData = out.toByteArray();
			out.close();
			return new String(decryptedData, "UTF-8");
		}catch(Exception e){
			e.printStackTrace();
		}
		// Any failure, whether bad Base64, a bad key or bad padding, is printed, and the caller
		// gets null.
		return  null;
	}

	// 处理封面图片
	private void dealwithPhoto(String photoPath) {
		try {
			// Decodes the picked file, turns it by its rotation degree, compresses it and shows it
			// in the cover view; any exception, such as a null bitmap from an unreadable file, is
			// printed and the view is left unchanged.
			cover = "封面图";
			Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);

			int degree = PhotoBitmapUtils.readPictureDegree(photoPath);// 获取photopath的旋转角度
			bitmaptemp = PhotoBitmapUtils.rotaingImageView(degree, bitmap);

			bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100);// 压缩图片
			Glide.with(context.getApplicationContext()).asBitmap().load(bitmaptemp).into(iv_select_image);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Reads only the image bounds first, then decodes it scaled down so its longer side roughly
	 * fits the screen, which keeps large photos from being decoded at full size.
	 */
	public static Bitmap loadBitmap(String picturePath) throws FileNotFoundException {

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		Bitmap bmp = BitmapFactory.decodeFile(picturePath, opt);

		int picWidth = opt.outWidth;
		int picHeight = opt.outHeight;
		int screenWidth =
				Resources.getSystem().getDisplayMetrics().widthPixels;
		int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
		//判断 长宽 处理bitmap
		opt.inSampleSize = 1;
		// Landscape images are compared with screen width and others with screen height. On a
		// 1080x1920 screen, 4000x3000 gives 4000/1080 = 3, and 3000x4000 gives 4000/1920 = 2,
		// because integer division rounds down.
		if (picWidth > picHeight) {
			if (picWidth > screenWidth) opt.inSampleSize = picWidth /
					screenWidth;
		} else if (picHeight > screenHeight)
			opt.inSampleSize = picHeight / screenHeight;
		opt.inJustDecodeBounds = false;
		bmp = BitmapFactory.decodeFile(picturePath, opt);
		// A null decode result is turned into FileNotFoundException, which onActivityResult
		// catches so that only the preview is skipped.
		if (bmp == null) throw new FileNotFoundException("Couldn't open " + picturePath);
		return bmp;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A picker's result can come to a screen the system made again; cover_content tells which one was open.
		outState.putString("cover_content", cover_content);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

		// Only picker results with data are handled; other request codes go straight to super.
		if (requestCode == 2008 && data != null) {
			if (cover_content.equals("标题")) {
				ArrayList<String> outputList = data.getStringArrayListExtra("select_result");

				path_cover = outputList.get(0);
				try {
					Glide.with(context.getApplicationContext()).asBitmap().load(loadBitmap(path_cover)).into(iv_select_image);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}


				// Clears the old URL so that the timeout check and the send check see the new
				// upload's result, not the previous cover.
				profile_return_cover = null;
				getQCloudToken_cover();
				//上传中转框
				Utils.showProgressDialog(progressDialog);
				Handler handler = new Handler();
				// After 5000 ms the dialog is closed and a failure toast shows if no URL has
				// arrived yet; an upload that finishes later still sets the URL for the send
				// check.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Utils.exitProgressDialog(progressDialog);
						if (TextUtils.isEmpty(profile_return_cover)) {
							ToastUtil.show(EditReleaseExpertsColumnTextActivity.this,"加载失败");
						}
					}
				},5000);

			}else if (cover_content.equals("内容")) {
				ArrayList<String> outputList = data.getStringArrayListExtra("select_result");

				path_content = outputList.get(0);
				// Cleared so that the 5-second check reports failure unless this upload's success
				// callback has written a new URL; that callback also closes the dialog, whichever
				// comes first.
				profile_return_content = null;
				getQCloudToken_content();
				//上传中转框
				Utils.showProgressDialog(progressDialog);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Utils.exitProgressDialog(progressDialog);
						Log.d("hfreuiogfr",profile_return_content + "------");
						if (TextUtils.isEmpty(profile_return_content)) {
							ToastUtil.show(EditReleaseExpertsColumnTextActivity.this,"加载失败");
						}
					}
				},5000);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void columnPublish() {

		// The article type is fixed as "RICH_TEXT", and the body is the editor's current HTML,
		// which includes any inserted image URLs.
		ColumnPublishTextEditEntity columnPublishEntity = new ColumnPublishTextEditEntity(edit_Id,Integer.valueOf(currentuserid),
				"RICH_TEXT",columnTitle.getText().toString(),profile_return_cover,mEditor.getHtml());
		String jsonCheckedString = new Gson().toJson(columnPublishEntity);
		OkHttpUtils.postString().url("https://app.shop.example/webapp/expert/article/edit").content(jsonCheckedString).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// 搜索页面联网失败请检查
				Log.e("TAG", "搜索页面联网失败==" + e);
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					boolean checked = jsonObject.getBoolean("success");
					// On success the detail screen opens with the same postId and this screen
					// finishes; a false flag only shows a toast, and bad JSON is printed.
					if (checked) {
						ToastUtil.show(EditReleaseExpertsColumnTextActivity.this,"发布成功");
						Intent intent = new Intent(EditReleaseExpertsColumnTextActivity.this, EveryEnterpriseInterviewTextActivity.class);
						intent.putExtra("postId",edit_Id);
						startActivity(intent);
						finish();
					}else {
						ToastUtil.show(EditReleaseExpertsColumnTextActivity.this,"发布失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});


	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes the screen directly and consumes the key; any other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			//使用原来的KeyEvent 参数
			return super.onKeyUp(keyCode, event);
		}
	}

}
