/*
 * Shared fake backend for the tests. It is a MockWebServer bound to the port of
 * BuildConfig.BASE_URL with this class as its dispatcher, so the app's configured address reaches
 * it. Tests queue replies per path with on(), dispatch records every request and serves the queued
 * replies, and last() and count() look up requests afterward. idleUntil runs the main looper while
 * polling, so replies that arrive on other threads get delivered. Each instance has to be stopped
 * before the next one can bind the same port.
 */
package talvaren.android.mobileautoclinic;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import talvaren.android.mobileautoclinic.utils.AppPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answers the app's requests on the api.base.url port with replies set per path, and keeps the
 * requests it got.
 */
public class TestServer extends Dispatcher {
    /**
     * Public so a test can install its own dispatcher, which then bypasses both recording and the
     * queued replies.
     */
    public final MockWebServer server = new MockWebServer();
    /**
     * Keys carry a leading slash and are matched against RecordedRequest.getPath, which includes
     * any query string.
     */
    private final Map<String, List<MockResponse>> replies = new HashMap<>();
    /**
     * Every request is kept in arrival order, including requests to paths with no replies.
     */
    public final List<RecordedRequest> requests = new ArrayList<>();

    public TestServer() throws IOException {
        server.setDispatcher(this);
        // Binds a fixed port, so two live instances conflict; that is why every test stops its
        // server.
        server.start(URI.create(BuildConfig.BASE_URL).getPort());
    }

    /** Replies to path in turn; the last reply repeats. */
    public TestServer on(String path, int code, String body) {
        // For example, on("x", 500, ...) twice and then on("x", ...) makes x answer 500, 500, 200,
        // 200 and so on.
        replies.computeIfAbsent("/" + path, p -> new ArrayList<>())
                .add(new MockResponse().setResponseCode(code).setBody(body));
        return this;
    }

    public TestServer on(String path, String body) {
        return on(path, 200, body);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        List<MockResponse> list = replies.get(request.getPath());
        if (list == null) {
            // A path with no queued replies gets a 404, so the app sees a failure instead of
            // waiting.
            return new MockResponse().setResponseCode(404).setBody("{}");
        }
        // Removes the head only while more than one reply remains, so the last reply is never
        // removed and keeps repeating.
        return list.size() > 1 ? list.remove(0) : list.get(0);
    }

    public synchronized RecordedRequest last(String path) {
        // Scans from the end to return the newest match. It returns null when the path was never
        // hit, which tests use to assert that nothing was sent.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getPath().equals("/" + path)) return requests.get(i);
        }
        return null;
    }

    public synchronized long count(String path) {
        return requests.stream().filter(r -> r.getPath().equals("/" + path)).count();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper until condition holds, for at most five seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // The condition is checked after each idle pass, before the deadline test, so it gets one
        // more try after five seconds have passed. A timeout fails the test with "timed out". The
        // 10 ms sleep gives server and network threads time between passes.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The member from the server's reply is stored as logged in and MainActivity opens as a new task. */
    public static void assertSignedIn(Activity activity, String nama, String email, String noHp, long userId, String token) {
        AppPreference pref = new AppPreference(activity);
        assertTrue(pref.getIsLogin());
        assertEquals(nama, pref.getNamaMember());
        assertEquals(email, pref.getEmailMember());
        assertEquals(noHp, pref.getNomorHp());
        assertEquals(userId, pref.getUserId());
        assertEquals(token, pref.getToken());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Only these two flags are masked in, so any other flags on the intent are ignored.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, main.getFlags() & flags);
    }

    /**
     * Three service rows with per-size prices. OrderActivityTest writes them to the database and
     * expects the spinner labels from row B's small, medium and large values.
     */
    public static final String PRICES = "["
            + "{\"kode_service\":\"B\",\"service_name\":\"Basic Wash\",\"mobil\":\"50000\",\"motor\":\"25000\",\"jet_ski\":\"1\",\"ac\":\"2\",\"small\":\"45000\",\"medium\":\"55000\",\"large\":\"70000\"},"
            + "{\"kode_service\":\"P\",\"service_name\":\"Premium Wash\",\"mobil\":\"85000\",\"motor\":\"40000\",\"jet_ski\":\"1\",\"ac\":\"2\",\"small\":\"75000\",\"medium\":\"90000\",\"large\":\"110000\"},"
            + "{\"kode_service\":\"U\",\"service_name\":\"Ultimate Wash\",\"mobil\":\"150000\",\"motor\":\"65000\",\"jet_ski\":\"1\",\"ac\":\"2\",\"small\":\"130000\",\"medium\":\"160000\",\"large\":\"195000\"}]";
}
