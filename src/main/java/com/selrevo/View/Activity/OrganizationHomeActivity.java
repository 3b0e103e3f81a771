/*
 * Shows one organization's home page: its member grid, announcements, news, votes and
 * questionnaires, plus actions to join, quit, share, copy the invitation code and vote inline.
 * onCreate reads the user id and organization id, wires every click handler and list adapter, and
 * loads a web page for that organization into the embedded web view. onResume fetches the home
 * data, and each response flows first into fillData for the lists and then through a second JSON
 * pass that sets the flags and visibility. The flags member, manager, needCode and countMember,
 * together with invitationCode, name and profile, stay in fields so later taps and row binding
 * read the latest response. Joining, voting and the join-success dialog all call
 * getOrganizationHome again to redraw the page, and sharing loads its picture on a short-lived
 * background thread.
 */
package com.selrevo.View.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyNewDialog;
import com.selrevo.Dialog.OrganizationApplyForDialog;
import com.selrevo.Dialog.OrganizationApplyForDialog1;
import com.selrevo.Entity.OrganizationHomeEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.google.gson.Gson;
import com.luck.picture.lib.dialog.DelectPhotoDiglog;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Until the first home response arrives, member, manager and needCode are false, countMember is 0,
 * and name, profile and invitationCode are null. Any tap on join, share or copy before then works
 * from those defaults. The adapters are inner classes so their bind code can read manager and
 * countMember and start screens directly.
 */
public class OrganizationHomeActivity extends BaseActivity {

    /**
     * 返回
     */
    @BindView(R.id.ll_back)
    LinearLayout ivBack;
    /**
     * 分享
     */
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Title text. Both home loaders write the organization's name here on every successful
     * response.
     */
    @BindView(R.id.modular_title)
    TextView modularTitle;
    /**
     * Link to the full announcement list. A response shows it only when moreNotice is true. Its
     * click passes countMember as read at click time, which the news link does not.
     */
    @BindView(R.id.tv_more_announcement)
    TextView tv_more_announcement;
    /**
     * Link to the full news list. A response shows it only when moreNews is true.
     */
    @BindView(R.id.tv_more_news)
    TextView tv_more_news;
    /**
     * Set only by getOrganizationHome from moreVoteForProgress. The H5 loader leaves it as it was.
     * Both vote links open the same list screen with only the organization id.
     */
    @BindView(R.id.tv_more_vote_ongoing)
    TextView tv_more_vote_ongoing;
    /**
     * Set only by getOrganizationHome from moreVoteForClosed. It is visible exactly when that flag
     * is true.
     */
    @BindView(R.id.tv_more_vote_complete)
    TextView tv_more_vote_complete;
    /**
     * Shown only to managers whose response has morePaperForProgress true. Non-managers always
     * have it hidden.
     */
    @BindView(R.id.tv_more_questionnaire_ongoing)
    TextView tv_more_questionnaire_ongoing;
    /**
     * Shown only to managers whose response has morePaperForClosed true.
     */
    @BindView(R.id.tv_more_questionnaire_complete)
    TextView tv_more_questionnaire_complete;
    /**
     * Anchor view for the share popup, which ShareFunction shows at the bottom of the screen
     * relative to it.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * 加入
     */
    @BindView(R.id.btn_enter)
    Button btn_enter;
    /**
     * Member grid. onCreate gives it three columns, and fillData fills it from the response's
     * member list.
     */
    @BindView(R.id.rv_organization_member)
    RecyclerView rv_organization_member;
    /**
     * Invitation code text. It is written only on the manager paths of the two loaders.
     */
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Tapping this row copies invitationCode from the latest response to the clipboard.
     */
    @BindView(R.id.ll_copy_code)
    LinearLayout ll_copy_code;
    @BindView(R.id.rv_organization_announcement)
    RecyclerView rv_organization_announcement;
    @BindView(R.id.rv_organization_news)
    RecyclerView rv_organization_news;
    @BindView(R.id.rv_organization_vote_ongoing)
    RecyclerView rv_organization_vote_ongoing;
    @BindView(R.id.rv_organization_vote_complete)
    RecyclerView rv_organization_vote_complete;
    @BindView(R.id.rv_organization_questionnaire_complete)
    RecyclerView rv_organization_questionnaire_complete;
    @BindView(R.id.rv_organization_questionnaire_ongoing)
    RecyclerView rv_organization_questionnaire_ongoing;
    /**
     * 邀请码
     */
    @BindView(R.id.ll_invitation_code)
    LinearLayout ll_invitation_code;
    /**
     * 公告
     */
    @BindView(R.id.ll_organization_announcement)
    LinearLayout ll_organization_announcement;
    /**
     * Alternate announcement panel. fillData shows it only to managers when the notice list is
     * empty, and hides it in every other case.
     */
    @BindView(R.id.ll_organization_announcement1)
    LinearLayout ll_organization_announcement1;
    /**
     * 新闻动态
     */
    @BindView(R.id.ll_organization_news)
    LinearLayout ll_organization_news;
    /**
     * Alternate news panel, shown under the same rule as the alternate announcement panel: manager
     * with an empty news list.
     */
    @BindView(R.id.ll_organization_news1)
    LinearLayout ll_organization_news1;
    /**
     * 投票
     */
    @BindView(R.id.ll_organization_vote)
    LinearLayout ll_organization_vote;
    /**
     * Whole in-progress vote section. fillData shows it when the response's in-progress vote list
     * is non-empty.
     */
    @BindView(R.id.ll_organization_vote_ongoing)
    LinearLayout ll_organization_vote_ongoing;
    /**
     * Whole closed vote section, shown when the closed vote list is non-empty.
     */
    @BindView(R.id.ll_organization_vote_complete)
    LinearLayout ll_organization_vote_complete;
    /**
     * 问卷
     */
    @BindView(R.id.ll_organization_questionnaire)
    LinearLayout ll_organization_questionnaire;
    /**
     * In-progress questionnaire section. For non-managers this is the only questionnaire section
     * fillData ever shows.
     */
    @BindView(R.id.ll_organization_questionnaire_ongoing)
    LinearLayout ll_organization_questionnaire_ongoing;
    /**
     * Closed questionnaire section. Only the manager branch of fillData ever makes it visible.
     */
    @BindView(R.id.ll_organization_questionnaire_complete)
    LinearLayout ll_organization_questionnaire_complete;
    /**
     * Announcement publish entry. The loaders show it for managers. For non-managers both the
     * loaders and fillData hide it.
     */
    @BindView(R.id.ll_organization_announcement_publish)
    LinearLayout ll_organization_announcement_publish;
    @BindView(R.id.ll_organization_news_publish)
    LinearLayout ll_organization_news_publish;
    @BindView(R.id.ll_organization_vote_publish)
    LinearLayout ll_organization_vote_publish;
    /**
     * Vote publish entry inside the in-progress section. Only the non-manager branch of fillData
     * writes its visibility, hiding it, so managers see whatever the layout gives it.
     */
    @BindView(R.id.ll_organization_vote_publish_ongoing)
    LinearLayout ll_organization_vote_publish_ongoing;
    @BindView(R.id.ll_organization_questionnaire_publish)
    LinearLayout ll_organization_questionnaire_publish;
    /**
     * Vote publish entry inside the closed section, handled like the one inside the in-progress
     * section.
     */
    @BindView(R.id.ll_organization_vote_publish_complete)
    LinearLayout ll_organization_vote_publish_complete;
    @BindView(R.id.ll_organization_questionnaire_publish_ongoing)
    LinearLayout ll_organization_questionnaire_publish_ongoing;
    @BindView(R.id.ll_organization_questionnaire_publish_complete)
    LinearLayout ll_organization_questionnaire_publish_complete;
    /**
     * Second announcement publish entry. It starts the same screen with the same extras as the
     * first one.
     */
    @BindView(R.id.ll_organization_announcement_publish1)
    LinearLayout ll_organization_announcement_publish1;
    /**
     * Second news publish entry, identical in effect to the first news publish entry.
     */
    @BindView(R.id.ll_organization_news_publish1)
    LinearLayout ll_organization_news_publish1;
    /**
     * Header text reused as the apply-to-join link. Its label is set in onCreate, and the loaders
     * hide it for members.
     */
    @BindView(R.id.all_column)
    TextView all_column;
    /**
     * Web view loaded once in onCreate with the organization id in its query string.
     */
    @BindView(R.id.wv_data)
    WebView webView;
    /**
     * Wrapper around the web view. The loaders show or hide it by comparing countMember with a
     * threshold: 30 in getOrganizationHome and 50 in getOrganizationHome1.
     */
    @BindView(R.id.rl_webview)
    RelativeLayout rl_webview;
    /**
     * The share title, set from each home response.
     */
    String name;
    /**
     * Quit icon, visible only to members who are not managers.
     */
    @BindView(R.id.iv_YSH_quit)
    ImageView iv_YSH_quit;

    /**
     * Fixed page label handed to the base activity.
     */
    @Override
    protected String getPageName() {
        return "组织团体首页";
    }

