/*
 * Checks that a like on a wanted-post row reaches the post that was liked, even when the server's
 * answer arrives after the recycled row view has been rebound to another post. A one-row
 * RecyclerView runs inside a Robolectric activity. The like's answer is held back until the list
 * has swapped its data, then released. Both posts' counts are then read from the shared row.
 */
package com.selrevo.local.adapter;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.local.bean.RecommendLocalServiceBean_new;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The wanted-posts list of an area: type 3 and 5 posts with their likes. */
public class PostWantAreaRvAdapterNewTest extends AppTest {

    /**
     * Parses JSON with Gson, so the post carries the fields the server would send. Every post it
     * makes starts at 2 likes and not liked, which is the base for the later "2" and "3".
     */
    static RecommendLocalServiceBean_new.EntityBean.PostListBean post(int id, String text) {
        return new Gson().fromJson("{\"postId\":" + id + ",\"type\":3,\"username\":\"王五\",\"createTime\":\"2020-05-01 10:15\","
                + "\"postTextList\":\"" + text + "\",\"imgList\":[],\"praiseNum\":2,\"praised\":\"false\"}",
                RecommendLocalServiceBean_new.EntityBean.PostListBean.class);
    }

    @Test
    public void aLikeAnsweredAfterTheRowShowsAnotherPostGoesToItsOwnPost() throws Exception {
        signIn("3", "张三");
        answer("/webapp/shop/postPriase", "{\"success\":true,\"message\":\"\",\"entity\":{\"isPostPraise\":0}}");
        CountDownLatch asked = new CountDownLatch(1);
        // asked is awaited right after the click, and release is counted down only once the rows
        // have been swapped, so the like's answer is held until then.
        CountDownLatch release = holdAnswers("", asked);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        List<RecommendLocalServiceBean_new.EntityBean.PostListBean> liked = Collections.singletonList(post(11, "求购木材"));
        PostWantAreaRvAdapterNew adapter = new PostWantAreaRvAdapterNew(host, 0, liked);
        list.setAdapter(adapter);
        host.setContentView(list);
        Screens.layout(list);
        TextView count = list.getChildAt(0).findViewById(R.id.fabulousTotalNum);
        list.getChildAt(0).findViewById(R.id.ll_give_likes).performClick();
        assertTrue(asked.await(10, TimeUnit.SECONDS));

        adapter.setNewData(Collections.singletonList(post(21, "求购钢管")));
        Screens.layout(list);
        // The same TextView instance now shows post 21, so the held answer lands while the row
        // belongs to another post.
        assertSame(count, list.getChildAt(0).findViewById(R.id.fabulousTotalNum));
        release.countDown();
        waitUntilAnswered();
        // Post 21 keeps its own count of 2, so the answer for post 11 was not written into the
        // recycled view.
        assertEquals("2", count.getText().toString());

        adapter.setNewData(liked);
        Screens.layout(list);
        // Binding post 11 again shows 2 + 1 = 3, so the like was applied to the liked post's data.
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.fabulousTotalNum)).getText().toString());
    }
}
