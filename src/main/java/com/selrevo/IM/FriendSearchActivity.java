/*
 * Lets the signed-in user look up another user by the account number or phone number typed into
 * etSearch, and opens that user's profile page when one is found. A TextWatcher keeps the UI in
 * step with the box: it shows the search row, echoes the query, and hides the row, the clear
 * button and the status label once the box is empty. A search starts from either the keyboard's
 * search action or a tap on the search row. Both read the text and post it along with the stored
 * user id. The callback parses the JSON reply, then either starts FriendInfoMessage or shows a
 * status message. Views are bound in onCreate and released in onDestroy, and the network callbacks
 * check for that release.
 */
package com.selrevo.IM;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.selrevo.IM.Bean.IMUserMessage;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendSearchActivity extends BaseActivity {
    @BindView(R.id.rl_search_click)
    RelativeLayout rlSearchClick;
    @BindView(R.id.tv_Search_click)
    TextView tvSearchClick;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clear_text)
    ImageView clearText;
    @BindView(R.id.rl_srarch_edittext)
    RelativeLayout rlSrarchEdittext;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * Unbinder returned by ButterKnife.bind; unbinding it in onDestroy sets the bound view fields,
     * nobody included, back to null.
     */
    private Unbinder bind;
    private IMUserMessage.EntityBean imEntity;
    private String searchText;
    @BindView(R.id.nobody)
    TextView nobody;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    /**
     * Id of the signed-in user, read from shared preferences and sent as uid with every search;
     * falls back to Constant.USER_DEFULT when nothing is stored.
     */
    private String currentUserid;
    private ProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;

    @Override
    protected String getPageName() {
        return "搜索添加好友界面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before init, because init dereferences etSearch and the other bound
        // views.
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();

        //获取本地存储的用户信息
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        progressDialog = new ProgressDialog(this);
        etSearch.setHint("输入小马号/手机号");
        etSearch.addTextChangedListener(new MyaddTextChangedListener());
        // Only the IME search action is consumed; returning false for any other action leaves the
        // editor's default handling in place.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //actionId为IME_ACTION_SEARCH时触发搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.showProgressDialog(progressDialog);
                    //获取搜索内容
                    EditorAction();
                    //返回true
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard using the focused view's window token, then searches with whatever
     * the box currently holds.
     */
    private void EditorAction() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) (etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        searchText = etSearch.getText().toString();
        netWorking(searchText);
    }

    /**
     * Shows the progress dialog, then posts the query as UserNameOrMobile together with the
     * current uid; the outcome is handled entirely in the callback below.
     */
    private void netWorking(String text) {
        //弹出加载框
        progressDialog.show();
        OkHttpUtils.post().url("https://app.market.example//webapp/queryUserByUserNameOrMobileAndHasSelfNotename?")
                .addParams("UserNameOrMobile", text)
                .addParams("uid", currentUserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        // nobody becomes null once onDestroy has unbound the views, so a reply
                        // that arrives after the page has closed is dropped without touching the
                        // UI.
                        if (nobody == null) return;
                        progressDialog.cancel();
                        nobody.setVisibility(View.VISIBLE);
                        nobody.setText("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        if (nobody == null) return;
                        parsingData(response);
                    }
                });
    }

    /**
     * Cancels the dialog first so it closes on every outcome, including a parse failure. The reply
     * must be a JSON object with a boolean success field; if that field is missing or the text is
     * malformed, the JSONException is only logged and the screen stays as it was. On success the
     * same text is mapped with Gson to IMUserMessage, and the found user's fields travel to the
     * profile page as extras.
     */
    private void parsingData(String response) {
        progressDialog.cancel();
        try {
            JSONObject jsonobject = new JSONObject(response);
            boolean success = jsonobject.getBoolean("success");
            //判断用户是否存在
            if (success) {
                Gson gson = new Gson();
                IMUserMessage imUserMessage = gson.fromJson(response, IMUserMessage.class);
                nobody.setVisibility(View.GONE);
                Intent intent = new Intent(context, FriendInfoMessage.class);
                intent.putExtra("headPic", imUserMessage.getEntity().getUser().getPicImg());
                intent.putExtra("nickName", imUserMessage.getEntity().getUser().getShowName());
                intent.putExtra("mobile", imUserMessage.getEntity().getUser().getMobile());
                intent.putExtra("hisNote", imUserMessage.getEntity().getHisNote());
                // Concatenating with an empty string turns the user id into a String extra, so the
                // receiving page reads it as a string.
                intent.putExtra("userid", "" + imUserMessage.getEntity().getUser().getUserId());
                intent.putExtra("userName", imUserMessage.getEntity().getUser().getUserName());
                startActivity(intent);
            } else {
                //查无此人
                nobody.setVisibility(View.VISIBLE);
                nobody.setText("该用户不存在");
            }
        } catch (JSONException e) {
            Log.e("TAG", "搜索页面数据解析失败：" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * One handler serves four views. Back and cancel both close the page. The search row sends the
     * same request as the keyboard action but does not hide the keyboard or call
     * Utils.showProgressDialog.
     */
    @OnClick({R.id.iv_back, R.id.rl_search_click, R.id.cancel, R.id.clear_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回按钮
                finish();
                break;
            case R.id.rl_search_click:
                //搜索框下边的搜索用户按钮
                searchText = etSearch.getText().toString();
                netWorking(searchText);
                break;
            case R.id.cancel:
                //上边的取消按钮
                finish();
                break;
            case R.id.clear_text:
                //清除搜索框的搜索内容
                etSearch.setText("");
                break;
        }
    }

    /**
     * Any edit shows the search row and the clear button, and the row's label echoes the current
     * text. An empty box hides both again, along with the status label left over from the last
     * search.
     */
    private class MyaddTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            rlSearchClick.setVisibility(View.VISIBLE);
            clearText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For input 13800 the label becomes a quote, a space, 13800, a space and a closing
            // quote.
            tvSearchClick.setText("\" " + s + " " + "\"");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            editable.toString();
            int len = editable.toString().length();
            if (len == 0) {
                rlSearchClick.setVisibility(View.GONE);
                clearText.setVisibility(View.GONE);
                nobody.setVisibility(View.GONE);
            }
        }
    }
}
