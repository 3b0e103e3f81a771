/*
 * Tests drive the mall's home tab and the screens reached from it, using server answers registered
 * before each screen opens. The home answer fills banners, categories, recommendations, activity
 * rows and the goods list. Taps are followed into the category list, the goods details and the
 * search screen. The tests also check the retry panel after a failed load and after a refresh that
 * cannot reach the server, and the search's empty-input and no-result toasts.
 */
package com.selrevo.shoppingMall;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.View.Activity.GoodsSearchActivity;
import com.selrevo.shoppingMall.Activity.Big8ClassListActivity;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mall's home tab: its rows from the server's modules, a category's goods, and the search. */
public class ServeFragmentTest extends AppTest {
    /**
     * The home answer has one entry in each list: banner, category 12 (农资), recommendation, an
     * activity row with showtype 4, and goods 79 with price strings, rate 0.8 and 5 sales.
     */
    private static final String HOME = "{\"success\":true,\"message\":\"\",\"entity\":{"
            + "\"bunnerList\":[{\"linkAddress\":\"1\",\"imagesUrl\":\"b.png\"}],"
            + "\"typeList\":[{\"linkAddress\":\"12\",\"title\":\"农资\",\"imagesUrl\":\"t.png\"}],"
            + "\"recommendList\":[{\"thumbnailimg\":\"r.png\",\"imagesUrl\":\"r.png\",\"linkAddress\":\"77\"}],"
            + "\"huodonglist\":[{\"huodongname\":\"限时特卖\",\"showtype\":4,\"goodslist\":[{\"goodId\":78,\"thumbnail\":\"g.png\"}]}],"
            + "\"goodCentreList\":[{\"goodId\":79,\"rate\":0.8,\"sourcePrice\":\"100\",\"currentPrice\":\"80\","
            + "\"goodName\":\"有机化肥\",\"pageBuycount\":5,\"thumbnail\":\"c.png\"}]}}";

    @Test
    public void showsTheMallFromTheServerAndOpensACategoryAndAnItem() {
        answer("goods/homepage", HOME);
        answer("goods/getGoodsByCatalogid", "{\"success\":true,\"message\":\"\",\"entity\":{\"totalPageSize\":1,"
                + "\"goodslist\":[{\"goodId\":81,\"rate\":1,\"currentPrice\":\"35\",\"goodName\":\"玉米种子\",\"pageBuycount\":9}]}}");
        FragmentActivity host = Screens.show(new ServeFragment());
        View tab = host.getWindow().getDecorView();
        // The goods name arrives last, so the test waits for it before reading the rest of the
        // tab.
        waitUntil(() -> texts(Screens.layout(tab)).contains("有机化肥"));
        // "全部" and "精品推荐" follow the single category, although the answer does not contain them.
        assertTrue(texts(tab).contains("农资\n全部\n精品推荐\n") && texts(tab).contains("限时特卖"));
        // Worked row: currentPrice "80" shows as ¥80, rate 0.8 as 8.0折, sourcePrice "100" as
        // 原价：¥100 and pageBuycount 5 as 销量:5.
        assertTrue(texts(tab).contains("有机化肥\n¥80\n8.0折\n原价：¥100\n销量:5"));

        Screens.click(tab, "有机化肥");
        // The goods id goes to the details screen as a string extra.
        assertEquals("79", nextStarted(host).getStringExtra("goodId"));
        Screens.click(tab, "农资");
        Intent category = nextStarted(host);
        assertEquals(Big8ClassListActivity.class.getName(), category.getComponent().getClassName());
        // The category's linkAddress "12" is passed as the "LinkAddress" extra and becomes
        // catalogid in the list request.
        assertEquals("12", category.getStringExtra("LinkAddress"));

        Big8ClassListActivity list = Robolectric.buildActivity(Big8ClassListActivity.class, category).setup().get();
        View screen = list.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("玉米种子"));
        // The category list asks for page 1 of catalog 12 with a form body that must match
        // exactly.
        assertTrue(bodies.stream().anyMatch(body -> body.equals("catalogid=12&currentPage=1")));
        Screens.click(screen, "玉米种子");
        Intent item = nextStarted(list);
        assertEquals(GoodsDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("81", item.getStringExtra("goodId"));

        // The search bar is a tappable layout that only starts GoodsSearchActivity.
        Screens.tap(host.findViewById(R.id.rl_srarch_edittext));
        assertEquals(GoodsSearchActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void aFailedHomeShowsTheRetryPanelWhichAsksAgain() {
        // No home answer is registered, so the first load fails and the retry panel becomes
        // visible.
        FragmentActivity host = Screens.show(new ServeFragment());
        View failed = host.findViewById(R.id.failed);
        waitUntil(() -> failed.getVisibility() == View.VISIBLE);

        answer("goods/homepage", HOME);
        Screens.tap(host.findViewById(R.id.btn_failed));
        waitUntil(() -> texts(Screens.layout(host.getWindow().getDecorView())).contains("有机化肥"));
        assertEquals(View.GONE, failed.getVisibility());
        // Two home requests prove that the retry button asks again and that nothing else
        // re-requests the page.
        assertEquals(2, requests.stream().filter(line -> line.contains("goods/homepage")).count());
    }

    @Test
    public void aRefreshThatCannotReachTheServerEmptiesTheMallUnderTheRetryPanel() throws Exception {
        answer("goods/homepage", HOME);
        FragmentActivity host = Screens.show(new ServeFragment());
        View tab = host.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(tab)).contains("有机化肥"));

        // Shutting the mock server makes the refresh fail at the connection rather than with a bad
        // answer.
        server.shutdown();
        // The refresh listener is a private field of SwipeRefreshLayout, read by reflection so
        // that the refresh runs as a pull would start it.
        java.lang.reflect.Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(host.findViewById(R.id.SwipeRefreshLayout))).onRefresh();
        View failed = host.findViewById(R.id.failed);
        waitUntil(() -> failed.getVisibility() == View.VISIBLE);
        // The failed refresh also removes the goods that were shown before.
        assertFalse(texts(Screens.layout(tab)).contains("有机化肥"));
    }

    @Test
    public void theSearchFindsGoodsOpensOneAndSaysWhenNothingIsFound() {
        signIn("7", "tester");
        GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        // An empty query is refused with a toast before any request.
        search(activity, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(activity, "种子");
        // No search answer is registered yet, so the first real search ends with the no-results
        // toast.
        waitUntil(() -> "没有搜索到结果".equals(ShadowToast.getTextOfLatestToast()));

        answer("goods/search", "{\"success\":true,\"entity\":{\"goodslist\":[{\"goodId\":81,\"goodName\":\"玉米种子\","
                + "\"currentPrice\":35.5},{\"goodId\":82,\"goodName\":\"试用种子\",\"currentPrice\":0}]}}");
        search(activity, "种子");
        View screen = activity.getWindow().getDecorView();
        // A currentPrice of 0 shows as 免费 instead of a price, and 35.5 keeps its decimal.
        waitUntil(() -> texts(Screens.layout(screen)).contains("玉米种子\n¥35.5\n试用种子\n免费"));
        // The query travels as a URL-encoded searchtext form field.
        assertTrue(bodies.contains("searchtext=%E7%A7%8D%E5%AD%90"));
        Screens.click(screen, "玉米种子");
        assertEquals("81", nextStarted(activity).getStringExtra("goodId"));
    }
}
