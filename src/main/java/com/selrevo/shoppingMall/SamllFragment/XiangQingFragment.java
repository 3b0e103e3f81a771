/*
 * Shows one goods item's HTML description in a web view, fetched from the server with the "goodid"
 * fragment argument. onCreateView registers with the default EventBus, binds both views and then
 * calls initData, whose response passes through parseData to FillData. FillData either loads the
 * adjusted HTML or shows the empty-content layout. A posted "initdata" message repeats the fetch,
 * and onDestroy tears down the web view and unregisters from EventBus.
 */
package com.selrevo.shoppingMall.SamllFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.MyWebViewClient;
import com.selrevo.customView.CourseIntroduceWebView;
import com.selrevo.shoppingMall.Bean.ImageTextBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class XiangQingFragment extends Fragment {


    /**
     * Made visible when the request fails or the returned content is null or empty, and hidden
     * once content is loaded.
     */
    private RelativeLayout nullContentLayout;
    private CourseIntroduceWebView wbCourseIntroduce;
    /**
     * Read in onCreateView before initData sends it; the "" + goodid concatenation turns a null
     * into the text "null".
     */
    private String goodid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The check means onCreateView running again for the same instance does not register it a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.shangcheng_xiangqing_fragment, null, false);
        // Requires arguments to have been set on the fragment, since getArguments() is
        // dereferenced directly; a missing key gives null.
        goodid = getArguments().getString("goodid");
        // Views must be bound before initData, because its callbacks write to nullContentLayout
        // and the web view.
        initView(view);
        initData();
        return view;
    }

    /**
     * Posts the goods id to the figure endpoint; a failed request shows the empty layout, and any
     * response body is handed to parseData.
     */
    private void initData() {
        OkHttpUtils
                .post()
                .url("https://app.shop.example//goods/getGoodFigure?")//请求的网络接口
                .addParams("goodid", "" + goodid)//请求网络接口所需要的参数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        nullContentLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //联网返回的数据
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        parseData(response);
                    }
                });

    }

    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The value is discarded, but getString throws when "message" is absent, so such a
            // response lands in the catch and the screen is left unchanged.
            jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            // A false success flag also leaves the screen as it was.
            if (success) {
                Gson gson = new Gson();
                // Gson parses the same response text a second time, now into the typed bean.
                ImageTextBean imageTextBean = gson.fromJson(response, ImageTextBean.class);
                FillData(imageTextBean);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void FillData(ImageTextBean imageTextBean) {
        String content = null;
        // With no entity, content stays null and the else branch shows the empty layout.
        if (imageTextBean.getEntity() != null) {
            content = imageTextBean.getEntity().getGood().getContext();
        }
        if (content != null && !content.equals("")) {
            // Every img tag gets an inline style so images scale to the view width, e.g. "<img
            // src=a>" becomes "<img style=\"max-width:100%;height:auto\" src=a>".
            content = content.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            if (!content.contains("https")) {
                content = content.replaceAll("http", "https");
            }
            nullContentLayout.setVisibility(View.GONE);
            // Enabled here and switched off again in onDestroy.
            wbCourseIntroduce.getSettings().setJavaScriptEnabled(true);
            wbCourseIntroduce.setWebViewClient(new MyWebViewClient(wbCourseIntroduce));
            // The base URL lets relative links in the content resolve against the shop host.
            wbCourseIntroduce.loadDataWithBaseURL("https://app.shop.example/", content, "text/html", "utf-8", null);
        } else {
            nullContentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initView(View view) {
        wbCourseIntroduce =(CourseIntroduceWebView)view. findViewById(R.id.wb_course_introduce);
        nullContentLayout = (RelativeLayout)view. findViewById(R.id.null_content_layout);
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // Only the message "initdata" triggers a refetch; any other message is ignored.
        if (messageEvent.getMessage().equals("initdata")) {
            initData();
        }
    }

    /**
     * 当Fragment销毁的时候，clear掉webview，最大限度的较少内存泄露的发生
     */
    @Override
    public void onDestroy() {
        if (wbCourseIntroduce != null) {
            // The web view is detached from its parent before being stopped, cleared and
            // destroyed.
            ViewParent parent = wbCourseIntroduce.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wbCourseIntroduce);
            }
            //释放资源和内存溢出问题
            wbCourseIntroduce.stopLoading();
            wbCourseIntroduce.getSettings().setJavaScriptEnabled(false);
            wbCourseIntroduce.clearHistory();
            wbCourseIntroduce.clearView();
            wbCourseIntroduce.removeAllViews();
            wbCourseIntroduce.destroy();
        }
        // Balances the register call made in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
