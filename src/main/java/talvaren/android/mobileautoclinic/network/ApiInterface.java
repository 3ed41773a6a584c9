/*
 * Declares the app's REST endpoints for Retrofit, which builds the implementation at runtime. Each
 * method returns a Call that has not run yet; the caller runs it once. The POST methods marked
 * @FormUrlEncoded send their @Field arguments as a form-encoded body. The GET methods send no
 * body. The converter given to the Retrofit instance turns each response into the named model
 * type.
 */
package talvaren.android.mobileautoclinic.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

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

/**
 * Every path comes from Config. Most are absolute URLs that already contain the base URL, so
 * Retrofit uses them as given. TIME_SLOT is a relative path, so Retrofit resolves it against the
 * base URL.
 */
public interface ApiInterface {
    @POST(Config.CANCEL_ORDER_URL)
    @FormUrlEncoded
    Call<CancelResponse> cancelOrder(@Field("invoice_id") String invoice_id, @Field("reason") String reason);

    @POST(Config.CHANGE_PASSWORD_URL)
    @FormUrlEncoded
    Call<UpdateProfileResponse> changePassword(@Field("user_id") Long user_id, @Field("old_password") String old_password,
                                               @Field("new_password") String new_password);

    @GET(Config.GET_VERSION)
    Call<VersionResponse> getVersion();

    /**
     * {member_id} is replaced by the Long's text, so member 42 requests .../history/42. A null
     * member_id makes Retrofit throw when it builds the request.
     */
    @GET(Config.HISTORY_ORDER_URL + "/{member_id}")
    Call<List<WaitOrder>> listHistoryOrder(@Path("member_id") Long member_id);

    @GET(Config.PRICE_LIST_URL)
    Call<List<PriceListResponse>> listPrice();

    @GET(Config.WAIT_ORDER_URL + "/{member_id}")
    Call<List<WaitOrder>> listWaitOrder(@Path("member_id") Long member_id);

    @POST(Config.LOGIN_URL)
    @FormUrlEncoded
    Call<LoginResponse> login(@Field("email") String email, @Field("password") String password);

    @POST(Config.LOGIN_FB_URL)
    @FormUrlEncoded
    Call<LoginResponse> loginFb(@Field("email") String email, @Field("nama") String nama,
                                @Field("fcm_id") String fcm_id, @Field("foto_url") String foto_url);

    /**
     * lat and lng are sent as their Double text, so -6.2 becomes "-6.2", and slot_id is sent as
     * decimal text. Any of these fields that is null is left out of the body.
     */
    @POST(Config.ORDER_URL)
    @FormUrlEncoded
    Call<OrderResponse> order(@Field("slug_product") String slug_product, @Field("service_product") String service_product,
                              @Field("user_id") Long user_id, @Field("deadline_date_request") String deadline_date_request,
                              @Field("order_description") String order_description, @Field("order_alamat") String order_alamat,
                              @Field("lat") Double lat, @Field("lng") Double lng,
                              @Field("slot_id") Integer slot_id, @Field("size_name") String size_name);

    @GET(Config.PROFILE_URL)
    Call<ProfileUser> getProfile();

    /**
     * Replies in the same LoginResponse shape as login, and the new token is read from it.
     * ApiService calls this synchronously from its authenticator.
     */
    @POST(Config.REFRESH_TOKEN_URL)
    @FormUrlEncoded
    Call<LoginResponse> refreshToken(@Field("user_id") Long user_id, @Field("email") String email);

    @POST(Config.REGISTER_URL)
    @FormUrlEncoded
    Call<RegisterResponse> register(@Field("nama") String nama, @Field("email") String email,
                                    @Field("password") String password, @Field("fcm_id") String fcm_id,
                                    @Field("no_hp") String no_hp, @Field("foto_url") String foto_url);

    @POST(Config.TIME_SLOT)
    @FormUrlEncoded
    Call<List<JamOrder>> timeSlot(@Field("tanggal") String tanggal);

    @POST(Config.UPDATE_PROFILE_URL)
    @FormUrlEncoded
    Call<UpdateProfileResponse> updateProfile(@Field("nama") String nama, @Field("no_hp") String no_hp, @Field("user_id") Long user_id);
}
