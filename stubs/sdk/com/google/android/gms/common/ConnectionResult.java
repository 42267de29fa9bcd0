// Stand-in for Google Play services base (com.google.android.gms:play-services-base), not served
// by any registry: the result of a failed Google API connection.
package com.google.android.gms.common;

public abstract class ConnectionResult {
    public abstract int getErrorCode();
}
