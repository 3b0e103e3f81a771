/*
 * Collects appointment details for an expert order and posts them to the booking form endpoint.
 * onCreate reads the order id from the launching intent and wires the back arrow, the time field
 * and the submit button. Tapping the time field opens a date dialog and then a time dialog, which
 * writes the chosen moment into that field. submit checks the required inputs and sends them with
 * the order id; on a successful reply it shows a dialog that cannot be dismissed and whose button
 * closes the screen.
 */
package com.selrevo.expert.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.BookSuccessDialog;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家预约时间：聊天里点“预约时间”后服务器要求补填预约信息时打开（prepayId 为订单号），
 * 填写预约人、电话、环节和时间后提交预约。
 */
public class ExpertAppointmentTimeActivity extends BaseActivity {

    /**
     * Read from the intent extra and null when the extra is absent, in which case submit sends an
     * empty orderId.
     */
    private String prepayId;
    private EditText subscribePeople;
    private EditText subscribePhone;
    /**
     * Optional: submit sends it trimmed even when empty, unlike the three inputs it checks.
     */
    private EditText subscribeHj;
    private TextView subscribeTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_appointment_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepayId = getIntent().getStringExtra("prepayId");

        subscribePeople = findViewById(R.id.subscribePeople);
        subscribePhone = findViewById(R.id.subscribePhone);
        subscribeHj = findViewById(R.id.subscribeHj);
        subscribeTime = findViewById(R.id.subscribeTime);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subscribeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime();
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * 先选日期再选时间，结果写成 yyyy-MM-dd HH:mm
     */
    private void pickTime() {
        // The current date and time are read once here and only seed the dialogs' starting values;
        // the written result comes from the listener arguments.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int dayOfMonth) {
                // The time dialog opens only after a date is set and uses the 24-hour view;
                // cancelling either dialog skips the write and leaves the old text.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // DatePicker months are zero-based, so 1 is added: picking the third
                        // month, day 5, at 9:07 writes the four-digit year followed by -03-05
                        // 09:07, with each part zero-padded by the format. The fixed locale keeps
                        // the output the same on any device language.
                        subscribeTime.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                                year, month + 1, dayOfMonth, hourOfDay, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void submit() {
        String people = subscribePeople.getText().toString().trim();
        String phone = subscribePhone.getText().toString().trim();
        String time = subscribeTime.getText().toString();
        // Name and phone are trimmed before the check, so input made only of spaces counts as
        // empty and nothing is sent.
        if (TextUtils.isEmpty(people) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(time)) {
            ToastUtil.show(context, "请填写预约人、联系电话和预约时间");
            return;
        }
        OkHttpUtils.post().url(URLConstant.getBookExpertForm)
                .addParams("orderId", prepayId == null ? "" : prepayId)
                .addParams("subscribePeople", people)
                .addParams("subscribePhone", phone)
                .addParams("subscribeHj", subscribeHj.getText().toString().trim())
                .addParams("subscribe_time", time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "预约失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            // getBoolean throws when success is missing or not a boolean, and the
                            // catch below only prints the trace. A false success shows the reply's
                            // message, or the fallback text when the message key is absent.
                            if (result.getBoolean("success")) {
                                showBookSuccessDialog();
                            } else {
                                ToastUtil.show(context, result.optString("message", "预约失败，请稍后再试"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showBookSuccessDialog() {
        final BookSuccessDialog bookSuccessDialog = new BookSuccessDialog(this).builder();
        // Cancelable is off, so back cannot dismiss the dialog; its button finishes the activity.
        bookSuccessDialog.setCancelable(false).setTitle("您已预约成功").setContent("此订单已经完成预约").setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }
}
