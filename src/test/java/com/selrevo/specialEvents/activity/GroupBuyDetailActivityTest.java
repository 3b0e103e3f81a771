/*
 * Tests open the group-buy details with a canned findSpellGroup answer and check the remaining
 * quantity, the member rows and the countdown. They cover joining through a quantity popup that
 * sends spellGroup and then a WeChat order, and the quantity's lower bound of one. They also cover
 * copying an invitation text for friends. open() signs in and registers the group answer before
 * building the screen, because setup() sends the group request.
 */
package com.selrevo.specialEvents.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.View.Activity.my.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 拼团详情: the group's progress and members, joining with a quantity, and inviting friends. */
public class GroupBuyDetailActivityTest extends Screens {

    private GroupBuyDetailActivity open() {
        signIn("7", "13800000000");
        // orthernum "5" becomes the remaining tonnage in the headline, and each member row shows
        // its groupNum with 吨, such as "3吨".
        answer("webapp/shop/findSpellGroup", "{\"success\":true,\"entity\":{\"orthernum\":\"5\",\"spellGroupList\":"
                + "[{\"groupNum\":\"3\",\"picImg\":\"a.png\"},{\"groupNum\":\"2\",\"picImg\":\"b.png\"}]}}");
        return Robolectric.buildActivity(GroupBuyDetailActivity.class).setup().get();
    }

    @Test
    public void joiningOrdersTheChosenQuantityAndAsksWeChatToPay() {
        answer("webapp/shop/spellGroup", "{\"success\":true,\"message\":\"ok\"}");
        answer("webapp/addOrder", "{\"success\":true,\"entity\":{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        GroupBuyDetailActivity activity = open();

        shown(activity, "还剩5吨成团，快呼唤小伙伴参加吧！");
        assertTrue(shown(activity, "3吨").isShown());
        // The answer carries no end time, and the countdown label settles at all zeros.
        waitUntil(() -> "—— 剩余 00天00:00:00 结束 ——".equals(((TextView) activity.findViewById(R.id.groupInformationTime)).getText().toString()));
        activity.findViewById(R.id.joinGroup).performClick();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pay.getContentView();
        // The quantity starts at 1, so one plus tap makes it 2.
        content.findViewById(R.id.plus).performClick();
        assertEquals("2", ((TextView) content.findViewById(R.id.buyCount)).getText().toString());
        content.findViewById(R.id.submitPay).performClick();

        // The chosen quantity is sent as groupNum together with the user id.
        assertTrue(waitForRequest("webapp/shop/spellGroup").contains("userId=7&groupNum=2"));
        // Requests and bodies are recorded side by side, so the index of the addOrder request
        // picks its form body.
        String order = bodies.get(requests.indexOf(waitForRequest("webapp/addOrder")));
        assertTrue(order, order.contains("userId=7") && order.contains("payType=WEIXIN") && order.contains("orderType=GOOD"));
        // The payment popup closes once the order answer has been handled.
        waitUntil(() -> !pay.isShowing());
    }

    @Test
    public void theQuantityStaysAtLeastOneAndFriendsAreInvitedWithAToken() {
        GroupBuyDetailActivity activity = open();

        activity.findViewById(R.id.joinGroup).performClick();
        // Reducing from the starting quantity 1 is refused with a toast, so the quantity never
        // goes below one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.reduce).performClick();
        assertEquals("订购数量不能少于1", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        // Inviting copies a fixed text to the clipboard and shows it in a dialog.
        activity.findViewById(R.id.inviteFriendJoin).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("益商小马有原料团购啦！超低价格，快来看看", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("益商小马有原料团购啦！超低价格，快来看看"));
        // Neither the reduce tap nor the invite sends a spellGroup request.
        assertFalse(requests.toString().contains("spellGroup?"));
    }
}
