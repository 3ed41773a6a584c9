/*
 * Screen that gathers a wash order (a place from the Places picker, a date, a time slot from the
 * server, a note and a vehicle size) and posts it through ApiService. onCreate wires the inputs in
 * a fixed order, reading the intent extras before the product list is chosen from them. Picking a
 * date fetches that date's slots into timeSlots and opens the slot dialog, which stores the chosen
 * id in id_jam. A background LoadPriceByType query fills priceList and then builds the size
 * spinner that sets prizeKey. order() runs only when a phone number is stored and the form
 * validates, and it finishes with RESULT_OK on success.
 */
package talvaren.android.mobileautoclinic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.adapter.JamOrderAdapter;
import talvaren.android.mobileautoclinic.adapter.ProductAdapter;
import talvaren.android.mobileautoclinic.db.ProductHelper;
import talvaren.android.mobileautoclinic.model.JamOrder;
import talvaren.android.mobileautoclinic.model.OrderResponse;
import talvaren.android.mobileautoclinic.model.PriceList;
import talvaren.android.mobileautoclinic.network.ApiService;
import talvaren.android.mobileautoclinic.utils.AppPreference;
import talvaren.android.mobileautoclinic.utils.NetworkHelper;

public class OrderActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener{

    public static final String TAG = "OrderActivity";

    /**
     * Holds the picked date; order() joins its date part with timeCalendar's time of day to build
     * the "yyyy-MM-dd HH:mm:ss" string sent to the server.
     */
    Calendar dateCalendar = Calendar.getInstance();
    Calendar timeCalendar = Calendar.getInstance();
    /**
     * Kept as a field so that the slot adapter's click handler can dismiss the same dialog it sits
     * in.
     */
    MaterialDialog timePickerDialog;

    private ApiService mApiService;

    /**
     * The caller must supply these keys: getDataFromIntent dereferences slugProduct and
     * initRecyclerView dereferences serviceWash, so a missing extra throws inside onCreate.
     */
    public static final String EXTRA_WASH = "wash";
    public static final String EXTRA_SLUG_PRODUCT = "slug_product";
    public static final String EXTRA_SERVICE_WASH = "service_wash";
    /**
     * Id of the slot picked in showTimePickerDialog; it stays 0 until a slot is chosen and is sent
     * with the order.
     */
    private int id_jam;


