/*
 * Shows a course's introduction. init reads the "entityBean" argument, loads its HTML description
 * into a WebView and fills the teacher and recommendation lists. The host pushes the title, time,
 * enrolment count, price and original price through the setters. Each setter caches its value in a
 * field, and onCreateView copies those fields into the views, so values set before the view exists
 * still appear. Tapping the customer-service icon fetches the user's conversation binding over
 * HTTP. When that returns a waiter id, it opens ChatActivity about the course stored by setKefu.
 */
package com.selrevo.View.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Adapter.GoodTeacher;
import com.selrevo.Adapter.RecommendBaseAdapter;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.ConversationListEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyWebViewClient;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.customView.NoScrollListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class NetSchoolCourseDetailsIntroduceFragment extends Fragment {
    @BindView(R.id.wb_course_introduce)
    WebView wbCourseIntroduce;
    @BindView(R.id.tv_good_teacher)
    TextView tvGoodTeacher;
    @BindView(R.id.lv_good_teacher)
    NoScrollListView lvGoodTeacher;
    @BindView(R.id.lv_recommend)
    NoScrollListView lvRecommend;
    /**
     * Cached display values. The setters write them and onCreateView copies them into the views,
     * so values set before inflation are not lost.
     */
    String title;
    String time;
    int person;
    float jiage;
    float yuanjia;
    Unbinder unbinder;
    @BindView(R.id.con_title)
    TextView conTitle;
    @BindView(R.id.con_time)
    TextView conTime;
    @BindView(R.id.person)
    TextView sperson;
    @BindView(R.id.con_jiage)
    TextView conJiage;
    @BindView(R.id.tv_course_yuanjia)
    TextView tvCourseYuanjia;
    @BindView(R.id.youjiage)
    LinearLayout youjiage;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    private int clickIndex = -1;
    /**
     * Course supplied by setKefu. The customer-service click reads its logo, name and id, so
     * setKefu must be called before a chat can open.
     */
    NetSchoolCourseDetailsEntity netSchoolCourseDetailsEntity;
    /**
     * Runs after onCreateView, so the bound views exist when init fills them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        lvGoodTeacher.setFocusable(false);
        lvRecommend.setFocusable(false);

        init();
    }

    /**
     * Can be called before the view exists or after onDestroyView: the value is always kept, and
     * the TextView is only touched while it is bound.
     */
    public void setConTitle(String title) {
        this.title = title;
        if (conTitle != null) {
            conTitle.setText(title);
        }

    }

    public void setConTime(String time) {
        this.time = time;
        if (conTime != null) {
            // A null time leaves the current text in place rather than clearing it.
            if (time != null) {
                conTime.setText(time);
            }
        }
    }

    public void setPerson(int person) {
        this.person = person;
        if (sperson != null) {
            sperson.setText(String.valueOf(person));
        }
    }

    /**
     * Writes to the views without a null check, so the view must be bound. A price above zero
     * shows the price row and hides the free label. Zero or any negative value does the reverse,
     * e.g. setJiage(0f) shows only the free label.
     */
    public void setJiage(float jiage) {
        this.jiage = jiage;
        conJiage.setText(String.valueOf(jiage));
        if (jiage > 0) {
            youjiage.setVisibility(View.VISIBLE);
            tvFree.setVisibility(View.GONE);
        } else {
            youjiage.setVisibility(View.GONE);
            tvFree.setVisibility(View.VISIBLE);
        }

    }
    public void setKefu(NetSchoolCourseDetailsEntity netSchoolCourseDetailsEntity){
        this.netSchoolCourseDetailsEntity=netSchoolCourseDetailsEntity;
    }

    /**
     * Writes straight to the view, so, like setJiage, it needs the view to be bound.
     */
    public void setYuanjia(float yuanjia) {
        this.yuanjia = yuanjia;
        tvCourseYuanjia.setText(String.valueOf(yuanjia));
    }

    /**
     * Needs an argument bundle holding a serializable "entityBean". A missing bundle or a missing
     * entry fails here, before anything is shown.
     */
    private void init() {
        NetSchoolCourseDetailsEntity.EntityBean entityBean = (NetSchoolCourseDetailsEntity.EntityBean) getArguments().getSerializable("entityBean");

        // 平台课程介绍
        wbCourseIntroduce.getSettings().setJavaScriptEnabled(true);
        wbCourseIntroduce.setWebViewClient(new MyWebViewClient(wbCourseIntroduce));
        // 自适应屏幕
        String con=
                entityBean.getCourse().getContext().replace("<img", "<img style=\"max-width:100%;height:auto\"");
        if (!con.contains("https")){
            con = con.replaceAll("http", "https");
        }
        // Relative links and images in the HTML resolve against this https base URL.
        wbCourseIntroduce.loadDataWithBaseURL("https://app.shop.example/", con, "text/html", "utf-8", null);        // 讲师
        // An empty teacher list hides both the heading and the list. getTeacherList() must not
        // return null here.
        if (entityBean.getTeacherList().size() == 0) {
            tvGoodTeacher.setVisibility(View.GONE);
            lvGoodTeacher.setVisibility(View.GONE);
        } else {
            tvGoodTeacher.setVisibility(View.VISIBLE);
            lvGoodTeacher.setVisibility(View.VISIBLE);
            GoodTeacher goodTeacher = new GoodTeacher(getContext(), entityBean);
            lvGoodTeacher.setAdapter(goodTeacher);
        }
        // The recommendation list is filled whatever the teacher count.
        RecommendBaseAdapter liveBaseAdapter = new RecommendBaseAdapter(getContext(), entityBean, "RECOMMEND");
        lvRecommend.setAdapter(liveBaseAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from a container are not applied to the root.
        View view = inflater.inflate(R.layout.fragment_netschoolcoursedetailsintroduce, null);
        unbinder = ButterKnife.bind(this, view);

        // Pushes any values the setters cached before inflation into the new views.
        sperson.setText(String.valueOf(person));
        conTime.setText(this.time);
        conTitle.setText(this.title);
        conJiage.setText(String.valueOf(this.jiage));
        tvCourseYuanjia.setText(String.valueOf(this.yuanjia));

        // Same price rule as setJiage: above zero shows the price row, otherwise the free label.
        if (this.jiage > 0) {
            youjiage.setVisibility(View.VISIBLE);
            tvFree.setVisibility(View.GONE);
        } else {
            youjiage.setVisibility(View.GONE);
            tvFree.setVisibility(View.VISIBLE);
        }

        ivKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickIndex = -1;
                final PressDialog dialog = new PressDialog(getContext());
                dialog.setDialogText("小马正在获取会话数据");
                dialog.show();
                LocalStore localStore = new LocalStore(getContext());
                SharedPreferences sp = localStore.LocalShared();
                // A missing userid falls back to Constant.USER_DEFULT, so a request is still made.
                String userid = sp.getString("userid", Constant.USER_DEFULT);
                String getlientUrl = URLConstant.getclient(userid);

                // 查询会话列表
                OkHttpUtils.get().url(getlientUrl).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the dialog closes; no message is shown and no chat
                        // opens.
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialog.dismiss();
                        // Left before the answer came: the fragment is detached and can open no chat.
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        // Gson yields null for an empty body, which the next check covers.
                        ConversationListEntity conversationListEntity = gson.fromJson
                                (response,
                                        ConversationListEntity
                                                .class);
                        if (conversationListEntity != null) {
                            if (conversationListEntity.isSuccess()) {
                                String client = conversationListEntity.getEntity().getBind_waiter();
                                // A null or whitespace-only waiter id, e.g. "  ", ends the flow
                                // without any message.
                                if (client != null && !TextUtils.isEmpty(client.trim())) {
                                    Intent intent = new Intent(getContext(), ChatActivity.class);
                                    intent.putExtra("type", "private");
                                    intent.putExtra("state", "客服咨询");
                                    intent.putExtra("targetId", client);
                                    intent.putExtra("inType", 1);
                                    // These dereference the entity from setKefu and hand the chat
                                    // the course logo, name and id.
                                    intent.putExtra("img",netSchoolCourseDetailsEntity.getEntity().getCourse().getLogo());
                                    intent.putExtra("courseName",netSchoolCourseDetailsEntity.getEntity().getCourse().getCourseName());
                                    int coureId = netSchoolCourseDetailsEntity.getEntity().getCourse().getCourseId();
                                    intent.putExtra("typeId",coureId);
                                    startActivity(intent);

                                }
                            }

                        }
                    }
                });
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Afterwards the null-checking setters only update the cached
        // fields.
        unbinder.unbind();
    }
}
