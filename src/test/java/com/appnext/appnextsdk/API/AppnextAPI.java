package com.appnext.appnextsdk.API;

/** The marker class of Appnext's native SDK, for the network probe test; the SDK itself is not here. */
public class AppnextAPI {
}