    String washName;
    String slugProduct;
    String serviceWash;
    /**
     * Set by the size spinner listener to one of three key strings for positions 0 to 2; null
     * until the spinner reports its first selection.
     */
    String prizeKey;
    @BindView(R.id.btn_simpan) TextView btnSimpan;
    @BindView(R.id.edt_alamat) EditText edtAlamat;
    @BindView(R.id.edt_keterangan) EditText edtKeterangan;
    @BindView(R.id.rv_product) RecyclerView rvProduct;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.edt_date) EditText edtDate;
    @BindView(R.id.edt_jam) EditText edtJam;
    @BindView(R.id.spinner_tipe_mobil) Spinner spinnerTipeMobil;

    /**
     * Boxed coordinates that are set only from a picked place in onActivityResult, so they stay
     * null until a place is chosen.
     */
    Double latitude;
    Double longitude;

    //Place Picker
    private int PLACE_PICKER_REQUEST = 1;

    private ProductAdapter adapter;

    List<String> productNames;

    /**
     * Shared list: getTimeSlot replaces its contents and showTimePickerDialog's adapter reads it;
     * it is empty until a date has been fetched.
     */
    List<JamOrder> timeSlots = new ArrayList<>();

    ProductHelper productHelper;
    /**
     * Replaced wholesale in LoadPriceByType.onPostExecute; initSpinnerTipeMobil reads only its
     * first row.
     */
    ArrayList<PriceList> priceList = new ArrayList<>();

    /**
     * The phone-number prompt, kept so that onActivityResult can dismiss it; it stays null if the
     * prompt was never shown.
     */
    private AlertDialog dialog;
    /**
     * Request code for the profile screen; onActivityResult tells it apart from
     * PLACE_PICKER_REQUEST (1), so the two values must differ.
     */
    private int REQUEST_ADD_PHONE_NUMBER = 110;

    AppPreference appPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must come before the init calls below, because each of them uses the bound
        // views.
        ButterKnife.bind(this);

        mApiService = new ApiService(this);
        appPreference = new AppPreference(this);


        initGoogleApiClient();
        // Must run before initRecyclerView, which picks its product list from serviceWash and
        // slugProduct.
        getDataFromIntent();
        initToolbar();
        initPickLocation();
        initDateAndHour();
        initSimpanOrder();
        initRecyclerView();

        productHelper = new ProductHelper(this);
        // Opened before LoadPriceByType starts, because its doInBackground queries through this
        // helper.
        productHelper.open();
        new LoadPriceByType().execute();
        // A missing phone number only raises the prompt here; the form stays usable, and the save
        // button checks again.
        if (appPreference.getNomorHp() == null){
            showDialogAlertPhoneNumber();
        }
    }

    private void initGoogleApiClient() {
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends connection errors to onConnectionFailed, so no reference needs to be kept.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient
                .Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(this, this)
                .build();
    }

    private void initSimpanOrder() {
        // Without a stored phone number the prompt is shown instead of sending the order.
        btnSimpan.setOnClickListener(view -> {
            if (appPreference.getNomorHp() == null){
                showDialogAlertPhoneNumber();
            }else {
                order();
            }

        });
    }

    private void initDateAndHour() {
        edtDate.setOnClickListener(view -> showDatePicker());

        // Slots depend on the date. With no date yet, the field opens the date picker and the slot
        // dialog follows the fetch; otherwise it reopens the slot dialog with the slots already
        // loaded.
        edtJam.setOnClickListener(view ->{ if (TextUtils.isEmpty(edtDate.getText().toString())){
            showDatePicker();
            Toast.makeText(this, "Pilih Tanggal terlebih dahulu", Toast.LENGTH_SHORT).show();
        } else showTimePickerDialog();
        });
    }

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                (pickerView, year, monthOfYear, dayOfMonth) -> {
                    dateCalendar.set(year, monthOfYear, dayOfMonth);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    edtDate.setText(dateFormat.format(dateCalendar.getTime()));
                    // Each new date fetches the slots again, so timeSlots matches the date
                    // shown in edtDate.
                    getTimeSlot(edtDate.getText().toString());


                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // The minimum is now minus one second, so today stays selectable while earlier days
        // are blocked.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    private void initPickLocation(){
        // Both gaining and losing focus, as well as a click, call pickLocation, which does nothing
        // once the field has text.
        edtAlamat.setOnFocusChangeListener((view, b) -> pickLocation());
        edtAlamat.setOnClickListener(view -> pickLocation());
    }

    private void initRecyclerView(){
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));

        // The service letter (B, P or U) and the vehicle slug select the item array. Any other
        // pair, such as slug "jet-ski", matches no branch, so productNames keeps its current
        // value, which is null on the first run.
        if (serviceWash.equals("B") && slugProduct.equals("Mobil")){
            productNames = Arrays.asList(getResources().getStringArray(R.array.basic_car_wash_item));
        }else if (serviceWash.equals("P") && slugProduct.equals("Mobil")){
            productNames = Arrays.asList(getResources().getStringArray(R.array.premium_car_wash_item));
        }else if (serviceWash.equals("U") && slugProduct.equals("Mobil")){
            productNames = Arrays.asList(getResources().getStringArray(R.array.ultimate_car_wash_item));
        }else if (serviceWash.equals("B") && slugProduct.equals("Motor")){
            productNames = Arrays.asList(getResources().getStringArray(R.array.basic_motor_wash_item));
        }else if (serviceWash.equals("P") && slugProduct.equals("Motor")){
            productNames = Arrays.asList(getResources().getStringArray(R.array.premium_motor_wash_item));
        }else if (serviceWash.equals("U") && slugProduct.equals("Motor")){
            productNames = Arrays.asList(getResources().getStringArray(R.array.ultimate_motor_wash_item));
        }

        adapter = new ProductAdapter(productNames);
        rvProduct.setAdapter(adapter);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Setting the Done action with a raw TYPE_CLASS_TEXT input type makes the keyboard offer
        // Done for the note field.
        edtKeterangan.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edtKeterangan.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void getDataFromIntent(){
        Intent intent = getIntent();
        washName = intent.getStringExtra(EXTRA_WASH);
        slugProduct = intent.getStringExtra(EXTRA_SLUG_PRODUCT);
        serviceWash = intent.getStringExtra(EXTRA_SERVICE_WASH);

        // "Jet Ski" is rewritten as a slug here; order() later lowercases slugProduct, so "Mobil"
        // is sent as "mobil".
        if (slugProduct.equals("Jet Ski")){
            slugProduct = "jet-ski";
        }

        txtTitle.setText(washName);
    }

    /**
     * Opens the picker only while the address is empty, so a picked address is not replaced by
     * later focus changes or clicks. The field is disabled and the keyboard hidden before launch,
     * and onResume enables the field again. Play services exceptions are only logged.
     */
    private void pickLocation(){
        if (edtAlamat.getText().length() == 0) {
            edtAlamat.setEnabled(false);
            hideKeyboard();
            try {
                startActivityForResult(new PlacePicker.IntentBuilder().build(OrderActivity.this), PLACE_PICKER_REQUEST);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_PHONE_NUMBER){
            if (resultCode == RESULT_OK){
                dialog.dismiss();
            }
        }else if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                Place place = PlacePicker.getPlace(data, this);
                if (place != null) {
                    latitude = place.getLatLng().latitude;
                    longitude = place.getLatLng().longitude;

                    String lat = String.valueOf(place.getLatLng().latitude);
                    String longitud = String.valueOf(place.getLatLng().longitude);

                    edtAlamat.setText(place.getAddress());
                    edtAlamat.setSelection(edtAlamat.getText().length());

                    Log.d(TAG, lat);
                    Log.d(TAG, longitud);
                }
            }
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, connectionResult.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        edtAlamat.setEnabled(true);
    }

    /**
     * Builds a new dialog on each call over the shared timeSlots list. Tapping a slot stores its
     * id, closes the dialog and shows the slot's text in edtJam.
     */
    private void showTimePickerDialog() {
            timePickerDialog = new MaterialDialog.Builder(this)
                .title("Pilih Jam")
                .adapter(new JamOrderAdapter(timeSlots, order -> {
                    id_jam = order.getId();
                    // The order's time of day is the slot's start, e.g. 10:00 for "10:00 - 11:00".
                    try {
                        timeCalendar.setTime(new SimpleDateFormat("HH:mm").parse(order.getTime_slot()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    timePickerDialog.dismiss();
                    edtJam.setText(order.getTime_slot());
                }),null)
                .build();
            timePickerDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
            timePickerDialog.show();
    }

    /**
     * Fetches the slots for a yyyy-MM-dd date behind a progress dialog that every path dismisses.
     * A successful response replaces timeSlots and opens the picker; an unsuccessful HTTP response
     * only closes the progress dialog and keeps the old slots.
     */
    private void getTimeSlot(String date){
        ProgressDialog dialog = new ProgressDialog(this, R.style.MyDialogTheme);
        dialog.setMessage("Mengecek jam tersedia..");
        dialog.show();
        if (NetworkHelper.isConnectedToInternet(this)){
            mApiService.timeSlot(date, new Callback<List<JamOrder>>() {
                @Override
                public void onResponse(@NonNull Call<List<JamOrder>> call, @NonNull Response<List<JamOrder>> response) {
                    dialog.dismiss();
                    if (response.isSuccessful()){
                        if (timeSlots.size() != 0)
                            timeSlots.clear();
                        timeSlots.addAll(response.body());
                        showTimePickerDialog();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<List<JamOrder>> call, @NonNull Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(OrderActivity.this, "Failure: " + t, Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            dialog.dismiss();
            Toast.makeText(this, "Tidak ada koneksi internet", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the order only when online and after the form validates. The date and time parts are
     * joined with one space. On success the screen closes with RESULT_OK; on any failure it stays
     * open with a toast so the user can retry.
     */
    public void order(){
        if (NetworkHelper.isConnectedToInternet(this)) {
            if (validateFormOrder()) {
                showProgressDialog("Please Wait...");
                String alamat = edtAlamat.getText().toString();
                String catatan = edtKeterangan.getText().toString();

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

                String tanggal = dateFormat.format(dateCalendar.getTime()) + " " +
                        timeFormat.format(timeCalendar.getTime());

                // The slug is lowercased here; prizeKey comes from the spinner and id_jam from the
                // slot dialog.
                mApiService.order(slugProduct.toLowerCase(), serviceWash, appPreference.getUserId(), tanggal, catatan, alamat, latitude, longitude,id_jam,prizeKey, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        hideProgressDialog();
                        if (response.isSuccessful()){
                            OrderResponse result  = (OrderResponse) response.body();
                            Toast.makeText(OrderActivity.this, result.getPesan(), Toast.LENGTH_SHORT).show();
                            Intent data = new Intent();
                            setResult(RESULT_OK, data);
                            finish();
                        }else {
                            Toast.makeText(OrderActivity.this, "Gagal order", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        hideProgressDialog();
                        Toast.makeText(OrderActivity.this, "Gagal Order", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }else {
            Toast.makeText(this, "Tidak ada koneksi internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks every empty required field before answering, so all problems show at once. The note
     * check comes last and returns false directly, which gives the same result as clearing valid.
     */
    private boolean validateFormOrder() {
        boolean valid = true;

        if (TextUtils.isEmpty(edtAlamat.getText().toString())) {
            edtAlamat.setError("Pilih alamat dahulu");
            valid = false;
        } else {
            edtAlamat.setError(null);
        }

        if (TextUtils.isEmpty(edtDate.getText().toString())) {
            edtDate.setError("Pilih date dahulu");
            valid = false;
        } else {
            edtDate.setError(null);
        }

        if (TextUtils.isEmpty(edtJam.getText().toString())) {
            edtJam.setError("Pilih jam dahulu");
            valid = false;
        } else {
            edtJam.setError(null);
        }

        if (TextUtils.isEmpty(edtKeterangan.getText().toString())) {
            edtKeterangan.setError("Isi keterangan dahulu");
            return false;
        } else {
            edtKeterangan.setError(null);
        }


        return valid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to this activity's declared parent rather than simply finishing.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Runs queryPriceByType off the main thread, then stores the result and builds the size
     * spinner on the main thread, so the spinner stays empty until the query finishes.
     */
    public class LoadPriceByType extends AsyncTask<Void, Void, ArrayList<PriceList>>{

        protected void onPreExecute(){
            super.onPreExecute();

        }
        @Override
        protected ArrayList<PriceList> doInBackground(Void... voids) {
            return productHelper.queryPriceByType(serviceWash);
        }

        protected void onPostExecute(ArrayList<PriceList> result){
            super.onPostExecute(result);
            priceList = result;
            // This was the helper's only query, so its database is released here.
            productHelper.close();
            initSpinnerTipeMobil();
        }
    }

    /**
     * Requires priceList to hold at least one row: the three labels use the small, medium and
     * large prices of row 0.
     */
    private void initSpinnerTipeMobil(){
        List<String> spinner = new ArrayList<>();

        String kecil = "Small Car Rp. " + priceList.get(0).getSmall();
        String sedang = "Medium Car Rp. " + priceList.get(0).getMedium();
        String besar = "Large Car Rp. " + priceList.get(0).getLarge();

        spinner.add(kecil);
        spinner.add(sedang);
        spinner.add(besar);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinner);

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerTipeMobil.setAdapter(arrayAdapter);
        // Selecting position 0 makes the listener's first callback set the small key, so an
        // untouched spinner still sends a prizeKey.
        spinnerTipeMobil.setSelection(0);
        spinnerTipeMobil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps position to key: 0 gives small, 1 gives medium and any other position gives
                // large, matching the three entries added above.
                if (i == 0){
                    prizeKey = "small_size_prize";
                }else if (i == 1){
                    prizeKey = "medium_size_prize";
                }else {
                    prizeKey = "large_size_prize";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * The only button opens the profile screen for a result. The dialog is kept in a field so that
     * onActivityResult can close it when the profile screen returns RESULT_OK.
     */
    public void showDialogAlertPhoneNumber() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Untuk order silahkan lengkapi profile anda terlebih dahulu");
        builder.setPositiveButton("LENGKAPI", (dialogInterface, i) ->
                startActivityForResult(new Intent(OrderActivity.this, EditProfileActivity.class), REQUEST_ADD_PHONE_NUMBER));
        dialog =   builder.create();

        dialog.show();
    }


}
