/*
 * Shows one organization questionnaire, lets the user answer it, checks the answers and posts
 * them, and offers a share popup. The questionnaire id comes from the "Id" intent extra. onResume
 * fetches the detail, keeps the parsed entity and hands its question list to the outer adapter,
 * which gives each question either a text field or a nested option list. The watchers and click
 * handlers in those adapters write answers and selected flags straight into the entity's own
 * beans, so the submit handler reads the user's input by walking that same entity. Sharing loads a
 * bitmap on a worker thread while the popup is open, then sends it through the chosen channel.
 */
package com.selrevo.View.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.selrevo.Entity.QuestionnaireSubmitEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**问卷详情
 */

public class OrganizationQuestionnaireDetailActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    private RvOrganizationQuestionnaireDetailAdapter rvOrganizationQuestionnaireDetailAdapter;
    private RvOrganizationQuestionnaireDetailAdapter1 rvOrganizationQuestionnaireDetailAdapter1;
    private RvOrganizationQuestionnaireDetailAdapter2 rvOrganizationQuestionnaireDetailAdapter2;
    /**
     * Null until the first detail response parses with a non-null entity; onResume and the submit
     * handler both test it, and the adapters' rows are bound to its question and option objects.
     */
    private OrganizationQuestionnaireDetailEntity organizationQuestionnaireDetailEntity;
    private SharedPreferences sharedPreferences;
    private String userId;
    private int Id;
    /**
     * Rebuilt from scratch on each submit press and then serialized as the request body: one entry
     * per accepted option or per text question.
     */
    private List<QuestionnaireSubmitEntity.UserList> userList=new ArrayList<>();
    private List<String> list = new ArrayList<>();
    private List<String> list1 = new ArrayList<>();

    public interface  onListener{
         void OnListener(String str,int type,int number);

    }
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getPageName() {
        return "组织问卷详情页";
    }

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    private PopupShare shareDialog;
    private String name;
    private Tencent mTencent;
    private WXShare wxShare;
    /**
     * Written by the worker thread in makeShareBitMap and read on the UI thread when a share item
     * is tapped, hence volatile.
     */
    private volatile Bitmap shareBitmap;
    private Handler workHandler;
    /**
     * Replaced by each makeShareBitMap call; a worker compares its own thread against it to learn
     * whether a newer load has started since.
     */
    private volatile HandlerThread mHandlerThread;
    /**
     * Set from the detail response's orgId and stays 0 until that response arrives.
     */
    private int orgId;
    @BindView(R.id.ll)
    LinearLayout ll;



    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_questionnaire_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Later passed to Integer.valueOf for sharing and submitting, so the stored value, or
        // Constant.USER_DEFULT, must be a decimal integer string or those calls throw
        // NumberFormatException.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // A missing extra gives 0, which is then used as the questionnaire id in every request and
        // share link.
        Id = getIntent().getIntExtra("Id", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrganizationQuestionnaireDetailActivity.this.finish();
            }
        });
        modularTitle.setText("问卷详情");
        iv_share.setVisibility(View.VISIBLE);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads orgId and name as the detail response left them, so before it arrives
                // orgId is 0 and name is null.
                URLConstant.getShareAdd(Integer.valueOf(userId), Id, 0, 0, orgId, "ORG_QA");
                // The description is empty and the image URL already contains "https", so
                // ShareFunction uses it unchanged.
                ShareFunction(Id+"",name,"","https://static.example/images/static/program/share_qa.png");

            }
        });
        rv_topic.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no data; setNewData in the detail callback fills it once the response
        // arrives.
        rvOrganizationQuestionnaireDetailAdapter = new RvOrganizationQuestionnaireDetailAdapter(R.layout.item_organization_questionnaire_detail, null);


        rv_topic.setAdapter(rvOrganizationQuestionnaireDetailAdapter);


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared first because an earlier press may have stopped partway and left entries
                // behind. The loop refills it in question order, and the first question that fails
                // stops the press with a toast, so nothing is sent.
                userList.clear();
                // Nothing is checked or sent until the detail response has arrived, because until
                // then organizationQuestionnaireDetailEntity is null. Question types other than
                // SINGLE, MULTIPLE and QA add nothing and are never checked.
                if (organizationQuestionnaireDetailEntity == null) {
                    return;
                }
                // Each question is judged by its type string. Selected options are those whose
                // flags the nested adapters set, and text answers are those the watchers stored.
                for (int i = 0; i < organizationQuestionnaireDetailEntity.getEntity().getQuestionList().size(); i++) {

                    if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getQuestionType().equals("SINGLE")) {
                        // Counts this question's selected options that pass the checks; it starts
                        // at zero for every question.
                        int answerCount = 0;
                        for (int j = 0; j < organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().size(); j++) {

                            if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isSelected()) {
                                // A selected customized option carries free text. If that option
                                // is itself required, the text must be non-empty; otherwise it is
                                // sent even when empty.
                                if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isCustomized()) {
                                    if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isMust()) {

                                        if (TextUtils.isEmpty(organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getAnswer())) {

                                            ToastUtil.show(OrganizationQuestionnaireDetailActivity.this, "请完善必填项");

                                            return;
                                        } else {
                                            answerCount++;

                                            // A required custom option with text sends that text
                                            // with the option id, the question id and both
                                            // required flags.
                                            userList.add(new QuestionnaireSubmitEntity.UserList(organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getAnswer(),
                                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getId(),
                                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getQuestionId(),
                                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust(),
                                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isMust()));

                                        }
                                    } else {
                                        answerCount++;

                                        userList.add(new QuestionnaireSubmitEntity.UserList(organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getAnswer(),
                                                organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getId(),
                                                organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getQuestionId(),
                                                organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust(),
                                                organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isMust()));

                                    }
                                } else {
                                    answerCount++;
                                    // A plain option sends an empty answer, so the server gets
                                    // only its option id, question id and both required flags.
                                    userList.add(new QuestionnaireSubmitEntity.UserList("",organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getId(),
                                            organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getQuestionId(),
                                            organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust(),
                                            organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isMust()));
                                }
                            }
                        }
                        // A required single-choice question needs at least one selected option; an
                        // optional one passes with none and adds nothing to userList.
                        if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust()) {
                            if (answerCount == 0) {
                                ToastUtil.show(OrganizationQuestionnaireDetailActivity.this, "请完善必填项");

                                return;
                            }

                        }
                    } else if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getQuestionType().equals("MULTIPLE")) {
                        // Options are counted and added the same way as for single choice; only
                        // the count rules below differ.
                        int answerCount = 0;
                        for (int j = 0; j < organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().size(); j++) {

                            if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isSelected()) {
                                if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isCustomized()) {
                                    if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isMust()) {

                                        if (TextUtils.isEmpty(organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getAnswer())) {

                                            ToastUtil.show(OrganizationQuestionnaireDetailActivity.this, "请完善必填项");

                                            return;
                                        } else {
                                            answerCount++;
                                            userList.add(new QuestionnaireSubmitEntity.UserList(organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getAnswer(),
                                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getId(),
                                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getQuestionId(),
                                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust(),
                                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isMust()));

                                        }
                                    } else {
                                        answerCount++;

                                        userList.add(new QuestionnaireSubmitEntity.UserList(organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getAnswer(),
                                                organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getId(),
                                                organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getQuestionId(),
                                                organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust(),
                                                organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isMust()));

                                    }
                                } else {
                                    answerCount++;
                                    userList.add(new QuestionnaireSubmitEntity.UserList("",organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getId(),
                                            organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).getQuestionId(),
                                            organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust(),
                                            organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getOptionList().get(j).isMust()));
                                }
                            }
                        }
                        // A required multiple-choice question needs two or more chosen options.
                        // For example, one chosen option gives answerCount 1, and the press stops
                        // here.
                        if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust()) {
                            if (answerCount < 2) {
                                ToastUtil.show(OrganizationQuestionnaireDetailActivity.this, "请完善必填项");

                                return;
                            }


                        }else {
                            // An optional multiple-choice question passes with none chosen or with
                            // two or more; exactly one is rejected, so the allowed counts are 0,
                            // 2, 3 and up.
                            if (answerCount==1) {
                                ToastUtil.show(OrganizationQuestionnaireDetailActivity.this, "请完善必填项");

                                return;
                            }
                        }
                    } else if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getQuestionType().equals("QA")) {

                        // Text questions send the question's own answer with option id 0 and true
                        // as the last flag; required ones must be non-empty.
                        if (organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust()) {

                            if (TextUtils.isEmpty(organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getAnswer())) {
                                ToastUtil.show(OrganizationQuestionnaireDetailActivity.this, "请完善必填项");

                                return;
                            } else {
                                userList.add(new QuestionnaireSubmitEntity.UserList(organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getAnswer(),
                                        0,
                                        organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getId(),
                                        organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust(), true));
                            }
                        } else {
                            // An optional text question is sent even when its answer is empty.
                            userList.add(new QuestionnaireSubmitEntity.UserList(organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getAnswer(),
                                    0,
                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).getId(),
                                    organizationQuestionnaireDetailEntity.getEntity().getQuestionList().get(i).isMust(), true));
                        }


                    }

                }
                //提交

                getQuestionnaireSubmit(Id, Integer.valueOf(userId));

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is loaded on resume only until an entity has arrived, so selections and text
        // held in the entity are kept when the user comes back to this page.
        if (organizationQuestionnaireDetailEntity == null) {
            getQuestionnaireDetail(Id);
        }
    }

    /**
     * Fetches the questionnaire and fills both the list and the header. The body is parsed twice:
     * Gson builds the entity for the adapters, and a JSONObject supplies name, endTime, content
     * and orgId.
     */
    private void getQuestionnaireDetail(int id) {

        OkHttpUtils
                .post()
                .url(URLConstant.getQuestionnaireDetail(id))

                .addParams("userId",userId)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //联网成功

                        Gson gson = new Gson();
                         OrganizationQuestionnaireDetailEntity detailEntity = gson.fromJson(response, OrganizationQuestionnaireDetailEntity.class);
                         if (detailEntity == null || detailEntity.getEntity() == null) {
                             Log.e("TAG", "搜索页面数据为空==" + response);
                             return;
                         }
                         // Only a response with a non-null entity replaces the stored one, so
                         // while it stays null each onResume retries the fetch.
                         organizationQuestionnaireDetailEntity = detailEntity;
                         // The adapter receives the entity's own question list, which is what lets
                         // edits made in the rows reach the submit handler.
                         rvOrganizationQuestionnaireDetailAdapter.setNewData(organizationQuestionnaireDetailEntity.getEntity().getQuestionList());

                        try {
                            JSONObject jsonObject=new JSONObject(response);

                            boolean success = jsonObject.getBoolean("success");

                            // When success is false, the list is still filled from the Gson
                            // entity, but the header is not filled and name and orgId keep their
                            // earlier values.
                            if (success) {

                                JSONObject entity = jsonObject.getJSONObject("entity");
                                name = entity.getString("name");
                                tv_title.setText(name);
                                String endTime = entity.getString("endTime");
                                // Drops the last three characters of endTime, so a 19-character
                                // value shows as 16; the value must have at least three
                                // characters.
                                tv_date.setText(endTime.substring(0, endTime.length() - 3));
                                String content = entity.getString("content");
                                tv_content.setText(content);
                                // orgId feeds the share call, and name, read above, becomes the
                                // share title.
                                orgId = entity.getInt("orgId");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Wraps userList in QuestionnaireSubmitEntity, serializes it with Gson and posts it to a URL
     * built from the questionnaire id and user id. Callers must fill userList first, as the submit
     * handler does.
     */
    private void getQuestionnaireSubmit(int id,int userId) {

        QuestionnaireSubmitEntity questionnaireSubmitEntity = new QuestionnaireSubmitEntity(userList);

        Gson gson = new Gson();

        String  array =gson.toJson(questionnaireSubmitEntity);

        // postString sends the JSON as the raw body, not as form parameters as the detail request
        // does.
        OkHttpUtils.postString()
                .url(URLConstant.getQuestionnaireSubmit(id,userId))
                .content(array)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is logged and shown to the user, and the page stays
                        // open.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        ToastUtil.show(OrganizationQuestionnaireDetailActivity.this, "提交失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        //联网成功

                        try {
                            JSONObject jsonObject=new JSONObject(response);

                            boolean success = jsonObject.getBoolean("success");

                            // Only a success flag of true closes the page; a false flag shows a
                            // toast and keeps the user's answers for another try.
                            if (success) {

                                ToastUtil.show(OrganizationQuestionnaireDetailActivity.this,"提交成功");

                                OrganizationQuestionnaireDetailActivity.this.finish();
                            }else {

                                ToastUtil.show(OrganizationQuestionnaireDetailActivity.this,"多选题至少选择两个选项");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON or lacks the success field also counts as a
                            // failed submit.
                            ToastUtil.show(OrganizationQuestionnaireDetailActivity.this, "提交失败");
                        }




                    }
                });
    }

    /**
     * Binds one question per row. The row layout holds both a nested option list and a text field,
     * and shows only the one the question type needs.
     */
    class RvOrganizationQuestionnaireDetailAdapter extends BaseQuickAdapter<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean, BaseViewHolder> {

        public RvOrganizationQuestionnaireDetailAdapter(int layoutResId, @Nullable List<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean item) {

            ImageView iv_facing = helper.getView(R.id.iv_facing);
            TextView tv_name = helper.getView(R.id.tv_name);
            RecyclerView recycleview = helper.getView(R.id.recycleview);
            EditText ed_fill_in_the_blank = helper.getView(R.id.ed_fill_in_the_blank);
            // Text answers use a MaxTextLengthFilter built with 500; the option text fields below
            // use 200.
            ed_fill_in_the_blank.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 500)});
            // Required questions show the marker. Optional ones hide it with INVISIBLE, which
            // still takes its layout room.
            if (item.isMust()) {

                iv_facing.setVisibility(View.VISIBLE);

            } else {

                iv_facing.setVisibility(View.INVISIBLE);
            }
            // Titles are the option key, a dot and the content; multiple-choice titles also get a
            // suffix marking the type.
            if (item.getQuestionType().equals("MULTIPLE")){


                tv_name.setText(item.getOptionKey()+"."+item.getContent()+"  【多选题】");
            }else {
                tv_name.setText(item.getOptionKey()+"."+item.getContent());

            }
            if (item.getQuestionType().equals("QA")) {
                recycleview.setVisibility(View.GONE);
                ed_fill_in_the_blank.setVisibility(View.VISIBLE);
                // Rows are recycled, so without rebindWatcher the field would still carry the
                // watcher of the question it showed before and would write this text into that
                // question.
                rebindWatcher(ed_fill_in_the_blank, item.getAnswer(), new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Keeps the answer and a select flag on the question bean in step with the
                        // field on every edit; emptying the field clears the flag.
                        item.setAnswer(s.toString());
                        if (TextUtils.isEmpty(s.toString())){

                            item.setSelect(false);
                    }else {
                            item.setSelect(true);

                        }


                    }
                });
            } else if (item.getQuestionType().equals("MULTIPLE")) {
                recycleview.setVisibility(View.VISIBLE);

                ed_fill_in_the_blank.setVisibility(View.GONE);
                recycleview.setLayoutManager(new LinearLayoutManager(OrganizationQuestionnaireDetailActivity.this));
                // A new option adapter is made on every bind, and the field keeps only the most
                // recent one. Each nested list reads and writes its own question's option beans.
                rvOrganizationQuestionnaireDetailAdapter1 = new RvOrganizationQuestionnaireDetailAdapter1(R.layout.item_organization_questionnaire_detail_options, null);

                recycleview.setAdapter(rvOrganizationQuestionnaireDetailAdapter1);
                rvOrganizationQuestionnaireDetailAdapter1.setNewData(item.getOptionList());
            } else if (item.getQuestionType().equals("SINGLE")) {
                recycleview.setVisibility(View.VISIBLE);

                ed_fill_in_the_blank.setVisibility(View.GONE);

                recycleview.setLayoutManager(new LinearLayoutManager(OrganizationQuestionnaireDetailActivity.this.context));
                // Single-choice rows use their own adapter, so a tap can clear the other options
                // of the same question.
                rvOrganizationQuestionnaireDetailAdapter2 = new RvOrganizationQuestionnaireDetailAdapter2(item.getOptionList());

                recycleview.setAdapter(rvOrganizationQuestionnaireDetailAdapter2);
            }
        }
    }

    /**
     * Multiple-choice options: each tap flips one option's selected flag on its own and leaves the
     * question's other options as they are.
     */
    class RvOrganizationQuestionnaireDetailAdapter1 extends BaseQuickAdapter<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean.OptionListBean, BaseViewHolder> {

        public RvOrganizationQuestionnaireDetailAdapter1(int layoutResId, @Nullable List<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean.OptionListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean.OptionListBean item) {

            LinearLayout ll_options = helper.getView(R.id.ll_options);
         final    ImageView iv_select = helper.getView(R.id.iv_select);
            TextView tv_name = helper.getView(R.id.tv_name);
           final LinearLayout ll_add = helper.getView(R.id.ll_add);
           final ImageView iv_facing = helper.getView(R.id.iv_facing);
           final EditText ed_fill_in_the_blank = helper.getView(R.id.ed_fill_in_the_blank);
            tv_name.setText(item.getContent());
            // The row's look is set from the bean on every bind, so a recycled row never shows
            // another option's state.
            iv_select.setImageResource(item.isSelected() ? R.mipmap.select_press : R.mipmap.select_nopress);
            ll_add.setVisibility(item.isSelected() && item.isCustomized() ? View.VISIBLE : View.GONE);
            iv_facing.setVisibility(item.isMust() ? View.VISIBLE : View.GONE);
            ll_options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click updates the captured views directly instead of asking the adapter
                    // to rebind. The text field shows only for a selected customized option.
                    item.setSelected(!item.isSelected());

                    if (item.isSelected()){
                        iv_select.setImageResource(R.mipmap.select_press);
                        if (item.isCustomized()){
                            ll_add.setVisibility(View.VISIBLE);
                            if (item.isMust()){

                                iv_facing.setVisibility(View.VISIBLE);
                            }else {

                                iv_facing.setVisibility(View.GONE);
                            }
                        }else {
                            ll_add.setVisibility(View.GONE);
                        }
                    }else {
                        iv_select.setImageResource(R.mipmap.select_nopress);
                        ll_add.setVisibility(View.GONE);

                    }
                }
            });
            // The filter and watcher are reset on each bind; rebindWatcher removes the previous
            // item's watcher before showing this option's answer.
            ed_fill_in_the_blank.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 200)});

            rebindWatcher(ed_fill_in_the_blank, item.getAnswer(), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    item.setAnswer(s.toString());
                }
            });
        }
    }

    /**
     * Single-choice options. A tap selects that option alone, and the row's look is redrawn from
     * the options' selected flags on every bind.
     */
    class RvOrganizationQuestionnaireDetailAdapter2 extends RecyclerView.Adapter<RvOrganizationQuestionnaireDetailAdapter2.ViewHolder> {

        /**
         * Holds the question's own option beans, so flag and answer changes land in the entity the
         * submit handler reads.
         */
        private List<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean.OptionListBean> mList;

        public RvOrganizationQuestionnaireDetailAdapter2(List<OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean.OptionListBean> list) {
            mList = list;
        }

        /**
         * -1 means no row has been tapped yet.
         */
        private int mposition = -1;

        /**
         * The click listener is attached here once per inflated row, not on every bind, so it
         * reads the row's position at tap time.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_organization_questionnaire_detail_options, parent, false);


            final ViewHolder holder = new ViewHolder(view);

            holder.ll_options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {




                    // getAdapterPosition can return -1 while the adapter is updating; the loop
                    // then leaves no option selected.
                    mposition = holder.getAdapterPosition();
                    for (int i = 0; i < mList.size(); i++) {
                        // For example, with three options, a tap on the second gives selected
                        // flags false, true, false, whatever was chosen before.
                        mList.get(i).setSelected(i == mposition);
                    }

                    holder.ll_options.setVisibility(View.VISIBLE);
                    // Redraws every row because the previously chosen row must also lose its
                    // pressed icon.
                    notifyDataSetChanged();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Read from mList on each bind, so the view reflects the flags set by the last tap.
            final OrganizationQuestionnaireDetailEntity.EntityBean.QuestionListBean.OptionListBean item = mList.get(position);

            holder.tv_name.setText(item.getContent());
            // Only the chosen row shows the pressed icon and, for a custom option, its text field.
            // The tap sets the chosen row's selected flag and clears the others'.
            if (item.isSelected()) {

                holder.iv_select.setImageResource(R.mipmap.select_press);

                if (item.isCustomized()){

                    holder.ll_add.setVisibility(View.VISIBLE);
                    if (item.isMust()){

                        holder.iv_facing.setVisibility(View.VISIBLE);
                    }else {
                        holder.iv_facing.setVisibility(View.GONE);

                    }
                }else {
                    holder.ll_add.setVisibility(View.GONE);
                }
            } else {

                item.setSelected(item.isSelected());
                holder.iv_select.setImageResource(R.mipmap.select_nopress);

                holder.ll_add.setVisibility(View.GONE);
            }
            // The field is refilled on every bind, even when ll_add is hidden, so a custom answer
            // stays in the bean and shows again when the option is reselected.
            holder.ed_fill_in_the_blank.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 200)});

            rebindWatcher(holder.ed_fill_in_the_blank, item.getAnswer(), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    item.setAnswer(s.toString());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Looks up the row's views once per inflated row; the click listener from
         * onCreateViewHolder stays attached across binds.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_options;

            ImageView iv_select;

            TextView tv_name;
            LinearLayout ll_add;
            ImageView iv_facing;
            EditText ed_fill_in_the_blank;

            public ViewHolder(View itemView) {
                super(itemView);

                ll_options = itemView.findViewById(R.id.ll_options);
                iv_select = itemView.findViewById(R.id.iv_select);
                tv_name = itemView.findViewById(R.id.tv_name);
                ll_add = itemView.findViewById(R.id.ll_add);
                iv_facing = itemView.findViewById(R.id.iv_facing);
                ed_fill_in_the_blank = itemView.findViewById(R.id.ed_fill_in_the_blank);

            }
        }


    }

    /** Drops the watcher an earlier bind left on the field, shows this item's text, then watches it. */
    private void rebindWatcher(EditText editText, CharSequence text, TextWatcher watcher) {
        // The watcher is kept in the field's tag so the next bind can find and remove it; a tag of
        // any other type is not removed, only overwritten below.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // The old watcher is already gone, so loading this item's text cannot be written into the
        // previous item. The new watcher is added only afterwards, so the load does not fire it.
        editText.setText(text);
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    /**
     * Chooses the image, starts loading it, then shows the popup. Each item reads shareBitmap at
     * tap time, so it carries an image only once the worker has stored one. tagId is the
     * questionnaire id and forms both share links.
     */
    private void ShareFunction(final String tagId, final String shopInfoName, String description, String url) {


        final String imageUrl;
        // Any URL containing "https" anywhere is used as is; anything else is appended to the
        // fixed host prefix, so "img/a.png" becomes that prefix followed by "img/a.png".
        if (url.contains("https")) {

            imageUrl = url;

        } else {

            imageUrl = "https://app.example/" + url;
        }
        // Checked after the prefix step, so an empty url still gives a prefixed imageUrl for the
        // QQ items, while the bitmap comes from the app's own mipmap resource.
        if (TextUtils.isEmpty(url)) {

            makeShareBitMap(R.mipmap.applet_log);
        } else {

            makeShareBitMap(imageUrl);
        }
        // This path is used for the WeChat mini program share; shareUrl1 below is the web link
        // used by the moments, copy-link, QQ and Qzone items.
        String shareUrl = "pages/question/question?id=" + tagId;
        final String shareUrl1 = "https://app.example//app/newfenxiang?myscene=paper&tagId=" + tagId;

        shareDialog = new PopupShare(this);

        shareDialog.showAtLocation(ll,
                Gravity.BOTTOM, 0, 0);

        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View view) {

                // Each handled item dismisses the popup after acting; any other id leaves it open.
                switch (view.getId()) {
                    // 分享到微信
                    case R.id.lly_share_wx:
                        wxShare.shareApplet(shareUrl, shopInfoName, shareBitmap);
                        shareDialog.dismiss();
                        break;
                    // 分享到微信朋友圈
                    case R.id.lly_share_friend:
                        wxShare.wx_share(shareUrl1, shopInfoName, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                    //  复制链接
                    case R.id.lly_share_link:

                        // Puts the web link on the clipboard as plain text.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl1);
                        cm.setPrimaryClip(mClipData);

                        ToastUtil.show(OrganizationQuestionnaireDetailActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;

                    // The QQ and Qzone items get the image URL itself, not the loaded bitmap.
                    case R.id.lly_share_qzone:
                        //分享到空间
                        mTencent.shareToQzone(OrganizationQuestionnaireDetailActivity.this, TencentUtil.getShareQZoneParam(shareUrl1, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qq:
                        mTencent.shareToQQ(OrganizationQuestionnaireDetailActivity.this, TencentUtil.getShareQQParam(shareUrl1, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;


                    default:
                        break;
                }

            }
        });

    }
    /**
     * Loads the image on a new HandlerThread. A single message runs the load, stores the result
     * only if no newer call has replaced mHandlerThread, then quits the looper. The argument is a
     * URL string or a resource id, and either is passed to mBitmapUtils.getUrlImage with 20.
     */
    public void makeShareBitMap(final Object url) {

        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // shareBitmap is written from the worker thread, only by the latest call's load,
                // and read later from the popup's click handler on the UI thread.
                Bitmap bitmap = mBitmapUtils.getUrlImage(OrganizationQuestionnaireDetailActivity.this, url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting after the one message lets the thread end, so each call's thread runs a
                // single load and finishes.
                getLooper().quit();
            }
        };
        // The message carries no data, because the handler already captured the url.
        workHandler.sendEmptyMessage(0);
    }

}
