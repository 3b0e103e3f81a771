/*
 * Shows the members of one organization as a list with a letter sidebar: administrators first,
 * then ordinary members sorted by SortComparator, both optionally narrowed by the search box.
 * Loading is a chain: onCreate or a search calls getOrganizationMembers1 for administrators, its
 * response goes to fillData1, which calls getOrganizationMembers2 for members, and fillData2
 * builds mList and a fresh SortAdaper over it. Users flagged as manager can enter an edit mode to
 * select ordinary members and remove them or make them administrators in one request, or use a
 * row's delete button for a single member. Each successful change clears the search text and
 * reruns the whole load chain.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Dialog.DeletePostDiglog;
import com.selrevo.Dialog.ListViewCompanyDialog;
import com.selrevo.Dialog.PhotoRemindDiglog;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.Entity.OrganizationMembersEntity;
import com.selrevo.Entity.SortBean;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.SortComparator;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.onSwipeListener;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzj.sidebar.SideBarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the search box's TextWatcher, and afterTextChanged is the only one of its
 * three callbacks that does anything. Row data lives in mList, which the adapter shares by
 * reference, so clearing or refilling mList changes what the adapter shows once it is notified.
 */
public class NewOrganizationMembersListActivity extends BaseActivity implements TextWatcher {
    @Override
    protected String getPageName() {
        return "组织成员列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_organization_members_list_new;
    }
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * A new instance replaces this one on every completed load in fillData2. It stays null until
     * the first load finishes, which is why the batch actions and setAllItemUnchecked test it for
     * null.
     */
    SortAdaper mSortAdaper;
    @BindView(R.id.sidebar)
    SideBarLayout sidebarView;
    @BindView(R.id.et_search)
    EditText et_search;

    private SharedPreferences sharedPreferences;