    /**
     * Local store preferences, read once in onCreate for the user id.
     */
    private SharedPreferences sharedPreferences;
    /**
     * User id string sent as the userId parameter of every request from this page, and parsed as
     * an integer when sharing.
     */
    private String userId;
    /**
     * True when the H5 extra is set. onCreate then also runs the getOrganizationHome1 variant.
     */
    private boolean H5_judge;
    /**
     * Invitation code dialog. getApplyForOrganization hides it on most outcomes, so it must be
     * built before that method runs. Both click paths that call it build the dialog first.
     */
    private OrganizationApplyForDialog1 organizationApplyForDialog1;
    /**
     * Whether joining needs an invitation code. Both loaders refresh it, and the join dialogs read
     * it when tapped and again when the code is submitted.
     */
    private boolean needCode;
    /**
     * Organization id from the intent, 0 when the extra is absent. It feeds the web view URL,
     * every request and every screen opened from here.
     */
    private int organizationId;
    /**
     * Member grid adapter. It starts with no data and fillData replaces its rows on every
     * response.
     */
    private RvOrganizationMemberAdapter rvOrganizationMemberAdapter;
    /**
     * Invitation code from the last response. It is copied by the copy row and shown to managers.
     */
    private String invitationCode;
    private RvOrganizationAnnouncementAdapter rvOrganizationAnnouncementAdapter;
    private RvOrganizationNewsAdapter rvOrganizationNewsAdapter;
    private RvOrganizationVoteOngoingAdapter rvOrganizationVoteOngoingAdapter;
    private RvOrganizationVoteCompleteAdapter rvOrganizationVoteCompleteAdapter;
    private RvOrganizationQuestionnaireOngoingAdapter rvOrganizationQuestionnaireOngoingAdapter;
    private RvOrganizationQuestionnaireCompleteAdapter rvOrganizationQuestionnaireCompleteAdapter;
    /**
     * Holds the option adapter built for the most recently bound closed-vote row. Each row builds
     * its own adapter, so this field only ever points at the last one.
     */
    private RvOrganizationVoteOptionaAdapter1 rvOrganizationVoteOptionaAdapter1;
    /**
     * Same as the closed-vote option adapter field, but for in-progress vote rows.
     */
    private RvOrganizationVoteOptionaAdapter rvOrganizationVoteOptionaAdapter;
    /**
     * Tencent SDK client created once in onCreate and used by the two mTencent share entries.
     */
    private Tencent mTencent;
    /**
     * Share helper registered once in onCreate. The applet and moments share entries call it with
     * shareBitmap.
     */
    private WXShare wxShare;
    /**
     * Membership flag from the latest response. It decides whether the join buttons open a dialog
     * or the member list.
     */
    private boolean member;
    /**
     * Manager flag from the latest response. It picks the questionnaire target screen and the
     * questionnaire row labels, and it is passed to the member list.
     */
    private boolean manager;
    /**
     * Member count from the latest response. It is shown on btn_enter, compared against the web
     * view threshold, passed to other screens and used in the announcement read counts.
     */
    private int countMember;
    /**
     * Image path from the latest response, used as the share picture source.
     */
    private String profile;
    /**
     * Set from the typed entity's info user id, and only by getOrganizationHome.
     */
    private int userId_return;
    /**
     * Worker thread of the newest share image load. makeShareBitMap replaces it on each call, and
     * the worker compares its own thread against it before publishing a result.
     */
    private volatile HandlerThread mHandlerThread;
    /**
     * Handler bound to the newest worker thread's looper, used to post the single load message.
     */
    private Handler workHandler;
    /**
     * Share popup from the latest share tap. The popup's item listener dismisses this field.
     */
    private PopupShare shareDialog;
    /**
     * Written on the worker thread in makeShareBitMap and read on the main thread by the share
     * popup. makeShareBitMap clears it, so a share tapped before loading finishes goes without a
     * picture; a load started by an earlier share does not overwrite it.
     */
    private volatile Bitmap shareBitmap;

