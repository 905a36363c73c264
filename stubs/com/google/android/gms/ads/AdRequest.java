// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the ad request and its builder.
package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * A request for an ad. The stand-in serves every request alike, so the builder's options are taken
 * and not kept.
 */
public final class AdRequest {
    /** The code a load of an empty or blank ad unit id fails with. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /** Whether an ad unit id is missing, which makes its load fail. */
    static boolean isBlank(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty();
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
