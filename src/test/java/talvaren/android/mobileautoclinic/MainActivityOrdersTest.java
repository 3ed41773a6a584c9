/*
 * Robolectric tests for MainActivity's order flows: ordering a wash from the home menu, the
 * waiting-orders and history tabs, pull-to-refresh, and cancelling an order. Each test stores user
 * id 7 and a token, grants location permissions and clears the price-list singleton. The
 * TestServer serves the price list, two waiting orders and two history orders. start() waits until
 * the prices have loaded. The helpers switch tabs, wait for a list to reach a row count, lay it
 * out and tap rows, idling the main looper after each step.
 */
package talvaren.android.mobileautoclinic;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import talvaren.android.mobileautoclinic.model.PriceListSingleton;
import talvaren.android.mobileautoclinic.utils.AppPreference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityOrdersTest {
    /**
     * Both order endpoints end in the user id 7 that setUp stores.
     */
    private static final String WAIT = "api/orders/by-member/7", HISTORY = "api/orders/by-member/history/7";
    /**
     * Parallel arrays with the order tab at index 0 and the history tab at index 1; PATHS[t],
     * TAGS[t], NAVS[t] and LISTS[t] describe the same tab.
     */
    private static final String[] PATHS = {WAIT, HISTORY}, TAGS = {"order", "history"};
    private static final int[] NAVS = {R.id.navigation_order, R.id.navigation_history}, LISTS = {R.id.rv_order, R.id.rv_history};
    private TestServer server;
    private AppPreference pref;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().on("api/products/price-list", TestServer.PRICES)
                .on(WAIT, "[" + row("INV-1", "menunggu") + "," + row("INV-2", "menunggu") + "]")
                .on(HISTORY, "[" + row("INV-0", "selesai") + "," + row("INV-9", "BATAL") + "]");
        // Location permissions are granted so the activity's startup permission check passes
        // without user action.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        pref = new AppPreference(RuntimeEnvironment.getApplication());
        pref.setUserId(7);
        pref.setToken("tok");
        // Clearing the singleton makes start() wait for this run's load, not a list left over from
        // an earlier test.
        PriceListSingleton.getInstance().setPriceLists(null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Builds one order JSON object whose address is taken from its number, so rows can be told
     * apart; for example, row("INV-1", ...) gives the address "Jl. INV-1".
     */
    private static String row(String no, String status) {
        return "{\"no_pesanan\":\"" + no + "\",\"order_alamat\":\"Jl. " + no + "\",\"order_status\":\"" + status
                + "\",\"service_product\":\"Basic Wash\",\"product\":\"Mobil\",\"total_payment\":50000,\"order_deadline\":\"2030-01-02 10:00:00\"}";
    }

    private void start(boolean member) {
        // The login flag is set before the activity is built, so the screen and its fragments read
        // it at creation.
        pref.setIsLogin(member);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idleUntil(() -> PriceListSingleton.getInstance().getPriceLists() != null);
    }

    /**
     * Selects a bottom-navigation item, idles so the fragment transaction commits, then returns
     * the view of the fragment added under the given tag.
     */
    private View tab(int item, String tag) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Waits until the adapter holds count rows, then measures and lays the list out at 1080x1920
     * so view holders exist for the position lookups.
     */
    private static RecyclerView laidOut(View view, int id, int count) {
        RecyclerView rv = view.findViewById(id);
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == count);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static void tap(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setRefreshing(true) does not call the refresh listener, so the layout's private listener is
     * fetched by reflection and called directly.
     */
    private static void refresh(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void mobilOptionStartsOrderForChosenWashAndOrderedResultOpensOrderTab() {
        start(true);
        RecyclerView menus = laidOut(activity.findViewById(R.id.container), R.id.rv_product, 4);
        String[] names = {"Basic Wash", "Premium Wash", "Ultimate Wash"};
        ShadowActivity.IntentForResult started = null;
        // Each pass taps the Mobil entry, picks wash i in the dialog and confirms. The expected
        // service code is the i-th letter of "BPU": i = 0 gives "B", i = 1 gives "P" and i = 2
        // gives "U".
        for (int i = 0; i < 3; i++) {
            tap(menus, 0);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // The dialog's items show each wash with its price from the loaded price list.
            assertEquals("[Basic Wash (Rp. 50000), Premium Wash (Rp. 85000), Ultimate Wash (Rp. 150000)]", dialog.getItems().toString());
            // The dialog's own list also has to be laid out before one of its rows can be tapped.
            tap(laidOut(dialog.getView(), R.id.md_contentRecyclerView, 3), i);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(OrderActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals("Mobil", started.intent.getStringExtra("slug_product"));
            assertEquals("BPU".substring(i, i + 1), started.intent.getStringExtra("service_wash"));
            assertEquals("Mobil " + names[i], started.intent.getStringExtra("wash"));
        }
        // The test waits for the first load of waiting orders, so that the reload caused by the
        // result can be seen as the second request.
        TestServer.idleUntil(() -> server.count(WAIT) == 1);
        // Only the last started order receives RESULT_OK. That result should reload the waiting
        // orders and switch to the order tab, with the home fragment hidden.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        TestServer.idleUntil(() -> server.count(WAIT) == 2);
        assertEquals(R.id.navigation_order, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("order").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }

    @Test
    public void motorAndCustomAreComingSoonWithInfoAndDetailingOpensItsScreen() {
        start(true);
        RecyclerView menus = laidOut(activity.findViewById(R.id.container), R.id.rv_product, 4);
        // Position 2 opens the detailing screen directly, while positions 1 and 3 only show a
        // Coming Soon Snackbar.
        tap(menus, 2);
        assertEquals(DetailingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View decor = activity.getWindow().getDecorView();
        for (int position : new int[]{1, 3}) {
            // Checking that no Snackbar is present before each tap ensures the text read
            // afterwards belongs to that tap.
            assertNull(decor.findViewById(android.support.design.R.id.snackbar_text));
            tap(menus, position);
            assertEquals("Coming Soon", ((TextView) decor.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
            decor.findViewById(android.support.design.R.id.snackbar_action).performClick();
            assertEquals(HubungiKamiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Advancing the looper clock two seconds lets the dismissed Snackbar be removed, so
            // the null check on the next pass holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void memberWaitingOrdersFillOrderTab() {
        start(true);
        View view = tab(R.id.navigation_order, "order");
        RecyclerView rv = laidOut(view, R.id.rv_order, 2);
        assertEquals("INV-2", text(rv, 1, R.id.txt_id_order));
        assertEquals("Jl. INV-1", text(rv, 0, R.id.txt_alamat));
        assertEquals(View.GONE, view.findViewById(R.id.empty_order).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.not_logged_in).getVisibility());
        // The stored token is sent in a Bearer Authorization header.
        assertEquals("Bearer tok", server.last(WAIT).getHeader("Authorization"));
    }

    @Test
    public void memberHistoryFillsHistoryTab() {
        start(true);
        View view = tab(R.id.navigation_history, "history");
        RecyclerView rv = laidOut(view, R.id.rv_history, 2);
        assertEquals("INV-0", text(rv, 0, R.id.txt_id_order));
        assertEquals("BATAL", text(rv, 1, R.id.txt_status));
        assertEquals(View.GONE, view.findViewById(R.id.empty_order).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.not_logged_in).getVisibility());
    }

    @Test
    public void guestSeesLoginPromptOnBothTabsAndNothingIsLoaded() throws Exception {
        start(false);
        // Sleeping and then idling once gives any stray request time to arrive before the test
        // asserts that none did.
        Thread.sleep(200);
        TestServer.idleUntil(() -> true);
        assertEquals(View.VISIBLE, tab(R.id.navigation_order, "order").findViewById(R.id.not_logged_in).getVisibility());
        assertEquals(View.VISIBLE, tab(R.id.navigation_history, "history").findViewById(R.id.not_logged_in).getVisibility());
        assertEquals(0, server.count(WAIT) + server.count(HISTORY));
    }

    @Test
    public void pullToRefreshReloadsAndStopsSpinnerAfterRefusedOrFailedLoad() {
        // Each path queues three more replies after setUp's two-row list: one row, a 500, and a
        // body that is not JSON.
        for (String path : PATHS) server.on(path, "[" + row("INV-5", "menunggu") + "]").on(path, 500, "{}").on(path, "oops");
        start(true);
        for (int t = 0; t < 2; t++) {
            View view = tab(NAVS[t], TAGS[t]);
            RecyclerView rv = laidOut(view, LISTS[t], 2);
            SwipeRefreshLayout swipe = view.findViewById(R.id.swipe_refresh);
            // Refresh n is request n on that path: n = 2 gets the one-row reply, and n = 3 and n =
            // 4 fail. Each time the spinner must stop and the list must keep its single row.
            for (long n = 2; n <= 4; n++) {
                // Final copies of the loop values, so the lambdas below can capture them.
                long count = n;
                String path = PATHS[t];
                refresh(swipe);
                TestServer.idleUntil(() -> server.count(path) == count);
                TestServer.idleUntil(() -> !swipe.isRefreshing());
                assertEquals(1, rv.getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void cancellingWaitingRowsRemovesThemAndReloadsHistory() {
        start(true);
        View view = tab(R.id.navigation_order, "order");
        // Two passes are made: with left = 1, INV-1 is cancelled from two rows; with left = 0,
        // INV-2 is cancelled from the remaining one.
        for (int left = 1; left >= 0; left--) {
            RecyclerView rv = laidOut(view, R.id.rv_order, left + 1);
            tap(rv, 0);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Ya", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult cancel = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(CancelOrderActivity.class.getName(), cancel.intent.getComponent().getClassName());
            assertEquals(left == 1 ? "INV-1" : "INV-2", cancel.intent.getStringExtra("invoice_id"));
            shadowOf(activity).receiveResult(cancel.intent, Activity.RESULT_OK, new Intent());
            // The row is checked right after the result, without idling, so it must be removed at
            // once.
            assertEquals(left, rv.getAdapter().getItemCount());
            // History has been fetched once before the first cancel, and each cancel adds one
            // fetch: 2 after the first and 3 after the second.
            long histories = 3 - left;
            TestServer.idleUntil(() -> server.count(HISTORY) == histories);
        }
        // Once the last row is removed, the empty-state view is shown.
        assertEquals(View.VISIBLE, view.findViewById(R.id.empty_order).getVisibility());
    }
}
