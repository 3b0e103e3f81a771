/*
 * Lets a user write an organization article and publish it. Images picked through PictureSelector
 * are shown in a four-column grid and uploaded one by one as soon as they are chosen, and each
 * returned URL is stored in urlList at its image's position. A local broadcast carrying an index
 * removes that URL slot. The send button checks the title, that there is text or an image, and
 * that no upload is pending, then posts a JSON body with the ids, texts, type, notify flag and
 * image URLs.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.local.activity.addimages.GlideEngine;
import com.selrevo.local.activity.addimages.adapter.GridImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布组织文章（公告 NOTICE 或新闻动态 NEWS）：标题、正文和图片，可选通知全体成员。
 * 图片选好后逐张上传，全部上传完才能发布。
 */
public class OrganizationArticlePublishActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.bus_name)
    TextView bus_name;
    @BindView(R.id.sendApply)
    Button sendApply;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.richEditText)
    EditText richEditText;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;

    /**
     * Read from local storage key "userid", defaulting to "0", and sent to the server as an
     * integer.
     */
    private String userId;
    /**
     * Defaults to 0 when the intent carries no organizationId.
     */
    private int organizationId;
    private String contentType;
    private GridImageAdapter mAdapter;
    //已上传图片的地址，与网格按位置对应，未上传完的位置为 null
    private List<String> urlList = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver mDeleteReceiver;

    @Override
    protected String getPageName() {
        return "发布组织文章";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_article_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        userId = new LocalStore(this).LocalShared().getString("userid", "0");
        Intent intent = getIntent();
        organizationId = intent.getIntExtra("organizationId", 0);
        contentType = intent.getStringExtra("contentType");
        bus_name.setText(intent.getStringExtra("layout_name"));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Four images per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the gallery for images only, allows up to 9, and preselects the images
                // already in the grid.
                PictureSelector.create(OrganizationArticlePublishActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9)
                        .selectionMode(2)
                        .selectionData(mAdapter.getData())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // 每次返回的是全部已选图片，全部重新上传
                                mAdapter.setList(result);
                                mAdapter.notifyDataSetChanged();
                                // One null is added for each image before its upload starts, so
                                // every response has a slot to fill, and sending stays blocked
                                // until all slots are set. For example, picking three images gives
                                // [null, null, null], and after two responses [url0, url1, null]
                                // still blocks publishing.
                                urlList.clear();
                                for (int i = 0; i < result.size(); i++) {
                                    urlList.add(null);
                                    uploadImage(result, i);
                                }
                            }

                            // Cancelling leaves the grid and urlList as they were.
                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        recycler.setAdapter(mAdapter);
        mDeleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing index arrives as -1 and, like any index past the end, is ignored.
                int index = intent.getIntExtra("index", -1);
                if (index >= 0 && index < urlList.size()) {
                    // remove(int) shifts every later URL down one place.
                    urlList.remove(index);
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeleteReceiver, new IntentFilter("android.intent.action.PHOTO_VIDEO_DELECT"));

        sendApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when Utils.isFastClick() returns false.
                if (!Utils.isFastClick()) {
                    return;
                }
                // Both texts are trimmed, so input made only of spaces counts as empty.
                String title = et_title.getText().toString().trim();
                String content = richEditText.getText().toString().trim();
                if (title.length() == 0) {
                    ToastUtil.show(context, "请输入标题");
                    return;
                }
                // Text alone, images alone, or both are accepted; only the case with neither is
                // refused.
                if (content.length() == 0 && urlList.isEmpty()) {
                    ToastUtil.show(context, "请输入正文或添加图片");
                    return;
                }
                // A null slot means that upload is still running or has failed. A failed slot
                // stays null, so images must be picked again before publishing.
                if (urlList.contains(null)) {
                    ToastUtil.show(context, "图片正在上传中，请稍后...");
                    return;
                }
                publishArticle(title, content);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; otherwise LocalBroadcastManager keeps the
        // receiver, and through it this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeleteReceiver);
    }

    /**
     * 上传第 position 张图片，返回的 entity 第一项的 url 即图片地址
     */
    private void uploadImage(final List<LocalMedia> mediaList, final int position) {
        // The media object is captured so the response can look up the image's current index
        // rather than relying on position, which may be stale by then.
        final LocalMedia media = mediaList.get(position);
        // The file is read from the image's real path and sent as multipart field imgFile under
        // its own file name.
        File file = new File(media.getRealPath());
        OkHttpUtils.post().url(URLConstant.releasePost_pic())
                .addFile("imgFile", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "图片上传失败==" + e);
                // The slot stays null, so publishing remains blocked.
                ToastUtil.show(context, "图片上传失败，请重新选择图片");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Expects an entity array whose first object has a url string; any other shape
                    // throws JSONException and is reported as a failed upload.
                    String url = new JSONObject(response).getJSONArray("entity").getJSONObject(0).getString("url");
                    // 上传期间列表已被换掉或删掉该图时不再记录
                    int index = mediaList.indexOf(media);
                    if (mAdapter.getData() == mediaList && index >= 0 && index < urlList.size()) {
                        urlList.set(index, url);
                        mAdapter.upLoad(1, index);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "图片上传失败，请重新选择图片");
                }
            }
        });
    }

    /**
     * 发布文章
     */
    private void publishArticle(String title, String content) {
        JSONObject data = new JSONObject();
        try {
            JSONArray imgList = new JSONArray();
            // URLs go out in urlList order, each wrapped in an object with a url key. For example,
            // two images give [{"url":u0},{"url":u1}].
            for (String url : urlList) {
                imgList.put(new JSONObject().put("url", url));
            }
            data.put("orgId", organizationId);
            data.put("userId", Integer.valueOf(userId));
            data.put("name", title);
            data.put("content", content);
            data.put("contentType", contentType);
            // A checked box sends notify as true.
            data.put("notify", cb_protocol.isChecked());
            data.put("imgList", imgList);
        } catch (JSONException e) {
            // Only the stack trace is printed, and the request is still sent with whatever fields
            // were put before the error.
            e.printStackTrace();
        }
        // The JSON is posted as a raw string body rather than as form fields.
        OkHttpUtils.postString().url(URLConstant.getOrganizationArticlePbulish()).content(data.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws if success is missing or not a boolean value, which ends
                    // in the parse-error toast.
                    if (jsonObject.getBoolean("success")) {
                        ToastUtil.show(context, "发布成功");
                        // The page closes only on success; on failure the form stays filled so the
                        // user can try again.
                        finish();
                    } else {
                        // optString shows the server's message, or an empty string if there is
                        // none.
                        ToastUtil.show(context, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }
}
