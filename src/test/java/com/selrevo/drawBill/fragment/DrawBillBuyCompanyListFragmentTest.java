/*
 * Tests for the invoice screens that handle customers (buyers) and the user's own seller details.
 * Each test stubs the server answers first, then opens the invoice menu through openMenu, and then
 * drives the views. The checks read the requests the screens send: body() looks up a form body by
 * its path, and waitForRequest returns the request line. Every flow needs the access-code answer,
 * and openMenu needs it stubbed before it is called. The tests also check the toast messages and
 * the screen that is left showing.
 */
package com.selrevo.drawBill.fragment;

import android.widget.EditText;

import com.selrevo.Base.MyConfig;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.my.Screens;
import com.selrevo.drawBill.activity.DrawBillFirstActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.selrevo.drawBill.activity.DrawBillFirstActivityTest.CODE_OK;
import static com.selrevo.drawBill.activity.DrawBillFirstActivityTest.tap;
import static com.selrevo.drawBill.activity.DrawBillFirstActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invoice customers (buyers) and the user's own seller details. */
public class DrawBillBuyCompanyListFragmentTest extends Screens {
    /**
     * A page with one customer, id 21. Other tests reuse it and extend it with String.replace.
     */
    static final String HUAWEI = "{\"success\":true,\"entity\":[{\"id\":21,\"companyName\":\"华为公司\"}]}";

    /** The invoice menu, opened with a stored access code. */
    static DrawBillFirstActivity openMenu() {
        // User id 7 comes back in the request paths (customers/7/...) and in the userId=7 fields
        // that the tests assert.
        signIn("7", "13800000000");
        // A stored access code lets the activity open straight onto the menu. The menu's count
        // line is what shown() waits for below.
        new LocalStore(context()).LocalEditor().putString(MyConfig.BILL_INTO_CODE, "8888").commit();
        DrawBillFirstActivity activity = Robolectric.buildActivity(DrawBillFirstActivity.class).setup().get();
        shown(activity, "已开发票 3 张");
        return activity;
    }

    private String body(String part) {
        // The requests and bodies lists are read in parallel, so the index of a request selects
        // its body. indexOf returns the first equal entry, so if the same request was sent twice,
        // the earlier body is read. The body is URL-decoded so it can be compared with Chinese
        // text.
        return android.net.Uri.decode(bodies.get(requests.indexOf(waitForRequest(part))));
    }

