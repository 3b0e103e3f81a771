/*
 * Drives the company detail page under Robolectric with canned server replies. open signs in, sets
 * the visit-count, review and company replies, starts the page for company 5 and waits for the
 * company's description text. Each test then works the page's widgets and checks the texts,
 * requests, toasts, dialogs or started intents that follow, using COMPANY or a string-replaced
 * variant of it. The last three tests also follow the page into the recruitment list, the news
 * list with its detail page, and the share flow.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.View.Activity.CompanyDynamicDetailActivity;
import com.selrevo.View.Activity.CompanyDynamicListActivity;
import com.selrevo.View.Activity.MyVipActivity;
import com.selrevo.View.Activity.ShopZiXunChatActivity;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company's page: its data from the server, and asking to buy one of its products. */
public class ShopInfoDetailsActivityTest extends AppTest {

    /**
     * Most tests reuse this company reply and build variants with String.replace on exact
     * fragments such as "\"vip\":true" or "\"a.png\"", so a fragment changed here no longer
     * matches those replacements.
     */
    static final String COMPANY = "{\"success\":true,\"entity\":{\"org\":null,\"hasVisitorContactInformation\":true,"
            + "\"shopInfo\":{\"userId\":7,\"shopInfoName\":\"星河贸易\",\"companyThumbnail\":\"a.png\",\"qrCode\":\"q.png\","
            + "\"shopStatus\":1,\"vip\":true,\"showManager\":true,\"showMember\":true,\"bindQrCode\":\"b.png\","
            + "\"context\":\"做茶叶\",\"productNum\":1,\"bindCode\":\"AB12\",\"isShowBusinessInfo\":0,\"positionName\":\"西湖路1号\"},"
            + "\"personList\":[{\"id\":1,\"name\":\"王总\",\"personType\":\"MASTER\",\"post\":\"经理\",\"mobile\":\"13800000000\"}],"
            + "\"phoneList\":[{\"id\":1,\"phoneNumber\":\"0571-1234\",\"shopInfoId\":5}],"
            + "\"imgList\":[{\"imgId\":3,\"imgPath\":\"p.png\",\"mediaType\":\"IMAGE\"}],"
            + "\"productList\":[{\"shopProductId\":9,\"shopProductName\":\"龙井\",\"shopProductPrice\":12.5,\"productSpec\":\"500g\"}],"
            + "\"newsList\":[],\"hasMoreNews\":false}}";

