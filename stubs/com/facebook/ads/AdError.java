// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): why a load failed.
package com.facebook.ads;

public class AdError {
    /** The stand-in's one failure: an empty or blank placement id. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
