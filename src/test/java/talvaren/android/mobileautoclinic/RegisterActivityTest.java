/*
 * Fills the register form and taps the button against TestServer. On success, the test checks the
 * exact posted body, that the stored profile matches the server's reply, and that MainActivity
 * opens as a new task. On failure, it checks the per-field errors, that fixing a field clears its
 * error on the next submit, and that a refused request stores nothing.
 */
package talvaren.android.mobileautoclinic;

import android.app.Activity;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import talvaren.android.mobileautoclinic.utils.AppPreference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private TestServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Every call overwrites all four fields before tapping, so no text carries over from the
     * previous call.
     */
    private void register(String name, String email, String pass, String phone) {
        field(R.id.name).setText(name);
        field(R.id.email).setText(email);
        field(R.id.pass).setText(pass);
        field(R.id.nope).setText(phone);
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registerStoresServerProfileAndOpensMainAsNewTask() {
        server.on("api/register", "{\"pesan\":\"Registrasi berhasil\",\"nama\":\"Budi S\",\"email\":\"budi@x.id\",\"no_hp\":\"0813\",\"user_id\":9,\"token\":\"tok\"}");
        register("Budi", "budi@x.id", "rahasia", "0812");
        TestServer.idleUntil(activity::isFinishing);

        // The body is compared as a raw string, so field order and encoding both matter: '@' is
        // sent as %40, and fcm_id is whatever token FirebaseInstanceId gives in this environment.
        assertEquals("nama=Budi&email=budi%40x.id&password=rahasia&fcm_id="
                        + FirebaseInstanceId.getInstance().getToken() + "&no_hp=0812",
                server.last("api/register").getBody().readUtf8());
        // The stored name and phone are the reply's values, not the typed ones, so the profile is
        // taken from the server's answer.
        TestServer.assertSignedIn(activity, "Budi S", "budi@x.id", "0813", 9, "tok");
    }

    @Test
    public void invalidFormSendsNothingRefusalStoresNothingLoginLinkReturnsOk() {
        server.on("api/register", 409, "{}");
        register("", "budi@x", "", "");
        // The email has no dot after '@' and gets its own message. Name and password use "di isi",
        // while the phone uses "diisi".
        assertEquals("Kolom ini harus di isi.", field(R.id.name).getError().toString());
        assertEquals("Email anda tidak benar", field(R.id.email).getError().toString());
        assertEquals("Kolom ini harus di isi.", field(R.id.pass).getError().toString());
        assertEquals("Kolom ini harus diisi.", field(R.id.nope).getError().toString());
        // Errors are worked out again on each submit. Filling the phone clears its error, and then
        // filling the name clears the name error while an emptied phone is flagged again.
        register("", "budi@x.id", "rahasia", "0812");
        assertNull(field(R.id.nope).getError());
        register("Budi", "budi@x.id", "rahasia", "");
        assertNull(field(R.id.name).getError());
        assertNotNull(field(R.id.nope).getError());

        register("Budi", "budi@x.id", "rahasia", "0812");
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Gagal register", ShadowToast.getTextOfLatestToast());
        // Only the final, valid submit reaches the server. Its 409 reply must toast "Gagal
        // register", leave the member logged out and start no activity.
        assertEquals(1, server.requests.size());
        assertFalse(new AppPreference(activity).getIsLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The login link must set RESULT_OK and finish the screen.
        activity.findViewById(R.id.txtLogin).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