    /**
     * Rows currently shown: filtered administrators in server order at positions 0 to admin count
     * minus one, then filtered members sorted by SortComparator. The adapter, the sidebar lookup
     * and the batch id collection all index into this same list.
     */
    List<SortBean> mList = new ArrayList<>();
    /**
     * -1 means no scroll state has been reported since the list last came to rest; any other value
     * is the last RecyclerView scroll state seen by the listener.
     */
    int mScrollState = -1;
    /**
     * These come from intent extras. organizationId (default 0) picks the organization in every
     * request. countMember (default 0) seeds the title count and is adjusted after deletions.
     * manager (default false) decides whether the edit control is shown and is copied into every
     * SortBean.
     */
    private int organizationId;
    private boolean manager;
    private int countMember;
    @BindView(R.id.modular_title1)
    TextView modularTitle1;
    @BindView(R.id.tv_administrator_edit)
    TextView tv_administrator_edit;
    private PressDialog pressDialog;
    /**
     * The logged-in user's id from shared preferences. It is parsed with Integer.valueOf whenever
     * it is compared with a row's user id, so it must hold a decimal integer or those comparisons
     * throw NumberFormatException. Being static, it is shared by every instance of this activity.
     */
    private static String currentId;
    /**
     * Only getNetWorkShopInfo's callbacks touch this, and they dismiss it when it is non-null.
     */
    private static KProgressHUD hud_dialog;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Administrators from the master=true request after search filtering. Its size also marks
     * where the member section starts, which SortAdaper.convert uses to place the administrator
     * header and the first letter key.
     */
    private List<OrganizationMembersEntity.EntityBean> dataBeanList_administrator = new ArrayList<>();
    /**
     * Members from the master=false request after search filtering. While it is empty, the edit
     * toggle and both batch confirmations do nothing.
     */
    private List<OrganizationMembersEntity.EntityBean> dataBeanList_member = new ArrayList<>();
    /**
     * Scratch buffer: members are converted to SortBean here, sorted, and then copied into mList.
     */
    private List<SortBean> dataBeanList = new ArrayList<>();
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.tv_delete_member)
    TextView tv_delete_member;
    @BindView(R.id.tv_set_master)
    TextView tv_set_master;
    @BindView(R.id.tv_select_number)
    TextView tv_select_number;
    /**
     * 当前编辑模式（默认，编辑）
     */
    private int mEditMode = STATE_DEFAULT;
    /**
     * SortAdaper.convert compares its own mode copy with the literal 0, so STATE_DEFAULT must stay
     * 0.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_EDIT = 1;
    /**
     * Mirrors mEditMode == STATE_EDIT as a boolean. While it is true, typing in the search box
     * does not reload, and tapping a row toggles its selection instead of opening details.
     */
    private boolean editorStatus = false;
    /**
     * Number of rows currently selected in edit mode. Row taps increment and decrement it, and
     * setAllItemUnchecked resets it to 0. The bottom buttons act only while it is non-zero.
     */
    private int index=0;
    /**
     * The order of steps matters. Views are bound before any listener or text is set, and
     * currentId is read before rows are drawn. The progress dialog is created and shown before the
     * first request, because that request's callbacks dismiss it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        //读取当前登录用户的id
        currentId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        // Missing extras fall back to 0, 0 and false, so a launch without them requests
        // organization 0 and hides editing.
        organizationId = intent.getIntExtra("Id", 0);
        countMember = intent.getIntExtra("countMember", 0);
        manager = intent.getBooleanExtra("manager", false);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        modularTitle.setText("成员");
        //成员的数量
        modularTitle1.setText(countMember + "人");
        //区分是不是管理员
        if (manager) {
            tv_administrator_edit.setVisibility(View.VISIBLE);//管理员显示编辑
        } else {
            tv_administrator_edit.setVisibility(View.GONE);//一般人员不显示编辑
        }
        initPressDialog();
        // dataBeanList_member only becomes non-empty in fillData2, which also creates mSortAdaper,
        // so updateEditState never runs before the adapter exists.
        tv_administrator_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没有普通成员时，编辑无意义
                if (dataBeanList_member.size() != 0) {
                    updateEditState();
                }
            }
        });
        // Batch removal. The tap does nothing while index is 0; otherwise a confirmation dialog
        // guards the request, and its cancel handler does nothing.
        tv_delete_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(index!=0){
                    CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                            .setCancelable(true)
                            .setTitle("温馨提示")
                            .setMsg("是否删除成员")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //没有普通成员时，删除无意义
                                    if (dataBeanList_member.size() != 0) {
                                        // A null adapter means no load has finished yet, so there
                                        // are no rows that could have been selected.
                                        if (mSortAdaper == null) {
                                            return;
                                        }
                                        List<String> memberIdsList = new ArrayList<>();
                                        memberIdsList.clear();
                                        //收集勾选成员的id
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (mList.get(i).isSelect()) {
                                                memberIdsList.add(mList.get(i).getId());
                                            }
                                        }
                                        // Selected ids are joined with commas, so ids 12 and 15
                                        // become "12,15". getOrganizationMembersDelect later
                                        // splits this same string to learn how many members were
                                        // removed.
                                        getOrganizationMembersDelect(organizationId+"", CollectionUtil.join(memberIdsList,","));
                                        // The title is updated optimistically from the selection
                                        // count, so 20 members with 2 selected shows 18. This must
                                        // happen before setAllItemUnchecked zeroes index; the
                                        // request callback later corrects or restores the value.
                                        modularTitle1.setText(countMember -index + "人");
                                        tv_administrator_edit.setText("管理成员");
                                        layBottom.setVisibility(View.GONE);
                                        // Edit mode is left by hand rather than through
                                        // updateEditState. The toggle text, bottom bar, flag,
                                        // selection and adapter mode are each reset here.
                                        editorStatus = false;
                                        mEditMode = STATE_DEFAULT;
                                        setAllItemUnchecked();
                                        mSortAdaper.setEditMode(mEditMode);
                                        mSortAdaper.notifyDataSetChanged();
                                    }
                                }
                            });
                    commonlyDialog.show();
                }

            }
        });
        // Batch promotion follows the removal flow but sends master=true and leaves the title
        // count unchanged.
        tv_set_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(index!=0){
                    CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                            .setCancelable(true)
                            .setTitle("温馨提示")
                            .setMsg("是否设为管理员")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //没有普通成员时，设为管理员无意义
                                    if (dataBeanList_member.size() != 0) {
                                        if (mSortAdaper == null) {
                                            return;
                                        }
                                        List<String> memberIdsList = new ArrayList<>();
                                        memberIdsList.clear();
                                        //收集勾选成员的id
                                        for (int i = 0; i < mList.size(); i++) {
                                            if (mList.get(i).isSelect()) {
                                                memberIdsList.add(mList.get(i).getId());
                                            }
                                        }
                                        getOrganizationMaster(organizationId+"", "true", CollectionUtil.join(memberIdsList,","));
                                        tv_administrator_edit.setText("管理成员");
                                        layBottom.setVisibility(View.GONE);
                                        editorStatus = false;
                                        mEditMode = STATE_DEFAULT;
                                        setAllItemUnchecked();
                                        mSortAdaper.setEditMode(mEditMode);
                                        mSortAdaper.notifyDataSetChanged();
                                    }
                                }
                            });
                    commonlyDialog.show();
                }

            }
        });
        sidebarView.isShow("不显示");
        mScrollState = -1;//停止滚动
        // The sidebar and scroll listeners read mList, so they can be attached before data
        // arrives; until then mList is empty and they find nothing.
        connectData();
        // From here on, every text change goes through afterTextChanged, including the
        // programmatic clear after a successful update.
        et_search.addTextChangedListener(this);
        mList.clear();
        dataBeanList.clear();
        // Starts the load chain with no filter. The empty search text equals the still-empty
        // search box, so the staleness check accepts the response.
        getOrganizationMembers1( organizationId,"");
    }

    /**
     * Creates and immediately shows a progress dialog that outside touches cannot close. Releasing
     * the back key closes the whole activity, not only the dialog. Returning false still lets the
     * dialog handle the key normally. It is dismissed in getOrganizationMembers1's callbacks, not
     * in the second request's.
     */
    private void initPressDialog() {
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        //监听返回键
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Matching only ACTION_UP with repeat count 0 makes one press call finish once,
                // not on both down and up or on auto-repeat.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                    finish();
                }
                return false;
            }
        });
        pressDialog.show();
    }

    /**
     * Empties the shown rows at once and notifies the adapter, then reloads both groups from the
     * server with the new text. Filtering happens on the client in fillData1 and fillData2,
     * because the requests carry no search parameter.
     */
    private void searchInput(String searchStr) {
        mList.clear();
        dataBeanList.clear();
        if (mSortAdaper != null) {
            mSortAdaper.notifyDataSetChanged();
        }
        if(!searchStr.equals("")){
            getOrganizationMembers1( organizationId,searchStr);
        }else {
            getOrganizationMembers1( organizationId,"");
        }
    }

    /**
     * Links the letter sidebar and the list both ways: picking a letter scrolls the list, and
     * scrolling the list updates the sidebar's letter.
     */
    @SuppressLint("NewApi")
    private void connectData() {
        //侧边栏选中字母时，列表滚动到对应分组
        sidebarView.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {

            @Override
            public void onSideBarScrollUpdateItem(String sideBarWord) {
                // Rows are scanned in mList order and the first one whose word equals the letter
                // is pinned to the top with offset 0. If no row has that letter, the list stays
                // where it is.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getWord().equals(sideBarWord)) {
                        LinearLayoutManager llm =
                                (LinearLayoutManager) recyclerView.getLayoutManager();
                        llm.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        //不断的监听RyclerView滚动的位置
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recording any state lets the following onScrolled calls update the sidebar.
                // RecyclerView also calls onScrolled after layout passes without a state change,
                // and those calls are ignored while the state is -1.
                mScrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //列表滚动时，用第一个可见项更新侧边栏
                if (mScrollState != -1) {
                    int firstItemPosition = 0;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    }

                    // The bounds check guards against -1 (RecyclerView.NO_POSITION) when nothing
                    // is visible, and against positions past a list that was just cleared.
                    if (firstItemPosition >= 0 && firstItemPosition < mList.size()) {
                        sidebarView.OnItemScrollUpdateText(mList.get(firstItemPosition).getWord());
                    }
                    //如果是静止状态就把值赋给-1
                    if (mScrollState == 0) {
                        mScrollState = -1;
                    }
                }
            }
        });
    }

    /**
     * First step of the load chain: fetches the administrators (master=true) of the organization.
     * A response is used only if its searchText still equals the box's text, which drops replies
     * to superseded searches. For example, typing "ab" quickly sends requests for "a" and "ab",
     * and only the "ab" reply reaches fillData1. The progress dialog is dismissed on error and on
     * every parsed response, including dropped ones.
     */
    private void getOrganizationMembers1(int Id, String searchText) {
        OkHttpUtils
                .post()
                .url(URLConstant.getOrganizationMembers(Id))
                .addParams("master", "true")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        pressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        OrganizationMembersEntity organizationMembersEntity = gson.fromJson(response, OrganizationMembersEntity.class);
                        if (searchText.equals(et_search.getText().toString())) {
                            fillData1(organizationMembersEntity, searchText);
                        }
                        pressDialog.dismiss();
                    }
                });
    }

    /**
     * Stores the administrator list, and for a non-empty search removes non-matching entries in
     * place through the iterator. The stored field and the list passed on are therefore the same
     * filtered object. Both branches then request members with the same text.
     */
    private void fillData1(OrganizationMembersEntity organizationMembersEntity, String searchText) {
        dataBeanList_administrator = organizationMembersEntity.getEntity();
        if (!TextUtils.isEmpty(searchText)) {
            for (Iterator<OrganizationMembersEntity.EntityBean> it = dataBeanList_administrator.iterator(); it.hasNext(); ) {
                OrganizationMembersEntity.EntityBean str = it.next();
                if (!matchesSearch(str, searchText)) {
                    it.remove();
                }
            }
            getOrganizationMembers2(organizationId, searchText, dataBeanList_administrator);
        } else {
            getOrganizationMembers2(organizationId, searchText, dataBeanList_administrator);
        }
    }

    /**
     * Matches against the name a row displays: the name if it is non-empty, otherwise the
     * nickname. The test is a case-sensitive substring check, so "Chen" matches "he" but not "HE",
     * while the highlight in PartTextColorHeightLight ignores case. A row with an empty name and a
     * null nickname never matches.
     */
    private boolean matchesSearch(OrganizationMembersEntity.EntityBean bean, String searchText) {
        String shown = !TextUtils.isEmpty(bean.getName()) ? bean.getName() : bean.getNickname();
        return shown != null && shown.contains(searchText);
    }

    /**
     * Second step: fetches ordinary members (master=false) and passes the already filtered
     * administrators on to fillData2. Errors are only logged, so after a failure the rows stay as
     * the caller left them. The progress dialog was already dismissed by the first step.
     */
    private void getOrganizationMembers2(int Id, String searchText, List<OrganizationMembersEntity.EntityBean> dataBeanList_administrator) {
        OkHttpUtils
                .post()
                .url(URLConstant.getOrganizationMembers(Id))
                .addParams("master", "false")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        OrganizationMembersEntity organizationMembersEntity = gson.fromJson(response, OrganizationMembersEntity.class);
                        // Same staleness check as in the first step, since the text may have
                        // changed while this second request was in flight.
                        if (searchText.equals(et_search.getText().toString())) {
                            fillData2(organizationMembersEntity, searchText, dataBeanList_administrator);
                        }
                    }
                });
    }

    /**
     * Builds the final row order and replaces the adapter. Administrators go into mList first in
     * server order. Members are collected in dataBeanList, sorted with SortComparator and
     * appended, so 2 administrators and 3 members give rows 0–1 for administrators and rows 2–4
     * for sorted members. Both branches build the same order and attach the same listeners; they
     * differ only in whether members are filtered. A new adapter and LinearLayoutManager are set
     * on each call, so scrolling restarts at the top.
     */
    private void fillData2(OrganizationMembersEntity organizationMembersEntity, String searchText, List<OrganizationMembersEntity.EntityBean> dataBeanList_administrator) {
        // Both lists are rebuilt from scratch on each accepted response, so rows never pile up
        // across loads.
        mList.clear();
        dataBeanList.clear();
        dataBeanList_member = organizationMembersEntity.getEntity();
        if (!TextUtils.isEmpty(searchText)) {
            for (Iterator<OrganizationMembersEntity.EntityBean> it = dataBeanList_member.iterator(); it.hasNext(); ) {
                OrganizationMembersEntity.EntityBean str = it.next();
                if (!matchesSearch(str, searchText)) {
                    it.remove();
                }
            }
            // Every row receives the activity's manager flag. The adapter reads it back as
            // item.isManager() to decide whether the row's delete button works.
            for (int i = 0; i < dataBeanList_administrator.size(); i++) {
                mList.add(new SortBean(
                        dataBeanList_administrator.get(i).getCompanyId(),
                        dataBeanList_administrator.get(i).getDescription(),
                        dataBeanList_administrator.get(i).isMasterFlag(),
                        dataBeanList_administrator.get(i).getMobiles(),
                        dataBeanList_administrator.get(i).getPost(),
                        dataBeanList_administrator.get(i).getUserId(),
                        "" + dataBeanList_administrator.get(i).getId(),
                        dataBeanList_administrator.get(i).getName(),
                        dataBeanList_administrator.get(i).getPostLevel(),
                        dataBeanList_administrator.get(i).getNickname(),
                        dataBeanList_administrator.get(i).getUserImId(),
                        manager,
                        dataBeanList_administrator.get(i).isVip()
                ));
            }
            for (int i = 0; i < dataBeanList_member.size(); i++) {
                dataBeanList.add(new SortBean(
                        dataBeanList_member.get(i).getCompanyId(),
                        dataBeanList_member.get(i).getDescription(),
                        dataBeanList_member.get(i).isMasterFlag(),
                        dataBeanList_member.get(i).getMobiles(),
                        dataBeanList_member.get(i).getPost(),
                        dataBeanList_member.get(i).getUserId(),
                        "" + dataBeanList_member.get(i).getId(),
                        dataBeanList_member.get(i).getName(),
                        dataBeanList_member.get(i).getPostLevel(),
                        dataBeanList_member.get(i).getNickname(),
                        dataBeanList_member.get(i).getUserImId(),
                        manager,
                        dataBeanList_member.get(i).isVip()
                ));
            }
            // Only members are sorted; administrators keep server order above them.
            Collections.sort(dataBeanList, new SortComparator());
            for (int i = 0; i < dataBeanList.size(); i++) {
                mList.add(new SortBean(dataBeanList.get(i).getCompanyId(),
                        dataBeanList.get(i).getDescription(),
                        dataBeanList.get(i).isMasterFlag(),
                        dataBeanList.get(i).getMobiles(),
                        dataBeanList.get(i).getPost(),
                        dataBeanList.get(i).getUserId(),
                        "" + dataBeanList.get(i).getId(),
                        dataBeanList.get(i).getName(),
                        dataBeanList.get(i).getPostLevel(),
                        dataBeanList.get(i).getNickname(),
                        dataBeanList.get(i).getUserImId(),
                        manager,
                        dataBeanList.get(i).isVip()
                ));
            }

            // The empty view appears only when both filtered groups are empty.
            if (mList.size() != 0) {
                rl_no_data.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
            }

            mSortAdaper = new SortAdaper(R.layout.item_organization_administrator_new, mList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mSortAdaper);
            // The adapter passes the row position, its master flag and its user id, and the
            // logged-in user's own row is ignored. An administrator row has its admin rights
            // revoked. A member row is removed, and the title optimistically shows countMember
            // minus one. The request sends the row's id string from mList, while the own-row test
            // uses the user id.
            mSortAdaper.setOnDelListener(new onSwipeListener() {
                @Override
                public void onDel(int pos, boolean isMasterFlag, int Id) {
                    if (Id != Integer.valueOf(currentId)) {
                        if (isMasterFlag) {
                            getOrganizationMaster(organizationId+"",  "false", mList.get(pos).getId());
                        } else {
                            getOrganizationMembersDelect(organizationId+"",  mList.get(pos).getId());
                            modularTitle1.setText(countMember-1 + "人");
                        }
                    }
                }

                @Override
                public void onDel1(int pos, int Id) {
                }
            });

            // Outside edit mode, a row with a company id opens ShopInfoDetailsActivity for it. In
            // edit mode only non-administrator rows toggle; each toggle updates index, the
            // selected-count text and the bottom buttons' backgrounds. Taps on iv_check, also
            // registered in convert, reach this switch but fall to default.
            mSortAdaper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SortBean sortBean= (SortBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.ll_content:
                            if (!editorStatus) {
                                if (sortBean.getCompanyId() != null) {
                                    Intent intent = new Intent(NewOrganizationMembersListActivity.this, ShopInfoDetailsActivity.class);
                                    intent.putExtra("shopInfoId", sortBean.getCompanyId());
                                    startActivity(intent);
                                }
                            } else {
                                if (!sortBean.isMasterFlag()) {
                                    boolean isSelect = sortBean.isSelect();
                                    if (!isSelect) {
                                        index++;
                                        sortBean.setSelect(true);
                                    } else {
                                        sortBean.setSelect(false);
                                        index--;
                                    }
                                    tv_select_number.setText("已选" + index + "人");
                                    mSortAdaper.notifyDataSetChanged();
                                    // Red and green mark the batch buttons as usable. Grey matches
                                    // the index == 0 case, in which their click handlers do
                                    // nothing.
                                    if(index!=0){
                                        tv_delete_member.setBackgroundResource(R.drawable.solid_red_org);
                                        tv_set_master.setBackgroundResource(R.drawable.solid_green_org);
                                    }else{
                                        tv_delete_member.setBackgroundResource(R.drawable.solid_gray_org);
                                        tv_set_master.setBackgroundResource(R.drawable.solid_gray_org);
                                    }
                                }

                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Unfiltered path: the same construction as above, with every administrator and member
            // included.
            for (int i = 0; i < dataBeanList_member.size(); i++) {
                dataBeanList.add(new SortBean(
                        dataBeanList_member.get(i).getCompanyId(),
                        dataBeanList_member.get(i).getDescription(),
                        dataBeanList_member.get(i).isMasterFlag(),
                        dataBeanList_member.get(i).getMobiles(),
                        dataBeanList_member.get(i).getPost(),
                        dataBeanList_member.get(i).getUserId(),
                        "" + dataBeanList_member.get(i).getId(),
                        dataBeanList_member.get(i).getName(),
                        dataBeanList_member.get(i).getPostLevel(),
                        dataBeanList_member.get(i).getNickname(),
                        dataBeanList_member.get(i).getUserImId(),
                        manager,
                        dataBeanList_member.get(i).isVip()
                ));
            }
            for (int i = 0; i < dataBeanList_administrator.size(); i++) {
                mList.add(new SortBean(
                        dataBeanList_administrator.get(i).getCompanyId(),
                        dataBeanList_administrator.get(i).getDescription(),
                        dataBeanList_administrator.get(i).isMasterFlag(),
                        dataBeanList_administrator.get(i).getMobiles(),
                        dataBeanList_administrator.get(i).getPost(),
                        dataBeanList_administrator.get(i).getUserId(),
                        "" + dataBeanList_administrator.get(i).getId(),
                        dataBeanList_administrator.get(i).getName(),
                        dataBeanList_administrator.get(i).getPostLevel(),
                        dataBeanList_administrator.get(i).getNickname(),
                        dataBeanList_administrator.get(i).getUserImId(),
                        manager,
                        dataBeanList_administrator.get(i).isVip()
                ));
            }
            Collections.sort(dataBeanList, new SortComparator());
            for (int i = 0; i < dataBeanList.size(); i++) {
                mList.add(new SortBean(dataBeanList.get(i).getCompanyId(),
                        dataBeanList.get(i).getDescription(),
                        dataBeanList.get(i).isMasterFlag(),
                        dataBeanList.get(i).getMobiles(),
                        dataBeanList.get(i).getPost(),
                        dataBeanList.get(i).getUserId(),
                        "" + dataBeanList.get(i).getId(),
                        dataBeanList.get(i).getName(),
                        dataBeanList.get(i).getPostLevel(),
                        dataBeanList.get(i).getNickname(),
                        dataBeanList.get(i).getUserImId(),
                        manager,
                        dataBeanList.get(i).isVip()
                ));
            }

            if (mList.size() != 0) {
                rl_no_data.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
            }

            mSortAdaper = new SortAdaper(R.layout.item_organization_administrator_new, mList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mSortAdaper);
            // Same behaviour as the delete handler in the search branch.
            mSortAdaper.setOnDelListener(new onSwipeListener() {
                @Override
                public void onDel(int pos, boolean isMasterFlag, int Id) {
                    if (Id != Integer.valueOf(currentId)) {
                        if (isMasterFlag) {
                            getOrganizationMaster(organizationId+"",  "false", mList.get(pos).getId());
                        } else {
                            getOrganizationMembersDelect(organizationId+"",  mList.get(pos).getId());
                            modularTitle1.setText(countMember-1 + "人");
                        }
                    }
                }

                @Override
                public void onDel1(int pos, int Id) {
                }
            });
            mSortAdaper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SortBean sortBean= (SortBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.ll_content:
                            if (!editorStatus) {
                                if (sortBean.getCompanyId() != null) {
                                    Intent intent = new Intent(NewOrganizationMembersListActivity.this, ShopInfoDetailsActivity.class);
                                    intent.putExtra("shopInfoId", sortBean.getCompanyId());
                                    startActivity(intent);
                                }
                            } else {
                                if (!sortBean.isMasterFlag()) {
                                    boolean isSelect = sortBean.isSelect();
                                    if (!isSelect) {
                                        index++;
                                        sortBean.setSelect(true);
                                    } else {
                                        sortBean.setSelect(false);
                                        index--;
                                    }
                                    tv_select_number.setText("已选" + index + "人");
                                    mSortAdaper.notifyDataSetChanged();
                                    if(index!=0){
                                        tv_delete_member.setBackgroundResource(R.drawable.solid_red_org);
                                        tv_set_master.setBackgroundResource(R.drawable.solid_green_org);
                                    }else{
                                        tv_delete_member.setBackgroundResource(R.drawable.solid_gray_org);
                                        tv_set_master.setBackgroundResource(R.drawable.solid_gray_org);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Renders one row per SortBean in mList. Besides name, post and company text, it decides which
     * section header or letter key a row shows and which controls are visible for the current edit
     * mode and the logged-in user. It also wires each row's click handlers. Its own mEditMode copy
     * changes only through setEditMode.
     */
    public class SortAdaper extends BaseQuickAdapter<SortBean, BaseViewHolder> {
        /**
         * 删除监听
         */
        private onSwipeListener mOnSwipeListener;
        int mEditMode = STATE_DEFAULT;
        public SortAdaper(int layoutResId, List<SortBean> data) {
            super(layoutResId, data);
            // mData holds the same list object passed to super, which is the activity's mList.
            // convert uses it to compare a row's letter with the row above.
            mData = data;
        }

        List<SortBean> mData;


        /**
         * Views are set explicitly on both branches of each check because BaseQuickAdapter
         * recycles row views. A branch that skipped a view would leave it showing a previous row's
         * state.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder helper, SortBean item) {
            helper.getView(R.id.swipemenulayout);

            LinearLayout ll_master_number = helper.getView(R.id.ll_master_number);
            TextView tv_master_number = helper.getView(R.id.tv_master_number);

            LinearLayout ll_key = helper.getView(R.id.ll_key);
            helper.getView(R.id.tv_key);
            helper.getView(R.id.ll_content);
            helper.getView(R.id.iv_check);
            helper.getView(R.id.ll_content_left);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_master = helper.getView(R.id.tv_master);
            TextView tv_position = helper.getView(R.id.tv_position);
            TextView tv_position1 = helper.getView(R.id.tv_position1);
            TextView tv_company_name = helper.getView(R.id.tv_company_name);
            LinearLayout ll_content_right = helper.getView(R.id.ll_content_right);
            TextView tv_telephone = helper.getView(R.id.tv_telephone);
            TextView tv_chat = helper.getView(R.id.tv_chat);
            helper.getView(R.id.view);
            Button btn_delect = helper.getView(R.id.btn_delect);
            ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);

            if(item.isVip()){
                iv_vip_logo2.setVisibility(View.VISIBLE);
            }else {
                iv_vip_logo2.setVisibility(View.GONE);
            }

            // Shows the name, falling back to the nickname, with the first case-insensitive
            // occurrence of the current search text coloured.
            if (!TextUtils.isEmpty(item.getName())) {
                tv_name.setText(PartTextColorHeightLight(item.getName(), et_search.getText().toString()));
            } else {
                tv_name.setText(PartTextColorHeightLight(item.getNickname(), et_search.getText().toString()));
            }

            // The button is red only when the viewer is a manager and the row's post level is 0 or
            // below, which is exactly when the button's click opens a confirmation. Every other
            // row gets grey.
            if (item.isManager()) {
                if (item.getPostLevel() > 0) {
                    btn_delect.setBackgroundColor(getResources().getColor(R.color.transparent99_gray));
                } else {
                    btn_delect.setBackgroundColor(getResources().getColor(R.color.priceRed));
                }

            } else {
                btn_delect.setBackgroundColor(getResources().getColor(R.color.transparent99_gray));
            }

            // Cleared first so a recycled view does not keep the previous row's dialer. A handler
            // is set again only for other users' rows that have at least one mobile number.
            tv_telephone.setOnClickListener(null);
            if (item.getUserId() != Integer.valueOf(currentId)) {
                List<CompanyEntity.EntityBean.PhoneListBean> phoneListBeans = new ArrayList<>();
                if (!CollectionUtil.isEmpty(item.getMobiles())) {
                    for (int i = 0; i < item.getMobiles().size(); i++) {
                        // Each mobile becomes a PhoneListBean with "" and 0 in its other fields.
                        // The dialog's selection callback hands a string to RemindDiglog_For_Call.
                        phoneListBeans.add(new CompanyEntity.EntityBean.PhoneListBean("", 0, item.getMobiles().get(i), 0));
                    }
                    tv_telephone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ListViewCompanyDialog dialog = new ListViewCompanyDialog(NewOrganizationMembersListActivity.this, new ListViewCompanyDialog.onItemViewClickListener() {
                                @Override
                                public void onItemViewClick(String title) {
                                    RemindDiglog_For_Call(title);
                                }
                            }, phoneListBeans);
                            dialog.show();

                        }
                    });
                }
            }
            // Opens ChatActivity with the row's IM id. The "state" extra uses the nickname when
            // present and otherwise the IM id itself.
            tv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentHMS = new Intent(NewOrganizationMembersListActivity.this, ChatActivity.class);
                    intentHMS.putExtra("targetId", item.getUserImId());
                    if (!TextUtils.isEmpty(item.getNickname())) {
                        intentHMS.putExtra("state", item.getNickname());
                    } else {
                        intentHMS.putExtra("state", item.getUserImId());
                    }
                    startActivity(intentHMS);
                }
            });

            if (!TextUtils.isEmpty(item.getDescription())) {
                tv_company_name.setText(item.getDescription());
                tv_company_name.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the company line's space in the layout.
                tv_company_name.setVisibility(View.INVISIBLE);
            }

            // Post level 1 uses tv_position and every other level uses tv_position1. Either one is
            // hidden when the post text is empty.
            if (item.getPostLevel() == 1) {
                tv_position.setVisibility(View.VISIBLE);
                tv_position1.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getPost())) {
                    tv_position.setVisibility(View.VISIBLE);
                    tv_position.setText(item.getPost());
                } else {
                    tv_position.setVisibility(View.GONE);
                }

            } else {
                tv_position.setVisibility(View.GONE);
                tv_position1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getPost())) {
                    tv_position1.setVisibility(View.VISIBLE);
                    tv_position1.setText(item.getPost());
                } else {
                    tv_position1.setVisibility(View.GONE);
                }
            }

            // Administrator rows hide the letter key and show the master tag. Only the row at
            // position 0 carries the section header with the administrator count, for example 3
            // for three filtered administrators.
            if (item.isMasterFlag()) {
                ll_key.setVisibility(View.GONE);
                tv_master.setVisibility(View.VISIBLE);
                if (helper.getLayoutPosition() == 0) {
                    ll_master_number.setVisibility(View.VISIBLE);
                    tv_master_number.setText("管理员（" + dataBeanList_administrator.size() + "人）");
                } else {
                    ll_master_number.setVisibility(View.GONE);
                }
                btn_delect.setText("取消管理员");
            } else {
                ll_master_number.setVisibility(View.GONE);
                ll_key.setVisibility(View.VISIBLE);
                tv_master.setVisibility(View.GONE);
                btn_delect.setText("删除成员");
            }

            // The letter text is set on every row, and the checks below decide whether it is
            // visible.
            helper.setText(R.id.tv_key, item.getWord());

            // Letter keys for the member section. The first member row, whose position equals the
            // administrator count, always shows its key. Later rows show it only when their word
            // differs from the row above, so words A, A, B show keys on the first and third. Rows
            // before that position are not changed here.
            if (helper.getLayoutPosition() == dataBeanList_administrator.size()) {
                helper.getView(R.id.ll_key).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_key).setVisibility(View.VISIBLE);
            } else if (helper.getLayoutPosition() > dataBeanList_administrator.size()) {
                if (mData.get(helper.getLayoutPosition()).getWord().equals(mData.get(helper.getLayoutPosition() - 1).getWord())) {
                    helper.getView(R.id.ll_key).setVisibility(View.GONE);
                    helper.getView(R.id.tv_key).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_key).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                }
            }
            //区分是否是编辑
            if (mEditMode == 0&&item.getUserId() != Integer.valueOf(currentId)) {
                ll_content_right.setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_check).setVisibility(View.GONE);
            } else if (mEditMode == 0&&item.getUserId() == Integer.valueOf(currentId)) {
                ll_content_right.setVisibility(View.GONE);
                helper.getView(R.id.iv_check).setVisibility(View.GONE);
            } else {
                ll_content_right.setVisibility(View.GONE);
                if(item.isMasterFlag()){
                    helper.getView(R.id.iv_check).setVisibility(View.INVISIBLE);
                }else {
                    helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                }
                if (item.isSelect()) {
                    helper.getView(R.id.iv_check).setBackgroundResource(R.mipmap.icon_choose_selected);
                } else {
                    helper.getView(R.id.iv_check).setBackgroundResource(R.mipmap.icon_choose_default);
                }
            }

            //设置删除按钮的点击事件
            btn_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation opens only when a listener is set, the viewer is a manager
                    // and the row's post level is 0 or below; any other tap does nothing. The
                    // message depends on whether the row is an administrator.
                    if (mOnSwipeListener != null) {
                        String msg = "";
                        if (item.isMasterFlag()) {
                            msg = "是否取消管理员";
                        } else {
                            msg = "是否删除成员";
                        }
                        if (item.isManager()) {
                            if (item.getPostLevel() <= 0) {
                                DeletePostDiglog deletePostDiglog = new DeletePostDiglog(NewOrganizationMembersListActivity.this).builder()
                                        .setCancelable(true)
                                        .setMsg(msg)
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).setPositiveButton("确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // getAdapterPosition is read when the user confirms
                                                // rather than captured at bind time, so the position
                                                // stays current if rows moved after binding.
                                                mOnSwipeListener.onDel(helper.getAdapterPosition(), item.isMasterFlag(), item.getUserId());
                                            }
                                        });
                                deletePostDiglog.show();
                            }

                        }

                    }
                }
            });
            // Registers these children with BaseQuickAdapter so that taps on them reach the
            // activity's OnItemChildClickListener.
            helper.addOnClickListener(R.id.iv_check);
            helper.addOnClickListener(R.id.ll_content);
        }

        /**
         * @param editMode 当前模式
         */
        public void setEditMode(int editMode) {
            // Changing mode redraws every row, because checkbox and control visibility depend on
            // it.
            this.mEditMode = editMode;
            notifyDataSetChanged();
        }

        public onSwipeListener getOnDelListener() {
            return mOnSwipeListener;
        }

        //删除监听设置
        public void setOnDelListener(onSwipeListener mOnDelListener) {
            this.mOnSwipeListener = mOnDelListener;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each edit reloads both groups with the full text. In edit mode changes are ignored, since a
     * reload would rebuild the rows and lose the current selection.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!editorStatus) {
            searchInput(editable.toString());
        }
    }

    /**
     * 提示拨打电话
     *
     * @param phone
     */
    private void RemindDiglog_For_Call(final String phone) {
        // Asks before dialing. ACTION_CALL places the call directly, which requires the CALL_PHONE
        // runtime permission. If CheckPermissionManager.Check passes but the permission is not
        // granted, Check is invoked again and no call is placed on this tap.
        PhotoRemindDiglog builder = new PhotoRemindDiglog(this);
        builder.builder();
        builder.setCancelable(true);
        builder.setMsg("是否确认拨打：" + phone);
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.disMiss();
            }
        });
        builder.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.disMiss();
                //检查权限
                CheckPermissionManager manager = new CheckPermissionManager(NewOrganizationMembersListActivity.this);
                // Inside this handler, manager is the local CheckPermissionManager, which hides
                // the activity's boolean field of the same name.
                if (manager.Check(NewOrganizationMembersListActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE)) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(NewOrganizationMembersListActivity.this, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        manager.Check(NewOrganizationMembersListActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * 根据shopId获取店铺信息
     *
     * @param shopId
     */
    public void getNetWorkShopInfo(final String shopId, final String productId) {
        // Looks up a shop by id and, on success, opens ShopZiXunChatActivity for the first shop in
        // the reply, passing the given productId. A reply with success false opens nothing, and
        // malformed JSON or an empty shop list that makes get(0) throw is caught and ends
        // silently. hud_dialog is dismissed in both callbacks when it exists.
        OkHttpUtils
                .get()
                .url(URLConstant.getLocalShopInfoFromShopId(shopId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject js = new JSONObject(response);
                            boolean success = js.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                LocalShopInfoBeanFormId localShopInfoBeanFormId = gson.fromJson(response, LocalShopInfoBeanFormId.class);
                                LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);
                                Intent intent = new Intent(NewOrganizationMembersListActivity.this, ShopZiXunChatActivity.class);
                                intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                                intent.putExtra("name", shopInfoListBean.getShopInfoName());
                                intent.putExtra("shopInfoId", shopInfoListBean.getShopInfoId() + "");
                                intent.putExtra("productId", productId);
                                startActivity(intent);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 搜索词高亮显示
     *
     * @param str    需要精确查询的字符串
     * @param search 需要改变字体颜色的指定字符串
     */
    private SpannableString PartTextColorHeightLight(String str, String search) {
        // Finds the first case-insensitive match and colours that span. For str "Tea Shop" and
        // search "shop", the index is 4 and the span runs from 4 to 8. Only one occurrence is
        // coloured, and with no match the plain text is returned. str must be non-null.
        int index04 = str.toLowerCase().indexOf(search.toLowerCase());
        if (index04 == -1) {
            return new SpannableString(str);
        }
        SpannableString spannableString06 = new SpannableString(str);
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#FF2E2E"));
        spannableString06.setSpan(colorSpan04, index04, index04 + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString06;
    }

    private void updateEditState() {
        // Flips between the two modes. Entering shows the bottom bar and switches row taps to
        // selection. Leaving also clears every selection and resets index. Both paths pass the
        // mode to the adapter, which redraws all rows.
        mEditMode = mEditMode == STATE_DEFAULT ? STATE_EDIT : STATE_DEFAULT;
        if (mEditMode == STATE_EDIT) {
            tv_administrator_edit.setText("取消");
            layBottom.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            tv_administrator_edit.setText("管理成员");
            layBottom.setVisibility(View.GONE);
            editorStatus = false;
            setAllItemUnchecked();
        }
        mSortAdaper.setEditMode(mEditMode);
    }

    private void setAllItemUnchecked() {
        // Returns early before any load has created the adapter. Otherwise it clears every row's
        // selection, redraws, zeroes index and resets the count text. Because index is now 0, both
        // buttons end up grey.
        if (mSortAdaper == null) {
            return;
        }
        for(int i=0;i<mList.size();i++){
            mList.get(i).setSelect(false);
        }
        mSortAdaper.notifyDataSetChanged();
        index=0;
        tv_select_number.setText("已选" + index + "人");
        if(index!=0){
            tv_delete_member.setBackgroundResource(R.drawable.solid_red_org);
            tv_set_master.setBackgroundResource(R.drawable.solid_green_org);
        }else{
            tv_delete_member.setBackgroundResource(R.drawable.solid_gray_org);
            tv_set_master.setBackgroundResource(R.drawable.solid_gray_org);
        }
    }
    public static void runLayoutAnimation(final RecyclerView recyclerView) {
        // Replays the bottom-up layout animation on the list. The RecyclerView must already have
        // an adapter, because that adapter is notified before the animation is scheduled.
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * 成员删除   取消组织成员
     *
     * @param memberIds 要设置的用户id列表
     */
    private void getOrganizationMembersDelect(String orgId, String memberIds) {
        // Removes the given comma-separated members and sends the logged-in user's id as userId.
        // On success countMember drops by the number of ids, so "12,15" with 20 members gives 18,
        // and the load chain restarts. On failure or network error the title goes back to
        // countMember, undoing the optimistic value the caller showed. A JSON error only prints
        // the stack trace.
        OkHttpUtils
                .post()
                .url(URLConstant.getOrganizationMembersDelect())
                .addParams("orgId", orgId)
                .addParams("userId", currentId)
                .addParams("memberIds", memberIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        modularTitle1.setText(countMember + "人");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            boolean success = js.getBoolean("success");
                            if (success) {
                                // split on a string without commas yields one element, so a single
                                // id counts as one removal.
                                countMember -= memberIds.split(",").length;
                                modularTitle1.setText(countMember + "人");
                                et_search.setHint("搜索想要查询的信息");
                                // Clearing the text first makes the box match the empty search
                                // used by the reload, so the staleness check does not drop its
                                // response.
                                et_search.setText("");
                                mList.clear();
                                dataBeanList.clear();
                                getOrganizationMembers1( organizationId,"");
                            } else {
                                modularTitle1.setText(countMember + "人");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 设为管理员  取消管理员
     *
     * @param master    true：设为管理员  false：取消管理员
     * @param memberIds 要设置的用户id列表
     */

    private void getOrganizationMaster(String orgId, String master, String memberIds) {
        // Grants administrator status (master "true") or revokes it (master "false") for the
        // comma-separated ids. Only success changes the screen: the search box is cleared and the
        // whole list reloads, moving the affected rows between the two sections. Errors and a
        // success value of false leave the list as it was.
        OkHttpUtils
                .post()
                .url(URLConstant.getOrganizationMaster())
                .addParams("userId", currentId)
                .addParams("orgId", orgId)
                .addParams("master", master)
                .addParams("memberIds", memberIds)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            boolean success = js.getBoolean("success");
                            if (success) {
                                et_search.setHint("搜索想要查询的信息");
                                et_search.setText("");
                                mList.clear();
                                dataBeanList.clear();
                                getOrganizationMembers1( organizationId,"");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
