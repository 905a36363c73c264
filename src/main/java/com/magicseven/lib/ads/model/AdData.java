/*
 * Extends AdBase with an ad's id, page and weight; the weight is what WeightComparator orders by.
 */
package com.magicseven.lib.ads.model;

/**
 * One ad of a network: its id, the page it shows for and its weight in the strategy.
 */
public class AdData extends AdBase {
    public String adId;
    public String page;
    public int weight;

    public AdData() {
    }

    public AdData(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
