/*
 * Robolectric tests of an organization's article list, article detail and the notice publishing
 * form. Two helpers build the paged list reply and single article entries. The list test follows a
 * row click into the detail screen, and the news test checks that paging goes on until an empty
 * page. The publish test starts from the company organization page, uploads a picture, and checks
 * the posted JSON.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.local.activity.YiShangNumberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An organization's notices and news: the list, an article, publishing one. */
public class OrganizationArticleListActivityTest extends OrgsTest {

    /**
     * Builds one page of the list reply around the given article JSON strings; countMember 12 is
     * the denominator of the read counter shown on notices, and an empty call gives the empty page
     * that ends paging.
     */
    static String page(String... articles) {
        return "{\"success\":true,\"entity\":{\"orgName\":\"青年商会\",\"profile\":\"\",\"countMember\":12,\"articleList\":["
                + String.join(",", articles) + "]}}";
    }

    /**
     * Builds one article entry; countRead 3 is the numerator of the read counter.
     */
    static String article(int id, String type, String name) {
        return "{\"id\":" + id + ",\"contentType\":\"" + type + "\",\"name\":\"" + name + "\",\"createTime\":\"2024-01-02 10:00:00\",\"countRead\":3}";
    }

    @Test
    public void aNoticeInTheListOpensWithItsText() throws Exception {
        signIn("7", "Li");
        answer("article/list/1", page(article(1, "NOTICE", "年会通知")));
        // An empty second page stops the list from asking further.
        answer("article/list/2", page());
        answer("article/detail/1", "{\"success\":true,\"entity\":{\"name\":\"年会通知\",\"contentType\":\"NOTICE\",\"orgId\":21,"
                + "\"createTime\":\"2024-01-02 10:00\",\"content\":\"周五晚七点\",\"imgList\":[]}}");
        Activity list = open(new Intent(context(), OrganizationArticleListActivity.class)
                .putExtra("title", "公告").putExtra("contentType", "NOTICE").putExtra("orgId", 21));
        RecyclerView rows = list.findViewById(R.id.rv_organization_list);
        waitUntil(() -> rows.getAdapter().getItemCount() >= 1 && texts(laidOut(rows)).contains("年会通知"));
        // The row shows "(3/12已读)", the article's countRead over the page's countMember, and the
        // creation time cut to its date part.
        assertTrue(texts(rows), texts(rows).contains("(3/12已读)") && texts(rows).contains("2024-01-02"));
        // The list request must carry the content type from the intent extra.
        assertTrue(bodies.get(requests.indexOf(waitForRequest("article/list/1"))).contains("contentType=NOTICE"));

        rows.getChildAt(0).performClick();
        Intent opened = nextStarted(list);
        // The detail screen is keyed by the article id under the extra "Id".
        assertEquals(1, opened.getIntExtra("Id", 0));
        Activity detail = open(opened);
        TextView content = detail.findViewById(R.id.content);
        waitUntil(() -> "周五晚七点".contentEquals(content.getText()));
        assertEquals("年会通知", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void newsPageOnWithoutReadCounts() throws Exception {
        signIn("7", "Li");
        answer("article/list/1", page(article(1, "NEWS", "新闻一")));
        answer("article/list/2", page(article(2, "NEWS", "新闻二")));
        answer("article/list/3", page());
        Activity list = open(new Intent(context(), OrganizationArticleListActivity.class)
                .putExtra("title", "新闻动态").putExtra("contentType", "NEWS").putExtra("orgId", 21));
        RecyclerView rows = list.findViewById(R.id.rv_organization_list);
        // The wait ends only after page 3 is requested, proving page 2 loaded and paging
        // continued.
        waitUntil(() -> texts(laidOut(rows)).contains("新闻二") && requests.toString().contains("article/list/3"));
        // News rows carry no read counter, unlike notices.
        assertTrue(texts(rows).contains("新闻一") && !texts(rows).contains("已读"));
    }

    @Test
    public void aManagerPublishesANoticeWithAPictureFromTheCompanyOrganizationPage() throws Exception {
        signIn("7", "Li");
        allowPictures();
        // The vip, home, upload and edit replies must all be in place before the page opens,
        // because the publish entry only shows once the home reply arrives.
        answer("vip/home", "{\"success\":true,\"entity\":{\"vip\":true}}");
        answer("webapp/org/home/31", home(true, true, false));
        answer("image/appPostImgs", "{\"success\":true,\"entity\":[{\"url\":\"orgImg/n.jpg\"}]}");
        answer("webapp/org/article/edit", "{\"success\":true}");
        Activity page = open(new Intent(context(), YiShangNumberActivity.class).putExtra("YSH_id", 31));
        waitForRequest("webapp/org/home/31");
        waitUntil(() -> page.findViewById(R.id.ll_organization_announcement_publish).getVisibility() == android.view.View.VISIBLE);
        page.findViewById(R.id.ll_organization_announcement_publish).performClick();
        Activity publish = open(nextStarted(page));
        assertEquals("发布公告", ((TextView) publish.findViewById(R.id.bus_name)).getText().toString());

        ((EditText) publish.findViewById(R.id.et_title)).setText("年会通知");
        ((EditText) publish.findViewById(R.id.richEditText)).setText("周五晚七点");
        RecyclerView grid = publish.findViewById(R.id.recycler);
        // The first grid cell is the add-picture slot that opens the system picker.
        laidOut(grid).getChildAt(0).findViewById(R.id.fiv).performClick();
        answerSystemPicker(publish, picture("notice.png"));
        // The send click must wait until the upload reply's url is in the activity's private
        // urlList, or the picture would be missing from the request.
        waitUntil(() -> privateList(publish, "urlList").contains("orgImg/n.jpg"));
        clickBound(publish.findViewById(R.id.sendApply));
        String sent = bodies.get(requests.indexOf(waitForRequest("webapp/org/article/edit")));
        // The posted JSON escapes the slash in the image url, hence the match on "orgImg\/n.jpg".
        assertTrue(sent, sent.contains("\"orgId\":31") && sent.contains("\"contentType\":\"NOTICE\"") && sent.contains("orgImg\\/n.jpg"));
        waitUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
