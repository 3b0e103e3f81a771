/*
 * Shows the HTML body of one system message in a web view. onCreate takes the user id from local
 * shared preferences and takes the message id, a state value and a notice flag from the launching
 * intent. It then sends two independent POST requests. One fetches the message and hands it
 * through filldata into the web view. The other, only when the state is 0, posts the message and
 * user ids to a status endpoint. onDestroy tears down the web view before releasing the bindings,
 * and finish reopens HomeActivity when the screen was launched as a notice.
 */
package com.selrevo.System.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.System.dataBean.SystemMessageBean;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyWebViewClient;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.customView.CourseIntroduceWebView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;

public class SystemMessageDetailActivity extends BaseActivity {
    private Unbinder bind;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.wb_course_introduce)
    CourseIntroduceWebView wbCourseIntroduce;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    private int msgid;
    private Rect mRect;
    private String userid;
    private int msgstate;
    private boolean isNotice;

    @Override
    public int getLayoutId() {
        return R.layout.system_message_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRect = new Rect();
        bind = ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(context);
        SharedPreferences sharedPreferences = localStore.LocalShared();
         userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        modularTitle.setText("消息详情");
        Intent intent=getIntent();
        // -1 means the intent carried no id, so the stored "msgid" preference is tried next; if
        // that is also absent, the screen stays empty and neither request is sent.
        msgid = intent.getIntExtra("msgid",-1);
        // A missing extra defaults to 0, which is the only state for which addMsgStatus posts.
        msgstate=intent.getIntExtra("msgstate",0);
        isNotice=intent.getBooleanExtra("isNotice",false);
        if (msgid==-1){
            msgid=sharedPreferences.getInt("msgid",-1);
            if (msgid==-1){
                return;
            }
        }
        // Both requests run asynchronously with no ordering between them, so the status post does
        // not wait for the message content.
        initdata();
        addMsgStatus();

    }

    private void initdata() {
        OkHttpUtils
                .post()
                .url("https://portal.example/webapp/getSystemmsgById?")
                .addParams("msgid",msgid+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "Exception: " + e);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "onResponse: " + response);
                        // The response can arrive after onDestroy, when unbind() has set this
                        // field to null; returning here avoids loading into a released view.
                        if (wbCourseIntroduce == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        // If the body cannot be mapped by Gson, fromJson throws inside this
                        // callback.
                        SystemMessageBean systemMessageBean = gson.fromJson(response, SystemMessageBean.class);
                        filldata(systemMessageBean);
                                }
                });
    }

    private void addMsgStatus() {
        // Any non-zero msgstate skips the post, so such a message only triggers the fetch.
        if (msgstate!=0){
            return;
        }
        OkHttpUtils
                .post()
                .url("https://portal.example/webapp/addMsgStatus?")
                .addParams("msgid",msgid+"")
                .addParams("userid",userid+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "onResponse: " + response);
                    }
                });

    }

    private void filldata(SystemMessageBean systemMessageBean) {
        // Content is loaded only when the bean reports success and carries an entity; otherwise
        // the web view silently stays blank.
        if(systemMessageBean.isSuccess()){
            if(systemMessageBean.getEntity() != null) {
                final String context = systemMessageBean.getEntity().getMsgSystem().getContent();
                if (context == null || context.equals("")) {
                    return;
                }
                // Every img tag gets an inline style, e.g. <img src="a.png"> becomes <img
                // style="max-width:100%;height:auto" src="a.png">. Wide images then shrink to the
                // view width while keeping their aspect ratio.
                String content = context.replace("<img", "<img style=\"max-width:100%;height:auto\"");
                wbCourseIntroduce.getSettings().setJavaScriptEnabled(true);

                wbCourseIntroduce.setWebViewClient(new MyWebViewClient(wbCourseIntroduce));
                // The base URL lets relative links and image paths in the message resolve against
                // the portal host.
                wbCourseIntroduce.loadDataWithBaseURL("https://portal.example/", content, "text/html", "utf-8", null);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SystemMessageDetailActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent and stopped before destroy(). bind.unbind() must
        // come after this block because it nulls the field used here.
        if (wbCourseIntroduce!=null) {
            ViewParent parent = wbCourseIntroduce.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wbCourseIntroduce);
            }

            wbCourseIntroduce.stopLoading();
            wbCourseIntroduce.getSettings().setJavaScriptEnabled(false);
            wbCourseIntroduce.clearHistory();
            wbCourseIntroduce.clearView();
            wbCourseIntroduce.removeAllViews();
            wbCourseIntroduce.destroy();
        }
        bind.unbind();
    }

    @Override
    public void finish() {
        // Because the back handler calls finish(), this path and any other finish() call both
        // start HomeActivity first when the screen was opened as a notice.
        if (isNotice){
            Intent intent=new Intent(context, HomeActivity.class);
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * Returns {width, height} by downloading and fully decoding the image over a blocking HTTP
     * connection, so it must run off the main thread. An undecodable stream becomes an
     * IOException, and the finally block closes the stream and connection on both success and
     * failure.
     */
    public int[] getImgWH(String urls) throws Exception {
        URL url = new URL(urls);
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        conn.setDoInput(true);
        conn.connect();
        InputStream is = conn.getInputStream();
        try {
            Bitmap image = BitmapFactory.decodeStream(is);
            if (image == null) {
                throw new IOException("Image could not be decoded");
            }
            int srcWidth = image.getWidth();
            int srcHeight = image.getHeight();
            int[] imgSize= new int[] {srcWidth,srcHeight};

            // Only the dimensions are returned, so the decoded pixels are released immediately.
            image.recycle();
            return imgSize;
        } finally {
            is.close();
            conn.disconnect();
        }
    }
}
