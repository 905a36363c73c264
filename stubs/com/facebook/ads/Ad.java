// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an ad, as the callbacks pass it.
package com.facebook.ads;

public interface Ad {
}
