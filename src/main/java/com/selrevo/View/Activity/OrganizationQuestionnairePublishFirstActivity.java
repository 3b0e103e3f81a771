/*
 * Collects a questionnaire title and instructions as the first step of publishing or editing an
 * organization questionnaire. onCreate reads isEdit, title, instructions and Id from the intent.
 * In edit mode it prefills the fields and relabels the button, and it caps both inputs with length
 * filters. The build button checks that both fields are non-empty, forwards them with Id to the
 * second step, and finishes this screen. The back arrow and the hardware back key both open the
 * same confirmation dialog before leaving.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.R;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.ToastUtil;

public class OrganizationQuestionnairePublishFirstActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.ed_questionnaire_title)
    EditText ed_questionnaire_title;
    @BindView(R.id.ed_questionnaire_instructions)
    EditText ed_questionnaire_instructions;
    @BindView(R.id.tv_questionnaire_build)
    TextView tv_questionnaire_build;

    @Override
    protected String getPageName() {
        return "组织问卷发布页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_questionnaire_publish_first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        boolean isEdit = intent.getBooleanExtra("isEdit", false);
        String title = intent.getStringExtra("title");
        String instructions = intent.getStringExtra("instructions");
        // Id defaults to 0 when absent, and this screen only passes it on unchanged to the next
        // step.
        int Id = intent.getIntExtra("Id", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button's handler is empty, so only "确定" finishes the activity;
                // choosing "取消" keeps the editor open.
                CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                        .setCancelable(true)
                        .setTitle("")
                        .setMsg("是否退出当前编辑")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                commonlyDialog.show();
            }
        });

        // Only edit mode copies the incoming title and instructions into the fields, and the
        // button then reads "确认" instead of "创建问卷".
        if (isEdit) {
            modularTitle.setText("修改问卷");
            ed_questionnaire_title.setText(title);
            ed_questionnaire_instructions.setText(instructions);
            tv_questionnaire_build.setText("确认");

        } else {
            modularTitle.setText("发布问卷");
            tv_questionnaire_build.setText("创建问卷");
        }
        // setFilters replaces any filters declared in the layout, and the filters built here use
        // limits of 20 for the title and 200 for the instructions.
        ed_questionnaire_title.setFilters(new InputFilter[]{new MaxTextLengthFilter(context,20)});
        ed_questionnaire_instructions.setFilters(new InputFilter[]{new MaxTextLengthFilter(context,200)});
        tv_questionnaire_build.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked before the instructions, so only the first missing field is
                // reported. Whitespace-only text passes, because TextUtils.isEmpty checks only for
                // zero length.
                if (TextUtils.isEmpty(ed_questionnaire_title.getText().toString())) {
                    ToastUtil.show(OrganizationQuestionnairePublishFirstActivity.this, "请输入问卷名称");
                    return;
                }
                if (TextUtils.isEmpty(ed_questionnaire_instructions.getText().toString())) {
                    ToastUtil.show(OrganizationQuestionnairePublishFirstActivity.this, "请输入问卷说明");
                    return;
                }

                // This local intent shadows the launching intent; Id here is the value captured
                // from the extras in onCreate.
                Intent intent = new Intent(OrganizationQuestionnairePublishFirstActivity.this, OrganizationQuestionnairePublishSecondActivity.class);
                intent.putExtra("title", ed_questionnaire_title.getText().toString());
                intent.putExtra("instructions", ed_questionnaire_instructions.getText().toString());
                intent.putExtra("Id", Id);

                startActivity(intent);
                // Finishing removes this step from the back stack, so going back from the second
                // step does not return here.
                finish();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here, so leaving happens only through the dialog's
        // "确定" button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                    .setCancelable(true)
                    .setTitle("")
                    .setMsg("是否退出当前编辑")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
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
