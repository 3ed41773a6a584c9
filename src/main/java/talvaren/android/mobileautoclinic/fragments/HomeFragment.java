/*
 * Shows the home screen: a promotion image slider and a two-column grid of four service menus.
 * onCreate builds the menu entries from the tipe string array. onCreateView binds the views, fills
 * the slider, sets up the grid and starts a location permission check, which leads to a GPS check
 * or a settings dialog. Tapping a menu sends logged-out users to LoginActivity. For logged-in
 * users, showDialog reads prices from PriceListSingleton and either opens a wash-option dialog,
 * starts DetailingActivity or shows a Coming Soon snackbar. A confirmed wash option starts
 * OrderActivity with request code 110, and an OK result asks the host activity to switch to the
 * order screen.
 */
package talvaren.android.mobileautoclinic.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talvaren.android.mobileautoclinic.DetailingActivity;
import talvaren.android.mobileautoclinic.HubungiKamiActivity;
import talvaren.android.mobileautoclinic.LoginActivity;
import talvaren.android.mobileautoclinic.OrderActivity;
import talvaren.android.mobileautoclinic.R;
import talvaren.android.mobileautoclinic.adapter.MenuAdapter;
import talvaren.android.mobileautoclinic.model.PriceList;
import talvaren.android.mobileautoclinic.model.PriceListSingleton;
import talvaren.android.mobileautoclinic.utils.AppPreference;
import talvaren.android.mobileautoclinic.utils.GridMarginDecoration;
import talvaren.android.mobileautoclinic.utils.Menu;

public class HomeFragment extends Fragment implements BaseSliderView.OnSliderClickListener {

    @BindView(R.id.slider) SliderLayout slider;
    @BindView(R.id.rv_product) RecyclerView rv_product;

    /**
     * The host activity must implement this interface, and onAttach enforces that.
     */
    public interface onOrdered {
        void goToOrderFragment();
    }

    /**
     * Set in onAttach, cleared in onDetach, and called from onActivityResult.
     */
    onOrdered orderNavigation;

    /**
     * Filled with four entries in onCreate and passed to MenuAdapter.
     */
    private ArrayList<Menu> products = new ArrayList<>();
    /**
     * showDialog replaces this with the singleton's list. The positive-button lambda reads it
     * again to get the service name for the selected index.
     */
    private ArrayList<PriceList> priceLists = new ArrayList<>();
    private MenuAdapter adapter;
    AppPreference preferences;

