/*
 * A single test binds one review reply to the reply adapter's view holder and taps its praise
 * button, checking the form sent to goods/addClick.
 */
package com.selrevo.shoppingMall.ServerView;

import android.view.LayoutInflater;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.shoppingMall.Bean.ReplyListBean;
import com.selrevo.shoppingMall.ServerBean.CommentLevel_2_Vo;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A reply under an item's review: its praise. */
public class Comment_Level2_ViewTest extends AppTest {

    @Test
    public void praisingAReplySendsTheSignedInUser() {
        signIn("7", "tester");
        ReplyListBean.EntityBean.ReplylistBean reply = new Gson().fromJson(
                "{\"userName\":\"张小三\",\"content\":\"同意\",\"praiseCount\":3,\"count\":0,\"commentId\":41}",
                ReplyListBean.EntityBean.ReplylistBean.class);
        // The reply row is built with the adapter's own holder creation and bind, with no list or
        // activity around it.
        Comment_Level2_View rows = new Comment_Level2_View(context());
        Comment_Level2_View.ViewHolder row = rows.onCreateViewHolder(LayoutInflater.from(context()), null);
        rows.bind(row, new CommentLevel_2_Vo(reply));

        Screens.tap(row.itemView.findViewById(R.id.comment_praise));
        // The body pairs the reply's commentId with the signed-in user id, in that order and with
        // lower-case field names.
        assertEquals("commentid=41&userid=7", bodyOf("goods/addClick"));
    }
}
