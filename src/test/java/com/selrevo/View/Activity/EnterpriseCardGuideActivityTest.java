/*
 * Walks the enterprise card editor screen by screen: the guide's skip button starts the first
 * step, and each step's next button posts its part of the card and starts the next activity, which
 * the test opens from the started Intent. Server replies are registered per path before a screen
 * needs them, and a request's body is read from bodies at the index of the matching line in
 * requests. Other tests open single steps directly with an enterpriseId extra to check prefilling,
 * validation toasts, gallery syncing, licence reading, the three-product rule and replacing a
 * product picture.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.selrevo.R;
import com.selrevo.local.activity.ShopInfoDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Making the enterprise card step by step, from the guide to the finished company page. */
public class EnterpriseCardGuideActivityTest extends OrgsTest {

    /**
     * Product-list reply with empty main and other lists, used while the card has no products yet.
     */
    static final String NO_PRODUCTS = "{\"success\":true,\"entity\":{\"mainProductList\":[],\"otherProductList\":[]}}";

    @After
    public void noLocation() {
        // Clears the injected location after each test so that a location set in one test cannot
        // reach the next; only the five-step test sets one.
        AMapLocationClient.setTestLocation(null);
    }

    @Test
    public void theGuideLeadsThroughTheFiveStepsToTheNewCompanyPage() throws Exception {
        signIn("7", "Li");
        allowPictures();
        answer("qcloud/token/temp", cosToken());
        // Company 12 is the id that the card/edit/info reply returns below, so step 2 loads this
        // page after step 1 has saved.
        answer("webapp/company/12", "{\"success\":true,\"entity\":{\"shopInfo\":{\"context\":null},\"imgList\":[]}}");
        answer("card/edit/info/business", "{\"success\":true}");
        answer("card/edit/info", "{\"success\":true,\"entity\":12}");
        answer("card/edit/description", "{\"success\":true}");
        answer("card/product/all", NO_PRODUCTS);
        answer("label/list/all", "{\"success\":true,\"entity\":[{\"id\":4,\"name\":\"钢材\"}]}");
        answer("card/product/edit", "{\"success\":true}");
        // card/save answers with a code field rather than success; code 0 lets the card be
        // created, while the three-product test uses 2101 to get the business-information toast.
        answer("card/save", "{\"code\":0}");

        Activity guide = Robolectric.buildActivity(EnterpriseCardGuideActivity.class).setup().get();
        // Skip starts the first step and closes the guide; the started Intent is picked up below
        // by nextStarted.
        guide.findViewById(R.id.btn_skip).performClick();
        assertTrue(guide.isFinishing());

        // 1: company name, manager, phone, e-mail, the manager's photo and the logo
        Activity first = open(nextStarted(guide));
        ((EditText) first.findViewById(R.id.ed_enterprise_name)).setText("恒通钢铁");
        ((EditText) first.findViewById(R.id.ed_name)).setText("王总");
        ((EditText) first.findViewById(R.id.ed_phone)).setText("010-1234");
        ((EditText) first.findViewById(R.id.ed_email)).setText("wang@ht.cn");
        // Each upload registers its own key reply before picking, so the photo and the logo end up
        // under the distinct keys p/photo and p/logo.
        upload(first, R.id.iv_select_image, "photo.png", "p/photo");
        upload(first, R.id.iv_select_logo, "logo.png", "p/logo");
        first.findViewById(R.id.tv_next).performClick();
        Intent second = nextStarted(first);
        // The body of the card/edit/info request sits in bodies at the same index as its line in
        // requests.
        String info = bodies.get(requests.indexOf(waitForRequest("card/edit/info")));
        // The logo field holds a file: URL ending in cards/p/logo, and it comes right before the
        // company name in the JSON.
        assertTrue(info, info.contains("\"logo\":\"file:") && info.contains("cards/p/logo\",\"name\":\"恒通钢铁\""));
        assertTrue(info, info.contains("\"name\":\"王总\"") && info.contains("cards/p/photo"));
        // The enterpriseId passed on is the 12 from the card/edit/info reply.
        assertEquals(12, second.getIntExtra("enterpriseId", 0));

        // 2: the introduction
        Activity step2 = open(second);
        // Waits for the company page to load before typing, so the introduction is typed after the
        // screen has filled itself from the reply.
        waitForRequest("webapp/company/12");
        ((EditText) step2.findViewById(R.id.ed_enterprise_introduction)).setText("专营钢材");
        step2.findViewById(R.id.tv_next).performClick();
        Intent third = nextStarted(step2);
        // bodies is searched as one string here because the description request is not located by
        // index.
        assertTrue(bodies.toString().contains("\"description\":\"专营钢材\""));

        // 3: where the company is and its phone
        AMapLocation here = AMapLocation.parse("39.9,116.4,北京,北京,东城区,110101,北京东城区1号");
        // The address part of this location is what the get-position button writes into tv_address
        // and what step 3 posts as positionName.
        AMapLocationClient.setTestLocation(here);
        Activity step3 = open(third);
        step3.findViewById(R.id.tv_getposition).performClick();
        // getText returns a CharSequence, hence contentEquals instead of equals.
        waitUntil(() -> "北京东城区1号".contentEquals(((TextView) step3.findViewById(R.id.tv_address)).getText()));
        ((EditText) step3.findViewById(R.id.ed_phone)).setText("010-5678");
        step3.findViewById(R.id.tv_next).performClick();
        Intent fourth = nextStarted(step3);
        assertTrue(bodies.toString().contains("\"positionName\":\"北京东城区1号\""));

        // 4 and 5: add a product with a label and a picture
        Activity step4 = open(fourth);
        // Step 4 loads its product list first, which is still NO_PRODUCTS at this point.
        waitForRequest("card/product/all");
        step4.findViewById(R.id.tv_add).performClick();
        Activity step5 = open(nextStarted(step4));
        ((EditText) step5.findViewById(R.id.ed_product_name)).setText("螺纹钢");
        ((EditText) step5.findViewById(R.id.ed_product_price)).setText("4200");
        step5.findViewById(R.id.ll_product_label).performClick();
        Activity labels = open(nextStarted(step5));
        waitForRequest("label/list/all");
        waitUntil(() -> findText(labels.getWindow().getDecorView(), "钢材") != null);
        // laidOut gives the label list its child rows so that the first row's ll_ can be clicked;
        // picking a label finishes the label screen.
        laidOut(labels.findViewById(R.id.recyclerView_near)).findViewById(R.id.ll_).performClick();
        assertTrue(labels.isFinishing());
        later(100);
        step5.findViewById(R.id.myspinnerview2).performClick();
        // The type spinner shows its choices in a PopupWindow, taken here as the latest one the
        // application shadow has seen.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) types.getContentView()).performItemClick(null, 1, 1);
        upload(step5, R.id.iv_select_image, "product.png", "p/product");
        step5.findViewById(R.id.tv_next).performClick();
        Intent again4 = nextStarted(step5);
        String product = bodies.get(requests.indexOf(waitForRequest("card/product/edit")));
        // labelId 4 is the id of the only label in the label/list/all reply, and the body records
        // main as true after item 1 of the type popup was picked.
        assertTrue(product, product.contains("\"name\":\"螺纹钢\"") && product.contains("\"labelId\":4") && product.contains("\"main\":true"));

        // back on step 4, the card is made once it has three products
        answer("card/product/all", "{\"success\":true,\"entity\":{\"mainProductList\":[" + product(1) + "," + product(2) + "],"
                + "\"otherProductList\":[" + product(3) + "]}}");
        // The list now holds three products, two main and one other, enough for next to create the
        // card.
        Activity back4 = open(again4);
        // Waiting for the third product's name makes sure the new list is showing before next is
        // pressed.
        waitUntil(() -> findText(back4.getWindow().getDecorView(), "产品3") != null);
        back4.findViewById(R.id.tv_next).performClick();
        Intent page = nextStarted(back4);
        // A finished card opens the company page for id 12, flagged as newly created.
        assertEquals(ShopInfoDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(12, page.getIntExtra("shopInfoId", 0));
        assertTrue(page.getBooleanExtra("isCreate", false));
    }

    @Test
    public void editingTheFirstStepPrefillsTheCardAndRefusesABadEmail() throws Exception {
        signIn("7", "Li");
        // The person's email wang@ has no domain, so the first next press is refused.
        answer("webapp/company/5", "{\"success\":true,\"entity\":{\"shopInfo\":{\"shopInfoName\":\"恒通钢铁\","
                + "\"companyThumbnail\":\"https://img/logo.png\",\"shopStatus\":1},\"personList\":[{\"id\":9,"
                + "\"name\":\"王总\",\"mobile\":\"010-1\",\"email\":\"wang@\",\"profile\":\"https://img/p.png\"}]}}");
        answer("card/edit/info", "{\"success\":true,\"entity\":5}");
        // Opens step 1 for the existing company 5, which the screen loads from webapp/company/5.
        Activity first = open(new Intent(context(), EnterpriseCardFirstActivity.class)
                .putExtra("enterpriseId", 5).putExtra("isDemonstrate", false));
        EditText email = first.findViewById(R.id.ed_email);
        // The form counts as filled once the loaded email is showing.
        waitUntil(() -> "wang@".contentEquals(email.getText()));
        assertEquals("恒通钢铁", ((EditText) first.findViewById(R.id.ed_enterprise_name)).getText().toString());

        first.findViewById(R.id.tv_preview).performClick();
        // The preview screen is opened from the started Intent and its visible texts are gathered
        // into one string.
        String preview = texts(open(nextStarted(first)).getWindow().getDecorView());
        assertTrue(preview, preview.contains("恒通钢铁") && preview.contains("王总") && preview.contains("010-1"));

        first.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());
        email.setText("wang@ht.cn");
        first.findViewById(R.id.tv_next).performClick();

        String info = bodies.get(requests.indexOf(waitForRequest("card/edit/info")));
        // The body begins with id 5 and userId 7 ahead of info, and the logo keeps its loaded
        // https URL because no new logo was picked.
        assertTrue(info, info.startsWith("{\"id\":5,\"userId\":7,\"info\":{\"logo\":\"https://img/logo.png\""));
        // The person keeps id 9 from the loaded personList, so the save refers to the loaded
        // person.
        assertTrue(info, info.contains("\"profile\":\"https://img/p.png\",\"name\":\"王总\",\"id\":9}"));
        waitUntil(first::isFinishing);
        // shopStatus 1 from the loaded shopInfo ends up in the shopStatus preferences once the
        // step has finished.
        assertEquals(1, context().getSharedPreferences("shopStatus", Context.MODE_PRIVATE).getInt("shopStatus", 0));
    }