    /**
     * Requests fine and coarse location through Dexter. onSameThread delivers the result on the
     * thread that called check().
     */
    private void checkPermissionLocation(){
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // The provider check runs only when both permissions are granted. A
                            // denial that is not permanent does nothing here.
                            isGpsEnabled();

                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Lets the system permission prompt continue without showing a custom
                        // rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    private void isGpsEnabled(){
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and the network providers must be on to skip the dialog. If either is off,
        // the dialog appears.
        if(!(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))){
            showLocationDialog();
        }
    }

    private void openSettings() {
        // Opens this app's page in the system settings so the user can grant a permission that was
        // permanently denied. onActivityResult does not handle request code 101.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void showSettingsDialog() {
        new MaterialDialog.Builder(getContext())
                .title("Need Permission")
                .content("This app needs permission to use this feature. You can grant them in app settings.")
                .positiveText("GOTO SETTINGS")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    openSettings();
                })
                .negativeText("Cancel")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    private void showLocationDialog(){
        new MaterialDialog.Builder(getContext())
                .title("GPS Disable")
                .content("Your gps is disable, please enable first")
                .positiveText("Goto Settings")
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // Opens the system location settings. Because cancelable is false, only one of
                    // the two buttons closes the dialog.
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .negativeText("Cancel")
                .onNegative((dialog, which) -> dialog.cancel())
                .cancelable(false)
                .show();
    }

    /**
     * slug_product is the tapped menu's name, compared against literal product names. When the
     * singleton list is not null it must hold at least three entries, because indexes 0 to 2 are
     * read.
     */
    private void showDialog(String slug_product) {

        // A null list means the prices have not been loaded yet, so only a toast is shown.
        if (PriceListSingleton.getInstance().getPriceLists() == null) {
            Toast.makeText(getContext(), "Data belum siap.", Toast.LENGTH_SHORT).show();
        } else {
            priceLists = PriceListSingleton.getInstance().getPriceLists();

            final String[] opsiMobil = new String[]{
                    priceLists.get(0).getServiceName()+" (Rp. "+priceLists.get(0).getMobil()+")",
                    priceLists.get(1).getServiceName()+" (Rp. "+priceLists.get(1).getMobil()+")",
                    priceLists.get(2).getServiceName()+" (Rp. "+priceLists.get(2).getMobil()+")"
            };
            final String[] opsiMotor = new String[]{
                    priceLists.get(0).getServiceName()+" (Rp. "+priceLists.get(0).getMotor()+")",
                    priceLists.get(1).getServiceName()+" (Rp. "+priceLists.get(1).getMotor()+")",
                    priceLists.get(2).getServiceName()+" (Rp. "+priceLists.get(2).getMotor()+")"
            };
            String[] items = null;
            // items stays null unless the name is "Mobil", so only that product reaches the option
            // dialog.
            if (slug_product.equals("Mobil")) {
                items = opsiMobil;
            }
            // Motor and Custom get a Coming Soon snackbar whose Info action opens
            // HubungiKamiActivity.
            if (slug_product.equals("Motor")) {
                Snackbar snackbar = Snackbar.make(rv_product, "Coming Soon", Snackbar.LENGTH_LONG);
                snackbar.setAction("Info", view -> startActivity(new Intent(getContext(), HubungiKamiActivity.class)));
                snackbar.show();
            }
            if (slug_product.equals("Detailing")) {
                startActivity(new Intent(getContext(), DetailingActivity.class));
            }
            if (slug_product.equals("Custom")) {
                Snackbar snackbar = Snackbar.make(rv_product, "Coming Soon", Snackbar.LENGTH_LONG);
                snackbar.setAction("Info", view -> startActivity(new Intent(getContext(), HubungiKamiActivity.class)));
                snackbar.show();
            }

            if (items != null) {
                new MaterialDialog.Builder(getContext())
                        .title("Order " + slug_product + " Option")
                        .items(items)
                        .itemsCallbackSingleChoice(
                                0,
                                // Listener returns true to allow selection, false for no selection
                                (dialog, view, which, text) -> true)
                        .positiveText(android.R.string.ok)
                        .onPositive((dialog, which) -> {
                            int actualPosition = dialog.getSelectedIndex();
                            // Maps the chosen index to a service code: 0 gives "B", 1 gives "P",
                            // and any other index gives "U". Choosing the third option gives index
                            // 2 and "U", and EXTRA_WASH becomes "Mobil " followed by
                            // priceLists.get(2).getServiceName().
                            String serviceSlug = actualPosition == 0 ? "B" : actualPosition == 1 ? "P" : "U";
                            startActivityForResult(new Intent(getContext(), OrderActivity.class)
                            .putExtra(OrderActivity.EXTRA_SLUG_PRODUCT, slug_product)
                            .putExtra(OrderActivity.EXTRA_SERVICE_WASH, serviceSlug)
                            .putExtra(OrderActivity.EXTRA_WASH, slug_product + " " + priceLists.get(actualPosition).getServiceName()), 110);
                        })
                        .negativeText("Batal")
                        .show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 matches the request code used in showDialog, so results from other requests are
        // ignored.
        if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK) {
                orderNavigation.goToOrderFragment();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is rethrown with the activity's name, so a host without the interface
            // fails on attach rather than later in onActivityResult.
            orderNavigation = (onOrdered) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TextClicked");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tipe array needs at least four entries, and their order must match the car,
        // motorbike, detail and custom icons.
        String[] tipe = getResources().getStringArray(R.array.tipe);
        Menu orderMenu = new Menu(R.drawable.ic_mobil_icon_01, tipe[0]);
        products.add(orderMenu);
        orderMenu = new Menu(R.drawable.ic_motor_icon_01, tipe[1]);
        products.add(orderMenu);
        orderMenu = new Menu(R.drawable.ic_detail, tipe[2]);
        products.add(orderMenu);
        orderMenu = new Menu(R.drawable.ic_custom, tipe[3]);
        products.add(orderMenu);

        preferences = new AppPreference(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        imageSlider();
        rv_product.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_product.setHasFixedSize(true);
        rv_product.addItemDecoration(new GridMarginDecoration(getContext(), 1, 1, 1, 1));
        adapter = new MenuAdapter(getContext(), products, (position, nama) -> {
            if (preferences.getIsLogin() || preferences.getLoginFb()) {
                // The adapter reports the position and the menu name. Only the four built
                // positions open showDialog.
                if (position < 4) {
                    showDialog(nama);
                }
            } else {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        rv_product.setAdapter(adapter);
        // The permission check runs each time the view is created.
        checkPermissionLocation();
        return rootView;
    }

    @Override
    public void onDetach() {
        // Cleared so the detached fragment no longer holds the activity.
        orderNavigation = null;
        super.onDetach();
    }

    public void imageSlider() {
        // Slides are added in the map's iteration order. A HashMap does not follow put order, so
        // the slide order can differ from the order of the put calls.
        Map<String, String> file_maps = new HashMap<>();
        file_maps.put("Bersih mobil", "https://carwash.example/assets/images/promotions/1.jpg");
        file_maps.put("Mobil", "https://carwash.example/assets/images/promotions/2.png");
        file_maps.put("Teamwork", "https://carwash.example/assets/images/promotions/3.png");
        file_maps.put("Salon mobil", "https://carwash.example/assets/images/promotions/4.png");

        for (String name : file_maps.keySet()) {
            DefaultSliderView textSliderView = new DefaultSliderView(getContext());
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            // Each slide carries its description under "extra", but onSliderClick does not read
            // it.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", name);
            slider.addSlider(textSliderView);
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Sets 4000 ms between automatic slide changes.
        slider.setDuration(4000);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts cycling again after onStop stopped it.
        slider.startAutoCycle();
    }

    @Override
    public void onStop() {
        // Auto-cycling stops while the fragment is stopped, and onStart starts it again.
        slider.stopAutoCycle();
        super.onStop();
    }
}
