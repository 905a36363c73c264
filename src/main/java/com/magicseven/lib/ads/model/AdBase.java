/*
 * The network name and ad type that ad callbacks report for an ad.
 */
package com.magicseven.lib.ads.model;

/**
 * An ad network and format, as the callbacks name them.
 */
public class AdBase {
    public String name;
    public String type;
}
