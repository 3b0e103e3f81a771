/*
 * Robolectric tests drive the goods details page against canned server answers, registered with
 * answer() before each screen opens. open() fakes the item request and waits until the name is
 * drawn, so every test starts from a loaded page. The tests cover the price block, the
 * description, reviews and buyers with masked names, and paging after failed or unreadable
 * answers. They also cover the shop list, consulting, favourites, sharing, commenting and the
 * agreement-then-order path. The fake server's recorded requests and bodies are the main evidence,
 * next to toasts and started intents.
 */
package com.selrevo.shoppingMall.Activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.CourseBuyActivity;
import com.selrevo.View.Activity.LoginActivity;
import com.selrevo.View.Activity.ServiceAgreementPage;
import com.selrevo.shoppingMall.Bean.GoodsDetailsBean;
import com.selrevo.shoppingMall.SamllFragment.GouMaiJiluFragment;
import com.selrevo.shoppingMall.SamllFragment.PingJiaFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An item's page: its details, description, reviews and buyers, the shops, sharing, consulting, buying. */
public class GoodsDetailsActivityTest extends AppTest {

    /**
     * buyOnline goes into the JSON as a string and chooses between the buy button and the
     * consulting button; agreement is a bare boolean that decides whether buying first opens the
     * service agreement.
     */
    private GoodsDetailsActivity open(String buyOnline, boolean agreement) {
        // The answer is registered before the activity is built, because setup() sends the item
        // request at once.
        answer("goods/getAssessNewAndHasDiscount", "{\"success\":true,\"message\":\"\",\"entity\":{\"flag\":false,\"good\":{"
                + "\"goodId\":79,\"goodName\":\"有机化肥\",\"logo\":\"l.png\",\"currentPrice\":80,\"rate\":0.8,\"sourcePrice\":\"100\","
                + "\"buyOnline\":\"" + buyOnline + "\",\"pageBuycount\":5,\"context\":\"<p>好肥料</p>\",\"agreement\":" + agreement + "}}}");
        // The page reads the goods id from the "goodId" extra as a string; the tests always pass
        // "79".
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("goodId", "79")).setup().get();
        // The name is drawn only after the answer is parsed, so its appearance is the signal that
        // the page has loaded.
        waitUntil(() -> texts(page.getWindow().getDecorView()).contains("有机化肥"));
        return page;
    }

    @Test
    public void showsTheItemItsDescriptionReviewsAndBuyersAndOpensItsShopsAndConsulting() {
        signIn("7", "tester");
        answer("goods/getGoodFigure", "{\"success\":true,\"message\":\"\",\"entity\":{\"good\":{\"context\":\"<p>图文详情</p>\"}}}");
        answer("goods/getNewGoodComment", "{\"success\":true,\"message\":\"\",\"entity\":{\"page\":{\"totalResultSize\":12},"
                + "\"GoodCommentList\":[{\"content\":\"很好用\",\"addTime\":\"2021-05-01\",\"userName\":\"张小三\",\"orgName\":\"示范合作社联盟\"}]}}");
        answer("goods/getPurchaseRecords", "{\"success\":true,\"message\":\"\",\"entity\":{\"recordsList\":[{\"userName\":\"李四\","
                + "\"paytime\":20210501,\"quantity\":\"2\"}]}}");
        answer("goods/getShop", "{\"success\":true,\"message\":\"\",\"entity\":{\"shopList\":[{\"shopName\":\"城南门店\","
                + "\"shopAddress\":\"南大街1号\",\"phone\":\" 0571-1234 \"}]}}");
        answer("webapp/addUserKFidXSid", "{\"success\":true,\"entity\":{\"bind_waiter\":\"kf9\"}}");
        GoodsDetailsActivity page = open("true", false);
        View screen = page.getWindow().getDecorView();
        // The item request body carries both the goods id and the signed-in user id, with the user
        // id taken from signIn.
        assertTrue(bodies.contains("goodid=79&userId=7"));
        // "(12)" is the totalResultSize of the comment answer shown next to the reviews tab, so
        // the review list has loaded once it appears.
        waitUntil(() -> texts(Screens.layout(screen)).contains("(12)"));
        // Worked prices: currentPrice 80 shows as ¥80.0, the string sourcePrice "100" shows
        // unchanged as ¥100, and rate 0.8 shows as 8.0折, i.e. the rate times ten.
        assertTrue(texts(screen).contains("有机化肥\n¥80.0\n¥100\n8.0折\n销量：\n5\n"));
        WebView description = page.findViewById(R.id.wb_course_introduce);
        // The description arrives in a second request and is loaded into the WebView through
        // loadDataWithBaseURL, so the test waits for that call first.
        waitUntil(() -> shadowOf(description).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("图文详情"));

        // The leading space is part of the tab label, and the click matches the exact text.
        Screens.click(screen, " 评价");
        // Names are masked to their first and last character plus "***", so 张小三 becomes 张***三, and
        // the organisation name is cut to its first four characters (示范合作社联盟 to 示范合作).
        waitUntil(() -> texts(Screens.layout(screen)).contains("张***三\n示范合作\n2021-05-01\n很好用"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_goods_comment).getVisibility());
        Screens.click(screen, " 购买记录");
        waitUntil(() -> texts(Screens.layout(screen)).contains("李***四\n20210501\n购买数量：\n2"));

        Screens.tap(page.findViewById(R.id.shopType));
        // The shop list is built from the intent the details page started, so it receives whatever
        // extras the page put there.
        EntityShopListActivity shops = Robolectric.buildActivity(EntityShopListActivity.class, nextStarted(page)).setup().get();
        View list = shops.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(list)).contains("城南门店\n地址:南大街1号"));
        Screens.click(list, "城南门店");
        // The list row shows "地址:" with an ASCII colon, while the dialog shows "地址：" with a
        // full-width one; both are asserted exactly.
        assertEquals("城南门店\n地址：南大街1号\n确定\n", texts(dialog().getWindow().getDecorView()));
        // CALL_PHONE is granted before the tap, so the call intent is started rather than a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.click(list, "拨打电话");
        Intent call = nextStarted(shops);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The phone " 0571-1234 " is trimmed before it becomes a tel: URI.
        assertEquals("tel:0571-1234", call.getDataString());

        // Consulting is answered by webapp/addUserKFidXSid; its bind_waiter becomes the chat's
        // targetId, and the goods id goes along as an int typeId.
        Screens.tap(page.findViewById(R.id.ib_information));
        Intent chat = nextStarted(page);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kf9", chat.getStringExtra("targetId"));
        assertEquals(79, chat.getIntExtra("typeId", 0));
    }

    @Test
    public void aTapOnMoreAfterAFailedFirstLoadShowsTheFirstPageOfReviewsAndBuyers() {
        // No review or buyer answers are registered here, so the first loads of both lists fail.
        GoodsDetailsActivity page = open("true", false);
        // The test waits until every pending request is answered so that the fragments have
        // handled the failures before it inspects them.
        waitUntilAnswered();
        View screen = page.getWindow().getDecorView();
        View reviews = null;
        View buyers = null;
        // The two list fragments are found by type among the support fragments; their views hold
        // the per-list "more" buttons.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PingJiaFragment) {
                reviews = fragment.getView();
            } else if (fragment instanceof GouMaiJiluFragment) {
                buyers = fragment.getView();
            }
        }
        // After the failed first load the buyer list shows its empty-content layout.
        assertEquals(View.VISIBLE, buyers.findViewById(R.id.null_content_layout).getVisibility());

        answer("goods/getNewGoodComment", "{\"success\":true,\"message\":\"\",\"entity\":{\"page\":{\"totalResultSize\":1},"
                + "\"GoodCommentList\":[{\"content\":\"很好用\",\"addTime\":\"2021-05-01\",\"userName\":\"张小三\"}]}}");
        answer("goods/getPurchaseRecords", "{\"success\":true,\"message\":\"\",\"entity\":{\"recordsList\":[{\"userName\":\"李四\","
                + "\"paytime\":20210501,\"quantity\":\"2\"}]}}");
        // Both "more" taps come after a failed first load, so the assertions below show that each
        // asks for page 1 again and does not skip ahead.
        Screens.tap(reviews.findViewById(R.id.tv_more));
        Screens.tap(buyers.findViewById(R.id.tv_more));
        Screens.click(screen, " 评价");
        waitUntil(() -> texts(Screens.layout(screen)).contains("张***三\n2021-05-01\n很好用"));
        Screens.click(screen, " 购买记录");
        waitUntil(() -> texts(Screens.layout(screen)).contains("李***四\n20210501\n购买数量：\n2"));
        // Once a row has arrived, the empty-content layout is hidden again.
        assertEquals(View.GONE, buyers.findViewById(R.id.null_content_layout).getVisibility());
        // No request may carry currentPage=2, because page 1 was never received.
        assertTrue(bodies.stream().noneMatch(body -> body.contains("currentPage=2")));
    }

    @Test
    public void aMoreTapWhoseAnswerCannotBeReadAsksForThatPageAgainOnTheNextTap() {
        // totalResultSize 3 against a single returned row leaves more pages, so the "more" button
        // goes on asking for page 2.
        String reviews = "{\"success\":true,\"message\":\"\",\"entity\":{\"page\":{\"totalResultSize\":3},"
                + "\"GoodCommentList\":[{\"content\":\"很好用\",\"addTime\":\"2021-05-01\",\"userName\":\"张小三\"}]}}";
        String buyers = "{\"success\":true,\"message\":\"\",\"entity\":{\"recordsList\":[{\"userName\":\"李四\","
                + "\"paytime\":20210501,\"quantity\":\"2\"}]}}";
        answer("goods/getNewGoodComment", reviews);
        answer("goods/getPurchaseRecords", buyers);
        GoodsDetailsActivity page = open("true", false);
        waitUntilAnswered();
        View more = null;
        View bought = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PingJiaFragment) {
                more = fragment.getView().findViewById(R.id.tv_more);
            } else if (fragment instanceof GouMaiJiluFragment) {
                bought = fragment.getView().findViewById(R.id.tv_more);
            }
        }

        // An HTML body cannot be parsed as JSON, which makes each list's page-2 answer unreadable.
        answer("goods/getNewGoodComment", "<html>busy</html>");
        answer("goods/getPurchaseRecords", "<html>busy</html>");
        Screens.tap(more);
        Screens.tap(bought);
        // Both unreadable answers must be handled before the good answers are registered again, or
        // the retry would race the failure.
        waitUntilAnswered();
        answer("goods/getNewGoodComment", reviews);
        answer("goods/getPurchaseRecords", buyers);
        Screens.tap(more);
        Screens.tap(bought);
        waitUntilAnswered();
        // Four page-2 bodies are expected: the two unreadable attempts plus the two retries, one
        // from each list.
        assertEquals(4, bodies.stream().filter(body -> body.contains("currentPage=2")).count());
        // The unreadable answers did not advance the page counters, so page 3 is never asked for.
        assertTrue(bodies.stream().noneMatch(body -> body.contains("currentPage=3")));
    }

    @Test
    public void theItemIsCollectedSharedAndCommentedButNotByAVisitor() {
        GoodsDetailsActivity visitor = open("true", false);
        // The visitor page was opened before signIn, so the tap is refused with a toast and the
        // login screen is started.
        Screens.tap(visitor.findViewById(R.id.iv_collection));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(visitor).getComponent().getClassName());

        signIn("7", "tester");
        answer("user/createfavorites", "{\"success\":true,\"message\":\"收藏成功\"}");
        answer("user/deleteFaveorite", "{\"success\":true,\"message\":\"取消收藏成功\"}");
        answer("ajax/addcomment", "{\"success\":true,\"message\":\"评论成功\"}");
        GoodsDetailsActivity page = open("true", false);
        Screens.tap(page.findViewById(R.id.iv_collection));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite body sends the goods id as courseId with isshangcheng=1; the same pair of
        // fields appears in the comment and order requests further down.
        assertTrue(bodies.stream().anyMatch(body -> body.contains("userId=7&courseId=79&isshangcheng=1")));
        // A second tap on the same icon removes the favourite, so the icon toggles on the result
        // of the previous call.
        Screens.tap(page.findViewById(R.id.iv_collection));
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        Screens.tap(page.findViewById(R.id.iv_share));
        // The share popup is found as the application's latest PopupWindow; its copy-link row puts
        // the share URL on the clipboard.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lly_share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link ends with the goods id as tagId and the user id as shareId.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("app/newfenxiang?myscene=goods&tagId=79&shareId=7"));

        // An empty comment is rejected locally with a toast before any request is made.
        Screens.tap(page.findViewById(R.id.bt_comments));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        EditText comment = page.findViewById(R.id.et_comments);
        comment.setText("好用");
        // Waiting here lets the page's initial requests finish, so the comment-list count taken
        // next is stable.
        waitUntilAnswered();
        // The number of review-list requests so far is the baseline; a successful comment must
        // trigger one more.
        long listed = requests.stream().filter(line -> line.contains("getNewGoodComment")).count();
        Screens.tap(page.findViewById(R.id.bt_comments));
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The content is URL-encoded UTF-8, and type=12 is sent with every comment from this page.
        assertTrue(bodies.stream().anyMatch(body -> body.contains("otherId=79&userId=7&content=%E5%A5%BD%E7%94%A8&isshangcheng=1&type=12")));
        // The input is cleared after the successful post.
        assertEquals("", comment.getText().toString());
        waitUntil(() -> requests.stream().filter(line -> line.contains("getNewGoodComment")).count() > listed);
    }

    @Test
    public void anItemNotSoldOnlineOffersConsulting() {
        signIn("7", "tester");
        // A blank bind_waiter (a single space) counts as missing, so consulting stops with the
        // "请完善信息" toast.
        answer("webapp/addUserKFidXSid", "{\"success\":true,\"entity\":{\"bind_waiter\":\" \"}}");
        GoodsDetailsActivity page = open("false", false);
        TextView buy = page.findViewById(R.id.bt_course_buy);
        assertEquals("暂不支持线上购买，点击咨询", buy.getText().toString());
        Screens.tap(buy);
        waitUntil(() -> "请完善信息".equals(ShadowToast.getTextOfLatestToast()));
        // An item not sold online never reaches the order check, even when its button is tapped.
        assertTrue(requests.stream().noneMatch(line -> line.contains("webapp/checkOrder")));
    }

    @Test
    public void anItemWithAnAgreementIsSignedThenOrderedButWeChatPayNeedsTheApp() {
        signIn("7", "tester");
        answer("webapp/checkOrder", "{\"success\":true,\"entity\":{\"flag\":false}}");
        // With agreement true, buying first opens ServiceAgreementPage and holds back the order
        // check.
        GoodsDetailsActivity page = open("true", true);
        Screens.tap(page.findViewById(R.id.bt_course_buy));
        Intent agreementIntent = nextStarted(page);
        assertEquals(ServiceAgreementPage.class.getName(), agreementIntent.getComponent().getClassName());
        ActivityController<ServiceAgreementPage> agreement = Robolectric.buildActivity(ServiceAgreementPage.class, agreementIntent).setup();
        // Agreeing at once is refused with a toast, and the agreement page stays open instead of
        // finishing.
        agreement.get().findViewById(R.id.argee).performClick();
        assertEquals("请仔细阅读协议内容", ShadowToast.getTextOfLatestToast());
        assertFalse(agreement.get().isFinishing());
        agreement.destroy();

        // Result code 200 handed back to the details page lets it continue to webapp/checkOrder.
        shadowOf(page).receiveResult(agreementIntent, 200, null);
        // The order check is a query string of user id, goods id and isshangcheng=1.
        assertTrue(waitForRequest("webapp/checkOrder").endsWith("checkOrder?userId=7&otherId=79&isshangcheng=1"));
        Intent order = nextStarted(page);
        assertEquals(CourseBuyActivity.class.getName(), order.getComponent().getClassName());
        // courseOrgoods 2 tells the shared buy screen that it is buying goods, and the whole
        // GoodBean travels as the serializable "goods_entity".
        assertEquals(2, order.getIntExtra("courseOrgoods", 0));
        assertEquals(79, ((GoodsDetailsBean.EntityBean.GoodBean) order.getSerializableExtra("goods_entity")).getGoodId());

        CourseBuyActivity buy = Robolectric.buildActivity(CourseBuyActivity.class, order).setup().get();
        assertTrue(texts(buy.getWindow().getDecorView()).contains("有机化肥"));
        // The buy screen shows the price with a space after ¥, taken from the passed GoodBean
        // rather than from a new request.
        assertEquals("¥ 80.0", ((TextView) buy.findViewById(R.id.virtualMoney)).getText().toString());
        Screens.tap(buy.findViewById(R.id.btn_pay_yes));
        // Without the WeChat client the payment stops with a toast, before webapp/addOrder is
        // sent, and the buy screen stays open.
        assertEquals("请安装微信客户端后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        assertTrue(requests.stream().noneMatch(line -> line.contains("webapp/addOrder")));
    }

    @Test
    public void buyingBeforeTheItemHasLoadedDoesNothing() {
        // No item answer is registered, so the page never receives its goods.
        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("goodId", "79")).setup().get();
        waitUntilAnswered();
        Screens.tap(page.findViewById(R.id.bt_course_buy));
        // With no goods loaded, the buy tap starts no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anItemIsBoughtFromItsOwnPageAfterAnotherItemWasOpened() {
        signIn("7", "tester");
        answer("webapp/checkOrder", "{\"success\":true,\"entity\":{\"flag\":false}}");
        GoodsDetailsActivity page = open("true", false);
        // A second item, 80, is answered before another details page opens for it.
        answer("goods/getAssessNewAndHasDiscount", "{\"success\":true,\"message\":\"\",\"entity\":{\"flag\":false,\"good\":{"
                + "\"goodId\":80,\"goodName\":\"复合肥\",\"logo\":\"f.png\",\"currentPrice\":60,\"rate\":1,\"buyOnline\":\"true\"}}}");
        GoodsDetailsActivity other = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("goodId", "80")).setup().get();
        waitUntil(() -> texts(other.getWindow().getDecorView()).contains("复合肥"));

        // Buying on the first page must use that page's item, 79, not the one loaded most
        // recently, so each page keeps its own goods.
        Screens.tap(page.findViewById(R.id.bt_course_buy));
        Intent order = nextStarted(page);
        assertEquals(79, ((GoodsDetailsBean.EntityBean.GoodBean) order.getSerializableExtra("goods_entity")).getGoodId());
    }
}