    /** Opens company 5 as user 3 and waits for its page to show. */
    ShopInfoDetailsActivity open(String company) {
        signIn("3", "张三");
        // All three replies are set before the activity is built, since the page asks for them
        // while it starts.
        answer("/webapp/company/visit/uv/", "{\"success\":true,\"entity\":2}");
        answer("/webapp/evaluate/", "{\"success\":true,\"entity\":[{\"evaluateUserName\":\"李四\",\"evaluateLevel\":4,"
                + "\"evaluateText\":\"茶好\",\"isRecommend\":2,\"createTime\":\"2020-05-01 10:15:30\"},"
                + "{\"evaluateUserName\":\"赵六\",\"evaluateLevel\":2,\"evaluateText\":\"慢\",\"isRecommend\":1,"
                + "\"createTime\":\"2020-06-02 08:00:00\"}]}");
        answer("/webapp/company/5", company);
        // Company 5 goes in as the int extra shopInfoId.
        ShopInfoDetailsActivity activity = Robolectric.buildActivity(ShopInfoDetailsActivity.class,
                new Intent().putExtra("shopInfoId", 5)).setup().get();
        // The description text comes only from the company reply, so its presence shows that reply
        // has been applied to the page.
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("做茶叶"));
        // The loop consumes every intent queued so far, so later nextStarted calls see only what a
        // test's own clicks start.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the location permission request the page starts with
        }
        return activity;
    }

    @Test
    public void showsTheCompanyAndSendsAnAskToBuyForAProduct() {
        ShopInfoDetailsActivity activity = open(COMPANY);
        // Reviews come from a separate request, so the first reviewer's name is awaited on its
        // own.
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("李四"));
        String shown = texts(activity.getWindow().getDecorView());
        // The reply's price 12.5 must appear with two decimals, as "价格：12.50".
        assertTrue(shown, shown.contains("星河贸易") && shown.contains("龙井") && shown.contains("价格：12.50")
                && shown.contains("0571-1234") && shown.contains("王总"));
        // The company request carries the signed-in user, 3 from signIn in open.
        assertTrue(waitForRequest("/webapp/company/5").contains("userId=3"));

        RecyclerView reviews = activity.findViewById(R.id.recycleview_evaluation);
        // Laying out the page gives the review list bound child rows for getChildAt.
        layout(activity);
        // Each row reads name, a caption with createTime cut to its date, a word for the level,
        // the text and a recommendation line: level 4 with isRecommend 2 gives the first set,
        // level 2 with isRecommend 1 the second.
        assertEquals(Arrays.asList("李四", "求购合作后评价  2020-05-01", "好", "茶好", "靠谱的合作伙伴，强烈推荐"),
                Arrays.asList(texts(reviews.getChildAt(0)).split("\n")));
        assertEquals(Arrays.asList("赵六", "求购合作后评价  2020-06-02", "差", "慢", "合作不太满意，不推荐"),
                Arrays.asList(texts(reviews.getChildAt(1)).split("\n")));
        TextView name = reviews.getChildAt(0).findViewById(R.id.nickname);
        View behind = name;
        // Walks up from the name label to the nearest ancestor with a plain color background, then
        // requires the label's text color to differ from that color so the name stays readable.
        while (!(behind.getBackground() instanceof ColorDrawable)) {
            behind = (View) behind.getParent();
        }
        assertNotEquals(((ColorDrawable) behind.getBackground()).getColor(), name.getCurrentTextColor());

        // The ask-to-buy reply is set before the dialog is confirmed.
        answer("/webapp/product/wantbuy", "{\"success\":true}");
        layout(activity);
        // The product list holds the single product, id 9, so this finds its ask-to-buy button.
        activity.findViewById(R.id.recycleview_product).findViewById(R.id.ask_buy).performClick();
        ((EditText) dialog().findViewById(R.id.etAmount)).setText("5");
        ((EditText) dialog().findViewById(R.id.order_note)).setText("要新茶");
        clickInDialog("确定");

        waitForRequest("/webapp/product/wantbuy");
        // bodies is indexed like requests, so the recorded request's position gives its form body,
        // which must name product 9, quantity 5 and buyer 3.
        String body = bodies.get(requests.indexOf(waitForRequest("/webapp/product/wantbuy")));
        assertTrue(body, body.contains("shopProductId=9") && body.contains("wantBuyNum=5") && body.contains("wantBuyUserId=3"));
        waitUntil(() -> "求购申请发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCompanyWithoutAFoundedDateStillShowsItsBusinessInfo() {
        // With isShowBusinessInfo set to 2 and a companyInfo block with an empty foundedDate
        // inserted ahead of personList, the registration number must still show and the founding
        // date must stay blank.
        ShopInfoDetailsActivity activity = open(COMPANY.replace("\"isShowBusinessInfo\":0", "\"isShowBusinessInfo\":2")
                .replace("\"personList\"", "\"companyInfo\":{\"foundedDate\":\"\",\"organizationCode\":\"MA2B\","
                        + "\"registrationNumber\":\"330100000\",\"unifiedSocialCreditCode\":\"91330100MA2B\","
                        + "\"taxpayerIdentityNumber\":\"91330100MA2B\",\"staffSize\":\"50\"},\"personList\""));
        waitUntil(() -> "330100000".equals(((TextView) activity.findViewById(R.id.tv_business_registration_number)).getText().toString()));
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_setup_time)).getText().toString());
    }

    @Test
    public void aQuantityOfOnlyAPointIsRefusedByThePlusButton() {
        ShopInfoDetailsActivity activity = open(COMPANY);
        layout(activity);
        activity.findViewById(R.id.recycleview_product).findViewById(R.id.ask_buy).performClick();
        ((EditText) dialog().findViewById(R.id.etAmount)).setText(".");
        dialog().findViewById(R.id.btnIncrease).performClick();
        assertEquals("输入格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void callingAListedNumberAsksFirstThenDials() {
        // CALL_PHONE is granted first so the confirmed call can start ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ShopInfoDetailsActivity activity = open(COMPANY);
        activity.findViewById(R.id.iv_call_phone).performClick();
        ListView numbers = dialog().findViewById(R.id.main_listview);
        // Row 0 is the single phoneList entry; its view is built from the adapter and its title
        // clicked to pick that number.
        numbers.getAdapter().getView(0, null, numbers).findViewById(R.id.main_titleTv).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("是否确认拨打：0571-1234"));
        clickInDialog("拨打");

        // Confirming must start ACTION_CALL with a tel: URI of the chosen number.
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-1234", call.getDataString());
    }

    @Test
    public void theQrCodeShowsForAVipCompanyAndLeadsOthersToMembership() {
        ShopInfoDetailsActivity activity = open(COMPANY);
        activity.findViewById(R.id.iv_erweima).performClick();
        // For a VIP company the QR tap opens a dialog offering share and save.
        assertTrue(dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains("分享\n保存"));

        // The same company with vip false: the QR tap starts the membership page instead.
        ShopInfoDetailsActivity plain = open(COMPANY.replace("\"vip\":true", "\"vip\":false"));
        plain.findViewById(R.id.iv_erweima).performClick();
        assertEquals(MyVipActivity.class.getName(), nextStarted(plain).getComponent().getClassName());
    }

    @Test
    public void chatWithTheCompanyOpensTheConsultationWithItsOwner() {
        // The shop lookup maps company 5 to owner u7, which the chat intent carries as targetId,
        // while shopInfoId goes as the string "5".
        answer("/webapp/shop/shopById", "{\"success\":true,\"entity\":{\"shopInfoList\":[{\"shopInfoId\":5,"
                + "\"shopInfoName\":\"星河贸易\",\"shopPeoName\":\"u7\"}]}}");
        ShopInfoDetailsActivity activity = open(COMPANY);
        activity.findViewById(R.id.rl_company_zixun).performClick();

        Intent chat = nextStarted(activity);
        assertEquals(ShopZiXunChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u7", chat.getStringExtra("targetId"));
        assertEquals("5", chat.getStringExtra("shopInfoId"));
    }

    @Test
    public void theCompanysRecruitmentShowsAVideoWithoutAPosterByItsPlayMark() {
        ShopInfoDetailsActivity activity = open(COMPANY);
        activity.findViewById(R.id.iv_recruitment).performClick();
        // The reply is set after the click but before the recruitment page is built, as that page
        // asks during setup; its post's imgList holds one video with no poster image.
        answer("shoppingArea", CompanySupplyActivityTest.page(CompanySupplyActivityTest.post(11, 5, "招聘焊工")
                .replace("\"imgList\":[]", "\"imgList\":[{\"mediaType\":\"VIDEO\",\"url\":\"postAppVideo/a.mp4\"}]")));
        CompanyRecruitmentActivity recruitment = Robolectric.buildActivity(CompanyRecruitmentActivity.class, nextStarted(activity)).setup().get();
        waitUntil(() -> texts(layout(recruitment)).contains("招聘焊工"));

        RecyclerView media = ((RecyclerView) recruitment.findViewById(R.id.allPostListRv)).getChildAt(0).findViewById(R.id.item_recyclerview);
        // The first media cell is the video, and its play mark must be visible although no poster
        // exists.
        assertEquals(View.VISIBLE, media.getChildAt(0).findViewById(R.id.iv_video_start).getVisibility());
    }

    @Test
    public void theCompanysNewsArePagedToTheLastAndOpenTheirDetail() {
        // Both pages report totalPageSize 2, so loading stops after page 2; page 1's post carries
        // a full timestamp.
        answer("webapp/company/5/news/1", "{\"success\":true,\"entity\":{\"page\":{\"totalPageSize\":2},\"newsList\":["
                + "{\"postId\":4,\"postTitle\":\"新品上市\",\"postText\":\"<p>新茶</p>\",\"createTime\":\"2020-05-01 10:15:30\",\"imgList\":[]}]}}");
        answer("webapp/company/5/news/2", "{\"success\":true,\"entity\":{\"page\":{\"totalPageSize\":2},\"newsList\":["
                + "{\"postId\":3,\"postTitle\":\"旧闻\",\"createTime\":\"2020-04-01 09:00:00\",\"imgList\":[]}]}}");
        CompanyDynamicListActivity news = Robolectric.buildActivity(CompanyDynamicListActivity.class,
                CompanyDynamicListActivity.getParamIntent(context(), 5, 8)).setup().get();
        // Layout runs inside the wait so rows from each arriving page are bound before their text
        // is read.
        waitUntil(() -> {
            layout(news);
            return texts(news.getWindow().getDecorView()).contains("旧闻");
        });
        assertTrue(texts(news.getWindow().getDecorView()).contains("2020-05-01"));
        // No request goes beyond totalPageSize, so page 3 is never asked for.
        assertFalse(requests.toString().contains("news/3"));

        ((RecyclerView) news.findViewById(R.id.rv_dynamic)).getChildAt(0).performClick();
        // Row 0 is page 1's post 4, so tapping it starts the detail page.
        Intent detail = nextStarted(news);
        assertEquals(CompanyDynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        CompanyDynamicDetailActivity shown = Robolectric.buildActivity(CompanyDynamicDetailActivity.class, detail).setup().get();
        // The detail shows createTime to the minute: "2020-05-01 10:15:30" becomes "2020-05-01
        // 10:15".
        assertTrue(texts(shown.getWindow().getDecorView()).contains("2020-05-01 10:15"));
        assertTrue(texts(shown.getWindow().getDecorView()).contains("新品上市"));
    }

    @Test
    public void theCompanysWeChatShareKeepsItsPictureWhenTheQrCodeLoadsLate() throws Exception {
        // Port 0 lets the system pick a free local port.
        try (ServerSocket slowPictures = new ServerSocket(0)) { // takes connections, never answers
            Screens.installWeChat();
            answer("webapp/vip/home", "{\"success\":true,\"entity\":{\"vip\":true}}");
            // An empty thumbnail and a QR code URL on the silent socket leave the QR load hanging
            // until it fails.
            ShopInfoDetailsActivity activity = open(COMPANY.replace("\"a.png\"", "\"\"")
                    .replace("\"b.png\"", "\"http://127.0.0.1:" + slowPictures.getLocalPort() + "/https/b.png\""));
            activity.findViewById(R.id.ll_share).performClick();
            Screens.waitForSharePictures();
            Screens.share(R.id.lly_share_friend);
            // The icon bytes from this first share are the reference for the second.
            byte[] icon = Screens.sentToWeChat(activity);

            activity.findViewById(R.id.iv_erweima).performClick();
            // Opens the QR dialog, taps its iv_xiangce button, then cancels through
            // tv_share_btn_cancel.
            dialog().findViewById(R.id.iv_xiangce).performClick();
            Screens.share(R.id.tv_share_btn_cancel);
            // The QR code's load, failing after the company's new one has ended, leaves the icon in place.
            activity.findViewById(R.id.ll_share).performClick();
            Screens.waitForSharePictures();
            Screens.share(R.id.lly_share_friend);
            // The second share must send exactly the same icon bytes as the first.
            assertArrayEquals(icon, Screens.sentToWeChat(activity));
        }
    }
}
