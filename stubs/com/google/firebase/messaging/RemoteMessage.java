// Stand-in for Firebase Cloud Messaging's RemoteMessage. No messaging backend and no network, so
// no message ever arrives.
package com.google.firebase.messaging;

public class RemoteMessage {
}
