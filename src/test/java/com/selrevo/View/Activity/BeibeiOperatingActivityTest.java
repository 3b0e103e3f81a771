/*
 * Checks BeibeiOperatingActivity for site tea.example, id b1: its visitor counts, the visitor list
 * and the pages a visitor opened, and its three fragments for the site check, the banned-word scan
 * and keyword rankings. open() starts the activity with the site's name and id extras, and
 * fragment() lays it out and picks the fragment of a given class from its fragment manager. Each
 * test sets the server replies, clicks, then polls with waitUntil because replies arrive off the
 * main thread, and checks both the shown texts and the request bodies.
 */
package com.selrevo.View.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrevo.R;
import com.selrevo.View.Fragment.OperatingFragment1;
import com.selrevo.View.Fragment.OperatingFragment2;
import com.selrevo.View.Fragment.OperatingFragment3;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A Beibei site's operations: visitor counts and lists, the site check, the banned-word scan and rankings. */
public class BeibeiOperatingActivityTest extends ScreenTest {

    @Before
    public void signedIn() {
        signIn("42", "u42");
        // Every test shares these counts: today 3, the last seven days 0, the month 12.
        answer("site/visit/statistics", "{\"success\":true,\"entity\":{\"today\":3,\"seven\":0,\"month\":12}}");
    }

    @Test
    public void todaysVisitorsOpenTheirPages() {
        answer("site/visit/list", "{\"entity\":[{\"ip\":\"1.2.3.4\",\"city\":\"杭州\",\"pageNum\":2,\"time\":\"10:20\"}]}");
        answer("site/visit/detail", "{\"entity\":[{\"url\":\"https://tea.example/a\",\"time\":\"10:21\",\"duration\":\"30秒\"}]}");
        BeibeiOperatingActivity activity = open();
        // Counts show with the 人 suffix; contentEquals compares the TextView's CharSequence
        // directly.
        waitUntil(() -> "3人".contentEquals(((TextView) activity.findViewById(R.id.tv_day_number)).getText()));
        assertEquals("12人", texts(activity.findViewById(R.id.tv_mouth_number)).trim());

        click(activity.findViewById(R.id.rl1));
        Intent listIntent = nextStarted(activity);
        // rl1 opens today's list, so durationType is DATE, and the list request sends it with page
        // 1.
        assertEquals("DATE", listIntent.getStringExtra("durationType"));
        VisitorListActivity list = Robolectric.buildActivity(VisitorListActivity.class, listIntent).setup().get();
        View listScreen = list.getWindow().getDecorView();
        waitUntil(() -> ShopDataActivityTest.layoutTall(list) && findText(listScreen, "1.2.3.4") != null);
        assertTrue(bodyOf("site/visit/list").contains("domain=tea.example&currentPage=1&durationType=DATE"));
        // The row shows pageNum 2 as 访问页面：2; clicking it opens that visitor's pages, keyed by ip.
        click(findText(listScreen, "访问页面：2"));

        Intent pageIntent = nextStarted(list);
        assertEquals("1.2.3.4", pageIntent.getStringExtra("ip"));
        VisitorPageActivity page = Robolectric.buildActivity(VisitorPageActivity.class, pageIntent).setup().get();
        waitUntil(() -> ShopDataActivityTest.layoutTall(page) && findText(page.getWindow().getDecorView(), "访问页面：https://tea.example/a") != null);
    }

    @Test
    public void theSiteCheckShowsEachItemAndTheScanListsTheBannedWordsFound() {
        // progress 100 with a taskList gives the finished scan; the progress request sends the
        // task id t1 returned by site/check/content.
        answer("site/check/content/progress", "{\"success\":true,\"entity\":{\"id\":\"t1\",\"progress\":100,"
                + "\"taskList\":[{\"url\":\"https://tea.example/a\",\"words\":\"最好\"}]}}");
        answer("site/check/content", "{\"success\":true,\"code\":0,\"entity\":{\"id\":\"t1\"}}");
        // The check reply's statusCode 200 shows as 200 and its duration 0.5 as 0.5秒.
        answer("beibei/site/check", "{\"success\":true,\"entity\":{\"statusCode\":200,\"duration\":0.5,\"robots\":true,"
                + "\"h1\":true,\"iframe\":false,\"title\":true,\"keywords\":false,\"description\":true}}");
        BeibeiOperatingActivity activity = open();
        View check = fragment(activity, OperatingFragment1.class).getView();
        // The check fragment fills in once its reply arrives, so the test polls on the HTTP status
        // text.
        waitUntil(() -> "200".equals(texts(check.findViewById(R.id.tv_http)).trim()));
        assertEquals("异常", texts(check.findViewById(R.id.tv_dgbq)).trim());
        assertEquals("异常", texts(check.findViewById(R.id.tv_wzgjc)).trim());
        assertEquals("0.5秒", texts(check.findViewById(R.id.tv_wzxysj)).trim());

        View scan = fragment(activity, OperatingFragment2.class).getView();
        click(scan.findViewById(R.id.tv_jiance));
        waitUntil(() -> ShopDataActivityTest.layoutTall(activity) && findText(scan, "最好") != null);
        assertTrue(bodyOf("site/check/content/progress").contains("taskId=t1"));
        // Clicking a scan result copies its URL to the clipboard and shows a toast.
        click(scan.findViewById(R.id.ll));
        assertEquals("网址复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("https://tea.example/a", ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aKeywordIsNeededToRankAndItsRankIsShown() {
        // rank 3 shows as 第3名, and rank 0 shows as 暂未收录.
        answer("site/rank/progress", "{\"success\":true,\"entity\":{\"id\":\"r1\",\"progress\":100,"
                + "\"rankList\":[{\"keyword\":\"龙井\",\"rank\":3},{\"keyword\":\"绿茶\",\"rank\":0}]}}");
        answer("site/rank", "{\"success\":true,\"entity\":{\"id\":\"r1\"}}");
        BeibeiOperatingActivity activity = open();
        View rank = fragment(activity, OperatingFragment3.class).getView();
        // With an empty keyword only a toast appears.
        click(rank.findViewById(R.id.tv_rank_register));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        ((EditText) rank.findViewById(R.id.et_keyword)).setText("龙井");
        click(rank.findViewById(R.id.tv_rank_register));
        waitUntil(() -> ShopDataActivityTest.layoutTall(activity) && findText(rank, "第3名") != null);
        assertNotNull(findText(rank, "暂未收录"));
        // The keyword is sent as UTF-8 percent escapes: 龙井 becomes %E9%BE%99%E4%BA%95.
        assertTrue(bodyOf("site/rank").contains("domain=tea.example&keyword=%E9%BE%99%E4%BA%95"));
    }

    private BeibeiOperatingActivity open() {
        return Robolectric.buildActivity(BeibeiOperatingActivity.class, new Intent(context(), BeibeiOperatingActivity.class)
                .putExtra("name", "tea.example").putExtra("id", "b1")).setup().get();
    }

    /**
     * Lays out the activity, then returns the first added fragment of the given class, or fails
     * naming that class when none is found.
     */
    private static Fragment fragment(BeibeiOperatingActivity activity, Class<? extends Fragment> type) {
        ShopDataActivityTest.layoutTall(activity);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
