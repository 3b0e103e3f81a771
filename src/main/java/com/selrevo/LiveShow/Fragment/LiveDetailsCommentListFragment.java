/*
 * Shows the chat history of one webinar and lets the user send a chat comment. onCreateView binds
 * the views and reads webinar_id and detailsBean from the arguments. It then installs an empty
 * adapter, loads the stored user name and requests the history. The history reply is parsed with
 * Gson into LiveHistoryComment, and parseData swaps it into the adapter. RvAdapter then decodes
 * each row's JSON content into a coloured name-and-text line. The send button posts to a second
 * endpoint and logs the reply.
 */
package com.selrevo.LiveShow.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.LiveShow.DataBean.LiveAllListBean;
import com.selrevo.LiveShow.DataBean.LiveDetailsBean;
import com.selrevo.LiveShow.DataBean.LiveHistoryComment;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.TextCodeUtil;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveDetailsCommentListFragment extends Fragment {


    @BindView(R.id.live_comment_list)
    RecyclerView liveCommentListLv;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.bt_comments)
    Button btComments;
    @BindView(R.id.rl_live_comment)
    RelativeLayout rlLiveComment;
    private ArrayList<LiveHistoryComment.DataBean.ListsBean> commentArrayList;
    private String webinar_id;
    private LiveDetailsBean detailsBean;
    private SharedPreferences sharedPreferences;
    private String userId;
    private String ruserName;
    private RvAdapter rvAdapter;

    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls the view fields that the
     * network callbacks check.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null parent the root element's layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.live_details_comment_fragment, null, false);


        unbinder = ButterKnife.bind(this, view);

        // The fragment must be created with an arguments Bundle, or this call throws. The Bundle
        // should hold "webinar_id", which is sent with both requests.
        Bundle arguments = getArguments();
        webinar_id = arguments.getString("webinar_id");
        detailsBean = (LiveDetailsBean) arguments.getSerializable("detailsBean");

        commentArrayList = new ArrayList<>();


        liveCommentListLv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data. Rows appear once the history request returns.
        rvAdapter = new RvAdapter(R.layout.item_live_message_deatil, null);


        liveCommentListLv.setAdapter(rvAdapter);

        // Loads ruserName, which sendLiveComment sends as nick_name, before any click can trigger
        // a send.
        initData();

        // Asynchronous: the rows are filled later, in the callback, not before this method
        // returns.
        getLiveHistoryComment();

        event();


        return view;
    }

    private void event() {


    }

    private void initData() {
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();

        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // When no name is stored, the literal "RuserName" is used.
        ruserName = sharedPreferences.getString("RuserName", "RuserName");
    }

    /**
     * Replaces all rows with the fetched list and scrolls to the newest entry. With an empty list
     * no scroll is made.
     */
    private void parseData(LiveHistoryComment entity) {
        // A reply missing data or lists leaves the current rows untouched.
        if (entity == null || entity.getData() == null || entity.getData().getLists() == null) {
            return;
        }
        // setNewData replaces the rows instead of appending, so each fetch shows exactly the
        // returned list.
        rvAdapter.setNewData(entity.getData().getLists());
        if (rvAdapter.getData().size() > 0) {
            // Scrolls to the last index; for a full page of 50 entries that is position 49.
            liveCommentListLv.smoothScrollToPosition(rvAdapter.getData().size() - 1);
        }
    }

    @OnClick(R.id.bt_comments)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_comments:

                sendLiveComment();

                break;
        }
    }

    private void sendLiveComment() {
        // A form POST carrying webinar_id, the fixed content and user_id values below, and the
        // stored nick name. The reply is logged and parsed, and a parse failure shows a toast.
        OkHttpUtils
                .post()
                .url("https://e.pelvador.com/api/vhallapi/v2/chat/send-comment")
                .addParams("auth_type", "1")
                .addParams("account", "YOUR_PELVADOR_ACCOUNT")
                .addParams("password", "YOUR_PELVADOR_PASSWORD")
                .addParams("webinar_id", webinar_id)
                .addParams("content", "大家好，哈哈")
                .addParams("user_id", "2604")
                .addParams("nick_name", ruserName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            Gson gson = new Gson();
                            LiveAllListBean bean = gson.fromJson(response, LiveAllListBean.class);

                        } catch (JsonSyntaxException e1) {
                            ToastUtil.show(getContext(), "参数解析失败");
                            e1.printStackTrace();
                        }

                    }
                });

    }


    private void getLiveHistoryComment() {

        // Passes pos 1 and limit 50 along with webinar_id. The reply is logged before it is
        // parsed.
        OkHttpUtils
                .post()
                .url("https://e.pelvador.com/api/vhallapi/v2/chat/history")
                .addParams("auth_type", "1")
                .addParams("account", "YOUR_PELVADOR_ACCOUNT")
                .addParams("password", "YOUR_PELVADOR_PASSWORD")
                .addParams("webinar_id", webinar_id)
                .addParams("pos", "1")
                .addParams("limit", "50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        // After onDestroyView, unbinding has set this field to null, so a reply
                        // that arrives late is dropped instead of touching views that are gone.
                        if (liveCommentListLv == null) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            LiveHistoryComment entity = gson.fromJson(response, LiveHistoryComment.class);
                            parseData(entity);
                        } catch (JsonSyntaxException e1) {
                            ToastUtil.show(getContext(), "参数解析失败");
                            e1.printStackTrace();
                        }

                    }
                });

    }


    /**
     * Binds one history entry to a single styled TextView: the sender's name in one colour,
     * followed by the message text in grey.
     */
    class RvAdapter extends BaseQuickAdapter<LiveHistoryComment.DataBean.ListsBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveHistoryComment.DataBean.ListsBean item) {

            try {
                // The item content is itself a JSON string holding "text" and "avatar". If it is
                // not JSON or either key is missing, JSONException is caught and the row's text
                // is cleared.
                JSONObject jsonObject = new JSONObject(item.getContent());
                String text = jsonObject.getString("text");
                String avatar = jsonObject.getString("avatar");

                // The raw text goes through TextCodeUtil.decodeUnicode before display.
                String s = TextCodeUtil.decodeUnicode(text);

                // A full-width colon ends the name part. For example, the name "Amy" becomes
                // "Amy：", which is 4 characters long.
                String nickName = item.getName() + "：";

                String NameComment = nickName + s;
                SpannableString spannableString = new SpannableString(NameComment);


                ForegroundColorSpan colorSpanName = new ForegroundColorSpan(getResources()
                        .getColor(R.color.forget_ed_text));

                // SPAN_EXCLUSIVE_EXCLUSIVE 前后都不包括，即在区间［a,b]两端插入时不应用新样式
                // SPAN_EXCLUSIVE_INCLUSIVE 前面不包括，后面包括，即在区间［a,b)两端插入时不应用新样式
                // SPAN_INCLUSIVE_EXCLUSIVE 前面包括,后面不包括，即在区间(a,b]两端插入时应用新样式
                // SPAN_INCLUSIVE_INCLUSIVE 前后都包括，即在区间(a,b)两端插入时应用新样式
                spannableString.setSpan(colorSpanName, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorSpanContent = new ForegroundColorSpan(getResources()
                        .getColor(R.color.gray99));

                // Continuing the example, text "hi" gives "Amy：hi" of length 6. The name colour
                // covers 0 to 4 and the grey covers 4 to 6.
                spannableString.setSpan(colorSpanContent, nickName.length(), NameComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                // 调整 2 个 span 之间字体大小
                RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.9f);

                // The shrink starts one character before the text, so the colon is also drawn at
                // 0.9 size. In the example it covers 3 to 6.
                spannableString.setSpan(sizeSpan01, nickName.length() - 1, NameComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                helper.setText(R.id.muTextView, spannableString);
            } catch (JSONException e) {
                e.printStackTrace();
                // Rows are recycled, so clearing the text keeps a failed row from showing an
                // earlier entry's message.
                helper.setText(R.id.muTextView, "");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the history callback checks for this before it touches the list.
        unbinder.unbind();
    }
}
