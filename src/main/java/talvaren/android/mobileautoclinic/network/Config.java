/*
 * Holds the server address and the endpoint strings that ApiInterface's annotations use.
 * Annotation values must be compile-time constants, so all of these are. Most endpoints come as a
 * pair: a relative path, and the same path joined to the base URL, which the interface uses. The
 * last three constants hold contact details.
 */
package talvaren.android.mobileautoclinic.network;

import talvaren.android.mobileautoclinic.BuildConfig;

public class Config {
    // set by the build from api.base.url (see README)
    public static final String REAL_BASE_URL = BuildConfig.BASE_URL;

    // url api
    public static final String CANCEL_ORDER = "api/orders/cancel";
    public static final String CANCEL_ORDER_URL = REAL_BASE_URL + CANCEL_ORDER;

    public static final String CHANGE_PASSWORD = "api/member/change-password";
    public static final String CHANGE_PASSWORD_URL = REAL_BASE_URL + CHANGE_PASSWORD;

    /**
     * Names VERSION through the class because VERSION is declared further down. As a constant, its
     * value is already known here, so this gives the base URL plus "api/get-version".
     */
    public static final String GET_VERSION = Config.REAL_BASE_URL + Config.VERSION;

    public static final String HISTORY_ORDER = "api/orders/by-member/history";
    public static final String HISTORY_ORDER_URL = REAL_BASE_URL + HISTORY_ORDER;

    public static final String LOGIN = "api/login";
    public static final String LOGIN_URL = REAL_BASE_URL + LOGIN;

    public static final String LOGIN_FB = "api/login-fb";
    public static final String LOGIN_FB_URL = REAL_BASE_URL + LOGIN_FB;

    public static final String ORDER = "api/orders/request";
    public static final String ORDER_URL = REAL_BASE_URL + ORDER;

    public static final String PRICE_LIST = "api/products/price-list";
    public static final String PRICE_LIST_URL = REAL_BASE_URL + PRICE_LIST;

    public static final String PROFILE = "api/profile";
    public static final String PROFILE_URL = REAL_BASE_URL + PROFILE;

    /**
     * ApiService also uses this relative form to recognise a 401 from the refresh call itself, by
     * checking the end of the request path.
     */
    public static final String REFRESH_TOKEN = "api/refresh-token";
    public static final String REFRESH_TOKEN_URL = REAL_BASE_URL + REFRESH_TOKEN;

    public static final String REGISTER = "api/register";
    public static final String REGISTER_URL = REAL_BASE_URL + REGISTER;

    /**
     * Has no joined form. ApiInterface uses it as is, and Retrofit resolves it against the base
     * URL given to its builder.
     */
    public static final String TIME_SLOT = "api/orders/slot";

    public static final String UPDATE_PROFILE = "api/member/update";
    public static final String UPDATE_PROFILE_URL = REAL_BASE_URL + UPDATE_PROFILE;

    public static final String VERSION = "api/get-version";

    public static final String WAIT_ORDER = "api/orders/by-member";
    public static final String WAIT_ORDER_URL = REAL_BASE_URL + WAIT_ORDER;

    // no telefon
    public static final String NO_TELEPON_MAC = "0812000000";

    // email
    public static final String EMAIL = "contact@carcare.example";

    // nama akun instagram
    public static final String IG_ACCOUNT = "carcare_official";
}