    /**
     * Layout resource for the page, supplied to the base activity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_home;
    }

    /**
     * Order matters here. The ButterKnife binding must come before any view wiring, because bound
     * fields stay null until bind runs. The ids must be read from the intent before the H5 load
     * and the web view URL use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both share clients are made once per activity and reused by every share tap.
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();
        // 获取sharepreferences容器对象
        LocalStore localStore = new LocalStore(this);
        // The "userid" key falls back to Constant.USER_DEFULT, and that fallback is then sent on
        // every request and parsed when sharing.
        sharedPreferences = localStore.LocalShared();
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        H5_judge = intent.getBooleanExtra("H5", false);
        // A missing extra leaves organizationId at 0, which still goes into the web view URL and
        // every request.
        organizationId = intent.getIntExtra("organizationId", 0);
        // onResume runs right after onCreate and calls getOrganizationHome, so with the H5 extra
        // two home requests are in flight at once. Both rewrite the same fields and views, and the
        // response that arrives later sets the final state. For example, 40 members shows the web
        // view under one loader and hides it under the other.
        if (H5_judge) {
            getOrganizationHome1(organizationId);
        }
        ivBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        // The apply link's label is set once here, and the loaders only change its visibility.
        all_column.setText("申请加入");
        all_column.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Only non-members get a dialog, so a member's tap does nothing. With needCode the
                // code dialog opens at once and its OK listener sends the entered value through
                // getApplyForOrganization, which hides that dialog. Without needCode a
                // confirmation dialog opens, and the request is sent from its negative button with
                // an empty code via getApplyForOrganization1.
                if (member == false) {
                    if (needCode == true) {//需要邀请码
                        organizationApplyForDialog1 = new OrganizationApplyForDialog1(OrganizationHomeActivity.this, new OrganizationApplyForDialog1.OnOKListener() {
                            @Override
                            public void getDialogValue(String email) {
                                getApplyForOrganization(email);
                            }
                        }).builder();
                        organizationApplyForDialog1.setCancelable(false).setNegativeButton(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {

                                    }
                                })
                                .setPositiveButton(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {


                                    }
                                }).show();

                    } else {
                        OrganizationApplyForDialog organizationApplyForDialog = new OrganizationApplyForDialog(OrganizationHomeActivity.this).builder();
                        organizationApplyForDialog
                                .setCancelable(false)
                                .setNegativeButton(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        getApplyForOrganization1("");


                                    }
                                })
                                .setPositiveButton(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {

                                    }
                                }).show();
                    }
                }
            }
        });
        // The share icon is made visible here, so sharing is offered before any response has set
        // name or profile.
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                URLConstant.getShareAdd(Integer.valueOf(userId), organizationId, 0, organizationId, 0, "ORG");
                // profile is null until a home response arrives (or after a failed one); it is
                // then shared as empty, with the bundled image. name is set with it.
                ShareFunction(organizationId + "", name, "", profile == null ? "" : profile);
            }
        });
        // Three columns, so the member grid lays rows of three. Before the first response the
        // adapter is created with no data.
        rv_organization_member.setLayoutManager(new GridLayoutManager(OrganizationHomeActivity.this, 3));
        rvOrganizationMemberAdapter = new RvOrganizationMemberAdapter(R.layout.item_organization_home, null);
        rv_organization_member.setAdapter(rvOrganizationMemberAdapter);
        // btn_enter has two roles. For members it opens the member list, and its label, which
        // includes the member count, comes from the loaders. For non-members it follows the same
        // join rules as the apply link, but with needCode a confirmation dialog comes first and
        // its negative button opens the code dialog.
        btn_enter.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (member == false) {
                    if (needCode == true) {//需要邀请码
                        OrganizationApplyForDialog organizationApplyForDialog = new OrganizationApplyForDialog(OrganizationHomeActivity.this).builder();
                        organizationApplyForDialog
                                .setCancelable(false)
                                .setNegativeButton(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        organizationApplyForDialog1 = new OrganizationApplyForDialog1(OrganizationHomeActivity.this, new OrganizationApplyForDialog1.OnOKListener() {
                                            @Override
                                            public void getDialogValue(String email) {
                                                // needCode is read again when the code is submitted,
                                                // so a response that arrived after the dialog opened
                                                // decides the branch. If the flag is now false, no
                                                // request is sent and the success dialog is shown
                                                // directly. Its button reloads the home data.
                                                if (needCode == true) {
                                                    getApplyForOrganization(email);
                                                } else {
                                                    DelectPhotoDiglog builder = new DelectPhotoDiglog(OrganizationHomeActivity.this).builder();
                                                    builder
                                                            .setCancelable(false)
                                                            .setMsg("加入成功！")
                                                            .setLayoutShow(false)
                                                            .setPositiveButton(new android.view.View.OnClickListener() {
                                                                @Override
                                                                public void onClick(android.view.View v) {
                                                                    getOrganizationHome(organizationId);

                                                                }
                                                            }).show();
                                                }


                                            }
                                        }).builder();
                                        organizationApplyForDialog1.setCancelable(false).setNegativeButton(new android.view.View.OnClickListener() {
                                                    @Override
                                                    public void onClick(android.view.View v) {

                                                    }
                                                })
                                                .setPositiveButton(new android.view.View.OnClickListener() {
                                                    @Override
                                                    public void onClick(android.view.View v) {

                                                    }
                                                }).show();
                                    }
                                })
                                .setPositiveButton(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {

                                    }
                                }).show();
                    } else {
                        OrganizationApplyForDialog organizationApplyForDialog = new OrganizationApplyForDialog(OrganizationHomeActivity.this).builder();
                        organizationApplyForDialog
                                .setCancelable(false)
                                .setNegativeButton(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        getApplyForOrganization1("");

                                    }
                                })
                                .setPositiveButton(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {

                                    }
                                }).show();
                    }
                } else {
                    // Opens the member list with the organization id, plus countMember and manager
                    // as read at the moment of the tap.
                    Intent intent = new Intent(OrganizationHomeActivity.this, NewOrganizationMembersListActivity.class);
                    intent.putExtra("Id", organizationId);
                    intent.putExtra("countMember", countMember);
                    intent.putExtra("manager", manager);
                    startActivity(intent);
                }
            }
        });
        // Copies the latest invitation code as plain text and confirms with a toast.
        ll_copy_code.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", invitationCode + "");
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(OrganizationHomeActivity.this, "邀请码复制成功");
            }
        });
        // Announcement list in a vertical layout. Tapping an item opens the article detail screen
        // with that notice's id and back_judge "0".
        rv_organization_announcement.setLayoutManager(new LinearLayoutManager(OrganizationHomeActivity.this));
        rvOrganizationAnnouncementAdapter = new RvOrganizationAnnouncementAdapter(R.layout.item_organization_announcement, null);
        rv_organization_announcement.setAdapter(rvOrganizationAnnouncementAdapter);
        rvOrganizationAnnouncementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // getData is raw here. Reading items as notices holds because fillData only ever
                // gives this adapter the notice list, and position indexes that current list.
                List<OrganizationHomeEntity.EntityBean.NoticeListBean> data = adapter.getData();
                OrganizationHomeEntity.EntityBean.NoticeListBean dataBean = data.get(position);
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationArticleDetailActivity.class);
                intent.putExtra("title", "公告");
                intent.putExtra("Id", dataBean.getId());
                intent.putExtra("back_judge", "0");
                startActivity(intent);
            }
        });
        // Opens the full notice list. contentType NOTICE selects the kind of article, and
        // countMember goes along, taken when tapped.
        tv_more_announcement.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationArticleListActivity.class);
                intent.putExtra("title", "公告");
                intent.putExtra("contentType", "NOTICE");
                intent.putExtra("orgId", organizationId);

                intent.putExtra("countMember", countMember);
                startActivity(intent);
            }
        });
        // News list, built like the announcement list and using the same row layout. The news
        // adapter hides the read count.
        rv_organization_news.setLayoutManager(new LinearLayoutManager(OrganizationHomeActivity.this));
        rvOrganizationNewsAdapter = new RvOrganizationNewsAdapter(R.layout.item_organization_announcement, null);
        rv_organization_news.setAdapter(rvOrganizationNewsAdapter);
        rvOrganizationNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                List<OrganizationHomeEntity.EntityBean.NewsListBean> data = adapter.getData();
                OrganizationHomeEntity.EntityBean.NewsListBean dataBean = data.get(position);
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationArticleDetailActivity.class);
                intent.putExtra("title", "新闻动态");
                intent.putExtra("Id", dataBean.getId());
                intent.putExtra("back_judge", "0");
                startActivity(intent);
            }
        });
        // Opens the full news list with contentType NEWS. Unlike the announcement link it sends no
        // member count.
        tv_more_news.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationArticleListActivity.class);
                intent.putExtra("title", "新闻动态");
                intent.putExtra("contentType", "NEWS");
                intent.putExtra("orgId", organizationId);
                startActivity(intent);
            }
        });
        //公告
        ll_organization_announcement_publish.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationArticlePublishActivity.class);
                intent.putExtra("layout_name", "发布公告");
                intent.putExtra("contentType", "NOTICE");
                intent.putExtra("organizationId", organizationId);
                startActivity(intent);
            }
        });
        //新闻动态
        ll_organization_news_publish.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationArticlePublishActivity.class);
                intent.putExtra("layout_name", "发布新闻动态");
                intent.putExtra("contentType", "NEWS");
                intent.putExtra("organizationId", organizationId);
                startActivity(intent);
            }
        });
        //公告
        ll_organization_announcement_publish1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationArticlePublishActivity.class);
                intent.putExtra("layout_name", "发布公告");
                intent.putExtra("contentType", "NOTICE");
                intent.putExtra("organizationId", organizationId);
                startActivity(intent);
            }
        });
        //新闻动态
        ll_organization_news_publish1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationArticlePublishActivity.class);
                intent.putExtra("layout_name", "发布新闻动态");
                intent.putExtra("contentType", "NEWS");
                intent.putExtra("organizationId", organizationId);
                startActivity(intent);
            }
        });
        // Both vote lists share one row layout and have no item listener. Their adapters attach
        // click handlers to the title and the more-options link of each row instead.
        rv_organization_vote_ongoing.setLayoutManager(new LinearLayoutManager(OrganizationHomeActivity.this));
        rvOrganizationVoteOngoingAdapter = new RvOrganizationVoteOngoingAdapter(R.layout.item_organization_vote_ongoing, null);
        rv_organization_vote_ongoing.setAdapter(rvOrganizationVoteOngoingAdapter);

        rv_organization_vote_complete.setLayoutManager(new LinearLayoutManager(OrganizationHomeActivity.this));
        rvOrganizationVoteCompleteAdapter = new RvOrganizationVoteCompleteAdapter(R.layout.item_organization_vote_ongoing, null);
        rv_organization_vote_complete.setAdapter(rvOrganizationVoteCompleteAdapter);

        // Both questionnaire lists share one row layout. Their item listeners below route by the
        // manager flag.
        rv_organization_questionnaire_ongoing.setLayoutManager(new LinearLayoutManager(OrganizationHomeActivity.this));
        rvOrganizationQuestionnaireOngoingAdapter = new RvOrganizationQuestionnaireOngoingAdapter(R.layout.item_organization_questionnaire_ongoing, null);
        rv_organization_questionnaire_ongoing.setAdapter(rvOrganizationQuestionnaireOngoingAdapter);

        rv_organization_questionnaire_complete.setLayoutManager(new LinearLayoutManager(OrganizationHomeActivity.this));
        rvOrganizationQuestionnaireCompleteAdapter = new RvOrganizationQuestionnaireCompleteAdapter(R.layout.item_organization_questionnaire_ongoing, null);
        rv_organization_questionnaire_complete.setAdapter(rvOrganizationQuestionnaireCompleteAdapter);

        // Managers go to the statistics screen and everyone else to the detail screen. Both get
        // the questionnaire id, and manager is read at tap time.
        rvOrganizationQuestionnaireOngoingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                List<OrganizationHomeEntity.EntityBean.PaperListInProgress> data = adapter.getData();
                OrganizationHomeEntity.EntityBean.PaperListInProgress paperListInProgress = data.get(position);
                if (manager == true) {
                    Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationQuestionnaireStatisticalActivity.class);
                    intent.putExtra("Id", paperListInProgress.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationQuestionnaireDetailActivity.class);
                    intent.putExtra("Id", paperListInProgress.getId());
                    startActivity(intent);
                }
            }
        });
        // Same routing as the in-progress list, using the closed questionnaire's id.
        rvOrganizationQuestionnaireCompleteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                List<OrganizationHomeEntity.EntityBean.PaperListClosed> data = adapter.getData();
                OrganizationHomeEntity.EntityBean.PaperListClosed paperListClosed = data.get(position);
                if (manager == true) {
                    Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationQuestionnaireStatisticalActivity.class);
                    intent.putExtra("Id", paperListClosed.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationQuestionnaireDetailActivity.class);
                    intent.putExtra("Id", paperListClosed.getId());
                    startActivity(intent);
                }
            }
        });
        // JavaScript, zoom with built-in controls, automatic image loading and single-column
        // layout are set before the one loadUrl call that follows.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);//可以缩放
        settings.setBuiltInZoomControls(true);//显示放大缩小 controler
        settings.setLoadsImagesAutomatically(true);     //  立即加载所有图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Loaded once with the intent's organization id. onResume does not reload it; the loaders
        // only toggle its wrapper's visibility.
        webView.loadUrl("https://app.orgportal.example/web/page/orgnazition/statistic/orgnazition?id=" + organizationId);
        // Both vote more links open the same vote list with only the organization id. The screen
        // gets no hint of ongoing or closed.
        tv_more_vote_ongoing.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteListActivity.class);
                intent.putExtra("Id", organizationId);
                startActivity(intent);
            }
        });
        tv_more_vote_complete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteListActivity.class);
                intent.putExtra("Id", organizationId);
                startActivity(intent);
            }
        });
        // The three vote publish entries start the publish screen with the same extras, including
        // isNormal false.
        ll_organization_vote_publish.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVotePublishActivity.class);
                intent.putExtra("Id", organizationId);
                intent.putExtra("isNormal", false);
                startActivity(intent);
            }
        });
        ll_organization_vote_publish_ongoing.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVotePublishActivity.class);
                intent.putExtra("Id", organizationId);
                intent.putExtra("isNormal", false);
                startActivity(intent);
            }
        });
        ll_organization_vote_publish_complete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVotePublishActivity.class);
                intent.putExtra("Id", organizationId);
                intent.putExtra("isNormal", false);
                startActivity(intent);
            }
        });
        // Both questionnaire more links open the same list screen with only the organization id.
        tv_more_questionnaire_ongoing.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationQuestionnaireListActivity.class);
                intent.putExtra("Id", organizationId);
                startActivity(intent);
            }
        });
        tv_more_questionnaire_complete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationQuestionnaireListActivity.class);
                intent.putExtra("Id", organizationId);
                startActivity(intent);
            }
        });
        // The three questionnaire publish entries start the first publish step with isEdit false
        // and the organization id.
        ll_organization_questionnaire_publish.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationQuestionnairePublishFirstActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("Id", organizationId);
                startActivity(intent);
            }
        });
        ll_organization_questionnaire_publish_ongoing.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationQuestionnairePublishFirstActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("Id", organizationId);
                startActivity(intent);
            }
        });
        ll_organization_questionnaire_publish_complete.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationQuestionnairePublishFirstActivity.class);
                intent.putExtra("isEdit", false);
                intent.putExtra("Id", organizationId);
                startActivity(intent);
            }
        });
        // Quit asks for confirmation first. YSH_quit runs when the dialog calls back through
        // OnOKListener, and the two values it delivers are not used.
        iv_YSH_quit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                CommonlyNewDialog commonlyDialog = new CommonlyNewDialog(OrganizationHomeActivity.this, new CommonlyNewDialog.OnOKListener() {
                    @Override
                    public void getDialogValue(String password, String phone) {
                        YSH_quit(organizationId);
                    }
                }).builder()
                        .setCancelable(false)
                        .setTitle("")
                        .setMsg("退出后，将不再接收该益商号的重\n要消息，是否确认退出？")
                        .setQuit()
                        .setPositiveButton("确定", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {

                            }
                        });
                commonlyDialog.show();

            }
        });
    }

    /**
     * Posts userId and orgId. A success response shows a toast and closes this page. A false
     * success shows a failure toast. A network error does nothing, and a response without a
     * boolean success key is only logged.
     */
    private void YSH_quit(int orgId) {
        OkHttpUtils.post().url("https://app.orgportal.example/webapp/org/member/quit")
                .addParams("userId", userId)
                .addParams("orgId", orgId + "")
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
                            if (success) {
                                ToastUtil.show(OrganizationHomeActivity.this, "退出成功");
                                finish();
                            } else {
                                ToastUtil.show(OrganizationHomeActivity.this, "退出失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on first start right after onCreate and again on every return from another screen, so
     * publishing, voting or joining elsewhere shows up here on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrganizationHome(organizationId);
    }

    /**
     * The response is parsed twice: Gson builds the typed entity for fillData, and org.json reads
     * the flags that follow. fillData runs first, so the lists are updated even when a later key
     * is missing. A JSONException stops the flag pass where it happened and leaves the earlier
     * steps applied.
     */
    public void getOrganizationHome(int id) {
        OkHttpUtils.get().url(URLConstant.getOrganizationHome(id))
                .addParams("userId", userId)
                .addParams("statistic", false + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OrgHomeLog", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        OrganizationHomeEntity organizationHomeEntity = gson.fromJson(response, OrganizationHomeEntity.class);
                        // Gson returns null for an empty body, and a body without entity gives a
                        // null getEntity. Either way the response is only logged and no view
                        // changes.
                        if (organizationHomeEntity == null || organizationHomeEntity.getEntity() == null) {
                            Log.e("OrgHomeLog", "数据为空==" + response);
                            return;
                        }
                        fillData(organizationHomeEntity);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            JSONObject info = entity.getJSONObject("info");
                            // Each vote more link ends up visible exactly when its own flag is
                            // true. For example, moreVoteForClosed false and moreVoteForProgress
                            // true shows only the in-progress link.
                            boolean moreVoteForClosed = entity.getBoolean("moreVoteForClosed");
                            boolean moreVoteForProgress = entity.getBoolean("moreVoteForProgress");
                            if (moreVoteForClosed == true && moreVoteForProgress == true) {
                                tv_more_vote_ongoing.setVisibility(android.view.View.VISIBLE);
                                tv_more_vote_complete.setVisibility(android.view.View.VISIBLE);
                            } else if (moreVoteForClosed == false && moreVoteForProgress == true) {
                                tv_more_vote_complete.setVisibility(android.view.View.GONE);
                                tv_more_vote_ongoing.setVisibility(android.view.View.VISIBLE);
                            } else if (moreVoteForClosed == true && moreVoteForProgress == false) {
                                tv_more_vote_complete.setVisibility(android.view.View.VISIBLE);
                                tv_more_vote_ongoing.setVisibility(android.view.View.GONE);
                            } else if (moreVoteForClosed == false && moreVoteForProgress == false) {
                                tv_more_vote_complete.setVisibility(android.view.View.GONE);
                                tv_more_vote_ongoing.setVisibility(android.view.View.GONE);
                            }
                            // The web view is hidden below 30 members. With 29 members it is
                            // hidden, and with 30 it is shown.
                            countMember = info.getInt("countMember");
                            if (countMember<30){
                                rl_webview.setVisibility(View.GONE);
                            }else {
                                rl_webview.setVisibility(View.VISIBLE);
                            }
                            btn_enter.setText("查看全部成员（" + countMember + "）");
                            invitationCode = info.getString("invitationCode");
                            profile = info.getString("profile");
                            // member is read after profile. A missing earlier key throws first and
                            // leaves member from the previous response.
                            member = entity.getBoolean("member");
                            name = info.getString("name");
                            modularTitle.setText(name);
                            needCode = info.getBoolean("needCode");
                            manager = entity.getBoolean("manager");
                            // Members see the quit icon only when they are not managers, and never
                            // see the apply link. Non-members never see the quit icon and always
                            // see the apply link, whichever way needCode is set.
                            if (member == true) {
                                if (manager==true){
                                    iv_YSH_quit.setVisibility(View.GONE);
                                }else {
                                    iv_YSH_quit.setVisibility(View.VISIBLE);
                                }
                                all_column.setVisibility(View.GONE);
                            } else {
                                iv_YSH_quit.setVisibility(View.GONE);
                                if (needCode == true) {//需要邀请码
                                    all_column.setVisibility(View.VISIBLE);
                                } else {
                                    all_column.setVisibility(View.VISIBLE);
                                }
                            }
                            userId_return = organizationHomeEntity.getEntity().getInfo().getUserId();
                            // The invitation row is shown only to managers of organizations that
                            // need a code. The publish entries follow manager alone.
                            if (manager == true) {
                                if (needCode == true) {//需要邀请码
                                    ll_invitation_code.setVisibility(android.view.View.VISIBLE);
                                    tv_code.setText("益商号邀请码：" + invitationCode);
                                } else {
                                    ll_invitation_code.setVisibility(android.view.View.GONE);
                                }
                                ll_organization_announcement_publish.setVisibility(android.view.View.VISIBLE);
                                ll_organization_news_publish.setVisibility(android.view.View.VISIBLE);
                            } else {
                                ll_invitation_code.setVisibility(android.view.View.GONE);
                                ll_organization_announcement_publish.setVisibility(android.view.View.GONE);
                                ll_organization_news_publish.setVisibility(android.view.View.GONE);
                            }
                            // Non-managers always get both questionnaire more links hidden.
                            // Managers get each one from its own flag.
                            boolean morePaperForClosed = entity.getBoolean("morePaperForClosed");
                            boolean morePaperForProgress = entity.getBoolean("morePaperForProgress");
                            if (manager == true) {
                                if (morePaperForClosed == true && morePaperForProgress == true) {
                                    tv_more_questionnaire_ongoing.setVisibility(android.view.View.VISIBLE);
                                    tv_more_questionnaire_complete.setVisibility(android.view.View.VISIBLE);
                                } else if (morePaperForClosed == false && morePaperForProgress == true) {
                                    tv_more_questionnaire_complete.setVisibility(android.view.View.GONE);
                                    tv_more_questionnaire_ongoing.setVisibility(android.view.View.VISIBLE);
                                } else if (morePaperForClosed == true && morePaperForProgress == false) {
                                    tv_more_questionnaire_complete.setVisibility(android.view.View.VISIBLE);
                                    tv_more_questionnaire_ongoing.setVisibility(android.view.View.GONE);
                                } else if (morePaperForClosed == false && morePaperForProgress == false) {
                                    tv_more_questionnaire_complete.setVisibility(android.view.View.GONE);
                                    tv_more_questionnaire_ongoing.setVisibility(android.view.View.GONE);
                                }
                            } else {
                                tv_more_questionnaire_ongoing.setVisibility(android.view.View.GONE);
                                tv_more_questionnaire_complete.setVisibility(android.view.View.GONE);
                            }
                            boolean moreNotice = entity.getBoolean("moreNotice");
                            if (moreNotice) {
                                tv_more_announcement.setVisibility(android.view.View.VISIBLE);
                            } else {
                                tv_more_announcement.setVisibility(android.view.View.GONE);
                            }
                            boolean moreNews = entity.getBoolean("moreNews");
                            if (moreNews) {
                                tv_more_news.setVisibility(android.view.View.VISIBLE);
                            } else {
                                tv_more_news.setVisibility(android.view.View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Variant used when the page is opened with the H5 extra. Unlike getOrganizationHome it uses a
     * different member threshold for the web view, shows the invitation code to every manager, and
     * does not touch the vote or questionnaire "more" links or userId_return.
     */
    public void getOrganizationHome1(int id) {
        OkHttpUtils.get().url(URLConstant.getOrganizationHome(id))
                .addParams("userId", userId)
                .addParams("statistic", false + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OrgHomeLog", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The same null checks as the main loader apply: a null entity logs and
                        // returns before fillData.
                        Gson gson = new Gson();
                        OrganizationHomeEntity organizationHomeEntity = gson.fromJson(response, OrganizationHomeEntity.class);
                        if (organizationHomeEntity == null || organizationHomeEntity.getEntity() == null) {
                            Log.e("OrgHomeLog", "数据为空==" + response);
                            return;
                        }
                        fillData(organizationHomeEntity);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            JSONObject info = entity.getJSONObject("info");
                            countMember = info.getInt("countMember");
                            name = info.getString("name");
                            modularTitle.setText(name);
                            // The web view is hidden below 50 members, for example 49, and shown
                            // from 50 up.
                            if (countMember<50){
                                rl_webview.setVisibility(View.GONE);
                            }else {
                                rl_webview.setVisibility(View.VISIBLE);
                            }
                            btn_enter.setText("查看全部成员（" + countMember + "）");
                            invitationCode = info.getString("invitationCode");
                            profile = info.getString("profile");
                            String name = info.getString("name");
                            modularTitle.setText(name);
                            // member, needCode and manager are read only after invitationCode,
                            // profile and name. A missing earlier key therefore leaves these flags
                            // as they were.
                            member = entity.getBoolean("member");
                            needCode = info.getBoolean("needCode");
                            manager = entity.getBoolean("manager");
                            if (member == true) {
                                if (manager == true){
                                    iv_YSH_quit.setVisibility(View.GONE);
                                } else {
                                    iv_YSH_quit.setVisibility(View.VISIBLE);
                                }
                                all_column.setVisibility(View.GONE);
                            } else {
                                iv_YSH_quit.setVisibility(View.GONE);
                                if (needCode == true) {//需要邀请码
                                    all_column.setVisibility(View.VISIBLE);
                                } else {
                                    all_column.setVisibility(View.VISIBLE);
                                }
                            }
                            // Every manager sees the invitation row here, even when needCode is
                            // false.
                            if (manager == true) {
                                ll_invitation_code.setVisibility(android.view.View.VISIBLE);
                                tv_code.setText("益商号邀请码：" + invitationCode);
                                ll_organization_announcement_publish.setVisibility(android.view.View.VISIBLE);
                                ll_organization_news_publish.setVisibility(android.view.View.VISIBLE);
                            } else {
                                ll_invitation_code.setVisibility(android.view.View.GONE);
                                ll_organization_announcement_publish.setVisibility(android.view.View.GONE);
                                ll_organization_news_publish.setVisibility(android.view.View.GONE);
                            }
                            boolean moreNotice = entity.getBoolean("moreNotice");
                            if (moreNotice) {
                                tv_more_announcement.setVisibility(android.view.View.VISIBLE);
                            } else {
                                tv_more_announcement.setVisibility(android.view.View.GONE);
                            }
                            boolean moreNews = entity.getBoolean("moreNews");
                            if (moreNews) {
                                tv_more_news.setVisibility(android.view.View.VISIBLE);
                            } else {
                                tv_more_news.setVisibility(android.view.View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets list sections from the typed entity. Manager and non-manager branches each cover four
     * cases of empty versus non-empty closed and in-progress lists. CollectionUtil.isNotEmpty is
     * false for both null and empty lists. A section that ends up hidden keeps the adapter rows it
     * had before, because only shown sections get setNewData.
     */
    private void fillData(OrganizationHomeEntity organizationHomeEntity) {
        if (organizationHomeEntity.getEntity().isManager() == true) {//管理员
            // Managers see each non-empty vote list in its own section. Only when both lists are
            // empty is the ll_organization_vote container shown instead. For example, closed empty
            // and in-progress with two items shows only the in-progress section.
            if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) && CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())) {
                ll_organization_vote.setVisibility(android.view.View.GONE);
                ll_organization_vote_complete.setVisibility(android.view.View.VISIBLE);
                ll_organization_vote_ongoing.setVisibility(android.view.View.VISIBLE);
                List<OrganizationHomeEntity.EntityBean.VoteListClosed> voteListClosedList = organizationHomeEntity.getEntity().getVoteListClosed();
                rvOrganizationVoteCompleteAdapter.setNewData(voteListClosedList);
                List<OrganizationHomeEntity.EntityBean.VoteListInProgress> voteListInProgressList = organizationHomeEntity.getEntity().getVoteListInProgress();
                rvOrganizationVoteOngoingAdapter.setNewData(voteListInProgressList);
            } else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) && CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())) {
                ll_organization_vote.setVisibility(android.view.View.GONE);
                ll_organization_vote_complete.setVisibility(android.view.View.GONE);
                ll_organization_vote_ongoing.setVisibility(android.view.View.VISIBLE);
                List<OrganizationHomeEntity.EntityBean.VoteListInProgress> voteListInProgressList = organizationHomeEntity.getEntity().getVoteListInProgress();
                rvOrganizationVoteOngoingAdapter.setNewData(voteListInProgressList);
            } else if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) && !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())) {
                ll_organization_vote.setVisibility(android.view.View.GONE);
                ll_organization_vote_complete.setVisibility(android.view.View.VISIBLE);
                ll_organization_vote_ongoing.setVisibility(android.view.View.GONE);
                List<OrganizationHomeEntity.EntityBean.VoteListClosed> voteListClosedList = organizationHomeEntity.getEntity().getVoteListClosed();
                rvOrganizationVoteCompleteAdapter.setNewData(voteListClosedList);
            } else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) && !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())) {
                ll_organization_vote.setVisibility(android.view.View.VISIBLE);
                ll_organization_vote_complete.setVisibility(android.view.View.GONE);
                ll_organization_vote_ongoing.setVisibility(android.view.View.GONE);
            }

