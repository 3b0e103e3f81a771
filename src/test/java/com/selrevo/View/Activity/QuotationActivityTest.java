/*
 * Drives the quotation screens with canned server replies. In the first test a visitor's
 * purchase-order list opens an entry's details. In the second the owner publishes a quotation with
 * a picture, lands on its details and goes back to the list. Each test signs in, registers
 * replies, builds the activity, then waits on requests or shown text before asserting, because
 * loading finishes after setup returns. ENTRY serves as both a list row and a detail body, so the
 * list and detail assertions check the same post.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company's quotations and purchase orders: the list, an entry's details, and publishing one. */
public class QuotationActivityTest extends AppTest {

    /**
     * One post as the server returns it. The clicked row must pass on its id 41, and the row
     * shortens its seconds-precision time.
     */
    static final String ENTRY = "{\"id\":41,\"userId\":3,\"companyId\":5,\"contentType\":\"PURCHASE\",\"name\":\"钢管\","
            + "\"specification\":\"DN50\",\"quantity\":\"200\",\"mobile\":\"13900000000\",\"city\":\"杭州\","
            + "\"createTime\":\"2020-05-01 10:15:30\",\"imgList\":[]}";

    /**
     * A successful reply with no rows, for list requests whose content the test ignores.
     */
    static final String EMPTY = "{\"success\":true,\"entity\":{\"data\":[]}}";

    /**
     * In these tests the owner id decides the view: with user 3 signed in, owner 7 hides the
     * publish button and owner 3 lets it start publishing.
     */
    static Intent list(String contentType, String ownerId) {
        return new Intent().putExtra("userId", ownerId).putExtra("shopInfoId", 5)
                .putExtra("companyName", "星河贸易").putExtra("contentType", contentType).putExtra("YSH_id", 8);
    }

    @Test
    public void aListedPurchaseOrderOpensItsDetails() {
        signIn("3", "张三");
        // Page one carries the entry and is registered ahead of the bare list path, so other list
        // requests get the empty reply.
        answer("webapp/company/post/list/1", "{\"success\":true,\"entity\":{\"data\":[" + ENTRY + "]}}");
        answer("webapp/company/post/list/", EMPTY);
        answer("webapp/company/post/detail/41", "{\"success\":true,\"entity\":" + ENTRY + "}");
        QuotationActivity activity = Robolectric.buildActivity(QuotationActivity.class, list("PURCHASE", "7")).setup().get();

        // The list must be filtered by the company from shopInfoId and by the content type from
        // the extras.
        String request = waitForRequest("webapp/company/post/list/1");
        assertTrue(request, request.contains("companyId=5") && request.contains("contentType=PURCHASE"));
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("钢管"));
        // Signed in as 3 while viewing owner 7's list, so the visitor sees no publish button.
        assertEquals(View.GONE, activity.findViewById(R.id.fab_post).getVisibility());
        // Rows exist as children only after a layout pass, which getChildAt(0) needs.
        layout(activity);
        RecyclerView rows = activity.findViewById(R.id.allPostListRv);
        String row = texts(rows.getChildAt(0));
        // The row shows the label for PURCHASE, the quantity and the time cut to minutes, with the
        // seconds dropped.
        assertTrue(row, row.contains("采购单") && row.contains("200") && row.contains("2020-05-01 10:15"));
        rows.getChildAt(0).performClick();

