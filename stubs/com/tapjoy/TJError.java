// Stand-in for the Tapjoy SDK (com.tapjoy): the error of a failed placement request.
package com.tapjoy;

public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
