/*
 * Tests MyAttentionExpert, the list of experts user 7 follows, fed by a one-expert page in
 * EXPERTS. Consulting must open ExpertDetailActivity with the expert's id. Unfollowing must go
 * through a confirm dialog, send the user and the expert's userid with addOrdel=0, and then remove
 * the row. A reply body that is not JSON must end in the 网络连接错误 toast.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;

import com.selrevo.R;
import com.selrevo.expert.Activity.ExpertDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The experts the user follows: their cards, asking one, and unfollowing after a confirmation. */
public class MyAttentionExpertTest extends Screens {
    /**
     * One expert on one page: id 5 is what the consult tap passes as Eid, while userid 55 is what
     * the unfollow request sends.
     */
    private static final String EXPERTS = "{\"success\":true,\"entity\":{\"totalPageSize\":1,\"hjfavoritesList\":[{\"id\":5,"
            + "\"userid\":55,\"name\":\"赵行家\",\"education\":\"注册会计师\",\"qibuprice\":50.0,\"guanzhucount\":3,"
            + "\"jiedacishu\":8,\"hjtags\":[{\"tagname\":\"税务\"}]}]}}";

    @Test
    public void followedExpertsAreListedAndConsulted() {
        signIn("7", "13800000000");
        answer("webapp/getAttentionHjLists", EXPERTS);
        MyAttentionExpert activity = Robolectric.buildActivity(MyAttentionExpert.class).setup().get();

        shown(activity, "赵行家");
        assertTrue(waitForRequest("webapp/getAttentionHjLists").contains("currentPage=1&userid=7"));
        // The follow count from guanzhucount is shown with its 关注量： label.
        assertTrue(findText(activity.getWindow().getDecorView(), "关注量：3").isShown());
        activity.findViewById(R.id.IWentConsultation).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ExpertDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("Eid"));
    }

    @Test
    public void unfollowingIsConfirmedAndRemovesTheExpert() {
        signIn("7", "13800000000");
        answer("webapp/getAttentionHjLists", EXPERTS);
        answer("webapp/setguanzhuOrNot", "{\"success\":true,\"entity\":{\"guanzhucount\":2,\"zixuncount\":8}}");
        MyAttentionExpert activity = Robolectric.buildActivity(MyAttentionExpert.class).setup().get();
        shown(activity, "赵行家");

        activity.findViewById(R.id.Follow_LL).performClick();
        // 是的 confirms the unfollow dialog.
        clickInDialog("是的");

        String request = waitForRequest("webapp/setguanzhuOrNot");
        // senduserid is the signed-in user and saveuseridOrQid the expert's userid 55, not the
        // list id 5.
        assertTrue(request, request.contains("senduserid=7") && request.contains("saveuseridOrQid=55") && request.contains("addOrdel=0"));
        // The row is gone only after the reply has been handled, so the test waits until no view
        // shows the name.
        waitUntil(() -> shownCount(activity.getWindow().getDecorView(), "赵行家") == 0);
    }

    @Test
    public void aBodyThatIsNotJsonSaysTheListCouldNotBeHad() {
        signIn("7", "13800000000");
        // A plain-text body that cannot be parsed as JSON must be reported with the network error
        // toast.
        answer("webapp/getAttentionHjLists", "系统维护中");
        Robolectric.buildActivity(MyAttentionExpert.class).setup();
        waitUntil(() -> "网络连接错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
