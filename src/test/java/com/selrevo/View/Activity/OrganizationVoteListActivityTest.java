/*
 * Exercises the organization vote screens against the mock server: the paged vote list, the detail
 * screen where votes are cast, the voters of one option, deleting a vote, and the publish screen
 * with its checks. The static helpers build the server's JSON. vote makes a vote with two options,
 * A with id 11 and B with id 12, and list wraps one vote in a page carrying the manager flag. Each
 * test registers its answers, opens a screen, waits for the background requests, and reads each
 * sent body from bodies at the index of the matching request.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An organization's votes: the list, voting, who voted for what, publishing a vote. */
public class OrganizationVoteListActivityTest extends OrgsTest {

    /**
     * One option of vote 41, never marked max, with the given count and voted flag.
     */
    static String option(int id, String key, String content, int count, boolean voted) {
        return "{\"id\":" + id + ",\"activityId\":41,\"optionKey\":\"" + key + "\",\"content\":\"" + content
                + "\",\"voteCount\":" + count + ",\"voted\":" + voted + ",\"max\":false}";
    }

    /**
     * When voted is true, option B's count rises from 4 to 5 and B is marked voted, so a refetch
     * after a cast shows the new count. joinCount stays 6 either way. The author becomes userId,
     * and the delete test passes the signed-in id 7 here.
     */
    static String vote(boolean voted, boolean multiple, boolean anonymous, int author) {
        return "{\"id\":41,\"orgId\":21,\"name\":\"年终评选\",\"status\":\"NORMAL\",\"userName\":\"张会长\",\"userId\":" + author
                + ",\"profile\":\"\",\"vip\":false,\"createTime\":\"2024-01-02 10:00:00\",\"endTime\":\"2024-12-31 18:00:00\","
                + "\"multiple\":" + multiple + ",\"anonymous\":" + anonymous + ",\"voted\":" + voted + ",\"joinCount\":6,"
                + "\"optionList\":[" + option(11, "A", "张三", 1, false) + "," + option(12, "B", "李四", voted ? 5 : 4, voted) + "],"
                + "\"userList\":[{\"profile\":\"\",\"vip\":false}]}";
    }

    /**
     * One page of the vote list. The manager flag decides whether the publish entry shows, as
     * waited on at 282.
     */
    static String list(boolean manager, String vote) {
        return "{\"success\":true,\"entity\":{\"manager\":" + manager + ",\"voteList\":[" + vote + "]}}";
    }

    /**
     * An empty second page, which gives the list nothing more to load.
     */
    static final String NO_MORE = "{\"success\":true,\"entity\":{\"manager\":false,\"voteList\":[]}}";

    @Test
    public void aMemberVotesAndSeesWhoChoseTheSameOption() throws Exception {
        signIn("7", "Li");
        // Both pages hit the same path, so they are told apart by the currentPage value in the
        // request body.
        answer("webapp/org/vote/list", "currentPage=1", list(false, vote(false, false, false, 2)));
        answer("webapp/org/vote/list", "currentPage=2", NO_MORE);
        answer("vote/detail/41", "{\"success\":true,\"entity\":" + vote(false, false, false, 2) + "}");
        answer("vote/cast", "{\"success\":true}");
        answer("vote/option/user", "{\"success\":true,\"entity\":{\"optionKey\":\"B\",\"content\":\"李四\",\"voteCount\":5,"
                + "\"userList\":[{\"userName\":\"王五\",\"profile\":\"\",\"createTime\":\"2024-01-03 09:00:00\"}]}}");
        Activity list = open(new Intent(context(), OrganizationVoteListActivity.class).putExtra("Id", 21));
        RecyclerView votes = list.findViewById(R.id.rv_organization_list);
        // The list loads in the background, so this waits until the laid-out rows show the vote's
        // name.
        waitUntil(() -> texts(laidOut(votes)).contains("年终评选"));
        // The row shows the kind of vote and the deadline without its seconds.
        assertTrue(texts(votes), texts(votes).contains("单选") && texts(votes).contains("截止时间:2024-12-31 18:00"));

        votes.getChildAt(0).performClick();
        Activity detail = open(nextStarted(list));
        RecyclerView options = detail.findViewById(R.id.rv_options);
        waitUntil(() -> options.getAdapter() != null && texts(laidOut(options)).contains("B.李四"));
        // Tapping the second row selects option B, id 12. The laidOut call then redraws the
        // selection.
        options.getChildAt(1).findViewById(R.id.ll_opyions).performClick();
        laidOut(options);
        // Each answer wraps the dispatcher before it and checks its own match first, so this newer
        // reply wins. The refresh after the cast then sees B at 5 and the voted state.
        answer("vote/detail/41", "{\"success\":true,\"entity\":" + vote(true, false, false, 2) + "}");
        detail.findViewById(R.id.tv_vote).performClick();
        String cast = bodies.get(requests.indexOf(waitForRequest("vote/cast")));
        // The cast is form-encoded, carrying the vote id and the chosen option's id.
        assertTrue(cast, cast.contains("activityId=41") && cast.contains("optionIds=12"));
        TextView joined = detail.findViewById(R.id.tv_participate_people);
        waitUntil(() -> "6人参与".contentEquals(joined.getText()));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());

