/*
 * Lets a user write a company post with a title, body text and picked pictures or videos. Each
 * picked item is uploaded as soon as it is picked, and the post is published only once every item
 * has an uploaded URL. Picker results arrive in MyResultCallback, which empties the shared list,
 * advances mUploadRound and starts releasePost_pic for each image and compressVideoResouce for
 * each mp4 video. Their network callbacks add entries to list on the main thread, keyed by grid
 * position. The publish button compares the adapter's item count with list's size, and
 * releaseDynamic then posts the form with the entries ordered by listSorting. Leaving with input
 * offers to keep a draft, which onCreate restores and uploads again, while getVip and company
 * decide which notification checkboxes are offered.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.io.FileUtil;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyNewDialog111;
import com.selrevo.Dialog.SaveEditDialog;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.ToastUtil_new;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.local.activity.YiShangNumberActivity;
import com.selrevo.local.activity.addimages.FullyGridLayoutManager;
import com.selrevo.local.activity.addimages.GlideCacheEngine;
import com.selrevo.local.activity.addimages.GlideEngine;
import com.selrevo.local.activity.addimages.adapter.GridImageAdapter;
import com.selrevo.local.activity.addimages.listener.DragListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ValueOf;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.AppServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司动态发布页面
 */

public class CompanyDynamicReleaseActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener{


