/*
 * Screen where a user rates a purchased product and submits the rating. Product picture, name,
 * quantity and the wantBuyId come in as intent extras, and the user id comes from shared
 * preferences. Five heart icons pick a level from 1 to 5, a radio group picks the recommend flag,
 * and the text box holds up to 200 characters. The submit button posts all of this as form
 * parameters. A JSON reply with "success" true returns RESULT_OK carrying wantBuyId and closes the
 * screen.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteEvaluationActivity extends BaseActivity {


    /**
     * Preferences from LocalStore. Only "userid" is read, with Constant.USER_DEFULT used when it
     * is not stored.
     */
    private SharedPreferences sharedPreferences;

    private TextView content1,content2;
    /**
     * isRecommend starts at "2", the same value radioButton1 sets, so submitting without touching
     * the radio group sends "2".
     */
    private String num,evaluateUserId,name,pic,isRecommend="2",wantBuyId;
    private EditText editText;
    private RadioGroup radioGroup;
    private Button button;
    /**
     * Chosen rating as "1" to "5", or null when no heart is selected. Submit is refused while it
     * is null.
     */
    private String evaluateLevel;

    /**
     * Each flag means "the next tap on heart N selects level N". At most one flag is false at a
     * time: the one for the currently selected heart.
     */
    private boolean isclick1 = true;
    private boolean isclick2 = true;
    private boolean isclick3 = true;
    private boolean isclick4 = true;
    private boolean isclick5 = true;
    private ImageView iv1,iv2,iv3,iv4,iv5;
    private TextView tv1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_waluation;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        pic = intent.getStringExtra("pic");
        name = intent.getStringExtra("name");
        num = intent.getStringExtra("num");
        wantBuyId = intent.getStringExtra("wantBuyId");

        LocalStore sharedPreference = new LocalStore(this);
        sharedPreferences = sharedPreference.LocalShared();
        evaluateUserId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        ibtn_clientserve_back = findViewById(R.id.ibtn_clientserve_back);
        ibtn_clientserve_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The picture is loaded from the "pic" extra appended to a base path. R.mipmap.my_user is
        // shown if the load fails.
        service_pic = findViewById(R.id.service_pic);
        //初次赋值
        Glide.with(this).load("https://images.example/" + pic).apply(new RequestOptions().error(R.mipmap.my_user)).into(service_pic);

        content1 = findViewById(R.id.content1);
        content1.setText("产品名称："+name);

        content2 = findViewById(R.id.content2);
        content2.setText("产品数量："+num);

        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        iv5 = findViewById(R.id.iv5);
        tv1 = findViewById(R.id.tv1);


        // Tapping heart 1 while it is not selected fills heart 1, empties hearts 2 to 5, shows
        // "very poor" and sets level "1". Tapping it again empties all hearts, hides the label and
        // clears the level.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick1) {
                    tv1.setVisibility(View.VISIBLE);
                    iv1.setImageResource(R.drawable.heart);
                    iv2.setImageResource(R.mipmap.heart_no);
                    iv3.setImageResource(R.mipmap.heart_no);
                    iv4.setImageResource(R.mipmap.heart_no);
                    iv5.setImageResource(R.mipmap.heart_no);
                    tv1.setText("非常差");
                    // Clearing only heart 1's flag, and resetting the other four, means a later
                    // tap on any other heart selects that heart instead of toggling it off.
                    isclick1 = false;
                    isclick2 = true;
                    isclick3 = true;
                    isclick4 = true;
                    isclick5 = true;
                    evaluateLevel = "1";
                } else if (!isclick1) {
                    //改成空心
                    iv1.setImageResource(R.mipmap.heart_no);
                    iv2.setImageResource(R.mipmap.heart_no);
                    iv3.setImageResource(R.mipmap.heart_no);
                    iv4.setImageResource(R.mipmap.heart_no);
                    iv5.setImageResource(R.mipmap.heart_no);
                    tv1.setVisibility(View.GONE);
                    // Only this heart's flag needs resetting here, because the selecting branch
                    // already left the other four true.
                    isclick1 = true;
                    evaluateLevel = null;

                }
            }
        });
        // Same toggle pattern, filling hearts 1 to N for heart N. For example, tapping heart 3 and
        // then heart 4 gives level "4". Tapping heart 4 a second time returns level to null with
        // all hearts empty.
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick2) {
                    tv1.setVisibility(View.VISIBLE);
                    iv1.setImageResource(R.drawable.heart);
                    iv2.setImageResource(R.drawable.heart);
                    iv3.setImageResource(R.mipmap.heart_no);
                    iv4.setImageResource(R.mipmap.heart_no);
                    iv5.setImageResource(R.mipmap.heart_no);
                    tv1.setText("差");
                    isclick1 = true;
                    isclick2 = false;
                    isclick3 = true;
                    isclick4 = true;
                    isclick5 = true;
                    evaluateLevel = "2";

                } else if (!isclick2) {
                    //改成空心
                    iv1.setImageResource(R.mipmap.heart_no);
                    iv2.setImageResource(R.mipmap.heart_no);
                    iv3.setImageResource(R.mipmap.heart_no);
                    iv4.setImageResource(R.mipmap.heart_no);
                    iv5.setImageResource(R.mipmap.heart_no);
                    tv1.setVisibility(View.GONE);
                    isclick2 = true;
                    evaluateLevel = null;

                }
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick3 ) {
                    tv1.setVisibility(View.VISIBLE);
                    iv1.setImageResource(R.drawable.heart);
                    iv2.setImageResource(R.drawable.heart);
                    iv3.setImageResource(R.drawable.heart);
                    iv4.setImageResource(R.mipmap.heart_no);
                    iv5.setImageResource(R.mipmap.heart_no);
                    tv1.setText("一般");
                    isclick1 = true;
                    isclick2 = true;
                    isclick3 = false;
                    isclick4 = true;
                    isclick5 = true;
                    evaluateLevel ="3";

                } else if (!isclick3 ) {
                    //改成空心
                    iv1.setImageResource(R.mipmap.heart_no);
                    iv2.setImageResource(R.mipmap.heart_no);
                    iv3.setImageResource(R.mipmap.heart_no);
                    iv4.setImageResource(R.mipmap.heart_no);
                    iv5.setImageResource(R.mipmap.heart_no);
                    tv1.setVisibility(View.GONE);
                    isclick3 = true;
                    evaluateLevel = null;

                }
            }
        });
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick4) {
                    tv1.setVisibility(View.VISIBLE);
                    iv1.setImageResource(R.drawable.heart);
                    iv2.setImageResource(R.drawable.heart);
                    iv3.setImageResource(R.drawable.heart);
                    iv4.setImageResource(R.drawable.heart);
                    iv5.setImageResource(R.mipmap.heart_no);
                    tv1.setText("好");
                    isclick1 = true;
                    isclick2 = true;
                    isclick3 = true;
                    isclick4 = false;
                    isclick5 = true;
                    evaluateLevel ="4";

                } else if (!isclick4) {
                    //改成空心
                    iv1.setImageResource(R.mipmap.heart_no);
                    iv2.setImageResource(R.mipmap.heart_no);
                    iv3.setImageResource(R.mipmap.heart_no);
                    iv4.setImageResource(R.mipmap.heart_no);
                    iv5.setImageResource(R.mipmap.heart_no);
                    tv1.setVisibility(View.GONE);
                    isclick4 = true;
                    evaluateLevel = null;

                }
            }
        });
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isclick5) {
                    tv1.setVisibility(View.VISIBLE);
                    iv1.setImageResource(R.drawable.heart);
                    iv2.setImageResource(R.drawable.heart);
                    iv3.setImageResource(R.drawable.heart);
                    iv4.setImageResource(R.drawable.heart);
                    iv5.setImageResource(R.drawable.heart);
                    tv1.setText("非常好");
                    isclick1 = true;
                    isclick2 = true;
                    isclick3 = true;
                    isclick4 = true;
                    isclick5 = false;
                    evaluateLevel ="5";

                } else if (!isclick5) {
                    //改成空心
                    iv1.setImageResource(R.mipmap.heart_no);
                    iv2.setImageResource(R.mipmap.heart_no);
                    iv3.setImageResource(R.mipmap.heart_no);
                    iv4.setImageResource(R.mipmap.heart_no);
                    iv5.setImageResource(R.mipmap.heart_no);
                    tv1.setVisibility(View.GONE);
                    isclick5 = true;
                    evaluateLevel = null;

                }
            }
        });



        // 限制字数200字以内
        editText= (EditText) findViewById(R.id.edittext);

        // MaxTextLengthFilter caps input at 200 characters as it is typed.
        editText.setFilters(new InputFilter[] {new MaxTextLengthFilter(this,200)});
        // This check runs only once, during setup. Input typed later is limited by the filter set
        // above.
        if(editText.getText().toString().length()>200) {
            ToastUtil.show(this,"本次合作评价，限制200字以内");
        }

