// A stand-in for com.google.firebase:firebase-perf (not served by the registry), for building and running
// here: no HTTP metrics are collected, so a connection is handed back as it is.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
