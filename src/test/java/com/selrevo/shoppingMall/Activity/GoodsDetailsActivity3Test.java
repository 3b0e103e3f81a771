/*
 * Opens GoodsDetailsActivity3 with only a goodId extra and no stubbed details answer, so its item
 * stays unloaded, then checks its two buttons in that state. Buying starts no activity. Consulting
 * asks the server for a customer-service id and opens the chat with that id.
 */
package com.selrevo.shoppingMall.Activity;

import android.content.Intent;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.View.Activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The goods page opened from banners, bargains and expert answers, before its details have loaded. */
public class GoodsDetailsActivity3Test extends AppTest {

    private GoodsDetailsActivity3 openUnloaded() {
        GoodsDetailsActivity3 page = Robolectric.buildActivity(GoodsDetailsActivity3.class, new Intent().putExtra("goodId", "79")).setup().get();
        waitUntilAnswered();
        return page;
    }

    @Test
    public void buyingBeforeTheItemHasLoadedDoesNothing() {
        GoodsDetailsActivity3 page = openUnloaded();
        Screens.tap(page.findViewById(R.id.bt_course_buy));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void consultingBeforeTheItemHasLoadedOpensTheChat() {
        signIn("7", "tester");
        // The answer's bind_waiter value is the id the chat is expected to open with.
        answer("webapp/addUserKFidXSid", "{\"success\":true,\"entity\":{\"bind_waiter\":\"kf9\"}}");
        GoodsDetailsActivity3 page = openUnloaded();
        Screens.tap(page.findViewById(R.id.ib_information));
        Intent chat = nextStarted(page);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's targetId is the bind_waiter "kf9" from the answer, although the item never
        // loaded.
        assertEquals("kf9", chat.getStringExtra("targetId"));
    }
}
