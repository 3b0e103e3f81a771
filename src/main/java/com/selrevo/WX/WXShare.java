/*
 * Sends content to WeChat through one shared IWXAPI: a web link, a mini-program card, a local
 * picture, or a request to open a mini program. regToWx creates and registers api, and every other
 * method calls api.sendReq, so regToWx must run first or those calls throw a NullPointerException.
 * wx_share, wx_share_mini and shareApplet check that WeChat is installed and toast otherwise;
 * sharePicture and openApplet send without that check. Scene 0 targets a chat and 1 the timeline;
 * any other value leaves the request's scene unset.
 */
package com.selrevo.WX;

import android.content.Context;
import android.graphics.Bitmap;

import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.mBitmapUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShare {
    Context context;
    public WXShare(Context context) {
        this.context=context;
    }

    /**
     * Assigned only by regToWx.
     */
    private IWXAPI api;

    //    p微信分享
    public IWXAPI regToWx() {

        //        p通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context,
                "YOUR_WECHAT_APP_ID", true);
        //将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api;
    }

    public void wx_share(String url, String title, Bitmap bmp, String description, int Scene) {


        AppUtils appUtils = new AppUtils(context);
        if (appUtils.isWeixinAvilible()) {
            //        p初始化一个WXMiniProgramObje
            //分享网页使用WXWebpageObjec
            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();

            miniProgramObject.path=url;
            WXWebpageObject webpage = new WXWebpageObject();
            // The link the recipient opens; the card shows title, description and the bmp
            // thumbnail.
            webpage.webpageUrl = url;
            //        p发送消息，用以描述分享的信息
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            //原图
            msg.setThumbImage(bmp);
            //        p构造一个req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Tags the request with its type plus the current time in milliseconds.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            if (Scene == 0) {
                //                p聊天界面
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            if (Scene == 1) {
                //                p朋友圈界面
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);

        } else {
            ToastUtil.show(context, "请安装微信客户端后再试");
        }

    }

    public void wx_share_mini(String url, String title, Bitmap bmp, String description, int Scene) {


        AppUtils appUtils = new AppUtils(context);
        if (appUtils.isWeixinAvilible()) {
            //            p初始化一个WXMiniProgramObje
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();


            // Fallback link for WeChat clients too old to open mini programs.
            miniProgramObj.webpageUrl = "http://www.qq.com";
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            // Here url is used as the page path inside the mini program, not as a web address.
            miniProgramObj.path = url;




            //        p发送消息，用以描述分享的信息
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;
            msg.description = description;
            msg.setThumbImage(bmp);

            //        p构造一个req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;

            if (Scene == 0) {
                //                p聊天界面
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            if (Scene == 1) {
                //                p朋友圈界面
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);

        } else {
            ToastUtil.show(context, "请安装微信客户端后再试");
        }

    }



    private String buildTransaction(final String type) {
        // For type "webpage" at time 1000 this gives "webpage1000"; a null type gives just "1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信分享本地图片
     */
    public void sharePicture(Bitmap bmp, int Scene) {

        // A null bitmap sends nothing and shows no message.
        if (bmp != null) {
            WXImageObject imgObj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            //压缩

            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
            // bmp is recycled after the image object and the thumbnail are built from it, so
            // callers must not use it after this call.
            bmp.recycle();
            msg.thumbData = mBitmapUtils.Bitmap2Bytes(thumbBmp);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("imgshareappdata");
            req.message = msg;

            if (Scene == 0) {
                //                p聊天界面
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            if (Scene == 1) {
                //                p朋友圈界面
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
        }
    }

    //    小程序

    //打开小程序
    public void openApplet(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        // Sent without checking that WeChat is installed.
        api.sendReq(req);
    }


    // 分享小程序
    public void shareApplet(String path, String title, Bitmap shareBitmap) {

        AppUtils appUtils = new AppUtils(context);
        if (appUtils.isWeixinAvilible()) {
            //            p初始化一个WXMiniProgramObjec
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
            miniProgram.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";// 小程序原始id
            //            p小程序页面路径
            miniProgram.path = path;
            WXMediaMessage mediaMessage = new WXMediaMessage(miniProgram);
            //            p小程序消息title
            mediaMessage.title = title;
            //            p小程序消息desc
            mediaMessage.description = title;
            // Without a bitmap both stay null and the card is sent with no cover image.
            Bitmap ss = null;
            byte[] bimpAttr = null;
            if (shareBitmap != null) {
                //            p预览图缩放为248*200
                ss = Bitmap.createScaledBitmap(shareBitmap, 248, 200, true);
                bimpAttr = mBitmapUtils.bitMapToByteArr(ss);
            }
            //            p小程序消息封面图片
            mediaMessage.thumbData = bimpAttr;

            //        p构造一个req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Unlike the other senders, this request gets an empty transaction tag.
            req.transaction = "";
            // Mini-program cards always go to a chat; there is no timeline option here.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = mediaMessage;
            api.sendReq(req);
        } else {
            ToastUtil.show(context, "请安装微信客户端后再试");
        }
    }

}
