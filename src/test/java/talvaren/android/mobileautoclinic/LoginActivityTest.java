/*
 * Robolectric tests for the login screen against TestServer. The Facebook SDK is initialised with
 * an executor that drops every task before the activity is built, so the screen's Facebook button
 * can be created without SDK background work running. One test checks that a successful login
 * stores the member and finishes. Another walks through the form's validation errors, a refused
 * login and the register link. The last checks that the Facebook button starts the SDK's login
 * activity.
 */
package talvaren.android.mobileautoclinic;

import android.content.Intent;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import talvaren.android.mobileautoclinic.utils.AppPreference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private TestServer server;
    private LoginActivity activity;
    private AppPreference pref;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // The lambda ignores each Runnable, so no SDK background task ever runs in these tests.
        FacebookSdk.setExecutor(r -> {});
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        pref = new AppPreference(activity);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Fills both fields and taps login without idling, so each caller waits for its own outcome.
     */
    private void login(String email, String pass) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.pass)).setText(pass);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginStoresMemberAndOpensMainAsNewTask() {
        server.on("api/login", "{\"nama\":\"Budi\",\"email\":\"budi@x.id\",\"no_hp\":\"0812\",\"token\":\"tok\",\"user_id\":7}");
        // The email is typed with spaces around it but posted without them, and its at-sign is
        // percent-encoded in the body.
        login(" budi@x.id ", "rahasia");
        TestServer.idleUntil(activity::isFinishing);

        assertEquals("email=budi%40x.id&password=rahasia", server.last("api/login").getBody().readUtf8());
        // The expected values are the same fields that the queued login reply carries.
        TestServer.assertSignedIn(activity, "Budi", "budi@x.id", "0812", 7, "tok");
    }

    @Test
    public void invalidFormSendsNothingAndRefusalStoresNothing() {
        server.on("api/login", 403, "{}");
        EditText email = activity.findViewById(R.id.email);
        EditText pass = activity.findViewById(R.id.pass);
        // Each invalid submit is checked on the device: both fields empty flags both, a malformed
        // address flags only the email, and a missing password flags only the password.
        login("", "");
        assertEquals("Kolom ini harus di isi.", email.getError().toString());
        assertEquals("Kolom ini harus di isi.", pass.getError().toString());
        // This address has an at-sign but is still rejected, while the same address with a domain
        // suffix passes below.
        login("budi@x", "rahasia");
        assertEquals("Email anda tidak benar", email.getError().toString());
        assertNull(pass.getError());
        login("budi@x.id", "");
        assertNull(email.getError());
        assertEquals("Kolom ini harus di isi.", pass.getError().toString());

        login("budi@x.id", "salah");
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Gagal login", ShadowToast.getTextOfLatestToast());
        // Only the final, well-formed attempt reached the server.
        assertEquals(1, server.requests.size());
        // After the 403 refusal, no login flag or token has been stored.
        assertFalse(pref.getIsLogin());
        assertNull(pref.getToken());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.txt_register).performClick();
        // The register screen is started for a result, so it is read from the for-result queue.
        Intent register = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
    }

    @Test
    public void facebookButtonStartsFacebookLogin() {
        activity.findViewById(R.id.btn_login_fb).performClick();
        Intent facebook = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
    }
}