    @Test
    public void theSecondStepKeepsTheGalleryInStepWithTheServer() throws Exception {
        signIn("7", "Li");
        allowPictures();
        // One existing gallery image, id 31, plus an old introduction to prefill.
        answer("webapp/company/5", "{\"success\":true,\"entity\":{\"shopInfo\":{\"context\":\"老简介\"},"
                + "\"imgList\":[{\"imgId\":31,\"imgPath\":\"https://img/a.png\"}]}}");
        answer("qcloud/token/temp", cosToken());
        answer("card/edit/gallery", "{\"success\":true,\"entity\":32}");
        answer("card/delete/gallery", "{\"success\":true}");
        Activity second = open(new Intent(context(), EnterpriseCardSecondActivity.class)
                .putExtra("enterpriseId", 5).putExtra("isDemonstrate", false));
        EditText introduction = second.findViewById(R.id.ed_enterprise_introduction);
        waitUntil(() -> "老简介".contentEquals(introduction.getText()));
        RecyclerView gallery = second.findViewById(R.id.recycler);
        // The loaded image plus one more tile make two items; the second tile is tapped below to
        // add a picture.
        assertEquals(2, gallery.getAdapter().getItemCount());

        laidOut(gallery).getChildAt(1).findViewById(R.id.fiv).performClick();
        // The key reply is registered after the tile was tapped and before the picture is picked.
        answer("upload/key/generate", "{\"success\":true,\"entity\":{\"key\":\"g/new\"}}");
        pick(second, picture("gallery.png"));
        // The added picture makes three items, and card/edit/gallery posts it for company 5.
        waitUntil(() -> gallery.getAdapter().getItemCount() == 3);
        String added = bodies.get(requests.indexOf(waitForRequest("card/edit/gallery")));
        // This body escapes the slashes in the stored path as \/, unlike the info bodies.
        assertTrue(added, added.contains("cards\\/g\\/new") && added.contains("\"id\":5"));

        // Deleting the first item removes the loaded image, so its imgId 31 is sent.
        laidOut(gallery).getChildAt(0).findViewById(R.id.iv_del).performClick();
        String deleted = bodies.get(requests.indexOf(waitForRequest("card/delete/gallery")));
        assertTrue(deleted, deleted.contains("\"imgId\":31"));

        // A single space counts as no introduction, so next shows the introduction-required toast.
        introduction.setText(" ");
        second.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入企业简介", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theThirdStepNeedsAnAddressAndReadsTheLicence() throws Exception {
        signIn("7", "Li");
        allowPictures();
        // An empty company entity leaves no address, so next is refused with the get-position
        // toast.
        answer("webapp/company/5", "{\"success\":true,\"entity\":{}}");
        answer("qcloud/token/temp", cosToken());
        answer("upload/key/generate", "{\"success\":true,\"entity\":{\"key\":\"l/licence\"}}");
        answer("bizLicense/by/url", "{\"success\":true,\"entity\":{\"unifiedSocialCreditCode\":\"91110000X\","
                + "\"foundedDate\":\"2010-05-06 00:00:00\"}}");
        Activity third = open(new Intent(context(), EnterpriseCardThirdActivity.class).putExtra("enterpriseId", 5));
        waitForRequest("webapp/company/5");
        third.findViewById(R.id.tv_next).performClick();
        assertEquals("请获取企业位置", ShadowToast.getTextOfLatestToast());

        third.findViewById(R.id.iv_select_image).performClick();
        pick(third, picture("licence.png"));
        // The licence-reading request carries the uploaded file's URL, percent-encoded so that its
        // slashes show as %2F.
        String ocr = waitForRequest("bizLicense/by/url");
        TextView date = third.findViewById(R.id.tv_date);
        // Only the date part of foundedDate is shown; the 00:00:00 time is dropped.
        waitUntil(() -> "2010-05-06".contentEquals(date.getText()));
        assertEquals("91110000X", ((EditText) third.findViewById(R.id.ed_credit_code)).getText().toString());
        assertTrue(bodies.get(requests.indexOf(ocr)), bodies.get(requests.indexOf(ocr)).contains("cards%2Fl%2Flicence"));
    }

