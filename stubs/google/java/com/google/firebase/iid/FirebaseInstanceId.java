// Stand-in for Firebase, whose push server this machine lacks (see README): only the members the app calls.
package com.google.firebase.iid;

import java.util.UUID;

/** Gives this app process one device token, made on first use. */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