// 选择是否推荐该企业
        radioGroup= (RadioGroup) findViewById(R.id.radioGroup_gender);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radioButton1 maps to "2" and radioButton2 maps to "1". Any other checked id
                // leaves isRecommend unchanged.
                switch (checkedId){
                case R.id.radioButton1:
                    isRecommend= "2";
                    break;
                case R.id.radioButton2:
                    isRecommend= "1";
                    break;
                }
            }
        });

// 提交按钮的点击事件
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A heart rating is required. Recommend flag and text are sent as they stand, so
                // empty text is allowed.
                if (evaluateLevel==null){
                    ToastUtil.show(WriteEvaluationActivity.this,"请选择企业评价");
                }else {
                    writeValuation(evaluateUserId,isRecommend,editText.getText().toString(),wantBuyId,evaluateLevel);
                }
            }
        });


    }
    //企业点评
    private void writeValuation(String evaluateUserId, String isRecommend, String evaluateText,final String wantBuyId,String evaluateLevel) {
        // All five values go as form parameters in a POST to the URL from
        // URLConstant.writeValuation().
        OkHttpUtils.post().url(URLConstant.writeValuation())
                .addParams("evaluateUserId",evaluateUserId)
                .addParams("isRecommend",isRecommend)
                .addParams("evaluateText",evaluateText)
                .addParams("wantBuyId",wantBuyId)
                .addParams("evaluateLevel",evaluateLevel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged. The user sees no toast and the screen
                        // stays open, so the rating can be submitted again.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean. That case lands in the catch below with no toast.
                            boolean issuccess = jsonObject.getBoolean("success");
                            if (issuccess){
                                ToastUtil.show(WriteEvaluationActivity.this,"评论成功");
                                // wantBuyId is returned so the screen that launched this one can
                                // tell which item was rated.
                                setResult(RESULT_OK,new Intent().putExtra("wantBuyId",wantBuyId));
                                finish();
                            }else {
                                ToastUtil.show(WriteEvaluationActivity.this,"评论失败");
                            }
                        } catch (JSONException e) {
                            // An unparseable reply is only printed. The screen stays open with no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private RelativeLayout ibtn_clientserve_back;
    private CustomRoundAngleImageView service_pic;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and consumed after finish, so no result is set and the
        // caller sees a cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


}
