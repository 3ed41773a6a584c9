/*
 * Lists detailing packages and their prices in a RecyclerView, built from a fixed in-memory list.
 * onCreate binds the view and fills menuDetailingList with initMenu, and only then builds the
 * adapter in initRecyclerView, so the adapter gets the full list. Tapping any row shows a "Coming
 * Soon" Snackbar whose Info action opens HubungiKamiActivity, and the tapped item itself is not
 * used. The up arrow goes back.
 */
package talvaren.android.mobileautoclinic;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import talvaren.android.mobileautoclinic.adapter.MenuDetailingAdapter;
import talvaren.android.mobileautoclinic.model.MenuDetailing;

public class DetailingActivity extends AppCompatActivity {
    @BindView(R.id.rv_detailing)
    RecyclerView rvDetailing;
    /**
     * Filled once in each onCreate by initMenu and handed to the adapter as it is. Each creation
     * builds a new activity object with an empty list, so rows are never added twice.
     */
    private List<MenuDetailing> menuDetailingList = new ArrayList<>();
    private List<String> harga = new ArrayList<>();
    private MenuDetailingAdapter adapter;

    /**
     * Each entry holds an image resource, a title and up to three price lines, in the same order
     * in which the rows appear.
     */
    private void initMenu() {
        menuDetailingList.add(new MenuDetailing(R.drawable.interior,
                "Interior Detailling",
                    "Small Rp 250.000",
                    "Medium Rp 300.000",
                    "Large Rp 350.000"));

        menuDetailingList.add(new MenuDetailing(R.drawable.engine,
                "Engine Bay Detailling",
                    "Small Rp 250.000",
                    "Medium Rp 300.000",
                    "Large Rp 350.000"));

        menuDetailingList.add(new MenuDetailing(R.drawable.exterior,
                "Exterior Detailling",
                    "Small Rp 350.000",
                    "Medium Rp 450.000",
                    "Large Rp 550.000"));

        menuDetailingList.add(new MenuDetailing(R.drawable.complete,
                "Complete Detailling",
                    "Small Rp 750.000",
                    "Medium Rp 850.000",
                    "Large Rp 950.000"));

        // This package has a single price, so the adapter receives null for its second and third
        // lines.
        menuDetailingList.add(new MenuDetailing(R.drawable.under_carriage,
                "Under Carriage Detailling",
                        "Under Carriage Detailing Rp 750.000",
                        null,
                        null));

        menuDetailingList.add(new MenuDetailing(R.drawable.glasscoating,
                "Glass Coating",
                    "1 Layer Rp 1.000.000",
                    "2 Layer Rp 1.500.000",
                    "3 Layer Rp 2.000.000"));

        menuDetailingList.add(new MenuDetailing(R.drawable.barrier,
                "Barrier",
                        "Barrier Rp 500.000",
                        null,
                        null));
    }

    private void initRecyclerView() {
        // setHasFixedSize says that adapter changes never alter the RecyclerView's own size. That
        // fits here, since the list does not change after creation.
        rvDetailing.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The divider takes its orientation from the layout manager, which is vertical by default,
        // so lines are drawn between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvDetailing.getContext(), linearLayoutManager.getOrientation());
        rvDetailing.setLayoutManager(linearLayoutManager);
        rvDetailing.addItemDecoration(dividerItemDecoration);
        adapter = new MenuDetailingAdapter(menuDetailingList, new MenuDetailingAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(MenuDetailing detailing) {
                Snackbar snackbar = Snackbar
                        .make(rvDetailing, "Coming Soon", Snackbar.LENGTH_LONG);
                // The action starts HubungiKamiActivity with no extras.
                snackbar.setAction("Info", view -> {
                    Intent intentDetailing = new Intent(DetailingActivity.this, HubungiKamiActivity.class);
                    startActivity(intentDetailing);
                });
                snackbar.show();
            }
        });
        rvDetailing.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailing);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Detailing Order");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // initMenu has to run before initRecyclerView, or the adapter would start out with an
        // empty list.
        initMenu();
        initRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
