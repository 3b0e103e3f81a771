/*
 * Collects a name and a phone number on an intention form, sends them in a GET request, and goes
 * back one screen when the server reports success. onCreateView inflates the layout, then init
 * binds the views and sets the title, then event attaches the back and submit listeners. Submit
 * checks that both fields are non-empty before calling submitIntention. The request URL comes from
 * URLConstant, and the reply is read as a JSON object with "success" and "message" fields.
 */
package com.selrevo.drawBill.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.selrevo.Base.BaseFragment;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意向
 */
public class DrawBillIntentionFragment extends BaseFragment {
    private LinearLayout ivBack;
    private TextView modularTitle;
    private EditText nameEditView;
    private EditText phoneEditView;
    private Button submitBt;

    /**
     * Page label handed to BaseFragment; init sets the same text as the visible title.
     */
    @Override
    protected String getPageName() {
        return "意向填写";
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.drawbill_intention_fragment, container, false);
        // init must run before event, because event calls methods on the fields that init assigns;
        // in the other order the listeners would hit null views.
        init(view);
        event();
        return view;
    }

    private void init(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        modularTitle = view.findViewById(R.id.modular_title);
        nameEditView = view.findViewById(R.id.nameEdit);
        phoneEditView = view.findViewById(R.id.phoneEdit);
        submitBt = view.findViewById(R.id.submitBt);
        modularTitle.setText("意向填写");
    }

    private void event() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the controller from the clicked view, which lies inside the navigation
                // host's hierarchy.
                NavController navController = Navigation.findNavController(view);
                navController.navigateUp();
            }
        });
        submitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read at click time, so later edits are always picked up.
                String nameStr = nameEditView.getText().toString();
                String phoneStr = phoneEditView.getText().toString();
                // isEmpty is true only for null or zero length, so a whitespace-only entry such as
                // " " passes and is submitted.
                if (TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.show(requireContext(), "请填写完整信息");
                    return;
                }
                submitIntention(nameStr, phoneStr);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 提交意向信息
     *
     * @param intentionName     名字
     * @param intentionMobile   手机
     */
    private void submitIntention(String intentionName, String intentionMobile) {
        // The raw field text goes straight to URLConstant; any escaping of the two values is left
        // to that builder.
        String url = URLConstant.submitIntention(intentionName, intentionMobile);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, with no toast, so the form stays as it
                        // was.
                        Log.e("FanJava", "失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "成功==" + response);
                        try {
                            // A reply that is not a JSON object, or lacks "success" or "message",
                            // throws here and ends in the catch block, so nothing is shown.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            // When success is false nothing is shown and the form stays open.
                            // A page already left (no view) takes no toast and no navigation.
                            if (isSuccess && getView() != null) {
                                ToastUtil.show(requireContext(), "保存成功");
                                // The callback has no view parameter, so the controller is found
                                // through submitBt, which is still attached because getView was
                                // just checked.
                                NavController navController = Navigation.findNavController(submitBt);
                                navController.navigateUp();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
