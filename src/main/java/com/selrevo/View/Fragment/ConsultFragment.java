/*
 * Shows the user's consultations of the type given in the arguments, loaded page by page through
 * ConsultPresenter, which reports back through getAllConsultListResult. After each successful page
 * the fragment sends the rows' sender, receiver and order ids to a message service, and
 * changeDataList writes the latest message text and time into matching rows before handing them
 * back to the adapter. currentPage, isMore and totalPageSize are shared by the refresh listener,
 * the load-more listener and the result handler, and isMore must be set before each request so the
 * result replaces or appends correctly. EventBus registration lasts from onCreateView to
 * onDestroyView.
 */
package com.selrevo.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Adapter.MyConsultAdapter;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.MyConsultEntity;
import com.selrevo.Entity.ZiXunNewOnceBean;
import com.selrevo.Presenter.ConsultPresenter;
import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.CustomRefreshView;
import com.selrevo.expert.Activity.DownOrderActivity;
import com.selrevo.expert.ExpertView.PayPopuView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind; the result handler
     * checks for that null.
     */
    @BindView(R.id.cv_consult)
    CustomRefreshView cvConsult;
    Unbinder unbinder;
    private int currentPage = 1;
    int totalPageSize = 1;//滑动加载的总页数
    boolean isMore = false;//是否是加载更多

    private ConsultPresenter presenter;

    private MyConsultAdapter adapter;
    /**
     * Refers to the same view as cvConsult, found by id directly; it is used only as the anchor
     * for the payment popup.
     */
    private CustomRefreshView customRefreshView;
    private PayPopuView payPopuView;
    /**
     * Holds the rows of the most recent first-page result; changeDataList updates its items and
     * passes it back to the adapter.
     */
    private List<MyConsultEntity.EntityBean.HjquestionListBean> allDataslist;
    private Bundle bundle;
    int type = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bundle = getArguments();
        // The arguments must carry an int "type", which is passed to the adapter and to every list
        // request.
        type = bundle.getInt("type");
        View view = View.inflate(getContext(), R.layout.fragment_consult, null);
        customRefreshView = (CustomRefreshView) view.findViewById(R.id.cv_consult);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so Event only runs while a view exists.
        EventBus.getDefault().register(this);
        init();
        event();

        return view;
    }

    private void init() {
        allDataslist=new ArrayList<>();
        presenter = new ConsultPresenter(this);
        adapter = new MyConsultAdapter(getContext(),type);
        cvConsult.setAdapter(adapter);
        // First request, for page 1; isMore is still false, so the result replaces the list.
        presenter.getAllConsultList(currentPage,type);

    }

    private void event() {

        adapter.setAdapterListener(new MyConsultAdapter.MyConsultAdapterListener() {
            @Override
            public void mOnClick(MyConsultEntity.EntityBean.HjquestionListBean hjquestionListBean) {
                Intent intent = new Intent(getContext(), DownOrderActivity.class);
                // The username, name and id all come from the tapped row's user info; the order id
                // comes from the row itself.
                intent.putExtra("targetId",hjquestionListBean.getHjuserinfo().getUsername() );
                intent.putExtra("orderId", hjquestionListBean.getOrderid());
                intent.putExtra("name", hjquestionListBean.getHjuserinfo().getName());
                intent.putExtra("expertId", hjquestionListBean.getHjuserinfo().getId());
                startActivity(intent);
            }
        });
        cvConsult.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always returns to page 1 in replace mode.
                isMore = false;
                currentPage = 1;
                presenter.getAllConsultList(currentPage,type);
            }
            @Override
            public void onLoadMore() {
                // Only pages that exist are requested. Example: with totalPageSize 3 and
                // currentPage 2, this asks for page 3; once currentPage is 3, further scrolls send
                // nothing.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    isMore = true;
                    presenter.getAllConsultList(currentPage,type);
                }
            }
        });

    }

    /**
     * Asks whether to pay for an unpaid consultation; the negative button's handler is empty, and
     * the positive one opens the payment popup for the same row.
     */
    private void showTipsDialog(final MyConsultEntity.EntityBean.HjquestionListBean bean) {
        CommonlyDialog commonlyDialog = new CommonlyDialog(getContext()).builder()
                .setCancelable(true)
                .setTitle("此咨询未付费")
                .setMsg("您是要继续完成支付吗？")
                .setNegativeButton("等等看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("继续支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayPopWindow(bean);
                    }
                });
        commonlyDialog.show();
    }

    private void PayPopWindow(final MyConsultEntity.EntityBean.HjquestionListBean bean) {
        // The popup receives the order id, the row id as a string, the question price and the
        // fixed value 5.
        payPopuView = new PayPopuView(getContext(), bean.getOrderid(), bean.getId() + "", bean.getQprice(), 5);
        // 在屏幕底部显示支付弹窗，x、y 偏移均为 0
        payPopuView.setAnimationStyle(R.style.popup_slide);
        payPopuView.showAtLocation(customRefreshView, Gravity.BOTTOM, 0, 0);
    }


    public void getAllConsultListResult(boolean isConnent, MyConsultEntity entity) {
        // cvConsult is null after unbind: an answer arriving when the view is gone is dropped,
        // and a new view loads its list afresh.
        if (cvConsult == null) {
            return;
        }
        cvConsult.complete();
        // When isConnent is false only the refresh indicator is stopped; the rows and page state
        // stay as they were.
        if (isConnent) {
            if (entity.isSuccess()) {
                List<MyConsultEntity.EntityBean.HjquestionListBean> hjquestionList = entity.getEntity().getHjquestionList();
                if (!isMore) {//加载第一页或某一页
                    allDataslist.clear();
                    adapter.setHjquestionList(hjquestionList);
                    allDataslist=hjquestionList;
                    collectDataRequest(hjquestionList);
                } else {//加载更多
                    adapter.addHjquestionList(hjquestionList);
                    collectDataRequest(hjquestionList);
                }
                totalPageSize = entity.getEntity().getTotalPageSize();
                // Example: a result reporting 3 total pages while currentPage is 3 marks the list
                // as having no more data.
                if (totalPageSize == currentPage) {
                    cvConsult.onNoMore();
                }
                cvConsult.removeEmptyView();
            } else {//服务器查询无数据
                // An unsuccessful query shows the empty layout and clears the adapter's rows,
                // while allDataslist keeps its previous contents.
                cvConsult.setEmptyView(R.layout.empty_zixun_layout);
                adapter.setHjquestionList(null);
            }
        }

    }
    /**
     * Gson uses these field names as JSON keys when serialising, so renaming them changes the
     * request the message service receives.
     */
    public class JsonBean{
        String fromUserId;
        String toUserId;
        int orderid;

        public JsonBean(String fromUserId, String toUserId, int orderid) {
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.orderid = orderid;
        }
    }

    /**
     * Builds one entry per row with the sender and receiver ids turned into strings plus the order
     * id, and sends the JSON array as the json_orders query parameter. A successful reply goes to
     * changeDataList; a failed request is reported to the presenter as a failed connection with no
     * entity.
     */
    private void collectDataRequest(List<MyConsultEntity.EntityBean.HjquestionListBean> listBeans) {
        ArrayList<JsonBean> jsonBeans = new ArrayList<>();
        for (MyConsultEntity.EntityBean.HjquestionListBean hjquestionListBean : listBeans) {
            jsonBeans.add(new JsonBean(""+hjquestionListBean.getSenduserid(),""+hjquestionListBean.getSaveuserid(),hjquestionListBean.getOrderid()));
        }

        Gson gson = new Gson();
        String jsonStr = gson.toJson(jsonBeans);
        Log.e("jsonStr", "collectDataRequest: " + jsonStr);
        OkHttpUtils.get().url("http://203.0.113.10/webim/getmsgBymapNotype?")
                .addParams("json_orders", jsonStr)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.getAllConsultListResult(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                ZiXunNewOnceBean ziXunNewOnceBean = gson.fromJson(response, ZiXunNewOnceBean.class);
                // Only a reply with a true success flag changes any rows; other replies are
                // dropped.
                if (ziXunNewOnceBean.isSuccess()) {
                    changeDataList(ziXunNewOnceBean);
                }
            }
        });
    }

    private void changeDataList(ZiXunNewOnceBean ziXunNewOnceBean) {
        List<ZiXunNewOnceBean.EntityBean> lists = ziXunNewOnceBean.getEntity();
        for (ZiXunNewOnceBean.EntityBean zxBean : lists) {
            int orderid = zxBean.getOrderid();
            String JSONContent = zxBean.getContent();
            String content = "";
            // msgTimestamp must be a decimal long string; Long.parseLong throws otherwise and
            // nothing here catches it.
            String tvTime = Utils.DataTpTadDayText(Long.parseLong(zxBean.getMsgTimestamp()));
            try {
                // The stored content is itself a JSON string with a "content" field; if it cannot
                // be parsed, content stays empty.
                JSONObject jsonobject = new JSONObject(JSONContent);
                content = jsonobject.getString("content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Text messages keep the parsed content, image, voice and file messages show a fixed
            // bracketed label instead, and unknown types keep the parsed content.
            switch (zxBean.getObjectName()){
                case "RC:TxtMsg":
                    break;
                case "RC:ImgMsg":
                    content="[图片消息]";
                    break;
                case "RC:VcMsg":
                    content="[语音消息]";
                    break;
                case "RC:FileMsg":
                    content="[文件消息]";
                    break;
                default:
                    break;
            }
            // Every row with the same order id receives the text and time, so duplicate order ids
            // are all updated; only rows in allDataslist are matched.
            for (MyConsultEntity.EntityBean.HjquestionListBean hjq : allDataslist) {
                if (orderid == hjq.getOrderid()) {
                    hjq.setNowMessage(content);
                    hjq.setCreattime(tvTime);
                }
            }
        }
        // The rows are handed to the adapter once, after every entry in the reply has been
        // applied.
        adapter.setHjquestionList(allDataslist);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment comes back to the foreground.
        cvConsult.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // Only the "WXPaySuccess" message is handled. It closes any open payment popup and reloads
        // the list from the first page.
        if (messageEvent.getMessage().equals("WXPaySuccess")) {
            if (payPopuView != null) {
                payPopuView.dismiss();
            }
            cvConsult.onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView; unbind then sets cvConsult to null, which
        // getAllConsultListResult checks.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
