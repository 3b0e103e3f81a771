/*
 * Checks that RecruitmentFragment loads a shop's posts again after its activity is recreated. The
 * fragment is built with a ViewPagerForScrollView and a shopInfoId argument, then added by hand.
 * After controller.recreate() the fragment manager holds a new RecruitmentFragment instance in the
 * same container, which must request the posts again and draw them.
 */
package com.selrevo.local.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selrevo.AppTest;
import com.selrevo.Screens;
import com.selrevo.customView.ViewPagerForScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A shop's posts. */
public class RecruitmentFragmentTest extends AppTest {

    @Test
    public void theShopsPostsShowAgainAfterTheScreenIsMadeAgain() {
        signIn("7", "tester");
        answer("shoppingArea", "{\"success\":true,\"entity\":{\"postList\":[{\"postId\":41,\"type\":2,\"postTitle\":\"招聘纺织工\","
                + "\"username\":\"老王\",\"createTime\":\"2024-05-01 08:00:00\",\"imgList\":[],\"commentNum\":0,\"viewNum\":3}]}}");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecruitmentFragment posts = new RecruitmentFragment(new ViewPagerForScrollView(controller.get()));
        Bundle arguments = new Bundle();
        // shopInfoId 5 is sent as targetUserId, which is how the requests are counted at the end.
        arguments.putInt("shopInfoId", 5);
        posts.setArguments(arguments);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();
        waitUntil(() -> texts(Screens.layout(controller.get().getWindow().getDecorView())).contains("招聘纺织工"));

        controller.recreate();
        Fragment again = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(again instanceof RecruitmentFragment && again != posts);
        waitUntil(() -> texts(Screens.layout(controller.get().getWindow().getDecorView())).contains("招聘纺织工"));
        // Exactly two requests for the shop: one before recreation and one from the new instance.
        assertEquals(2, requests.stream().filter(line -> line.contains("targetUserId=5")).count());
    }
}
