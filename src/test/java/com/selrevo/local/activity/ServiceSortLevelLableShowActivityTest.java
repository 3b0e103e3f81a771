/*
 * Drives the local-services screens under Robolectric. It covers the sector label screen that
 * opens a search, and the search screen's product and shop tabs with paging. It also covers a
 * product picture given as a full address, a service's detail page with its call, chat and shop
 * actions, and a shop page that filters its own services in a sheet. The search helper replaces
 * the test server's dispatcher with one that holds every reply until the activity is set up; a
 * later call wraps the one already installed. PRODUCT and SHOP are the entries put into search
 * replies, and the tests check started intents, request text and shown texts.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.View.Activity.HomeActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Local services: a sector's services and their labels, the search by label, and a service shop. */
public class ServiceSortLevelLableShowActivityTest extends AppTest {

    /**
     * One product row. Its productImgPath is a bare file name, which the picture test swaps for a
     * full address, and userId is a string here while SHOP gives it as a number.
     */
    static final String PRODUCT = "{\"shopProductId\":31,\"shopInfoId\":5,\"shopName\":\"洁净家政\",\"shopProductName\":\"深度保洁\","
            + "\"shopProductPrice\":99.0,\"productImgPath\":\"c.png\",\"positionName\":\"西湖区\",\"userId\":\"7\",\"productType\":1}";
    /**
     * The productNum of 3 is what the screens show as the service count.
     */
    static final String SHOP = "{\"shopInfoId\":5,\"userId\":7,\"shopInfoName\":\"洁净家政\",\"productNum\":3,\"companyThumbnail\":\"s.png\"}";

