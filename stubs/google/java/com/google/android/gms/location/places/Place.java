// Stand-in for Google Play services, which this machine lacks (see README): only the members the app calls.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();

    CharSequence getAddress();
}
