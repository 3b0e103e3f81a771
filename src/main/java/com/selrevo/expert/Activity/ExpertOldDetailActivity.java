/*
 * Loads one teacher's profile and course list from the server and shows them, with
 * pull-to-refresh, an expandable introduction, a chat entry and a login check on the buy button.
 * onCreate gets the shared preferences, then initView binds the widgets, the two-column course
 * grid and the click listeners, and only then does init read teacherId and call initdata. initdata
 * sends the HTTP request; a successful response goes through filldata, which fills the views and
 * the adapter and then calls event to attach the course click handler. The courselist field is
 * shared between filldata and that click handler, so clicks always index into the list from the
 * latest successful load.
 */
package com.selrevo.expert.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.ConversationListEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.CourseBuyActivity;
import com.selrevo.View.Activity.LoginActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.expert.Adapter.ExperDetailAdapter;
import com.selrevo.expert.Bean.ExpertOldDetailBean;
import com.selrevo.shoppingMall.custom.CustomScrollView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertOldDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private SwipeRefreshLayout swrl;
    private ImageView topImage;
    private TextView tvTeacherName;
    private TextView teacherName;
    private TextView teacherLevel;
    private TextView priceText;
    private TextView teacherEducation;
    private TextView teacherIntroduction;
    private LinearLayout iv_back;
    private int teacherId;
    private RecyclerView speakerCourseRv;
    private RelativeLayout topRl;
    private ExpertOldDetailBean.EntityBean.TeacherBean teacher;
    private List<ExpertOldDetailBean.EntityBean.TeacherBean.CourselistBean> courselist;
    private TextView tvCoursePrice;
    private TextView tvCourseSourPrice;
    private TextView tvCourse111;
    private Button btCourseBuy;
    private ExperDetailAdapter experDetailAdapter;
    private ImageView arrow;
    private RelativeLayout rlBottomGoods;
    private LinearLayout ibInformation;
    /**
     * Tracks whether the introduction is expanded; it starts false, so the first arrow tap expands
     * it and the next one collapses it to three lines.
     */
    boolean arrowUp = false;

    /**
     * Read in onClick for the "userid" key, which decides between chat or purchase and the login
     * screen.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Read again on every relevant click, so a login finished in LoginActivity is picked up when
     * the user comes back.
     */
    private String USER_ID;
    private RelativeLayout r1;
    private CustomScrollView scrollView;
    /**
     * Created anew on each getClient call and dismissed in every branch of its callback.
     */
    private PressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_expertdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be ready before any click can reach onClick.
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // initView has to run first, because initdata uses swrl, scrollView, topRl and the adapter
        // that it sets up.
        initView();
        init();
    }

    private void init() {
        // Falls back to 0 when the extra is missing, and the request is still sent with that
        // value.
        teacherId = getIntent().getIntExtra("teacherId", 0);
        initdata();
    }

    private void initdata() {

        // Scrolls down by the top block's measured height before the request starts.
        scrollView.smoothScrollTo(0, topRl.getMeasuredHeight());
        // Concatenating with an empty string turns the int id into the path argument.
        String url = URLConstant.getExpertDetail("" + teacherId);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks stop the spinner, which initView switches on for the first load
                // and the refresh gesture switches on for later loads.
                swrl.setRefreshing(false);
                ToastUtil.show(context, "请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                swrl.setRefreshing(false);
                Gson gson = new Gson();
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    // getBoolean throws JSONException when the flag is missing or not a boolean;
                    // the catch below then only prints the trace, with no toast and no fill.
                    boolean success = jsonobject.getBoolean("success");
                    if (success) {
                        // The body is parsed twice: once as a JSONObject to check the flag, then
                        // by Gson into the bean.
                        ExpertOldDetailBean expertDetailBean = gson.fromJson(response, ExpertOldDetailBean.class);
                        filldata(expertDetailBean);
                    } else {
                        ToastUtil.show(context, "请求不正确");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void filldata(ExpertOldDetailBean expertDetailBean) {
        teacher = expertDetailBean.getEntity().getTeacher();
        // Kept as a field because the item click handler in event looks up a course by its adapter
        // position in this list.
        courselist = expertDetailBean.getEntity().getTeacher().getCourselist();
        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + teacher.getPicPath(), topImage);
        teacherName.setText(teacher.getName());
        // Only a value of exactly 1 picks the first label; 0 or any other value picks the second.
        if (teacher.getIsStar() == 1) {
            teacherLevel.setText("(高级讲师)");
        } else {
            teacherLevel.setText("(首席讲师)");
        }
        // Zero or a negative amount shows the offline text in the current color; any positive
        // amount shows the paid text in red.
        if (teacher.getAmount() <= 0) {
            priceText.setText("未在线");
        } else {
            priceText.setTextColor(Color.RED);
            priceText.setText("付费");
        }
        teacherEducation.setText(teacher.getEducation());
        // The career text is treated as HTML, so its tags are rendered as styled text rather than
        // shown raw.
        teacherIntroduction.setText(Html.fromHtml(teacher.getCareer()));
        tvCoursePrice.setText(teacher.getAmount() + "");
        // 课程列表填充
        experDetailAdapter.setNewData(courselist);
        // Runs after every successful load and sets the adapter's click listener again; the
        // listener reads courselist at click time, not when it is registered.
        event();

    }

    private void event() {
        experDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The course id goes to the detail screen as a string under the "linkAddress" key.
                bundle.putString("linkAddress", "" + (courselist.get(position)).getCourseId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        swrl = (SwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout);
        swrl.setOnRefreshListener(this);
        swrl.setRefreshing(true);
        topRl = (RelativeLayout) findViewById(R.id.top_rl);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        tvTeacherName = (TextView) findViewById(R.id.tv_teacher_name);
        priceText = (TextView) findViewById(R.id.price_text);
        topImage = (ImageView) findViewById(R.id.topImage);
        teacherName = (TextView) findViewById(R.id.teacher_name);
        teacherLevel = (TextView) findViewById(R.id.teacher_level);
        teacherEducation = (TextView) findViewById(R.id.teacher_education);
        teacherIntroduction = (TextView) findViewById(R.id.teacher_introduction);
        arrow = (ImageView) findViewById(R.id.arrow);
        speakerCourseRv = (RecyclerView) findViewById(R.id.speaker_course_rv);
        rlBottomGoods = (RelativeLayout) findViewById(R.id.rl_bottom_goods);
        ibInformation = (LinearLayout) findViewById(R.id.ib_information);
        tvCourse111 = (TextView) findViewById(R.id.tv_course_111);
        tvCoursePrice = (TextView) findViewById(R.id.tv_course_price);
        tvCourseSourPrice = (TextView) findViewById(R.id.tv_course_sour_price);
        btCourseBuy = (Button) findViewById(R.id.bt_course_buy);

        // Two columns that scroll vertically.
        speakerCourseRv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        experDetailAdapter = new ExperDetailAdapter(context, R.layout.item_serve_price_img);
        speakerCourseRv.setAdapter(experDetailAdapter);
        // 为BaseQuickAdapter添加空布局，数据为空时显示
        experDetailAdapter.setEmptyView(R.layout.empty_zixun_layout, speakerCourseRv);

        // All four views share this activity's onClick, which dispatches on the view id.
        ibInformation.setOnClickListener(this);
        btCourseBuy.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        arrow.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Repeats the same request, and a successful response overwrites the teacher, the course
        // list and the views.
        initdata();
    }


    @Override
    public void onClick(View v) {
        // Used only by the buy case below.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.arrow:
                if (!arrowUp) {
                    // Integer.MAX_VALUE means the text is not limited in lines, so the whole
                    // introduction shows.
                    teacherIntroduction.setMaxLines(Integer.MAX_VALUE);
                    arrow.setImageResource(R.mipmap.icon_up_arrow);
                    arrowUp = true;
                } else {
                    teacherIntroduction.setMaxLines(3);
                    arrow.setImageResource(R.mipmap.icon_down_arrow);
                    arrowUp = false;
                }
                break;
            case R.id.ib_information:
                USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                // Null, "0" and an empty string all count as not logged in and lead to the login
                // screen.
                if (USER_ID != null && !USER_ID.equals("0") && !USER_ID.equals("")) {
                    getClient(USER_ID);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.bt_course_buy:
                // 校验是否登录
                USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                // This holds when the key is absent, because getString then returns the default
                // object itself; login opens in that case, and otherwise this case does nothing.
                if (USER_ID == Constant.USER_DEFULT) {
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    private void getClient(String userid) {
        // A blocking progress dialog stays up while the chat partner is looked up.
        dialog = new PressDialog(this);
        dialog.setDialogText("小马正在获取会话数据");
        dialog.show();
        String getlientUrl = URLConstant.getclient(userid);
        OkHttpUtils.get().url(getlientUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.show(context, "请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // A null result or a false success flag both lead to the same "complete your
                // information" toast as a blank partner id.
                ConversationListEntity entity = gson.fromJson(response, ConversationListEntity.class);
                if (entity != null && entity.isSuccess()) {
                    // The bound waiter id becomes the chat target; null or whitespace-only ids do
                    // not open a chat.
                    String client = entity.getEntity().getBind_waiter();
                    if (client == null || client.trim().isEmpty()) {
                        dialog.dismiss();
                        Toast.makeText(context, "请完善信息", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, ChatActivity.class);
                        // ChatActivity receives a private conversation type, a fixed state label
                        // and the waiter id as targetId.
                        intent.putExtra("type", "private");
                        intent.putExtra("state", "客服咨询");
                        intent.putExtra("targetId", client);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(context, "请完善信息", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Opens the purchase screen for goods with pay flag "1", passing on the bargain amount and
     * course type from the caller.
     */
    public void buyFunction(int id, double bargainSumMoney, String CourseType) {
        Intent intent = new Intent();
        intent.setClass(context, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("bargainSumMoney", bargainSumMoney);
        bundle.putString("CourseType", CourseType);
        bundle.putString("type_pay", "GOODS");
        bundle.putString("pay", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
