/*
 * Shows the list of companies returned by a server and lets the user pick one, which is sent back
 * to the app as a local broadcast. onCreate shows a blocking loading dialog, starts the request
 * and wires up the search box and side index. The response callback dismisses the dialog, turns
 * the JSON into SortBean rows in mList, sorts them with SortComparator, and only then creates the
 * adapter. Typing builds filtered copies of mList with matcherSearch, and the adapter reads the
 * shared keyWord field to choose section headers and highlighting.
 */
package com.selrevo.local.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.CompanyListEntity;
import com.selrevo.Entity.SortBean;
import com.selrevo.R;
import com.selrevo.Utils.SortComparator;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.lzj.sidebar.SideBarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

public class CompanyListActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_finish)
    ImageView iv_finish;//关闭

    @BindView(R.id.rl_industry)
    RelativeLayout rl_industry;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.recyclerView_near)
    RecyclerView recyclerView_near;
    /**
     * Full company list, filled and sorted once in fillData and also read by the adapter, the side
     * index and the scroll listener; searching builds new lists from it instead of removing
     * entries.
     */
    List<SortBean> mList = new ArrayList<>();
    /**
     * Null until the server response has been parsed in fillData, so code that can run earlier
     * must check it first.
     */
    SortAdaper mSortAdaper;
    Unbinder unbinder;
    private PressDialog pressDialog;
    @BindView(R.id.sidebar)
    SideBarLayout sidebarView;

    @Override
    protected String getPageName() {
        return "名片绑定企业";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }

    /**
     * The view fields must be bound first, since every later step uses them; the dialog is created
     * and shown before the request starts so both callbacks find it set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initPressDialog();
        setStatusBarColor(this,R.color.windows_state_bg);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getAllCompanyList();
        et_search.addTextChangedListener(this);
        mScrollState = -1;
        connectData();
        sidebarView.isShow("不显示");
    }
    /**
     * Touches outside the dialog don't dismiss it, but releasing the back key closes the whole
     * screen; the listener returns false so the dialog still runs its own key handling too.
     */
    private void initPressDialog() {

        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);



        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on the release of a non-repeated key keeps one back press, which
                // sends both a down and an up event, from calling finish twice.
                if(event.getAction()==KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount()==0){
                    finish();
                }
                return false;
            }
        });
        pressDialog.show();
    }
    /**
     *  设置状态栏颜色
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //取消设置Window半透明的Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        //设置系统状态栏处于可见状态
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        //让view不根据系统窗口来调整自己的布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // The child is null when no content view has been set, and then only the window flags and
        // color change; requestApplyInsets makes the new fitsSystemWindows value take effect.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }
    /**
     * Current search text shared with SortAdaper.convert; an empty string means no search, and it
     * is set before the adapter gets new data so rows are bound with the new query.
     */
    private String keyWord = "";
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * A non-empty query shows only matching rows and hides the side index, or shows the
     * empty-state view and a toast when nothing matches; clearing the query restores the full list
     * and the side index.
     */
    @Override
    public void afterTextChanged(Editable s) {
        keyWord = s.toString();
        if(!keyWord.equals("")){
            if(matcherSearch(keyWord, mList).size() > 0){
                sidebarView.OnItemScrollUpdateText(matcherSearch(keyWord, mList).get(0).getWord());

                rl_industry.setVisibility(View.VISIBLE);
                sidebarView.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.GONE);
                mSortAdaper.setNewData(matcherSearch(keyWord, mList));
                mSortAdaper.notifyDataSetChanged();

            }else {
                ToastUtil.show(CompanyListActivity.this, "您所在的企业未入驻");
                rl_industry.setVisibility(View.GONE);
                sidebarView.setVisibility(View.GONE);

                rl_no_data.setVisibility(View.VISIBLE);
            }
        }else {
            rl_industry.setVisibility(View.VISIBLE);
            sidebarView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            // The query can be cleared before the response arrives, when mList is still empty and
            // the adapter not yet made, hence both checks.
            if (!mList.isEmpty()) {
                sidebarView.OnItemScrollUpdateText(mList.get(0).getWord());
            }
            // 列表数据尚未加载时没有适配器
            if (mSortAdaper != null) {
                mSortAdaper.setNewData(mList);
                mSortAdaper.notifyDataSetChanged();
            }


        }
    }

    /**
     * Latest RecyclerView scroll state, or -1 once the list has come to rest; 0 is
     * SCROLL_STATE_IDLE.
     */
    int mScrollState = -1;

    /**
     * Links the side index and the list both ways: touching a letter scrolls the list, and
     * scrolling the list updates the letter the side index shows.
     */
    private void connectData() {

        sidebarView.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String word) {

                // Stops at the first row in mList whose word equals the touched letter and puts
                // that row at the top with no offset; if no row has that word the list stays where
                // it is.
                for(int i = 0;i<mList.size();i++){
                    if( mList.get(i).getWord().equals(word)){
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView_near.getLayoutManager();
                        llm.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
        recyclerView_near.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                mScrollState = scrollState;

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The label is updated only after a scroll state change has been reported, so
                // scroll events before any drag or fling are ignored.
                if(mScrollState != -1){

                    int position = 0;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        //获取第一个可见的ItemPosition
                        position = linearManager.findFirstVisibleItemPosition();
                    }
                    sidebarView.OnItemScrollUpdateText(mList.get(position).getWord());

                    // Once the list settles, the state goes back to -1, so later onScrolled calls
                    // that come with no new state change, such as after
                    // scrollToPositionWithOffset, leave the label as the side index set it.
                    if(mScrollState == 0){
                        mScrollState = -1;
                    }
                }
            }
        });



    }

    /**
     * Returns, in input order, each entry whose word or name contains keyword anywhere, ignoring
     * case, without changing the input. Pattern.quote makes regex characters literal, so "a.b"
     * matches only that text. Example: "ab" matches the name "Crab Co" but not "A Bee".
     */
    public List<SortBean> matcherSearch(String keyword, List<SortBean> list){
        List<SortBean> mList = new ArrayList<>();

        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);//不区分大小写

        for (int i = 0;i<list.size();i++){

            Matcher matcherWord = pattern.matcher(list.get(i).getWord());
            Matcher matcherName = pattern.matcher(list.get(i).getName());

            if (matcherWord.find() || matcherName.find()) {
                mList.add(list.get(i));
            }
        }

        return mList;
    }
    /**
     * Both callbacks dismiss the loading dialog first, so it closes on a failed request, an
     * unsuccessful reply or a parse error alike. Only a body whose success flag is true reaches
     * fillData; otherwise the list stays empty.
     */
    private void getAllCompanyList() {
        OkHttpUtils.post().url("https://app.mall.example/webapp/company/all")

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                pressDialog.dismiss();
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                pressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        CompanyListEntity companyListEntity = gson.fromJson(response, CompanyListEntity.class);

                        fillData(companyListEntity);
                    }
                } catch (Exception e) {
                    Log.e("TAG", "搜索页面数据解析失败==" + e);
                }

            }
        })
        ;
    }

    /**
     * Converts each server entity to a SortBean of id, name and VIP flag, sorts mList, then
     * creates the adapter over that same list with a vertical LinearLayoutManager. Sorting must
     * come before binding because convert decides headers by comparing each row's word with the
     * one above.
     */
    private void fillData(CompanyListEntity companyListEntity) {
        List<CompanyListEntity.EntityBean> entityBeanList = companyListEntity.getEntity();
        for(int i = 0;i<entityBeanList.size();i++){
            // The id is stored as a String here and parsed back with Integer.valueOf when a row is
            // clicked.
            mList.add(new SortBean(entityBeanList.get(i).getId()+"", entityBeanList.get(i).getName(),entityBeanList.get(i).isVip()));
        }


        //添加完数据后 对集合排序
        Collections.sort(mList, new SortComparator());
        mSortAdaper = new SortAdaper(R.layout.item_company_list, mList);
        recyclerView_near.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_near.setAdapter(mSortAdaper);
        recyclerView_near.setNestedScrollingEnabled(false);



        Gson gson = new Gson();
        String json = gson.toJson(mList);
        Log.d("fgrgrtg",json);

    }

    /**
     * Row adapter; mData holds the list given at construction, which fillData passes as mList, so
     * full-list header checks compare against mList positions.
     */
    public class SortAdaper extends BaseQuickAdapter<SortBean, BaseViewHolder> {
        List<SortBean> mData;
        public SortAdaper(int layoutResId, List<SortBean> data) {
            super(layoutResId, data);
            this.mData = data;
        }

        /**
         * With no search, row 0 shows its letter, and any other row shows it only when its word
         * differs from the row above, so words A, A, B give letter, divider, letter. During a
         * search, a row shows its letter only when its word equals the query exactly, and the
         * divider otherwise; row 0 instead hides both and shows ll_near.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(final BaseViewHolder viewHolder, final SortBean item) {
                if(!TextUtils.isEmpty(keyWord)){
                    if(!item.getWord().equals(keyWord)){
                        if(viewHolder.getLayoutPosition() == 0){
                            viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                            viewHolder.getView(R.id.view).setVisibility(View.GONE);
                            viewHolder.getView(R.id.ll_near).setVisibility(View.VISIBLE);
                        }else{

                            viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                            viewHolder.getView(R.id.view).setVisibility(View.VISIBLE);


                        }
                    }else{
                        viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.view).setVisibility(View.GONE);
                    }
                }else {
                    if (viewHolder.getLayoutPosition() == 0) {
                        viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.view).setVisibility(View.GONE);

                    } else {
                        if (mData.get(viewHolder.getLayoutPosition()).getWord().equals(mData.get(viewHolder.getLayoutPosition() - 1).getWord())) {
                            viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                            viewHolder.getView(R.id.view).setVisibility(View.VISIBLE);

                        } else {
                            viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                            viewHolder.getView(R.id.view).setVisibility(View.GONE);
                        }
                    }
                }


                //设置显示的数据
                viewHolder.setText(R.id.tv_key, item.getWord());
                // While searching, the first case-insensitive match of the query in the name is
                // colored.
                if(!"".equals(keyWord)){
                    viewHolder.setText(R.id.tv_name, PartTextColorHeightLight(item.getName(),keyWord));
                }else{
                    viewHolder.setText(R.id.tv_name, item.getName());
                }


            TextView textView = viewHolder.getView(R.id.tv_name);
            if(item.isVip()){
                textView.setTextColor(Color.parseColor("#333333"));
            }else{
                textView.setTextColor(Color.parseColor("#999999"));
            }

            viewHolder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A VIP choice is sent as a local broadcast with its name and integer id,
                    // reaching only receivers registered with LocalBroadcastManager in this app,
                    // and then the screen closes.
                    if(item.isVip()){
                        Intent intent = new Intent("android.intent.action.SELECT_COMPANY");
                        intent.putExtra("name",item.getName());
                        intent.putExtra("Id",Integer.valueOf(item.getId()));
                        // 发送广播
                        LocalBroadcastManager.getInstance(CompanyListActivity.this).sendBroadcast(intent);
                        finish();
                    }else{
                        ToastUtil.show(CompanyListActivity.this, "该企业未开通权限,无法关联");
                    }
                }
            });

        }
    }

    /**
     * Returns content with the first case-insensitive occurrence of searchContent colored, or
     * unstyled when there is none. Example: "Big Data Ltd" with "data" gives index 4, so
     * characters 4 up to 8 get the span.
     */
    private SpannableString PartTextColorHeightLight(String content, String searchContent) {
        int index = content.toLowerCase().indexOf(searchContent.toLowerCase());
        if (index == -1) { //没有
            return new SpannableString(content);
        }
        //有，设置搜索关键词为红色
        SpannableString spannableString06 = new SpannableString(content);
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#FF2E2E"));
        spannableString06.setSpan(colorSpan04, index, searchContent.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString06;
    }
}
