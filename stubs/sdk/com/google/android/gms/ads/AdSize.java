// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served by any registry:
// a banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
