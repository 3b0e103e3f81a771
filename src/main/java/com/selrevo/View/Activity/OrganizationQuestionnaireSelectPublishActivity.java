/*
 * Lets the user add or edit one single- or multiple-choice questionnaire question and hands it
 * back to the calling screen as JSON. onCreate reads the intent: if a questionListEntityList extra
 * is present, the form is filled from its first entity; otherwise it starts a blank question with
 * two empty options. Each option row is inflated by addView and kept in editViews, in the same
 * order as the children added to ll_add. A hidden TextView in each row stores the row's customized
 * and must flags as a text pair, which showBottomDialog rewrites. The slide buttons set
 * questionType and anonymous, and tapping tv_vote checks the rows, rebuilds the lists and finishes
 * with result code 1000.
 */
package com.selrevo.View.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selrevo.customView.SlideButton1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 问券选择题发布
 */
public class OrganizationQuestionnaireSelectPublishActivity extends BaseActivity implements SlideButton.SlideButtonOnCheckedListener, SlideButton1.SlideButtonOnCheckedListener1 {

    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_vote)
    TextView tv_vote;
    @BindView(R.id.slidebutton1)
    SlideButton slidebutton1;
    @BindView(R.id.slidebutton2)
    SlideButton1 slidebutton2;
    @BindView(R.id.ll_back)
    LinearLayout ivBack;
    /**
     * Character limit shared by the question watcher and every option watcher; it matches the 100
     * passed to the question's input filter and the "/100" counter text.
     */
    private int num = 100;
    /**
     * Sent as the first constructor argument of the returned question; in edit mode it is loaded
     * from the entity's isMust() and it follows slidebutton2.
     */
    private boolean anonymous = false;
    @BindView(R.id.rl_add_optains)
    RelativeLayout rl_add_optains;
    private View.OnClickListener deleteOptionListener;
    /**
     * Option rows in display order. Its size drives the new serial number, the minimum of two rows
     * kept on delete, and the order in which options are submitted.
     */
    private ArrayList<View> editViews = new ArrayList<View>();
    @BindView(R.id.tv_isMultiple)
    TextView tv_isMultiple;
    /**
     * Starting question type taken from the intent. onCheckedChangeListener reads it to decide
     * what each slidebutton1 state means.
     */
    private boolean isMultiple;
    private String questionType;
    public static final int ORGANIZATION_REQUEST_CODE = 100;
    /**
     * Holds the parsed input in edit mode, and is later cleared and reused to carry the single
     * question that is returned.
     */
    private List<QuestionPublishiEntity.QuestionListEntity> questionListEntityList = new ArrayList<>();
    private List<QuestionPublishiEntity.QuestionListEntity.OptionList> optionListList = new ArrayList<>();
    @BindView(R.id.id_editor_detail)
    EditText id_editor_detail;
    @BindView(R.id.id_editor_detail_font_count)
    TextView id_editor_detail_font_count;
    @BindView(R.id.tv_modular_title)
    TextView modularTitle;

    @Override
    protected String getPageName() {
        return "组织问卷选择题发布页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_questionnaire_select_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        deleteOptionListener = new BtnLisener();
        Intent intent = getIntent();
        isMultiple = intent.getBooleanExtra("isMultiple", false);
        String questionListEntity = intent.getStringExtra("questionListEntityList");
        // Not used to load anything; it is echoed back unchanged in the result so the caller can
        // locate the edited question. It defaults to 0.
        int position = intent.getIntExtra("position", 0);
        id_editor_detail.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 100)});
        // A non-empty JSON extra selects edit mode. Only element 0 of the parsed list is read, so
        // an empty list would fail at get(0).
        if (!TextUtils.isEmpty(questionListEntity)){
            modularTitle.setText("编辑题目");
            Gson gson = new Gson();
            questionListEntityList = gson.fromJson(questionListEntity, new TypeToken<List<QuestionPublishiEntity.QuestionListEntity>>() {
            }.getType());
            id_editor_detail.setText(questionListEntityList.get(0).getContent());
            id_editor_detail_font_count.setText(id_editor_detail.getText().length() + "/100");
            if (questionListEntityList.get(0).isMust()){
                anonymous = true;
                slidebutton2.setChecked(true);
            } else {
                anonymous = false;
                slidebutton2.setChecked(false);
            }
            // If the stored type is neither "SINGLE" nor "MULTIPLE", questionType stays null and
            // the switch label keeps its layout text.
            if (questionListEntityList.get(0).getQuestionType().equals("SINGLE")){
                questionType = "SINGLE";
                tv_isMultiple.setText("切换至多选题");
            } else if (questionListEntityList.get(0).getQuestionType().equals("MULTIPLE")){
                questionType = "MULTIPLE";
                tv_isMultiple.setText("切换至单选题");
            };
            // Rows are numbered from 1, and each row gets its option's customized and must flags
            // so that its hidden pair and label match the saved state.
            for (int i = 0; i < questionListEntityList.get(0).getOptionList().size(); i++) {
                int j = i + 1;
                addView(j, questionListEntityList.get(0).getOptionList().get(i).getContent(),questionListEntityList.get(0).getOptionList().get(i).isCustomized(), questionListEntityList.get(0).getOptionList().get(i).isMust());
            }
            // addView leaves the delete icon as the layout supplies it. Once there are more than
            // two rows, each one is switched to the delect_optains image, the same one the add
            // button and the delete handler use when there are more than two rows.
            if (editViews.size() > 2) {
                for (int i = 0; i < editViews.size(); i++) {
                    ImageView iv_delect_optains = editViews.get(i).findViewById(R.id.iv_delect_optains);
                    iv_delect_optains.setImageResource(R.mipmap.delect_optains);
                }
            }
        }else {
            modularTitle.setText("添加题目");
            if (isMultiple){
               questionType = "MULTIPLE";
                tv_isMultiple.setText("切换至单选题");
            } else {
                questionType = "SINGLE";
                tv_isMultiple.setText("切换至多选题");
            }
            // A new question always starts with two blank rows numbered 1 and 2, with both flags
            // false.
            for (int i = 1; i < 3; i++) {
                addView(i, "", false, false);
            }
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow and the hardware back key (onKeyUp) show the same confirmation;
                // only the positive button finishes the activity, and the result is left unset.
                CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                        .setCancelable(true)
                        .setTitle("")
                        .setMsg("是否退出当前编辑")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //取消
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                commonlyDialog.show();
            }
        });
        //题目输入框监听
        id_editor_detail.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is refreshed on every change, before the length check, so it may
                // briefly show a value above 100.
                id_editor_detail_font_count.setText(editable.length() + "/100");
                selectionStart = id_editor_detail.getSelectionStart();
                selectionEnd = id_editor_detail.getSelectionEnd();
                // For example, typing one character at the end of 100 gives length 101 with the
                // cursor at 101; delete(100, 101) removes the character just typed. setText then
                // runs this watcher again on the shortened text.
                if (editable.toString().length() > num) {
                    ToastUtil.show(OrganizationQuestionnaireSelectPublishActivity.this, "问卷题目不能超过100字");
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    id_editor_detail.setText(editable);
                    id_editor_detail.setSelection(tempSelection);
                }
            }
        });
        //添加投票选项
        rl_add_optains.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new row's serial is the current row count plus one, so with three rows the
                // new one is numbered 4. After any add there are at least three rows, so every
                // delete icon is switched to delect_optains.
                int i = editViews.size() + 1;
                addView(i, "", false, false);
                for (int j = 0; j < editViews.size(); j++) {
                    ImageView iv_delect_optains = editViews.get(j).findViewById(R.id.iv_delect_optains);
                    iv_delect_optains.setImageResource(R.mipmap.delect_optains);
                }

            }
        });
        slidebutton1.setBigCircleModel(Color.parseColor("#999999"), Color.parseColor("#0080cb"), Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        slidebutton1.setOnCheckedListener(this);
        slidebutton2.setBigCircleModel(Color.parseColor("#999999"), Color.parseColor("#0080cb"), Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        slidebutton2.setOnCheckedListener(this);

        tv_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists are cleared first, so a tap that fails validation, or a repeated tap,
                // never keeps options from an earlier attempt.
                questionListEntityList.clear();
                optionListList.clear();
                //问题内容
                if (TextUtils.isEmpty(id_editor_detail.getText().toString())) {
                    ToastUtil.show(OrganizationQuestionnaireSelectPublishActivity.this, "输入题目内容");
                    return;
                }
                if (id_editor_detail.getText().toString().length() < 1){
                    ToastUtil.show(OrganizationQuestionnaireSelectPublishActivity.this, "问卷题目不得少于1个字");
                    return;
                }
                //选项内容
                for (int i = 0; i < editViews.size(); i++) {
                    EditText ed_optains = editViews.get(i).findViewById(R.id.ed_optains);
                    if (TextUtils.isEmpty(ed_optains.getText().toString())) {
                        ToastUtil.show(OrganizationQuestionnaireSelectPublishActivity.this, "请完善问卷选项");
                        return;
                    }
                }
                for (int i = 0; i < editViews.size(); i++) {
                    EditText ed_optains = editViews.get(i).findViewById(R.id.ed_optains);
                    TextView hidden = editViews.get(i).findViewById(R.id.hidden);
                    // The hidden pair reads as "customized、must". Each of the three recognised
                    // pairs builds an OptionList with the matching two booleans; a row whose text
                    // matches none of them adds no option.
                    if (hidden.getText().toString().equals("false、false")){
                        optionListList.add(new QuestionPublishiEntity.QuestionListEntity.OptionList(ed_optains.getText().toString(), false, false));
                    } else if (hidden.getText().toString().equals("true、false")){
                        optionListList.add(new QuestionPublishiEntity.QuestionListEntity.OptionList(ed_optains.getText().toString(), true, false));
                    } else if (hidden.getText().toString().equals("true、true")){
                        optionListList.add(new QuestionPublishiEntity.QuestionListEntity.OptionList(ed_optains.getText().toString(), true, true));
                    }

                }
                // The duplicate check runs on the built options, so it sees only the rows that
                // were converted above.
                if (knowledgeIsRepeat(optionListList)) {
                    ToastUtil.show(OrganizationQuestionnaireSelectPublishActivity.this, "选项内容不能重复");
                    return;
                }
                // The result always holds exactly one question, serialized as a JSON list so the
                // caller can parse it the same way this screen parses its input.
                questionListEntityList.add(new QuestionPublishiEntity.QuestionListEntity(anonymous, questionType, id_editor_detail.getText().toString(), optionListList));
                Gson gson = new Gson();
                Intent intent = new Intent();
                intent.putExtra("questionListEntityList", gson.toJson(questionListEntityList));
                intent.putExtra("position", position);
                setResult(1000, intent);
                finish();
            }
        });
    }


    /**
     * Returns true when two or more options share the same content text. The TreeSet keeps only
     * the first of any options whose content compares equal, so for contents "A", "B", "A" the set
     * has size 2, which is less than 3, and the method reports a repeat. Matching is exact and
     * case-sensitive.
     */
    private Boolean knowledgeIsRepeat(List<QuestionPublishiEntity.QuestionListEntity.OptionList> orderList) {
        Set<QuestionPublishiEntity.QuestionListEntity.OptionList> set = new TreeSet<QuestionPublishiEntity.QuestionListEntity.OptionList>(new Comparator<QuestionPublishiEntity.QuestionListEntity.OptionList>() {

            @Override
            public int compare(QuestionPublishiEntity.QuestionListEntity.OptionList o1, QuestionPublishiEntity.QuestionListEntity.OptionList o2) {
                return o1.getContent().compareTo(o2.getContent());
            }
        });

        set.addAll(orderList);
        if (set.size() < orderList.size()) {
            return true;
        }
        return false;

    }


    /**
     * Inflates one option row, wires its flag label, length watcher and delete icon, and appends
     * it to both ll_add and editViews. j is the displayed serial, s the starting text, and
     * customized and must the row's initial flags.
     */
    private void addView(final int j, final String s, final boolean customized, final boolean must) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_questionnaire_opitons, null);

        ImageView iv_delect_optains = view.findViewById(R.id.iv_delect_optains);
        TextView tv_serial = view.findViewById(R.id.tv_serial);
        TextView hidden = view.findViewById(R.id.hidden);
        // The flags are stored as text in a hidden view instead of a field, so each row carries
        // its own state; showBottomDialog and the submit handler read and write this same string.
        hidden.setText(customized + "、" + must);
        tv_serial.setText(j + ".");

        TextView function = view.findViewById(R.id.function);
        // The three recognised pairs map to a red small "non-required" label, a red small
        // "required" label, and a grey larger "..." label for a plain option.
        if (hidden.getText().toString().equals("true、false")){
            function.setText("（非必填）");
            function.setTextSize(10);
            function.setTextColor(Color.parseColor("#FF1818"));
        } else if (hidden.getText().toString().equals("true、true")){
            function.setText("（必填）");
            function.setTextSize(10);
            function.setTextColor(Color.parseColor("#FF1818"));
        } else if (hidden.getText().toString().equals("false、false")){
            function.setText("...");
            function.setTextSize(20);
            function.setTextColor(Color.parseColor("#666666"));
        }
        // hidden and function are the views of this row only, so the dialog changes just the row
        // whose label was tapped.
        function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog(hidden, function);
            }
        });

        EditText ed_optains = view.findViewById(R.id.ed_optains);
        // The text is set before the watcher is added, so filling a row from saved data does not
        // trigger the length check.
        ed_optains.setText(s);
        //投票选项
        ed_optains.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart = ed_optains.getSelectionStart();
                selectionEnd = ed_optains.getSelectionEnd();
                if (editable.toString().length() > num) {
                    ToastUtil.show(OrganizationQuestionnaireSelectPublishActivity.this, "投票选项字数不能超过100字");
                    // This removes exactly the overflow just before the cursor. For example,
                    // pasting so that the text is 105 long with the cursor at 60 gives
                    // tempSelection 55; delete(55, 60) leaves 100 characters, and the cursor is
                    // put back at 55.
                    int tempSelection = selectionStart - (editable.length() - num);
                    editable.delete(tempSelection, selectionEnd);
                    ed_optains.setText(editable);
                    ed_optains.setSelection(tempSelection);
                }
            }
        });
        // The row view is stored as the icon's tag, so the shared deleteOptionListener can find
        // which row to remove without any index.
        iv_delect_optains.setTag(view);
        iv_delect_optains.setOnClickListener(deleteOptionListener);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row is full width and as tall as
        // its content.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -2);

        view.setLayoutParams(param);
        ll_add.addView(view, param);
        editViews.add(view);

    }

    /**
     * Shows a bottom sheet with three choices that write the row's flag pair and restyle its
     * label: non-required sets "true、false", required sets "true、true", and cancel resets the row
     * to the plain "false、false" state. Each choice dismisses the dialog.
     */
    private void showBottomDialog(TextView hidden, TextView function) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog1, null);

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // Full width and wrap-content height, the same -1/-2 meaning as the row layout parameters.
        window.setLayout(-1, -2);   //调整dialog背景大小
        dialog.show();

        //非必填
        dialog.findViewById(R.id.tv_fill_in_the_blank_false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                hidden.setText("true、false");
                function.setText("（非必填）");
                function.setTextSize(10);
                function.setTextColor(Color.parseColor("#FF1818"));
            }
        });
        //必填
        dialog.findViewById(R.id.tv_fill_in_the_blank_true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                hidden.setText("true、true");
                function.setText("（必填）");
                function.setTextSize(10);
                function.setTextColor(Color.parseColor("#FF1818"));
            }
        });

        //取消
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancel is not a no-op here: it clears any earlier non-required or required
                // choice for this row.
                hidden.setText("false、false");
                function.setText("...");
                function.setTextSize(20);
                function.setTextColor(Color.parseColor("#666666"));
            }
        });

    }

    //切换单选/多选
    @Override
    public void onCheckedChangeListener(boolean isChecked) {
        // The meaning of the switch depends on the starting type. If the screen opened as multiple
        // choice, checked means SINGLE; otherwise checked means MULTIPLE, and unchecked falls back
        // to the starting type.
        if (isMultiple){
            if (isChecked) {
                questionType = "SINGLE";
            } else {
                questionType = "MULTIPLE";
            }

        } else {
            if (isChecked) {
                questionType = "MULTIPLE";
            } else {
                questionType = "SINGLE";
            }
        }
    }

    //匿名开关
    @Override
    public void onCheckedChangeListener1(boolean isChecked) {
        // Tracks slidebutton2 only; the value is read when the question is built on submit.
        if (isChecked) {
            anonymous = true;
        } else {
            anonymous = false;
        }
    }

    /**
     * Shared click handler for every row's delete icon. A row is removed only while more than two
     * rows exist, so a question always keeps at least two options.
     */
    class BtnLisener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_delect_optains) {
                View view = (View) v.getTag();
                if (editViews.size() > 2) {
                    removeView(view);
                    // After a removal the remaining rows are renumbered 1..n. When exactly two are
                    // left, every icon switches to delect_optains1, the image used at the two-row
                    // minimum; otherwise every icon shows delect_optains.
                    if (editViews.size() == 2) {
                        for (int i = 0; i < editViews.size(); i++) {
                            TextView tv_serial = editViews.get(i).findViewById(R.id.tv_serial);
                            tv_serial.setText((i + 1) + ".");
                            ImageView iv_delect_optains = editViews.get(i).findViewById(R.id.iv_delect_optains);
                            iv_delect_optains.setImageResource(R.mipmap.delect_optains1);
                        }
                    } else {
                        for (int i = 0; i < editViews.size(); i++) {
                            TextView tv_serial = editViews.get(i).findViewById(R.id.tv_serial);
                            tv_serial.setText((i + 1) + ".");
                            ImageView iv_delect_optains = editViews.get(i).findViewById(R.id.iv_delect_optains);
                            iv_delect_optains.setImageResource(R.mipmap.delect_optains);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the row from both the layout and editViews so the two stay in the same order for
     * renumbering and submit.
     */
    private void removeView(View view) {
        ll_add.removeView(view);
        editViews.remove(view);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so leaving the screen always goes through the
        // confirmation dialog; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                    .setCancelable(true)
                    .setTitle("")
                    .setMsg("是否退出当前编辑")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //取消
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
