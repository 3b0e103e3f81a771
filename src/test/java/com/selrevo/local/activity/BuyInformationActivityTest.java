/*
 * Tests the purchase-lead screen against canned server answers. The tests cover four flows: the
 * lead list filtered by the industry and keyword extras, the pay page and what happens when WeChat
 * is absent, the WeChat pay callback that fetches the paid lead and opens a customer-service chat,
 * and the industry search form. openPayPage is the shared setup for both payment tests. It signs
 * in user 3, lists one lead and taps it until the price shows. dialogOf picks out this activity's
 * dialog, because Robolectric keeps dialogs shown by earlier tests too.
 */
package com.selrevo.local.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Base.MyConfig;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying customers' purchase leads: the list, the pay page, and what a paid lead brings. */
public class BuyInformationActivityTest extends AppTest {

    /** The dialog shown over this activity (a payment also reaches pay pages left open by other tests). */
    static Dialog dialogOf(Activity activity) {
        // Robolectric keeps every dialog it has recorded as shown, including ones from earlier
        // tests, so each dialog must be traced back to the activity that owns it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context is often a theme wrapper around the activity, so the loop unwraps
            // base contexts. It stops at the activity itself, because Activity is also a
            // ContextWrapper and would otherwise be unwrapped past.
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity) {
                return dialog;
            }
        }
        // Null means no shown dialog belongs to this activity, and the first payment test asserts
        // exactly that.
        return null;
    }

    /** Opens the leads of industry 3, keyword 7 and goes on to pay for the first. */
    BuyInformationActivity openPayPage() {
        signIn("3", "张三");
        // A single lead, id 61, so the list has exactly one row, at child position 0.
        answer("/webapp/shop/findInfoList", "{\"success\":true,\"entity\":{\"toInfoList\":["
                + "{\"infoId\":61,\"introduction\":\"求购500吨煤\",\"createTime\":\"2020-01-01 08:00:00\"}]}}");
        // The detail's toInfoList field carries the price 9.9, which the pay page shows as the
        // "9.9元" awaited below.
        answer("/webapp/shop/findDetail", "{\"success\":true,\"entity\":{\"toInfoList\":9.9}}");
        // Extras 3 and 7 must reach the list request as firstIndustryId=3 and secondIndustryId=7.
        BuyInformationActivity activity = Robolectric.buildActivity(BuyInformationActivity.class,
                new Intent().putExtra("IndustryParms", 3).putExtra("KeyWordParms", 7)).setup().get();
        // Advancing the main looper clock by 200 ms lets delayed posts run before the request is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(waitForRequest("findInfoList").contains("firstIndustryId=3&secondIndustryId=7"));
        waitUntil(() -> shown(activity).contains("求购500吨煤"));

        ((RecyclerView) activity.findViewById(R.id.informationRv)).getChildAt(0).findViewById(R.id.imageView).performClick();
        waitUntil(() -> shown(activity).contains("9.9元"));
        return activity;
    }

    @Test
    public void aLeadIsPaidThroughWeChatWhichIsNotHereSoItStaysUnpaid() {
        // The order answer carries WeChat's pay fields. Without WeChat installed, no payment
        // follows.
        answer("/webapp/addOrder", "{\"success\":true,\"entity\":{\"orderId\":88,\"appid\":\"wx1\",\"partnerid\":\"p\","
                + "\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        BuyInformationActivity activity = openPayPage();
        assertTrue(shown(activity).contains("商品支付"));

        activity.findViewById(R.id.submit_pay).performClick();
        // The order request must carry the signed-in user's id, 3.
        assertTrue(waitForRequest("/webapp/addOrder").contains("userId=3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(dialogOf(activity));
        assertFalse(activity.isFinishing());
        // The "findInfo?" match excludes findInfoList, whose request has "List" before the "?". It
        // therefore proves that the paid lead's detail was never asked for.
        assertFalse(requests.toString().contains("findInfo?"));
    }

    @Test
    public void aPaidLeadIsSentToCustomerServiceAndLeadsToTheChat() {
        // Only lead 61's detail is answered, so the pay callback must ask for exactly the lead
        // chosen in openPayPage.
        answer("/webapp/shop/findInfo?infoId=61", "{\"success\":true,\"entity\":{\"infoId\":61}}");
        BuyInformationActivity activity = openPayPage();
        // signed in to the IM service, as sign-in does
        RongIMClient.connect("3", new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
            }
        });

        // WeChat's answer, as its SDK hands it to the app's pay callback screen
        PayResp paid = new PayResp();
        // ERR_OK is the SDK's success code, so the callback treats the lead as paid.
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // Only create() runs; onResp is then called directly, the way the SDK's entry point would
        // receive the response.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitForRequest("findInfo?infoId=61");
        waitUntil(() -> dialogOf(activity) != null);
        // btn_pos is the dialog's positive button, which leads on to the chat.
        dialogOf(activity).findViewById(R.id.btn_pos).performClick();

        Intent chat = nextStarted(activity);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat must target the customer-service account from MyConfig.
        assertEquals(MyConfig.IM_KEFU_USERNAME, chat.getStringExtra("targetId"));
        // The saved conversation is looked up by both the target and the current user "3", as set
        // by signIn.
        DBConversationBean15 saved = LitePal.where("targetId =? and currentUserId =?", MyConfig.IM_KEFU_USERNAME, "3")
                .find(DBConversationBean15.class).get(0);
        assertEquals("【求购信息】", saved.getLatestMessage());
        // Leaving for the chat also finishes the lead screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSearchFormListsTheLeadsOfTheChosenIndustry() {
        signIn("3", "张三");
        answer("/webapp/shop/findInfoList", "{\"success\":true,\"entity\":{\"toInfoList\":[]}}");
        answer("/webapp/shop/shopIndustry", "{\"success\":true,\"entity\":{\"industryList\":["
                + "{\"industryId\":5,\"parentId\":0,\"industryName\":\"能源\"},"
                + "{\"industryId\":8,\"parentId\":5,\"industryName\":\"煤炭\"}]}}");
        BuyInformationActivity activity = Robolectric.buildActivity(BuyInformationActivity.class).setup().get();
        // The search form is a navigation destination inside the activity's R.id.fragment host.
        Navigation.findNavController(activity, R.id.fragment).navigate(R.id.searchInfomationFragment);
        waitForRequest("shopIndustry");
        waitUntilAnswered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the choices come 50 ms later
        activity.findViewById(R.id.sortTypeIndustry).performClick();
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing item position 1 must yield firstIndustryId=5 with no second industry (-1), as
        // asserted at the end.
        choices.performItemClick(null, 1, 1);

        activity.findViewById(R.id.searchBt).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(waitForRequest("findInfoList?firstIndustryId=5").contains("secondIndustryId=-1"));
    }

    @Test
    public void noLeadsShowTheNothingFoundNotice() {
        signIn("3", "张三");
        answer("/webapp/shop/findInfoList", "{\"success\":true,\"entity\":{\"toInfoList\":[]}}");
        BuyInformationActivity activity = Robolectric.buildActivity(BuyInformationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Without industry or keyword extras, both ids are sent as -1.
        assertTrue(waitForRequest("findInfoList").contains("firstIndustryId=-1&secondIndustryId=-1"));
        // An empty toInfoList shows the searchFailRl notice.
        waitUntil(() -> activity.findViewById(R.id.searchFailRl).getVisibility() == View.VISIBLE);
    }
}
