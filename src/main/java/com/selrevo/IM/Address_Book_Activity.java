/*
 * Shows the current user's friends as a letter-indexed list with a side bar, a header row that
 * opens friend requests and shows an unread count, and a search box whose matches appear in a
 * RecyclerView over a mask image. On every resume initData either rebuilds the list from LitePal
 * rows stored for the current user id or fetches the friend list over HTTP; a successful fetch
 * rewrites the table and then reloads from it, so the list is built from local rows. indexUserlist
 * is shared by the side-bar callback, the item clicks and search, which filters it into
 * tempUserlist. The unread count is recomputed on resume and on each EventBus Message event.
 * onCreate binds views first, then initView creates the search adapter before event attaches
 * listeners to it.
 */
package com.selrevo.IM;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBFriendRequestTable01;
import com.selrevo.IM.Bean.AddressBookBean;
import com.selrevo.IM.IndexAddressBookUI.IndexUser;
import com.selrevo.IM.IndexAddressBookUI.SideBar;
import com.selrevo.IM.IndexAddressBookUI.SortAdapter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

//通讯录页面
public class Address_Book_Activity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate; unbind in onDestroy sets them back
     * to null, which the network callbacks test for.
     */
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clear_text)
    ImageView clearText;
    @BindView(R.id.maskImg)
    ImageView maskImgView;

    private Unbinder bind;
    /**
     * Found in the inflated list header rather than bound, since the header is not part of the
     * activity layout that ButterKnife scans.
     */
    private TextView newFriendRequestCount;

    //编辑框SP
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    //索引通讯录
    private ArrayList<IndexUser> indexUserlist;
    /**
     * Search results; SearchAddressData clears and refills it, and the same list object is handed
     * to searchadapter.
     */
    private ArrayList<IndexUser> tempUserlist;
    private Rvadapter searchadapter;
    /**
     * Set in initData; the network error callback also reads it to decide whether to fall back to
     * stored rows.
     */
    private boolean isLoacldataExist = false;
    private boolean isUpdataTime = false;

    /**
     * Falls back to Constant.USER_DEFULT when no userid is stored; it scopes every LitePal query
     * and the friend-list request.
     */
    private String currentUserid;

    @Override
    protected String getPageName() {
        return "通讯录";
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_book_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is used, because the fields below stay null until
        // ButterKnife injects them.
        bind = ButterKnife.bind(this);
        // Registration lets onEvent receive Message events; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

            // initView has to come first: event attaches a click listener to searchadapter, which
            // is only created in initView.
            initView();
            event();
    }

    private void initView() {
        //初始化搜索RV
        searchRv.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no rows; SearchAddressData supplies them through setNewData.
        searchadapter = new Rvadapter(R.layout.item_sidebar_search,
                null);
        searchRv.setAdapter(searchadapter);

        //初始化通讯录
        listView = (ListView) findViewById(R.id.listView);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        modularTitle.setText("通讯录");
        View view = getLayoutInflater().inflate(R.layout.addressbook_list_headview, null);
        View viewById = view.findViewById(R.id.new_friend);
        newFriendRequestCount = view.findViewById(R.id.newFriendRequestCount);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewFriendListActivity.class);
                startActivity(intent);
            }
        });
        // The header takes list position 0, so item clicks read the row through the list. Passing
        // false makes the header unselectable, so tapping it never reaches onItemClick.
        listView.addHeaderView(view, null, false);
    }

    private void event() {
        //加载listview的item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //取列表当前显示的一项（已算上列表头部）
                IndexUser indexUser = (IndexUser) parent.getItemAtPosition(position);
                Intent intent = new Intent(context, FriendInfoMessage.class);
                intent.putExtra("headPic", indexUser.getFriendUserPic());
                intent.putExtra("nickName", indexUser.getFriendUserNickName());
                intent.putExtra("mobile", indexUser.getMobile());
                intent.putExtra("hisNote", indexUser.getFriendUserRemarks());
                // The friend id is appended to an empty string so it always travels as a String
                // extra.
                intent.putExtra("userid", "" + indexUser.getFriendUserid());
                intent.putExtra("userName", indexUser.getFriendUserName());
                startActivity(intent);
            }
        });

        //设置SideBar滑动监听
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Linear scan for the first contact whose first letter matches, ignoring case;
                // because the list is sorted this is the start of that letter's group. With one
                // header and the first "B" at index 3, the list jumps to row 4. No match leaves
                // the list where it is.
                for (int i = 0; i < indexUserlist.size(); i++) {
                    if (selectStr.equalsIgnoreCase(indexUserlist.get(i).getFirstLetter())) {
                        listView.setSelection(i + listView.getHeaderViewsCount()); //选择到首字母出现的位置
                        return;
                    }
                }
            }
        });

        //设置Recyclerview的Item点击监听
        searchadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is the tempUserlist passed to setNewData, so position indexes
                // the current search results.
                ArrayList<IndexUser> datas = (ArrayList) adapter.getData();
                IndexUser indexUser = datas.get(position);
                Intent intent = new Intent(context, FriendInfoMessage.class);
                intent.putExtra("headPic", indexUser.getFriendUserPic());
                intent.putExtra("nickName", indexUser.getFriendUserNickName());
                intent.putExtra("mobile", indexUser.getMobile());
                intent.putExtra("hisNote", indexUser.getFriendUserRemarks());
                intent.putExtra("userid", "" + indexUser.getFriendUserid());
                intent.putExtra("userName", indexUser.getFriendUserName());
                startActivity(intent);
            }
        });

        //通讯录搜索删格监听
        etSearch.addTextChangedListener(new MyaddTextChangedListener());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchAddressData(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Last non-empty query; Rvadapter.convert uses it to highlight matches. It is never reset to
     * empty.
     */
    private String searchText;

    /**
     * Called from onResume. VerifyUpdataTime is true once more than 1000 ms have passed since the
     * last local load wrote lastUpdataTime. Stored rows are reused only inside that window: a
     * resume 500 ms after a load reads LitePal, while one 5 s later fetches from the network.
     */
    private void initData() {
        indexUserlist = new ArrayList<>();
        tempUserlist = new ArrayList<>();
        isLoacldataExist = Verifylocaldata();
        isUpdataTime = VerifyUpdataTime();

        if (isLoacldataExist && !isUpdataTime) {//如果有，直接加载数据到ui
            getLoaclData_to_UI();
        } else {
            NetWorkAddressdata();
        }
    }

    /**
     * The TreeSet treats two entries with equal friendUserid as one and keeps the first, because
     * add never replaces an existing element. The result is ordered by string comparison of ids,
     * so "10" comes before "9". A null friendUserid throws inside compareTo.
     */
    public static ArrayList<DBAddressBook01> removeDuplicteUsers(List<DBAddressBook01> userList) {
        //利用TreeSet去重复
        Set<DBAddressBook01> s = new TreeSet<DBAddressBook01>(new Comparator<DBAddressBook01>() {
            @Override
            public int compare(DBAddressBook01 o1, DBAddressBook01 o2) {
                return o1.getFriendUserid().compareTo(o2.getFriendUserid());
            }
        });
        s.addAll(userList);
        return new ArrayList<DBAddressBook01>(s);
    }

    //获取本地数据到ui
    private void getLoaclData_to_UI() {
        // Only rows saved for the current user id are read.
        List<DBAddressBook01> dbAddressBookList = LitePal.where
                ("currentUserid =?", currentUserid).find(DBAddressBook01.class);
        if (dbAddressBookList != null && dbAddressBookList.size() > 0) {
            // Each call rebuilds the deduplicated list from the same query result, so the loop
            // condition and the body see the same size and order.
            for (int i = 0; i < removeDuplicteUsers(dbAddressBookList).size(); i++) {
                DBAddressBook01 dbdata = removeDuplicteUsers(dbAddressBookList).get(i);
                String pinyinName = "";
                // The remark, when present, is the name used for sorting and search; otherwise the
                // nickname is.
                if (TextUtils.isEmpty(dbdata.getFriendUserRemarks())) {//备注为空
                    pinyinName = dbdata.getFriendUserNickName();
                } else {
                    pinyinName = dbdata.getFriendUserRemarks();
                }
                IndexUser indexUser = new IndexUser(pinyinName, dbdata.getFriendUserid(),
                        dbdata.getFriendUserName(), dbdata.getFriendUserNickName(),
                        dbdata.getFriendUserRemarks(), dbdata.getFriendUserPic(),
                        dbdata.getMobile());

                indexUserlist.add(indexUser);
            }
            // Uses IndexUser's own compareTo; the side-bar scan takes the first matching letter in
            // this order.
            Collections.sort(indexUserlist);
            SortAdapter adapter = new SortAdapter(this, indexUserlist);
            listView.setAdapter(adapter);

            // Written only when rows were found, so an empty table leaves the previous timestamp
            // in place; commit writes synchronously.
            editor.putLong("lastUpdataTime", System.currentTimeMillis());//记录更新当前时间
            editor.commit();
        }
    }

    //联网获取用户通讯录
    private void NetWorkAddressdata() {
        // GET request with the current user id as the uid parameter.
        OkHttpUtils.get().url("https://app.shop.example//webapp/friendList?")
                .addParams("uid", currentUserid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
                // After onDestroy, unbind has nulled listView, so a late reply returns here
                // instead of touching views that are gone.
                if (listView == null) {
                    return;
                }
                // Falls back to stored rows only if they existed when initData ran; otherwise the
                // list stays as it was.
                if (isLoacldataExist) {
                    getLoaclData_to_UI();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "这个是搜索的数据=" + response);
                if (listView == null) {
                    return;
                }
                try {
                    JSONObject user = new JSONObject(response);
                    // A missing or non-boolean "success" throws JSONException, which is only
                    // printed, leaving the UI unchanged.
                    boolean success = user.getBoolean("success");
                    if (success) {//true
                        Gson gson = new Gson();
                        AddressBookBean addressBookBean =
                                gson.fromJson(response, AddressBookBean
                                        .class);
                        parsingData(addressBookBean);
                    } else {
                        // indexUserlist was just reset by initData, so this shows an empty list
                        // next to the "no friends yet" toast.
                        SortAdapter adapter = new SortAdapter(context, indexUserlist);
                        listView.setAdapter(adapter);
                        ToastUtil.show(context, "还没有好友");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saving before reloading means the UI shows exactly what was persisted, deduplicated and
     * sorted.
     */
    private void parsingData(AddressBookBean addressBookBean) {
        SaveDataToLoacl(addressBookBean);//把用户后台传进来的用户通讯录存到本地
        getLoaclData_to_UI();
    }

    //把用户后台传进来的用户通讯录存到本地
    private void SaveDataToLoacl(AddressBookBean addressBookBean) {

        // Deletes every DBAddressBook01 row, whatever its currentUserid, before the fresh list is
        // inserted.
        LitePal.deleteAll(DBAddressBook01.class);
        // A response without an entity list makes the for-each throw NullPointerException.
        List<AddressBookBean.EntityBean> entitylist = addressBookBean.getEntity();
        for (AddressBookBean.EntityBean entityBean : entitylist) {
            DBAddressBook01 dbAddressBook = new DBAddressBook01();
            dbAddressBook.setCurrentUserid(currentUserid);
            // The numeric friend id is stored as a string, which is the form removeDuplicteUsers
            // compares.
            dbAddressBook.setFriendUserid("" + entityBean.getFid());
            dbAddressBook.setFriendUserName(entityBean.getUserName());
            dbAddressBook.setFriendUserNickName(entityBean.getShowName());
            dbAddressBook.setFriendUserRemarks(entityBean.getFnotename());
            dbAddressBook.setMobile(entityBean.getMobile());
            dbAddressBook.setFriendshipstate(entityBean.getFriendshipstate());
            dbAddressBook.setFriendUserPic(entityBean.getPicImg());
            dbAddressBook.save();
        }
    }

    //搜索通讯录数据
    private void SearchAddressData(String searchText) {
        // Clearing first drops old results even when the method returns early, but the result
        // views are hidden elsewhere: afterTextChanged does it for empty text.
        tempUserlist.clear();
        // An empty query or an empty contact list does nothing further.
        if (indexUserlist.size() < 1 || searchText.length() <= 0) {
            return;
        }
        this.searchText = searchText;
        // The else-if chain checks mobile, then nickname, then name, so each contact is added at
        // most once. Matching is case-sensitive contains, while the highlight in Rvadapter ignores
        // case.
        for (IndexUser indexUser : indexUserlist) {
            if (indexUser.getMobile().contains(searchText)) {
                tempUserlist.add(indexUser);
            } else if (indexUser.getFriendUserNickName().contains(searchText)) {
                tempUserlist.add(indexUser);
            } else if (indexUser.getName().contains(searchText)) {
                tempUserlist.add(indexUser);
            }
        }
        // Any match shows the mask and the results list; none hides both.
        if (tempUserlist.size() > 0) {
            maskImgView.setVisibility(View.VISIBLE);
            searchRv.setVisibility(View.VISIBLE);
            searchadapter.setNewData(tempUserlist);
        } else {
            maskImgView.setVisibility(View.GONE);
            searchRv.setVisibility(View.GONE);
        }
    }

    //检查更新时间
    private boolean VerifyUpdataTime() {
        // The default of 0 means no load was ever recorded, so the difference is huge and an
        // update is required.
        long lastUpdataTime = sharedPreferences.getLong("lastUpdataTime", 0);
        long currentTime = System.currentTimeMillis();
        long l = currentTime - lastUpdataTime;
        if (l > 1000) {//更新
            return true;
        } else {//到时间不用更新
            return false;
        }
    }

    //检查是否有本地数据
    private boolean Verifylocaldata() {
        // Same query as getLoaclData_to_UI; any stored row for the current user counts as local
        // data.
        List<DBAddressBook01> dbAddressBookList = LitePal.where
                ("currentUserid =?", currentUserid).find(DBAddressBook01.class);
        if (dbAddressBookList.size() > 0) {//如果有，直接加载数据到ui
            return true;
        }
        return false;
    }

    /**
     * Delivered on the main thread, so the badge can be updated directly; the content of the
     * Message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message message) {
        onRefreshLoaclBD_To_AddRequestUI();
    }

    private void onRefreshLoaclBD_To_AddRequestUI() {
        // Counts this user's friend-request rows whose isRead is 0: rows with isRead 0, 1, 0 give
        // a badge of "2".
        int count = 0;
        List<DBFriendRequestTable01> dbFriendRequestTables = LitePal.
                where("currentUserid =?", String.valueOf(currentUserid))
                .find(DBFriendRequestTable01.class);
        for (DBFriendRequestTable01 dbrt : dbFriendRequestTables) {
            if (dbrt.getIsRead() == 0) {
                count++;
            }
        }
        // A count of zero hides the badge instead of showing "0".
        if (count <= 0) {
            newFriendRequestCount.setVisibility(View.GONE);
        } else {
            newFriendRequestCount.setText("" + count);
            newFriendRequestCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return, for example after NewFriendListActivity, so both
        // the list and the badge are refreshed.
        super.onResume();
        initData();
        onRefreshLoaclBD_To_AddRequestUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further Message events; unbind then nulls the views that the pending
        // HTTP callbacks check.
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    /**
     * 通讯录搜索适配器
     */
    class Rvadapter extends BaseQuickAdapter<IndexUser, BaseViewHolder> {
        //构造参数(item布局,RV的data)
        public Rvadapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndexUser item) {
            // searchText is only ever set to a non-empty query, so after the first search this
            // branch runs for every row.
            if (!TextUtils.isEmpty(searchText)) {
                //备注名字符串
                SpannableString spannableRemarksName = PartTextColorHeightLight(item.getName(), searchText);
                helper.setText(R.id.name, spannableRemarksName);

                SpannableString spannableNickName = PartTextColorHeightLight(item.getFriendUserNickName(), searchText);
                helper.setText(R.id.nickName, spannableNickName);

                SpannableString spannableMoblie = PartTextColorHeightLight(item.getMobile(), searchText);
                helper.setText(R.id.photoNum, spannableMoblie);
            }

            CustomRoundAngleImageView view = helper.getView(R.id.head);
            // Values containing "http" anywhere are used as full URLs; anything else is treated as
            // a relative path, so "upload/a.jpg" becomes the site base followed by "upload/a.jpg".
            if (item.getFriendUserPic().contains("http")) {
                MyGlideImageLoader.getInstance().displayImage(item.getFriendUserPic(), view);
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.shop.example/" + item.getFriendUserPic(), view);
            }

        }

        private SpannableString PartTextColorHeightLight(String content, String searchContent) {
            // Finds the first case-insensitive occurrence: content "Alice" with query "li" gives
            // index 1, and the span covers [1, 3), coloring "li".
            int index = content.toLowerCase().indexOf(searchContent.toLowerCase());
            // No occurrence returns the text unstyled.
            if (index == -1) {
                return new SpannableString(content);
            } else {
                SpannableString spannableString06 = new SpannableString(content);
                //index = 0是索引的开始;s.length()是索引的结束；Color颜色。     控制颜色
                ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#02BE08"));
                //控制颜色,索引开始，索引结束,start,end     不包括end索引的实际结束位置
                spannableString06.setSpan(colorSpan04, index, searchContent.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString06;
            }
        }
    }

    //设置搜索Edittext监听
    private class MyaddTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SearchAddressData(String.valueOf(s));
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //输入的内容变化的监听
            String s = editable.toString();
            int len=editable.toString().length();
            if(len == 0){
                maskImgView.setVisibility(View.GONE);
                searchRv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back closes the page; clear empties the box, and the watcher then hides the results; tapping
     * the mask hides the results but keeps the query.
     */
    @OnClick({R.id.iv_back, R.id.clear_text, R.id.maskImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.clear_text:
                etSearch.setText("");
                break;
            case R.id.maskImg:
                maskImgView.setVisibility(View.GONE);
                searchRv.setVisibility(View.GONE);
        }
    }
}
