package com.selrevo.View.Activity.my;

import android.os.Bundle;

import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.WebViewActivity;

/**
 * 服务协议, opened from 关于我们: the agreement page of the app's server.
 */
public class FuWuXieYiActivity extends WebViewActivity {

    @Override
    protected String getPageName() {
        return "服务协议";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIntent(getParamIntent(this, "服务协议", URLConstant.PROTOCOL));
        super.onCreate(savedInstanceState);
    }
}
