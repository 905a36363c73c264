// Stand-in for the DuApps ad SDK (com.duapps.ad): the error a failed load reports.
package com.duapps.ad;

public class AdError {
    /** The code the stand-in reports for an ad it cannot fill (a placement id below 1). */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
