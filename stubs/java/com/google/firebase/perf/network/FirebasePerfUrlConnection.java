/*
 * Stand-in for Firebase Performance's FirebasePerfUrlConnection (com.google.firebase:firebase-perf), which no
 * registry here serves: opens the connection plainly, without recording network metrics.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
