/*
 * Chat-record search screen for one conversation, keyed by the "targetId" extra and the current
 * user id stored in local preferences. Typing swaps the header block for a tappable row that
 * echoes the typed text. Submitting from the keyboard or tapping that row runs a LitePal LIKE
 * query over stored file and picture message records for this conversation and user, then shows a
 * toast with the query text. Header buttons open image/video or file browsing for the same
 * targetId.
 */
package com.selrevo.IM.Record;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;

import java.util.List;

import org.litepal.LitePal;

public class ChatRecordSearchActivity extends BaseActivity {


    /**
     * Binding handle created in onCreate and released in onDestroy.
     */
    private Unbinder bind;

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.seach_icon)
    ImageView seachIcon;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clear_text)
    ImageView clearText;
    @BindView(R.id.rl_srarch_edittext)
    RelativeLayout rlSrarchEdittext;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.searchRl)
    RelativeLayout searchRl;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.FindPicAndVideo)
    TextView FindPicAndVideo;
    @BindView(R.id.FindFile)
    TextView FindFile;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_Search_click)
    TextView tvSearchClick;
    @BindView(R.id.rl_search_click)
    RelativeLayout rlSearchClick;
    @BindView(R.id.headRl)
    RelativeLayout headRl;

    /**
     * Preferences obtained through LocalStore; only the "userid" key is read.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Current user id, or "0" when none is stored; every query filters on it.
     */
    private String currentuserid;
    private String searchContent;
    /**
     * Conversation key from the launching intent; null if the extra is absent, and then passed
     * into the queries as is.
     */
    private String targetId;

    @Override
    protected String getPageName() {
        return "聊天记录";
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_record_search_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        targetId = getIntent().getStringExtra("targetId");
        // Listeners are attached after binding, because event() uses etSearch; currentuserid is
        // set later here but before any user action can trigger a search.
        event();
        LocalStore loacalStore = new LocalStore(ChatRecordSearchActivity.this);
        //获取配置文件
        sharedPreferences = loacalStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        //加载本地数据库数据
        List<DBSaveFilePicMessageToLocal> dbFileList = LitePal.where("targetId =? and CurrentUserID =?", targetId, currentuserid).order("sendTime desc").find(DBSaveFilePicMessageToLocal.class);
        int size = dbFileList.size();
        // Hides the back button and the search edit box container, and recolours the cancel text
        // and search bar for this page.
        ivBack.setVisibility(View.GONE);
        rlSrarchEdittext.setVisibility(View.GONE);
        cancel.setTextColor(getResources().getColor(R.color.logo));
        searchRl.setBackgroundColor(getResources().getColor(R.color.gray_f0));
    }

    /**
     * 搜索框
     */
    private void event() {
        etSearch.addTextChangedListener(new MyaddTextChangedListener());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditorAction();
                    return true;
                }
                return false;
            }
        });

    }

    /*** 匹配输入内容的搜索结果*/
    private class MyaddTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            // Runs before every edit, deletions included, so the echo row appears and the header
            // block hides whenever the text changes.
            rlSearchClick.setVisibility(View.VISIBLE);
            headRl.setVisibility(View.GONE);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Echoes the current text in quotes with spaces, for example typing ab shows " ab ".
            tvSearchClick.setText("\" " + charSequence + " \"");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String string = editable.toString();
            int len = editable.toString().length();
            // When the box becomes empty the echo row is hidden again and the header block
            // returns, undoing beforeTextChanged.
            if (len == 0) {
                rlSearchClick.setVisibility(View.GONE);
                headRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 搜索响应事件
     */
    private void EditorAction() {
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the currently focused view.
        imm.hideSoftInputFromWindow(ChatRecordSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        searchContent = etSearch.getText().toString();
        SearchResultfromLoaclDB(searchContent);
    }

    /**
     * 加载本地数据
     * 筛选检索结果
     */
    private void SearchResultfromLoaclDB(String searchContent) {
        //消息加载
        List<DBSaveFilePicMessageToLocal> dbSaveFilePicMessageToLocals = LitePal.where("targetId =? and CurrentUserID =? and netWorkUrl like ?", targetId, currentuserid, "%" + searchContent + "%").find(DBSaveFilePicMessageToLocal.class);
        int size1 = dbSaveFilePicMessageToLocals.size();
        // The toast echoes the searched text.
        ToastUtil.show(context, "我要搜索" + searchContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Both iv_back and cancel close the screen.
     */
    @OnClick({R.id.FindPicAndVideo, R.id.FindFile, R.id.iv_back, R.id.rl_search_click, R.id.cancel, R.id.clear_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_search_click:
                // Same search as the keyboard path, but the soft keyboard stays open.
                searchContent = etSearch.getText().toString();
                SearchResultfromLoaclDB(searchContent);
                break;
            case R.id.cancel:
                ChatRecordSearchActivity.this.finish();
                break;
            case R.id.FindPicAndVideo:
                Intent picIntent = new Intent(context, BrowseImageRecordActivity.class);
                // Passes the same conversation key on, so browsing stays within this conversation.
                picIntent.putExtra("targetId", targetId);
                startActivity(picIntent);
                break;
            case R.id.FindFile:
                Intent intent = new Intent(context, BrowseFileRecordActivity.class);
                intent.putExtra("targetId", targetId);
                startActivity(intent);
                break;
            case R.id.clear_text:
                // Clearing the text fires the watcher, whose empty-text branch restores the header
                // block.
                etSearch.setText("");
                break;
            default:
                break;
        }
    }
}
