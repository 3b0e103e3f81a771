/*
 * Tests the shop data screens with canned replies. They cover the latest banned-word check's hit
 * count and its context detail, the order list with refresh and goods, and the full check list.
 * Each test signs in as 42 first. Screens are laid out on a tall window so that every row exists
 * before the shared click helper taps it.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.selrevo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's data: the banned-word checks with their details, the order chart and the orders. */
public class ShopDataActivityTest extends ScreenTest {
    /**
     * Two checks with the newest first, 2 hits. last false means more pages exist, which is why
     * the more link shows.
     */
    private static final String CHECKS = "{\"success\":true,\"entity\":{\"page\":{\"last\":false},\"data\":["
            + "{\"id\":7,\"hitCount\":2,\"createTime\":\"2024-05-01 10:20:30\"},{\"id\":6,\"hitCount\":0,\"createTime\":\"2024-04-30 09:00:00\"}]}}";

    @Before
    public void signedIn() {
        // Requests carry the signed-in id, as the check query's userId=42 shows.
        signIn("42", "u42");
    }

    @Test
    public void theLatestCheckShowsItsHitsAndOpensTheBannedWordsInContext() {
        answer("operation/shop/check/detail", "{\"success\":true,\"entity\":[{\"id\":1,\"words\":\"最好\",\"url\":\"https://shop.example/p/1\","
                + "\"contentType\":\"TEXT\",\"contextList\":[{\"context\":\"全网最好的茶\",\"wordList\":[\"最好\"]}]}]}");
        answer("operation/shop/check", CHECKS);
        ShopDataActivity activity = Robolectric.buildActivity(ShopDataActivity.class,
                ShopDataActivity.getParamIntent(context(), "TIAN_MAO", "s1")).setup().get();
        TextView check = activity.findViewById(R.id.tv_check);

        // The hit text is built from the string resource with the newest check's count, 2.
        waitUntil(() -> check.getText().toString().equals(activity.getString(R.string.shop_data_word_num, 2)));
        // Only two checks are asked for, for shop s1 and user 42.
        assertTrue(bodyOf("operation/shop/check").contains("shopId=s1&userId=42&currentPage=1&pageSize=2"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_more).getVisibility());
        // The order chart is a web page for the same shop.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.wv_order)).getLastLoadedUrl().endsWith("statistic/order?shopId=s1"));
        ListView checks = activity.findViewById(R.id.lv_check);
        layoutTall(activity);
        click(checks.getChildAt(0));

        Intent detailIntent = nextStarted(activity);
        // The first row is check 7, the newest.
        assertEquals(7, detailIntent.getIntExtra("check_id", 0));
        BannedWordDetailActivity detail = Robolectric.buildActivity(BannedWordDetailActivity.class, detailIntent).setup().get();
        // layoutTall always returns true, so it lays out the screen inside the wait condition
        // before each search for text.
        waitUntil(() -> layoutTall(detail) && findText(detail.getWindow().getDecorView(), "全网最好的茶") != null);
        assertNotNull(findText(detail.getWindow().getDecorView(), "https://shop.example/p/1"));
        click(detail.findViewById(R.id.layout_position));
        // Tapping the position shows the context sentence in a dialog.
        assertEquals("全网最好的茶", texts(dialog().findViewById(R.id.tv_text)).trim());
    }

    @Test
    public void anOrderIsRefreshedAndShowsItsGoods() {
        // The refresh moves order o1 from CONFIRMED_UNSENT to SENT_UNRECEIVED, so its label
        // changes after tv_update.
        answer("order/o1/refresh", "{\"success\":true,\"entity\":{\"id\":\"o1\",\"orderCreateTime\":\"2024-05-01 10:20:30\","
                + "\"payAmount\":\"99.00\",\"goodsCount\":\"2\",\"orderStatus\":\"SENT_UNRECEIVED\"}}");
        answer("order/o1/goods", "{\"success\":true,\"entity\":[{\"name\":\"龙井\",\"price\":\"49.50\",\"goodsCount\":\"2\"}]}");
        // One order with last true, so there is no further page.
        answer("order/list", "{\"success\":true,\"entity\":{\"page\":{\"last\":true},\"data\":[" + order("o1", "CONFIRMED_UNSENT") + "]}}");
        ShopDataActivity data = Robolectric.buildActivity(ShopDataActivity.class,
                ShopDataActivity.getParamIntent(context(), "TIAN_MAO", "s1")).setup().get();
        click(data.findViewById(R.id.tv_order));
        ShopOrderActivity activity = Robolectric.buildActivity(ShopOrderActivity.class, nextStarted(data)).setup().get();
        View screen = activity.getWindow().getDecorView();

        // The first status label has to show before the refresh is tapped.
        waitUntil(() -> layoutTall(activity) && findText(screen, "待发货") != null);
        click(activity.findViewById(R.id.tv_update));
        waitUntil(() -> layoutTall(activity) && findText(screen, "待签收") != null);
        click(activity.findViewById(R.id.tv_detail));
        // The goods dialog shows the item price: two items at 49.50 make the 99.00 paid.
        waitUntil(() -> dialogShows("49.50"));
        // Orders are asked for 20 per page.
        assertTrue(bodyOf("order/list").contains("shopId=s1&currentPage=1&pageSize=20"));
    }

    @Test
    public void allChecksWarnOfTheLatestHitsAndOnlyItOpensTheDetail() {
        // Both checks have hits, and the older one is marked modified.
        answer("operation/shop/check", "{\"success\":true,\"entity\":{\"page\":{\"last\":true},\"data\":["
                + "{\"id\":7,\"hitCount\":2,\"createTime\":\"2024-05-01 10:20:30\"},"
                + "{\"id\":6,\"hitCount\":1,\"modified\":true,\"createTime\":\"2024-04-30 09:00:00\"}]}}");
        ShopDataActivity data = Robolectric.buildActivity(ShopDataActivity.class,
                ShopDataActivity.getParamIntent(context(), "TIAN_MAO", "s1")).setup().get();
        click(data.findViewById(R.id.tv_more));
        BannedWordListActivity activity = Robolectric.buildActivity(BannedWordListActivity.class, nextStarted(data)).setup().get();
        View screen = activity.getWindow().getDecorView();

        waitUntil(() -> layoutTall(activity) && findText(screen, "已修改") != null);
        assertEquals("有违禁词异常，请立即修改", texts(activity.findViewById(R.id.tv_banned_word_prompt)).trim());
        click(findText(screen, "查看详情"));
        // Only the latest check, 7, offers details.
        assertEquals(7, nextStarted(activity).getIntExtra("check_id", 0));
    }

    /**
     * Builds an order row with fixed time, amount and count, varying only id and status.
     */
    private static String order(String id, String status) {
        return "{\"id\":\"" + id + "\",\"orderCreateTime\":\"2024-05-01 10:20:30\",\"payAmount\":\"99.00\","
                + "\"goodsCount\":\"2\",\"orderStatus\":\"" + status + "\"}";
    }

    /**
     * Measures and lays out the whole window at 1080 by 10000 pixels, so long lists create all
     * their rows. It returns true so it can sit inside a waitUntil condition.
     */
    static boolean layoutTall(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 10000);
        return true;
    }
}
