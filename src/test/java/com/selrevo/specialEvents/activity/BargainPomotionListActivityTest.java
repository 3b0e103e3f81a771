/*
 * Tests cover the free-by-bargaining list and details screens: starting a bargain with a first
 * cut, copying the invite token, the prize form for a finished bargain, the rules dialog and the
 * share link. bargain() builds the state answer that the details screen reads. Every screen is
 * opened through open(), so leave() can close each one after the test and stop its poll timers.
 * Server answers are matched against the request URL and must be registered before the screen that
 * asks for them opens.
 */
package com.selrevo.specialEvents.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.View.Activity.my.Screens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 砍价免费拿: the goods on offer, cutting a price, asking friends with a token, and the prize form. */
public class BargainPomotionListActivityTest extends Screens {
    /**
     * status becomes productBargainStatus, which decides which state the details show, and
     * initiatorStatus is passed through; the money fields agree: 1428 cut plus 952 left makes the
     * 2380 price, and percentage 40 is the share still missing.
     */
    static String bargain(int status, int initiatorStatus) {
        return "{\"success\":true,\"message\":\"ok\",\"entity\":{\"bargainList\":[],\"initiatorList\":[{\"currentPrice\":2380.0,"
                + "\"goodConsumptionMoney\":1428.0,\"productSurplusMoney\":952.0,\"goodName\":\"店铺装修\",\"initiatorId\":77,"
                + "\"initiatorPassword\":\"￥K7Q2￥\",\"initiatorStatus\":" + initiatorStatus + ",\"percentage\":40.0,"
                + "\"productBargainStatus\":" + status + "}]}}";
    }

    /** The screens a test opened; they close at its end, which stops their poll timers. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Each controller is kept so that leave() can take it through pause, stop and destroy after
     * the test.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void leave() {
        // The lifecycle is walked in order for each opened screen; destroying them ends their
        // timers, which would otherwise keep running into the next test.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Reads the first item of the primary clip as text; it fails if nothing was copied.
     */
    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void aBargainIsStartedWithACutAndFriendsAreAskedWithAToken() {
        signIn("7", "13800000000");
        // The list request carries userId=7 and type=0; its goods 9 has peopleNum "3", shown as "3
        // 人参加砍价".
        answer("webapp/shop/bargain?userId=7&type=0", "{\"success\":true,\"message\":\"ok\",\"entity\":{\"allInitiatorList\":[],"
                + "\"bargainGoodList\":[{\"goodId\":9,\"bargainStatus\":0,\"goodName\":\"店铺装修\",\"peopleNum\":\"3\",\"currentPrice\":\"2380\"}]}}");
        // The details first ask bargainState with status 0 (not started); the cut asks userBargain
        // and gets back status 1, which switches the button to inviting friends.
        answer("shop/bargainState?productBargainStatus=0&userId=7&goodId=9", bargain(0, 0));
        answer("shop/userBargain?productBargainStatus=0&userId=7&goodNumId=9", bargain(1, 0));
        BargainPomotionListActivity list = open(BargainPomotionListActivity.class, null);

        assertTrue(shown(list, "3 人参加砍价").isShown());
        shown(list, "点击免费拿").performClick();
        Intent next = nextStarted(list);
        assertEquals("9", next.getStringExtra("goodId"));
        BargainDetailstActivity details = open(BargainDetailstActivity.class, next);
        shown(details, "砍一刀").performClick();

        shown(details, "喊好友砍一刀");
        // Worked text: percentage 40.0 shows as 差40%, and goodConsumptionMoney and
        // productSurplusMoney show with their decimals as 已砍1428.0元 and 仅差952.0元.
        assertEquals("差40%即可砍成", ((TextView) details.findViewById(R.id.progressTit)).getText().toString());
        assertEquals("已砍1428.0元,仅差952.0元免费拿", ((TextView) details.findViewById(R.id.bargainSurplusText)).getText().toString());
        waitUntil(() -> true);
        // In the started state the same button copies the initiator's token and shows a dialog
        // saying so.
        details.findViewById(R.id.CutOneKnife).performClick();
        assertEquals("￥K7Q2￥", clip());
        assertTrue(findText(dialog().getWindow().getDecorView(), context().getString(R.string.base_bargain_token_copied)) != null);
    }

    /** A finished bargain's details, its prize form shown; the server gives addInfoAnswer to the form. */
    private BargainDetailstActivity prizeForm(String addInfoAnswer) {
        signIn("7", "13800000000");
        // Status 2 marks a finished bargain, so the details open with the prize form dialog that
        // shows the good's name.
        answer("shop/bargainState", bargain(2, 0));
        answer("webapp/shop/addInfo", addInfoAnswer);
        // bargainStatus is passed as an int extra and goodId as a string, matching what the list
        // screen sends.
        Intent intent = new Intent(context(), BargainDetailstActivity.class).putExtra("bargainStatus", 2).putExtra("goodId", "9");
        BargainDetailstActivity details = open(BargainDetailstActivity.class, intent);
        waitUntil(() -> texts(dialog().getWindow().getDecorView()).contains("店铺装修"));
        return details;
    }

    private static void fillPrizeForm() {
        ((EditText) dialog().findViewById(R.id.userName)).setText("张三");
        ((EditText) dialog().findViewById(R.id.userCompany)).setText("小马科技");
        ((EditText) dialog().findViewById(R.id.userPhoneNum)).setText("13800000000");
    }

    @Test
    public void aFinishedBargainTakesThePrizeForm() {
        BargainDetailstActivity details = prizeForm("{\"success\":true,\"message\":\"ok\"}");
        // Submitting with empty fields is refused locally with a toast.
        dialog().findViewById(R.id.submit).performClick();
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        fillPrizeForm();
        dialog().findViewById(R.id.submit).performClick();

        // The request is URL-decoded before the Chinese field values are compared.
        String request = android.net.Uri.decode(waitForRequest("webapp/shop/addInfo"));
        // The company input is sent as the "school" field, and initiatorId 77 comes from the
        // bargain state rather than from the form.
        assertTrue(request, request.contains("name=张三&school=小马科技&phone=13800000000&initiatorId=77"));
        waitUntil(details::isFinishing);
        // After an accepted form the details finish and the finish label reads 砍价成功.
        assertEquals("砍价成功", ((TextView) details.findViewById(R.id.CutOneKnifeFinish)).getText().toString());
    }

    @Test
    public void aRefusedPrizeFormTellsWhyAndOpensAgain() {
        BargainDetailstActivity details = prizeForm("{\"success\":false,\"message\":\"请勿重复提交\"}");
        fillPrizeForm();
        dialog().findViewById(R.id.submit).performClick();

        // A refused form shows the server's message and shows the dialog again, so the user can
        // correct it and submit once more.
        waitUntil(() -> "请勿重复提交".equals(ShadowToast.getTextOfLatestToast()) && dialog().isShowing());
        assertFalse(details.isFinishing());
    }

    @Test
    public void theRulesShowAndTheShareLinkIsCopied() {
        signIn("7", "13800000000");
        BargainPomotionListActivity list = open(BargainPomotionListActivity.class, null);

        // The rules open in a dialog without a request.
        list.findViewById(R.id.ruleBt).performClick();
        assertTrue(dialog().isShowing());
        list.findViewById(R.id.shareBt).performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lly_share_link).performClick();
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        // The share link carries only the signed-in user id as shareId.
        assertTrue(clip().endsWith("app/huodong?shareId=7"));
    }
}
