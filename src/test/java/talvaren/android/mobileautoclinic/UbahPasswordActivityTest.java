/*
 * Tests the change-password screen with member id 7 stored before launch; change() fills both
 * fields and taps save. Success must post user_id, old_password and new_password, toast the
 * server's pesan and finish. Empty fields are flagged one at a time and send nothing, and a 403
 * reply toasts "Gagal ubah password" while the screen stays open.
 */
package talvaren.android.mobileautoclinic;

import android.widget.EditText;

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

@RunWith(RobolectricTestRunner.class)
public class UbahPasswordActivityTest {
    private static final String PATH = "api/member/change-password";
    private TestServer server;
    private UbahPasswordActivity activity;
    private EditText lama;
    private EditText baru;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // The id appears as user_id=7 in the posted body.
        new AppPreference(RuntimeEnvironment.getApplication()).setUserId(7);
        activity = Robolectric.buildActivity(UbahPasswordActivity.class).setup().get();
        lama = activity.findViewById(R.id.edt_password_lama);
        baru = activity.findViewById(R.id.edt_password_baru);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void change(String oldPassword, String newPassword) {
        lama.setText(oldPassword);
        baru.setText(newPassword);
        activity.findViewById(R.id.btn_simpan).performClick();
    }

    @Test
    public void changeSendsPasswordsToastsServerMessageAndFinishes() {
        server.on(PATH, "{\"pesan\":\"Password berhasil diubah\"}");
        change("lama1", "baru2");
        TestServer.idleUntil(activity::isFinishing);

        // The raw body is compared, so field order matters: user_id, then old_password, then
        // new_password.
        assertEquals("user_id=7&old_password=lama1&new_password=baru2", server.last(PATH).getBody().readUtf8());
        assertEquals("Password berhasil diubah", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsSendNothingAndRefusalStaysOpen() {
        server.on(PATH, 403, "{}");
        // Both fields are checked again on every submit. The first submit flags only the old
        // password; the second clears that error and flags only the new one.
        change("", "baru2");
        assertEquals("Kolom ini harus diisi", lama.getError().toString());
        assertNull(baru.getError());
        change("salah", "");
        assertNull(lama.getError());
        assertEquals("Kolom ini harus diisi", baru.getError().toString());

        change("salah", "baru2");
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Gagal ubah password", ShadowToast.getTextOfLatestToast());
        // A single recorded request shows that the two incomplete submits sent nothing and only
        // the refused one reached the server.
        assertEquals(1, server.requests.size());
        assertFalse(activity.isFinishing());
    }
}
