/*
 * Tests ExpertMyMatterActivity, the list of questions that expert user 7 has answered. The first
 * test lists one question with isover 4 and climbs from its title to the WholeLL row. Tapping that
 * row must open ExpertOverQDetailsActivity with the question id and the sender id as string
 * extras. The second test holds the list reply back until the screen is destroyed, then releases
 * it, so the late reply reaches a destroyed activity and the test must still finish without error.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.view.View;

import com.selrevo.R;
import com.selrevo.expert.Activity.ExpertOverQDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我回复的问题: the questions an expert answered, opening a finished one. */
public class ExpertMyMatterActivityTest extends Screens {

    @Test
    public void answeredQuestionsAreListedAndAFinishedOneOpensItsDetails() {
        signIn("7", "13800000000");
        answer("webapp/myReceiveQuestions?currentPage=1&userid=7&type=0", "{\"success\":true,\"entity\":{\"totalPageSize\":1,"
                + "\"hjquestionList\":[{\"id\":71,\"isover\":4,\"qtitile\":\"发票怎么开\",\"qcontent\":\"内容71\","
                + "\"tagbigname\":\"税务\",\"senduserid\":8,\"edusenduserlist\":[{\"showName\":\"孙先生\"}]}]}}");
        ExpertMyMatterActivity activity = Robolectric.buildActivity(ExpertMyMatterActivity.class).setup().get();

        View title = shown(activity, "发票怎么开");
        assertTrue(shown(activity, "孙先生").isShown());
        // Walks up the view tree from the title text to the enclosing WholeLL row, which is where
        // the test performs the click.
        while (title.getId() != R.id.WholeLL) {
            title = (View) title.getParent();
        }
        title.performClick();

        Intent next = nextStarted(activity);
        assertEquals(ExpertOverQDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Both extras are strings: 71 is the question id and 8 its senduserid.
        assertEquals("71", next.getStringExtra("Qid"));
        assertEquals("8", next.getStringExtra("sendUserID"));
    }

    @Test
    public void leavingBeforeTheQuestionsArriveIsQuiet() throws Exception {
        signIn("7", "13800000000");
        answer("webapp/myReceiveQuestions", "{\"success\":true,\"entity\":{\"totalPageSize\":1,\"hjquestionList\":[]}}");
        CountDownLatch asked = new CountDownLatch(1);
        // asked is awaited to know that the request has gone out; counting left down releases the
        // held reply.
        CountDownLatch left = holdAnswers("", asked);
        ActivityController<ExpertMyMatterActivity> screen = Robolectric.buildActivity(ExpertMyMatterActivity.class).setup();
        layout(screen.get());
        assertTrue(asked.await(10, TimeUnit.SECONDS));

        // The screen is torn down while its reply is still held, so that reply arrives only after
        // destroy.
        screen.pause().stop().destroy();
        left.countDown();
        waitUntilAnswered();
    }
}