    /**
     * ButterKnife.bind in onCreate fills the bound fields, so they are null before that call. They
     * are the header, the title and body editors, and the notification row (checkboxes, labels and
     * the member icon) that getVip rebuilds.
     */
    @BindView(R.id.bus_name)
    TextView busName;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.cb_protocol1)
    CheckBox cb_protocol1;
    @BindView(R.id.cb_protocol2)
    CheckBox cb_protocol2;
    @BindView(R.id.cb_protocol3)
    CheckBox cb_protocol3;
    @BindView(R.id.et_title)
    EditText titleET;
    @BindView(R.id.richEditText)
    EditText richEditText;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.iv_yijiantongzhi_huiyuan)
    ImageView iv_yijiantongzhi_huiyuan;
    @BindView(R.id.tv_kaitong_vip)
    TextView tv_kaitong_vip;
    @BindView(R.id.tv_kaitong_ysh)
    TextView tv_kaitong_ysh;
    @BindView(R.id.tv_tongzhi)
    TextView tv_tongzhi;
    @BindView(R.id.tv_tongzhiyonghu)
    TextView tv_tongzhiyonghu;

    /**
     * Intent extra key for the company id. getParamIntent writes it, init reads it with 0 as the
     * default, and the intents that open YiShangNumberActivity pass mCompanyId under the same key.
     */
    public static final String EXTRA_COMPANY_ID = "shopInfoId";

    /**
     * Preferences from LocalStore; init reads the current user id from them and falls back to
     * Constant.USER_DEFULT when none is stored.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Current user id. It names the draft preferences file and is sent as userId with the publish,
     * member and company requests.
     */
    private String mUserId;
    /**
     * Company the post belongs to, read once in init. releaseDynamic sends it as companyId, and
     * company() looks it up on every onResume.
     */
    private int mCompanyId;

    /**
     * The grid's adapter holds the picked items with their progress and upload marks. Its item
     * count is compared with list's size to tell whether every upload has finished.
     */
    private GridImageAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Upper bound on picks, given to both the picker request and the adapter and shown in
     * tv_select_num. The minus button stops at 1; the plus button has no ceiling.
     */
    private int maxSelectNum = 12;


    /**
     * Picker theme resource. onCreate sets the default style, and each theme radio button replaces
     * it together with the matching style objects.
     */
    private int themeId;


    /**
     * Crop ratio passed to withAspectRatio; the default crop button sets both to 0. While circular
     * crop is on, the pair is forced to 1:1 and the previous values wait in x and y.
     */
    private int aspect_ratio_x, aspect_ratio_y;
    /**
     * Media kind the picker opens with, one of the PictureMimeType.of* values. onCreate starts
     * with images, and the rb_image, rb_video, rb_audio and rb_all buttons change it.
     */
    private int chooseMode;
    private boolean isWeChatStyle;
    /**
     * Option checkboxes found by id in onCreate. The add-picture listener reads their checked
     * state each time it builds a picker request, so a change takes effect on the next pick.
     */
    private CheckBox cb_voice;
    private CheckBox cb_single_back, cb_choose_mode, cb_custom_camera, cb_isCamera, cb_isGif, cb_page,
            cb_enabled_mask, cb_compress, cb_mode, cb_hide, cb_crop_circular;
    private CheckBox cb_preview_img, cb_preview_video, cb_preview_audio;
    private RadioGroup rgb_crop;

    private CheckBox cb_styleCrop, cb_crop, cb_showCropFrame, cb_showCropGrid, cb_original;
    private TextView tvDeleteText;
    private boolean needScaleBig = true;
    private boolean needScaleSmall = true;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * resetState is the one reader of mDragListener, and it does nothing while this is null.
     */
    private DragListener mDragListener;
    /**
     * Kept in a field so onDestroy can unregister the same receiver that onCreate registered.
     */
    private BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Last grid position received from the delete broadcast.
     */
    private int index;

    private TextView tv_select_num, tv_original_tips;
    private boolean isUpward;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;

    /**
     * Integer passed to setLanguage in the gallery request; -1 until a language button is chosen.
     */
    private int language = -1;

    /**
     * List animation mode for the picker: -1 for the default button, 1 and 2 for the alpha and
     * slide-in buttons.
     */
    private int animationMode = -1;

    @Override
    protected String getPageName() {
        return "发布企业动态";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_dynamic_release;
    }

    /**
     * Order matters here. Binding comes first so init and initView can use the bound views. The
     * grid's adapter must exist before a saved selection or a draft is loaded into it. The
     * notification checkboxes are reset last, so both push flags start false whatever state was
     * restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        init();
        initView();

        // The picker cache is cleared only on a fresh start; a recreated activity leaves it as it
        // is.
        if (savedInstanceState == null) {
            clearCache();
        }
        // A theme and its style objects are set before any picker can open, because every picker
        // request and the preview pass mPictureParameterStyle and mCropParameterStyle.
        themeId = R.style.picture_default_style;
        getDefaultStyle();
        ImageView left_back = findViewById(R.id.left_back);
        ImageView minus = (ImageView) findViewById(R.id.minus);
        ImageView plus = (ImageView) findViewById(R.id.plus);
        tvDeleteText = findViewById(R.id.tv_delete_text);
        tv_select_num = (TextView) findViewById(R.id.tv_select_num);
        tv_original_tips = (TextView) findViewById(R.id.tv_original_tips);
        rgb_crop = (RadioGroup) findViewById(R.id.rgb_crop);
        RadioGroup rgb_style = (RadioGroup) findViewById(R.id.rgb_style);
        RadioGroup rgb_animation = (RadioGroup) findViewById(R.id.rgb_animation);
        RadioGroup rgb_list_anim = (RadioGroup) findViewById(R.id.rgb_list_anim);
        RadioGroup rgb_photo_mode = (RadioGroup) findViewById(R.id.rgb_photo_mode);
        RadioGroup rgb_language = (RadioGroup) findViewById(R.id.rgb_language);
        RadioGroup rgb_language2 = (RadioGroup) findViewById(R.id.rgb_language2);

        cb_voice = (CheckBox) findViewById(R.id.cb_voice);
        cb_choose_mode = (CheckBox) findViewById(R.id.cb_choose_mode);
        cb_isCamera = (CheckBox) findViewById(R.id.cb_isCamera);
        cb_isGif = (CheckBox) findViewById(R.id.cb_isGif);
        cb_preview_img = (CheckBox) findViewById(R.id.cb_preview_img);
        cb_preview_video = (CheckBox) findViewById(R.id.cb_preview_video);
        cb_crop = (CheckBox) findViewById(R.id.cb_crop);
        cb_page = (CheckBox) findViewById(R.id.cbPage);
        cb_enabled_mask = (CheckBox) findViewById(R.id.cbEnabledMask);
        cb_styleCrop = (CheckBox) findViewById(R.id.cb_styleCrop);
        cb_compress = (CheckBox) findViewById(R.id.cb_compress);
        cb_mode = (CheckBox) findViewById(R.id.cb_mode);
        cb_showCropGrid = (CheckBox) findViewById(R.id.cb_showCropGrid);
        cb_showCropFrame = (CheckBox) findViewById(R.id.cb_showCropFrame);
        cb_preview_audio = (CheckBox) findViewById(R.id.cb_preview_audio);
        cb_original = (CheckBox) findViewById(R.id.cb_original);
        cb_single_back = (CheckBox) findViewById(R.id.cb_single_back);
        cb_custom_camera = (CheckBox) findViewById(R.id.cb_custom_camera);
        cb_hide = (CheckBox) findViewById(R.id.cb_hide);
        cb_crop_circular = (CheckBox) findViewById(R.id.cb_crop_circular);

        // All option radio groups report to the single onCheckedChanged(RadioGroup, int), which
        // tells them apart by the checked button's id.
        rgb_crop.setOnCheckedChangeListener(this);
        rgb_style.setOnCheckedChangeListener(this);
        rgb_animation.setOnCheckedChangeListener(this);
        rgb_list_anim.setOnCheckedChangeListener(this);
        rgb_photo_mode.setOnCheckedChangeListener(this);
        rgb_language.setOnCheckedChangeListener(this);
        rgb_language2.setOnCheckedChangeListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        // A View holds a single OnClickListener. This call runs after ButterKnife.bind, so it
        // replaces the binding for left_back, and a tap reaches onClick, which runs the same
        // back logic with the save dialog.
        left_back.setOnClickListener(this);
        // First notification check, made with the YSH_id taken from the intent; company() in
        // onResume repeats it once the server's org id is known.
        getVip();

        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
        // cb_crop and cb_crop_circular have cases in onCheckedChanged(CompoundButton, boolean);
        // cb_compress has none, so its changes alter nothing on screen.
        cb_crop.setOnCheckedChangeListener(this);
        cb_crop_circular.setOnCheckedChangeListener(this);
        cb_compress.setOnCheckedChangeListener(this);
        // 注册外部预览图片删除按钮回调
        BroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");


        // The grid shows four items per row with 8 dp spacing between them.
        tv_select_num.setText(ValueOf.toString(maxSelectNum));
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        // The adapter calls onAddPicClickListener when its add tile is tapped, and that listener
        // opens the picker.
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        // A selection saved by onSaveInstanceState under selectorList is put back into the grid.
        // No upload is started for these restored items.
        if (savedInstanceState != null
                && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }

        // The adapter learns the current pick limit before it is attached to the grid.
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping an item opens the library's external preview at that position, but only once
        // every item has an upload entry. Example: three items shown and two entries in list gives
        // 3 != 2, so a toast asks the user to wait. listSorting sorts list in place, so this check
        // also leaves list ordered by position.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();

                // The video case and the default case run the same check and open the same
                // preview.
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {

                    case 2: // 视频
                        if (mAdapter.getData().size() == listSorting(list).size()) {
                            PictureSelector.create(CompanyDynamicReleaseActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(mPictureParameterStyle)
                                    .setRequestedOrientation(-1)
                                    .isNotPreviewDownload(false)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                        } else {
                            ToastUtil.show(context, "视频或图片正在上传中，请稍后预览");
                        }

                        break;
                    default:
                        if (mAdapter.getData().size() == listSorting(list).size()) {
                            PictureSelector.create(CompanyDynamicReleaseActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(mPictureParameterStyle)
                                    .setRequestedOrientation(-1)
                                    .isNotPreviewDownload(false)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                        } else {
                            ToastUtil.show(context, "视频或图片正在上传中，请稍后预览");
                        }

                        break;
                }
            }
        });

        cb_original.setOnCheckedChangeListener((buttonView, isChecked) ->
                tv_original_tips.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // Turning multi-select on hides the direct-return option and unchecks it; turning it off
        // shows the option again, unchecked.
        cb_choose_mode.setOnCheckedChangeListener((buttonView, b) -> {
            cb_single_back.setVisibility(b ? View.GONE : View.VISIBLE);
            cb_single_back.setChecked(!b && cb_single_back.isChecked());
        });

        // This starting state matches what the rb_image button sets, except that cb_isGif stays
        // hidden here.
        chooseMode = PictureMimeType.ofImage();
        cb_preview_img.setChecked(true);
        cb_preview_video.setChecked(true);
        cb_isGif.setChecked(false);
        cb_preview_video.setChecked(true);
        cb_preview_video.setVisibility(View.VISIBLE);
        cb_preview_img.setChecked(true);
        cb_preview_audio.setVisibility(View.GONE);
        cb_preview_img.setVisibility(View.VISIBLE);
        cb_compress.setVisibility(View.VISIBLE);
        cb_crop.setVisibility(View.VISIBLE);
        cb_isGif.setVisibility(View.GONE);

        // 点击删除图片时的广播
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // Action sent when an item is deleted from the grid; the receiver below keeps list in step
        // with that deletion.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHOTO_VIDEO_DELECT");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Example: entries for positions 0, 1 and 2 and an index of 1 leave two entries,
                // for 0 and for the old 2 now numbered 1. Walking from the end keeps k valid after
                // each removal.
                index = intent.getIntExtra("index", 0);
                // The index from the broadcast is a grid position. A missing extra gives 0. The
                // entry uploaded for that position is removed, and later entries move down one
                // place so they keep matching the grid.
                for (int k = list.size() - 1; k >= 0; k--) {
                    LocalMedia m = list.get(k);
                    if (m.getPosition1() == index) {
                        list.remove(k);
                    } else if (m.getPosition1() > index) {
                        list.set(k, new LocalMedia(m.getUrl(), m.getMediaType(), m.getPoster(), m.getPosition1() - 1));
                    }
                }
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent through that manager
        // inside this app reach it.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        // Draft restore. The preferences file is named after the user, and a draft loads only when
        // DraftBoxKey matches this user and isSave is true. pressBackLogic writes both keys; its
        // cancel button and a successful publish set isSave back to false.
        SharedPreferences sp = getSharedPreferences("DraftBox" + mUserId, Context.MODE_PRIVATE);
        String DraftBoxKey = sp.getString("DraftBoxKey", "");
        Log.d("fdghrgr", "DraftBox" + mUserId);
        Log.d("fdghrgrsddferfr", DraftBoxKey);
        boolean isSave = sp.getBoolean("isSave", false);
        if (DraftBoxKey.equals("DraftBox" + mUserId)) {
            if (isSave) {
                String title = sp.getString("title", "0");
                String content = sp.getString("content", "0");
                String peopleListJson = sp.getString("KEY_NewUserModel_LIST_DATA", ""); // 获取到存入的JSon串
                titleET.setText(title);
                richEditText.setText(content);
                Gson gson = new Gson();
                // The JSON is the grid data that pressBackLogic serialised with Gson, read back as
                // a LocalMedia list.
                savelist = gson.fromJson(peopleListJson, new TypeToken<List<LocalMedia>>() {
                }.getType());
                // Entries whose file is gone are dropped with a toast, and i steps back so the
                // entry that moved into slot i is checked too. Example: with three entries and the
                // second missing, the third moves to index 1 and is checked on the next pass. A
                // failure while building the File, such as a null path, is ignored and that entry
                // stays.
                for (int i = 0; i < savelist.size(); i++) {
                    try {
                        File f = new File(savelist.get(i).getRealPath());
                        if (!f.exists()) {
                            ToastUtil_new.show(this, "你选择的视频不存在，请重新选择");
                            savelist.remove(i);
                            i--;
                        }
                    } catch (Exception e) {

                    }
                }


                // The remaining entries are uploaded again, each keyed by its index, as
                // MyResultCallback does for fresh picks. The round is not advanced here, so these
                // replies are kept unless the user picks again first.
                for (int i = 0; i < savelist.size(); i++) {
                    String type = savelist.get(i).getMimeType();
                    if (type.equals("video/mp4")) {
                        compressVideoResouce(this, savelist.get(i).getRealPath(), i);
                    } else if (type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/jpg")
                            || type.equals("image/gif") || type.equals("image/odt")) {

                        releasePost_pic(savelist, i);
                    }
                }
                // The grid shows the restored items at once while their uploads run.
                mAdapter.setList(savelist);
                mAdapter.notifyDataSetChanged();


            }
        }
        // 监听 checkbox的点击事件
        cb_protocol.setChecked(false);
        // The flag follows the box's checked state on each click; releaseDynamic sends it as
        // pushToWx.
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
        // Same pattern for cb_protocol2, whose flag notify1 is sent as pushToOrg.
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
     * Reloads the company on every return to the screen; company() then calls getVip, so the
     * notification row is rebuilt each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        company(mCompanyId);
    }

    /**
     * Reads the user id and two intent extras, each extra defaulting to 0 when missing;
     * getParamIntent sets only the company id.
     */
    private void init() {

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        mUserId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        Intent intent = getIntent();
        mCompanyId = intent.getIntExtra(EXTRA_COMPANY_ID, 0);
        YSH_id = intent.getIntExtra("YSH_id", 0);
    }

    private void initView() {
        busName.setText("发布企业动态");
    }

    /**
     * Org id that decides which notification option getVip offers; 0 means none. It starts from
     * the intent extra and is replaced by the id from company().
     */
    private int YSH_id;

    /**
     * Hold the crop ratio from before circular crop was turned on, so turning it off can put it
     * back.
     */
    private int x = 0, y = 0;


    /**
     * Publishing runs only when Utils.isFastClick() returns true. It then checks the input in the
     * order below and stops with a toast at the first check that fails.
     */
    @OnClick({R.id.left_back, R.id.sendApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back: // 返回
                pressBackLogic();
                break;
            case R.id.sendApply: // 发布
                if (Utils.isFastClick()) {
                    // Limits count Java chars of the trimmed text. A 100-char title passes and 101
                    // fails; the body may have at most 300.
                    String title = titleET.getText().toString().trim();
                    if (title.length() == 0) {
                        ToastUtil.show(context, "请输入标题");
                        return;
                    }
                    if (title.length() > 100) {
                        ToastUtil.show(context, "标题不能超过100字");
                        return;
                    }
                    Editable contentEditable = richEditText.getText();
                    String contentInput = contentEditable == null ? "" : contentEditable.toString();
                    contentInput = contentInput.trim();

                    // A post needs body text or at least one grid item; either one alone is
                    // enough.
                    if (contentInput.length() == 0 && mAdapter.getData().size() == 0) {
                        ToastUtil.show(context, "请输入正文或添加图片");
                        return;
                    }
                    if (contentInput.length() > 300) {
                        ToastUtil.show(context, "正文不能超过300字");
                        return;
                    }

                    // Publishing waits until every grid item has an entry in list. Example: two
                    // pictures picked and one upload done gives 2 != 1 and the wait toast. Once
                    // the counts match, the entries are sorted by grid position and sent.
                    if (mAdapter.getData().size() != list.size()) {
                        ToastUtil.show(context, "图片正在上传中，请稍后...");
                        return;
                    }
                    //发布动态
                    releaseDynamic(title, contentInput, listSorting(list));
                }
                break;
        }
    }

    //重置，让拖拽和删除功能关闭
    private void resetState() {
        // Turns off the drag listener's delete and drag states when one is set, and clears
        // isUpward.
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    /**
     * With storage permission the whole picker cache is deleted at once. Without it, permission is
     * requested with code 1, and onRequestPermissionsResult clears the image cache if it is
     * granted.
     */
    private void clearCache() {
        // 这里只清除了PictureSelector专用的缓存目录
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(getContext());
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result re-runs getVip, so the notification row is refreshed after returning from
        // a screen that was started for a result.
        if (resultCode == RESULT_OK) {
            getVip();
            switch (requestCode) {
                // Code 188 is read as a picker result, and the returned list replaces the grid
                // contents.
                case 188:
                    //图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    /**
     * Receives the clicks for left_back, minus and plus, which onCreate registers with this
     * activity.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.left_back:
                pressBackLogic();
                break;

            // Example: 12 becomes 11, and at 1 it stays 1. Both the label and the adapter limit
            // are updated so the grid and the next picker request agree.
            case R.id.minus:
                if (maxSelectNum > 1) {
                    maxSelectNum--;
                }
                tv_select_num.setText("" + maxSelectNum);
                mAdapter.setSelectMax(maxSelectNum);
                break;

            case R.id.plus:
                maxSelectNum++;
                tv_select_num.setText("" + maxSelectNum);
                mAdapter.setSelectMax(maxSelectNum);
                break;
        }
    }

    /**
     * One handler serves every option radio group. Each checked id changes only the state its own
     * group controls, and that state is read when the next picker request is built.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_default:
                animationMode = -1;
                break;
            case R.id.rb_alpha:
                animationMode = 1;
                break;
            case R.id.rb_slide_in:
                animationMode = 2;
                break;
            // A fresh animation style replaces the old one; the default button leaves it with no
            // custom animation set.
            case R.id.rb_photo_default_animation:
                mWindowAnimationStyle = new PictureWindowAnimationStyle();
                break;
            case R.id.rb_photo_up_animation:
                mWindowAnimationStyle = new PictureWindowAnimationStyle();
                mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
                break;
            // Example: rb_crop_16to9 stores 16 and 9. While circular crop is on, these values are
            // overwritten with 1:1; see onCheckedChanged(CompoundButton, boolean).
            case R.id.rb_crop_default:
                aspect_ratio_x = 0;
                aspect_ratio_y = 0;
                break;
            case R.id.rb_crop_1to1:
                aspect_ratio_x = 1;
                aspect_ratio_y = 1;
                break;
            case R.id.rb_crop_3to4:
                aspect_ratio_x = 3;
                aspect_ratio_y = 4;
                break;
            case R.id.rb_crop_3to2:
                aspect_ratio_x = 3;
                aspect_ratio_y = 2;
                break;
            case R.id.rb_crop_16to9:
                aspect_ratio_x = 16;
                aspect_ratio_y = 9;
                break;
            // Each theme button sets the theme resource and rebuilds the matching style objects
            // through its get*Style method. Only rb_we_chat_style sets isWeChatStyle to true; the
            // other four set it false.
            case R.id.rb_default_style:
                themeId = R.style.picture_default_style;
                isWeChatStyle = false;
                getDefaultStyle();
                break;
            case R.id.rb_num_style:
                themeId = R.style.picture_QQ_style;
                isWeChatStyle = false;
                getNumStyle();
                break;
            case R.id.rb_sina_style:
                themeId = R.style.picture_Sina_style;
                isWeChatStyle = false;
                getSinaStyle();
                break;
            case R.id.rb_white_style:
                themeId = R.style.picture_white_style;
                isWeChatStyle = false;
                getWhiteStyle();
                break;
            case R.id.rb_we_chat_style:
                themeId = R.style.picture_WeChat_style;
                isWeChatStyle = true;
                getWeChatStyle();
                break;
            // Each language button stores the integer that the gallery request passes to
            // setLanguage.
            case R.id.rb_jpan:
                language = 6;
                break;
            case R.id.rb_ka:
                language = 3;
                break;
            case R.id.rb_tw:
                language = 1;
                break;
            case R.id.rb_us:
                language = 2;
                break;
            case R.id.rb_de:
                language = 4;
                break;
            case R.id.rb_fr:
                language = 5;
                break;
            // Image mode shows image preview, compression, crop and GIF options, and hides audio
            // preview.
            case R.id.rb_image:
                chooseMode = PictureMimeType.ofImage();
                cb_preview_img.setChecked(true);
                cb_preview_video.setChecked(true);
                cb_isGif.setChecked(false);
                cb_preview_video.setChecked(true);
                cb_preview_video.setVisibility(View.VISIBLE);
                cb_preview_img.setChecked(true);
                cb_preview_audio.setVisibility(View.GONE);
                cb_preview_img.setVisibility(View.VISIBLE);
                cb_compress.setVisibility(View.VISIBLE);
                cb_crop.setVisibility(View.VISIBLE);
                cb_isGif.setVisibility(View.VISIBLE);
                break;
            // Video mode hides and clears the image-only options: image preview, GIF, compression
            // and crop.
            case R.id.rb_video:
                chooseMode = PictureMimeType.ofVideo();
                cb_preview_img.setChecked(false);
                cb_preview_video.setChecked(true);
                cb_isGif.setChecked(false);
                cb_isGif.setVisibility(View.GONE);
                cb_preview_video.setChecked(true);
                cb_preview_video.setVisibility(View.VISIBLE);
                cb_preview_img.setVisibility(View.GONE);
                cb_preview_img.setChecked(false);
                cb_compress.setVisibility(View.GONE);
                cb_preview_audio.setVisibility(View.GONE);
                cb_crop.setVisibility(View.GONE);
                break;
            // Audio mode only reveals the audio preview option; every other option keeps its last
            // state.
            case R.id.rb_audio:
                chooseMode = PictureMimeType.ofAudio();
                cb_preview_audio.setVisibility(View.VISIBLE);
                break;
            // All-media mode turns image and video preview on and shows the image options, as
            // image mode does.
            case R.id.rb_all:
                chooseMode = PictureMimeType.ofAll();
                cb_preview_img.setChecked(true);
                cb_preview_video.setChecked(true);
                cb_isGif.setChecked(false);
                cb_preview_video.setChecked(true);
                cb_preview_img.setChecked(true);
                cb_preview_video.setVisibility(View.VISIBLE);
                cb_preview_img.setVisibility(View.VISIBLE);
                cb_compress.setVisibility(View.VISIBLE);
                cb_crop.setVisibility(View.VISIBLE);
                cb_isGif.setVisibility(View.VISIBLE);
                cb_preview_audio.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置默认的主题样式
     */
    private void getDefaultStyle() {
        // Each call builds new style objects instead of editing the old ones, so a theme switch
        // replaces every colour and icon the picker sees. This style and getWeChatStyle use the
        // five-argument crop constructor; the other three use the four-argument one.
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }

    /**
     * 白色主题
     */
    private void getWhiteStyle() {
        // Light theme: isChangeStatusBarFontColor is true here, and the same flag is passed on to
        // the crop style.
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.ic_back_arrow;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_53575e);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                ContextCompat.getColor(getContext(), R.color.app_color_black),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * 数字风格主题
     */
    private void getNumStyle() {

        // This style and getWeChatStyle are the two with isOpenCheckNumStyle true, and both use
        // numbered checked drawables.
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#7D7DFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#7D7DFF");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.checkbox_num_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.num_oval_blue;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_blue);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_blue),
                ContextCompat.getColor(getContext(), R.color.app_color_blue),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }

    /**
     * 新浪微博主题
     */
    private void getSinaStyle() {

        // The only style here with isOpenCompletedNumStyle true; like getWhiteStyle it also sets
        // isChangeStatusBarFontColor.
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = true;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.ic_back_arrow;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_53575e);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                ContextCompat.getColor(getContext(), R.color.app_color_black),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }

    /**
     * 微信主题
     */
    private void getWeChatStyle() {
        // Besides the shared fields, this style sets right-button colours, send-button backgrounds
        // and title, choose and back drawables that the other styles leave unset; the button that
        // selects it also sets isWeChatStyle.
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_half_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // The crop sub-options are visible only while cropping is turned on.
            case R.id.cb_crop:
                rgb_crop.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_hide.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_crop_circular.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_styleCrop.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_showCropFrame.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                cb_showCropGrid.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            // Example: with 16:9 chosen, checking saves x=16 and y=9 and sets 1:1; unchecking puts
            // 16:9 back.
            case R.id.cb_crop_circular:
                if (isChecked) {
                    x = aspect_ratio_x;
                    y = aspect_ratio_y;
                    aspect_ratio_x = 1;
                    aspect_ratio_y = 1;
                } else {
                    aspect_ratio_x = x;
                    aspect_ratio_y = y;
                }
                // While circular crop is on, the ratio buttons are hidden and the frame and grid
                // are turned off; turning it off turns both on again, whatever they were before.
                rgb_crop.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked) {
                    cb_showCropFrame.setChecked(false);
                    cb_showCropGrid.setChecked(false);
                } else {
                    cb_showCropFrame.setChecked(true);
                    cb_showCropGrid.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 is the request sent by clearCache. Each granted entry clears the image cache
            // and each denied one shows a toast; one permission is requested, so one of the two
            // runs.
            case 1:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        PictureFileUtils.deleteCacheDirFile(getContext(), PictureMimeType.ofImage());
                    } else {
                        Toast.makeText(this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty selection is saved. The cast needs getData to return an ArrayList, and
        // onCreate reads the list back under the same key.
        if (mAdapter != null && mAdapter.getData() != null
                && mAdapter.getData().size() > 0) {
            outState.putParcelableArrayList("selectorList", (ArrayList<LocalMedia>) mAdapter.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is removed through the same manager it was
        // registered with.
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }
        if (mItemViewListClickReceiver != null) {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * Created along with the activity, so it exists before onCreate registers it. It handles the
     * library's external-preview delete action by removing that position from the grid.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 外部预览删除按钮
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // A missing position extra reads as 0 from getInt.
                    int position = extras.getInt("position");
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    /**
     * Opens the picker when the grid's add tile is tapped; cb_mode chooses between the gallery and
     * the camera. Both requests pass the current grid items as the starting selection and hand the
     * result to a new MyResultCallback, which replaces the grid with the whole returned list.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (cb_mode.isChecked()) {
                // Gallery request: up to maxSelectNum items with at most one video, videos of up
                // to 15 seconds, no minimum count and compression off. Image and video preview are
                // on here whatever their checkboxes say.
                PictureSelector.create(CompanyDynamicReleaseActivity.this)
                        .openGallery(chooseMode)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)
                        .isWeChatStyle(isWeChatStyle)// 是否开启微信图片选择风格
                        .isUseCustomCamera(cb_custom_camera.isChecked())// 是否使用自定义相机
                        .setLanguage(language)// 设置语言
                        .isPageStrategy(cb_page.isChecked())// 是否开启分页策略
                        .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                        .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                        .setPictureWindowAnimationStyle(mWindowAnimationStyle) // 自定义相册启动退出动画
                        .setRecyclerAnimationMode(animationMode)// 列表动画效果
                        .isWithVideoImage(true)// 图片和视频是否可以同选
                        .isMaxSelectEnabledMask(cb_enabled_mask.isChecked())// 选择到最大数量是否蒙层提示
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                        .minSelectNum(0)// 最小选择数量
                        .maxVideoSelectNum(1) // 视频最大选择数量
                        .minVideoSelectNum(0)// 视频最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isReturnEmpty(false)//在未达到最小选择数量时候按下确定按钮，是否允许返回
                        .closeAndroidQChangeWH(true)//如果图片或视频宽高等于0 则不改变宽高
                        .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//如果视频宽高等于0 则不改变宽高
                        .setRequestedOrientation(-1)//屏幕方向
                        .isOriginalImageControl(true)//是否显示原图控制按钮
                        .selectionMode(cb_choose_mode.isChecked() ? 2 : 1)// 多选 or 单选
                        .isSingleDirectReturn(cb_single_back.isChecked())// 单选模式下是否直接返回
                        .isPreviewImage(true)// 是否可预览图片
                        .isPreviewVideo(true)// 是否可预览视频
                        .isEnablePreviewAudio(cb_preview_audio.isChecked()) // 是否可播放音频
                        .isCamera(cb_isCamera.isChecked())// 是否显示拍照按钮
                        .isZoomAnim(true) // 图片列表点击 缩放效果
                        .imageFormat(".png")// 拍照保存图片格式后缀
                        .isEnableCrop(cb_crop.isChecked())// 是否裁剪
                        .isCompress(false)// 是否压缩
                        .compressQuality(100)// 图片压缩后输出质量
                        .synOrAsy(false)//同步true或异步false 压缩
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例
                        .hideBottomControls(cb_hide.isChecked() ? false : true)// 是否显示uCrop 底部控制条
                        .isGif(cb_isGif.isChecked())// 是否显示gif图片
                        .freeStyleCropEnabled(cb_styleCrop.isChecked())// 裁剪框是否可拖拽
                        .circleDimmedLayer(cb_crop_circular.isChecked())// 是否圆形裁剪
                        .showCropFrame(cb_showCropFrame.isChecked())// 是否显示裁剪矩形边框
                        .showCropGrid(cb_showCropGrid.isChecked())// 是否显示裁剪矩形网格
                        .isOpenClickSound(cb_voice.isChecked())// 拍照或全选是否开启声音
                        .selectionData(mAdapter.getData())// 是否传入已选图片
                        .videoMaxSecond(15)// 显示多少秒以内的视频
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(10000)
                        .forResult(new MyResultCallback(mAdapter));
            } else {
                // Camera request: the same theme, crop and selection settings, at least one item,
                // and image and video preview follow their checkboxes.
                PictureSelector.create(CompanyDynamicReleaseActivity.this)
                        .openCamera(chooseMode)
                        .theme(themeId)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                        .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                        .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                        .isUseCustomCamera(cb_custom_camera.isChecked())// 是否使用自定义相机
                        .minSelectNum(1)// 最小选择数量
                        .closeAndroidQChangeWH(true)//如果图片或视频宽高等于0 则不改变宽高
                        .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//如果视频宽高等于0 则不改变宽高
                        .selectionMode(cb_choose_mode.isChecked() ? 2 : 1)// 单选or多选
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 视频或音频首帧图片缓存回调
                        .isPreviewImage(cb_preview_img.isChecked())// 是否可预览图片
                        .isPreviewVideo(cb_preview_video.isChecked())// 是否可预览视频
                        .isEnablePreviewAudio(cb_preview_audio.isChecked()) // 是否可播放音频
                        .isCamera(cb_isCamera.isChecked())// 是否显示拍照按钮
                        .isEnableCrop(cb_crop.isChecked())// 是否裁剪
                        .isCompress(false)// 是否压缩
                        .compressQuality(60)// 图片压缩后输出质量
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例
                        .hideBottomControls(cb_hide.isChecked() ? false : true)// 是否显示uCrop 底部控制条
                        .isGif(cb_isGif.isChecked())// 是否显示gif图片
                        .freeStyleCropEnabled(cb_styleCrop.isChecked())// 裁剪框是否可拖拽
                        .circleDimmedLayer(cb_crop_circular.isChecked())// 是否圆形裁剪
                        .showCropFrame(cb_showCropFrame.isChecked())// 是否显示裁剪矩形边框
                        .showCropGrid(cb_showCropGrid.isChecked())// 是否显示裁剪矩形网格
                        .minimumCompressSize(10000)
                        .isOpenClickSound(cb_voice.isChecked())// 拍照或全选是否开启声音
                        .selectionData(mAdapter.getData())// 是否传入已选图片
                        .cutOutQuality(90)
                        .forResult(new MyResultCallback(mAdapter));

            }

        }
    };

    /**
     * Receives the picker's result. It holds the adapter weakly, so a result that arrives after
     * the adapter is gone still starts the uploads but skips the grid update.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // The result is the whole selection, not only the new items, so list is emptied and
            // the round advanced before any upload starts. Example: pick two pictures (round 1)
            // and pick again before they finish (round 2); the round-1 replies then find a stale
            // round and add nothing, and only round-2 uploads fill list.
            list.clear();
            mUploadRound++;
            // Each item is uploaded under its index in result, which is its grid position after
            // setList. Only video/mp4 and the listed image types are uploaded; an item of any
            // other type gets no entry, and the publish check keeps waiting.
            for (int i = 0; i < result.size(); i++) {
                String type = result.get(i).getMimeType();
                Log.d("dfjrjfrf", type);
                if (type.equals("video/mp4")) {
                    compressVideoResouce(CompanyDynamicReleaseActivity.this, result.get(i).getRealPath(), i);
                } else if (type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/jpg")
                        || type.equals("image/gif") || type.equals("image/odt")) {

                    releasePost_pic(result, i);
                }
            }
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        /**
         * Cancelling the picker leaves the grid and list as they were.
         */
        @Override
        public void onCancel() {
        }
    }

    private void releaseDynamic(String title, String contentInput, List<LocalMedia> localMediaList) {
        // Posts the dynamic as a form. type and articleType are both COMPANY, and each push flag
        // is sent as the string true or false.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLConstant.releasePost_new()).addParams("userId", mUserId)
                .addParams("type", "COMPANY")
                .addParams("content", contentInput)
                .addParams("articleType", "COMPANY")
                .addParams("companyId", String.valueOf(mCompanyId))
                .addParams("title", title)
                .addParams("pushToOrg", notify1 + "")
                .addParams("pushToWx", notify + "");
        // Media are sent as indexed fields in sorted order. Example: an image then a video give
        // mediaList[0].url, mediaList[0].mediaType IMAGE, mediaList[1].url, mediaList[1].mediaType
        // VIDEO and mediaList[1].poster. Image entries carry an empty poster, so no poster field
        // is sent for them.
        for (int i = 0; i < localMediaList.size(); i++) {
            postFormBuilder.addParams("mediaList[" + i + "].url", localMediaList.get(i).getUrl())
                    .addParams("mediaList[" + i + "].mediaType", localMediaList.get(i).getMediaType());
            if (!"".equals(localMediaList.get(i).getPoster())) {
                postFormBuilder.addParams("mediaList[" + i + "].poster", localMediaList.get(i).getPoster());
            }
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    String dynamicJson = jsonObject.optString("entity");
                    // On success the draft is marked unsaved so onCreate will not restore it,
                    // other screens learn of the post through the local ACTION_DYNAMIC_ADDED
                    // broadcast, and the detail screen opens with the entity JSON and back_judge 1
                    // before this screen closes.
                    if (success) {
                        SharedPreferences sp = getSharedPreferences("DraftBox" + mUserId, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("DraftBoxKey", "DraftBox" + mUserId);
                        editor.putBoolean("isSave", false);
                        editor.commit();
                        ToastUtil.show(context, "发布成功");
                        // 通知动态已发布
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.selrevo.ACTION_DYNAMIC_ADDED"));

                        Intent intent1 = new Intent(context, CompanyDynamicDetailActivity.class);
                        intent1.putExtra("dynamic",dynamicJson);
                        intent1.putExtra("back_judge","1");
                        startActivity(intent1);
                        finish();
                    } else {
                        // A reply with success false shows the server's message; a reply missing
                        // success or message lands in the catch and shows the parse-error toast.
                        ToastUtil.show(context, message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /**
     * Returns the activity itself; the style builders, the picker calls and the cache helpers use
     * it as their Context.
     */
    public Context getContext() {
        return CompanyDynamicReleaseActivity.this;
    }

    private void releasePost_pic(List<LocalMedia> localMediaList, int position) {
        // Re-encodes one picked picture as a JPEG, uploads it and, when the reply has a URL, adds
        // an IMAGE entry for its position. The round is captured now so that a reply arriving
        // after a newer pick is ignored.
        final int round = mUploadRound;
        // If the folder cannot be made, the write below fails and the method returns without
        // uploading.
        File folder = new File(Environment.getExternalStorageDirectory(), "tempdir");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The file name carries the position, so items uploading at the same time write different
        // files; a later pick reuses the same names.
        File file = new File(folder.getPath(), "haha" + position + ".jpg");
        // Decoding is at full size. A file that cannot be decoded yields null, and the item is
        // then not uploaded.
        Bitmap bitmap = getCompressedBitmap(localMediaList.get(position).getRealPath());
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 re-encodes PNG, GIF and other inputs as a full-size JPEG; a GIF keeps only
        // the frame BitmapFactory decodes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The MIME type comes from the .jpg file name, so the part is sent as a JPEG; if Hutool
        // returns no type, nothing is sent and the item gets no entry.
        String fileType = cn.hutool.core.io.FileUtil.getMimeType(file.getName());
        // Connect, write and read timeouts are 5 minutes each, and the request uses the client
        // AppServer.build returns for this builder.
        OkHttpClient.Builder builder_new = new OkHttpClient.Builder();
        builder_new.connectTimeout(5, java.util.concurrent.TimeUnit.MINUTES).writeTimeout(5, java.util.concurrent.TimeUnit.MINUTES).readTimeout(5, java.util.concurrent.TimeUnit.MINUTES);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        OkHttpClient okHttpClient = AppServer.build(builder_new);

        Request.Builder builder2 = new Request.Builder();
        builder2.url(URLConstant.releasePost_pic());

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        if (!TextUtils.isEmpty(fileType)) {
            multipartBodyBuilder.addFormDataPart("imgFile", file.getName(),
                    RequestBody.create(MediaType.parse(fileType), file));
            MultipartBody multipartBody = multipartBodyBuilder.build();
            // Upload progress goes to the grid cell at this position, each update posted to the
            // main-thread handler 500 ms late.
            RequestBody requestBody = ProgressHelper.withProgress(multipartBody, new ProgressUIListener() {
                @Override
                public void onUIProgressStart(long totalBytes) {
                }

                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, final float percent, float speed) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.change_progress(percent, position);
                        }
                    }, 500);
                }

                @Override
                public void onUIProgressFinish() {
                }
            });

            builder2.post(requestBody);

            // The call runs asynchronously, and both callbacks run on an OkHttp worker thread, so
            // all view and list work is posted to handler.
            Call call = okHttpClient.newCall(builder2.build());
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // A transport failure is reported, as the other release screens do; the item
                    // stays without an entry, and picking again uploads the selection again.
                    handler.post(() -> ToastUtil.show(context, "图片上传失败，请重新选择图片"));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The reply needs an entity array whose first object has a url; otherwise
                        // the JSONException is logged and the item gets no entry.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        JSONArray jsonarray2 = jsonObject.getJSONArray("entity");
                        JSONObject jsonObject2 = jsonarray2.getJSONObject(0);
                        String url = jsonObject2.getString("url");
                        Log.d("dfjkrfkre", list.size() + "ddd");
                        // This runs on an OkHttp worker thread. The list entry and the adapter
                        // calls below are moved to the main thread, and the entry is kept only if
                        // no newer pick has started since. The position passed here is the value
                        // listSorting later orders by.
                        handler.post(() -> {
                            if (round == mUploadRound) {
                                list.add(new LocalMedia(url, "IMAGE", "", position));
                            }
                        });
                        // Marks the cell as uploaded and sets its progress to 2. It uses the same
                        // 500 ms delay as the progress updates, so it is queued after those
                        // already posted, and none of them can overwrite this final state.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.upLoad(1, position);
                                mAdapter.change_progress(2, position);
                            }
                        }, 500);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Holds one entry per finished upload. Entries are appended on the main thread in the order
     * uploads complete, not the order items were picked, so readers sort it with listSorting
     * first. Publishing and preview both compare its size with the adapter's to tell whether every
     * selected item has been uploaded.
     */
    private List<LocalMedia> list = new ArrayList<LocalMedia>();

    /**
     * Counts picker results; an upload adds its entry only if no newer result has arrived.
     */
    private int mUploadRound;

    /**
     * Draft entries loaded in onCreate; after missing files are dropped, this list becomes the
     * grid's data.
     */
    private List<LocalMedia> savelist = new ArrayList<LocalMedia>();

    /**
     * Push flags set by clicks on cb_protocol (notify) and cb_protocol2 (notify1); onCreate sets
     * both to false.
     */
    private boolean notify, notify1;

    /**
     * Created on the main thread along with the activity, so everything posted to it runs there;
     * the upload callbacks use it to reach the views and list.
     */
    private Handler handler = new Handler();


    // 按原尺寸解码图片
    public static Bitmap getCompressedBitmap(String imgPath) {
        // inJustDecodeBounds false makes decodeFile return pixels at full size, and it returns
        // null when the path cannot be decoded.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = false;
        BitmapFactory.decodeFile(imgPath, newOpts);
        Bitmap compressedBitmap = BitmapFactory.decodeFile(imgPath, newOpts);
        return compressedBitmap;
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled.
     */
    public boolean gpsIsOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }


    /**
     * Transcodes the video at filepath, uploads the result, and on success adds a VIDEO entry with
     * url and poster to list at index i. A failed transcode or upload is reported.
     */
    public void compressVideoResouce(Context mContext, final String filepath, final int i) {
        //初始化转码管理器
        if (TextUtils.isEmpty(filepath)) {
            // An empty path starts nothing, so that item gets no entry.
            return;
        }
        // Captured for the same stale-round check as in releasePost_pic.
        final int round = mUploadRound;
        // The output is in the app cache directory with the index in its name, so items
        // transcoded at the same time do not share an output file.
        PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(mContext, filepath, new File(mContext.getCacheDir(), "transcoded" + i + ".mp4").getAbsolutePath());
        // Width and height come from the source file's metadata and are passed to transcode
        // unchanged, so the output keeps the source size; Integer.parseInt throws if either value
        // is missing.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(filepath);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);  // 视频宽度
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);  // 视频旋转方向
        try {
            retr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int mBitrate = 6;   //0=500*1000  1=800*1000   2=1000*1000  3=1200*1000  4=1600*1000  5=2000*1000  6=2500*1000  7=4000*1000  8=8000*1000
        // Level 6 selects 2500 * 1000 = 2,500,000 from ENCODING_BITRATE_LEVEL_ARRAY. The upload
        // starts only from this listener's success callback, once transcoding has finished.
        mShortVideoTranscoder.transcode(Integer.parseInt(width), Integer.parseInt(height), getEncodingBitrateLevel(mBitrate), false, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String s) {
                Log.d("ferfrf", s.toString());


                // s is the path of the transcoded file. Its MIME type comes from the .mp4 name,
                // and if Hutool finds none, nothing is uploaded.
                File file = new File(s);


                final String fileType = FileUtil.getMimeType(file.getName());


                // Same 5-minute timeouts and AppServer.build client as the picture upload.
                OkHttpClient.Builder builder_new = new OkHttpClient.Builder();
                builder_new.connectTimeout(5, java.util.concurrent.TimeUnit.MINUTES).writeTimeout(5, java.util.concurrent.TimeUnit.MINUTES).readTimeout(5, java.util.concurrent.TimeUnit.MINUTES);
                OkHttpClient mOkHttpClient = new OkHttpClient();
                OkHttpClient okHttpClient = AppServer.build(builder_new);
                Request.Builder builder1 = new Request.Builder();
                builder1.url(URLConstant.releasePost_video());
                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
                if (!TextUtils.isEmpty(fileType)) {
                    // The video goes in the file part, with the fixed name and param fields beside
                    // it.
                    multipartBodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(fileType), file));
                    multipartBodyBuilder.addFormDataPart("name", "file.mp4");
                    multipartBodyBuilder.addFormDataPart("param", "post/video");

                    MultipartBody multipartBody = multipartBodyBuilder.build();
                    RequestBody requestBody = ProgressHelper.withProgress(multipartBody, new ProgressUIListener() {
                        @Override
                        public void onUIProgressStart(long totalBytes) {
                        }

                        @Override
                        public void onUIProgressChanged(long numBytes, long totalBytes, final float percent, float speed) {
                            // Progress reaches the grid cell at index i the same way as for
                            // pictures, 500 ms late on the main thread.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.change_progress(percent, i);
                                }
                            }, 500);
                        }

                        @Override
                        public void onUIProgressFinish() {
                        }
                    });
                    builder1.post(requestBody);
                    Call call = okHttpClient.newCall(builder1.build());
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            // Reported as a failed picture upload is; picking again uploads the
                            // selection again.
                            handler.post(() -> ToastUtil.show(context, "视频上传失败，请重新选择视频"));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // The reply needs success and message. With success, entity must
                                // be an object holding url and poster; otherwise the JSONException
                                // is logged and no entry is added.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");


                                if (success) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("entity");

                                    String url = jsonObject1.getString("url");
                                    String poster = jsonObject1.getString("poster");
                                    // Video entries keep the server's poster, so releaseDynamic
                                    // sends it. Added on the main thread, as with images.
                                    handler.post(() -> {
                                        if (round == mUploadRound) {
                                            list.add(new LocalMedia(url, "VIDEO", poster, i));
                                        }
                                    });
                                    // Same final marking and same 500 ms ordering as for pictures.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.upLoad(1, i);
                                            mAdapter.change_progress(2, i);
                                        }
                                    }, 500);
                                } else {
                                    // Shown on the main thread: this runs on an OkHttp worker.
                                    handler.post(() -> ToastUtil_new.show(CompanyDynamicReleaseActivity.this, message));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                // A failed transcode is reported as a failed upload is; picking again starts it
                // again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.show(context, "视频上传失败，请重新选择视频");
                    }
                });


            }

            // Cancel and progress callbacks from the transcoder are left empty, so neither changes
            // the grid or list.
            @Override
            public void onSaveVideoCanceled() {

            }

            @Override
            public void onProgressUpdate(float percentage) {

            }


        });


    }

    /**
     * Maps a level from 0 to 8 to its bitrate; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private int getEncodingBitrateLevel(int mEncodingBitrateLevel) {
        return ENCODING_BITRATE_LEVEL_ARRAY[mEncodingBitrateLevel];
    }

    /**
     * Transcode bitrates by level: index 0 gives 500,000 and index 8 gives 8,000,000.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};


    /**
     * Sorts the given list in place by getPosition1, smallest first, and returns the same list
     * object, so callers that only want its size also reorder it. Example: positions 2, 0, 1
     * become 0, 1, 2.
     */
    public static List<LocalMedia> listSorting(List<LocalMedia> listInAppxList) {

        // 按上传位置排序
        Comparator<LocalMedia> comparator = new Comparator<LocalMedia>() {
            @Override
            public int compare(LocalMedia details1, LocalMedia details2) {
                if (details1.getPosition1() > details2.getPosition1()) {
                    return 1;
                } else {
                    return -1;
                }

            }
        };
        Collections.sort(listInAppxList, comparator);

        return listInAppxList;
    }

    /**
     * Builds the launch intent with only the company id, so YSH_id starts at 0 in init until
     * company() sets it.
     */
    public static Intent getParamIntent(Context context, int shopInfoId) {
        Intent intent;
        intent = new Intent(context, CompanyDynamicReleaseActivity.class);
        intent.putExtra(EXTRA_COMPANY_ID, shopInfoId);
        return intent;
    }

    /**
     * The system back key goes through the same check as the header back button.
     */
    @Override
    public void onBackPressed() {

        pressBackLogic();
    }

    /**
     * Title and body are checked untrimmed here, so whitespace alone counts as input and brings up
     * the dialog. With no text and no grid items, the screen just closes.
     */
    private void pressBackLogic() {

        String title = titleET.getText().toString();
        String content = richEditText.getText().toString();
        List<LocalMedia> imageList = mAdapter.getData();

        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && imageList.isEmpty()) {
            /** 标题、正文、图片均为空，则不需要展示弹窗 */
            finish();
        } else {
            // The dialog cannot be dismissed without a choice. Cancel marks the draft unsaved so
            // it is not restored next time; save stores title, body and grid items and sets
            // isSave, the pair of keys onCreate checks.
            new SaveEditDialog(this).builder().setCancelable(false).setMsg("是否保存该编辑？")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences sp = getSharedPreferences("DraftBox" + mUserId, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("DraftBoxKey", "DraftBox" + mUserId);
                            editor.putBoolean("isSave", false);
                            editor.commit();
                            finish();
                        }
                    }).setPositiveButton("保存编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Grid items are stored whole as Gson JSON, including the real paths and MIME
                    // types that onCreate uses to check and upload them again.
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(imageList);
                    SharedPreferences sp = getSharedPreferences("DraftBox" + mUserId, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("DraftBoxKey", "DraftBox" + mUserId);
                    editor.putBoolean("isSave", true);
                    editor.putString("title", title);
                    editor.putString("content", content);
                    editor.putString("KEY_NewUserModel_LIST_DATA", jsonStr);
                    editor.commit();
                    finish();
                }
            }).show();
        }
    }

    public void getVip() {
        // Asks the server whether the user is a member and rebuilds the notification row from the
        // answer and YSH_id. It runs from onCreate, after company() and after any OK activity
        // result, so the last reply wins. A failed request only logs, and a reply without success,
        // or one that cannot be parsed, leaves the row as it was.
        OkHttpUtils.post().url(URLConstant.getVip()).addParams("benefit", "false").addParams("userId", mUserId).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            /**
             * http联系失败
             */
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("VipCheck", "我的账户联网失败==" + e);

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("VipCheck", "我的账户联网成功==" + response);

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        boolean vip = entity.getBoolean("vip");

                        // Members get the working cb_protocol in place of the disabled
                        // cb_protocol1, a note instead of the sign-up link, and the icon that
                        // opens the notify-all-customers dialog.
                        if (vip) {
                            cb_protocol.setVisibility(View.VISIBLE);
                            cb_protocol1.setVisibility(View.GONE);
                            tv_tongzhiyonghu.setTextColor(Color.parseColor("#333333"));
                            tv_kaitong_vip.setVisibility(View.VISIBLE);
                            tv_kaitong_vip.setText("每位访客仅可接收一次通知");
                            tv_kaitong_vip.setOnClickListener(null);
                            tv_kaitong_vip.setTextColor(Color.parseColor("#666666"));
                            iv_yijiantongzhi_huiyuan.setVisibility(View.VISIBLE);
                            iv_yijiantongzhi_huiyuan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming the dialog opens YiShangNumberActivity with the
                                    // company id, isMy true and YSH_id; the dialog's value
                                    // callback does nothing.
                                    CommonlyNewDialog111 commonlyDialog111 = new CommonlyNewDialog111(CompanyDynamicReleaseActivity.this, new CommonlyNewDialog111.OnOKListener() {

                                        @Override
                                        public void getDialogValue(String str, String str1) {

                                        }
                                    });
                                    CommonlyNewDialog111 commonlyNewDialog = commonlyDialog111.builder()
                                            .setCancelable(true)
                                            .setMsg("通知所有客户")
                                            .setPositiveButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    Intent intent = new Intent(CompanyDynamicReleaseActivity.this, YiShangNumberActivity.class);
                                                    intent.putExtra(EXTRA_COMPANY_ID, mCompanyId);
                                                    intent.putExtra("isMy", true);
                                                    intent.putExtra("YSH_id", YSH_id);
                                                    startActivity(intent);
                                                }
                                            });
                                    commonlyNewDialog.show();
                                }
                            });
                            // With an org id, cb_protocol2 is offered. Without one, the disabled
                            // cb_protocol3 and a link that starts YiShangNumberActivity for result
                            // with code 188 are shown instead.
                            if (YSH_id != 0) {
                                cb_protocol2.setVisibility(View.VISIBLE);
                                cb_protocol3.setVisibility(View.GONE);
                                tv_tongzhi.setTextColor(Color.parseColor("#333333"));
                                tv_kaitong_ysh.setVisibility(View.VISIBLE);
                                tv_kaitong_ysh.setText("益商号全部成员均会接收该内容");
                                tv_kaitong_ysh.setOnClickListener(null);
                                tv_kaitong_ysh.setTextColor(Color.parseColor("#666666"));
                            } else {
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

                                        Intent intent = new Intent(CompanyDynamicReleaseActivity.this, YiShangNumberActivity.class);
                                        intent.putExtra(EXTRA_COMPANY_ID, mCompanyId);
                                        intent.putExtra("isMy", true);
                                        startActivityForResult(intent, 188);
                                    }
                                });
                            }

                        } else {
                            // Non-members get both rows locked: the disabled cb_protocol1 and
                            // cb_protocol3, links to MyVipActivity and YiShangNumberActivity, and
                            // no notify icon.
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
                                    Intent intent = new Intent(CompanyDynamicReleaseActivity.this, MyVipActivity.class);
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

                                    Intent intent = new Intent(CompanyDynamicReleaseActivity.this, YiShangNumberActivity.class);
                                    intent.putExtra(EXTRA_COMPANY_ID, mCompanyId);
                                    intent.putExtra("isMy", true);
                                    startActivityForResult(intent, 188);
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
     * 请求该商家信息
     */
    private void company(int shopInfoId) {
        // Loads the company and sets YSH_id to entity.org.id, or 0 when org is null or absent,
        // then calls getVip so the row matches. A reply without entity, or an org without id, is
        // logged, and getVip is not called.
        OkHttpUtils.get().url(URLConstant.company(shopInfoId)).addParams("userId", mUserId).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            /**
             * http联系失败
             */
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);

            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    if (entity.isNull("org")) {
                        YSH_id = 0;
                    } else {
                        JSONObject org = entity.getJSONObject("org");
                        YSH_id = org.getInt("id");
                    }
                    getVip();
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }


}
