/*
 * Firebase calls onTokenRefresh when the device's messaging token changes. This service reads the
 * new token and does nothing further with it.
 */
package talvaren.android.mobileautoclinic.utils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService{
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
    }
}
