// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served by any registry:
// the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
