/*
 * Checks under Robolectric that the 我的益商号 screen lists the organizations the server returns for
 * the signed-in user and that entering one opens OrganizationHomeActivity with that organization's
 * id and name.
 */
package com.selrevo.View.Activity;

import android.content.Intent;

import com.selrevo.R;
import com.selrevo.View.Activity.my.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My organizations (我的益商号): the ones the user belongs to, entering one. */
public class MyOrganizationActivityTest extends Screens {

    @Test
    public void myOrganizationsAreListedAndEntered() {
        signIn("7", "13800000000");
        // Page 1 holds one organization with 30 members; the broader answer gives every other page
        // an empty list.
        answer("webapp/org/my/1", "{\"success\":true,\"entity\":{\"data\":[{\"id\":12,\"name\":\"会计协会\",\"countMember\":30}]}}");
        answer("webapp/org/my/", "{\"success\":true,\"entity\":{\"data\":[]}}");
        MyOrganizationActivity activity = Robolectric.buildActivity(MyOrganizationActivity.class).setup().get();

        // The member count is drawn as 成员数30人, from countMember 30.
        shown(activity, "成员数30人");
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/org/my/1"))).contains("userId=7"));
        activity.findViewById(R.id.btn_enter).performClick();
        // The enter button passes id 12 as organizationId and the name as the title extra.
        Intent next = nextStarted(activity);
        assertEquals(OrganizationHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("organizationId", 0));
        assertEquals("会计协会", next.getStringExtra("title"));
    }
}
