/*
 * Search screen for products and shops. The user types a word or picks one from the history
 * fragment, the word goes to ShopServiceSortActivity as its label name, and then this screen
 * finishes. onCreate finds the history fragment in the layout and loads it with the stored user id
 * and a fixed key. onResume shows the empty-data panel when the fragment reports zero entries.
 * Typed words are saved to history first, while picked words are not, and both routes then go
 * through EditorAction.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.View.Fragment.SearchHistoryFragment;
import com.selrevo.local.activity.ShopServiceSortActivity;

/**
 * 功能： 产品/店铺搜索（搜索词跳转到 ShopServiceSortActivity）
 * 没有搜索历史时显示空数据提示
 */
public class ShopServiceSearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryFragment.SearchWordClickListener {

    private EditText etSearch;
    private TextView cancelTV;
    private RelativeLayout rl_no_data;
    private LinearLayout ivbackLL;
    /**
     * Holds the word most recently passed to EditorAction.
     */
    private String searchText = "";
    private PressDialog pressDialog;

    private SearchHistoryFragment historyFragment;

    @Override
    protected String getPageName() {
        return "产品/店铺搜索";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        titleBar();

        historyFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.frag_search_history);
        // The user id comes from LocalStore's shared preferences and is null when none is stored.
        historyFragment.showSearchHistory(new LocalStore(context).LocalShared().getString("userid", null), "SEARCH_PAGE_3");
    }

    @Override
    public void onClickSearchWord(String searchWord) {
        etSearch.setText(searchWord);
        EditorAction(searchWord);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // searchWordList returns a count, so the panel shows only when the history is empty.
        if (historyFragment.searchWordList() == 0){
            rl_no_data.setVisibility(View.VISIBLE);
        }else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * 点击软键盘搜索图标事件
     */
    private boolean searchInput() {
        // Text of only spaces is not equal to "" and is still searched; empty text shows a toast
        // and returns false.
        String searchStr = etSearch.getText().toString();
        if (!searchStr.equals("")) {
            historyFragment.newSearchHistory(searchStr);
            EditorAction(searchStr);
            return true;
        }
        ToastUtil.show(context, "请输入搜索内容");
        return false;
    }

    /**
     * 显示加载对话框
     */
    private void initPressDialog() {
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                // Returning false leaves every key, back included, to the dialog's normal
                // handling.
                return false;
            }
        });
        pressDialog.show();
    }

    private void EditorAction(String searchText) {
        InputMethodManager inputMethodManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the next screen opens.
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.searchText = searchText;
        initPressDialog();
        goSearchLabelService(searchText);
    }

    /**
     * 跳转到套餐搜索页
     *
     * @param text 搜索词
     */
    private void goSearchLabelService(String text) {
        Intent intent = new Intent(context, ShopServiceSortActivity.class);
        // A labelId of 0 with the typed word as labelName sends the word to the next screen as a
        // search.
        intent.putExtra("labelId", 0);
        intent.putExtra("labelName", text);
        startActivity(intent);
        // The dialog is dismissed before finish, so its window does not outlive this activity.
        pressDialog.dismiss();
        finish();
    }

    /**
     * 事件监听
     */
    private void titleBar() {
        etSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The result tells the editor whether the search action was consumed, which
                    // happens only for non-empty text.
                    return searchInput();
                }
                return false;
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // etSearch also uses this listener but has no case here, so taps on it do nothing in this
        // switch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                etSearch.setText("");
                finish();
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        rl_no_data = findViewById(R.id.rl_no_data);
        // The back control is a LinearLayout, and initView must run before titleBar, which uses
        // etSearch.
        ivbackLL = findViewById(R.id.iv_back);

        cancelTV = findViewById(R.id.tv_cancel);
        etSearch = findViewById(R.id.et_search);
        // 返回按钮
        ivbackLL.setOnClickListener(this);
        // 取消按钮
        cancelTV.setOnClickListener(this);
        // 搜索框
        etSearch.setHint("请输入要搜索的产品");
    }

}
