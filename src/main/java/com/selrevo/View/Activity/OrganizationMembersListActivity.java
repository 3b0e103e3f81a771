/*
 * Shows an organization's members as a letter-indexed list, with the administrators nested in a
 * header inside the first row, and lets a manager select rows to delete or promote. A load runs as
 * two chained POSTs to the same members URL: master=true gives the header list, then master=false
 * gives the rows. Both are filtered by the search text and then turned into sorted SortBean
 * entries in mList, which a new SortAdaper renders. A generation counter drops responses from
 * loads that a newer load has replaced. Edit mode, the selection count in index and the member
 * count are shared activity state. Every delete or promote request reloads both lists when it
 * answers.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.ListViewCompanyDialog;
import com.selrevo.Dialog.PhotoRemindDiglog;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.Entity.OrganizationMembersEntity;
import com.selrevo.Entity.SortBean;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.SortComparator;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.onSwipeListener;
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
 * Watches its own search field as a TextWatcher, so each edit of the text starts a fresh two-step
 * load.
 */
public class OrganizationMembersListActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.sidebar)
    SideBarLayout sidebarView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView_member)
    RecyclerView recyclerView_member;
    @BindView(R.id.modular_title1)
    TextView modularTitle1;
    @BindView(R.id.tv_administrator_edit)
    TextView tv_administrator_edit;
    @BindView(R.id.tv_delete_member)
    TextView tv_delete_member;
    @BindView(R.id.tv_set_master)
    TextView tv_set_master;
    @BindView(R.id.tv_select_number)
    TextView tv_select_number;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    /**
     * Regular-member rows, sorted by SortComparator. The same list object is handed to every
     * SortAdaper, so local removals need only notifyDataSetChanged. When no regular member is
     * present it holds one placeholder with companyId -1, which carries the administrator list so
     * the header can still render.
     */
    List<SortBean> mList = new ArrayList<>();
    SortAdaper mSortAdaper;
    private RvAdapter rvAdapter;
    /**
     * -1 means no scroll is being tracked. onScrollStateChanged sets it, and onScrolled updates
     * the sidebar letter only while it is not -1.
     */
    int mScrollState = -1;
    /**
     * Edit mode for the whole screen. updateEditState toggles it and pushes it to the adapter. A
     * reload returns it to STATE_DEFAULT, and the newly built adapter also starts in its default
     * mode, so the two agree.
     */
    private int mEditMode = STATE_DEFAULT;
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_EDIT = 1;
    /**
     * Taken from the launching intent; only when true is the manage-members button shown.
     */
    private boolean manager;
    /**
     * Member total from the intent, shown in the title. Deletes lower it ahead of the server's
     * answer, and each failed delete raises it by one.
     */
    private int countMember;
    /**
     * Static so the chat click in either adapter can show the spinner and the shop-info callbacks
     * can dismiss it.
     */
    private static KProgressHUD hud_dialog;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private SharedPreferences sharedPreferences;
    /**
     * Read from preferences in onCreate. Each bind parses it with Integer.valueOf to hide the call
     * and chat buttons on the current user's own row, and it is sent with delete and promote
     * requests.
     */
    private static String userId;
    /**
     * True only while edit mode is on; the checkbox click handler ignores clicks while it is
     * false.
     */
    private boolean editorStatus = false;
    /**
     * Number of rows currently ticked. The delete and set-master buttons do nothing while it is 0,
     * and a delete subtracts it from countMember.
     */
    private int index = 0;
    /**
     * Organization whose members are loaded; defaults to 0 when the intent has no "Id" extra.
     */
    private int organizationId;
    /**
     * Load counter. Each call to getOrganizationMembers1 increments it, and both of its callbacks
     * compare their captured value to it. Example: typing "a" then "ab" starts generations 1 and
     * 2, so a generation-1 reply arriving later is dropped.
     */
    private int loadGeneration;

    //页面名称
    protected String getPageName() {
        return "成员列表界面";
    }

    public int getLayoutId() {
        return R.layout.activity_organization_members_list;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; none of the views below can be used before this call.
        ButterKnife.bind(this);

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        //获取用户id
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        // Missing extras fall back to 0, 0 and false, so a launch without them loads organization
        // 0 and hides the edit button.
        organizationId = intent.getIntExtra("Id", 0);
        countMember = intent.getIntExtra("countMember", 0);
        manager = intent.getBooleanExtra("manager", false);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrganizationMembersListActivity.this.finish();
            }
        });

        modularTitle.setText("成员");
        // The title count comes from the intent, not from the loaded rows; only deletes change it
        // afterwards.
        modularTitle1.setText(countMember + "人");
        if (manager) {
            tv_administrator_edit.setVisibility(View.VISIBLE);
        } else {
            tv_administrator_edit.setVisibility(View.GONE);
        }

        tv_administrator_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode starts only when real rows exist. An empty list (before the first
                // load) or the companyId -1 placeholder blocks it, which also keeps mSortAdaper
                // from being used before a load has created it.
                if (mList.size() != 0 && mList.get(0).getCompanyId() != -1) {
                    updateEditState();
                }
            }
        });

        tv_delete_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked the button is inert.
                if (index != 0) {
                    deleteCheckItem();
                }
            }
        });

        tv_set_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index != 0) {
                    // Captures the administrator list from the first row before any removal, so a
                    // placeholder added below can still carry it.
                    List<OrganizationMembersEntity.EntityBean> dataBeanList = mList.get(0).getDataBeanList();
                    if (mSortAdaper == null) {
                        return;
                    }
                    // Walks backwards so removing a row does not shift rows not yet visited.
                    // Example: with rows 1 and 2 ticked out of 3, row 2 goes first, then row 1.
                    for (int i = mList.size() - 1; i >= 0; i--) {
                        if (mList.get(i).isSelect()) {
                            // One request per ticked row. Each answer triggers a full reload,
                            // which rebuilds the rows from the server.
                            getOrganizationMaster(mList.get(i).getId(), "true");
                            mList.remove(i);
                        }
                    }

                    // If rows remain, only the selection counter is cleared. Otherwise the single
                    // placeholder restores the administrator header and edit mode is switched off.
                    if (mList.size() != 0) {
                        index = 0;
                        tv_select_number.setText("已选" + index + "人");
                    } else {

                        for (int i = 0; i < 1; i++) {
                            mList.add(new SortBean(-1, "", false, null, "", 0, dataBeanList, "", ""));
                        }

                        tv_administrator_edit.setText("管理成员");
                        layBottom.setVisibility(View.GONE);
                        editorStatus = false;
                    }

                    mSortAdaper.notifyDataSetChanged();
                }
            }
        });
        sidebarView.isShow("不显示");

        // Starts untracked so the layout-driven onScrolled calls of the first load do not touch
        // the sidebar.
        mScrollState = -1;
        // Sidebar and scroll listeners are attached before the first load, which fills mList.
        connectData();
        //监听输入框
        et_search.addTextChangedListener(this);
        // Initial load with no search text.
        getOrganizationMembers1(organizationId, "");
    }

    private void searchInput(String s) {
        // Both branches make the same call; an empty string means no filtering, because fillData1
        // and fillData2 test it with TextUtils.isEmpty.
        if (!s.equals("")) {
            getOrganizationMembers1(organizationId, s);
        } else {
            getOrganizationMembers1(organizationId, "");
        }
    }

    /**
     * Links the sidebar letters and the list in both directions: touching a letter scrolls the
     * list, and scrolling the list highlights the top row's letter.
     */
    private void connectData() {
        sidebarView.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String word) {
                // Linear scan for the first row whose word equals the touched letter. Since mList
                // is sorted, that row starts the section; with no match the list stays put.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getWord().equals(word)) {
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView_member.getLayoutManager();
                        // Offset 0 puts the matching row at the very top.
                        llm.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        recyclerView_member.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls onScrolled after layout changes, and this guard keeps
                // those calls from moving the sidebar when no scroll state has been reported.
                if (mScrollState != -1) {
                    int firstItemPosition = 0;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    }
                    // Highlights the letter of the first visible row.
                    sidebarView.OnItemScrollUpdateText(mList.get(firstItemPosition).getWord());
                    if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Back to untracked once the scroll settles, so later layout passes are
                        // ignored again.
                        mScrollState = -1;
                    }
                }
            }
        });
    }

    /**
     * 获取社团成员列表
     */
    private void getOrganizationMembers1(int Id, String searchText) {
        // Pre-increment starts a new generation, making every callback of an earlier load stale.
        final int generation = ++loadGeneration;
        OkHttpUtils
                .post()
                .url(URLConstant.getOrganizationMembers(Id))
                .addParams("master", "true")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure it only logs: the old rows stay and the second request is not
                        // made.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        // Drops the reply if a newer load began while this one was in flight.
                        if (generation != loadGeneration) {
                            return;
                        }
                        Gson gson = new Gson();
                        OrganizationMembersEntity organizationMembersEntity = gson.fromJson(response, OrganizationMembersEntity.class);
                        fillData1(organizationMembersEntity, Id, searchText);
                    }
                });
    }


    /**
     * 获取社团成员列表
     */
    private void fillData1(OrganizationMembersEntity organizationMembersEntity, int Id, String searchText) {
        // The parsed list is filtered in place. Both branches then fetch the regular members,
        // passing the administrator list along.
        List<OrganizationMembersEntity.EntityBean> dataBeanList = organizationMembersEntity.getEntity();
        if (!TextUtils.isEmpty(searchText)) {
            for (Iterator<OrganizationMembersEntity.EntityBean> it = dataBeanList.iterator(); it.hasNext(); ) {
                OrganizationMembersEntity.EntityBean str = it.next();
                // Filtering uses String.contains, which is case-sensitive. Example: searching "Li"
                // keeps "Li Ming" but drops "li hua", though highlighting later ignores case.
                if (!str.getName().contains(searchText)) {
                    it.remove();
                }
            }
            getOrganizationMembers2(Id, dataBeanList, searchText);
        } else {
            getOrganizationMembers2(Id, dataBeanList, searchText);
        }

    }

    /**
     * 获取社团成员列表
     */
    private void getOrganizationMembers2(int id, List<OrganizationMembersEntity.EntityBean> dataBeanList, String searchText) {
        // Reuses the current generation rather than incrementing it, so this request counts as
        // part of the load that started it. A newer getOrganizationMembers1 call in between makes
        // it stale.
        final int generation = loadGeneration;
        OkHttpUtils
                .post()
                .url(URLConstant.getOrganizationMembers(id))
                .addParams("master", "false")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Gson gson = new Gson();
                        // Same stale check as the first step, so half of an old load never mixes
                        // with a new one.
                        if (generation != loadGeneration) {
                            return;
                        }
                        OrganizationMembersEntity organizationMembersEntity = gson.fromJson(response, OrganizationMembersEntity.class);
                        fillData2(organizationMembersEntity, dataBeanList, searchText);
                    }
                });
    }

    private void fillData2(OrganizationMembersEntity organizationMembersEntity, List<OrganizationMembersEntity.EntityBean> dataBeanList, String searchText) {
        // Every completed load ends edit mode and zeroes the selection before the rows are
        // rebuilt.
        resetEditState();
        List<OrganizationMembersEntity.EntityBean> dataBeanList1 = organizationMembersEntity.getEntity();
        // The search branch filters regular members by the same case-sensitive contains test as
        // fillData1.
        if (!TextUtils.isEmpty(searchText)) {
            for (Iterator<OrganizationMembersEntity.EntityBean> it = dataBeanList1.iterator(); it.hasNext(); ) {
                OrganizationMembersEntity.EntityBean str = it.next();
                if (!str.getName().contains(searchText)) {
                    it.remove();
                }
            }

            // If administrators match but no member does, a single placeholder row keeps the
            // administrator header visible.
            if (dataBeanList.size() != 0 && dataBeanList1.size() == 0) {
                mList.clear();
                for (int i = 0; i < 1; i++) {
                    mList.add(new SortBean(-1, "", false, null, "", 0, dataBeanList, "", ""));
                }
                Collections.sort(mList, new SortComparator());
                // A new adapter is built on every load over the shared mList. Its own edit mode
                // starts at default, matching resetEditState.
                mSortAdaper = new SortAdaper(R.layout.item_organization_administrator, mList);
                recyclerView_member.setLayoutManager(new LinearLayoutManager(this));
                recyclerView_member.setAdapter(mSortAdaper);
                recyclerView_member.setNestedScrollingEnabled(false);
            } else {
                mList.clear();
                for (int i = 0; i < dataBeanList1.size(); i++) {
                    // A null companyId is stored as 0, which the row's chat button treats as
                    // having no company; -1 stays reserved for the placeholder.
                    if (dataBeanList1.get(i).getCompanyId() != null) {
                        // Every row holds a reference to the same administrator list. The member
                        // id is turned into a string for the delete and promote requests.
                        mList.add(new SortBean(dataBeanList1.get(i).getCompanyId(), dataBeanList1.get(i).getDescription(), dataBeanList1.get(i).isMasterFlag(), dataBeanList1.get(i).getMobiles(), dataBeanList1.get(i).getPost(), dataBeanList1.get(i).getUserId(), dataBeanList, "" + dataBeanList1.get(i).getId(), dataBeanList1.get(i).getName()));
                    } else {
                        mList.add(new SortBean(0, dataBeanList1.get(i).getDescription(), dataBeanList1.get(i).isMasterFlag(), dataBeanList1.get(i).getMobiles(), dataBeanList1.get(i).getPost(), dataBeanList1.get(i).getUserId(), dataBeanList, "" + dataBeanList1.get(i).getId(), dataBeanList1.get(i).getName()));
                    }
                }

                Collections.sort(mList, new SortComparator());
                mSortAdaper = new SortAdaper(R.layout.item_organization_administrator, mList);
                recyclerView_member.setLayoutManager(new LinearLayoutManager(this));
                recyclerView_member.setAdapter(mSortAdaper);
                recyclerView_member.setNestedScrollingEnabled(false);
            }

            // The empty-state view appears only when both filtered lists are empty.
            if (dataBeanList1.size() == 0 && dataBeanList.size() == 0) {
                recyclerView_member.setVisibility(View.GONE);
                sidebarView.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            } else {
                recyclerView_member.setVisibility(View.VISIBLE);
                sidebarView.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
            }
        } else {
            // Without search text, a placeholder is added whenever there are no regular members,
            // even if there are no administrators either; the empty-state check below then hides
            // the list.
            mList.clear();
            if (dataBeanList1.size() != 0) {
                for (int i = 0; i < dataBeanList1.size(); i++) {
                    if (dataBeanList1.get(i).getCompanyId() != null) {
                        mList.add(new SortBean(dataBeanList1.get(i).getCompanyId(), dataBeanList1.get(i).getDescription(), dataBeanList1.get(i).isMasterFlag(), dataBeanList1.get(i).getMobiles(), dataBeanList1.get(i).getPost(), dataBeanList1.get(i).getUserId(), dataBeanList, "" + dataBeanList1.get(i).getId(), dataBeanList1.get(i).getName()));
                    } else {
                        mList.add(new SortBean(0, dataBeanList1.get(i).getDescription(), dataBeanList1.get(i).isMasterFlag(), dataBeanList1.get(i).getMobiles(), dataBeanList1.get(i).getPost(), dataBeanList1.get(i).getUserId(), dataBeanList, "" + dataBeanList1.get(i).getId(), dataBeanList1.get(i).getName()));
                    }
                }
            } else {
                for (int i = 0; i < 1; i++) {
                    mList.add(new SortBean(-1, "", false, null, "", 0, dataBeanList, "", ""));
                }
            }

            // Sorting groups rows by their index word, which the adapter's section headers and the
            // sidebar lookup depend on.
            Collections.sort(mList, new SortComparator());
            mSortAdaper = new SortAdaper(R.layout.item_organization_administrator, mList);
            recyclerView_member.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_member.setAdapter(mSortAdaper);

            recyclerView_member.setNestedScrollingEnabled(false);
            if (dataBeanList1.size() == 0 && dataBeanList.size() == 0) {
                recyclerView_member.setVisibility(View.GONE);
                sidebarView.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            } else {
                recyclerView_member.setVisibility(View.VISIBLE);
                sidebarView.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit reloads from the server; thanks to loadGeneration only the latest text's
        // results are shown.
        searchInput(s.toString());
    }

    /**
     * 拨打电话确认对话框
     */
    private void RemindDiglog_For_Call(String phoneNumber) {
        //做对话框
        PhotoRemindDiglog builder = new PhotoRemindDiglog(this);
        builder.builder();
        builder.setCancelable(true);
        builder.setMsg("是否确认拨打：" + phoneNumber);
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

                // The call goes ahead only when Check reports true.
                CheckPermissionManager manager = new CheckPermissionManager(OrganizationMembersListActivity.this);
                boolean Call = manager.Check(OrganizationMembersListActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                if (Call) {
                    //返回值：
                    //PackageManager.PERMISSION_GRANTED      权限已被授权
                    //PackageManager.PERMISSION_DENIED       权限被拒绝
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(OrganizationMembersListActivity.this, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The chosen number is placed into a tel: URI as given.
                        Uri phoneUri = Uri.parse("tel:" + phoneNumber);
                        intent.setData(phoneUri);
                        startActivity(intent); //不需要返回值
                    } else {
                        // Without the grant, Check is called again instead of dialing.
                        manager.Check(OrganizationMembersListActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                    }
                }
            }
        });
        builder.show();


    }

    //获取聊天室数据
    public void getNetWorkShopInfo(String shopId, final String productId) {

        // Looks up shop info for a company id with a GET and opens the chat screen for that shop.
        // Both callbacks dismiss the shared spinner first.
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
                    public void onResponse(final String response, int id) {
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a reply whose success flag is true opens the chat.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                LocalShopInfoBeanFormId localShopInfoBeanFormId = gson.fromJson(response, LocalShopInfoBeanFormId.class);
                                // Takes the first shop in the list. An empty list, a missing field
                                // or a parse error ends in the catch below, with nothing opened
                                // and the spinner already gone.
                                LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);

                                Intent intent = new Intent(OrganizationMembersListActivity.this, ShopZiXunChatActivity.class);
                                intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                                intent.putExtra("name", shopInfoListBean.getShopInfoName());
                                intent.putExtra("shopInfoId", shopInfoListBean.getShopInfoId() + "");
                                // Both callers on this screen pass an empty productId.
                                intent.putExtra("productId", productId);

                                startActivity(intent);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Binds one regular-member row. Row 0 also hosts the administrator header with its own nested
     * list, and later rows show a letter header only where a new section begins. mData is the
     * activity's mList itself, and the fields below shadow the activity's edit-mode fields with
     * the same default of 0.
     */
    public class SortAdaper extends BaseQuickAdapter<SortBean, BaseViewHolder> {
        List<SortBean> mData;
        private onSwipeListener mOnSwipeListener;
        int mEditMode = STATE_DEFAULT;
        private static final int STATE_DEFAULT = 0;

        public SortAdaper(int layoutResId, List<SortBean> data) {
            super(layoutResId, data);
            mData = data;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(final BaseViewHolder holder, SortBean item) {

            LinearLayout ll111 = holder.getView(R.id.ll111);
            LinearLayout ll1 = holder.getView(R.id.ll1);
            holder.getView(R.id.ll2);
            holder.getView(R.id.rl);
            LinearLayout ll_number = holder.getView(R.id.ll_number);

            TextView tv_administrator_number = holder.getView(R.id.tv_administrator_number);


            RecyclerView recyclerView_administrator = holder.getView(R.id.recyclerView_administrator);
            //成员
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_master = holder.getView(R.id.tv_master);
            TextView tv_position = holder.getView(R.id.tv_position);
            TextView tv_position1 = holder.getView(R.id.tv_position1);
            TextView tv_company_name = holder.getView(R.id.tv_company_name);
            TextView tv_telephone = holder.getView(R.id.tv_telephone);
            TextView tv_chat = holder.getView(R.id.tv_chat);
            //管理员适配器
            recyclerView_administrator.setLayoutManager(new LinearLayoutManager(OrganizationMembersListActivity.this.context));
            // Each bind builds a fresh nested adapter over the row's administrator list and stores
            // the latest one in the activity's rvAdapter field.
            rvAdapter = new RvAdapter(R.layout.item_organization_administrator1, item.getDataBeanList());
            //绑定Adapter
            recyclerView_administrator.setAdapter(rvAdapter);

            // Only the first row shows the administrator block, with the count taken from its list
            // size.
            if (holder.getLayoutPosition() == 0) {
                ll1.setVisibility(View.VISIBLE);
                tv_administrator_number.setText("管理员（" + item.getDataBeanList().size() + "人）");

            } else {
                ll1.setVisibility(View.GONE);
            }

            // Call and chat are hidden on the row that belongs to the logged-in user.
            if (item.getUserId() != Integer.valueOf(userId)) {
                tv_telephone.setVisibility(View.VISIBLE);
                tv_chat.setVisibility(View.VISIBLE);
            } else {
                tv_telephone.setVisibility(View.GONE);
                tv_chat.setVisibility(View.GONE);
            }

            // Marks the current search text in the name in red.
            tv_name.setText(PartTextColorHeightLight(item.getName(), et_search.getText().toString()));
            if (item.isMasterFlag()) {
                tv_master.setVisibility(View.VISIBLE);
            } else {
                tv_master.setVisibility(View.GONE);
            }

            tv_position.setVisibility(View.GONE);
            tv_position1.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(item.getDescription())) {
                tv_company_name.setText(item.getDescription());
                tv_company_name.setVisibility(View.VISIBLE);
            } else {
                tv_company_name.setVisibility(View.INVISIBLE);
            }

            // Rows are recycled, so an old call listener is cleared first. Only rows that have
            // mobile numbers get a new one.
            tv_telephone.setOnClickListener(null);
            final List<CompanyEntity.EntityBean.PhoneListBean> phoneListBeans = new ArrayList<>();
            if (!CollectionUtil.isEmpty(item.getMobiles())) {
                for (int i = 0; i < item.getMobiles().size(); i++) {
                    // Each mobile is wrapped in a PhoneListBean so the picker dialog can list it.
                    phoneListBeans.add(new CompanyEntity.EntityBean.PhoneListBean("", 0, item.getMobiles().get(i), 0));
                }

                tv_telephone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ListViewCompanyDialog dialog = new ListViewCompanyDialog(OrganizationMembersListActivity.this, new ListViewCompanyDialog.onItemViewClickListener() {
                            @Override
                            public void onItemViewClick(String title) {
                                // Choosing a number opens the confirmation dialog before any call
                                // is made.
                                RemindDiglog_For_Call(title);
                            }
                        }, phoneListBeans);
                        dialog.show();
                    }
                });
            }

            tv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A companyId of 0, which fillData2 uses for a member without a company, shows
                    // a toast instead of opening a chat.
                    if (item.getCompanyId() != 0) {
                        // The spinner goes into the static field so getNetWorkShopInfo's callbacks
                        // can close it.
                        hud_dialog = KProgressHUD.create(OrganizationMembersListActivity.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .show();
                        getNetWorkShopInfo("" + item.getCompanyId(), "");

                    } else {
                        ToastUtil.show(OrganizationMembersListActivity.this, "您还没有公司入驻");
                    }
                }
            });

            // A placeholder first row hides the member parts and the sidebar. Binding runs after
            // fillData2 sets visibility, so the choice made here is the one that sticks.
            if (holder.getLayoutPosition() == 0) {
                if (item.getCompanyId() == -1) {
                    holder.getView(R.id.ll2).setVisibility(View.GONE);
                    holder.getView(R.id.ll11).setVisibility(View.GONE);
                    sidebarView.setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll11).setVisibility(View.VISIBLE);
                    sidebarView.setVisibility(View.VISIBLE);
                }

            } else {
                holder.getView(R.id.ll2).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll11).setVisibility(View.VISIBLE);
                sidebarView.setVisibility(View.VISIBLE);
                // Relies on the sorted order. A letter header is shown only when this row's word
                // differs from the previous row's. Example: rows with "B", "B" show the key on the
                // first only.
                if (mData.get(holder.getLayoutPosition()).getWord().equals(mData.get(holder.getLayoutPosition() - 1).getWord())) {
                    holder.getView(R.id.tv_key).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                }

            }

            holder.setText(R.id.tv_key, item.getWord());

            // The administrator count header is hidden when the administrator list is empty.
            if (item.getDataBeanList().size() == 0) {
                ll_number.setVisibility(View.GONE);
            } else {
                ll_number.setVisibility(View.VISIBLE);
            }

            /**
             * 进行编辑对看删除
             */
            if (mEditMode == STATE_DEFAULT) {
                ll111.setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_check).setVisibility(View.GONE);
            } else {
                ll111.setVisibility(View.GONE);
                holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                if (item.isSelect()) {
                    holder.getView(R.id.iv_check).setBackgroundResource(R.mipmap.icon_choose_selected);
                } else {
                    holder.getView(R.id.iv_check).setBackgroundResource(R.mipmap.icon_choose_default);

                }
            }

            // Registers the checkbox for the child-click listener that updateEditState installs.
            holder.addOnClickListener(R.id.iv_check);   // 设置点击checkbox事件回调，这里只是单纯改变状态，也可以结合删除等操作


            final Button btnDelete = (Button) holder.getView(R.id.btnDelete);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSwipeListener listener = mOnSwipeListener;
                }
            });
        }


        /**
         * Stores the mode and rebinds every row so the checkboxes appear or disappear.
         */
        public void setEditMode(int editMode) {
            mEditMode = editMode;
            notifyDataSetChanged();
        }

        public onSwipeListener getOnDelListener() {
            return mOnSwipeListener;
        }

        public void setOnDelListener(onSwipeListener mOnDelListener) {
            this.mOnSwipeListener = mOnDelListener;
        }

    }

    /**
     * Binds the nested administrator rows inside the first member row, using the raw entities from
     * the master=true request.
     */
    public class RvAdapter extends BaseQuickAdapter<OrganizationMembersEntity.EntityBean, BaseViewHolder> {
        private onSwipeListener mOnSwipeListener;

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final OrganizationMembersEntity.EntityBean item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_master = helper.getView(R.id.tv_master);
            TextView tv_position = helper.getView(R.id.tv_position);
            TextView tv_position1 = helper.getView(R.id.tv_position1);
            TextView tv_company_name = helper.getView(R.id.tv_company_name);
            TextView tv_telephone = helper.getView(R.id.tv_telephone);
            TextView tv_chat = helper.getView(R.id.tv_chat);

            // Same own-row rule as the member rows: no call or chat for the logged-in user.
            if (item.getUserId() != Integer.valueOf(userId)) {
                tv_telephone.setVisibility(View.VISIBLE);
                tv_chat.setVisibility(View.VISIBLE);
            } else {
                tv_telephone.setVisibility(View.GONE);
                tv_chat.setVisibility(View.GONE);
            }

            tv_name.setText(PartTextColorHeightLight(item.getName(), et_search.getText().toString()));
            if (item.isMasterFlag()) {
                tv_master.setVisibility(View.VISIBLE);
            } else {
                tv_master.setVisibility(View.GONE);
            }

            // The first administrator shows the post in tv_position and the others in
            // tv_position1. An empty post hides both.
            if (helper.getLayoutPosition() == 0) {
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

            if (!TextUtils.isEmpty(item.getDescription())) {
                tv_company_name.setText(item.getDescription());
                tv_company_name.setVisibility(View.VISIBLE);
            } else {
                tv_company_name.setVisibility(View.INVISIBLE);
            }

            // Cleared for the same recycling reason as in SortAdaper; only entries with mobiles
            // get a listener.
            tv_telephone.setOnClickListener(null);
            final List<CompanyEntity.EntityBean.PhoneListBean> phoneListBeans = new ArrayList<>();
            if (!CollectionUtil.isEmpty(item.getMobiles())) {
                for (int i = 0; i < item.getMobiles().size(); i++) {
                    phoneListBeans.add(new CompanyEntity.EntityBean.PhoneListBean("", 0, item.getMobiles().get(i), 0));
                }

                tv_telephone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ListViewCompanyDialog dialog = new ListViewCompanyDialog(OrganizationMembersListActivity.this, new ListViewCompanyDialog.onItemViewClickListener() {
                            @Override
                            public void onItemViewClick(String title) {
                                RemindDiglog_For_Call(title);
                            }
                        }, phoneListBeans);
                        dialog.show();
                    }
                });
            }

            tv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These are raw entities, so a missing company is tested as null rather than
                    // 0.
                    if (item.getCompanyId() != null) {
                        hud_dialog = KProgressHUD.create(OrganizationMembersListActivity.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .show();
                        getNetWorkShopInfo("" + item.getCompanyId(), "");
                    } else {
                        ToastUtil.show(OrganizationMembersListActivity.this, "您还没有公司入驻");
                    }
                }
            });
            helper.getView(R.id.btnDelete);

        }

        public onSwipeListener getOnDelListener() {
            return mOnSwipeListener;
        }

        public void setOnDelListener(onSwipeListener mOnDelListener) {
            this.mOnSwipeListener = mOnDelListener;
        }

    }

    /**
     * 设置SpannableString改变指定文字的字体颜色
     */
    private SpannableString PartTextColorHeightLight(String content, String searchContent) {
        // Finds the search text while ignoring case. Example: content "Zhang Wei" and search "wei"
        // give index 6, so characters 6 to 9 turn red. An empty search matches at 0 with a
        // zero-length span, which colours nothing.
        int index = content.toLowerCase().indexOf(searchContent.toLowerCase());
        if (index == -1) {
            // No match returns the plain text without a span.
            return new SpannableString(content);
        }
        SpannableString spannableString06 = new SpannableString(content);
        //设置字体颜色
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#FF2E2E"));
        // Exclusive on both ends, so the colour does not spread to text inserted at the edges.
        spannableString06.setSpan(colorSpan04, index, index + searchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString06;
    }

    /**
     * 更新编辑状态
     */
    private void updateEditState() {

        // Flips between default and edit mode. Entering shows the bottom action bar and relabels
        // the button; leaving hides the bar and clears every tick.
        mEditMode = mEditMode == STATE_DEFAULT ? STATE_EDIT : STATE_DEFAULT;
        if (mEditMode == STATE_EDIT) {
            tv_administrator_edit.setText("取消");
            layBottom.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            tv_administrator_edit.setText("管理成员");
            layBottom.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode clears select flags and zeroes index, though the counter label
            // keeps its last text until the next reset.
            setAllItemUnchecked();
        }
        mSortAdaper.setEditMode(mEditMode);
        // Installed on every toggle, replacing the previous listener. The editorStatus test makes
        // checkbox clicks do nothing outside edit mode.
        mSortAdaper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_check && editorStatus) { // CheckBox点击
                    // adapter.getData() is mList, so the flag set here is what the delete and
                    // set-master loops read.
                    SortBean sortBean = (SortBean) adapter.getData().get(position);
                    boolean isSelect = sortBean.isSelect();
                    // Toggles the row's tick and moves index by one each way. Example: tick, tick,
                    // untick leaves index at 1.
                    if (!isSelect) {
                        // 选择效果显示
                        index++;
                        sortBean.setSelect(true);
                    } else {
                        // 选择效果去除
                        sortBean.setSelect(false);
                        index--;
                    }
                    tv_select_number.setText("已选" + index + "人");
                    mSortAdaper.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Puts the edit UI and counters back to default without touching the adapter. The next adapter
     * built by fillData2 starts in default mode.
     */
    private void resetEditState() {
        mEditMode = STATE_DEFAULT;
        tv_administrator_edit.setText("管理成员");
        layBottom.setVisibility(View.GONE);
        editorStatus = false;
        index = 0;
        tv_select_number.setText("已选" + index + "人");
    }

    /**
     * 设置所有的item处于未选中状态
     */
    private void setAllItemUnchecked() {

        // Before the first load there are no rows to clear.
        if (mSortAdaper == null) {
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(false);
        }
        mSortAdaper.notifyDataSetChanged();
        index = 0;
    }

    private void deleteCheckItem() {

        if (mSortAdaper == null) {
            return;
        }

        // Captures the administrator list from the first row before removal so the placeholder can
        // carry it.
        List<OrganizationMembersEntity.EntityBean> dataBeanList = mList.get(0).getDataBeanList();

        // Backward walk for the same reason as the set-master loop: removals must not shift
        // unvisited rows.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).isSelect()) {
                // One delete request per ticked row. Its callback either reloads or calls
                // restoreDeletedMember.
                getOrganizationMembersDelect(mList.get(i).getId());
                mList.remove(i);
            }
        }

        // Lowers the shown count by the number ticked before the server answers. Example: 10
        // members with 3 ticked shows 7, and one failed request brings it back to 8.
        countMember -= index;
        modularTitle1.setText(countMember + "人");

        // Same follow-up as setting a master: clear the counter, or insert the placeholder and
        // leave edit mode.
        if (mList.size() != 0) {
            index = 0;
            tv_select_number.setText("已选" + index + "人");
        } else {

            for (int i = 0; i < 1; i++) {
                mList.add(new SortBean(-1, "", false, null, "", 0, dataBeanList, "", ""));
            }

            tv_administrator_edit.setText("管理成员");
            layBottom.setVisibility(View.GONE);
            editorStatus = false;
        }

        mSortAdaper.notifyDataSetChanged();
    }

    /**
     * Plays the bottom-up layout animation on a list that already has an adapter, since
     * getAdapter() is called on it.
     */
    public static void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);

        recyclerView.setLayoutAnimation(controller);
        // The full data change forces a new layout pass, which the scheduled animation then runs
        // on.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * 删除成员
     */
    private void getOrganizationMembersDelect(String memberId) {
        // Sends the logged-in user and the member to delete. Success reloads the lists; a network
        // error, a false success flag or a body that is not JSON all restore the count and reload.
        OkHttpUtils
                .post()
                .url(URLConstant.getOrganizationMembersDelect())
                .addParams("userId", userId)
                .addParams("memberId", memberId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        restoreDeletedMember();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // The reload also resets edit state and rebuilds rows from the
                                // server.
                                getOrganizationMembers1(organizationId, "");
                            } else {
                                restoreDeletedMember();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            restoreDeletedMember();
                        }
                    }
                });
    }

    /**
     * Undoes one count decrement per failed delete and reloads, so the row comes back if the
     * server still has it.
     */
    private void restoreDeletedMember() {
        countMember++;
        modularTitle1.setText(countMember + "人");
        getOrganizationMembers1(organizationId, "");
    }

    /**
     * 设置管理员
     */
    private void getOrganizationMaster(String memberId, String master) {
        // master is sent as a string, and this screen passes only "true". Whatever the answer, both
        // lists are reloaded with no search text, which also ends the edit state.
        OkHttpUtils
                .post()
                .url(URLConstant.getOrganizationMaster())
                .addParams("userId", userId)
                .addParams("memberId", memberId)
                .addParams("master", master)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        // An error still reloads, so rows removed locally come back if the server
                        // did not change them.
                        getOrganizationMembers1(organizationId, "");
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        getOrganizationMembers1(organizationId, "");
                    }
                });
    }
}