            // Manager questionnaires follow the same four cases as manager votes. The
            // ll_organization_questionnaire container appears only when both lists are empty.
            if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) && CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())) {
                ll_organization_questionnaire.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_complete.setVisibility(android.view.View.VISIBLE);
                ll_organization_questionnaire_ongoing.setVisibility(android.view.View.VISIBLE);
                List<OrganizationHomeEntity.EntityBean.PaperListClosed> paperListClosedList = organizationHomeEntity.getEntity().getPaperListClosed();
                rvOrganizationQuestionnaireCompleteAdapter.setNewData(paperListClosedList);
                List<OrganizationHomeEntity.EntityBean.PaperListInProgress> paperListInProgressList = organizationHomeEntity.getEntity().getPaperListInProgress();
                rvOrganizationQuestionnaireOngoingAdapter.setNewData(paperListInProgressList);
            } else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) && CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())) {
                ll_organization_questionnaire.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_complete.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(android.view.View.VISIBLE);
                List<OrganizationHomeEntity.EntityBean.PaperListInProgress> paperListInProgressList = organizationHomeEntity.getEntity().getPaperListInProgress();
                rvOrganizationQuestionnaireOngoingAdapter.setNewData(paperListInProgressList);
            } else if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) && !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())) {
                ll_organization_questionnaire.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_complete.setVisibility(android.view.View.VISIBLE);
                ll_organization_questionnaire_ongoing.setVisibility(android.view.View.GONE);
                List<OrganizationHomeEntity.EntityBean.PaperListClosed> paperListClosedList = organizationHomeEntity.getEntity().getPaperListClosed();
                rvOrganizationQuestionnaireCompleteAdapter.setNewData(paperListClosedList);
            } else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) && !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())) {
                ll_organization_questionnaire.setVisibility(android.view.View.VISIBLE);
                ll_organization_questionnaire_complete.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(android.view.View.GONE);
            }
        } else {//非管理员
            // Non-managers follow the same rules as managers for non-empty vote lists, and the
            // publish entries inside both sections are also hidden. When both lists are empty
            // every vote section is hidden, including ll_organization_vote.
            if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) && CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())) {
                ll_organization_vote.setVisibility(android.view.View.GONE);
                ll_organization_vote_complete.setVisibility(android.view.View.VISIBLE);
                ll_organization_vote_ongoing.setVisibility(android.view.View.VISIBLE);
                ll_organization_vote_publish_ongoing.setVisibility(android.view.View.GONE);
                ll_organization_vote_publish_complete.setVisibility(android.view.View.GONE);
                List<OrganizationHomeEntity.EntityBean.VoteListClosed> voteListClosedList = organizationHomeEntity.getEntity().getVoteListClosed();
                rvOrganizationVoteCompleteAdapter.setNewData(voteListClosedList);
                List<OrganizationHomeEntity.EntityBean.VoteListInProgress> voteListInProgressList = organizationHomeEntity.getEntity().getVoteListInProgress();
                rvOrganizationVoteOngoingAdapter.setNewData(voteListInProgressList);
            } else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) && CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())) {
                ll_organization_vote.setVisibility(android.view.View.GONE);
                ll_organization_vote_complete.setVisibility(android.view.View.GONE);
                ll_organization_vote_ongoing.setVisibility(android.view.View.VISIBLE);
                ll_organization_vote_publish_ongoing.setVisibility(android.view.View.GONE);
                ll_organization_vote_publish_complete.setVisibility(android.view.View.GONE);
                List<OrganizationHomeEntity.EntityBean.VoteListInProgress> voteListInProgressList = organizationHomeEntity.getEntity().getVoteListInProgress();
                rvOrganizationVoteOngoingAdapter.setNewData(voteListInProgressList);
            } else if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) && !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())) {
                ll_organization_vote.setVisibility(android.view.View.GONE);
                ll_organization_vote_complete.setVisibility(android.view.View.VISIBLE);
                ll_organization_vote_ongoing.setVisibility(android.view.View.GONE);
                ll_organization_vote_publish_ongoing.setVisibility(android.view.View.GONE);
                ll_organization_vote_publish_complete.setVisibility(android.view.View.GONE);
                List<OrganizationHomeEntity.EntityBean.VoteListClosed> voteListClosedList = organizationHomeEntity.getEntity().getVoteListClosed();
                rvOrganizationVoteCompleteAdapter.setNewData(voteListClosedList);
            } else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListClosed()) && !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getVoteListInProgress())) {
                ll_organization_vote.setVisibility(android.view.View.GONE);
                ll_organization_vote_complete.setVisibility(android.view.View.GONE);
                ll_organization_vote_ongoing.setVisibility(android.view.View.GONE);
            }
            // Non-managers only ever see in-progress questionnaires. With both lists non-empty the
            // closed section stays hidden. With closed items only, every questionnaire section is
            // hidden.
            if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) && CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())) {
                ll_organization_questionnaire.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_complete.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(android.view.View.VISIBLE);
                ll_organization_questionnaire_publish_ongoing.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_publish_complete.setVisibility(android.view.View.GONE);
                List<OrganizationHomeEntity.EntityBean.PaperListInProgress> paperListInProgressList = organizationHomeEntity.getEntity().getPaperListInProgress();
                rvOrganizationQuestionnaireOngoingAdapter.setNewData(paperListInProgressList);
            } else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) && CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())) {
                ll_organization_questionnaire.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_complete.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(android.view.View.VISIBLE);
                ll_organization_questionnaire_publish_ongoing.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_publish_complete.setVisibility(android.view.View.GONE);
                List<OrganizationHomeEntity.EntityBean.PaperListInProgress> paperListInProgressList = organizationHomeEntity.getEntity().getPaperListInProgress();
                rvOrganizationQuestionnaireOngoingAdapter.setNewData(paperListInProgressList);
            } else if (CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) && !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())) {
                ll_organization_questionnaire.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_complete.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_publish_ongoing.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_publish_complete.setVisibility(android.view.View.GONE);
            } else if (!CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListClosed()) && !CollectionUtil.isNotEmpty(organizationHomeEntity.getEntity().getPaperListInProgress())) {
                ll_organization_questionnaire.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_complete.setVisibility(android.view.View.GONE);
                ll_organization_questionnaire_ongoing.setVisibility(android.view.View.GONE);
            }
        }
        // Members are set on every response with no emptiness check.
        List<OrganizationHomeEntity.EntityBean.MemberListBean> memberListBeanList = organizationHomeEntity.getEntity().getMemberList();
        rvOrganizationMemberAdapter.setNewData(memberListBeanList);
        // The notice list's size is read directly, so the entity must supply a non-null list here.
        // Unlike the vote lists, it does not go through CollectionUtil.
        List<OrganizationHomeEntity.EntityBean.NoticeListBean> noticeListBeanList = organizationHomeEntity.getEntity().getNoticeList();
        // Managers with notices see the list. Managers without notices see the alternate panel.
        if (organizationHomeEntity.getEntity().isManager() == true) {
            if (noticeListBeanList.size() != 0) {
                ll_organization_announcement.setVisibility(android.view.View.VISIBLE);
                ll_organization_announcement1.setVisibility(android.view.View.GONE);
                rvOrganizationAnnouncementAdapter.setNewData(noticeListBeanList);
            } else {
                ll_organization_announcement.setVisibility(android.view.View.GONE);
                ll_organization_announcement1.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            // Non-managers with notices see the list with the publish entry hidden. Without
            // notices, both announcement panels are hidden.
            if (noticeListBeanList.size() != 0) {
                ll_organization_announcement.setVisibility(android.view.View.VISIBLE);
                ll_organization_announcement_publish.setVisibility(android.view.View.GONE);
                ll_organization_announcement1.setVisibility(android.view.View.GONE);
                rvOrganizationAnnouncementAdapter.setNewData(noticeListBeanList);
            } else {
                ll_organization_announcement.setVisibility(android.view.View.GONE);
                ll_organization_announcement1.setVisibility(android.view.View.GONE);
            }
        }
        // News follows the announcement rules exactly, using the news panels and publish entry.
        // Its list must also be non-null.
        List<OrganizationHomeEntity.EntityBean.NewsListBean> newsListBeanList = organizationHomeEntity.getEntity().getNewsList();
        if (organizationHomeEntity.getEntity().isManager() == true) {
            if (newsListBeanList.size() != 0) {
                ll_organization_news.setVisibility(android.view.View.VISIBLE);
                ll_organization_news1.setVisibility(android.view.View.GONE);
                rvOrganizationNewsAdapter.setNewData(newsListBeanList);
            } else {
                ll_organization_news.setVisibility(android.view.View.GONE);
                ll_organization_news1.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            if (newsListBeanList.size() != 0) {
                ll_organization_news.setVisibility(android.view.View.VISIBLE);
                ll_organization_news_publish.setVisibility(android.view.View.GONE);
                ll_organization_news1.setVisibility(android.view.View.GONE);
                rvOrganizationNewsAdapter.setNewData(newsListBeanList);
            } else {
                ll_organization_news.setVisibility(android.view.View.GONE);
                ll_organization_news1.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Binds one member cell: a VIP badge, badge images chosen by position, an avatar loaded from a
     * fixed base address plus the member's profile path, a shortened post, the name and the
     * description.
     */
    class RvOrganizationMemberAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.MemberListBean, BaseViewHolder> {
        public RvOrganizationMemberAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.MemberListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.MemberListBean item) {
            ImageView iv_vip_logo = (ImageView) helper.getView(R.id.iv_vip_logo);
            if (item.isVip() == true) {
                iv_vip_logo.setVisibility(android.view.View.VISIBLE);
            } else {
                iv_vip_logo.setVisibility(android.view.View.GONE);
            }
            ImageView iv_organization_logo = (ImageView) helper.getView(R.id.iv_organization_logo);
            ImageView iv_organization_logo1 = (ImageView) helper.getView(R.id.iv_organization_logo1);
            CircleImageView iv_organization_head = (CircleImageView) helper.getView(R.id.iv_organization_head);
            TextView tv_organiazition_position = (TextView) helper.getView(R.id.tv_organiazition_position);
            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
            TextView tv_description = (TextView) helper.getView(R.id.tv_description);
            // The cell at layout position 0 gets the first pair of images and every later cell
            // gets the second pair, whatever the member data says.
            if (helper.getLayoutPosition() == 0) {
                iv_organization_logo.setImageResource(R.mipmap.organizationtype1);
                iv_organization_logo1.setImageResource(R.mipmap.organizationtype111);
            } else {
                iv_organization_logo.setImageResource(R.mipmap.organizationtype2);
                iv_organization_logo1.setImageResource(R.mipmap.organizationtype222);
            }
            MyGlideImageLoader.getInstance().displayImage("https://app.orgportal.example/" + item.getProfile(), iv_organization_head);
            // Posts longer than four characters are cut to their first four. For example "ABCDEF"
            // shows "ABCD", and a four-character post is shown whole. getPost must not be null.
            if (item.getPost().length() > 4) {
                tv_organiazition_position.setText(item.getPost().substring(0, 4));
            } else {
                tv_organiazition_position.setText(item.getPost());
            }
            tv_name.setText(item.getName());
            tv_description.setText(item.getDescription());
        }
    }

    /**
     * Binds an announcement row: a divider, a read counter, the title and the creation time cut to
     * its first ten characters.
     */
    class RvOrganizationAnnouncementAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.NoticeListBean, BaseViewHolder> {
        public RvOrganizationAnnouncementAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.NoticeListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.NoticeListBean item) {
            android.view.View view = helper.getView(R.id.view);
            TextView tv_view = (TextView) helper.getView(R.id.tv_view);
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_date = (TextView) helper.getView(R.id.tv_date);
            // The divider is hidden on the last row only. With three notices, the row at position
            // 2 equals 3 - 1 and loses it.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                view.setVisibility(android.view.View.GONE);
            } else {
                view.setVisibility(android.view.View.VISIBLE);
            }
            tv_view.setVisibility(android.view.View.VISIBLE);
            // The read counter is built from the item's read count and the activity's countMember
            // at bind time. For example, 12 reads among 40 members shows 12/40. A later response's
            // new countMember appears only when rows are bound again.
            tv_view.setText("(" + item.getCountRead() + "/" + countMember + "已读)");
            tv_title.setText(item.getName());
            // createTime must have at least ten characters, or substring throws.
            tv_date.setText(item.getCreateTime().substring(0, 10));
        }
    }

    /**
     * Binds a news row in the same layout as announcements, but with the read counter hidden.
     */
    class RvOrganizationNewsAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.NewsListBean, BaseViewHolder> {
        public RvOrganizationNewsAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.NewsListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.NewsListBean item) {
            android.view.View view = helper.getView(R.id.view);
            TextView tv_view = (TextView) helper.getView(R.id.tv_view);
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_date = (TextView) helper.getView(R.id.tv_date);
            if (helper.getLayoutPosition() == getData().size() - 1) {
                view.setVisibility(android.view.View.GONE);
            } else {
                view.setVisibility(android.view.View.VISIBLE);
            }
            tv_view.setVisibility(android.view.View.GONE);
            tv_title.setText(item.getName());
            tv_date.setText(item.getCreateTime().substring(0, 10));
        }
    }

    /**
     * Binds an in-progress vote row: a numbered title, a choice-type label, the end time, up to
     * three options with their own adapter, a participant count and two links to the vote detail.
     */
    class RvOrganizationVoteOngoingAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.VoteListInProgress, BaseViewHolder> {
        public RvOrganizationVoteOngoingAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.VoteListInProgress> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.VoteListInProgress item) {
            TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            TextView tv_select = (TextView) helper.getView(R.id.tv_select);
            TextView tv_date = (TextView) helper.getView(R.id.tv_date);
            RecyclerView rv_options = (RecyclerView) helper.getView(R.id.rv_options);
            TextView tv_check_more_options = (TextView) helper.getView(R.id.tv_check_more_options);
            TextView tv_participate_people = (TextView) helper.getView(R.id.tv_participate_people);
            android.view.View view = helper.getView(R.id.view);
            // Only the last row hides its divider. With two votes, position 1 + 1 equals 2.
            if (helper.getLayoutPosition() + 1 == getData().size()) {
                view.setVisibility(android.view.View.GONE);
            } else {
                view.setVisibility(android.view.View.VISIBLE);
            }
            // Numbers appear only when the list has more than one vote. Position 0 shows "1."
            // before the name, while a single vote shows the bare name.
            if (getData().size() > 1) {
                int positionXY = helper.getLayoutPosition() + 1;
                tv_content.setText(positionXY + "." + item.getName());
            } else {
                tv_content.setText(item.getName());
            }


            if (item.isMultiple() == true) {
                if (item.isAnonymous() == true) {
                    tv_select.setText("多选（匿名投票）");
                } else {
                    tv_select.setText("多选");
                }
            } else {
                if (item.isAnonymous() == true) {
                    tv_select.setText("单选（匿名投票）");
                } else {
                    tv_select.setText("单选");
                }
            }
            // The end time loses its last three characters, so a 19-character value shows 16. A
            // value shorter than three characters makes substring throw.
            tv_date.setText("截止时间:" + item.getEndTime().substring(0, item.getEndTime().length() - 3));
            rv_options.setLayoutManager(new LinearLayoutManager(context));
            // A new option adapter is made for every bind. The row's voted flag becomes the
            // adapter's isSelect, and the full option count and multiple-choice flag come along so
            // option taps can be routed.
            rvOrganizationVoteOptionaAdapter = new RvOrganizationVoteOptionaAdapter(R.layout.item_options1, null, item.isVoted(), item.getOptionList().size(), item.isMultiple());
            rv_options.setAdapter(rvOrganizationVoteOptionaAdapter);
            rv_options.setNestedScrollingEnabled(false);
            // At most three options are listed. With five options the first three show and the
            // more-options link appears, while three or fewer show in full and the link is hidden.
            if (item.getOptionList().size() > 3) {
                tv_check_more_options.setVisibility(android.view.View.VISIBLE);
                rvOrganizationVoteOptionaAdapter.setNewData(item.getOptionList().subList(0, 3));
            } else {
                tv_check_more_options.setVisibility(android.view.View.GONE);
                rvOrganizationVoteOptionaAdapter.setNewData(item.getOptionList());
            }
            // The participant count appears only after this user has voted on the item.
            if (item.isVoted() == true) {
                tv_participate_people.setVisibility(android.view.View.VISIBLE);
                tv_participate_people.setText(item.getJoinCount() + "人参与");
            } else {
                tv_participate_people.setVisibility(android.view.View.GONE);
            }
            // The title and the more-options link both open the vote detail with the vote's id.
            tv_content.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getId());
                    startActivity(intent);

                }
            });
            tv_check_more_options.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getId());
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * Binds a closed vote row. Unlike in-progress rows it has no numbering or divider handling,
     * and its options show results through the closed option adapter.
     */
    class RvOrganizationVoteCompleteAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.VoteListClosed, BaseViewHolder> {
        public RvOrganizationVoteCompleteAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.VoteListClosed> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.VoteListClosed item) {
            TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            TextView tv_select = (TextView) helper.getView(R.id.tv_select);
            TextView tv_date = (TextView) helper.getView(R.id.tv_date);
            RecyclerView rv_options = (RecyclerView) helper.getView(R.id.rv_options);
            TextView tv_participate_people = (TextView) helper.getView(R.id.tv_participate_people);
            TextView tv_check_more_options = (TextView) helper.getView(R.id.tv_check_more_options);
            tv_content.setText(item.getName());
            if (item.isMultiple() == true) {
                if (item.isAnonymous() == true) {
                    tv_select.setText("多选（匿名投票）");
                } else {
                    tv_select.setText("多选");
                }
            } else {
                if (item.isAnonymous() == true) {
                    tv_select.setText("单选（匿名投票）");
                } else {
                    tv_select.setText("单选");
                }
            }
            // As with in-progress votes, the last three characters of the end time are dropped.
            tv_date.setText("截止时间:" + item.getEndTime().substring(0, item.getEndTime().length() - 3));
            rv_options.setLayoutManager(new LinearLayoutManager(context));
            rvOrganizationVoteOptionaAdapter1 = new RvOrganizationVoteOptionaAdapter1(R.layout.item_options1, null);
            rv_options.setAdapter(rvOrganizationVoteOptionaAdapter1);
            rv_options.setNestedScrollingEnabled(false);
            // Closed votes also list at most three options, with the more-options link shown for
            // four or more.
            if (item.getOptionList().size() > 3) {
                tv_check_more_options.setVisibility(android.view.View.VISIBLE);
                rvOrganizationVoteOptionaAdapter1.setNewData(item.getOptionList().subList(0, 3));
            } else {
                tv_check_more_options.setVisibility(android.view.View.GONE);
                rvOrganizationVoteOptionaAdapter1.setNewData(item.getOptionList());

            }
            // The participant count is shown when it is non-zero, whether or not this user voted.
            if (item.getJoinCount() != 0) {
                tv_participate_people.setVisibility(android.view.View.VISIBLE);
                tv_participate_people.setText(item.getJoinCount() + "人参与");
            } else {
                tv_participate_people.setVisibility(android.view.View.GONE);
            }
            tv_content.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getId());
                    startActivity(intent);

                }
            });
            tv_check_more_options.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getId());
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * Binds an in-progress questionnaire row. The action label depends on manager and matches
     * where the list's item listener sends the user.
     */
    class RvOrganizationQuestionnaireOngoingAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.PaperListInProgress, BaseViewHolder> {
        public RvOrganizationQuestionnaireOngoingAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.PaperListInProgress> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.PaperListInProgress item) {
            TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            TextView tv_state = (TextView) helper.getView(R.id.tv_state);
            TextView tv_date = (TextView) helper.getView(R.id.tv_date);
            tv_content.setText(item.getName());
            if (manager == false) {
                tv_state.setText("去完成  >>");
            } else {
                tv_state.setText("查看填报情况  >>");
            }
            // Drops the last three characters of the end time, like the vote rows.
            tv_date.setText("截止日期：" + item.getEndTime().substring(0, item.getEndTime().length() - 3));
        }
    }

    /**
     * Binds a closed questionnaire row. Its title text comes from getContent, while in-progress
     * rows use getName.
     */
    class RvOrganizationQuestionnaireCompleteAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.PaperListClosed, BaseViewHolder> {
        public RvOrganizationQuestionnaireCompleteAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.PaperListClosed> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.PaperListClosed item) {
            TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            TextView tv_state = (TextView) helper.getView(R.id.tv_state);
            TextView tv_date = (TextView) helper.getView(R.id.tv_date);
            tv_content.setText(item.getContent());
            if (manager == false) {
                tv_state.setText("去完成  >>");
            } else {
                tv_state.setText("查看填报情况  >>");
            }
            tv_date.setText("截止日期：" + item.getEndTime().substring(0, item.getEndTime().length() - 3));
        }
    }

    /**
     * Option rows for an in-progress vote. isSelect is the vote-level voted flag, optionListSize
     * is the vote's full option count even when only three rows are shown, and isMultiple is the
     * choice type. All three are fixed when a row's adapter is built.
     */
    class RvOrganizationVoteOptionaAdapter extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.VoteListInProgress.OptionListBean, BaseViewHolder> {
        private boolean isSelect;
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

        /**
         * The three extra values come from the parent vote row and decide both how counts are
         * displayed and where option taps lead.
         */
        public RvOrganizationVoteOptionaAdapter(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.VoteListInProgress.OptionListBean> data, boolean isSelect, int optionListSize, boolean isMultiple) {
            super(layoutResId, data);
            this.isSelect = isSelect;
            this.optionListSize = optionListSize;
            this.isMultiple = isMultiple;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.VoteListInProgress.OptionListBean item) {
            LinearLayout ll_opyions = (LinearLayout) helper.getView(R.id.ll_opyions);
            TextView tv_opyions = (TextView) helper.getView(R.id.tv_opyions);
            ImageView iv_select_logo = (ImageView) helper.getView(R.id.iv_select_logo);
            TextView tv_select_number = (TextView) helper.getView(R.id.tv_select_number);
            tv_opyions.setText(item.getOptionKey() + "." + item.getContent());
            // The option's own voted flag highlights the option this user chose, with the selected
            // background, a tick icon and the highlight text colour. Other options get the plain
            // style.
            if (item.isVoted()) {
                ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                iv_select_logo.setVisibility(android.view.View.VISIBLE);
                tv_opyions.setTextColor(Color.parseColor("#0080cb"));
            } else {
                ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                iv_select_logo.setVisibility(android.view.View.INVISIBLE);
                tv_opyions.setTextColor(Color.parseColor("#333333"));
            }

            // Vote counts are shown on every option once the user has voted on this vote, and on
            // none before.
            if (isSelect == true) {
                tv_select_number.setVisibility(android.view.View.VISIBLE);
                tv_select_number.setText(item.getVoteCount() + "");
            } else {
                tv_select_number.setVisibility(android.view.View.GONE);
            }
            // Multiple-choice taps always open the detail screen. Single-choice taps vote inline
            // only if the user has not voted and the vote has at most three options, so every
            // option is on screen. For example, an unvoted single-choice vote with four options
            // sends taps to the detail screen.
            if (isMultiple == true) {
                ll_opyions.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteDetailActivity.class);
                        intent.putExtra("Id", item.getActivityId());
                        startActivity(intent);
                    }
                });
            } else {
                if (isSelect == false && optionListSize <= 3) {
                    ll_opyions.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The row's views go to getVote so a successful vote can update this
                            // option before the page reloads.
                            getVote(item.getActivityId(), item.getId(), item.getVoteCount(), ll_opyions, tv_opyions, iv_select_logo, tv_select_number);
                        }
                    });
                } else {
                    ll_opyions.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteDetailActivity.class);
                            intent.putExtra("Id", item.getActivityId());
                            startActivity(intent);
                        }
                    });
                }
            }


        }
    }

    /**
     * Option rows for a closed vote. isMax picks the orange winner style and the matching tick
     * image, a voted option shows its tick, counts are always shown, and every tap opens the vote
     * detail.
     */
    class RvOrganizationVoteOptionaAdapter1 extends BaseQuickAdapter<OrganizationHomeEntity.EntityBean.VoteListClosed.OptionListBean, BaseViewHolder> {
        public RvOrganizationVoteOptionaAdapter1(int layoutResId, @Nullable List<OrganizationHomeEntity.EntityBean.VoteListClosed.OptionListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationHomeEntity.EntityBean.VoteListClosed.OptionListBean item) {
            LinearLayout ll_opyions = (LinearLayout) helper.getView(R.id.ll_opyions);
            TextView tv_opyions = (TextView) helper.getView(R.id.tv_opyions);
            ImageView iv_select_logo = (ImageView) helper.getView(R.id.iv_select_logo);
            TextView tv_select_number = (TextView) helper.getView(R.id.tv_select_number);
            tv_opyions.setText(item.getOptionKey() + "." + item.getContent());

            // Options flagged isMax get the winner background and orange text and count. All other
            // options get the second background and plain colours.
            if (item.isMax()) {//是否是最大数

                if (item.isVoted()) {
                    iv_select_logo.setImageResource(R.mipmap.vote_going_select2);
                    iv_select_logo.setVisibility(android.view.View.VISIBLE);
                } else {
                    iv_select_logo.setVisibility(android.view.View.INVISIBLE);
                }

                ll_opyions.setBackgroundResource(R.drawable.solid_select_bg1);
                tv_opyions.setTextColor(Color.parseColor("#FF9000"));
                tv_select_number.setTextColor(Color.parseColor("#FF9000"));
            } else {

                if (item.isVoted()) {
                    iv_select_logo.setImageResource(R.mipmap.vote_going_select1);
                    iv_select_logo.setVisibility(android.view.View.VISIBLE);
                } else {
                    iv_select_logo.setVisibility(android.view.View.INVISIBLE);
                }

                ll_opyions.setBackgroundResource(R.drawable.solid_select_bg2);
                tv_opyions.setTextColor(Color.parseColor("#333333"));
                tv_select_number.setTextColor(Color.parseColor("#333333"));
            }
            tv_select_number.setVisibility(android.view.View.VISIBLE);
            tv_select_number.setText(item.getVoteCount() + "");
            ll_opyions.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getActivityId());
                    startActivity(intent);
                }
            });


        }
    }

    /**
     * Posts a single option id for the vote. On success the tapped row is restyled and its count
     * raised by one, then the page reloads, which rebuilds all rows from the server's data. When
     * success is false, the detail screen opens for the same vote.
     */
    private void getVote(int activityId, int optionIds, int getVoteCount, LinearLayout ll_opyions, TextView tv_opyions, ImageView iv_select_logo, TextView tv_select_number) {
        PostFormBuilder builder = OkHttpUtils.post().url(URLConstant.getVote())
                .addParams("userId", userId)
                .addParams("activityId", activityId + "")
                .addParams("optionIds", optionIds + "");
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OrgHomeLog", "失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OrgHomeLog", "成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                                tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                                iv_select_logo.setVisibility(android.view.View.VISIBLE);
                                // The count shown is the one passed from binding plus one, for
                                // example 7 becomes 8. The reload that follows replaces it with
                                // the server's own figure.
                                int getVoteCount_new = getVoteCount + 1;
                                tv_select_number.setText(getVoteCount_new + "");
                                // The reload rebinds every vote row, so the in-place change above
                                // shows only until the new response arrives.
                                getOrganizationHome(organizationId);
                                ToastUtil.show(OrganizationHomeActivity.this, "投票成功！");

                            } else {
                                Intent intent = new Intent(OrganizationHomeActivity.this, OrganizationVoteDetailActivity.class);
                                intent.putExtra("Id", activityId);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the entered invitation code with the user and organization ids. Because it hides
     * organizationApplyForDialog1 on success and on two failure messages, it relies on that dialog
     * having been built.
     */
    public void getApplyForOrganization(String code) {
        OkHttpUtils.post().url(URLConstant.getApplyForOrganization())
                .addParams("userId", userId)
                .addParams("orgId", String.valueOf(organizationId))
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OrgHomeLog", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            // On success the code dialog is hidden, and a success dialog appears
                            // whose button reloads the home data so member and the buttons update.
                            if (success == true) {
                                organizationApplyForDialog1.hide();
                                DelectPhotoDiglog builder = new DelectPhotoDiglog(OrganizationHomeActivity.this).builder();
                                builder
                                        .setCancelable(false)
                                        .setMsg("加入成功！")
                                        .setLayoutShow(false)
                                        .setPositiveButton(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(android.view.View v) {
                                                getOrganizationHome(organizationId);

                                            }
                                        }).show();

                            } else {
                                // Failures are matched against three exact server messages. Any
                                // other message gives no feedback. The wrong-code branch is the
                                // only one that leaves the code dialog open, so the user can type
                                // again.
                                if (message.equals("参数错误") == true) {
                                    ToastUtil.show(OrganizationHomeActivity.this, "输入的邀请码不正确");
                                } else if (message.equals("您还没有完成企业入驻，不能加入益商号") == true) {
                                    organizationApplyForDialog1.hide();
                                    DelectPhotoDiglog builder = new DelectPhotoDiglog(OrganizationHomeActivity.this).builder();
                                    builder
                                            .setCancelable(false)
                                            .setMsg("请先完善企业名片~")
                                            .setLayoutShow(true)
                                            .setNegativeButton("取消", new android.view.View.OnClickListener() {
                                                @Override
                                                public void onClick(android.view.View v) {
                                                }
                                            })
                                            .setPositiveButton("确定", new android.view.View.OnClickListener() {
                                                @Override
                                                public void onClick(android.view.View v) {
                                                    Intent intent = new Intent(OrganizationHomeActivity.this, EnterprisesActivity.class);
                                                    startActivity(intent);
                                                    OrganizationHomeActivity.this.finish();

                                                }
                                            }).show();
                                } else if (message.equals("您的企业还没有负责人信息") == true) {
                                    organizationApplyForDialog1.hide();
                                    ToastUtil.show(OrganizationHomeActivity.this, "您的企业还没有负责人信息,请联系小马客服添加");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request and message handling as getApplyForOrganization, but it never touches
     * organizationApplyForDialog1. The no-code path uses it with an empty code.
     */
    public void getApplyForOrganization1(String code) {
        OkHttpUtils.post().url(URLConstant.getApplyForOrganization())
                .addParams("userId", userId)
                .addParams("orgId", String.valueOf(organizationId))
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OrgHomeLog", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success == true) {
                                DelectPhotoDiglog builder = new DelectPhotoDiglog(OrganizationHomeActivity.this).builder();
                                builder
                                        .setCancelable(false)
                                        .setMsg("加入成功！")
                                        .setLayoutShow(false)
                                        .setPositiveButton(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(android.view.View v) {
                                                getOrganizationHome(organizationId);

                                            }
                                        }).show();

                            } else {
                                if (message.equals("参数错误") == true) {
                                    ToastUtil.show(OrganizationHomeActivity.this, "输入的邀请码不正确");
                                } else if (message.equals("您还没有完成企业入驻，不能加入益商号") == true) {
                                    DelectPhotoDiglog builder = new DelectPhotoDiglog(OrganizationHomeActivity.this).builder();
                                    builder
                                            .setCancelable(false)
                                            .setMsg("请先完善企业名片~")
                                            .setLayoutShow(true)
                                            .setNegativeButton("取消", new android.view.View.OnClickListener() {
                                                @Override
                                                public void onClick(android.view.View v) {
                                                }
                                            })
                                            .setPositiveButton("确定", new android.view.View.OnClickListener() {
                                                @Override
                                                public void onClick(android.view.View v) {
                                                    Intent intent = new Intent(OrganizationHomeActivity.this, EnterprisesActivity.class);
                                                    startActivity(intent);
                                                    OrganizationHomeActivity.this.finish();

                                                }
                                            }).show();
                                } else if (message.equals("您的企业还没有负责人信息") == true) {
                                    ToastUtil.show(OrganizationHomeActivity.this, "您的企业还没有负责人信息,请联系小马客服添加");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts loading the share image and opens the share popup. The image loads in the background,
     * so the WeChat entries send no picture if tapped before it has loaded. url must not be
     * null because contains is called before the empty check.
     */
    private void ShareFunction(String tagId,String shopInfoName, String description, String url) {
        // A url containing "https" is used as is, and anything else is prefixed with the fixed
        // base address. For example "img/a.png" becomes base plus "img/a.png". An empty url gives
        // the base address alone for the mTencent entries, while the bitmap falls back to the
        // bundled logo.
        String imageUrl = url.contains("https") ? url : "https://app.orgportal.example/" + url;
        if (TextUtils.isEmpty(url)) {
            makeShareBitMap(R.mipmap.applet_log);
        } else {
            makeShareBitMap(imageUrl);
        }
        // shareUrl is the applet page path sent through wxShare.shareApplet. shareUrl1 is the web
        // link used by the mTencent entries, the moments entry and link copying.
        String shareUrl = "/pages/org/detail/detail?id=" + tagId;
        String shareUrl1 = "https://app.orgportal.example/" + "/app/newfenxiang?myscene=org&tagId=" + tagId;
        // Each tap builds a new popup and stores it in shareDialog. The listener below dismisses
        // whatever shareDialog holds when an entry is tapped.
        shareDialog = new PopupShare(this);
        shareDialog.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(android.view.View view) {
                switch (view.getId()) {
                    case R.id.lly_share_wx:
                        // shareBitmap is null at tap time until makeShareBitMap's latest load has
                        // ended; the share then goes without a picture.
                        wxShare.shareApplet(shareUrl, shopInfoName, shareBitmap);
                        shareDialog.dismiss();
                        break;
                    // The mTencent entries pass imageUrl as text rather than shareBitmap, so the
                    // background load's timing does not affect them.
                    case R.id.lly_share_qq:
                        mTencent.shareToQQ(OrganizationHomeActivity.this, TencentUtil.getShareQQParam(shareUrl1, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone:
                        mTencent.shareToQzone(OrganizationHomeActivity.this, TencentUtil.getShareQZoneParam(shareUrl1, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    // Like the applet entry, this passes shareBitmap at tap time. The final
                    // argument selects the share scene in wxShare.
                    case R.id.lly_share_friend:
                        wxShare.wx_share(shareUrl1, shopInfoName, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                    // Copies the web link to the clipboard and confirms with a toast.
                    case R.id.lly_share_link:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl1);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(OrganizationHomeActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });


    }


    /**
     * Each call clears shareBitmap and starts a new worker thread that loads one image. url may be
     * a resource id or an address string. If a second share starts before the first load ends,
     * mHandlerThread points at the new thread, so the first thread's result is thrown away.
     */
    public void makeShareBitMap(final Object url) {// 在后台线程加载分享图片
        shareBitmap = null;
        // A fresh thread is made on every call, and an older thread keeps running until its own
        // load returns.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the worker thread. The result reaches the main thread only through the
                // shareBitmap field, and only if no later share has started a new load.
                Bitmap bitmap = mBitmapUtils.getUrlImage(OrganizationHomeActivity.this, url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper after the single load ends the worker thread.
                getLooper().quit();
            }
        };
        // One empty message starts the load on the worker thread.
        workHandler.sendEmptyMessage(0);

    }

}
