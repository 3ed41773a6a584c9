/*
 * Shows the logged-in user's past orders in a pull-to-refresh list. onCreate creates the
 * ApiService and the AppPreference. onCreateView binds the views and, when either login flag is
 * set, hides the not-logged-in panel, shows the progress bar and calls getHistoryOrder.
 * getHistoryOrder requests the user's orders, refills the shared orders list in its callback,
 * passes the list to the adapter and toggles the empty-order view. A swipe refresh calls the same
 * method.
 */
package talvaren.android.mobileautoclinic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.R;
import talvaren.android.mobileautoclinic.adapter.OrderAdapter;
import talvaren.android.mobileautoclinic.model.WaitOrder;
import talvaren.android.mobileautoclinic.network.ApiService;
import talvaren.android.mobileautoclinic.utils.AppPreference;

public class HistoryFragment extends Fragment {

    public HistoryFragment() {
    }
    public static final String TAG = "HistoryFragment";

    @BindView(R.id.not_logged_in) LinearLayout notLoggedIn;
    @BindView(R.id.rv_history) RecyclerView rvHistory;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_order) LinearLayout emptyOrder;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    private OrderAdapter adapter;
    /**
     * The adapter is built with this list and the callback refills it. It lives as long as the
     * fragment, so a failed refresh keeps the rows from earlier loads.
     */
    private ArrayList<WaitOrder> orders = new ArrayList<>();
    ApiService apiService;
    AppPreference preferences;

    /**
     * The callback runs after the request completes. Every branch hides the progress bar and stops
     * the refresh spinner.
     */
    public void getHistoryOrder() {
        apiService.listHistoryOrder(preferences.getUserId(), new Callback<List<WaitOrder>>() {
            @Override
            public void onResponse(Call<List<WaitOrder>> call, Response<List<WaitOrder>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Masukan data ke adapter
                    if (orders.size() != 0) {
                        // Clearing before addAll makes a refresh replace the rows instead of
                        // appending to them. With 3 old orders and 2 returned, the list ends with
                        // 2.
                        orders.clear();
                    }
                    orders.addAll(response.body());
                    adapter.setOrders(orders);
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    // The empty view appears only when the server returned zero orders.
                    emptyOrder.setVisibility(orders.size() != 0 ? View.GONE : View.VISIBLE);
                } else {
                    // On an unsuccessful response the rows from earlier stay, and the empty view
                    // appears only if nothing was ever loaded.
                    if (orders.size() == 0) {
                        emptyOrder.setVisibility(View.VISIBLE);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<List<WaitOrder>> call, Throwable t) {
                // A failed request only clears the indicators and leaves the list and the empty
                // view as they were.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = new ApiService(getContext());
        preferences = new AppPreference(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, rootView);
        // The refresh listener is registered even when logged out, so a swipe still calls the API
        // with the stored user id.
        swipeRefreshLayout.setOnRefreshListener(() -> getHistoryOrder());

        // Either of the two login flags counts as logged in.
        if (preferences.getIsLogin() || preferences.getLoginFb()) {
            notLoggedIn.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            getHistoryOrder();
        }

        rvHistory.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvHistory.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvHistory.getContext(), layoutManager.getOrientation());
        rvHistory.addItemDecoration(dividerItemDecoration);
        // The click handler is empty, so tapping a history row does nothing.
        adapter = new OrderAdapter(orders, (order, position) -> {});
        rvHistory.setAdapter(adapter);

        return rootView;
    }
}
