/*
 * Decides where the bill-drawing navigation flow starts and how the back key behaves. onCreate
 * reads a stored code through LocalStore and the "tongzhiguolaide" and "invoiceId" intent extras.
 * setupNavigation then changes the graph of the nav host R.id.fragmentDrawBill before installing
 * it with setGraph. On the "1" route it also stores invoiceId and a flag in the "kaipiaojindu"
 * preferences.
 */
package com.selrevo.drawBill.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgument;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.MyConfig;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.drawBill.fragment.DrawBillDistributeFragment;

public class DrawBillFirstActivity extends BaseActivity {
    /**
     * Intent extra: only the exact string "1" takes the select-process branch. Null or any other
     * value does not.
     */
    private String tongzhiguolaide;
    private String invoiceId;
    private Bundle bundle;
    private Fragment mMainNavFragment;
    private SharedPreferences editorUserInfo;
    private android.content.SharedPreferences.Editor edit;

    @Override
    public int getLayoutId() {
        return R.layout.drawbill_fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalStore localStore = new LocalStore(DrawBillFirstActivity.this);
        editorUserInfo = localStore.LocalShared();
        // This lookup and findNavController both need the layout holding R.id.fragmentDrawBill to
        // exist already, so they must run after super.onCreate.
        mMainNavFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentDrawBill);
        Intent intent = getIntent();
        tongzhiguolaide = intent.getStringExtra("tongzhiguolaide");
        invoiceId = intent.getStringExtra("invoiceId");
        edit = localStore.LocalEditor();

        bundle = new Bundle();
        setupNavigation(bundle);

    }

    //Navigation 的setup
    private void setupNavigation(Bundle b) {


        // A missing key yields "", which leaves the graph's own start destination unchanged.
        String drawBillIntroCode = editorUserInfo.getString(MyConfig.BILL_INTO_CODE, "");


        //当前宿主activity的NavController
        NavController navController = Navigation.findNavController(this, R.id.fragmentDrawBill);
        //当前宿主activity的导航图
        NavGraph navGraph = navController.getGraph();
        //创建一个导航参数
        NavArgument navArgument = new NavArgument
                .Builder()
                .setDefaultValue(b)
                .build();
        // Example: code "" keeps the default start. Code set with extra "1" starts at
        // drawBillSelectProcessFragment. Code set with extra null or "2" starts at
        // drawBillDistributeFragment.
        if (!TextUtils.isEmpty(drawBillIntroCode)) {
            //如果编码不为空，那么判断是否是买家看开票进度点进来的
            if (tongzhiguolaide != null && tongzhiguolaide.equals("1")) {
                // 买家看开票进度点进来的，跳转到selectProcess,并且显示I want
                SharedPreferences kaipiaojindu = getSharedPreferences("kaipiaojindu", MODE_PRIVATE);
                SharedPreferences.Editor edit = kaipiaojindu.edit();
                // Clearing first drops every other key in this file, so only the two values
                // written below remain.
                edit.clear();//先清空
                edit.putString("invoiceId",invoiceId);//存进去invoiceId
                edit.putBoolean("isShowTabWant",true);//存入开关
                // commit writes synchronously, so the values are stored before setGraph creates
                // the start fragment.
                edit.commit();//提交

                navGraph.setStartDestination(R.id.drawBillSelectProcessFragment);
            } else {
                navGraph.setStartDestination(R.id.drawBillDistributeFragment);
            }

        }

        // The empty Bundle built in onCreate becomes the default value of the graph-level argument
        // "Bundle".
        navGraph.addArgument("Bundle", navArgument);

        //为导航图设置新的参数.
        navController.setGraph(navGraph);
    }

    @Override
    public void onBackPressed() {
        //当前显示的是DrawBillDistributeFragment时直接关闭页面
        Fragment p = mMainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        // Any other destination, or a hidden one, falls through to the default back handling.
        if (p != null && p instanceof DrawBillDistributeFragment&&!p.isHidden()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
