/*
 * Tests the business card screens. MyBusinessCardActivity shows the card from person/detail and
 * hands the card's fields to AddBusinessCardActivity through "_return" extras for editing. Adding
 * a card covers the steps in order: pick a picture, upload it after a cloud token and a generated
 * key, fill fields, choose a company in CompanyListActivity, then save through person/edit.
 * Further tests check that a failed token fetch is reported, that the phone check needs 11 digits,
 * that the bind code is prefilled, and that deleting returns the add panel.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My business card: showing, adding (picture through cloud storage, company, bind code) and deleting it. */
public class MyBusinessCardActivityTest extends AppTest {

    /**
     * Card id 15 and companyId 5 reappear in the edit extras, the company link and the delete
     * body.
     */
    static final String CARD = "{\"success\":true,\"entity\":{\"id\":15,\"bindCode\":\"123456\",\"profile\":\"https://cos.example/p.png\","
            + "\"name\":\"张三\",\"post\":\"采购经理\",\"companyName\":\"星河贸易\",\"mobile\":\"13800000000\",\"email\":\"z@x.cn\","
            + "\"userId\":3,\"companyId\":5}}";

    @Test
    public void myCardIsShownAndLeadsToItsCompanyAndToEditing() {
        signIn("3", "张三");
        answer("/webapp/company/person/detail", CARD);
        MyBusinessCardActivity activity = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
        // The card is fetched for the signed-in user, 3.
        assertTrue(waitForRequest("/webapp/company/person/detail").contains("userId=3"));
        waitUntil(() -> shown(activity).contains("采购经理"));
        assertTrue(shown(activity).contains("星河贸易") && shown(activity).contains("13800000000"));
        // With a card loaded, the no-card panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_business_card).getVisibility());

        activity.findViewById(R.id.tv_check).performClick();
        Intent company = nextStarted(activity);
        assertEquals(ShopInfoDetailsActivity.class.getName(), company.getComponent().getClassName());
        // The company link passes the card's companyId, 5, as shopInfoId.
        assertEquals(5, company.getIntExtra("shopInfoId", 0));

        activity.findViewById(R.id.tv_edit).performClick();
        Intent edit = nextStarted(activity);
        assertTrue(edit.getBooleanExtra("isEdit", false));
        // id_return carries the card id, 15, so the editor can save over the same card.
        assertEquals(15, edit.getIntExtra("id_return", 0));
        // The editor is built from the very intent the card screen started, to check that the
        // card's fields arrive prefilled.
        AddBusinessCardActivity editor = Robolectric.buildActivity(AddBusinessCardActivity.class, edit).setup().get();
        assertEquals("采购经理", ((EditText) editor.findViewById(R.id.ed_position)).getText().toString());
        assertEquals("星河贸易", ((TextView) editor.findViewById(R.id.tv_associated_enterprises)).getText().toString());
    }