    /**
     * Starts the search screen with the server's answers held back until its tabs are laid out,
     * as on a device, where the first layout comes long before an answer.
     */
    ShopServiceSortActivity search(Intent intent) throws Exception {
        // MockWebServer offers no getter for its dispatcher, so reflection reads the private field
        // to keep the replies already registered.
        Field field = MockWebServer.class.getDeclaredField("dispatcher");
        field.setAccessible(true);
        Dispatcher answers = (Dispatcher) field.get(server);
        CountDownLatch laidOut = new CountDownLatch(1);
        // The replacement runs on the server's own threads, so blocking there delays only the
        // reply, not the main thread that lays the screen out.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The wait is capped at ten seconds and its result is ignored, so if the latch
                // were never opened the replies would still arrive, only late.
                laidOut.await(10, TimeUnit.SECONDS);
                return answers.dispatch(request);
            }
        });
        // setup takes the activity through create, start and resume to visible before the latch
        // opens.
        ShopServiceSortActivity activity = Robolectric.buildActivity(ShopServiceSortActivity.class, intent).setup().get();
        // Counting down lets held and later replies through. A second call to search wraps this
        // dispatcher, whose latch is already zero, so only the new latch holds replies.
        laidOut.countDown();
        return activity;
    }

    @Test
    public void aLabelOfTheSectorsServicesFindsItsProductsAndShops() throws Exception {
        signIn("3", "张三");
        // One sector with id 12 and its two labels, keyed by that id written as a string.
        answer("webapp/label/service", "{\"success\":true,\"entity\":{\"serviceList\":[{\"id\":12,\"name\":\"家政服务\"}],"
                + "\"serviceLabel\":{\"12\":[{\"id\":120,\"name\":\"保洁\"},{\"id\":121,\"name\":\"搬家\"}]}}}");
        ServiceSortLevelLableShowActivity labels = Robolectric.buildActivity(ServiceSortLevelLableShowActivity.class,
                new Intent().putExtra("industryId", 4)).setup().get();
        // The sector comes from the industryId extra and is sent in the request body.
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/label/service"))).contains("industryId=4"));
        waitUntil(() -> texts(labels.getWindow().getDecorView()).contains("搬家"));
        assertTrue(texts(labels.getWindow().getDecorView()).contains("家政服务"));
        // Layout gives the grid its child rows, and before that there are none to search.
        layout(labels);
        RecyclerView grid = labels.findViewById(R.id.lableRv);
        View label = null;
        // Keeps the label view of the row that shows the wanted label; if no row matches, label
        // stays null and the click below fails the test.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("保洁")) label = grid.getChildAt(i).findViewById(R.id.serviceLabel_lv3);
        }
        label.performClick();
        Intent search = nextStarted(labels);
        assertEquals(ShopServiceSortActivity.class.getName(), search.getComponent().getClassName());
        // The clicked label's id, 120, is carried to the search screen.
        assertEquals(120, search.getIntExtra("labelId", 0));

        answer("webapp/shop/search/product", "{\"success\":true,\"entity\":{\"productList\":[" + PRODUCT + "],\"shopList\":[" + SHOP + "]}}");
        ShopServiceSortActivity found = search(search);
        String request = waitForRequest("webapp/shop/search/product");
        // The first search asks for page 1 of products and shops together, filtered by the label
        // id.
        assertTrue(request, request.contains("labelId=120") && request.contains("currentPage=1") && request.contains("onlyProduct=false"));
        waitUntil(() -> shown(found).contains("深度保洁"));
        assertTrue(shown(found).contains("共3个服务"));
        // With products found, the product tab stays selected at index 0.
        assertEquals(0, ((ViewPager) found.findViewById(R.id.vp_fragment)).getCurrentItem());
    }

    @Test
    public void shopsAloneShowTheShopTabAndNothingFoundIsSaid() throws Exception {
        signIn("3", "张三");
        answer("webapp/shop/search/product", "{\"success\":true,\"entity\":{\"productList\":[],\"shopList\":[" + SHOP + "]}}");
        // With labelId 0 and a name, the name goes out as the percent-encoded keyword parameter.
        ShopServiceSortActivity found = search(new Intent().putExtra("labelId", 0).putExtra("labelName", "家政"));
        assertTrue(waitForRequest("webapp/shop/search/product").contains("keyword=%E5%AE%B6%E6%94%BF"));
        // An empty product list moves the pager to the shop tab at index 1.
        waitUntil(() -> ((ViewPager) found.findViewById(R.id.vp_fragment)).getCurrentItem() == 1);
        layout(found);
        View shops = null;
        // The shop tab is found among the fragments by its type in order to reach its list.
        for (androidx.fragment.app.Fragment fragment : found.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.selrevo.local.fragment.RightFragment) shops = fragment.getView();
        }
        ((RecyclerView) shops.findViewById(R.id.allPostListRv)).getChildAt(0).findViewById(R.id.zuxun_bt).performClick();
        // The shop row's button opens that shop's page with shopInfoId 5 from SHOP.
        Intent shop = nextStarted(found);
        assertEquals(ShopInfoDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(5, shop.getIntExtra("shopInfoId", 0));

        answer("webapp/shop/search/product", "{\"success\":true,\"entity\":{\"productList\":[],\"shopList\":[]}}");
        // With both lists empty, a search for an unknown name must end in the nothing-found toast.
        search(new Intent().putExtra("labelName", "无此服务"));
        waitUntil(() -> "没有查找到符合内容".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNextPageWithoutShopsEndsTheShopList() throws Exception {
        signIn("3", "张三");
        // Page 2 gets a null shop list rather than an empty one, and the shop list has to take
        // that as its end.
        answer("currentPage=2", "{\"success\":true,\"entity\":{\"shopList\":null}}");
        answer("webapp/shop/search/product", "{\"success\":true,\"entity\":{\"productList\":[],\"shopList\":[" + SHOP + "]}}");
        ShopServiceSortActivity found = search(new Intent().putExtra("labelName", "家政"));
        waitUntil(() -> ((ViewPager) found.findViewById(R.id.vp_fragment)).getCurrentItem() == 1);
        layout(found);
        // Page 2 is asked for with the same onlyProduct flag as page 1.
        assertTrue(waitForRequest("currentPage=2").contains("onlyProduct=false"));
        waitUntil(() -> shown(found).contains("没有更多数据了"));
        // The end-of-list footer appears while the shop from page 1 stays on screen.
        assertTrue(shown(found).contains("洁净家政"));
    }

    @Test
    public void aProductPictureGivenAsAFullAddressIsLoadedFromThatAddress() throws Exception {
        signIn("3", "张三");
        answer("webapp/shop/search/product", "{\"success\":true,\"entity\":{\"productList\":["
                + PRODUCT.replace("\"c.png\"", "\"https://img.example/c.png\"") + "],\"shopList\":[]}}");
        // An empty pattern is part of every request, so every reply is held until the V2_2 screen
        // has been laid out, the same idea as the search helper.
        CountDownLatch laidOut = holdAnswers("", new CountDownLatch(1));
        ShopServiceSortActivityV2_2 found = Robolectric.buildActivity(ShopServiceSortActivityV2_2.class,
                new Intent().putExtra("labelName", "家政")).setup().get();
        layout(found);
        laidOut.countDown();
        waitUntil(() -> shown(found).contains("深度保洁"));
        View list = null;
        for (androidx.fragment.app.Fragment fragment : found.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.selrevo.local.fragment.LeftFragmentV2_2) list = fragment.getView().findViewById(R.id.allPostListRv);
        }
        View picture = ((RecyclerView) list).getChildAt(0).findViewById(R.id.service_pic);
        // Glide keeps the view's current request under this tag. Its private model field is the
        // value passed to load, which must be the full address unchanged.
        Object load = picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = load.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("https://img.example/c.png", model.get(load));
    }

    @Test
    public void aServiceIsCalledConsultedAndLeadsIntoItsShop() {
        signIn("3", "张三");
        // With CALL_PHONE granted, confirming the call leads straight to a started dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answer("/webapp/shop/viewDetails", "{\"success\":true,\"entity\":{\"rotationList\":[],\"showProductList\":[{"
                + "\"shopInfoId\":5,\"shopName\":\"洁净家政\",\"shopPeoName\":\"u7\",\"shopPeoPhone\":\"13500000000\","
                + "\"shopProductId\":31,\"shopProductName\":\"深度保洁\",\"shopProductPrice\":\"99\",\"shopGrade\":\"4\","
                + "\"productNum\":3,\"context\":\"<p>全屋</p>\",\"positionName\":\"西湖区\"}]}}");
        ShopServiceDetilsActivity service = Robolectric.buildActivity(ShopServiceDetilsActivity.class,
                new Intent().putExtra("shopProductId", 31).putExtra("isFenXiang", false)).setup().get();
        assertTrue(waitForRequest("/webapp/shop/viewDetails").contains("productId=31"));
        waitUntil(() -> shown(service).contains("深度保洁"));
        // The price string "99" is shown with the currency sign and a space, and productNum 3 as
        // the service count.
        assertTrue(shown(service).contains("¥ 99") && shown(service).contains("共3个服务"));

        service.findViewById(R.id.call_phone_bt).performClick();
        clickInDialog("立即拨打");
        Intent call = nextStarted(service);
        // The dial intent's data is tel: followed by shopPeoPhone from the reply.
        assertEquals("tel:13500000000", call.getDataString());
        // The call is also reported with the product id and the signed-in user's id, 3.
        assertTrue(waitForRequest("productPhoneNum").contains("shopProductId=31&userId=3"));

        service.findViewById(R.id.come_zixun_ll).performClick();
        Intent chat = nextStarted(service);
        // Chat targets shopPeoName, and the product id travels as a string.
        assertEquals("u7", chat.getStringExtra("targetId"));
        assertEquals("31", chat.getStringExtra("productId"));

        service.findViewById(R.id.in_shop_bt).performClick();
        Intent shop = nextStarted(service);
        assertEquals(ShopInfoDetilsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop page gets shopInfoId as the string "5" although the reply gives a number.
        assertEquals("5", shop.getStringExtra("shopInfoId"));
    }

    @Test
    public void aSharedServiceClosesOnBackAndOpensHome() {
        signIn("3", "张三");
        // Unlike the previous test, no isFenXiang extra is passed here; back then starts home and
        // finishes this screen.
        ShopServiceDetilsActivity service = Robolectric.buildActivity(ShopServiceDetilsActivity.class,
                new Intent().putExtra("shopProductId", 31)).setup().get();
        service.findViewById(R.id.iv_back_id).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(service).getComponent().getClassName());
        assertTrue(service.isFinishing());
    }

    @Test
    public void theServiceShopShowsItsServicesAndSearchesAmongThem() {
        signIn("3", "张三");
        answer("/webapp/shop/shopById", "{\"success\":true,\"entity\":{\"shopInfoList\":[{\"shopInfoId\":5,"
                + "\"shopInfoName\":\"洁净家政\",\"shopPeoName\":\"u7\",\"context\":\"专业保洁\",\"productNum\":\"2\"}]}}");
        answer("/webapp/shop/productByShopId", "{\"success\":true,\"entity\":{\"shopProductList\":["
                + "{\"shopProductId\":31,\"shopInfoId\":5,\"shopProductName\":\"深度保洁\",\"shopProductPrice\":\"99\",\"context\":\"全屋\"},"
                + "{\"shopProductId\":32,\"shopInfoId\":5,\"shopProductName\":\"擦玻璃\",\"shopProductPrice\":\"49\",\"context\":\"高层\"}]}}");
        ShopInfoDetilsActivity shop = Robolectric.buildActivity(ShopInfoDetilsActivity.class,
                new Intent().putExtra("shopInfoId", "5")).setup().get();
        waitUntil(() -> shown(shop).contains("专业保洁") && shown(shop).contains("擦玻璃"));
        // A productNum given as the string "2" is shown as the service count.
        assertTrue(shown(shop).contains("共 2 服务"));
        waitUntilAnswered(); // the service list page asks for the services too; the search reads its rows

        EditText search = shop.findViewById(R.id.et_search);
        search.requestFocus();
        // Focus is set on the view and also recorded on the shadow, so the activity reports the
        // search box as its current focus when the action arrives.
        shadowOf(shop).setCurrentFocus(search);
        search.setText("玻璃");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action opens a sheet fragment under the tag dialog, and the wait covers it
        // being added.
        waitUntil(() -> shop.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View sheet = shop.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        waitUntil(() -> texts(sheet).contains("擦玻璃"));
        // Only the service whose name contains the search text is listed in the sheet.
        assertTrue(!texts(sheet).contains("深度保洁"));

        search.setText("修车");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The not-found toast is read right after the action, with no wait for any request.
        assertEquals("未查到符合结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSearchSheetComesBackWithItsServicesAfterTheAppIsRestored() {
        signIn("3", "张三");
        answer("/webapp/shop/shopById", "{\"success\":true,\"entity\":{\"shopInfoList\":[{\"shopInfoId\":5,"
                + "\"shopInfoName\":\"洁净家政\",\"shopPeoName\":\"u7\",\"context\":\"专业保洁\",\"productNum\":\"2\"}]}}");
        answer("/webapp/shop/productByShopId", "{\"success\":true,\"entity\":{\"shopProductList\":["
                + "{\"shopProductId\":32,\"shopInfoId\":5,\"shopProductName\":\"擦玻璃\",\"shopProductPrice\":\"49\",\"context\":\"高层\"}]}}");
        Intent open = new Intent().putExtra("shopInfoId", "5");
        ActivityController<ShopInfoDetilsActivity> controller = Robolectric.buildActivity(ShopInfoDetilsActivity.class, open).setup();
        ShopInfoDetilsActivity shop = controller.get();
        waitUntil(() -> shown(shop).contains("专业保洁") && shown(shop).contains("擦玻璃"));
        waitUntilAnswered();
        EditText search = shop.findViewById(R.id.et_search);
        shadowOf(shop).setCurrentFocus(search);
        search.setText("玻璃");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shop.getSupportFragmentManager().findFragmentByTag("dialog") != null);

        // The saved state goes through a parcel, as when the system restores the app after ending it.
        Bundle state = new Bundle();
        // The same pause, save and stop order as before the system ends an activity.
        controller.pause().saveInstanceState(state).stop();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel is rewound so the bundle can be read from its start.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // The new activity is built from the same intent and the restored bundle, and the sheet is
        // then looked up again under the dialog tag.
        ShopInfoDetilsActivity again = Robolectric.buildActivity(ShopInfoDetilsActivity.class, open).setup(restored).get();
        View sheet = again.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        // The restored sheet has to fill its rows again before its first row can be used.
        waitUntil(() -> texts(sheet).contains("擦玻璃"));
        ((RecyclerView) sheet.findViewById(R.id.foot_question_rv)).getChildAt(0).findViewById(R.id.zuxun_bt).performClick();
        // The first row's consult button opens chat with the shop's shopPeoName.
        assertEquals("u7", nextStarted(again).getStringExtra("targetId"));
    }
}
