// Stand-in for Google Play's in-app billing service interface (com.android.vending.billing): only the binder
// wrapper SDKMethod takes on connecting; the stand-in billing (GooglePlayBillingUtil) does not use it.
package com.android.vending.billing;

import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {

    abstract class Stub {
        public static IInAppBillingService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Only asBinder exists here; Google's interface also declares getBuyIntent and other
            // billing calls.
            return new IInAppBillingService() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
