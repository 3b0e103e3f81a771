/*
 * Lets a user compose a paid question. A tag tree is fetched over HTTP; its top-level tags fill a
 * dropdown list, and the chosen entry's children fill a flow layout, from which up to three tags
 * may be picked. Photos from the album or camera are compressed and collected in a three-column
 * grid that always ends with an add-button placeholder. A submit path validates the form and posts
 * fields and photos as a multipart form, then opens a payment popup for the returned question id.
 * The fields selectchildItem, childlist and lablePrice are shared by the tag, price and upload
 * steps, and a payment-success bus event closes the screen.
 */
package com.selrevo.expert.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.ClipUtils;
import com.selrevo.Utils.CompressionUtils;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.ImageUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.customView.FlowLayout;
import com.selrevo.customView.SelectPopupWindow;
import com.selrevo.expert.Bean.Expert_Q_LableTree;
import com.selrevo.expert.ExpertView.PayPopuView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 用户发起提问界面
 */
public class ExpertUserPutQuestionsActivity extends BaseActivity {

    @BindView(R.id.MaskImage)
    ImageView MaskImage;
    @BindView(R.id.Label_Lv1)
    RelativeLayout LabelLv1;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.lable_lv1)
    TextView lableLv1;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.Label_Lv2)
    RelativeLayout LabelLv2;
    @BindView(R.id.Q_title)
    EditText QTitle;
    @BindView(R.id.Q_content)
    EditText QContent;
    @BindView(R.id.photo_rv)
    RecyclerView photoRv;
    @BindView(R.id.payPriceText)
    TextView payPriceText;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private ArrayList<String> lable_lv1_list;
    /**
     * Children of the currently chosen top-level tag; flow layout positions index straight into
     * this list, so it must be replaced whenever the flow layout is refilled.
     */
    private List<Expert_Q_LableTree.EntityBean.ChildlistBean> childlist;
    private CheckPermissionManager manager;
    private SelectPopupWindow Photopopu;

    private ArrayList<File> UpDataFileList;
    private RvPhotoAdapter rvPhotoAdapter;
    private KProgressHUD hud_dialog;
    private PayPopuView payPopuView;

    private Unbinder bind;
    private ListPopupWindow popupWindow;
    private List<Expert_Q_LableTree.EntityBean> lableTree;
    /**
     * Chosen second-level tags, kept in click order and capped at three by the flow layout
     * listener; the upload sends the first entry's pid as the top-level id.
     */
    private ArrayList<Expert_Q_LableTree.EntityBean.ChildlistBean> selectchildItem;
    /**
     * Price of the chosen top-level tag; it is shown in payPriceText, sent as qprice and passed to
     * the payment popup.
     */
    private float lablePrice;
    private ArrayList<String> tempLableLV2List;

    private String userId;
    private SharedPreferences sharedPreferences;
    private boolean isBuySuccess;


    @Override
    public int getLayoutId() {
        return R.layout.expert_user_put_q;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before init() runs, because init() and the listeners touch the bound
        // fields.
        bind = ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy so that Event() only receives
        // messages while the screen exists.
        EventBus.getDefault().register(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id has been stored.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // init() must create rvPhotoAdapter and selectchildItem before event() attaches listeners
        // to them; initdata() is asynchronous and fills the tags later.
        init();
        initdata();
        event();

    }

    private void init() {
        // Title is limited to 15 characters and body to 1000 through MaxTextLengthFilter.
        QTitle.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 15)});
        QContent.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 1000)});
        ivBack.setVisibility(View.VISIBLE);
        modularTitle.setText("我要提问");
        manager = new CheckPermissionManager(this);
        //配置RecyclerView
        photoRv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rvPhotoAdapter = new RvPhotoAdapter(R.layout.item_question_photo);
        photoRv.setAdapter(rvPhotoAdapter);
        // A File with an empty path is the add-button placeholder: convert() shows the add button
        // for it, and photos are inserted in front of it so it stays last.
        rvPhotoAdapter.addData(new File(""));
        selectchildItem = new ArrayList<>();
        UpDataFileList = new ArrayList<>();
    }

    private void event() {
        flowLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content, int posistion) {

                // Tapping a tag toggles it: a selected tag is removed and unhighlighted, while an
                // unselected one is added only while fewer than three are held.
                if (selectchildItem.contains(childlist.get(posistion))) {
                    selectchildItem.remove(childlist.get(posistion));
                    flowLayout.removeItemSelectSingle(posistion, R.color.logo);
                } else {
                    if (selectchildItem.size() >= 3) {
                        Toast.makeText(ExpertUserPutQuestionsActivity.this, "只能选择3个标签", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectchildItem.add(childlist.get(posistion));
                    flowLayout.isItemSelect_isClear(posistion, false);
                }
            }
        });
        rvPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete://删除
                        // Removing by adapter position drops that photo from the adapter data that
                        // the upload reads.
                        adapter.remove(position);
                        break;
                    case R.id.add_photo://相册
                        // The list counts the placeholder, so size 6 means five photos are already
                        // present and the picker is refused.
                        if (rvPhotoAdapter.getData().size() >= 6) {
                            Toast.makeText(context, "最多上传5张图片", Toast.LENGTH_SHORT).show();
                        } else {
                            photoPopWindow();
                        }
                        break;
                }
            }
        });
    }

    private void initdata() {
        /**
         * 联网获取标签列表
         */
        OkHttpUtils.get()
                .url(URLConstant.getExpertLableTree)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        parseData(response);
                    }
                });

    }

    private void parseData(String response) {
        // After onDestroy ButterKnife's unbind nulls the bound views, so a response arriving late
        // is ignored here.
        if (scrollView == null) {
            return;
        }
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        boolean success = false;
        try {
            // If the body isn't valid JSON or lacks a boolean "success", success stays false and
            // the tags are left empty.
            success = new JSONObject(response).getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (success) {
            Gson gson = new Gson();
            Expert_Q_LableTree expert_q_lableTree = gson.fromJson(response, Expert_Q_LableTree.class);
            filldata(expert_q_lableTree);

        }
    }

    //填充数据
    private void filldata(Expert_Q_LableTree expert_q_lableTree) {
        // An empty or missing entity list leaves the dropdown unbuilt, so tapping the top-level
        // label does nothing.
        if (expert_q_lableTree.getEntity() != null&&expert_q_lableTree.getEntity().size()>0) {
            lableTree = expert_q_lableTree.getEntity();
            initpop(lableTree);
            flowLayout.setTextColor(getResources().getColor(R.color.logo));
            flowLayout.setBackgroundResource(R.drawable.select_question_lable);

            // The first top-level tag is preselected and its price shown, matching the text
            // initpop() puts on the label.
            selectLableLV1(0);
            lablePrice=lableTree.get(0).getPrice();
            payPriceText.setText(""+lablePrice);
        }
    }

    //初始化popupwindow数据
    private void initpop(final List<Expert_Q_LableTree.EntityBean> entity) {
        // Names are copied in entity order, so a dropdown position equals the index into entity
        // for price and children.
        lable_lv1_list = new ArrayList<>();
        for (int i = 0; i < entity.size(); i++) {
            lable_lv1_list.add(entity.get(i).getTagname());
        }
        if (lable_lv1_list.size() > 0) {
            lableLv1.setText(lable_lv1_list.get(0));
        }
        //配置下面的popupmenu
        popupWindow = new ListPopupWindow(this);
        popupWindow.setAdapter(new PopuAdapter(context, lable_lv1_list));
        popupWindow.setAnchorView(LabelLv1);
        popupWindow.setWidth(ScreenUtil.getScreenWidth(context));
        popupWindow.setHeight(Utils.dp2px(this, 220));
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent)));
        // A modal popup takes all touches until dismissed; the mask shown when it opens is hidden
        // in the dismiss listener.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lableLv1.setText(lable_lv1_list.get(position));
                // Price and children both come from the same index; e.g. choosing position 2 sets
                // the price of entity 2 and shows entity 2's children.
                lablePrice=entity.get(position).getPrice();
                payPriceText.setText(lablePrice+"");
                selectLableLV1(position);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MaskImage.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Selecting a top-level tag discards all prior second-level picks and preselects the first
     * child, so a non-empty tag always starts with one pick.
     */
    private void selectLableLV1(int position) {

        if (lableTree!=null) {
            selectchildItem.clear();
            childlist = lableTree.get(position).getChildlist();
            ArrayList<String> tempList = getTempLableLV2List(childlist);
            // The old views are cleared before new names are set, so flow layout positions match
            // the new childlist indexes.
            flowLayout.clearAllView();
            flowLayout.setViews(tempList);
            if (childlist !=null && childlist.size() > 0){
                selectchildItem.add(childlist.get(0));
                flowLayout.isItemSelect_isClear(0, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The bus is unregistered before views are unbound so no event handler can reach an
        // unbound view.
        EventBus.getDefault().unregister(this);
        bind.unbind();
        super.onDestroy();
    }

    /**
     * The same list object is cleared and refilled on every call, so a list returned earlier
     * changes when this is called again; null or empty input yields an empty list.
     */
    public ArrayList<String> getTempLableLV2List(List<Expert_Q_LableTree.EntityBean.ChildlistBean> labelLv2list) {
        if (tempLableLV2List == null) {
            tempLableLV2List = new ArrayList<>();
        }
        tempLableLV2List.clear();
        if (labelLv2list!=null&&labelLv2list.size()>0) {
            for (int i = 0; i < labelLv2list.size(); i++) {
                tempLableLV2List.add(labelLv2list.get(i).getTagname());
            }
        }

        return tempLableLV2List;
    }


    @OnClick({R.id.ivBack, R.id.lable_lv1, R.id.llfoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            //选择一级标签
            case R.id.lable_lv1:
                // popupWindow is null until the tag tree has loaded, so early taps are ignored.
                if (popupWindow != null) {
                    popupWindow.show();
                    MaskImage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llfoot:
                // The footer only shows a notice that the feature is not yet open.
                ToastUtil.show(context,"功能暂未开放,尽请期待");
                break;
        }
    }

    //上传问题数据及图片 datas:图片文件集合，最后一项为添加按钮占位
    private void Upload_Q_Data(List<File> datas) {
        // Checks run in order title, body, tags, and the first failure stops the upload with its
        // own toast.
        if (TextUtils.isEmpty(QTitle.getText().toString())) {
            Toast.makeText(context, "请填写问题标题", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(QContent.getText().toString())) {
            Toast.makeText(context, "请详情描述问题，以便行家给您最全面的答复", Toast.LENGTH_SHORT).show();
            return;
        } else if (selectchildItem.size() <= 0) {
            Toast.makeText(context, "请选择问题标签", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog can't be cancelled and is dismissed in every callback branch.
        hud_dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show();

        // All second-level tags share one parent, so the first pick's pid serves as the top-level
        // tag id.
        String LV1Tagid ="" + selectchildItem.get(0).getPid();
        String LV2Tags = "";
        // Ids are joined with commas and no trailing comma; e.g. picks with ids 4, 7 and 9 give
        // "4,7,9".
        for (int i = 0; i < selectchildItem.size(); i++) {
            if (i == selectchildItem.size() - 1) {
                LV2Tags = LV2Tags+selectchildItem.get(i).getId();
            } else {
                LV2Tags = LV2Tags+ selectchildItem.get(i).getId() + ",";
            }
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("https://app.example/webapp/appuploadfilesforquestion")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("qprice", lablePrice + "")
                .addParams("senduserid", userId)
                .addParams("tagbigid", LV1Tagid)
                .addParams("tagsmallids", LV2Tags)
                .addParams("qtitile", QTitle.getText().toString())
                .addParams("qcontent", QContent.getText().toString());

            // The last item is the placeholder and is skipped; e.g. three photos plus placeholder
            // gives size 4 and files at indexes 0 to 2 are added, each under the field name
            // "file".
            if (datas.size() > 1) {
                for (int i = 0; i < datas.size()-1; i++) {
                    postFormBuilder.addFile("file", datas.get(i).getName(), datas.get(i));
                }
            }
            postFormBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hud_dialog.dismiss();
                    Toast.makeText(context, "报错", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onResponse(String response, int id) {
                    Log.e("response", response);
                    String message = "";
                    boolean success = false;
                    String entity = "";
                    String QuestonId = "";
                    // Fields are read in order, and a JSONException stops the rest; e.g. with no
                    // "QuestonId" the id stays empty, so a successful reply shows message and
                    // entity instead of the payment popup.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        message = jsonObject.getString("message");
                        success = jsonObject.getBoolean("success");
                        entity = "" + jsonObject.getString("entity");
                        QuestonId = "" + jsonObject.getString("QuestonId");
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    if (success) {
                        hud_dialog.dismiss();
                        if(!TextUtils.isEmpty(QuestonId)) {
                            PayPopWindow(QuestonId);
                        }else {
                            Toast.makeText(context, message + ":"+ entity, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        hud_dialog.dismiss();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    //点击之后弹出popwindow
    private void photoPopWindow() {
        // A new popup is built on each tap and kept in Photopopu so onActivityResult can dismiss
        // it.
        Photopopu = new SelectPopupWindow(context);
        Photopopu.setonclick(new SelectPopupWindow.popupOnClickListener() {


            @Override
            public void onPopItemClick(View view) {
                switch (view.getId()) {
                    // 从相册中选择
                    case R.id.tv_selectpopup_btn_pic:
                        // The album opens only when Check returns true. The two request codes, READ_PIC
                        // and CAMERA, keep the album and camera paths apart.
                        if (manager.Check(ExpertUserPutQuestionsActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                            ImageUtils imageUtils = new ImageUtils(context);
                            imageUtils.getImage(ExpertUserPutQuestionsActivity.this);
                        }
                        break;
                    // 拍照
                    case R.id.tv_selectpopup_btn_dcim:
                        // The camera path is only reached after CheckPermissionManager reports the
                        // permission is held.
                        if (manager.Check(ExpertUserPutQuestionsActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA)) {
                            useCamera();
                        }
                        break;
                    case R.id.tv_selectpopup_btn_cancel:
                        Photopopu.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        Photopopu.setAnimationStyle(R.style.popup_slide);
        // The popup slides up from the bottom, anchored to the root view R.id.Rl.
        Photopopu.showAtLocation((View) findViewById(R.id.Rl), Gravity.BOTTOM, 0, 0);

    }

    //支付费用
    private void PayPopWindow(String Qid) {
        // The payment popup is built with the server's question id, the current tag price and the
        // WENTI mode.
        payPopuView = new PayPopuView(context,Qid,lablePrice,PayPopuView.WENTI);
        payPopuView.setAnimationStyle(R.style.popup_slide);
        payPopuView.showAtLocation((View) findViewById(R.id.Rl), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cache file that the camera branch writes the captured bitmap into so its rotation can be
        // read from a file path.
        String path = getCacheDir() + "/tx.png";
        switch (requestCode) {
            // Request code 9 is handled as the album result; resultCode is not checked, so only a
            // null Intent counts as cancel here.
            case 9:// 相册
                if (data != null) {
                    Uri uri = data.getData();
                    ClipUtils clip = new ClipUtils(this);
                    String pathResult = clip.getPath(uri);
                    CompressionUtils compressionUtils = new CompressionUtils(this);
                    // When the resolved path contains "/raw//", the first six characters are
                    // dropped before decoding.
                    boolean isRawPath = pathResult.indexOf("/raw//") > -1 ? true : false;
                    if (isRawPath) {
                        pathResult = pathResult.substring(6);
                    }
                    Bitmap getimage = compressionUtils.getimage(pathResult);
                    if (!TextUtils.isEmpty(path)) {
                        // Rotation is read from the source file and applied before compression so
                        // the saved photo is upright.
                        int degree = PhotoBitmapUtils.readPictureDegree(pathResult);
                        Bitmap rotateBitmap = PhotoBitmapUtils.rotaingImageView(degree, getimage);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        rotateBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] byteArray = baos.toByteArray();
                        Bitmap bitmap = mBitmapUtils.compressImage(rotateBitmap, 180);
                        File file = Utils.getBitmap2FilePath(context, bitmap);
                        // Inserting at index 0 keeps the add-button placeholder last, which the
                        // upload and the five-photo limit rely on.
                        rvPhotoAdapter.addData(0, file);
                    }
                }
                // The chooser popup is dismissed whether or not a photo was returned.
                Photopopu.dismiss();
                break;
            // Code 11 matches the request code useCamera() uses when launching the capture Intent.
            case 11: {// 拍照（隐式意图）
                Photopopu.dismiss();
                // Both a null Intent and an Intent without extras are treated as a cancelled
                // capture.
                if (data == null) {
                    ToastUtil.show(context, "取消拍照");
                    break;
                }
                Bundle extras = data.getExtras();
                if (extras == null) {
                    ToastUtil.show(context, "取消拍照");
                    break;
                }
                // Without an output Uri, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap
                // under the "data" extra.
                Bitmap bitmap = (Bitmap) extras.get("data");
                try {
                    // The thumbnail is written to the cache file first so readPictureDegree has a
                    // file to inspect.
                    FileOutputStream fos = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] byteArray = baos.toByteArray();
                    int degree = PhotoBitmapUtils.readPictureDegree(path);
                    Bitmap rotateBitmap = PhotoBitmapUtils.rotaingImageView(degree, bitmap);
                    Bitmap bitmap1 = mBitmapUtils.compressImage(rotateBitmap, 200);
                    File file = Utils.getBitmap2FilePath(context, bitmap1);
                    // 添加按钮占位项保持在最后
                    rvPhotoAdapter.addData(0, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * On Android 6.0 and later the camera permission is checked at run time; if missing, a request
     * is made and the capture waits for a later tap, while older versions hold it from install.
     */
    private void useCamera() {
        // Explicit Intents / Implicit Intents
        // Explicit 显式意图
        // Implicit 隐式意图
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                manager.Check(ExpertUserPutQuestionsActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
                return;
            } else {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(camera, 11);
            }
        } else {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera, 11);
        }
    }



    /**
     * Delivered on the main thread, so the Handler created here posts to the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // Only a "WXPaySuccess" message counts, and only after a payment popup has been opened;
        // other messages are ignored.
        if (messageEvent.getMessage().equals("WXPaySuccess") && payPopuView != null){
            isBuySuccess = true;
            payPopuView.dismiss();
            // Finishing is delayed by 500 ms after dismissing the payment popup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static so it holds no reference to the activity; it lists the top-level tag names for the
     * dropdown.
     */
    private static class PopuAdapter extends BaseAdapter {
        ArrayList<String> arrayList;
        Context context;
        /**
         * Holds whichever holder getView() handled last; each row keeps its own holder in the view
         * tag.
         */
        private ViewHolder viewHolder;

        public PopuAdapter(Context context, ArrayList<String> arrayList) {
            this.arrayList = arrayList;
            this.context = context;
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
            // Positions double as ids because the names carry no id of their own.
            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Rows are inflated only when there is no recycled view, and the holder saved in the
            // tag avoids repeating findViewById.
            if (convertView == null) {

                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.popwindow_list_item, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String dataStr = arrayList.get(position);
            viewHolder.textView.setText(dataStr);
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }

    }

    /**
     * Inner class so it can use the activity; each item is either a photo file or the empty-path
     * placeholder.
     */
    public class RvPhotoAdapter extends BaseQuickAdapter<File, BaseViewHolder> {


        public RvPhotoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, File item) {

            // A null item or one with an empty path shows the add button; any other shows the
            // photo with its delete control.
            if (item != null && !item.getPath().equals("")) {
                helper.setVisible(R.id.normal_rl, true);
                helper.setVisible(R.id.add_photo, false);
            } else {
                helper.setVisible(R.id.add_photo, true);
                helper.setVisible(R.id.normal_rl, false);
            }
            ImageView photoview = helper.getView(R.id.imagePhoto);
            MyGlideImageLoader.getInstance().displayImage(item.getAbsolutePath(), photoview);
            // Registering both child ids routes their taps to the item child click listener set in
            // event().
            helper.addOnClickListener(R.id.delete);
            helper.addOnClickListener(R.id.add_photo);
        }
    }
}
