/*
 * Shows statistics for one organization questionnaire. On create it reads the questionnaire id
 * from the intent and the user id from local preferences, then posts a detail request. The
 * response fills the header texts and a list of questions. Each question row either links to a
 * text-answer detail screen or nests a second list of options whose vote counts open per-option
 * screens. The share icon depends on orgId, status and name, which only the response sets. It
 * opens a popup whose items share a link or a picture that is loaded on a background thread into
 * shareBitmap.
 */
package com.selrevo.View.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.OrganizationQuestionnaireDetailEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.FoldTextView;
import com.selrevo.customView.PopupShare;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationQuestionnaireStatisticalActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RvOrganizationAdapter rvOrganizationAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_content)
    FoldTextView tv_content;
    private SharedPreferences sharedPreferences;
    private String userId;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ll)
    LinearLayout ll;
    private PopupShare shareDialog;
    /**
     * orgId, status and name stay at 0, null and null until the detail response has been parsed;
     * the share click reads all three.
     */
    private int orgId;
    private String status;
    private String name;
    private Tencent mTencent;
    @Override
    protected String getPageName() {
        return "组织问卷统计页";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_questionnaire_statistical;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the @BindView fields; until then they are null.
        ButterKnife.bind(this);
        mTencent = TencentUtil.newInstance(this);
        //初始化微信分享应用
        wxShare = new WXShare(this);
        wxShare.regToWx();
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored; the share click later
        // parses this string with Integer.valueOf.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Defaults to 0 when the intent has no extra; the same value is the request key and the
        // tag id put into share links.
        Id = getIntent().getIntExtra("Id", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("统计");
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                URLConstant.getShareAdd(Integer.valueOf(userId),Id,0,0,orgId,"ORG_QA");
                // status is null until the response arrives, so a tap before then matches neither
                // branch and opens no popup; only NORMAL and CLOSED each pick a share image.
                if ("NORMAL".equals(status)) {
                    ShareFunction(Id+"",name,"", "https://assets.example/images/static/program/share_qa.png");
                } else if("CLOSED".equals(status)){
                    ShareFunction(Id+"",name,"", "https://assets.example/images/static/program/share_qa_statistics.png");
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows appear only when onResponse passes the question list to
        // setNewData.
        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_questionnaire_statistical, null);
        recyclerView.setAdapter(rvOrganizationAdapter);
        getQuestionnaireDetail(Id);
    }

    private int Id;

    private void getQuestionnaireDetail(int id) {
        OkHttpUtils.post()
                .url(URLConstant.getQuestionnaireDetail(id))
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, so the list and header stay empty.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        OrganizationQuestionnaireDetailEntity organizationQuestionnaireDetailEntity = gson.fromJson(response, OrganizationQuestionnaireDetailEntity.class);
                        // Gson returns null for an empty body; a missing entity also ends handling
                        // here, before any field or view is set.
                        if (organizationQuestionnaireDetailEntity == null || organizationQuestionnaireDetailEntity.getEntity() == null) {
                            Log.e("TAG", "搜索页面数据为空==" + response);
                            return;
                        }
                        rvOrganizationAdapter.setNewData(organizationQuestionnaireDetailEntity.getEntity().getQuestionList());
                        // The same body is parsed a second time with org.json to read the header
                        // fields. A missing key throws JSONException, which skips every step after
                        // it. For example, a missing endTime still leaves orgId, status, name and
                        // the title set, but the content is not shown.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");
                                orgId = entity.getInt("orgId");
                                status = entity.getString("status");
                                name = entity.getString("name");
                            tv_title.setText(entity.getString("name"));
                            // Drops the last three characters of endTime before display. A value
                            // shorter than three characters would throw
                            // StringIndexOutOfBoundsException, which the JSONException handler
                            // does not catch.
                            tv_date.setText("截止时间：" + entity.getString("endTime").substring(0, entity.getString("endTime").length() - 3));
                            tv_content.setText(entity.getString("content"));
                            // Status strings other than NORMAL and CLOSED leave tv_state as the
                            // layout defines it.
                            if (entity.getString("status").equals("NORMAL")) {
                                tv_state.setBackgroundResource(R.drawable.solid_vote_onging);
                                tv_state.setText("进行中");
                            } else if (entity.getString("status").equals("CLOSED")) {
                                tv_state.setBackgroundResource(R.drawable.solid_vote_complete);
                                tv_state.setText("已结束");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Binds one row per question: a must-answer marker, the title tagged with its type, and then
     * either a detail link or a nested option list.
     */
    class RvOrganizationAdapter extends BaseQuickAdapter<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean, BaseViewHolder> {


        public RvOrganizationAdapter(int layoutResId, @Nullable List<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean item) {
            ImageView iv_facing = helper.getView(R.id.iv_facing);
            TextView tv_name = helper.getView(R.id.tv_name);
            RecyclerView recycleview = helper.getView(R.id.recycleview);
            TextView tv_check_detail = helper.getView(R.id.tv_check_detail);
            // INVISIBLE rather than GONE keeps the marker's space in the layout for optional
            // questions.
            if (item.isMust()) {
                iv_facing.setVisibility(View.VISIBLE);
            } else {
                iv_facing.setVisibility(View.INVISIBLE);
            }
            // A type other than QA, SINGLE or MULTIPLE sets no title, so a recycled row keeps the
            // text from its previous question.
            if (item.getQuestionType().equals("QA")) {
                tv_name.setText(item.getOptionKey() + "." + item.getContent() + "  【填空题】");
            } else if (item.getQuestionType().equals("SINGLE")) {
                tv_name.setText(item.getOptionKey() + "." + item.getContent() + "  【单选题】");
            } else if (item.getQuestionType().equals("MULTIPLE")) {
                tv_name.setText(item.getOptionKey() + "." + item.getContent() + "  【多选题】");
            }
            // Text-answer questions have no options to count. They instead show a link that opens
            // the options detail screen with optionId 0 and isShow false.
            if (item.getQuestionType().equals("QA")) {
                recycleview.setVisibility(View.GONE);
                tv_check_detail.setVisibility(View.VISIBLE);
                tv_check_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrganizationQuestionnaireStatisticalActivity.this, OrganizationQuestionnaireOptionsDetailActivity.class);
                        intent.putExtra("questionId", item.getId());
                        intent.putExtra("optionId", 0);
                        intent.putExtra("isShow", false);
                        startActivity(intent);
                    }
                });
            } else {
                recycleview.setVisibility(View.VISIBLE);
                tv_check_detail.setVisibility(View.GONE);
                recycleview.setLayoutManager(new LinearLayoutManager(OrganizationQuestionnaireStatisticalActivity.this));
                // A new options adapter is created on every bind and stored in the shared field
                // rvOrganizationAdapter1, which therefore refers to the row bound last.
                rvOrganizationAdapter1 = new RvOrganizationAdapter1(R.layout.item_organization_questionnaire_options, null);
                recycleview.setAdapter(rvOrganizationAdapter1);
                rvOrganizationAdapter1.setNewData(item.getOptionList());
            }
        }
    }

    private RvOrganizationAdapter1 rvOrganizationAdapter1;

    /**
     * Binds one option row. The header views show only on the first row and the bottom view3 only
     * on the last.
     */
    class RvOrganizationAdapter1 extends BaseQuickAdapter<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean.OptionListBean, BaseViewHolder> {


        public RvOrganizationAdapter1(int layoutResId, @Nullable List<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean.OptionListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean.OptionListBean item) {
            LinearLayout ll = helper.getView(R.id.ll);
            View view1 = helper.getView(R.id.view1);
            View view3 = helper.getView(R.id.view3);
            TextView tv_options = helper.getView(R.id.tv_options);
            TextView tv_statistical = helper.getView(R.id.tv_statistical);

            // With a single option, position 0 is also size()-1, so that row shows ll, view1 and
            // view3 together.
            if (helper.getLayoutPosition() == 0) {
                ll.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
            }else{
                view1.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
            }
            if (helper.getLayoutPosition() == getData().size()-1) {
                view3.setVisibility(View.VISIBLE);
            }else{
                view3.setVisibility(View.GONE);
            }
            // Customized options get a highlighted 【详情】 suffix that opens the detail screen for
            // this option with isShow true; other options show plain text.
            if (item.isCustomized()) {
                tv_options.setText(PartTextColorHeightLight(item.getOptionKey() + "." + item.getContent() + "【详情】", "【详情】"));
                tv_options.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrganizationQuestionnaireStatisticalActivity.this, OrganizationQuestionnaireOptionsDetailActivity.class);
                        intent.putExtra("questionId", item.getQuestionId());
                        intent.putExtra("optionId", item.getId());
                        intent.putExtra("isShow", true);
                        startActivity(intent);
                    }
                });
            } else {
                tv_options.setText(item.getOptionKey() + "." + item.getContent());
            }
            // Concatenating an empty string passes text to setText rather than an int, which would
            // be read as a resource id. Tapping the count opens the list for this option.
            tv_statistical.setText(item.getVoteCount()+"");
            tv_statistical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrganizationQuestionnaireStatisticalActivity.this, OrganizationQuestionnaireOptionsActivity.class);
                    intent.putExtra("questionId", item.getQuestionId());
                    intent.putExtra("optionId", item.getId());
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Colors the first case-insensitive match of searchContent within content. For content
     * "A.Yes【详情】" and searchContent "【详情】", index is 5, so characters 5 to 9 are colored. With no
     * match, the text is returned uncolored.
     */
    private SpannableString PartTextColorHeightLight(String content, String searchContent) {
        int index = content.toLowerCase().indexOf(searchContent.toLowerCase());
        if (index == -1) {
            return new SpannableString(content);
        }
        SpannableString spannableString06 = new SpannableString(content);
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#0080CB"));
        spannableString06.setSpan(colorSpan04, index, index + searchContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString06;
    }
    private WXShare wxShare;
    /**
     * Starts loading the share picture, then builds two targets from tagId: an applet page path
     * and a web link. It shows the popup anchored at the bottom of ll, and each item dismisses the
     * popup after acting.
     */
    private void ShareFunction(String tagId, String shopInfoName, String description, String url) {
        String imageurl;
        // Any url that does not contain "https" is prefixed with the app host.
        if (url.contains("https")) {
            imageurl = url;
        } else {
            imageurl = "https://app.example/" + url;
        }
        // An empty url falls back to the bundled applet logo, passed as a resource id instead of a
        // string.
        if (TextUtils.isEmpty(url)) {
            makeShareBitMap(R.mipmap.applet_log);
        } else {
            makeShareBitMap(imageurl);
        }
        String webPageUrl = "pages/question/question?id=" + tagId;
        String webPageUrl2 = "https://app.example//app/newfenxiang?myscene=paper&tagId=" + tagId;
        shareDialog = new PopupShare(this);
        shareDialog.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {
                switch (v.getId()) {
                    case R.id.lly_share_link://复制链接
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData mClipData = ClipData.newPlainText("Label", webPageUrl2);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(OrganizationQuestionnaireStatisticalActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx://微信
                        // The wxShare items read shareBitmap at tap time, so they use whatever the
                        // background load has stored by then, possibly nothing yet.
                        wxShare.shareApplet(webPageUrl, shopInfoName, shareBitmap);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_friend://朋友圈
                        wxShare.wx_share(webPageUrl2, shopInfoName, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qq:  //qq
                        // The QQ and Qzone shares pass the image URL rather than shareBitmap, so
                        // they do not depend on the background load.
                        mTencent.shareToQQ(OrganizationQuestionnaireStatisticalActivity.this, TencentUtil.getShareQQParam(webPageUrl2, shopInfoName, description,imageurl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone: //qq空间
                        mTencent.shareToQzone(OrganizationQuestionnaireStatisticalActivity.this, TencentUtil.getShareQZoneParam(webPageUrl2, shopInfoName, description, imageurl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;
                }
            }
        });
    }
    /**
     * shareBitmap is written on the worker thread and read on the main thread, hence volatile.
     */
    private volatile Bitmap shareBitmap;
    private Handler workHandler;
    private volatile HandlerThread mHandlerThread;

    /**
     * Each call starts a new HandlerThread and loads the picture on it, so the main thread is not
     * blocked. The result is written to shareBitmap unless a later call has started a new load.
     */
    public void makeShareBitMap(Object url) {
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = mBitmapUtils.getUrlImage(OrganizationQuestionnaireStatisticalActivity.this, url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper ends this one-shot thread after its single message, so no
                // thread is left running after its load.
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);
    }

}
