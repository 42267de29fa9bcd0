// Stand-in for firebase-installations' InstallationTokenResult (not served). The SDK copy only
// names the type.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
