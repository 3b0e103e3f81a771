package com.selrevo.View.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.Utils;
import com.donkingliang.imageselector.ImageSelectorActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import static org.robolectric.Shadows.shadowOf;

/** What the company-card and organization tests share: screens, pictures, the COS token. */
public abstract class OrgsTest extends AppTest {

    /** The server answers requests to pathPart whose body holds bodyPart with this JSON. */
    protected void answer(String pathPart, String bodyPart, String json) {
        Dispatcher others = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String body = request.getBody().clone().readUtf8();
                if (!request.getPath().contains(pathPart) || !body.contains(bodyPart)) {
                    return others.dispatch(request);
                }
                requests.add(request.getMethod() + " " + request.getPath());
                bodies.add(body);
                return new MockResponse().setBody(json);
            }
        });
    }

    /** The organization's home page for a member or not, a manager or not. */
    protected static String home(boolean member, boolean manager, boolean needCode) {
        return "{\"success\":true,\"entity\":{\"info\":{\"userId\":2,\"countMember\":12,\"invitationCode\":\"8866\","
                + "\"profile\":\"https://img/org.png\",\"name\":\"青年商会\",\"needCode\":" + needCode + "},"
                + "\"member\":" + member + ",\"manager\":" + manager + ",\"memberList\":[{\"name\":\"张会长\",\"post\":\"会长\"}],"
                + "\"noticeList\":[],\"newsList\":[],\"moreVoteForClosed\":false,\"moreVoteForProgress\":false,"
                + "\"morePaperForClosed\":false,\"morePaperForProgress\":false,\"moreNotice\":false,\"moreNews\":false}}";
    }

    protected static String member(int id, String name, boolean master) {
        return "{\"id\":" + id + ",\"userId\":" + id + ",\"userImId\":\"im" + id + "\",\"name\":\"" + name + "\",\"nickname\":\"\","
                + "\"description\":\"恒通钢铁\",\"post\":\"\",\"postLevel\":0,\"masterFlag\":" + master + ",\"mobiles\":[\"1380000" + id + "\"]}";
    }

    /** Signs in a user whose sign-in also stored a mobile number, as the sign-in screens do. */
    protected static void signIn(String userId, String userName, String mobile) {
        signIn(userId, userName);
        new LocalStore(context()).LocalEditor().putString("Mobile", mobile).commit();
    }

    /** Starts the screen an intent names, as the system would. */
    protected static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Clicks a view bound with ButterKnife's @OnClick or guarded by Utils.isFastClick: both ignore
     * a click that follows another too soon (ButterKnife until the main looper has run once more,
     * which an earlier test may never have let happen).
     */
    protected static void clickBound(View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A screen's private list, read only to wait for background work (such as uploads) that the
     * screen shows no sign of.
     */
    protected static List<?> privateList(Activity screen, String name) {
        try {
            Field list = screen.getClass().getDeclaredField(name);
            list.setAccessible(true);
            return (List<?>) list.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper's tasks due within the next ms milliseconds. */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets a list lay out its rows. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** A small PNG in the app's cache, as the system picker would hand it. */
    protected static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    protected static void allowPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Answers the picker the screen has just opened: the picker stand-in asks the system picker,
     * which gives the file, and the screen gets the picker's result.
     */
    protected static void pick(Activity screen, File file) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImageSelectorActivity.class, asked.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitUntil(picker::isFinishing);
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Answers the system picker that the screen (through the picture selector) has opened. */
    protected static void answerSystemPicker(Activity screen, File file) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The server's temporary COS credentials, in the shape the screens decode. */
    protected static String cosToken() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String key = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        String f = new StringBuilder(key.substring(0, 16)).reverse() + key.substring(16);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        String c = Base64.getEncoder().encodeToString(cipher.doFinal("dIterces".getBytes()));
        String d = Base64.getEncoder().encodeToString(cipher.doFinal("yeKterces".getBytes()));
        return "{\"success\":true,\"entity\":{\"a\":\"cards\",\"b\":\"ap-test\",\"c\":\"" + c + "\",\"d\":\"" + d
                + "\",\"e\":\"session\",\"f\":\"" + Base64.getEncoder().encodeToString(f.getBytes()) + "\",\"g\":0,\"h\":4102444800}}";
    }

    /** Where the COS stand-in stores an uploaded object. */
    protected static File stored(String bucket, String key) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "cos/" + bucket + "/" + key);
    }
}
