/*
 * Robolectric tests drive the expert list screen through its rows, the follow button, paging, the
 * tag filter popup and the name search sheet, and then the matching flow from its intro to the
 * experts of one label. Each test first registers canned JSON with answer, then builds an activity
 * and waits on recorded requests and rendered text. TREE and experts() supply the reply bodies.
 * start() sets the order the other tests rely on: the tag tree is answered, the activity is set
 * up, and the test waits until the first expert's name has rendered.
 */
package com.selrevo.expert.Activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.expert.ExpertTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding an expert: the expert list with its filters, follow and search, and the smart matching. */
public class ExpertSearchActivityTest extends ExpertTest {
    /**
     * Two top-level tags. Tag 1 has price 10 and one child, id 11. Tag 2 has price 20 and no
     * childlist. The filter test picks popup position 1 and so expects tagid=2. The matching test
     * drills from tag 1 into child 11.
     */
    static final String TREE = "{\"success\":true,\"entity\":[{\"id\":1,\"pid\":0,\"tagname\":\"财税\",\"price\":10,"
            + "\"childlist\":[{\"id\":11,\"pid\":1,\"tagname\":\"个税\"}]},{\"id\":2,\"pid\":0,\"tagname\":\"法律\",\"price\":20}]}";

    /**
     * Puts the same expert list under both hjuserinfoList and hjuserList, and the page count both
     * on the entity and inside page. One body can then answer the list, name search and label
     * endpoints. Ids always start at 5 and userids at 50: experts(1, "王老师") gives one expert with
     * id 5 and userid 50.
     */
    static String experts(int pages, String... names) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // A comma precedes every element but the first. isguanzhu is i % 2, so followed and
            // unfollowed alternate. With two names, the second gets id 6, userid 51 and isguanzhu
            // 1, which is why the unfollow step clicks row 1 and expects saveuseridOrQid=51.
            list.append(i > 0 ? "," : "").append("{\"id\":").append(5 + i).append(",\"userid\":").append(50 + i)
                    .append(",\"name\":\"").append(names[i]).append("\",\"career\":\"税务师\",\"qibuprice\":100,\"jiedacishu\":3,")
                    .append("\"guanzhucount\":4,\"isonline\":true,\"isguanzhu\":").append(i % 2)
                    .append(",\"hjtags\":[{\"tagname\":\"税务\"},{\"tagname\":\"审计\"}]}");
        }
        return "{\"success\":true,\"entity\":{\"totalPageSize\":" + pages + ",\"page\":{\"totalPageSize\":" + pages
                + "},\"hjuserinfoList\":[" + list + "],\"hjuserList\":[" + list + "]}}";
    }

    /**
     * Every caller must answer the expert list with a body naming 王老师, or this wait never ends.
     */
    private ExpertSearchActivity start() {
        answer("webapp/hjtagsListtree", TREE);
        ExpertSearchActivity activity = Robolectric.buildActivity(ExpertSearchActivity.class).setup().get();
        // The layout call makes the RecyclerView bind its rows before their text is read.
        waitUntil(() -> texts(layout(activity)).contains("王老师"));
        return activity;
    }

    @Test
    public void listsExpertsAndOpensOne() {
        signIn("77", "user");
        answer("webapp/getNewHjUserInfoLists", experts(1, "王老师"));
        ExpertSearchActivity activity = start();

        // The first list request carries page 1, the signed-in id 77, and tagid 0 and type 0.
        assertTrue(waitForRequest("getNewHjUserInfoLists").contains("currentPage=1&userid=77&tagid=0&type=0"));
        String shown = texts(activity.getWindow().getDecorView());
        // Checked against all text under the decor view. The integer qibuprice 100 is shown with
        // one decimal, and the two hjtags names are joined by two spaces.
        for (String text : new String[]{"税务师", "¥100.0", "咨询量：3", "关注量：4", "(在线)", "税务  审计"}) {
            assertTrue(text, shown.contains(text));
        }
        // Row 0 has isguanzhu 0, so its follow button shows the unfollowed label.
        View row = row(activity.findViewById(R.id.expert_rv), 0);
        assertTrue(findText(row, "关注") != null);
        row.performClick();
        Intent next = nextStarted(activity);
        assertEquals(ExpertDetailActivity.class.getName(), next.getComponent().getClassName());
        // Eid carries the expert's id (5), not its userid (50).
        assertEquals("5", next.getStringExtra("Eid"));
    }

    @Test
    public void followsAtOnceButUnfollowsAfterConfirming() {
        signIn("77", "user");
        answer("webapp/getNewHjUserInfoLists", experts(1, "王老师", "李老师"));
        answer("webapp/setguanzhuOrNot", "{\"success\":true,\"entity\":{\"guanzhucount\":5,\"zixuncount\":3}}");
        ExpertSearchActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.expert_rv);

        // Row 0 is not followed, so the click sends addOrdel=1 at once, with the expert's userid
        // 50. The reply's guanzhucount 5 then replaces the shown count of 4.
        row(list, 0).findViewById(R.id.Follow_LL).performClick();
        assertTrue(waitForRequest("setguanzhuOrNot").contains("senduserid=77&saveuseridOrQid=50&type=0&addOrdel=1"));
        waitUntil(() -> texts(row(list, 0)).contains("关注量：5"));
        assertTrue(texts(row(list, 0)).contains("已关注"));

        // Cleared so the isEmpty check below proves nothing was sent before the dialog was
        // confirmed.
        requests.clear();
        // Row 1 is already followed (isguanzhu 1), so the click only opens the confirmation
        // dialog.
        row(list, 1).findViewById(R.id.Follow_LL).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("您是要对该行家取消关注吗？"));
        assertTrue(requests.isEmpty());
        clickInDialog("是的");
        assertTrue(waitForRequest("setguanzhuOrNot").contains("saveuseridOrQid=51&type=0&addOrdel=0"));
    }

    @Test
    public void morePagesAppendAndATagFilterReloadsTheFirstPage() {
        // Both pages report two pages in total. Waiting for the page-2 name while still finding
        // the page-1 name shows the second page is appended, not swapped in.
        answer("webapp/getNewHjUserInfoLists?currentPage=2", experts(2, "赵老师"));
        answer("webapp/getNewHjUserInfoLists?currentPage=1", experts(2, "王老师"));
        ExpertSearchActivity activity = start();
        waitUntil(() -> texts(layout(activity)).contains("赵老师"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("王老师"));

        // The tag popup is built 50 ms after the tag tree's answer; its first tag then shows.
        waitUntil(() -> texts(activity.findViewById(R.id.expert_type)).contains("财税"));
        activity.findViewById(R.id.expert_type).performClick();
        // The tag list is the latest popup, and its content view is the ListView itself.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView tags = (ListView) popup.getContentView();
        // The layout call creates the ListView's children. Child 1 is the second top-level tag in
        // TREE, id 2.
        layout(tags);
        tags.performItemClick(tags.getChildAt(1), 1, 1);
        // Choosing a tag restarts paging at page 1 with that tag, and the mask shown behind the
        // popup is hidden again.
        assertTrue(waitForRequest("tagid=2").contains("currentPage=1"));
        assertEquals(View.GONE, activity.findViewById(R.id.MaskImage).getVisibility());
    }

    @Test
    public void searchOpensTheSheetOfMatchingExperts() {
        answer("webapp/getNewHjUserInfoLists", experts(1, "王老师"));
        answer("webapp/getHJuserByName", experts(1, "钱老师"));
        ExpertSearchActivity activity = start();
        EditText search = activity.findViewById(R.id.search_content);
        shadowOf(activity).setCurrentFocus(search);
        // With the field empty, the search button only toasts. idle(500) runs the posts delayed up
        // to then.
        activity.findViewById(R.id.search).performClick();
        idle(500);
        assertEquals("请填写搜索内容", toast());

        search.setText("钱");
        // The IME search action takes the same path as a keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
        // The name parameter carries the typed text, URL-encoded.
        assertTrue(waitForRequest("getHJuserByName").contains("currentPage=1&name=%E9%92%B1"));
        // Results open in a dialog sheet, not in the main list. Its first row opens Eid 5, since
        // experts() always starts ids at 5.
        View sheet = dialog().getWindow().getDecorView();
        waitUntil(() -> texts(layout(sheet)).contains("钱老师"));
        row(sheet.findViewById(R.id.foot_question_rv), 0).performClick();
        assertEquals("5", nextStarted(activity).getStringExtra("Eid"));
    }

    @Test
    public void matchingLeadsToTheExpertsOfTheChosenLabel() {
        // The intro shows its dialog after a delay, so idle(1000) lets it appear. A further 500 ms
        // passes before the intro is finishing.
        GoMatchingPageActivity intro = Robolectric.buildActivity(GoMatchingPageActivity.class).setup().get();
        idle(1000);
        clickInDialog("开始匹配");
        assertEquals(GoMatchingSelectActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        idle(500);
        assertTrue(intro.isFinishing());

        // The selector is built directly, with its own tag tree and tag detail answers, rather
        // than from the recorded intent.
        answer("webapp/hjtagsListtree", TREE);
        answer("webapp/getHjtagById", "{\"success\":true,\"entity\":{\"id\":11,\"tagname\":\"个税\",\"description\":\"个人所得税\"}}");
        GoMatchingSelectActivity select = Robolectric.buildActivity(GoMatchingSelectActivity.class).setup().get();
        RecyclerView labels = select.findViewById(R.id.lableRv);
        waitUntil(() -> texts(layout(select)).contains("法律"));
        // Clicking top-level 财税 replaces the list with its children: row 0 now shows child 个税, the
        // breadcrumb shows 财税, and the previous button appears.
        row(labels, 0).performClick();
        assertEquals("个税", texts(row(labels, 0)).trim());
        assertTrue(texts(select.findViewById(R.id.simpleRv)).contains("财税"));
        assertEquals(View.VISIBLE, select.findViewById(R.id.previous).getVisibility());

        // Clicking a child fetches that tag by id (11) and shows its description in a dialog.
        // Confirming passes LableID 11 and Level 2 for a second-level tag.
        row(labels, 0).performClick();
        idle(1000);
        assertTrue(waitForRequest("getHjtagById").contains("id=11"));
        waitUntil(() -> texts(dialog().getWindow().getDecorView()).contains("什么叫做个税"));
        clickInDialog("确定选择");
        Intent next = nextStarted(select);
        assertEquals(ExpertSearchLableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("LableID", 0));
        assertEquals(2, next.getIntExtra("Level", 0));

        answer("webapp/getHJuserByNameAndLevel", experts(1, "孙老师"));
        // The recorded intent is passed on, so the label screen reads LableID 11 and Level 2 and
        // sends them as id=11&level=2.
        ExpertSearchLableActivity experts = Robolectric.buildActivity(ExpertSearchLableActivity.class, next).setup().get();
        assertTrue(waitForRequest("getHJuserByNameAndLevel").contains("id=11&level=2"));
        waitUntil(() -> texts(layout(experts)).contains("孙老师"));
    }

    @Test
    public void leavingTheMatchingIntroAtOnceOpensNoDialog() {
        // Back is pressed and the intro destroyed before its delayed dialog would show. The 1000
        // ms idle then proves the pending post opens nothing on the dead screen.
        org.robolectric.android.controller.ActivityController<GoMatchingPageActivity> intro = Robolectric.buildActivity(GoMatchingPageActivity.class).setup();
        intro.get().findViewById(R.id.ivBack).performClick();
        intro.pause().stop().destroy();
        idle(1000);
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
