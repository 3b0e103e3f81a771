/*
 * Shows one question fetched by its id and lets a user flagged as isHangJia take it on. init reads
 * the stored user flags and the "Qid" extra, sets up the picture grid and the full-screen
 * ImageWatcher, and calls initdata when an id is present. The response is parsed with Gson and
 * rendered by filldata, which shows the footer only for an isHangJia user when isover is below 2.
 * Tapping the footer opens a confirm dialog whose positive button calls IWantAnswer; on success it
 * posts an EventBus event and moves on to ExpertQusetionExchangeActivity. bigPhotoStatus, updated
 * by the watcher's listener, lets onKeyDown send the back key to the watcher first.
 */
package com.selrevo.expert.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.FlowLayout;
import com.selrevo.customView.PhotoView.ImageWatcher;
import com.selrevo.customView.PhotoView.ImageWatcherHelper;
import com.selrevo.customView.PhotoView.MessagePicturesLayout;
import com.selrevo.expert.Bean.Expert_Q_Detail_QListBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertUnOverQDetailsActivity extends BaseActivity implements MessagePicturesLayout.Callback,
        ImageWatcher.OnPictureLongPressListener {

    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.Q_title)
    TextView QTitle;
    @BindView(R.id.LV1_Lable)
    TextView LV1Lable;
    @BindView(R.id.flowLayoutLV2)
    FlowLayout flowLayoutLV2;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.content_line)
    RelativeLayout contentLine;
    @BindView(R.id.Q_content)
    TextView QContent;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.photo_layout)
    MessagePicturesLayout photoLayout;
    @BindView(R.id.llfoot)
    LinearLayout llfoot;
    /**
     * Sent as the currentPage parameter and never changed in this class, so every detail request
     * asks for page 1.
     */
    private int currentPage = 1;
    @BindView(R.id.v_image_watcher)
    ImageWatcher vImageWatcher;
    @BindView(R.id.footText)
    TextView footText;
    private Unbinder bind;
    /**
     * 是否为沉浸式状态栏
     */
    private boolean isTranslucentStatus = false;
    /**
     * Read in init; it picks the userid sent by initdata and whether filldata may show the footer.
     */
    private boolean isHangJia;
    /**
     * Defaults to "0" when no "userid" is stored; sent as userid for users without isHangJia and
     * always as saveuserid.
     */
    private String currentUserId;
    /**
     * Taken from the "Qid" extra; null or empty skips the fetch, otherwise it is sent to both
     * endpoints and forwarded to the next activity.
     */
    private String qid;
    /**
     * Last state reported by the watcher's onStateChanged; it starts at 0 and onKeyDown compares
     * it with 3.
     */
    int bigPhotoStatus;

    @Override
    public int getLayoutId() {
        return R.layout.expert_q_unover_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before init, because init dereferences the bound views; the Unbinder is
        // kept so onDestroy can release them.
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        LocalStore localStore = new LocalStore(this);
        SharedPreferences sharedPreferences = localStore.LocalShared();
        isHangJia = sharedPreferences.getBoolean("isHangJia", false);
        currentUserId = sharedPreferences.getString("userid", "0");
        // 接收传递过来的问题id
        Intent intent = getIntent();
        qid = intent.getStringExtra("Qid");
        // Only a non-empty id starts the request; the title, grid and watcher setup below still
        // run without one.
        if (!TextUtils.isEmpty(qid)) {
            initdata();
        }
        modularTitle.setText("问题详情");
        ivBack.setVisibility(View.VISIBLE);

        // 九宫格
        photoLayout.setCallback(this);
        photoLayout.setRadius(8);

        flowLayoutLV2.setTextColor(getResources().getColor(R.color.logo));
        flowLayoutLV2.setBackgroundResource(R.drawable.select_question_lable);
        // isTranslucentStatus is false here, so the watcher receives the height from
        // Utils.calcStatusBarHeight; with true it would receive 0.
        vImageWatcher.setTranslucentStatus(!isTranslucentStatus ? Utils.calcStatusBarHeight(this) : 0);
        vImageWatcher.setErrorImageRes(R.mipmap.placeholder);
        vImageWatcher.setOnPictureLongPressListener(this);

        vImageWatcher.setLoader(new ImageWatcherHelper.GlideSimpleLoader());// 一定记得设置Loader

        vImageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                    float v, int state) {
                Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + v + "][" + state + "]");
            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                Log.e("IW2", "onStateChangeUpdate [" + position + "][" + uri + "][" + state + "]");
                // Only onStateChanged stores the state; onStateChangeUpdate just logs.
                bigPhotoStatus = state;
            }
        });

        // The same flag is passed on for the view with id fit, keeping its layout consistent with
        // the watcher's offset.
        Utils.fitsSystemWindows(isTranslucentStatus, findViewById(R.id.fit));

    }

    private void initdata() {
        // An isHangJia user is sent as userid "0"; any other user is sent with the stored id, e.g.
        // a stored "57" gives userid=57.
        OkHttpUtils.get().url("https://app.questions.example/webapp/getQuestionsListByqustionId")
                .addParams("currentPage", "" + currentPage).addParams("id", "" + qid)
                .addParams("userid", isHangJia ? "0" : currentUserId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the views keep their layout
                        // defaults.
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "onResponse: " + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when the body is not JSON or
                            // "success" is missing or not boolean, so that case reaches the same
                            // toast as an explicit false.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // The JSONObject is used only to read the flag; Gson parses the
                                // full body again into the bean.
                                Expert_Q_Detail_QListBean listBean = gson.fromJson(response,
                                        Expert_Q_Detail_QListBean.class);
                                filldata(listBean);
                            } else {
                                Toast.makeText(context, "请求不正确", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "请求不正确", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void filldata(Expert_Q_Detail_QListBean listBean) {
        Expert_Q_Detail_QListBean.EntityBean.QuestioninfoBean questioninfo = listBean.getEntity()
                .getQuestioninfo();
        // The QTitle check skips rendering when the response arrives after unbind has set the
        // bound fields to null.
        if (questioninfo != null && QTitle != null) {
            String qimgurls = questioninfo.getQimgurls();
            QTitle.setText(questioninfo.getQtitile());
            QContent.setText(listBean.getEntity().getQuestioninfo().getQcontent());
            LV1Lable.setText(listBean.getEntity().getQuestioninfo().getTagbigname());
            List<Expert_Q_Detail_QListBean.EntityBean.QuestioninfoBean.TagsmallidslistBean> tagsmallidslist = listBean
                    .getEntity().getQuestioninfo().getTagsmallidslist();
            if (tagsmallidslist != null) {
                for (int i = 0; i < tagsmallidslist.size(); i++) {
                    // Each tag name is passed to setView in list order; a null list adds nothing.
                    flowLayoutLV2.setView(tagsmallidslist.get(i).getTagname());
                }
            }
            if (qimgurls != null && qimgurls.length() >= 1) {// 说明有图片
                // qimgurls is a comma-separated list of relative paths, each prefixed with the
                // server base. For example "a.jpg,b.jpg" gives two Uris, and "a.jpg," gives one,
                // since split drops trailing empty strings.
                String[] splits = qimgurls.split(",");
                final ArrayList<Uri> imgurls = new ArrayList<>();
                for (int i = 0; i < splits.length; i++) {
                    imgurls.add(Uri.parse("https://app.questions.example/" + splits[i]));
                }
                photoLayout.set(imgurls, imgurls);
            }
            int isover = questioninfo.getIsover();
            // isover 0 or 1 shows the footer for an isHangJia user; 2 or more, or a user without
            // the flag, leaves its visibility unchanged.
            if (isHangJia && isover < 2) {
                llfoot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri uri, int pos) {

    }

    @Override
    public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // Opens the full-screen viewer from the tapped thumbnail with its group and URIs; the
        // viewer's state changes then update bigPhotoStatus.
        vImageWatcher.show(imageView, imageGroupList, urlList);
    }

    private void requestData(String parmes) {
        Toast.makeText(context, "去请求：" + parmes, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets every bound field to null and detaches both click listeners; a second call
        // would throw IllegalStateException.
        bind.unbind();
    }

    @OnClick({R.id.ivBack, R.id.llfoot})
    public void onViewClicked(View view) {
        // Both ids have their listeners set by the binding class, which calls this method with the
        // tapped view.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llfoot:
                showTipsDialog();
                break;
        }
    }

    private void showTipsDialog() {
        // The dialog can be cancelled; the negative button's listener is empty, so only the
        // positive button leads to IWantAnswer.
        CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true).setTitle("提示")
                .setMsg("您确定要解答此问题么？").setNegativeButton("等等看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("解答", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IWantAnswer();
                    }
                });
        commonlyDialog.show();
    }

    /**
     * 接单
     */
    private void IWantAnswer() {
        // Unlike initdata, the stored user id is sent as saveuserid even for an isHangJia user.
        OkHttpUtils.get().url("https://app.questions.example/webapp/QuestionJieDan").addParams("qid", "" + qid)
                .addParams("saveuserid", "" + currentUserId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the user sees no toast.
                        Log.e("OrderRequest", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // success stays false when parsing fails, so a malformed body ends in the
                        // failure toast. It is assigned before "message" is read, so a body with
                        // success true and no message still counts as success.
                        boolean success = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            success = jsonObject.getBoolean("success");
                            jsonObject.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (success) {
                            // The event is posted before navigation; the exchange screen gets the
                            // same Qid, and this screen finishes.
                            EventBus.getDefault().post(new MessageEvent("OrderSuccess", "Order"));
                            Toast.makeText(context, "接单成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, ExpertQusetionExchangeActivity.class);
                            intent.putExtra("Qid", qid);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(context, "接单失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 大图显示时返回键先退出大图
        if (keyCode == KeyEvent.KEYCODE_BACK && bigPhotoStatus == 3) {
            // While the state is 3, the watcher's exit handler runs and the key is consumed; in
            // any other state the default back handling applies.
            vImageWatcher.handleExitTouchResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
