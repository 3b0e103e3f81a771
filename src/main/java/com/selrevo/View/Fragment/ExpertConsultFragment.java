/*
 * Shows a paged list of consultation orders and then fills in each row's latest chat message. init
 * creates the presenter and adapter, asks for page 1, and wires refresh and load-more to the
 * presenter. The presenter answers through getAllConsultListResult, which shows the page and
 * passes its rows to collectDataRequest. That method sends the rows' order ids to a web service,
 * and changeDataList matches the reply by order id onto allDataslist before handing that list back
 * to the adapter. The load listener and the result handler share currentPage, totalPageSize and
 * isMore, so isMore must be set before each request is sent.
 */
package com.selrevo.View.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Adapter.ExpertMyConsultAdapter;
import com.selrevo.Entity.ExpertMyCourseEntity;
import com.selrevo.Entity.ZiXunNewOnceBean;
import com.selrevo.Presenter.ExpertConsultPresenter;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.CustomRefreshView;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertConsultFragment extends Fragment {


    @BindView(R.id.cv_consult)
    CustomRefreshView cvConsult;
    /**
     * ButterKnife.bind sets this in onCreateView, and onDestroyView uses it to unbind, which also
     * sets cvConsult to null.
     */
    Unbinder unbinder;
    private Bundle bundle;


    private int currentPage = 1;
    private ExpertConsultPresenter presenter;
    private ExpertMyConsultAdapter adapter;

    /**
     * This is the page count from the last successful answer, and onLoadMore only sends a request
     * while currentPage is below it.
     */
    int totalPageSize = 1;
    /**
     * This is true while the pending request is a load-more page, so its result is appended
     * instead of replacing the list.
     */
    boolean isMore = false;

    /**
     * Holds the rows of the last page-1 answer; changeDataList writes the latest messages into
     * these rows.
     */
    private List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> allDataslist;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bundle = getArguments();
        View view = View.inflate(getContext(), R.layout.fragment_consult, null);
        unbinder = ButterKnife.bind(this, view);
        // init uses cvConsult, so it must run after ButterKnife.bind has set that field.
        init();
        return view;
    }


    private void init() {
        allDataslist = new ArrayList<>();
        presenter = new ExpertConsultPresenter(this);
        adapter = new ExpertMyConsultAdapter(getContext());
        cvConsult.setAdapter(adapter);
        presenter.getAllConsultList(currentPage);
        cvConsult.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears isMore, so its result replaces the shown
                // list.
                isMore = false;
                currentPage = 1;
                presenter.getAllConsultList(currentPage);
            }

            @Override
            public void onLoadMore() {
                // With currentPage 3 and totalPageSize 3, no request is sent and the page counter
                // stays at 3.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    // isMore is set before the request because getAllConsultListResult reads it
                    // when the answer arrives.
                    isMore = true;
                    presenter.getAllConsultList(currentPage);
                }
            }
        });
    }

    public void getAllConsultListResult(boolean isConnent, ExpertMyCourseEntity entity) {
        // cvConsult is null after unbind: an answer arriving when the view is gone is dropped,
        // and a new view loads its list afresh.
        if (cvConsult == null) {
            return;
        }
        // This runs for every answer that still has a view, before the answer's content is
        // checked.
        cvConsult.complete();
        if (isConnent) {
            if (entity != null) {
                if (entity.isSuccess()) {
                    List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> hjquestionList = entity.getEntity().getHjquestionList();
                    // A page-1 answer replaces the shown rows and becomes allDataslist, while
                    // later pages are only appended to the adapter.
                    if (!isMore) {
                        allDataslist.clear();
                        adapter.setHjquestionList(hjquestionList);
                        allDataslist = hjquestionList;
                        // Every successful page, first or later, is followed by one request for
                        // its orders' latest messages.
                        collectDataRequest(hjquestionList);
                    } else {
                        adapter.addHjquestionList(hjquestionList);
                        collectDataRequest(hjquestionList);
                    }
                    totalPageSize = entity.getEntity().getTotalPageSize();
                    // If the answer reports 3 pages while currentPage is 3, cvConsult is told
                    // there is nothing more to load.
                    if (totalPageSize == currentPage) {
                        cvConsult.onNoMore();
                    }
                    cvConsult.removeEmptyView();
                } else {
                    // A failed answer clears the list and shows the empty view only on a refresh;
                    // a failed load-more leaves the shown rows unchanged.
                    if (!isMore) {
                        cvConsult.setEmptyView(R.layout.empty_zixun_layout);
                        cvConsult.setEmptyView("没有进行中的订单");
                        adapter.setHjquestionList(null);
                    }
                }
            }
        } else {
            // When not connected, only an answer that still carries an entity produces a toast
            // with its message, and a null entity shows nothing.
            if (entity != null) {
                ToastUtil.show(getContext(), entity.getMessage());
            }
        }
    }


    /**
     * Builds one JsonBean per row and serialises the list with Gson. For example, senduserid 12,
     * saveuserid 34 and orderid 5 give the element
     * {"fromUserId":"12","toUserId":"34","orderid":5}, which is sent in the json_orders parameter.
     */
    private void collectDataRequest(List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> listBeans) {
        ArrayList<JsonBean> jsonBeans = new ArrayList<>();
        for (ExpertMyCourseEntity.EntityBean.HjquestionListBean hjquestionListBean : listBeans) {
            // Appending "" converts the numeric ids into the strings that JsonBean stores.
            jsonBeans.add(new JsonBean(hjquestionListBean.getSenduserid() + "", hjquestionListBean.getSaveuserid() + "", hjquestionListBean.getOrderid()));
        }

        Gson gson = new Gson();
        String jsonStr = gson.toJson(jsonBeans);
        Log.e("jsonStr", "collectDataRequest: " + jsonStr);
        // fetch the latest chat message of each order
        OkHttpUtils.get()
                .url("http://203.0.113.10/webim/getmsgBymapNotype?")
                .addParams("json_orders", jsonStr)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed message request is reported to the presenter as not connected, with a
                // null entity.
                presenter.getAllConsultListResult(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(GSYVideoManager.TAG, "onResponse: " + response);
                Gson gson = new Gson();
                ZiXunNewOnceBean ziXunNewOnceBean = gson.fromJson(response, ZiXunNewOnceBean.class);


                // When the reply does not report success, every row keeps its previous message.
                if (ziXunNewOnceBean.isSuccess()) {

                    changeDataList(ziXunNewOnceBean);
                }
            }
        });

    }

    /**
     * Each reply entry carries an order id, a JSON content string and a message type name. The
     * text comes from the "content" key of that JSON, and some types then replace it with a fixed
     * label.
     */
    private void changeDataList(ZiXunNewOnceBean ziXunNewOnceBean) {
        String JSONContent;
        JSONObject jsonobject = null;

        List<ZiXunNewOnceBean.EntityBean> lists = ziXunNewOnceBean.getEntity();
        for (ZiXunNewOnceBean.EntityBean zxBean : lists) {
            int orderid = zxBean.getOrderid();
            JSONContent = zxBean.getContent();

            String content ="";
            try {
                jsonobject = new JSONObject(JSONContent);
                content = jsonobject.getString("content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            zxBean.getObjectName();

            // non-text messages are shown as a placeholder label
            switch (zxBean.getObjectName()) {
                case "RC:TxtMsg":
                    break;
                case "RC:ImgMsg":
                    content = "[图片消息]";
                    break;
                case "RC:VcMsg":
                    content = "[语音消息]";
                    break;
                case "RC:FileMsg":
                    content = "[文件消息]";
                    break;
            }

            // Every row whose order id matches gets the text, so duplicate order ids are all
            // updated, and reply entries with no matching row are ignored.
            for (ExpertMyCourseEntity.EntityBean.HjquestionListBean hjq : allDataslist) {
                if (orderid == hjq.getOrderid()) {
                    hjq.setNowMessage(content);
                }
            }
        }
        // allDataslist is handed to the adapter again so the updated messages are shown.
        adapter.setHjquestionList(allDataslist);

    }


    @Override
    public void onResume() {
        super.onResume();
        cvConsult.onRefresh();
    }

    /**
     * Gson uses these field names as JSON keys, so renaming a field changes the request the
     * service receives.
     */
    public class JsonBean {
        String fromUserId;
        String toUserId;
        int orderid;

        public JsonBean(String fromUserId, String toUserId, int orderid) {
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.orderid = orderid;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets cvConsult to null, and getAllConsultListResult checks for that before it
        // touches the view.
        unbinder.unbind();
    }
}
