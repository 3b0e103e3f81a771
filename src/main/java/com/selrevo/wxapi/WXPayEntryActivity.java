/*
 * Turns WeChat payment callbacks into MessageEvents tagged "WXPay" on the default EventBus. Only
 * pay-type responses post an event, and the activity closes after every callback. A payment screen
 * therefore learns the outcome only if it is subscribed when the event is posted.
 */
package com.selrevo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.selrevo.Utils.EventBus.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付回调页：把支付结果以 MessageEvent 发给支付页面（"WXPaySuccess"、"WXPayCancel"、"WXPayFailed"），然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent routes the launching intent to onReq or onResp on this activity.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type post nothing but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String message;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                message = "WXPaySuccess";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                message = "WXPayCancel";
            } else {
                // Any errCode other than OK or user cancel counts as a failure.
                message = "WXPayFailed";
            }
            EventBus.getDefault().post(new MessageEvent(message, "WXPay"));
        }
        finish();
    }
}
