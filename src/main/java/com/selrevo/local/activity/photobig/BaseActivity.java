/*
 * Base activity that sets up the window, layout binding and shared helpers for its subclasses.
 * onCreate sets the pan soft-input mode, records the display size, creates a Gson instance, then
 * inflates and binds the layout from LayoutResources before handing off to initView. A
 * three-thread pool lives as long as the activity and is shut down, together with the view
 * binding, in onDestroy. RequestSuccess runs a callback at once when every requested runtime
 * permission is already granted, and otherwise asks the system for the permissions.
 */
package com.selrevo.local.activity.photobig;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类描述：BaseActivity封装了一些方法
 */
public abstract class BaseActivity extends AppCompatActivity{
    // 获取上下文
    public final BaseActivity Tag = this;
    // 请求权限的code
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;

    public static final String KEY_Name = "Name";
    public static final String KEY_Name2 = "Name2";

    /**
     * Created for each instance when the activity is constructed. After onDestroy calls shutdown,
     * new submissions are rejected while tasks already queued still run.
     */
    public ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
    // 判断是否接受权限
    private static boolean isAllGranted;
    // 声明权限
    private static final String[] PERMISSION_DOWNFILE = new String[]{
            Manifest.permission.CALL_PHONE
    };
    private Unbinder unbinder;
    /**
     * Return the layout id of current Activity
     */
    protected abstract int LayoutResources();
    /*
     * Execute InitView & Create logic,
     */
    protected abstract void initView(Bundle savedInstanceState);

    int width;
    private int height;
    private int netMobile;
    public PopupWindow paopaocance;
    public ProgressDialog progressDialog;
    Gson gson;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);

        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        gson = new Gson();
        int layout = LayoutResources();
        // A subclass that returns 0 gets no content view and no ButterKnife binding, which leaves
        // unbinder null; initView still runs.
        if (layout != 0) {
            setContentView(layout);
            unbinder = ButterKnife.bind(this);
        }

        initView(savedInstanceState);
        initListener();
    }

    private void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("", "onResume: 11111111111111111") ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fixedThreadPool.shutdown();
        // 没有布局时不会绑定
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface requestResult{
        void ShowRequest();
    }
    /**
     * Holds the callback given to the latest RequestSuccess call, replacing any earlier one.
     */
    private BaseActivity.requestResult requstresult;
    public void RequestSuccess(Context context, String[] permissions, BaseActivity.requestResult result){
        this.requstresult = result;
        // 记录状态
        isAllGranted = checkPermissionAllGranted(context,permissions );
        // isAllGranted is static, so the last result is shared by every instance of every
        // subclass. An empty permissions array counts as all granted and runs the callback
        // straight away.
        if (!isAllGranted) {
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSION_REQUEST_CODE);
        } else {
            requstresult.ShowRequest();
        }
    }
    // 判断权限集合是否同意,在所有权限同意后返回true 否则返回false
    private boolean checkPermissionAllGranted(Context content, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(content, permission) != PackageManager.PERMISSION_GRANTED) {
                // 在一个权限没有获取到的情况下,直接返回false
                return false;
            }
        }

        return true;
    }



    /**
     * Takes a View so it can serve as an android:onClick handler declared in a layout.
     */
    public void back(View v) {
        finish();
    }
}
