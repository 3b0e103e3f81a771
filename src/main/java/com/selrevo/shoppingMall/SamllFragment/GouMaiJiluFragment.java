/*
 * Shows a product's purchase records page by page. onCreateView registers with EventBus, reads the
 * "goodid" argument, binds the views and sends the first request. initData posts the good id and
 * page number; parseData checks the JSON success flag and hands the body to Gson; FillData then
 * either builds a new adapter (STATE_NORMAL) or appends to the current one (STATE_MORE). The
 * fields state, pageNum and commentAdapter are shared by the more-text tap, the "initdata" event
 * and the network callbacks, and they decide whether a response replaces or extends the list.
 * Buyer names are masked by subString before display.
 */
package com.selrevo.shoppingMall.SamllFragment;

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
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.shoppingMall.Bean.BuyRecordBean;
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
public class GouMaiJiluFragment extends Fragment {
    /**
     * Footer text under the list; a tap asks for the next page, and it is disabled with a no-more
     * message once a response brings no further records.
     */
    private TextView tvMore;
    private TextView recorderName;
    private TextView buyCount;
    private CircleImageView headView;
    private TextView commentTime;
    private String goodid;
    private RecyclerView goumaijiluRv;
    /**
     * Stays null until a first load brings at least one record; the tap handler reads this to
     * choose between a first load and a later page.
     */
    private BuyRecordAdapter commentAdapter;
    private final int STATE_NORMAL = 11;
    private final int STATE_REFRESH = 22;
    private final int STATE_MORE = 33;
    /**
     * STATE_NORMAL makes FillData build a new adapter and STATE_MORE makes it append; the tap
     * handler and the event set it before each request.
     */
    int state = STATE_NORMAL;
    /**
     * Starts at 1 and grows only when a request is sent while state is STATE_MORE, and falls back
     * by one when that request fails. The initdata event sets it back to 1.
     */
    int pageNum = 1;
    private RelativeLayout nullContentLayout;
    private RelativeLayout rlRootView;

    public GouMaiJiluFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard keeps the fragment from registering twice if onCreateView runs again for the
        // same instance, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.shangcheng_goumaijilu_fragment, null, false);
        // Requires arguments carrying "goodid"; a fragment created without arguments throws
        // NullPointerException here.
        goodid = getArguments().getString("goodid");
        // Views must be bound before initData, because its callbacks write to nullContentLayout
        // and tvMore.
        initView(view);
        initData();
        return view;

    }

    private void initData() {
        // The page is advanced before sending. From pageNum 1, the first tap on the more text
        // after a first load requests page 2 and the second requests page 3.
        if (state == STATE_MORE) {
            pageNum += 1;
        }
        OkHttpUtils
                .post()
                .url("https://app.mall.example//goods/getPurchaseRecords?")//获取购买记录
                .addParams("goodid", goodid + "")
                .addParams("currentPage", pageNum + "")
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
                BuyRecordBean buyRecordBean = gson.fromJson(response, BuyRecordBean.class);
                FillData(buyRecordBean);
            } else {
                // A success flag of false counts as "nothing here": a first load shows the empty
                // placeholder, while a later page disables the more text. For example, with
                // pageNum at 3 in STATE_MORE, a false response leaves pageNum at 3 and stops
                // further taps.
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
     * A non-empty record list hides the placeholder and then builds or appends by state. A missing
     * or empty list shows the placeholder only on a first load, and in both states it turns the
     * more text into a disabled no-more message.
     */
    private void FillData(BuyRecordBean buyRecordBean) {
        if (buyRecordBean.getEntity() != null && buyRecordBean.getEntity().getRecordsList() != null && buyRecordBean.getEntity().getRecordsList().size() > 0) {
            nullContentLayout.setVisibility(View.GONE);
            if (state == STATE_NORMAL) {
                // A first load always replaces the adapter, so a reload from page 1 starts the
                // list over.
                commentAdapter = new GouMaiJiluFragment.BuyRecordAdapter(R.layout.item_goodsdetalis_record_simple, buyRecordBean.getEntity().getRecordsList());
                goumaijiluRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                goumaijiluRv.setAdapter(commentAdapter);
            } else if (state == STATE_MORE) {
                if (buyRecordBean.getEntity().getRecordsList().size() > 0) {
                    //刷新适配器
                    commentAdapter.addData(buyRecordBean.getEntity().getRecordsList());
                }
            }
        } else {
            if (state == STATE_NORMAL) {
                nullContentLayout.setVisibility(View.VISIBLE);
            }
            tvMore.setText("没有更多内容");
            tvMore.setEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(View view) {
        nullContentLayout = view.findViewById(R.id.null_content_layout);
        goumaijiluRv = (RecyclerView) view.findViewById(R.id.goumaijilu_rv);
        // The decoration is added once per created view, on the list held in goumaijiluRv.
        goumaijiluRv.addItemDecoration(new FootLineDecoration(getContext()));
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

    /**
     * 接收消息
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // The "initdata" broadcast reloads from page 1 as a first load, which replaces the adapter
        // and list contents.
        if (messageEvent.getMessage().equals("initdata")) {
            pageNum = 1;
            state = STATE_NORMAL;
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Masks a name to its first character, three asterisks and, for two or more characters, its
     * last character: "Alice" gives "A***e" and "A" gives "A***". An empty or null name gets a
     * fixed placeholder text instead.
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
     * Binds one purchase record: the masked buyer name, the pay time, the quantity and an avatar
     * loaded from the site base URL joined with the record's picture path.
     */
    class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordBean.EntityBean.RecordsListBean, BaseViewHolder> {

        public BuyRecordAdapter(int layoutResId, @Nullable List<BuyRecordBean.EntityBean.RecordsListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuyRecordBean.EntityBean.RecordsListBean item) {
            ImageView headView = helper.getView(R.id.head_view);
            helper.setText(R.id.recorder_name, subString(item.getUserName()));
            helper.setText(R.id.record_time, item.getPaytime() + "");
            helper.setText(R.id.buy_count, item.getQuantity());
            MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getPicImg(), headView);
        }
    }
}
