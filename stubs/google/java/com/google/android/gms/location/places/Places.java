// Stand-in for Google Play services, which this machine lacks (see README): only the members the app calls.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    public static final Api GEO_DATA_API = new Api();
    public static final Api PLACE_DETECTION_API = new Api();

    private Places() {
    }
}
