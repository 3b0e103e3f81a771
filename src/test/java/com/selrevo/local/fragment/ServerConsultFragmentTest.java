/*
 * Runs ServerConsultFragment with type 1 in a bare FragmentActivity to test the list of
 * consultations the signed-in user received. consultation and page build the server's JSON, host
 * adds the fragment synchronously, and findRecycler walks the view tree to reach the list. The
 * tests cover a row that shows the sender's name and last IM message and opens the chat, the empty
 * state's button, and paging that adds one further page and then stops.
 */
package com.selrevo.local.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.View.Activity.ExpertChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The consultations I received (a fragment nothing hosts yet: it runs in a plain activity). */
public class ServerConsultFragmentTest extends AppTest {

    static String consultation(int id, int isover) {
        // orderid is id + 100, so consultation 21 carries order 121. The sender entry's userName
        // u9 is what the chat later receives as its target id.
        return "{\"id\":" + id + ",\"orderid\":" + (id + 100) + ",\"isover\":" + isover + ",\"saveuserid\":3,\"senduserid\":9,"
                + "\"edusenduserlist\":[{\"userName\":\"u9\",\"showName\":\"赵老板\",\"picImg\":\"z.png\"}],\"edusaveuserlist\":[]}";
    }

    /**
     * totalPageSize tells the fragment how many pages exist. The varargs are joined into
     * hjquestionList, so page(1) alone gives an empty list.
     */
    static String page(int totalPages, String... consultations) {
        return "{\"success\":true,\"entity\":{\"totalPageSize\":" + totalPages + ",\"hjquestionList\":["
                + String.join(",", consultations) + "]}}";
    }

    static FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServerConsultFragment fragment = new ServerConsultFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", 1);
        fragment.setArguments(arguments);
        // commitNow makes the fragment's views exist before host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void aReceivedConsultationShowsItsAskerAndLastMessageAndOpensTheChat() {
        signIn("3", "张三");
        // A private text from u9 is delivered to the IM client before the fragment loads, and the
        // row is expected to show it as the last message.
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "u9", "u9",
                TextMessage.obtain("报价多少？"));
        answer("myRecieveConsulationIM?currentPage=1", page(1, consultation(21, 1)));
        FragmentActivity host = host();
        // The list request carries page 1 and the signed-in user id 3.
        assertTrue(waitForRequest("myRecieveConsulationIM").contains("currentPage=1&userid=3"));
        waitUntil(() -> shown(host).contains("报价多少？"));
        assertTrue(shown(host).contains("赵老板"));

        RecyclerView rows = findRecycler(host.findViewById(R.id.cv_consult));
        rows.getChildAt(0).findViewById(R.id.lly_my_consult).performClick();
        Intent chat = nextStarted(host);
        assertEquals(ExpertChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u9", chat.getStringExtra("targetId"));
        // 121 is consultation 21's id plus 100.
        assertEquals(121, chat.getIntExtra("orderId", 0));
        assertEquals(21, chat.getIntExtra("qid", 0));
    }

    /**
     * Depth-first search that returns the first RecyclerView at or below the view, or null when
     * there is none.
     */
    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void noConsultationsOfferToAskAnExpert() {
        signIn("3", "张三");
        answer("myRecieveConsulationIM", page(1));
        FragmentActivity host = host();
        // An empty first page makes the GoConsult button visible.
        waitUntil(() -> host.findViewById(R.id.GoConsult).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.GoConsult).performClick();
        // The expected activity is compared by class name as a string.
        assertEquals("com.selrevo.expert.Activity.ExpertSearchActivity", nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void theNextPageIsAddedOnceAndPagingStopsAtTheLast() {
        signIn("3", "张三");
        String[] firstPage = new String[20];
        // Twenty consultations fill page 1 of 2, and page 2 adds one more.
        for (int i = 0; i < firstPage.length; i++) firstPage[i] = consultation(i + 1, 1);
        answer("myRecieveConsulationIM?currentPage=1", page(2, firstPage));
        answer("myRecieveConsulationIM?currentPage=2", page(2, consultation(22, 0)));
        FragmentActivity host = host();
        waitUntil(() -> shown(host).contains("赵老板"));
        RecyclerView rows = findRecycler(host.findViewById(R.id.cv_consult));
        // Scrolling far past the end asks for page 2.
        rows.scrollBy(0, 100000);
        waitForRequest("currentPage=2");
        waitUntil(() -> rows.getAdapter().getItemCount() == 22);
        // Scrolling to the end again, after the last page, shows the no-more footer instead of
        // asking for page 3.
        rows.scrollBy(0, 100000);
        assertTrue(shown(host).contains("没有更多了"));
        // Exactly two list requests: pages 1 and 2.
        assertEquals(2, countRequests("myRecieveConsulationIM"));
    }

    /**
     * Reads the shared requests list while holding its monitor.
     */
    int countRequests(String part) {
        synchronized (requests) {
            return (int) requests.stream().filter(line -> line.contains(part)).count();
        }
    }
}
