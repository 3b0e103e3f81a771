/*
 * Checks how shared links are routed. The link resolves to the routing screen, which starts the
 * screen for the named scene and passes on the tagId. A signed-out user is sent to the welcome
 * screen and the link is kept for later. For votes and surveys the server is asked first, and its
 * reply chooses the target.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shared links open what they name, also after signing in first. */
public class RouteActivityTest extends ScreenTest {
    /**
     * Each link is this prefix followed by a scene name and a tagId parameter.
     */
    private static final String LINK = "https://app.tradehub.example/app/newfenxiang?myscene=";

    @Test
    public void aSharedGoodsLinkOpensTheGoods() {
        signIn("42", "u42");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "goods&tagId=88"));
        // The manifest must resolve such a view intent to the routing screen.
        ResolveInfo handler = context().getPackageManager().resolveActivity(link, 0);
        assertEquals(RouteActivity.class.getName(), handler.activityInfo.name);

        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, link).setup().get();

        Intent next = nextStarted(activity);
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // tagId 88 is passed on as the string goodId, and isFenXiang marks the screen as opened
        // from a share.
        assertEquals("88", next.getStringExtra("goodId"));
        assertTrue(next.getBooleanExtra("isFenXiang", false));
        // The routing screen finishes after handing over.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkOpenedSignedOutIsKeptAndOpenedAfterSigningIn() {
        RouteActivity signedOut = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "company&tagId=9"))).setup().get();
        // Signed out, the link is not opened, and the welcome screen is told a share is pending.
        Intent welcome = nextStarted(signedOut);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(welcome.getBooleanExtra("share", false));

        signIn("42", "u42");
        // A plain start after signing in still opens company 9, so the link was kept between the
        // two launches.
        RouteActivity afterSignIn = Robolectric.buildActivity(RouteActivity.class).setup().get();

        Intent next = nextStarted(afterSignIn);
        assertEquals(ShopInfoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // For a company, tagId arrives as an int shopInfoId rather than a string.
        assertEquals(9, next.getIntExtra("shopInfoId", 0));
    }

    @Test
    public void votesAndSurveysOpenByMembershipAndResults() {
        signIn("42", "u42");
        // A vote seen by a non-member leads to the organisation's home. A survey seen by a member
        // with results shown leads to the statistics screen.
        answer("org/vote/detail/5", "{\"success\":true,\"entity\":{\"member\":false,\"orgId\":3}}");
        answer("org/qa/detail/6", "{\"success\":true,\"entity\":{\"member\":true,\"showResult\":true,\"orgId\":3}}");

        RouteActivity vote = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "orgVote&tagId=5"))).setup().get();
        Intent org = nextStarted(vote);
        assertEquals(OrganizationHomeActivity.class.getName(), org.getComponent().getClassName());
        assertEquals(3, org.getIntExtra("organizationId", 0));
        // The vote lookup carries the signed-in user's id.
        assertTrue(bodyOf("org/vote/detail/5").contains("userId=42"));

        RouteActivity survey = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "paper&tagId=6"))).setup().get();
        Intent results = nextStarted(survey);
        assertEquals(OrganizationQuestionnaireStatisticalActivity.class.getName(), results.getComponent().getClassName());
        // The survey id 6 is passed as Id.
        assertEquals(6, results.getIntExtra("Id", 0));
    }
}
