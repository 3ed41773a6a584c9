/*
 * Two independent checks: the messaging service turns a message into a notification that opens
 * MainActivity, and ApiService reads the app version from TestServer. The service receives a plain
 * Intent with title and body extras, and the result is read back from the shadow
 * NotificationManager. The version test waits until a callback stores a value, then compares it.
 */
package talvaren.android.mobileautoclinic;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.model.VersionResponse;
import talvaren.android.mobileautoclinic.network.ApiService;
import talvaren.android.mobileautoclinic.utils.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushAndPreferencesTest {

    @Test
    public void pushMessageBecomesANotificationThatOpensMain() {
        Intent message = new Intent().putExtra("title", "Order diproses").putExtra("body", "Petugas menuju lokasi");
        // The "title" and "body" extras must come back as EXTRA_TITLE and EXTRA_TEXT. startCommand
        // passes flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the notification posted with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Order diproses", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Petugas menuju lokasi", notification.extras.getString(Notification.EXTRA_TEXT));
        ShadowPendingIntent pending = shadowOf(notification.contentIntent);
        assertTrue(pending.isActivityIntent());
        assertEquals(MainActivity.class.getName(), pending.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void appVersionComesFromTheServer() throws Exception {
        TestServer server = new TestServer().on("api/get-version", "{\"current_version\":\"1.4\"}");
        // The reference starts as null, so idleUntil waits until either callback has run.
        // onFailure stores a different string, so a failed call shows up as a wrong value instead
        // of a timeout.
        AtomicReference<String> version = new AtomicReference<>();
        new ApiService(RuntimeEnvironment.getApplication()).getVersion(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                version.set(response.body().getCurrent_version());
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                version.set("failed");
            }
        });
        TestServer.idleUntil(() -> version.get() != null);
        // There is no tearDown here, so the test stops the server itself to free the port.
        server.stop();
        assertEquals("1.4", version.get());
    }
}
