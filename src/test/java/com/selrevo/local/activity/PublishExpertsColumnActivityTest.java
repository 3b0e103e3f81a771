/*
 * Drives the expert-column screens under Robolectric against canned server replies. It covers
 * choosing the text kind, filling and sending the editor, and picking a cover or inline picture,
 * which goes through a cloud upload that needs temporary credentials. It also covers keeping a
 * draft on back and editing an existing column. The static helpers build the inputs these flows
 * read: cloudToken forms the credential reply with the help of encrypt, and picture writes a small
 * PNG to the cache directory. Most tests sign in first and register the replies they expect, then
 * wait for those requests before checking the request body, the latest toast or the next started
 * screen.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.RichText.view.RichEditor;
import com.selrevo.View.Activity.EveryEnterpriseInterviewTextActivity;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an expert column: the choice of kind, the editor, the cover uploaded to cloud storage. */
public class PublishExpertsColumnActivityTest extends AppTest {

    /**
     * The server's temporary cloud-storage credentials, in the form the editor reads them: the
     * secrets RSA-encrypted and reversed, the private key in base64 with its first 16 characters
     * reversed.
     */
    static String cloudToken() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key with PKCS#1 padding takes at most 117 bytes of plain text in one block,
        // so the short secrets passed to encrypt fit in a single doFinal call.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String privateKey = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        // Only the first 16 characters are reversed and the rest is appended unchanged, so a key
        // text starting ABCDEFGHIJKLMNOPQR becomes PONMLKJIHGFEDCBAQR.
        String f = new StringBuilder(privateKey.substring(0, 16)).reverse() + privateKey.substring(16);
        // The mangled key text is base64-encoded a second time for field f, and the fields c and d
        // go through encrypt. Field a reappears later as the first part of the stored cover path.
        return "{\"success\":true,\"entity\":{\"a\":\"column-1250000000\",\"b\":\"ap-shanghai\",\"c\":\""
                + encrypt(keys, "DIKsecretId") + "\",\"d\":\"" + encrypt(keys, "yeKterces") + "\",\"e\":\"token\","
                + "\"f\":\"" + Base64.getEncoder().encodeToString(f.getBytes(StandardCharsets.UTF_8)) + "\",\"g\":1,\"h\":4102444800}}";
    }

    /**
     * Reverses the text, encrypts its UTF-8 bytes with the public half of the pair and returns the
     * ciphertext as base64, so "abc" is encrypted as "cba". A reader therefore has to decrypt with
     * the private key and then reverse the result.
     */
    static String encrypt(KeyPair keys, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys.getPublic());
        byte[] reversed = new StringBuilder(text).reverse().toString().getBytes(StandardCharsets.UTF_8);
        return Base64.getEncoder().encodeToString(cipher.doFinal(reversed));
    }

    /**
     * Writes an 8 by 8 PNG to the same cache file name on every call, so each call overwrites the
     * last picture. The try-with-resources closes the stream before the file is returned, so the
     * PNG is complete when it is read.
     */
    static File picture() throws Exception {
        File file = new File(context().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aTextColumnIsPublishedWithItsCoverInCloudStorage() throws Exception {
        signIn("3", "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The replies come in the order the flow meets them: the credentials, then the object key
        // for the cover, then the id of the published column.
        answer("/webapp/qcloud/token/temp", cloudToken());
        answer("/webapp/file/upload/key/generate", "{\"success\":true,\"entity\":{\"key\":\"profile/cover-1.png\"}}");
        answer("/webapp/expert/article/edit", "{\"success\":true,\"entity\":{\"id\":71}}");
        PublishExpertsColumnActivity chooser = Robolectric.buildActivity(PublishExpertsColumnActivity.class).setup().get();
        // Tapping the text entry must start the text editor, and the editor is then built from
        // that same intent so that any extras it carries reach it.
        chooser.findViewById(R.id.rl_ghraphic_information).performClick();
        Intent open = nextStarted(chooser);
        assertEquals(ReleaseExpertsColumnTextActivity.class.getName(), open.getComponent().getClassName());

        ReleaseExpertsColumnTextActivity editor = Robolectric.buildActivity(ReleaseExpertsColumnTextActivity.class, open).setup().get();
        // Sending the untouched form is refused with the required-fields toast before anything is
        // filled in.
        editor.findViewById(R.id.sendApply).performClick();
        assertEquals("请完善必填项", ShadowToast.getTextOfLatestToast());

        File cover = picture();
        editor.findViewById(R.id.iv_select_image).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).getNextStartedActivity(); // the picker is among the started screens too
        // The picker answers with a list of paths under select_result, and one path is enough to
        // start the cover upload.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(cover.getPath()))));
        // The key request asks for an image key, and the key in its reply is the one that shows up
        // in the stored path below.
        assertTrue(waitForRequest("/webapp/file/upload/key/generate").contains("mediaType=IMAGE"));
        waitUntilAnswered();
        // Five seconds of main-looper time let any main-thread work posted after the upload run
        // before the form is filled and sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((EditText) editor.findViewById(R.id.columnTitle)).setText("外贸避坑指南");
        ((RichEditor) editor.findViewById(R.id.richEditText)).setHtml("<p>先看信用证</p>");
        editor.findViewById(R.id.sendApply).performClick();

        // The body is read at the same index as the request line that waitForRequest returned,
        // since the test relies on bodies and requests lining up entry by entry.
        JSONObject sent = new JSONObject(bodies.get(requests.indexOf(waitForRequest("/webapp/expert/article/edit"))));
        assertEquals("外贸避坑指南", sent.getString("title"));
        assertEquals("RICH_TEXT", sent.getString("type"));
        // The id "3" handed to signIn is sent as the number 3.
        assertEquals(3, sent.getInt("userId"));
        // Here the cover value is a URI whose path names a local file. That path ends with the
        // bucket from field a followed by the key from the key reply, and its bytes must equal the
        // picked PNG, so the picture is stored unchanged.
        File stored = new File(Uri.parse(sent.getString("cover")).getPath());
        assertTrue(stored.getPath(), stored.getPath().endsWith("column-1250000000/profile/cover-1.png"));
        assertArrayEquals(Files.readAllBytes(cover.toPath()), Files.readAllBytes(stored.toPath()));
        Intent published = nextStarted(editor);
        assertEquals(EveryEnterpriseInterviewTextActivity.class.getName(), published.getComponent().getClassName());
        // The id 71 from the edit reply is handed on to the published-column screen as postId.
        assertEquals(71, published.getIntExtra("postId", 0));
    }

    @Test
    public void aPictureWhoseUploadOutlastsFiveSecondsStillGoesIntoTheText() throws Exception {
        signIn("3", "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("/webapp/qcloud/token/temp", cloudToken());
        answer("/webapp/file/upload/key/generate", "{\"success\":true,\"entity\":{\"key\":\"profile/text-1.png\"}}");
        CountDownLatch asked = new CountDownLatch(1);
        // The key reply is held back behind the slow latch, and the test waits on asked before
        // letting time pass, so the upload stalls at a known point.
        CountDownLatch slow = holdAnswers("/webapp/file/upload/key/generate", asked);
        ReleaseExpertsColumnTextActivity editor = Robolectric.buildActivity(ReleaseExpertsColumnTextActivity.class).setup().get();
        editor.findViewById(R.id.ll_Image).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).getNextStartedActivity(); // the picker is among the started screens too
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture().getPath()))));
        waitUntil(() -> asked.getCount() == 0);
        // Five seconds of main-looper time pass while the key reply is still held, so any
        // five-second timer on the main thread fires before the upload can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Releasing the reply only now makes the upload end after those five seconds, yet the
        // picture's key must still end up in the editor HTML.
        slow.countDown();
        waitUntilAnswered();
        String html = ((RichEditor) editor.findViewById(R.id.richEditText)).getHtml();
        assertTrue(html, html.contains("profile/text-1.png"));
    }

    @Test
    public void aLargeCoverIsDecodedAtAReducedSize() throws Exception {
        File file = new File(context().getCacheDir(), "large-cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 4000 by 2000 PNG must come back no wider than 2000 pixels. A sample size of 2 would
        // give 2000 by 1000 and pass, while decoding at full size fails.
        Bitmap cover = ReleaseExpertsColumnTextActivity.loadBitmap(file.getPath());
        assertTrue(cover.getWidth() + " px wide", cover.getWidth() <= 2000);
    }

    @Test
    public void aCoverPickedWhileTheSystemEndedTheEditorIsUploadedWhenItComesBack() throws Exception {
        signIn("3", "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The video editor's cover button starts the picker. Only its request code is kept,
        // because the result is delivered to a new instance later.
        ActivityController<ReleaseExpertsColumnVideoActivity> first = Robolectric.buildActivity(ReleaseExpertsColumnVideoActivity.class).setup();
        first.get().findViewById(R.id.iv_select_image).performClick();
        int request = shadowOf(first.get()).getNextStartedActivityForResult().requestCode;

        // The saved state goes through a parcel, as when the system restores the app after ending it.
        Bundle state = new Bundle();
        // Pause, save and stop run in the order the system uses before it ends an activity.
        first.pause().saveInstanceState(state).stop();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel has to be rewound to the start before the bundle can be read back from it.
        parcel.setDataPosition(0);
        ReleaseExpertsColumnVideoActivity editor = Robolectric.buildActivity(ReleaseExpertsColumnVideoActivity.class)
                .setup(Bundle.CREATOR.createFromParcel(parcel)).get();
        // The result arrives with the first editor's request code, so the rebuilt editor has to
        // recognise it from the restored state alone.
        shadowOf(editor).callOnActivityResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture().getPath()))));
        // No credentials reply is registered, so the upload reaches the token request and then
        // fails. Seeing that request at all shows the result was handled after the restore.
        waitForRequest("/webapp/qcloud/token/temp");
        waitUntilAnswered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpublishedColumnIsKeptAsADraftForNextTime() {
        signIn("3", "张三");
        // The second editor below is built from this same intent.
        Intent open = new Intent().putExtra("title", "专家专栏—图文");
        ReleaseExpertsColumnTextActivity editor = Robolectric.buildActivity(ReleaseExpertsColumnTextActivity.class, open).setup().get();
        ((EditText) editor.findViewById(R.id.columnTitle)).setText("外贸避坑指南");
        ((RichEditor) editor.findViewById(R.id.richEditText)).setHtml("<p>先看信用证</p>");
        editor.findViewById(R.id.iv_back).performClick();
        // Going back with unsent content asks whether to keep the edit, and choosing to save
        // closes the editor.
        clickInDialog("保存编辑");
        assertTrue(editor.isFinishing());

        ReleaseExpertsColumnTextActivity again = Robolectric.buildActivity(ReleaseExpertsColumnTextActivity.class, open).setup().get();
        assertEquals("外贸避坑指南", ((EditText) again.findViewById(R.id.columnTitle)).getText().toString());
        // The rich editor's plain text is trimmed, so only the paragraph's words are compared, not
        // the markup or surrounding whitespace.
        assertEquals("先看信用证", ((RichEditor) again.findViewById(R.id.richEditText)).getText().toString().trim());
    }

    @Test
    public void aCoverWithoutCloudCredentialsIsReportedAsNotLoaded() throws Exception {
        signIn("3", "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // No credentials reply is registered in this test, which is what makes the cover upload
        // fail.
        pickACoverThatFailsToUpload(Robolectric.buildActivity(ReleaseExpertsColumnTextActivity.class).setup().get());
    }

    /** Picks a cover that the cloud refuses (no credentials): the editor says it didn't load. */
    private void pickACoverThatFailsToUpload(Activity editor) throws Exception {
        editor.findViewById(R.id.iv_select_image).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).getNextStartedActivity(); // the picker is among the started screens too
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture().getPath()))));
        // Waiting for the token request and then for every reply lets the failure path run before
        // the toast is read.
        waitForRequest("/webapp/qcloud/token/temp");
        waitUntilAnswered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingAColumnSendsItBackUnderItsOwnId() throws Exception {
        signIn("3", "张三");
        // The edit reply carries no entity, so the postId checked at the end can only come from
        // the edit_Id extra.
        answer("/webapp/expert/article/edit", "{\"success\":true}");
        EditReleaseExpertsColumnTextActivity editor = Robolectric.buildActivity(EditReleaseExpertsColumnTextActivity.class,
                new Intent().putExtra("title", "专家专栏—图文").putExtra("edit_title", "外贸避坑指南")
                        .putExtra("edit_cover", "https://cos.example/c.png").putExtra("edit_introduce", "<p>先看信用证</p>")
                        .putExtra("edit_Id", 71)).setup().get();
        // The editor is filled from the edit_ extras before anything is typed.
        assertEquals("外贸避坑指南", ((EditText) editor.findViewById(R.id.columnTitle)).getText().toString());
        ((EditText) editor.findViewById(R.id.columnTitle)).setText("外贸避坑指南（修订）");
        editor.findViewById(R.id.sendApply).performClick();

        JSONObject sent = new JSONObject(bodies.get(requests.indexOf(waitForRequest("/webapp/expert/article/edit"))));
        // The column goes back under id 71 with the changed title and the untouched address from
        // edit_cover.
        assertEquals(71, sent.getInt("id"));
        assertEquals("外贸避坑指南（修订）", sent.getString("title"));
        assertEquals("https://cos.example/c.png", sent.getString("cover"));
        assertEquals(71, nextStarted(editor).getIntExtra("postId", 0));
    }

    @Test
    public void aNewCoverThatFailsToUploadIsNotPublishedAsTheOldOne() throws Exception {
        signIn("3", "张三");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditReleaseExpertsColumnTextActivity editor = Robolectric.buildActivity(EditReleaseExpertsColumnTextActivity.class,
                new Intent().putExtra("title", "专家专栏—图文").putExtra("edit_title", "外贸避坑指南")
                        .putExtra("edit_cover", "https://cos.example/c.png").putExtra("edit_introduce", "<p>先看信用证</p>")
                        .putExtra("edit_Id", 71)).setup().get();
        // After a new cover fails to upload, sending reports missing required fields rather than
        // publishing with the earlier cover from edit_cover.
        pickACoverThatFailsToUpload(editor);
        editor.findViewById(R.id.sendApply).performClick();
        assertEquals("请完善必填项", ShadowToast.getTextOfLatestToast());
    }
}
