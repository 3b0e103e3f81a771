/*
 * Checks the VIP screen under Robolectric for a non-member and for a member, fed by one home
 * answer built by vip(). For a non-member it shows the discount price, the rate and the benefit
 * count, then refuses to pay until the agreement is ticked and WeChat is installed, sending no buy
 * request. For a member it hides the offer views and shows the end of the membership and a renewal
 * at the answered price.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.CheckBox;

import com.selrevo.R;
import com.selrevo.View.Activity.my.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的VIP会员: the offer or the membership, and buying it through WeChat Pay (unpaid here). */
public class MyVipActivityTest extends Screens {
    /**
     * Builds the vip/home answer; price and discount are doubles, so 198 is drawn as 198.0, and
     * the two moreBenefitList entries account for the 2项权益 count.
     */
    static String vip(boolean vip, double price, double discount) {
        return "{\"success\":true,\"entity\":{\"vip\":" + vip + ",\"userName\":\"小王\",\"vipEndTimeDisplay\":\"2027-01-01\","
                + "\"price\":" + price + ",\"priceDiscount\":" + discount + ",\"rate\":8.0,\"benefitList\":[{\"img\":\"a.png\"},"
                + "{\"img\":\"b.png\"},{\"img\":\"c.png\"}],\"moreBenefitList\":[{\"name\":\"免费课程\"},{\"name\":\"专属客服\"}]}}";
    }

    @Test
    public void aNonMemberSeesTheDiscountAndCannotPayWithoutTheAgreementOrWeChat() {
        signIn("7", "13800000000");
        answer("webapp/vip/home", vip(false, 298, 198));
        MyVipActivity activity = Robolectric.buildActivity(MyVipActivity.class).setup().get();

        // A non-member sees the discount price, 198.0元/年, not the 298 list price.
        shown(activity, "198.0元/年");
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/vip/home"))).contains("userId=7"));
        // The rate 8.0 is shown as 8.0折.
        assertTrue(findText(activity.getWindow().getDecorView(), "8.0折").isShown());
        assertTrue(findText(activity.getWindow().getDecorView(), "2项权益").isShown());
        assertTrue(findText(activity.getWindow().getDecorView(), "专属客服").isShown());
        // The first pay entry only warns about the agreement while the box is unticked.
        activity.findViewById(R.id.tv_vip_weikaitong1).performClick();
        assertEquals("请先阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        // With the agreement ticked the second pay entry gets as far as the WeChat check, which
        // stops it before any vip/buy request.
        activity.findViewById(R.id.tv_vip_kaitong).performClick();
        assertEquals("请安装微信客户端后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.toString().contains("vip/buy"));
    }

    @Test
    public void aMemberSeesTheMembershipEndAndTheRenewalAtFullPrice() {
        signIn("7", "13800000000");
        // For a member the answer makes price and discount equal, so the 298.0 renewal price is
        // the full one.
        answer("webapp/vip/home", vip(true, 298, 298));
        MyVipActivity activity = Robolectric.buildActivity(MyVipActivity.class).setup().get();

        shown(activity, "已获得权益");
        // Both offer containers are expected gone for a member.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_weikaitong).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_weikaitong).getVisibility());
        assertTrue(findText(activity.getWindow().getDecorView(), "会员至  2027-01-01  到期").isShown());
        assertTrue(findText(activity.getWindow().getDecorView(), "298.0元/年").isShown());
        assertEquals("立即续费", ((android.widget.TextView) activity.findViewById(R.id.tv_vip_weikaitong)).getText().toString());
    }
}
