/*
 * Asks for an entry code and checks it with the server before the bill distribution screen opens.
 * Submit reads the typed code and the stored user id and sends a GET built by
 * URLConstant.verifyIntoCode. On a success reply, the code is saved under MyConfig.BILL_INTO_CODE
 * through the preferences editor. The screen then navigates to the distribute screen with the
 * invoiced and not-invoiced counts. A failure reply shows a toast asking for the correct code, and
 * a network error shows a retry toast.
 */
package com.selrevo.drawBill.fragment;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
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
import com.selrevo.Base.MyConfig;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawBillVerifyPassWordFragment extends BaseFragment {

    /**
     * 上一页
     */
    private LinearLayout ivBack;
    private TextView modularTitle;
    private EditText inputPwd;
    private Button submit;
    /**
     * Editor from LocalStore, taken in onCreateView; the response callback uses it to save a
     * verified code.
     */
    private SharedPreferences.Editor editor;




    @Override
    protected String getPageName() {
        return "代开发票";
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.drawbill_verify_pass_fragment, container, false);
        LocalStore localStore = new LocalStore(requireContext());
        editor = localStore.LocalEditor();


        init(view);

        event();
        return view;
    }

    private void init(final View view) {
        ivBack = view.findViewById(R.id.ivBack);
        modularTitle = view.findViewById(R.id.modular_title);

        modularTitle.setText("代开发票");
        inputPwd = view.findViewById(R.id.inputPwd);
        submit = view.findViewById(R.id.submit);

    }

    private void event() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent exactly as typed, with no trimming or length check.
                String accessCode = inputPwd.getText().toString();
                LocalStore localStore = new LocalStore(requireContext());
                // When no user id is stored, "0" is sent.
                String userid = localStore.LocalShared().getString("userid", "0");
                verifyIntoCode(accessCode, userid);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(v);
                navController.navigateUp();
            }
        });

    }

    /**
     * A network error is logged and shown to the user as a toast.
     */
    private void verifyIntoCode(final String accessCode, String userid) {

        // Both values go into the request URL built by URLConstant; this fragment adds no
        // encoding.
        String verifyIntoCodeUrl = URLConstant.verifyIntoCode(accessCode, userid);

        OkHttpUtils.get()
                .url(verifyIntoCodeUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "失败==" + e);
                        // The toast is skipped when the fragment is no longer attached, since
                        // there is then no context to show it in.
                        if (getContext() != null) {
                            ToastUtil.show(getContext(), "网络请求失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // The server message is read but not shown; the failure toast uses
                            // fixed text instead.
                            String message = jsonObject.getString("message");

                            // "entity" is read only after success is confirmed, so a failure
                            // reply without it still shows the toast below.
                            if (success) {
                                JSONObject entityObj = jsonObject.getJSONObject("entity");

                                // commit writes synchronously, so the code is stored before
                                // navigation starts.
                                editor.putString(MyConfig.BILL_INTO_CODE, accessCode);
                                editor.commit();
                                // A missing count throws JSONException, which is only printed; by
                                // then the code is already saved but no navigation happens.
                                int invoicedCount = entityObj.getInt("invoicedCount");
                                int notInvoicedCount = entityObj.getInt("notInvoicedCount");
                                // The submit button serves as the anchor view, because the
                                // callback has no view of its own for finding the NavController.
                                NavController navController = Navigation.findNavController(submit);
                                Bundle bundle = new Bundle();
                                // The distribute screen receives both counts as int arguments
                                // under these keys.
                                bundle.putInt("invoicedCount",invoicedCount);
                                bundle.putInt("notInvoicedCount",notInvoicedCount);
                                navController.navigate(R.id.action_drawBillVerifyPassWordFragment_to_drawBillDistributeFragment, bundle);
                            } else {
                                ToastUtil.show(requireContext(), "请输入正确的进入码");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
