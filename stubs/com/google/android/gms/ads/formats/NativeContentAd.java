// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats): the content native
// ad, used by the SDK as a type only.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd {
}
