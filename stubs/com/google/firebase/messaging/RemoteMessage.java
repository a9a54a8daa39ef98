// Stand-in for Firebase Cloud Messaging's RemoteMessage. No messaging backend and no network: it
// holds the extras of the intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }
}
