/*
 * Tests how ApiService's profile call handles 401 answers, run under Robolectric against a local
 * TestServer. setUp stores a user id, email and token in AppPreference before each test, and
 * tearDown stops the server. The profile helper starts the asynchronous call and waits until a
 * response arrives, failing the test on a network error. Each test queues server answers, then
 * checks the request counts, headers and bodies the client sent, and the token left in
 * preferences.
 */
package talvaren.android.mobileautoclinic.network;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import talvaren.android.mobileautoclinic.TestServer;
import talvaren.android.mobileautoclinic.model.ProfileUser;
import talvaren.android.mobileautoclinic.utils.AppPreference;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private TestServer server;
    private AppPreference pref;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        pref = new AppPreference(RuntimeEnvironment.getApplication());
        // Seeds the stored values the asserts rely on: the first profile request must carry
        // "Bearer old", and the refresh form must carry user_id=7 and this email.
        pref.setUserId(7);
        pref.setEmailMember("budi@x.id");
        pref.setToken("old");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private Response<ProfileUser> profile() {
        // The callback can run after profileUser returns, so the response is handed over through
        // an AtomicReference and polled by idleUntil.
        AtomicReference<Response<ProfileUser>> got = new AtomicReference<>();
        new ApiService(RuntimeEnvironment.getApplication()).profileUser(new Callback<ProfileUser>() {
            @Override
            public void onResponse(Call<ProfileUser> call, Response<ProfileUser> response) {
                got.set(response);
            }

            @Override
            public void onFailure(Call<ProfileUser> call, Throwable t) {
                fail(t.toString());
            }
        });
        TestServer.idleUntil(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void unauthorizedRefreshesTokenAndRetries() {
        // Queues a 401 and then a body for api/profile, so a single refresh and a single retry
        // should be enough to succeed.
        server.on("api/profile", 401, "{}").on("api/profile", "{\"user\":{\"name\":\"Budi\"}}")
                .on("api/refresh-token", "{\"token\":\"new\"}");
        Response<ProfileUser> response = profile();

        assertEquals("Budi", response.body().getUser().getName());
        assertEquals(2, server.count("api/profile"));
        assertEquals("Bearer old", server.requests.get(0).getHeader("Authorization"));
        // The refresh request must be a form body, with the @ in the email encoded as %40.
        assertEquals("user_id=7&email=budi%40x.id", server.last("api/refresh-token").getBody().readUtf8());
        assertEquals("Bearer new", server.last("api/profile").getHeader("Authorization"));
        assertEquals("new", pref.getToken());
    }

    @Test
    public void persistentUnauthorizedStopsAfterThreeTries() {
        server.on("api/profile", 401, "{}").on("api/refresh-token", "{\"token\":\"new\"}");
        assertEquals(401, profile().code());
        // Expects the first try plus two retries, after which the third 401 reaches the caller.
        assertEquals(3, server.count("api/profile"));
    }

    @Test
    public void unauthorizedRefreshIsNotRefreshedAgain() {
        server.on("api/profile", 401, "{}").on("api/refresh-token", 401, "{}");
        assertEquals(401, profile().code());
        assertEquals(3, server.count("api/profile"));
        // Expects a refresh that itself gets 401 not to trigger a further refresh: only two
        // refresh requests for three profile tries.
        assertEquals(2, server.count("api/refresh-token"));
    }
}
