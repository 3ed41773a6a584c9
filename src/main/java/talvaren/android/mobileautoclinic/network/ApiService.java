/*
 * Wraps the Retrofit endpoints behind one OkHttp client. That client adds the stored bearer token
 * to each request and, on a 401, fetches a new token and retries. The constructor builds the
 * client, the Retrofit instance and the preference store. The interceptor and authenticator read
 * mPref only when a request runs, so the store is set before they use it. Each public method
 * creates its Call and enqueues it, then returns at once, and the callback runs later.
 */
package talvaren.android.mobileautoclinic.network;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import talvaren.android.mobileautoclinic.model.CancelResponse;
import talvaren.android.mobileautoclinic.model.JamOrder;
import talvaren.android.mobileautoclinic.model.LoginResponse;
import talvaren.android.mobileautoclinic.model.OrderResponse;
import talvaren.android.mobileautoclinic.model.PriceListResponse;
import talvaren.android.mobileautoclinic.model.ProfileUser;
import talvaren.android.mobileautoclinic.model.RegisterResponse;
import talvaren.android.mobileautoclinic.model.UpdateProfileResponse;
import talvaren.android.mobileautoclinic.model.VersionResponse;
import talvaren.android.mobileautoclinic.model.WaitOrder;
import talvaren.android.mobileautoclinic.utils.AppPreference;

public class ApiService {
    private Retrofit retrofit;
    private ApiInterface mApiInterface;
    /**
     * The token is read from this store and written back to it, so a refreshed token also serves
     * every later request.
     */
    private AppPreference mPref;

    public ApiService(Context context){
        if (retrofit == null){
            retrofit = new Retrofit.Builder()
                    .client(builder())
                    .baseUrl(Config.REAL_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mApiInterface = retrofit.create(ApiInterface.class);
            mPref = new AppPreference(context);
        }
    }

    private OkHttpClient builder() {
        // The interceptor added below sends "Bearer " plus the stored token on every request,
        // login and register included. Before any token is stored, the header reads "Bearer null".
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A call that stalls for 20 seconds while connecting, writing or reading fails with an
        // IOException, which reaches the callback's onFailure.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);

        // interceptor
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Bearer " + mPref.getToken()).build()));

        // authenticator
        builder.authenticator((route, response) -> {
            // OkHttp calls this on each 401 response. Returning a request retries the call with
            // it; returning null hands the 401 to the caller.
            try {
                // A 401 from the refresh call itself is not refreshed again, or each refresh would
                // start another one.
                if (responseCount(response) >= 3 || response.request().url().encodedPath().endsWith(Config.REFRESH_TOKEN)) {
                    // responseCount counts this 401 together with the earlier ones. The first 401
                    // gives 1 and is refreshed and retried. A second gives 2 and is retried again.
                    // A third gives 3 and ends here with null.
                    Log.d("ApiService", "please");

                    return null;
                } else {
                    // Blocks this thread until the refresh returns. The refresh goes through this
                    // same client, so it carries the old token. If it fails or has no body, the
                    // stored token is unchanged and the retry below sends it again.
                    getAuthenticationToken();
                }
            } catch (Exception e) {
                // A failed refresh gives up rather than retrying with the stale token.
                Log.e("ApiService", "token refresh failed", e);
                return null;
            }

            // Rebuilds the failed request with the token just stored, in place of the header the
            // interceptor had set.
            return response.request().newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer "+mPref.getToken())
                    .build();
        });

        return builder.build();
    }

    // auth token
    private void getAuthenticationToken() {
        // Sends the stored user id, which is 0 if none is stored, and the email. A null email is
        // left out of the form.
        Call<LoginResponse> call = mApiInterface.refreshToken(mPref.getUserId(), mPref.getEmailMember());
        try {
            // body() is null for a non-2xx reply, so an error status leaves the stored token as it
            // was.
            LoginResponse res = call.execute().body();
            if (res != null) {
                mPref.setToken(res.getToken());
            }
        } catch (IOException e) {
            // The failure is logged and not thrown, so the authenticator still retries with the
            // token it already had.
            Log.e("ApiService", e.getMessage());
        }
    }

    private HttpLoggingInterceptor interceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    private int responseCount(Response response) {
        // Starts at 1 for this response and adds one for each priorResponse link. A reply to the
        // second retry has two prior responses, so it counts 3.
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }

    // service
    public void cancelOrder(String invoice_id, String reason, Callback callback) {
        Call<CancelResponse> call = mApiInterface.cancelOrder(invoice_id, reason);
        // enqueue returns at once. OkHttp runs the request on its own threads, and on Android
        // Retrofit calls onResponse or onFailure on the main thread.
        call.enqueue(callback);
    }

    public void changePassword(Long user_id, String old_password, String new_password, Callback<UpdateProfileResponse> callback) {
        Call<UpdateProfileResponse> call = mApiInterface.changePassword(user_id, old_password, new_password);
        call.enqueue(callback);
    }

    public void getVersion(Callback callback) {
        Call<VersionResponse> call = mApiInterface.getVersion();
        call.enqueue(callback);
    }

    public void listHistoryOrder(Long member_id, Callback<List<WaitOrder>> callback) {
        Call<List<WaitOrder>> call = mApiInterface.listHistoryOrder(member_id);
        call.enqueue(callback);
    }

    public void listPrice(Callback<List<PriceListResponse>> callback) {
        Call<List<PriceListResponse>> call = mApiInterface.listPrice();
        call.enqueue(callback);
    }

    public void listWaitOrder(Long member_id, Callback<List<WaitOrder>> callback) {
        Call<List<WaitOrder>> call = mApiInterface.listWaitOrder(member_id);
        call.enqueue(callback);
    }

    public void login(String email, String password, Callback callback) {
        Call<LoginResponse> call = mApiInterface.login(email, password);
        call.enqueue(callback);
    }

    public void loginFb(String email, String nama, String fcm_id, String foto_url, Callback callback) {
        Call<LoginResponse> call = mApiInterface.loginFb(email, nama, fcm_id, foto_url);
        call.enqueue(callback);
    }

    public void order(String slug_product, String service_product, long user_id, String deadline_date_request,
                      String order_description, String order_alamat, Double lat, Double lng,
                      Integer slot_id, String size_name, Callback callback) {
        // user_id arrives as a primitive long and is boxed to Long here, so it is always sent,
        // even when it is 0.
        Call<OrderResponse> call = mApiInterface.order(slug_product, service_product, user_id, deadline_date_request,
                order_description, order_alamat, lat, lng, slot_id, size_name);
        call.enqueue(callback);
    }

    public void profileUser(Callback callback) {
        Call<ProfileUser> call = mApiInterface.getProfile();
        call.enqueue(callback);
    }

    public void register(String nama, String email, String password, String fcm_id, String no_hp, String foto_url, Callback callback) {
        Call<RegisterResponse> call = mApiInterface.register(nama, email, password, fcm_id, no_hp, foto_url);
        call.enqueue(callback);
    }

    public void timeSlot(String tanggal, Callback<List<JamOrder>> callback) {
        Call<List<JamOrder>> call = mApiInterface.timeSlot(tanggal);
        call.enqueue(callback);
    }

    public void updateProfile(String nama, String no_hp, Long id, Callback callback) {
        Call<UpdateProfileResponse> call = mApiInterface.updateProfile(nama, no_hp, id);
        call.enqueue(callback);
    }
}