    @Test
    public void aNewCardIsSavedWithItsPictureInCloudStorageAndItsCompany() throws Exception {
        signIn("3", "张三");
        // Reading the chosen picture from external storage needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A failed detail answer leaves no card, so the add panel shows.
        answer("/webapp/company/person/detail", "{\"success\":false}");
        answer("/webapp/qcloud/token/temp", PublishExpertsColumnActivityTest.cloudToken());
        answer("/webapp/file/upload/key/generate", "{\"success\":true,\"entity\":{\"key\":\"profile/card-3.png\"}}");
        // Company 5 is a member (vip true) and company 6 is not. Only the member can be chosen, as
        // checked below.
        answer("/webapp/company/all", "{\"success\":true,\"entity\":[{\"id\":5,\"name\":\"星河贸易\",\"vip\":true},"
                + "{\"id\":6,\"name\":\"晨光五金\",\"vip\":false}]}");
        answer("/webapp/company/person/edit", "{\"success\":true}");
        MyBusinessCardActivity cards = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
        waitUntil(() -> cards.findViewById(R.id.rl_no_business_card).getVisibility() == View.VISIBLE);
        cards.findViewById(R.id.tv_immediately_add).performClick();
        Intent add = nextStarted(cards);
        // The add intent carries the user id as an int, 3.
        assertEquals(3, add.getIntExtra("userId", 0));
        AddBusinessCardActivity editor = Robolectric.buildActivity(AddBusinessCardActivity.class, add).setup().get();

        File picture = PublishExpertsColumnActivityTest.picture();
        editor.findViewById(R.id.iv_select_image).performClick();
        // The picker is started for a result, and the result carries the chosen path.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).getNextStartedActivity(); // the picker is among the started screens too
        // select_result holds a single path, that of the test picture.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // Asking for an upload key shows the upload has begun.
        waitForRequest("/webapp/file/upload/key/generate");
        ((EditText) editor.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) editor.findViewById(R.id.ed_phone)).setText("13800000000");
        ((EditText) editor.findViewById(R.id.ed_qiyebangdingma)).setText("123456");
        // saving waits for the picture's upload, then asks for the company
        waitUntil(() -> {
            // Taps save repeatedly while the upload-in-progress toast still appears, so the loop
            // ends once the upload has finished.
            editor.findViewById(R.id.tv_save).performClick();
            return !"头像正在上传中，请稍后".equals(ShadowToast.getTextOfLatestToast());
        });
        // Once the upload is done, saving without a company stops at the required-fields toast.
        assertEquals("请完善必填项", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.tv_associated_enterprises).performClick();
        // The company list is built from the intent the editor started.
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class, nextStarted(editor)).setup().get();
        waitUntil(() -> shown(list).contains("晨光五金"));
        RecyclerView companies = list.findViewById(R.id.recyclerView_near);
        for (int i = 0; i < companies.getChildCount(); i++) {
            // Tapping the non-member's name must leave the list open.
            if (texts(companies.getChildAt(i)).contains("晨光五金")) companies.getChildAt(i).findViewById(R.id.tv_name).performClick();
        }
        assertTrue("a company that is no member can't be chosen", !list.isFinishing());
        for (int i = 0; i < companies.getChildCount(); i++) {
            if (texts(companies.getChildAt(i)).contains("星河贸易")) companies.getChildAt(i).findViewById(R.id.tv_name).performClick();
        }
        // Choosing the member finishes the list and hands the company back to the editor.
        assertTrue(list.isFinishing());
        waitUntil(() -> "星河贸易".contentEquals(((TextView) editor.findViewById(R.id.tv_associated_enterprises)).getText()));

        editor.findViewById(R.id.tv_save).performClick();
        // bodies lines up with requests by index, so the edit request's position finds its body.
        JSONObject sent = new JSONObject(bodies.get(requests.indexOf(waitForRequest("/webapp/company/person/edit"))));
        assertEquals(5, sent.getInt("companyId"));
        assertEquals("123456", sent.getString("bindingCode"));
        assertEquals(3, sent.getInt("userId"));
        // The key is the generated cloud key.
        assertEquals("profile/card-3.png", sent.getString("key"));
        // profile is a URI of a local file that must exist.
        assertTrue(new File(Uri.parse(sent.getString("profile")).getPath()).isFile());
        waitUntil(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureUploadThatCannotReachTheServerIsReported() throws Exception {
        signIn("3", "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Dispatcher others = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse answer = others.dispatch(request);
                // DISCONNECT_AFTER_REQUEST reads the token request and then drops the connection
                // without any response.
                return request.getPath().contains("/webapp/qcloud/token/temp")
                        ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) : answer;
            }
        });
        // The editor is opened directly with user 3, without going through the card screen.
        AddBusinessCardActivity editor = Robolectric.buildActivity(AddBusinessCardActivity.class,
                new Intent().putExtra("userId", 3)).setup().get();
        editor.findViewById(R.id.iv_select_image).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(PublishExpertsColumnActivityTest.picture().getPath()))));
        waitUntil(() -> "头像上传失败，请重新选择头像".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPhoneNumberMustHaveElevenDigits() {
        signIn("3", "张三");
        // The stored mobile has only 7 digits; the bind code extra is the literal text "null".
        AddBusinessCardActivity editor = Robolectric.buildActivity(AddBusinessCardActivity.class, new Intent()
                .putExtra("isEdit", true).putExtra("profile_return", "https://cos.example/p.png").putExtra("name_return", "张三")
                .putExtra("companyName_return", "星河贸易").putExtra("mobile_return", "1380000").putExtra("bindCode_return", "null")
                .putExtra("companyId_return", 5).putExtra("id_return", 15)).setup().get();
        editor.findViewById(R.id.tv_save).performClick();
        // Seven digits fail the 11-digit check before anything else is looked at.
        assertEquals("联系电话必须是11位", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.ed_phone)).setText("13800000000");
        editor.findViewById(R.id.tv_save).performClick();
        // With 11 digits the phone check passes, and the required-fields check then stops the
        // save.
        assertEquals("请完善必填项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingACardShowsItsBindCodeAndOpensBeforeTheCardHasLoaded() {
        signIn("3", "张三");
        Intent edit = new Intent().putExtra("isEdit", true).putExtra("name_return", "张三").putExtra("mobile_return", "13800000000");
        AddBusinessCardActivity early = Robolectric.buildActivity(AddBusinessCardActivity.class, edit).setup().get();
        // Without a bind code extra, the field opens empty, with no wait for a card load.
        assertEquals("", ((EditText) early.findViewById(R.id.ed_qiyebangdingma)).getText().toString());

        AddBusinessCardActivity editor = Robolectric.buildActivity(AddBusinessCardActivity.class,
                edit.putExtra("bindCode_return", "123456")).setup().get();
        assertEquals("123456", ((EditText) editor.findViewById(R.id.ed_qiyebangdingma)).getText().toString());
    }

    @Test
    public void aDeletedCardLeavesTheAddPanel() {
        signIn("3", "张三");
        answer("/webapp/company/person/detail", CARD);
        answer("/webapp/company/person/delete", "{\"success\":true}");
        MyBusinessCardActivity activity = Robolectric.buildActivity(MyBusinessCardActivity.class).setup().get();
        waitUntil(() -> shown(activity).contains("采购经理"));
        // Re-answered with a null entity, so the reload after deleting finds no card.
        answer("/webapp/company/person/detail", "{\"success\":true,\"entity\":null}");
        activity.findViewById(R.id.tv_delect).performClick();
        clickInDialog("确认");
        String delete = bodies.get(requests.indexOf(waitForRequest("/webapp/company/person/delete")));
        // The delete body must name card 15 and its company, 5.
        assertTrue(delete, delete.contains("id=15") && delete.contains("companyId=5"));
        // The add panel returns once the card is gone.
        waitUntil(() -> activity.findViewById(R.id.rl_no_business_card).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