        // Once the vote is cast, tapping an option opens its voters instead of selecting it.
        laidOut(options).getChildAt(1).findViewById(R.id.ll_opyions).performClick();
        laidOut(options);
        Intent voters = nextStarted(detail);
        assertEquals(12, voters.getIntExtra("optionId", 0));
        Activity who = open(voters);
        // The voters screen fills its count label from the voteCount 5 of the option/user answer.
        waitUntil(() -> "共有5人选此项".contentEquals(((TextView) who.findViewById(R.id.tv_options1)).getText()));
        assertTrue(texts(laidOut(who.findViewById(R.id.rv_organization_list))).contains("王五"));
    }

    @Test
    public void votersThatFailToLoadLeaveTheOptionScreenEmpty() throws Exception {
        Activity who = open(new Intent(context(), OrganizationVoteOptionsActivity.class).putExtra("optionId", 12));
        // No answer is registered for this path here, so the request gets whatever the base
        // dispatcher gives, and the count label stays empty.
        waitForRequest("vote/option/user");
        waitUntilAnswered();
        assertEquals("", ((TextView) who.findViewById(R.id.tv_options1)).getText().toString());
    }

    @Test
    public void aSingleChoiceWithFewOptionsIsVotedStraightFromTheList() throws Exception {
        signIn("7", "Li");
        answer("webapp/org/vote/list", "currentPage=1", list(false, vote(false, false, false, 2)));
        answer("webapp/org/vote/list", "currentPage=2", NO_MORE);
        answer("vote/cast", "{\"success\":true}");
        Activity list = open(new Intent(context(), OrganizationVoteListActivity.class).putExtra("Id", 21));
        RecyclerView votes = list.findViewById(R.id.rv_organization_list);
        waitUntil(() -> texts(laidOut(votes)).contains("A.张三"));
        // For this vote the list row holds its own option list, and tapping an option casts the
        // vote straight away without a detail screen.
        RecyclerView options = votes.getChildAt(0).findViewById(R.id.rv_options);
        options.getChildAt(0).findViewById(R.id.ll_opyions).performClick();
        // Page 1 is re-answered with the voted vote before the row redraws, so the refresh after
        // the cast shows the voted text.
        answer("webapp/org/vote/list", "currentPage=1", list(false, vote(true, false, false, 2)));
        laidOut(votes);
        // Option A, the first row, has id 11.
        assertTrue(bodies.get(requests.indexOf(waitForRequest("vote/cast"))).contains("optionIds=11"));
        waitUntil(() -> texts(laidOut(votes)).contains("已投票，查看结果"));
        assertEquals("投票成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMultipleChoiceSendsEveryTickAndItsAuthorDeletesIt() throws Exception {
        signIn("7", "Li");
        // Multiple choice and anonymous, written by user 7, the one signed in, so the delete icon
        // is offered.
        answer("vote/detail/41", "{\"success\":true,\"entity\":" + vote(false, true, true, 7) + "}");
        answer("vote/cast", "{\"success\":true}");
        answer("webapp/org/vote/delete", "{\"success\":true}");
        Activity detail = open(new Intent(context(), OrganizationVoteDetailActivity.class).putExtra("Id", 41));
        RecyclerView options = detail.findViewById(R.id.rv_options);
        waitUntil(() -> options.getAdapter() != null && laidOut(options).getChildCount() == 2);
        // The label joins the kind of vote and its anonymity.
        assertEquals("多选（匿名投票）", ((TextView) detail.findViewById(R.id.tv_select)).getText().toString());
        options.getChildAt(0).findViewById(R.id.ll_opyions).performClick();
        options.getChildAt(1).findViewById(R.id.ll_opyions).performClick();
        detail.findViewById(R.id.tv_vote).performClick();
        String cast = bodies.get(requests.indexOf(waitForRequest("vote/cast")));
        // Both ticked ids are sent joined as "11, 12", with the comma and space URL-encoded as %2C
        // and %20.
        assertTrue(cast, cast.contains("optionIds=11%2C%2012"));

        detail.findViewById(R.id.iv_vote_delect).performClick();
        // The delete icon asks for confirmation first, and only the confirm entry sends the
        // delete.
        clickInDialog("确定");
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/org/vote/delete"))).contains("activityId=41"));
        waitUntil(detail::isFinishing);
    }

    @Test
    public void aManagerPublishesAMultipleChoiceVoteWithAThirdOption() throws Exception {
        signIn("7", "Li");
        answer("webapp/org/vote/list", "currentPage=1", list(true, vote(false, false, false, 2)));
        answer("webapp/org/vote/list", "currentPage=2", NO_MORE);
        answer("webapp/org/vote/create", "{\"success\":true,\"entity\":{\"id\":42}}");
        Activity list = open(new Intent(context(), OrganizationVoteListActivity.class).putExtra("Id", 21));
        TextView publishEntry = list.findViewById(R.id.all_column);
        // The publish entry becomes visible only after the page with manager true has loaded.
        waitUntil(() -> publishEntry.getVisibility() == android.view.View.VISIBLE);
        publishEntry.performClick();
        Activity publish = open(nextStarted(list));

        ((EditText) publish.findViewById(R.id.id_editor_detail)).setText("选会长");
        publish.findViewById(R.id.tv_vote).performClick();
        // The 3-character title is under the 5-character minimum. The 6-character title at 289
        // passes.
        assertEquals("投票标题不得少于5个字", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.id_editor_detail)).setText("选下一届会长");
        // A third option row is added, and only two rows are filled, so publishing is refused
        // until row 2 gets text at 297.
        publish.findViewById(R.id.rl_add_optains).performClick();
        ViewGroup options = publish.findViewById(R.id.ll_add);
        for (int i = 0; i < 2; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.ed_optains)).setText("候选" + i);
        }
        publish.findViewById(R.id.tv_vote).performClick();
        assertEquals("请完善投票选项", ShadowToast.getTextOfLatestToast());
        ((EditText) options.getChildAt(2).findViewById(R.id.ed_optains)).setText("候选2");
        // This switch makes the vote multiple choice, and anonymous stays false.
        publish.findViewById(R.id.slidebutton1).performClick();
        publish.findViewById(R.id.tv_vote).performClick();

        String sent = bodies.get(requests.indexOf(waitForRequest("webapp/org/vote/create")));
        assertTrue(sent, sent.contains("\"orgId\":21,\"name\":\"选下一届会长\"") && sent.contains("\"multiple\":true,\"anonymous\":false"));
        assertTrue(sent, sent.contains("[{\"content\":\"候选0\"},{\"content\":\"候选1\"},{\"content\":\"候选2\"}]"));
        // After creating, the screen opens the new vote using the id 42 from the create answer.
        assertEquals(42, nextStarted(publish).getIntExtra("Id", 0));
    }

    @Test
    public void publishingAgainAfterARefusalSendsEachOptionOnce() throws Exception {
        signIn("7", "Li");
        Activity publish = open(new Intent(context(), OrganizationVotePublishActivity.class).putExtra("Id", 21));
        ((EditText) publish.findViewById(R.id.id_editor_detail)).setText("选下一届会长");
        ViewGroup options = publish.findViewById(R.id.ll_add);
        for (int i = 0; i < 2; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.ed_optains)).setText("候选" + i);
        }
        publish.findViewById(R.id.tv_vote).performClick();
        // No create answer is registered here, so the first publish gets the base dispatcher's
        // reply, and the screen stays on the form.
        String create = waitForRequest("webapp/org/vote/create");
        waitUntilAnswered();
        publish.findViewById(R.id.tv_vote).performClick();
        // The same request line must appear twice, showing that the second publish reached the
        // server.
        waitUntil(() -> requests.lastIndexOf(create) != requests.indexOf(create));
        String sent = bodies.get(requests.lastIndexOf(create));
        // The second body must hold just the two options, not the first attempt's options added
        // again.
        assertTrue(sent, sent.contains("[{\"content\":\"候选0\"},{\"content\":\"候选1\"}]"));
    }
}
