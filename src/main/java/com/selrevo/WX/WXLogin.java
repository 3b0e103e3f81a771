/*
 * Starts WeChat authorization login: regToWx creates and registers an IWXAPI for the app id, and
 * wx_impower uses that instance to send an authorization request, or shows a toast when WeChat is
 * not installed. regToWx must run first and its result be passed to wx_impower.
 */
package com.selrevo.WX;

import android.content.Context;

import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXLogin {
    Context context;
    public WXLogin(Context context) {
        this.context=context;
    }



    //    p微信登陆
    public IWXAPI regToWx() {

        IWXAPI api = null;
        //        p通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context,
                "YOUR_WECHAT_APP_ID", true);
        //将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api;
    }
    public void wx_impower(IWXAPI api) {

        AppUtils appUtils = new AppUtils(context);
        if (appUtils.isWeixinAvilible()) {
            //            p发送授权登陆
            SendAuth.Req req = new SendAuth.Req();
            //            p用于应用的业务逻辑
            req.scope = "snsapi_userinfo";
            req.state = "yishanghorse";

            // The request is handed to WeChat and the reply comes back asynchronously; this method
            // returns nothing.
            api.sendReq(req);
        } else {
            ToastUtil.show(context, "请安装微信客户端后再试");
        }

    }

}
