/*
 * Records a page visit twice: as a custom analytics event through MobclickAgent, and as a POST to
 * the backend access endpoint. Both carry the same userId from the local user store and the same
 * actionId from the statistics SharedPreferences, with the type argument as the page identifier.
 * The upload runs asynchronously and its outcome is only logged.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class BuriedPointUtils {
  /*
                  埋点统计代码
                 */


  public static void accessPage(final Context context, String page, String type) {
    LocalStore localStore = new LocalStore(context);
    // Falls back to Constant.USER_DEFULT when no user id is stored, so visits are still recorded
    // when there is no stored id.
    String userId = localStore.LocalShared().getString("userid", Constant.USER_DEFULT);
    SharedPreferences sharedPre = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
    // actionId defaults to "0" when the statistics preferences have no entry for it.
    String actionId = sharedPre.getString("actionId", "0");
    //          1) 自定义事件名称key:“PAGE_ACCESS”
    //          2) 访问页面map：其中page表示页面名称，userId表示当前用户id，
    //      actionId从SharedPreferences中获取。
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("page", type);
    map.put("userId", userId);
    map.put("actionId", actionId);
    //          3) 行为统计：通过umeng自定义事件记录该行为
    MobclickAgent.onEventObject(context, "PAGE_ACCESS", map);

    //          4) 行为统计发送到后台access接口，
    //                                 上传参数content为page标识；其余两参数和上面map中一致。

    OkHttpUtils
        .post()
        .url(URLConstant.access)
        .addParams("content", type)
        .addParams("userId", userId)
        .addParams("actionId", actionId)
        .build()
        .execute(new StringCallback() {

          // A failed upload is logged and dropped, while the analytics event above has already
          // been sent, so the two records can disagree.
          @Override
          public void onError(Call call, Exception e, int id) {
            Log.e("FanJava", "我的账户联网失败==" + e);
          }

          @Override
          public void onResponse(String response, int id) {

            try {
              Log.e("FanJava", "我的账户联网成功==" + response);
            } catch (Exception e) {
            }
          }
        });


  }
}
