// Stand-in for Google Play services, which this machine lacks (see README): only the members the app calls.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
