/*
 * Robolectric tests for the cancel-order screen, which is launched with an invoice_id extra and
 * talks to a local TestServer. The server answers the cancel endpoint first with a 500 and then
 * with a success body. One test checks that a failed request keeps the screen open, and that a
 * retry posts the invoice and reason form-encoded and finishes with RESULT_OK. The other test
 * checks that a blank reason is rejected on the device.
 */
package talvaren.android.mobileautoclinic;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CancelOrderActivityTest {
    private TestServer server;
    private CancelOrderActivity activity;
    private EditText reason;

    @Before
    public void setUp() throws Exception {
        // Both replies are queued for the same path, and the first test depends on them being
        // served in this order: the first click fails and the second succeeds.
        server = new TestServer().on("api/orders/cancel", 500, "{}")
                .on("api/orders/cancel", "{\"sukses\":true,\"pesan\":\"Order dibatalkan\"}");
        activity = Robolectric.buildActivity(CancelOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class).putExtra("invoice_id", "INV-1")).setup().get();
        reason = activity.findViewById(R.id.edt_alasan);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void reasonIsPostedWithInvoiceAndSuccessReturnsOk() {
        reason.setText("Ganti jadwal");
        activity.findViewById(R.id.btn_batal).performClick();
        // The failure toast is awaited before checking isFinishing, so the assertion that the
        // screen stayed open runs after the failed reply has been handled.
        TestServer.idleUntil(() -> "Gagal cancel order".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_batal).performClick();
        TestServer.idleUntil(activity::isFinishing);
        // The invoice comes from the launch extra, and the space in the typed reason is sent as
        // %20.
        assertEquals("invoice_id=INV-1&reason=Ganti%20jadwal", server.last("api/orders/cancel").getBody().readUtf8());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void emptyReasonIsRefusedWithoutRequest() throws Exception {
        activity.findViewById(R.id.btn_batal).performClick();
        // Sleeping and then idling once gives any background request time to reach the server
        // before the test asserts that none arrived.
        Thread.sleep(200);
        TestServer.idleUntil(() -> true);
        assertEquals("Alasan harus diisi dahulu", reason.getError().toString());
        assertTrue(server.requests.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
