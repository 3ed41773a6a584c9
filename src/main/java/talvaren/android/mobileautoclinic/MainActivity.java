/*
 * The launcher screen: a bottom navigation over the Home, Order, History and Profile fragments,
 * all four added once and then shown or hidden, so their views and lists stay alive. On start it
 * loads the price list from the server into the local service table and PriceListSingleton, which
 * the order option dialog and OrderActivity read.
 */
package talvaren.android.mobileautoclinic;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.db.ProductHelper;
import talvaren.android.mobileautoclinic.fragments.HistoryFragment;
import talvaren.android.mobileautoclinic.fragments.HomeFragment;
import talvaren.android.mobileautoclinic.fragments.OrderFragment;
import talvaren.android.mobileautoclinic.fragments.ProfileFragment;
import talvaren.android.mobileautoclinic.model.PriceListResponse;
import talvaren.android.mobileautoclinic.model.PriceListSingleton;
import talvaren.android.mobileautoclinic.network.ApiService;

public class MainActivity extends AppCompatActivity implements HomeFragment.onOrdered, OrderFragment.onCancelOrder {
    public static final String TAG = "MainActivity";
    private static final String[] TAGS = {"home", "order", "history", "profile"};

    @BindView(R.id.navigation) BottomNavigationView navigation;

    private final Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ProfileFragment.onCreate reads FacebookSdk.getApplicationContext(), so the SDK starts first.
        FacebookSdk.sdkInitialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            fragments[0] = new HomeFragment();
            fragments[1] = new OrderFragment();
            fragments[2] = new HistoryFragment();
            fragments[3] = new ProfileFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragments[0], TAGS[0])
                    .add(R.id.container, fragments[1], TAGS[1]).hide(fragments[1])
                    .add(R.id.container, fragments[2], TAGS[2]).hide(fragments[2])
                    .add(R.id.container, fragments[3], TAGS[3]).hide(fragments[3])
                    .commitNow();
        } else {
            for (int i = 0; i < TAGS.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            }
        }
        navigation.setOnNavigationItemSelectedListener(item -> {
            showTab(tabOf(item.getItemId()));
            return true;
        });

        loadPriceList();
    }

    private int tabOf(int itemId) {
        switch (itemId) {
            case R.id.navigation_order:
                return 1;
            case R.id.navigation_history:
                return 2;
            case R.id.navigation_profile:
                return 3;
            default:
                return 0;
        }
    }

    private void showTab(int tab) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == tab) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    /**
     * Replaces the local service table with the server's price list, then hands the stored rows to
     * PriceListSingleton.
     */
    private void loadPriceList() {
        new ApiService(this).listPrice(new Callback<List<PriceListResponse>>() {
            @Override
            public void onResponse(Call<List<PriceListResponse>> call, Response<List<PriceListResponse>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ProductHelper productHelper = new ProductHelper(MainActivity.this).open();
                    productHelper.deleteAllRow();
                    for (PriceListResponse price : response.body()) {
                        productHelper.insert(price);
                    }
                    PriceListSingleton.getInstance().setPriceLists(productHelper.query());
                    productHelper.close();
                }
            }

            @Override
            public void onFailure(Call<List<PriceListResponse>> call, Throwable t) {
                Log.d(TAG, "price list: " + t);
            }
        });
    }

    @Override
    public void goToOrderFragment() {
        navigation.setSelectedItemId(R.id.navigation_order);
        ((OrderFragment) fragments[1]).getWaitListOrder();
    }

    @Override
    public void notifyHistory() {
        ((HistoryFragment) fragments[2]).getHistoryOrder();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_cara_pesan) {
            startActivity(new Intent(this, CaraPesanActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
