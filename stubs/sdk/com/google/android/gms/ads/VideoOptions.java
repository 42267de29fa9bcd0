// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served by any registry:
// video options of native ads.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
