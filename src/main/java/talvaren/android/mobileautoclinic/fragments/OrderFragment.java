/*
 * Shows the signed-in user's waiting orders in a list and lets the user cancel one. The list is
 * fetched through ApiService into the shared orders list, which the adapter also holds, and a
 * swipe refresh repeats the same fetch. Tapping an item opens a confirmation dialog that records
 * the tapped position and starts CancelOrderActivity. Only when that activity returns RESULT_OK is
 * the row removed and the host activity told through onCancelOrder. onCreate must run before
 * onCreateView, because the view code reads preference and the fetch uses apiService.
 */
package talvaren.android.mobileautoclinic.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.CancelOrderActivity;
import talvaren.android.mobileautoclinic.R;
import talvaren.android.mobileautoclinic.adapter.OrderAdapter;
import talvaren.android.mobileautoclinic.model.WaitOrder;
import talvaren.android.mobileautoclinic.network.ApiService;
import talvaren.android.mobileautoclinic.utils.AppPreference;

public class OrderFragment extends Fragment {
    public static final String TAG = "OrderFragment";
    private OrderAdapter adapter;
    @BindView(R.id.txt_empty) TextView txtEmpty;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.rv_order) RecyclerView rvOrder;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.not_logged_in) LinearLayout notLoggedIn;
    @BindView(R.id.empty_order) LinearLayout emptyOrder;

    /**
     * Backing list handed to OrderAdapter in onCreateView. Each successful fetch clears and
     * refills it in place, so the fragment and the adapter keep working on the same instance.
     */
    private ArrayList<WaitOrder> orders = new ArrayList<>();
    ApiService apiService;
    /**
     * The host activity cast in onAttach; it is null again after onDetach.
     */
    onCancelOrder cancelListener;
    /**
     * Position of the row whose cancel dialog was last opened. onActivityResult reads it to know
     * which row to remove.
     */
    int selectedPosition;
    AppPreference preference;
    private void showCancelDialog(final String invoiceId, int position){
        // Stored before the dialog appears because the cancel result arrives later in
        // onActivityResult, which has only this field to know which row it applies to.
        this.selectedPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.MyDialogTheme);
        builder.setTitle("Cancel Order");
        builder.setMessage("Apakah kamu yakin untuk membatalkan pesanan ini?");
        builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getContext(), CancelOrderActivity.class);
                intent.putExtra("invoice_id", invoiceId);
                // Started from the fragment with request code 110, so the result comes back to
                // this fragment's onActivityResult, which checks for that code.
                startActivityForResult(intent, 110);
            }
        });
        // The negative button only closes the dialog. selectedPosition stays set, but nothing uses
        // it unless a RESULT_OK for code 110 arrives.
        builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement onCancelOrder fails here at attach time rather
        // than later at notifyHistory.
        try {
            cancelListener = (onCancelOrder) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement TextClicked");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = new ApiService(getContext());
        preference = new AppPreference(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the list unchanged. For
        // example, confirming the only row at position 0 calls removeItem(0), the count drops from
        // 1 to 0, and the empty layout is shown.
        if(requestCode == 110 && resultCode == Activity.RESULT_OK){
            adapter.removeItem(selectedPosition);
            // Lets the host activity react to the cancellation through notifyHistory.
            cancelListener.notifyHistory();
            if(adapter.getItemCount() == 0){
                emptyOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order,container,false);
        ButterKnife.bind(this,view);
        // Pull-to-refresh runs the same fetch. Both callbacks stop the refresh spinner.
        swipeRefreshLayout.setOnRefreshListener(this::getWaitListOrder);

        // The user counts as logged in if either getIsLogin or getLoginFb is true. When both are
        // false, no fetch is made and the not-logged-in layout keeps its layout visibility.
        if (preference.getIsLogin() || preference.getLoginFb()) {
            getWaitListOrder();
        }
        if(preference.getIsLogin() || preference.getLoginFb()){
            notLoggedIn.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        // The click callback receives the order and its position. The order's getNoPesanan value
        // becomes the invoice_id extra for CancelOrderActivity.
        adapter = new OrderAdapter(orders, (order,i)->{
            showCancelDialog(order.getNoPesanan(), i);
        });
        rvOrder.setAdapter(adapter);
        rvOrder.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvOrder.setLayoutManager(manager);
        rvOrder.addItemDecoration(new DividerItemDecoration(rvOrder.getContext(), manager.getOrientation()));
        return view;

    }

    /**
     * Fetches the waiting orders for preference.getUserId(), then updates the progress bar, the
     * refresh spinner and the empty layout from the outcome.
     */
    public void getWaitListOrder(){
        Log.d(TAG, "yesfgfjh");
        apiService.listWaitOrder(preference.getUserId(), new Callback<List<WaitOrder>>() {
            @Override
            public void onResponse(Call<List<WaitOrder>> call, Response<List<WaitOrder>> response) {
                progressBar.setVisibility(View.GONE);

                if(response.isSuccessful()){
                    // Clearing before addAll replaces the list instead of appending to it. A
                    // refresh that returns 3 orders after an earlier 5 leaves 3 rows, not 8.
                    if(orders.size()!=0){
                        orders.clear();
                    }
                    orders.addAll(response.body());
                    adapter.setOrders(orders);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    // The empty layout shows only when the server returned an empty list.
                    emptyOrder.setVisibility(orders.size() != 0 ? View.GONE : View.VISIBLE);
                }else{
                    // An unsuccessful response keeps the orders already shown. The empty layout
                    // appears only if nothing had been loaded before.
                    if(orders.size() == 0){
                        emptyOrder.setVisibility(View.VISIBLE);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<List<WaitOrder>> call, Throwable t) {
                // A network failure keeps whatever rows are shown; it only stops both spinners and
                // logs the error.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.d(TAG, "error:"+t);
            }
        });
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to an activity it has left.
        cancelListener = null;
        super.onDetach();
    }

    /**
     * Contract the host activity must implement. notifyHistory is called once after each
     * cancellation that returns RESULT_OK.
     */
    public interface onCancelOrder{
        void notifyHistory();
    }
}
