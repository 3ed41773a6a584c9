/*
 * Robolectric tests for the home screen inside MainActivity: the product menu for a signed-out
 * user and the location check at startup. Location permissions are granted before each test, and
 * Dexter's static instance is cleared so the activity's permission check can run again. The GPS
 * test first measures how long the dialog takes to appear with GPS off. It then turns GPS on and
 * waits at least three times that long to prove no second dialog appears.
 */
package talvaren.android.mobileautoclinic;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.karumi.dexter.Dexter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().on("api/products/price-list", TestServer.PRICES);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // an earlier test's check may still wait in Dexter's static state, which refuses a second one
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void guestTappingAMenuGoesToLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menus = activity.findViewById(R.id.rv_product);
        menus.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationCheckAsksForGpsOnlyWhenAProviderIsOff() throws Exception {
        setGps(false);
        // The time until the first dialog sets the length of the wait in the negative case below.
        long begin = System.currentTimeMillis();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        long took = System.currentTimeMillis() - begin;
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("GPS Disable", ((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_title)).getText().toString());
        // Dismissing the first dialog does not remove it from the shown-dialog list, which is why
        // the final count expects exactly 1.
        dialog.dismiss();

        setGps(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits three times the measured delay, but never less than 500 ms. For example, took =
        // 120 gives 500 ms and took = 400 gives 1200 ms, so a slow dialog still has time to
        // appear.
        long end = System.currentTimeMillis() + Math.max(3 * took, 500);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The single dialog is the one from the GPS-off start, so the GPS-on start showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The network provider is always left on, so GPS alone decides whether a provider is off.
     */
    private void setGps(boolean enabled) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }
}
