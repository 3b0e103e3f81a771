/*
 * onCreate binds the views, reads enterpriseId and isDemonstrate, sets up a four-column image grid
 * and, when enterpriseId is nonzero, loads the saved introduction and album through company.
 * galleryList and imgIds are parallel lists kept in step by company, galleryAdd and the delete
 * receiver, so an image's grid position is also the index of its server id. Adding an image runs
 * picker result, then onActivityResult, then QCloudUpload, then galleryAdd. Deleting runs the
 * grid's delete broadcast, then the receiver, then galleryDelete.
 */
package com.selrevo.View.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.QCloudUpload;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.BackEditText;
import com.selrevo.local.activity.addimages.adapter.GridImageAdapter;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业名片制作第二页：企业简介和企业相册。相册图片选好后经腾讯云上传，再登记到名片相册；删除相册图片时同时删除服务端记录。
 * isDemonstrate 为 true 时是逐步制作（取消、上一步、下一步），为 false 时只编辑本页后提交关闭。
 */
public class EnterpriseCardSecondActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.all_column1)
    TextView all_column1;
    @BindView(R.id.ed_enterprise_introduction)
    BackEditText ed_enterprise_introduction;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_pre)
    TextView tv_pre;

    /**
     * Checked before the picker opens; the picker starts only when Check passes.
     */
    private CheckPermissionManager manager;
    /**
     * Stored user id as text, defaulting to "0". It must hold digits, because each request body
     * parses it with Integer.valueOf, and that NumberFormatException is not caught by the
     * JSONException handlers.
     */
    private String currentuserid;
    /**
     * 0 marks a card with nothing saved yet; onCreate then skips loading existing data, while the
     * save requests still send 0 as the id.
     */
    private int enterpriseId;
    /**
     * Step-by-step mode is the default when the extra is absent.
     */
    private boolean isDemonstrate = true;
    private GridImageAdapter mAdapter;
    //相册图片，与 imgIds 按位置一一对应
    private List<LocalMedia> galleryList = new ArrayList<>();
    /**
     * Entries are removed by index in the delete receiver, so if this list fell out of step with
     * the grid, the wrong server image would be deleted.
     */
    private List<Integer> imgIds = new ArrayList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mDeleteReceiver;
    /**
     * Local path of the most recently picked image.
     */
    private String path_image;

    @Override
    protected String getPageName() {
        return "企业名片制作第二页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_card_second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        manager = new CheckPermissionManager(this);
        currentuserid = new LocalStore(this).LocalShared().getString("userid", "0");
        Intent intent = getIntent();
        enterpriseId = intent.getIntExtra("enterpriseId", 0);
        isDemonstrate = intent.getBooleanExtra("isDemonstrate", true);
        if (isDemonstrate) {
            all_column1.setVisibility(View.VISIBLE);
            tv_pre.setVisibility(View.VISIBLE);
            tv_next.setText("下一步");
        } else {
            all_column1.setVisibility(View.GONE);
            tv_pre.setVisibility(View.GONE);
            tv_next.setText("提交");
        }
        modularTitle.setText("企业名片");
        all_column1.setText("取消");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        all_column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before leaving; only the positive button finishes the
                // screen, and the negative handler is empty.
                new CommonlyDialog(context).builder().setCancelable(true)
                        .setTitle("温馨提示").setMsg("确定要退出编辑吗？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid's add cell opens the picker for a single image with request code 2008, which
        // onActivityResult checks for.
        mAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (manager.Check(EnterpriseCardSecondActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .onlyImage(true)
                            .isTagging(false)
                            .setMaxSelectCount(1) // 最大选择图片数量
                            .setViewImage(true) //是否点击放大图片查看
                            .start(EnterpriseCardSecondActivity.this, 2008); // 打开相册
                }
            }
        });
        mAdapter.setList(galleryList);
        mRecyclerView.setAdapter(mAdapter);
        // 网格里点删除时，适配器已移除该图，这里按位置删除服务端的相册记录
        mDeleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The index is -1 when the broadcast carries none, and the bounds check ignores
                // it, as it does any index past the known ids. Example: with ids [11, 12, 13] and
                // index 1, id 12 is removed and deleted on the server, leaving [11, 13].
                int index = intent.getIntExtra("index", -1);
                if (index >= 0 && index < imgIds.size()) {
                    galleryDelete(imgIds.remove(index));
                }
            }
        };
        // Only local broadcasts with exactly this action reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeleteReceiver, new IntentFilter("android.intent.action.PHOTO_VIDEO_DELECT"));

        tv_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back starts the first step again with the same id and closes this screen.
                Intent intent = new Intent(EnterpriseCardSecondActivity.this, EnterpriseCardFirstActivity.class);
                intent.putExtra("enterpriseId", enterpriseId);
                startActivity(intent);
                finish();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only introduction blocks saving; the text is sent
                // untrimmed when it passes.
                if (TextUtils.isEmpty(ed_enterprise_introduction.getText().toString().trim())) {
                    ToastUtil.show(EnterpriseCardSecondActivity.this, "请输入企业简介");
                    return;
                }
                getEnterpriseCardSecond();
            }
        });
        // A card with id 0 has nothing to load, so the grid starts empty.
        if (enterpriseId != 0) {
            company(enterpriseId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the broadcast manager from holding the receiver, which refers to
        // this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeleteReceiver);
    }

    /**
     * 已有的企业简介和相册
     */
    private void company(int shopInfoId) {
        // Replaces both local lists with the server's album and fills the introduction. It is also
        // called after a failed delete to bring the removed image back.
        OkHttpUtils.get().url(URLConstant.company(shopInfoId)).addParams("userId", currentuserid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // getJSONObject throws if entity is missing, and the catch below then leaves
                    // both lists as they were.
                    JSONObject entity = new JSONObject(response).getJSONObject("entity");
                    JSONObject shopInfo = entity.optJSONObject("shopInfo");
                    // The isNull check skips a JSON null, which getString would otherwise turn
                    // into the text "null".
                    if (shopInfo != null && !shopInfo.isNull("context")) {
                        ed_enterprise_introduction.setText(shopInfo.getString("context"));
                    }
                    JSONArray imgList = entity.optJSONArray("imgList");
                    // Both lists are cleared together so they refill with aligned indexes.
                    galleryList.clear();
                    imgIds.clear();
                    // The null check in the loop condition makes a missing imgList produce two
                    // empty lists.
                    for (int j = 0; imgList != null && j < imgList.length(); j++) {
                        JSONObject img = imgList.getJSONObject(j);
                        // Each image goes into both lists in the same iteration, which keeps the
                        // indexes paired.
                        galleryList.add(new LocalMedia(img.getString("imgPath"), "IMAGE", "", img.getInt("imgId")));
                        imgIds.add(img.getInt("imgId"));
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存企业简介
     */
    private void getEnterpriseCardSecond() {
        JSONObject data = new JSONObject();
        try {
            // The card id ties the introduction to the card being edited.
            data.put("id", enterpriseId);
            data.put("userId", Integer.valueOf(currentuserid));
            data.put("description", ed_enterprise_introduction.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().url(URLConstant.getEnterpriseCardSecond()).content(data.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // A response with success false does nothing visible; only success moves on.
                    if (new JSONObject(response).getBoolean("success")) {
                        if (isDemonstrate) {
                            Intent intent = new Intent(EnterpriseCardSecondActivity.this, EnterpriseCardThirdActivity.class);
                            intent.putExtra("enterpriseId", enterpriseId);
                            startActivity(intent);
                        }
                        // Finishes in both modes; in step-by-step mode the third step is started
                        // first.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 把上传好的图片登记到名片相册，返回的 entity 是相册图片的 id
     */
    private void galleryAdd(final String url) {
        // The uploaded image joins the grid only after the server accepts it, so galleryList and
        // imgIds grow together, using the id returned in entity.
        JSONObject data = new JSONObject();
        try {
            data.put("id", enterpriseId);
            data.put("userId", Integer.valueOf(currentuserid));
            data.put("imgPath", url);
            data.put("mediaType", "IMAGE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().url(URLConstant.getEnterpriseCardSecond_image()).content(data.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // optInt gives 0 if entity is missing or not a number, and that 0 is then
                        // stored as the image id.
                        int imgId = jsonObject.optInt("entity");
                        galleryList.add(new LocalMedia(url, "IMAGE", "", imgId));
                        imgIds.add(imgId);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(EnterpriseCardSecondActivity.this, "上传失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除名片相册里的图片
     */
    private void galleryDelete(int imgId) {
        // When this runs, the grid and imgIds no longer contain the image; only the server record
        // remains to be removed.
        JSONObject data = new JSONObject();
        try {
            data.put("id", enterpriseId);
            data.put("userId", Integer.valueOf(currentuserid));
            data.put("imgId", imgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().url(URLConstant.getEnterpriseCardSecond_image_delect()).content(data.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
                ToastUtil.show(EnterpriseCardSecondActivity.this, "删除失败");
                // After a network error, reloading from the server puts the image and its id back
                // into both lists.
                company(enterpriseId);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // A response with success false only shows a toast, and the local lists stay
                    // without the image.
                    if (!new JSONObject(response).getBoolean("success")) {
                        ToastUtil.show(EnterpriseCardSecondActivity.this, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any result for request 2008 that carries data is
        // handled.
        if (requestCode == 2008 && data != null) {
            // The picker returns paths under select_result; with a maximum of one image, only the
            // first path is used.
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images != null && !images.isEmpty()) {
                path_image = images.get(0);
                // The upload is asynchronous, and the image reaches the grid only when galleryAdd
                // runs with the returned access URL.
                QCloudUpload.upload(context, path_image, new QCloudUpload.OnUploaded() {
                    @Override
                    public void onUploaded(String accessUrl) {
                        galleryAdd(accessUrl);
                    }
                });
            }
        }
        // super runs for every request code, so results this screen does not handle still reach
        // the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
