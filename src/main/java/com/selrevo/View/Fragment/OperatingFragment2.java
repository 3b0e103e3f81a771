/*
 * Runs a content check for one shop and shows its live results. Tapping the check button builds an
 * MD5 signature from today's date, a fixed string and the current millisecond time, then posts a
 * request to start the check. On success it reads a task id from the reply and calls the progress
 * endpoint over and over, one request per reply, until progress reaches 100, a reply is
 * unsuccessful, a request fails, or the view is gone. Each progress reply updates the bar and the
 * percentage text, refreshes the list of flagged URLs and words, and switches between the list and
 * an empty panel. Tapping a list row copies that row's URL to the clipboard.
 */
package com.selrevo.View.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.BannedWordListEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The view fields are filled by OperatingFragment2_ViewBinding in onCreateView and set back to
 * null in onDestroyView, so they can be used only while the view exists.
 */
public class OperatingFragment2 extends Fragment {


    /**
     * rl1 is hidden and rl2 is shown once a check starts successfully.
     */
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tv_jiance)
    TextView tv_jiance;
    @BindView(R.id.tv_jiance1)
    TextView tv_jiance1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Shown while progress polling runs, and hidden at 100 percent or on an unsuccessful progress
     * reply.
     */
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.progesss)
    ProgressBar progesss;
    @BindView(R.id.progesss_value)
    TextView progesss_value;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * rl holds the result list and rl_no_data takes its place whenever the latest task list is
     * empty.
     */
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Read from shared preferences under "userid" and null if never stored; it is sent as userId
     * in both requests.
     */
    private String currentUserId;
    /**
     * Shop id taken from the fragment arguments and sent as shopId in both requests.
     */
    private String id;
    private RvAdapter   rvAdapter;
    /**
     * Last progress value for which the list was refreshed; it starts at 200 so that the first
     * reply with any other value refreshes the list.
     */
    private int progress_111=200;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent and not attached, because the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.operatingfragment2, null, false);
        unbinder = ButterKnife.bind(this, view);
        currentUserId = new LocalStore(getActivity()).LocalShared().getString("userid", null);
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // and this line throws.
        id = getArguments().getString("id");
        recycleview.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with no rows until the first progress reply supplies the task list.
        rvAdapter = new RvAdapter(R.layout.item_task_list,null);
        recycleview.setAdapter(rvAdapter);

        tv_jiance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same millisecond value goes into the signature and is sent as "t", so both
                // carry an identical timestamp.
                long tt = Calendar.getInstance().getTimeInMillis();

                // 签名：当天日期 + 密钥 + 毫秒时间戳
                String paramStr=Utils.getCurrentTime_Today()+"SIGN_SECRET_PLACEHOLDER"+tt;
                // The signature is the 32-character lowercase hex MD5 of date + fixed string + tt.
                String sign=md5(paramStr);

                getBanned_word(sign,""+tt,id);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @NonNull
    public static String md5(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");// 指定加密算法为MD5
            byte[] inputByteArray = input.getBytes();// 将待加密字符串转换成byte数组
            byte[] resultByteArray = md5.digest(inputByteArray);// 获取字符串MD5计算后的摘要
            // 将得到的字节数组变成字符串返回
            StringBuilder result = new StringBuilder();

            for (byte temp : resultByteArray) {
                // Masking with 0xff turns a signed byte into 0..255, so byte -1 becomes "ff"
                // rather than "ffffffff".
                String temp_str = Integer.toHexString(temp & 0xff);
                // Values below 16 give one digit, so 0x0a, which is "a", is padded to "0a" to keep
                // the result at 32 characters.
                if (temp_str.length() == 1) {

                    temp_str = "0" + temp_str;

                }
                result.append(temp_str);
            }
            return  result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }


    /**
     * Starts a check and, if the server accepts it, hands the returned entity id to
     * getBanned_word_progress to begin polling.
     */
    private void getBanned_word(String sign, String timestamp, String shopId) {

        OkHttpUtils
                .post()
                .url("https://app.example/webapp/op/beibei/site/check/content")
                .addParams("userId", currentUserId)
                .addParams("shopId", shopId)
                .addParams("t", timestamp)
                .addParams("s", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Replies can arrive after onDestroyView, when the bound fields are null,
                        // so the callback stops here.
                        if (getView() == null) return;

                        ToastUtil.show(getActivity(), "网络异常");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // "code" is read before "success" is checked, so a reply without it
                            // falls to the parse-error toast even when success is true.
                            int code = jsonObject.getInt("code");
                            if (success) {
                                rl1.setVisibility(View.GONE);
                                rl2.setVisibility(View.VISIBLE);
                                String todayDate = Utils.timestampToDate(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm");
                                tv_date.setText("检测时间：" + todayDate);
                                tv_jiance1.setTextColor(Color.parseColor("#666666"));
                                tv_jiance1.setBackgroundResource(R.drawable.border_bg_gray111);
                                //请求id
                                ll_progress.setVisibility(View.VISIBLE);
                                // Resets the bar to 0 before polling fills it.
                                progesss.setProgress(0);
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                String id_return = entity.getString("id");
                                getBanned_word_progress(id_return);

                            } else {
                                // Code 1 shows the server's own message, codes 3 and 9 show a busy
                                // notice, and any other code shows a site error.
                                if (code == 1) {
                                    String message = jsonObject.getString("message");
                                    ToastUtil.show(getActivity(), message);
                                } else if (code == 3 || code == 9) {
                                    ToastUtil.show(getActivity(), "网络繁忙，请稍后重试");
                                } else {
                                    ToastUtil.show(getActivity(), "网站错误");

                                }

                            }
                        } catch (Exception e) {

                            // Catches malformed JSON and missing keys alike.
                            ToastUtil.show(getActivity(), "解析错误");
                        }

                    }


                });
    }


    /**
     * Asks for the current progress of taskId; while progress is below 100, each successful reply
     * immediately issues the next request from inside its callback, with no delay.
     */
    private void getBanned_word_progress( String taskId) {

        OkHttpUtils
                .post()
                .url("https://app.example/webapp/op/beibei/site/check/content/progress")
                .addParams("userId", currentUserId)
                .addParams("shopId", id)
                .addParams("taskId", taskId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() == null) return;

                        ToastUtil.show(getActivity(), "网络异常");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");

                            if (success) {

                                // The reply is parsed twice: Gson gives the typed task list, and
                                // JSONObject gives progress and the next id.
                                Gson gson = new Gson();
                                BannedWordListEntity bannedWordListEntity = gson.fromJson(response, BannedWordListEntity.class);
                                JSONObject entity = jsonObject.getJSONObject("entity");



                                int progress = entity.getInt("progress");
                                // The list is refreshed only when progress changes: starting from
                                // 200, replies of 30, 30, 45 refresh on 30, skip the second 30,
                                // and refresh on 45.
                                if(progress_111==progress){

                                }else{
                                    rvAdapter.setNewData(bannedWordListEntity.getEntity().getTaskList());
                                    progress_111=progress;
                                }



                                // Progress 100 ends the chain, because this branch makes no
                                // further request.
                                if (progress == 100) {

                                    ll_progress.setVisibility(View.GONE);
                                    tv_jiance1.setTextColor(Color.parseColor("#666666"));
                                    tv_jiance1.setBackgroundResource(R.drawable.border_bg_gray111);

                                } else {

                                    ll_progress.setVisibility(View.VISIBLE);
                                    progesss.setProgress(progress);
                                    // The text shows the bar's value after it clamps to its range,
                                    // so a reply of 45 shows "45%".
                                    progesss_value.setText(new StringBuffer().append(progesss.getProgress()).append("%"));
                                    //返回id
                                   String  id_return = entity.getString("id");

                                    getBanned_word_progress(id_return);
                                }

                                // Runs on every successful reply, whether or not the list was
                                // refreshed; a null task list throws here and ends in the
                                // parse-error toast.
                                if(bannedWordListEntity.getEntity().getTaskList().size()==0){
                                    rl.setVisibility(View.GONE);
                                    rl_no_data.setVisibility(View.VISIBLE);
                                }else{
                                    rl.setVisibility(View.VISIBLE);
                                    rl_no_data.setVisibility(View.GONE);
                                }
                            } else {
                                // An unsuccessful reply hides the bar and stops polling.
                                ll_progress.setVisibility(View.GONE);
                                ToastUtil.show(getActivity(), "网站错误");
                            }
                        } catch (Exception e) {
                            ToastUtil.show(getActivity(), "解析错误");
                        }

                    }

                });
    }


    /**
     * Shows one row per flagged task, with its URL and matched words.
     */
    class RvAdapter extends BaseQuickAdapter<BannedWordListEntity.EntityBean.TaskListBean, BaseViewHolder> {
        public RvAdapter(int layoutResId, @Nullable List data) {
            // The layoutResId argument is ignored, and the row layout is always item_task_list.
            super(R.layout.item_task_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BannedWordListEntity.EntityBean.TaskListBean item) {
            // A new listener is set on every bind so that a recycled row copies its current item's
            // URL.
            LinearLayout ll = helper.getView(R.id.ll);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取剪贴板管理器：
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", item.getUrl());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                   }
                    // The toast is shown even when the SDK check skips the copy.
                    ToastUtil.show(getActivity(),"网址复制成功");
                }
            });

            TextView tv_http = helper.getView(R.id.tv_http);
            tv_http.setText(item.getUrl());

            TextView tv_Rboots = helper.getView(R.id.tv_Rboots);
            // An empty or null value still sets "", so a recycled row does not keep the words of
            // an earlier item.
            if(!TextUtils.isEmpty(item.getWords())){

                tv_Rboots.setText(item.getWords());

            } else {
                tv_Rboots.setText("");
            }


        }
    }

}
