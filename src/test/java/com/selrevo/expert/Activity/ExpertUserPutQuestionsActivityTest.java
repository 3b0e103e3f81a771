/*
 * Robolectric tests cover the ask-a-question screen: the field popup sets the price and the tag
 * row, at most three tags can be chosen, album pictures are added and deleted, and submitting only
 * toasts. start() answers a tag tree and waits until the first field's price 10 shows as "10.0".
 * tag() reads the FlowLayout child at a position. list() descends through the popup's content to
 * its ListView.
 */
package com.selrevo.expert.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.customView.FlowLayout;
import com.selrevo.expert.ExpertTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking a question: the question's tags and price, its pictures, and the submit that is not open yet. */
public class ExpertUserPutQuestionsActivityTest extends ExpertTest {
    /**
     * Field 1 has price 10 and four child tags, enough to go past the three-tag limit. Field 2 has
     * price 20 and one child, which replaces the whole tag row when chosen.
     */
    private static final String TREE = "{\"success\":true,\"entity\":[{\"id\":1,\"pid\":0,\"tagname\":\"财税\",\"price\":10,"
            + "\"childlist\":[{\"id\":11,\"pid\":1,\"tagname\":\"个税\"},{\"id\":12,\"pid\":1,\"tagname\":\"社保\"},"
            + "{\"id\":13,\"pid\":1,\"tagname\":\"发票\"},{\"id\":14,\"pid\":1,\"tagname\":\"审计\"}]},"
            + "{\"id\":2,\"pid\":0,\"tagname\":\"法律\",\"price\":20,\"childlist\":[{\"id\":21,\"pid\":2,\"tagname\":\"合同\"}]}]}";

    private ExpertUserPutQuestionsActivity start() {
        answer("webapp/hjtagsListtree", TREE);
        ExpertUserPutQuestionsActivity activity = Robolectric.buildActivity(ExpertUserPutQuestionsActivity.class).setup().get();
        waitUntil(() -> "10.0".contentEquals(((TextView) activity.findViewById(R.id.payPriceText)).getText()));
        return activity;
    }

    private static TextView tag(Activity activity, int position) {
        return (TextView) ((FlowLayout) activity.findViewById(R.id.flowLayout)).getChildAt(position);
    }

    /**
     * Follows child 0 at each level until it reaches a ListView. A non-list leaf on that path
     * fails the cast.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        return list(((android.view.ViewGroup) view).getChildAt(0));
    }

    @Test
    public void choosesTheFieldAndItsPriceButSubmittingIsNotOpenYet() {
        ExpertUserPutQuestionsActivity activity = start();
        assertEquals("财税", ((TextView) activity.findViewById(R.id.lable_lv1)).getText().toString());
        assertEquals("个税", tag(activity, 0).getText().toString());
        // The first tag of the default field starts selected.
        assertTrue(tag(activity, 0).isSelected());

        activity.findViewById(R.id.lable_lv1).performClick();
        // The mask shows while the field popup is open.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.MaskImage).getVisibility());
        ListView fields = list(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView());
        layout(fields);
        // Item 1 is 法律: the field label, the price (20 shown as "20.0") and the tag row (now only
        // 合同) all follow.
        fields.performItemClick(fields.getChildAt(1), 1, 1);
        assertEquals("法律", ((TextView) activity.findViewById(R.id.lable_lv1)).getText().toString());
        assertEquals("20.0", ((TextView) activity.findViewById(R.id.payPriceText)).getText().toString());
        assertEquals("合同", tag(activity, 0).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.MaskImage).getVisibility());

        // idle(0) runs pending posts before the submit tap.
        idle(0);
        activity.findViewById(R.id.llfoot).performClick();
        assertEquals("功能暂未开放,尽请期待", toast());
        waitUntilAnswered();
        // No upload request goes out, only the toast.
        assertTrue(requests.stream().noneMatch(line -> line.contains("appuploadfilesforquestion")));
    }

    @Test
    public void aFieldWithoutTagsOffersNone() {
        // An empty childlist leaves the FlowLayout with no children at all.
        answer("webapp/hjtagsListtree", "{\"success\":true,\"entity\":[{\"id\":1,\"pid\":0,\"tagname\":\"财税\",\"price\":10,\"childlist\":[]}]}");
        ExpertUserPutQuestionsActivity activity = Robolectric.buildActivity(ExpertUserPutQuestionsActivity.class).setup().get();
        waitUntil(() -> "10.0".contentEquals(((TextView) activity.findViewById(R.id.payPriceText)).getText()));
        assertEquals(0, ((FlowLayout) activity.findViewById(R.id.flowLayout)).getChildCount());
    }

    @Test
    public void atMostThreeTagsAreChosen() {
        ExpertUserPutQuestionsActivity activity = start();
        // Tag 0 is already selected, so tags 1 and 2 make three. Tag 3 is then refused with a
        // toast and stays unselected.
        tag(activity, 1).performClick();
        tag(activity, 2).performClick();
        tag(activity, 3).performClick();
        assertEquals("只能选择3个标签", toast());
        assertFalse(tag(activity, 3).isSelected());

        // Deselecting tag 0 frees a slot, so tag 3 can be chosen.
        tag(activity, 0).performClick();
        assertFalse(tag(activity, 0).isSelected());
        tag(activity, 3).performClick();
        assertTrue(tag(activity, 3).isSelected());
    }

    @Test
    public void addsAlbumPicturesAndDeletesThem() throws Exception {
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ExpertUserPutQuestionsActivity activity = start();
        RecyclerView photos = activity.findViewById(R.id.photo_rv);
        // A real 40 x 30 PNG is written, rather than arbitrary bytes.
        File picture = new File(context().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Before any pick, the photo list holds only the add cell at position 0.
        row(photos, 0).findViewById(R.id.add_photo).performClick();
        View choose = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        choose.findViewById(R.id.tv_selectpopup_btn_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is launched with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // After one pick, the adapter holds two items: the photo at 0 (normal_rl visible) and the
        // add cell moved to 1. Delete removes the photo and leaves one item.
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().size());
        assertEquals(View.VISIBLE, row(photos, 0).findViewById(R.id.normal_rl).getVisibility());
        assertEquals(View.VISIBLE, row(photos, 1).findViewById(R.id.add_photo).getVisibility());
        row(photos, 0).findViewById(R.id.delete).performClick();
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().size());
    }
}
