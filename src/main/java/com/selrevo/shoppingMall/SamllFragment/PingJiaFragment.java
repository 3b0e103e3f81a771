/*
 * Shows a product's comments page by page, together with the total comment count. onCreateView
 * builds the view, registers with EventBus, opens the local SharedPreferences and reads the
 * "goodid" argument. initData reads the stored user id on every request and posts it with the good
 * id and page number; parseData checks the JSON success flag, and FillData sets the total and
 * either builds a new adapter or appends by state. A "Refresh" event restarts from page 1, while
 * an "initdata" event resends with the current state and page.
 */
package com.selrevo.shoppingMall.SamllFragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.shoppingMall.Bean.CommentBean;
import com.selrevo.shoppingMall.MyItemDecoration.FootLineDecoration;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class PingJiaFragment extends Fragment {
    private TextView tvMore;
    private TextView commentatorName;
    private TextView totalCommentSize;
    private CircleImageView headView;
    private TextView commentTime;
    private TextView commentContent;
    private String goodid;
    private RecyclerView pingjiaRv;
    /**
     * Stays null until a first successful response; the tap handler reads this to choose between a
     * first load and a later page.
     */
    private CommentAdapter commentAdapter;
    private final int STATE_NORMAL = 11;
    private final int STATE_REFRESH = 22;
    private final int STATE_MORE = 33;
    /**
     * STATE_NORMAL makes FillData build a new adapter and STATE_MORE makes it append; the tap
     * handler and the Refresh event set it.
     */
    int state = STATE_NORMAL;
    /**
     * Starts at 1 and grows only when a request is sent while state is STATE_MORE, and falls back
     * by one when that request fails. The Refresh event sets it back to 1.
     */
    int pageNum = 1;
    private RelativeLayout nullContentLayout;
    private SharedPreferences sharedPreferences;
    /**
     * Re-read from preferences on every request, so a change of stored user takes effect on the
     * next load.
     */
    private String USER_ID;
    private RelativeLayout rlRootView;
    public PingJiaFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shangcheng_pingjia_fragment, null, false);
        // The guard keeps the fragment from registering twice if onCreateView runs again for the
        // same instance, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // sharedPreferences must be set before initData, which reads the user id from it.
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        // Requires arguments carrying "goodid"; a fragment created without arguments throws
        // NullPointerException here.
        goodid = getArguments().getString("goodid");
        // Views must be bound before initData, because its callbacks write to the list, the total,
        // the placeholder and the more text.
        initView(view);
        initData();
        return view;

    }

    /**
     * 接收消息
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // Refresh starts over: after pages 1 to 3 were loaded, pageNum goes back to 1, the
        // placeholder is hidden, and the page-1 response builds a new adapter that replaces the
        // list.
        if (messageEvent.getMessage().equals("Refresh")) {
            pageNum = 1;
            state = STATE_NORMAL;
            nullContentLayout.setVisibility(View.GONE);
            initData();
        }else if (messageEvent.getMessage().equals("initdata")){
            initData();
        }
    }

    private void initData() {
        // The page is advanced before sending. From pageNum 1, the first tap on the more text
        // after a first load requests page 2.
        if (state == STATE_MORE) {
            pageNum += 1;
        }
        USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // The stored value, or the Constant.USER_DEFULT default when the key is absent, may be
        // null; null is sent as "0".
        if (USER_ID == null) {
            USER_ID="0";
        }
        OkHttpUtils
                .post()
                .url("https://app.mall.example//goods/getNewGoodComment?")//获取评论列表
                .addParams("goodid", goodid + "")
                .addParams("currentPage", pageNum + "")
                .addParams("userId", USER_ID + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is logged. The list and the more text stay as they were, and a
                        // failed later page is asked for again on the next tap.
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        if (state == STATE_MORE) {
                            pageNum -= 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        parseData(response);
                    }

                });
    }

    /**
     * A missing key or a malformed body raises JSONException, which is printed and leaves the view
     * unchanged; a failed later page is asked for again on the next tap. Only a true success passes
     * the body to Gson.
     */
    private void parseData(@NonNull String response) {
        try { //实现解析的方法
            JSONObject jsonObject = new JSONObject(response);
            // The value is not kept; the call only sends a body without "message" into the catch
            // block.
            jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                Gson gson = new Gson();
                CommentBean commentBean = gson.fromJson(response, CommentBean.class);
                FillData(commentBean);
            } else {
                // A success flag of false shows the empty placeholder on a first load and disables
                // the more text on a later page; pageNum is not rolled back in that case.
                if (state == STATE_NORMAL) {
                    nullContentLayout.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setText("没有更多内容");
                    tvMore.setEnabled(false);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (state == STATE_MORE) {
                pageNum -= 1;
            }
        }
    }

    /**
     * Unlike the purchase records, there is no empty-list check here: a successful first load
     * builds the adapter even from an empty list, and a later page with no comments appends
     * nothing and leaves the more text as it is.
     */
    private void FillData(CommentBean commentBean) {
        // The total comes from the page info and is shown in parentheses, for example 37 as
        // "(37)"; it is updated on every successful response, later pages included.
        totalCommentSize.setText("(" + commentBean.getEntity().getPage().getTotalResultSize() + ")");
        if (state == STATE_NORMAL) {
            commentAdapter = new PingJiaFragment.CommentAdapter(R.layout.item_goodsdetalis_comment_simple, commentBean.getEntity().getGoodCommentList());
            pingjiaRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            pingjiaRv.setAdapter(commentAdapter);
        } else if (state == STATE_MORE) {
            if (commentBean.getEntity().getGoodCommentList().size() > 0) {
                //刷新适配器
                commentAdapter.addData(commentBean.getEntity().getGoodCommentList());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(View view) {
        pingjiaRv = (RecyclerView) view.findViewById(R.id.pingjia_rv);
        totalCommentSize = view.findViewById(R.id.totalCommentSize);
        // The decoration is added once per created view.
        pingjiaRv.addItemDecoration(new FootLineDecoration(getContext()));
        nullContentLayout = view.findViewById(R.id.null_content_layout);
        tvMore = (TextView) view.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a first load has built the list, a tap loads page 1 as a first load.
                state = commentAdapter == null ? STATE_NORMAL : STATE_MORE;
                initData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Masks a name to its first character, three asterisks and, for two or more characters, its
     * last character: "Bob" gives "B***b" and "B" gives "B***". An empty or null name gets a fixed
     * placeholder text instead.
     */
    public String subString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "已重置";
        }
        //截取第一个字符
        String substring = str.substring(0, 1);
        substring += "***";
        //截取最后一个字符
        if (str.length() >= 2) {
            String substring2 = str.substring(str.length() - 1, str.length());
            substring += substring2;
        }
        return substring;
    }
    /**
     * 评论区逻辑
     */
    class CommentAdapter extends BaseQuickAdapter<CommentBean.EntityBean.GoodCommentListBean, BaseViewHolder> {

        public CommentAdapter(int layoutResId, @Nullable List<CommentBean.EntityBean.GoodCommentListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentBean.EntityBean.GoodCommentListBean item) {
            // Each row shows content and time as text, the masked name when one is present, an
            // avatar from the site base URL joined with the picture path, and an organisation
            // badge.
            ImageView headView = helper.getView(R.id.head_view);
            helper.setText(R.id.comment_content, item.getContent() + "");
            helper.setText(R.id.comment_time, item.getAddTime() + "");
            if (!TextUtils.isEmpty(item.getUserName())){
                helper.setText(R.id.commentator_name, subString(item.getUserName()));
            }
            MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getPicImg(), headView);
            //认证标识
            RelativeLayout rl=helper.getView(R.id.rl);
            TextView tv_orgLogo=helper.getView(R.id.tv_orgLogo);
            // Both branches set the background and the label visibility, so a recycled row never
            // keeps the badge of an earlier item. A name longer than four characters is cut to its
            // first four, so a six-character name shows only four.
            if (!TextUtils.isEmpty(item.getOrgName())){
              rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi);
                if (item.getOrgName().length()>4){
                    tv_orgLogo.setText(item.getOrgName().substring(0,4));
                }else {
                    tv_orgLogo.setText(item.getOrgName());
                }
              tv_orgLogo.setVisibility(View.VISIBLE);

            }else {
             rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
             tv_orgLogo.setVisibility(View.GONE);
           }
        }
    }
}
