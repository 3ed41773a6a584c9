/*
 * Robolectric tests for the edit-profile screen, which fills its fields from AppPreference values
 * stored before the activity is built. A successful update must post the edited name and phone
 * together with the stored user id. It must then save the server's reply, not the typed values,
 * into the preferences and finish with RESULT_OK. Each empty field must be flagged on its own
 * without a request being sent, and a server refusal must leave the stored profile unchanged.
 */
package talvaren.android.mobileautoclinic;

import android.app.Activity;
import android.os.Looper;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    private TestServer server;
    private AppPreference pref;
    private EditProfileActivity activity;
    private EditText nama;
    private EditText nope;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // The preferences are written before buildActivity, so the fields are already filled from
        // them when the screen is created.
        pref = new AppPreference(RuntimeEnvironment.getApplication());
        pref.setUserId(7);
        pref.setNamaMember("Budi");
        pref.setNomorHpMember("0812");
        activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        nama = activity.findViewById(R.id.edt_nama);
        nope = activity.findViewById(R.id.edt_nope);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Fills both fields, taps save and drains the main looper, so any field errors are set before
     * the caller asserts.
     */
    private void edit(String newNama, String newNope) {
        nama.setText(newNama);
        nope.setText(newNope);
        activity.findViewById(R.id.btn_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editSendsFieldsStoresReplyAndFinishesOk() {
        assertEquals("Budi", nama.getText().toString());
        assertEquals("0812", nope.getText().toString());
        // The reply deliberately differs from the typed values, so the checks below can tell a
        // saved reply from saved input.
        server.on("api/member/update", "{\"nama\":\"BUDIMAN\",\"no_hp\":\"+62813\"}");
        edit("Budiman", "0813");
        TestServer.idleUntil(activity::isFinishing);

        // The stored user id from setUp is added to the two typed fields in the posted body.
        assertEquals("nama=Budiman&no_hp=0813&user_id=7", server.last("api/member/update").getBody().readUtf8());
        assertEquals("BUDIMAN", pref.getNamaMember());
        assertEquals("+62813", pref.getNomorHp());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void emptyFieldsSendNothingAndRefusalKeepsProfile() {
        // A 500 reply makes the single request that should be sent fail.
        server.on("api/member/update", 500, "{}");
        edit("", "0813");
        assertEquals("Kolom ini harus diisi", nama.getError().toString());
        assertNull(nope.getError());
        edit("Budiman", "");
        assertNull(nama.getError());
        assertEquals("Kolom ini harus diisi", nope.getError().toString());

        edit("Budiman", "0813");
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Update Profil Gagal", ShadowToast.getTextOfLatestToast());
        // Only the final, valid edit reached the server; the two edits with an empty field sent
        // nothing.
        assertEquals(1, server.requests.size());
        // The name set in setUp is still stored, so the refusal wrote nothing.
        assertEquals("Budi", pref.getNamaMember());
        assertFalse(activity.isFinishing());
    }
}