        Intent next = nextStarted(activity);
        assertEquals(QuotationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, next.getIntExtra("id", 0));
        // The detail screen fetches post 41 by itself, and the wait on the mobile number shows
        // that reply has been bound.
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, next).setup().get();
        waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("13900000000"));
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("采购单详情") && shown.contains("钢管") && shown.contains("DN50") && shown.contains("杭州"));
    }

    @Test
    public void theOwnerPublishesAQuotationWithAPictureAndComesBackToTheList() throws Exception {
        signIn("3", "张三");
        answer("webapp/company/post/list/", EMPTY);
        // These replies back the publish screen's start-up requests for the company and the
        // membership.
        answer("webapp/company/5", "{\"success\":true,\"entity\":{\"org\":{\"id\":8}}}");
        answer("webapp/vip/home", "{\"success\":true,\"entity\":{\"vip\":true}}");
        answer("/image/appPostImgs", "{\"success\":true,\"entity\":[{\"url\":\"https://img.example/q1.jpg\"}]}");
        answer("webapp/company/post/edit", "{\"success\":true,\"entity\":42}");
        // Owner and signed-in user are both 3, so tapping publish starts the publish screen and
        // finishes the list.
        QuotationActivity list = Robolectric.buildActivity(QuotationActivity.class, list("QUOTATION", "3")).setup().get();
        list.findViewById(R.id.fab_post).performClick();
        Intent publish = nextStarted(list);
        assertEquals(EnterpriseDynamicQuotationActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(list.isFinishing());

        EnterpriseDynamicQuotationActivity activity = Robolectric.buildActivity(EnterpriseDynamicQuotationActivity.class, publish).setup().get();
        // Waiting for the membership request makes sure start-up has run before the first tap.
        waitForRequest("webapp/vip/home");
        // An empty form is refused with a toast asking for the goods name.
        activity.findViewById(R.id.sendApply).performClick();
        assertEquals("请输入货品名称", ShadowToast.getTextOfLatestToast());

        // A three-byte file is enough because the upload reply is canned and only the file's Uri
        // is handed back.
        File picture = new File(context().getCacheDir(), "q1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picture grid must be laid out before its first cell exists to tap.
        layout(activity);
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.fiv).performClick();
        // The picker is started for a result, and answering that request with the file's Uri
        // starts the upload.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity(); // the picker is among the started screens too
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForRequest("/image/appPostImgs");
        ((EditText) activity.findViewById(R.id.et_name)).setText("螺纹钢");
        ((EditText) activity.findViewById(R.id.et_number)).setText("4100");
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13900000000");
        ((TextView) activity.findViewById(R.id.cb_protocol2)).performClick();
        // sending waits for the picture's upload; a tap within a second of the last one is ignored
        for (int tries = 0; tries < 20; tries++) {
            // Each round sleeps 1.1 seconds, just past the tap guard, then runs posted work and
            // clears toasts so that only this tap's toast counts. 20 rounds allow about 22 seconds
            // for the upload.
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowToast.reset();
            activity.findViewById(R.id.sendApply).performClick();
            if (!"图片正在上传中，请稍后...".equals(ShadowToast.getTextOfLatestToast())) {
                break;
            }
        }

        // Finds the body of the edit request by its position in the request log.
        JSONObject sent = new JSONObject(bodies.get(requests.indexOf(waitForRequest("webapp/company/post/edit"))));
        assertEquals("螺纹钢", sent.getString("name"));
        // For a quotation the number field is sent as price.
        assertEquals("4100", sent.getString("price"));
        assertEquals(5, sent.getInt("companyId"));
        assertEquals("QUOTATION", sent.getString("contentType"));
        // The image URL comes from the upload reply, which shows that sending waited for the
        // upload.
        assertEquals("https://img.example/q1.jpg", sent.getJSONArray("imgList").getJSONObject(0).getString("url"));
        assertTrue(sent.getBoolean("pushToOrg"));
        // The reply's entity 42 is the new post's id, and it is passed on to the detail screen.
        Intent detail = nextStarted(activity);
        assertEquals(QuotationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(42, detail.getIntExtra("id", 0));

        QuotationDetailActivity shown = Robolectric.buildActivity(QuotationDetailActivity.class, detail).setup().get();
        // Back from a new post's details opens the list again with the same type and company.
        shown.findViewById(R.id.iv_back).performClick();
        Intent back = nextStarted(shown);
        assertEquals(QuotationActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("QUOTATION", back.getStringExtra("contentType"));
        assertEquals(5, back.getIntExtra("shopInfoId", 0));
    }
}
