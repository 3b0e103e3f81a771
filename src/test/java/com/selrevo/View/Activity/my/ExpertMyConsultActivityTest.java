/*
 * Tests ExpertMyConsultActivity, where expert user 7 sees the consultations sent to them, fed by
 * list replies built with consult. One test refunds a consultation: after the confirm dialog,
 * TuikuanActivity starts with state 2. Built from that intent, it loads the order and shows the
 * refund-underway block. Another gives a row with an empty sender list and expects a tap to start
 * nothing. The third loads the type=3 list and expects a completed-refund row to open
 * TuikuanActivity with state 3 and its order id.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrevo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我收到的咨询: an expert's consultations, refunding one, and the refund details of abnormal orders. */
public class ExpertMyConsultActivityTest extends Screens {
    /**
     * Builds a one-page list reply with a single consultation whose order id is 900 plus id. So
     * consult(1, …) gives 901 and consult(2, …) gives 902, which the answered URLs and the orderId
     * check rely on; order is raw JSON spliced in as the nested order object.
     */
    static String consult(int id, String order) {
        return "{\"success\":true,\"entity\":{\"totalPageSize\":1,\"hjquestionList\":[{\"id\":" + id + ",\"orderid\":" + (900 + id)
                + ",\"isover\":1,\"qprice\":30.0,\"creattime\":\"2024-05-01\",\"saveuserid\":7,\"senduserid\":8,"
                + "\"order\":" + order + ",\"edusenduserlist\":[{\"userName\":\"u8\",\"showName\":\"孙先生\"}]}]}}";
    }

    @Test
    public void anExpertRefundsAConsultationAndSeesTheRefundUnderway() {
        signIn("7", "13800000000");
        answer("myRecieveConsulationNew?currentPage=1&userid=7&type=1", consult(1, "{\"orderNo\":\"E1\"}"));
        // The refund-status reply carries its entity as a JSON string holding the order id 901,
        // not as an object.
        answer("webapp/updateOrderTuikuanStatus?orderid=901&type=2", "{\"success\":true,\"entity\":\"{\\\"orderId\\\":901}\"}");
        answer("webapp/selectOrderById?orderid=901", "{\"success\":true,\"entity\":{\"price\":30.0,\"order\":{\"orderNo\":\"E1\"}}}");
        ExpertMyConsultActivity activity = Robolectric.buildActivity(ExpertMyConsultActivity.class).setup().get();

        shown(activity, "孙先生");
        // The order number E1 comes from the nested order object and must be visible on the row.
        assertTrue(shown(activity, "E1").isShown());
        activity.findViewById(R.id.iv_tuikuan).performClick();
        clickInDialog("确定");

        Intent next = nextStarted(activity);
        assertEquals(TuikuanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("state", 0));
        TuikuanActivity refund = Robolectric.buildActivity(TuikuanActivity.class, next).setup().get();
        // The refund screen fills the amount from the selectOrderById reply, prefixed with ¥, so
        // this wait ends only once that load has landed.
        waitUntil(() -> "¥30.0".equals(((TextView) refund.findViewById(R.id.jine)).getText().toString()));
        assertEquals("E1", ((TextView) refund.findViewById(R.id.dingdanbianhao)).getText().toString());
        // With state 2 the refund-underway block shows and the completed block stays hidden.
        assertEquals(View.VISIBLE, refund.findViewById(R.id.lly_tuikuanzhong).getVisibility());
        assertEquals(View.GONE, refund.findViewById(R.id.lly_tuikuanwancheng).getVisibility());
    }

    @Test
    public void tappingAConsultationWithoutASenderOpensNothing() {
        signIn("7", "13800000000");
        // Removing the only sender object leaves edusenduserlist as an empty array.
        answer("myRecieveConsulationNew?currentPage=1&userid=7&type=1",
                consult(3, "{\"orderNo\":\"E3\"}").replace("{\"userName\":\"u8\",\"showName\":\"孙先生\"}", ""));
        ExpertMyConsultActivity activity = Robolectric.buildActivity(ExpertMyConsultActivity.class).setup().get();

        shown(activity, "E3");
        activity.findViewById(R.id.lly_consult_expert).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefundedAbnormalOrderOpensItsCompletedRefund() {
        signIn("7", "13800000000");
        // This list is asked with type=3, and the order carries tuikuanStatus 3, the case the test
        // names as refunded.
        answer("myRecieveConsulationNew?currentPage=1&type=3&userid=7", consult(2, "{\"orderNo\":\"E2\",\"tuikuanStatus\":3}"));
        ExpertMyConsultActivity activity = Robolectric.buildActivity(ExpertMyConsultActivity.class).setup().get();

        shown(activity, "E2");
        activity.findViewById(R.id.iv_tuikuanwancheng).performClick();

        Intent next = nextStarted(activity);
        assertEquals(TuikuanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("state", 0));
        // 902 is 900 plus the consultation id 2.
        assertEquals(902, next.getIntExtra("orderId", 0));
    }
}
