package com.selrevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selrevo.Utils.LocalStore;
import com.selrevo.service.HomeBindService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app's server is a MockWebServer (the app.server setting points every
 * HTTP stand-in at it) that answers each request whose path contains a registered part with that
 * body, and anything else with the server's failure body.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;
    /** Request lines (method, path and query) in the order the server got them. */
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    /** Bodies of the requests, in the same order. */
    protected final List<String> bodies = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = Collections.synchronizedMap(new LinkedHashMap<>());

    @Before
    public void startServer() throws Exception {
        // ButterKnife lets one click through per main-looper turn and re-enables clicks from a
        // posted runnable; a test that ended before its looper idled would leave them disabled.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The app's tap guards keep the real time of the last tap in statics that outlive a test;
        // each test is a new user's first tap.
        for (Class<?> guarded : new Class<?>[]{com.selrevo.Utils.Utils.class, com.selrevo.Utils.DoubleClickHelper.class,
                com.selrevo.local.activity.NewBrowsePostActivity.class, com.selrevo.local.activity.BrowsePostActivity.class,
                com.selrevo.View.Activity.HomeActivity.class, com.selrevo.View.Activity.CourseBuyActivity.class}) {
            java.lang.reflect.Field lastClickTime = guarded.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0);
        }
        // FileProvider keeps each authority's folders in a static cache; each test has new folders.
        java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) { // a request line shows only with its body
                    bodies.add(request.getBody().readUtf8());
                    requests.add(request.getMethod() + " " + request.getPath());
                }
                synchronized (answers) {
                    for (Map.Entry<String, String> answer : answers.entrySet()) {
                        if (request.getPath().contains(answer.getKey())) {
                            return new MockResponse().setBody(answer.getValue());
                        }
                    }
                }
                return new MockResponse().setBody("{\"success\":false,\"message\":\"no data\"}");
            }
        });
        server.start();
        System.setProperty("app.server", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // A call still queued when the test ends would be sent on to the next test's server.
        for (int i = 0; i < 80 && callsOut() > 0; i++) {
            Thread.sleep(25);
        }
        System.clearProperty("app.server");
        server.shutdown();
        // The process ends with the test: its services stop and its screens' EventBus subscriptions go.
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        services.clear();
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static final List<ServiceController<?>> services = new ArrayList<>();

    /** Binding HomeBindService hands HomeActivity the service's own binder, as the system does. */
    protected static HomeBindService serveHomeBinding() {
        ServiceController<HomeBindService> service = Robolectric.buildService(HomeBindService.class).create();
        services.add(service);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), HomeBindService.class), service.get().onBind(null));
        return service.get();
    }

    /** The server answers requests whose path contains pathPart with this JSON. */
    protected void answer(String pathPart, String json) {
        answers.put(pathPart, json);
    }

    /**
     * Holds back the answers to requests whose path contains pathPart until the returned latch is
     * counted down (10 s at most); asked is counted down as each such request arrives.
     */
    protected CountDownLatch holdAnswers(String pathPart, CountDownLatch asked) {
        Dispatcher answers = server.getDispatcher();
        CountDownLatch release = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains(pathPart)) {
                    asked.countDown();
                    release.await(10, TimeUnit.SECONDS);
                }
                return answers.dispatch(request);
            }
        });
        return release;
    }

    /** Stores a signed-in user the way the sign-in screens do. */
    protected static void signIn(String userId, String userName) {
        new LocalStore(context()).LocalEditor()
                .putString("userid", userId)
                .putString("UserName", userName)
                .putString("RuserName", userName)
                .commit();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds (HTTP answers arrive from other threads); a
     * condition that fails an assertion meanwhile is not yet met.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (AssertionError notYet) {
                if (i == 799) {
                    throw notYet;
                }
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the app's HTTP calls have all been answered and their answers handled. */
    protected static void waitUntilAnswered() {
        waitUntil(() -> callsOut() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The app's HTTP calls queued or running, on both its clients. */
    private static int callsOut() {
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        okhttp3.Dispatcher others = standin.AppServer.client().dispatcher();
        return calls.queuedCallsCount() + calls.runningCallsCount() + others.queuedCallsCount() + others.runningCallsCount();
    }

    /** Waits until a request whose line contains part has come in, and returns its line. */
    protected String waitForRequest(String part) {
        String[] found = new String[1];
        waitUntil(() -> {
            synchronized (requests) {
                for (String line : requests) {
                    if (line.contains(part)) {
                        found[0] = line;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** From now on, the URL of each okhttputils request as the app makes it, before the app.server setting moves it here. */
    protected static List<String> urlsMade() {
        List<String> made = new CopyOnWriteArrayList<>();
        com.zhy.http.okhttp.OkHttpUtils.initClient(com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    made.add(chain.request().url().toString());
                    return chain.proceed(chain.request());
                }).build());
        return made;
    }

    /** The body of the first request whose line contains part (waiting for it). */
    protected String bodyOf(String part) {
        return bodies.get(requests.indexOf(waitForRequest(part)));
    }

    /** The conversation's messages in the IM stand-in, newest first. */
    protected static List<io.rong.imlib.model.Message> imHistory(io.rong.imlib.model.Conversation.ConversationType type, String targetId) {
        @SuppressWarnings("unchecked") List<io.rong.imlib.model.Message>[] found = new List[1];
        io.rong.imlib.RongIMClient.getInstance().getHistoryMessages(type, targetId, null, Long.MAX_VALUE, 100,
                io.rong.imlib.RongCommonDefine.GetMessageDirection.FRONT,
                new io.rong.imlib.RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                    @Override
                    public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                        found[0] = messages;
                    }

                    @Override
                    public void onError(io.rong.imlib.RongIMClient.ErrorCode errorCode) {
                    }
                });
        waitUntil(() -> found[0] != null);
        return found[0];
    }

    /** The screen the activity opened next (waiting for it). */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first view under root whose text is text. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays the screen out as a 1080x1920 display would, so lists bind their rows. */
    protected static View layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    /** Every text the laid-out screen shows. */
    protected static String shown(Activity activity) {
        return texts(layout(activity));
    }

    /** Every text shown under root, joined by newlines. */
    protected static String texts(View root) {
        StringBuilder all = new StringBuilder();
        collect(root, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /** Types the word into the screen's search field and presses the keyboard's search key. */
    protected static void search(Activity activity, String word) {
        TextView field = activity.findViewById(R.id.et_search);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Clicks the view with this text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        View view = findText(dialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
