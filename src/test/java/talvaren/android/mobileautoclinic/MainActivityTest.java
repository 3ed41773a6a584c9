/*
 * Robolectric tests for MainActivity's startup and its action-bar menu, with TestServer serving
 * the price list. The first test checks that loading the prices fills both the in-memory singleton
 * and the local product table. It also checks that the bottom navigation and the product menu are
 * built. The second test opens the how-to-order screen from the menu and checks that its home
 * button closes it.
 */
package talvaren.android.mobileautoclinic;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import talvaren.android.mobileautoclinic.db.ProductHelper;
import talvaren.android.mobileautoclinic.model.PriceList;
import talvaren.android.mobileautoclinic.model.PriceListSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().on("api/products/price-list", TestServer.PRICES);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void startLoadsPriceListIntoTableAndSingleton() {
        // The singleton is cleared so the wait below ends only after this start has loaded the
        // prices.
        PriceListSingleton.getInstance().setPriceLists(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestServer.idleUntil(() -> PriceListSingleton.getInstance().getPriceLists() != null);

        ArrayList<PriceList> rows = PriceListSingleton.getInstance().getPriceLists();
        assertEquals(3, rows.size());
        assertEquals("Premium Wash", rows.get(1).getServiceName());
        // The helper is opened on the activity to read the table written during the load, and it
        // is closed after the query.
        ProductHelper helper = new ProductHelper(activity).open();
        // The medium price for type "U" comes from the shared TestServer.PRICES reply, showing the
        // load reached the database as well as the singleton.
        assertEquals("160000", helper.queryPriceByType("U").get(0).getMedium());
        helper.close();

        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        // Four tabs, with History third at index 2.
        assertEquals(4, tabs.size());
        assertEquals("History", tabs.getItem(2).getTitle().toString());
        RecyclerView menus = activity.findViewById(R.id.rv_product);
        // Four product entries are built, independent of the three price rows.
        assertEquals(4, menus.getAdapter().getItemCount());
    }

    @Test
    public void howToOrderOpensFromTheActionBarMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_cara_pesan);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaraPesanActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is reused to build the how-to-order activity, so it is created as the
        // menu launched it.
        CaraPesanActivity caraPesan = Robolectric.buildActivity(CaraPesanActivity.class, started).setup().get();
        // android.R.id.home is the id of the action bar's up button, which is expected to finish
        // the screen.
        shadowOf(caraPesan).clickMenuItem(android.R.id.home);
        assertTrue(caraPesan.isFinishing());
    }
}
