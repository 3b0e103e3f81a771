/*
 * Lets the user write or edit one fill-in ("QA") questionnaire question and hands it back to the
 * calling screen as a result. onCreate reads an optional JSON list and a position from the
 * launching Intent, fills in the text and the required toggle from the list's first entry, and
 * wires the listeners. The text watcher keeps a live "n/100" counter and trims input past num
 * characters, and the slide button callback keeps the anonymous flag in step. The publish button
 * rebuilds the list from the current text and flag and returns it with the same position under
 * result code 1000, while the back row and the hardware back key both ask for confirmation before
 * finishing.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.QuestionPublishiEntity;
import com.selrevo.R;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.SlideButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
* 组织问卷填空题发布页
*/
public class OrganizationQuestionnaireBlankPublishActivity extends BaseActivity implements SlideButton.SlideButtonOnCheckedListener{
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.id_editor_detail)
    EditText id_editor_detail;
    @BindView(R.id.id_editor_detail_font_count)
    TextView id_editor_detail_font_count;
    @BindView(R.id.slidebutton1)
    SlideButton slidebutton1;
    @BindView(R.id.tv_vote)
    TextView tv_vote;
    /**
     * Character limit checked in afterTextChanged; it must agree with the hard-coded "/100"
     * counter text and the 100 passed to MaxTextLengthFilter.
     */
    private int num = 100;
    /**
     * Holds the question's must-answer state despite its name: it is set from isMust() when
     * editing, updated by the slide button callback, and passed as the first constructor argument
     * on publish.
     */
    private boolean anonymous = false;

    /**
     * Starts empty so a new question can be published; it is replaced by the parsed list when
     * editing and cleared to a single entry before being serialized back.
     */
    private List<QuestionPublishiEntity.QuestionListEntity> questionListEntityList = new ArrayList<>();

    @Override
    protected String getPageName() {
        return "组织问卷填空题发布页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_questionnaire_blank_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String questionListEntity = intent.getStringExtra("questionListEntityList");
       // Defaults to 0 when absent and is returned unchanged, so the caller can match the result
       // to the question slot it opened.
       int position = intent.getIntExtra("position",0);

        // Caps input at 100 characters through MaxTextLengthFilter; the watcher below checks the
        // same limit again.
        id_editor_detail.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 100)});

        if (!TextUtils.isEmpty(questionListEntity)) {
            Gson gson = new Gson();
            // The edit path reads only element 0, so the extra must hold a non-empty JSON array of
            // question entries.
            questionListEntityList = gson.fromJson(questionListEntity, new TypeToken<List<QuestionPublishiEntity.QuestionListEntity>>() {
            }.getType());
            id_editor_detail.setText(questionListEntityList.get(0).getContent());

            // The flag and the switch are set together so the stored value and the visible toggle
            // start out equal.
            if (questionListEntityList.get(0).isMust()){
                anonymous =true;
                slidebutton1.setChecked(true);
            }else {
                anonymous =false;
                slidebutton1.setChecked(false);
            }
            // Set after setText so the counter shows the prefilled length, e.g. a 12-character
            // question shows "12/100".
            id_editor_detail_font_count.setText(id_editor_detail.getText().length() + "/100");

            modularTitle.setText("编辑题目");
        } else {
            modularTitle.setText("添加题目");
        }


        /**
         * 返回
         */
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button has an empty handler; only the positive button finishes the
                // activity, dropping unsaved edits.
                final CommonlyDialog commonlyDialog = new CommonlyDialog(context)
                        .builder()
                        .setCancelable(true)
                        .setTitle("")
                        .setMsg("是否退出当前编辑")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                commonlyDialog.show();
            }
        });
        /**
         * 编辑题目的内容
         */
        id_editor_detail.addTextChangedListener(new TextWatcher() {
            // Cursor positions are saved on each change so that, when over the limit, the
            // character just before the cursor can be removed.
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
                id_editor_detail_font_count.setText(s.length() + "/100");
               //记录光标
                selectionStart = id_editor_detail.getSelectionStart();
                selectionEnd = id_editor_detail.getSelectionEnd();
                // Example: typing at cursor 101 gives length 101, so the character at index 100 is
                // deleted. setText then re-runs this watcher with length 100, which needs no trim,
                // and the cursor is put back at 100, since setText resets the selection.
                if (s.toString().length() > num) {
                    ToastUtil.show(OrganizationQuestionnaireBlankPublishActivity.this, "问卷题目不能超过100字");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    id_editor_detail.setText(s);
                    id_editor_detail.setSelection(tempSelection);//设置光标
                }
            }
        });

        /**
         * 是否必答
         */
        slidebutton1.setBigCircleModel(Color.parseColor("#999999"), Color.parseColor("#0080cb"), Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        // Toggle changes are delivered to this activity's onCheckedChangeListener, which updates
        // anonymous.
        slidebutton1.setOnCheckedListener(this);

        /**
         * 发布题目的内容
         */
        tv_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text shows a prompt and keeps the page open; text made only of spaces
                // counts as non-empty.
                if (TextUtils.isEmpty(id_editor_detail.getText().toString())) {
                    ToastUtil.show(OrganizationQuestionnaireBlankPublishActivity.this, "输入题目内容");
                } else {
                    // Any list passed in is replaced by exactly one entry holding the flag, type
                    // "QA", the current text and null.
                    questionListEntityList.clear();
                    questionListEntityList.add(new QuestionPublishiEntity.QuestionListEntity(anonymous, "QA", id_editor_detail.getText().toString(), null));
                    final Gson gson = new Gson();

                    Intent intent = new Intent();
                    intent.putExtra("questionListEntityList", gson.toJson(questionListEntityList));
                    intent.putExtra("position", position);
                    // The caller must read result code 1000 and the same "questionListEntityList"
                    // and "position" keys that onCreate reads.
                    setResult(1000, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 是否必答
     */
    @Override
    public void onCheckedChangeListener(boolean isChecked) {
        // Mirrors the switch into anonymous, which the publish handler reads when it builds the
        // entry.
        if (isChecked) {
            anonymous = true;
        } else {
            anonymous = false;
        }
    }

    /**
     * @des 点击返回按钮弹出dialog
     */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // The back key is consumed and finishing is left to the dialog's confirm button; other
        // keys go to the superclass key-up handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Same confirmation dialog as the back row: only "确定" finishes the activity.
            final CommonlyDialog commonlyDialog = new CommonlyDialog(context)
                    .builder()
                    .setCancelable(true)
                    .setTitle("")
                    .setMsg("是否退出当前编辑")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            commonlyDialog.show();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);

        }
    }
}
