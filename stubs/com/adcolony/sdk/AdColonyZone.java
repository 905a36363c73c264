// Stand-in for the AdColony SDK (com.adcolony.sdk): the zone a request was not filled for.
package com.adcolony.sdk;

public class AdColonyZone {
    AdColonyZone() {
    }
}
