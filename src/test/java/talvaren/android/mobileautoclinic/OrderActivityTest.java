/*
 * Drives the order screen under Robolectric against a TestServer. setUp writes the price rows from
 * TestServer.PRICES into the local product table and stores a logged-in member, and start()
 * launches the screen for the basic car wash and waits for the size spinner to get its adapter.
 * The main test fills the whole form through the date picker, the slot dialog and the place picker
 * result, then submits three times and reads each posted form body back from the server. The other
 * two tests cover validation of an empty form and the prompt shown when the member has no phone
 * number. Waits for server replies go through TestServer.idleUntil, which keeps running the main
 * looper until a condition holds.
 */
package talvaren.android.mobileautoclinic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.RecordedRequest;
import talvaren.android.mobileautoclinic.db.ProductHelper;
import talvaren.android.mobileautoclinic.model.PriceListResponse;
import talvaren.android.mobileautoclinic.utils.AppPreference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    /**
     * A fresh server for each test; tearDown shuts it down so the next test can bind the same
     * port.
     */
    private TestServer server;
    private AppPreference pref;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        Application app = RuntimeEnvironment.getApplication();
        // Rows are inserted before any activity starts. The spinner labels checked later (45000,
        // 55000, 70000) are the small, medium and large prices of the row whose kode_service is B,
        // which is the service_wash extra that start() passes.
        ProductHelper helper = new ProductHelper(app).open();
        for (PriceListResponse row : new Gson().fromJson(TestServer.PRICES, PriceListResponse[].class)) helper.insert(row);
        helper.close();
        pref = new AppPreference(app);
        // Member id 7 appears as user_id in the posted order. The last test clears the phone
        // number to make the profile prompt appear.
        pref.setIsLogin(true);
        pref.setUserId(7);
        pref.setToken("tok");
        pref.setNomorHpMember("08123");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * The posted order later carries slug_product=mobil and service_product=B, so the "Mobil" slug
     * extra is sent in lower case. The method then waits for the spinner adapter instead of
     * assuming it is set when setup() returns.
     */
    private OrderActivity start() {
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("slug_product", "Mobil").putExtra("service_wash", "B").putExtra("wash", "Mobil Basic Wash")).setup().get();
        TestServer.idleUntil(() -> ((Spinner) a.findViewById(R.id.spinner_tipe_mobil)).getAdapter() != null);
        return a;
    }

    /**
     * Splits a url-encoded body on '&' and decodes each value. The body buffer is cloned so that
     * reading here leaves it readable for later calls. split with limit 2 keeps any '=' inside a
     * value, so every pair must contain '='. A repeated key keeps its last value.
     */
    private static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedPlaceDateSlotAndSizeArePostedAsOrder() throws Exception {
        // Slot 3 is already ordered and slot 4 is free. The order path gets two 500 replies and
        // then a success; TestServer serves queued replies in turn, so the three submits below
        // receive 500, 500 and 200.
        server.on("api/orders/slot", "[{\"id\":3,\"time_slot\":\"08:00\",\"is_ordered\":true},{\"id\":4,\"time_slot\":\"10:00\",\"is_ordered\":false}]")
                .on("api/orders/request", 500, "{}").on("api/orders/request", 500, "{}")
                .on("api/orders/request", "{\"sukses\":true,\"pesan\":\"Order berhasil\"}");
        OrderActivity a = start();
        Spinner sizes = a.findViewById(R.id.spinner_tipe_mobil);
        String[] labels = {"Small Car Rp. 45000", "Medium Car Rp. 55000", "Large Car Rp. 70000"};
        for (int i = 0; i < 3; i++) assertEquals(labels[i], sizes.getItemAtPosition(i));
        assertEquals(3, sizes.getCount());

        // Picking a date three days ahead must send a slot request whose tanggal field is that
        // date as yyyy-MM-dd. It must then show the slot list as a MaterialDialog.
        a.findViewById(R.id.edt_date).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        assertEquals(date, form(server.last("api/orders/slot")).get("tanggal"));

        MaterialDialog slots = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = slots.getRecyclerView();
        // The dialog's list is measured and laid out by hand because
        // findViewHolderForAdapterPosition only finds holders that have been laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Position 1 is the free 10:00 slot with id 4. Choosing it fills the time field, closes
        // the dialog and becomes slot_id=4 in the posted order.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("10:00", text(a, R.id.edt_jam));
        assertFalse(slots.isShowing());

        ((EditText) a.findViewById(R.id.edt_keterangan)).setText("Pagar hitam");

        a.findViewById(R.id.edt_alamat).performClick();
        // The address tap starts the place picker for a result. The faked result's address,
        // latitude and longitude come back as order_alamat, lat and lng in the final form.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(PlacePicker.EXTRA_ADDRESS, "Jl. Merdeka 1")
                .putExtra(PlacePicker.EXTRA_LATITUDE, -6.2).putExtra(PlacePicker.EXTRA_LONGITUDE, 106.8));
        assertEquals("Jl. Merdeka 1", text(a, R.id.edt_alamat));

        // Round n selects position (n + 1) % 3, that is 1, 2 and 0. The posted size_name must be
        // medium, large and small in that order, so position 0 is small_size_prize. The first two
        // rounds meet the queued 500s and must toast "Gagal order" without finishing; the third
        // must finish the activity.
        String[] keys = {"medium_size_prize", "large_size_prize", "small_size_prize"};
        for (int n = 0; n < 3; n++) {
            sizes.setSelection((n + 1) % 3);
            // An always-true condition runs the main looper once, so the selection is handled
            // before the save tap.
            TestServer.idleUntil(() -> true);
            a.findViewById(R.id.btn_simpan).performClick();
            boolean last = n == 2;
            TestServer.idleUntil(() -> last ? a.isFinishing() : "Gagal order".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(keys[n], form(server.last("api/orders/request")).get("size_name"));
            assertEquals(last, a.isFinishing());
            // Clearing the toast makes the next round's wait depend on a new toast, not the one
            // already shown.
            ShadowToast.reset();
        }
        Map<String, String> order = new TreeMap<>(form(server.last("api/orders/request")));
        // The deadline is checked only by pattern (the picked date followed by a hh:mm:ss time),
        // so it is taken out before the exact comparison.
        String deadline = order.remove("deadline_date_request");
        assertTrue(deadline, deadline.matches(date + " \\d\\d:\\d\\d:\\d\\d"));
        // The TreeMap sorts keys, so toString gives a fixed order to compare against.
        assertEquals("{lat=-6.2, lng=106.8, order_alamat=Jl. Merdeka 1, order_description=Pagar hitam, service_product=B, "
                + "size_name=small_size_prize, slot_id=4, slug_product=mobil, user_id=7}", order.toString());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void emptyFormMarksEveryFieldAndSendsNothing() throws Exception {
        // Submits the untouched form. The 200 ms sleep and a looper pass give any request time to
        // reach the server. Each field must carry its own error, and no order request may have
        // arrived.
        OrderActivity a = start();
        a.findViewById(R.id.btn_simpan).performClick();
        Thread.sleep(200);
        TestServer.idleUntil(() -> true);
        int[] ids = {R.id.edt_alamat, R.id.edt_date, R.id.edt_jam, R.id.edt_keterangan};
        String[] errors = {"Pilih alamat dahulu", "Pilih date dahulu", "Pilih jam dahulu", "Isi keterangan dahulu"};
        for (int i = 0; i < 4; i++) assertEquals(errors[i], ((EditText) a.findViewById(ids[i])).getError().toString());
        assertNull(server.last("api/orders/request"));
    }

    @Test
    public void withoutPhoneNumberThePromptLeadsToProfileAndClosesOnItsResult() {
        // With no phone number an alert shows as soon as the screen starts. After it is dismissed,
        // save shows a second prompt whose positive button starts EditProfileActivity for a
        // result. An OK result must close that prompt.
        pref.setNomorHpMember(null);
        OrderActivity a = start();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        a.findViewById(R.id.btn_simpan).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, prompt);
        assertTrue(prompt.isShowing());
        assertEquals("Untuk order silahkan lengkapi profile anda terlebih dahulu", shadowOf(prompt).getMessage().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult profile = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EditProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(profile.intent, Activity.RESULT_OK, new Intent());
        assertFalse(prompt.isShowing());
    }
}
