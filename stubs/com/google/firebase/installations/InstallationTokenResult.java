// Stand-in for Firebase Installations' token result type. No backend here, so no token is ever
// issued and no instance is made.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