    @Test
    public void theCardNeedsThreeProductsAndReportsWhatTheServerMisses() throws Exception {
        signIn("7", "Li");
        answer("card/product/delete", "{\"success\":true}");
        // Two main products and no others, one short of the three the card needs.
        answer("card/product/all", "{\"success\":true,\"entity\":{\"mainProductList\":[" + product(1) + "," + product(2) + "],"
                + "\"otherProductList\":[]}}");
        // Code 2101 from card/save leads to the toast asking for business information, and the
        // step stays open.
        answer("card/save", "{\"code\":2101}");
        // Kept as a controller so that the activity can be paused and resumed below to reload its
        // lists.
        ActivityController<EnterpriseCardFourthActivity> controller = Robolectric.buildActivity(EnterpriseCardFourthActivity.class,
                new Intent(context(), EnterpriseCardFourthActivity.class).putExtra("enterpriseId", 12)).setup();
        Activity fourth = controller.get();
        RecyclerView main = fourth.findViewById(R.id.recycler1);
        waitUntil(() -> main.getAdapter().getItemCount() == 2);
        fourth.findViewById(R.id.tv_next).performClick();
        assertEquals("产品服务数量需大于3个", ShadowToast.getTextOfLatestToast());

        // Deleting asks for confirmation first; productId 1 is the first main product's id.
        laidOut(main).getChildAt(0).findViewById(R.id.tv_delect).performClick();
        clickInDialog("确认");
        assertTrue(bodies.get(requests.indexOf(waitForRequest("card/product/delete"))).contains("\"productId\":1"));
        waitUntil(() -> main.getAdapter().getItemCount() == 1);

        answer("card/product/all", "{\"success\":true,\"entity\":{\"mainProductList\":[" + product(2) + "],"
                + "\"otherProductList\":[" + product(3) + "," + product(4) + "]}}");
        // Resuming reloads the products, now one main and two others, three in all.
        controller.pause().resume();
        waitUntil(() -> ((RecyclerView) fourth.findViewById(R.id.recycler2)).getAdapter().getItemCount() == 2);
        fourth.findViewById(R.id.tv_next).performClick();
        waitForRequest("card/save");
        waitUntil(() -> "创建失败，请填写工商信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fourth.isFinishing());
    }

    @Test
    public void anEditedProductIsSavedWithItsNewPictureOnlyOnceThatIsUploaded() throws Exception {
        signIn("7", "Li");
        allowPictures();
        // The loaded product has the picture old.png, which must not reach the saved body.
        answer("card/product/detail", "{\"success\":true,\"entity\":{\"shopProductName\":\"螺纹钢\",\"productSpec\":\"\","
                + "\"shopLabelName\":\"钢材\",\"tagId\":4,\"productType\":1,\"productImgPath\":\"https://img/old.png\",\"shopProductPrice\":4200}}");
        answer("card/product/edit", "{\"success\":true}");
        Activity step5 = open(new Intent(context(), EnterpriseCardFifthActivity.class).putExtra("enterpriseId", 12)
                .putExtra("productId", 3).putExtra("isEdit", true));
        waitUntil(() -> "螺纹钢".contentEquals(((EditText) step5.findViewById(R.id.ed_product_name)).getText()));
        // The same wait is used before opening the type spinner in the five-step test.
        later(100);
        step5.findViewById(R.id.myspinnerview2).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) types.getContentView()).performItemClick(null, 1, 1);