    @Test
    public void aNewCustomerIsCheckedAndSaved() {
        answer("generation/accessCode", CODE_OK);
        answer("invoice/customers/7/1", "{\"success\":true,\"entity\":[]}");
        answer("invoice/customer/edit", "{\"success\":true,\"message\":\"ok\",\"entity\":{\"taxRegistrationNumber\":\"1\","
                + "\"phone\":\"1\",\"bankCardNumber\":\"1\"}}");
        DrawBillFirstActivity activity = openMenu();
        tap(activity, R.id.buyLinear_new);
        tap(activity, R.id.addButton);
        shown(activity, "添加客户信息");

        type(activity, R.id.TaxpayerUserName_new, "华为公司");
        type(activity, R.id.taxationNumber_new, "91440300");
        tap(activity, R.id.submit_new);
        // An 8-digit number is rejected on the spot with the 18-digit message. No edit request is
        // awaited before the number is corrected.
        assertEquals("请正确输入18位税务登记号", ShadowToast.getTextOfLatestToast());
        // This number has exactly 18 digits, so the form passes the length check.
        type(activity, R.id.taxationNumber_new, "914403001922038216");
        type(activity, R.id.salesUnitPhone_new, "075528780808");
        type(activity, R.id.salesUnitAddress_new, "深圳龙岗");
        type(activity, R.id.salesUnitBank_new, "招商银行");
        type(activity, R.id.accountNumber_new, "6225880112345678");
        tap(activity, R.id.submit_new);

        String body = body("invoice/customer/edit");
        assertTrue(body, body.contains("companyName=华为公司") && body.contains("taxRegistrationNumber=914403001922038216")
                && body.contains("bankCardNumber=6225880112345678") && body.contains("userId=7"));
        // The save toast comes after the edit answer is handled. Only after that does the screen
        // return to the customer list.
        waitUntil(() -> "保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shown(activity, "我的客户");
    }

    @Test
    public void aCustomerIsDeletedAfterConfirmingAndTheOthersFoundBySearch() {
        answer("generation/accessCode", CODE_OK);
        // Replacing "}]" appends a second customer, id 22, so page 1 holds two rows and the first
        // is id 21.
        answer("invoice/customers/7/1", HUAWEI.replace("}]", "},{\"id\":22,\"companyName\":\"腾讯公司\"}]"));
        answer("invoice/customers/7/", "{\"success\":true,\"entity\":[]}");
        answer("invoice/customer/delete/7/21", "{\"success\":true}");
        DrawBillFirstActivity activity = openMenu();
        tap(activity, R.id.buyLinear_new);

        // The first delete button belongs to id 21. That is why the awaited path ends in 7/21
        // (user, then customer).
        tap(activity, "删除");
        clickInDialog("删除");
        waitForRequest("invoice/customer/delete/7/21");
        // Deletion removes the row locally. The wait counts every view under the decor view that
        // still shows the deleted name, until none is left.
        waitUntil(() -> shownCount(activity.getWindow().getDecorView(), "华为公司") == 0);
        assertTrue(shown(activity, "腾讯公司").isShown());

        // Page 1 is re-stubbed to hold only the remaining customer before the search runs.
        answer("invoice/customers/7/1", "{\"success\":true,\"entity\":[{\"id\":22,\"companyName\":\"腾讯公司\"}]}");
        tap(activity, R.id.searchLy);
        search(activity, "腾讯");
        shown(activity, "腾讯公司");
        // The search body must equal exactly the decoded companyName field with the typed text,
        // with no other fields.
        assertTrue(bodies.stream().anyMatch(body -> android.net.Uri.decode(body).equals("companyName=腾讯")));
    }

    @Test
    public void aLaterPageWithoutCustomersEndsTheList() {
        answer("generation/accessCode", CODE_OK);
        answer("invoice/customers/7/1", HUAWEI);
        // Page 2 answers success but carries no entity. The list shows its no-more-data footer and
        // keeps the page-1 row.
        answer("invoice/customers/7/2", "{\"success\":true}");
        DrawBillFirstActivity activity = openMenu();
        tap(activity, R.id.buyLinear_new);

        waitForRequest("invoice/customers/7/2");
        shown(activity, "没有更多数据了");
        assertTrue(shown(activity, "华为公司").isShown());
    }

    @Test
    public void theSellersDetailsAreLoadedAndSaved() {
        answer("generation/accessCode", CODE_OK);
        answer("generation/findSalesUnit", "{\"success\":true,\"message\":\"ok\",\"entity\":{\"isExist\":1,\"saleUnitList\":"
                + "[{\"salesTaxpayerName\":\"小马科技\",\"taxRegistrationNumber\":\"914403000000000000\",\"salesUnitTelephone\":\"0755\","
                + "\"salesAddress\":\"深圳\",\"salesAccountOpeningBank\":\"招行\",\"salesAccountNumber\":\"6225\"}]}}");
        answer("generation/insertSales", "{\"success\":true,\"message\":\"保存成功\"}");
        DrawBillFirstActivity activity = openMenu();
        tap(activity, R.id.saleLinear_new);

        // The seller form fills in from the findSalesUnit answer, so typing waits until the name
        // field holds the loaded value.
        waitUntil(() -> "小马科技".equals(((EditText) activity.findViewById(R.id.TaxpayerUserName_new)).getText().toString()));
        type(activity, R.id.salesUnitAddress_new, "深圳南山");
        tap(activity, R.id.submit_new);

        // Here the fields travel in the request line itself, which waitForRequest returns, rather
        // than in a body. The isExist=1 from the load is sent back.
        String request = android.net.Uri.decode(waitForRequest("generation/insertSales"));
        assertTrue(request, request.contains("salesAddress=深圳南山") && request.contains("isExist=1") && request.contains("userId=7"));
    }

    @Test
    public void leavingTheSellersDetailsBeforeTheSaveIsAnsweredKeepsTheMenu() {
        answer("generation/accessCode", CODE_OK);
        answer("generation/insertSales", "{\"success\":true,\"message\":\"保存成功\"}");
        DrawBillFirstActivity activity = openMenu();
        tap(activity, R.id.saleLinear_new);
        type(activity, R.id.taxationNumber_new, "914403000000000000");

        // performClick submits directly, and the back tap follows before the save answer is
        // handled.
        activity.findViewById(R.id.submit_new).performClick();
        tap(activity, R.id.iv_back);
        waitForRequest("generation/insertSales");
        waitUntilAnswered();
        // Once the late answer has been processed, the menu must still be showing.
        shown(activity, "已开发票 3 张");
    }
}
