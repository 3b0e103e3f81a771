/*
 * Runs one organization screen keyed by YSH_id. The screen lists the organization's notices, votes
 * and questionnaires, and lets the user open the organization, join it, quit it, vote or publish.
 * onCreate reads the stored user id and the launching Intent's extras, wires click handlers and
 * list adapters, and loads a statistics page into the WebView. onResume then takes one of two
 * paths: getVip when isMy is true, or the membership check check_number for another user's
 * organization. getVip, check_number, YSH_open, YSH_join and a successful vote all lead to
 * getOrganizationHome. That method passes a Gson-parsed entity to fillData and then reads flags
 * from the same response with JSONObject, setting the manager and countMember fields that click
 * handlers and adapters read later.
 */
package com.selrevo.local.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyNewDialog;
import com.selrevo.Entity.OrganizationHomeEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.MyVipActivity;
import com.selrevo.View.Activity.NewOrganizationMembersListActivity;
import com.selrevo.View.Activity.OrganizationArticleDetailActivity;
import com.selrevo.View.Activity.OrganizationArticleListActivity;
import com.selrevo.View.Activity.OrganizationArticlePublishActivity;
import com.selrevo.View.Activity.OrganizationQuestionnaireDetailActivity;
import com.selrevo.View.Activity.OrganizationQuestionnaireListActivity;
import com.selrevo.View.Activity.OrganizationQuestionnairePublishFirstActivity;
import com.selrevo.View.Activity.OrganizationQuestionnaireStatisticalActivity;
import com.selrevo.View.Activity.OrganizationVoteDetailActivity;
import com.selrevo.View.Activity.OrganizationVoteListActivity;
import com.selrevo.View.Activity.OrganizationVotePublishActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class YiShangNumberActivity extends BaseActivity {

    /**
     * Organization id returned by a successful YSH_open. It stays 0 until that request reports
     * code 0, and btn_enter uses it in place of YSH_id only when it is non-zero.
     */
    private int idd = 0;

    @Override
    protected String getPageName() {
        return "益商号界面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yishangnumber;
    }

    @BindView(R.id.iv_kaitong)
    ImageView iv_kaitong;
    @BindView(R.id.iv_kaitonghuiyuan)
    ImageView iv_kaitonghuiyuan;
    @BindView(R.id.iv_jiaru)
    ImageView iv_jiaru;
    @BindView(R.id.iv_YSH_quit)
    ImageView iv_YSH_quit;
    @BindView(R.id.iv_YSH_quit_first)
    ImageView iv_YSH_quit_first;
    @BindView(R.id.tv_all_people)
    TextView tv_all_people;
    @BindView(R.id.rv_organization_announcement)
    RecyclerView rv_organization_announcement;
    @BindView(R.id.rv_organization_vote_ongoing)
    RecyclerView rv_organization_vote_ongoing;
    @BindView(R.id.rv_organization_vote_complete)
    RecyclerView rv_organization_vote_complete;
    @BindView(R.id.rv_organization_questionnaire_ongoing)
    RecyclerView rv_organization_questionnaire_ongoing;
    @BindView(R.id.rv_organization_questionnaire_complete)
    RecyclerView rv_organization_questionnaire_complete;

    @BindView(R.id.ll_organization_vote)
    LinearLayout ll_organization_vote;
    @BindView(R.id.ll_organization_vote_publish)
    LinearLayout ll_organization_vote_publish;
    @BindView(R.id.ll_organization_vote_publish_ongoing)
    LinearLayout ll_organization_vote_publish_ongoing;
    @BindView(R.id.ll_organization_vote_publish_complete)
    LinearLayout ll_organization_vote_publish_complete;
    @BindView(R.id.ll_organization_vote_ongoing)
    LinearLayout ll_organization_vote_ongoing;
    @BindView(R.id.ll_organization_vote_complete)
    LinearLayout ll_organization_vote_complete;
    @BindView(R.id.tv_more_vote_ongoing)
    TextView tv_more_vote_ongoing;
    @BindView(R.id.tv_more_vote_complete)
    TextView tv_more_vote_complete;
    @BindView(R.id.ll_organization_questionnaire)
    LinearLayout ll_organization_questionnaire;
    @BindView(R.id.ll_organization_questionnaire_publish)
    LinearLayout ll_organization_questionnaire_publish;
    @BindView(R.id.ll_organization_questionnaire_publish_ongoing)
    LinearLayout ll_organization_questionnaire_publish_ongoing;
    @BindView(R.id.ll_organization_questionnaire_publish_complete)
    LinearLayout ll_organization_questionnaire_publish_complete;
    @BindView(R.id.ll_organization_questionnaire_ongoing)
    LinearLayout ll_organization_questionnaire_ongoing;
    @BindView(R.id.ll_organization_questionnaire_complete)
    LinearLayout ll_organization_questionnaire_complete;
    @BindView(R.id.tv_more_questionnaire_ongoing)
    TextView tv_more_questionnaire_ongoing;
    @BindView(R.id.tv_more_questionnaire_complete)
    TextView tv_more_questionnaire_complete;
    @BindView(R.id.ll_organization_people)
    LinearLayout ll_organization_people;
    @BindView(R.id.btn_enter)
    Button btn_enter;

    /**
     * One adapter per list section. Each is created once in onCreate with no data, and fillData
     * later hands it a whole new list through setNewData, so a reload replaces a section's rows
     * rather than appending to them.
     */
    private RvOrganizationAnnouncementAdapter rvOrganizationAnnouncementAdapter;
    private RvOrganizationVoteOngoingAdapter rvOrganizationVoteOngoingAdapter;
    private RvOrganizationVoteCompleteAdapter rvOrganizationVoteCompleteAdapter;
    private RvOrganizationQuestionnaireOngoingAdapter rvOrganizationQuestionnaireOngoingAdapter;
    private RvOrganizationQuestionnaireCompleteAdapter rvOrganizationQuestionnaireCompleteAdapter;
    /**
     * Both option-adapter fields are reassigned inside the vote adapters' convert for each row
     * bound. At a given moment each one refers to the adapter of the most recently bound row, not
     * to one list shared by all votes.
     */
    private RvOrganizationVoteOptionaAdapter rvOrganizationVoteOptionaAdapter;
    private RvOrganizationVoteOptionaAdapter1 rvOrganizationVoteOptionaAdapter1;

    @BindView(R.id.ll2) LinearLayout ll2;
    @BindView(R.id.ll1) LinearLayout ll1;
    @BindView(R.id.sv3) ScrollView sv3;
    @BindView(R.id.rl_webview) RelativeLayout rl_webview;

    @BindView(R.id.ll111) LinearLayout ll111;
    @BindView(R.id.ll222) LinearLayout ll222;
    @BindView(R.id.rl1111) RelativeLayout rl1111;
    @BindView(R.id.ll2222) LinearLayout ll2222;
    @BindView(R.id.ll5) LinearLayout ll5;
    @BindView(R.id.tv_first) TextView tv_first;
    @BindView(R.id.wv_data) WebView webView;
    @BindView(com.selrevo.R.id.iv_back)
    LinearLayout iv_back;
    @BindView(com.selrevo.R.id.modular_title)
    TextView modular_title;
    @BindView(com.selrevo.R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private SharedPreferences sharedPreferences;
    /**
     * Read from the "userid" preference, with "0" when nothing is stored. Every request in this
     * class sends it as userId, and fillData compares it as a string with owner ids.
     */
    private String currentuserid;

    /**
     * Company id from the Intent, 0 when absent. It is used only as the companyId parameter when
     * iv_kaitong triggers YSH_open.
     */
    private int shopInfoId ;
    /**
     * Selects the onResume path: true, which is also the default when the extra is missing, runs
     * getVip; false runs the YSH_id and status checks followed by check_number.
     */
    private boolean isMy ;
    /**
     * Organization id from the Intent, 0 when absent. YSH_open overwrites it on success. The
     * anonymous listeners read this field when they run, not when they are created, so after
     * YSH_open they send the new id.
     */
    private int YSH_id ;
    /**
     * Owner's user id from the Intent. fillData compares it with currentuserid so that the owner
     * never sees the iv_YSH_quit button.
     */
    private int YSH_userId ;
    /**
     * Member total passed in the Intent. It is used only once, in onCreate, for the 50-member
     * layout choice; the count shown on btn_enter comes from the server instead.
     */
    private int YSH_all_people ;

    /**
     * Assigned from the getVip response, and only when that response reports success.
     */
    private boolean vip;

    /**
     * Set by getOrganizationHome from the "manager" flag and read later by the questionnaire click
     * listeners, the questionnaire adapters and btn_enter. Until the first home response arrives
     * it keeps the Java default false.
     */
    private boolean manager;
    /**
     * Member count from the home response's info object, 0 before the first response. It feeds the
     * btn_enter label, the extra passed to the member list and the read counter shown on each
     * notice row.
     */
    private int countMember;

    /**
     * Company name shown in tv_first. If the Intent lacks it, the value is null and string
     * concatenation renders it as the text "null".
     */
    private String shopInfoName;
    /**
     * Status from the Intent, 0 when absent. onResume treats the value 2 like a missing YSH_id and
     * shows the no-data view instead of checking membership.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills every @BindView field. All the listeners and adapters below dereference those
        // fields, so this call has to come before them.
        ButterKnife.bind(this);

        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        Intent intent = getIntent();
        shopInfoId = intent.getIntExtra("shopInfoId",0);
        // The default of true means a launch without this extra takes the getVip path in onResume.
        isMy = intent.getBooleanExtra("isMy",true);

        YSH_id = intent.getIntExtra("YSH_id",0);
        YSH_all_people = intent.getIntExtra("YSH_all_people",0);
        YSH_userId = intent.getIntExtra("YSH_userId",0);

        shopInfoName = intent.getStringExtra("shopInfoName");
        // Default 0 when the extra is missing, which onResume treats as an ordinary status and so
        // goes on to check_number.
        status = intent.getIntExtra("status", 0);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        modular_title.setText("益商号");

        iv_kaitonghuiyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, MyVipActivity.class);
                startActivity(intent);
            }
        });

        // Opening the organization sends shopInfoId, not YSH_id. The new id comes back from the
        // server and is stored by YSH_open.
        iv_kaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YSH_open(shopInfoId);
            }
        });

        // Layout choice by member count. With YSH_all_people at 50 or more, ll222 is shown and
        // tv_all_people gets the count, e.g. 50 yields a label containing "50". At 49, ll111 is
        // shown instead and tv_all_people keeps its layout text.
        if (YSH_all_people >= 50){
            ll111.setVisibility(View.GONE);
            ll222.setVisibility(View.VISIBLE);

            tv_all_people.setText("全部成员"+YSH_all_people+"人");
        }else{
            ll111.setVisibility(View.VISIBLE);
            ll222.setVisibility(View.GONE);
        }

        iv_jiaru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's OK listener receives two strings, and the first one, from, is sent
                // to YSH_join as the mobile number for the current YSH_id. The positive button's
                // own click listener has an empty body, so the join request is made only from the
                // OK listener.
                CommonlyNewDialog commonlyNewDialog = new CommonlyNewDialog(YiShangNumberActivity.this,new CommonlyNewDialog.OnOKListener() {
                    @Override
                    public void getDialogValue(String from, String text) {
                        YSH_join(YSH_id,from);
                    }
                }).builder().setCancelable(false).setTitle("")
                        .setMsg("请填写联系电话")
                        .setQuit()
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                commonlyNewDialog.show();
            }
        });

        // Quit confirmation. On OK, YSH_quit is sent for the current YSH_id, and both strings
        // handed to the listener are ignored.
        iv_YSH_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonlyNewDialog commonlyNewDialog = new CommonlyNewDialog(YiShangNumberActivity.this,new CommonlyNewDialog.OnOKListener() {
                    @Override
                    public void getDialogValue(String from, String text) {
                        YSH_quit(YSH_id);
                    }
                }).builder().setCancelable(false).setTitle("")
                        .setMsg("退出后，将不再接收该益商号的重\n要消息，是否确认退出？")
                        .setQuit()
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                commonlyNewDialog.show();
            }
        });

        tv_first.setText("成功加入，将收取到"+shopInfoName+"公司VIP客户\n专属消息动态，敬请关注");
        // Same confirm-then-quit flow as iv_YSH_quit, wired to the second quit button that sits
        // beside the tv_first text.
        iv_YSH_quit_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonlyNewDialog commonlyNewDialog = new CommonlyNewDialog(YiShangNumberActivity.this,new CommonlyNewDialog.OnOKListener() {
                    @Override
                    public void getDialogValue(String from, String text) {
                        YSH_quit(YSH_id);
                    }
                }).builder().setCancelable(false).setTitle("")
                        .setMsg("退出后，将不再接收该益商号的重\n要消息，是否确认退出？")
                        .setQuit()
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                commonlyNewDialog.show();
            }
        });

        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, NewOrganizationMembersListActivity.class);
                // Picks the organization id for the member list. For example, with idd 0 and
                // YSH_id 12 the extra is 12; after a YSH_open that returned 40, both fields hold
                // 40. countMember and manager are sent as they stand at the tap, so 0 and false
                // before the first home response.
                if (idd == 0){
                    intent.putExtra("Id", YSH_id);
                }else{
                    intent.putExtra("Id", idd);
                }
                intent.putExtra("countMember", countMember);
                intent.putExtra("manager", manager);
                startActivity(intent);
            }
        });

        rv_organization_announcement.setLayoutManager(new LinearLayoutManager(this));
        rvOrganizationAnnouncementAdapter = new RvOrganizationAnnouncementAdapter(R.layout.item_organization_announcement, null);
        rv_organization_announcement.setAdapter(rvOrganizationAnnouncementAdapter);
        // Casts the tapped element to NoticeListBean, the type fillData feeds this adapter, and
        // opens the article detail for its id with a fixed title and back_judge "0".
        rvOrganizationAnnouncementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationHomeEntity.EntityBean.NoticeListBean dataBean = (OrganizationHomeEntity.EntityBean.NoticeListBean) adapter.getData().get(position);
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationArticleDetailActivity.class);
                intent.putExtra("title", "公告");
                intent.putExtra("Id", dataBean.getId());
                intent.putExtra("back_judge", "0");
                startActivity(intent);
            }
        });

        // Opens the full notice list filtered by contentType NOTICE for the current YSH_id.
        // getOrganizationHome shows or hides this link from the moreNotice flag.
        tv_more_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationArticleListActivity.class);
                intent.putExtra("title", "公告");
                intent.putExtra("contentType", "NOTICE");
                intent.putExtra("orgId", YSH_id);
                startActivity(intent);
            }
        });

        // Both publish entries, this one and ll_organization_announcement_publish1, start the same
        // publish screen with identical extras. They differ only in which container fillData makes
        // visible.
        ll_organization_announcement_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationArticlePublishActivity.class);
                intent.putExtra("layout_name", "发布公告");
                intent.putExtra("contentType", "NOTICE");
                intent.putExtra("organizationId", YSH_id);
                intent.putExtra("isCompany", true);
                startActivity(intent);
            }
        });

        ll_organization_announcement_publish1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationArticlePublishActivity.class);
                intent.putExtra("layout_name", "发布公告");
                intent.putExtra("contentType", "NOTICE");
                intent.putExtra("organizationId", YSH_id);
                intent.putExtra("isCompany", true);
                startActivity(intent);
            }
        });

        //投票列表
        rv_organization_vote_ongoing.setLayoutManager(new LinearLayoutManager(this));
        // The ongoing and the closed vote lists share the item_organization_vote_ongoing row
        // layout, but each has its own adapter class with a different item type.
        rvOrganizationVoteOngoingAdapter = new RvOrganizationVoteOngoingAdapter(R.layout.item_organization_vote_ongoing, null);
        rv_organization_vote_ongoing.setAdapter(rvOrganizationVoteOngoingAdapter);
        //投票列表
        rv_organization_vote_complete.setLayoutManager(new LinearLayoutManager(this));
        rvOrganizationVoteCompleteAdapter = new RvOrganizationVoteCompleteAdapter(R.layout.item_organization_vote_ongoing, null);
        rv_organization_vote_complete.setAdapter(rvOrganizationVoteCompleteAdapter);

        //问卷列表
        rv_organization_questionnaire_ongoing.setLayoutManager(new LinearLayoutManager(this));
        rvOrganizationQuestionnaireOngoingAdapter = new RvOrganizationQuestionnaireOngoingAdapter(R.layout.item_organization_questionnaire_ongoing, null);
        rv_organization_questionnaire_ongoing.setAdapter(rvOrganizationQuestionnaireOngoingAdapter);
        //问卷列表
        rv_organization_questionnaire_complete.setLayoutManager(new LinearLayoutManager(this));
        // As with votes, both questionnaire lists use the same row layout and differ only in item
        // type and in which text field is shown as the title.
        rvOrganizationQuestionnaireCompleteAdapter = new RvOrganizationQuestionnaireCompleteAdapter(R.layout.item_organization_questionnaire_ongoing, null);
        rv_organization_questionnaire_complete.setAdapter(rvOrganizationQuestionnaireCompleteAdapter);

        // Routing depends on manager as it is when the row is tapped. A manager gets the
        // statistics screen and a member gets the fill-in detail screen; a tap before the first
        // home response arrives sees false and goes to the detail screen.
        rvOrganizationQuestionnaireOngoingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationHomeEntity.EntityBean.PaperListInProgress dataBean =
                        (OrganizationHomeEntity.EntityBean.PaperListInProgress) adapter.getData().get(position);
                if (manager) {
                    Intent intent = new Intent(YiShangNumberActivity.this, OrganizationQuestionnaireStatisticalActivity.class);
                    intent.putExtra("Id", dataBean.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(YiShangNumberActivity.this, OrganizationQuestionnaireDetailActivity.class);
                    intent.putExtra("Id", dataBean.getId());
                    startActivity(intent);
                }
            }
        });

        // Same manager-based routing as the in-progress list, applied to the closed questionnaire
        // items.
        rvOrganizationQuestionnaireCompleteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationHomeEntity.EntityBean.PaperListClosed dataBean =
                        (OrganizationHomeEntity.EntityBean.PaperListClosed) adapter.getData().get(position);
                if (manager) {
                    Intent intent = new Intent(YiShangNumberActivity.this, OrganizationQuestionnaireStatisticalActivity.class);
                    intent.putExtra("Id", dataBean.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(YiShangNumberActivity.this, OrganizationQuestionnaireDetailActivity.class);
                    intent.putExtra("Id", dataBean.getId());
                    startActivity(intent);
                }
            }
        });


        // Configures the WebView that shows the statistics page. rl_webview, its container, is
        // made visible only for managers of organizations with 30 or more members.
        WebSettings webSettings = webView.getSettings();
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 默认文本编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);//当前webview是否加载图片，设置为false，不加载网页图片资源
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//将文本调整到适应webview的大小

        // The page is loaded once, here, with the YSH_id taken from the Intent. No later path in
        // this class calls loadUrl again, so an id assigned later by YSH_open is not reflected in
        // this page.
        String vForVip = "https://portal.example/web/page/orgnazition/statistic/orgnazition?id="+YSH_id;
        webView.loadUrl(vForVip);


        // Both vote "more" links open the same vote list screen for the current YSH_id.
        // getOrganizationHome decides their visibility from the moreVoteForProgress and
        // moreVoteForClosed flags.
        tv_more_vote_ongoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteListActivity.class);
              intent.putExtra("Id",  YSH_id);
                startActivity(intent);
            }
        });

        tv_more_vote_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteListActivity.class);
                intent.putExtra("Id",  YSH_id);
                startActivity(intent);
            }
        });

        // Three publish entries, one in the empty-state block and one in each list section, start
        // the vote publish screen with the same extras: the organization id, isNormal false and
        // isCompany true.
        ll_organization_vote_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVotePublishActivity.class);
                intent.putExtra("Id", YSH_id);
                intent.putExtra("isNormal", false);
                intent.putExtra("isCompany", true);
                startActivity(intent);
            }
        });

        ll_organization_vote_publish_ongoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVotePublishActivity.class);
                intent.putExtra("Id", YSH_id);
                intent.putExtra("isNormal", false);
                intent.putExtra("isCompany", true);
                startActivity(intent);
            }
        });

        ll_organization_vote_publish_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVotePublishActivity.class);
                intent.putExtra("Id", YSH_id);
                intent.putExtra("isNormal", false);
                intent.putExtra("isCompany", true);
                startActivity(intent);
            }
        });

        // Both questionnaire "more" links open one list screen. getOrganizationHome shows them
        // only to managers, according to the paper flags.
        tv_more_questionnaire_ongoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationQuestionnaireListActivity.class);
                intent.putExtra("Id", YSH_id);
                startActivity(intent);
            }
        });

        tv_more_questionnaire_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationQuestionnaireListActivity.class);
                intent.putExtra("Id", YSH_id);
                startActivity(intent);
            }
        });

        // Three publish entries start the first step of questionnaire publishing in create mode
        // (isEdit false) for the current YSH_id.
        ll_organization_questionnaire_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationQuestionnairePublishFirstActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("Id", YSH_id);
                startActivity(intent);
            }
        });

        ll_organization_questionnaire_publish_ongoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationQuestionnairePublishFirstActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("Id", YSH_id);
                startActivity(intent);
            }
        });

        ll_organization_questionnaire_publish_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiShangNumberActivity.this, OrganizationQuestionnairePublishFirstActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("Id", YSH_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on first display and again whenever the user returns from a child screen, so each
     * branch reloads the organization data after a publish, vote or membership change made
     * elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isMy){
            getVip();
        }else{
            // Without an organization id there is nothing to fetch, so the no-data view replaces
            // both the content and ll5 and no request is sent.
            if (YSH_id == 0){
                sv3.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.GONE);
            }else{
                // Status 2 ends in the same no-data state. Any other status triggers a membership
                // check, e.g. status 1 with YSH_id 12 calls check_number(12).
                if (status == 2){
                    sv3.setVisibility(View.GONE);
                    rl_no_data.setVisibility(View.VISIBLE);
                    ll5.setVisibility(View.GONE);
                }else{
                    check_number(YSH_id);
                }
            }
        }
    }

    /**
     * Posts the user id with benefit=false, then reads the boolean "vip" from "entity" to pick one
     * of three layouts, fetching the organization home only when the user qualifies and already
     * has an id.
     */
    public void getVip() {
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(URLConstant.getVip())
                .addParams("benefit", "false")
                .addParams("userId", currentuserid);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("AppDebug", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("AppDebug", "我的账户联网成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("success");
                    // Views change only when "success" is true. A false flag, or any parsing
                    // exception (swallowed by the empty catch), leaves every view as it was.
                    if (isSuccess) {
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        vip = entity.getBoolean("vip");

                        // Three outcomes are possible. A vip user without an id gets ll2. A vip
                        // user with an id gets sv3, and the home data is fetched. A non-vip user
                        // gets ll1.
                        if (vip){
                            if (YSH_id == 0){
                                ll1.setVisibility(View.GONE);
                                ll2.setVisibility(View.VISIBLE);
                                sv3.setVisibility(View.GONE);
                            }else{
                                ll1.setVisibility(View.GONE);
                                ll2.setVisibility(View.GONE);
                                sv3.setVisibility(View.VISIBLE);

                                getOrganizationHome(YSH_id);
                            }
                        }else{
                            ll1.setVisibility(View.VISIBLE);
                            ll2.setVisibility(View.GONE);
                            sv3.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts the user id and company id. This endpoint signals success with an integer "code" equal
     * to 0 rather than a "success" boolean, and returns the new organization's id in entity.id.
     */
    private void YSH_open(int companyId) {

        OkHttpUtils
                .post()
                .url("https://portal.example/webapp/company/org/open")
                .addParams("userId", currentuserid)
                .addParams("companyId", companyId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0){
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                idd = entity.getInt("id");

                                sv3.setVisibility(View.VISIBLE);
                                ll1.setVisibility(View.GONE);
                                ll2.setVisibility(View.GONE);

                                // The home data is requested with the returned id. YSH_id is
                                // updated right afterwards so that later joins, quits, vote
                                // refreshes and "more" links use the new organization.
                                getOrganizationHome(idd);
                                YSH_id = idd;
                            }else{
                                // Any non-zero code brings back ll2 with sv3 hidden. A
                                // JSONException leaves the views unchanged and only prints the
                                // stack trace.
                                sv3.setVisibility(View.GONE);
                                ll1.setVisibility(View.GONE);
                                ll2.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the user and organization id. When "success" is true a toast is shown and finish()
     * closes this screen; otherwise a failure toast appears and the screen stays.
     */
    private void YSH_quit(int orgId) {

        OkHttpUtils
                .post()
                .url("https://portal.example/webapp/org/member/quit")
                .addParams("userId", currentuserid)
                .addParams("orgId", orgId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success){
                                ToastUtil.show(YiShangNumberActivity.this,"退出成功");
                                finish();
                            }else{
                                ToastUtil.show(YiShangNumberActivity.this,"退出失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the mobile number typed into the join dialog along with the user and organization ids,
     * and reads the "success" boolean from the reply.
     */
    private void YSH_join(int orgId,String mobile) {

        OkHttpUtils
                .post()
                .url("https://portal.example/webapp/company/org/member/join")
                .addParams("userId", currentuserid)
                .addParams("orgId", orgId+"")
                .addParams("mobile", mobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // A successful join ends in the same state as a positive membership
                            // check: content shown, no-data view and ll5 hidden, and the home data
                            // loaded for the current YSH_id.
                            if (success){
                                sv3.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                ll5.setVisibility(View.GONE);

                                getOrganizationHome(YSH_id);
                            }else{
                                // A failed join keeps ll5 visible with the content and no-data
                                // view hidden, the same state check_number produces for a
                                // non-member.
                                sv3.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.GONE);
                                ll5.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server whether the current user belongs to orgId. Unlike the other endpoints here,
     * the answer is the boolean value of "entity" itself, not a field inside it.
     */
    private void check_number(int orgId) {

        OkHttpUtils
                .post()
                .url("https://portal.example/webapp/org/member/check")
                .addParams("userId", currentuserid)
                .addParams("orgId", orgId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean entity = jsonObject.getBoolean("entity");
                            // Members get the content view and a home reload. Non-members get ll5
                            // with both the content and the no-data view hidden.
                            if (entity){
                                sv3.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                ll5.setVisibility(View.GONE);

                                getOrganizationHome(YSH_id);
                            }else{
                                sv3.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.GONE);
                                ll5.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the home data by GET with statistic=false. The same response string is read twice:
     * Gson maps it for fillData, then JSONObject reads flags that the entity mapping is not used
     * for here.
     */
    public void getOrganizationHome(int id) {
        OkHttpUtils
                .get()
                .url(URLConstant.getOrganizationHome(id))
                .addParams("userId", currentuserid)
                .addParams("statistic", "false")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("AppDebug", "我的账户联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        OrganizationHomeEntity organizationHomeEntity = gson.fromJson(response, OrganizationHomeEntity.class);
                        // fillData runs before the manager field is set further down, so it takes
                        // the manager flag from the parsed entity via isManager(), not from the
                        // field.
                        fillData(organizationHomeEntity);

                        try {
                            JSONObject itme=new JSONObject(response);
                            JSONObject entity = itme.getJSONObject("entity");
                            JSONObject info = entity.getJSONObject("info");

                            boolean moreVoteForClosed = entity.getBoolean("moreVoteForClosed");
                            boolean moreVoteForProgress = entity.getBoolean("moreVoteForProgress");
                            // The four-case chain makes each "more" label visible exactly when its
                            // own flag is true. For example, moreVoteForClosed false and
                            // moreVoteForProgress true hides the closed link and shows the ongoing
                            // one.
                            if (moreVoteForClosed && moreVoteForProgress){
                                tv_more_vote_ongoing.setVisibility(View.VISIBLE);
                                tv_more_vote_complete.setVisibility(View.VISIBLE);
                            }else if (!moreVoteForClosed && moreVoteForProgress){
                                tv_more_vote_complete.setVisibility(View.GONE);
                                tv_more_vote_ongoing.setVisibility(View.VISIBLE);
                            }else if (moreVoteForClosed && !moreVoteForProgress){
                                tv_more_vote_complete.setVisibility(View.VISIBLE);
                                tv_more_vote_ongoing.setVisibility(View.GONE);
                            }else if (!moreVoteForClosed && !moreVoteForProgress){
                                tv_more_vote_complete.setVisibility(View.GONE);
                                tv_more_vote_ongoing.setVisibility(View.GONE);
                            }

                            // Both values come from this response. countMember is read from
                            // entity.info and manager from entity itself, and they stay in the
                            // fields for the click handlers and adapters that read them later.
                            countMember = info.getInt("countMember");
                            manager = entity.getBoolean("manager");
                            btn_enter.setText("查看全部成员（"+countMember+"）");
                            if (manager){
                                // Managers get the member block below 30 members and the WebView
                                // from 30 up. For example, 29 shows ll_organization_people, while
                                // 30 shows rl_webview.
                                if (countMember < 30) {
                                    rl_webview.setVisibility(View.GONE);
                                    ll_organization_people.setVisibility(View.VISIBLE);
                                }else{
                                    rl_webview.setVisibility(View.VISIBLE);
                                    ll_organization_people.setVisibility(View.GONE);
                                }

                                btn_enter.setVisibility(View.VISIBLE);

                                ll_organization_announcement_publish.setVisibility(View.VISIBLE);
                            }else{
                                // Non-managers see neither the member block nor the WebView, and
                                // also lose btn_enter and the notice publish entry.
                                rl_webview.setVisibility(View.GONE);
                                ll_organization_people.setVisibility(View.GONE);

                                btn_enter.setVisibility(View.GONE);

                                ll_organization_announcement_publish.setVisibility(View.GONE);
                            }

                            boolean morePaperForClosed = entity.getBoolean("morePaperForClosed");
                            boolean morePaperForProgress = entity.getBoolean("morePaperForProgress");
                            // Questionnaire "more" links follow the same one-flag-per-label rule
                            // as the votes, but only for managers; members have both links hidden
                            // whatever the flags say.
                            if (manager){
                                if (morePaperForClosed && morePaperForProgress){
                                    tv_more_questionnaire_ongoing.setVisibility(View.VISIBLE);
                                    tv_more_questionnaire_complete.setVisibility(View.VISIBLE);
                                }else if (!morePaperForClosed && morePaperForProgress){
                                    tv_more_questionnaire_complete.setVisibility(View.GONE);
                                    tv_more_questionnaire_ongoing.setVisibility(View.VISIBLE);
                                }else if (morePaperForClosed && !morePaperForProgress){
                                    tv_more_questionnaire_complete.setVisibility(View.VISIBLE);
                                    tv_more_questionnaire_ongoing.setVisibility(View.GONE);
                                }else if (!morePaperForClosed && !morePaperForProgress){
                                    tv_more_questionnaire_complete.setVisibility(View.GONE);
                                    tv_more_questionnaire_ongoing.setVisibility(View.GONE);
                                }
                            }else{
                                tv_more_questionnaire_ongoing.setVisibility(View.GONE);
                                tv_more_questionnaire_complete.setVisibility(View.GONE);
                            }

                            // Shows the notice "more" link when the server reports more notices
                            // than the page carries.
                            boolean moreNotice = entity.getBoolean("moreNotice");
                            if (moreNotice){
                                tv_more_announcement.setVisibility(View.VISIBLE);
                            }else{
                                tv_more_announcement.setVisibility(View.GONE);
                            }
                            entity.getBoolean("moreNews");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Declared after the methods that use them, which Java allows. ButterKnife binds them in the
     * same bind call as the fields at the top of the class.
     */
    @BindView(R.id.tv_more_announcement)
    TextView tv_more_announcement;

    @BindView(R.id.ll_organization_announcement)
    LinearLayout ll_organization_announcement;
    @BindView(R.id.ll_organization_announcement1)
    LinearLayout ll_organization_announcement1;
    @BindView(R.id.ll_organization_announcement_publish)
    LinearLayout ll_organization_announcement_publish;
    @BindView(R.id.ll_organization_announcement_publish1)
    LinearLayout ll_organization_announcement_publish1;

    /**
     * Applies the parsed home entity to the quit button, the empty-state block, and the vote,
     * questionnaire and notice sections. Managers and members get different section rules, and
     * fillData reads the manager flag from the entity each time.
     */
    private void fillData(OrganizationHomeEntity organizationHomeEntity) {
        // Owner check by string comparison. currentuserid "15" and YSH_userId 15 give
        // "15".equals("15"), which hides the button; with no stored user ("0") and no extra (0),
        // both sides are "0" and the button is also hidden.
        if (currentuserid.equals(YSH_userId+"")){
            iv_YSH_quit.setVisibility(View.GONE);
        }else{
            if (organizationHomeEntity.getEntity().isManager()){
                iv_YSH_quit.setVisibility(View.GONE);
            }else{
                iv_YSH_quit.setVisibility(View.VISIBLE);
            }
        }

        // CollectionUtil.isNotEmpty is false for null or empty lists, so this branch is taken when
        // all four vote and paper lists are null or empty and the notice list has size 0.
        // getNoticeList() must be non-null here because size() is called on it directly.
        if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed())&&
                !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress()) &&
                !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) &&
                !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress()) &&
                organizationHomeEntity.getEntity().getNoticeList().size() == 0
        ){
            // With nothing to show, the owner (matched against info.userId) and managers still get
            // ll2222; other users get rl1111 instead.
            if (currentuserid.equals(organizationHomeEntity.getEntity().getInfo().getUserId()+"")){
                rl1111.setVisibility(View.GONE);
                ll2222.setVisibility(View.VISIBLE);
            }else{
                if (organizationHomeEntity.getEntity().isManager()){
                    rl1111.setVisibility(View.GONE);
                    ll2222.setVisibility(View.VISIBLE);
                }else{
                    rl1111.setVisibility(View.VISIBLE);
                    ll2222.setVisibility(View.GONE);
                }
            }
        }else{
            rl1111.setVisibility(View.GONE);
            ll2222.setVisibility(View.VISIBLE);
        }

        // Managers get one of four layouts per kind. Each non-empty list is shown and fed to its
        // adapter, and when both lists are empty the section's ll_organization_vote or
        // ll_organization_questionnaire block appears instead.
        if (organizationHomeEntity.getEntity().isManager()){
            if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) &&
                    CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())){
                ll_organization_vote.setVisibility(View.GONE);
                ll_organization_vote_complete.setVisibility(View.VISIBLE);
                ll_organization_vote_ongoing.setVisibility(View.VISIBLE);

                List<OrganizationHomeEntity.EntityBean.VoteListClosed> voteListClosedList = organizationHomeEntity.getEntity().getVoteListClosed();
                rvOrganizationVoteCompleteAdapter.setNewData(voteListClosedList);

                List<OrganizationHomeEntity.EntityBean.VoteListInProgress> voteListInProgressList = organizationHomeEntity.getEntity().getVoteListInProgress();
                rvOrganizationVoteOngoingAdapter.setNewData(voteListInProgressList);
            }else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) &&
                    CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())){
                ll_organization_vote.setVisibility(View.GONE);
                ll_organization_vote_complete.setVisibility(View.GONE);
                ll_organization_vote_ongoing.setVisibility(View.VISIBLE);

                List<OrganizationHomeEntity.EntityBean.VoteListInProgress> voteListInProgressList = organizationHomeEntity.getEntity().getVoteListInProgress();
                rvOrganizationVoteOngoingAdapter.setNewData(voteListInProgressList);
            }else if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) &&
                    !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())){
                ll_organization_vote.setVisibility(View.GONE);
                ll_organization_vote_complete.setVisibility(View.VISIBLE);
                ll_organization_vote_ongoing.setVisibility(View.GONE);

                List<OrganizationHomeEntity.EntityBean.VoteListClosed> voteListClosedList = organizationHomeEntity.getEntity().getVoteListClosed();
                rvOrganizationVoteCompleteAdapter.setNewData(voteListClosedList);
            }else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) &&
                    !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())){
                // With no votes of either kind, only ll_organization_vote is shown, and both
                // adapters keep their previous data behind hidden containers.
                ll_organization_vote.setVisibility(View.VISIBLE);
                ll_organization_vote_complete.setVisibility(View.GONE);
                ll_organization_vote_ongoing.setVisibility(View.GONE);
            }

            // Same four-case mapping for questionnaires. Both lists, one list or
            // ll_organization_questionnaire alone is made visible.
            if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) &&
                    CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())){
                ll_organization_questionnaire.setVisibility(View.GONE);
                ll_organization_questionnaire_complete.setVisibility(View.VISIBLE);
                ll_organization_questionnaire_ongoing.setVisibility(View.VISIBLE);

                List<OrganizationHomeEntity.EntityBean.PaperListClosed> paperListClosedList = organizationHomeEntity.getEntity().getPaperListClosed();
                rvOrganizationQuestionnaireCompleteAdapter.setNewData(paperListClosedList);

                List<OrganizationHomeEntity.EntityBean.PaperListInProgress> paperListInProgressList = organizationHomeEntity.getEntity().getPaperListInProgress();
                rvOrganizationQuestionnaireOngoingAdapter.setNewData(paperListInProgressList);
            }else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) &&
                    CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())){
                ll_organization_questionnaire.setVisibility(View.GONE);
                ll_organization_questionnaire_complete.setVisibility(View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(View.VISIBLE);

                List<OrganizationHomeEntity.EntityBean.PaperListInProgress> paperListInProgressList = organizationHomeEntity.getEntity().getPaperListInProgress();
                rvOrganizationQuestionnaireOngoingAdapter.setNewData(paperListInProgressList);
            }else if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) &&
                    !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())){
                ll_organization_questionnaire.setVisibility(View.GONE);
                ll_organization_questionnaire_complete.setVisibility(View.VISIBLE);
                ll_organization_questionnaire_ongoing.setVisibility(View.GONE);

                List<OrganizationHomeEntity.EntityBean.PaperListClosed> paperListClosedList = organizationHomeEntity.getEntity().getPaperListClosed();
                rvOrganizationQuestionnaireCompleteAdapter.setNewData(paperListClosedList);
            }else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) &&
                    !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())){
                ll_organization_questionnaire.setVisibility(View.VISIBLE);
                ll_organization_questionnaire_complete.setVisibility(View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(View.GONE);
            }
        }else{
            // For members the per-section publish entries (publish_ongoing and publish_complete)
            // are hidden in every non-empty case, and with no votes at all the whole vote area is
            // hidden rather than replaced.
            if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) &&
                    CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())){
                ll_organization_vote.setVisibility(View.GONE);
                ll_organization_vote_complete.setVisibility(View.VISIBLE);
                ll_organization_vote_ongoing.setVisibility(View.VISIBLE);

                ll_organization_vote_publish_ongoing.setVisibility(View.GONE);
                ll_organization_vote_publish_complete.setVisibility(View.GONE);


                List<OrganizationHomeEntity.EntityBean.VoteListClosed> voteListClosedList = organizationHomeEntity.getEntity().getVoteListClosed();
                rvOrganizationVoteCompleteAdapter.setNewData(voteListClosedList);

                List<OrganizationHomeEntity.EntityBean.VoteListInProgress> voteListInProgressList = organizationHomeEntity.getEntity().getVoteListInProgress();
                rvOrganizationVoteOngoingAdapter.setNewData(voteListInProgressList);
            }else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) &&
                    CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())){
                ll_organization_vote.setVisibility(View.GONE);
                ll_organization_vote_complete.setVisibility(View.GONE);
                ll_organization_vote_ongoing.setVisibility(View.VISIBLE);

                ll_organization_vote_publish_ongoing.setVisibility(View.GONE);
                ll_organization_vote_publish_complete.setVisibility(View.GONE);

                List<OrganizationHomeEntity.EntityBean.VoteListInProgress> voteListInProgressList = organizationHomeEntity.getEntity().getVoteListInProgress();
                rvOrganizationVoteOngoingAdapter.setNewData(voteListInProgressList);
            }else if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) &&
                    !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())){
                ll_organization_vote.setVisibility(View.GONE);
                ll_organization_vote_complete.setVisibility(View.VISIBLE);
                ll_organization_vote_ongoing.setVisibility(View.GONE);

                ll_organization_vote_publish_ongoing.setVisibility(View.GONE);
                ll_organization_vote_publish_complete.setVisibility(View.GONE);

                List<OrganizationHomeEntity.EntityBean.VoteListClosed> voteListClosedList = organizationHomeEntity.getEntity().getVoteListClosed();
                rvOrganizationVoteCompleteAdapter.setNewData(voteListClosedList);
            }else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) &&
                    !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())){
                ll_organization_vote.setVisibility(View.GONE);
                ll_organization_vote_complete.setVisibility(View.GONE);
                ll_organization_vote_ongoing.setVisibility(View.GONE);
            }

            // Members see only questionnaires in progress. With both lists non-empty, only the
            // ongoing section is shown and fed, so the closed list never reaches its adapter.
            if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) &&
                    CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())){
                ll_organization_questionnaire.setVisibility(View.GONE);
                ll_organization_questionnaire_complete.setVisibility(View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(View.VISIBLE);

                ll_organization_questionnaire_publish_ongoing.setVisibility(View.GONE);
                ll_organization_questionnaire_publish_complete.setVisibility(View.GONE);

                List<OrganizationHomeEntity.EntityBean.PaperListInProgress> paperListInProgressList = organizationHomeEntity.getEntity().getPaperListInProgress();
                rvOrganizationQuestionnaireOngoingAdapter.setNewData(paperListInProgressList);
            }else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) &&
                    CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())){
                ll_organization_questionnaire.setVisibility(View.GONE);
                ll_organization_questionnaire_complete.setVisibility(View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(View.VISIBLE);

                ll_organization_questionnaire_publish_ongoing.setVisibility(View.GONE);
                ll_organization_questionnaire_publish_complete.setVisibility(View.GONE);

                List<OrganizationHomeEntity.EntityBean.PaperListInProgress> paperListInProgressList = organizationHomeEntity.getEntity().getPaperListInProgress();
                rvOrganizationQuestionnaireOngoingAdapter.setNewData(paperListInProgressList);
            }else if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) &&
                    !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())){
                // With only closed questionnaires, members see no questionnaire section at all,
                // the same result as when both lists are empty.
                ll_organization_questionnaire.setVisibility(View.GONE);
                ll_organization_questionnaire_complete.setVisibility(View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(View.GONE);

                ll_organization_questionnaire_publish_ongoing.setVisibility(View.GONE);
                ll_organization_questionnaire_publish_complete.setVisibility(View.GONE);
            }else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) &&
                    !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())){
                ll_organization_questionnaire.setVisibility(View.GONE);
                ll_organization_questionnaire_complete.setVisibility(View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(View.GONE);
            }
        }

        List<OrganizationHomeEntity.EntityBean.NoticeListBean> noticeListBeanList = organizationHomeEntity.getEntity().getNoticeList();
        if (organizationHomeEntity.getEntity().isManager()){
            // A manager with notices sees the list and has ll_organization_announcement1 hidden.
            // With no notices, ll_organization_announcement1 is shown in place of the list.
            if (noticeListBeanList.size() != 0){
                ll_organization_announcement.setVisibility(View.VISIBLE);
                ll_organization_announcement1.setVisibility(View.GONE);
                rvOrganizationAnnouncementAdapter.setNewData(noticeListBeanList);
            }else{
                ll_organization_announcement.setVisibility(View.GONE);
                ll_organization_announcement1.setVisibility(View.VISIBLE);
            }
        }else{
            // A member with notices sees the list without the publish entry. With none, both
            // notice containers are hidden.
            if (noticeListBeanList.size() != 0){
                ll_organization_announcement.setVisibility(View.VISIBLE);
                ll_organization_announcement_publish.setVisibility(View.GONE);
                ll_organization_announcement1.setVisibility(View.GONE);
                rvOrganizationAnnouncementAdapter.setNewData(noticeListBeanList);
            }else{
                ll_organization_announcement.setVisibility(View.GONE);
                ll_organization_announcement1.setVisibility(View.GONE);
            }
        }
    }

    //公告
    class RvOrganizationAnnouncementAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.NoticeListBean, BaseViewHolder> {


        /**
         * Accepts a null list. onCreate passes null and the rows arrive later through setNewData
         * in fillData.
         */
        public RvOrganizationAnnouncementAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.NoticeListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.NoticeListBean item) {
            View view = helper.getView(R.id.view);
            TextView tv_view = helper.getView(R.id.tv_view);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_date = helper.getView(R.id.tv_date);

            // Hides the divider on the last row only. With three notices, the row at position 2
            // has no divider.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            tv_view.setVisibility(View.VISIBLE);
            // Read counter against the countMember field as it is at bind time. For example,
            // countRead 12 and countMember 40 render "(12/40" followed by the label and ")".
            tv_view.setText("("+item.getCountRead()+ "/"+countMember+"已读"+")");

            tv_title.setText(item.getName());

            // Keeps the first ten characters of createTime, so createTime must be at least ten
            // characters long, or substring throws StringIndexOutOfBoundsException.
            tv_date.setText(item.getCreateTime().substring(0, 10));

        }
    }

    //投票列表
    class RvOrganizationVoteOngoingAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.VoteListInProgress, BaseViewHolder> {


        public RvOrganizationVoteOngoingAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.VoteListInProgress> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.VoteListInProgress item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_select = helper.getView(R.id.tv_select);
            TextView tv_date = helper.getView(R.id.tv_date);
            RecyclerView rv_options = helper.getView(R.id.rv_options);
            TextView tv_check_more_options = helper.getView(R.id.tv_check_more_options);
            TextView tv_participate_people = helper.getView(R.id.tv_participate_people);
            View view = helper.getView(R.id.view);

            // Same last-row divider rule as the notice adapter, written as position + 1 == size.
            if (helper.getLayoutPosition() + 1 == getData().size()) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            // Numbers titles only when more than one vote is listed. With three votes, the row at
            // layout position 1 reads "2." followed by the name; a single vote shows the bare
            // name.
            if (getData().size()>1){
                int position = helper.getLayoutPosition() + 1;
                tv_content.setText(position+"."+item.getName());
            }else{
                tv_content.setText(item.getName());
            }

            // The type label combines two flags, single or multiple choice and anonymous or not,
            // giving four possible texts.
            if (item.isMultiple()){
                if (item.isAnonymous()){    //匿名投票
                    tv_select.setText("多选（匿名投票）");
                }else{
                    tv_select.setText("多选");
                }
            }else{
                if (item.isAnonymous()){
                    tv_select.setText("单选（匿名投票）");
                }else{
                    tv_select.setText("单选");
                }
            }

            // Drops the last three characters of endTime, e.g. a value ending "10:30:00" ends
            // "10:30". endTime needs at least three characters for the substring to succeed.
            tv_date.setText("截止时间:" + item.getEndTime().substring(0, item.getEndTime().length() - 3));


            rv_options.setLayoutManager(new LinearLayoutManager(context));
            // A new option adapter is created for each bind. It is given the vote's own isVoted
            // flag, the full option count (not the number of rows shown) and the multiple-choice
            // flag, which together decide how each option reacts to a tap.
            rvOrganizationVoteOptionaAdapter = new RvOrganizationVoteOptionaAdapter(R.layout.item_options1, null,item.isVoted(), item.getOptionList().size(),item.isMultiple());
            rv_options.setAdapter(rvOrganizationVoteOptionaAdapter);
            rv_options.setNestedScrollingEnabled(false);


            // At most three options are listed inline. With five options, subList(0,3) passes a
            // view of the first three and the "more options" link appears.
            if (item.getOptionList().size()>3){
                tv_check_more_options.setVisibility(View.VISIBLE);
                rvOrganizationVoteOptionaAdapter.setNewData(item.getOptionList().subList(0,3));
            }else{
                tv_check_more_options.setVisibility(View.GONE);
                rvOrganizationVoteOptionaAdapter.setNewData(item.getOptionList());
            }

            // The participant count appears only once the current user has voted on this item.
            if (item.isVoted()){
                tv_participate_people.setVisibility(View.VISIBLE);
                tv_participate_people.setText(item.getJoinCount()+"人参与");
            }else{
                tv_participate_people.setVisibility(View.GONE);
            }

            // The title and the "more options" link both open the vote detail screen by the vote's
            // id.
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getId());
                    startActivity(intent);
                }
            });

            tv_check_more_options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Renders one option of an in-progress vote and decides what a tap does. It uses three values
     * from the parent row: whether the user already voted, how many options the vote has in total,
     * and whether it is multiple choice.
     */
    class RvOrganizationVoteOptionaAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.VoteListInProgress.OptionListBean, BaseViewHolder> {

        /**
         * The parent vote's isVoted flag. It controls whether per-option counts are shown and
         * blocks direct voting once the user has voted.
         */
        private boolean isSelect;
        /**
         * Total option count of the parent vote, which can be larger than the three rows actually
         * shown.
         */
        private int optionListSize;
        private boolean isMultiple;

        public boolean isMultiple() {
            return isMultiple;
        }

        public void setMultiple(boolean multiple) {
            isMultiple = multiple;
        }

        public int getOptionListSize() {
            return optionListSize;
        }

        public void setOptionListSize(int optionListSize) {
            this.optionListSize = optionListSize;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public RvOrganizationVoteOptionaAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.VoteListInProgress.OptionListBean> data, boolean isSelect, int optionListSize, boolean isMultiple) {
            super(layoutResId, data);
            this.isSelect = isSelect;
            this.optionListSize = optionListSize;
            this.isMultiple = isMultiple;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.VoteListInProgress.OptionListBean item) {
            LinearLayout ll_opyions = helper.getView(R.id.ll_opyions);
            TextView tv_opyions = helper.getView(R.id.tv_opyions);
            ImageView iv_select_logo = helper.getView(R.id.iv_select_logo);
            TextView tv_select_number = helper.getView(R.id.tv_select_number);

            tv_opyions.setText(item.getOptionKey() + "." + item.getContent());

            // Options the user voted for get the selected background, the check icon and blue
            // text. The others use INVISIBLE rather than GONE for the icon so the row keeps its
            // width.
            if (item.isVoted()) {
                ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                iv_select_logo.setVisibility(View.VISIBLE);
                tv_opyions.setTextColor(Color.parseColor("#0080cb"));
            } else {
                ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                iv_select_logo.setVisibility(View.INVISIBLE);
                tv_opyions.setTextColor(Color.parseColor("#333333"));
            }

            // Counts are revealed only after the user has voted on this vote.
            if (isSelect) {
                tv_select_number.setVisibility(View.VISIBLE);
                tv_select_number.setText("" + item.getVoteCount());
            } else {
                tv_select_number.setVisibility(View.GONE);
            }

            // Tap routing. A multiple-choice option opens the detail screen. A single-choice
            // option votes directly only if the user has not voted and the vote has at most three
            // options; otherwise it opens the detail screen too. For example, a single-choice vote
            // with four options lists three and sends the tap to the detail screen.
            if (isMultiple) {
                //多选
                ll_opyions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteDetailActivity.class);
                        intent.putExtra("Id", item.getActivityId());
                        startActivity(intent);
                    }
                });

            } else {
                //单选

                if (!isSelect && optionListSize <= 3) {
                    // 未投票且选项不超过三个时直接投票
                    ll_opyions.setOnClickListener(new View.OnClickListener() {
                        // Passes this row's own views so getVote can restyle the tapped option
                        // when the server accepts the vote.
                        @Override
                        public void onClick(View v) {
                            getVote(item.getActivityId(), item.getId(),item.getVoteCount(),ll_opyions,tv_opyions,iv_select_logo,tv_select_number);
                        }
                    });

                } else {
                    ll_opyions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteDetailActivity.class);
                            intent.putExtra("Id", item.getActivityId());
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Posts one option id for one vote. On success it updates the tapped row in place, using the
     * vote count captured when the row was bound, then reloads the home data so every list
     * reflects the server.
     */
    private void getVote(int activityId,int optionIds,int getVoteCount,LinearLayout ll_opyions,TextView tv_opyions,ImageView iv_select_logo,TextView tv_select_number){
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(URLConstant.getVote())
                .addParams("userId", currentuserid)
                .addParams("activityId", String.valueOf(activityId))  //投票 ID
                .addParams("optionIds", String.valueOf(optionIds));   //选项 ID
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("AppDebug", "失败==" + e);

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("AppDebug", "成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("success");
                    // Marks the row as chosen and shows the count plus one, e.g. a bound count of
                    // 7 becomes "8". The refresh through getOrganizationHome then rebinds the
                    // lists with the server's figures.
                    if (isSuccess) {
                        ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                        tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                        iv_select_logo.setVisibility(View.VISIBLE);
                        int getVoteCount_new = getVoteCount + 1;
                        tv_select_number.setText(""+getVoteCount_new);

                        getOrganizationHome(YSH_id);

                        ToastUtil.show(YiShangNumberActivity.this, "投票成功！");
                    } else {
                        // When the server rejects the vote, the user is sent to the vote detail
                        // screen for that activity instead.
                        Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteDetailActivity.class);
                        intent.putExtra("Id",  activityId);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders one option of a closed vote. It only displays results, and every tap goes to the
     * detail screen.
     */
    class RvOrganizationVoteOptionaAdapter1 extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.VoteListClosed.OptionListBean, BaseViewHolder> {

        public RvOrganizationVoteOptionaAdapter1(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.VoteListClosed.OptionListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.VoteListClosed.OptionListBean item) {
            LinearLayout ll_opyions = helper.getView(R.id.ll_opyions);
            TextView tv_opyions = helper.getView(R.id.tv_opyions);
            ImageView iv_select_logo = helper.getView(R.id.iv_select_logo);
            TextView tv_select_number = helper.getView(R.id.tv_select_number);

            tv_opyions.setText(item.getOptionKey() + "." + item.getContent());

            // Options flagged isMax get the orange background and text. A voted option also gets
            // the vote_going_select2 icon inside the orange style, or vote_going_select1 inside
            // the grey style.
            if (item.isMax()) {
                if (item.isVoted()){
                    iv_select_logo.setImageResource(R.mipmap.vote_going_select2);
                    iv_select_logo.setVisibility(View.VISIBLE);
                }else{
                    iv_select_logo.setVisibility(View.INVISIBLE);
                }

                ll_opyions.setBackgroundResource(R.drawable.solid_select_bg1);
                tv_opyions.setTextColor(Color.parseColor("#FF9000"));
                tv_select_number.setTextColor(Color.parseColor("#FF9000"));
            } else {
                if (item.isVoted()){
                    iv_select_logo.setImageResource(R.mipmap.vote_going_select1);
                    iv_select_logo.setVisibility(View.VISIBLE);
                }else{
                    iv_select_logo.setVisibility(View.INVISIBLE);
                }

                ll_opyions.setBackgroundResource(R.drawable.solid_select_bg2);
                tv_opyions.setTextColor(Color.parseColor("#333333"));
                tv_select_number.setTextColor(Color.parseColor("#333333"));
            }

            // Closed votes show each option's count regardless of whether the user voted.
            tv_select_number.setVisibility(View.VISIBLE);
            tv_select_number.setText("" + item.getVoteCount());


            // Tapping any closed option opens the vote detail by activityId; no vote request is
            // possible here.
            ll_opyions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getActivityId());
                    startActivity(intent);
                }
            });
        }
    }

    //投票完成
    class RvOrganizationVoteCompleteAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.VoteListClosed, BaseViewHolder> {

        public RvOrganizationVoteCompleteAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.VoteListClosed> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one closed vote. Unlike the ongoing adapter, titles are not numbered and no
         * divider is toggled.
         */
        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.VoteListClosed item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_select = helper.getView(R.id.tv_select);
            TextView tv_date = helper.getView(R.id.tv_date);
            RecyclerView rv_options = helper.getView(R.id.rv_options);
            TextView tv_participate_people = helper.getView(R.id.tv_participate_people);
            TextView tv_check_more_options = helper.getView(R.id.tv_check_more_options);

            tv_content.setText(item.getName());

            if (item.isMultiple()){
                if (item.isAnonymous()){    //匿名投票
                    tv_select.setText("多选（匿名投票）");
                }else{
                    tv_select.setText("多选");
                }
            }else{
                if (item.isAnonymous()){
                    tv_select.setText("单选（匿名投票）");
                }else{
                    tv_select.setText("单选");
                }
            }

            // Trims the last three characters of endTime, just as the ongoing adapter does.
            tv_date.setText("截止时间:"+item.getEndTime().substring(0, item.getEndTime().length()-3));

            rv_options.setLayoutManager(new LinearLayoutManager(context));
            // A new closed-option adapter is created for each bind and limited to three rows
            // inline, like the ongoing list.
            rvOrganizationVoteOptionaAdapter1 = new RvOrganizationVoteOptionaAdapter1(R.layout.item_options1, null);
            rv_options.setAdapter(rvOrganizationVoteOptionaAdapter1);
            rv_options.setNestedScrollingEnabled(false);


            if (item.getOptionList().size() > 3){
                tv_check_more_options.setVisibility(View.VISIBLE);

                rvOrganizationVoteOptionaAdapter1.setNewData(item.getOptionList().subList(0,3));
            }else{
                tv_check_more_options.setVisibility(View.GONE);

                rvOrganizationVoteOptionaAdapter1.setNewData(item.getOptionList());
            }



            // The participant count is shown whenever joinCount is non-zero, whether or not the
            // current user took part.
            if (item.getJoinCount()!= 0) {
                tv_participate_people.setVisibility(View.VISIBLE);
                tv_participate_people.setText(item.getJoinCount()+"人参与");
            }else{
                tv_participate_people.setVisibility(View.GONE);
            }


            // The title and the "more options" link both open the detail screen by the vote's id.
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getId());  //投票 ID
                    startActivity(intent);
                }
            });

            tv_check_more_options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(YiShangNumberActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getId());  //投票 ID
                    startActivity(intent);
                }
            });
        }
    }

    //问卷列表
    class RvOrganizationQuestionnaireOngoingAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.PaperListInProgress, BaseViewHolder> {


        public RvOrganizationQuestionnaireOngoingAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.PaperListInProgress> data) {
            super(layoutResId, data);
        }

        /**
         * Binds a questionnaire in progress: name, an action label that depends on manager, and
         * the trimmed end time.
         */
        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.PaperListInProgress item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_state = helper.getView(R.id.tv_state);
            TextView tv_date = helper.getView(R.id.tv_date);

            tv_content.setText(item.getName());

            // The label follows the manager field at bind time, matching the click routing set in
            // onCreate: managers see the label for the statistics view and members see the label
            // for filling it in.
            if (!manager){
                tv_state.setText("去完成  >>");
            }else{
                tv_state.setText("查看填报情况  >>");
            }

            // End time loses its last three characters, so values shorter than three characters
            // would make substring throw.
            tv_date.setText("截止日期："+item.getEndTime().substring(0, item.getEndTime().length()-3));
        }
    }

    //问卷列表
    class RvOrganizationQuestionnaireCompleteAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.PaperListClosed, BaseViewHolder> {


        public RvOrganizationQuestionnaireCompleteAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.PaperListClosed> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.PaperListClosed item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_state = helper.getView(R.id.tv_state);
            TextView tv_date = helper.getView(R.id.tv_date);

            // Closed questionnaires show getContent() as the title, where the in-progress adapter
            // shows getName().
            tv_content.setText(item.getContent());

            if (!manager){
                tv_state.setText("去完成  >>");
            }else{
                tv_state.setText("查看填报情况  >>");
            }

            tv_date.setText("截止日期："+item.getEndTime().substring(0, item.getEndTime().length()-3));
        }
    }
}