        // No qcloud/token/temp reply is registered yet, so this pick is not stored; once the
        // replies have settled, next reports that a product picture is missing.
        step5.findViewById(R.id.iv_select_image).performClick();
        pick(step5, picture("new.png"));
        waitUntilAnswered();
        step5.findViewById(R.id.tv_next).performClick();
        assertEquals("请上传产品图", ShadowToast.getTextOfLatestToast());

        // With the token reply in place, the same pick is now stored under p/new.
        answer("qcloud/token/temp", cosToken());
        upload(step5, R.id.iv_select_image, "new.png", "p/new");
        step5.findViewById(R.id.tv_next).performClick();
        String product = bodies.get(requests.indexOf(waitForRequest("card/product/edit")));
        // The saved body carries the new key and URL and no trace of the old picture.
        assertTrue(product, product.contains("\"key\":\"p/new\"") && product.contains("cards/p/new\"") && !product.contains("old.png"));
    }

    /**
     * JSON for one product whose id also ends its name, with price 5, an empty spec and an empty
     * picture path.
     */
    static String product(int id) {
        return "{\"shopProductId\":" + id + ",\"shopProductName\":\"产品" + id + "\",\"shopProductPrice\":5,\"productSpec\":\"\",\"productImgPath\":\"\"}";
    }

    /** Picks a picture through the picker and waits until the COS stand-in has stored it. */
    void upload(Activity screen, int view, String file, String key) throws Exception {
        // Registered before the click so that the picture picked next is stored under the given
        // key.
        answer("upload/key/generate", "{\"success\":true,\"entity\":{\"key\":\"" + key + "\"}}");
        screen.findViewById(view).performClick();
        pick(screen, picture(file));
        // Waiting for the stored file means that the steps after this see a finished upload.
        waitUntil(() -> stored("cards", key).exists());
    }
}
