/*
 * Lets the user build a questionnaire: it shows a title and instructions from the launching
 * intent, collects questions from editor screens, and submits everything as one JSON POST.
 * Questions are added or edited through editor activities started with request code 100;
 * onActivityResult decodes their JSON reply into the shared questionListEntities list.
 * RecyclerViewAdapter shows that same list object, so its reorder and delete actions change it in
 * place. The isYulan flag switches between edit mode and preview, and time_jiezhi holds the
 * deadline that the publish checks read. onCreate must bind views and build the date picker before
 * the click handlers use them.
 */
package com.selrevo.View.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.QuestionPublishiEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.CustomDatePicker;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.FoldTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织问卷发布页
 */
public class OrganizationQuestionnairePublishSecondActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ll_organization_questionnaire_edit)
    LinearLayout ll_organization_questionnaire_edit;
    @BindView(R.id.tv_questionnaire_title)
    TextView tv_questionnaire_title;
    @BindView(R.id.tv_questionnaire_instructions)
    FoldTextView tv_questionnaire_instructions;
    @BindView(R.id.tv_questionnaire_add)
    TextView tv_questionnaire_add;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_yulan)
    TextView tv_yulan;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_timu)
    LinearLayout ll_timu;
    @BindView(R.id.ll_jiezhishijian)
    LinearLayout ll_jiezhishijian;
    @BindView(R.id.ll_yulan)
    LinearLayout ll_yulan;
    @BindView(R.id.ll_fabu)
    LinearLayout ll_fabu;

    private SharedPreferences sharedPreferences;
    private RecyclerViewAdapter recyclerViewAdapter;
    private RvOrganizationAdapter rvOrganizationAdapter;
    /**
     * The single list of questions for the whole page; every adapter instance gets this same
     * reference, and publishing sends it as is.
     */
    private List<QuestionPublishiEntity.QuestionListEntity> questionListEntities = new ArrayList<>();
    private String userId;
    private String instructions;
    private int Id;
    private CustomDatePicker customDatePicker;
    /**
     * Current time at minute precision, captured once when the picker is built.
     */
    private String now;
    /**
     * Deadline as "yyyy-MM-dd HH:mm"; onCreate and the deadline button set it to one day ahead,
     * and the picker callback overwrites it.
     */
    private String time_jiezhi = "";
    /**
     * True while in edit mode, so that the next preview click enters preview; false while
     * previewing.
     */
    private boolean isYulan = true;
    /**
     * Called on each edit/preview switch so the list can be rebuilt with or without the per-item
     * action row.
     */
    private onListener listener;

    /**
     * Receives true when edit controls should be shown and false for preview.
     */
    public interface onListener {
        void OnListener(boolean isShow);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getPageName() {
        return "组织问卷发布页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_questionnaire_publish_second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below touches the @BindView fields.
        ButterKnife.bind(this);
        // Builds customDatePicker now, because the deadline click handler calls show on it.
        DatePicker();
        // Default deadline is the current time plus one day, formatted to the minute, so an
        // untouched deadline passes compareDate.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        time_jiezhi = sf.format(c.getTime());
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored; publishing later parses
        // this value as an int.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        instructions = intent.getStringExtra("instructions");
        // Id defaults to 0 when the extra is absent and is sent unchanged in the publish request.
        Id = intent.getIntExtra("Id", 0);
        tv_questionnaire_title.setText(title);
        tv_questionnaire_instructions.setText(instructions);

        // Back arrow asks for confirmation before closing, the same as the hardware back key in
        // onKeyUp.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true).setTitle("").setMsg("是否退出当前编辑").setNegativeButton("取消", new View.OnClickListener() {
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
        modularTitle.setText("发布问卷");
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setImageResource(R.mipmap.delect_white);
        // The header action icon opens a confirmation dialog whose positive button only calls
        // finish().
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true).setTitle("").setMsg("是否删除该问卷").setNegativeButton("取消", new View.OnClickListener() {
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
        // Sends the current title and instructions back to the first step with isEdit set;
        // onNewIntent takes up the edited values.
        ll_organization_questionnaire_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //问卷编辑
                Intent intent = new Intent(OrganizationQuestionnairePublishSecondActivity.this, OrganizationQuestionnairePublishFirstActivity.class);
                intent.putExtra("title", tv_questionnaire_title.getText().toString());
                intent.putExtra("instructions", instructions);
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        });
        tv_questionnaire_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加题目
                showBottomDialog();

            }
        });
        // Opens the question-type sheet and, if a preview is showing and questions exist, switches
        // back to edit mode and rebuilds the list with action rows.
        ll_timu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加题目
                showBottomDialog();
                if (questionListEntities.size() != 0) {
                    if (!isYulan) {
                        ll_organization_questionnaire_edit.setVisibility(View.VISIBLE);
                        tv_questionnaire_add.setVisibility(View.VISIBLE);
                        tv_yulan.setText("预览");
                        modularTitle.setText("发布问卷");
                        iv_share.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.OnListener(true);
                        }
                        isYulan = true;
                    }
                }


            }
        });
        // Resets the deadline to one day ahead before opening the picker, so the picker starts
        // there and that value stays unless the picker's handler sets another.
        ll_jiezhishijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 1);
                time_jiezhi = sf.format(c.getTime());
                customDatePicker.show(time_jiezhi);
                // Opening the picker also leaves preview mode, so the user is in edit mode after
                // picking.
                if (questionListEntities.size() != 0) {
                    if (!isYulan) {
                        ll_organization_questionnaire_edit.setVisibility(View.VISIBLE);
                        tv_questionnaire_add.setVisibility(View.VISIBLE);
                        tv_yulan.setText("预览");
                        modularTitle.setText("发布问卷");
                        iv_share.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.OnListener(true);
                        }
                        isYulan = true;
                    }
                }
            }
        });
        // Toggles preview; the toggle is refused with a toast when there are no questions, since
        // there would be nothing to preview.
        ll_yulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionListEntities.size() != 0) {

                    // Entering preview hides the edit, add and header actions, relabels the
                    // button, and rebuilds the list without item action rows.
                    if (isYulan) {
                        ll_organization_questionnaire_edit.setVisibility(View.GONE);
                        tv_questionnaire_add.setVisibility(View.GONE);
                        tv_yulan.setText("退出预览");
                        modularTitle.setText("预览问卷");
                        iv_share.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.OnListener(false);
                        }
                        isYulan = false;
                    } else {
                        ll_organization_questionnaire_edit.setVisibility(View.VISIBLE);
                        tv_questionnaire_add.setVisibility(View.VISIBLE);
                        tv_yulan.setText("预览");
                        modularTitle.setText("发布问卷");
                        iv_share.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.OnListener(true);
                        }
                        isYulan = true;
                    }
                } else {
                    ToastUtil.show(OrganizationQuestionnairePublishSecondActivity.this, "请至少添加一道题目");
                }

            }
        });
        // Publishing first leaves preview, then runs the checks in order: at least one question,
        // deadline after now, no repeated question text; only then is the request sent.
        ll_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布
                if (questionListEntities.size() != 0) {
                    if (!isYulan) {
                        ll_organization_questionnaire_edit.setVisibility(View.VISIBLE);
                        tv_questionnaire_add.setVisibility(View.VISIBLE);
                        tv_yulan.setText("预览");
                        modularTitle.setText("发布问卷");
                        iv_share.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.OnListener(true);
                        }
                        isYulan = true;
                    }
                }

                if (questionListEntities.size() == 0) {
                    ToastUtil.show(OrganizationQuestionnairePublishSecondActivity.this, "请添加题目");
                    return;
                }
                // compareDate returns false for a deadline in the current minute or earlier, or
                // for one that fails to parse.
                if (!compareDate(time_jiezhi)) {
                    ToastUtil.show(OrganizationQuestionnairePublishSecondActivity.this, "结束时间不能早于当前时间");
                    return;
                }

                // Two questions with identical content block publishing even if their types
                // differ.
                if (knowledgeIsRepeat(questionListEntities)) {
                    ToastUtil.show(OrganizationQuestionnairePublishSecondActivity.this, "问卷题目不能重复");
                } else {
                    getQuestionnairePublish();
                }
            }
        });
        // Switching mode replaces the adapter instead of updating the old one; the new adapter
        // reads isShow for every row it binds.
        setListener(new onListener() {
            @Override
            public void OnListener(boolean isShow) {
                recycleview.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewAdapter = new RecyclerViewAdapter(questionListEntities, isShow);
                recycleview.setAdapter(recyclerViewAdapter);
            }
        });
    }

    /**
     * Returns true only when the current minute is strictly before compareDate. The current time
     * is formatted to "yyyy-MM-dd HH:mm" and parsed back, so seconds are dropped before the
     * comparison. A deadline one minute ahead passes, while one equal to the current minute fails.
     * A ParseException is printed and also yields false.
     */
    public boolean compareDate(String compareDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String nowDate = sdf.format(new Date());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date now = df.parse(nowDate);
            Date compare = df.parse(compareDate);
            if (now.before(compare)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    //判断题目内容是否重复
    private Boolean knowledgeIsRepeat(List<QuestionPublishiEntity.QuestionListEntity> orderList) {
        // A TreeSet ordered by content treats two questions as equal when their content strings
        // compare as 0, so duplicates collapse. Content must be non-null because compareTo is
        // called on it.
        Set<QuestionPublishiEntity.QuestionListEntity> set = new TreeSet<>(new Comparator<QuestionPublishiEntity.QuestionListEntity>() {
            @Override
            public int compare(QuestionPublishiEntity.QuestionListEntity o1, QuestionPublishiEntity.QuestionListEntity o2) {
                return o1.getContent().compareTo(o2.getContent());
            }
        });
        set.addAll(orderList);
        // For contents ["A", "B", "A"] the set keeps 2 entries against a list of 3, so the result
        // is true; an empty list gives 0 against 0 and false. The comparison is case-sensitive, so
        // "a" and "A" count as different.
        if (set.size() < orderList.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs when this activity gets a new intent, such as after editing on the first step; only
     * title and instructions are refreshed, and Id keeps its first value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent rather than the one from
        // creation.
        setIntent(intent);
        String title = intent.getStringExtra("title");
        instructions = intent.getStringExtra("instructions");
        tv_questionnaire_title.setText(title);
        tv_questionnaire_instructions.setText(instructions);
    }

    private void DatePicker() {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        // The handler only stores the chosen time string; the checks against the current time
        // happen at publish in compareDate.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                time_jiezhi = time;
            }
        }, now, "2099-12-31 00:00");
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); //不允许循环滚动

    }


    /**
     * Merges a question returned by an editor screen. Only results with request code 100 and
     * result code 1000 are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 1000) {
            // The extra is a JSON array of questions, and only its first element is used; the
            // position extra is 0 for a new question and the item index plus one for an edit.
            String questionListEntityList = data.getStringExtra("questionListEntityList");
            int position = data.getIntExtra("position", 0);
            Log.d("frgrgrft", questionListEntityList + "========");
            Gson gson = new Gson();
            List<QuestionPublishiEntity.QuestionListEntity> list = gson.fromJson(questionListEntityList, new TypeToken<List<QuestionPublishiEntity.QuestionListEntity>>() {
            }.getType());
            // Position 0 appends a new question; for example, adding to 2 existing questions makes
            // it the third.
            if (position == 0) {
                questionListEntities.add(new QuestionPublishiEntity.QuestionListEntity(list.get(0).isMust(), list.get(0).getQuestionType(), list.get(0).getContent(), list.get(0).getOptionList()));
                recycleview.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewAdapter = new RecyclerViewAdapter(questionListEntities, true);
                recycleview.setAdapter(recyclerViewAdapter);
            } else {
                // Edits arrive one-based, so position 3 updates list index 2 field by field,
                // keeping the same object in the list.
                questionListEntities.get(position - 1).setMust(list.get(0).isMust());
                questionListEntities.get(position - 1).setQuestionType(list.get(0).getQuestionType());
                questionListEntities.get(position - 1).setContent(list.get(0).getContent());
                questionListEntities.get(position - 1).setOptionList(list.get(0).getOptionList());
                // The list is always rebuilt in edit mode after a result, whatever the preview
                // state was before.
                recycleview.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewAdapter = new RecyclerViewAdapter(questionListEntities, true);
                recycleview.setAdapter(recyclerViewAdapter);
            }

        }
    }

    /**
     * Binds each question card, including its numbering, type-specific body, action row, move
     * buttons and delete confirmation. All the list changes go through
     * recyclerViewAdapter.mModelList, which is the activity's questionListEntities.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {


        private List<QuestionPublishiEntity.QuestionListEntity> mModelList;
        /**
         * Whether each card shows its edit, move and delete row; false in preview.
         */
        private boolean isShow1;

        public boolean isShow1() {
            return isShow1;
        }

        public void setShow1(boolean show1) {
            isShow1 = show1;
        }

        public RecyclerViewAdapter(List<QuestionPublishiEntity.QuestionListEntity> modelList, boolean isShow) {
            mModelList = modelList;
            isShow1 = isShow;
        }

        @NonNull
        @Override
        public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_organization_questionnaire_detail, parent, false);
            return new RecyclerViewAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewAdapter.MyViewHolder holder, final int position) {
            // Cards are numbered from 1, so position 0 is shown as "1.".
            final QuestionPublishiEntity.QuestionListEntity item = mModelList.get(position);
            int num = position + 1;
            if (item.isMust()) {
                holder.iv_facing.setVisibility(View.VISIBLE);
            } else {
                holder.iv_facing.setVisibility(View.GONE);
            }
            // Only MULTIPLE gets the multiple-choice suffix; SINGLE and QA show the bare content.
            if (item.getQuestionType().equals("MULTIPLE")) {
                holder.tv_name.setText(num + "." + item.getContent() + "  【多选】");
            } else {
                holder.tv_name.setText(num + "." + item.getContent());
            }

            // QA questions show a disabled text box in place of options; every other type shows a
            // nested option list.
            if (item.getQuestionType().equals("QA")) {
                holder.recycleview.setVisibility(View.GONE);
                holder.ed_fill_in_the_blank.setVisibility(View.VISIBLE);
                holder.ed_fill_in_the_blank.setEnabled(false);
            } else {
                holder.recycleview.setVisibility(View.VISIBLE);
                holder.ed_fill_in_the_blank.setVisibility(View.GONE);
                holder.recycleview.setLayoutManager(new LinearLayoutManager(OrganizationQuestionnairePublishSecondActivity.this));
                // A new option adapter is made for every bind, and the rvOrganizationAdapter field
                // ends up holding the one bound last.
                rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_questionnaire_detail_options, null);
                holder.recycleview.setAdapter(rvOrganizationAdapter);
                rvOrganizationAdapter.setNewData(item.getOptionList());
            }

            if (isShow1) {
                holder.ll_.setVisibility(View.VISIBLE);
            } else {
                holder.ll_.setVisibility(View.GONE);
            }
            // Sends the question as a one-element JSON array with its one-based position, so
            // onActivityResult overwrites it in place.
            holder.ll_bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<QuestionPublishiEntity.QuestionListEntity> list = new ArrayList<>();
                    list = Collections.singletonList(recyclerViewAdapter.mModelList.get(position));
                    Gson gson = new Gson();
                    if (item.getQuestionType().equals("QA")) {
                        Intent intent = new Intent(OrganizationQuestionnairePublishSecondActivity.this, OrganizationQuestionnaireBlankPublishActivity.class);
                        intent.putExtra("questionListEntityList", gson.toJson(list));
                        intent.putExtra("position", position + 1);
                        startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent(OrganizationQuestionnairePublishSecondActivity.this, OrganizationQuestionnaireSelectPublishActivity.class);
                        intent.putExtra("questionListEntityList", gson.toJson(list));
                        intent.putExtra("position", position + 1);
                        // Only SINGLE and MULTIPLE set isMultiple; any other non-QA type opens the
                        // editor without that extra.
                        if (item.getQuestionType().equals("SINGLE")) {
                            intent.putExtra("isMultiple", false);
                        } else if (item.getQuestionType().equals("MULTIPLE")) {
                            intent.putExtra("isMultiple", true);
                        }
                        startActivityForResult(intent, 100);
                    }


                }
            });
            // The move buttons are styled and enabled by position: a single item can move neither
            // way, the first cannot move up, and the last cannot move down. For 3 items, position
            // 2 gets up enabled and down disabled.
            if (recyclerViewAdapter.mModelList.size() == 1) {
                if (position == 0) {
                    holder.iv_shangyi.setImageResource(R.mipmap.shangyi_false);
                    holder.iv_xiayi.setImageResource(R.mipmap.xiayi_false);
                    holder.tv_shangyi.setTextColor(Color.parseColor("#666666"));
                    holder.tv_xiayi.setTextColor(Color.parseColor("#666666"));
                    holder.ll_shangyi.setEnabled(false);
                    holder.ll_xiayi.setEnabled(false);
                }
            } else {
                if (position == 0) {
                    holder.iv_shangyi.setImageResource(R.mipmap.shangyi_false);
                    holder.iv_xiayi.setImageResource(R.mipmap.xiayi_true);
                    holder.tv_shangyi.setTextColor(Color.parseColor("#666666"));
                    holder.tv_xiayi.setTextColor(Color.parseColor("#0080cb"));
                    holder.ll_shangyi.setEnabled(false);
                    holder.ll_xiayi.setEnabled(true);
                } else if (position == recyclerViewAdapter.mModelList.size() - 1) {
                    holder.iv_shangyi.setImageResource(R.mipmap.shangyi_true);
                    holder.iv_xiayi.setImageResource(R.mipmap.xiayi_false);
                    holder.tv_shangyi.setTextColor(Color.parseColor("#0080cb"));
                    holder.tv_xiayi.setTextColor(Color.parseColor("#666666"));
                    holder.ll_shangyi.setEnabled(true);
                    holder.ll_xiayi.setEnabled(false);


                } else {
                    holder.iv_shangyi.setImageResource(R.mipmap.shangyi_true);
                    holder.iv_xiayi.setImageResource(R.mipmap.xiayi_true);
                    holder.tv_shangyi.setTextColor(Color.parseColor("#0080cb"));
                    holder.tv_xiayi.setTextColor(Color.parseColor("#0080cb"));
                    holder.ll_shangyi.setEnabled(true);
                    holder.ll_xiayi.setEnabled(true);
                }
            }


            // Positions in these listeners are captured at bind time; notifyDataSetChanged rebinds
            // every row so the next clicks use the new positions.
            holder.ll_shangyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps this question with the one above it in the shared list.
                    indexExChange(recyclerViewAdapter.mModelList, position, position - 1);
                    notifyDataSetChanged();
                }
            });
            holder.ll_xiayi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps with the one below; the disabled button on the last row keeps position
                    // + 1 within range.
                    indexExChange(recyclerViewAdapter.mModelList, position, position + 1);
                    notifyDataSetChanged();
                }
            });
            holder.ll_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    final CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true).setTitle("").setMsg("是否删除该题目").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes from the shared list after confirmation; the full refresh
                            // then renumbers the remaining cards and resets the move button
                            // states.
                            recyclerViewAdapter.mModelList.remove(position);
                            notifyDataSetChanged();
                        }
                    });
                    commonlyDialog.show();

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty rather than throwing.
            return (mModelList == null) ? 0 : mModelList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_;
            ImageView iv_shangyi;
            ImageView iv_xiayi;
            TextView tv_shangyi;
            TextView tv_xiayi;
            LinearLayout ll_bianji;
            LinearLayout ll_shangyi;
            LinearLayout ll_xiayi;
            LinearLayout ll_shanchu;
            ImageView iv_facing;
            TextView tv_name;
            RecyclerView recycleview;
            EditText ed_fill_in_the_blank;

            private MyViewHolder(View itemView) {
                super(itemView);
                ll_ = itemView.findViewById(R.id.ll_);
                iv_shangyi = itemView.findViewById(R.id.iv_shangyi);
                iv_xiayi = itemView.findViewById(R.id.iv_xiayi);
                tv_shangyi = itemView.findViewById(R.id.tv_shangyi);
                tv_xiayi = itemView.findViewById(R.id.tv_xiayi);
                ll_bianji = itemView.findViewById(R.id.ll_bianji);
                ll_shangyi = itemView.findViewById(R.id.ll_shangyi);
                ll_xiayi = itemView.findViewById(R.id.ll_xiayi);
                ll_shanchu = itemView.findViewById(R.id.ll_shanchu);
                iv_facing = itemView.findViewById(R.id.iv_facing);
                tv_name = itemView.findViewById(R.id.tv_name);
                recycleview = itemView.findViewById(R.id.recycleview);
                ed_fill_in_the_blank = itemView.findViewById(R.id.ed_fill_in_the_blank);

            }
        }

    }

    /**
     * Renders the options of one choice question; an option marked customized also shows a
     * disabled input, and a required marker if it is must.
     */
    class RvOrganizationAdapter extends BaseQuickAdapter<QuestionPublishiEntity.QuestionListEntity.OptionList, BaseViewHolder> {
        public RvOrganizationAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionPublishiEntity.QuestionListEntity.OptionList item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            LinearLayout ll_add = helper.getView(R.id.ll_add);
            ImageView iv_facing = helper.getView(R.id.iv_facing);
            EditText ed_fill_in_the_blank = helper.getView(R.id.ed_fill_in_the_blank);
            tv_name.setText(item.getContent());
            // iv_facing is set only for customized options; other rows keep whatever visibility
            // the reused view already had.
            if (item.isCustomized()) {
                ll_add.setVisibility(View.VISIBLE);
                ed_fill_in_the_blank.setEnabled(false);
                if (item.isMust()) {
                    iv_facing.setVisibility(View.VISIBLE);
                } else {
                    iv_facing.setVisibility(View.GONE);
                }
            } else {
                ll_add.setVisibility(View.GONE);
            }
        }
    }

    //提交组织问卷
    private void getQuestionnairePublish() {
        // Builds the request from the page state: the Id from the intent, the user id parsed as an
        // int, the deadline with ":00" appended to give seconds, the title, the instructions and
        // the full question list.
        QuestionPublishiEntity questionPublishiEntity = new QuestionPublishiEntity(Id, Integer.valueOf(userId), "QA", time_jiezhi + ":00", tv_questionnaire_title.getText().toString(), instructions, questionListEntities);
        String data = new Gson().toJson(questionPublishiEntity);
        // Posts the JSON string body; onError covers network failures, and server replies are read
        // in onResponse.
        OkHttpUtils.postString().url(URLConstant.getQuestionnairePublish()).content(data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
                ToastUtil.show(OrganizationQuestionnairePublishSecondActivity.this, "发布失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply must have a boolean success and, on success, entity.orgId; a missing key
                // raises JSONException and shows the failure toast.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // On success opens the questionnaire list for the returned orgId and
                        // closes this page, so back does not return to the submitted form.
                        int orgId = jsonObject.getJSONObject("entity").getInt("orgId");
                        Intent intent = new Intent(OrganizationQuestionnairePublishSecondActivity.this, OrganizationQuestionnaireListActivity.class);
                        intent.putExtra("Id", orgId);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(OrganizationQuestionnairePublishSecondActivity.this, "发布失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(OrganizationQuestionnairePublishSecondActivity.this, "发布失败");
                }
            }
        });
    }

    /**
     * Swaps two elements in place and returns the same list. Both indexes must be valid; for
     * example, exchanging 1 and 0 in [A, B, C] gives [B, A, C].
     */
    public static <View> List<QuestionPublishiEntity.QuestionListEntity> indexExChange(List<QuestionPublishiEntity.QuestionListEntity> list, int index1, int index2) {

        // The first element is saved before it is overwritten, so the swap needs no second list.
        QuestionPublishiEntity.QuestionListEntity temp = list.get(index1);

        //当前位置的元素换成目标位置的元素
        list.set(index1, list.get(index2));

        //目标位置的元素换成原当前位置的元素
        list.set(index2, temp);
        return list;

    }

    /**
     * 弹出底部dialog
     */
    private void showBottomDialog() {
        // A bottom sheet offers single choice, multiple choice, fill in the blank and cancel.
        // Every choice starts an editor with position 0, which onActivityResult treats as an
        // append.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View view = View.inflate(this, R.layout.dialog, null);
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取Dialog所在的窗体
        Window window = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        // Full width with wrap-content height makes the dialog sit as a strip along the bottom
        // edge.
        window.setWindowAnimations(R.style.main_menu_animStyle);
        //设置窗体宽度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();


        // 单选
        dialog.findViewById(R.id.tv_radio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(OrganizationQuestionnairePublishSecondActivity.this, OrganizationQuestionnaireSelectPublishActivity.class);
                intent.putExtra("isMultiple", false);
                // Position 0 marks a new question rather than an edit.
                intent.putExtra("position", 0);
                OrganizationQuestionnairePublishSecondActivity.this.startActivityForResult(intent, 100);
            }
        });

        // 多选
        dialog.findViewById(R.id.tv_multi_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(OrganizationQuestionnairePublishSecondActivity.this, OrganizationQuestionnaireSelectPublishActivity.class);
                intent.putExtra("isMultiple", true);
                intent.putExtra("position", 0);
                OrganizationQuestionnairePublishSecondActivity.this.startActivityForResult(intent, 100);
            }
        });
        // 填空
        dialog.findViewById(R.id.tv_fill_in_the_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(OrganizationQuestionnairePublishSecondActivity.this, OrganizationQuestionnaireBlankPublishActivity.class);
                // The blank editor gets no isMultiple extra; only the select editor is passed one.
                intent.putExtra("position", 0);
                OrganizationQuestionnairePublishSecondActivity.this.startActivityForResult(intent, 100);
            }
        });
        // 取消
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 实现点击返回键时的操作
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed by returning true, so only the dialog's confirm
        // button closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true).setTitle("").setMsg("是否退出当前编辑").setNegativeButton("取消", new View.OnClickListener() {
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
        }
        return super.onKeyUp(keyCode, event);
    }
}
