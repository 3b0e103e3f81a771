/*
 * Shows one expert's profile, follow state and course grid. onCreate binds the views, registers
 * for EventBus and starts the spinner, then init builds the two-column course list, initdata loads
 * both data sets, and FillData writes them into the views. A reload also runs on swipe refresh and
 * on each onResume. follow() flips the shared isFollow flag only after the server reports success,
 * and finish() hands a changed follow state back to the caller. A payment-success event takes the
 * order id from the open popup and opens the chat screen.
 */
package com.selrevo.expert.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.CourseListEntity;
import com.selrevo.R;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.ExpertChatActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.Bean.ExpertDetailBean;
import com.selrevo.expert.Bean.ExpertDetaliAllBean;
import com.selrevo.expert.ExpertView.PayPopuView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行家详情
 */

public class ExpertDetailActivity extends BaseActivity {

    @BindView(R.id.GoodAtText)
    TextView GoodAtText;
    @BindView(R.id.answerCount)
    TextView answerCount;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.course_expert_rv)
    RecyclerView courseExpertRv;
    @BindView(R.id.dashang)
    LinearLayout dashang;
    @BindView(R.id.guanzhu)
    RelativeLayout guanzhu;
    @BindView(R.id.guanzhuCount)
    TextView guanzhuCount;
    @BindView(R.id.guanzhuImg)
    ImageView guanzhuImg;
    @BindView(R.id.guanzhuText)
    TextView guanzhuText;
    @BindView(R.id.icon_guanzhu)
    ImageView iconGuanzhu;
    @BindView(R.id.introduce_rl)
    RelativeLayout introduceRl;
    @BindView(R.id.isOnline)
    ImageView isOnline;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(2131298128)
    TextView modularTitle;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.teacher_education)
    TextView teacherEducation;
    @BindView(R.id.teacher_introduction)
    TextView teacherIntroduction;
    @BindView(R.id.teacher_level)
    TextView teacherLevel;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.topImage)
    CircleImageView topImage;
    @BindView(R.id.topImageLayout)
    ConstraintLayout topImageLayout;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.zixun_ll)
    LinearLayout zixun_ll;

    /**
     * True while the introduction is expanded to unlimited lines; the arrow click toggles it
     * together with the arrow icon.
     */
    boolean arrowUp = false;
    //是否关注
    boolean isFollow = false;
    //初始关注状态
    private boolean initFollowState;
    //关注人数
    private int followNum;
    private ExpertDetailBean expertListBean;
    private String Eid;
    private String USER_ID;
    //返回的专家的userId
    private int expertUserid;
    /**
     * Kept as a field so that onResume can dismiss the popup and the payment event can read its
     * order id.
     */
    private PayPopuView payPopuView;
    /**
     * Order id passed to the chat screen; -1 until a load, a free order or a payment sets it.
     */
    private int orderId = -1;
    private String expertName;
    /**
     * 起步价
     */
    private float qibuprice;
    /**
     * Source of the "userid" value, which falls back to Constant.USER_DEFULT when no user is
     * stored.
     */
    private SharedPreferences sharedPreferences;
    private boolean isIsdong;
    private Unbinder bind;
    //课程数据的适配器
    private RvAdapter rvAdapter;
    private KProgressHUD hud_dialog;
    /**
     * Holds the zipped load subscriptions so onDestroy can clear them, and no result then reaches
     * views that have been unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_expert_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        bind = ButterKnife.bind(this);
        //注册消息中心
        EventBus.getDefault().register(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // The spinner shows from the start and is turned off by either the success or the error
        // consumer in initdata.
        swipeRefreshLayout.setRefreshing(true);
        // init must run before initdata and initevent, because both use Eid and rvAdapter, which
        // init creates.
        init();
        initdata();
        initevent();

    }

    private void init() {
        //获取Eid
        Eid = getIntent().getStringExtra("Eid");
        // Two columns; RvAdapter.convert pads items by column parity to match this span count.
        courseExpertRv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        rvAdapter = new RvAdapter(context, R.layout.item_serve_price_img);
        //设置一个空view
        rvAdapter.setEmptyView(R.layout.empty_zixun_layout, courseExpertRv);
        courseExpertRv.setAdapter(rvAdapter);

        modularTitle.setText("行家详情");
        //返回button
        ivBack.setVisibility(View.VISIBLE);
    }

    //初始化信息
    @SuppressLint("CheckResult")
    private void initdata() {
        // USER_ID is read again on every load, so a user id stored after the screen opened is
        // picked up.
        USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        Log.e(GSYVideoManager.TAG, "Eid: " + Eid + "USER_ID:" + USER_ID);
        // The expert profile request sends the viewer's id as senduserid, and the response carries
        // viewer-specific fields such as isfavourite and orderid.
        Observable<ExpertDetailBean> observable1 = Rx2AndroidNetworking.get("https://app.shop-site.example/webapp/gethjuserinfoAndtagsByIDNew")
                .addQueryParameter("id", Eid)
                .addQueryParameter("senduserid", "" + USER_ID)
                .build()
                .getObjectObservable(ExpertDetailBean.class);

        Observable<CourseListEntity> observable2 = Rx2AndroidNetworking.get("https://app.shop-site.example/webapp/getCourse?")
                .addQueryParameter("id", Eid)
                .build()
                .getObjectObservable(CourseListEntity.class);

        // zip waits for both requests and pairs their first results into one bean, so FillData
        // runs only when both succeed; if either fails, only the error consumer runs and the views
        // keep their old data.
        disposables.add(Observable.zip(observable1, observable2, new BiFunction<ExpertDetailBean, CourseListEntity, ExpertDetaliAllBean>() {

            @Override
            public ExpertDetaliAllBean apply(@NonNull ExpertDetailBean expertDetailBean, @NonNull CourseListEntity courseListEntity) throws Exception {
                return new ExpertDetaliAllBean(courseListEntity, expertDetailBean);
            }
        }).subscribeOn(Schedulers.io())                .observeOn(AndroidSchedulers.mainThread())                      .subscribe(new Consumer<ExpertDetaliAllBean>() {
            @Override
            public void accept(@NonNull ExpertDetaliAllBean dataBean) throws Exception {
                // The refresh indicator is stopped before filling, so it also stops if FillData
                // throws.
                swipeRefreshLayout.setRefreshing(false);
                FillData(dataBean);
                Log.e(GSYVideoManager.TAG, "accept: 成功：" + dataBean.toString() + "\n");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // A failed load only stops the spinner and logs the error; no message is shown to
                // the user.
                swipeRefreshLayout.setRefreshing(false);
                Log.e(GSYVideoManager.TAG, "accept: 失败：" + throwable + "\n");
            }
        }));

    }

    private void initevent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initdata();
            }
        });
        //课程点击事件
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the position matches what setNewData
                // last supplied.
                List<CourseListEntity.EntityBean.CourseListBean> data = adapter.getData();
                //点击课程
                Intent intent = new Intent(context, NetSchoolCourseDetailsActivity.class);
                // The course id is passed as a string under linkAddress.
                intent.putExtra("linkAddress", "" + data.get(position).getCourseId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any payment popup left open while the screen was in the background is closed before the
        // data reloads.
        if (payPopuView != null) {
            payPopuView.dismiss();
        }
        // Every return to the foreground reloads the profile and courses; on first launch this
        // follows the load started in onCreate.
        initdata();
    }

    /**
     * 填充内部数据
     */
    private void FillData(ExpertDetaliAllBean expertDetaliAllBean) {
        expertListBean = expertDetaliAllBean.getExpertDetailBean();
        CourseListEntity courseListEntity = expertDetaliAllBean.getCourseListEntity();
        if (expertListBean != null) {

            orderId = expertListBean.getEntity().getOrderid();
            isFollow = expertListBean.getEntity().isIsfavourite();
            // The baseline resets on every load, so finish() reports only changes made after the
            // most recent load.
            initFollowState = isFollow;
            isIsdong = expertListBean.getEntity().isIsdong();
            teacherName.setText("" + expertListBean.getEntity().getInfo().getName());
            expertUserid = expertListBean.getEntity().getInfo().getUserid();
            teacherIntroduction.setText("" + expertListBean.getEntity().getInfo().getEducation());
            teacherEducation.setText(expertListBean.getEntity().getInfo().getCareer());
            //起步价
            qibuprice = expertListBean.getEntity().getInfo().getQibuprice();
            // Zero or a negative start price counts as free: the label reads 免费 in green and the
            // price view is hidden. A value such as 20 shows as "¥20.0", because float
            // concatenation keeps one decimal.
            if (qibuprice <= 0) {
                //设置文字
                priceText.setText("免费");
                //设置颜色
                priceText.setTextColor(Utils.getColor(this, R.color.wechat_green));
                price.setVisibility(View.GONE);

            } else {
                //设置文字
                priceText.setText("¥" + qibuprice);
                price.setVisibility(View.VISIBLE);
                //设置颜色
                priceText.setTextColor(Utils.getColor(this, R.color.Red));
            }

            if (expertListBean.getEntity().getInfo().isIsonline()) {
                isOnline.setImageResource(R.mipmap.icon_isonline01);
            } else {
                isOnline.setImageResource(R.mipmap.icon_isonline02);
            }

            // The first tag replaces the old text and each later tag is appended with three
            // spaces, so tags A, B, C give "A   B   C" and reloads never pile up. An empty or null
            // tag list leaves the previous text in place.
            if (expertListBean.getEntity().getInfo().getHjtags() != null && expertListBean.getEntity().getInfo().getHjtags().size() > 0) {
                for (int i = 0; i < expertListBean.getEntity().getInfo().getHjtags().size(); i++) {

                    if (i == 0) {
                        GoodAtText.setText(expertListBean.getEntity().getInfo().getHjtags().get(i).getTagname());
                    } else {
                        GoodAtText.append("   " + expertListBean.getEntity().getInfo().getHjtags().get(i).getTagname());
                    }
                }
            }

        }
        //课程列表
        if (courseListEntity != null) {
            // setNewData replaces the whole list rather than appending, so a refresh shows exactly
            // the latest course set.
            rvAdapter.setNewData(courseListEntity.getEntity().getCourseList());
        }
        guanzhuCount.setText("关注量：" + expertListBean.getEntity().getInfo().getGuanzhucount());
        answerCount.setText("解答量：" + expertListBean.getEntity().getInfo().getJiedacishu());
        Glide.with(context)
                .load("https://app.shop-site.example/" + expertListBean.getEntity().getInfo().getPicpath())
                .into(topImage);

        // The icon and label follow the freshly loaded favourite flag, which also matches the
        // reset isFollow.
        ChangeFollowUI(expertListBean.getEntity().isIsfavourite());


        event();

    }

    /**
     * 更改关注UI
     *
     * @param isFollow 是否已关注
     */
    private void ChangeFollowUI(boolean isFollow) {
        // false plays the un-like animation with the grey icon and the 关注我 label; true plays the
        // like animation with the 已关注 label in red.
        if (isFollow == false) {
            AnimatorUtil.cancleLike(guanzhuImg, R.mipmap.icon_guanzhu02);
            guanzhuText.setText("关注我");
            guanzhuText.setTextColor(getResources().getColor(R.color.text_color_normal));
        } else {
            AnimatorUtil.goLike(guanzhuImg, R.mipmap.icon_guanzhu01);
            guanzhuText.setText("已关注");
            guanzhuText.setTextColor(getResources().getColor(R.color.Red));
        }
    }

    private void event() {
    }

    /**
     * 支付窗口
     */
    private void PayPopWindow(String Eid, float price) {
        // Without an order id the popup is opened in FIND_EXPERT mode; both overloads anchor it to
        // the bottom of the R.id.Rl view.
        payPopuView = new PayPopuView(context, Eid, price, PayPopuView.FIND_EXPERT);
        payPopuView.setAnimationStyle(R.style.popup_slide);
        payPopuView.showAtLocation((View) findViewById(R.id.Rl), Gravity.BOTTOM, 0, 0);
    }
    /**
     * 支付窗口：带订单号
     */
    private void PayPopWindow(String Eid, float price, int orderId) {
        // With an existing order id the popup is opened in SECOND_EXPERT mode and receives that id
        // as well.
        payPopuView = new PayPopuView(context, orderId, Eid, price, PayPopuView.SECOND_EXPERT);
        payPopuView.setAnimationStyle(R.style.popup_slide);
        payPopuView.showAtLocation((View) findViewById(R.id.Rl), Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.guanzhu, R.id.arrow, R.id.ib_information, R.id.iv_back, R.id.zixun_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_information:
                // The information button only refreshes the stored user id; it opens nothing.
                USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                break;
            case R.id.guanzhu:
                //点击关注
                follow();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.arrow:
                //简介
                CharSequence text = teacherIntroduction.getText();
                // Introductions shorter than 80 characters are never collapsed or expanded, and
                // arrowUp stays unchanged.
                if (text.length() < 80) {
                    return;
                }
                if (!arrowUp) {
                    teacherIntroduction.setMaxLines(Integer.MAX_VALUE);
                    arrow.setImageResource(R.mipmap.icon_up_arrow);
                    arrowUp = true;
                } else {
                    // Collapsing caps the introduction at 5 lines, then flips the arrow icon and
                    // the flag back.
                    teacherIntroduction.setMaxLines(5);
                    arrow.setImageResource(R.mipmap.icon_down_arrow);
                    arrowUp = false;
                }
                break;
            case R.id.zixun_ll:
                // Consultation is turned off here; the click only shows a toast saying the service
                // is not yet available.
                ToastUtil.show(context, "攻城狮正在努力为您打造更好的行家服务流程体系，目前不支持咨询服务，全新体验敬请期待！");
                break;
            default:
                break;
        }
    }

    /**
     * 跳到聊天界面
     */
    private void goChatPage() {
        Intent intent = new Intent(getBaseContext(), ExpertChatActivity.class);
        // The chat target is the expert's username rather than the numeric id, and orderId is
        // whatever the field holds at that moment.
        intent.putExtra("targetId", expertListBean.getEntity().getInfo().getUsername());
        intent.putExtra("orderId", orderId);
        intent.putExtra("name", expertListBean.getEntity().getInfo().getName());
        startActivity(intent);
    }

    /**
     * 创建免费订单 然后跳到聊天界面
     */
    private void addFreeOrder() {
        //网络加载框
        hud_dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show();
        // The spinner is non-cancellable and is dismissed in both callbacks, so it blocks input
        // until the request ends.
        OkHttpUtils.get().url("https://app.shop-site.example/webapp/addFreeOrder?")
                .addParams("hangjiaUserId", "" + expertUserid)
                .addParams("userId", USER_ID)
                .build().execute(new StringCallback() {
            private boolean flag;

            @Override
            public void onError(Call call, Exception e, int id) {
                hud_dialog.dismiss();
                ToastUtil.show(context, "订单验证失败");

            }

            @Override
            public void onResponse(String response, int id) {
                hud_dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // entity is read before success, so a response without entity throws
                    // JSONException; that is only printed, and no order is set and no chat opens.
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The new order id is stored before goChatPage runs, because goChatPage
                        // reads it from the field.
                        orderId = entity.getInt("orderId");
                        goChatPage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询咨询订单，然后跳到下单界面
     */
    private void CheckUnOverOrder() {
        hud_dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show();
        // The request URL comes from URLConstant.checkZiXunOrder using the current USER_ID and
        // Eid.
        OkHttpUtils.get().url(URLConstant.checkZiXunOrder(USER_ID, Eid)).build().execute(new StringCallback() {
            private boolean flag;

            @Override
            public void onError(Call call, Exception e, int id) {
                hud_dialog.dismiss();
                ToastUtil.show(context, "订单验证失败");

            }

            @Override
            public void onResponse(String response, int id) {
                hud_dialog.dismiss();
                Intent intent = new Intent(context, DownOrderActivity.class);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    flag = entity.getBoolean("flag");
                    // When an unfinished order exists, the first id in orderNolist and the expert
                    // id are added as well; in both cases the loaded expert bean goes along as
                    // expertInfo.
                    if (flag) {
                        JSONArray orderNolist = entity.getJSONArray("orderNolist");
                        // This local orderId shadows the field, so the field stays unchanged by
                        // this check.
                        int orderId = orderNolist.getInt(0);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("expertId", expertListBean.getEntity().getInfo().getId());
                        intent.putExtra("expertInfo", expertListBean);
                    } else {
                        intent.putExtra("expertInfo", expertListBean);
                    }
                    // The order screen opens only if the JSON parses fully; a parse error is
                    // printed and nothing opens.
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关注我
     */
    private void follow() {
        // addOrdel is 1 to add a follow when not yet following and 0 to remove one.
        int addOrdel = 0;
        if (!isFollow) { //未关注
            addOrdel = 1;
        } else {
            addOrdel = 0;
        }
        //重新获取一下UserId
        USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        OkHttpUtils.get().url("https://app.shop-site.example/webapp/setguanzhuOrNot")
                .addParams("senduserid", USER_ID)
                .addParams("saveuseridOrQid", "" + expertUserid)
                .addParams("type", "0")
                .addParams("addOrdel", "" + addOrdel)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                boolean success = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // success is read before entity, so if entity is missing, success stays as
                    // parsed and the toggle below still runs, while the counts keep their old
                    // text.
                    success = jsonObject.getBoolean("success");
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    int guanzhucount = entity.getInt("guanzhucount");
                    int zixuncount = entity.getInt("zixuncount");
                    // Counts are refreshed from the response even when success is false, provided
                    // the JSON parses; for example, guanzhucount 12 shows "关注量：12" and sets
                    // followNum to 12.
                    guanzhuCount.setText("关注量：" + guanzhucount);
                    answerCount.setText("解答量：" + zixuncount);
                    followNum = guanzhucount;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (success) {
                    // The flag flips only on a reported success, so a failed or unparsable request
                    // leaves both the state and the icon unchanged.
                    isFollow = !isFollow;
                    ChangeFollowUI(isFollow);//改UI
                }

            }
        });
    }

    //微信支付成功
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // Only a payment from this screen's popup counts, because its order id is taken as the
        // current order. The 500 ms delay runs before the popup is dismissed and the chat opens.
        if (messageEvent.getMessage().equals("WXPaySuccess") && payPopuView != null) {
            // The order id is copied right away; the Handler is created on the main thread because
            // the subscriber runs there, so the delayed close and chat launch also run on it.
            orderId = payPopuView.getOrderId();
            //支付成功跳到聊天界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPopuView.dismiss();
                    goChatPage();
                }
            }, 500);
        }
    }

    @Override
    public void finish() {
        // For example, loaded as not followed and then followed: true differs from false, so
        // result code 3 carries isFollow, eid and followNum. If the state is unchanged, no result
        // is set. Eid must be a decimal integer string, since Integer.parseInt throws otherwise.
        if (isFollow != initFollowState) {
            Intent intent = new Intent();
            intent.putExtra("isFollow", isFollow);
            intent.putExtra("eid", Integer.parseInt(Eid));
            intent.putExtra("followNum", followNum);
            setResult(3, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes pending loads before unbind, so no late result writes to released view
        // references.
        disposables.clear();
        bind.unbind();
        // Unregistering here balances the register call in onCreate, so payment events stop
        // reaching this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds each course to a grid cell showing its logo, title, price and monthly sales.
     */
    public class RvAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.CourseListBean, BaseViewHolder> {
        Context context;

        public RvAdapter(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean.CourseListBean item) {
            //控制item的间距
            int paddingSize_8 = ScreenUtil.dip2px(context, 8f);
            int paddingSize_4 = ScreenUtil.dip2px(context, 4f);
            ImageView view = helper.getView(R.id.price_img);
            View constraintLayout = helper.getView(R.id.rl_root_view);
            MyGlideImageLoader.getInstance().displayImage("https://app.shop-site.example/" + item.getLogo(), view);
            // Even layout positions form the left column and get right padding; odd positions form
            // the right column and get left padding. Positions 0, 1, 2 go left, right, left.
            if (helper.getLayoutPosition() % 2 == 0) {     // 每一行第一个
                constraintLayout.setPadding(0, paddingSize_8, paddingSize_4, 0);
            } else if (helper.getLayoutPosition() % 2 == 1) {
                constraintLayout.setPadding(paddingSize_4, paddingSize_8, 0, 0);
            }
            //课程标题
            helper.setText(R.id.goods_title, item.getCourseName());
            // A price of zero or less shows 免费 in green; otherwise "¥" plus the price in red_main.
            if (item.getCurrentPrice() <= 0.0) {
                helper.setText(R.id.price, "免费");
                helper.setTextColor(R.id.price, getResources().getColor(R.color.wechat_green));
            } else {
                helper.setText(R.id.price, "¥" + item.getCurrentPrice());
                helper.setTextColor(R.id.price, getResources().getColor(R.color.red_main));

            }
            //月销
            helper.setText(R.id.price_icon, "月销：" + item.getBogusBuycount());
        }
    }
}
