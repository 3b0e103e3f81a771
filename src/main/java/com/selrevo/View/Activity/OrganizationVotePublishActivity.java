/*
 * Builds and submits a new organization vote. The form holds a title capped at 100 characters with
 * a live counter, option rows that start at two and can be added or deleted but never fewer than
 * two, an end time defaulting to one day ahead, and switches for multiple choice and anonymity.
 * The publish text validates the title and each option, then posts a VotePublishEntity as JSON; on
 * success it opens OrganizationVoteDetailActivity for the new vote and closes this page. Option
 * numbering and payload order both come from editViews, which must stay in step with ll_add.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.VotePublishEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.CustomDatePicker;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.SlideButton;
import com.selrevo.customView.SlideButton1;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationVotePublishActivity extends BaseActivity implements SlideButton.SlideButtonOnCheckedListener, SlideButton1.SlideButtonOnCheckedListener1 {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.id_editor_detail_font_count)
    TextView id_editor_detail_font_count;
    @BindView(R.id.id_editor_detail)
    EditText id_editor_detail;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.rl_add_optains)
    RelativeLayout rl_add_optains;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_vote)
    TextView tv_vote;
    @BindView(R.id.slidebutton1)
    SlideButton slidebutton1;
    @BindView(R.id.slidebutton2)
    SlideButton1 slidebutton2;
    private boolean isNormal;//判断是否是个人用户
    private boolean isCompany;//判断是否是机构用户
    /**
     * Maximum length shared by the title and every option text; the title counter shows it as the
     * denominator.
     */
    private int num = 100;
    /**
     * Option rows in display order, kept in step with ll_add's children; a row's position here
     * gives its serial number and its place in the payload.
     */
    private ArrayList<View> editViews = new ArrayList<>();
    /**
     * Shared by every row's delete icon; it has to exist before addView runs, which is why
     * onCreate creates it before adding the first rows.
     */
    private View.OnClickListener btnListener;
    private int organizationId;
    /**
     * Rebuilt from editViews on each publish.
     */
    private List<VotePublishEntity.OptionList> optionList = new ArrayList<>();
    private CustomDatePicker customDatePicker;
    /**
     * Current time as yyyy-MM-dd HH:mm, handed to the picker when it is built and used as its
     * starting point when shown.
     */
    private String now;
    /**
     * Default false; mirrored from slidebutton1 by onCheckedChangeListener.
     */
    private boolean multiple = false;
    private SharedPreferences sharedPreferences;
    /**
     * Default false; mirrored from slidebutton2 by onCheckedChangeListener1.
     */
    private boolean anonymous = false;
    /**
     * Stored as text and converted with Integer.valueOf when the payload is built.
     */
    private String userId;



    @Override
    protected String getPageName() {
        return "组织投票发布页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_vote_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        // The organization id defaults to 0; isNormal and isCompany are not used on this page
        // except to be passed on to the detail page.
        organizationId = intent.getIntExtra("Id", 0);
        isNormal = intent.getBooleanExtra("isNormal", true);
        isCompany = intent.getBooleanExtra("isCompany", false);
        // Must run before tv_date's click handler can fire, since that handler uses
        // customDatePicker and now.
        DatePicker();
        btnListener = new BtnLisener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("发布投票");
        // Adds the two starting rows, numbered 1. and 2.
        for (int i = 1; i < 3; i++) {
            addView(i);
        }
        id_editor_detail.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is updated before trimming, so it can briefly read e.g. 103/100; the
                // setText below fires this watcher again, which then shows 100/100 and trims
                // nothing.
                id_editor_detail_font_count.setText(s.length() + "/" + num);
                selectionStart = id_editor_detail.getSelectionStart();
                selectionEnd = id_editor_detail.getSelectionEnd();
                if (s.toString().length() > num) {
                    // Removes the characters past num just before the cursor, together with any
                    // selected text. tempSelection is where the cursor goes back after setText.
                    int tempSelection = selectionStart - (s.length() - num);
                    // E.g. with 98 characters and the cursor at 40, pasting five characters makes
                    // length 103 and puts the cursor at 45; tempSelection is 45 - 3 = 42, so
                    // delete(42, 45) keeps the first two pasted characters and the text returns to
                    // 100.
                    s.delete(tempSelection, selectionEnd);
                    id_editor_detail.setText(s);
                    id_editor_detail.setSelection(tempSelection);

                }
            }
        });

        rl_add_optains.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new row is numbered one past the current count, e.g. the third row gets 3.
                int X = editViews.size() + 1;
                addView(X);
                // With more than two rows any row can be deleted, so each delete icon gets the
                // delect_optains image.
                for (int i = 0; i < editViews.size(); i++) {
                    ((ImageView) editViews.get(i).findViewById(R.id.iv_delect_optains)).setImageResource(R.mipmap.delect_optains);
                }
            }
        });


        slidebutton1.setBigCircleModel(Color.parseColor("#999999"), Color.parseColor("#0080cb"), Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        slidebutton1.setOnCheckedListener(this);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        // The default end time is one day from now, in the same minute-precision format the picker
        // hands back.
        c.add(Calendar.DATE, +1);
        tv_date.setText(sf.format(c.getTime()));
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time, not at the value shown in tv_date.
                customDatePicker.show(now);
            }
        });

        slidebutton2.setBigCircleModel(Color.parseColor("#999999"), Color.parseColor("#0080cb"), Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        slidebutton2.setOnCheckedListener(this);
        tv_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty title, title under five
                // characters, then any empty option.
                if (TextUtils.isEmpty(id_editor_detail.getText().toString())) {
                    ToastUtil.show(OrganizationVotePublishActivity.this, "请输入投票标题");
                    return;
                }
                if (id_editor_detail.getText().toString().length() < 5) {
                    ToastUtil.show(OrganizationVotePublishActivity.this, "投票标题不得少于5个字");
                    return;
                }
                for (int i = 0; i < editViews.size(); i++) {
                    EditText editText = editViews.get(i).findViewById(R.id.ed_optains);
                    // Only an empty string fails; an option made of spaces passes.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        ToastUtil.show(OrganizationVotePublishActivity.this, "请完善投票选项");
                        return;
                    }
                }
                getVotePublish();
            }
        });
    }

    /**
     * 添加选项
     */
    private void addView(int X) {
        // Inflated without a parent, so the row gets its layout params set explicitly below before
        // being added.
        View view = LayoutInflater.from(this).inflate(R.layout.item_vote_opitons, null);
        ImageView iv_delect_optains = (ImageView) view.findViewById(R.id.iv_delect_optains);
        TextView tv_serial = view.findViewById(R.id.tv_serial);
        tv_serial.setText(X + ".");
        EditText ed_optains = view.findViewById(R.id.ed_optains);
        /**
         * 监听选项的最大字数
         */
        ed_optains.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = ed_optains.getSelectionStart();
                selectionEnd = ed_optains.getSelectionEnd();
                if (s.toString().length() > num) {
                    // Option rows use the same trimming as the title, plus a toast, but have no
                    // counter.
                    ToastUtil.show(OrganizationVotePublishActivity.this, "投票选项字数不能超过100字");
                    int tempSelection = selectionStart - (s.length() - num);
                    s.delete(tempSelection, selectionEnd);
                    ed_optains.setText(s);
                    ed_optains.setSelection(tempSelection);

                }
            }
        });
        // The tag carries the whole row, so BtnLisener can remove it from both ll_add and
        // editViews.
        iv_delect_optains.setTag(view);
        iv_delect_optains.setOnClickListener(btnListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        ll_add.addView(view, params);
        editViews.add(view);

    }

    /**
     * Handles delete clicks for option rows; any other id falls through the switch and does
     * nothing.
     */
    class BtnLisener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delect_optains:
                    View view = (View) v.getTag();
                    // With only two rows the click is ignored, so a vote keeps at least two
                    // options.
                    if (editViews.size() > 2) {
                        removeView(view);
                        // After a removal the rows are renumbered from 1 so gaps close, e.g.
                        // deleting row 2 of 4 turns 3. and 4. into 2. and 3.; when two rows
                        // remain, their icons switch to delect_optains1.
                        if (editViews.size() == 2) {
                            for (int i = 0; i < editViews.size(); i++) {
                                TextView textView = editViews.get(i).findViewById(R.id.tv_serial);
                                textView.setText(i + 1 + ".");
                                ((ImageView) editViews.get(i).findViewById(R.id.iv_delect_optains)).setImageResource(R.mipmap.delect_optains1);
                            }
                        } else {
                            for (int i = 0; i < editViews.size(); i++) {
                                TextView textView = editViews.get(i).findViewById(R.id.tv_serial);
                                textView.setText(i + 1 + ".");
                                ((ImageView) editViews.get(i).findViewById(R.id.iv_delect_optains)).setImageResource(R.mipmap.delect_optains);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 初始化日期选择器
     */

    private void DatePicker() {
        // Builds the picker once, passing now and a fixed later time; the time it hands back is
        // shown in tv_date as is, which is the text getVotePublish sends.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                tv_date.setText(time);
            }
        }, now, "2099-12-31 00:00");
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false);  // 不允许循环滚动
    }

    /**
     * 投票是否允许多选
     */
    @Override
    public void onCheckedChangeListener(boolean isChecked) {
        if (isChecked) {
            multiple = true;
        } else {
            multiple = false;
        }
    }

    /**
     * 投票是否允许匿名
     */

    @Override
    public void onCheckedChangeListener1(boolean isChecked) {
        if (isChecked) {
            anonymous = true;
        } else {
            anonymous = false;
        }
    }

    //移除View
    private void removeView(View view) {
        // Removing from both the layout and the list keeps them aligned for numbering and
        // publishing.
        ll_add.removeView(view);
        editViews.remove(view);
    }

    /**
     * 发布投票
     */
    private void getVotePublish() {
        // Cleared first so a repeated publish after a failure does not send earlier options again.
        optionList.clear();
        for (int i = 0; i < editViews.size(); i++) {
            EditText editText = editViews.get(i).findViewById(R.id.ed_optains);
            optionList.add(new VotePublishEntity.OptionList(editText.getText().toString()));
        }
        // The end time gets :00 appended, e.g. 18:30 becomes 18:30:00, so the payload carries
        // seconds.
        VotePublishEntity votePublishEntity = new VotePublishEntity(organizationId, id_editor_detail.getText().toString(), tv_date.getText().toString() + ":00", multiple, anonymous, Integer.valueOf(userId), optionList);
        Gson gson = new Gson();
        String data = gson.toJson(votePublishEntity);
        // postString sends the JSON text as the request body rather than as form fields.
        OkHttpUtils.postString().url(URLConstant.getVotePublish())
                .content(data)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is logged and shown to the user, who stays on this page.
                Log.e("TAG", "搜索页面联网失败==" + e);
                ToastUtil.show(OrganizationVotePublishActivity.this, "发布失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "success" or "entity" throws JSONException, which is printed and shown.
                    // When success is false, the user is told that publishing failed.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The new vote's id from entity opens its detail page, and finish removes
                        // this form from the back stack.
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        int Id = entity.getInt("id");
                        Intent intent = new Intent(OrganizationVotePublishActivity.this, OrganizationVoteDetailActivity.class);
                        intent.putExtra("Id", Id);
                        intent.putExtra("isNormal", isNormal);
                        intent.putExtra("isCompany", isCompany);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(OrganizationVotePublishActivity.this, "发布失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(OrganizationVotePublishActivity.this, "发布失败，请稍后重试");
                }
            }
        });
    }

}
