/*
 * Shows the files exchanged with one conversation partner, read from the local LitePal table of
 * saved file and picture messages, and lets the user filter them by file name. onCreate reads
 * targetId from the intent and the current user id from shared preferences. It then loads every
 * file message for that pair, newest first, into FileRvAdapter. Typing shows a search prompt row;
 * tapping that row or pressing the keyboard search key runs a LIKE query that replaces the list,
 * and clearing the text restores the list loaded at start. Tapping a row opens
 * FileOpenAndDownLoadActivity with that file's network URL and size.
 */
package com.selrevo.IM.Record;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;
import com.selrevo.IM.FileOpenAndDownLoadActivity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.Utils;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

import java.util.List;

import org.litepal.LitePal;

/**
 * 显示接收文件列表
 * 从上个页面传入 targetId
 */
public class BrowseFileRecordActivity extends BaseActivity {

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
    @BindView(R.id.recordFileRv)
    RecyclerView recordFileRv;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder bind;
    private String targetId;
    /**
     * Full list loaded in onCreate. It is reused, not reloaded, whenever the search text is
     * cleared.
     */
    private List<DBSaveFilePicMessageToLocal> dbSaveFilePicMessageToLocals;
    private FileRvAdapter fileRvAdapter;
    private String currentuserName;
    private SharedPreferences sharedPreferences;
    private String currentuserid;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_Search_click)
    TextView tvSearchClick;
    @BindView(R.id.rl_search_click)
    RelativeLayout rlSearchClick;

    @Override
    protected String getPageName() {
        return "文件";
    }

    @Override
    public int getLayoutId() {
        return R.layout.browse_file_record_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);

        // The conversation partner id. Both queries below filter on it together with
        // currentuserid.
        targetId = getIntent().getStringExtra("targetId");

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // "0" is used when nothing is stored, and the queries then match rows saved under user id
        // "0".
        currentuserid = sharedPreferences.getString("userid", "0");
        currentuserName = sharedPreferences.getString("UserName", "0");

        // The back control is hidden, and its click case does nothing; the cancel view is the way
        // out of the screen.
        ivBack.setVisibility(View.GONE);

        //设置文件列表adapter
        recordFileRv.setLayoutManager(new LinearLayoutManager(context));
        // Created with no data, so the empty view set next stays visible until getLocalDBFileData
        // supplies rows.
        fileRvAdapter = new FileRvAdapter(R.layout.item_record_file, null);
        recordFileRv.setAdapter(fileRvAdapter);
        //空视图
        fileRvAdapter.setEmptyView(R.layout.search_empty_text_layout, recordFileRv);
        //从本地数据库中获取fileRvAdapter数据
        getLocalDBFileData();
        etSearch.setHint("输入搜索关键字");
        // Wires the listeners only after the adapter is set, because the item click listener is
        // registered on the adapter.
        event();
    }

    private void event() {
        //点击跳转
        fileRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, so after a search the position refers to the
                // filtered list, not the full one.
                List<DBSaveFilePicMessageToLocal> datalist = adapter.getData();
                DBSaveFilePicMessageToLocal dbSaveFilePicMessageToLocal = datalist.get(position);
                String netWorkUrl = dbSaveFilePicMessageToLocal.getNetWorkUrl();
                //跳转
                Intent intent = new Intent(context, FileOpenAndDownLoadActivity.class);
                intent.putExtra("netWorkUrl", netWorkUrl);
                intent.putExtra("fileSize", dbSaveFilePicMessageToLocal.getFileSize());
                startActivity(intent);
            }
        });
        etSearch.addTextChangedListener(new MyaddTextChangedListener());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditorAction();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索框
     */
    private void EditorAction() {
        ((InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(BrowseFileRecordActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        // The raw text goes straight into the query. An empty string becomes "%%", which matches
        // every non-null file name.
        searchContent = etSearch.getText().toString();
        SearchResultfromLoaclDB(searchContent);
    }

    private String searchContent;

    @OnClick({R.id.iv_back, R.id.cancel, R.id.rl_search_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.rl_search_click:
                // Runs the same search as the keyboard action, but does not hide the soft
                // keyboard.
                searchContent = etSearch.getText().toString();
                SearchResultfromLoaclDB(searchContent);
                break;
        }
    }

    private List<DBSaveFilePicMessageToLocal> dbSearchFilePicList;

    /**
     * 搜索框搜索功能
     */
    private void SearchResultfromLoaclDB(String searchContent) {
        // The query matches the partner, the current user, this message type and any FileName
        // containing the text. Unlike the initial load, it applies no sort order.
        String messageType = "RC:FileMsg";
        //按文件名模糊查询
        dbSearchFilePicList = LitePal.where("targetId =? and CurrentUserID =? and messageType =? and FileName like ?", targetId,
                currentuserid, messageType, "%" + searchContent + "%").find(DBSaveFilePicMessageToLocal.class);
        int size1 = dbSearchFilePicList.size();

        if (  dbSearchFilePicList != null && dbSearchFilePicList.size() > 0) {
            // The highlight keyword is set before the new data, so convert already sees it when
            // the rows are bound.
            fileRvAdapter.setSearchContent(searchContent);
            fileRvAdapter.setNewData(dbSearchFilePicList);
        } else {
            // With no match the list is cleared, which brings back the empty view.
            fileRvAdapter.setNewData(null);
        }
        // Hides the prompt row after every search, whether or not anything matched.
        rlSearchClick.setVisibility(View.GONE);
    }

    /**
     * 从本地数据库中获取fileRvAdapter数据
     */
    private void getLocalDBFileData() {
        // Same filter as the search, but with no name condition, sorted by sendTime with the
        // newest first.
        String messageType = "RC:FileMsg";
        //获取所有的数据
        dbSaveFilePicMessageToLocals = LitePal.where("targetId =? and CurrentUserID =? and messageType =?", targetId,
                currentuserid, messageType).order("sendTime desc").find(DBSaveFilePicMessageToLocal.class);
        int size = dbSaveFilePicMessageToLocals.size();
        // When the query returns nothing, the adapter is left empty so its empty view stays
        // visible.
        if (dbSaveFilePicMessageToLocals.size() > 0) {
            fileRvAdapter.setNewData(dbSaveFilePicMessageToLocals);
        }
    }

    /**
     * 返回关键词高亮的SpannableString
     *
     * @param text
     * @param keyword
     * @return SpannableString
     */
    private SpannableString PartTextColorHeightLight(String text, String keyword) {

        // 将所有的字符串转为小写，这样就不用区分关键字大小写
        String lowerStr = text.toLowerCase();

        // Lowercasing both strings makes the match case-insensitive, and only the first occurrence
        // is found. For example, text "Report.PDF" with keyword "pdf" gives index 7, and the span
        // covers characters 7 to 10.
        int indexKey = lowerStr.indexOf(keyword.toLowerCase());
        if (indexKey == -1) {// 异常，未匹配到关键字
            // No match returns the text unhighlighted.
            return new SpannableString(text);
        }
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(text);
        // The span length comes from the keyword, so the highlighted range is exactly the matched
        // text.
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#02BE08"));// 设置前景色为绿色
        sp.setSpan(fcs, indexKey, indexKey + keyword.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * 根据文件扩展名配置文件的图标
     */
    private void setFileImage(String fileName, ImageView fileTypeIcon) {
        String type = "";
        // The extension runs from the last dot to the end, dot included, and is lowercased:
        // "a.tar.ZIP" gives ".zip". A name with no dot keeps type empty and falls through to the
        // last branch.
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            type = fileName.substring(i, fileName.length()).toLowerCase();
        }
        // Each group of extensions maps to its own mipmap resource. Any extension not listed gets
        // the resource in the final else.
        if (type.equals(".z") || type.equals(".zip") || type.equals(".rar")) {
            fileTypeIcon.setImageResource(R.mipmap.b5_);
        } else if (type.equals(".xml")) {
            fileTypeIcon.setImageResource(R.mipmap.b5b);
        } else if (type.equals(".mp3") || type.equals(".wma") || type.equals(".amr")) {
            fileTypeIcon.setImageResource(R.mipmap.b58);
        } else if (type.equals(".png") || type.equals(".jpeg") || type.equals(".jpg") || type.equals(".bmp")) {
            fileTypeIcon.setImageResource(R.mipmap.b5c);
        } else if (type.equals(".pdf")) {
            fileTypeIcon.setImageResource(R.mipmap.b5j);
        } else if (type.equals(".mp4") || type.equals(".rmvb")) {
            fileTypeIcon.setImageResource(R.mipmap.b5o);
        } else if (type.equals(".txt")) {
            fileTypeIcon.setImageResource(R.mipmap.b5n);
        } else {
            fileTypeIcon.setImageResource(R.mipmap.aws);
        }
    }

    /**
     * 文件列表适配器
     */
    class FileRvAdapter extends BaseQuickAdapter<DBSaveFilePicMessageToLocal, BaseViewHolder> {

        /**
         * Current highlight keyword. When it is empty, names are shown without highlighting.
         */
        String searchContent = "";

        public FileRvAdapter(int layoutResId, @Nullable List<DBSaveFilePicMessageToLocal> data) {
            super(layoutResId, data);
        }

        public void setSearchContent(String searchContent) {
            this.searchContent = searchContent;
        }

        @Override
        protected void convert(BaseViewHolder helper, DBSaveFilePicMessageToLocal item) {
            CustomRoundAngleImageView head_img = helper.getView(R.id.head_img);
            MyGlideImageLoader.getInstance().displayImage(item.getSendUserHeadPic(), head_img);
            helper.setText(R.id.name, item.getSendUserName());

            String netWorkUrl = item.getNetWorkUrl();
            // The shown name is the last segment of the network URL, not the stored FileName
            // column that the search matches on. For example, ".../files/a.pdf" gives "a.pdf". If
            // the two names differ, the keyword may not be found and the name stays unhighlighted.
            String fileName = netWorkUrl.substring(netWorkUrl.lastIndexOf("/") + 1, netWorkUrl.length());
            helper.setText(R.id.fileName, fileName);
            if (!TextUtils.isEmpty(searchContent)) {
                // Replaces the plain text set just above with the highlighted version.
                helper.setText(R.id.fileName, PartTextColorHeightLight(fileName, searchContent));
            }
            ImageView fileTypeIcon = helper.getView(R.id.fileTypeIcon);
            setFileImage(fileName, fileTypeIcon);
            String time = Utils.timestampToDate(item.getSendTime(), "yyyy/MM/dd");
            helper.setText(R.id.time, time);
        }
    }

    /**
     * 搜索框变化监听
     */
    private class MyaddTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Any edit shows the prompt row before the text changes; afterTextChanged hides it
            // again if the box ends up empty.
            rlSearchClick.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current text in quotes on the prompt row. For example, typing ab shows "
            // ab ".
            tvSearchClick.setText("\" " + s + " \"");
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.toString().length();
            // Clearing the box resets the highlight and puts back the full list from onCreate,
            // without running a new query.
            if (length == 0) {
                rlSearchClick.setVisibility(View.GONE);
                fileRvAdapter.setSearchContent("");
                fileRvAdapter.setNewData(dbSaveFilePicMessageToLocals);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings, after which the bound view fields are null.
        bind.unbind();
    }
}
