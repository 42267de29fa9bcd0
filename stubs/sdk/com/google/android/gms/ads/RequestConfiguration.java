// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served by any registry:
// global request settings (test device ids).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
